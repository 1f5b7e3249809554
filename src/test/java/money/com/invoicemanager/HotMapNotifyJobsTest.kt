package money.com.invoicemanager

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import money.com.invoicemanager.StartApp.Companion.click
import money.com.invoicemanager.StartApp.Companion.idle
import money.com.invoicemanager.StartApp.Companion.launch
import money.com.invoicemanager.StartApp.Companion.texts
import money.com.invoicemanager.activity.MoneyWebActivity
import money.com.invoicemanager.core.data.util.SyncStatusRepository
import money.com.invoicemanager.data.util.LocationManagerImpl
import money.com.invoicemanager.core.data.repository.notification.NotificationRepository
import money.com.invoicemanager.core.model.NotificationChannelType
import money.com.invoicemanager.feature.cylario.CylaRioActivity
import money.com.invoicemanager.feature.hotmap.presentation.HotMapActivity
import money.com.invoicemanager.feature.invoicedetail.NewInvoiceDetailActivity
import money.com.invoicemanager.feature.main.MainActivity
import money.com.invoicemanager.feature.notificationcenter.NotificationCenterActivity
import money.com.invoicemanager.feature.notificationcenter.NotificationContentActivity
import money.com.invoicemanager.service.IMFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServers

/** Jobs 82–93, 116, 117: the hot map, push messages, the notification permission and center, the reminder bar. */
@RunWith(AppRunner::class)
class HotMapNotifyJobsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private fun start() = launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    private val here = Location("fused")
    private fun moveTo(lat: Double, lng: Double) { here.latitude = lat; here.longitude = lng }
    private val updates = java.util.concurrent.CopyOnWriteArrayList<LocationCallback>()
    private lateinit var locations: LocationManagerImpl
    /** The fused provider reports where the device stands to the app's location-update listeners. */
    private fun report() = updates.forEach { it.onLocationResult(LocationResult.create(listOf(Location(here)))) }

    /** The device stands at Taipei Main Station with location granted; the app's LocationManagerImpl reads it. */
    private fun deviceAtTaipeiStation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        moveTo(25.0477, 121.5170)
        // With the map running, the item list's refresh icon turns forever; animations off, as on a test device, or an idle never ends.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // Play services' fused provider needs Google's service on a device; here it answers with this fix.
        val fused = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, m, a ->
            when (m.name) {
                "getCurrentLocation", "getLastLocation" -> Tasks.forResult(here)
                "requestLocationUpdates" -> Tasks.forResult(null).also { updates += a!!.last() as LocationCallback; report() }
                "removeLocationUpdates" -> Tasks.forResult(null).also { updates.remove(a!!.last()) }
                else -> if (m.returnType == com.google.android.gms.tasks.Task::class.java) Tasks.forResult(null) else null
            }
        } as FusedLocationProviderClient
        locations = LocationManagerImpl(app, fused)
        loadKoinModules(module { single<SyncStatusRepository> { locations } })
    }

    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        if (view.visibility != View.VISIBLE) return out
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        if (view is RootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }

    private fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle(2)
    }

    private fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** The user answers the system prompt that asked for [permission]; Android hands the answer back as the prompt's result. */
    private fun answer(activity: Activity, permission: String, result: Int) {
        val names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        val prompt = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
            .first { permission in it.getStringArrayExtra(names).orEmpty() }
        val asked = prompt.getStringArrayExtra(names)!!
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, Intent().putExtra(names, asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { result }))
        idle(2)
    }

    /** Robolectric draws no frame, so a change that only invalidates (a list, a card in a scroll) is laid out here, as a frame would. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun frame(view: View) {
        if (view is RootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) frame(view.getChildAt(i))
    }

    /** Runs the app (the stand-ins answer in real time) until [get] gives a value, at most [seconds] of app time. */
    private fun <T> waitFor(root: View, seconds: Int = 10, get: () -> T?): T? {
        repeat(seconds * 10) {
            get()?.let { return it }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(60); frame(root)
        }
        return get()
    }

    private fun shown(root: View, seconds: Int = 2): List<String> {
        repeat(seconds * 10) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(10); frame(root) }
        return texts(root)
    }

    @Test
    fun homeCardOpensTheMapWhereAShopIsNavigatedToAndItsBonusOpened() {   // jobs 82, 84, 85
        StubServers.start()
        StartApp.loggedIn()
        deviceAtTaipeiStation()
        moveTo(23.9769, 121.6044)   // Hualien: no shop sold anything near here
        val main = start() as MainActivity
        val root = main.window.decorView
        // 82: with fewer than three items the card dims its rows and offers a retry
        val far = waitFor(root) { texts(root).takeIf { it.count { t -> t == "附近資料不足" } == 3 } }
        assertTrue(shown(root).toString(), far != null && "開啟定位看附近熱銷" in far && "重新整理" in far)
        moveTo(25.0477, 121.5170)
        val all = nodes(root)
        tap(all.drop(all.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "開啟定位看附近熱銷" } == true })
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null })
        // the card shows the items sold nearby under a headline; its reload fetches them again
        val near = listOf("拿鐵", "美式咖啡", "飯糰", "雞腿便當", "滷肉飯", "關東煮")
        assertTrue(shown(root).toString(), waitFor(root) { texts(root).takeIf { t -> t.count { it in near } == 3 } } != null)
        tap(nodes(root).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("refresh") == true })
        assertTrue(shown(root).toString(), waitFor(root) { texts(root).takeIf { t -> t.count { it in near } == 3 } } != null)
        assertTrue(click(root, "查看更多"))
        assertEquals(HotMapActivity::class.java.name, started(main)!!.component!!.className)
        // an item opens the map on that item's shop card (the card shows a random headline: an item of a shop with a bonus)
        val bonusShops = mapOf("拿鐵" to "站前路1號/站前咖啡/501", "美式咖啡" to "站前路1號/站前咖啡/501", "雞腿便當" to "館前路2號/好食便當/502", "滷肉飯" to "館前路2號/好食便當/502")
        val item = texts(root).first { it in bonusShops }
        val (street, shopName, campaign) = bonusShops.getValue(item).split("/")
        assertTrue(click(root, item))
        val map = Robolectric.buildActivity(HotMapActivity::class.java, started(main)).setup().get()
        val mapRoot = map.window.decorView
        assertTrue(shown(mapRoot).toString(), waitFor(mapRoot) { texts(mapRoot).takeIf { "台北市中正區$street" in it } } != null)
        // 84: navigate (the round icon above the distance) opens the maps app searching the address
        val card = nodes(mapRoot)
        tap(card.subList(0, card.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.matches(Regex("[\\d,]+m")) } == true })
            .last { it.config.getOrNull(SemanticsActions.OnClick) != null })
        val geo = started(map)!!
        assertEquals("com.google.android.apps.maps", geo.`package`)
        assertEquals("geo:0,0?q=台北市中正區$street&label=$shopName", geo.data.toString())
        // 85: the bonus button opens the bonus page in the in-app web view; closing it fetches the shop again
        assertTrue(click(mapRoot, "出示條碼即可參加"))
        val web = started(map)!!
        assertEquals(MoneyWebActivity::class.java.name, web.component!!.className)
        assertTrue(web.extras.toString(), web.extras.toString().contains("/page/campaign/$campaign"))
        val lookups = StubServers.shopLookups()
        shadowOf(map).receiveResult(web, Activity.RESULT_CANCELED, null)
        assertTrue(waitFor(mapRoot) { StubServers.shopLookups().takeIf { it > lookups } } != null)
    }

    @Test
    fun theMapFiltersItsItemsByStoreType() {   // job 83 (the list)
        StubServers.start()
        StartApp.loggedIn()
        deviceAtTaipeiStation()
        // see more on Home opens the map with the popular-items sheet and the store-type buttons
        val map = Robolectric.buildActivity(HotMapActivity::class.java, HotMapActivity.buildIntent(app, null, null)).setup().get()
        val root = map.window.decorView
        val near = listOf("拿鐵", "美式咖啡", "飯糰", "雞腿便當", "滷肉飯", "關東煮")
        assertTrue(shown(root).toString(), waitFor(root) { texts(root).takeIf { t -> t.count { it in near } >= 2 } } != null)
        val headlineItems = texts(root).filter { it in near }.toSet()
        fun listed(items: Set<String>) = waitFor(root) { texts(root).takeIf { t -> t.filter { it in near }.toSet() == items } } != null
        assertTrue(click(root, "咖啡"))
        assertTrue(shown(root).toString(), listed(setOf("拿鐵", "美式咖啡")))
        assertTrue(click(root, "全部"))
        assertTrue(shown(root).toString(), listed(headlineItems))
    }

    @Test
    fun theMapShowsTheShopsAsMarkersThatOpenTheShopCardAndAMoveOfMoreThan20mRefreshes() {   // job 83
        StubServers.start()
        StartApp.loggedIn()
        deviceAtTaipeiStation()
        val main = start() as MainActivity
        val root = main.window.decorView
        val near = listOf("拿鐵", "美式咖啡", "飯糰", "雞腿便當", "滷肉飯", "關東煮")
        waitFor(root) { texts(root).takeIf { t -> t.count { it in near } == 3 } }
        assertTrue(click(root, "查看更多"))
        val map = Robolectric.buildActivity(HotMapActivity::class.java, started(main)).setup().get()
        val mapRoot = map.window.decorView
        // the map shows the ranked items as markers (titled with the item), each at its shop
        fun markers() = nodes(mapRoot).filter { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.any { it in near } == true }
        assertTrue(shown(mapRoot).toString(), waitFor(mapRoot) { markers().takeIf { it.size >= 2 } } != null)
        // tapping a marker opens its shop's card
        val lookups = StubServers.shopLookups()
        val address = mapOf("拿鐵" to "站前路1號", "美式咖啡" to "站前路1號", "飯糰" to "市民大道3號", "關東煮" to "市民大道3號", "雞腿便當" to "館前路2號", "滷肉飯" to "館前路2號")
        val marker = markers().first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        tap(marker)
        val street = address.getValue(marker.config[SemanticsProperties.ContentDescription].first { it in near })
        assertTrue(shown(mapRoot).toString(), waitFor(mapRoot) { texts(mapRoot).takeIf { t -> t.any { it.startsWith("台北市") && it.endsWith(street) } } } != null)
        assertTrue(StubServers.shopLookups() > lookups)
        // the device moves about 30 m; the recenter button (after the map's markers) brings the camera there and the items are fetched again
        val rankings = StubServers.rankingLookups()
        moveTo(25.0480, 121.5170)
        report()
        assertTrue(waitFor(mapRoot) { locations.pendingChanges().value?.takeIf { it.latitude == 25.0480 } } != null)
        val all = nodes(mapRoot)
        tap(all.drop(all.indexOfLast { it.config.getOrNull(SemanticsProperties.ContentDescription) != null && it.config.getOrNull(SemanticsActions.OnClick) != null } + 1)
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null })
        assertTrue(waitFor(mapRoot) { StubServers.rankingLookups().takeIf { it > rankings } } != null)
    }

    @Test
    fun aRewardPageMapLinkOpensTheMapsAppAtTheAddress() {   // job 87
        StubServers.start()
        StartApp.loggedIn()
        val page = launch(app, CylaRioActivity.createIntent(app, StubServers.url("money") + "/page/campaign/501", false))
        idle(6)
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        val view = web(page.window.decorView)!!
        // the page's link, as the web view hands it to its client
        val link = Uri.parse(StubServers.url("money") + "/gift-card-mission/go-app-map?address=台北市中正區站前路1號")
        val request = object : WebResourceRequest {
            override fun getUrl() = link
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request))
        val geo = generateSequence { started(page) }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("geo:0,0?q=台北市中正區站前路1號", geo.data.toString())
    }

    @Test
    fun withoutLocationTheSheetAsksAndDenyingOpensTheAppSettings() {   // job 86
        StubServers.start()
        StartApp.loggedIn()
        val main = start() as MainActivity
        // Android takes one permission request at a time: the user first answers the notification prompt of Main's start.
        answer(main, Manifest.permission.POST_NOTIFICATIONS, -1)
        val root = main.window.decorView
        assertTrue(click(root, "查看更多"))
        idle(2)
        val sheet = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .first { it.javaClass.simpleName == "HotMapLocationPermissionBottomSheetDialogFragment" }
        // A second tap while the sheet is up keeps that one sheet.
        assertTrue(click(root, "查看更多"))
        idle(2)
        val sheetRoot = (sheet as androidx.fragment.app.DialogFragment).dialog!!.window!!.decorView
        println("SHEET " + texts(sheetRoot))
        assertTrue(click(sheetRoot, "開啟定位"))
        idle(2)
        answer(main, Manifest.permission.ACCESS_FINE_LOCATION, -1)
        val settings = generateSequence { started(main) }.first { it.action == android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        assertEquals("package:" + app.packageName, settings.data.toString())
    }

    @Test
    fun aPushShowsANotificationWhoseTapRoutesByItsData() {   // jobs 88, 116, 92
        StubServers.start()
        StartApp.loggedIn()
        val service = Robolectric.setupService(IMFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("server").addData("targetType", "1").addData("parameter", "{\"url\":\"https://www.deeplink-host.example/?LinkType=notification&id=1\"}").build())
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.app_name), shown.extras.getString("android.title"))
        assertEquals("嗨～您今天掃發票了嗎？", shown.extras.getString("android.text"))
        val tap = shadowOf(shown.contentIntent).savedIntent
        val opened = launch(app, tap)
        // LinkType=notification opens the notification center (with the notification's page on top)
        assertTrue(opened.javaClass.name, opened is NotificationCenterActivity || opened is NotificationContentActivity)
        println("CONTENT " + texts(opened.window.decorView))
        // A second push waiting beside it: each notification's tap carries its own push's data.
        service.onMessageReceived(RemoteMessage.Builder("server").addData("targetType", "1").addData("parameter", "{\"url\":\"https://www.deeplink-host.example/?LinkType=notification&id=2\"}").build())
        val taps = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.map { shadowOf(it.contentIntent).savedIntent.getStringExtra("parameter") }
        assertEquals(2, taps.toSet().size)
    }

    @Test
    fun aNewPushTokenIsRegisteredWithTheAccount() {   // job 89
        StubServers.start()
        StartApp.loggedIn()
        // The device registered for pushes before: Firebase Instance ID's store (one per process) holds its token, which Main sends at its start.
        FirebaseInstanceId.getInstance()
        val store = FirebaseInstanceId::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        store.javaClass.declaredMethods.single { it.name == "saveToken" }.apply { isAccessible = true }.invoke(store, "", "100000000000", "*", "fcm-device-token", "1")
        start()
        Robolectric.setupService(IMFirebaseMessagingService::class.java).onNewToken("fcm-token-2")
        idle(3)
        assertTrue(StubServers.messagingTokensFor("0912345678").containsAll(listOf("fcm-device-token", "fcm-token-2")))
    }

    @Test
    fun mainAsksForNotificationPermission() {   // job 90 (Android 13+: the system request)
        StubServers.start()
        StartApp.loggedIn()
        val main = start()
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
    }

    @Test
    fun theBellOpensTheNotificationCenterWithItsTabsListAndUnreadCount() {   // job 91
        StubServers.start()
        StartApp.loggedIn()
        val main = start()
        val root = main.window.decorView
        // the bell is the right-most icon of the app bar
        val bell = nodes(root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top < 60f && it.boundsInRoot.width < 40f }
            .maxBy { it.boundsInRoot.left }
        tap(bell)
        val intent = started(main)!!
        assertEquals(NotificationCenterActivity::class.java.name, intent.component!!.className)
        val center = Robolectric.buildActivity(NotificationCenterActivity::class.java, intent).setup().get()
        val centerRoot = center.window.decorView
        assertTrue(shown(centerRoot).toString(), waitFor(centerRoot) { texts(centerRoot).takeIf { it.containsAll(listOf("通知中心", "個人通知", "服務通知", "中獎通知")) } } != null)
    }

    @Test
    fun aNotificationOpensItsPageAndIsMarkedRead() {   // job 92
        StubServers.start()
        StartApp.loggedIn()
        val center = Robolectric.buildActivity(NotificationCenterActivity::class.java, NotificationCenterActivity.createIntent(app)).setup().get()
        val centerRoot = center.window.decorView
        assertTrue(shown(centerRoot).toString(), waitFor(centerRoot) { texts(centerRoot).takeIf { it.contains("中獎通知") } } != null)
        val unread = org.koin.core.context.GlobalContext.get().get<NotificationRepository>().getUnreadState()
        // 92: the notification opens its page, which marks it read at the server; the counts follow
        // the first row of the list, below the tabs
        tap(nodes(centerRoot).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top > 90f })
        val open = waitFor(centerRoot) { started(center) }!!
        assertEquals(NotificationContentActivity::class.java.name, open.component!!.className)
        assertEquals(1, open.getIntExtra("id", -1))
        val content = Robolectric.buildActivity(NotificationContentActivity::class.java, open).setup().get()
        assertEquals(0, waitFor(content.window.decorView) { unread.value.personalUnreadMessageCount.takeIf { it == 0 } })
    }

    @Test
    fun withNotificationsOffTheInvoiceDetailBarOpensTheirSettingsAndHidesOnceOn() {   // job 93
        StubServers.start()
        StartApp.loggedIn()
        // permission granted (MainActivity makes the channel), but notifications off for the app
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val manager = app.getSystemService(NotificationManager::class.java)
        shadowOf(manager).setNotificationsEnabled(false)
        val root = start().window.decorView
        assertTrue(click(root, "發票"))
        waitFor(root) { "站前咖啡".takeIf { it in texts(root) } }
        assertTrue(click(root, "站前咖啡"))
        val page = Robolectric.buildActivity(NewInvoiceDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val detail = page.get().window.decorView
        val bar = app.getString(R.string.notification_rationale)
        fun barShown(shown: Boolean) = assertEquals(shown, waitFor(detail) { (bar in texts(detail)).takeIf { it == shown } })
        barShown(true)
        assertTrue(click(detail, "開啟"))
        val settings = started(page.get())!!
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS to app.packageName, settings.action to settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // back from the settings with notifications on: the bar hides
        shadowOf(manager).setNotificationsEnabled(true)
        page.pause().resume()
        barShown(false)
        // the app's channel blocked: the bar comes back and opens that channel's page
        manager.getNotificationChannel(NotificationChannelType.Default.id).importance = NotificationManager.IMPORTANCE_NONE
        page.pause().resume()
        barShown(true)
        assertTrue(click(detail, "開啟"))
        assertEquals(NotificationChannelType.Default.id, started(page.get())!!.getStringExtra(Settings.EXTRA_CHANNEL_ID))
    }
}
