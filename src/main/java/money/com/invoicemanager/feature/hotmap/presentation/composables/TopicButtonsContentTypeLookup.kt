/*
 * Maps a list index to a content type by applying contentType to the item at that index; an index
 * outside items throws.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

class TopicButtonsContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
