/*
 * Holds the carrier search screen's title, category-grouped tutorials and nullable query as
 * Compose state, defaulting to a fixed title and CarrierWebTutorial.groupByCategory().
 */
package money.com.invoicemanager.feature.carrier.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import money.com.invoicemanager.feature.carrier.domain.model.CarrierCategory
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial
import money.com.invoicemanager.feature.carrier.domain.model.groupByCategory

class CarrierSearchState(
    appBarTitle: String = "其他載具歸戶",
    carriersByCategory: List<Pair<CarrierCategory, List<CarrierWebTutorial>>> =
        CarrierWebTutorial.groupByCategory().toList(),
) {
    /**
     * These vals wrap the constructor arguments in state but expose no setter, so they stay fixed
     * after construction.
     */
    val appBarTitle: String by mutableStateOf(appBarTitle)
    val carriersByCategory: List<Pair<CarrierCategory, List<CarrierWebTutorial>>> by mutableStateOf(carriersByCategory)

    /**
     * 搜尋查詢
     */
    var searchQuery: String? by mutableStateOf(null)
}
