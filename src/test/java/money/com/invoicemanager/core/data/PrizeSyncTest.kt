/*
 * Creates OfflineFirstInvoicePrizeRepository with clients for the two stub hosts and calls sync
 * twice. The first sync must succeed for all three normal-prize periods, write a file named
 * "normal" plus the period for each, and report a new cloud prize. The second must find every
 * period unmodified and no new or changed cloud prize. The prizes the repository exposes must
 * cover the same periods.
 */
package money.com.invoicemanager.core.data

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.prize.PrizeResult
import app.prize.SyncOutcome
import app.prize.SyncResult
import com.zentetec.android_utils.network.retrofit.RetrofitMoneyLandNetwork
import com.zentetec.android_utils.network.retrofit.RetrofitMoneyNetwork
import java.io.File
import kotlinx.coroutines.runBlocking
import money.com.invoicemanager.core.data.repository.invoiceprize.OfflineFirstInvoicePrizeRepository
import money.com.invoicemanager.core.network.ServerUrls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServers

/** Prize sync against the stand-ins: files are stored per period, and a second sync gets 304s. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrizeSyncTest {

    @Test
    fun syncStoresPeriodsAndSecondSyncIsNotModified() = runBlocking {
        StubServers.start()
        val ctx: Context = RuntimeEnvironment.getApplication()
        val repo = OfflineFirstInvoicePrizeRepository(
            ctx,
            RetrofitMoneyLandNetwork(ServerUrls.resolve("https://community.service-host.example")),
            RetrofitMoneyNetwork(ctx, "ebarcode", ServerUrls.resolve("https://www.service-host.example")),
        )

        // The cast fails the test unless sync returns SuccessSyncOutcome; its normal-prize map
        // holds one result per period key.
        val first = repo.sync() as SyncOutcome.SuccessSyncOutcome
        assertEquals(3, first.syncNormalPrizeResult.size)
        first.syncNormalPrizeResult.forEach { (period, result) ->
            assertTrue("$period: $result", result is PrizeResult.SuccessPrize)
            assertTrue(File(ctx.filesDir, "normal$period").exists())
        }
        assertTrue((first.syncCloudPrizeResult as SyncResult.SuccessSync).isAnyNewPrize)

        val second = repo.sync() as SyncOutcome.SuccessSyncOutcome
        // Every value is cast to SuccessPrize, so a failed period here ends the test with a cast
        // error rather than an assertion message.
        second.syncNormalPrizeResult.values.forEach {
            assertFalse((it as PrizeResult.SuccessPrize).isModified)
        }
        val cloud = second.syncCloudPrizeResult as SyncResult.SuccessSync
        assertFalse(cloud.isAnyNewPrize || cloud.isAnyModified)
        // Comparing the key sets requires the exposed prizes to hold exactly the periods the first
        // sync returned, no more and no fewer.
        assertEquals(repo.observePrizes().value.keys, first.syncNormalPrizeResult.keys)
    }
}
