package selnonex.bao.znb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The host's part for tests and the launcher: the stand-in server as proxy, the launcher start,
 * starting the activity asked for, and letting the clock and the main looper run.
 */
public class Host {

    /** Starts the stand-in server on the given sites folder and points the proxy at it. */
    public static HttpServer serve(String sites) throws IOException {
        Path root = Paths.get(sites).toAbsolutePath();
        // Port 0 lets the system pick a free port; the chosen one is read back for the proxy.
        HttpServer server = StubServer.start(0, root);
        proxy(server.getAddress().getPort());
        return server;
    }

    /** Points the proxy at a local port where nothing listens, so every fetch fails at once. */
    public static void closedProxy() throws IOException {
        // The socket only reserves a free port; once it closes nothing listens there, so
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            proxy(socket.getLocalPort());
        }
    }

    /** Points the proxy at the given local port. */
    public static void proxy(int port) {
        // The default ProxySelector reads these properties, so plain-http fetches made through it
        // go to this port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Sends the launcher intent, as Android does when the user taps the app. */
    public static Activity launch() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The manifest's launcher activity decides which screen starts first.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        return start(intent);
    }

    /** Starts the activity that the previous one asked for, or returns null if it asked for none. */
    public static Activity next(Activity activity) throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An intent without a component, such as an implicit one, is not started.
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, as the system would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, with the clock, until the condition holds; fails after 20 s. */
    public static void until(Callable<Boolean> condition) throws Exception {
        // Wall-clock time, since the fetches run on real threads that need real time to finish.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep lets background threads post their results; idleFor then runs them and
            // moves the looper clock 10 ms, so timers advance.
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The grade pages that the levels' pagers hold. */
    public static List<Fragment> gradePages(FragmentActivity activity) {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment level : activity.getSupportFragmentManager().getFragments()) {
            // Entries in the managers' lists may be null, and a level with no children gives null
            // or empty.
            List<Fragment> children = level == null ? null : level.getChildFragmentManager().getFragments();
            if (children != null) {
                pages.addAll(children);
            }
        }
        // Drops null entries the child managers' lists can hold.
        pages.removeAll(Collections.singleton(null));
        return pages;
    }

    /** The list of the grade page of the given kind whose argument is key, once it has its adapter. */
    public static RecyclerView gradeList(FragmentActivity activity, Class<? extends Fragment> type, String key, int listId) {
        for (Fragment fragment : gradePages(activity)) {
            // The key is the page's "title" argument, its tab index as a string, for example "0"
            // for the first tab.
            if (type.isInstance(fragment) && key.equals(fragment.getArguments().getString("title"))
                    && fragment.getView() != null) {
                RecyclerView list = (RecyclerView) fragment.getView().findViewById(listId);
                // A list without an adapter is not ready yet, so until() keeps waiting.
                return list.getAdapter() == null ? null : list;
            }
        }
        return null;
    }
}
