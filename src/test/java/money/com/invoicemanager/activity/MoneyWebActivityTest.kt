/*
 * Launches the in-app web page through its createIntent factory with a title and URL, then checks
 * the shown title text and the URL the WebView last loaded, and checks that a back press finishes
 * the activity. The WebView is found by searching the decor view's tree.
 */
package money.com.invoicemanager.activity

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import money.com.invoicemanager.AppRunner
import money.com.invoicemanager.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 26 (the carrier Q&A link) and the other in-app web pages: the page opens with its title and URL; back closes it. */
@RunWith(AppRunner::class)
class MoneyWebActivityTest {

    @Test
    fun pageShowsTitleAndUrlAndBackCloses() {
        val app = RuntimeEnvironment.getApplication()
        val url = "https://www.carrier-help.example/faq/article?id=3"
        val activity = StartApp.launch(app, MoneyWebActivity.createIntent(app, "常見問題", false, url))
        assertTrue(StartApp.texts(activity.window.decorView).contains("常見問題"))
        // The check accepts any loaded URL that begins with the given one, so anything appended
        // after it does not fail the test.
        assertTrue(shadowOf(findWebView(activity.window.decorView)).lastLoadedUrl.startsWith(url))
        (activity as MoneyWebActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /**
     * Returns the first WebView met depth-first, in child-index order, or null when the tree holds
     * none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
