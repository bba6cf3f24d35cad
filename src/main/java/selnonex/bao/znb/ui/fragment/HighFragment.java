/*
 * Hosts a three-page grade pager whose pages are HighGradeFragment instances created with keys
 * "0", "1" and "2", with a title list built in the same order. The TabLayout is tied to the
 * ViewPager, so selecting a tab and swiping pages stay in step. The tab and pager fields are bound
 * when the view is created and released in onDestroyView.
 */
package selnonex.bao.znb.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import selnonex.bao.znb.R;
import selnonex.bao.znb.adapter.HighGradeTabAdapter;
import selnonex.bao.znb.base.BaseFragment;

public class HighFragment extends BaseFragment {

    private List<String> stringList;
    private List<Fragment> fragmentList;
    private HighGradeTabAdapter tabAdapter;

    @BindView(R.id.high_tab)
    TabLayout mHighTab;
    @BindView(R.id.high_pager)
    ViewPager mHighPager;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_high;
    }

    @Override
    protected void initView() {
        // Labels are built for i = 1..3 while the pages below use keys 0..2, so label n sits over
        // the page with key n−1; both lists must keep the same length and order.
        stringList = new ArrayList<>();
        for (int i = 1; i < 4; i++) {
            stringList.add("高" + i + "年级");
        }
        fragmentList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            HighGradeFragment highGradeFragment = HighGradeFragment.newInstance("" + i);
            fragmentList.add(highGradeFragment);
        }

        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        tabAdapter = new HighGradeTabAdapter(getChildFragmentManager(), fragmentList, stringList);
        mHighPager.setAdapter(tabAdapter);
        for (int i = 0; i < 3; i++) {
            mHighTab.addTab(mHighTab.newTab().setText("Tab" + i));
        }
        // setupWithViewPager fills the tabs from the adapter's page titles and links tab selection
        // to the current page.
        mHighTab.setupWithViewPager(mHighPager);
        // Fixed mode gives the three tabs equal shares of the width with no scrolling.
        mHighTab.setTabMode(TabLayout.MODE_FIXED);
        Log.e("initView", "mHighPager.getCurrentItem(): " + mHighPager.getCurrentItem());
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
