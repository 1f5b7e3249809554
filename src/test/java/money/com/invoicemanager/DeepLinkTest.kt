package money.com.invoicemanager

import android.app.Application
import org.robolectric.RuntimeEnvironment
import money.com.invoicemanager.core.data.util.StubAppNavigator
import money.com.invoicemanager.core.navigation.KoinNavigatorFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 15: a deep link is parsed by its rules and finds the navigator its type names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // MyApplication is not in the build yet
class DeepLinkTest {

    @Test
    fun linkIsParsedAndFindsItsNavigator() {
        val parser = AppLinkTypeParser()
        // the LinkType key and value are matched ignoring case; a non-numeric id counts as null
        val link = parser.parse("https://www.deeplink-host.example/?linktype=MAIN&tabName=task&id=x")
        assertEquals(AppLinkType.Main.Task(null), link)
        assertEquals(AppLinkType.Notification(7), parser.parse("https://www.deeplink-host.example/?LinkType=notification&id=7"))
        assertThrows(MalformedDeeplinkException::class.java) {
            parser.parse("https://www.other-host.example/?LinkType=main")
        }
        assertThrows(MalformedDeeplinkException::class.java) {
            parser.parse("https://www.deeplink-host.example/?LinkType=url")
        }

        val context: Application = RuntimeEnvironment.getApplication()
        val koin = koinApplication {
            modules(module { single { AppNavigator.Main(context, StubAppNavigator()) } })
        }.koin
        assertTrue(KoinNavigatorFactory(koin).createNavigator(link) is AppNavigator.Main)
    }
}
