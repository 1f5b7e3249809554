/*
 * A retry handler whose every call returns Unit with no effect.
 */
package money.com.invoicemanager.feature.giftcard.composables

private object PreviewNoOpRetry : () -> Unit {
    override fun invoke() = Unit
}
