/*
 * Hides the tutorial now and records the dismissal, so HomeTabListener keeps it hidden.
 */
package money.com.invoicemanager.fragment.barcode

internal fun BarcodeFragment.hotMapTutorialDismissAction() {
    barcodeViewModel.setHotMapTutorialVisible(false)
    viewModel.setTutorialDismissed(true)
}
