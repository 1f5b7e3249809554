/*
 * Declares two static composition locals with defaults that apply when no provider sets them: a
 * no-op analytics tracker and a stub navigator.
 */
package money.com.invoicemanager.core.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.analytics.NoOpAnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.data.util.StubAppNavigator

/**
 * Changing a static local's provided value recomposes the whole subtree under the provider.
 */
val LocalAnalyticsHelper: ProvidableCompositionLocal<AnalyticsTracker> =
    staticCompositionLocalOf { NoOpAnalyticsTracker() }
val LocalIntentRouter: ProvidableCompositionLocal<IntentFactory> =
    staticCompositionLocalOf { StubAppNavigator() }
