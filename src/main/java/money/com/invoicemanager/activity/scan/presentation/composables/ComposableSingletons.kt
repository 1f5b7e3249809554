package money.com.invoicemanager.activity.scan.presentation.composables

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import money.com.invoicemanager.activity.scan.domain.model.CameraState

// Preview content: the scanner on a surface, with a fresh camera state and no barcode handling.
internal val barcodeScanPreview: @Composable () -> Unit = {
    Surface(color = Color.g()) {
        // The empty trailing lambda ignores scanned values, and remember keeps one CameraState
        // across recompositions.
        BarcodeScanView(cameraState = remember { CameraState() }) {}
    }
}
