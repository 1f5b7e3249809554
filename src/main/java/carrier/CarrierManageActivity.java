/*
 * Runs NFC card-carrier binding. onResume points every NFC tag at this screen through foreground
 * dispatch, and onPause turns that off again. onNewIntent turns the tag id into uppercase hex and
 * sends it to ApiService.bindCarrierCard with a ServerResponseHandler. handleServerResult hops to
 * the UI thread and calls showBindResult. On success, showBindResult sets syncedSuccessfully,
 * which the back button and the back layout both turn into RESULT_OK for the caller.
 */
package carrier;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;

import org.json.JSONObject;

import app.binding.AggregateBinding;
import money.com.invoicemanager.helper.AnalyticsHelper;
import money.com.invoicemanager.helper.ApiService;
import money.com.invoicemanager.helper.DialogHelper;
import money.com.invoicemanager.utils.AppUtils;

/**
 * Base screen for aggregating a card carrier by NFC: tapping the card on the phone reads its id
 * and binds it to the member's barcode. Subclasses supply the carrier type, the names and the
 * step-by-step screen offered as the other way.
 */
public abstract class CarrierManageActivity extends Activity {

    public AggregateBinding binding;

    /**
     * Once true it stays true for the life of the screen, even if later tags fail.
     */
    public boolean syncedSuccessfully;

    public abstract String getCarrierName();

    public abstract String getCarrierType3();

    public abstract String getTitleText();

    public abstract Class<? extends CarrierSyncActivity> getNextActivityClass();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AggregateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleText.setText(getTitleText());
        binding.subtitleText.setText("請將" + getCarrierName() + "靠近手機背面感應");

        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (syncedSuccessfully) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        binding.anotherWayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step-by-step screen replaces this one, which finishes without setting a
                // result.
                startActivity(new Intent(CarrierManageActivity.this, getNextActivityClass()));
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.logScreenView(this, "NFC載具歸戶-" + getCarrierName());
        // Card taps come to this screen while it shows, through onNewIntent.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            // SINGLE_TOP makes the tag intent reach this running instance through onNewIntent
            // instead of starting a new copy.
            Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Passing null filters and tech lists sends every tag to this screen. The
            // PendingIntent is mutable because the system adds the tag extras to it.
            adapter.enableForegroundDispatch(this,
                    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE), null, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter is null on devices without NFC, so nothing is registered or unregistered
        // there.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            adapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return;
        }
        StringBuilder cardCode = new StringBuilder();
        for (byte b : tag.getId()) {
            // Each byte becomes two uppercase hex digits, negative bytes included. For example, id
            // bytes 0x04, 0xA1, 0x3F give "04A13F".
            cardCode.append(String.format("%02X", b));
        }
        ApiService.bindCarrierCard(this, cardCode.toString(), getCarrierType3(), getCarrierName(), new ServerResponseHandler(this));
    }

    @Override
    public void onBackPressed() {
        if (syncedSuccessfully) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * Called on the request's thread; the result is shown on the UI thread.
     */
    public static void handleServerResult(CarrierManageActivity owner, boolean success, JSONObject result) {
        owner.runOnUiThread(() -> owner.showBindResult(success, result));
    }

    public void showBindResult(boolean success, JSONObject result) {
        if (success) {
            syncedSuccessfully = true;
            AnalyticsHelper.logEvent(this, "NFC載具歸戶成功-" + getCarrierName());
            DialogHelper.showConfirmDialog(this, "同步成功！", "已是最新資料！您歸戶的" + getCarrierName() + "已成功導入載具管理頁面", "確定");
        } else if (result == null) {
            AppUtils.showShortToast(this, "網路連線異常，請稍後重新再試");
        } else {
            AppUtils.showShortToast(this, result.optString("message"));
        }
    }
}
