/*
 * Renders the carrier search screen from a fixed state and delegate, used as a Compose content
 * lambda. Both values are captured at construction and passed unchanged on every call. Each invoke
 * either skips the whole group or draws CarrierSearchCompositeScreen between optional trace start
 * and end events.
 */
package money.com.invoicemanager.feature.carrier.presentation.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import money.com.invoicemanager.feature.carrier.presentation.CarrierSearchScreenDelegate
import money.com.invoicemanager.feature.carrier.presentation.CarrierSearchState

class CarrierSearchScreenPreviewContent(
    private val screenState: CarrierSearchState,
    private val delegate: CarrierSearchScreenDelegate,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and recomposition may be skipped.
        if (changed and 11 xor 2 == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1907731521,
                    changed,
                    -1,
                    "money.com.invoicemanager.feature.carrier.presentation.composables.CarrierSearchScreenPreview.<anonymous>.<anonymous> (CarrierSearchScreen.kt:83)",
                )
            }
            CarrierSearchCompositeScreen(
                null,
                screenState,
                delegate,
                composer,
                432,
                1,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
