package money.com.invoicemanager.feature.carrier.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.invoice.CarrierSingleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import money.com.invoicemanager.feature.carrier.data.RemoteCarrierListService
import money.com.invoicemanager.feature.carrier.domain.CarrierListMerger
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial
import money.com.invoicemanager.feature.carrier.domain.model.toCarrierModel
import money.com.invoicemanager.feature.carrier.presentation.composables.CarrierManagementScreen
import money.com.invoicemanager.feature.carrier.presentation.composables.CarrierReorderScreen
import money.com.invoicemanager.feature.carrier.presentation.composables.CarrierTutorialFullScreen
import money.com.invoicemanager.feature.carrier.presentation.composables.CarrierTutorialPageState
import money.com.invoicemanager.feature.carrier.presentation.viewmodel.CarrierManagementViewModel
import money.com.invoicemanager.utils.AppUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CarrierManagementFragment : Fragment() {
    
    /**
     * Scoped to the activity, so reorderState is shared with other fragments that use the same
     * view model.
     */
    private val viewModel: CarrierManagementViewModel by sharedViewModel()
    private val remoteCarrierListService: RemoteCarrierListService by inject()
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        
        composeView.setContent {
            screenContent()
        }

        
        return composeView
    }

    @Composable
    private fun screenContent() {
        val delegate = CarrierManagementScreenDelegate(this)
        var isLifecycleOnPause by remember { mutableStateOf(false) }
        MaterialTheme {
            Scaffold(
                modifier = Modifier.fillMaxSize()
            ) { paddingValues ->
                Surface(
                    modifier = Modifier.padding(paddingValues),
                    color = Color.Transparent
                ) {
                    AnimatedVisibility(
                        visible = viewModel.reorderState.isVisible
                    ) {
                        // AnimatedVisibility keeps its content composed while the exit animation
                        // runs. This inner check removes the reorder screen as soon as isVisible
                        // turns false.
                        if (viewModel.reorderState.isVisible) {
                            CarrierReorderScreen(
                                state = viewModel.reorderState,
                                delegate = delegate
                            )
                        }
                    }
                    // Shown only while the reorder screen is hidden, so exactly one of the two
                    // screens is composed at a time.
                    if (!viewModel.reorderState.isVisible) {
                        CarrierManagementScreen(
                            true,
                            false,
                            state = viewModel.reorderState,
                            delegate = delegate,
                            onBackClick = {}
                        )
                    }
                    if (viewModel.reorderState.isTutorialShown) {
                        // Keyed on isLifecycleOnPause, so the effect restarts on every
                        // pause/resume flip. On pause it marks the tutorial dialog hidden, waits
                        // 300 ms, then hides the reorder tutorial.
                        LaunchedEffect(isLifecycleOnPause) {
                            if (isLifecycleOnPause) {
                                viewModel.setTutorialHiddenDialog(true)
                                delay(300)
                                viewModel.hideReorderTutorial()
                            }
                            // Feeds ON_PAUSE and ON_RESUME into isLifecycleOnPause, which is the
                            // key that restarts this effect.
                            lifecycle.addObserver(object : LifecycleEventObserver {
                                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                                    when (event) {
                                        Lifecycle.Event.ON_PAUSE -> {
                                            isLifecycleOnPause = true
                                        }
                                        Lifecycle.Event.ON_RESUME -> {
                                            isLifecycleOnPause = false
                                        }
                                        else -> {}
                                    }
                                }
                            })
                        }
                        CarrierTutorialFullScreen(
                            state = CarrierTutorialPageState(),
                            onDismiss = {
                                viewModel.setTutorialHiddenDialog(true)
                                viewModel.hideReorderTutorial()
                            }
                        )
                    }
                }
            }
        }
    }


    /**
     * Fetches the remote carrier list and merges it into the local one. forceRefresh goes into the
     * request; preserveOrder and sampleCarrierToRemove go to the merger.
     */
    private fun syncCarriers(
        forceRefresh: Boolean,
        preserveOrder: Boolean,
        sampleCarrierToRemove: CarrierWebTutorial
    ) {
        // Tied to the fragment's lifecycle, so collection is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            // Barcode and verifyCode are read when the coroutine runs, not when syncCarriers is
            // called.
            val barcode = CarrierSingleton.getInstance().getBarcode()
            val verifyCode = CarrierSingleton.getInstance().verifyCode
            val req = RemoteCarrierListService.CarrierRequest(
                carrierType = "3J0002",
                barcode = barcode,
                verifyCode = verifyCode,
                forceRefresh = forceRefresh
            )
            remoteCarrierListService.createFetchCarrierListFlow(
                req = req,
                needClearData =  false
            )
                .catch {
                    // An error ends the collection without another emission, so loading is cleared
                    // here. Otherwise the spinner would stay on.
                    viewModel.reorderState.isLoading = false
                 }
                .collect { data ->
                    viewModel.reorderState.isLoading = data.isLoading
                    // Merging and saving happen only on a successful emission. Loading-only
                    // emissions just update isLoading.
                    if (data.isSuccess) {
                        AppUtils.showShortToast(requireActivity(), "歸戶狀態同步完成")
                        // The current in-memory carriers are the local side of the merge.
                        val carrierModels = viewModel.reorderState.carriers
                        val remoteCarrierModels = data.list.map { it.toCarrierModel() }
                        val mergedCarriers =
                            CarrierListMerger.mergeCarrierModels(
                                context = requireActivity(),
                                localCarriers = carrierModels,
                                remoteCarriers = remoteCarrierModels,
                                preserveOrder = preserveOrder,
                                sampleCarrierToRemove = sampleCarrierToRemove,
                            )
                        // Auto-sync is switched off before the merged list is saved.
                        viewModel.setCarrierAutoSync(false)
                        viewModel.saveCarriers(mergedCarriers)
                    }
                }
        }
    }

}
