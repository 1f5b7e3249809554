/*
 * One shared no-argument callback instance with an empty body that returns Unit.
 */
package money.com.invoicemanager.base.presentation.composables

private object StylePreviewNoop5 : () -> Unit {
    override fun invoke() = Unit
}
