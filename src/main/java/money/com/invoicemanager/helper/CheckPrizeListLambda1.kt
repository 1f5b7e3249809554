/*
 * Wraps CloudPrizeHelper.assignPrizes as a one-argument function. Each prize-list text it receives
 * tags the still-unmatched grouped items in the shared map.
 */
package money.com.invoicemanager.helper

import money.com.invoicemanager.bean.Item

// 以獎項清單比對發票，命中者標記為 "13"
private class CheckPrizeListLambda1 internal constructor(private val groupedItems: List<Item>, private val itemPrizeMap: MutableMap<Item, String>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        CloudPrizeHelper.assignPrizes(
            this.itemPrizeMap,
            groupedItems,
            it,
            "13"
        )
    }
}
