/*
 * Splash screen that fetches ad settings in two chained HTTP steps, then shows a splash ad or
 * falls through to MainActivity. The first reply yields a domain between markers, which is wrapped
 * into the URL for the second request; that reply is cut into four values stored in API's static
 * fields. On Android M and later, missing runtime permissions are requested before the ad is
 * fetched. A failed request, malformed reply or missing ad goes straight to MainActivity, while a
 * refused permission opens the app's settings page instead; the ad's dismiss callback and onResume
 * share canJump so the move to MainActivity waits for the foreground.
 */
package selnonex.bao.znb.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import selnonex.bao.znb.R;
import selnonex.bao.znb.ui.activity.MainActivity;

public class SplashActivity_GG extends Activity implements SplashADListener {

    private SplashAD splashAD;
    private ViewGroup container;
    private TextView skipView;
    private ImageView splashHolder;
    /**
     * Filled by onADTick with the whole seconds left, rounded to the nearest second.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";

    /**
     * Set true on resume and false on pause; next() moves on only when it is already true and
     * otherwise just arms it, so a dismissal that arrives while paused is completed on the next
     * resume.
     */
    public boolean canJump = false;
    /**
     * Head and tail wrap the domain parsed from the first reply to form the config URL.
     */
    String configUrlHead = "http://adqq.";
    String configUrlTail = "/xhmtl/newShow-selnonex.bao.znb.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashgg);
        container = this.findViewById(R.id.splash_container);
        skipView = findViewById(R.id.skip_view);
        splashHolder = findViewById(R.id.splash_holder);


        // The second request is issued only from inside this success callback, so the domain is
        // always parsed before the config URL is used.
        API.getDomain(new Okhttp.Objectcallback() {
            @Override
            public void onsuccess(String st) {
                Log.e("888", "xx" + st);
                // The domain is the text after the 4-character start marker and before the end
                // marker. A reply without either marker fails like a failed request.
                if (!st.contains("域名开始") || !st.contains("域名结束")) {
                    onFailure(0, st);
                    return;
                }
                // Example: for the reply "xx域名开始abc域名结束" the start marker is at index 2, plus its
                // 4 characters gives 6, and the end marker is at 9, so the domain is "abc".
                String domain = st.substring(st.indexOf("域名开始") + 4, st.indexOf("域名结束"));
                Log.e("8881", "xx" + domain);
                // The request URL is built as configUrlHead + domain + configUrlTail.
                String configUrl = configUrlHead + domain + configUrlTail;
                Log.e("8882", configUrl);
                API.getAdConfig(configUrl, new Okhttp.Objectcallback() {
                    @Override
                    public void onsuccess(String st) {
                        Log.e("888", "xx" + st);
                        // A reply without any one of the markers fails like a failed request.
                        for (String marker : new String[]{"广告位开始", "广告位结束", "横幅开始", "横幅结束", "开屏开始", "开屏结束", "插屏开始", "插屏结束"}) {
                            if (!st.contains(marker)) {
                                onFailure(0, st);
                                return;
                            }
                        }
                        // Cuts from the first start marker up to, but not including, the last end
                        // marker, so the final value runs to the end of config.
                        String config = st.substring(st.indexOf("广告位开始"), st.indexOf("插屏结束"));
                        Log.e("8881", "xx" + config);
                        // This start marker is 5 characters long, hence the +5 offset; the other
                        // three start markers are 4 characters, hence +4.
                        String GGWKS = config.substring(config.indexOf("广告位开始") + 5, config.indexOf("广告位结束"));
                        Log.e("8881", "xx" + GGWKS);
                        API.GGKS = GGWKS;
                        String hfKS = config.substring(config.indexOf("横幅开始") + 4, config.indexOf("横幅结束"));
                        Log.e("8881", "xx" + hfKS);
                        API.hfKS = hfKS;
                        String kpkS = config.substring(config.indexOf("开屏开始") + 4, config.indexOf("开屏结束"));
                        Log.e("8881", "xx" + kpkS);
                        API.kpkS = kpkS;
                        // Because config already stops before the closing marker, reading to its
                        // length yields the last value without searching for an end marker.
                        String cpks = config.substring(config.indexOf("插屏开始") + 4, config.length());
                        Log.e("8881", "xx" + cpks);
                        API.cpks = cpks;
                        // Runtime permission checks exist only from Android M; older versions
                        // fetch the ad at once with the parsed ids.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            checkAndRequestPermission();
                        } else {
                            // 如果是Android6.0以下的机器，默认在安装时获得了所有权限，可以直接调用SDK
                            fetchSplashAD(SplashActivity_GG.this, container, skipView, API.GGKS, API.kpkS, SplashActivity_GG.this, 0);
                        }

                    }

                    @Override
                    public void onFailure(int code, String errst) {
                        // Reached on a request error or on a reply missing any marker: shows a
                        // network toast and goes straight to MainActivity, leaving the API
                        // defaults unchanged.
                        Toast.makeText(SplashActivity_GG.this, "请检查网络", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(SplashActivity_GG.this, MainActivity.class));
                        finish();
                    }
                });

            }

            @Override
            public void onFailure(int code, String errst) {
                // Failure of the first request skips the config step entirely, so no ad settings
                // are loaded before moving on.
                Toast.makeText(SplashActivity_GG.this, "请检查网络", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(SplashActivity_GG.this, MainActivity.class));
                finish();
            }


        });

    }


    /**
     * 检查所需权限，全部已授予时拉取开屏广告，否则申请缺少的权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects each of the three permissions not yet granted; the ad is fetched right away
        // only when this list stays empty.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        // 读写存储权限
        if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 位置权限
        if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (lackedPermission.size() == 0) {
            // 说明权限都已经通过，可以做你想做的事情去
            fetchSplashAD(this, container, skipView, API.GGKS, API.kpkS, this, 0);
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1024 is the request code matched in onRequestPermissionsResult to decide whether to
            // fetch the ad.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Any single denial returns false; an empty results array returns true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denial, takes the else branch: the app's settings page is
        // opened and this activity finishes without showing an ad.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD(this, container, skipView,API.GGKS, API.kpkS, this, 0);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            this.finish();
        }
    }

    /**
     * 拉取开屏广告
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 自定义的跳过按钮
     * @param appId         应用ID
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
                               String appId, String posId, SplashADListener adListener, int fetchDelay) {
        // Keeps the ad object in splashAD; its outcomes come back through the listener methods
        // below, and every caller passes 0 as fetchDelay.
        splashAD = new SplashAD(activity, adContainer, skipContainer, appId, posId, adListener, fetchDelay);
    }

    @Override
    public void onADPresent() {
        Log.e("AD_DEMO", "SplashADPresent");
        // Hides the placeholder image once the ad is on screen so it does not cover the ad in the
        // container.
        splashHolder.setVisibility(View.INVISIBLE); // 广告展示后一定要把预设的开屏图片隐藏起来


    }

    @Override
    public void onADClicked() {
        Log.e("AD_DEMO", "SplashADClicked");
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     *
     * @param millisUntilFinished 剩余毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.e("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        // Example: 2600 ms divided by 1000f is 2.6, which rounds to 3, so the skip button shows 3.
        skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));

    }

    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    @Override
    public void onADDismissed() {
        Log.e("AD_DEMO", "SplashADDismissed");
        // Dismissal leaves only through next(), so it waits for canJump rather than switching
        // while the activity is paused.
        next();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.e("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                error.getErrorMsg()));
        // With no ad to show, the switch to MainActivity happens at once without consulting
        // canJump.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * First call while not armed only sets canJump; the activity switches on a call that finds it
     * already true, either from dismissal or from onResume.
     */
    private void next() {
        if (canJump) {
            this.startActivity(new Intent(this, MainActivity.class));
            this.finish();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing disarms canJump, so a dismissal while in the background only re-arms it and the
        // switch happens on resume.
        this.canJump = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // True here means a dismissal arrived while paused and armed the flag, so resuming
        // completes the switch.
        if (this.canJump) {
            next();
        }
        // Arms canJump after the check, so a dismissal arriving while in the foreground switches
        // immediately.
        this.canJump = true;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events that reach this activity are consumed and never passed to
        // default handling, so they do not close the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
