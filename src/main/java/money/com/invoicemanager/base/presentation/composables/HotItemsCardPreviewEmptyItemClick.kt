/*
 * A shared HotItem callback that ignores the item it is given.
 */
package money.com.invoicemanager.base.presentation.composables

import money.com.invoicemanager.feature.hotmap.domain.HotItem

object HotItemsCardPreviewEmptyItemClick : (HotItem) -> Unit {
    override fun invoke(hotItem: HotItem) {
    }
}
