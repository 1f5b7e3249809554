/*
 * No-op HotShop callback that ignores the shop it receives.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import money.com.invoicemanager.feature.hotmap.domain.HotShop

internal object HotShopPreviewIgnoredCallback : (HotShop) -> Unit {
    override fun invoke(it: HotShop) {
    }
}
