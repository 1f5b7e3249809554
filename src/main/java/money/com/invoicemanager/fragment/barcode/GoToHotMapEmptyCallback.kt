/*
 * Shared no-op callback; invoking it does nothing and returns Unit.
 */
package money.com.invoicemanager.fragment.barcode

internal object GoToHotMapEmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
