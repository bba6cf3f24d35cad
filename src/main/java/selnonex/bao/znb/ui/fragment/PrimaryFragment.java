/*
 * Hosts the primary section as a tab strip over a ViewPager of six PrimaryGradeFragment pages.
 * initView builds labels from 1 to 6 and page fragments keyed "0" to "5" in matching order, so
 * position i pairs label i+1 with key i, gives both lists to PrimaryGradeTabAdapter and then links
 * the TabLayout to the pager.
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
import selnonex.bao.znb.adapter.PrimaryGradeTabAdapter;
import selnonex.bao.znb.base.BaseFragment;

public class PrimaryFragment extends BaseFragment{


    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.tab_pager)
    ViewPager mTabPager;

    private PrimaryGradeTabAdapter tabAdapter;
    Unbinder unbinder;

    private List<String> stringList;
    private List<Fragment> fragmentList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_primary;
    }

    @Override
    protected void initView() {
        stringList = new ArrayList<>();
        for (int i = 1; i < 7; i++ ){
            stringList.add(i + "年级");
        }
        fragmentList = new ArrayList<>();
        for (int i = 0; i < 6; i++ ){
            PrimaryGradeFragment fragment = PrimaryGradeFragment.newInstance("" + i);
            fragmentList.add(fragment);
        }
        // The child fragment manager owns the grade pages because they are nested inside this
        // fragment.
        tabAdapter = new PrimaryGradeTabAdapter(getChildFragmentManager(),fragmentList,stringList);
        mTabPager.setAdapter(tabAdapter);

        for (int i = 0; i < 6; i++){
            mTabLayout.addTab(mTabLayout.newTab().setText("Tab" + i));
        }
        // Linking makes tab selection and page swipes follow each other.
        mTabLayout.setupWithViewPager(mTabPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Left empty: each grade page fetches its own data.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
