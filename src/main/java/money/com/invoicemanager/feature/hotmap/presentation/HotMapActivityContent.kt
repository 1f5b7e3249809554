/*
 * Calling this object inside composition renders the wrapped activity's ScreenContent composable.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import androidx.compose.runtime.Composable

internal class HotMapActivityContent(
    private val activity: HotMapActivity,
) {

    @Composable
    operator fun invoke() {
        activity.ScreenContent()
    }
}
