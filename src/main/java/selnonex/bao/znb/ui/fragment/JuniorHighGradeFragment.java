/*
 * Shows one junior-high grade's article links, scraped from a web page, in a list that grows by
 * pages on scroll, with a banner ad above it. loadData picks the page from the argument stored by
 * newInstance, parses it on a background thread into two index-aligned lists, then posts a message
 * to mHandler. The handler turns the first batch into Grade rows and calls initData, whose
 * load-more callback appends further pages from the same lists through getServerDatas. Offline,
 * nothing is fetched.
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

public class JuniorHighGradeFragment extends BaseFragment{
    /**
     * Bundle key written by newInstance and read by loadData to choose the grade page.
     */
    private static final String KEY = "title";

    @BindView(R.id.junior_high_recycler_view)
    RecyclerView mJuniorHighRecyclerView;

    @BindView(R.id.ban)
    FrameLayout mBan;
    BannerView bv;

    private GradeAdapter adapter;
    private List<Grade> datas;
    /**
     * Filled only by the scraping thread; entry i here and in mListTitle come from the same list
     * item.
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
     * Load-more stops at whichever comes first, this row count or the number of scraped links.
     */
    private int TOTAL_COUNTER = 136;
    /**
     * Rows shown; caps the first batch, then is reset from the adapter after each appended page.
     */
    private int mCurrentCounter = 16;
    /**
     * Rows appended per load-more request.
     */
    private int page = 8;

    @Override
    protected int getLayoutId() {
        // The layout is chosen once, at creation. Offline this gives the error layout, which holds
        // the views the bindings look up.
        if (isConnected(getActivity())) {
            return R.layout.fragment_junior_high_grade;
        } else {
            return R.layout.item_err;
        }
    }

    @Override
    protected void initView() {
        // initBanner assigns bv, so it must run before loadAD.
        initBanner();
        bv.loadAD();

    }

    private void initBanner(){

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

        // Relies on the arguments set by newInstance; a fragment made without them has none to
        // read.
        final String urlKey = getArguments().getString(KEY);
        // Only keys "0", "1" and "2" set a page; any other key leaves the url empty.
        String url = "";
        if ("0".equals(urlKey)){
            url = "http://www.selnonex.com/chuzhong/chuyi/";
        }
        if ("1".equals(urlKey)){
            url = "http://www.selnonex.com/chuzhong/chuer/";
        }
        if ("2".equals(urlKey)){
            url = "http://www.selnonex.com/chuzhong/chusan/";
        }
        datas = new ArrayList<>();
        final String finalUrl = url;
        // Offline no thread starts and no message is sent, so the list stays unbuilt.
        if (isConnected(getActivity())) {
            //去出Li
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A blocking network fetch, which is why this runs on its own thread.
                        Document doc = Jsoup.connect(finalUrl).get();
                        Elements tcllist = doc.select("div.tczw_c").select("div.tczw_cs1");
                        for (int i = 0; i < tcllist.size(); i++) {
                            Element tcllisti = tcllist.get(i);
                            Log.e("tcllisti", tcllisti.toString());
                            Elements tcllistli = tcllisti.select("li");
                            for (int j = 0; j < tcllistli.size(); j++) {
                                // Only anchors whose href ends in .shtml count; attr takes the
                                // first match's href and text joins all matches, so an li without
                                // one yields empty strings.
                                Elements tcllistliia = tcllistli.get(j).select("a[href$=.shtml]");
                                narrateHref = tcllistliia.attr("href");
                                narrateTitle = tcllistliia.text();
                                Log.e("Href", "initData: " + narrateHref);
                                Log.e("Title", "initData: " + narrateTitle);
                                // Adding both or neither keeps the lists the same length, which
                                // the index loops in handleMessage and getServerDatas rely on.
                                if (!narrateHref.isEmpty() && !narrateTitle.isEmpty()) {
                                    mListHref.add(narrateHref);
                                    mListTitle.add(narrateTitle);
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.what = MESSAGE_ID;
                    mHandler.sendMessage(msg);
                }
            }).start();
        }

    }
    /**
     * Made with no looper argument, so it runs on the looper of the thread that constructs the
     * fragment, where the views can be touched.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Once the view is gone the list is not built; a new view loads the page again.
            if (MESSAGE_ID == msg.what && mJuniorHighRecyclerView != null) {
                // With 30 links and mCurrentCounter at 16 this adds rows 0 to 15; with 10 links it
                // adds all 10.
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
        mJuniorHighRecyclerView.setLayoutManager(layoutManager);
        adapter = new GradeAdapter(R.layout.item_high_grade,datas);
        mJuniorHighRecyclerView.setAdapter(adapter);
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
                // The outcome is applied 1.5 seconds after the request, on the list view's thread.
                mJuniorHighRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: 20 links and 16 rows shown appends rows 16 to 19, the counter
                        // becomes 20, and the next request ends loading.
                        if (mCurrentCounter >= TOTAL_COUNTER || mCurrentCounter >= mListHref.size()) {
                            adapter.loadMoreEnd();//如果无数据
                        } else {
                            if (!isErr) {
                                adapter.addData(getServerDatas());
                                // Taken from the adapter so a short last page still leaves the
                                // counter equal to the rows shown.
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
        }, mJuniorHighRecyclerView);
    }

    /**
     * Builds the next page from index mCurrentCounter, at most page rows and never past the lists'
     * end; with 16 shown and 21 links it returns indices 16 to 20.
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
     * True only if a connectivity service exists and its active network reports both connected and
     * the CONNECTED state; anything missing gives false.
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

    public static JuniorHighGradeFragment newInstance(String title) {
        JuniorHighGradeFragment fragment = new JuniorHighGradeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY,title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the recycler field here is what lets a fetch finishing later skip building the
        // list.
        unbinder.unbind();
        // Stops the banner's refresh with the view it sits in.
        bv.destroy();
    }
}
