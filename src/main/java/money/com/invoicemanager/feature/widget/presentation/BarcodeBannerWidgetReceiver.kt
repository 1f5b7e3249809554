/*
 * Reacts to widget broadcasts for the barcode banner. Size-specific subclasses supply the widget
 * and add their own onEnabled analytics. On each system update broadcast, updateWidgets enqueues
 * BarcodeBannerWorker with the KEEP policy. It then runs the Base updater in a coroutine, passing
 * the Banner updater to its doWorkAndChain.
 */
package money.com.invoicemanager.feature.widget.presentation

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.ExistingPeriodicWorkPolicy
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.feature.widget.domain.worker.BarcodeBannerWorker
import money.com.invoicemanager.feature.widget.domain.worker.BarcodeWidgetUpdater
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Receive Widget lifecycle event, setup the [BarcodeBannerWidget] follow the lifecycle environment.
 */
sealed class BarcodeBannerWidgetReceiver : GlanceAppWidgetReceiver(), KoinComponent {
    /**
     * Read on every hasBarcode call, where a blank barcode counts as none.
     */
    protected val userRepository: UserDataRepository by inject()

    protected val analytics: AnalyticsTracker by inject()

    /**
     * Helper function to check if user has a barcode registered into the app.
     */
    fun hasBarcode(context: Context): Boolean =
        userRepository.userData.barcode.isNotBlank()

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // Runs first so the platform still dispatches onUpdate, onEnabled and similar callbacks.
        super.onReceive(context, intent)

        // Refresh the widgets when the system requests an update.
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            updateWidgets(context)
        }
    }

    protected fun updateWidgets(context: Context) {
        // KEEP leaves an already scheduled periodic job of this work in place instead of replacing
        // it.
        BarcodeBannerWorker.enqueueAndObserve(
            context,
            ExistingPeriodicWorkPolicy.KEEP,
        )

        val baseUpdater = BarcodeWidgetUpdater.Base(context, getKoin())
        val bannerUpdater = BarcodeWidgetUpdater.Banner(context, getKoin())
        // Launches on the main dispatcher, so onReceive returns before the updaters finish.
        MainScope().launch {
            baseUpdater.doWorkAndChain(bannerUpdater)
        }
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
    }
}
