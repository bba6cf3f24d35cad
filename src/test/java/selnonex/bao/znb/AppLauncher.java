package selnonex.bao.znb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import selnonex.bao.znb.adapter.GradeAdapter;
import selnonex.bao.znb.entity.Grade;
import selnonex.bao.znb.ui.activity.MainActivity;
import selnonex.bao.znb.ui.fragment.PrimaryGradeFragment;

/**
 * The app's start in its host here, not a test (kept out of the default run):
 * mvn -q test -Dtest=AppLauncher
 * With the stand-in server as proxy it sends the launcher intent and does the system's part:
 * grants the permissions asked for, runs the clock and the main looper, starts the activity asked
 * for. It prints each screen reached and the titles of the first grade page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        // Fetches go through the proxy to the stub server, which answers from the files under
        // stubs/sites.
        HttpServer server = Host.serve("stubs/sites");
        final Activity splash = Host.launch();
        System.out.println("Screen: " + splash.getClass().getSimpleName());
        // The splash either finishes on its own or stops to ask for permissions; wait for
        // whichever comes first.
        Host.until(() -> splash.isFinishing() || shadowOf(splash).getLastRequestedPermission() != null);
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            System.out.println("Granted: " + String.join(", ", request.requestedPermissions));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
            Host.until(() -> splash.isFinishing());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The cast fails if the splash went anywhere but MainActivity.
        final MainActivity main = (MainActivity) Host.next(splash);
        System.out.println("Screen: " + main.getClass().getSimpleName() + ", 小学, 1年级");
        // Page "0" is the first grade tab; its list counts only once the adapter is set.
        Host.until(() -> Host.gradeList(main, PrimaryGradeFragment.class, "0", R.id.primary_recycler_view) != null);
        RecyclerView list = Host.gradeList(main, PrimaryGradeFragment.class, "0", R.id.primary_recycler_view);
        for (Grade grade : ((GradeAdapter) list.getAdapter()).getData()) {
            System.out.println("  " + grade.getJuniorHighTitle() + "  " + grade.getJuniorHighHref());
        }
        // stop(0) closes at once without waiting for exchanges in progress.
        server.stop(0);
    }
}
