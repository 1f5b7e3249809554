/*
 * Composable content for the hot-map screen preview. When the composer cannot skip, it renders
 * HotMapCompositeScreen with the captured state and delegate, wrapped in trace events that are
 * emitted only while tracing is active. The traceEventStart and traceEventEnd calls must stay
 * paired around the render.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import money.com.invoicemanager.feature.hotmap.presentation.HotMapScreenDelegate
import money.com.invoicemanager.feature.hotmap.presentation.HotMapState

internal class HotMapScreenPreviewContent(
    private val screenState: HotMapState,
    private val delegate: HotMapScreenDelegate
) : (Composer, Int) -> Unit {
    override fun invoke(innerComposer: Composer, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((changed and 0xb) != 2 || !innerComposer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1925217536, changed, -1, "money.com.invoicemanager.feature.hotmap.presentation.composables.HotMapScreenPreview.<anonymous>.<anonymous> (HotMapScreen.kt:350)")
            }
            HotMapCompositeScreen(screenState, delegate, innerComposer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves this group's previous output in place without running
            // HotMapCompositeScreen again.
            innerComposer.skipToGroupEnd()
        }
    }
}
