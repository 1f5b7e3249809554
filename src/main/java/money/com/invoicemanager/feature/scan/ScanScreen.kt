package money.com.invoicemanager.feature.scan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import money.com.invoicemanager.R
import money.com.invoicemanager.core.data.util.SessionController
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * The stand-alone scanner (ScanActivity): a top bar with back and "manual input", over the same
 * scanner page the prize-match center embeds. source names the screen that opened it, for the
 * analytics events. With shouldLaunchOnFirstEntry the camera (and its permission request) starts
 * as soon as the screen shows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ScanRoute(
    shouldLaunchOnFirstEntry: Boolean,
    source: String?,
    onNavigateToInvoiceDetail: (invoiceNum: String, period: String) -> Unit,
    onNavigateBack: () -> Unit,
    onNavigateToNotificationSettings: () -> Unit,
    modifier: Modifier = Modifier,
    reviewMonitor: SessionController = get(),
    viewModel: ScanViewModel = koinViewModel(),
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    val uiState = viewModel.uiState.collectAsState()
    val updatePeriodResult by viewModel.updatePeriodResult.collectAsState(initial = null)
    val isScanning by viewModel.isScanning.observeAsState(false)
    val showKeepInvoiceDialog by viewModel.showKeepInvoiceDialog.collectAsState()

    // Leaving the screen with a successful scan resets the review session.
    DisposableEffect(reviewMonitor) { ScanRouteDisposable(reviewMonitor, uiState) }

    LaunchedEffect(updatePeriodResult) {
        // A null or blank result means the period change failed; nothing is confirmed then.
        if (!updatePeriodResult.isNullOrBlank()) {
            viewModel.onEvent.invoke(ScanEvent.OnPeriodConfirmed(updatePeriodResult))
        }
    }

    LaunchedEffect(uiState.value) {
        // Each scan result is a new Success (it carries its own id), so every saved scan logs once.
        if (uiState.value is ScanResult.Success) {
            analyticsHelper.logScanSuccess(source)
        }
    }

    Column(modifier = modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(text = stringResource(ScanStrings.title)) },
            modifier = Modifier.heightIn(max = 56.dp),
            navigationIcon = {
                IconButton(onClick = onNavigateBack) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
            actions = {
                TextButton(onClick = onNavigateToNotificationSettings) {
                    Text(text = stringResource(R.string.manual_input))
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = ThemeAccessor.colors.surface,
                titleContentColor = ThemeAccessor.colors.onSurface,
                navigationIconContentColor = ThemeAccessor.colors.onSurface,
            ),
        )
        ScanContent(
            hidden = !shouldLaunchOnFirstEntry,
            uiState = uiState.value,
            isScanning = isScanning,
            showKeepInvoiceDialog = showKeepInvoiceDialog,
            onEvent = viewModel.onEvent,
            onInvoiceDetailSectionClick = onNavigateToInvoiceDetail,
            source = source,
            // Closing the reminder stores when it was shown and for which app version, so it
            // comes back only after two months or an update.
            onKeepInvoiceDialogClose = {
                viewModel.saveLastScanTime()
                viewModel.saveAppState()
            },
        )
    }
}
