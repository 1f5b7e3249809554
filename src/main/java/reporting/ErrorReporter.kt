package reporting

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends log lines and non-fatal reports to Crashlytics. When Firebase is not set up (no default
 * FirebaseApp) the lines go to logcat only.
 */
class ErrorReporter private constructor() {

    private val crashlytics: FirebaseCrashlytics?
        get() = try {
            FirebaseCrashlytics.getInstance()
        } catch (e: IllegalStateException) {
            null
        }

    /** A breadcrumb kept with the next crash report. */
    fun log(message: String) {
        Log.d(TAG, message)
        crashlytics?.log(message)
    }

    /** A non-fatal report of [message]. */
    fun report(message: String) {
        Log.w(TAG, message)
        crashlytics?.recordException(Exception(message))
    }

    fun recordException(throwable: Throwable) {
        Log.w(TAG, throwable)
        crashlytics?.recordException(throwable)
    }

    companion object {
        private const val TAG = "ErrorReporter"
        private val INSTANCE = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = INSTANCE

        @JvmStatic
        fun instance(): ErrorReporter = INSTANCE
    }
}
