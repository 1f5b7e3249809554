package prefs

import android.content.SharedPreferences

/**
 * The app's own flags and settings, kept in one preferences file (see appModule).
 */
class AppPreferences(private val sharedPreferences: SharedPreferences) {

    var active: Boolean
        get() = sharedPreferences.getBoolean("active", false)
        set(value) = sharedPreferences.edit().putBoolean("active", value).apply()

    var dismissed: Boolean
        get() = sharedPreferences.getBoolean("dismissed", false)
        set(value) = sharedPreferences.edit().putBoolean("dismissed", value).apply()

    var enabled: Boolean
        get() = sharedPreferences.getBoolean("enabled", false)
        set(value) = sharedPreferences.edit().putBoolean("enabled", value).apply()

    var limit: Int
        get() = sharedPreferences.getInt("limit", 0)
        set(value) = sharedPreferences.edit().putInt("limit", value).apply()

    var on: Boolean
        get() = sharedPreferences.getBoolean("on", false)
        set(value) = sharedPreferences.edit().putBoolean("on", value).apply()
}
