/*
 * Shows one grade's article list. loadData picks a listing page from the key that newInstance
 * stored in the arguments, fetches it on a worker thread with Jsoup, and collects link hrefs and
 * titles into two index-aligned lists. A Handler message brings control back to the main thread,
 * where the first batch of rows is built. initData then sets up the RecyclerView, a click that
 * opens DetailsActivity, and a delayed load-more that pages through the same lists eight rows at a
 * time. A banner is placed in its container during view setup and destroyed with the view.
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
import android.support.v7.widget.OrientationHelper;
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

/**
 * 高中年级
 */
public class HighGradeFragment extends BaseFragment{
    /**
     * Argument key under which newInstance stores the page key that loadData reads back.
     */
    private static final String KEY = "title";
    private static final int MESSAGE_ID = 1;
    private String narrateHref; //文章链接
    private String narrateTitle; //文章标题
    private Grade home;
    /**
     * The click listener reads this list by adapter position to find the clicked row's link.
     */
    private List<Grade> datas;
    /**
     * Filled on the worker thread; entry i of mListHref and entry i of mListTitle belong to the
     * same article, which the handler and getServerDatas rely on.
     */
    private List<String> mListHref;
    private List<String> mListTitle;
    private GradeAdapter adapter;
    /**
     * true 获取失败
     */
    private boolean isErr = false;
    private int TOTAL_COUNTER = 136;//总条目
    /**
     * Rows shown so far. It starts at 16 as the size of the first batch and is reset from the
     * adapter's size after each load-more.
     */
    private int mCurrentCounter = 16;//加载条目
    private int page = 8; // 每一次加载的条目数

    @BindView(R.id.high_recycler_view)
    RecyclerView mHighRecyclerView;
    @BindView(R.id.ban)
    FrameLayout mBan;
    BannerView bv;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        //如果联网显示页面
        if (isConnected(getActivity())) {
            return R.layout.fragment_high_grade;
        } else {
            //否则显示错误页面
            return R.layout.item_err;
        }
    }

    @Override
    protected void initView() {
        // The banner is added to mBan, so this needs the bound view fields in place.
        initBanner();
        bv.loadAD();
    }

    private void initBanner() {
        bv = new BannerView(getActivity(), ADSize.BANNER, API.GGKS, API.hfKS);
        // 设置广告的刷新频率
        bv.setRefresh(30);
        bv.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.i("AD_DEMO", String.format("Banner onNoAD，eCode = %d, eMsg = %s",
                        error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }
        });
        // 将BannerView添加到你的容器中
        mBan.addView(bv);
    }


    @Override
    protected void loadData() {
        // Fresh lists on each call, so loading again for a recreated view does not append to
        // earlier results.
        mListHref = new ArrayList<>();
        mListTitle = new ArrayList<>();
        datas = new ArrayList<>();
        String urlKey = getArguments().getString(KEY);
        String url = "";

        // Keys "0", "1" and "2" each select one of three listing pages; HighFragment creates its
        // pages with exactly these keys.
        if ("0".equals(urlKey)) {
            url = "http://www.selnonex.com/gaozhong/gaoyi/";
        }
        if ("1".equals(urlKey)) {
            url = "http://www.selnonex.com/gaozhong/gaoer/";
        }
        if ("2".equals(urlKey)) {
            url = "http://www.selnonex.com/gaozhong/gaosan/";
        }

        // The anonymous Runnable can only capture a final local.
        final String finalUrl = url;
        //获取数据
        if (isConnected(getActivity())) {
            // Network I/O is not allowed on Android's main thread, so the fetch runs on a plain
            // thread and reports back through mHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Document doc = Jsoup.connect(finalUrl).get();
                        // Only items in div.tczw_cs1 blocks under div.tczw_c are read; a page with
                        // other markup yields no entries.
                        Elements tcllist = doc.select("div.tczw_c").select("div.tczw_cs1");
                        for (int i = 0; i < tcllist.size(); i++) {
                            Element tcllisti = tcllist.get(i);
                            Log.e("tcllisti",tcllisti.toString());
                            Elements tcllistli = tcllisti.select("li");
                            for (int j = 0; j < tcllistli.size(); j++) {
                                // Only anchors whose href ends in .shtml match. attr gives the
                                // first match's href, while text joins the text of every match.
                                Elements tcllistliia = tcllistli.get(j).select("a[href$=.shtml]");
                                //文章链接
                                narrateHref = tcllistliia.attr("href");
                                //文章标题
                                narrateTitle = tcllistliia.text();
                                Log.e("Href", "initData: " + narrateHref);
                                Log.e("Title", "initData: " + narrateTitle);
                                // Items without such a link give empty strings and are skipped.
                                // Both lists grow only together, so they keep the same length.
                                if (!narrateHref.isEmpty() && !narrateTitle.isEmpty()) {
                                    mListHref.add(narrateHref);
                                    mListTitle.add(narrateTitle);
                                }
                            }

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The message is sent after the try even when the fetch throws IOException, so
                    // the list is still built from whatever was collected, possibly nothing.
                    Message msg = mHandler.obtainMessage();
                    msg.what = MESSAGE_ID;
                    mHandler.sendMessage(msg);
                }
            }).start();
        }

    }

    /**
     * Built with the no-argument constructor, this handler runs on the looper of the thread that
     * constructs the fragment, which is where it touches the views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Once the view is gone the list is not built; a new view loads the page again.
            if (MESSAGE_ID == msg.what && mHighRecyclerView != null) {

                // Only the first mCurrentCounter entries are shown at first. With 40 scraped links
                // this adds 16 rows; with 10 it adds 10.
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);

        mHighRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = new GradeAdapter(R.layout.item_high_grade, datas);
        mHighRecyclerView.setAdapter(adapter);
        // Rows scale in as they appear.
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The Href extra carries the clicked row's link to DetailsActivity.
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("Href", datas.get(position).getJuniorHighHref());
                startActivity(intent);

            }
        });


        // Passing the RecyclerView lets the adapter call this when the list is scrolled to its
        // end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // The 1500 ms delay is posted through the view, so the adapter changes below run
                // on the main thread.
                mHighRecyclerView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Loading stops once every scraped entry is shown. With 40 entries the
                        // counter goes 16, 24, 32, 40, and then loadMoreEnd is called.
                        if (mCurrentCounter >= mListTitle.size()) {
                            adapter.loadMoreEnd();
                        } else {
                            if (!isErr) {
                                //成功获取更多数据
                                adapter.addData(getServerDatas());
                                // The counter is reset from the adapter's size rather than
                                // incremented, so a short last batch still leaves it equal to the
                                // number of rows shown.
                                mCurrentCounter = adapter.getData().size();
                                adapter.loadMoreComplete();
                            } else {
                                //获取更多数据失败
                                isErr = true;
                                Toast.makeText(getActivity(), "获取更多数据失败", Toast.LENGTH_LONG).show();
                                adapter.loadMoreFail();
                            }
                        }
                    }

                }, 1500);
            }
        }, mHighRecyclerView);
    }


    /**
     * Returns the next batch: indices from mCurrentCounter up to mCurrentCounter + page − 1, cut
     * at the list end. For example, counter 32 with 36 links yields 4 rows. It does not move
     * mCurrentCounter; the caller does.
     */
    public ArrayList<Grade> getServerDatas() {
        ArrayList<Grade> newDatas = new ArrayList<>();
        for (int i = mCurrentCounter; i < mCurrentCounter + page && i < mListHref.size(); i++) {
            Grade details = new Grade();
            details.setJuniorHighHref(mListHref.get(i));
            details.setJuniorHighTitle(mListTitle.get(i));
            newDatas.add(details);
        }
        return newDatas;
    }

    /**
     * The string passed here becomes the page key that loadData uses to choose which listing to
     * fetch.
     */
    public static HighGradeFragment newInstance(String title) {
        HighGradeFragment fragment = new HighGradeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, title);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 判断是否有网络
     */
    public static boolean isConnected(Context context) {
        // Returns true only when there is an active network that reports both isConnected and
        // state CONNECTED. A missing ConnectivityManager or no active network counts as offline.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, which the handler checks before it builds the
        // list.
        unbinder.unbind();
        // Stops the banner's refresh with the view it sits in.
        bv.destroy();
    }
}
