package reporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's error reporter: breadcrumbs and caught exceptions go to Firebase Crashlytics. Where
 * Firebase is not set up for the process, reports are dropped.
 */
class ErrorReporter private constructor(private val crashlytics: FirebaseCrashlytics?) {

    fun log(message: String) {
        crashlytics?.log(message)
    }

    fun report(throwable: Throwable) {
        crashlytics?.recordException(throwable)
    }

    fun report(message: String) {
        crashlytics?.recordException(Exception(message))
    }

    fun recordException(throwable: Throwable) = report(throwable)

    companion object {
        private var instance: ErrorReporter? = null

        @JvmStatic
        fun getInstance(): ErrorReporter =
            instance ?: ErrorReporter(runCatching { FirebaseCrashlytics.getInstance() }.getOrNull()).also { instance = it }

        @JvmStatic
        fun instance(): ErrorReporter = getInstance()
    }
}
