/*
 * Returns null for any item; one shared INSTANCE is exposed as a static field.
 */
package money.com.invoicemanager.feature.carrier.presentation.composables

class ResultNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null

    companion object {
        @JvmField
        val INSTANCE = ResultNullContentType()
    }
}
