package money.com.invoicemanager

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import money.com.invoicemanager.core.network.ServerUrls
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.StubServers

/**
 * The start command of the README. It does what Android does: MyApplication is created from the
 * manifest, then the launcher activity is launched with the launcher intent (or the activity named
 * by -Dactivity=<class> with -Dextras=key=value,...). Activities that it starts are launched in turn.
 * The screen that shows is drawn to target/screen.png and its visible texts are printed.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        println(StubServers.start())
        val app: Application = RuntimeEnvironment.getApplication()
        val intent = System.getProperty("activity")?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("extras")?.split(',')?.filter { '=' in it }?.forEach {
            val (key, value) = it.split('=', limit = 2)
            intent.putExtra(key, value.toIntOrNull() ?: value)
        }
        val activity = launch(app, intent)
        println("SCREEN " + activity.javaClass.name)
        texts(activity.window.decorView).forEach { println("TEXT $it") }
        val file = File("target/screen.png")
        draw(activity).compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        println("PNG " + file.absolutePath)
    }

    companion object {
        /** Launches [intent] and every activity that it starts in turn; returns the one that shows. */
        fun launch(app: Application, intent: Intent): Activity {
            // Frames come as the clock advances, as on a device. Unpaused, each vsync request moves
            // the clock itself, so a running animation (the home tab's cloud) keeps the looper
            // busy and idle() never returns.
            ShadowChoreographer.setPaused(true)
            @Suppress("UNCHECKED_CAST")
            var activity: Activity = Robolectric.buildActivity(
                Class.forName(intent.component!!.className) as Class<Activity>, intent
            ).setup().get()
            idle()
            while (true) {
                val next = shadowOf(app).nextStartedActivity ?: break
                // Only the app's own activities are launched; others (the permission dialog) are the system's.
                if (next.component?.packageName != app.packageName) continue
                @Suppress("UNCHECKED_CAST")
                activity = Robolectric.buildActivity(
                    Class.forName(next.component!!.className) as Class<Activity>, next
                ).setup().get()
                idle()
            }
            return activity
        }

        fun idle(seconds: Long = 3) {
            repeat(seconds.toInt() * 10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
        }

        fun draw(activity: Activity): Bitmap {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            PixelCopy.request(activity.window, bitmap, {}, Handler(Looper.getMainLooper()))
            idle(1)
            return bitmap
        }

        /** The texts a user sees: TextViews and Compose texts, in layout order. */
        fun texts(view: View): List<String> {
            if (view.visibility != View.VISIBLE) return emptyList()
            val out = mutableListOf<String>()
            if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
            if (view is RootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
            if (view is ViewGroup) for (i in 0 until view.childCount) out += texts(view.getChildAt(i))
            return out
        }

        /** Clicks the element (Compose or view, or its clickable parent) that shows [text], as a tap would. */
        fun click(view: View, text: String): Boolean {
            if (view.visibility != View.VISIBLE) return false
            if (view is RootForTest && clickIn(view.semanticsOwner.unmergedRootSemanticsNode, text)) return true
            if (view is TextView && view.text.toString() == text) {
                var target: View? = view
                while (target != null && !target.isClickable) target = target.parent as? View
                if (target?.performClick() == true) { idle(1); return true }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), text)) return true
            return false
        }

        /**
         * Logs the seed user (0912345678) in through the app's own login repository, as job 96 does, so that
         * the app holds a real token of the stand-in. Call it after StubServers.start(), before launch().
         */
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        fun loggedIn(): auth.LoginResult.Success {
            // Off the main thread: the app's flows deliver on the main looper, which idle() runs meanwhile.
            val login = kotlinx.coroutines.GlobalScope.async(kotlinx.coroutines.Dispatchers.IO) { login() }
            while (!login.isCompleted) idle(1)
            return login.getCompleted()
        }

        private suspend fun login(): auth.LoginResult.Success {
            val koin = org.koin.core.context.GlobalContext.get()
            val prefs = koin.get<money.com.invoicemanager.core.data.repository.prefs.PrefsRepository>()
            prefs.isInitialized.first { it }
            val uuid = prefs.prefsFlow.first { !it.uuid.isNullOrBlank() }.uuid!!
            okhttp3.OkHttpClient().newCall(
                okhttp3.Request.Builder().url(ServerUrls.resolve("https://www.service.example/einv/login-img?uuid=$uuid")).build()
            ).execute().close()
            val success = koin.get<money.com.invoicemanager.core.data.repository.login.LoginRepository>()
                .login("0912345678", "Ab1234", StubServers.captchaFor(uuid)).getOrThrow() as auth.LoginResult.Success
            return success
        }

        /** Types [text] into the [index]th text field on screen (Compose or EditText), as a keyboard would. */
        fun type(view: View, index: Int, text: String) {
            val fields = mutableListOf<(String) -> Unit>()
            fun find(v: View) {
                if (v.visibility != View.VISIBLE) return
                if (v is android.widget.EditText) fields += { v.setText(it) }
                if (v is RootForTest) fieldsIn(v.semanticsOwner.unmergedRootSemanticsNode, fields)
                if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
            }
            find(view)
            fields[index](text)
            idle(1)
        }

        private fun fieldsIn(node: SemanticsNode, out: MutableList<(String) -> Unit>) {
            node.config.getOrNull(SemanticsActions.SetText)?.let { set -> out += { set.action?.invoke(androidx.compose.ui.text.AnnotatedString(it)) } }
            node.children.forEach { fieldsIn(it, out) }
        }

        private fun clickIn(node: SemanticsNode, text: String): Boolean {
            val shows = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
            if (shows) {
                var target: SemanticsNode? = node
                while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
                target?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: return false
                idle(1)
                return true
            }
            return node.children.any { clickIn(it, text) }
        }

        private fun collect(node: SemanticsNode, out: MutableList<String>) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            node.children.forEach { collect(it, out) }
        }
    }
}
