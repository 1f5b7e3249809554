package money.com.invoicemanager.di

import android.app.Application
import android.content.Context
import kotlinx.coroutines.runBlocking
import money.com.invoicemanager.model.network.CloudApiRepository
import money.com.invoicemanager.model.usecase.ForumArticleUseCase
import money.com.invoicemanager.model.usecase.UserInfoUseCase
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.PreferenceStore
import stubs.server.StubServers

/** networkModule as Koin builds it: the forum board comes through NetworkImpl's Apollo client from the forum stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // MyApplication is not in the build yet
class NetworkModuleTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun boardLoadsThroughNetworkModule() = runBlocking {
        StubServers.start()
        val app = RuntimeEnvironment.getApplication()
        val koin = startKoin {
            androidContext(app)
            modules(networkModule, module {
                single { PreferenceStore(app.getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE)) }
                single { UserInfoUseCase(app, get()) }
            })
        }.koin
        val board = ForumArticleUseCase(app, koin.get<CloudApiRepository>()).getBoard().getOrThrow()
        assertTrue(board.isNotEmpty())
    }
}
