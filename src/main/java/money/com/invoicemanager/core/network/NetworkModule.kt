/*
 * Registers network singletons in a Koin module, each created on first request and then reused.
 * The two library clients get base URLs through ServerUrls.resolve. The OkHttp call factory adds a
 * logging interceptor whose level depends on whether the app is debuggable.
 */
package money.com.invoicemanager.core.network

import com.zentetec.android_utils.network.MoneyLandNetwork
import com.zentetec.android_utils.network.MoneyNetwork
import com.zentetec.android_utils.network.retrofit.RetrofitMoneyLandNetwork
import com.zentetec.android_utils.network.retrofit.RetrofitMoneyNetwork
import android.content.Context
import android.content.pm.ApplicationInfo
import kotlinx.serialization.json.Json
import money.com.invoicemanager.core.network.retrofit.RetrofitIMNetwork
import money.com.invoicemanager.core.network.retrofit.RetrofitTreeNetwork
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val networkModule = module {
    single<NetworkApi> { RetrofitIMNetwork(androidContext(), get(), get()) }
    single<NetworkTreeService> { RetrofitTreeNetwork(get()) }
    single<MoneyNetwork> { RetrofitMoneyNetwork(androidContext(), "ebarcode", ServerUrls.resolve("https://www.service-host.example")) }
    single<MoneyLandNetwork> { RetrofitMoneyLandNetwork(ServerUrls.resolve("https://community.service-host.example")) }
    // Unknown keys are skipped. Because coerceInputValues is off, a null or an unknown enum value
    // for a non-null field makes decoding fail instead of falling back to the default.
    single<Json> { Json { ignoreUnknownKeys = true; coerceInputValues = false } }
    single<Call.Factory> {
        // The logging level is read once, when this singleton is first created.
        val loggingInterceptor = HttpLoggingInterceptor().apply { level = androidContext().httpLoggingLevel() }
        OkHttpClient.Builder().addInterceptor(loggingInterceptor).build()
    }
}

// BODY level logs headers and full request and response bodies; it is used only in debuggable builds.
internal fun Context.httpLoggingLevel(): HttpLoggingInterceptor.Level =
    if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
