package money.com.invoicemanager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * App-wide helpers: the values the screens keep in the default shared preferences, and text checks.
 */
public final class AppUtils {
    private static long lastTapA;

    private AppUtils() {
    }

    /** True when called again within a second of the last call that passed (taps in between are dropped). */
    public static boolean isRateLimited1000A() {
        long now = SystemClock.elapsedRealtime();
        if (lastTapA != 0 && now - lastTapA < 1000) return true;
        lastTapA = now;
        return false;
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showKeyboard(Activity activity, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static SharedPreferences getDefaultSharedPreference(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        return getDefaultSharedPreference(context).getString(key, defaultValue);
    }

    public static void saveString(Context context, String key, String value) {
        getDefaultSharedPreference(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return getDefaultSharedPreference(context).getBoolean(key, defaultValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getDefaultSharedPreference(context).edit().putBoolean(key, value).apply();
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
