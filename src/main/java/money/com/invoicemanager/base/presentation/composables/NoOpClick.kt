/*
 * A single shared callback whose invoke does nothing.
 */
package money.com.invoicemanager.base.presentation.composables

object NoOpClick : () -> Unit {
    override fun invoke() {
        //noop
    }
}
