/*
 * A no-argument retry handler that ignores each call and returns Unit.
 */
package money.com.invoicemanager.feature.giftcard.composables

internal object LoadingPreviewNoOpRetry : () -> Unit {
    override fun invoke() = Unit
}
