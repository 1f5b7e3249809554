/*
 * Builds and shows the app's dialogs and routes button taps to caller callbacks. Each show method
 * builds a dialog in one of two ways: an AlertDialog from a builder, or a Dialog from a layout,
 * often through createDialog. It then fills the views and wires each click to one of the static
 * handler methods above it. Those handlers turn a tap into a BooleanCallback result or an
 * IntCallback option number, sometimes logging an analytics event first, and then close the
 * dialog. No state is shared between calls: each dialog keeps its own callback inside its click
 * lambdas, and it is usually shown only when the hosting Activity is still usable.
 */
package money.com.invoicemanager.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import javax.crypto.spec.DHGenParameterSpec;

import kotlin.Unit;

import reporting.ErrorReporter;

import money.com.invoicemanager.MyApplication;
import money.com.invoicemanager.R;
import money.com.invoicemanager.bean.Item;
import money.com.invoicemanager.core.model.membercard.MemberCard;
import money.com.invoicemanager.model.InvoiceMapperKt;
import money.com.invoicemanager.utils.AppUtils;
import money.com.invoicemanager.utils.BarcodeUtils;
import money.com.invoicemanager.utils.DateUtils;

import kotlin.jvm.functions.Function0;

import compat.ColorHelper;

public class DialogHelper {
    public static final String CLASS_NAME = DHGenParameterSpec.class.getCanonicalName();

    /**
     * Receives a dialog's two-way outcome. Which button maps to true differs per dialog, so check
     * the show method's wiring. For example, showTwoButtonDialog reports true for its positive
     * button, and showTaxPeriodDialog reports false for its negative one.
     */
    public interface BooleanCallback {
        void onResult(boolean result);
    }

    /**
     * Receives a 1-based option number: 1 to 3 from showThreeOptionDialog, and 1 or 2 from
     * showTwoOptionDialog.
     */
    public interface IntCallback {
        void onSelect(int choice);
    }

    /**
     * Positive button of showTaxConnectionError: reports true, then cancels the dialog.
     */
    public static void onConfirmClick(BooleanCallback callback, DialogInterface dlg, int which) {
        callback.onResult(true);
        dlg.cancel();
    }

    /**
     * Negative button of showTaxConnectionError: reports false, then cancels the dialog.
     */
    public static void onCancelClick(BooleanCallback callback, DialogInterface dlg, int which) {
        callback.onResult(false);
        dlg.cancel();
    }

    /**
     * Maps the logout dialog's choice. Choice 1 logs a direct logout. Choice 2 logs a delete and
     * clears local data through the application model before the callback runs. Choice 3, the
     * cancel slot, logs nothing. Every choice, including 3, is still forwarded, so the caller
     * decides what 3 means.
     */
    public static void handleLogoutChoice(IntCallback callback, int which) {
        if (which == 2) {
            AnalysisLogHelper.INSTANCE.logEventWithParam("setting_logout", "button", "delete");
            MyApplication.Companion.getApplication().getModel().clearLocalData();
        } else if (which == 1) {
            AnalysisLogHelper.INSTANCE.logEventWithParam("setting_logout", "button", "directly");
        }
        callback.onSelect(which);
    }

    /**
     * Revise button of the phone-check dialog: logs, then reports true. The AlertDialog closes
     * itself after a button click, so no cancel call is needed here.
     */
    public static void onReviseVerificationClick(BooleanCallback callback, DialogInterface dlg, int which) {
        AnalysisLogHelper.INSTANCE.logEvent("apply_verification_message_notreceived_revise");
        callback.onResult(true);
    }

    /**
     * Resend button of the phone-check dialog: logs, then reports false; closing is again left to
     * the AlertDialog.
     */
    public static void onResendVerificationClick(BooleanCallback callback, DialogInterface dlg, int which) {
        AnalysisLogHelper.INSTANCE.logEvent("apply_verification_message_notreceived_resend");
        callback.onResult(false);
    }

    /**
     * Runs only when the phone-check dialog is cancelled, for example by the back key. It logs but
     * never calls the callback, so the caller gets no result on cancel.
     */
    public static void onVerificationCancelClick(DialogInterface dlg) {
        AnalysisLogHelper.INSTANCE.logEvent("apply_verification_message_notreceived_cancel");
    }

    /**
     * Confirm tap of the custom confirm dialog. The null and isShowing guard turns a second tap
     * after dismissal into a no-op. The dialog is dismissed before the optional callback runs; the
     * callback may be null when no follow-up action is wanted.
     */
    public static void dismissAndInvoke(Dialog dialog, Function0<Unit> callback, View v) {
        if (dialog == null || !dialog.isShowing()) return;
        dialog.dismiss();
        if (callback != null) callback.invoke();
    }

    /**
     * Confirm tap of the email-used dialog. It does nothing while AppUtils.isRateLimited1000A
     * reports true. Otherwise it reports true and closes the dialog if it is still showing.
     */
    public static void confirmAndDismiss(BooleanCallback callback, Dialog dialog, View v) {
        if (AppUtils.isRateLimited1000A()) {
            return;
        }

        callback.onResult(true);
        if (dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    /**
     * Re-enter tap of the email-used dialog. Under the same rate-limit check, it logs the reapply
     * event, reports false, then closes the dialog if it is still showing.
     */
    public static void reapplyAndDismiss(BooleanCallback callback, Dialog dialog, View v) {
        if (AppUtils.isRateLimited1000A()) {
            return;
        }

        AnalysisLogHelper.INSTANCE.logEvent("system_reminder_reapply");
        callback.onResult(false);
        if (dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    /**
     * Opens this app's page through a market: URI, then cancels the dialog. startActivity throws
     * ActivityNotFoundException if no installed app handles that scheme.
     */
    public static void openMarketPage(Activity activity, DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=money.com.invoicemanager")));
        dialog.cancel();
    }

    /**
     * Reached through runOnUiThread in showNewVersionNotice, so the dialog is shown on the main
     * thread.
     */
    public static void showAlert(AlertDialog alertDialog) {
        alertDialog.show();
    }

    /**
     * Close-icon tap of the member-card dialog: reports false and closes the dialog. The guard
     * ignores taps once the dialog is gone.
     */
    public static void declineAndDismiss(Dialog dialog, BooleanCallback callback, View v) {
        if (dialog == null || !dialog.isShowing()) return;
        callback.onResult(false);
        dialog.dismiss();
        dialog.cancel();
    }

    /**
     * OK-button tap of the member-card dialog: reports true and closes the dialog, with the same
     * guard.
     */
    public static void acceptAndDismiss(Dialog dialog, BooleanCallback callback, View v) {
        if (dialog == null || !dialog.isShowing()) return;
        callback.onResult(true);
        dialog.dismiss();
        dialog.cancel();
    }

    /**
     * OK tap of showOneOptionDialog. It reports true even when the activity is dead, but it
     * dismisses only while the activity is alive.
     */
    public static void acceptAndDismissIfAlive(Dialog dialog, BooleanCallback callback, Activity activity, View v) {
        if (!dialog.isShowing()) return;
        callback.onResult(true);
        if (!AppUtils.isActivityDead(activity)) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    /**
     * Positive button of showTwoButtonDialog: reports true despite the name. A null callback is
     * allowed, and the AlertDialog dismisses itself.
     */
    public static void onNegativeClick(BooleanCallback callback, DialogInterface dlg, int which) {
        if (callback != null) callback.onResult(true);
    }

    /**
     * Negative button of showTwoButtonDialog: reports false, tolerating a null callback, then
     * cancels the dialog.
     */
    public static void acceptChoice(BooleanCallback callback, DialogInterface dlg, int which) {
        if (callback != null) callback.onResult(false);
        dlg.cancel();
    }

    /**
     * Positive button of showTaxPeriodDialog, which shows the adjacent period: reports true. The
     * callback must not be null.
     */
    public static void declineChoice(BooleanCallback callback, DialogInterface dlg, int which) {
        callback.onResult(true);
    }

    /**
     * Negative button of showTaxPeriodDialog, which shows the invoice's own period: reports false
     * without cancelling, because the AlertDialog's button handling closes the dialog.
     */
    public static void acceptChoiceNoCancel(BooleanCallback callback, DialogInterface dlg, int which) {
        callback.onResult(false);
    }

    /**
     * Close-icon tap of showCustomLayoutDialog. It first runs the caller's listener with the
     * tapped view, then dismisses. A null listener just closes the dialog.
     */
    public static void dismissWithListener(Dialog dialog, View.OnClickListener listener, View v) {
        if (dialog == null || !dialog.isShowing()) return;
        if (listener != null) listener.onClick(v);
        dialog.dismiss();
    }

    /**
     * Dismiss listener with no body, so dismissing the custom-layout dialog has no side effect.
     */
    public static void onDismissEmpty(DialogInterface dlg) {
    }

    /**
     * Option 1 of the three-option dialog. The callback runs before any dismissal, and it fires
     * even when the context is not an Activity or the activity is dead. In those two cases the
     * dialog is left as it is.
     */
    public static void selectOptionOne(Dialog dialog, IntCallback callback, Context context, View v) {
        if (!dialog.isShowing()) return;
        callback.onSelect(1);
        if (context instanceof Activity && !AppUtils.isActivityDead((Activity) context)) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    /**
     * Same guard and order as selectOptionOne, but reports 2.
     */
    public static void selectOptionTwo(Dialog dialog, IntCallback callback, Context context, View v) {
        if (!dialog.isShowing()) return;
        callback.onSelect(2);
        if (context instanceof Activity && !AppUtils.isActivityDead((Activity) context)) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    /**
     * Same guard and order as selectOptionOne, but reports 3, which is the cancel slot in
     * showThreeOptionDialog.
     */
    public static void selectOptionThree(Dialog dialog, IntCallback callback, Context context, View v) {
        if (!dialog.isShowing()) return;
        callback.onSelect(3);
        if (context instanceof Activity && !AppUtils.isActivityDead((Activity) context)) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    /**
     * Left option of showTwoOptionDialog: reports 1, with the same guard and dismissal order as
     * selectOptionOne.
     */
    public static void selectLeftOption(Dialog dialog, IntCallback callback, Context context, View v) {
        if (!dialog.isShowing()) return;
        callback.onSelect(1);
        if (context instanceof Activity && !AppUtils.isActivityDead((Activity) context)) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    /**
     * Right option of showTwoOptionDialog: reports 2, with the same guard and dismissal order.
     */
    public static void selectRightOption(Dialog dialog, IntCallback callback, Context context, View v) {
        if (!dialog.isShowing()) return;
        callback.onSelect(2);
        if (context instanceof Activity && !AppUtils.isActivityDead((Activity) context)) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    /**
     * Go button of the update dialog: opens the market page without cancelling, since the
     * AlertDialog closes itself after the click.
     */
    public static void openMarketPageNoCancel(Activity activity, DialogInterface dlg, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=money.com.invoicemanager")));
    }

    /**
     * Skip button of the update dialog: only cancels it.
     */
    public static void cancelDialog(DialogInterface dlg, int which) {
        dlg.cancel();
    }

    /**
     * Reached through runOnUiThread in showUpdateDialog, so the dialog is shown on the main
     * thread.
     */
    public static void showAlertOnUi(AlertDialog alertDialog) {
        alertDialog.show();
    }

    /**
     * Builds a dialog from the given layout: centred, with a transparent background, a float-up
     * animation, 0.6 dimming, and no cancelling. Callers fill its views and show it. If any setup
     * step throws, the error is logged to ErrorReporter and the method returns null, so callers
     * should null-check the result.
     */
    public static Dialog createDialog(Context context, int layout) {
        try {
            // Shows and dismisses only while the hosting activity is alive
            Dialog confirmDialog = new Dialog(context) {
                @Override
                public void dismiss() {
                    // A non-Activity context fails the instanceof test, so for it show and dismiss
                    // become no-ops, not only for finished activities.
                    if (context instanceof Activity && !AppUtils.isActivityDead((Activity) context)) {
                        super.dismiss();
                    }
                }

                @Override
                public void show() {
                    if (context instanceof Activity && !AppUtils.isActivityDead((Activity) context)) {
                        super.show();
                    }
                }
            };

            confirmDialog.setContentView(layout);
            confirmDialog.getWindow().getAttributes().windowAnimations = R.style.AnimationDialogFloatUp;
            // Back-key and outside-tap cancelling are off here. showOneOptionDialog turns both
            // back on when canCancel is set.
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            confirmDialog.getWindow().getAttributes().dimAmount = 0.6f;
            return confirmDialog;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(e.toString());
        }
        return null;
    }

    /**
     * Non-cancelable alert with two buttons: go reports true and cancel reports false, and each
     * cancels the dialog. If the context is not a non-finishing Activity, the dialog is built but
     * never shown, and the callback never fires.
     */
    public static void showTaxConnectionError(Context context, BooleanCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("與財政部連線不穩");
        builder.setCancelable(false);
        builder.setMessage("直接通過財政部官網申請\n手機條碼");
        builder.setPositiveButton("前往", (dlg, which) -> onConfirmClick(callback, dlg, which));
        builder.setNegativeButton("取消", (dlg, which) -> onCancelClick(callback, dlg, which));

        AlertDialog alertDialog = builder.create();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            alertDialog.show();

            // Button colours are applied after show() because an AlertDialog creates its buttons
            // only when shown; before that, getButton returns null.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#59BA9B"));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF5D5D5D"));
        }
    }

    /**
     * Logout prompt built on the three-option dialog. Option 1 logs out directly, 2 logs out and
     * clears data, and 3 cancels; they are coloured blue, red and gray. handleLogoutChoice logs
     * the choice and, for 2, clears scanned local data before forwarding it.
     */
    public static void showLogoutConfirm(Context context, IntCallback callback) {
        showThreeOptionDialog(context, "小提醒",
                "登出後是否清除掃描輸入的發票資料？(包含紙本發票、傳統發票，載具發票不受影響)", "直接登出", "登出並清除", "取消", R.color.ios_system_blue, R.color.ios_system_red, R.color.ios_system_gray, (choice) -> {
                    handleLogoutChoice(callback, choice);
                });
    }

    /**
     * Cancelable phone-number check alert. Revise reports true and resend reports false.
     * Cancelling with the back key only logs an event and leaves the callback uncalled.
     */
    public static void showVerifyPhoneDialog(Context context, String msg, BooleanCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("確認手機號碼");
        builder.setCancelable(true);
        builder.setMessage(msg);
        builder.setPositiveButton("立即修正", (dlg, which) -> onReviseVerificationClick(callback, dlg, which));
        builder.setNegativeButton("重發驗證碼", (dlg, which) -> onResendVerificationClick(callback, dlg, which));
        builder.setOnCancelListener(dlg -> onVerificationCancelClick(dlg));
        AlertDialog alertDialog = builder.create();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            alertDialog.show();
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#59BA9B"));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF5D5D5D"));
        }
    }

    /** A message with one "確定" button. */
    public static void show(Context context, String title, String content) {
        // Fills in the default confirm text. The chain below adds centred content, no callback and
        // a cancelable dialog before it reaches showCustomConfirmDialog.
        showConfirmDialog(context, title, content, "確定");
    }

    public static void showConfirmDialog(Context context, String title, String content, String confirmBtn) {
        showConfirmDialogWithGravity(context, title, content, confirmBtn, Gravity.CENTER);
    }

    public static void showConfirmDialogWithGravity(Context context, String title, String content, String confirmBtn, int gravity) {
        showConfirmDialogWithCallback(context, title, content, confirmBtn, gravity, null);
    }

    public static void showConfirmDialogWithCallback(
            Context context,
            String title,
            String content,
            String confirmBtn,
            int gravity,
            Function0<Unit> callback
    ) {
        // Passes cancelable as always true, so the back key or an outside tap closes the dialog
        // without running the callback.
        showCustomConfirmDialog(context, title, content, confirmBtn, gravity, true, callback);
    }

    /**
     * Builds a plain Dialog from dialog_custom_msg_confirm instead of using createDialog, so its
     * show and dismiss are not activity-guarded. The cancelable flag sets both back-key and
     * outside-tap cancelling.
     */
    public static void showCustomConfirmDialog(
            Context context,
            String title,
            String content,
            String confirmBtn,
            int gravity,
            boolean cancelable,
            Function0<Unit> callback
    ) {
        if (context == null) return;

        Dialog confirmDialog = new Dialog(context);
        confirmDialog.setContentView(R.layout.dialog_custom_msg_confirm);
        confirmDialog.getWindow().getAttributes().windowAnimations = R.style.AnimationDialogFloatUp;
        confirmDialog.setCancelable(cancelable);
        confirmDialog.setCanceledOnTouchOutside(cancelable);
        confirmDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmDialog.getWindow().getAttributes().dimAmount = 0.6f;

        TextView tv_title = confirmDialog.findViewById(R.id.tv_title);
        TextView tv_content = confirmDialog.findViewById(R.id.tv_content);
        TextView tv_confirm = confirmDialog.findViewById(R.id.tv_confirm);

        // Gravity applies only to the content text; the window itself stays centred.
        tv_content.setGravity(gravity);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_confirm.setText(confirmBtn);

        // 確認
        tv_confirm.setOnClickListener(v -> dismissAndInvoke(confirmDialog, callback, v));

        // A non-Activity context builds the dialog but never shows it.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            confirmDialog.show();
        }
    }

    /**
     * Email-already-registered dialog. The back key can cancel it, but an outside tap cannot.
     * Confirm reports true and re-enter reports false, each subject to the rate-limit check in its
     * handler.
     */
    public static void showEmailUsedDialog(Context context, String account, BooleanCallback callback) {
        if (context == null) return;

        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_email_used);
        dialog.getWindow().getAttributes().windowAnimations = R.style.AnimationDialogFloatUp;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.6f;

        TextView tv_content = dialog.findViewById(R.id.tv_content);
        TextView bt_OK = dialog.findViewById(R.id.btn_verify_code);
        TextView bt_cancel = dialog.findViewById(R.id.btn_another_email);

        // The content is the account on its own line, followed by the had_registered_barcode
        // string.
        tv_content.setText(String.valueOf(account + "\n" + context.getResources().getString(R.string.had_registered_barcode)));

        // 確認
        bt_OK.setOnClickListener(v -> confirmAndDismiss(callback, dialog, v));

        // 重新輸入
        bt_cancel.setOnClickListener(v -> reapplyAndDismiss(callback, dialog, v));
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Forced-update alert. It is not cancelable, and its only button opens the market page, so
     * that button is the only way to close it. The builder runs on the calling thread; only show()
     * is posted to the UI thread.
     */
    public static void showNewVersionNotice(Activity activity) {
        if (AppUtils.isActivityDead(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("新版本提示");
        builder.setMessage("目前已有新版本，目前的版本已無法正常使用，請立即更新～");
        builder.setPositiveButton("確定", (dlg, which) -> {
            openMarketPage(activity, dlg, which);
        });
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        activity.runOnUiThread(() -> {
            showAlert(alertDialog);
        });
    }

    /**
     * Member-card dialog built through createDialog. showButton toggles btn_ok. The close icon
     * reports false and btn_ok reports true.
     */
    public static void showMemberCardDialog(Context context, String carrier, MemberCard cardInfo, Boolean showButton, BooleanCallback callback) {
        if (context == null) return;
        Dialog dialog = createDialog(context, R.layout.dialog_member_card);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        ImageView iv_carrier = dialog.findViewById(R.id.iv_carrier);
        ImageView iv_card = dialog.findViewById(R.id.iv_card);
        ImageView iv_cardnum = dialog.findViewById(R.id.iv_cardnum);
        TextView tv_carrier = dialog.findViewById(R.id.tv_carrier);
        TextView tv_cardname = dialog.findViewById(R.id.tv_cardname);
        TextView tv_cardnum = dialog.findViewById(R.id.tv_cardnum);
        TextView tv_cardnamesmall = dialog.findViewById(R.id.tv_cardnamesmall);
        Button btn_ok = dialog.findViewById(R.id.btn_ok);

        if (showButton) {
            btn_ok.setVisibility(View.VISIBLE);
        } else {
            btn_ok.setVisibility(View.GONE);
        }

        RelativeLayout rl_carrier = dialog.findViewById(R.id.rl_carrier);
        RelativeLayout rl_cardbg = dialog.findViewById(R.id.rl_cardbg);

        tv_carrier.setText(carrier);
        tv_cardname.setText(cardInfo.getName());
        String cardNO = cardInfo.getBarCode();
        tv_cardnum.setText(cardNO);

        // Two rectangles get the card's colour: a 15-pixel corner radius for the card background
        // and a 9-pixel radius for the OK button.
        GradientDrawable bg_shape = new GradientDrawable();
        bg_shape.setShape(GradientDrawable.RECTANGLE);
        bg_shape.setCornerRadius(15);

        GradientDrawable radiusBackground = new GradientDrawable();
        radiusBackground.setShape(GradientDrawable.RECTANGLE);
        radiusBackground.setCornerRadius(9);

        // A non-blank colour is a hex string without '#'; for example, FFFFFF becomes #FFFFFF.
        // Only that exact uppercase white switches the button text to black. A blank colour falls
        // back to colorPrimary and also shows the card name in tv_cardnamesmall.
        if (!AppUtils.isBlank(cardInfo.getColor())) {
            if (cardInfo.getColor().equals("FFFFFF")) {
                btn_ok.setTextColor(Color.BLACK);
            }
            radiusBackground.setColor(Color.parseColor("#" + cardInfo.getColor()));
            bg_shape.setColor(Color.parseColor("#" + cardInfo.getColor()));
        } else {
            tv_cardnamesmall.setText(cardInfo.getName());
            radiusBackground.setColor(context.getResources().getColor(R.color.colorPrimary));
            bg_shape.setColor(context.getResources().getColor(R.color.colorPrimary));
        }

        rl_cardbg.setBackground(bg_shape);

        btn_ok.setBackground(radiusBackground);
        try {
            // This throw is never taken. It lets the checked WriterException appear in the catch
            // clause even if the encoding calls below do not declare it.
            if (false) throw new WriterException("Exception!!");
            // Both barcodes are drawn at 900x240 pixels: the carrier as CODE_39, and the card
            // number in the format that InvoiceMapperKt.toBarcodeFormat picks for the card. The
            // images are set only after both encodes succeed, so a failure in either one leaves
            // both ImageViews empty.
            Bitmap bitmap_carrier = BarcodeUtils.encodeBarcode(carrier, BarcodeFormat.CODE_39, 900, 240);
            Bitmap bitmap_cardNO = BarcodeUtils.encodeBarcode(cardInfo.getBarCode(), InvoiceMapperKt.toBarcodeFormat(cardInfo), 900, 240);

            iv_carrier.setImageBitmap(bitmap_carrier);
            iv_cardnum.setImageBitmap(bitmap_cardNO);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        //圖片
        String imageUrl = AppUtils.toAbsoluteUrl((cardInfo.getBigIconUrl()));
        // Glide loads the card artwork asynchronously from the absolute URL; the dialog is shown
        // without waiting for it.
        Glide.with(context)
                .load(imageUrl)
                .into(iv_card);

        //關閉
        iv_close.setOnClickListener(v -> declineAndDismiss(dialog, callback, v));
        //修改
        btn_ok.setOnClickListener(v -> acceptAndDismiss(dialog, callback, v));
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Single-button dialog; a null optionName defaults to 立即前往. createDialog makes the dialog
     * non-cancelable, and canCancel re-enables the back key and outside taps. Closing it those
     * ways does not call the callback.
     */
    public static void showOneOptionDialog(Activity activity, boolean canCancel, String title, String msg, @Nullable String optionName, BooleanCallback callback) {
        String option = optionName == null ? "立即前往" : optionName;
        if (activity == null) return;
        Dialog dialog = createDialog(activity, R.layout.dialog_one_option);
        if (dialog == null) return;
        TextView titleView = dialog.findViewById(R.id.tv_title);
        TextView msgView = dialog.findViewById(R.id.tv_msg);
        TextView okView = dialog.findViewById(R.id.tv_left);

        titleView.setText(title);
        msgView.setText(msg);
        okView.setText(option);
        okView.setOnClickListener((v) -> acceptAndDismissIfAlive(dialog, callback, activity, v));

        if (canCancel) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }

        if (!AppUtils.isActivityDead(activity)) {
            dialog.show();
        }
    }


    /**
     * Two-button AlertDialog; null texts default to 立即前往 and 拒絕. The positive button reports true
     * and the negative reports false. activity must be non-null, because the builder uses it
     * before any check.
     */
    public static void showTwoButtonDialog(Activity activity, String title, String message, @Nullable String yesText, @Nullable String noText, BooleanCallback callback) {
        String positiveButtonText = yesText == null ? "立即前往" : yesText;
        String negativeButtonText = noText == null ? "拒絕" : noText;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButtonText, (dlg, which) -> onNegativeClick(callback, dlg, which));
        builder.setNegativeButton(negativeButtonText, (dlg, which) -> acceptChoice(callback, dlg, which));

        Dialog dialog = builder.create();
        // Any Throwable from show() is caught, printed, logged to ErrorReporter and sent as a
        // debug analytics event, so the method returns normally.
        try {
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(e.toString());
            AnalyticsHelper.logDebugEvent(activity, "showNotificationDialog crash");
        }
    }

    /**
     * Asks which prize-draw period an invoice belongs to: its own reported period, or the adjacent
     * one from DateUtils.getAdjacentPeriod. The dialog is non-cancelable. The adjacent-period
     * positive button reports true, and the own-period negative button reports false.
     */
    public static void showTaxPeriodDialog(Context context, Item item, BooleanCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String reportPeriod = item.getPeriod();
        String anotherPeriod = DateUtils.getAdjacentPeriod(reportPeriod);

        // The message is built in this order: the formatted invoice date, the two candidate
        // periods, the invoice number in parentheses (only when non-empty), then the closing
        // sentence. getInvoice must return a non-null string.
        StringBuffer message = new StringBuffer();
        message.append(DateUtils.formatDate(item.getDate()));
        message.append("開立的發票有可能被歸類在" +
                DateUtils.formatPeriod(reportPeriod) + " 或 " + DateUtils.formatPeriod(anotherPeriod) + "，請選擇此發票");
        if (!item.getInvoice().isEmpty()) {
            message.append("(" + item.getInvoice() + ")");
        }
        message.append("的對獎月份，以免與中獎機會擦身而過！");

        builder.setTitle("請選擇對獎月份");
        builder.setMessage(message.toString());
        builder.setCancelable(false);
        builder.setPositiveButton(DateUtils.formatPeriod(anotherPeriod), (dlg, which) -> declineChoice(callback, dlg, which));
        builder.setNegativeButton(DateUtils.formatPeriod(reportPeriod), (dlg, which) -> acceptChoiceNoCancel(callback, dlg, which));

        Dialog dialog = builder.create();
        if (context instanceof Activity && !AppUtils.isActivityDead((Activity) context)) {
            dialog.show();
        }
    }

    /**
     * Shows any layout as a dialog that the back key can cancel but an outside tap cannot. The
     * layout must contain an R.id.iv_close view, whose tap runs the listener and then dismisses
     * the dialog.
     */
    public static void showCustomLayoutDialog(Context context, @LayoutRes int layout, View.OnClickListener listener) {
        if (context == null) return;
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.getWindow().getAttributes().windowAnimations = R.style.AnimationDialogFloatUp;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.6f;

        ImageView ivClose = dialog.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(v -> dismissWithListener(dialog, listener, v));
        dialog.setOnDismissListener(DialogHelper::onDismissEmpty);
        if (context instanceof Activity && !((Activity) context).isFinishing()) dialog.show();
    }

    /**
     * Vertical three-option dialog built through createDialog. The options report 1, 2 and 3 in
     * order, and each text is coloured from the given colour resource id. The dialog stays unshown
     * for a non-Activity context or a dead activity.
     */
    public static void showThreeOptionDialog(Context context, String title, String msg, String firstString, String lastString, String cancelString, int firstColor, int lastColor, int cancelColor, DialogHelper.IntCallback callback) {
        if (context == null) {
            return;
        }
        Dialog dialog = createDialog(context, R.layout.dialog_vertical_three_option);

        if (dialog == null) {
            return;
        }

        TextView titleView = dialog.findViewById(R.id.tv_title);
        TextView msgView = dialog.findViewById(R.id.tv_msg);
        TextView firstView = dialog.findViewById(R.id.tv_option_1);
        TextView lastView = dialog.findViewById(R.id.tv_option_2);
        TextView cancelView = dialog.findViewById(R.id.tv_option_3);

        titleView.setText(title);
        msgView.setText(msg);
        firstView.setText(firstString);
        lastView.setText(lastString);
        cancelView.setText(cancelString);


        // If resources are unavailable, the method returns before colours and click handlers are
        // set, and the dialog is never shown.
        if (context.getResources() == null) {
            return;
        }
        // The three ids must be colour resource ids; otherwise getColor throws
        // Resources.NotFoundException.
        int colorFirst = context.getResources().getColor(firstColor);
        int colorSecond = context.getResources().getColor(lastColor);
        int colorThird = context.getResources().getColor(cancelColor);

        firstView.setTextColor(colorFirst);
        lastView.setTextColor(colorSecond);
        cancelView.setTextColor(colorThird);

        firstView.setOnClickListener((v) -> selectOptionOne(dialog, callback, context, v));
        lastView.setOnClickListener((v) -> selectOptionTwo(dialog, callback, context, v));
        cancelView.setOnClickListener((v) -> selectOptionThree(dialog, callback, context, v));

        if (context instanceof Activity && !AppUtils.isActivityDead((Activity) context)) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Horizontal two-option dialog: left reports 1 and right reports 2, both coloured green_57b99d
     * through ColorHelper. Like the three-option variant, it is non-cancelable and is shown only
     * for a live Activity.
     */
    public static void showTwoOptionDialog(Context context, String title, String msg, CharSequence leftOption, CharSequence rightOption, DialogHelper.IntCallback callback) {
        if (context == null) return;
        Dialog dialog = createDialog(context, R.layout.dialog_two_option);

        if (dialog == null) return;

        TextView titleView = dialog.findViewById(R.id.tv_title);
        TextView msgView = dialog.findViewById(R.id.tv_msg);
        TextView leftView = dialog.findViewById(R.id.tv_left);
        TextView rightView = dialog.findViewById(R.id.tv_right);

        titleView.setText(title);
        msgView.setText(msg);
        leftView.setText(leftOption);
        rightView.setText(rightOption);

        leftView.setTextColor(ColorHelper.getColor(context, R.color.green_57b99d));
        rightView.setTextColor(ColorHelper.getColor(context, R.color.green_57b99d));

        leftView.setOnClickListener((v) -> selectLeftOption(dialog, callback, context, v));
        rightView.setOnClickListener((v) -> selectRightOption(dialog, callback, context, v));

        if (context instanceof Activity && !AppUtils.isActivityDead((Activity) context)) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Optional-update alert: go opens the market page and skip cancels. Unlike
     * showNewVersionNotice, it has a skip button and keeps the builder's default cancelable
     * setting, so the back key also closes it.
     */
    public static void showUpdateDialog(Activity activity) {
        if (AppUtils.isActivityDead(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("新版本提示");
        builder.setMessage("目前已有新版本更新，是否立即更新？");
        builder.setPositiveButton("立即前往", (dlg, which) -> {
            openMarketPageNoCancel(activity, dlg, which);
        });
        builder.setNegativeButton("略過", (dlg, which) -> cancelDialog(dlg, which));
        AlertDialog alertDialog = builder.create();
        activity.runOnUiThread(() -> {
            showAlertOnUi(alertDialog);
        });
    }
}
