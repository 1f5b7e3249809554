package money.com.invoicemanager.feature.invoice.presentation

/**
 * Stateless no-argument singleton callback; calling it does nothing and returns Unit.
 */
internal object EmptyVoidCallback2 : () -> Unit {
    override fun invoke() {
    }
}
