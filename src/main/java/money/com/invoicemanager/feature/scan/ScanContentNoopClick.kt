/*
 * Stateless click handler that does nothing when invoked.
 */
package money.com.invoicemanager.feature.scan

internal object ScanContentNoopClick : () -> Unit {
    override fun invoke() {}
}
