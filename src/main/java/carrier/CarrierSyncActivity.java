/*
 * Base screen that guides the user through aggregating one carrier type and then checks the
 * result. onCreate inflates the shared layout, counts this type's carriers that are already
 * aggregated, and wires the refresh, back and alternative-route controls. Pressing refresh fetches
 * the carrier list from the server. When more carriers of this type come back than the recorded
 * baseline, the local list is updated and saved, and the screen marks itself synced so that
 * leaving returns RESULT_OK. Subclasses supply the carrier type, the display name and an optional
 * NFC-route activity, and can build numbered step rows and styled text with the span helpers.
 */
package carrier;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.binding.AggregateBinding;
import compat.ColorHelper;
import app.invoice.CarrierSingleton;
import app.widget.WeakDrawableSpan;
import money.com.invoicemanager.R;
import money.com.invoicemanager.bean.CarrierItem;
import money.com.invoicemanager.helper.AnalyticsHelper;
import money.com.invoicemanager.helper.CarrierHelper;
import money.com.invoicemanager.helper.DialogHelper;
import money.com.invoicemanager.model.CarrierListGetAsync;

public abstract class CarrierSyncActivity extends Activity {

    public List<CarrierItem> carrierItems;
    public CarrierListGetAsync syncTask;

    public AggregateBinding binding;
    public TextView anotherWayView;

    public List<CarrierItem> aggregatedCarriers;

    public boolean syncedSuccessfully;

    public void setTitles(String sourceName) {
        binding.titleText.setText("歸戶" + sourceName);
        binding.subtitleText.setText(sourceName + "歸戶流程");
    }

    public void setViewText(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * Styles only the characters from start (inclusive) to end (exclusive) as a link: underlined,
     * in the primary colour, and opening link with ACTION_VIEW when tapped. start and end must lie
     * within text or setSpan throws.
     */
    public void setLinkText(TextView textView, String text, int start, int end, final String link) {
        SpannableString ss = new SpannableString(text);

        UnderlineSpan underlineSpan = new UnderlineSpan();
        ss.setSpan(underlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ColorHelper.getColor(this, R.color.colorPrimary));
        ss.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                // If no installed app can handle the URI, the tap only prints the stack trace and
                // nothing opens.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        };
        ss.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        textView.setMovementMethod(LinkMovementMethod.getInstance());//注意 textView一定要设置  这句的意思使用了超链接点击生效的方法，不然不会起反应的
    }

    public void appendIconSpan(TextView textView, String text, int start) {
        SpannableString ss = new SpannableString(text);
        WeakDrawableSpan imageSpan = new WeakDrawableSpan(this, R.drawable.nav_icon_refresh_green);
        ss.setSpan(imageSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        textView.setLineSpacing(0, 1.1f);
    }

    public void setHelperIcon(TextView textView, String text, View.OnClickListener listener) {
        // Two spaces are appended. The first one, at index text.length(), carries both the icon
        // and the click target; for example, text of length 6 gets spans over [6,7). A null
        // listener makes the icon do nothing.
        SpannableString ss = new SpannableString(text + "  ");
        WeakDrawableSpan imageSpan = new WeakDrawableSpan(this, R.drawable.aggregate_helper);
        ss.setSpan(imageSpan, text.length(), text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }
        };
        ss.setSpan(clickableSpan, text.length(), text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        textView.setMovementMethod(LinkMovementMethod.getInstance());//注意 textView一定要设置  这句的意思使用了超链接点击生效的方法，不然不会起反应的
    }

    @Override
    public void onBackPressed() {
        // Without a successful sync the activity keeps its default result, RESULT_CANCELED unless
        // set elsewhere.
        if (syncedSuccessfully) {
            setResult(RESULT_OK);
        }

        super.onBackPressed();
    }

    /**
     * Inflates one numbered row per array slot into stepsLayout and writes each row's content
     * TextView back into the caller's array. The caller therefore passes an array sized to the
     * step count and fills in the texts afterwards. Numbers start at 1; the first row hides its
     * top connector and the last row hides its bottom connector.
     */
    public void addStepViews(TextView[] contentViews) {
        for (int i = 0; i < contentViews.length; i++) {
            View stepView = LayoutInflater.from(this).inflate(R.layout.cell_aggregate_step, null);
            binding.stepsLayout.addView(stepView);
            contentViews[i] = stepView.findViewById(R.id.tv_content);
            TextView stepText = stepView.findViewById(R.id.tv_step);
            stepText.setText(String.valueOf(i + 1));

            if (i == 0) {
                stepView.findViewById(R.id.stick_top).setVisibility(View.INVISIBLE);
            } else if (i == contentViews.length - 1) {
                stepView.findViewById(R.id.stick_bottom).setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AggregateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        aggregatedCarriers = new ArrayList<>();
        anotherWayView = findViewById(R.id.tv_another_way);

        // Counts carriers of this type already aggregated when the screen opens. Refresh success
        // is judged against this count, which is raised to the server count after each success.
        carrierItems = CarrierSingleton.getInstance().getCarrierItems();
        for (CarrierItem item : carrierItems) {
            if (item.getCarrierType().equals(getCarrierType3()) && item.isAggregated()) {
                aggregatedCarriers.add(item);
            }
        }

        // Barcode and verify code are read from CarrierSingleton at this point. This instance is
        // not executed in onCreate, and each refresh click builds a fresh task that reads them
        // again.
        syncTask = new CarrierListGetAsync(this,
                "3J0002",
                CarrierSingleton.getInstance().getBarcode(),
                CarrierSingleton.getInstance().getVerifyCode(),
                true);
        bindClickListeners();
        // The visibility check calls getNextActivityClass, so subclasses must be able to answer it
        // already during onCreate.
        updateAnotherWayVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name includes the carrier name and is logged on every resume, not only on
        // first display.
        AnalyticsHelper.logScreenView(this, "載具歸戶流程-" + getCarrierName());
    }

    public final void bindClickListeners() {
        binding.refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                syncTask = new CarrierListGetAsync(CarrierSyncActivity.this,
                        "3J0002",
                        CarrierSingleton.getInstance().getBarcode(),
                        CarrierSingleton.getInstance().getVerifyCode(),
                        true);
                syncTask.setListener(new CarrierListGetAsync.ResultListener() {
                    @Override
                    public void onResult(boolean success, List<? extends CarrierItem> result) {
                        // A failed request shows no dialog and leaves all state unchanged.
                        if (success) {
                            List<CarrierItem> targetItems = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                if (result.get(i).getCarrierType().equals(getCarrierType3())) {
                                    targetItems.add(result.get(i));
                                }
                            }
                            // Success means the server now lists more carriers of this type than
                            // the current baseline. For example, 1 local and 2 returned counts
                            // as success, while 1 and 1 shows the not-registered dialog.
                            if (targetItems.size() > aggregatedCarriers.size()) {
                                syncedSuccessfully = true;
                                AnalyticsHelper.logEvent(CarrierSyncActivity.this, "按下同步鈕載具歸戶成功-" + getCarrierName());

                                // Only the first non-aggregated entry of this type is dropped, and
                                // only the last matching server entry is appended, yet the
                                // baseline becomes the whole server subset. For example, baseline
                                // 1 and three returned items append one item but set the baseline
                                // to 3, so the next refresh needs a fourth item to count as
                                // success.
                                removeNonAggregatedCarrier();
                                carrierItems.add(targetItems.get(targetItems.size() - 1));
                                // carrierItems is the list obtained from CarrierSingleton in
                                // onCreate; it is saved only after the removal and the append.
                                CarrierHelper.saveCarrierList(CarrierSyncActivity.this, carrierItems);
                                aggregatedCarriers = targetItems;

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
                // on-screen back control.
                if (syncedSuccessfully) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });

        anotherWayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startNextActivity already calls finish, so this event is logged while the screen
                // is finishing.
                startNextActivity();
                AnalyticsHelper.logEvent(CarrierSyncActivity.this, "返回NFC歸戶程頁");
            }
        });
    }

    /**
     * Opens the subclass's alternative activity and finishes this one, so pressing back there does
     * not return here. It is reached only through anotherWayView, which stays clickable only while
     * it is visible.
     */
    public final void startNextActivity() {
        Intent intent = new Intent(this, getNextActivityClass());
        startActivity(intent);
        finish();
    }

    public final void removeNonAggregatedCarrier() {
        // The loop stops after the first match, so removing inside the index loop cannot skip an
        // element.
        for (int i = 0; i < carrierItems.size(); i++) {
            if (carrierItems.get(i).getCarrierType().equals(getCarrierType3()) && !carrierItems.get(i).isAggregated()) {
                carrierItems.remove(i);
                break;
            }
        }
    }

    public void showSyncSuccess(String mainName) {
        DialogHelper.showConfirmDialog(this, "同步成功！", "已是最新資料！您歸戶的" + mainName + "已成功導入載具管理頁面", "確定");
    }

    public void showNotRegistered(String mainName) {
        DialogHelper.showConfirmDialog(this, "提示訊息", "已是最新資料！您的" + mainName + "尚未歸戶，請按畫面步驟進行歸戶", "確定");
    }

    public final void updateAnotherWayVisibility() {
        // INVISIBLE rather than GONE keeps the control's space in the layout, and an invisible
        // view receives no clicks.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC) && getNextActivityClass() != null) {
            anotherWayView.setVisibility(View.VISIBLE);
        } else {
            anotherWayView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Type code compared with CarrierItem.getCarrierType to pick this screen's carriers, both from
     * the local list and from the server result.
     */
    public abstract String getCarrierType3();

    public abstract String getCarrierName();

    /**
     * May return null, which hides the alternative-route control.
     */
    public abstract Class<? extends CarrierManageActivity> getNextActivityClass();
}
