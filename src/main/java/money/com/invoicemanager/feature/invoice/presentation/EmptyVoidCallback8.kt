package money.com.invoicemanager.feature.invoice.presentation

/**
 * Singleton no-argument callback that does nothing when invoked and returns Unit.
 */
internal object EmptyVoidCallback8 : () -> Unit {
    override fun invoke() {
    }
}
