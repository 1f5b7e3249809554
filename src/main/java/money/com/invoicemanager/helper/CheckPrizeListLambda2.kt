/*
 * Adapts CloudPrizeHelper.assignPrizes to a one-argument function that gives level "12" to any
 * still-unmatched item found in the text.
 */
package money.com.invoicemanager.helper

import money.com.invoicemanager.bean.Item

private class CheckPrizeListLambda2 internal constructor(private val groupedItems: List<Item>, private val itemPrizeMap: MutableMap<Item, String>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        CloudPrizeHelper.assignPrizes(this.itemPrizeMap, this.groupedItems, it, "12")
    }
}
