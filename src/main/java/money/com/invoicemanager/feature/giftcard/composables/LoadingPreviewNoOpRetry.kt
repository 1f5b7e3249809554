package money.com.invoicemanager.feature.giftcard.composables

/**
 * Loading-preview retry handler. Pressing retry in the preview does nothing.
 */
private object LoadingPreviewNoOpRetry : () -> Unit {
    override fun invoke() = Unit
}
