/*
 * Maps a list index to the content type computed for that element.
 */
package money.com.invoicemanager.feature.giftcard.composables

class PendingListItemTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
