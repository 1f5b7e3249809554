/*
 * A no-argument callback that does nothing and returns Unit.
 */
package money.com.invoicemanager.feature.giftcard.composables

internal object LoadingPreviewNoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
