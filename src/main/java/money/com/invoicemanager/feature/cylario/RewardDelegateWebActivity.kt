/*
 * A host activity that reads a title, an external URL and a detail URL from its intent and passes
 * them to a composable route. createIntent writes the same three extra keys that onCreate reads,
 * so any rename must change both places. Closing the route finishes the activity.
 */
package money.com.invoicemanager.feature.cylario

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import money.com.invoicemanager.core.designsystem.IMTheme

class RewardDelegateWebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras become empty strings, so the route always receives non-null values.
        val topBarTitle = intent.getStringExtra("topBarTitle") ?: ""
        val externalUrl = intent.getStringExtra("external") ?: ""
        val gcmDetailUrl = intent.getStringExtra("gcmDetail") ?: ""

        setContent {
            IMTheme {
                RewardDelegateWebRoute(
                    title = topBarTitle,
                    url = externalUrl,
                    gcmDetailUrl = gcmDetailUrl,
                    onDismissRequest = ::finish
                )
            }
        }
    }

    companion object {

        fun createIntent(context: Context, topBarTitle: String, externalUrl: String, gcmDetailUrl: String,

        ): Intent {
            return Intent(context, RewardDelegateWebActivity::class.java).apply {
                putExtra("topBarTitle", topBarTitle)
                putExtra("external", externalUrl)
                putExtra("gcmDetail", gcmDetailUrl)
            }
        }
    }
}
