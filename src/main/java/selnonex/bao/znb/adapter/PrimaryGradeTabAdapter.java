/*
 * Feeds a ViewPager from two caller-owned lists held by reference, fragments for the pages and
 * strings for their tab titles, matched by index.
 */
package selnonex.bao.znb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Page i is fragment i, titled with string i.
 */
public class PrimaryGradeTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> stringList;

    public PrimaryGradeTabAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> stringList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.stringList = stringList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only fragmentList sets the count, so stringList needs an entry for every page index or
        // this get throws IndexOutOfBoundsException.
        return stringList.get(position);
    }
}
