/*
 * Logs a screen-view event once per entry into composition, sending the name with an empty extras
 * list.
 */
package money.com.invoicemanager.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import money.com.invoicemanager.core.analytics.AnalyticsTracker

@Composable
fun TrackScreenViewEvent(
    eventName: String,
    analyticsHelper: AnalyticsTracker = LocalAnalyticsHelper.current,
) {
    // With a Unit key, a later change of eventName or tracker logs nothing new.
    DisposableEffect(Unit) {
        analyticsHelper.logScreenView(eventName)
        onDispose { }
    }
}

fun AnalyticsTracker.logScreenView(eventName: String) {
    this.track(
        money.com.invoicemanager.core.analytics.AnalyticsEvent(
            eventName,
            emptyList(),
        )
    )
}
