package money.com.invoicemanager.utils

import android.content.Context
import java.util.UUID

/**
 * The app's preference helpers (money.com.invoicemanager_preferences) and its installation id.
 * Only the members the hot map uses so far.
 */
object AppUtils {
    private fun prefs(context: Context) =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** The installation id, made once and kept in the preferences. */
    @JvmStatic
    fun getDeviceId(context: Context): String = prefs(context).getString("uuid", null)
        ?: UUID.randomUUID().toString().also { prefs(context).edit().putString("uuid", it).apply() }

    fun uuid(context: Context): String = getDeviceId(context)

    @JvmStatic
    fun getBooleanSet(context: Context, key: String, defValue: Boolean): Boolean = prefs(context).getBoolean(key, defValue)

    @JvmStatic
    fun saveBoolean(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getIntSet(context: Context, key: String, defValue: Int): Int = prefs(context).getInt(key, defValue)

    @JvmStatic
    fun saveInt(context: Context, key: String, value: Int) = prefs(context).edit().putInt(key, value).apply()
}
