/*
 * Adds nothing to PrimaryGradeTabAdapter: the constructor passes the manager and both lists
 * straight through, so paging and titles behave identically.
 */
package selnonex.bao.znb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class HighGradeTabAdapter extends PrimaryGradeTabAdapter {

    public HighGradeTabAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> stringList) {
        super(fm, fragmentList, stringList);
    }
}
