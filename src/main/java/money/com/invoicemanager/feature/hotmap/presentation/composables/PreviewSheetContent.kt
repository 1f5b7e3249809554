/*
 * Draws the sheet built by locationPermissionBottomSheet for a given sheet state, as a composable
 * lambda that takes a composer and change flags. It either skips its whole group or draws the
 * sheet, wrapped in a trace section when tracing is on.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

private class PreviewSheetContent(
    private val sheetState: ModalBottomSheetState,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The group is skipped only when the change flags show the parameters unchanged and the
        // composer allows skipping; otherwise the sheet is drawn again.
        if ((changed and 0b1011) == 0b10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Start and end each check tracing, so nothing is recorded when tracing is off.
            if (isTraceInProgress()) {
                traceEventStart(-1052574844, changed, -1, "money.com.invoicemanager.feature.hotmap.presentation.composables.HotMapLocationPermissionModalBottomSheetPreview2.<anonymous>.<anonymous> (HotMapLocationPermissionModalBottomSheet.kt:70)")
            }
            // All arguments are fixed except the sheet state: null first, then true and three
            // no-op callbacks.
            locationPermissionBottomSheet(
                null,
                sheetState,
                true,
                {},
                {},
                {},
                { permissionGranted ->
                    // The message is built but not written anywhere.
                    "onLocationPermissionRequestResult:$permissionGranted"
                },
                `ComposableSingletons$HotMapLocationPermissionModalBottomSheetKt`.`lambda-1`,
                composer,
                (ModalBottomSheetState.`$stable` shl 3) or 0xdb6d80,
                1,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
