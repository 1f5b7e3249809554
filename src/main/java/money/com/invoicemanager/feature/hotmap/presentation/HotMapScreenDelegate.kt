/*
 * Groups the eleven callbacks of the hot map screen into one value that can be passed around and
 * swapped as a whole; onMapMarkerClick is the only one that returns a result.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import app.model2.MapLocation
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.HotShop
import money.com.invoicemanager.feature.hotmap.domain.model.CylaRio
import money.com.invoicemanager.feature.hotmap.domain.model.StoreType

data class HotMapScreenDelegate(
    val onAppBarBackClick: () -> Unit,
    val onRefreshClick: () -> Unit,
    val onAllHotListButtonClick: () -> Unit,
    val onHotTopicClick: (StoreType) -> Unit,
    val onHotItemOnListClick: (HotItem) -> Unit,
    val onGoToHotShopOnListClick: (HotItem) -> Unit, // 跳轉到地圖點的按鈕
    val onMapMarkerClick: (HotItem) -> Boolean, // 地圖點點開後的行為
    val onMapClick: () -> Unit,
    val onOpenMapNavigationClick: (HotShop) -> Unit,
    val onCylaRioActionClick: (CylaRio) -> Unit,
    val onUserRecenterCameraDone: (MapLocation) -> Unit,
) {
    companion object {
        /**
         * Lambdas bind by position in declaration order, so reordering the constructor parameters
         * silently rebinds them; each is a no-op, and the marker callback returns true.
         */
        fun empty() = HotMapScreenDelegate(
            {}, {}, {}, {}, {}, {}, { true }, {}, {}, {}, {}
        )
    }
}
