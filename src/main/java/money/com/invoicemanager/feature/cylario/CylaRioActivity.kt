/*
 * Reads a URL string and a read-only flag from the launching intent, then renders the CylaRio
 * route in Compose with the injected analytics tracker supplied through LocalAnalyticsHelper. The
 * same bridge instance goes to the route and to a collector in this activity, so screen brightness
 * follows the bridge's fullBrightness flow. createIntent writes the two extras under the same keys
 * that onCreate reads back.
 */
package money.com.invoicemanager.feature.cylario

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import money.com.invoicemanager.feature.cylario.javabridge.ScreenBrightnessJavaBridge
import money.com.invoicemanager.helper.ScreenBrightness
import org.koin.android.ext.android.inject

class CylaRioActivity : AppCompatActivity() {
    private val analytics: AnalyticsTracker by inject()
    /**
     * Kept as a field so the route and the brightness collector below share one bridge.
     */
    val bridge = ScreenBrightnessJavaBridge()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, not null, so the route always gets a URL
        // argument.
        val url = intent.getStringExtra("KEY_WEB_URL").orEmpty()
        val isReadGcmDetailOnly = intent.getBooleanExtra("KEY_IS_READ_GCM_DETAIL_ONLY", false)

        setContent {
            IMTheme {
                CompositionLocalProvider(
                    LocalAnalyticsHelper provides analytics,
                ) {
                    CylaRioRoute(
                        url = url,
                        isReadGcmDetailOnly = isReadGcmDetailOnly,
                        brightnessJavaBridge = bridge,
                        onDismissRequest = { finish() },
                    )
                }
            }
        }

        // Apply brightness changes requested through the bridge
        lifecycleScope.launch {
            // The collection runs until lifecycleScope is cancelled when the activity is
            // destroyed; each emission sets brightness to full (1f) when true, otherwise restores
            // it.
            bridge.fullBrightness.collect { needFullBrightness ->
                if (needFullBrightness) {
                    ScreenBrightness.setBrightness(this@CylaRioActivity, 1f)
                } else {
                    ScreenBrightness.restoreBrightness(this@CylaRioActivity)
                }
            }
        }
    }

    companion object {
        /**
         * The keys here must stay identical to those read in onCreate, or the extras arrive as
         * defaults.
         */
        fun createIntent(context: Context, url: String, isReadGcmDetailOnly: Boolean) =
            Intent(context, CylaRioActivity::class.java).also {
                it.putExtra("KEY_WEB_URL", url)
                it.putExtra("KEY_IS_READ_GCM_DETAIL_ONLY", isReadGcmDetailOnly)
            }
    }
}
