/*
 * Lets web JavaScript ask for a native page. The JSON is parsed into IntentPage, and its target
 * decides which intent IntentFactory builds and starts.
 */
package money.com.invoicemanager.feature.cylario.javabridge

import android.content.Context
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import money.com.invoicemanager.core.data.util.IntentFactory

class IntentJavaBridge(
    private val context: Context,
    private val router: IntentFactory
) {

    private val gson = Gson()

    @JavascriptInterface
    fun redirectToSpecificPage(jsonData: String) {
        runCatching {
            gson.fromJson(jsonData, IntentPage::class.java)
        }.mapCatching {
            // Only target "login" acts, opening onboarding with true and "bonus". Other targets do
            // nothing, and the runCatching chain swallows parse and startActivity errors.
            if (it.target == "login") {
                context.startActivity(router.createOnboardingIntent(true, "bonus"))
            }
        }
    }

    companion object
}
