/*
 * Provides one shared no-argument callback whose invocation does nothing and returns Unit.
 */
package money.com.invoicemanager.fragment.barcode

private object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
