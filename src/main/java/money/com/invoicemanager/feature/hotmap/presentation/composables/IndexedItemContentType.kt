/*
 * Reports null as the content type for every index of the list.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

class IndexedItemContentType(
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
