/*
 * Builds the app's HTTP stack as Koin singletons: a Gson, a plain OkHttpClient, an Apollo GraphQL
 * client, four Retrofit service interfaces and the CloudApiRepository that receives them. Each
 * service resolves its base URL through ServerUrls.resolve and gets its own OkHttpClient, built
 * with an app-id interceptor, an auth interceptor, a 5-second connect timeout or the shared plain
 * client. Koin builds a single on its first get(), so a bad URL fails only when that service is
 * first requested.
 */
package money.com.invoicemanager.di

import android.content.Context
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import money.com.invoicemanager.R
import money.com.invoicemanager.core.network.ServerUrls
import money.com.invoicemanager.model.network.AppIdInterceptor
import money.com.invoicemanager.model.network.AuthInterceptor
import money.com.invoicemanager.model.network.CarrierInvoiceApi
import money.com.invoicemanager.model.network.CloudApiRepository
import money.com.invoicemanager.model.network.CloudInvoiceApi
import money.com.invoicemanager.model.network.NetworkImpl
import money.com.invoicemanager.model.network.ReferralInvoiceApi
import money.com.invoicemanager.model.network.ShareApi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import money.com.invoicemanager.core.network.httpLoggingLevel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Koin module for network dependencies.
 * 提供 Apollo、Retrofit、OkHttpClient、Gson 等單例。
 */
val networkModule = module {
    single { createGson() }
    // This is the only OkHttpClient single here, so a get() for an OkHttpClient, as in the X lab
    // service, resolves to this instance.
    single { createClient(androidContext()) }
    single { createApolloClient(androidContext(), createInterceptedClient(androidContext(), AppIdInterceptor(androidContext(), get()))) }
    single {
        val url = ServerUrls.resolve(androidContext().getString(R.string.c_m_server_url))
        val client = createInterceptedClient(androidContext(), AppIdInterceptor(androidContext(), get()))
        createInvoiceService(createRetrofit(url, client))
    }
    single {
        val url = ServerUrls.resolve(androidContext().getString(R.string.x_lab_invoice_server_url))
        createXLabService(createRetrofit(url, get()))
    }
    single {
        val client = createInterceptedClient(androidContext(), AuthInterceptor(androidContext()))
        createWebsiteService(createRetrofit(ServerUrls.resolve("https://www.invoice-portal.example"), client))
    }
    single {
        val url = ServerUrls.resolve(androidContext().getString(R.string.mof_api_url))
        // The 5-second connect timeout makes this service fail fast on an unreachable server,
        // against 30 seconds elsewhere.
        createMofService(createRetrofit(url, createShortTimeoutClient(androidContext())))
    }
    // Koin fills each get() by the type NetworkImpl declares at that position.
    single<CloudApiRepository> { NetworkImpl(androidContext(), get(), get(), get(), get(), get(), get())
    }
}

/**
 * serializeNulls writes null fields as JSON null instead of dropping them, and setLenient accepts
 * loosely formed JSON; the Retrofit converter below builds its own default Gson, so these settings
 * do not reach Retrofit.
 */
private fun createGson(): Gson = GsonBuilder().serializeNulls().setLenient().create()

private fun createApolloClient(context: Context, okHttpClient: OkHttpClient): ApolloClient =
    ApolloClient.builder()
        .serverUrl(ServerUrls.resolve(context.getString(R.string.graphql_official_server_url)))
        .okHttpClient(okHttpClient)
        .build()

/**
 * Level.BODY logs full request and response bodies, in debuggable builds only.
 */
private fun createClient(context: Context): OkHttpClient = OkHttpClient.Builder()
    .addInterceptor(HttpLoggingInterceptor().apply { level = context.httpLoggingLevel() })
    .connectTimeout(30L, TimeUnit.SECONDS)
    .build()

private fun createShortTimeoutClient(context: Context): OkHttpClient = OkHttpClient.Builder()
    .addInterceptor(HttpLoggingInterceptor().apply { level = context.httpLoggingLevel() })
    .connectTimeout(5L, TimeUnit.SECONDS)
    .build()

/**
 * Logging is added before the given interceptor, so requests are logged before that interceptor
 * changes them.
 */
private fun createInterceptedClient(context: Context, interceptor: Interceptor): OkHttpClient = OkHttpClient.Builder()
    .addInterceptor(HttpLoggingInterceptor().apply { level = context.httpLoggingLevel() })
    .addInterceptor(interceptor)
    .connectTimeout(30L, TimeUnit.SECONDS)
    .build()

/**
 * Retrofit rejects a base URL whose path does not end in '/', so every resolved URL passed here
 * must keep that slash.
 */
private fun createRetrofit(url: String, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
    .baseUrl(url)
    .addConverterFactory(GsonConverterFactory.create())
    .client(okHttpClient)
    .build()

/**
 * retrofit.create returns a proxy implementing the interface; each single calls it once, so one
 * proxy per service lives for the app.
 */
private fun createInvoiceService(retrofit: Retrofit): ShareApi = retrofit.create(ShareApi::class.java)

private fun createXLabService(retrofit: Retrofit): CarrierInvoiceApi = retrofit.create(CarrierInvoiceApi::class.java)

private fun createWebsiteService(retrofit: Retrofit): ReferralInvoiceApi = retrofit.create(ReferralInvoiceApi::class.java)

private fun createMofService(retrofit: Retrofit): CloudInvoiceApi = retrofit.create(CloudInvoiceApi::class.java)
