package money.com.invoicemanager.di

import kotlinx.coroutines.runBlocking
import money.com.invoicemanager.AppRunner
import money.com.invoicemanager.model.network.CloudApiRepository
import money.com.invoicemanager.model.usecase.ForumArticleUseCase
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServers

/** networkModule as the app's Koin builds it: the forum board comes through NetworkImpl's Apollo client from the forum stand-in. */
@RunWith(AppRunner::class)
class NetworkModuleTest {
    @Test
    fun boardLoadsThroughNetworkModule() = runBlocking {
        StubServers.start()
        val app = RuntimeEnvironment.getApplication()
        val board = ForumArticleUseCase(app, GlobalContext.get().get<CloudApiRepository>()).getBoard().getOrThrow()
        assertTrue(board.isNotEmpty())
    }
}
