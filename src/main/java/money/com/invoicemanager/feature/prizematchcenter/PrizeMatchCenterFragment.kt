/*
 * Hosts the prize-matching Compose screen inside a fragment that is registered under an app-link
 * key. onCreateView reads the starting page from the arguments that newInstance stores, then
 * renders PrizeMatchCenterRoute inside the theme, with the injected analytics tracker supplied to
 * the composition. The route's callbacks become fragment actions: a period chooser bottom sheet,
 * or activity launches built by the injected intent factory. Show and hide changes pass from
 * onHiddenChanged through LiveData that the composition observes.
 */
package money.com.invoicemanager.feature.prizematchcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import carrier.AppLinkFragment
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import org.koin.android.ext.android.inject

class PrizeMatchCenterFragment : AppLinkFragment() {
    private val analytics: AnalyticsTracker by inject()
    private val dataHelper: IntentFactory by inject()

    override fun getAppLinkKey(): String {
        return "checking"
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Falls back to the Scan page both when the key is missing and when arguments is null, so
        // a fragment created without newInstance still opens on Scan.
        val initialPage = arguments?.getInt("initialPage", ContentType.Scan.page) ?: ContentType.Scan.page
        return ComposeView(requireContext()).apply {
            // Ties disposal to the fragment view's lifecycle, so the composition survives a
            // temporary detach and is torn down only when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The LiveData holds no value until onHiddenChanged first runs, so false is used
                // and the screen counts as visible at start.
                val isHidden by isHidden.observeAsState(false)
                IMTheme {
                    CompositionLocalProvider(LocalAnalyticsHelper provides analytics) {
                        PrizeMatchCenterRoute(
                            initialPage = initialPage,
                            hidden = isHidden,
                            onChoosePeriodRequest = { selectedPeriodList, periodList, action ->
                                PeriodChooserBottomSheetDialog.newInstance(
                                    selectedPeriodList, periodList
                                ) { resultList, dialog ->
                                    action(resultList)
                                    // The sheet closes only after action has received the chosen
                                    // periods.
                                    dialog.dismiss()
                                }.show(requireActivity().supportFragmentManager, "bottomSheet")
                            },
                            onInvoiceDetailSectionClick = { invoiceNum, period ->
                                startActivity(
                                    dataHelper.createNewInvoiceDetailIntent(invoiceNum, period)
                                )
                            },
                            onShareButtonClick = { imageUri ->
                                startActivity(dataHelper.createImageIntent(imageUri))
                            },
                            intentToManualInputInvoiceScreenRequest = {
                                startActivity(dataHelper.createNotificationIntent("Checking"))
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Only onHiddenChanged writes here, and the composition reads it through the read-only
     * isHidden.
     */
    private val _isHidden = MutableLiveData<Boolean>()
    private val isHidden: LiveData<Boolean> = _isHidden

    /**
     * The framework calls this on show and hide transactions, not on the first add, which is why
     * the observer defaults to false.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        _isHidden.value = hidden
    }

    companion object {
        fun newInstance(
            initialPage: Int = ContentType.Scan.page
        ): PrizeMatchCenterFragment {
            return PrizeMatchCenterFragment().apply {
                arguments = Bundle().apply {
                    putInt("initialPage", initialPage)
                }
            }
        }
    }
}
