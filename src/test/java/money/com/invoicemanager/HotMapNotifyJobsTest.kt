package money.com.invoicemanager

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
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
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.RemoteMessage
import money.com.invoicemanager.StartApp.Companion.click
import money.com.invoicemanager.StartApp.Companion.idle
import money.com.invoicemanager.StartApp.Companion.launch
import money.com.invoicemanager.StartApp.Companion.texts
import money.com.invoicemanager.activity.MoneyWebActivity
import money.com.invoicemanager.core.data.util.SyncStatusRepository
import money.com.invoicemanager.data.util.LocationManagerImpl
import money.com.invoicemanager.feature.cylario.CylaRioActivity
import money.com.invoicemanager.feature.hotmap.presentation.HotMapActivity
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

    /** The device stands at Taipei Main Station with location granted; the app's LocationManagerImpl reads it. */
    private fun deviceAtTaipeiStation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val here = Location("fused").apply { latitude = 25.0477; longitude = 121.5170 }
        // Play services' fused provider needs Google's service on a device; here it answers with this fix.
        val fused = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, m, _ ->
            when (m.name) {
                "getCurrentLocation", "getLastLocation" -> Tasks.forResult(here)
                else -> if (m.returnType == com.google.android.gms.tasks.Task::class.java) Tasks.forResult(null) else null
            }
        } as FusedLocationProviderClient
        loadKoinModules(module { single<SyncStatusRepository> { LocationManagerImpl(app, fused) } })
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

    @Test
    fun withoutLocationTheSheetAsksAndDenyingOpensTheAppSettings() {   // job 86
        StubServers.start()
        StartApp.loggedIn()
        val main = start() as MainActivity
        val root = main.window.decorView
        assertTrue(click(root, "查看更多"))
        idle(2)
        val sheet = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .first { it.javaClass.simpleName == "HotMapLocationPermissionBottomSheetDialogFragment" }
        val sheetRoot = (sheet as androidx.fragment.app.DialogFragment).dialog!!.window!!.decorView
        println("SHEET " + texts(sheetRoot))
        assertTrue(click(sheetRoot, "開啟定位"))
        idle(2)
        val asked = shadowOf(main).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { -1 })
        idle(2)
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
    }

    @Test
    fun aNewPushTokenIsRegisteredWithTheAccount() {   // job 89
        StubServers.start()
        StartApp.loggedIn()
        start()
        Robolectric.setupService(IMFirebaseMessagingService::class.java).onNewToken("fcm-token-2")
        idle(3)
        assertTrue(StubServers.messagingTokensFor("0912345678").contains("fcm-token-2"))
    }

    @Test
    fun mainAsksForNotificationPermission() {   // job 90 (Android 13+: the system request)
        StubServers.start()
        StartApp.loggedIn()
        val main = start()
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
    }

    @Test
    fun theBellOpensTheNotificationCenterWithPersonalAndServiceTabs() {   // jobs 91, 92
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
        idle(5)
        println("CENTER " + texts(center.window.decorView))
        assertTrue(texts(center.window.decorView).containsAll(listOf("通知中心", "個人通知", "服務通知")))
    }
}
