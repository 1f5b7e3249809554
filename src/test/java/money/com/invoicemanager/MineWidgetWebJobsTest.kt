package money.com.invoicemanager

import android.app.Activity
import android.app.Dialog
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.Preferences
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.WorkManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.andrognito.patternlockview.PatternLockView
import kotlinx.coroutines.runBlocking
import money.com.invoicemanager.activity.SettingLockActivityTest
import money.com.invoicemanager.StartApp.Companion.click
import money.com.invoicemanager.StartApp.Companion.idle
import money.com.invoicemanager.StartApp.Companion.launch
import money.com.invoicemanager.StartApp.Companion.texts
import money.com.invoicemanager.StartApp.Companion.type
import money.com.invoicemanager.activity.FullScreenImageActivity
import money.com.invoicemanager.activity.LockActivity
import money.com.invoicemanager.activity.MoneyWebActivity
import money.com.invoicemanager.activity.MySettingActivity
import money.com.invoicemanager.core.analytics.EventLogBridge
import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.feature.bindbank.BindBankActivity
import money.com.invoicemanager.feature.manualinput.ManualInputActivity
import money.com.invoicemanager.feature.onboarding.OnboardingActivity
import money.com.invoicemanager.feature.widget.presentation.BarcodeBannerWidget
import money.com.invoicemanager.feature.widget.presentation.BarcodeBannerWidgetReceiverLarge
import money.com.invoicemanager.feature.widget.presentation.BarcodeBannerWidgetReceiverSmall
import money.com.invoicemanager.helper.TutorialDialog
import money.com.invoicemanager.provider.MyWidgetProvider
import money.com.invoicemanager.service.BrightnessService
import money.com.invoicemanager.ui.widget.AnalysisMediumWidget
import money.com.invoicemanager.ui.widget.AnalysisScanWidget
import money.com.invoicemanager.ui.widget.AnalysisSmallWidget
import money.com.invoicemanager.utils.AppUtils
import money.com.invoicemanager.utils.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServers

/** Jobs 100–129: the Mine tab, account, pattern lock, widgets, the in-app web page, tutorials, receivers. */
@RunWith(AppRunner::class)
class MineWidgetWebJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun startLoggedIn(): Activity {
        // The rate limits of taps keep their last times in a static map, which outlives the test's clock.
        (AppUtils.javaClass.getDeclaredField("lastAccepted").apply { isAccessible = true }.get(AppUtils) as HashMap<*, *>).clear()
        StubServers.start()
        StartApp.loggedIn()
        return launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /**
     * Taps a bottom-bar tab. The tab is Compose state written outside a composition; Compose's global snapshot
     * manager, which sends such writes on, runs on the dispatcher of the first test's main looper, so it is sent here.
     */
    private fun tab(root: View, label: String) {
        assertTrue(click(root, label))
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        idle(2)
    }

    private fun next(): Intent = shadowOf(app).nextStartedActivity

    private fun draw(pad: PatternLockView, vararg dots: Int) {
        SettingLockActivityTest.draw(pad, *dots)
        idle(1)
    }

    private fun showing(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    private fun host(vararg providers: Class<*>): List<Int> {
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        return providers.mapIndexed { i, provider ->
            val info = android.appwidget.AppWidgetProviderInfo().apply { this.provider = ComponentName(app, provider) }
            manager.addInstalledProvider(info)
            manager.bindAppWidgetId(100 + i, info.provider)
            100 + i
        }
    }

    /** Updates the placed widget [id] as the host does: the APPWIDGET_UPDATE broadcast to its provider. */
    private fun update(id: Int) = deliver(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        .setComponent(AppWidgetManager.getInstance(app).getAppWidgetInfo(id).provider)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))

    /**
     * Hands a broadcast to the one receiver it names, as Android does (Robolectric hands it to every receiver whose
     * filter matches, so each widget provider would draw into the others' ids).
     */
    private fun deliver(intent: Intent) {
        (Class.forName(intent.component!!.className).getDeclaredConstructor().newInstance() as android.content.BroadcastReceiver)
            .onReceive(app, intent)
        idle(2)
    }

    /** Swipes the Compose lists on screen to their end. */
    private fun scrollDown(view: View) {
        fun scroll(node: SemanticsNode) {
            node.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 5000f)
            node.children.forEach { scroll(it) }
        }
        if (view is RootForTest) scroll(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) (0 until view.childCount).forEach { scrollDown(view.getChildAt(it)) }
        idle(1)
    }

    private fun widget(id: Int): View = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)

    /**
     * 110, 120, 111–113: placed old widgets show my barcode and this month's figures from the stored invoices; the
     * bulb starts BrightnessService, which lights the screen and the bulb; a tap on a figure opens the analysis.
     */
    @Test
    fun oldWidgetsShowBarcodeAndThisMonth() {
        startLoggedIn()
        val month = DateUtils.getCurrentMonthString()
        runBlocking {
            val invoices = GlobalContext.get().get<InvoiceRepository>()
            listOf("AA00000001" to ("全家" to "120"), "AA00000002" to ("全家" to "30"), "AA00000003" to ("好市多超市分店" to "300"))
                .forEach { (num, sale) ->
                    invoices.insertInvoice(money = sale.second, date = month + "05", createTime = "", remark = "", type = "0",
                        invoice = num, randomNum = "1111", eInvoiceJson = "", sellerName = sale.first, period = "", sellerBan = "",
                        raw = "", carrierId2 = "", carrierType = "", isNew = false, point = "", sellerParentNickName = "").getOrThrow()
                }
        }
        val (barcodeId, smallId, mediumId, scanId) = host(MyWidgetProvider::class.java, AnalysisSmallWidget::class.java,
            AnalysisMediumWidget::class.java, AnalysisScanWidget::class.java)
        listOf(barcodeId, smallId, mediumId, scanId).forEach { update(it) }

        assertEquals("/AB12C3D", widget(barcodeId).findViewById<TextView>(R.id.widget_barcode_old_t_v_barcode_info_text).text)
        assertEquals("$ 450", widget(smallId).findViewById<TextView>(R.id.widget_analysis_small_t_v_money).text)
        val medium = widget(mediumId)
        assertEquals("$ 450", medium.findViewById<TextView>(R.id.widget_analysis_medium_t_v_money).text)
        assertEquals("好市多超... $ 300", medium.findViewById<TextView>(R.id.widget_analysis_medium_t_v_1st).text)
        assertEquals("全家 $ 150", medium.findViewById<TextView>(R.id.widget_analysis_medium_t_v_2nd).text)

        widget(barcodeId).findViewById<View>(R.id.widget_barcode_old_r_l_widget_lit).performClick()
        val bulb = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == BrightnessService::class.java.name }
        assertEquals(BrightnessService::class.java.name, bulb.component!!.className)
        // The user lets the app modify system settings.
        shadowOf(app.getSystemService(android.app.AppOpsManager::class.java)).setMode(
            android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
        // Android 14 lets it call startForeground only with a declared type and that type's permission.
        val pm = app.packageManager
        assertTrue(pm.getServiceInfo(bulb.component!!, 0).foregroundServiceType == android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE &&
            android.Manifest.permission.FOREGROUND_SERVICE_SPECIAL_USE in pm.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        Robolectric.buildService(BrightnessService::class.java, bulb).create().startCommand(0, 1)
        deliver(shadowOf(app).broadcastIntents.last { it.component?.className == MyWidgetProvider::class.java.name })
        assertTrue(AppUtils.getBooleanPref(app, "isLit", false))
        assertEquals(255, android.provider.Settings.System.getInt(app.contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS))
        assertEquals(R.drawable.bulb_on, shadowOf(widget(barcodeId).findViewById<android.widget.ImageView>(R.id.widget_barcode_old_i_v_bulb).drawable).createdFromResId)

        widget(smallId).findViewById<View>(R.id.widget_analysis_small_l_l).performClick()
        assertTrue(launch(app, next()) is money.com.invoicemanager.activity.AnalysisActivity)
        widget(scanId).findViewById<View>(R.id.widget_analysis_scan_button_analysis).performClick()
        assertTrue(launch(app, next()) is money.com.invoicemanager.activity.AnalysisActivity)
        // The tap's analytics event is counted once (job 129).
        assertEquals(1, ShadowLog.getLogsForTag("EventTracker").count { it.msg.startsWith("widget_click_operating_analysis") })
        // An animal-shaped barcode widget's tap stays its own after the medium widget updates.
        app.getSharedPreferences("AppPreferences", android.content.Context.MODE_PRIVATE).edit().putInt("barcode_shape_type_code", 1).commit()
        listOf(barcodeId, mediumId).forEach { update(it) }
        widget(barcodeId).findViewById<View>(R.id.widget_barcode_new_l_l_animal).performClick()
        assertFalse(next().hasExtra("Go to Homepage From Analysis Medium Widget"))
    }

    /** The device is online: WorkManager's network constraint asks for a validated network. */
    private fun online() {
        val network = app.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    /**
     * ProcessLifecycleOwner is one object per JVM, attached by androidx.startup (whose AppInitializer is static too)
     * to the first test's app only; it is attached to this test's app as the startup provider does in a new process.
     */
    private fun processLifecycleOfThisApp() {
        val initializer = androidx.startup.AppInitializer.getInstance(app)
        if (initializer.javaClass.getDeclaredField("mContext").apply { isAccessible = true }.get(initializer) === app) return
        val owner = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true))
            owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        owner.javaClass.getMethod("attach\$lifecycle_process_release", android.content.Context::class.java).invoke(owner, app)
    }

    /**
     * Glance keeps its widget sessions, state stores and their locks in statics that outlive a test's app: an update
     * cut off by the end of an earlier test keeps its lock, and the stores still write to that app's files.
     */
    private fun glanceAnew() {
        val sessions = Class.forName("androidx.glance.session.SessionManagerKt").getMethod("getGlanceSessionManager").invoke(null)
        val state = Class.forName("androidx.glance.state.GlanceState")
        fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
        for ((holder, type) in listOf(sessions to sessions.javaClass, null to state)) {
            val mutex = field(type, "mutex").get(holder) as kotlinx.coroutines.sync.Mutex
            if (mutex.isLocked) mutex.unlock()
        }
        val scope = field(sessions.javaClass, "scope").get(sessions)
        (field(scope.javaClass, "sessions").get(scope) as MutableMap<*, *>).clear()
        (field(state, "dataStores").get(null) as MutableMap<*, *>).clear()
        field(GlanceAppWidgetManager::class.java, "dataStoreSingleton").set(null, null)
    }

    /** Places Glance banner widgets of the given receivers at the host's sizes (dp) and sends them the host's first broadcasts. */
    private fun placeBanners(vararg placed: Pair<Class<*>, android.util.Size>): List<Int> =
        host(*placed.map { it.first }.toTypedArray()).zip(placed) { id, (receiver, size) ->
            AppWidgetManager.getInstance(app).updateAppWidgetOptions(id, android.os.Bundle().apply {
                putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, size.width); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, size.width)
                putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, size.height); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, size.height)
                putParcelableArrayList(AppWidgetManager.OPTION_APPWIDGET_SIZES, arrayListOf(android.util.SizeF(size.width.toFloat(), size.height.toFloat())))
            })
            // The host's broadcasts go to this receiver alone (see deliver); Glance's receiver finishes its work after
            // onReceive returns, so it is handed a pending result as Android does.
            for (action in listOf(AppWidgetManager.ACTION_APPWIDGET_ENABLED, AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
                val instance = receiver.getDeclaredConstructor().newInstance() as android.content.BroadcastReceiver
                instance.pendingResult = Class.forName("org.robolectric.shadows.ShadowBroadcastPendingResult")
                    .getDeclaredMethod("create", Int::class.java, String::class.java, android.os.Bundle::class.java, Boolean::class.java)
                    .apply { isAccessible = true }.invoke(null, 0, null, null, false) as android.content.BroadcastReceiver.PendingResult
                instance.onReceive(app, Intent(action).setComponent(ComponentName(app, receiver)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
            }
            id
        }

    /** The texts that the placed widget [id] shows (none before it is first drawn). */
    private fun shown(id: Int): List<String> = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)?.let { texts(it) }.orEmpty()

    private fun images(view: View): List<android.widget.ImageView> = when (view) {
        is android.widget.ImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun bannerState(id: Int): Preferences = runBlocking {
        getAppWidgetState(app, PreferencesGlanceStateDefinition, GlanceAppWidgetManager(app).getGlanceIdBy(id))
    }

    /** Runs the main looper until [done] holds (the widget work runs on other threads too), at most [seconds]. */
    private fun waitFor(seconds: Int, done: () -> Boolean): Boolean {
        repeat(seconds * 4) { if (done()) return true; idle(1); Thread.sleep(150) }
        return done()
    }

    /**
     * 123: a banner widget placed while logged out shows no barcode; the user opens the app and logs in, and when the
     * app goes to the background the widget gets my barcode.
     */
    @Test
    fun appGoingToTheBackgroundRefreshesTheBannerWidget() {
        StubServers.start()
        workManagerRunsHere()
        glanceAnew()
        processLifecycleOfThisApp()
        val (id) = placeBanners(BarcodeBannerWidgetReceiverLarge::class.java to android.util.Size(300, 346))
        val widget = BarcodeBannerWidget.Large()
        assertTrue(waitFor(10) { "前往綁定發票載具" in shown(id) })
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        idle(2)
        StartApp.loggedIn()
        assertEquals(null, bannerState(id)[widget.barcodeKey])
        onboarding.pause().stop()
        assertTrue(waitFor(10) { bannerState(id)[widget.barcodeKey] == "/AB12C3D" })
        assertTrue(waitFor(10) { "/AB12C3D" in shown(id) })
    }

    /**
     * WorkManager runs work only in the app's default process, whose name Android sets to the package name;
     * Robolectric leaves ApplicationInfo.processName unset, so WorkManager's greedy scheduler ignored all work.
     */
    private fun workManagerRunsHere() {
        app.applicationInfo.processName = app.packageName
    }

    /**
     * 114, 119: placed large and small banner widgets get my barcode and, for the large one, the stand-in's banner image
     * and deep link (the stand-in lists no small banner, so that one keeps the bundled picture); adding the first large
     * one is logged; the banner worker, scheduled every 15 minutes, runs through Koin's worker factory.
     */
    @Test
    fun barcodeBannerWidgetsGetMyBarcodeAndTheBanner() {
        StubServers.start()
        StartApp.loggedIn()
        online()
        workManagerRunsHere()
        glanceAnew()
        val (large, small) = placeBanners(BarcodeBannerWidgetReceiverLarge::class.java to android.util.Size(300, 346),
            BarcodeBannerWidgetReceiverSmall::class.java to android.util.Size(300, 100))
        val (largeWidget, smallWidget) = BarcodeBannerWidget.Large() to BarcodeBannerWidget.Small()
        assertTrue(waitFor(10) { bannerState(large)[largeWidget.filepathKey] != null })
        assertEquals("/AB12C3D", bannerState(large)[largeWidget.barcodeKey])
        assertTrue(java.io.File(bannerState(large)[largeWidget.filepathKey]!!).length() > 0)
        assertEquals("https://www.deeplink-host.example/?LinkType=main", bannerState(large)[largeWidget.urlActionKey])
        assertEquals("/AB12C3D", bannerState(small)[smallWidget.barcodeKey])
        assertEquals(null, bannerState(small)[smallWidget.filepathKey])
        assertTrue(ShadowLog.getLogsForTag("EventTracker").any { it.msg.startsWith("WGT_BIGnewsflash_added") })
        // Glance's session worker draws both with my barcode, image and text, over the banner.
        for (id in listOf(large, small)) {
            assertTrue(waitFor(10) { "/AB12C3D" in shown(id) })
            assertTrue(images(widget(id)).any { it.contentDescription == "barcode" && it.drawable is android.graphics.drawable.BitmapDrawable })
        }
        // The large one is drawn over the stand-in's banner; a tap on it is logged and opens the banner's deep link.
        // Each update broadcast and the periodic worker rewrite the banner file, so it is read again on each try.
        assertTrue(waitFor(10) {
            val banner = android.graphics.BitmapFactory.decodeFile(bannerState(large)[largeWidget.filepathKey])
            images(widget(large)).any { (it.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.sameAs(banner) == true }
        })
        fun clickables(view: View): List<View> = (if (view.hasOnClickListeners()) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { clickables(g.getChildAt(it)) } } ?: emptyList())
        clickables(widget(large)).first().performClick()
        var opened: Intent? = null
        assertTrue(waitFor(5) { opened = shadowOf(app).nextStartedActivity; opened != null })
        assertEquals(money.com.invoicemanager.activity.SplashActivity::class.java.name, opened!!.component!!.className)
        assertTrue(opened!!.extras!!.get("linkType") is money.com.invoicemanager.AppLinkType.Main)
        assertTrue(ShadowLog.getLogsForTag("EventTracker").any { it.msg.startsWith("WGT_BIGnewsflash_clicked") })

        val periodic = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("BarcodeBannerWorker_Periodic").get().single() }
        assertEquals(15 * 60_000L, periodic().periodicityInfo!!.repeatIntervalMillis)
        // Once it has run, the next run is a period away.
        assertTrue(waitFor(10) { periodic().nextScheduleTimeMillis > System.currentTimeMillis() + 10 * 60_000L })
    }

    /**
     * 118: a finished behaviour (view_notification, the last step of task 2) is handed to job 67's monitor, whose
     * worker, made by Koin's worker factory, logs it at the stand-in, marks it logged and outputs the finished task.
     */
    @Test
    fun finishedBehaviourIsLoggedByTheWorker() {
        StubServers.start()
        StartApp.loggedIn()
        online()
        workManagerRunsHere()
        val koin = GlobalContext.get()
        val prefs = koin.get<money.com.invoicemanager.core.data.repository.prefs.PrefsRepository>()
        prefs.updateTaskLogStatus("view_notification", money.com.invoicemanager.core.model.task.TaskLogStatus.Finished)
        idle(1)
        koin.get<money.com.invoicemanager.feature.taskarea.status.LogTaskBehaviorStatusMonitor>().enqueueSyncTaskLog("view_notification")
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("SyncTaskLogBehaviorWorkerName").get().single() }
        assertTrue(waitFor(10) { work().state == androidx.work.WorkInfo.State.SUCCEEDED })
        assertEquals(2, work().outputData.getInt("finishedTaskId", -1))
        assertTrue(waitFor(2) { prefs.prefsFlow.value.taskBehaviorLogMap.isEmpty() })
    }

    /** 106: after a named action (a scan) the review prompt shows on Main, and not again within two months. */
    @Test
    fun automaticReviewPromptAtMostEveryTwoMonths() {
        val main = startLoggedIn() as androidx.fragment.app.FragmentActivity
        val session = GlobalContext.get().get<money.com.invoicemanager.core.data.util.SessionController>()
        session.reset()
        idle(2)
        val first = main.supportFragmentManager.findFragmentByTag("ReviewDialog")
        assertNotNull(first)
        (first as androidx.fragment.app.DialogFragment).dismiss()
        idle(1)
        session.resume()
        idle(2)
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("ReviewDialog"))
    }

    /** 101: logging out asks, clears the session, asks the barcode widget to redraw and restarts at onboarding. */
    @Test
    fun accountLogoutClearsTheSession() {
        StubServers.start()
        StartApp.loggedIn()
        val account = launch(app, Intent(app, MySettingActivity::class.java))
        click(account.window.decorView, "登出")
        click(showing()!!.window!!.decorView, "直接登出")
        idle(2)
        val restart = next()
        assertEquals(OnboardingActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(GlobalContext.get().get<UserDataRepository>().userData.barcode.isBlank())
        assertTrue(shadowOf(app).broadcastIntents.any { it.component?.className == MyWidgetProvider::class.java.name })
    }

    /** 102: with a lock set, "change" asks for the old pattern first, then takes the new one twice. */
    @Test
    fun patternLockChange() {
        AppUtils.saveString(app, "key_user_lock_number", "0125")
        val lock = launch(app, Intent(app, LockActivity::class.java)) as LockActivity
        assertTrue(lock.switchLock.isChecked)
        assertTrue(click(lock.window.decorView, "變更圖形密碼"))
        val change = launch(app, next())
        assertFalse("下一步" in texts(change.window.decorView))
        val pad = change.findViewById<PatternLockView>(R.id.pattern_lock_view)
        draw(pad, 0, 3, 6, 7)
        assertEquals("與舊密碼不符，請重新輸入", change.findViewById<TextView>(R.id.tv_error).text)
        draw(pad, 0, 1, 2, 5)
        draw(pad, 2, 4, 6, 7)
        change.findViewById<View>(R.id.btn_right).performClick()
        draw(pad, 2, 4, 6, 7)
        idle(1)
        assertEquals("2467", AppUtils.getStringPref(app, "key_user_lock_number", ""))
    }

    /** 124, 125, 129: the in-app page loads its URL, and its tracking bridge logs through the app's trackers. */
    @Test
    fun webPageAndTrackingBridge() {
        StubServers.start()
        val page = launch(app, MoneyWebActivity.createIntent(app, "聯絡客服", false, "https://www.app-support.example/customer-service/contact-us"))
        assertTrue(texts(page.window.decorView).contains("聯絡客服"))
        val web = shadowOf(findWebView(page.window.decorView))
        assertTrue(web.lastLoadedUrl.startsWith("https://www.app-support.example/customer-service/contact-us"))
        (web.getJavascriptInterface("tracking") as EventLogBridge)
            .getEventLog("""{"eventName":"cs_form_sent","parameters":[{"key":"from","value":"setting"}]}""")
        assertTrue(ShadowLog.getLogsForTag("EventTracker").any { it.msg.startsWith("cs_form_sent") })
    }

    /** 126, 122: a page's image share downloads the picture and hands it on through the app's FileProvider. */
    @Test
    fun pageImageShareGoesThroughTheFileProvider() {
        StubServers.start()
        val share = money.com.invoicemanager.core.ui.ShareState(app, kotlinx.coroutines.MainScope())
        share.getInvLotterySharedData("""{"title":"中獎了","deepLink":"https://www.deeplink-host.example/?LinkType=main","imgLink":"${StubServers.url("money")}/img/share.png"}""")
        idle(3)
        val uri = (share.pendingAction as money.com.invoicemanager.core.ui.ShareResult.ImageShare).uri!!
        assertEquals(app.packageName + ".fileprovider", uri.authority)
        assertTrue(java.io.File(app.cacheDir, "shared_images/img_share_invoiceNumber.png").length() > 0)
    }

    /** 121, 128: the achievement broadcast shows its message over manual input; a tutorial step opens full screen. */
    @Test
    fun achievementBroadcastAndTutorialImage() {
        StubServers.start()
        StartApp.loggedIn()
        val input = launch(app, Intent(app, ManualInputActivity::class.java))
        app.sendBroadcast(Intent("money.com.invoicemanager.ACHIEVEMENT").setPackage(app.packageName).putExtra("message", "獲得成就"))
        idle(1)
        assertEquals("獲得成就", ShadowToast.getTextOfLatestToast())

        TutorialDialog().showTutorial(input, "步驟", intArrayOf(R.drawable.claim_prize_ad6))
        showing()!!.findViewById<View>(R.id.iv_step).performClick()
        val full = launch(app, next())
        assertTrue(full is FullScreenImageActivity)
        full.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(full.isFinishing)
    }

    /** 100, 109, 104, 105, 107, 108: Mine shows my barcode; its one-time promo opens bind-bank; its items open their pages. */
    @Test
    fun mineTabPromoAndItems() {
        val main = startLoggedIn()
        val root = main.window.decorView
        // The device is online.
        val network = app.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        tab(root, "我的")
        showing()!!.findViewById<View>(R.id.roundedImageView).performClick()
        idle(2)
        assertEquals(BindBankActivity::class.java.name, next().component!!.className)
        tab(root, "首頁")
        tab(root, "我的")
        assertEquals(null, showing())
        assertTrue(texts(root).containsAll(listOf("手機條碼", "/AB12C3D", "Ab**34", "獎金設定", "中獎發票")))
        scrollDown(root)
        // The seed user's verify code is valid (Home has asked the stand-in), so its row tells of no expiry.
        val rows = texts(root)
        assertTrue(rows.toString(), "驗證碼" in rows && "驗證碼已過期，請重新輸入" !in rows)

        assertTrue(click(root, "聯絡客服"))
        val contact = next()
        assertEquals(MoneyWebActivity::class.java.name, contact.component!!.className)
        val url = android.net.Uri.parse(contact.getStringExtra(MoneyWebActivity.KEY_WEB_URL))
        assertEquals("/customer-service/contact-us", url.path)
        assertEquals(android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL, url.getQueryParameter("device"))
        assertEquals("android/" + android.os.Build.VERSION.SDK_INT, url.getQueryParameter("os"))
        assertTrue(url.getQueryParameter("agent")!!.startsWith("ebarcode/"))

        assertTrue(click(root, "合作提案"))
        assertTrue(next().dataString!!.endsWith("/business-contact"))
        assertTrue(click(root, "常見問題"))
        val tab = next()
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))
        assertTrue(tab.dataString!!.contains("/faq/article?id=3"))
        assertTrue(click(root, "備份"))
        assertEquals(MoneyWebActivity::class.java.name, next().component!!.className)
    }

    /**
     * 103: with a lock set, the Invoice tab asks for the pattern (a wrong one asks again, the right one unlocks); back
     * from the background the lock shows again, and "forgot" takes the barcode's verify code, which clears the lock.
     */
    @Test
    fun lockGuardsInvoicesAndForgotTakesTheVerifyCode() {
        AppUtils.saveString(app, "key_user_lock_number", "0125")
        val main = startLoggedIn() as money.com.invoicemanager.feature.main.MainActivity
        tab(main.window.decorView, "發票")
        val lock = main.unlockDialogHelper
        // The tab's fragment and its posted lock come on later frames, which a loaded machine may take longer to reach.
        repeat(10) { if (lock.dialog == null) { idle(1); Thread.sleep(200) } }
        assertTrue(main.supportFragmentManager.fragments.toString(), lock.dialog?.isShowing == true)
        draw(lock.patternLockView, 0, 3, 6, 7)
        assertEquals("再試一次", lock.titleText.text)
        draw(lock.patternLockView, 0, 1, 2, 5)
        assertFalse(lock.dialog.isShowing)

        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(main)
        instrumentation.callActivityOnStop(main)
        idle(11)
        instrumentation.callActivityOnRestart(main)
        instrumentation.callActivityOnStart(main)
        instrumentation.callActivityOnResume(main)
        idle(2)
        assertTrue(lock.dialog.isShowing)
        lock.forgetButton.performClick()
        lock.verifyCodeInput.setText("Ab1234")
        lock.confirmButton.performClick()
        idle(1)
        assertFalse(lock.dialog.isShowing)
        assertEquals("", AppUtils.getStringPref(app, "key_user_lock_number", "unset"))
    }

    /**
     * 127: a new user's first tab tap shows the bottom-bar balloons (Activity, then Prize-match) and, once they are
     * closed, the carrier tutorial over Card&Carrier; the next visit shows neither.
     */
    @Test
    fun firstVisitTutorialsShowOnceThenStayAway() {
        fun windows(): List<View> {
            val global = Class.forName("android.view.WindowManagerGlobal")
            @Suppress("UNCHECKED_CAST")
            return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
        }
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        fun overlay() = windows().flatMap(::all).firstOrNull { it.javaClass.simpleName == "BalloonAnchorOverlayView" }
        fun tutorial() = windows().firstOrNull { it.javaClass.simpleName == "FullScreenLayout" }
        fun balloonTexts() = windows().flatMap(::texts)
        var main = startLoggedIn()
        tab(main.window.decorView, "卡片&載具")
        assertTrue(balloonTexts().toString(), balloonTexts().containsAll(listOf("活動任務在這裡", "完成任務領取獎勵")))
        overlay()!!.performClick()
        idle(2)
        assertTrue(balloonTexts().toString(), balloonTexts().contains("對獎在這裡"))
        overlay()!!.performClick()
        idle(2)
        // the carrier tutorial waits for the balloons, then its six pages go by tap
        fun tap(v: View) {
            fun find(n: SemanticsNode): SemanticsNode? = if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else n.children.firstNotNullOfOrNull(::find)
            find(all(v).filterIsInstance<RootForTest>().first().semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
            idle(1)
        }
        repeat(6) { tap(tutorial()!!) }
        assertEquals(null, tutorial())
        // the second visit
        main = launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        tab(main.window.decorView, "卡片&載具")
        assertEquals(null, overlay())
        assertEquals(null, tutorial())
        assertFalse("活動任務在這裡" in balloonTexts())
    }
}
