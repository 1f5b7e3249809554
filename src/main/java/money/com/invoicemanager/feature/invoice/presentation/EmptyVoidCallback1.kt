package money.com.invoicemanager.feature.invoice.presentation

/**
 * Shared no-argument singleton callback whose invocation has no effect at all.
 */
internal object EmptyVoidCallback1 : () -> Unit {
    override fun invoke() {
    }
}
