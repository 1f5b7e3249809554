/*
 * Launches the app from its launcher intent against the stub servers and checks where each kind of
 * user lands. Without a stored user the launcher opens onboarding. After StartApp.loggedIn() it
 * opens Main, where each bottom-bar label is tapped and must leave its fragment visible. Two back
 * presses follow: the first only warns with a toast, and the second finishes Main.
 */
package money.com.invoicemanager

import money.com.invoicemanager.StartApp.Companion.click
import money.com.invoicemanager.StartApp.Companion.idle
import money.com.invoicemanager.StartApp.Companion.launch
import money.com.invoicemanager.feature.cardcenter.CardCenterFragment
import money.com.invoicemanager.feature.main.MainActivity
import money.com.invoicemanager.feature.onboarding.OnboardingActivity
import money.com.invoicemanager.feature.prizematchcenter.PrizeMatchCenterFragment
import money.com.invoicemanager.feature.setting.NewSettingFragment
import money.com.invoicemanager.feature.taskarea.TaskAreaFragment
import money.com.invoicemanager.fragment.InvoiceFragment
import money.com.invoicemanager.fragment.barcode.BarcodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServers

/** Jobs 1–2: the app starts from the launcher; a user who never logged in lands on onboarding. */
@RunWith(AppRunner::class)
class MainStartTest {

    @Test
    fun newUserLandsOnOnboarding() {
        StubServers.start()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!) is OnboardingActivity)
    }

    @Test
    fun storedUserLandsOnMainAndEveryTabShowsItsFragment() {
        StubServers.start()
        val app = RuntimeEnvironment.getApplication()
        // The stored user has to exist before launch, since without it the same launcher intent
        // lands on onboarding.
        StartApp.loggedIn()
        val main = launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as MainActivity
        // The list ends on 首頁, so the back presses below start from the home tab.
        listOf(
            "活動" to TaskAreaFragment::class.java,
            "卡片&載具" to CardCenterFragment::class.java,
            "對獎" to PrizeMatchCenterFragment::class.java,
            "發票" to InvoiceFragment::class.java,
            "我的" to NewSettingFragment::class.java,
            "首頁" to BarcodeFragment::class.java,
        ).forEach { (label, fragment) ->
            assertTrue(label, click(main.window.decorView, label))
            idle(2)
            // Fragments of tabs visited earlier can stay in the manager, so only a visible
            // instance of the expected class counts.
            assertTrue(label, main.supportFragmentManager.fragments.any { fragment.isInstance(it) && it.isVisible })
        }
        // A single back press leaves Main running and shows the exit hint instead.
        main.onBackPressed()
        idle(1)
        assertFalse(main.isFinishing)
        assertEquals("再點一次以離開", ShadowToast.getTextOfLatestToast())
        // A second press after the hint finishes Main.
        main.onBackPressed()
        idle(1)
        assertTrue(main.isFinishing)
    }
}
