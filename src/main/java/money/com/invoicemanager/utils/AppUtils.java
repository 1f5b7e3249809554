package money.com.invoicemanager.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * App-wide helpers: the values the screens keep in the default shared preferences, and text checks.
 */
public final class AppUtils {
    private AppUtils() {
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
