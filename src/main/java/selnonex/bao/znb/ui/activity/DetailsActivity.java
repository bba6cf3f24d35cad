/*
 * One-screen web viewer: the layout's WebView loads whatever URL the launching intent carries.
 */
package selnonex.bao.znb.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import selnonex.bao.znb.R;

/**
 * Shows the essay page whose URL comes as the "Href" extra.
 */
public class DetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        WebView webView = findViewById(R.id.details_web);
        // With a plain WebViewClient set, links followed in the page load inside this WebView
        // instead of opening another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("Href"));
    }
}
