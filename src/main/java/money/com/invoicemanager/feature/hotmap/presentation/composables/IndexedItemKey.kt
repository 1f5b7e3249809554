/*
 * Derives each row's key by passing the index and its list item to the key function.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

class IndexedItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(
        index,
        items[index]
    )
}
