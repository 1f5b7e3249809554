/*
 * Holds two feature flags driven by Firebase Remote Config, both on by default. init() sets up the
 * instance only once: it fetches with a zero cache expiration and a 30 s timeout. On success it
 * activates the values and then reloads both flags. Until that finishes, or if the fetch fails,
 * the defaults stay.
 */
package money.com.invoicemanager.helper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfig {

    /**
     * Static, so isShowCaptcha() returns the same value from any instance.
     */
    public static boolean showCaptcha = true;
    public static RemoteConfig instance;
    public FirebaseRemoteConfig remoteConfig;

    public static RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    public boolean invoiceFromServer = true;

    private void onConfigFetched(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            remoteConfig.activate().addOnCompleteListener(activated -> {
                loadCaptchaFlag();
                loadInvoiceFlag();
            });
        }

    }

    public boolean isShowCaptcha() {
        return RemoteConfig.showCaptcha;
    }

    public void init() {
        if (remoteConfig == null) {
            remoteConfig = FirebaseRemoteConfig.getInstance();

            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setFetchTimeout(30000L)
                    .build();
            remoteConfig.setConfigSettings(configSettings);
            remoteConfig.fetch(0L).addOnCompleteListener(this::onConfigFetched);
        }
    }


    /**
     * In both loaders only the exact string "false" turns the flag off; any other value keeps it
     * on.
     */
    public final void loadInvoiceFlag() {
        invoiceFromServer = !remoteConfig.getString("getInvoiceFromSever").equals("false");
    }

    public final void loadCaptchaFlag() {
        showCaptcha = !remoteConfig.getString("show_captcha").equals("false");
    }
}
