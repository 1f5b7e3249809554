package koinconfig

import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.KoinApplication
import org.koin.core.logger.Level

/** Settings of the app's Koin container: error-level logging and the WorkManager worker factory. */
fun configureKoin(app: KoinApplication) {
    app.androidLogger(Level.ERROR)
    app.workManagerFactory()
}
