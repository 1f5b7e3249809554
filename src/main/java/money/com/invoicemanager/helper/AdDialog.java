/*
 * Shows a one-off promotional image dialog. Its image, link, title and icon come from stored
 * preferences, and the setters can override them. shouldShow() checks for network, an already
 * visible dialog and a non-zero image, then hashes the four values into adKey and looks up a
 * per-key flag in the "advertise" preferences. show() builds the dialog and sets that flag once
 * the dialog is displayed, so the same ad is not offered again. Call shouldShow() before show(),
 * because adKey is only computed there. Tapping the image can open the link in an in-app web
 * fragment, or start a bank-binding screen or a carrier picker after a short delay.
 */
package money.com.invoicemanager.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.ui.InnerWebFragment;

import reporting.ErrorReporter;

import money.com.invoicemanager.R;
import money.com.invoicemanager.feature.bindbank.BindBankActivity;
import money.com.invoicemanager.feature.main.MainActivity;
import money.com.invoicemanager.fragment.CarrierPickerBottomSheetFragment;
import money.com.invoicemanager.utils.AppUtils;

public class AdDialog {
    public Dialog dialog;
    public Context context;
    public String url;  // 可能會是空字串或無法使用
    public int imageRes;
    public String title;
    public String icon;
    /**
     * Hash of url + icon + title + imageRes, set by shouldShow(). show() records the seen flag
     * under "advertise_" + this value, so it stays 0 until shouldShow() has run.
     */
    public int adKey;

    public AdDialog(Context context) {
        this.context = context;
        icon = AppUtils.getStringPref(context, "event_modal_icon", "");
        url = AppUtils.getStringPref(context, "event_modal_url", "");
        title = AppUtils.getStringPref(context, "event_modal_title", "");
        imageRes = AppUtils.getIntPref(context, "event_modal_img", 0);
    }

    public boolean shouldShow() {
        if (!AppUtils.isNetworkAvailable(context)) {
            return false;
        }
        if (dialog != null && dialog.isShowing()) {
            return false;
        }
        if (imageRes == 0) {
            return false;
        }
        // A change to any of the four values gives a new key, so an edited ad counts as unseen.
        // Example: url "u", icon "i", title "t" and imageRes 5 give "uit5", and the flag key
        // becomes "advertise_" plus "uit5".hashCode().
        String toCheck = url + icon + title + String.valueOf(imageRes);
        if (toCheck.isEmpty()) {
            return false;
        }

        adKey = toCheck.hashCode();
        // If the read fails, getAdvertiseFlag returns true, so the ad is treated as already seen
        // and not shown.
        Boolean flag = getAdvertiseFlag(context, "advertise_" + adKey, false);
        return !flag;
    }

    public void setImageRes(int image) {
        this.imageRes = image;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public void show() {
        // A new Dialog is built on every call, replacing the reference that shouldShow() and
        // dismissDialog() check.
        dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar) {


            @Override
            public void dismiss() {
                // Dismissal only happens while the context is a live Activity; otherwise the call
                // does nothing.
                if (context instanceof Activity && !AppUtils.isActivityDead((Activity) context)) {
                    super.dismiss();
                }
            }
        };
        dialog.setContentView(R.layout.dialog_advertisement);
        dialog.getWindow().getAttributes().windowAnimations = R.style.AnimationDialogPopUp;
        // Neither a back press nor an outside tap closes the dialog; only the close icon or an
        // image action does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.7f;        // 設定灰暗程度

        ImageView iv_advertisement = (ImageView) dialog.findViewById(R.id.roundedImageView);
        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
        iv_advertisement.setImageResource(imageRes);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper.logEvent(getContext(AdDialog.this), "關閉宣傳圖");
                dismissDialog();
            }
        });

        iv_advertisement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isRateLimited1000A()) { // 幫忙按一次就好
                    return;
                }
                AnalyticsHelper.logEvent(getContext(AdDialog.this), "點擊宣傳圖");
                // The web view only opens from a FragmentActivity with a non-empty url. The checks
                // below are separate ifs, so the same tap can also start the bank or picker action
                // for those images.
                if (getContext(AdDialog.this) instanceof FragmentActivity) {

                    if (!getUrl(AdDialog.this).isEmpty()) {
                        InnerWebFragment evm = new InnerWebFragment(getUrl(AdDialog.this));
                        evm.show(((FragmentActivity) getContext(AdDialog.this)).getSupportFragmentManager(), null);
                        dismissDialog();

                    }
                }

                // dismissDialog() checks isShowing(), so calling it again after the web branch
                // already closed the dialog does nothing.
                if (getImageRes(AdDialog.this) == R.drawable.claim_prize_ad6) {

                    dismissDialog();
                    openBindBank();
                }

                if (getImageRes(AdDialog.this) == R.drawable.overseas_ad) {

                    dismissDialog();
                    openPicker();
                    // Records that the overseas ad was acted on under "isOverseaShown", a key
                    // separate from the advertise flag.
                    AppUtils.saveBoolean(getContext(AdDialog.this),"isOverseaShown",true);
                }
            }
        });

        if (context != null) {
            // The dialog is shown and the seen flag saved only for a live Activity. For any other
            // context nothing is displayed, and shouldShow() still returns true next time.
            if (context instanceof Activity && !AppUtils.isActivityDead((Activity) context)) {
                dialog.show();
                saveAdvertiseFlag(context, "advertise_" + adKey, true);
                AnalyticsHelper.logEvent(context, "跳出宣傳圖");
            }
        }
    }

    public static Context getContext(AdDialog adDialog) {
        return adDialog.context;
    }

    public static void saveAdvertiseFlag(Context context, String key, Boolean flag) {
        if (context == null) {
            return;
        }
        SharedPreferences settings = context.getSharedPreferences("advertise", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, flag);
        editor.commit();
    }

    /**
     * Returns defaultValue for a missing key. Any exception, such as one from a null context, is
     * reported and yields true.
     */
    public static Boolean getAdvertiseFlag(Context context, String key, boolean defaultValue) {
        try {
            SharedPreferences settings = context.getSharedPreferences("advertise", Context.MODE_PRIVATE);
            return settings.getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().report(e.toString());
            return true;
        }
    }

    public void dismissDialog() {
        // cancel() runs first so any cancel listener fires; the isShowing() check makes a repeated
        // call do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog.dismiss();
        }
    }


    public static String getUrl(AdDialog adDialog) {
        return adDialog.url;
    }

    public static int getImageRes(AdDialog adDialog) {
        return adDialog.imageRes;
    }

    public void openPicker() {
        schedulePicker();
    }

    public void openBindBank() {
        try {
            Intent intent = BindBankActivity.Companion.createIntent(context);
            // new Handler() posts to the calling thread's Looper. The activity starts 1000 ms
            // later, after dismissDialog() has already run.
            new Handler().postDelayed(() -> startIntent(intent), 1000);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ErrorReporter.getInstance().report(e.toString());
        }
    }

    private void startIntent(Intent intent) {
        context.startActivity(intent);
    }

    public void schedulePicker() {
        // The picker appears 200 ms later, on the calling thread's Looper.
        new Handler().postDelayed(() -> showPicker(), 200);
    }

    private void showPicker() {
        // Only a MainActivity context gets the picker; any other context makes this a no-op.
        if(context instanceof MainActivity){
            CarrierPickerBottomSheetFragment dialogFragment = new CarrierPickerBottomSheetFragment();
            dialogFragment.show(((MainActivity) context).getSupportFragmentManager(), "IntervalPickerBottomSheetDialogFragment");
        }

    }


}
