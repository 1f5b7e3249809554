package money.com.invoicemanager.utils

import android.content.Context

/** Values kept in a named preferences file other than the default one of AppUtils. */
object PrefUtils {

    /** A null context saves nothing. */
    @JvmStatic
    fun saveInt(context: Context?, prefsName: String, key: String, value: Int) {
        context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.edit()?.putInt(key, value)?.apply()
    }
}
