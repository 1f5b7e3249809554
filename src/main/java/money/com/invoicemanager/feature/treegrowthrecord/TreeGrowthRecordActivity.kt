/*
 * Hosts the tree growth record screen in Compose under the app theme, and gives callers
 * createIntent to launch it.
 */
package money.com.invoicemanager.feature.treegrowthrecord

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.treegrowthrecord.TreeGrowthRecordRoute

class TreeGrowthRecordActivity : AppCompatActivity() {
    companion object Factory {
        /**
         * The intent carries no extras, so the screen takes no input from its caller.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, TreeGrowthRecordActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both callbacks close the activity, so the caller can distinguish them only by whether
        // RESULT_OK was set.
        setContent {
            IMTheme {
                // Clicking a record finishes without setting a result. Only going back
                // reports RESULT_OK to the caller.
                TreeGrowthRecordRoute(
                    false,
                    onItemClick = {
                        finish()
                    },
                    onDismissRequest = {
                        setResult(RESULT_OK)
                        finish()
                    }
                )
            }
        }
    }
}
