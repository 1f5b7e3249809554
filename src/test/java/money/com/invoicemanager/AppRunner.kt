package money.com.invoicemanager

import javax.inject.Named
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox.TestEnvironmentSpec
import org.robolectric.internal.ShadowProvider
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

    /** One app per process: the next test's MyApplication starts Koin anew. */
    override fun tearDownApplication() {
        super.tearDownApplication()
        stopKoin()
    }
}
