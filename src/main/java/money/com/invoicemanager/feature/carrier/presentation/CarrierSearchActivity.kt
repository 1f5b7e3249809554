/*
 * Shows the carrier search screen in Compose and routes its callbacks: back closes the activity,
 * and choosing a sample carrier opens the matching tutorial. openTutorial picks a destination for
 * each carrier. It opens a web page built from one base URL plus an action parameter, a
 * cross-border activity, or a generic web aggregate activity. openWebPage packs the title, URL and
 * title flag into intent extras.
 */
package money.com.invoicemanager.feature.carrier.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import money.com.invoicemanager.activity.MoneyWebActivity
import money.com.invoicemanager.activity.aggregate.GenericWebAggregateActivity
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.network.ServerUrls
import money.com.invoicemanager.feature.aggregate_carriers.presentation.AddNewOverseaECommerceActivity
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial
import money.com.invoicemanager.feature.carrier.presentation.composables.CarrierSearchCompositeScreen
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.utils.AgentUrlUtils

class CarrierSearchActivity : AppCompatActivity() {

    /**
     * Built with the activity instance itself, so a recreated activity gets a new state object.
     */
    private val viewModel: CarrierSearchState = CarrierSearchState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            IMTheme {
                screenContent()
            }
        }
    }

    @Composable
    fun screenContent() {
        // remember keeps one delegate across recompositions, so its lambdas are not rebuilt on
        // each redraw.
        val delegate = remember {
            CarrierSearchScreenDelegate(
                onBackClick = {
                    finish()
                },
                onSampleCarrierClick = { carrier ->
                    openTutorial(carrier)
                }
            )
        }

        IMTheme {
            CarrierSearchCompositeScreen(screenState = viewModel, delegate = delegate)
        }
    }

    private fun openTutorial(carrier: CarrierWebTutorial) {
        // Computed for every carrier, but only the two card cases use it.
        val url = AgentUrlUtils.addAgentOsToString(ServerUrls.resolve("https://www.app-host.example/einv/add-carrier"))
        when (carrier) {
            CarrierWebTutorial.CreditCard -> {
                // appendQueryParameter adds action=credit_card_carrier after '?' when the URL has
                // no query yet, or after '&' when it already has one.
                val newUrl = Uri.parse(url).buildUpon().appendQueryParameter("action", "credit_card_carrier").build().toString()
                openWebPage("信用卡載具歸戶", url = newUrl)
            }

            CarrierWebTutorial.CostcoCreditCard -> {
                val newUrl = Uri.parse(url).buildUpon().appendQueryParameter("action", "costco_carrier").build().toString()
                openWebPage("Costco聯名卡載具歸戶", url = newUrl)
            }

            CarrierWebTutorial.CrossBorder -> {
                AnalysisLogHelper.logEvent("carrier_CrossBorderE-Commerce")
                // Request code 300 is shared with the generic branch below.
                startActivityForResult(Intent(this@CarrierSearchActivity, AddNewOverseaECommerceActivity::class.java), 300)
            }

            else -> {
                GenericWebAggregateActivity.startForResult(this, carrier, 300)
            }
        }
    }

    private fun openWebPage(title: String, useWebpageTitle: Boolean = false, url: String) {
        val intent = Intent(this, MoneyWebActivity::class.java)
        intent.putExtra("KEY_WEB_TITLE", title)
        intent.putExtra("KEY_WEB_URL", url)
        // Both callers keep the default value of false here.
        intent.putExtra("KEY_WEB_USE_WEBPAGE_TITLE", useWebpageTitle)
        startActivity(intent)
    }
}
