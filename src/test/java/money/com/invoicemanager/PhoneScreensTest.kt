/*
 * Checks that screens near the start work on a 360 by 740 dp phone. The app is logged in against
 * stub servers, and screens are opened by tapping tabs and Compose semantics nodes. Each screen's
 * view tree is walked by assertUsable. Problems go into the shared faults list instead of failing
 * at once, so the single assertion at the end reports every screen's problems together. The hit
 * method follows the window's touch dispatch to tell whether a control is covered. The touch
 * method sends real motion events, while tapNode calls a node's click action directly.
 */
package money.com.invoicemanager

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import money.com.invoicemanager.StartApp.Companion.click
import money.com.invoicemanager.StartApp.Companion.idle
import money.com.invoicemanager.StartApp.Companion.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServers

/**
 * The screens within three touches of the start, on a phone of 360 by 740 dp: each control (a view with a click
 * listener) and each text that shows is larger than 0 px, lies on the screen (or in a list or scroller) and, for a
 * control, gets a touch at its centre. The walk's own steps inside view screens are touches.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class PhoneScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by every assertUsable call and read only by the final assertion, so one run lists the
     * faults of all screens.
     */
    private val faults = mutableListOf<String>()

    @Test
    fun screensNearTheStartAreUsable() {
        StubServers.start()
        StartApp.loggedIn()
        val main = launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val root = main.window.decorView
        assertUsable(main)
        assertUsable(open(root, "首頁", "條碼造型"))
        assertUsable(open(root, "首頁", "小樹園"))
        assertUsable(open(root, "對獎", "手動輸入"))
        assertUsable(open(root, "我的", "中獎發票"))
        assertUsable(open(root, "我的", "帳號"))
        val lock = open(root, "我的", "圖形鎖")
        assertUsable(lock)
        // Switching the lock on starts a further activity, which the next line takes from the
        // shadow's started-activity queue.
        touch(lock, lock.findViewById(R.id.switch_lock))
        assertUsable(launch(app, shadowOf(app).nextStartedActivity))
        val analysis = open(root, "發票", "消費分析")
        assertUsable(analysis)
        // The tap changes content inside the same activity, so the same screen is checked again
        // afterwards.
        touch(analysis, textView(analysis.window.decorView, "以地點分"))
        assertUsable(analysis)
        // member cards can be edited online only
        val net = app.getSystemService(android.net.ConnectivityManager::class.java)
        // The active network gets a capability set that includes internet, so the app sees itself
        // as online.
        val internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, internet)
        assertTrue(click(root, "卡片&載具") && click(root, "會員卡管理"))
        idle(2)
        // The first Compose button found depth-first whose top is below 200 px in root
        // coordinates, which skips buttons in the top band.
        tapNode(root) { it.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Button && it.boundsInRoot.top > 200f }
        assertUsable(launch(app, shadowOf(app).nextStartedActivity))
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    /** Taps [tab], then the element that shows [label] (as text or as its description); returns the screen it opens. */
    private fun open(root: View, tab: String, label: String): Activity {
        assertTrue(tab, click(root, tab))
        idle(2)
        tapNode(root) { n ->
            (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } ?: false) ||
                n.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(label)
        }
        // A null next activity means the tap started nothing, and the error names the label that
        // was tapped.
        return launch(app, shadowOf(app).nextStartedActivity ?: throw AssertionError("$label opened nothing"))
    }

    private fun tapNode(root: View, which: (SemanticsNode) -> Boolean) {
        // Pre-order: a node is tested before its children, so the outermost match wins.
        fun find(n: SemanticsNode): SemanticsNode? = n.takeIf(which) ?: n.children.firstNotNullOfOrNull { find(it) }
        fun findIn(v: View): SemanticsNode? = when {
            v.visibility != View.VISIBLE -> null
            // The unmerged tree keeps text nodes reachable even when a parent button merges its
            // children's semantics; Views nested under a Compose root are not searched.
            v is RootForTest -> find(v.semanticsOwner.unmergedRootSemanticsNode)
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findIn(v.getChildAt(it)) }
            else -> null
        }
        var target = findIn(root) ?: throw AssertionError("nothing to tap")
        // Climbs to the nearest ancestor that has a click action; parent!! throws if no ancestor
        // has one.
        while (target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent!!
        target.config[SemanticsActions.OnClick].action!!.invoke()
        idle(2)
    }

    /**
     * Exact text match, and the first hit in depth-first order is returned.
     */
    private fun textView(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { textView(v.getChildAt(it), text) }
        else -> null
    }

    /** A finger down and up at the centre of [view], sent to the window as the screen sends it. */
    private fun touch(activity: Activity, view: View?) {
        // isShown needs the view and every ancestor to be visible, not just the view itself.
        assertTrue("nothing to touch", view != null && view.isShown)
        val at = IntArray(2).also { view!!.getLocationInWindow(it) }
        // Window coordinates; for example, a 200 by 60 view at (40, 100) is touched at (140, 130).
        val x = at[0] + view!!.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up comes 50 ms after the down at the same point, so the gesture reads as a tap and
        // not a drag.
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle(2)
    }

    private fun assertUsable(activity: Activity) = assertUsable(activity.window.decorView, activity.javaClass.simpleName)

    private fun assertUsable(root: View, screenName: String) {
        // The window's own size in px, against which unscrolled elements must fit.
        val screen = android.graphics.Rect(0, 0, root.width, root.height)
        fun name(v: View) = "$screenName: " +
            (if (v.id > 0) v.resources.getResourceEntryName(v.id) else v.javaClass.simpleName) +
            ((v as? TextView)?.text?.let { " \"$it\"" } ?: "")
        fun check(v: View, scrolls: Boolean) {
            // Compose hosts are skipped because their content is not a View tree; hidden views
            // skip their whole subtree.
            if (v.visibility != View.VISIBLE || v is RootForTest) return
            if (v.hasOnClickListeners() || (v is TextView && v.text.isNotBlank())) {
                val at = IntArray(2).also { v.getLocationInWindow(it) }
                val place = android.graphics.Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
                // The size test comes first and also applies inside scrollers.
                if (v.width == 0 || v.height == 0) faults += name(v) + " is 0 px"
                else if (!scrolls && !screen.contains(place)) faults += name(v) + " is off the screen: $place"
                else if (!scrolls && v.hasOnClickListeners()) {
                    val hit = hit(root, place.centerX(), place.centerY())
                    // Walks from the hit view up its parents; if v is not among them, something
                    // else takes the touch (hit may be null).
                    if (generateSequence(hit) { it.parent as? View }.none { it === v }) faults += name(v) + " is covered by " + hit?.let { name(it) }
                }
            }
            if (v is ViewGroup) {
                // Once true, the flag stays true for all descendants, so content in scrollers,
                // lists and pagers is spared the on-screen and cover tests.
                val inner = scrolls || v is ScrollView || v is NestedScrollView || v is HorizontalScrollView ||
                    v is AdapterView<*> || v is RecyclerView || v is ViewPager
                for (i in 0 until v.childCount) check(v.getChildAt(i), inner)
            }
        }
        check(root, false)
    }

    /** The view that a touch at (x, y) of the window reaches: the top child that holds the point and takes it. */
    private fun hit(v: View, x: Int, y: Int): View? {
        // Children are tried last-first because later children are drawn on top.
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) {
            val child = v.getChildAt(i)
            val at = IntArray(2).also { child.getLocationInWindow(it) }
            // Bounds are half-open, so a point on the right or bottom edge falls outside.
            if (child.visibility == View.VISIBLE && x >= at[0] && y >= at[1] && x < at[0] + child.width && y < at[1] + child.height)
                hit(child, x, y)?.let { return it }
        }
        // A child that holds the point but returns null lets the loop go on to lower siblings;
        // otherwise the view itself counts only if it is clickable or a Compose root.
        return v.takeIf { it.isClickable || it is RootForTest }
    }
}
