/*
 * Boots the app process: it starts Koin with the core module list and then the feature module
 * list, and only then runs the startup tasks that resolve dependencies from it. Those tasks tidy
 * notification channels, initialize deep links, and feed a combined prefs/user flow into
 * PrefsStateCollector. They also set up the security provider and a TLS context, load carriers and
 * remote config, clean cloud prize files in the background, log device diagnostics, and refresh
 * barcode widgets on process pause and resume. The companion object holds the static instance, a
 * shared OkHttp builder and accessors to the private repositories.
 */
package money.com.invoicemanager

import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.multidex.MultiDexApplication
import app.invoice.CarrierSingleton
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import extramodules.extraFeatureModules
import featuremodules.primaryFeatureModules
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import koinconfig.configureKoin
import koinstart.launchKoin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.analytics.analyticsModule
import money.com.invoicemanager.core.data.di.modules
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.notifications.notificationsModule
import money.com.invoicemanager.core.ui.di.uiModule
import money.com.invoicemanager.data.util.DeepLinkSource
import money.com.invoicemanager.di.appModule
import money.com.invoicemanager.di.navigationModule
import money.com.invoicemanager.di.networkModule
import money.com.invoicemanager.di.useCaseModule
import money.com.invoicemanager.di.viewModule
import money.com.invoicemanager.feature.invoicedetail.di.invoiceDetailModule
import money.com.invoicemanager.feature.cylario.di.cylaRioModule
import money.com.invoicemanager.feature.membercard.di.memberCardModule
import money.com.invoicemanager.feature.notificationcenter.di.notificationCenterModule
import money.com.invoicemanager.feature.onboarding.di.onboardingModule
import money.com.invoicemanager.feature.setting.di.settingModule
import money.com.invoicemanager.feature.taskarea.di.taskAreaModule
import money.com.invoicemanager.feature.taskarea.status.LogTaskBehaviorStatusMonitor
import money.com.invoicemanager.feature.widget.domain.worker.BarcodeWidgetUpdater
import money.com.invoicemanager.helper.AnalyticsHelper
import money.com.invoicemanager.helper.CloudPrizeHelper
import money.com.invoicemanager.helper.RemoteConfig
import money.com.invoicemanager.model.InvoiceDao2
import money.com.invoicemanager.treegrowthrecord.di.treeGrowthRecordModule
import money.com.invoicemanager.utils.AppUtils
import monitor.ActivityMonitor
import notification.NotificationManagerHelper
import okhttp3.OkHttpClient
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import reporting.ErrorReporter
import security.SecurityProviderUpdater

class MyApplication : MultiDexApplication() {

    /** The blocking invoice store the Java screens and widgets read and write through. */
    val model: InvoiceDao2 by inject()

    /**
     * Created on first access, which happens in onCreate when it is registered for activity
     * lifecycle callbacks.
     */
    val activityMonitor by lazy { ActivityMonitor() }

    /**
     * The `by inject()` fields resolve from Koin only when first read, so they must not be touched
     * before launchKoin has run in onCreate.
     */
    private val dataInitializer: DeepLinkSource by inject()
    private val prefsRepository: PrefsRepository by inject()
    private val userRepository: UserDataRepository by inject()
    /**
     * Runs on the IO dispatcher, and the SupervisorJob keeps one failing child coroutine from
     * cancelling the others launched here.
     */
    private val applicationScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so getApplication returns this object to any code that runs
        // later in startup.
        instance = this

        registerActivityLifecycleCallbacks(activityMonitor)

        launchKoin {
            // setup koin
            androidContext(this@MyApplication)

            configureKoin(this)
            // modules
            modules(
                listOf(
                    appModule,
                    navigationModule,
                    viewModule,
                    networkModule,
                    useCaseModule
                ).plus(analyticsModule)
                    .plus(modules) // core:data
                    .plus(notificationsModule)
                    .plus(uiModule) // core:ui
            )
            // This second list of feature modules is loaded in addition to the core list above, in
            // the same start block.
            modules(
                money.com.invoicemanager.di.modules
                    .plus(primaryFeatureModules)
                    .plus(notificationCenterModule)
                    .plus(taskAreaModule)
                    .plus(extraFeatureModules)
                    .plus(settingModule)
                    .plus(invoiceDetailModule)
                    .plus(memberCardModule)
                    .plus(treeGrowthRecordModule)
                    .plus(cylaRioModule) // feature:reward
                    .plus(onboardingModule)
            )
        }

        val notificationManager = NotificationManagerHelper.from(this@MyApplication)
        val hasNotificationsPermission = notificationManager.areNotificationsEnabled()
        // Notification channels exist only from Android O, and the fallback channel is removed
        // only while notifications are enabled for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (hasNotificationsPermission) {
                val fallbackNotificationChannelId = "fcm_fallback_notification_channel"
                notificationManager.deleteNotificationChannel(fallbackNotificationChannelId)
            }
        }

        // This is the first read of dataInitializer, so Koin resolves it here and it is then
        // initialized with the application.
        dataInitializer.initialize(this)

        // combine emits a pair whenever either flow emits, but only after both have produced a
        // first value; each pair goes to PrefsStateCollector on the main dispatcher.
        MainScope().launch {
            combine(
                getPrefsRepositoryOf(this@MyApplication).isInitialized,
                getUserRepositoryOf(this@MyApplication).userDataFlow
            ) { a, b -> a to b }.collect(PrefsStateCollector(this@MyApplication))
        }

        val startTimeMs = System.currentTimeMillis()

        ErrorReporter.getInstance()

        AnalyticsHelper.initAnalytics(this@MyApplication)

        // The first read of orCreateHttpClientBuilder builds the shared builder with a 60-second
        // connect timeout and 15-second read and write timeouts.
        httpClientBuilder = orCreateHttpClientBuilder
        // Each of the four caught exception types is handled the same way: sent to analytics,
        // printed, and logged to ErrorReporter, after which startup carries on. Any other
        // exception propagates out of onCreate.
        try {
            SecurityProviderUpdater.update(applicationContext)
            // Passing null for the key managers, trust managers and random source makes init use
            // the platform defaults.
            val sslContext = SSLContext.getInstance("TLSv1.2")
            sslContext.init(null, null, null)
            val engine = sslContext.createSSLEngine()
        } catch (e: GooglePlayServicesRepairableException) {
            AnalyticsHelper.logDebugEvent(
                this@MyApplication,
                "ProviderInstaller: $e"
            )
            e.printStackTrace()
            ErrorReporter.getInstance().log(e.toString())
        } catch (e: GooglePlayServicesNotAvailableException) {
            AnalyticsHelper.logDebugEvent(
                this@MyApplication,
                "ProviderInstaller: $e"
            )
            e.printStackTrace()
            ErrorReporter.getInstance().log(e.toString())
        } catch (e: NoSuchAlgorithmException) {
            AnalyticsHelper.logDebugEvent(
                this@MyApplication,
                "ProviderInstaller: $e"
            )
            e.printStackTrace()
            ErrorReporter.getInstance().log(e.toString())
        } catch (e: KeyManagementException) {
            AnalyticsHelper.logDebugEvent(
                this@MyApplication,
                "ProviderInstaller: $e"
            )
            e.printStackTrace()
            ErrorReporter.getInstance().log(e.toString())
        }

        // Both carrier calls go to the same singleton, first refresh and then loadCarrierList.
        CarrierSingleton.getInstance().refresh(this)

        CarrierSingleton.getInstance().loadCarrierList(this@MyApplication)

        ForegroundTracker.register(this)

        RemoteConfig.getInstance().init()

        // This runs alongside the rest of onCreate: it deletes the default prize files, then the
        // outdated ones, and only after both stores shouldCheckPrize as false.
        applicationScope.launch {
            CloudPrizeHelper.getInstance().cleanDefaultCloudPrizeFiles(this@MyApplication)
            CloudPrizeHelper.getInstance().cleanOutdatedCloudPrizeFiles(this@MyApplication)
            AppUtils.saveBoolean(this@MyApplication, "shouldCheckPrize", false)
        }

        // Device info, memory usage and the advertising ID are each written to ErrorReporter as
        // separate log entries.
        val deviceInfo = AppUtils.getDeviceInfo(this)
        ErrorReporter.getInstance().log(deviceInfo)

        val memoryInfo = AppUtils.getMemoryUsage()
        ErrorReporter.getInstance().log(memoryInfo)

        val advertisingId = AppUtils.getAdvertisingId(applicationContext)
        ErrorReporter.getInstance().log(("AAID: $advertisingId"))

        // The monitor is resolved from Koin here and started with a null argument.
        val monitor = get<LogTaskBehaviorStatusMonitor>()
        monitor.startMonitoring(null)

        // Of the overridden callbacks, only onPause and onResume do any work. Each launches a
        // widget refresh in the process lifecycleScope, so a refresh runs every time the whole app
        // enters or leaves the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            object : DefaultLifecycleObserver {

                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    ProcessLifecycleOwner.get().lifecycleScope.launch {
                        updateBarcodeWidgets()
                    }
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    ProcessLifecycleOwner.get().lifecycleScope.launch {
                        updateBarcodeWidgets()
                    }
                }
            }
        )
    }

    /**
     * The Base updater runs and chains to the Banner updater, and each is given this application
     * and the Koin instance.
     */
    private suspend fun updateBarcodeWidgets() {
        BarcodeWidgetUpdater.Base(this, getKoin())
            .doWorkAndChain(
                BarcodeWidgetUpdater.Banner(this, getKoin())
            )
    }

    companion object {

        private var instance: MyApplication? = null

        private var httpClientBuilder: OkHttpClient.Builder? = null
            private set

        /**
         * The builder is created only when the field is null, so every caller after the first gets
         * the same builder object and its timeouts.
         */
        val orCreateHttpClientBuilder: OkHttpClient.Builder
            get() {
                if (httpClientBuilder == null) {
                    httpClientBuilder = OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                }
                return httpClientBuilder!!
            }

        fun getApplication(): MyApplication? {
            return instance
        }

        /**
         * These internal accessors expose the private injected repositories to
         * PrefsStateCollector, and reading them triggers Koin resolution like any other read of
         * those fields.
         */
        internal fun getPrefsRepositoryOf(application: MyApplication): PrefsRepository {
            return application.prefsRepository
        }

        internal fun getUserRepositoryOf(application: MyApplication): UserDataRepository {
            return application.userRepository
        }
    }
}
