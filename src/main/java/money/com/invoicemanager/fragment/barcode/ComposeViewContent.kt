/*
 * Composable content lambda for the fragment's compose view. It either draws the screen through
 * BarcodeFragment.renderScreenContent, wrapped in trace markers while tracing is active, or skips
 * the whole group.
 */
package money.com.invoicemanager.fragment.barcode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class ComposeViewContent(private val fragment: BarcodeFragment) : (Composer?, Int) -> Unit {
    override fun invoke(first: Composer?, second: Int) {
        // Skips only when second masked with 0xB equals 2 and the composer is skipping. For
        // example, second = 2 may skip, while second = 3 gives 3 and always renders.
        if (second and 0xB != 2 || !first!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1060228885,
                    second,
                    -1,
                    "money.com.invoicemanager.fragment.barcode.BarcodeFragment.createComposeView.<anonymous>.<anonymous>.<anonymous> (BarcodeFragment.kt:261)"
                )
            }
            BarcodeFragment.renderScreenContent(fragment, first, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping the group keeps the composer's position consistent when nothing is drawn.
            first.skipToGroupEnd()
        }
    }

}
