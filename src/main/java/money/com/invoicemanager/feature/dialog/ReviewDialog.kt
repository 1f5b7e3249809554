/*
 * Shows the review prompt as a fragment, logging an analytics event for automatic shows. It hands
 * the injected tracker to the Compose review UI through a composition local. newInstance stores
 * whether the prompt was opened from settings, plus an optional trigger condition. onCreateView
 * reads both, tracks the event, and then builds the Compose content, so the event is sent again
 * each time the view is recreated.
 */
package money.com.invoicemanager.feature.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import org.koin.android.ext.android.inject

class ReviewDialog : DialogFragment() {

    companion object {
        /**
         * A null condition is stored as null, which the tracking check later treats like a blank
         * one.
         */
        fun newInstance(isFromSetting: Boolean, condition: String? = null): ReviewDialog {
            val fragment = ReviewDialog()
            val bundle = Bundle().apply {
                putBoolean("isFromSetting", isFromSetting)
                putString("condition", condition)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Koin resolves the tracker lazily on first access, which happens in onCreateView.
     */
    private val analytics: AnalyticsTracker by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This value is null only when arguments are absent, and null fails the false check below.
        // Example: newInstance(false, "launch") tracks from=launch, while newInstance(true,
        // "launch") or newInstance(false, " ") tracks nothing.
        val isFromSetting = arguments?.getBoolean("isFromSetting")
        val condition = arguments?.getString("condition")

        // Only automatic shows that carry a trigger condition are tracked
        if (isFromSetting == false && !condition.isNullOrBlank()) {
            analytics.track(
                AnalyticsEvent(
                    "setting_review_automatic_show",
                    listOf(
                        AnalyticsEvent.Param("from", condition)
                    )
                )
            )
        }

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                IMTheme {
                    // Nested composables read the tracker from LocalAnalyticsHelper instead of
                    // receiving it as a parameter.
                    CompositionLocalProvider(LocalAnalyticsHelper provides analytics) {
                        // Qualified to avoid clashing with this class's own name
                        money.com.invoicemanager.core.ui.ReviewDialog(
                            isFromSetting = isFromSetting,
                            condition = condition,
                            onDismissRequest = { this@ReviewDialog.dismiss() }
                        )
                    }
                }
            }
        }
    }
}
