/*
 * Holds the carrier screen's UI state for Compose: each var is backed by mutableStateOf, so
 * assigning it makes composables that read it recompose.
 */
package money.com.invoicemanager.feature.carrier.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import money.com.invoicemanager.feature.carrier.domain.model.CarrierMenuItem
import money.com.invoicemanager.feature.carrier.domain.model.CarrierModel

class CarrierScreenState {
    /**
     * Built once per instance from every CarrierMenuItem constant in declaration order; it is a
     * plain list, not observable state.
     */
    val menuItems: List<CarrierMenuItem> = CarrierMenuItem.values().toList()

    var isSyncing by mutableStateOf(false)
    var isRefreshing by mutableStateOf(false)
    var isTutorialRequested by mutableStateOf(false)
    var isReordering by mutableStateOf(false)
    var searchResults: List<CarrierModel> by mutableStateOf(emptyList())
    /**
     * Starts as null, unlike searchResults, which starts as an empty list.
     */
    var recentSearches: List<CarrierModel>? by mutableStateOf(null)
}
