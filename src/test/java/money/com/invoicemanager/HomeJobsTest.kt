package money.com.invoicemanager

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.oned.Code39Reader
import java.time.chrono.MinguoDate
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import money.com.invoicemanager.StartApp.Companion.click
import money.com.invoicemanager.StartApp.Companion.idle
import money.com.invoicemanager.StartApp.Companion.launch
import money.com.invoicemanager.StartApp.Companion.texts
import money.com.invoicemanager.core.common.InvoicePeriod
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.model.LoginType
import money.com.invoicemanager.feature.login.presentation.composables.NewLoginActivity
import money.com.invoicemanager.feature.main.MainActivity
import money.com.invoicemanager.feature.notificationcenter.NotificationCenterActivity
import money.com.invoicemanager.feature.treegrowthrecord.TreeGrowthRecordActivity
import money.com.invoicemanager.fragment.InvoiceFragment
import money.com.invoicemanager.ui.garden.GardenActivity
import money.com.invoicemanager.ui.shape.SetBarcodeShapeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVibrator
import stubs.server.StubServers

/**
 * Jobs 8–14 (the Home tab) and 61–62 (garden, tree growth record), each started as a user starts it.
 * One walk in one started app: a visitor, then a user whose verify code changed, then the seed user.
 * (Separate tests would meet the first test's user repository again: MemberHelper, a process-wide
 * KoinComponent object, keeps it across AppRunner's Koin restarts.)
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun homeTabJobs() {
        StubServers.start()
        val onboarding = start()
        assertTrue(texts(onboarding.window.decorView).toString(), click(onboarding.window.decorView, "先以訪客身分逛逛"))
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val visitorHome = Robolectric.buildActivity(MainActivity::class.java, next(onboarding)).setup().get()
        idle(3)
        val visitorRoot = visitorHome.window.decorView
        // job 9: no barcode, so Home asks to log in; the button and the tree both open the first-bind login
        assertTrue(texts(visitorRoot).toString(), "登入發票載具，體驗更多功能" in texts(visitorRoot))
        tap(nodes(visitorRoot).first { it.config.getOrNull(SemanticsActions.OnClick) != null && "Register/Login to edit the list" in texts(it) })
        assertLogin(next(visitorHome), LoginType.FirstBind, "barcode")
        assertTrue(click(visitorRoot, "好餓！快把我養大吧\n開始養樹 >"))
        assertLogin(next(visitorHome), LoginType.FirstBind, "tree")

        // job 10: the stand-in says this user's verify code changed: the notice opens the login in update mode
        logIn("0987654321", "Zz9876")
        val expiredHome = start()
        fun notice() = ShadowDialog.getLatestDialog()?.takeIf { "前往更新驗證碼" in texts(it.window!!.decorView) }
        waitFor { notice() != null }
        assertTrue(texts(expiredHome.window.decorView).toString(), notice() != null && click(notice()!!.window!!.decorView, "前往更新驗證碼"))
        assertLogin(next(expiredHome), LoginType.UpdateVerifyCode, "notice_PP")

        // jobs 8, 11–14 and 61: the seed user's Home
        StartApp.loggedIn()
        val main = start() as MainActivity
        idle(5)
        val root = main.window.decorView
        // the reward board asks with the token of the user now logged in (the visitor's Home built its repository)
        waitFor { texts(root).any { it.startsWith("回饋剩") } }
        assertTrue(texts(root).toString(), texts(root).any { it.startsWith("回饋剩") })
        // job 8: the barcode with its number; brightness; copy
        assertTrue(texts(root).toString(), "/AB12C3D" in texts(root))
        // job 8: a scanner reads the drawn barcode; the line under it counts this period's one invoice
        val period = InvoicePeriod.fromDate(MinguoDate.now()).periodString
        waitFor { "$period 期已少印 1 張發票" in texts(root) }
        assertTrue(texts(root).toString(), "$period 期已少印 1 張發票" in texts(root))
        assertEquals("/AB12C3D", drawnBarcode(main))
        tap(nodes(root).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null })
        assertEquals(1f, main.window.attributes.screenBrightness)
        tap(nodes(root).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("copy") })
        assertEquals("/AB12C3D", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        assertEquals("已複製手機條碼至剪貼簿", ShadowToast.getTextOfLatestToast())
        // job 12: the stand-in's announcement shows by the tree; tapping opens its link and marks it read
        assertTrue(click(root, "本期發票開獎了"))
        assertTrue(next(main).dataString!!.endsWith("/page/news/1"))
        assertTrue("本期發票開獎了" in app.getSharedPreferences(app.packageName + "_preferences", 0).getString("key_news_content_read", "")!!)
        // job 14: tapping the tree vibrates 20 ms
        tap(nodes(root).filter { clickableWithoutLabel(it) && it.boundsInRoot.top >= 56f }.minBy { it.boundsInRoot.top })
        assertEquals(20L, shadowOf(app.getSystemService(android.os.Vibrator::class.java)).milliseconds)
        // job 13: the bell opens the notification center; the draw lot opens a Custom Tab with its query
        tap(nodes(root).filter { clickableWithoutLabel(it) && it.boundsInRoot.top < 56f }.maxBy { it.boundsInRoot.right })
        assertEquals(NotificationCenterActivity::class.java.name, next(main).component!!.className)
        tap(nodes(root).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("好運籤") })
        assertTrue(next(main).dataString!!.contains("?agent=ebarcode&os=android&access_token="))
        // job 11: change style; the dog stays locked until confirmed; a pick is saved for Home and the widgets.
        // After a round trip through another tab, Home's screens still open.
        assertTrue(click(root, "發票") && click(root, "首頁"))
        assertTrue(click(root, "條碼造型"))
        val styleIntent = next(main)
        val style = Robolectric.buildActivity(SetBarcodeShapeActivity::class.java, styleIntent).setup().get()
        idle(1)
        val list = style.findViewById<RecyclerView>(R.id.act_set_barcode_shape_r_v)
        assertEquals(7, list.adapter!!.itemCount)
        val shapePrefs = app.getSharedPreferences("AppPreferences", 0)
        tapRow(list, 6)
        assertEquals(0, shapePrefs.getInt("barcode_shape_type_code", -1))
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1)
        tapRow(list, 6)
        assertEquals(6, shapePrefs.getInt("barcode_shape_type_code", -1))
        tapRow(list, 1)
        assertEquals(1, shapePrefs.getInt("barcode_shape_type_code", -1))
        style.onBackPressed()
        shadowOf(main).receiveResult(styleIntent, Activity.RESULT_OK, null)
        idle(1)
        // jobs 14 and 61: the garden button opens the garden; tapping a tree returns, and Home switches to the Invoice tab
        tap(nodes(root).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("小樹園") })
        val gardenIntent = next(main)
        val garden = Robolectric.buildActivity(GardenActivity::class.java, gardenIntent).setup().get()
        val trees = garden.findViewById<RecyclerView>(R.id.act_garden_r_v)
        // the stand-in's two earlier periods (4 and 9 invoices) and the current one, synced
        waitFor { trees.adapter!!.itemCount == 3 }
        assertTrue((0 until 3).any { texts(gardenRow(trees, it)).any { t -> t.startsWith("9 張發票") } })
        // all three are below 10 invoices: level 1 by the app's rule, which the stand-in's levels follow
        assertEquals("x3", garden.findViewById<TextView>(R.id.act_garden_t_v_tree_lv1_num).text.toString())
        // the header names the current period, the one the list's current row shows
        assertEquals(InvoicePeriod.fromDate(MinguoDate.now()).periodString + " 期的發票樹", garden.findViewById<TextView>(R.id.act_garden_t_v_text).text.toString())
        clickable(gardenRow(trees, 0))!!.performClick()
        assertTrue(garden.isFinishing)
        shadowOf(main).receiveResult(gardenIntent, shadowOf(garden).resultCode, null)
        idle(2)
        assertTrue(main.supportFragmentManager.fragments.any { it is InvoiceFragment && it.isVisible })

        // job 62: the newer record screen, through the app's own intent factory
        val intent = org.koin.core.context.GlobalContext.get().get<IntentFactory>().createMainIntent()
        val record = launch(app, intent)
        waitFor { "載入中…" !in texts(record.window.decorView) }
        val texts = texts(record.window.decorView)
        // the same three synced periods, counted per level, and the date of the next record
        assertTrue(texts.toString(), record is TreeGrowthRecordActivity && texts.any { Regex("下次記錄日：\\d\\d月\\d\\d日").matches(it) })
        assertEquals(texts.toString(), 3, texts.filter { Regex("x\\d+").matches(it) }.sumOf { it.drop(1).toInt() })
    }

    private fun assertLogin(intent: Intent, type: LoginType, logValue: String) {
        assertEquals(NewLoginActivity::class.java.name, intent.component!!.className)
        assertEquals(type.id, intent.getIntExtra("loginTypeId", -1))
        assertEquals(logValue, intent.getStringExtra("logValue"))
    }

    /** Logs [mobile] in through the app's login repository, as StartApp.loggedIn does for the seed user. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private fun logIn(mobile: String, verifyCode: String) {
        val login = kotlinx.coroutines.GlobalScope.async(kotlinx.coroutines.Dispatchers.IO) {
            val koin = org.koin.core.context.GlobalContext.get()
            val prefs = koin.get<money.com.invoicemanager.core.data.repository.prefs.PrefsRepository>()
            val uuid = prefs.prefsFlow.first { !it.uuid.isNullOrBlank() }.uuid!!
            okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
                .url(money.com.invoicemanager.core.network.ServerUrls.resolve("https://www.service.example/einv/login-img?uuid=$uuid")).build()).execute().close()
            koin.get<money.com.invoicemanager.core.data.repository.login.LoginRepository>()
                .login(mobile, verifyCode, StubServers.captchaFor(uuid)).getOrThrow()
        }
        while (!login.isCompleted) idle(1)
        login.getCompleted()
    }

    /** Runs the app (and the stand-ins' real time) until [done], for at most 30 s of app time. */
    private fun waitFor(done: () -> Boolean) {
        repeat(30) { if (done()) return; idle(1); Thread.sleep(200) }
    }

    /** The garden row at [position], laid out with room for every row (the list sits below the level counters). */
    private fun gardenRow(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The Home card's barcode as drawn on the screen, read with zxing. */
    private fun drawnBarcode(main: Activity): String {
        val b = nodes(main.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("barcodeImage-/AB12C3D") }.boundsInWindow
        val shot = android.graphics.Bitmap.createBitmap(StartApp.draw(main), b.left.toInt(), b.top.toInt(), b.width.toInt(), b.height.toInt())
        val pixels = IntArray(shot.width * shot.height).also { shot.getPixels(it, 0, shot.width, 0, 0, shot.width, shot.height) }
        return Code39Reader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(shot.width, shot.height, pixels)))).text
    }

    private fun clickable(v: View): View? =
        if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    private fun start(): Activity = launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    private fun clickableWithoutLabel(n: SemanticsNode) = n.config.getOrNull(SemanticsActions.OnClick) != null &&
        n.config.getOrNull(SemanticsProperties.ContentDescription) == null && texts(n).isEmpty()

    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }

    private fun tap(n: SemanticsNode) {
        n.config[SemanticsActions.OnClick].action!!.invoke()
        idle(1)
    }

    private fun tapRow(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        idle(1)
        clickable(list.findViewHolderForAdapterPosition(position)!!.itemView)!!.performClick()
        idle(1)
    }

    private fun nodes(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
        if (view is RootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) out += nodes(view.getChildAt(i))
        return out
    }
}
