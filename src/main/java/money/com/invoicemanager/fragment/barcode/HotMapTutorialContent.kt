/*
 * Draws the barcode screen with its app bar and can add a full-screen hot map tutorial; dismissing
 * the tutorial goes through hotMapTutorialDismissAction, which clears the visibility flag read
 * here.
 */
package money.com.invoicemanager.fragment.barcode

import androidx.compose.runtime.Composable
import money.com.invoicemanager.base.presentation.BarcodeScreenDelegate
import money.com.invoicemanager.base.presentation.composables.BarcodeScreenWithAppBar
import money.com.invoicemanager.base.presentation.composables.HotMapTutorialFullScreen
import money.com.invoicemanager.base.presentation.composables.HotMapTutorialState

@Composable
private fun BarcodeFragment.HotMapTutorialContent(
    delegate: BarcodeScreenDelegate,
) {
    BarcodeScreenWithAppBar(viewModel = barcodeViewModel, delegate = delegate)
    // The tutorial is composed after the screen, and only while the feature is enabled and the
    // visibility flag is set.
    if (barcodeViewModel.isHotMapEnabled() && barcodeViewModel.isHotMapTutorialVisible()) {
        HotMapTutorialFullScreen(
            state = HotMapTutorialState(),
            onDismiss = { hotMapTutorialDismissAction() },
        )
    }
}
