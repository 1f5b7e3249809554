/*
 * Maps a list index to a key by applying key to the item at that index.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

class TopicButtonsKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
