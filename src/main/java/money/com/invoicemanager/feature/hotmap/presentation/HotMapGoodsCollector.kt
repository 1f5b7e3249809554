/*
 * Sends one analytics event for each goods item on screen, but only while the lifecycle is resumed
 * and only when the set of shown items changes.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import money.com.invoicemanager.helper.AnalysisLogHelper

/**
 * lifecycle 处于 RESUMED 时，对每个显示中的 goods 打 Map_Goods_showed log。
 * - `bonus`：任一 goods 的 hasCylaRio 为 true 时为 "bonus"，否则为 "none"
 */
class HotMapGoodsCollector(
    private val activity: HotMapActivity,
    private val localLifecycleOwner: LifecycleOwner,
) {
    suspend fun collectGoods() {
        // snapshotFlow reruns goodsShownItems whenever Compose state it reads changes, and
        // distinctUntilChanged drops equal lists so the same items are not logged twice. With
        // collectLatest, a list still waiting in withResumed is cancelled if a newer list arrives
        // first.
        snapshotFlow {
            goodsShownItems(activity)
        }.distinctUntilChanged().collectLatest { goodsItems ->
            localLifecycleOwner.lifecycle.withResumed {
                val bonusDimension = if (goodsItems.any { it.hasCylaRio }) {
                    "bonus"
                } else {
                    "none"
                }
                // The bonus value is worked out once per list, so all events from one list share
                // it; one bonus item among three makes all three log bonus, and an empty list logs
                // nothing.
                goodsItems.forEach { goodsItem ->
                    AnalysisLogHelper.logEventWithParams(
                        eventName = "Map_Goods_showed",
                        params = mapOf(
                            "bonus" to bonusDimension,
                            "sell_ban" to goodsItem.sellerBan
                        )
                    )
                }
            }
        }
    }
}
