/*
 * Lists the article links of one primary grade, scraped from a web page, and reveals more of them
 * in pages as the user scrolls, beneath a banner ad. The grade key stored by newInstance selects
 * the page in loadData; a background thread parses it into parallel href and title lists and then
 * signals mHandler. From there the first batch becomes Grade rows and initData sets up the
 * adapter, whose load-more callback pulls later pages from those same lists via getServerDatas.
 * When offline no fetch happens.
 */
package selnonex.bao.znb.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import selnonex.bao.znb.R;
import selnonex.bao.znb.adapter.GradeAdapter;
import selnonex.bao.znb.base.BaseFragment;
import selnonex.bao.znb.entity.Grade;
import selnonex.bao.znb.ui.API;
import selnonex.bao.znb.ui.activity.DetailsActivity;

public class PrimaryGradeFragment extends BaseFragment{
    /**
     * Key under which newInstance stores the grade and loadData reads it back.
     */
    private static final String KEY = "title";

    @BindView(R.id.primary_recycler_view)
    RecyclerView mPrimaryRecyclerView;

    @BindView(R.id.ban)
    FrameLayout mBan;
    BannerView bv;

    private GradeAdapter adapter;
    private List<Grade> datas;
    /**
     * Written by the scraping thread only; kept the same length as mListTitle so one index
     * addresses a link and its title.
     */
    private List<String> mListHref;
    private List<String> mListTitle;
    private String narrateHref;
    private String narrateTitle;
    Unbinder unbinder;

    private Grade home;

    private boolean isErr = false;
    private static final int MESSAGE_ID = 1;

    /**
     * Ceiling on rows reachable through load-more; the scraped link count can end loading sooner.
     */
    private int TOTAL_COUNTER = 136;
    /**
     * Size limit of the first batch, afterwards the number of rows the adapter holds.
     */
    private int mCurrentCounter = 16;
    private int page = 8;

    @Override
    protected int getLayoutId() {
        // Decided once at creation. Offline the error layout is used; it holds the views the
        // bindings look up.
        if (isConnected(getActivity())) {
            return R.layout.fragment_primary_grade;
        } else {
            return R.layout.item_err;
        }
    }

    @Override
    protected void initView() {
        initBanner();
        // bv exists only after initBanner, hence the order of these two calls.
        bv.loadAD();

    }

    private void initBanner(){
        // Built with the ids in API.GGKS and API.hfKS; it appears only once added to the ban
        // container below.
        this.bv = new BannerView(this.getActivity(), ADSize.BANNER, API.GGKS, API.hfKS);

        bv.setRefresh(30);

        bv.setADListener(new AbstractBannerADListener() {

            @Override

            public void onNoAD(AdError error) {
                Log.i(
                        "AD_DEMO",
                        String.format("Banner onNoAD，eCode = %d, eMsg = %s",
                                error.getErrorCode(), error.getErrorMsg()));

            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }
        });

        mBan.addView(bv);
    }

    @Override
    protected void loadData() {

        //Hrefs
        mListHref = new ArrayList<>();
        //Titles
        mListTitle = new ArrayList<>();

        // Needs the Bundle from newInstance; keys "0" through "5" map to the six pages in order,
        // anything else leaves url empty.
        final String urlKey = getArguments().getString(KEY);
        String url = "";
        if ("0".equals(urlKey)){
            url = "http://www.selnonex.com/xiaoxue/yinianji/";
        }
        if ("1".equals(urlKey)){
            url = "http://www.selnonex.com/xiaoxue/ernianji/";
        }
        if ("2".equals(urlKey)){
            url = "http://www.selnonex.com/xiaoxue/sannianji/";
        }
        if ("3".equals(urlKey)){
            url = "http://www.selnonex.com/xiaoxue/sinianji/";
        }
        if ("4".equals(urlKey)){
            url = "http://www.selnonex.com/xiaoxue/wunianji/";
        }
        if ("5".equals(urlKey)){
            url = "http://www.selnonex.com/xiaoxue/liunianji/";
        }
        datas = new ArrayList<>();
        final String finalUrl = url;
        if (isConnected(getActivity())) {
            //去出Li
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Blocks until the page arrives, so it must stay off the main thread.
                        Document doc = Jsoup.connect(finalUrl).get();
                        // Each div.tczw_cs1 inside div.tczw_c is a block whose li elements carry
                        // the links.
                        Elements tcllist = doc.select("div.tczw_c").select("div.tczw_cs1");
                        for (int i = 0; i < tcllist.size(); i++) {
                            Element tcllisti = tcllist.get(i);
                            Log.e("tcllisti", tcllisti.toString());
                            Elements tcllistli = tcllisti.select("li");
                            for (int j = 0; j < tcllistli.size(); j++) {
                                // Matches anchors whose href ends in .shtml; attr returns the
                                // first one's href and text joins every match, and an li lacking
                                // one gives two empty strings.
                                Elements tcllistliia = tcllistli.get(j).select("a[href$=.shtml]");
                                narrateHref = tcllistliia.attr("href");
                                narrateTitle = tcllistliia.text();
                                // Only complete pairs are kept and logged, so both lists grow
                                // together and stay index-aligned.
                                if (!narrateHref.isEmpty() && !narrateTitle.isEmpty()) {
                                    Log.e("Href", "initData: " + narrateHref);
                                    Log.e("Title", "initData: " + narrateTitle);
                                    mListHref.add(narrateHref);
                                    mListTitle.add(narrateTitle);
                                }
                            }
                        }
                    } catch (IOException e) {
                        // Even after an IOException the message below goes out, and rows are built
                        // from the links parsed so far, which may be none.
                        e.printStackTrace();
                    }
                    // Signals the handler only after parsing ends, so the lists are complete when
                    // it reads them.
                    Message msg = mHandler.obtainMessage();
                    msg.what = MESSAGE_ID;
                    mHandler.sendMessage(msg);
                }
            }).start();
        }
    }
    /**
     * A Handler built without a looper argument uses the looper of the thread that constructs the
     * fragment, so handleMessage runs there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Once the view is gone the list is not built; a new view loads the page again.
            if (MESSAGE_ID == msg.what && mPrimaryRecyclerView != null) {
                // First batch: 40 links and a counter of 16 give rows 0 to 15, while 5 links give
                // just those 5.
                for (int i = 0; i < mCurrentCounter && i < mListHref.size(); i++) {
                    home = new Grade();
                    home.setJuniorHighHref(mListHref.get(i));
                    home.setJuniorHighTitle(mListTitle.get(i));
                    datas.add(home);
                }
                initData();
            }
        }
    };

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPrimaryRecyclerView.setLayoutManager(layoutManager);
        adapter = new GradeAdapter(R.layout.item_high_grade,datas);
        mPrimaryRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("Href",datas.get(position).getJuniorHighHref());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 1.5 seconds, then decides on the list view's thread.
                mPrimaryRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Say 30 links and 24 rows shown: rows 24 to 29 are appended, the counter
                        // becomes 30, and the next request calls loadMoreEnd.
                        if (mCurrentCounter >= TOTAL_COUNTER || mCurrentCounter >= mListHref.size()) {
                            adapter.loadMoreEnd();//如果无数据
                        } else {
                            if (!isErr) {
                                adapter.addData(getServerDatas());
                                // Read back from the adapter so the counter tracks rows actually
                                // shown, including a short final page.
                                mCurrentCounter = adapter.getData().size();
                                adapter.loadMoreComplete();
                            } else {
                                isErr = true;
                                Toast.makeText(getActivity(), "获取更多数据失败", Toast.LENGTH_LONG).show();
                                adapter.loadMoreFail();
                            }
                        }
                    }
                }, 1500);
            }
        }, mPrimaryRecyclerView);
    }

    /**
     * Returns rows from mCurrentCounter up to page more, stopping at the end of the lists; 16
     * shown with 19 links returns indices 16 to 18.
     */
    public ArrayList<Grade> getServerDatas() {
        ArrayList<Grade> newDatas = new ArrayList<>();
        for ( int i = mCurrentCounter; i < mCurrentCounter + page && i < mListHref.size(); i++) {
            Grade details = new Grade();
            details.setJuniorHighHref(mListHref.get(i));
            details.setJuniorHighTitle(mListTitle.get(i));
            newDatas.add(details);
        }
        return newDatas;
    }
    /**
     * Requires a connectivity service, an active network, isConnected and the CONNECTED state;
     * failing any step returns false.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                if (info.isConnected()) {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static PrimaryGradeFragment newInstance(String title) {
        PrimaryGradeFragment fragment = new PrimaryGradeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY,title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields in the view returned by the base class; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing mPrimaryRecyclerView here makes a message arriving later skip building the
        // list.
        unbinder.unbind();
        // Stops the banner's refresh with the view it sits in.
        bv.destroy();
    }
}
