/*
 * Shows a web page inside a full-height bottom sheet with back, forward, close and more buttons
 * and a URL label. onCreateView inflates the layout. bindViews then fills the view fields,
 * configures the WebView and loads url, and only after that does setupClickListeners wire the
 * buttons, because it reads those fields. onStart stretches the sheet container and posts
 * setupBottomSheet, which stores the sheet behavior that sheetCallback needs. WebPageClient
 * refreshes the label and arrow icons after each page and decides which links leave the WebView
 * for other apps.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import reporting.ErrorReporter;

import money.com.invoicemanager.R;

/**
 * This is a bottom sheet holding an in-app browser. url is set by the one-argument constructor,
 * which also keeps it in the arguments for a recreated sheet, and is loaded in bindViews.
 */
public class InnerWebFragment extends BottomSheetDialogFragment {

    public ImageView closeButton;
    public ImageView backButton;
    public ImageView forwardButton;
    public ImageView moreButton;
    public TextView urlText;
    public WebView webView;
    public View closeTabView;
    public RelativeLayout rootLayout;
    public String url;
    public BottomSheetBehavior<View> bottomSheetBehavior;

    public InnerWebFragment() {}

    public InnerWebFragment(String url) {
        this.url = url;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View view, float v) {

        }

        @Override
        public void onStateChanged(View view, int i) {
            // Because setupBottomSheet sets the peek height to the display height, the collapsed
            // state here is the full-height position.
            if (i == BottomSheetBehavior.STATE_DRAGGING) {
                // collapse the sheet as soon as the user starts dragging it
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View v = inflater.inflate(R.layout.fragment_inner_web, container, false);
        bindViews(v);
        setupClickListeners();
        return v;
    }

    public final void setupClickListeners() {
        closeButton.setOnClickListener(v -> onCloseClick(v));
        backButton.setOnClickListener(v -> onBackClick(v));
        forwardButton.setOnClickListener(v -> onForwardClick(v));
        moreButton.setOnClickListener(v -> onMoreClick(v));
        closeTabView.setOnClickListener(v -> onCloseTabClick(v));
        rootLayout.setOnClickListener(v -> onRootClick(v));
    }

    /**
     * The close button, the close-tab view and the root layout all run the same dismiss() call.
     */
    private void onCloseClick(View view) {
        dismiss();
    }
    private void onBackClick(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }
    private void onForwardClick(View view) {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }
    public static void onMoreClick(View view) {

    }
    private void onCloseTabClick(View view) {
        dismiss();
    }
    private void onRootClick(View view) {
        dismiss();
    }

    public class WebPageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            urlText.setText(url);
            // Both arrows use the left-pointing icon, in black when that direction is possible;
            // the forward one is turned 180 degrees so that it points right.
            backButton.setImageResource(view.canGoBack() ? R.drawable.icon_web_left_black : R.drawable.icon_web_left);
            forwardButton.setImageResource(view.canGoForward() ? R.drawable.icon_web_left_black : R.drawable.icon_web_left);
            forwardButton.setRotation(180);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets the WebView load the URL itself; returning true means the link
            // was handed to another app and the WebView stays on its page.
            Uri uri = request.getUrl();
            if (uri == null) {
                return false;
            }

            String scheme = uri.getScheme();
            if (scheme == null) {
                return false;
            }
            if (!(scheme.equals("http") || scheme.equals("https"))) {
                try {
                    Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                    // only let web content reach activities that accept browsable intents
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and the selector means the intent resolves only by
                    // its action, data and categories, so the page cannot name a specific app
                    // component as the target.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    // fall through to the "_t" check below
                }
            }

            // getQueryParameter below throws on opaque URIs (tel:, mailto:), so only hierarchical
            // ones get past here.
            if (!uri.isHierarchical()) {
                return false;
            }

            // A hierarchical link whose query has _t set to _top opens in an outside viewer
            // through ACTION_VIEW; any other value, or no such parameter, keeps it in the WebView.
            String targetThis = uri.getQueryParameter("_t");
            boolean isTargetThis = targetThis != null && targetThis.equals("_top");
            if (!isTargetThis) {
                return false;
            }

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                // If starting the activity throws, for example when no app handles the URI,
                // loading falls back to the WebView.
                return false;
            }
        }
    }

    public final void bindViews(View v) {
        closeButton = v.findViewById(R.id.iv_close);
        backButton = v.findViewById(R.id.iv_back);
        forwardButton = v.findViewById(R.id.iv_next);
        moreButton = v.findViewById(R.id.iv_more);
        urlText = v.findViewById(R.id.tv_url);
        webView = v.findViewById(R.id.webview);
        closeTabView = v.findViewById(R.id.v_close_tab);
        rootLayout = v.findViewById(R.id.rl_root);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebPageClient());
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        // url is null when the framework recreated the fragment through the empty constructor, so
        // it is read back from the arguments saved by the one-argument constructor.
        if (url == null && getArguments() != null) {
            url = getArguments().getString("url");
        }
        webView.loadUrl(url);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // design_bottom_sheet is the Material dialog's sheet container; setting its height to
            // MATCH_PARENT lets the sheet fill the screen instead of sizing to its content.
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        View view = getView();
        // Posting delays setup until the view is attached and laid out, when its parent carries
        // the CoordinatorLayout params that hold the behavior.
        view.post(() -> setupBottomSheet(view));
    }

    private void setupBottomSheet(View view) {
        try {
            // 获取root的coordinator view 的背景， 将background设为透明
            View parent = (View) view.getParent();
            // This cast chain throws if the parent has no CoordinatorLayout params or no
            // BottomSheetBehavior; the catch below then logs the error and the remaining steps are
            // skipped.
            bottomSheetBehavior = (BottomSheetBehavior<View>) ((CoordinatorLayout.LayoutParams) parent.getLayoutParams()).getBehavior();
            bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
            // 此处对手机的分辨率进行动态适配
            int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            // A peek height equal to the display height makes the collapsed state show the whole
            // sheet.
            bottomSheetBehavior.setPeekHeight(height);
            parent.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            // Failures are printed and also sent to ErrorReporter, so the sheet still opens
            // without the custom behavior.
            e.printStackTrace();
            ErrorReporter.getInstance().log(e.toString());
        }
    }
}
