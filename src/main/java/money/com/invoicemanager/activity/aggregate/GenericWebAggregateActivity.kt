/*
 * Shows a carrier web tutorial chosen by the caller and passes its carrier type, URL and display
 * name to the CarrierTutorialActivity superclass through three overrides. The companion helpers
 * store the CarrierWebTutorial under the INTENT_EXTRA_ITEM key and start the screen for a result,
 * from either an activity or a fragment.
 */
package money.com.invoicemanager.activity.aggregate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import carrier.CarrierTutorialActivity
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial

class GenericWebAggregateActivity : CarrierTutorialActivity() {

    /**
     * Stays CreditCard when the intent carries no usable item.
     */
    var tutorial: CarrierWebTutorial = CarrierWebTutorial.CreditCard

    override fun getCarrierType2(): String = tutorial.carrierType

    override fun getTutorialUrl(): String = tutorial.url

    override fun getCarrierName(): String = tutorial.displayName

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extra is read before super.onCreate, so tutorial already holds the passed item when
        // the superclass setup runs.
        val item = intent.getSerializableExtra("INTENT_EXTRA_ITEM") as? CarrierWebTutorial
        // A missing extra, or one that is not a CarrierWebTutorial, shows a toast and finishes the
        // activity, but super.onCreate still runs with the default tutorial.
        if (item == null) {
            Toast.makeText(this, "參數錯誤", Toast.LENGTH_SHORT).show()
            finish()
        } else {
            tutorial = item
        }
        super.onCreate(savedInstanceState)
    }

    companion object {

        fun startForResult(activity: Activity, item: CarrierWebTutorial, requestCode: Int) {
            val intent = Intent(activity, GenericWebAggregateActivity::class.java)
            intent.putExtra("INTENT_EXTRA_ITEM", item)
            activity.startActivityForResult(intent, requestCode)
        }

        fun startForResult(
            fragment: Fragment,
            item: CarrierWebTutorial,
            requestCode: Int
        ) {
            val intent = Intent(fragment.requireContext(), GenericWebAggregateActivity::class.java)
            intent.putExtra("INTENT_EXTRA_ITEM", item)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
