/*
 * Adapts CloudPrizeHelper.assignPrizes to a one-argument function that gives level "14" to every
 * still-unmatched grouped item found in the passed text.
 */
package money.com.invoicemanager.helper

import money.com.invoicemanager.bean.Item

private class CheckPrizeListLambda4 internal constructor(private val groupedItems: List<Item>, private val itemPrizeMap: MutableMap<Item, String>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        CloudPrizeHelper.assignPrizes(
            this.itemPrizeMap,
            this.groupedItems,
            it,
            "14"
        )
    }
}
