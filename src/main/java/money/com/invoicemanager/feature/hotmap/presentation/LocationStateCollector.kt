/*
 * Keeps the UI state's user location in step with the view model's location flow, skipping null
 * locations so a known location is never cleared.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull

internal class LocationStateCollector(private val activity: HotMapActivity) {
    suspend operator fun invoke() {
        activity.viewModel.locationState
            .mapNotNull { it }
            .collectLatest { location -> activity.viewModel.uiState.userLocation = location }
    }
}
