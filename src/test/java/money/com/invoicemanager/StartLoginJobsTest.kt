package money.com.invoicemanager

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.LocalDate
import money.com.invoicemanager.StartApp.Companion.click
import money.com.invoicemanager.StartApp.Companion.idle
import money.com.invoicemanager.StartApp.Companion.launch
import money.com.invoicemanager.StartApp.Companion.texts
import money.com.invoicemanager.StartApp.Companion.type
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.model.UserType
import money.com.invoicemanager.feature.login.presentation.composables.NewLoginActivity
import money.com.invoicemanager.feature.main.MainActivity
import money.com.invoicemanager.feature.notificationcenter.NotificationContentActivity
import money.com.invoicemanager.feature.onboarding.OnboardingActivity
import money.com.invoicemanager.feature.privacy.PrivacyPolicyActivity
import money.com.invoicemanager.feature.register.RegisterActivity
import money.com.invoicemanager.fragment.InvoiceFragment
import money.com.invoicemanager.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServers

/** Jobs 4–7, 15, 16 (main screen at work, links, push extras) and 94–99 (onboarding, login, register). */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLoginJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(vararg extras: Pair<String, String>): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return launch(app, intent)
    }

    private fun user() = GlobalContext.get().get<UserDataRepository>().userData

    /** Jobs 4, 5, 7: the main screen syncs by itself, offers the prize check on the 25th, and fetches the carriers after login. */
    @Test
    fun mainScreenSyncsAndFetchesTheCarrierList() {
        StubServers.start()
        StartApp.loggedIn()
        start() as MainActivity
        assertTrue(waitFor { ShadowToast.showedToast("自動同步成功") })
        assertTrue(AppUtils.getString(app, "key_jsonArray_carrier_list", "")!!.contains("431195XXXXXX1234"))
        assertEquals(LocalDate.now().dayOfMonth == 25, windows().any { "開始對獎" in texts(it) })
    }

    /** Job 6: remote config appStatus 1 (maintenance) shows the update dialog on the main screen. */
    @Test
    fun maintenanceStatusShowsTheUpdateDialog() {
        StubServers.start()
        StartApp.loggedIn()
        System.setProperty("stubs.remoteconfig", "appStatus=1")
        try {
            FirebaseRemoteConfig.getInstance().fetch(0)
            FirebaseRemoteConfig.getInstance().activate()
            start() as MainActivity
            assertTrue(windows().any { "新版本提示" in texts(it) && "略過" in texts(it) })
        } finally {
            System.clearProperty("stubs.remoteconfig")
            FirebaseRemoteConfig.getInstance().fetch(0)
            FirebaseRemoteConfig.getInstance().activate()
        }
    }

    /** Jobs 15, 16, 98: a push's deep link opens its screen; old push extras pick the tab; the verify-code link's form stores the new code. */
    @Test
    fun pushLinksAndExtrasOpenTheirScreens() {
        StubServers.start()
        StartApp.loggedIn()
        start("url_v2" to "https://www.deeplink-host.example/?LinkType=notification&id=1")
        assertTrue(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).any { it is NotificationContentActivity })

        val main = start("screen" to "invoice") as MainActivity
        assertTrue(main.supportFragmentManager.fragments.any { it is InvoiceFragment && it.isVisible })

        // job 98: the verify code was changed on the MOF platform; the link's form takes the new one
        StubServers.changeVerifyCode("0912345678", "Cd5678")
        try {
            val login = start("url_v2" to "https://www.deeplink-host.example/?LinkType=main&tabName=setting&pageName=VerificationCode")
            assertTrue(login is NewLoginActivity)
            val root = login.window.decorView
            assertTrue("更新驗證碼 (密碼)" in texts(root))
            type(root, 0, "0912345678")
            type(root, 1, "Cd5678")
            type(root, 2, captcha(AppUtils.getDeviceId(app)))
            click(root, "更新")
            assertTrue(waitFor { user().verifyCode == "Cd5678" })
            assertTrue(login.isFinishing)
        } finally {
            StubServers.changeVerifyCode("0912345678", "Ab1234")
        }
    }

    /** Jobs 94–96: onboarding asks for the privacy consent, opens the policy, and the login form checks, refuses and logs in. */
    @Test
    fun newUserAgreesAndLogsIn() {
        StubServers.start()
        val onboarding = start() as OnboardingActivity
        tapLink(onboarding.window.decorView, "隱私權政策")
        val privacy = launch(app, shadowOf(app).nextStartedActivity) as PrivacyPolicyActivity
        assertTrue(webView(privacy.window.decorView) != null)

        assertTrue(click(onboarding.window.decorView, "登入手機條碼")); idle(1)
        assertTrue(shadowOf(app).nextStartedActivity == null)
        assertTrue(waitFor { windows().any { click(it, "同意") } })
        val next = shadowOf(app).nextStartedActivity
        assertTrue(next.getBooleanExtra("isAgreePrivacyPolicy", false))
        val login = launch(app, next) as NewLoginActivity
        val root = login.window.decorView
        val uuid = AppUtils.getDeviceId(app)

        type(root, 0, "12345")
        assertTrue("格式不正確" in texts(root))
        type(root, 0, "0912345678")
        type(root, 1, "Wrong1")
        type(root, 2, captcha(uuid))
        click(root, "綁定")
        assertTrue(waitFor { "手機號碼或驗證碼輸入錯誤" in texts(root) })
        type(root, 1, "Ab1234")
        type(root, 2, "abcd")
        click(root, "綁定")
        assertTrue(waitFor { "圖形驗證碼錯誤" in texts(root) })
        type(root, 2, captcha(uuid))
        click(root, "綁定")
        assertTrue(waitFor { ShadowToast.showedToast("登入成功") })
        assertTrue(waitFor { started().any { it.getBooleanExtra("afterLogin", false) } })
        assertEquals(UserType.NON_MEMBER, user().type)
        assertEquals("/AB12C3D", user().barcode)
    }

    /** Job 94: a visitor enters the main screen as VISITOR. */
    @Test
    fun visitorEntersMain() {
        StubServers.start()
        val onboarding = start() as OnboardingActivity
        click(onboarding.window.decorView, "先以訪客身分逛逛")
        idle(2)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(UserType.VISITOR, user().type)
    }

    /** Job 99: apply for a barcode from onboarding, then bind it with the code the SMS brought. */
    @Test
    fun newUserRegistersABarcode() {
        StubServers.start()
        val onboarding = start() as OnboardingActivity
        click(onboarding.window.decorView, "申請手機條碼"); idle(1)
        assertTrue(waitFor { windows().any { click(it, "同意") } })
        val register = launch(app, shadowOf(app).nextStartedActivity) as RegisterActivity
        val root = register.window.decorView
        val uuid = AppUtils.getDeviceId(app)
        type(root, 0, "0911222333")
        type(root, 1, "new@mail.test")
        type(root, 2, captcha(uuid))
        click(root, "申請")
        assertTrue(waitFor { windows().any { "手機條碼及驗證碼已寄送至您的手機" in texts(it) } })
        windows().any { click(it, "確認") }
        idle(3)
        // the phone field is now read-only, so the verify code and captcha are the first two fields
        type(root, 0, StubServers.verifyCodeFor("0911222333"))
        type(root, 1, captcha(uuid))
        click(root, "綁定")
        assertTrue(waitFor { ShadowToast.showedToast("登入成功") })
        assertEquals(UserType.NON_MEMBER, user().type)
        assertFalse(user().barcode.isBlank())
        assertTrue(waitFor { StubServers.policyFor("0911222333") != null })
    }

    /** Job 97: Mine → rebind asks first, then binds another barcode in its place. */
    @Test
    fun rebindReplacesTheBarcode() {
        StubServers.start()
        StartApp.loggedIn()
        val main = start() as MainActivity
        click(main.window.decorView, "我的")
        assertTrue(waitFor { click(main.window.decorView, "重新綁定手機條碼") && ShadowAlertDialog.getLatestAlertDialog() != null })
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1)
        val login = launch(app, shadowOf(app).nextStartedActivity) as NewLoginActivity
        val root = login.window.decorView
        assertTrue("重新綁定發票載具" in texts(root))
        type(root, 0, "0987654321")
        type(root, 1, "Zz9876")
        type(root, 2, captcha(AppUtils.getDeviceId(app)))
        click(root, "綁定")
        assertTrue(waitFor { user().barcode == "/ZZ98Y7X" })
    }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    /** Runs the app up to [seconds] seconds until [done] holds (network answers come at the pace of the machine). */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean): Boolean {
        repeat(seconds) { if (done()) return true; idle(1); Thread.sleep(200) }
        return done()
    }

    /** The activities started since the last look (the finished splash still routes as the user data changes). */
    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    /** The captcha the stand-in's image shows to this device, once the app has loaded it. */
    private fun captcha(uuid: String): String {
        waitFor { StubServers.captchaFor(uuid) != null }
        return StubServers.captchaFor(uuid)
    }

    /** The root views of every window on screen (activities and dialogs), newest last. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null))
        @Suppress("UNCHECKED_CAST")
        return (views as List<View>).toList().reversed()
    }

    /** Taps inside the link [text] that ends a Compose ClickableText (a fifth of the width from its end), as a finger would. */
    private fun tapLink(view: View, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.endsWith(text) } == true }
                ?: node.children.firstNotNullOfOrNull { find(it) }
        fun roots(v: View): List<View> =
            (if (v is RootForTest) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        val root = roots(view).first { find((it as RootForTest).semanticsOwner.unmergedRootSemanticsNode) != null }
        val node = find((root as RootForTest).semanticsOwner.unmergedRootSemanticsNode)!!
        val x = node.positionInRoot.x + node.size.width * 0.8f
        val y = node.positionInRoot.y + node.size.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time + 50, action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        idle(1)
    }
}
