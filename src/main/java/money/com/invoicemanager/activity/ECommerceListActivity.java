/*
 * Opens a help article in an embedded WebView inside a toolbar screen, with a back button that
 * closes the screen and a screen-view analytics event on each resume. The WebView is shown only
 * when the device has network, but the page is loaded either way.
 */
package money.com.invoicemanager.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import money.com.invoicemanager.R;
import money.com.invoicemanager.helper.AnalyticsHelper;
import money.com.invoicemanager.utils.AgentUrlUtils;
import money.com.invoicemanager.utils.AppUtils;

public class ECommerceListActivity extends AppCompatActivity{

    public RelativeLayout toolbar;
    public ImageView backButton;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ecommerce_list);

        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.webview_ceommerce_list);
        backButton = findViewById(R.id.iv_back);

        setupWebView();

        backButton.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View v) {
        finish();
    }

    public void setupWebView() {
        // A plain WebChromeClient is set; no WebViewClient is set here.
        webView.setWebChromeClient(new WebChromeClient());
        // Pinch zoom is enabled while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // The network is checked once at setup; connectivity changes later do not update the
        // visibility.
        webView.setVisibility(AppUtils.isNetworkConnected(this) ? View.VISIBLE : View.INVISIBLE);

        // The article URL passes through AgentUrlUtils.addAgentOsToString before loading.
        String url = AgentUrlUtils.addAgentOsToString("https://www.app-help.example/faq/article?id=273");
        webView.loadUrl(url);

        // These settings are applied after loadUrl has been called.
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsHelper.logScreenView(this,"跨境電商清單頁面");
    }
}
