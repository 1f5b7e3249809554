package money.com.invoicemanager

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.getOrNull
import money.com.invoicemanager.StartApp.Companion.click
import money.com.invoicemanager.StartApp.Companion.idle
import money.com.invoicemanager.StartApp.Companion.launch
import money.com.invoicemanager.StartApp.Companion.texts
import money.com.invoicemanager.StartApp.Companion.type
import app.ui.InnerWebFragment
import androidx.test.platform.app.InstrumentationRegistry
import money.com.invoicemanager.activity.AddOverseaECommerceActivity
import money.com.invoicemanager.activity.AnalysisActivity
import money.com.invoicemanager.fragment.HotspotAnalysisFragment
import money.com.invoicemanager.activity.aggregate.NFCActivityEasyCard
import money.com.invoicemanager.feature.main.MainActivity
import money.com.invoicemanager.helper.AdDialog
import money.com.invoicemanager.feature.cardcenter.CardCenterFragment
import money.com.invoicemanager.utils.AppUtils
import money.com.invoicemanager.feature.invoicedetail.NewInvoiceDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServers

/** Jobs 17–30 and 44–46 (invoices, carriers, analysis). */
@RunWith(AppRunner::class)
class InvoiceJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Job 29: the old cross-border form refuses an e-mail that is not one before it asks the server. */
    @Test
    fun oldCrossBorderFormRejectsBadEmail() {
        StubServers.start()
        val form = Robolectric.buildActivity(AddOverseaECommerceActivity::class.java).setup().get()
        form.findViewById<EditText>(R.id.et_email).setText("not-an-email")
        form.findViewById<Button>(R.id.btn_password).performClick()
        idle(1)
        assertEquals("Email格式不正確", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Job 29: the overseas promo, shown on the main screen the way MainActivity shows its promo, opens the old carrier
     * picker; EasyCard opens its step guide, whose other way is the NFC screen: a card tapped there is bound on the
     * stand-in, and back on the guide "check sync" finds it.
     */
    @Test
    fun overseasPromoPickerNfcCardAndCheckSync() {
        StubServers.start()
        StartApp.loggedIn()
        val main = launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as MainActivity
        // The promo shows only online: the device's network has internet.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val ad = AdDialog(main).apply { setImageRes(R.drawable.overseas_ad) }
        assertTrue(ad.shouldShow())
        ad.show()
        ad.dialog.findViewById<View>(R.id.roundedImageView).performClick()
        idle(1)
        val picker = main.supportFragmentManager.findFragmentByTag("IntervalPickerBottomSheetDialogFragment")!!
        picker.requireView().findViewById<View>(R.id.rl_carrier_easy_card).performClick()
        val guide = launch(app, shadowOf(app).nextStartedActivity)
        guide.findViewById<View>(R.id.tv_another_way).performClick()
        val nfc = launch(app, shadowOf(app).nextStartedActivity) as NFCActivityEasyCard
        val tag = Tag.createMockTag(byteArrayOf(0x04, 0x1A, 0x2B, 0x3C), intArrayOf(), arrayOf(), 0L)
        nfc.onNewIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
        idle(3)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("已是最新資料！您歸戶的悠遊卡已成功導入載具管理頁面"))
        nfc.findViewById<View>(R.id.tv_another_way).performClick()
        val steps = launch(app, shadowOf(app).nextStartedActivity)
        steps.findViewById<View>(R.id.iv_refresh).performClick()
        idle(4)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("已是最新資料！您歸戶的悠遊卡載具已成功導入載具管理頁面"))
        // Tapped again, the sync finds no carrier beyond the one just added and adds none.
        steps.findViewById<View>(R.id.iv_refresh).performClick()
        idle(4)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { "尚未歸戶" in it })
    }

    /** Jobs 17, 20, 21: the Invoice tab lists the period's cloud invoices; one opens its details; delete removes it. */
    @Test
    fun invoiceTabDetailAndDelete() {
        StubServers.start()
        StartApp.loggedIn()
        val main = launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val root = main.window.decorView
        // Shown, left and shown again: the tab still opens the detail and reads its result.
        assertTrue(click(root, "發票") && click(root, "首頁") && click(root, "發票"))
        idle(5)
        val list = texts(root)
        assertTrue(list.containsAll(listOf("115年11-12月", "共 1 張，總金額 110 元", "站前咖啡", "110.0元")))
        assertTrue(click(root, "站前咖啡"))
        val detailIntent = shadowOf(app).nextStartedActivity
        val detail = Robolectric.buildActivity(NewInvoiceDetailActivity::class.java, detailIntent).setup().get()
        idle(3)
        val shown = texts(detail.window.decorView)
        assertTrue(shown.containsAll(listOf("AB10000001", "站前咖啡", "2026年11月02日 08:15:00", "雲端發票", "拿鐵 \$65", "貝果 \$45")))
        // The top bar's second icon (after close) is delete; it asks in a dialog whose right button confirms.
        clickables(detail.window.decorView)[1].config[SemanticsActions.OnClick].action!!.invoke()
        idle(1)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        clickables(dialog).last().config[SemanticsActions.OnClick].action!!.invoke()
        idle(3)
        assertTrue(detail.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(detail).resultCode)
        // The tab reads the detail's result and loads the period again; the empty period offers the scan.
        shadowOf(main).receiveResult(detailIntent, shadowOf(detail).resultCode, null)
        idle(2)
        assertTrue(texts(root).toString(), waitFor { "站前咖啡" !in texts(root) && "本期尚無發票" in texts(root) && "我的發票" in texts(root) })
        assertTrue(click(root, "掃描發票"))
        assertEquals("EmptyInvoice", shadowOf(app).nextStartedActivity.getStringExtra("source"))
        // A long press deletes from the list: the previous period's one invoice is gone at once.
        assertTrue(tapDesc(root, "上一期"))
        idle(2)
        var cell = nodes(root).firstOrNull { "好食便當" in (it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } ?: emptyList()) }
        while (cell != null && cell.config.getOrNull(SemanticsActions.OnLongClick) == null) cell = cell.parent
        cell!!.config[SemanticsActions.OnLongClick].action!!.invoke()
        idle(1)
        assertTrue(click(windows().first(), "確定"))
        assertTrue(texts(root).toString(), waitFor { "好食便當" !in texts(root) })
        // Job 17 again: an invoice added on another tab (the Prize-match tab's manual input) is listed once the tab is back.
        assertTrue(tapDesc(root, "下一期"))
        idle(2)
        assertTrue(click(root, "對獎") && click(root, "手動輸入"))
        val form = launch(app, shadowOf(app).nextStartedActivity).window.decorView
        type(form, 0, "CD")
        type(form, 1, "20000001")
        type(form, 2, "6789")
        assertTrue(click(form, "儲存"))
        idle(3)
        assertTrue(click(root, "發票"))
        assertTrue(texts(root).toString(), waitFor { "共 1 張，總金額 0 元" in texts(root) })
    }

    /**
     * Jobs 17, 18, 22: two periods back the arrows show three cloud invoices; a keyword leaves the one that matches and
     * clearing it shows all again; the sync icon syncs them again without storing them twice; offline it says so.
     */
    @Test
    fun invoiceSearchAndManualSync() {
        StubServers.start()
        StartApp.loggedIn()
        val main = launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as MainActivity
        assertTrue(click(main.window.decorView, "發票"))
        idle(5)
        val tab = main.invoiceFragment!!.requireView()
        assertTrue(tapDesc(tab, "上一期") && tapDesc(tab, "上一期"))
        idle(2)
        val all = listOf("共 3 張，總金額 334 元", "夜光超商", "站前咖啡", "好食便當")
        assertTrue(texts(tab).toString(), texts(tab).containsAll(all))
        // The top bar: search (first icon), then sync.
        clickables(tab)[0].config[SemanticsActions.OnClick].action!!.invoke()
        idle(1)
        type(tab, 0, "便當")
        idle(2)
        val found = texts(tab)
        assertTrue(found.toString(), found.containsAll(listOf("共 1 張，總金額 200 元", "好食便當")) && "站前咖啡" !in found)
        type(tab, 0, "")
        idle(2)
        assertTrue(texts(tab).containsAll(all))
        clickables(tab)[1].config[SemanticsActions.OnClick].action!!.invoke()
        idle(5)
        assertEquals("手動同步成功", ShadowToast.getTextOfLatestToast())
        assertTrue(texts(tab).toString(), texts(tab).containsAll(all))
        // Offline: no network, no server.
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        StubServers.stop()
        clickables(tab)[1].config[SemanticsActions.OnClick].action!!.invoke()
        idle(5)
        assertEquals("網路連線異常，請稍後再試", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Jobs 23–25, 19: Card&Carrier lists the carriers of the stand-in; the menu syncs them; in edit mode only the carriers
     * other than the barcode move, the new order is kept, delete asks and opens the MOF site; a carrier opens its invoices.
     */
    @Test
    @Config(qualifiers = "h891dp")
    fun carrierManagementSyncReorderDeleteAndInvoices() {
        StubServers.start()
        val login = StartApp.loggedIn()
        val main = launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as MainActivity
        assertTrue(click(main.window.decorView, "卡片&載具"))
        idle(5)
        val page = main.supportFragmentManager.fragments.first { it is CardCenterFragment }.requireView()
        assertTrue(texts(page).toString(), texts(page).containsAll(listOf("共 3 個", "手機條碼", "信用卡", "悠遊卡")))
        fun menu(item: String) {
            buttons(page).last().config[SemanticsActions.OnClick].action!!.invoke()
            idle(1)
            assertTrue(click(windows().first(), item))
            idle(3)
        }
        ShadowToast.reset()
        menu("同步最新歸戶狀態")
        assertEquals("歸戶狀態同步完成", ShadowToast.getTextOfLatestToast())
        menu("變更排序/刪除載具")
        // The barcode itself has no handle; the last handle is 悠遊卡's (third row): one row up it passes 信用卡, not the barcode.
        val handles = nodes(page).filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("reorder") }
        assertEquals(2, handles.size)
        repeat(2) { drag(page, nodes(page).last { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("reorder") }, -90f) }
        val names = texts(page).filter { it in listOf("手機條碼", "信用卡", "悠遊卡") }
        assertEquals(listOf("手機條碼", "悠遊卡", "信用卡"), names.distinct())
        buttons(page).first().config[SemanticsActions.OnClick].action!!.invoke()
        idle(2)
        val saved = AppUtils.getString(app, "key_jsonArray_carrier_list", "")!!
        assertTrue(saved, saved.indexOf("1234567890") < saved.indexOf("431195XXXXXX1234"))
        // Delete asks first; confirming opens the MOF site in the in-app web sheet.
        menu("變更排序/刪除載具")
        assertTrue(tapDesc(page, "delete"))
        assertTrue(click(windows().first(), "刪除"))
        idle(2)
        val web = main.supportFragmentManager.fragments.filterIsInstance<InnerWebFragment>().single()
        assertEquals("https://www.einvoice.nat.gov.tw/index", web.url)
        // A mail link in the page opens outside the app, not in the sheet.
        val mail = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("mailto:help@example.com")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(web.webView).webViewClient.shouldOverrideUrlLoading(web.webView, mail))
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.data?.scheme == "mailto" })
        // The state a rotation would save now; restored at the end, the sheet loads the same site.
        val state = android.os.Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, it) }
        @Suppress("DEPRECATION") main.onStateNotSaved()
        web.dismiss()
        buttons(page).first().config[SemanticsActions.OnClick].action!!.invoke()
        idle(2)
        // Job 19: the barcode carrier shows its invoices on the Invoice tab, with a chip that removes the filter.
        assertTrue(click(page, "手機條碼"))
        idle(3)
        assertEquals("查看 手機條碼 所有發票", ShadowToast.getTextOfLatestToast())
        val tab = main.invoiceFragment!!.requireView()
        fun chipShown() = texts(tab).let { it.indexOf("手機條碼") in 0 until it.indexOfFirst { t -> t.startsWith("共 ") } }
        assertTrue(texts(tab).toString(), chipShown() && texts(tab).contains("站前咖啡"))
        // The top bar's search and sync, then the chip's remove button.
        buttons(tab)[2].config[SemanticsActions.OnClick].action!!.invoke()
        idle(2)
        assertTrue(texts(tab).toString(), !chipShown() && texts(tab).contains("站前咖啡"))
        // Job 25: a later fetch that finds nothing new (a carrier tutorial's check) keeps the committed order.
        assertTrue(click(main.window.decorView, "卡片&載具"))
        idle(2)
        val cards = main.supportFragmentManager.fragments.first { it is CardCenterFragment && it.isVisible }.requireView()
        assertTrue(texts(cards).toString(), click(cards, "其他"))
        val search = launch(app, shadowOf(app).nextStartedActivity).window.decorView
        assertTrue(texts(search).toString(), click(search, "momo載具"))
        val tutorial = launch(app, shadowOf(app).nextStartedActivity)
        tutorial.findViewById<View>(R.id.iv_refresh).performClick()
        idle(3)
        val kept = AppUtils.getString(app, "key_jsonArray_carrier_list", "")!!
        assertTrue(kept, kept.indexOf("1234567890") < kept.indexOf("431195XXXXXX1234"))
        // Job 23: a carrier bound later reaches the list (each fetch's stores reload the shown carriers while they are read).
        val form = okhttp3.FormBody.Builder().add("barcode", "/AB12C3D").add("verifyCode", "Ab1234").add("carrierCardCode", "momo-001").add("carrierCardName", "momo").add("carrierCardType", "ER0015").build()
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
            .url(StubServers.url("money") + "/einv/carrier-card?access_token=" + login.token).post(form).build()).execute().close()
        tutorial.findViewById<View>(R.id.iv_refresh).performClick()
        assertTrue(texts(cards).toString(), waitFor { "共 4 個" in texts(cards) })
        val turned = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup(state).get()
        idle(2)
        val again = turned.supportFragmentManager.fragments.filterIsInstance<InnerWebFragment>().single()
        assertEquals("https://www.einvoice.nat.gov.tw/index", shadowOf(again.webView).lastLoadedUrl)
    }

    /**
     * Jobs 26–27: add carrier → other lists the carrier types with search; one opens its web tutorial whose check reports
     * "not aggregated" until the stand-in holds the carrier, then "synced"; back returns RESULT_OK.
     */
    @Test
    @Config(qualifiers = "h891dp")
    fun addCarrierSearchAndTutorial() {
        StubServers.start()
        val login = StartApp.loggedIn()
        val main = launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as MainActivity
        assertTrue(click(main.window.decorView, "卡片&載具"))
        idle(5)
        val page = main.supportFragmentManager.fragments.first { it is CardCenterFragment }.requireView()
        assertTrue(click(page, "其他"))
        val search = launch(app, shadowOf(app).nextStartedActivity).window.decorView
        assertTrue(texts(search).containsAll(listOf("Costco載具", "momo載具", "博客來載具")))
        type(search, 0, "MOMO")
        idle(1)
        assertTrue(texts(search).toString(), "momo載具" in texts(search) && "Costco載具" !in texts(search))
        assertTrue(click(search, "momo載具"))
        val tutorial = launch(app, shadowOf(app).nextStartedActivity)
        fun check(): List<String> {
            tutorial.findViewById<View>(R.id.iv_refresh).performClick()
            idle(3)
            return texts(windows().first()).also { click(windows().first(), "確定") }
        }
        assertTrue(check().toString(), check().any { "尚未歸戶" in it })
        // The user aggregates the carrier on the MOF site; the stand-in now holds it.
        val form = okhttp3.FormBody.Builder().add("barcode", "/AB12C3D").add("verifyCode", "Ab1234")
            .add("carrierCardCode", "momo-001").add("carrierCardName", "momo").add("carrierCardType", "ER0015").build()
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
            .url(StubServers.url("money") + "/einv/carrier-card?access_token=" + login.token).post(form).build()).execute().close()
        assertTrue(check().toString(), check().contains("同步成功！"))
        tutorial.onBackPressed()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(tutorial).resultCode)
        StubServers.stop() // the next test starts again from the seed
    }

    /** Job 28: the cross-border wizard sends the e-mail code with the barcode and its verify code, confirms the code, and the stand-in binds the carrier. */
    @Test
    fun crossBorderWizardBindsTheCarrier() {
        StubServers.start()
        StartApp.loggedIn()
        val main = launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as MainActivity
        assertTrue(click(main.window.decorView, "卡片&載具"))
        idle(5)
        assertTrue(click(main.supportFragmentManager.fragments.first { it is CardCenterFragment }.requireView(), "跨境電商"))
        val wizard = launch(app, shadowOf(app).nextStartedActivity).window.decorView
        type(wizard, 0, "me@mail.example")
        assertTrue(click(wizard, "發送驗證信"))
        idle(3)
        assertTrue(windows().any { click(it, "我知道了") })
        idle(1)
        type(wizard, 0, "123456")
        assertTrue(click(wizard, "確認"))
        idle(3)
        assertTrue(texts(wizard).toString(), "跨境電商載具\n歸戶成功！" in texts(wizard))
        StubServers.stop() // the next test starts again from the seed
    }

    /** Job 39: Mine → winning invoices lists the stored winners of the three prize periods (seed AB10000003, synced from the cloud). */
    @Test
    fun winningInvoicesListStoredWinner() {
        StubServers.start()
        StartApp.loggedIn()
        val root = launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).window.decorView
        idle(3)
        assertTrue(click(root, "我的"))
        idle(2)
        assertTrue(click(root, "中獎發票"))
        val shown = texts(launch(app, shadowOf(app).nextStartedActivity).window.decorView)
        assertTrue(shown.toString(), shown.contains("AB10000003") && shown.contains("近六個月中獎 202,200 元"))
    }

    /** Jobs 44–46: the Invoice tab's analysis button opens the analysis by time (last month: the stored invoice), a day opens its list; by place shows the seller. */
    @Test
    fun analysisByTimePlaceAndDay() {
        StubServers.start()
        StartApp.loggedIn()
        val root = launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).window.decorView
        assertTrue(click(root, "發票"))
        idle(3)
        assertTrue(tapDesc(root, "消費分析"))
        val screen = Robolectric.buildActivity(AnalysisActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val analysis = screen.get()
        idle()
        val arrows = views(analysis.window.decorView, R.id.rl_left)
        arrows[0].performClick()
        idle(2)
        assertTrue(texts(analysis.window.decorView).contains("共1張  總金額:110元"))
        // Seed AB10000001 is of 2 November: the second day of the month's list.
        val days = analysis.findViewById<android.widget.ListView>(R.id.lv_detail)
        days.performItemClick(days.adapter.getView(1, null, days), 1, 1)
        val daily = launch(app, shadowOf(app).nextStartedActivity)
        assertTrue(texts(daily.window.decorView).containsAll(listOf("11月2日", "AB10000001", "110元")))
        assertTrue(click(analysis.window.decorView, "以地點分"))
        arrows[1].performClick()
        idle(2)
        assertTrue(texts(analysis.window.decorView).containsAll(listOf("消費總金額:110元", "站前咖啡股份有限公司", "共 110元")))
        // A tap on an empty bar, then leaving and coming back: the list still holds the shown seller's invoice.
        val place = analysis.supportFragmentManager.fragments.filterIsInstance<HotspotAnalysisFragment>().single()
        assertEquals(listOf("AB10000001"), place.items.map { it.invoice })
        place.chart.highlightValue(2f, 0, true)
        screen.pause().resume()
        idle(2)
        assertEquals(listOf("AB10000001"), place.items.map { it.invoice })
        idle(1) // the switch takes one tap a second
        assertTrue(click(analysis.window.decorView, "切換"))
        idle(2)
        val counts = texts(analysis.window.decorView)
        assertTrue(counts.toString(), counts.containsAll(listOf("以金額分析", "消費總次數:1次")) && counts.any { it.startsWith("共 1次") })
    }

    private fun views(view: View, id: Int): List<View> =
        (if (view.id == id) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), id) } } ?: emptyList())

    private fun nodes(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
        fun find(v: View) {
            if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(view)
        return out
    }

    /** The root views of every window on screen (activities, dialogs, popups), newest first. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null))
        @Suppress("UNCHECKED_CAST")
        return (views as List<View>).toList().reversed()
    }

    private fun buttons(view: View) = clickables(view).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }

    /** Drags the Compose [node] by [dy] pixels, as a finger would: down, small moves, up. */
    private fun drag(view: View, node: SemanticsNode, dy: Float) {
        fun roots(v: View): List<View> =
            (if (v is RootForTest) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        val target = roots(view).first { r -> nodes(r).any { it.id == node.id } }
        val x = node.boundsInRoot.center.x
        var y = node.boundsInRoot.center.y
        val down = android.os.SystemClock.uptimeMillis()
        fun send(action: Int) {
            target.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0))
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
        send(android.view.MotionEvent.ACTION_DOWN)
        repeat(10) { y += dy / 10; send(android.view.MotionEvent.ACTION_MOVE) }
        send(android.view.MotionEvent.ACTION_UP)
        idle(1)
    }

    /** Runs the main looper until [done] holds (fetches and the database run on other threads), at most [seconds]. */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean): Boolean {
        repeat(seconds * 4) { if (done()) return true; idle(1); Thread.sleep(150) }
        return done()
    }

    private fun clickables(view: View) = nodes(view).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun descs(view: View) = nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription) }.flatten()

    /** Taps the Compose element described as [desc] (an icon), or its clickable parent. */
    private fun tapDesc(view: View, desc: String): Boolean {
        var n: SemanticsNode? = nodes(view).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(desc) == true }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: return false
        idle(1)
        return true
    }
}
