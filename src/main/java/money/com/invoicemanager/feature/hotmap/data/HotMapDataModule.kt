/*
 * Registers Koin singletons for the hot map feature: a Retrofit TopRankingService and a
 * HotMapRepository built on top of it. The service uses the shared Json settings and an OkHttp
 * client that carries the auth interceptor. The repository wraps HotMapRepositoryImpl in
 * CachingHotMapRepository, so callers reach the cache before the network-backed implementation.
 */
package money.com.invoicemanager.feature.hotmap.data

import android.content.Context
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit
import money.com.invoicemanager.core.network.ServerUrls
import kotlinx.serialization.json.Json
import money.com.invoicemanager.feature.hotmap.data.repository.HotMapRepositoryImpl
import money.com.invoicemanager.feature.hotmap.domain.repository.CachingHotMapRepository
import money.com.invoicemanager.feature.hotmap.domain.repository.HotMapRepository
import money.com.invoicemanager.model.network.AuthInterceptor
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import money.com.invoicemanager.core.network.httpLoggingLevel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import app.remote.TopRankingService
import retrofit2.Retrofit

/**
 * With ignoreUnknownKeys, responses that carry extra fields still decode. With explicitNulls off,
 * null properties are left out of encoded bodies, and missing keys for nullable properties decode
 * as null.
 */
private val json = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
}

internal val hotMapDataModule = module {
    single<TopRankingService> {
        // Because the binding is a single, this client and Retrofit instance are built once, the
        // first time the service is resolved.
        createRetrofit(
            baseUrl = ServerUrls.resolve("https://www.invoices.example"),
            okHttpClient = createOkHttpClient(androidContext(), AuthInterceptor(androidContext()))
        ).create(TopRankingService::class.java)
    }
    single<HotMapRepository> {
        // Here get() resolves the TopRankingService singleton declared above.
        CachingHotMapRepository(HotMapRepositoryImpl(androidContext(), get()))
    }
}

/**
 * Logging runs before the auth interceptor, so logged requests lack anything that interceptor
 * adds. BODY level logs full payloads, in debuggable builds only. Only the connect timeout is set.
 */
private fun createOkHttpClient(context: Context, interceptor: Interceptor): OkHttpClient =
    OkHttpClient.Builder()
        .addInterceptor(HttpLoggingInterceptor().apply { level = context.httpLoggingLevel() })
        .addInterceptor(interceptor)
        .connectTimeout(30, TimeUnit.SECONDS)
        .build()

/**
 * Every request and response body of services built here is converted through the shared json
 * instance as application/json.
 */
private fun createRetrofit(baseUrl: String, okHttpClient: OkHttpClient): Retrofit =
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .client(okHttpClient)
        .build()
