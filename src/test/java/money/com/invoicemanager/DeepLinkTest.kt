package money.com.invoicemanager

import money.com.invoicemanager.core.navigation.NavigatorFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Job 15: a deep link is parsed by its rules and finds the navigator its type names. */
@RunWith(AppRunner::class)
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

        assertTrue(GlobalContext.get().get<NavigatorFactory>().createNavigator(link) is AppNavigator.Main)
    }
}
