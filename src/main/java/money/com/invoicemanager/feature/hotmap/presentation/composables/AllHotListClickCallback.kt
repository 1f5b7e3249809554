/*
 * Function object that forwards each invocation to the wrapped all-hot-list click lambda.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

internal class AllHotListClickCallback(private val onAllHotListClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onAllHotListClick.invoke()
    }
}
