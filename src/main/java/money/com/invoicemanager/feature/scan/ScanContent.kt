/*
 * Runs the invoice scanner page: it gets the camera permission, binds the camera while the page is
 * visible, and draws the latest ScanResult under the preview. hasCameraPermission is the shared
 * switch. The launcher result sets it, and it gates the camera binding, the preview view and the
 * permission request. Each decoded frame leaves through onEvent as ScanEvent.OnScanFinish, and the
 * view model answers with a new uiState that the result panel and the dialogs read. A
 * RequestConfirmPeriod state opens the period dialog, and the chosen period returns to onEvent as
 * ScanEvent.UpdatePeriod.
 */
package money.com.invoicemanager.feature.scan

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import money.com.invoicemanager.core.common.InvoicePrizeType
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper

/**
 * The scanner page of the prize-match center: the camera preview that reads the invoice QR code,
 * the torch switch and the result of the last scan. The camera runs only while the page is shown
 * and the camera permission is granted; every decoded frame goes to onEvent, and a scan the view
 * model accepts vibrates once. source names the screen it is shown on, for the analytics events.
 */
@Composable
fun ScanContent(
    hidden: Boolean,
    uiState: ScanResult,
    isScanning: Boolean,
    showKeepInvoiceDialog: Boolean,
    onEvent: (ScanEvent) -> Unit,
    onInvoiceDetailSectionClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
    source: String? = "Checking",
    onKeepInvoiceDialogClose: () -> Unit = {},
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val analyticsHelper = LocalAnalyticsHelper.current
    // Read from the system once, on first composition; after that only the launcher result below
    // updates it.
    var hasCameraPermission by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        )
    }
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { hasCameraPermission = it }
    // Keyed on hidden, so the request fires each time the page turns visible without permission.
    // After a denial it is not asked again until hidden changes.
    LaunchedEffect(hidden) {
        if (!hidden && !hasCameraPermission) permissionLauncher.launch(Manifest.permission.CAMERA)
    }
    // Kept per lifecycle owner. The decode callback pairs each decoded text with a VibrateAction,
    // which the view model uses when it accepts the scan.
    val cameraState = remember(lifecycleOwner) {
        CameraState2(context, lifecycleOwner) { decoded ->
            onEvent(ScanEvent.OnScanFinish(decoded, VibrateAction(context)))
        }
    }
    // The camera is released when the page is hidden or leaves composition.
    DisposableEffect(hidden, hasCameraPermission) {
        // onDispose runs before every re-run. A change of hidden or permission therefore first
        // unbinds the camera, then binds it again only if the page is now visible and allowed.
        if (!hidden && hasCameraPermission) cameraState.bindLifecycle()
        onDispose { cameraState.unbindCamera() }
    }
    // Remembered here, so once the user closes or dismisses the reminder it stays hidden while
    // this composable stays composed, even if showKeepInvoiceDialog stays true.
    var isKeepInvoiceDialogClosed by remember { mutableStateOf(false) }

    Column(modifier = modifier.fillMaxSize()) {
        // weight(1f) gives the preview all the height the result panel leaves.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            if (hasCameraPermission) {
                // factory runs when the view is created, so the controller is taken from
                // cameraState.camera at that moment.
                AndroidView(
                    modifier = Modifier.fillMaxSize(),
                    factory = { PreviewView(it).apply { controller = cameraState.camera } },
                )
            }
            if (cameraState.torchEnabled) {
                // A torchState of 1 is read as on, so each tap asks for the opposite state. The
                // tap is logged first with the page's source.
                TextButton(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    onClick = {
                        LogScanLightClick(analyticsHelper, source).invoke()
                        cameraState.camera?.enableTorch(cameraState.torchState.value != 1)
                    },
                ) { Text(text = "手電筒") }
            }
            if (isScanning) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
        // The whole panel is one click target, and InvoiceDetailClick builds its handler from the
        // current uiState.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeAccessor.colors.surface)
                .clickable(onClick = InvoiceDetailClick(uiState, onInvoiceDetailSectionClick))
                .padding(16.dp),
        ) {
            // An Error with no message, or an invoice with no number, shows empty text.
            when (uiState) {
                ScanResult.Idle -> Text(text = "請將發票左側的 QR Code 對準鏡頭", color = ThemeAccessor.colors.onSurface)
                is ScanResult.Error -> Text(text = uiState.exception.message ?: "", color = ThemeAccessor.colors.onSurface)
                is ScanResult.RequestConfirmPeriod -> Text(text = uiState.invoice.invoice ?: "", color = ThemeAccessor.colors.onSurface)
                is ScanResult.Success -> {
                    val invoice = uiState.invoice
                    Text(text = invoice.invoice ?: "", color = ThemeAccessor.colors.onSurface, fontSize = 20.sp)
                    // Only the present parts are joined, with two spaces between them; with no
                    // date, the line is the money and the seller name.
                    Text(text = listOfNotNull(invoice.date?.toString(), invoice.money, invoice.sellerName).joinToString("  "),
                        color = ThemeAccessor.colors.onSurfaceHint)
                    // A remark from a successful period update replaces the scan's own remark.
                    val remark = (uiState.updateState as? UpdateState.Success)?.remark ?: uiState.remark
                    Text(text = remark, color = ThemeAccessor.colors.primary, fontSize = 18.sp)
                    // The prize result, worded as the invoice detail's pill words it.
                    Text(text = InvoicePrizeType.fromRawValue(invoice.type?.toIntOrNull() ?: -1).decorativeText,
                        color = ThemeAccessor.colors.primary, fontSize = 18.sp)
                }
            }
        }
    }

    // An invoice on the last day of an even month belongs to one of two periods; the user picks it.
    if (uiState is ScanResult.RequestConfirmPeriod) {
        val invoice = uiState.invoice
        // Without an invoice date no dialog is shown. onDismissRequest does nothing, so the dialog
        // stays until a period is picked.
        invoice.date?.let { date ->
            ConfirmPeriodDialog(
                invoiceDate = date,
                invoiceNum = invoice.invoice ?: "",
                onPeriodSelected = { onEvent(ScanEvent.UpdatePeriod(it, invoice)) },
                onDismissRequest = {},
            )
        }
    }
    if (showKeepInvoiceDialog && !isKeepInvoiceDialogClosed) {
        // Only onClose reports back through onKeepInvoiceDialogClose; a dismiss hides the reminder
        // without calling it.
        KeepInvoiceAlertDialog(
            onClose = {
                isKeepInvoiceDialogClosed = true
                onKeepInvoiceDialogClose()
            },
            onDismissRequest = { isKeepInvoiceDialogClosed = true },
        )
    }
}
