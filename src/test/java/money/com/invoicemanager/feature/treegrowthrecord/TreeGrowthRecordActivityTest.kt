package money.com.invoicemanager.feature.treegrowthrecord

import money.com.invoicemanager.AppRunner
import money.com.invoicemanager.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServers

/** The tree growth record opened from the navigator: with no bound barcode it shows the next record date (the first of a month). */
@RunWith(AppRunner::class)
class TreeGrowthRecordActivityTest {

    @Test
    fun withoutBarcodeShowsNextRecordDate() {
        StubServers.start()
        val app = RuntimeEnvironment.getApplication()
        val activity = StartApp.launch(app, TreeGrowthRecordActivity.createIntent(app))
        val texts = StartApp.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.any { it.startsWith("下次記錄日：") && it.endsWith("月01日") })
    }
}
