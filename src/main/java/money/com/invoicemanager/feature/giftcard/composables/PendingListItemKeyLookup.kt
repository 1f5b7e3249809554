/*
 * Maps a list index to the key selector's result for that element.
 */
package money.com.invoicemanager.feature.giftcard.composables

class PendingListItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
