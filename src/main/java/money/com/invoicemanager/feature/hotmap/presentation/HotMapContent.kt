/*
 * Renders the hot map screen by handing the activity view model's UI state and the delegate to the
 * composite screen.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import androidx.compose.runtime.Composable
import money.com.invoicemanager.feature.hotmap.presentation.composables.HotMapCompositeScreen

@Composable
fun HotMapContent(activity: HotMapActivity, delegate: HotMapScreenDelegate) {
    HotMapCompositeScreen(
        activity.viewModel.uiState,
        delegate
    )
}
