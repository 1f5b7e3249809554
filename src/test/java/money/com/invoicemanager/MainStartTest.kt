package money.com.invoicemanager

import money.com.invoicemanager.StartApp.Companion.launch
import money.com.invoicemanager.feature.onboarding.OnboardingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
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
}
