package money.com.invoicemanager.feature.invoice.presentation

/**
 * Stateless no-argument singleton callback whose empty invoke body has no effect.
 */
internal object EmptyVoidCallback9 : () -> Unit {
    override fun invoke() {
    }
}
