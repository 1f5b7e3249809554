/*
 * No-argument callback object that performs no work when called and returns Unit.
 */
package money.com.invoicemanager.base.presentation.composables

private object StylePreviewNoop6 : () -> Unit {
    override fun invoke() = Unit
}
