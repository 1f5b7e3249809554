package money.com.invoicemanager.feature.carrier.presentation

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import money.com.invoicemanager.bean.CarrierItem
import money.com.invoicemanager.core.ui.tutorialsession.TutorialSessionManager
import money.com.invoicemanager.feature.carrier.domain.model.CarrierModel
import money.com.invoicemanager.feature.carrier.presentation.composables.CarrierReorderScreen
import money.com.invoicemanager.fragment.InvoiceFragment
import money.com.invoicemanager.helper.AnalyticsHelper
import money.com.invoicemanager.helper.DialogUtils
import money.com.invoicemanager.helper.LockVerifyHelper
import money.com.invoicemanager.model.CarrierListGetAsync
import money.com.invoicemanager.utils.AppUtils
import app.ui.InnerWebFragment

class CarrierManagementFragment : Fragment() {

    private companion object {
        private suspend fun CarrierListGetAsync.awaitResult(): Pair<Boolean, List<CarrierItem>> {
            return coroutineScope {
                // The listener must call onResult exactly once: a second call makes resume throw
                // IllegalStateException, and no call leaves this coroutine suspended.
                suspendCoroutine { continuation ->
                    setListener(object : CarrierListGetAsync.ResultListener {
                        override fun onResult(success: Boolean, list: List<CarrierItem>) {
                            continuation.resume(success to list)
                        }
                    })
                    // The listener is set before execute so that a result delivered right away
                    // still reaches the continuation.
                    execute()
                }
            }
        }
    }

    private val viewModel: CarrierManagementViewModel by viewModels()

    private var loadingJob: Job? = null

    /**
     * This is null unless the grandparent is an InvoiceFragment, and then onDismiss does nothing.
     */
    private val tabController: InvoiceFragment?
        get() = parentFragment?.parentFragment as? InvoiceFragment

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    private val contextReference: Activity
        get() = requireActivity()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = ComposeView(contextReference).apply {
        setContent {
            AppTheme {
                screenContent()
            }
        }
    }

    @Composable
    private fun screenContent() {
        val context = LocalContext.current
        val localLifecycleOwner = LocalLifecycleOwner.current
        var isLifecycleOnPause by remember { mutableStateOf(false) }
        val tutorialSessionManager = remember { TutorialSessionManager() }
        val tutorialSessionIdentifier = TutorialSessionManager.CARD_CARRIER_TAB
        val delegate = remember { CarrierManagementScreenDelegate(this) }

        DisposableEffect(localLifecycleOwner) {
            // The flag is true only right after ON_PAUSE; any later event, including ON_STOP, sets
            // it back to false.
            val observer = LifecycleEventObserver { _, event ->
                isLifecycleOnPause = event == Lifecycle.Event.ON_PAUSE
            }
            localLifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                localLifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        LaunchedEffect(localLifecycleOwner) {
            // The block restarts on every resume and is cancelled on pause, so logging and the
            // reload check repeat on each return to the screen.
            localLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A hidden fragment can still be resumed, so the screen view is logged only while
                // it is visible.
                if (isVisible) {
                    AnalyticsHelper.logScreenView(context, "載具管理頁面")
                }

                if (viewModel.needsLoad()) {
                    val activeJob = loadingJob
                    // A null job counts as not running, so a fetch starts only when no earlier
                    // load is still active.
                    if (activeJob?.isActive != true) {
                        fetchCarrierList(forceRefresh = true, updateCardPosStatic = false)
                    }
                }
            }
        }

        LaunchedEffect(Unit) {
            tutorialSessionManager.updateState(
                tutorialSessionIdentifier,
                viewModel.carrierState().getCarrierTypeDisplayOf(),
                false
            )
        }

        AnimatedVisibility(visible = viewModel.carrierState().isReorderMode()) {
            CarrierReorderScreen(
                carriers = viewModel.carrierState(),
                delegate = delegate
            )
        }

        // Leave reorder mode when the screen gets paused
        LaunchedEffect(isLifecycleOnPause) {
            if (isLifecycleOnPause) {
                viewModel.carrierState().setReorderMode(false)
            }
        }

        BackHandler(enabled = viewModel.carrierState().isReorderMode()) {
            viewModel.carrierState().setReorderMode(false)
            // The reload flag is read only when the screen next resumes, so the list is refetched
            // then rather than right away.
            viewModel.setNeedsLoad(true)
        }
    }

    private fun fetchCarrierList(
        forceRefresh: Boolean,
        cardNoHex: String? = null,
        updateCardPosStatic: Boolean = false
    ) {
    }

    private class DeleteDialogCallback(
        private val dialog: LockVerifyHelper,
        private val fragment: CarrierManagementFragment,
        private val model: CarrierModel
    ) : LockVerifyHelper.LockVerifyListener {
        override fun onDismiss() {
            fragment.tabController?.openCardCarrierTab()
        }

        override fun onSuccess() {
            dialog.disable()

            AppUtils.showToastIfAlive(
                fragment.contextReference,
                "查看 ${(model as CarrierModel.AggregatedCarrier).getCarrierTypeDisplay()} 所有發票"
            )
        }

        override fun onCodeEntered(code: String) {
            DialogUtils.dismissDialog(this, code)
        }
    }

    private class OpenEinvoiceSiteAction(
        private val fragmentManager: FragmentManager
    ) : () -> Unit {
        override fun invoke() {
            InnerWebFragment("https://www.einvoice.nat.gov.tw/index").show(fragmentManager, null)
        }
    }
}
