/*
 * A shared no-argument callback that does nothing when invoked.
 */
package money.com.invoicemanager.base.presentation.composables

object HotItemsCardPreviewEmptyCallbackA : () -> Unit {
    override fun invoke() {
    }
}
