/*
 * Koin definitions for the widget feature. They provide a Retrofit WidgetApi over an OkHttp client
 * that logs requests and adds the X-MONEY header, a store built from a remote dependency plus a
 * SharedPreferences key-value store, repositories layered on that store, and widget updaters and
 * workers. Each single is built on first resolution and then reused, and get() picks every
 * dependency by the constructor parameter's type from this graph. The worker definitions take
 * effect only when Koin's WorkManager factory is enabled at startup.
 */
package money.com.invoicemanager.feature.widget

import android.content.Context
import api.WidgetApi
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import money.com.invoicemanager.core.data.store.SharedPreferencesStore
import money.com.invoicemanager.core.network.ServerUrls
import money.com.invoicemanager.feature.widget.data.DelegatingStore
import money.com.invoicemanager.feature.widget.data.AppWidgetStore
import money.com.invoicemanager.feature.widget.data.repository.AppWidgetRepositoryImpl
import money.com.invoicemanager.feature.widget.domain.worker.BarcodeBannerWorker
import money.com.invoicemanager.feature.widget.domain.worker.BarcodeInfoWorker
import money.com.invoicemanager.feature.widget.domain.worker.BarcodeWidgetUpdater
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import money.com.invoicemanager.core.network.httpLoggingLevel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.dsl.module
import repository.WidgetRepository
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import app.shape.repository.ShapeSource

val featureAppWidgetModules: List<Module> = listOf(
    module {
        single<WidgetApi> {
            createRetrofit(
                url = ServerUrls.resolve("https://www.widget-service.example"),
                okHttpClient = createHttpClient(
                    context = androidContext(),
                    interceptor = MoneyHeaderInterceptor(androidContext())
                )
            ).create(WidgetApi::class.java)
        }
        // The SharedPreferencesStore is created inside this definition, not registered on its own,
        // so only the AppWidgetStore holds it. It is bound only as DelegatingStore, so asking Koin
        // for AppWidgetStore by its concrete type finds nothing.
        single<DelegatingStore> {
            val keyValueStore = SharedPreferencesStore(
                context = androidContext(),
                keyStoreName = "app_widgets_keystore",
                sharedPreferencesName = "app_widgets_prefs",
            )
            AppWidgetStore(
                remoteService = get(),
                helper = keyValueStore
            )
        }
        single<ShapeSource> {
            AppWidgetRepositoryImpl(appWidgetStore = get())
        }
        single<WidgetRepository> {
            WidgetRepository(get())
        }
        // Factories give a new updater on every request, each handed the Koin instance.
        factory { BarcodeWidgetUpdater.Base(androidContext(), getKoin()) }
        factory { BarcodeWidgetUpdater.Banner(androidContext(), getKoin()) }
        worker { BarcodeBannerWorker(androidContext(), getKoin(), get()) }
        worker { BarcodeInfoWorker(androidContext(), getKoin(), get()) }
    }
)

/**
 * ignoreUnknownKeys lets responses carry fields the models lack without failing decoding.
 * explicitNulls = false leaves null properties out when encoding and reads missing nullable fields
 * as null.
 */
private val json: Json = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
}

private fun createRetrofit(
    url: String,
    okHttpClient: OkHttpClient
): Retrofit = Retrofit
    .Builder()
    .baseUrl(url)
    .client(okHttpClient)
    .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
    .build()

private fun createHttpClient(
    context: Context,
    interceptor: Interceptor,
    connectionTimeout: Long = 10
): OkHttpClient = OkHttpClient.Builder()
    .apply {
        // Application interceptors run in the order added, so the logger sees the request before
        // the header interceptor below adds X-MONEY, and that header is absent from the logged
        // request.
        addInterceptor(
            interceptor = HttpLoggingInterceptor().apply {
                level = context.httpLoggingLevel()
            }
        )
        addInterceptor(interceptor = interceptor)
        // Only the connect timeout is set, 10 seconds by default; read and write timeouts keep
        // OkHttp's defaults.
        connectTimeout(timeout = connectionTimeout, TimeUnit.SECONDS)
    }.build()
