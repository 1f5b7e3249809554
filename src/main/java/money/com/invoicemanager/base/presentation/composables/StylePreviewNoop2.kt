/*
 * Single shared no-argument callback that does nothing and returns Unit.
 */
package money.com.invoicemanager.base.presentation.composables

private object StylePreviewNoop2 : () -> Unit {
    override fun invoke() = Unit
}
