/*
 * Base screen that shows a carrier's aggregation tutorial in a WebView and lets the user confirm
 * the result with a refresh button. onCreate records this type's carriers that are already
 * aggregated as a baseline, loads the tutorial URL and installs a chrome client. Popup windows the
 * page opens go into one child WebView layered in webLayout, and back presses walk that popup's
 * history before closing it. A successful refresh merges the server list into the local list
 * through CarrierListMerger, saves it, and marks the screen synced so leaving returns RESULT_OK.
 */
package carrier;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.binding.AggregateWebBinding;
import app.invoice.CarrierSingleton;
import kotlin.collections.CollectionsKt;
import money.com.invoicemanager.bean.CarrierItem;
import money.com.invoicemanager.feature.carrier.domain.CarrierListMerger;
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial;
import money.com.invoicemanager.helper.AnalyticsHelper;
import money.com.invoicemanager.helper.CarrierHelper;
import money.com.invoicemanager.helper.DialogHelper;
import money.com.invoicemanager.helper.WebTutorialHelper;
import money.com.invoicemanager.model.CarrierListGetAsync;
import money.com.invoicemanager.utils.AgentUrlUtils;

public abstract class CarrierTutorialActivity extends AppCompatActivity {

    public List<CarrierItem> allCarriers;
    public CarrierListGetAsync syncTask;

    public AggregateWebBinding binding;
    public boolean syncedSuccessfully;

    public List<CarrierItem> aggregatedCarriers;

    public WebView webView;

    public abstract String getCarrierName();

    public abstract String getCarrierType2();

    public abstract String getTutorialUrl();

    /**
     * The subclass URL is passed through AgentUrlUtils.addAgentOsToString before it is loaded.
     */
    public final String getFormattedTutorialUrl() {
        return AgentUrlUtils.addAgentOsToString(getTutorialUrl());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AggregateWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        aggregatedCarriers = new ArrayList<>();

        // Baseline count for the refresh check: a later refresh succeeds only when the server
        // returns more carriers of this type than this list holds.
        allCarriers = CarrierSingleton.getInstance().getCarrierItems();
        for (CarrierItem carrierItem : allCarriers) {
            if (carrierItem.getCarrierType().equals(getCarrierType2()) && carrierItem.isAggregated()) {
                aggregatedCarriers.add(carrierItem);
            }
        }

        // This task is not executed here; each refresh click replaces it with a new task that
        // reads the singleton's barcode and verify code again.
        syncTask = new CarrierListGetAsync(this,
                "3J0002",
                CarrierSingleton.getInstance().getBarcode(),
                CarrierSingleton.getInstance().getVerifyCode(),
                true);
        bindClickListeners();

        WebTutorialHelper.getInstance().loadUrl(binding.webView, getFormattedTutorialUrl());

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {

                // The field holds only the latest popup; a second request replaces the earlier one.
                if (webView != null) {
                    binding.webLayout.removeView(webView);
                    webView.destroy();
                }
                // The popup is a fresh WebView with JavaScript enabled and able to open further
                // windows, so nested popups come back through this same callback.
                webView = new WebView(CarrierTutorialActivity.this);
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setSupportMultipleWindows(true);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                webView.setLayoutParams(layoutParams);
                binding.webLayout.addView(webView);
                // Raises webLayout above its siblings so the full-size popup covers the main
                // tutorial view.
                binding.webLayout.bringToFront();

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        Uri uri = request.getUrl();

                        new StringBuilder().append("uri ").append(uri.toString());

                        // Schemes not containing "http" (https passes too) are handed to the
                        // system. If no app accepts the URI, returning false lets the WebView try
                        // to load it itself.
                        if (!uri.getScheme().contains("http")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                return false;
                            }
                            return true;
                        }
                        // http and https links go through the default handling and load inside the
                        // popup.
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                });
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window) {
                        binding.webLayout.removeView(window);
                        window.destroy();
                        // The field is cleared only when the closing window is the current popup,
                        // so closing an already replaced window leaves the newer popup in place.
                        if (webView == window) {
                            webView = null;
                        }
                    }
                });

                // Hands the new WebView to the page that asked for a window; sendToTarget
                // completes the request, and returning true tells the WebView that a window was
                // created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(webView);
                resultMsg.sendToTarget();
                return true;
            }

        });
    }

    @Override
    public void onBackPressed() {
        // The result is set before the popup check, so a later finish still reports the sync even
        // when this press only navigates the popup.
        if (syncedSuccessfully) {
            setResult(RESULT_OK);
        }

        // Back first goes back in popup history, then closes the popup. Only when no popup is open
        // does the activity itself handle the press.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                binding.webLayout.removeView(webView);
                webView.destroy();
                webView = null;
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.logScreenView(this, "載具歸戶流程-" + getCarrierName());
    }

    public final void bindClickListeners() {
        binding.refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                syncTask = new CarrierListGetAsync(CarrierTutorialActivity.this,
                        "3J0002",
                        CarrierSingleton.getInstance().getBarcode(),
                        CarrierSingleton.getInstance().getVerifyCode(),
                        true);
                syncTask.setListener(new CarrierListGetAsync.ResultListener() {
                    @Override
                    public void onResult(boolean success, List<? extends CarrierItem> result) {
                        // A failed request shows no dialog and changes nothing.
                        if (success) {
                            List<CarrierItem> targetItems = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                if (result.get(i).getCarrierType().equals(getCarrierType2())) {
                                    targetItems.add(result.get(i));
                                }
                            }

                            if (targetItems.size() > aggregatedCarriers.size()) {
                                syncedSuccessfully = true;
                                AnalyticsHelper.logEvent(CarrierTutorialActivity.this, "按下同步鈕載具歸戶成功-" + getCarrierName());

                                CarrierWebTutorial tutorial = CarrierWebTutorial.fromCardType(getCarrierType2());
                                // Merges the full server result, not only this type's entries,
                                // into the local list, using the tutorial resolved from the
                                // carrier type.
                                List<CarrierItem> mergedCarrierList = CarrierListMerger.mergeCarrierItems(
                                        CarrierTutorialActivity.this,
                                        allCarriers,
                                        result,
                                        true,
                                        tutorial
                                );
                                CarrierHelper.saveCarrierList(CarrierTutorialActivity.this, mergedCarrierList);
                                // The merged list is saved, then kept as a mutable copy so that
                                // later merges work from the updated list.
                                allCarriers = CollectionsKt.toMutableList(mergedCarrierList);

                                showSyncSuccess(getCarrierName());
                            } else {
                                showNotRegistered(getCarrierName());
                            }
                        }
                    }
                });
                syncTask.execute();
            }
        });

        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the same result rule as onBackPressed when the user leaves through the
                // back control.
                if (syncedSuccessfully) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }

    public void showSyncSuccess(String mainName) {
        DialogHelper.showConfirmDialog(this, "同步成功！", "已是最新資料！您歸戶的" + mainName + "已成功導入載具管理頁面", "確定");
    }

    public void showNotRegistered(String mainName) {
        DialogHelper.showConfirmDialog(this, "提示訊息", "已是最新資料！您的" + mainName + "尚未歸戶，請按畫面步驟進行歸戶", "確定");
    }
}
