package money.com.invoicemanager.feature.hotmap.presentation.composables

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.HotShop
import money.com.invoicemanager.feature.hotmap.domain.SimpleShopItem
import money.com.invoicemanager.feature.hotmap.domain.model.CylaRio
import money.com.invoicemanager.feature.hotmap.domain.model.CylaRioState

private class PreviewHotShopLoader(
    private val lazyHotShopScope: CoroutineScope,
    private val item: HotItem,
) : () -> Deferred<HotShop> {
    override fun invoke(): Deferred<HotShop> {
        return lazyHotShopScope.async {
            // The state is drawn at random from all CylaRioState values, so repeated loads of the
            // same item can show different reward states.
            val reward = CylaRio(
                0,
                item.name,
                "\$5 全家購物金",
                CylaRioState.values().random(),
                null,
            )
            // The same reward is listed twice when the item has one
            val rewards = (if (item.hasCylaRio) {
                reward
            } else {
                // When there is no reward, the elvis operator turns the null into an empty list
                // instead of listing nothing twice.
                null
            })?.let { listOf(it, it) } ?: emptyList()
            // The id is copied from shopName, so two items from the same shop give shops with
            // equal ids. A null address becomes an empty string. The item list always holds one
            // entry priced at 100.0.
            HotShop(
                id = item.shopName,
                parentNickname = item.parentNickname,
                nickname = item.nickname,
                name = item.shopName,
                address = item.address ?: "",
                distance = item.distance,
                longitude = item.longitude,
                latitude = item.latitude,
                shopItemList = listOf(
                    SimpleShopItem(name = item.name, price = 100.0)
                ),
                rewards = rewards,
            )
        }
    }
}
