package money.com.invoicemanager.feature.main

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.R
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.data.util.SessionController
import money.com.invoicemanager.core.navigation.DeepLinkHandler
import money.com.invoicemanager.feature.carrier.data.RemoteCarrierListService
import money.com.invoicemanager.feature.dialog.IMTwoOptionsDialog
import money.com.invoicemanager.feature.dialog.ReviewDialog
import money.com.invoicemanager.helper.CloudPrizeHelper
import money.com.invoicemanager.ui.main.BarcodeSyncResult
import money.com.invoicemanager.utils.AppUtils
import money.com.invoicemanager.utils.ConsumableEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prize.PrizeResult
import app.prize.SyncResult
import retrofit2.HttpException

class MainActivity : AppCompatActivity() {

    private val vm: MainViewModel by viewModel()

    private val analytics: AnalyticsTracker by inject()
    private val deepLinkHandler: DeepLinkHandler by inject()
    private val remoteCarrierListService: RemoteCarrierListService by inject()
    private val sessionController: SessionController by inject()
    private val intentFactory: IntentFactory by inject()

    /**
     * Suspends for as long as the message flow keeps emitting, so it should run in a coroutine
     * tied to this activity's lifecycle.
     */
    suspend fun observeReviewDialog() {
        dataUtil.observeMessages()
            .collect(
                ReviewDialogCollector(this)
            )
    }

    private object SetCheckInvoiceDialogHelperCallback : () -> Unit {
        override fun invoke() = Unit
    }

    private class CheckPrizeWaitingDialogCallback(
        private val scope: CoroutineScope,
        private val activity: MainActivity
    ) : (MatchPrizeWaitingDialog) -> Unit {
        override fun invoke(it: MatchPrizeWaitingDialog) {
            // Cancelling first stops work in the scope before the waiting UI is torn down. A
            // cancelled scope cannot start new coroutines, so each scope serves one dialog.
            scope.cancel()
            // A null helper is skipped. The blur screen is still hidden.
            activity.checkInvoiceDialogHelper?.pauseScanWait()
            activity.hideBlurScreen()
            it.j2()
        }
    }

    class PrizeCheckCallback : CloudPrizeHelper.Callback {
        override fun onResult(
            isNoNet: Boolean,
            isSuccess: Boolean,
            message: String,
        ) = Unit
    }

    class BarcodeEventCollector(
        private val syncResult: SyncResult,
        private val prizeResult: PrizeResult,
        private val activity: MainActivity
    ) : FlowCollector<ConsumableEvent<BarcodeSyncResult>> {

        override suspend fun emit(value: ConsumableEvent<BarcodeSyncResult>) {
            // Loading events end here, so the prize dialog is never offered while a sync is still
            // in progress.
            if (value.rawValue.isLoading()) return

            // Prize notifications are only offered on the 25th of the month
            val isPrizeRange = ZonedDateTime.now().dayOfMonth == 25

            // Branches on the syncResult and prizeResult given at construction, not on the emitted
            // value, which only serves the loading check above.
            when (syncResult) {
                is SyncResult.SuccessSync -> {
                    if (!isPrizeRange) {
                        return
                    }
                    if (prizeResult is PrizeResult.SuccessPrize) {
                        val isAnyNewPrize = syncResult.isAnyNewPrize
                        if (isAnyNewPrize) {
                            // When the activity is not RESUMED, the prompt is dropped rather than
                            // queued, and no analytics event is recorded.
                            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                                // Recorded only when the dialog is actually about to be shown.
                                NotificationTracker.trackPrizeNotificationShown(activity.analytics, true)
                                IMTwoOptionsDialog.newInstance(
                                    "系統通知",
                                    "一般獎&雲端獎已開獎，可開始對獎",
                                    "下次再對",
                                    "開始對獎",
                                    PassDialogCallback(activity),
                                    StartDialogCallback(activity, prizeResult)
                                ).x2(
                                    /* manager = */ activity.a0(),
                                    /* tag = */ "IMTwoOptionsDialog"
                                )
                            }
                        }
                    }
                }

                is SyncResult.ErrorSync -> {
                    // Error syncs are held to the same day-of-month gate as successful ones.
                    if (!isPrizeRange) {
                        return
                    }
                    if (prizeResult is PrizeResult.SuccessPrize) {
                        val isNewPrize = prizeResult.isNew
                        if (isNewPrize) {
                        }
                    }
                }
            }
        }

    }

    private class BarcodeSyncObserver(private val activity: MainActivity) : (BarcodeSyncResult) -> Unit {
        override fun invoke(it: BarcodeSyncResult) {
            // The invoice count is refreshed for every result, including Empty and Loading.
            val barcodeViewModel = activity.barcodeViewModel
            barcodeViewModel.refreshCurrentPeriodInvoiceCount()
            val barcodeFragment = activity.barcodeFragment
            // Each branch yields at most one toast, and the single show() below displays it, so
            // one result never stacks two toasts.
            val toast: Toast? = when (it) {
                is BarcodeSyncResult.Failure.Other -> {
                    // An HTTP error means the server replied, so the last sync time is updated
                    // instead of showing a failure. Automatic syncs stay silent.
                    if (it.throwable is HttpException) {
                        barcodeFragment?.showLastSyncTime(System.currentTimeMillis())
                        if (it.isByManual) {
                            Toast.makeText(
                                activity,
                                R.string.msg_invoice_sync_http_error,
                                Toast.LENGTH_SHORT
                            )
                        } else {
                            null
                        }
                    } else {
                        barcodeFragment?.showSyncFailed()
                        if (it.isByManual) {
                            // For manual syncs, a missing network gets its own message, separate
                            // from other failures.
                            if (AppUtils.isNetworkAvailable(activity).not()) {
                                Toast.makeText(
                                    /* context = */ activity,
                                    /* text = */ "網路連線異常，請稍後再試",
                                    /* duration = */ Toast.LENGTH_SHORT
                                )
                            } else {
                                Toast.makeText(
                                    activity,
                                    R.string.sync_failed,
                                    Toast.LENGTH_SHORT
                                )
                            }
                        } else {
                            null
                        }
                    }
                }

                // Dismissed shows a toast whether or not the sync was manual.
                BarcodeSyncResult.Failure.Dismissed -> {
                    barcodeFragment?.showSyncFailed()
                    Toast.makeText(
                        activity,
                        R.string.msg_verify_code_error,
                        Toast.LENGTH_SHORT
                    )
                }

                BarcodeSyncResult.Empty -> null
                BarcodeSyncResult.Loading -> null

                is BarcodeSyncResult.Success -> {
                    barcodeFragment?.showLastSyncTime(System.currentTimeMillis())
                    if (it.isByManual) {
                        Toast.makeText(
                            /* context = */ activity,
                            /* text = */ "手動同步成功",
                            /* duration = */ Toast.LENGTH_SHORT
                        )
                    } else {
                        Toast.makeText(
                            /* context = */ activity,
                            /* text = */ "自動同步成功",
                            /* duration = */ Toast.LENGTH_SHORT
                        )
                    }
                }
            }
            toast?.show()
        }
    }

    private class StartDialogCallback(
        private val activity: MainActivity,
        private val normal: PrizeResult
    ) : (IMTwoOptionsDialog) -> Unit {
        override fun invoke(it: IMTwoOptionsDialog) {
            // The action is tracked before i2() is called, matching the "pass" path.
            NotificationTracker.trackPrizeNotificationAction(activity.analytics, "start")
            it.i2()
            // The period comes from the PrizeResult captured when the dialog was built.
            // fromNotification marks checks started from this prompt.
            activity.startPrizeCheck(
                lifecycleOwner = activity,
                period = normal.period,
                fromNotification = true
            )
        }
    }

    private class PassDialogCallback(private val activity: MainActivity) : (IMTwoOptionsDialog) -> Unit {
        override fun invoke(it: IMTwoOptionsDialog) {
            NotificationTracker.trackPrizeNotificationAction(activity.analytics, "pass")
            it.i2()
        }
    }

    class ReviewDialogCollector(private val activity: MainActivity) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // Every emitted message builds a new ReviewDialog, so repeated messages each show
            // their own dialog.
            ReviewDialog.newInstance(false, value).x2(activity.a0(), "ReviewDialog")
        }
    }

}
