package money.com.invoicemanager.activity.scan.presentation.composables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import barcode.Barcode
import money.com.invoicemanager.activity.scan.domain.model.CameraState

/**
 * Custom View wrapper that uses the ComposeView in order to leverage
 * Jetpack compose from within the legacy View type.
 * The scanner content is drawn declaratively from the current cameraState.
 */
class BarcodeScanView protected constructor() : AbstractComposeView(
    context = null, attrs = null
) {

    @Composable
    override fun Content() {
        MaterialTheme {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = Color.White
            ) {
                // The remembered callback reads processBarcodes only when invoked, so a later
                // assignment takes effect without rebuilding it; a null barcode list is passed on
                // as an empty list.
                BarcodeScanView(
                    cameraState = cameraState,
                    processBarcodes = remember(this) {
                        { barcodes: List<Barcode>? ->
                            processBarcodes?.invoke((barcodes ?: emptyList()).toList())
                        }
                    }
                )
            }
        }
    }

    /**
     * With reference equality, assigning any other lambda instance counts as a change, even one
     * that would compare equal.
     */
    var processBarcodes: ((List<Barcode>) -> Unit)? by mutableStateOf(
        value = null,
        policy = referentialEqualityPolicy()
    )

    var cameraState: CameraState by mutableStateOf(
        value = CameraState(),
        policy = referentialEqualityPolicy()
    )
        private set

    /**
     * Updates the current CameraState in place; cameraState itself is not reassigned.
     */
    fun setCameraPermissionGranted(granted: Boolean) {
        cameraState.setPermissionGranted(granted)
    }
}
