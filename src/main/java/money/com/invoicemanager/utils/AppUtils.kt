/*
 * Static helpers for the whole app. Every preference reader and writer opens the same private file
 * through getDefaultSharedPreference on each call, and every writer uses apply, so a new value is
 * readable at once while the disk write happens later. getDeviceId and getAdvertisingId keep their
 * values in that file too. The rate-limit checks share one map of last accepted times, keyed by
 * limit name and guarded by a lock, so calls from any thread count against the same limits.
 * Several members are second names for the same call, such as isNetworkConnected for
 * isNetworkAvailable.
 */
package money.com.invoicemanager.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import java.net.URLEncoder
import java.util.UUID
import money.com.invoicemanager.bean.Item

/**
 * App-wide helpers: the default preferences file (money.com.invoicemanager_preferences), toasts,
 * keyboard, network state, device ids and click rate limits.
 */
object AppUtils {

    /**
     * Prefix that toAbsoluteUrl puts before relative member-card image paths. It ends without a
     * slash, so toAbsoluteUrl adds one when the path has none.
     */
    private const val CARD_IMAGE_HOST = "https://www.cards.example"

    // ---- preferences (the default file, also read by PrefsRepositoryImpl) ----

    @JvmStatic
    fun getDefaultSharedPreference(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * Returns defValue, which may be null, when the key is absent.
     */
    @JvmStatic
    fun getStringPref(context: Context, key: String, defValue: String?): String? =
        getDefaultSharedPreference(context).getString(key, defValue)

    /**
     * Another name for getStringPref, with the same default handling.
     */
    @JvmStatic
    fun getString(context: Context, key: String, defValue: String?): String? = getStringPref(context, key, defValue)

    /**
     * Reads the same string preference as getStringPref.
     */
    @JvmStatic
    fun getStringSet(context: Context, key: String, defValue: String?): String? = getStringPref(context, key, defValue)

    /**
     * A read right after this call sees the new value. A null value removes the key, as
     * SharedPreferences.Editor.putString does.
     */
    @JvmStatic
    fun saveString(context: Context, key: String, value: String?) =
        getDefaultSharedPreference(context).edit().putString(key, value).apply()

    @JvmStatic
    fun getBooleanPref(context: Context, key: String, defValue: Boolean): Boolean =
        getDefaultSharedPreference(context).getBoolean(key, defValue)

    @JvmStatic
    fun getBooleanSet(context: Context, key: String, defValue: Boolean): Boolean = getBooleanPref(context, key, defValue)

    @JvmStatic
    fun saveBoolean(context: Context, key: String, value: Boolean) =
        getDefaultSharedPreference(context).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getIntPref(context: Context, key: String, defValue: Int): Int =
        getDefaultSharedPreference(context).getInt(key, defValue)

    @JvmStatic
    fun getIntSet(context: Context, key: String, defValue: Int): Int = getIntPref(context, key, defValue)

    @JvmStatic
    fun saveInt(context: Context, key: String, value: Int) =
        getDefaultSharedPreference(context).edit().putInt(key, value).apply()

    @JvmStatic
    fun getLongPref(context: Context, key: String, defValue: Long): Long =
        getDefaultSharedPreference(context).getLong(key, defValue)

    @JvmStatic
    fun saveLong(context: Context, key: String, value: Long) =
        getDefaultSharedPreference(context).edit().putLong(key, value).apply()

    // ---- device ----

    /** The installation uuid (pref "uuid"), made once when missing. */
    @JvmStatic
    fun getDeviceId(context: Context): String {
        // An empty or blank stored value counts as missing. A new random UUID then replaces it and
        // is saved, so later calls return that same value.
        val prefs = getDefaultSharedPreference(context)
        return prefs.getString("uuid", null)?.takeIf { it.isNotBlank() }
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("uuid", it).apply() }
    }

    @JvmStatic
    fun uuid(context: Context): String = getDeviceId(context)

    /** The advertising id kept in pref "aaid", or "" before one is stored. */
    @JvmStatic
    fun getAdvertisingId(context: Context): String = getStringPref(context, "aaid", "").orEmpty()

    @JvmStatic
    fun getAppVersionName(context: Context): String = runCatching {
        // A failed package lookup and a null versionName both end as an empty string.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }.getOrNull().orEmpty()

    @JvmStatic
    fun getDeviceInfo(context: Context): String =
        "device=${Build.MANUFACTURER} ${Build.MODEL}, sdk=${Build.VERSION.SDK_INT}, app=${getAppVersionName(context)}"

    @JvmStatic
    fun getMemoryUsage(): String {
        val rt = Runtime.getRuntime()
        // Used heap is total minus free. Both figures are divided by 1024 with integer division,
        // so 1,500,000 bytes shows as 1464KB.
        return "memory used=${(rt.totalMemory() - rt.freeMemory()) / 1024}KB max=${rt.maxMemory() / 1024}KB"
    }

    @JvmStatic
    fun hasNfcFeature(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)

    @JvmStatic
    fun vibrateDevice(context: Context, millis: Long) {
        // Without a vibrator service the call returns without vibrating.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    // ---- network ----

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // No active network, or no capabilities for it, counts as offline.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        // A network counts as available when it claims internet capability.
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = isNetworkAvailable(context)

    // ---- activity, toasts, keyboard ----

    @JvmStatic
    fun isActivityDead(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    @JvmStatic
    fun showToast(context: Context, message: String) =
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showShortToast(context: Context, message: String) =
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showLongToast(context: Context, message: String) =
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()

    @JvmStatic
    fun showMessage(context: Context, message: String) = showShortToast(context, message)

    /** Shows the toast only while the activity is neither finishing nor destroyed. */
    @JvmStatic
    fun showToastIfAlive(activity: Activity, message: String) {
        if (!isActivityDead(activity)) showShortToast(activity, message)
    }

    /**
     * Checks only isFinishing, not isDestroyed, and shows a long toast, unlike showToastIfAlive.
     */
    @JvmStatic
    fun showToastIfNotFinished(activity: Activity, message: String) {
        if (!activity.isFinishing) showLongToast(activity, message)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View?) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the given view's window token, else the focused view's. With neither, nothing is
        // hidden.
        imm.hideSoftInputFromWindow((view ?: activity.currentFocus ?: return).windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(activity: Activity, view: View) {
        // Focus comes first, since showSoftInput works on the focused view.
        view.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun setStatusBarColor(window: Window, context: Context, color: Int) {
        window.statusBarColor = color
    }

    // ---- rate limits: true when the last accepted call of the same limit was too recent ----

    private val lastAccepted = HashMap<String, Long>()

    /**
     * The check and the update run under one lock, so two threads cannot both pass the same limit
     * in one window. A rejected call leaves the stored time alone, so the window counts from the
     * last accepted call. With 1000 ms, calls at 0, 800 and 1000 are accepted, limited and
     * accepted.
     */
    private fun limited(name: String, intervalMillis: Long): Boolean = synchronized(lastAccepted) {
        // elapsedRealtime keeps counting in deep sleep and does not jump when the wall clock is
        // changed.
        val now = SystemClock.elapsedRealtime()
        val last = lastAccepted[name]
        // The first call for a name has no entry, so it is accepted.
        if (last != null && now - last < intervalMillis) return true
        lastAccepted[name] = now
        false
    }

    /**
     * Each name below keeps its own timestamp, so isRateLimited1000A, isRateLimited1000B and this
     * default limit never block one another.
     */
    @JvmStatic
    fun isRateLimited(): Boolean = limited("default", 1000)

    @JvmStatic
    fun isRateLimited1000A(): Boolean = limited("1000A", 1000)

    @JvmStatic
    fun isRateLimited1000B(): Boolean = limited("1000B", 1000)

    @JvmStatic
    fun isRateLimited2000(): Boolean = limited("2000", 2000)

    /**
     * With a 500 ms window, a second tap within half a second is reported as a double click.
     */
    @JvmStatic
    fun isFastDoubleClick(): Boolean = limited("doubleClick", 500)

    // ---- text ----

    @JvmStatic
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /**
     * Null or blank text fails before the pattern runs.
     */
    @JvmStatic
    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** A Taiwan mobile number: 09 followed by eight digits. */
    @JvmStatic
    fun isValidTaiwanPhone(phone: String?): Boolean = phone != null && Regex("09\\d{8}").matches(phone)

    /**
     * Uses form encoding, so spaces become "+" rather than %20.
     */
    @JvmStatic
    fun urlEncode(text: String): String = URLEncoder.encode(text, "UTF-8")

    /** Member-card image paths are relative to the card image host. */
    @JvmStatic
    fun toAbsoluteUrl(path: String?): String = when {
        // Null and empty paths both give an empty string.
        path.isNullOrEmpty() -> ""
        // Full http and https URLs pass through unchanged.
        path.startsWith("http") -> path
        // A path with a leading slash is appended as it is, and one without gets a slash, so
        // "a.png" and "/a.png" give the same URL.
        path.startsWith("/") -> CARD_IMAGE_HOST + path
        else -> "$CARD_IMAGE_HOST/$path"
    }

    /** An invoice scanned from its QR code (it keeps the raw code text). */
    @JvmStatic
    fun isEligibleItem(item: Item): Boolean = item.raw.isNotEmpty()
}
