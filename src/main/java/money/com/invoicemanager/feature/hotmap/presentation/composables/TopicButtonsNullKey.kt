/*
 * Key or content-type function that returns null for every item it receives.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

object TopicButtonsNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
