/*
 * Stateless no-argument callback object whose invoke does nothing and returns Unit.
 */
package money.com.invoicemanager.base.presentation.composables

private object StylePreviewNoop3 : () -> Unit {
    override fun invoke() = Unit
}
