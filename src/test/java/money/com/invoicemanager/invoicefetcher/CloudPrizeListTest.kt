package money.com.invoicemanager.invoicefetcher

import android.app.Application
import android.content.Context
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServers

/** Job 36: the cloud-exclusive prize list of a period is kept on the phone and checked there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudPrizeListTest {

    /** The seed's cloud winner AB10000004 lies two periods back (stubs/server/seed.json). */
    private fun twoPeriodsBack(): String {
        val today = LocalDate.now()
        val start = today.withDayOfMonth(1).minusMonths(if (today.monthValue % 2 == 0) 1L else 0L).minusMonths(4)
        return "${start.year - 1911}" + "%02d".format(start.monthValue + 1)
    }

    @Test
    fun listIsDownloadedOnceAndMatchedOnThePhone() = runBlocking {
        StubServers.start()
        val context: Context = RuntimeEnvironment.getApplication()
        val period = InvoicePeriod(twoPeriodsBack(), "2000")
        val model = InvoicePrizeViewModel()
        assertEquals(listOf("AB10000004"), model.drawPrize(context, listOf("AB10000004", "ZZ00000000"), period))

        // Same ETag at the stand-in: the stored list is kept, not downloaded again.
        context.openFileOutput(period.cloudFileName, Context.MODE_APPEND).use { it.write("ZZ00000000\n".toByteArray()) }
        assertEquals(listOf("AB10000004", "ZZ00000000"), model.drawPrizeByStringBuffer(context, listOf("AB10000004", "ZZ00000000"), period))
    }
}
