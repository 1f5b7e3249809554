package money.com.invoicemanager

import android.Manifest
import android.graphics.ImageFormat
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.view.CameraController
import androidx.camera.view.PreviewView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.nio.ByteBuffer
import java.time.LocalDate
import money.com.invoicemanager.StartApp.Companion.click
import money.com.invoicemanager.StartApp.Companion.idle
import money.com.invoicemanager.StartApp.Companion.launch
import money.com.invoicemanager.StartApp.Companion.texts
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.feature.main.MainActivity
import androidx.appcompat.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import kotlinx.coroutines.runBlocking
import money.com.invoicemanager.StartApp.Companion.type
import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository
import money.com.invoicemanager.core.network.ServerUrls
import money.com.invoicemanager.feature.bindbank.BindBankActivity
import money.com.invoicemanager.feature.manualinput.ManualInputActivity
import money.com.invoicemanager.ui.winning.WinningInvoiceActivity
import money.com.invoicemanager.utils.DateUtils
import money.com.invoicemanager.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 31–35 and 39–41: scanning an e-invoice, manual input, prize checking, winning invoices, bind bank, the matcher. */
@RunWith(AppRunner::class)
class ScanPrizeJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Jobs 31 and 39: a scanned winning invoice is saved once (a second scan replaces it) and listed under Mine → winning invoices. */
    @Test
    fun scannedWinnerIsSavedOnceAndListedAsWinning() {
        stubs.server.StubServers.start()
        StartApp.loggedIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as MainActivity
        idle(3)
        // Home's scan button.
        val scan = launch(app, GlobalContext.get().get<IntentFactory>().createScanIntent("BC"))
        // Seed invoice AB10000003 of two periods back, which wins the sixth prize (200).
        val qr = seedQr("AB10000003", "3456", 2, 20, 79, "33333333")
        show(scan.window.decorView, qr)
        idle(5)
        val shown = texts(scan.window.decorView)
        assertTrue(shown.toString(), shown.contains("AB10000003") && shown.contains("六獎 2百"))
        assertEquals("6", invoice("AB10000003")?.type)
        show(scan.window.decorView, qr)
        idle(5)
        assertEquals(1, localInvoices().count { it.invoice == "AB10000003" })

        scan.finish()
        idle(1)
        assertTrue(click(main.window.decorView, "我的"))
        idle(2)
        assertTrue(click(main.window.decorView, "中獎發票"))
        val list = launch(app, shadowOf(app).nextStartedActivity)
        assertTrue(list is WinningInvoiceActivity)
        // The three prize periods up to the latest drawn one are listed with the six-month total (InvoiceJobsTest
        // checks that a synced winner is listed).
        assertTrue(texts(list.window.decorView).toString(), texts(list.window.decorView).any { it.startsWith("近六個月中獎") })
    }

    /** Jobs 32–34: the Prize-match tab's scanner, its manual input, and the auto check of the drawn period. */
    @Test
    fun prizeTabScansManualInputSavesAndAutoCheckRuns() {
        stubs.server.StubServers.start()
        StartApp.loggedIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as MainActivity
        assertTrue(click(main.window.decorView, "對獎"))
        idle(3)
        show(main.window.decorView, seedQr("CD20000002", "7890", 1, 15, 45, "22222222"))
        idle(5)
        assertTrue(texts(main.window.decorView).toString(), texts(main.window.decorView).contains("CD20000002"))

        // Job 33: the top bar's manual input opens the form.
        assertTrue(click(main.window.decorView, "手動輸入"))
        val form = launch(app, shadowOf(app).nextStartedActivity)
        assertTrue(form is ManualInputActivity)
        val root = form.window.decorView
        // A prefix of one letter is refused with the code's message and nothing is saved.
        type(root, 0, "A")
        assertTrue(click(root, "儲存"))
        assertEquals("請檢查欄位格式長度是否正確", ShadowToast.getTextOfLatestToast())
        type(root, 0, "CD")
        type(root, 1, "20000001")
        type(root, 2, "6789")
        val date = seedDate(0, 1)
        assertTrue(click(root, texts(root).first { it.matches(Regex("\\d{4}/\\d{2}/\\d{2}")) }))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1)
        // The tax-period dialog: keep the period the date falls in.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle(1)
        assertTrue(click(root, "儲存"))
        idle(5)
        assertEquals("6789", invoice("CD20000001")?.randomNum)
        // A paper invoice saved without its random code ("****") takes the code added later (MOF has no details of it).
        type(root, 0, "CD")
        type(root, 1, "20000009")
        assertTrue(click(root, "儲存"))
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { invoice("CD20000009")?.randomNum == "****" && "20000009" !in texts(root) })
        // Saved again the same way, the stored one stays and the user is told it was scanned before.
        type(root, 0, "CD")
        type(root, 1, "20000009")
        assertTrue(click(root, "儲存"))
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "此發票您已經掃過" })
        assertEquals("****", invoice("CD20000009")?.randomNum)
        type(root, 0, "CD")
        type(root, 1, "20000009")
        type(root, 2, "1234")
        assertTrue(click(root, "儲存"))
        waitFor { invoice("CD20000009")?.randomNum == "1234" }
        assertEquals("1234", invoice("CD20000009")?.randomNum)
        // MOF has no details of it: the notice dialog, restored after a rotation, still closes on its button.
        val state = android.os.Bundle().also { androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(form, it) }
        val turned = org.robolectric.Robolectric.buildActivity(ManualInputActivity::class.java, form.intent).setup(state).get()
        idle(1)
        val notice = turned.supportFragmentManager.findFragmentByTag("IMOneOptionDialog")!!
        assertTrue(notice.isAdded)
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
        assertTrue(windows.reversed().any { click(it, "我知道了") })
        idle(1)
        assertTrue(turned.supportFragmentManager.findFragmentByTag("IMOneOptionDialog") == null)

        // Job 34: Home's auto-check button runs showPrizeCheck for the latest drawn period, which holds both invoices.
        main.showPrizeCheck(main, DateUtils.currentPeriod(), false)
        idle(8)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog!!.isShowing)
        assertTrue(texts(dialog.window!!.decorView).toString(), texts(dialog.window!!.decorView).any { it.contains("共對中0張") })
        // Job 35: the result dialog's LINE button opens LINE with the prepared text.
        dialog.findViewById<View>(R.id.btn_share_line).performClick()
        assertEquals("line", shadowOf(app).nextStartedActivity.data?.scheme)
        // Facebook: the dialog's picture goes to the served share SDK's dialog.
        dialog.findViewById<View>(R.id.btn_share_fb).performClick()
        idle(2)
        val facebook = shadowOf(app).nextStartedActivity
        assertEquals("com.facebook.FacebookActivity", facebook.component!!.className)
        // Without the Facebook app (and a Facebook login for the web dialog) the SDK cannot show a photo share:
        // its activity hands the error back, which the app reports.
        val sdk = org.robolectric.Robolectric.buildActivity(com.facebook.FacebookActivity::class.java, facebook).setup().get()
        shadowOf(main).receiveResult(facebook, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
        idle(1)
        assertTrue(ShadowToast.getTextOfLatestToast().toString(), ShadowToast.getTextOfLatestToast().startsWith("FB分享時發生錯誤:"))
    }

    /**
     * Job 38: the numbers tab shows the winning-number page; its share image opens the viewer, whose save asks for a PNG
     * document. (Writing it needs the JVM to open java.io to Robolectric's file-descriptor interceptor.)
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun winningNumberPageSharesItsImage() {
        stubs.server.StubServers.start()
        StartApp.loggedIn()
        val main = launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as MainActivity
        assertTrue(click(main.window.decorView, "對獎"))
        assertTrue(click(main.window.decorView, "號碼"))
        idle(3)
        val web = findWebView(main.window.decorView)!!
        assertTrue(shadowOf(web).lastLoadedUrl, "/invoice/receipt-lottery-list?" in shadowOf(web).lastLoadedUrl)
        // No web engine runs here: the page's share button calls the app's JavaScript interface, as the page would.
        val sharing = shadowOf(web).getJavascriptInterface("sharing") as money.com.invoicemanager.core.ui.ShareState
        val image = stubs.server.StubServers.url("money") + "/img/numbers.png"
        sharing.getInvLotterySharedData("""{"title":"中獎號碼","deepLink":"https://www.deeplink-host.example/?LinkType=main","imgLink":"$image"}""")
        idle(5)
        val viewer = launch(app, shadowOf(app).nextStartedActivity)
        assertTrue(viewer is money.com.invoicemanager.feature.prizematchcenter.WinningNumberSharingActivity)
        assertTrue(click(viewer.window.decorView, "儲存圖片"))
        val pick = shadowOf(viewer).nextStartedActivityForResult.intent
        assertEquals(android.content.Intent.ACTION_CREATE_DOCUMENT, pick.action)
        val saved = java.io.File(app.cacheDir, "saved.png")
        shadowOf(viewer).receiveResult(pick, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(saved)))
        repeat(20) { if ("圖片儲存成功" !in texts(viewer.window.decorView)) { idle(1); Thread.sleep(200) } }
        assertTrue(saved.length() > 0)
    }

    /** Job 41: three digits of a first prize win; three digits that end no prize number do not. */
    @Test
    fun matcherKeypadTellsWinOrNoMatch() {
        stubs.server.StubServers.start()
        StartApp.loggedIn()
        val main = launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as MainActivity
        assertTrue(click(main.window.decorView, "對獎"))
        assertTrue(click(main.window.decorView, "對獎機"))
        idle(3)
        val shown = texts(main.window.decorView)
        val first = shown[shown.indexOf("頭獎 ") + 1]
        first.takeLast(3).forEach { click(main.window.decorView, it.toString()) }
        idle(1)
        assertTrue(texts(main.window.decorView).toString(), texts(main.window.decorView).any { it.startsWith("中獎了！") })
        val numbers = shown.filter { it.matches(Regex("\\d{3,8}")) }.map { it.takeLast(3) }
        val miss = (0..999).map { "%03d".format(it) }.first { it !in numbers }
        miss.forEach { click(main.window.decorView, it.toString()) }
        idle(1)
        assertTrue(texts(main.window.decorView).toString(), texts(main.window.decorView).contains("沒有中獎"))
    }

    /** Job 40: the bank page opens (the deep link's intent); once its send-bank-data page is done, leaving returns RESULT_OK. */
    @Test
    fun bindBankFinishesOkAfterTheBankPage() {
        stubs.server.StubServers.start()
        StartApp.loggedIn()
        val bind = launch(app, GlobalContext.get().get<IntentFactory>().createInvoiceListIntent())
        assertTrue(bind is BindBankActivity)
        val web = findWebView(bind.window.decorView)!!
        // No web engine runs here: the web view's client is told the send-bank-data page finished, as the page would.
        shadowOf(web).webViewClient.onPageFinished(web, ServerUrls.resolve("https://www.host.example") + "/einv/send-bank-data")
        bind.onBackPressed()
        idle(1)
        assertTrue(bind.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(bind).resultCode)
    }

    private fun findWebView(view: View): android.webkit.WebView? {
        if (view is android.webkit.WebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findWebView(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun invoice(num: String) = runBlocking {
        GlobalContext.get().get<InvoiceRepository>().getInvoice(num).getOrNull()
    }

    /** Runs the app up to [seconds] seconds until [done] holds (the stand-ins answer at the pace of the machine). */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean): Boolean {
        repeat(seconds) { if (done()) return true; idle(1); Thread.sleep(200) }
        return done()
    }

    private fun localInvoices() = runBlocking {
        GlobalContext.get().get<InvoiceRepository>().getLocalInvoices().getOrThrow()
    }

    /** The camera stand-in: hands the analyzer the app set on its camera controller one frame showing [text] as a QR code. */
    private fun show(root: View, text: String) {
        val preview = find(root) as PreviewView
        val controller = preview.controller!!
        val analyzer = CameraController::class.java.getDeclaredField("mAnalysisAnalyzer")
            .apply { isAccessible = true }.get(controller) as ImageAnalysis.Analyzer
        val size = 480
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
        val y = ByteArray(size * size) { if (matrix[it % size, it / size]) 0 else 255.toByte() }
        val planes = arrayOf(plane(y, size, 1), plane(ByteArray(size * size / 2) { 128.toByte() }, size, 2), plane(ByteArray(size * size / 2) { 128.toByte() }, size, 2))
        analyzer.analyze(object : ImageProxy {
            var crop = Rect(0, 0, size, size)
            override fun close() {}
            override fun getCropRect() = crop
            override fun setCropRect(rect: Rect?) { crop = rect ?: crop }
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getHeight() = size
            override fun getWidth() = size
            override fun getPlanes() = planes
            override fun getImage() = null
            override fun getImageInfo() = object : ImageInfo {
                override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
                override fun getTimestamp() = System.nanoTime()
                override fun getRotationDegrees() = 0
                override fun populateExifData(builder: androidx.camera.core.impl.utils.ExifData.Builder) {}
            }
        })
        idle(1)
    }

    private fun plane(bytes: ByteArray, rowStride: Int, pixelStride: Int) = object : ImageProxy.PlaneProxy {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = pixelStride
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    }

    private fun find(view: View): View? {
        if (view is PreviewView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * The left QR code of a printed e-invoice of the stand-in's seed: [periodsBack] periods before the current one,
     * on [day] of the period (seed.json's relative dates).
     */
    private fun seedQr(num: String, random: String, periodsBack: Int, day: Int, amount: Int, sellerBan: String): String {
        val date = seedDate(periodsBack, day)
        val roc = "%03d%02d%02d".format(date.year - 1911, date.monthValue, date.dayOfMonth)
        val hex = "%08x".format(amount)
        return num + roc + random + hex + hex + "00000000" + sellerBan + "A".repeat(24) + ":0000000000:1:1:1:"
    }

    private fun seedDate(periodsBack: Int, day: Int): LocalDate {
        val today = LocalDate.now()
        val start = today.withDayOfMonth(1).minusMonths(((today.monthValue + 1) % 2).toLong()).minusMonths(2L * periodsBack)
        return start.plusDays(day - 1L)
    }
}
