/*
 * Plain data holder for titled links: each category has a Title string and a matching Href string,
 * stored separately and exposed through independent getter and setter pairs. Nothing ties a title
 * to its href, so callers must set both halves of a pair themselves, and any field left unset
 * stays null. GradeAdapter reads the junior-high title to label its rows. toString prints the
 * category pairs from recommendation through English but leaves out the three school-level pairs.
 */
package selnonex.bao.znb.entity;

public class Grade {
    /**
     * Each field pair below is a display title plus the link that goes with it; both are free
     * strings with no format check, and null until their setter runs.
     */
    private String recommendTitle;//高中推广
    private String recommendHref;//高中推广

    /**
     * The writing-category pairs from here on share the same shape; adding a category means a new
     * Title field, a new Href field, their accessors, and an entry in toString if it should be
     * printed.
     */
    private String narrateTitle;//记叙文
    private String narrateHref;//记叙文
    private String personTitle;//人物
    private String personHref;//人物
    private String sceneryTitle;//风景
    private String sceneryHref;//风景
    private String formTitle;//形式
    private String formHref;//形式
    private String diaryTitle;//日记
    private String diaryHref;//日记
    private String weekTitle;//周记
    private String weekHref;//周记
    private String letterTitle;//书信
    private String letterHref;//书信


    private String proseTitle;//散文
    private String proseHref;//散文
    private String essayTitle;//议论文
    private String essayHref;//议论文
    private String narrationTitle;//说明文
    private String narrationHref;//说明文
    private String discussionTitle;//读后感
    private String discussionHref;//读后感

    /**
     * The label on this pair names two things, but the code treats it as one ordinary title and
     * href pair like the rest.
     */
    private String readingTitle;//阅读，新序子
    private String readingHref;//阅读，新序子
    private String noteTitle;//读书笔记
    private String noteHref;//读书笔记
    private String propositionTitle;//命题
    private String propositionHref;//命题
    private String wordTitle;//高中词语
    private String wordHref;//高中词语
    private String materialTitle;//作文素材
    private String materialHref;//作文素材
    private String englishTitle;//英语美文
    private String englishHref;//英语美文

    /**
     * The three school-level pairs are declared last, their accessors come first in the class, and
     * toString does not include them.
     */
    private String primaryTitle;//小学
    private String primaryHref;//小学
    private String juniorHighTitle;//初中
    /**
     * This href and the high href carry no label comment; they match the title above them by name
     * only.
     */
    private String juniorHighHref;
    private String highTitle;//高中
    private String highHref;


    /**
     * Getters hand back the stored reference as is, so an unset field yields null; setters
     * overwrite the field with whatever they are given, null included, without validation.
     */
    public String getPrimaryTitle() {
        return primaryTitle;
    }

    public void setPrimaryTitle(String pPrimaryTitle) {
        primaryTitle = pPrimaryTitle;
    }

    public String getPrimaryHref() {
        return primaryHref;
    }

    public void setPrimaryHref(String pPrimaryHref) {
        primaryHref = pPrimaryHref;
    }

    /**
     * Read by GradeAdapter.convert for each row, so whatever is stored here, null included, goes
     * straight to the row's text view.
     */
    public String getJuniorHighTitle() {
        return juniorHighTitle;
    }

    /**
     * Setting this is what changes the label a GradeAdapter row shows; the matching href is not
     * read by the adapter.
     */
    public void setJuniorHighTitle(String pJuniorHighTitle) {
        juniorHighTitle = pJuniorHighTitle;
    }

    public String getJuniorHighHref() {
        return juniorHighHref;
    }

    public void setJuniorHighHref(String pJuniorHighHref) {
        juniorHighHref = pJuniorHighHref;
    }

    public String getHighTitle() {
        return highTitle;
    }

    public void setHighTitle(String pHighTitle) {
        highTitle = pHighTitle;
    }

    public String getHighHref() {
        return highHref;
    }

    public void setHighHref(String pHighHref) {
        highHref = pHighHref;
    }

    /**
     * From here on the accessors follow the order the fields are declared in, one getter and one
     * setter per field, each touching only its own field.
     */
    public String getRecommendTitle() {
        return recommendTitle;
    }

    public void setRecommendTitle(String pRecommendTitle) {
        recommendTitle = pRecommendTitle;
    }

    public String getRecommendHref() {
        return recommendHref;
    }

    public void setRecommendHref(String pRecommendHref) {
        recommendHref = pRecommendHref;
    }

    /**
     * Title and href of a pair are independent: setting one never clears or checks the other, so a
     * pair can hold a title with a null href.
     */
    public String getNarrateTitle() {
        return narrateTitle;
    }

    public void setNarrateTitle(String pNarrateTitle) {
        narrateTitle = pNarrateTitle;
    }

    public String getNarrateHref() {
        return narrateHref;
    }

    public void setNarrateHref(String pNarrateHref) {
        narrateHref = pNarrateHref;
    }

    public String getPersonTitle() {
        return personTitle;
    }

    public void setPersonTitle(String pPersonTitle) {
        personTitle = pPersonTitle;
    }

    public String getPersonHref() {
        return personHref;
    }

    public void setPersonHref(String pPersonHref) {
        personHref = pPersonHref;
    }

    public String getSceneryTitle() {
        return sceneryTitle;
    }

    public void setSceneryTitle(String pSceneryTitle) {
        sceneryTitle = pSceneryTitle;
    }

    public String getSceneryHref() {
        return sceneryHref;
    }

    public void setSceneryHref(String pSceneryHref) {
        sceneryHref = pSceneryHref;
    }

    public String getFormTitle() {
        return formTitle;
    }

    public void setFormTitle(String pFormTitle) {
        formTitle = pFormTitle;
    }

    public String getFormHref() {
        return formHref;
    }

    public void setFormHref(String pFormHref) {
        formHref = pFormHref;
    }

    public String getDiaryTitle() {
        return diaryTitle;
    }

    public void setDiaryTitle(String pDiaryTitle) {
        diaryTitle = pDiaryTitle;
    }

    public String getDiaryHref() {
        return diaryHref;
    }

    public void setDiaryHref(String pDiaryHref) {
        diaryHref = pDiaryHref;
    }

    public String getWeekTitle() {
        return weekTitle;
    }

    public void setWeekTitle(String pWeekTitle) {
        weekTitle = pWeekTitle;
    }

    public String getWeekHref() {
        return weekHref;
    }

    public void setWeekHref(String pWeekHref) {
        weekHref = pWeekHref;
    }

    public String getLetterTitle() {
        return letterTitle;
    }

    public void setLetterTitle(String pLetterTitle) {
        letterTitle = pLetterTitle;
    }

    public String getLetterHref() {
        return letterHref;
    }

    public void setLetterHref(String pLetterHref) {
        letterHref = pLetterHref;
    }

    /**
     * The second group of categories starts here; its accessors work exactly like those above and
     * carry no shared state between pairs.
     */
    public String getProseTitle() {
        return proseTitle;
    }

    public void setProseTitle(String pProseTitle) {
        proseTitle = pProseTitle;
    }

    public String getProseHref() {
        return proseHref;
    }

    public void setProseHref(String pProseHref) {
        proseHref = pProseHref;
    }

    public String getEssayTitle() {
        return essayTitle;
    }

    public void setEssayTitle(String pEssayTitle) {
        essayTitle = pEssayTitle;
    }

    public String getEssayHref() {
        return essayHref;
    }

    public void setEssayHref(String pEssayHref) {
        essayHref = pEssayHref;
    }

    public String getNarrationTitle() {
        return narrationTitle;
    }

    public void setNarrationTitle(String pNarrationTitle) {
        narrationTitle = pNarrationTitle;
    }

    public String getNarrationHref() {
        return narrationHref;
    }

    public void setNarrationHref(String pNarrationHref) {
        narrationHref = pNarrationHref;
    }

    public String getDiscussionTitle() {
        return discussionTitle;
    }

    public void setDiscussionTitle(String pDiscussionTitle) {
        discussionTitle = pDiscussionTitle;
    }

    public String getDiscussionHref() {
        return discussionHref;
    }

    public void setDiscussionHref(String pDiscussionHref) {
        discussionHref = pDiscussionHref;
    }

    /**
     * Accessors for the reading pair, whose field label names two things; the pair itself is
     * stored like every other.
     */
    public String getReadingTitle() {
        return readingTitle;
    }

    public void setReadingTitle(String pReadingTitle) {
        readingTitle = pReadingTitle;
    }

    public String getReadingHref() {
        return readingHref;
    }

    public void setReadingHref(String pReadingHref) {
        readingHref = pReadingHref;
    }

    public String getNoteTitle() {
        return noteTitle;
    }

    public void setNoteTitle(String pNoteTitle) {
        noteTitle = pNoteTitle;
    }

    public String getNoteHref() {
        return noteHref;
    }

    public void setNoteHref(String pNoteHref) {
        noteHref = pNoteHref;
    }

    public String getPropositionTitle() {
        return propositionTitle;
    }

    public void setPropositionTitle(String pPropositionTitle) {
        propositionTitle = pPropositionTitle;
    }

    public String getPropositionHref() {
        return propositionHref;
    }

    public void setPropositionHref(String pPropositionHref) {
        propositionHref = pPropositionHref;
    }

    public String getWordTitle() {
        return wordTitle;
    }

    public void setWordTitle(String pWordTitle) {
        wordTitle = pWordTitle;
    }

    public String getWordHref() {
        return wordHref;
    }

    public void setWordHref(String pWordHref) {
        wordHref = pWordHref;
    }

    public String getMaterialTitle() {
        return materialTitle;
    }

    public void setMaterialTitle(String pMaterialTitle) {
        materialTitle = pMaterialTitle;
    }

    public String getMaterialHref() {
        return materialHref;
    }

    public void setMaterialHref(String pMaterialHref) {
        materialHref = pMaterialHref;
    }

    /**
     * The English pair is the last one included in toString; the school-level pairs above are
     * reachable only through their own accessors.
     */
    public String getEnglishTitle() {
        return englishTitle;
    }

    public void setEnglishTitle(String pEnglishTitle) {
        englishTitle = pEnglishTitle;
    }

    public String getEnglishHref() {
        return englishHref;
    }

    public void setEnglishHref(String pEnglishHref) {
        englishHref = pEnglishHref;
    }

    /**
     * Debug text for 18 of the 21 pairs, that is 36 of 42 fields, in declaration order; the
     * school-level title and href fields never appear in it.
     */
    @Override
    public String toString() {
        // Every value is wrapped in single quotes, so an unset field prints as the text null
        // inside quotes, for example recommendTitle='null', with no special case for empty
        // strings.
        return "Grade{" +
                "recommendTitle='" + recommendTitle + '\'' +
                ", recommendHref='" + recommendHref + '\'' +
                ", narrateTitle='" + narrateTitle + '\'' +
                ", narrateHref='" + narrateHref + '\'' +
                ", personTitle='" + personTitle + '\'' +
                ", personHref='" + personHref + '\'' +
                ", sceneryTitle='" + sceneryTitle + '\'' +
                ", sceneryHref='" + sceneryHref + '\'' +
                ", formTitle='" + formTitle + '\'' +
                ", formHref='" + formHref + '\'' +
                ", diaryTitle='" + diaryTitle + '\'' +
                ", diaryHref='" + diaryHref + '\'' +
                ", weekTitle='" + weekTitle + '\'' +
                ", weekHref='" + weekHref + '\'' +
                ", letterTitle='" + letterTitle + '\'' +
                ", letterHref='" + letterHref + '\'' +
                ", proseTitle='" + proseTitle + '\'' +
                ", proseHref='" + proseHref + '\'' +
                ", essayTitle='" + essayTitle + '\'' +
                ", essayHref='" + essayHref + '\'' +
                ", narrationTitle='" + narrationTitle + '\'' +
                ", narrationHref='" + narrationHref + '\'' +
                ", discussionTitle='" + discussionTitle + '\'' +
                ", discussionHref='" + discussionHref + '\'' +
                ", readingTitle='" + readingTitle + '\'' +
                ", readingHref='" + readingHref + '\'' +
                ", noteTitle='" + noteTitle + '\'' +
                ", noteHref='" + noteHref + '\'' +
                ", propositionTitle='" + propositionTitle + '\'' +
                ", propositionHref='" + propositionHref + '\'' +
                ", wordTitle='" + wordTitle + '\'' +
                ", wordHref='" + wordHref + '\'' +
                ", materialTitle='" + materialTitle + '\'' +
                ", materialHref='" + materialHref + '\'' +
                ", englishTitle='" + englishTitle + '\'' +
                ", englishHref='" + englishHref + '\'' +
                '}';
    }

}
