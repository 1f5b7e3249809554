/*
 * Drives the forum screens end to end under Robolectric. Each test starts the stub servers, marks
 * the app account logged in, launches activities, clicks views found by their visible text, and
 * then idles before checking what lists, dialogs and toasts show. Robolectric only queues the
 * intents the app starts, so the test launches or builds each queued activity itself and feeds
 * results back with receiveResult. The private helpers find list rows and the topmost showing
 * dialog fragment by walking the view and fragment trees.
 */
package money.com.invoicemanager

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import java.io.File
import money.com.invoicemanager.StartApp.Companion.click
import money.com.invoicemanager.StartApp.Companion.idle
import money.com.invoicemanager.StartApp.Companion.launch
import money.com.invoicemanager.StartApp.Companion.texts
import money.com.invoicemanager.feature.login.presentation.composables.NewLoginActivity
import money.com.invoicemanager.model.usecase.UserInfoUseCase
import money.com.invoicemanager.ui.article.ArticleActivity
import money.com.invoicemanager.ui.comment.CommentActivity
import money.com.invoicemanager.ui.edit.EditPostActivity
import money.com.invoicemanager.ui.forum.ForumActivity
import money.com.invoicemanager.ui.login.FbAutoLoginActivity
import money.com.invoicemanager.ui.my.MyActivity
import money.com.invoicemanager.ui.notification.MyNoticeActivity
import money.com.invoicemanager.ui.post.PostQAAndAActivity
import money.com.invoicemanager.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServers

/**
 * Jobs 47–60: the forum (board, articles, comments, posts, my page, notices, profile) and its login,
 * against the forum stand-in. The app opens ForumActivity (with the article on top) from a forum push
 * (targetType 4, or url_v2 "external::…?postId=") and from a dynamic link with a postId; the other walks
 * start at the board itself.
 */
@RunWith(AppRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)   // the stand-in keeps its state: postEdit... (hides and blocks) runs last
@Config(qualifiers = "w411dp-h3000dp")   // tall enough that every row of a list is laid out
class ForumJobsTest {
    /**
     * The Robolectric application of the current test; every launch, intent lookup, permission
     * grant and cache file goes through it.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Jobs 47, 49, 60: the board in both orders; a like asks for the forum login, which the app account passes. */
    @Test
    fun boardOrdersLoginAndLike() {
        val forum = start()
        assertEquals(listOf("載具怎麼綁？", "中了 200 元", "論壇規則"), titles(forum))
        // The other sort tab swaps the first two rows and leaves the third last, so comparing the
        // lists tells the two orders apart.
        assertTrue(click(forum.window.decorView, "最新"))
        idle(3)
        assertEquals(listOf("中了 200 元", "載具怎麼綁？", "論壇規則"), titles(forum))

        // Only the row's like view is clicked, since row() returns the whole list item.
        row(forum, "論壇規則").findViewById<View>(R.id.v_h_outside_article_t_v_like).performClick()
        idle(1)
        assertTrue(click(topDialog(forum), "Facebook 登入"))
        // The dialog button starts FbAutoLoginActivity for a result. The test builds that activity
        // from the queued intent and hands RESULT_OK back to the board itself.
        val request = shadowOf(forum).nextStartedActivityForResult
        val login = Robolectric.buildActivity(FbAutoLoginActivity::class.java, request.intent).setup().get()
        // With the app account logged in, the login activity ends with RESULT_OK during setup.
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        shadowOf(forum).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle(3)

        // A lambda rather than a value: after each click the list may rebind, so the row is looked
        // up again before its count is read.
        val like = { row(forum, "論壇規則").findViewById<TextView>(R.id.v_h_outside_article_t_v_like) }
        assertEquals("0", like().text)
        like().performClick(); idle(3)
        assertEquals("1", like().text)
        // A second click takes the like back, so the count goes 0 → 1 → 0.
        like().performClick(); idle(3)
        assertEquals("0", like().text)
    }

    /** A forum push (targetType 4) opens the board with the pushed article on top. */
    @Test
    fun articleFromAForumPush() {
        StubServers.start()
        StartApp.loggedIn()
        // The push is sent as extras on the launcher intent: targetType "4" and a JSON parameter
        // naming the article id.
        val push = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra("targetType", "4").putExtra("parameter", """{"postId":"p2"}""")
        launch(app, push)
        idle(3)
        // The resumed activities must include the board and exactly one article screen; single()
        // fails if there are none or several.
        val shown = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
        assertTrue(shown.any { it is ForumActivity })
        val article = shown.filterIsInstance<ArticleActivity>().single()
        // The first argument is the failure message: every text on screen, so a failed check shows
        // what the screen held.
        assertTrue(texts(article.window.decorView).toString(), "信用卡載具怎麼歸戶？" in texts(article.window.decorView))
    }

    /** Jobs 48, 50, 51, 52: an article with its comments; comment, reply, edit and delete my reply, like a reply. */
    @Test
    fun articleCommentsThreadAndCommentActions() {
        val forum = start()
        // The forum login runs once up front, so the actions below do not stop at the login
        // dialog.
        forumLogin()
        assertTrue(click(forum.window.decorView, "載具怎麼綁？"))
        val article = next() as ArticleActivity
        assertTrue(texts(article.window.decorView).toString(), texts(article.window.decorView).containsAll(listOf("信用卡載具怎麼歸戶？", "到卡片中心選歸戶。")))

        // Sending with an empty box is refused with a toast.
        assertTrue(click(article.window.decorView, "送出"))
        assertEquals("留言內容不可空白", ShadowToast.getTextOfLatestToast())
        article.findViewById<EditText>(R.id.act_article_e_t_message).setText("我也想知道")
        assertTrue(click(article.window.decorView, "送出"))
        // The reply sent later in this test skips confirmRules, since only the first post shows
        // the rules dialog.
        confirmRules()   // the first comment
        idle(3)
        assertTrue(texts(article.window.decorView).toString(), "我也想知道" in texts(article.window.decorView))
        // A sent comment also clears the input box.
        assertEquals("", article.findViewById<EditText>(R.id.act_article_e_t_message).text.toString())

        // The row's respond view opens that comment's thread in CommentActivity, which next()
        // launches from the queued intent.
        row(article, "到卡片中心選歸戶。").findViewById<View>(R.id.v_h_comment_t_v_respond).performClick()
        val thread = next() as CommentActivity
        assertTrue(texts(thread.window.decorView).toString(), "謝謝！" in texts(thread.window.decorView))
        thread.findViewById<EditText>(R.id.act_comment_e_t_message).setText("不客氣")
        assertTrue(click(thread.window.decorView, "送出"))
        idle(3)
        assertTrue(texts(thread.window.decorView).toString(), "不客氣" in texts(thread.window.decorView))

        // Editing goes through the ellipsis menu, then an edit dialog. topDialog is called again
        // at each step because the menu dialog gives way to the edit dialog.
        row(thread, "不客氣").findViewById<View>(R.id.v_h_comment_comment_i_v_ellipsis).performClick(); idle(1)
        assertTrue(click(topDialog(thread), "編輯留言"))
        topDialog(thread).findViewById<EditText>(R.id.dialog_frag_i_o_s_edit_style_e_t_text).setText("不客氣！")
        topDialog(thread).findViewById<View>(R.id.dialog_frag_i_o_s_edit_style_t_v_confirm).performClick()
        idle(3)
        assertTrue(texts(thread.window.decorView).toString(), "不客氣！" in texts(thread.window.decorView))

        // The row is found by its edited text, which shows the edit survived the list's reload.
        row(thread, "不客氣！").findViewById<View>(R.id.v_h_comment_comment_i_v_ellipsis).performClick(); idle(1)
        assertTrue(click(topDialog(thread), "刪除留言"))
        topDialog(thread).findViewById<View>(R.id.dialog_frag_i_o_s_style_t_v_confirm).performClick()
        idle(3)
        // Deletion is checked by the text being absent anywhere on the screen.
        assertFalse("不客氣！" in texts(thread.window.decorView))

        val like = { row(thread, "謝謝！").findViewById<TextView>(R.id.v_h_comment_comment_t_v_like) }
        // Liking a reply needs no further login; one click must make the count read 1.
        like().performClick(); idle(3)
        assertEquals("1", like().text)
    }

    /** Jobs 53, 54, 55: post an article with a picture, edit and delete it; report one article, block another's author. */
    @Test
    fun postEditDeleteReportAndBlock() {
        val forum = start()
        forumLogin()
        // The add view opens the post editor, which next() picks up from the queue.
        forum.findViewById<View>(R.id.act_forum_i_v_add).performClick()
        val post = next() as PostQAAndAActivity
        // Posting without a title is refused with a toast.
        assertTrue(click(post.window.decorView, "發表"))
        assertEquals("標題不可空白", ShadowToast.getTextOfLatestToast())
        post.findViewById<EditText>(R.id.act_post_q_and_a_e_t_title).setText("發票對到了")
        post.findViewById<EditText>(R.id.act_post_q_and_a_e_t_text).setText("六獎兩百元")
        // The photo view asks for a picture with ACTION_PICK; the test answers with a JPEG file it
        // writes to the cache dir.
        post.findViewById<View>(R.id.act_post_q_and_a_i_v_add_photo).performClick()
        val pick = shadowOf(post).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // A 64×48 bitmap compressed at quality 90 gives a real image file for the editor to load.
        val picture = File(app.cacheDir, "picked.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idle(5)
        // One picked picture must give exactly one item in the editor's picture list.
        assertEquals(1, post.findViewById<RecyclerView>(R.id.act_post_q_and_a_r_v).adapter!!.itemCount)
        assertTrue(click(post.window.decorView, "發表"))
        confirmRules()   // the first article
        idle(3)
        // A successful post finishes the editor and puts the new article first on the board.
        assertTrue(post.isFinishing)
        assertEquals("發票對到了", titles(forum).first())

        row(forum, "發票對到了").findViewById<View>(R.id.v_h_outside_article_i_v_ellipsis).performClick(); idle(1)
        assertTrue(click(topDialog(forum), "編輯文章"))
        val edit = next() as EditPostActivity
        edit.findViewById<EditText>(R.id.act_post_q_and_a_e_t_title).setText("發票對到了！")
        // The edit screen shares the title field id and the post button text with the editor, so
        // it is driven the same way.
        assertTrue(click(edit.window.decorView, "發表"))
        idle(3)
        assertTrue(edit.isFinishing)
        assertEquals("發票對到了！", titles(forum).first())

        row(forum, "發票對到了！").findViewById<View>(R.id.v_h_outside_article_i_v_ellipsis).performClick(); idle(1)
        assertTrue(click(topDialog(forum), "刪除文章"))
        topDialog(forum).findViewById<View>(R.id.dialog_frag_i_o_s_style_t_v_confirm).performClick()
        idle(3)
        // Deletion is checked against the board's titles, not the whole window.
        assertFalse("發票對到了！" in titles(forum))

        // a hidden row shows only its overlay (none of its texts)
        val hidden = { (0 until forum.findViewById<RecyclerView>(R.id.act_forum_r_v).childCount).count {
            // A lambda so each call counts the covered rows again after the list changes.
            forum.findViewById<RecyclerView>(R.id.act_forum_r_v).getChildAt(it).findViewById<View>(R.id.v_h_outside_article_c_l_hide).visibility == View.VISIBLE } }
        row(forum, "論壇規則").findViewById<View>(R.id.v_h_outside_article_i_v_ellipsis).performClick(); idle(1)
        assertTrue(click(topDialog(forum), "檢舉文章"))
        topDialog(forum).findViewById<View>(R.id.dialog_frag_i_o_s_style_t_v_confirm).performClick()
        idle(3)
        // Reporting covers only that article, so one row shows its overlay.
        assertEquals(1, hidden())
        // its overlay covers the whole card, opaque
        val card = forum.findViewById<RecyclerView>(R.id.act_forum_r_v).children.single { it.findViewById<View>(R.id.v_h_outside_article_c_l_hide).visibility == View.VISIBLE }
        val cover = card.findViewById<View>(R.id.v_h_outside_article_c_l_hide)
        // Height is compared with the card minus its top and bottom padding, since the overlay
        // sits inside that padding.
        assertTrue(cover.isOpaque && cover.height == card.height - card.paddingTop - card.paddingBottom)
        // Checked over the whole window, so the reported title may not show anywhere else either.
        assertFalse("論壇規則" in texts(forum.window.decorView))

        row(forum, "載具怎麼綁？").findViewById<View>(R.id.v_h_outside_article_i_v_ellipsis).performClick(); idle(1)
        assertTrue(click(topDialog(forum), "將此用戶加入黑名單"))
        topDialog(forum).findViewById<View>(R.id.dialog_frag_i_o_s_style_t_v_confirm).performClick()
        idle(3)
        // Blocking another article's author adds one more covered row, making two.
        assertEquals(2, hidden())
    }

    /** Jobs 57, 58, 59: my page lists my articles; my notices (a like and a comment) open their article; nickname, avatar, logout. */
    @Test
    fun myPageNoticesAndProfile() {
        val forum = start()
        forumLogin()
        // MyActivity lists only the member's own articles: a seeded post of theirs shows, the
        // rules article does not.
        assertTrue(click(forum.window.decorView, "我的"))
        val my = next() as MyActivity
        idle(3)
        assertTrue(texts(my.window.decorView).toString(), "中了 200 元" in texts(my.window.decorView))
        assertFalse("論壇規則" in texts(my.window.decorView))

        // job 58: Alice liked and commented on my post (seed); a notice opens that post
        my.findViewById<View>(R.id.act_my_i_v_bell).performClick()
        // The bell view opens the notices; tapping the comment notice opens its article with the
        // post and its comment.
        val notices = next() as MyNoticeActivity
        assertTrue(texts(notices.window.decorView).toString(), texts(notices.window.decorView).containsAll(listOf("有人對你的文章按讚", "有人在你的文章留言")))
        assertTrue(click(notices.window.decorView, "有人在你的文章留言"))
        val noticed = next() as ArticleActivity
        assertTrue(texts(noticed.window.decorView).toString(), texts(noticed.window.decorView).containsAll(listOf("第一次中獎！", "恭喜！")))

        // A camera that answers OK without a thumbnail leaves the page and the avatar as they were.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // A resolve entry for ACTION_IMAGE_CAPTURE is registered and the camera permission granted
        // before the camera view is tapped.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "camera.app"; name = "Capture" } })
        my.findViewById<View>(R.id.act_my_i_v_camera).performClick(); idle(1)
        topDialog(my).findViewById<View>(R.id.dialog_frag_i_o_s_bottom_style_btn_top).performClick(); idle(1)
        // Other intents may be queued before the capture, so the queue is read until the first
        // ACTION_IMAGE_CAPTURE; first() throws if the queue runs out.
        val capture = generateSequence { shadowOf(my).nextStartedActivityForResult }.first { it.intent.action == android.provider.MediaStore.ACTION_IMAGE_CAPTURE }
        // An empty Intent with RESULT_OK is a camera answer that carries no thumbnail.
        shadowOf(my).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        idle(1)
        assertFalse(my.isFinishing)

        // job 59: nickname, then avatar from the gallery (uploaded to the stand-in), then logout
        my.findViewById<View>(R.id.act_my_i_v_setting).performClick()
        // Settings is started for a result, so it is built from the queued intent instead of
        // launched through next().
        val request = shadowOf(my).nextStartedActivityForResult
        val setting = Robolectric.buildActivity(SettingActivity::class.java, request.intent).setup().get()
        idle(1)
        // UserInfoUseCase from the Koin graph reads the stored profile, so each change is checked
        // where it is kept.
        val users = GlobalContext.get().get<UserInfoUseCase>()
        setting.findViewById<View>(R.id.act_setting_t_v_change_avatar_and_nickname).performClick(); idle(1)
        // The nickname change passes through two dialogs, the choice and then the edit box, each
        // fetched again with topDialog.
        topDialog(setting).findViewById<View>(R.id.dialog_frag_change_user_info_btn_change_nickname).performClick(); idle(1)
        topDialog(setting).findViewById<EditText>(R.id.dialog_frag_i_o_s_edit_style_e_t_text).setText("新暱稱")
        topDialog(setting).findViewById<View>(R.id.dialog_frag_i_o_s_edit_style_t_v_confirm).performClick()
        idle(3)
        assertEquals("新暱稱", users.getUserInfo().nickName)

        setting.findViewById<View>(R.id.act_setting_t_v_change_avatar_and_nickname).performClick(); idle(1)
        topDialog(setting).findViewById<View>(R.id.dialog_frag_change_user_info_btn_change_avatar).performClick(); idle(1)
        // The middle bottom-sheet button must start an ACTION_PICK intent, which the next line
        // checks.
        topDialog(setting).findViewById<View>(R.id.dialog_frag_i_o_s_bottom_style_btn_mid).performClick(); idle(1)
        val pick = shadowOf(setting).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        val picture = File(app.cacheDir, "picked.png")
        // A 40×40 PNG written to the cache dir serves as the picked avatar.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture.outputStream())
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idle(5)
        // The stored avatar path must start with the forum stub server's URL, so it came back from
        // the upload.
        assertTrue(users.getUserInfo().headImagePath, users.getUserInfo().headImagePath.startsWith(StubServers.url("forum")))

        // Logout only opens its confirm dialog here; the screen's state is then saved and a new
        // SettingActivity built from it, as after a rotation.
        setting.findViewById<View>(R.id.act_setting_c_l_logout).performClick(); idle(1)
        // The dialog, restored after a rotation, logs out and closes the new screen.
        val state = android.os.Bundle().also { androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(setting, it) }
        val turned = Robolectric.buildActivity(SettingActivity::class.java, setting.intent).setup(state).get()
        idle(1)
        // The confirm view of the restored dialog must still log out and finish the rebuilt
        // screen.
        topDialog(turned).findViewById<View>(R.id.dialog_frag_i_o_s_style_t_v_confirm).performClick()
        idle(1)
        assertTrue(turned.isFinishing)
        assertFalse(users.isLoggedIn())
    }

    /** Job 60's gate: without the app's own login, the forum login opens the app login and stays logged out. */
    @Test
    fun forumLoginNeedsTheAppLogin() {
        StubServers.start()
        val login = Robolectric.buildActivity(FbAutoLoginActivity::class.java).setup().get()
        idle(1)
        // The forum login starts NewLoginActivity for a result and stays open waiting for it.
        assertEquals(NewLoginActivity::class.java.name, shadowOf(login).nextStartedActivityForResult.intent.component!!.className)
        assertFalse(login.isFinishing)
        assertFalse(GlobalContext.get().get<UserInfoUseCase>().isLoggedIn())
    }

    /**
     * Opens the app through its launcher intent first, then the board. Every test using it runs
     * with the stub servers started and the app account logged in, and the intro dialog dismissed.
     */
    private fun start(): ForumActivity {
        StubServers.start()
        StartApp.loggedIn()
        launch(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)   // the program's start
        val forum = launch(app, ForumActivity.createIntent(app)) as ForumActivity
        idle(2)
        // the first visit shows the intro once
        assertTrue(click(topDialog(forum), "開始使用"))
        return forum
    }

    /** The forum login as the login dialog starts it (the app account is already logged in). */
    private fun forumLogin() {
        // Building and setting up FbAutoLoginActivity runs the whole forum login; with the app
        // account logged in it must end with RESULT_OK.
        val login = Robolectric.buildActivity(FbAutoLoginActivity::class.java).setup().get()
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    /** The rules confirmation that a first post (comment or article) shows: it must show; confirms it. */
    private fun confirmRules() {
        // getLatestDialog gives the newest dialog Robolectric saw; the cast fails the test if that
        // is not an AppCompat AlertDialog.
        val rules = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(rules.isShowing && "第一次發文" in texts(rules.window!!.decorView))
        rules.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * Takes the next intent the app started, launches it and idles so its lists can load.
     */
    private fun next(): Activity = launch(app, shadowOf(app).nextStartedActivity).also { idle(3) }

    /**
     * Walks child fragment managers too, so nested dialogs are found. The last showing one in list
     * order counts as the top; last() throws if none is showing.
     */
    private fun topDialog(activity: FragmentActivity): View {
        fun all(fm: androidx.fragment.app.FragmentManager): List<DialogFragment> =
            fm.fragments.flatMap { listOfNotNull(it as? DialogFragment) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).last { it.dialog?.isShowing == true }.requireView()
    }

    /** The list row (a RecyclerView item) that shows [text]. */
    private fun row(activity: Activity, text: String): View {
        // Inside a RecyclerView its direct children are tested as rows, so the whole item comes
        // back rather than the text view. If none matches, the RecyclerView is searched as a plain
        // group, which also reaches rows of nested lists.
        fun find(v: View): View? {
            if (v is RecyclerView) for (i in 0 until v.childCount) {
                val child = v.getChildAt(i)
                if (text in texts(child)) return child
            }
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // The error lists every text on screen, so a missing row shows what was there.
        return find(activity.window.decorView) ?: throw AssertionError("no row shows $text in ${texts(activity.window.decorView)}")
    }

    private fun titles(forum: ForumActivity): List<String> {
        val list = forum.findViewById<RecyclerView>(R.id.act_forum_r_v)
        // Reads the laid-out child views in on-screen order, skipping any item that has no title
        // view.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.v_h_outside_article_t_v_title)?.text?.toString() }
    }
}
