/*
 * Form for binding a cross-border e-commerce carrier in two steps. Send-code validates the email,
 * starts a ten-second resend lock and submits the barcode, verification code and email. Its
 * success response supplies a CSRF token, which is kept both in csrfToken and in preferences.
 * Submit sends the same identity with the name, password, a fixed carrier card type and that
 * token, and shows the result through VerifyResultRunnable on the UI thread. The package-level
 * static methods forward to the private response handlers so that other classes in this package
 * can reach them.
 */
package money.com.invoicemanager.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import money.com.invoicemanager.R;
import money.com.invoicemanager.helper.ApiService;
import money.com.invoicemanager.helper.DialogHelper;
import money.com.invoicemanager.helper.MemberHelper;
import money.com.invoicemanager.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOverseaECommerceActivity extends AppCompatActivity {
    public Button sendCodeButton, submitButton;
    public EditText emailInput, passwordInput, nameInput;
    public TextView ecommerceListText;
    public RelativeLayout backPad, toolbar;

    /**
     * Holds 10 while idle. The timer lowers it once per tick and restores it to 10 when done, so
     * any value below 10 means a countdown is running.
     */
    public int countdownSeconds = 10;
    public CountDownTimer countDownTimer;

    /**
     * Set by the send-code response. When it is empty, buildRegisterParams reloads the saved copy,
     * for example after the activity was recreated.
     */
    public String csrfToken;

    private void showSuccessDialog(String message) {
        DialogHelper.showConfirmDialog(AddOverseaECommerceActivity.this,
                "發送成功",
                message,
                "我知道了");
    }

    private void showNetworkError() {
        AppUtils.showShortToast(this, "網路連線異常，請稍後重新再試");
    }

    private void showToast(String message) {
        AppUtils.showShortToast(this, message);
    }

    /**
     * On success, a missing "message" or "x_csrf_token" key throws a JSONException, which is
     * printed, and nothing is shown. On failure, a null result means no response arrived and gives
     * the network toast; otherwise the server's message is toasted.
     */
    private void handleSubmitResponse(boolean success, JSONObject jsonResult) {
        if (success) {
            try {
                String message = jsonResult.getString("message");
                csrfToken = jsonResult.getString("x_csrf_token");
                // Persisted as well as kept in the field, so that submit can still send it after
                // the field is lost.
                AppUtils.saveString(AddOverseaECommerceActivity.this, "x_csrf_token", csrfToken);
                runOnUiThread(() -> showSuccessDialog(message));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (jsonResult == null) {
                runOnUiThread(() -> showNetworkError());
            } else {
                try {
                    String message = jsonResult.getString("message");
                    runOnUiThread(() -> showToast(message));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void onSendCodeClick(View view) {
        if (!AppUtils.isValidEmail(emailInput.getText().toString())) {
            AppUtils.showShortToast(this, "Email格式不正確");
            return;
        }

        // A rapid second tap is dropped before the countdown check and the request.
        if (AppUtils.isRateLimited2000()) {
            return;
        }

        // Ignore clicks while the resend countdown is still running
        if (countdownSeconds < 10) {
            return;
        }

        // The lock starts before the request whatever its outcome, so even a failed send blocks
        // resending until the timer finishes.
        countDownTimer.start();
        ApiService.submitCbecEmail(buildVerifyParams(), new OverseaECommerceSubmitCallback(this));
    }

    static void handleSubmitResponseFrom(AddOverseaECommerceActivity activity, boolean success, JSONObject jsonResult) {
        activity.handleSubmitResponse(success, jsonResult);
    }

    static void showVerifyResultFrom(AddOverseaECommerceActivity activity, boolean success, JSONObject jsonResult) {
        activity.showVerifyResult(success, jsonResult);
    }

    /**
     * Dialogs and toasts must run on the UI thread, so the result is posted there.
     */
    private void showVerifyResult(final boolean success, final JSONObject jsonResult) {
        runOnUiThread(new VerifyResultRunnable(this, success, jsonResult));
    }

    private void onSubmitClick(View view) {
        if (AppUtils.isRateLimited2000()) {
            return;
        }

        // Submit is not blocked by the countdown; only the rate limit applies.
        ApiService.bindCbecCarrier(this, buildRegisterParams(), new OverseaECommerceVerifyCallback(this));
    }

    private void onBackClick(View v){
        finish();
    }

    private void onEcommerceListClick(View v) {
        startActivity(new Intent(this, ECommerceListActivity.class));
    }

    public final HashMap<String, String> buildRegisterParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("barcode", MemberHelper.getUserId(this));
        params.put("verifyCode", MemberHelper.getVerifyCode(this));
        params.put("email", emailInput.getText().toString());
        // Fixed carrier card type sent with every binding request.
        params.put("carrierCardType", "5G0001");
        params.put("carrierCardName", nameInput.getText().toString());
        params.put("password", passwordInput.getText().toString());

        // Falls back to the stored token, which defaults to "" when none was ever saved.
        if (AppUtils.isBlank(csrfToken)) {
            csrfToken = AppUtils.getStringPref(AddOverseaECommerceActivity.this, "x_csrf_token", "");
        }

        params.put("x_csrf_token", csrfToken);
        new StringBuilder().append(params).append("");
        return params;
    }

    public final HashMap<String, String> buildVerifyParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("barcode", MemberHelper.getUserId(this));
        params.put("verifyCode", MemberHelper.getVerifyCode(this));
        params.put("email", emailInput.getText().toString());
        return params;
    }

    public final void bindListeners() {
        sendCodeButton.setOnClickListener(view -> onSendCodeClick(view));
        submitButton.setOnClickListener(v -> onSubmitClick(v));
        backPad.setOnClickListener(view -> onBackClick(view));
        ecommerceListText.setOnClickListener(v -> onEcommerceListClick(v));
    }

    public final void initCountdownTimer() {
        // Runs for 10 000 ms with a tick every 1 000 ms.
        countDownTimer = new CountDownTimer(1000 * 10, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownSeconds--;
            }

            @Override
            public void onFinish() {
                countdownSeconds = 10;
            }
        };
    }

    public final void initViews() {
        emailInput = (EditText) findViewById(R.id.et_email);
        passwordInput = (EditText) findViewById(R.id.et_password);
        nameInput = (EditText) findViewById(R.id.et_name);
        sendCodeButton = (Button) findViewById(R.id.btn_password);
        submitButton = (Button) findViewById(R.id.btn_ok);
        backPad = (RelativeLayout) findViewById(R.id.rl_back);
        toolbar = (RelativeLayout) findViewById(R.id.toolbar);

        ecommerceListText = (TextView) findViewById(R.id.tv_ecommerce_list);
        ecommerceListText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_oversea_ecommerce);
        initViews();
        // Must come before bindListeners, since the send-code handler calls countDownTimer.start.
        initCountdownTimer();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops the ticks once the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
