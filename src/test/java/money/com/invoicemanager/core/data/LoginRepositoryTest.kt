/*
 * Builds LoginRepositoryImpl by hand from real network clients, a preferences repository and a
 * file-backed DataStore, all pointed at the stub servers. It then logs in twice with the same
 * phone number and code. The first try uses a wrong captcha and must leave the stored token empty.
 * The second uses the captcha the stub servers issued and must store the returned token and
 * barcode, the user type and the verify code. Before each try, showCaptcha requests the captcha
 * image for the uuid and then asks the stub servers which captcha they hold for it.
 */
package money.com.invoicemanager.core.data

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStoreFactory
import org.robolectric.RuntimeEnvironment
import auth.LoginResult
import com.zentetec.android_utils.network.retrofit.RetrofitMoneyNetwork
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import money.com.invoicemanager.core.data.repository.login.LoginRepositoryImpl
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepositoryImpl
import money.com.invoicemanager.core.data.repository.user.UserDataRepositoryImpl
import money.com.invoicemanager.core.datastore.IMPreferencesDataSource
import money.com.invoicemanager.core.datastore.UserDataSerializer
import money.com.invoicemanager.core.model.UserType
import money.com.invoicemanager.core.network.ServerUrls
import money.com.invoicemanager.core.network.retrofit.RetrofitIMNetwork
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServers

/** Carrier-barcode login through the login repository against the money stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginRepositoryTest {

    @Test
    fun loginKeepsTokenOnlyWithTheRightCaptcha() = runBlocking {
        StubServers.start()
        val ctx: Context = RuntimeEnvironment.getApplication()
        val uuid = "login-test-uuid"
        val sp = ctx.getSharedPreferences("money.com.invoicemanager_preferences", Context.MODE_PRIVATE)
        // commit, unlike apply, writes synchronously, so the uuid is in place before
        // PrefsRepositoryImpl reads these preferences.
        sp.edit().putString("uuid", uuid).commit()
        val prefs = PrefsRepositoryImpl(ctx, sp)
        // first { it } suspends until isInitialized emits true, so the login does not run before
        // the preferences repository is ready.
        prefs.isInitialized.first { it }
        val store = DataStoreFactory.create(UserDataSerializer(), produceFile = { File(ctx.filesDir, "user_test.pb") })
        val users = UserDataRepositoryImpl(IMPreferencesDataSource(store), CoroutineScope(Dispatchers.IO))
        val client = OkHttpClient()
        val repo = LoginRepositoryImpl(
            RetrofitMoneyNetwork(ctx, "ebarcode", ServerUrls.resolve("https://www.service-host.example")),
            RetrofitIMNetwork(ctx, Json { ignoreUnknownKeys = true }, client),
            prefs, users,
        )
        fun showCaptcha(): String {
            // The response is only closed, not read. What matters is the request itself, which
            // makes the stub servers hold a captcha for this uuid that captchaFor then returns.
            client.newCall(Request.Builder().url(ServerUrls.resolve("https://www.service.example/einv/login-img?uuid=$uuid")).build())
                .execute().close()
            return StubServers.captchaFor(uuid)
        }

        // A captcha is issued first, so the wrong answer is checked against a real one.
        showCaptcha()
        val wrong = repo.login("0912345678", "Ab1234", "nope").getOrThrow()
        assertTrue(wrong is LoginResult.Failure)
        // An empty moneyToken shows that the failed login wrote nothing to the user store.
        assertEquals("", users.userDataFlow.first().moneyToken)

        // A fresh captcha is fetched for the second try; the cast fails the test if the result is
        // anything but Success.
        val ok = repo.login("0912345678", "Ab1234", showCaptcha()).getOrThrow() as LoginResult.Success
        val stored = users.userDataFlow.first()
        assertEquals(ok.token, stored.moneyToken)
        assertEquals(ok.barcode, stored.barcode)
        // After this login the user is stored as NON_MEMBER, and the code passed to login is kept
        // as verifyCode.
        assertEquals(UserType.NON_MEMBER, stored.type)
        assertEquals("Ab1234", stored.verifyCode)
    }
}
