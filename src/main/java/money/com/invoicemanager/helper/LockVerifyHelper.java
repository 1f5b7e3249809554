/*
 * Builds and drives a non-cancelable lock dialog over a blurred activity, switching one layout
 * between a pattern-lock view and a verification-code view. showLockDialog must run first, because
 * it inflates the dialog and binds every view field that the show methods and click handlers use.
 * BIND_BANK opens the code-entry view, whose confirm button hands the code to the listener. Other
 * accesses open the pattern view, whose forget button swaps to a code view that checks the code
 * against CarrierSingleton. Results flow to LockVerifyListener, and dismissVerifyDialog removes
 * the blur and closes the dialog.
 */
package money.com.invoicemanager.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.wasabeef.blurry.Blurry;

import app.invoice.CarrierSingleton;

import com.andrognito.patternlockview.PatternLockView;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.List;

import money.com.invoicemanager.R;
import money.com.invoicemanager.feature.main.MainActivity;
import money.com.invoicemanager.feature.main.domain.IMTab;
import money.com.invoicemanager.utils.AppUtils;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import com.andrognito.patternlockview.utils.PatternLockUtils;

import android.transition.TransitionManager;

/**
 * Lock screen related dialog helper, support two mode:
 * <p>
 * 1. Phone verify mode
 * 2. Pattern lock verify mode
 * <p>
 * The phone verify mode is used for {@link LockAccess#BIND_BANK}, the pattern lock
 * mode for every other access.
 */
public class LockVerifyHelper {
    /**
     * Cast to Activity by the keyboard helpers and by dismissVerifyDialog, so it must be an
     * Activity whenever the dialog is used.
     */
    public Context context;
    /**
     * These view fields are null until showLockDialog binds them from the dialog layout.
     */
    public RelativeLayout verifyCodeLayout, phoneNumberLayout, enterCodeLayout, mainLayout;
    public Dialog dialog;
    public TextView titleText, verifyTitleText, backText, forgetText, phoneText;
    public ImageView backButton, backIcon;
    public PatternLockView patternLockView;
    public Button forgetButton, confirmButton;
    public EditText verifyCodeInput;
    public boolean enabled = true;
    public LockVerifyListener listener = null;
    /**
     * Tab reselected when the pattern view's close button is pressed for accesses other than
     * SETTING and FILTER.
     */
    public IMTab currentTab;

    public LockVerifyHelper(Context context) {
        this.context = context;
    }

    private void onVerifyLayoutClick(View view) {
        AppUtils.showKeyboard((Activity) context, verifyCodeInput);
    }

    private void onVerifyFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            AppUtils.hideKeyboard((Activity) context, view);
        }
    }

    /**
     * Tapping the dialog background hides the keyboard; the input is passed only if it is focused,
     * otherwise null.
     */
    private void onMainLayoutClick(View view) {
        EditText currentEditText = verifyCodeInput.isFocused() ? verifyCodeInput : null;
        AppUtils.hideKeyboard((Activity) context, currentEditText);
    }

    private void onPhoneLayoutClick(View view) {
        AppUtils.showKeyboard((Activity) context, verifyCodeInput);
    }

    private void onPhoneFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            AppUtils.hideKeyboard((Activity) context, view);
        }
    }

    /**
     * Confirm handler of the forgot-pattern code view; the entered code must equal
     * CarrierSingleton's verify code. A tap is ignored while AppUtils.isRateLimited1000A reports
     * true or the input is empty.
     */
    private void onConfirmClick(View view) {
        if (AppUtils.isRateLimited1000A()) {
            return;
        }

        String code = verifyCodeInput.getText().toString();
        if (code.isEmpty()) {
            return;
        }

        // On a match, and only while the activity is alive, it removes the blur, clears the saved
        // pattern so hasLockNumber turns false, sends onSuccess before closing, then shows a
        // toast. A mismatch only shows a toast and keeps the dialog open.
        if (code.equals(CarrierSingleton.getInstance().getVerifyCode())) {
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                ViewGroup viewGroup = ((Activity) context).findViewById(android.R.id.content);
                Blurry.delete(viewGroup);
                // Clear lock key
                AppUtils.saveString(context, "key_user_lock_number", "");
                // Notify listener that verification succeeded
                if (listener != null) {
                    listener.onSuccess();
                }
                dialog.dismiss();

                AppUtils.showLongToast(context, "已解鎖,請至「我的」重新設定密碼鎖");
            }
        } else {
            AppUtils.showShortToast(context, "驗證碼錯誤,請重新輸入");
        }
    }

    /**
     * Confirm handler of the BIND_BANK entry view; the code is not checked here but handed to the
     * listener by submitCode.
     */
    private void onConfirmCode(View view) {
        if (AppUtils.isRateLimited1000A()) {
            return;
        }

        String code = verifyCodeInput.getText().toString();
        if (code.isEmpty()) {
            return;
        }

        submitCode(code);
    }

    /**
     * Hides the pattern controls, shows the code-entry controls with an animated transition and
     * fills in the stored phone number. Its confirm button goes to onConfirmCode, and the back
     * icon closes the whole dialog. It returns early on a null context, but the view fields must
     * already be bound.
     */
    public final void showPhoneEntryView() {
        if (context == null) {
            return;
        }
        TransitionManager.beginDelayedTransition(mainLayout);
        titleText.setVisibility(View.INVISIBLE);
        patternLockView.setVisibility(View.INVISIBLE);
        forgetButton.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.INVISIBLE);

        verifyCodeLayout.setVisibility(View.VISIBLE);
        phoneNumberLayout.setVisibility(View.VISIBLE);
        enterCodeLayout.setVisibility(View.VISIBLE);
        verifyTitleText.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        backIcon.setVisibility(View.VISIBLE);

        phoneText.setText(MemberHelper.getPhoneNumber(context));
        verifyTitleText.setText("為保護個資請輸入手機條碼驗證碼");
        confirmButton.setText("確認");

        verifyCodeLayout.setOnClickListener(this::onVerifyLayoutClick);
        verifyCodeInput.setOnFocusChangeListener(this::onVerifyFocusChange);
        confirmButton.setOnClickListener(this::onConfirmCode);
        forgetText.setOnClickListener(this::showRecoverDialog);
        backIcon.setOnClickListener(this::onCloseClick);
    }

    /**
     * Offers to open the government e-invoice site in a Custom Tab or to dismiss the prompt; the
     * lock dialog stays open either way.
     */
    private void showRecoverDialog(View view) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_recover_mof_passcode_title)
                .setMessage(R.string.dialog_recover_mof_passcode_content)
                .setPositiveButton("前往財政部", this::openMofSite)
                .setNegativeButton("先不要", LockVerifyHelper::dismissForgetAlert)
                .show();

    }

    public static void dismissForgetAlert(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void openMofSite(DialogInterface dialogInterface, int i) {
        new CustomTabsIntent.Builder()
                .build()
                .launchUrl(context, Uri.parse("https://www.einvoice.nat.gov.tw/APCONSUMER/BTC511W/"));
    }

    /**
     * Closes only while the activity is alive, but onDismiss is always sent, so listeners may
     * receive it even while the activity is finishing.
     */
    private void onCloseClick(View view) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dismissVerifyDialog();
        }

        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Same layout switch as showPhoneEntryView, but wired for the forgot-pattern path: confirm
     * checks the code through onConfirmClick, and the back icon returns to the pattern view for
     * the same access instead of closing.
     */
    public final void showVerifyCodeView(LockAccess access) {
        TransitionManager.beginDelayedTransition(mainLayout);
        titleText.setVisibility(View.INVISIBLE);
        patternLockView.setVisibility(View.INVISIBLE);
        forgetButton.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.INVISIBLE);

        verifyCodeLayout.setVisibility(View.VISIBLE);
        phoneNumberLayout.setVisibility(View.VISIBLE);
        enterCodeLayout.setVisibility(View.VISIBLE);
        verifyTitleText.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        backIcon.setVisibility(View.VISIBLE);

        phoneText.setText(MemberHelper.getPhoneNumber(context));
        verifyTitleText.setText("請輸入手機條碼驗證碼");
        confirmButton.setText("確認");

        verifyCodeLayout.setOnClickListener(this::onPhoneLayoutClick);
        verifyCodeInput.setOnFocusChangeListener(this::onPhoneFocusChange);
        confirmButton.setOnClickListener(this::onConfirmClick);
        forgetText.setOnClickListener(this::showForgetPhoneDialog);
        backIcon.setOnClickListener(v -> onBackClick(access, v));
    }

    private void onBackClick(LockAccess access, View view) {
        showPatternLock(access);
    }

    /**
     * Same prompt as showRecoverDialog, used from the forgot-pattern code view.
     */
    private void showForgetPhoneDialog(View view) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_recover_mof_passcode_title)
                .setMessage(R.string.dialog_recover_mof_passcode_content)
                .setPositiveButton("前往財政部", this::openMofWebsite)
                .setNegativeButton("先不要", LockVerifyHelper::dismissAlert)
                .show();
    }

    public static void dismissAlert(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void openMofWebsite(DialogInterface dialogInterface, int i) {
        new CustomTabsIntent.Builder()
                .build()
                .launchUrl(context, Uri.parse("https://www.einvoice.nat.gov.tw/APCONSUMER/BTC511W/"));
    }

    /**
     * Reverses the code-view switch, which makes it the target of the code view's back icon as
     * well. It rewires the close and forget buttons on each call, capturing access for them.
     */
    public final void showPatternLock(LockAccess access) {
        TransitionManager.beginDelayedTransition(mainLayout);
        titleText.setVisibility(View.VISIBLE);
        forgetButton.setVisibility(View.VISIBLE);
        patternLockView.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);

        verifyCodeLayout.setVisibility(View.INVISIBLE);
        phoneNumberLayout.setVisibility(View.INVISIBLE);
        enterCodeLayout.setVisibility(View.INVISIBLE);
        verifyTitleText.setVisibility(View.INVISIBLE);
        confirmButton.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.VISIBLE);
        backIcon.setVisibility(View.INVISIBLE);

        // FILTER uses the img_locker_back drawable; every other access uses login_icon_clear.
        if (access == LockAccess.FILTER) {
            backButton.setImageResource(R.drawable.img_locker_back);
        } else {
            backButton.setImageResource(R.drawable.login_icon_clear);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing dismisses first. Then, for any access except SETTING, it switches
                // MainActivity's tab: FILTER always goes to CardCarrier, and the others go back to
                // currentTab if one was set. The cast requires context to be a MainActivity in
                // those cases.
                dismissPatternView(LockVerifyHelper.this);
                if (access != LockAccess.SETTING) {
                    if (access == LockAccess.FILTER) {
                        ((MainActivity) context).selectTab(IMTab.CardCarrier);
                    } else if (currentTab != null) {
                        ((MainActivity) context).selectTab(currentTab);
                    }
                }



                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        titleText.setText("畫出圖案以解鎖");
        forgetButton.setText("忘記密碼");
        forgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhoneVerify(LockVerifyHelper.this, access);
            }
        });

        // Drops focus from the code input so that its focus listener hides the keyboard when
        // returning from a code view.
        if (verifyCodeInput.isFocused()) {
            verifyCodeInput.clearFocus();
        }
    }

    /**
     * Ignored when context is null, when AppUtils.isRateLimited1000A reports true, or when this
     * helper's dialog is already showing, so repeated calls don't stack dialogs.
     */
    public void showLockDialog(final LockAccess access) {
        if (context == null) {
            return;
        }

        if (AppUtils.isRateLimited1000A()) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            return;
        }

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_lock_verifycode);
        dialog.getWindow().getAttributes().windowAnimations = R.style.AnimationFadeInFast;
        // Back presses and outside taps can't dismiss it; only the handlers in this class close
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.6f;

        patternLockView = dialog.findViewById(R.id.pattern_lock_view);
        // Read once per dialog. The pattern listener compares against this snapshot, so a later
        // change to the saved pattern is not seen until the dialog is rebuilt.
        final String lockNumber = AppUtils.getStringPref(context, "key_user_lock_number", "");

        titleText = dialog.findViewById(R.id.tv_title);
        verifyTitleText = dialog.findViewById(R.id.tv_verifycode_title);
        backText = dialog.findViewById(R.id.tv_back);
        forgetText = dialog.findViewById(R.id.tv_forget_verify);
        phoneText = dialog.findViewById(R.id.tv_phone_number);
        verifyCodeLayout = dialog.findViewById(R.id.rl_verifycode);
        phoneNumberLayout = dialog.findViewById(R.id.rl_phone_number);
        enterCodeLayout = dialog.findViewById(R.id.rl_enter_code);
        forgetButton = dialog.findViewById(R.id.btn_forget);
        confirmButton = dialog.findViewById(R.id.btn_confirm);
        verifyCodeInput = dialog.findViewById(R.id.et_verifycode);
        backButton = dialog.findViewById(R.id.iv_close);
        backIcon = dialog.findViewById(R.id.iv_back);

        mainLayout = dialog.findViewById(R.id.rl_main);
        mainLayout.setOnClickListener(this::onMainLayoutClick);

        // BIND_BANK skips the pattern entirely; only the other accesses attach the pattern
        // listener.
        if (access == LockAccess.BIND_BANK) {
            showPhoneEntryView();
        } else {
            showPatternLock(access);

            patternLockView.addPatternLockListener(new PatternLockViewListener() {
                @Override
                public void onCleared() {

                }

                @Override
                public void onComplete(List<PatternLockView.Dot> pattern) {

                    // The drawn dots are converted into the library's string form so they can be
                    // compared with the stored lock string.
                    String patternStr = PatternLockUtils.patternToString(patternLockView, pattern);

                    if (!lockNumber.equals(patternStr)) { // pattern does not match the saved lock

                        // A wrong pattern keeps the dialog open, shows a retry title and switches
                        // the view into its wrong mode (2).
                        titleText.setText("再試一次");

                        // wrong-pattern view mode
                        patternLockView.setViewMode(2);

                    } else {
                        // onSuccess is sent before dismissal; unlike the code path, the saved
                        // pattern is kept.
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        dismissPatternView(LockVerifyHelper.this);
                    }
                }

                @Override
                public void onProgress(List<PatternLockView.Dot> pattern) {

                }

                @Override
                public void onStarted() {
                    titleText.setText("完成後手指離開");
                }
            });
        }


        // The dialog is shown and the content view is blurred (radius 25, sampling 2) only while
        // the activity is alive; dismissVerifyDialog removes the same blur.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {

            dialog.show();

            ViewGroup viewGroup = ((Activity) context).findViewById(android.R.id.content);
            Blurry.with(context)
                    .radius(25)
                    .sampling(2)
                    .onto(viewGroup);
        }

    }

    /**
     * Static wrappers used from the anonymous listeners; each one forwards to the matching
     * instance method.
     */
    public static void showPhoneVerify(LockVerifyHelper helper, LockAccess access) {
        helper.showVerifyCodeView(access);
    }

    public static void dismissPatternView(LockVerifyHelper helper) {
        // Close dialog
        helper.dismissVerifyDialog();
    }

    public static PatternLockView getPatternLockView(LockVerifyHelper helper) {
        return helper.patternLockView;
    }

    public static TextView getTitleText(LockVerifyHelper helper) {
        return helper.titleText;
    }

    public void setListener(LockVerifyListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(IMTab currentTab) {
        this.currentTab = currentTab;
    }

    /**
     * Delivers the code to onCodeEntered and then closes the dialog; with no listener the code is
     * dropped, but the dialog still closes.
     */
    public final void submitCode(String code) {
        if (listener != null) {
            listener.onCodeEntered(code);
        }

        if (dialog != null) {
            dismissVerifyDialog();
        }
    }

    /**
     * Dismiss the verify dialog
     */
    public final void dismissVerifyDialog() {
        // Clear blur view
        ViewGroup viewGroup = ((Activity) context).findViewById(android.R.id.content);
        Blurry.delete(viewGroup);

        // The blur is removed unconditionally, but the dialog is dismissed and canceled only while
        // the activity isn't finishing.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    /**
     * @return boolean determines if user has set their lock number.
     */
    public boolean hasLockNumber() {
        String saveLockNumber = AppUtils.getStringPref(context, "key_user_lock_number", "");
        // A blank value counts as no lock, so this returns false after onConfirmClick clears the
        // key.
        return !AppUtils.isBlank(saveLockNumber);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void disable() {
        enabled = false;
    }

    public void enable() {
        enabled = true;
    }

    /**
     * Callbacks from the lock dialog.
     */
    public interface LockVerifyListener {
        /**
         * Sent after a correct pattern or a matching forgot-pattern code.
         */
        void onSuccess();

        /** Only the phone-verify mode delivers a code; pattern-lock callers need not handle it. */
        default void onCodeEntered(String code) {
        }

        /**
         * Sent when the user closes the dialog with its close or back controls, not after success
         * or code submission.
         */
        void onDismiss();
    }

}
