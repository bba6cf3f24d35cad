/*
 * Checks the grade lists inside each level against the local HttpServer's pages: titles of the
 * first load, paging as the list scrolls, the banner above the list, and row taps opening
 * DetailsActivity. It also covers a refused fetch, a page whose fetch ends after its view is gone,
 * and a device with no active network, where the error layout replaces the list.
 */
package selnonex.bao.znb.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.banner.BannerView;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selnonex.bao.znb.Host;
import selnonex.bao.znb.R;
import selnonex.bao.znb.adapter.GradeAdapter;
import selnonex.bao.znb.base.BaseFragment;
import selnonex.bao.znb.entity.Grade;
import selnonex.bao.znb.ui.activity.DetailsActivity;
import selnonex.bao.znb.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class GradeListTest {
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * A fully set-up MainActivity, which starts on the 小学 level.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Waits until page "0" of the given kind has a list with its adapter, then returns it.
     */
    private static RecyclerView list(final MainActivity activity, final Class<? extends BaseFragment> type, final int listId)
            throws Exception {
        Host.until(() -> Host.gradeList(activity, type, "0", listId) != null);
        return Host.gradeList(activity, type, "0", listId);
    }

    /**
     * Titles must run grade + "作文" + n from 1 to count, and the first visible row must show its
     * own title; with grade 一年级 and row 0 that is 一年级作文1.
     */
    private static void assertTitles(RecyclerView list, String grade, int count) {
        List<Grade> data = ((GradeAdapter) list.getAdapter()).getData();
        assertEquals(count, data.size());
        for (int i = 0; i < count; i++) {
            assertEquals(grade + "作文" + (i + 1), data.get(i).getJuniorHighTitle());
        }
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        int first = layout.findFirstVisibleItemPosition();
        assertEquals(grade + "作文" + (first + 1), ((TextView) layout.findViewByPosition(first)).getText().toString());
    }

    @Test
    public void primaryListShowsBannerAndFirst16ThenPagesByEightToTheEnd() throws Exception {
        server = Host.serve("stubs/sites");
        RecyclerView list = list(main(), PrimaryGradeFragment.class, R.id.primary_recycler_view);
        // The list's parent holds the FrameLayout ban, whose first child must be a BannerView.
        assertTrue(((FrameLayout) ((View) list.getParent()).findViewById(R.id.ban)).getChildAt(0) instanceof BannerView);
        assertTitles(list, "一年级", 16);
        // Each pass scrolls to the last row and lets 1.6 s pass: 16 grows to 24, then to 30, and a
        // third pass stays at 30, so pages come by eight until the data ends.
        for (int shown : new int[]{24, 30, 30}) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            assertTitles(list, "一年级", shown);
        }
    }

    @Test
    public void juniorHighAndHighListsShowTheirFirst16() throws Exception {
        server = Host.serve("stubs/sites");
        MainActivity activity = main();
        activity.findViewById(R.id.level_junior_high).performClick();
        // The click must come first, since the junior high level and its pages are only added when
        // chosen.
        assertTitles(list(activity, JuniorHighGradeFragment.class, R.id.junior_high_recycler_view), "初一", 16);
        activity.findViewById(R.id.level_high).performClick();
        assertTitles(list(activity, HighGradeFragment.class, R.id.high_recycler_view), "高一", 16);
    }

    @Test
    public void tappedRowOpensDetailsOnItsHref() throws Exception {
        server = Host.serve("stubs/sites");
        MainActivity activity = main();
        // Position 2 is the third row, so its href ends in 3.shtml.
        list(activity, PrimaryGradeFragment.class, R.id.primary_recycler_view).getLayoutManager().findViewByPosition(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        String href = "http://www.selnonex.com/xiaoxue/yinianji/3.shtml";
        assertEquals(href, intent.getStringExtra("Href"));
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        assertEquals(href, shadowOf((WebView) details.findViewById(R.id.details_web)).getLastLoadedUrl());
    }

    @Test
    public void failedFetchLeavesTheListEmpty() throws Exception {
        Host.closedProxy();
        // gradeList only returns lists that have an adapter, so a failed fetch still sets one,
        // with no rows.
        assertEquals(0, list(main(), PrimaryGradeFragment.class, R.id.primary_recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void pageLeftBeforeItsFetchEndsIsBuiltWhenShownAgain() throws Exception {
        // A proxy that never answers holds each fetch until it closes.
        ServerSocket silent = new ServerSocket(0);
        // Connections to this socket sit in its backlog unanswered, so each fetch hangs until the
        // socket closes.
        Host.proxy(silent.getLocalPort());
        final MainActivity activity = main();
        // More than one page means page 0's neighbours are built too, with their fetches pending
        // as well.
        Host.until(() -> Host.gradePages(activity).size() > 1);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.tab_pager);
        // Jumping to page 3 puts page 0 beyond the ViewPager's default one-page offscreen limit,
        // so its view is torn down while its fetch is still open.
        pager.setCurrentItem(3, false);
        silent.close();
        Host.until(() -> Host.gradeList(activity, PrimaryGradeFragment.class, "3", R.id.primary_recycler_view) != null);
        Thread.sleep(300); // the left pages' fetches end too
        // Delivers the posted failure callbacks while page 0 has no view.
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0, false);
        // Back on page 0, the rebuilt view gets an adapter with no rows.
        assertEquals(0, list(activity, PrimaryGradeFragment.class, R.id.primary_recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void offlineGradePageShowsTheErrorPageAndFetchesNothing() throws Exception {
        server = Host.serve("stubs/sites");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, which the grade pages treat as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        final MainActivity activity = main();
        Host.until(() -> Host.gradePages(activity).size() > 1);
        // Two seconds of clock let any delayed work run before the pages are inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (Fragment fragment : Host.gradePages(activity)) {
            if (fragment instanceof PrimaryGradeFragment) {
                PrimaryGradeFragment grade = (PrimaryGradeFragment) fragment;
                // Offline, the page picks the error layout itself through getLayoutId.
                assertEquals(R.layout.item_err, grade.getLayoutId());
                assertTrue(grade.getView().findViewById(R.id.err_message).isShown());
                // The list field is left without an adapter, so no list was set up.
                assertNull(grade.mPrimaryRecyclerView.getAdapter());
            }
        }
    }
}
