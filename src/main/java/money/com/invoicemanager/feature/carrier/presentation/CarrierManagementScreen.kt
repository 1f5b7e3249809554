package money.com.invoicemanager.feature.carrier.presentation

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import money.com.invoicemanager.feature.carrier.presentation.composables.CarrierReorderScreen
import money.com.invoicemanager.feature.carrier.presentation.composables.CarrierTutorialFullScreen
import money.com.invoicemanager.feature.carrier.presentation.composables.CarrierTutorialPageState
import money.com.invoicemanager.feature.carrier.presentation.viewmodel.CarrierManagementViewModel
import money.com.invoicemanager.feature.carrier.presentation.composables.CarrierManagementScreen as CarrierListScreen

/**
 * The carrier page of Card&Carrier: the reorder list while reordering (isReordering of the screen
 * state), else the carrier list with its aggregation grid; the first-time tutorial is drawn on top
 * and closes when the screen is paused.
 */
@Composable
fun CarrierManagementScreen(
    viewModel: CarrierManagementViewModel,
    delegate: CarrierManagementScreenDelegate,
    isLifecycleOnPause: Boolean,
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit = {},
) {
    val screenState = viewModel.reorderState
    Surface(modifier = modifier, color = Color.Transparent) {
        Crossfade(targetState = screenState.isReordering, label = "ReorderingCrossFade") { isReordering ->
            if (isReordering) {
                CarrierReorderScreen(Modifier.fillMaxSize(), screenState, delegate)
            } else {
                CarrierListScreen(
                    hasBoundBarcode = true,
                    isSyncing = screenState.isSyncing,
                    modifier = Modifier.fillMaxSize(),
                    screenState = screenState,
                    delegate = delegate,
                    onSyncCarrierRequest = onRefresh,
                )
            }
        }
        if (screenState.isTutorialRequested) {
            // Only a change to paused hides the tutorial; resuming leaves it as it is.
            LaunchedEffect(isLifecycleOnPause) {
                if (isLifecycleOnPause) {
                    screenState.isTutorialRequested = false
                }
            }
            CarrierTutorialFullScreen(CarrierTutorialPageState()) {
                screenState.isTutorialRequested = false
                // Dismissing the tutorial also marks the spotlight as shown.
                viewModel.isSpotlightShown = true
            }
        }
    }
}
