package money.com.invoicemanager.helper;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads a carrier tutorial page into the tutorial screen's WebView. Scripts and window requests are
 * on, since the tutorial pages open their carrier sites in new windows (the screen supplies them
 * through its WebChromeClient).
 */
public final class WebTutorialHelper {

    private static final WebTutorialHelper INSTANCE = new WebTutorialHelper();

    private WebTutorialHelper() {
    }

    public static WebTutorialHelper getInstance() {
        return INSTANCE;
    }

    public void loadUrl(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        // Links stay inside this WebView instead of going to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
