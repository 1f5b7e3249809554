/*
 * Shows a deprecated help page for the mobile barcode carrier, built from a view binding. It
 * combines static HTML-styled text, an embedded FAQ WebView, a link that opens an external contact
 * page in the browser, and index buttons. The index buttons scroll a ScrollView to one of four
 * sections. To find a section's position, scrollToView sums top offsets up the view tree in
 * accumulateOffset.
 */
package money.com.invoicemanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;

import app.binding.EinvoiceDescLayoutBinding;

import compat.ColorHelper;

import kotlin.collections.CollectionsKt;

import money.com.invoicemanager.R;
import money.com.invoicemanager.helper.AnalyticsHelper;

@Deprecated
public class EInvoiceDescViewController extends Activity {

    public EinvoiceDescLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = EinvoiceDescLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);

        setupWebView();
        // Html.fromHtml turns the font tags into colored spans, so the highlighted phrases appear
        // in red inside the plain text.
        binding.textPay.setText(Html.fromHtml("目前行動載具可整合的付款工具有：<font color='#F00000'>信用卡、金融卡、iCash、悠遊卡、一卡通、台灣智慧卡</font>…等，可說是應有盡有！"));
        binding.textQa1.setText(Html.fromHtml("由於發票紀錄是從財政部獲得，因此要先等商家將發票上傳至財政部，手機載具 才可接收到完整的消費資訊。財政部規定店家上傳紀錄的時間是 48  小時內，因此<font color='#F00000'>記錄最慢 48 小時後就可以匯入 手機載具</font>。所以如果按下同步卻還沒看到發票紀錄，不需要太擔心～"));
        binding.tvGoWebsite.setTextColor(ColorHelper.getColor(this, R.color.colorBlueLink));
        // Adds the underline flag to the link's existing paint flags with OR, keeping any flags
        // already set.
        binding.tvGoWebsite.setPaintFlags(binding.tvGoWebsite.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        AnalyticsHelper.logScreenView(this, "手機條碼說明頁面");

        setupListeners();
    }

    private void onContactClicked(View v) {
        // Hands the contact page to any app that can view the URL, rather than loading it in the
        // embedded WebView.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.einvoice.nat.gov.tw/home/Contact"));
        startActivity(browserIntent);
    }

    /**
     * Only the vertical sum is used. The scroll always goes to x = 0 and to the section's y
     * relative to the ScrollView.
     */
    public final void scrollToView(ScrollView scrollView, View view) {
        Point childOffset = new Point();
        accumulateOffset(scrollView, view.getParent(), view, childOffset);
        scrollView.smoothScrollTo(0, childOffset.y);
    }

    /**
     * 取得view相對於最外層的位置(ex:當前頁面最上方)
     *
     * @param parent The ancestor view group at which the calculation stops.
     * @param view   The direct parent of `child`.
     * @param child  The view whose position is added to `offset`.
     * @param offset Accumulates the offset of `child` relative to `parent`.
     */
    public final void accumulateOffset(ViewGroup parent, ViewParent view, View child, Point offset) {
        // Each step adds child's left and top within its direct parent, then moves up one level.
        // For a group at top 40 inside a layout at top 300 inside the ScrollView, y ends at 340.
        // The view must sit under parent, and every ancestor up to it must be a ViewGroup, or the
        // cast fails.
        ViewGroup p = (ViewGroup) view;
        offset.x += child.getLeft();
        offset.y += child.getTop();

        if (p.equals(parent)) {
            return;
        }

        accumulateOffset(parent, p.getParent(), p, offset);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void setupListeners() {
        binding.tvGoWebsite.setOnClickListener(this::onContactClicked);
        // Five views share one dispatcher that switches on the view ID, so a view whose ID has no
        // matching case does nothing when clicked.
        CollectionsKt
                .listOf(binding.backText, binding.btnIndex1, binding.btnIndex2, binding.btnIndex3, binding.btnIndex4)
                .forEach(view -> view.setOnClickListener(this::onViewClicked));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Of all the cases, only this one finishes the screen; the index cases just scroll.
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_index1:
                scrollToView(binding.scrollview, binding.group1);
                break;
            case R.id.btn_index2:
                scrollToView(binding.scrollview, binding.group2);
                break;
            case R.id.btn_index3:
                scrollToView(binding.scrollview, binding.group3);
                break;
            case R.id.btn_index4:
                scrollToView(binding.scrollview, binding.groupQA);
                break;
        }
    }

    public void setupWebView() {
        binding.webview.setWebViewClient(new InAppWebViewClient());
        binding.webview.setWebChromeClient(new WebChromeClient());
        binding.webview.getSettings().setBuiltInZoomControls(true);
        binding.webview.getSettings().setDisplayZoomControls(false);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webview.getSettings().setDomStorageEnabled(true);
        // Caching is off, so the FAQ page is fetched again each time the screen opens.
        binding.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webview.getSettings().setSupportMultipleWindows(false);
        binding.webview.getSettings().setMediaPlaybackRequiresUserGesture(false);

        String url = "https://www.vendor.example/faqs/faq?agent=ebarcode";
        binding.webview.loadUrl(url);
    }

    public class InAppWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Loading every requested URL itself and returning true keeps link navigation inside
            // this WebView instead of handing it to a browser.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }
    }
}
