/*
 * Shows a caller-supplied web page in a WebView. onCreate binds the views and hands the intent's
 * URL to loadPage, which sets up the WebView, appends client query parameters and an optional
 * access token, then loads the page. The system back key first walks the WebView history, while
 * the on-screen back label closes at once; both paths finish with RESULT_OK.
 */
package money.com.invoicemanager.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.invoice.CarrierSingleton;
import money.com.invoicemanager.R;
import money.com.invoicemanager.helper.MemberHelper;
import money.com.invoicemanager.utils.AppUtils;

public class EinvRegisterActivity extends Activity {
    public WebView webView;
    public TextView tvTitle;
    public TextView tvBack;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_einv_register);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        webView = (WebView)findViewById(R.id.webview);
        tvBack = (TextView) findViewById(R.id.tv_back);
        // The launching intent must carry a "url" string extra; it is the base address before
        // query parameters are added.
        String url = this.getIntent().getExtras().getString("url");
        loadPage(url);
        this.tvBack.setOnClickListener(this::onBackClick);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * The system back key pops one WebView history entry at a time and only closes the screen,
     * with RESULT_OK, once there is nothing left to go back to.
     */
    public final void handleBack() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Unlike handleBack, this ignores WebView history, so the on-screen back label leaves from any
     * page depth.
     */
    public final void finishWithResult() {
        setResult(RESULT_OK);
        EinvRegisterActivity.this.finish();
    }

    private void onBackClick(View v) {
        finishWithResult();
    }

    public void loadPage(String url) {
        this.webView.setWebViewClient(new RegisterWebViewClient());
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.getSettings().setSupportMultipleWindows(true);

        int sdkVersion = Build.VERSION.SDK_INT;

        this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // With no network the WebView is hidden, but the load below still runs.
        if(AppUtils.isNetworkAvailable(this))
            this.webView.setVisibility(View.VISIBLE);
        else
            this.webView.setVisibility(View.INVISIBLE);
        // The parameters start with "?", so the base URL is expected to have no query of its own;
        // on API 30 this appends ?agent=ebarcode&os=Android/30.
        url += "?agent=ebarcode&os=Android/" + sdkVersion;

        // The token from CarrierSingleton is added only when a phone is bound, giving
        // &access_token=<token> after the os parameter.
        if (MemberHelper.isPhoneBound(this)) {
            String token = CarrierSingleton.getInstance().getToken();
            url += "&access_token=" + token;
        }

        this.webView.loadUrl(url);
    }

    public class RegisterWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }
    }
}
