/*
 * Exercises MainActivity's level switching through its radio buttons against the local HttpServer.
 * It checks that at most one level fragment is visible at a time, each level's grade tab titles,
 * that coming back to 小学 shows the very same view with its loaded list, and that a recreate brings
 * back the chosen level.
 */
package selnonex.bao.znb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import selnonex.bao.znb.Host;
import selnonex.bao.znb.R;
import selnonex.bao.znb.ui.fragment.HighFragment;
import selnonex.bao.znb.ui.fragment.HighGradeFragment;
import selnonex.bao.znb.ui.fragment.PrimaryGradeFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private HttpServer server;

    /**
     * The only test here always starts a server, so no null check is needed.
     */
    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Returns the one level fragment in level_container that is not hidden, or null if none; a
     * second visible one fails the assertNull.
     */
    private static Fragment shown(MainActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.level_container && !fragment.isHidden()) {
                assertNull(shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private static String tabs(TabLayout tabLayout) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Titles are joined with spaces and the trailing space trimmed, giving for example
            // "初1年级 初2年级 初3年级".
            titles.append(tabLayout.getTabAt(i).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    @Test
    public void levelsSwitchByTheControlAndComeBackWithTheirGradeTabs() throws Exception {
        server = Host.serve("stubs/sites");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        assertTrue(((RadioButton) activity.findViewById(R.id.level_primary)).isChecked());
        // Kept to check later, by identity, that switching back reuses this view.
        final View primary = shown(activity).getView();
        Host.until(() -> Host.gradeList(activity, PrimaryGradeFragment.class, "0", R.id.primary_recycler_view) != null);
        TabLayout primaryTabs = (TabLayout) primary.findViewById(R.id.tab_layout);
        assertEquals("1年级 2年级 3年级 4年级 5年级 6年级", tabs(primaryTabs));

        activity.findViewById(R.id.level_junior_high).performClick();
        // The first click adds the fragment, and its view exists only after the commit runs on the
        // looper, hence the wait.
        Host.until(() -> shown(activity).getView().findViewById(R.id.junior_high_tab) != null);
        assertEquals("初1年级 初2年级 初3年级", tabs((TabLayout) shown(activity).getView().findViewById(R.id.junior_high_tab)));

        activity.findViewById(R.id.level_high).performClick();
        Host.until(() -> shown(activity).getView().findViewById(R.id.high_tab) != null);
        TabLayout highTabs = (TabLayout) shown(activity).getView().findViewById(R.id.high_tab);
        assertEquals("高1年级 高2年级 高3年级", tabs(highTabs));
        highTabs.getTabAt(2).select();
        // Selecting tab 2 moved the pager to item 2, so tabs and pager are linked.
        assertEquals(2, ((ViewPager) shown(activity).getView().findViewById(R.id.high_pager)).getCurrentItem());

        activity.findViewById(R.id.level_primary).performClick();
        Host.until(() -> shown(activity).getView() == primary && primary.isShown());
        RecyclerView firstGrade = Host.gradeList(activity, PrimaryGradeFragment.class, "0", R.id.primary_recycler_view);
        assertTrue(firstGrade.isShown());
        // Still the 16 rows of its first load.
        assertEquals(16, firstGrade.getAdapter().getItemCount());

        activity.findViewById(R.id.level_high).performClick();
        // Recreating while 高中 is chosen: the new instance builds fresh levels, and the radio
        // group's saved choice must win over the 小学 default set in onCreate.
        controller.recreate();
        final MainActivity recreated = controller.get();
        Host.until(() -> Host.gradeList(recreated, HighGradeFragment.class, "0", R.id.high_recycler_view) != null);
        // The restored choice shows 高中, and its first grade list is built and visible.
        assertTrue(shown(recreated) instanceof HighFragment);
        assertTrue(Host.gradeList(recreated, HighGradeFragment.class, "0", R.id.high_recycler_view).isShown());
    }
}
