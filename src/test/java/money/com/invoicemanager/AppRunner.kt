package money.com.invoicemanager

import androidx.work.impl.WorkManagerImpl
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import com.google.mlkit.common.sdkinternal.MlKitContext
import javax.inject.Named
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.MemberHelper
import money.com.invoicemanager.utils.AppUtils
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox.TestEnvironmentSpec
import org.robolectric.internal.ShadowProvider
import org.robolectric.manifest.AndroidManifest
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric, starting the app as Android does: the manifest's content providers (Firebase's init
 * provider) are installed before MyApplication.onCreate.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(
    testClass,
    defaultInjector().bind(TestEnvironmentSpec::class.java, TestEnvironmentSpec(ProviderEnvironment::class.java)).build()
)

class ProviderEnvironment(
    @Named("runtimeSdk") runtimeSdk: Sdk,
    @Named("compileSdk") compileSdk: Sdk,
    shadowProviders: Array<ShadowProvider>,
    lifecyclePlugins: Array<TestEnvironmentLifecyclePlugin>,
) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins) {
    init {
        setInstallContentProviders(true)
        // A crash on a background thread is reported as Android reports it, not by ending the JVM.
        System.setProperty("robolectric.installDefaultUncaughtExceptionHandler", "true")
    }

    override fun setUpApplicationState(tmpDirName: String?, configuration: Configuration?, appManifest: AndroidManifest?) {
        // Compose's main dispatcher is static: the frame or turn it waits for was dropped with the last app's looper
        // and choreographer queues, so its waiters are dropped too and this app's windows ask anew. The one process-wide
        // waiter stays: Compose's snapshot manager, which tells every window of state written outside composition.
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val dispatcher = (field("Main\$delegate").get(null) as Lazy<*>).takeIf { it.isInitialized() }?.let { AndroidUiDispatcher.Main[ContinuationInterceptor]!! }
        if (dispatcher != null) synchronized(field("lock").get(dispatcher)) {
            (field("toRunTrampolined").get(dispatcher) as MutableCollection<*>).removeAll { "GlobalSnapshotManager" !in it.toString() }
            (field("toRunOnFrame").get(dispatcher) as MutableCollection<*>).clear()
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
        super.setUpApplicationState(tmpDirName, configuration, appManifest)
    }

    /** One app per process: the next test's MyApplication starts Koin anew. */
    @OptIn(KoinInternalApi::class)
    override fun tearDownApplication() {
        super.tearDownApplication()
        stopKoin()
        // WorkManager's, ML Kit's and the app's foreground tracker's instances live in statics that outlive the app; the next app initializes them anew.
        val wm = WorkManagerImpl::class.java
        for ((type, name) in listOf(
            wm to "sDelegatedInstance", wm to "sDefaultInstance", MlKitContext::class.java to "zzb", ForegroundTracker::class.java to "instance",
        )) {
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // The app's tap rate limits hold times of the last app's clock, which the next app starts over.
        (AppUtils::class.java.getDeclaredField("lastAccepted").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The app's Koin objects keep what they injected from the first Koin; the next app's is injected anew.
        for ((owner, field, type) in listOf(
            Triple(MemberHelper, "repository\$delegate", UserDataRepository::class),
            Triple(AnalysisLogHelper, "analyticsTracker\$delegate", AnalyticsTracker::class),
        )) {
            val delegate = owner.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(owner)
            val initializer: () -> Any = { GlobalContext.get().get(type) }
            delegate.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(delegate, initializer)
            delegate.javaClass.getDeclaredField("_value").apply { isAccessible = true }
                .set(delegate, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
        }
        // koin-compose keeps the first Koin (and its root scope, now closed) as its locals' defaults; the next app's is read.
        for ((local, value) in listOf(LocalKoinApplication to { GlobalContext.get() }, LocalKoinScope to { GlobalContext.get().scopeRegistry.rootScope })) {
            val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }.get(local)
            holder.javaClass.getDeclaredField("current\$delegate").apply { isAccessible = true }.set(holder, lazy(value))
        }
    }
}
