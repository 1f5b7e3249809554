/*
 * Hosts TaskAreaFragment in a bare FragmentActivity against the stub servers, once a seeded uuid
 * and a non-member barcode show in the repositories. waitFor, click and search reach the text by
 * walking the view tree down to each Compose root and its semantics nodes.
 */
package money.com.invoicemanager.feature.taskarea

import android.content.Context
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import money.com.invoicemanager.AppRunner
import money.com.invoicemanager.StartApp.Companion.idle
import money.com.invoicemanager.StartApp.Companion.texts
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.model.UserType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServers

/** Job 63: the Activity tab lists the task center's tasks by category, from the task stand-in. */
@RunWith(AppRunner::class)
class TaskAreaFragmentTest {

    @Test
    fun activityTabListsTasksByCategory() {
        StubServers.start()
        val ctx: Context = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the uuid is stored before the repositories are fetched
        // below.
        val sp = ctx.getSharedPreferences("money.com.invoicemanager_preferences", Context.MODE_PRIVATE)
        sp.edit().putString("uuid", "task-test-uuid").commit()
        val prefs = GlobalContext.get().get<PrefsRepository>()
        val users = GlobalContext.get().get<UserDataRepository>()
        // Each first call suspends until its flow emits a matching value. The first waits for the
        // prefs repository to report itself initialised, the second for the barcode set above to
        // appear in userDataFlow.
        runBlocking {
            prefs.isInitialized.first { it }
            users.setBarcode("/AB12C3D")
            users.setUserType(UserType.NON_MEMBER)
            users.userDataFlow.first { it.barcode.isNotEmpty() }
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, TaskAreaFragment()).commitNow()
        val root = activity.window.decorView
        waitFor(root, "掃描一張發票")
        assertTrue(texts(root).toString(), texts(root).contains("掃描一張發票"))

        click(root, "挑戰")
        waitFor(root, "通知中心挑戰")
        // The challenge task showing while the first tab's task is gone shows that the tab switch
        // replaced the list.
        assertTrue(texts(root).let { "通知中心挑戰" in it && "掃描一張發票" !in it })
    }

    /** Idles until [text] shows; each round lays out the Compose roots, as a drawn frame would. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun waitFor(root: android.view.View, text: String) {
        fun layout(view: android.view.View) {
            if (view is RootForTest) view.measureAndLayoutForTest()
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) layout(view.getChildAt(i))
        }
        // This runs at most 20 rounds of a 200 ms sleep and one idle step, about four seconds. A
        // text that never shows returns quietly and leaves the failure to the caller's next
        // assertion or click.
        repeat(20) {
            layout(root)
            if (text in texts(root)) return
            Thread.sleep(200)
            idle(1)
        }
    }

    private fun click(root: android.view.View, text: String) {
        fun find(view: android.view.View): SemanticsNode? {
            if (view is RootForTest) return search(view.semanticsOwner.unmergedRootSemanticsNode, text)
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        var node: SemanticsNode? = find(root)
        // The found node holds the text; the walk climbs parents until one carries an OnClick
        // action.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // A missing text, or one with no clickable ancestor, ends here in a NullPointerException.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle(1)
    }

    private fun search(node: SemanticsNode, text: String): SemanticsNode? {
        // The search goes depth-first in child order over unmerged nodes, so the first node with
        // an exact Text entry wins.
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return node
        node.children.forEach { child -> search(child, text)?.let { return it } }
        return null
    }
}
