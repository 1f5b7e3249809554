package money.com.invoicemanager.feature.invoice.presentation

/**
 * No-argument singleton callback with an empty body, so invoking it changes nothing.
 */
internal object EmptyVoidCallback6 : () -> Unit {
    override fun invoke() {
    }
}
