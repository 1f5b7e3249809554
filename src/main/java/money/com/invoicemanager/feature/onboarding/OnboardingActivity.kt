/*
 * Hosts the onboarding Compose screen. It reads the launch extras written by createIntent and
 * passes them to OnboardingRoute inside the app theme, together with the exit callbacks. The
 * analytics tracker reaches composables through LocalAnalyticsHelper. The intent factory supplies
 * the settings intent used when the user enters as a visitor.
 */
package money.com.invoicemanager.feature.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import org.koin.android.ext.android.inject

class OnboardingActivity : AppCompatActivity() {

    companion object{
        /**
         * The extra keys must match the ones read in onCreate, and a null source is read back
         * there as an empty string.
         */
        fun createIntent(context: Context, fromEvent: Boolean, source: String?) =
            Intent(context, OnboardingActivity::class.java).apply {
                putExtra("fromEvent", fromEvent)
                putExtra("source", source)
            }
    }

    /**
     * Both dependencies are resolved lazily by Koin on first access, which here happens inside
     * setContent.
     */
    private val analytics: AnalyticsTracker by inject()
    private val util: IntentFactory by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false when the activity is started without createIntent.
        val fromClickEvent = intent.getBooleanExtra("fromEvent", false)
        // A missing or null source becomes an empty string, so OnboardingRoute always gets a
        // non-null value.
        val source = intent.getStringExtra("source") ?: ""
         setContent {
            IMTheme {
                CompositionLocalProvider(

                    LocalAnalyticsHelper provides analytics
                ) {
                    // Entering as a visitor starts the settings screen and then finishes this
                    // activity, which removes onboarding from the back stack.
                    OnboardingRoute(
                        fromClickEvent,
                        source,
                        intentToEnterWithVisitor = {startActivity(util.createSettingsIntent())
                            finish()
                        },
                        onDismissRequest = ::finish,
                    )
                }
            }
        }
    }
}
