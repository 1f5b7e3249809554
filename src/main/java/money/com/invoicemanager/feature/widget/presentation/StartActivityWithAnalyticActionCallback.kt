package money.com.invoicemanager.feature.widget.presentation

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.navigation.DeepLinkHandler
import money.com.invoicemanager.feature.widget.trackEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Start the Activity whose intent is passed as an Action parameter.
 *
 * Additionally tracks the event given by [analyticEventNameKey] with the parameters of [analyticEventParameterPairsKey],
 * and opens the [urlKey] deep link instead of the intent when it can be handled.
 */
class StartActivityWithAnalyticActionCallback : ActionCallback, KoinComponent {
  /**
   * These key names are what callers store the values under, so senders and this callback must use
   * the same keys.
   */
  companion object {
    val intentKey =
      ActionParameters.Key<Intent>("intent")
    val urlKey =
      ActionParameters.Key<String>("url")

    val analyticEventNameKey =
      ActionParameters.Key<String>("analytic_event_name")
    val analyticEventParameterPairsKey =
      ActionParameters.Key<Map<String, String>>("analytic_event_parameter_pairs")
  }

  private val deepLinkHandler: DeepLinkHandler by inject()
  private val analytics: AnalyticsTracker by inject()

  override suspend fun onAction(
    context: Context,
    glanceId: GlanceId,
    parameters: ActionParameters
  ) {
    val intent: Intent? = parameters[intentKey]
    val url: String? = parameters[urlKey]
    val eventName: String? = parameters[analyticEventNameKey]
    // A missing parameter map becomes empty, so the event is still tracked without parameters.
    val eventParameterPairs: Map<String, String> = parameters[analyticEventParameterPairsKey]
      ?: mapOf()

    // Tracking comes before navigation and only when an event name was supplied.
    if (eventName != null) {
      analytics.trackEvent(
        eventName,
        eventParameterPairs
      )
    }

    // The deep link wins only when it is non-blank and the handler accepts it; otherwise the
    // intent is started, including when no url was given.
    if (!url.isNullOrBlank() && deepLinkHandler.canHandleDeepLink(url)) {
      deepLinkHandler.handleDeepLink(url)
    } else {
      context.startActivity(intent)
    }
  }
}
