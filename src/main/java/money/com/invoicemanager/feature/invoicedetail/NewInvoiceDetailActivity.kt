/*
 * Hosts the invoice detail screen in Compose. createIntent packs six values as string and boolean
 * extras, and onCreate reads them back with defaults. It passes them to InvoiceDetailRoute under
 * the app theme, with the injected analytics tracker provided to descendants. Dismissing only
 * finishes the activity, while a completed delete sets RESULT_OK before finishing, so the caller
 * can tell that a deletion happened. The extra keys in both methods must match exactly.
 */
package money.com.invoicemanager.feature.invoicedetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import org.koin.android.ext.android.inject

class NewInvoiceDetailActivity : AppCompatActivity() {
    companion object {
        fun createIntent(
            context: Context,
            invoiceNum: String,
            period: String,
            keyword: String,
            carrierId2: String,
            carrierType: String,
            userScrollEnabled: Boolean
        ): Intent {
            return Intent(context, NewInvoiceDetailActivity::class.java).apply {
                val bundle = Bundle()

                // Each key here must match the getString or getBoolean call in onCreate that reads
                // it.
                putExtra("invoiceNum", invoiceNum)
                putExtra("period", period)
                putExtra("keyword", keyword)
                putExtra("carrierId2", carrierId2)
                putExtra("carrierType", carrierType)
                putExtra("userScrollEnabled", userScrollEnabled)

                putExtras(bundle)
            }
        }
    }

    /**
     * Koin resolves this lazily on first access, which happens inside setContent.
     */
    private val analyticsHelper: AnalyticsTracker by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing invoiceNum or period stays null and is passed on as null, while the other
        // strings fall back to an empty string.
        val intentInvoiceNum = intent.extras?.getString("invoiceNum")
        val intentPeriod = intent.extras?.getString("period")
        val intentKeyword = intent.extras?.getString("keyword") ?: ""
        val intentCarrierId2 = intent.extras?.getString("carrierId2") ?: ""
        val intentCarrierType = intent.extras?.getString("carrierType") ?: ""
        // getBoolean already yields false for an absent key, so the elvis only covers a null
        // extras bundle.
        val intentUserScrollEnabled = intent.extras?.getBoolean("userScrollEnabled") ?: false

        setContent {
            IMTheme {
                // Descendants read the injected tracker through LocalAnalyticsHelper.
                CompositionLocalProvider(
                    LocalAnalyticsHelper provides analyticsHelper
                ) {
                    InvoiceDetailRoute(
                        invoiceNum = intentInvoiceNum,
                        period = intentPeriod,
                        keyword = intentKeyword,
                        carrierId2 = intentCarrierId2,
                        carrierType = intentCarrierType,
                        userScrollEnabled = intentUserScrollEnabled,
                        onDismissRequest = ::finish,
                        onDeleted = {
                            setResult(RESULT_OK)
                            finish()
                        }
                    )
                }
            }
        }
    }
}
