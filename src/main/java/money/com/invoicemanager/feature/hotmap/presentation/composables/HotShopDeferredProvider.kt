/*
 * Provides an already completed Deferred holding the captured HotShop, so a caller awaiting it
 * gets the shop at once; each call creates a new Deferred.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

import money.com.invoicemanager.feature.hotmap.domain.HotShop

internal class HotShopDeferredProvider(private val hotShop: HotShop) : () -> Deferred<HotShop> {
    override fun invoke(): Deferred<HotShop> = CompletableDeferred(hotShop)
}
