/*
 * A single shared do-nothing callback, passed where an action is required but nothing should
 * happen.
 */
package money.com.invoicemanager.feature.invoicedetail

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
