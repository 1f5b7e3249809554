/*
 * Suspends while the fragment's viewModel fetches the last known location.
 */
package money.com.invoicemanager.fragment.barcode

internal suspend fun BarcodeFragment.fetchLastKnownLocationAction() {
    viewModel.fetchLastKnownLocation()
}
