/*
 * Holds the values and callbacks a hot item card needs. onHotItemClick accepts a null item.
 */
package money.com.invoicemanager.base.presentation.composables

import androidx.compose.ui.Modifier
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.model.StoreType

data class HotItemCardContentState(
    val modifier: Modifier,
    val hotItems: List<HotItem>,
    val hotItemStoreTypes: List<StoreType>,
    val isLocationEnabled: Boolean,
    val onHotItemClick: (HotItem?) -> Unit,
    val onSeeMoreClick: () -> Unit
)
