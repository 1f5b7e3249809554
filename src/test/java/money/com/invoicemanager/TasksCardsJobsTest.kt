package money.com.invoicemanager

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import money.com.invoicemanager.StartApp.Companion.click
import money.com.invoicemanager.StartApp.Companion.idle
import money.com.invoicemanager.StartApp.Companion.launch
import money.com.invoicemanager.StartApp.Companion.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import money.com.invoicemanager.core.navigation.DeepLinkHandler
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

    /**
     * Jobs 71, 72 and 67's web path: a gcm link opens the reward page in CylaRioActivity with its bridges (the page
     * is posted after the location fix, which here ends by its 5 s timeout); the page's script reports a finished
     * task and the snackbar's action opens its completion page; the page asks for an external offer, which opens
     * RewardDelegateWebActivity with its title and "read me" link.
     */
    @Test
    fun rewardPageAndExternalOffer() {
        val page = StubServers.url("money") + "/page/campaign/501"
        val link = android.net.Uri.parse("https://www.deeplink-host.example/").buildUpon()
            .appendQueryParameter("LinkType", "gcm").appendQueryParameter("url", page).build()
        start()
        GlobalContext.get().get<DeepLinkHandler>().handleDeepLink(link.toString())   // as a notification's link is followed
        val reward = launch(app, startedIntent())
        idle(6)
        assertEquals(money.com.invoicemanager.feature.cylario.CylaRioActivity::class.java, reward.javaClass)
        val web = find(reward.window.decorView) { it is android.webkit.WebView } as android.webkit.WebView
        for (bridge in listOf("lighting", "inAppClipboard", "inAppReward", "blockOffOperation", "sharing", "task", "tracking"))
            assertTrue(bridge, shadowOf(web).getJavascriptInterface(bridge) != null)
        // The page's script reports a finished task (job 67's web path): the snackbar offers its completion page.
        val task = shadowOf(web).getJavascriptInterface("task")
        task.javaClass.getMethod("handleMessage", String::class.java).invoke(task, "2,done")
        idle(2)
        assertTrue("任務已完成" in texts(reward.window.decorView))
        assertTrue(click(reward.window.decorView, "通知設定"))   // the snackbar's action
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val completion = opened.first { it.component?.className == money.com.invoicemanager.feature.taskarea.TaskContentActivity::class.java.name }
        assertEquals(2 to "complete", completion.getIntExtra("taskId", -1) to completion.getStringExtra("source"))
        // The page's script asks for an external offer.
        val offer = """{"link_from":"$page","link_to":"https://offer.example/deal","link_to_title":"外部優惠","extra_info":{"barcode":"/AB12C3D","readme_link":"$page/readme"}}"""
        val bridge = shadowOf(web).getJavascriptInterface("inAppReward")
        bridge.javaClass.getMethod("openExternalWebView", String::class.java).invoke(bridge, offer)
        val external = launch(app, startedIntent())
        idle(2)
        assertEquals(money.com.invoicemanager.feature.cylario.RewardDelegateWebActivity::class.java, external.javaClass)
        assertTrue(texts(external.window.decorView).containsAll(listOf("外部優惠", "活動詳情")))
    }

    private fun find(view: View, which: (View) -> Boolean): View? {
        if (which(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), which)?.let { return it }
        return null
    }

    /** Job 74: the achievement list shows the bonus list; a tap closes it with the item's result code. */
    @Test
    fun achievementsReturnTheChosenResultCode() {
        start()
        val list = launch(app, Intent(app, money.com.invoicemanager.activity.AchievementActivity::class.java))
        idle(3)
        val rows = list.findViewById<android.view.ViewGroup>(R.id.lv_achievement)!!
        assertTrue(texts(rows).toString(), "掃描發票" in texts(rows))
        val scanRow = (0 until rows.childCount).map { rows.getChildAt(it) }.first { "掃描發票" in texts(it!!) }!!
        scanRow.findViewById<View>(R.id.btn_check).performClick()
        assertTrue(list.isFinishing)
        assertEquals(711, shadowOf(list).resultCode)
    }


    /**
     * Jobs 63-66: the Activity tab lists the tasks by category; a task opens with its button, and pressing it
     * joins the task at the stand-in; my tasks then list it, and the history lists the ended task.
     */
    @Test
    fun taskCenterJoinMyTasksAndHistory() {
        val main = start()
        val root = main.window.decorView
        assertTrue(click(root, "活動"))
        waitFor(root, "掃描一張發票")
        assertTrue(click(root, "掃描一張發票"))
        val content = launch(app, startedIntent()).window.decorView
        waitFor(content, "立即參加")
        assertTrue(click(content, "立即參加"))
        idle(3)
        assertTrue(click(root, "我的任務"))
        val mine = launch(app, startedIntent()).window.decorView
        waitFor(mine, "掃描一張發票")   // joined just now, at the stand-in
        assertTrue("通知中心挑戰" in texts(mine))
        clickWhere(mine) { it.top < 100f && it.left > 200f }   // the history icon, top right
        val history = launch(app, startedIntent()).window.decorView
        waitFor(history, "上期抽獎")
        assertTrue("掃描一張發票" !in texts(history))
        assertTrue(click(root, "挑戰"))
        waitFor(root, "通知中心挑戰")
        assertTrue("掃描一張發票" !in texts(root))
        assertTrue("2 / 2" in texts(root))   // the header counts the joined task
    }

    /** Job 64's gate: a visitor who presses a task's button is sent to onboarding. */
    @Test
    fun visitorPressingATaskButtonGoesToOnboarding() {
        StubServers.start()
        val onboarding = launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertTrue(click(onboarding.window.decorView, "先以訪客身分逛逛"))
        val root = launch(app, startedIntent()).window.decorView
        assertTrue(click(root, "活動"))
        waitFor(root, "掃描一張發票")
        assertTrue(click(root, "掃描一張發票"))
        val content = launch(app, startedIntent()).window.decorView
        waitFor(content, "立即參加")
        assertTrue(click(content, "立即參加"))
        val next = startedIntent()
        assertEquals(money.com.invoicemanager.feature.onboarding.OnboardingActivity::class.java.name, next.component!!.className)
    }

    /**
     * Jobs 75-81: the member-card page syncs the stand-in's card; "+" opens the catalogue, its search narrows it,
     * a card goes to scanning, manual input saves and uploads it and opens its detail. In the grid, a card shows my
     * carrier barcode (CODE_39) and its own (CODE_128); managing it shares it to LINE and deletes it here and at
     * the stand-in (the page's sync brings back the stand-in's list).
     */
    @Test
    fun memberCardsSyncAddShowShareDelete() {
        online()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val root = start().window.decorView
        assertTrue(click(root, "卡片&載具"))
        idle(2)
        assertTrue(click(root, "會員卡管理"))
        idle(3)
        assertEquals(listOf("我的站前卡"), localCards().map { it.name })   // the stand-in's list was newer
        clickWhere(root) { it.role == androidx.compose.ui.semantics.Role.Button && it.top > 200f }   // the FAB
        val add = launch(app, startedIntent())
        assertEquals(listOf("Stub Mart", "好食會員", "夜光點數"), texts(add.findViewById(R.id.lv_all)!!))
        add.findViewById<androidx.appcompat.widget.SearchView>(R.id.searchview)!!.setQuery("好食", true)
        idle(1)
        assertEquals(listOf("好食會員"), texts(add.findViewById(R.id.lv_all)!!))
        assertTrue(click(add.findViewById(R.id.lv_all)!!, "好食會員"))
        val scan = launch(app, startedIntent())
        show(scan, "4712345678900", com.google.zxing.BarcodeFormat.EAN_13)   // the card held to the camera
        val input = launch(app, startedIntent())
        assertEquals("4712345678900", input.findViewById<android.widget.EditText>(R.id.et_number)!!.text.toString())
        assertTrue(click(input.window.decorView, "確定"))
        idle(3)
        val detail = launch(app, startedIntent())
        assertTrue(texts(detail.window.decorView).containsAll(listOf("好食會員", "4712345678900")))
        assertEquals(listOf("我的站前卡", "好食會員"), localCards().map { it.name })
        detail.findViewById<View>(R.id.iv_back)!!.performClick()
        startedIntent()   // back to the main screen
        idle(2)
        clickWhere(root) { it.height > 90f && it.width > 100f && it.left < 100f }   // the first card of the grid
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals("2900001234567" to com.google.zxing.BarcodeFormat.CODE_128, decode(dialog.findViewById(R.id.iv_cardnum)))
        assertEquals("/AB12C3D" to com.google.zxing.BarcodeFormat.CODE_39, decode(dialog.findViewById(R.id.iv_carrier)))
        dialog.findViewById<View>(R.id.btn_ok).performClick()   // manage the card
        val manage = launch(app, startedIntent())
        manage.findViewById<View>(R.id.btn_share)!!.performClick()
        val share = android.net.Uri.decode(startedIntent().dataString!!)
        assertTrue(share, share.startsWith("line://msg/text/?") && "Mart 會員卡號2900001234567" in share.replace("+", " "))
        manage.findViewById<View>(R.id.tv_del)!!.performClick()
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle(3)
        assertEquals(money.com.invoicemanager.feature.main.MainActivity::class.java.name, startedIntent().component!!.className)
        assertEquals(listOf("好食會員"), localCards().map { it.name })
        runBlockingIO { GlobalContext.get().get<money.com.invoicemanager.core.data.repository.membercard.MemberCardRepository>().clearMemberCards() }
        clickWhere(root) { it.role == androidx.compose.ui.semantics.Role.Button && it.top < 60f }   // the page's sync
        idle(3)
        assertEquals(listOf("好食會員"), localCards().map { it.name })   // what the stand-in holds
    }

    private val androidx.compose.ui.semantics.SemanticsNode.role get() = config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Role)
    private val androidx.compose.ui.semantics.SemanticsNode.top get() = boundsInRoot.top
    private val androidx.compose.ui.semantics.SemanticsNode.left get() = boundsInRoot.left
    private val androidx.compose.ui.semantics.SemanticsNode.width get() = boundsInRoot.width
    private val androidx.compose.ui.semantics.SemanticsNode.height get() = boundsInRoot.height

    private fun <T> runBlockingIO(block: suspend () -> T): T = kotlinx.coroutines.runBlocking(Dispatchers.IO) { block() }

    /** This machine is online: the active network has internet, as Android reports it. */
    private fun online() {
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun localCards() = runBlockingIO {
        GlobalContext.get().get<money.com.invoicemanager.core.data.repository.membercard.MemberCardRepository>().getMemberCards().first()
    }

    /** Taps the first clickable Compose node that [which] picks (icons and cards without text). */
    private fun clickWhere(root: View, which: (androidx.compose.ui.semantics.SemanticsNode) -> Boolean) {
        val out = mutableListOf<androidx.compose.ui.semantics.SemanticsNode>()
        fun walk(n: androidx.compose.ui.semantics.SemanticsNode) {
            if (n.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null && which(n)) out += n
            n.children.forEach { walk(it) }
        }
        fun find(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(root)
        out.first().config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        idle(1)
    }

    /**
     * The camera stand-in (Robolectric's camera): the scanner's surface comes up, and the camera hands the preview
     * callback one frame (NV21, the size the camera source asked for) showing [code] as a [format] barcode.
     */
    private fun show(scan: Activity, code: String, format: com.google.zxing.BarcodeFormat) {
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, android.hardware.Camera.CameraInfo().apply { facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK })
        val preview = scan.findViewById<money.com.invoicemanager.lib.barcodereader.camera.CameraSourcePreview>(R.id.preview)!!
        val holder = shadowOf(preview.surfaceView).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        val source = preview.cameraSource!!
        val vision = source.javaClass.getDeclaredField("source").apply { isAccessible = true }.get(source)
        val camera = vision.javaClass.declaredFields.first { it.type == android.hardware.Camera::class.java }
            .apply { isAccessible = true }.get(vision) as android.hardware.Camera
        val (w, h) = source.getPreviewSize()!!.let { it.width to it.height }
        val bars = com.google.zxing.MultiFormatWriter().encode(code, format, w * 3 / 4, h / 2)
        val frame = shadowOf(camera).addedCallbackBuffers.first()
        for (y in 0 until h) for (x in 0 until w) {
            val bx = x - w / 8; val by = y - h / 4
            frame[y * w + x] = if (bx in 0 until bars.width && by in 0 until bars.height && bars[bx, by]) 0 else 255.toByte()
        }
        for (i in w * h until frame.size) frame[i] = 128.toByte()
        shadowOf(camera).invokePreviewCallback(frame)
    }

    /** Reads the barcode an ImageView shows, as a cashier's scanner would. */
    private fun decode(view: android.widget.ImageView): Pair<String, com.google.zxing.BarcodeFormat> {
        val bitmap = (view.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = com.google.zxing.RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val result = com.google.zxing.MultiFormatReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(source)))
        return result.text to result.barcodeFormat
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
