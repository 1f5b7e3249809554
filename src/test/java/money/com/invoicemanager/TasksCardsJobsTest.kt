package money.com.invoicemanager

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import kotlinx.coroutines.Dispatchers
import money.com.invoicemanager.StartApp.Companion.click
import money.com.invoicemanager.StartApp.Companion.idle
import money.com.invoicemanager.StartApp.Companion.launch
import money.com.invoicemanager.StartApp.Companion.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServers

/** Jobs 68, 73, 74: the Home reward board, the gift-card event queue and the achievement list, from the app's start. */
@RunWith(AppRunner::class)
class TasksCardsJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun start(): Activity {
        StubServers.start()
        StartApp.loggedIn()
        return launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Job 68: Home shows the reward board from the stand-in; a goods item opens its web page. */
    @Test
    fun homeRewardBoard() {
        val main = start()
        val root = main.window.decorView
        waitFor(root, "到站前咖啡消費指定飲品")
        assertTrue(texts(root).toString(), "集點加倍" in texts(root))   // a pending one
        assertTrue(click(root, "到站前咖啡消費指定飲品"))
        val web = startedIntent()
        assertTrue(web.extras!!.keySet().any { "${web.extras!!.get(it)}".endsWith("/page/campaign/501") })
    }

    /** Job 73: gift-card views are queued and sent as a batch; a batch that fails to send stays queued. */
    @Test
    fun giftCardEventsUploadInBatchesAndAFailedBatchStaysQueued() {
        StubServers.start()
        StartApp.loggedIn()
        val koin = GlobalContext.get()
        val repo = koin.get<money.com.invoicemanager.core.data.repository.cylario.GiftCardRepository>()
            as money.com.invoicemanager.core.data.repository.cylario.GiftCardRepositoryImpl
        val store = koin.get<money.com.invoicemanager.core.data.repository.cylario.internal.GiftCardPendingEventStoreService<*>>()
        kotlinx.coroutines.runBlocking(Dispatchers.IO) {
            val card = repo.getGiftCardWallet("/AB12C3D").getOrThrow().giftCards.first()
            val content = card.campaignContext.contents.first()
            val show = money.com.invoicemanager.core.data.model.cylario.GiftCard.BehaviorAction.Show
            val click = money.com.invoicemanager.core.data.model.cylario.GiftCard.BehaviorAction.Click
            repo.recordGiftCardAction("/AB12C3D", card, content, show).getOrThrow()
            assertTrue(repo.refresh().isSuccess)
            assertEquals(0, store.loadFromStore().size)
            repo.recordGiftCardAction("/AB12C3D", card, content, click).getOrThrow()
            assertTrue(repo.refresh().isFailure)   // a second batch within a minute is held back
            assertEquals(1, store.loadFromStore().size)
        }
    }

    /** Job 74: the achievement list shows the bonus list; a tap closes it with the item's result code. */
    @Test
    fun achievementsReturnTheChosenResultCode() {
        start()
        val list = launch(app, Intent(app, money.com.invoicemanager.activity.AchievementActivity::class.java))
        idle(3)
        val rows = list.findViewById<android.view.ViewGroup>(R.id.lv_achievement)
        assertTrue(texts(rows).toString(), "掃描發票" in texts(rows))
        val scanRow = (0 until rows.childCount).map { rows.getChildAt(it) }.first { "掃描發票" in texts(it) }
        scanRow.findViewById<View>(R.id.btn_check).performClick()
        assertTrue(list.isFinishing)
        assertEquals(711, shadowOf(list).resultCode)
    }

    private fun startedIntent(): Intent {
        repeat(30) { shadowOf(app).nextStartedActivity?.let { return it }; Thread.sleep(100); idle(1) }
        throw AssertionError("no activity started")
    }

    /** Idles until [text] shows; each round lays out the Compose roots, as a drawn frame would. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun waitFor(root: View, text: String) {
        fun layout(view: View) {
            if (view is RootForTest) view.measureAndLayoutForTest()
            if (view is ViewGroup) for (i in 0 until view.childCount) layout(view.getChildAt(i))
        }
        repeat(60) {
            layout(root)
            if (text in texts(root)) return
            Thread.sleep(200)   // background work (network, Room) runs in real time
            idle(1)
        }
        throw AssertionError("\"$text\" not shown: " + texts(root))
    }
}
