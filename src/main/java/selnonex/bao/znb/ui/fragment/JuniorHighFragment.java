/*
 * Hosts a three-page pager of JuniorHighGradeFragment pages keyed "0" to "2", titled from a label
 * list of the same length, with the TabLayout tied to the pager. The tab and pager fields are
 * bound when the view is created and released in onDestroyView.
 */
package selnonex.bao.znb.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import selnonex.bao.znb.R;
import selnonex.bao.znb.adapter.JuniorHighGradeTabAdapter;
import selnonex.bao.znb.base.BaseFragment;

public class JuniorHighFragment extends BaseFragment {
    private List<String> stringList;
    private List<Fragment> fragmentList;
    private JuniorHighGradeTabAdapter tabAdapter;

    @BindView(R.id.junior_high_tab)
    TabLayout mJuniorHighTab;
    @BindView(R.id.junior_high_pager)
    ViewPager mJuniorHighPager;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_junior_high;
    }

    @Override
    protected void initView() {
        stringList = new ArrayList<>();
        // Labels run from 1 to 3 while page keys run from 0 to 2, so label n sits over the page
        // with key n−1.
        for (int i = 1; i < 4; i++) {
            stringList.add("初" + i + "年级");
        }
        fragmentList = new ArrayList<>();
        // Page and tab counts follow stringList.size(), so adding a label adds a page without
        // touching these loops.
        for (int i = 0; i < stringList.size(); i++) {
            JuniorHighGradeFragment juniorHighGradeFragment = JuniorHighGradeFragment.newInstance("" + i);
            fragmentList.add(juniorHighGradeFragment);
        }

        // The child fragment manager is used because the pages are nested in this fragment.
        tabAdapter = new JuniorHighGradeTabAdapter(getChildFragmentManager(), fragmentList, stringList);
        mJuniorHighPager.setAdapter(tabAdapter);
        for (int i = 0; i < stringList.size(); i++) {
            mJuniorHighTab.addTab(mJuniorHighTab.newTab().setText("Tab" + i));
        }

        // Ties the tab strip to the pager, filling it from the adapter's page titles and keeping
        // the selected tab in step with the current page.
        mJuniorHighTab.setupWithViewPager(mJuniorHighPager);
        // Fixed mode splits the width evenly among the tabs, with no scrolling.
        mJuniorHighTab.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
