/*
 * Does nothing when invoked; the call just returns Unit.
 */
package money.com.invoicemanager.feature.giftcard.composables

private object PreviewNoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
