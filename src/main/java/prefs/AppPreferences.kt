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
        get() = sharedPreferences.getBoolean("dismissed", true)
        set(value) = sharedPreferences.edit().putBoolean("dismissed", value).apply()

    var enabled: Boolean
        get() = sharedPreferences.getBoolean("enabled", false)
        set(value) = sharedPreferences.edit().putBoolean("enabled", value).apply()

    /** The chosen barcode shape (BarcodeShapeType.typeCode); the barcode widgets read the same key. */
    var limit: Int
        get() = sharedPreferences.getInt("barcode_shape_type_code", 0)
        set(value) = sharedPreferences.edit().putInt("barcode_shape_type_code", value).apply()

    /** Whether the dog barcode shape is still locked; it stays locked until its unlock path runs. */
    var on: Boolean
        get() = sharedPreferences.getBoolean("on", true)
        set(value) = sharedPreferences.edit().putBoolean("on", value).apply()
}
