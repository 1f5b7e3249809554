package money.com.invoicemanager.feature.treegrowthrecord

import android.app.Application
import app.invoice2.Invoice
import app.prize.InvoiceState
import money.com.invoicemanager.StartApp
import money.com.invoicemanager.core.data.di.modules
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import money.com.invoicemanager.treegrowthrecord.di.treeGrowthRecordModule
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
import stubs.server.StubServers

/** The tree growth record opened from the navigator: with no bound barcode it shows the next record date (the first of a month). */
// MyApplication is not in the build on this branch yet; drop the Config line once it is.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class TreeGrowthRecordActivityTest {

    @Test
    fun withoutBarcodeShowsNextRecordDate() {
        StubServers.start()
        val app = RuntimeEnvironment.getApplication()
        // appModule, which binds PrizeHelperKtImpl as InvoiceReportGenerator, is not in the build yet;
        // nothing on this path reports invoices.
        val reports = module {
            factory<InvoiceReportGenerator> {
                object : InvoiceReportGenerator {
                    override suspend fun shareInvoiceText(invoice: Invoice): String = error("unused")
                    override suspend fun summarizePeriod(period: String, invoices: List<Invoice>): InvoiceState = error("unused")
                }
            }
        }
        startKoin { androidContext(app); modules(modules + treeGrowthRecordModule + reports) }
        val activity = StartApp.launch(app, TreeGrowthRecordActivity.createIntent(app))
        val texts = StartApp.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.any { it.startsWith("下次記錄日：") && it.endsWith("月01日") })
    }

    @After
    fun tearDown() {
        stopKoin()
    }
}
