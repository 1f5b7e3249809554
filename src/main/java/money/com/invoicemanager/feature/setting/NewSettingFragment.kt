/*
 * Shows the settings screen as Compose content inside a plain Fragment and turns its callbacks
 * into Android navigation. onCreateView builds a ComposeView that wraps SettingRoute in IMTheme
 * and a Scaffold. It passes lambdas that open a Q&A custom tab, backup and log-event screens, and
 * onItemClick. onItemClick maps each Item to an activity, dialog or web page, building most
 * intents through the injected IntentFactory. App links keyed "setting" reach onAppLink, which can
 * jump straight to the verification-code login flow.
 */
package money.com.invoicemanager.feature.setting

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.net.toUri
import carrier.AppLinkFragment
import money.com.invoicemanager.AppLinkType
import money.com.invoicemanager.Constants
import money.com.invoicemanager.R
import money.com.invoicemanager.activity.LockActivity
import money.com.invoicemanager.activity.MySettingActivity
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.model.LoginType
import money.com.invoicemanager.core.network.ServerUrls
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import money.com.invoicemanager.feature.dialog.ReviewDialog
import money.com.invoicemanager.ui.winning.WinningInvoiceActivity
import money.com.invoicemanager.utils.AppUtils
import org.koin.android.ext.android.inject

/** New Setting page entry (Jetpack Compose). */
class NewSettingFragment : AppLinkFragment() {
    /**
     * Resolved lazily by Koin on first use, which is when setContent runs, and then handed to the
     * composition rather than read by composables directly.
     */
    private val analytics: AnalyticsTracker by inject() // koin
    /**
     * Builds the intents for backup, invoice list, login, web view and log-event screens, so this
     * fragment never names those activities itself.
     */
    private val dataHelper: IntentFactory by inject() // koin

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal to the fragment's view lifecycle, so the composition is released on
        // onDestroyView and not merely when the view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            IMTheme {
                // Composables below read this tracker through LocalAnalyticsHelper instead of
                // Koin.
                CompositionLocalProvider(LocalAnalyticsHelper provides analytics) {
                    // The Scaffold's inner padding is passed on as SettingRoute's modifier so
                    // content is not drawn under the scaffold's insets.
                    Scaffold { padding ->
                        SettingRoute(
                            {
                                // The first positional callback opens the resolved Q&A url in a
                                // Custom Tab, and the second starts the backup screen.
                                CustomTabsIntent.Builder().build().launchUrl(
                                    requireContext(),
                                    Uri.parse(ServerUrls.resolve(getString(R.string.q_and_a_url)))
                                )
                            },
                            { startActivity(dataHelper.getBackupIntent()) },
                            onItemClick = { item -> onItemClick(item, this@apply) },
                            requestUpdateVerifyCode = { logValue ->
                                startActivity(dataHelper.createLogEventIntent(logValue))
                            },
                            modifier = Modifier.padding(padding)
                        )
                    }
                }
            }
        }
    }

    /**
     * The view is used only for its context when building the contact agent string; items with no
     * branch fall through to else and do nothing.
     */
    private fun onItemClick(item: Item, view: ComposeView) {
        when (item) {
            Item.WinningInvoice -> startActivity(WinningInvoiceActivity.createIntent(requireContext()))
            Item.Bonus -> {
                startActivity(
                        dataHelper.createInvoiceListIntent()
                    )
            }

            Item.Lock -> {
                // Unlike the Account branch, this uses hostActivity without checking for null or
                // finishing.
                val intent = Intent(hostActivity, LockActivity::class.java)
                startActivity(intent)
            }

            Item.Account -> {
                // Returns quietly if there is no host or it is closing, so no activity is started
                // from a dying screen.
                if (hostActivity == null) return
                if (hostActivity.isFinishing) return
                val intent = Intent(hostActivity, MySettingActivity::class.java)
                // Started on the activity, so request code 1100 comes back to the host's
                // onActivityResult, not to this fragment.
                hostActivity.startActivityForResult(intent, 1100)
            }

            Item.Rebind -> {
                // Rebinding starts only from the positive button; cancel just dismisses, so one
                // tap never starts the login flow.
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.rebind_title)
                    .setMessage(R.string.rebind_msg)
                    .setPositiveButton(R.string.confirm) { _, _ ->
                        startRebind()
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }

            Item.Contact -> {
                // The resolved base keeps its host, but its path is replaced by contactUsPath and
                // three query values are added, e.g. device=Google Pixel 7, agent=ebarcode/2.1.0,
                // os=android/34 (URL-encoded).
                val uri = Uri.parse(ServerUrls.resolve("https://www.app-support.example")).buildUpon().path(Constants.contactUsPath)
                    .appendQueryParameter(
                        "device",
                        Build.MANUFACTURER + " " + Build.MODEL
                    )
                    .appendQueryParameter(
                        "agent",
                        "ebarcode/" + AppUtils.getAppVersionName(view.context)
                    )
                    .appendQueryParameter(
                        "os",
                        "android/" + Build.VERSION.SDK_INT
                    ).build()
                startActivity(dataHelper.createWebViewIntent("聯絡客服",false,uri.toString()))
            }

            Item.Cooperation -> {
                // runCatching swallows any failure, such as no app able to open the URL, so the
                // tap does nothing instead of crashing.
                runCatching {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            ServerUrls.resolve(getString(R.string.url_business_contact)).toUri()
                        )
                    )
                }
            }

            Item.Encourage -> {
                // Shown through childFragmentManager so the dialog belongs to this fragment; the
                // tag names the instance in that manager.
                ReviewDialog.newInstance(
                    isFromSetting = true
                ).show(childFragmentManager, "ReviewDialog")
            }

            else -> {}
        }
    }

    private fun startRebind() {
        // Rebind reuses the login screen, told apart only by the LoginType id in the intent.
        startActivity(dataHelper.createLoginIntent(LoginType.ReBind.id))
    }

    override fun getAppLinkKey(): String = "setting"

    override fun onAppLink(linkType: AppLinkType) {
        if (linkType is AppLinkType.Main.Setting) {
            // A null pageName becomes "" and never matches. The test is a case-insensitive
            // substring check, so "verificationcode" and "UpdateVerificationCode" both open the
            // update-verify-code login.
            if (linkType.pageName.orEmpty().contains("VerificationCode", ignoreCase = true)) {
                    startActivity(
                        dataHelper.createLoginIntent(
                            LoginType.UpdateVerifyCode.id
                        )
                    )
            }
        }
    }

    companion object {
        fun newInstance() = NewSettingFragment()
    }

}
