package money.com.invoicemanager.activity

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import money.com.invoicemanager.StartApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 26 (the carrier Q&A link) and the other in-app web pages: the page opens with its title and URL; back closes it. */
// MyApplication is not in the build on this branch yet; drop the Config line once it is.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class MoneyWebActivityTest {

    @Test
    fun pageShowsTitleAndUrlAndBackCloses() {
        startKoin { } // IMTheme looks in Koin; MyApplication, which starts it, is not in yet
        val app = RuntimeEnvironment.getApplication()
        val url = "https://www.carrier-help.example/faq/article?id=3"
        val activity = StartApp.launch(app, MoneyWebActivity.createIntent(app, "常見問題", false, url))
        assertTrue(StartApp.texts(activity.window.decorView).contains("常見問題"))
        assertTrue(shadowOf(findWebView(activity.window.decorView)).lastLoadedUrl.startsWith(url))
        (activity as MoneyWebActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
