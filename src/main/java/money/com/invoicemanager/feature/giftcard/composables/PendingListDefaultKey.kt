/*
 * A key selector that returns null for every item, whatever it is.
 */
package money.com.invoicemanager.feature.giftcard.composables

object PendingListDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
