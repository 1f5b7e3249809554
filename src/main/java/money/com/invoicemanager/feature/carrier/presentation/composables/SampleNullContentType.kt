/*
 * Returns null for any section entry; one shared INSTANCE is exposed as a static field.
 */
package money.com.invoicemanager.feature.carrier.presentation.composables

class SampleNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null

    companion object {
        @JvmField
        val INSTANCE = SampleNullContentType()
    }
}
