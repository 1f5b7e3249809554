/*
 * Builds its own Apollo client aimed at the forum stub server, outside the app's Koin setup. It
 * checks board pages of two posts each and a like toggled through the generated mutation.
 */
package money.com.invoicemanager.forum

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.runBlocking
import money.com.invoicemanager.GetBoardQuery
import money.com.invoicemanager.LikePostMutation
import money.com.invoicemanager.R
import money.com.invoicemanager.core.network.ServerUrls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServers

/** The forum's generated operations against the forum stand-in: board paging by cursor, and like toggling the count. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // MyApplication is not in the build yet
class ForumGraphqlTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun client(): ApolloClient {
        StubServers.start()
        return ApolloClient.Builder()
            .serverUrl(ServerUrls.resolve(app.getString(R.string.graphql_official_server_url)))
            .addHttpHeader("AppId", app.getString(R.string.appId))
            .build()
    }

    @Test
    fun boardPagesByCursorAndLikeCounts() = runBlocking {
        val apollo = client()
        val board = app.getString(R.string.official_board_id)
        // An empty cursor asks for the first page, and the next call passes the last edge's
        // cursor. Each !! turns a missing level of the response into a test failure.
        val page1 = apollo.query(GetBoardQuery(board, 2, "")).execute().dataAssertNoErrors.board!!.posts!!.edges!!
        assertEquals(2, page1.size)
        val page2 = apollo.query(GetBoardQuery(board, 2, page1.last()!!.cursor)).execute().dataAssertNoErrors.board!!.posts!!.edges!!
        assertNotEquals(page1.last()!!.node!!.id, page2.first()!!.node!!.id)

        val post = page1.first()!!.node!!
        // A null liked flag counts as not liked, and the mutation sets the opposite. So the count
        // should fall by one for a liked post and rise by one otherwise, with a null count read as
        // 0.
        val liked = post.liked ?: false
        assertEquals(true, apollo.mutation(LikePostMutation(post.id, !liked)).execute().dataAssertNoErrors.likePost)
        val after = apollo.query(GetBoardQuery(board, 2, "")).execute().dataAssertNoErrors.board!!.posts!!.edges!!.first()!!.node!!
        assertEquals(!liked, after.liked)
        assertEquals((post.likeCount ?: 0) + if (liked) -1 else 1, after.likeCount)
    }
}
