/*
 * Launches the app's splash screen under Robolectric with its HTTP traffic proxied to a local
 * HttpServer, then checks where the screen leads. A refused connection, an error status, or a
 * reply missing its start and end markers must each end in the 请检查网络 toast and a start of
 * MainActivity. With full config files and permissions already granted, the ad unit ids land in
 * API's static fields and the skip countdown shows; back, or resuming after the countdown ran out
 * while paused, leads to MainActivity. Denying a permission sends the user to the app's system
 * settings.
 */
package selnonex.bao.znb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import selnonex.bao.znb.Host;
import selnonex.bao.znb.R;
import selnonex.bao.znb.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The three runtime permissions the splash requests; the denial test reuses this order, so its
     * result array denies the second one.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Stays null in the test that only points the proxy at a closed port, hence the null check
     * below.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static void assertWentToMainWithToast(final Activity splash) throws Exception {
        Host.until(() -> splash.isFinishing());
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launcherStartWithoutConnectionToastsAndGoesToMain() throws Exception {
        // Nothing listens on that port, so the first fetch is refused at once.
        Host.closedProxy();
        Activity splash = Host.launch();
        assertTrue(splash instanceof SplashActivity_GG);
        assertWentToMainWithToast(splash);
    }

    @Test
    public void errorStatusFromConfigHostToastsAndGoesToMain() throws Exception {
        // An empty sites folder holds no file for any path, so the config request comes back with
        // an error status.
        server = Host.serve(Files.createTempDirectory("empty").toString());
        assertWentToMainWithToast(Host.launch());
    }

    @Test
    public void replyWithoutItsMarkersToastsAndGoesToMain() throws Exception {
        Path sites = Files.createTempDirectory("sites");
        Path domain = Files.createDirectories(sites.resolve("adqq.adconfig.example/url")).resolve("yuming.html");
        // First launch: the domain page lacks the 域名开始 and 域名结束 markers.
        Files.write(domain, "<html>维护中</html>".getBytes(StandardCharsets.UTF_8));
        server = Host.serve(sites.toString());
        assertWentToMainWithToast(Host.launch());

        // Second launch: the domain is now found, but a config page carrying only the 广告位 markers
        // still ends in the toast.
        Files.write(domain, "域名开始adconfig.example域名结束".getBytes(StandardCharsets.UTF_8));
        Path config = Files.createDirectories(sites.resolve("adqq.adconfig.example/xhmtl")).resolve("newShow-selnonex.bao.znb.html");
        Files.write(config, "广告位开始app-1001广告位结束".getBytes(StandardCharsets.UTF_8));
        assertWentToMainWithToast(Host.launch());
    }

    @Test
    public void configFillsApiThenSplashAdCountsDownAndGoesToMain() throws Exception {
        server = Host.serve("stubs/sites");
        // With the permissions granted up front none are requested, so the splash goes straight to
        // fetching.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        final Activity splash = Host.launch();
        final TextView skip = (TextView) splash.findViewById(R.id.skip_view);
        // Waiting for the countdown text lets the config fetch finish before API's fields are
        // read.
        Host.until(() -> skip.getText().toString().startsWith("点击跳过"));
        assertEquals("app-1001", API.GGKS);
        assertEquals("banner-2002", API.hfKS);
        assertEquals("splash-3003", API.kpkS);
        assertEquals("interstitial-4004", API.cpks);
        assertEquals("点击跳过 5", skip.getText().toString());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.splash_holder).getVisibility());
        // onKeyDown must return true, consuming back, yet the splash still has to move on to
        // MainActivity.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Host.until(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adDismissedWhilePausedGoesToMainOnlyOnResume() throws Exception {
        server = Host.serve("stubs/sites");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ActivityController<SplashActivity_GG> controller = Robolectric.buildActivity(SplashActivity_GG.class).setup();
        final SplashActivity_GG splash = controller.get();
        Host.until(() -> ((TextView) splash.findViewById(R.id.skip_view)).getText().toString().startsWith("点击跳过"));
        controller.pause();
        // Six seconds passes the five-second countdown while paused, yet the splash must not
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(splash.isFinishing());
        controller.resume();
        // No looper idling happens between resume and this check, so the move to MainActivity has
        // to happen inside the resume call itself.
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionOpensAppSettingsAndFinishes() throws Exception {
        server = Host.serve("stubs/sites");
        SplashActivity_GG splash = (SplashActivity_GG) Host.launch();
        final ShadowActivity shadow = shadowOf(splash);
        Host.until(() -> shadow.getLastRequestedPermission() != null);
        // 1024 is the request code the splash uses; onRequestPermissionsResult below must echo it.
        assertEquals(1024, shadow.getLastRequestedPermission().requestCode);
        assertEquals(3, shadow.getLastRequestedPermission().requestedPermissions.length);
        // One denial among three results is enough to leave for settings.
        splash.onRequestPermissionsResult(1024, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is opened for this app's own package.
        assertEquals("package:selnonex.bao.znb", settings.getDataString());
        assertTrue(splash.isFinishing());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
