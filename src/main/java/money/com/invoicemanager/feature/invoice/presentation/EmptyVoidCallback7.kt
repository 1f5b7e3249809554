package money.com.invoicemanager.feature.invoice.presentation

/**
 * Shared stateless callback taking no arguments; its invoke body is empty.
 */
internal object EmptyVoidCallback7 : () -> Unit {
    override fun invoke() {
    }
}
