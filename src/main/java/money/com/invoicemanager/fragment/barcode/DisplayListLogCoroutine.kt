/*
 * Collects the display list and, once the lifecycle is resumed, logs one BC_MapGoods_showed event
 * per shown item, tagging every event bonus if any item has hasCylaRio.
 */
package money.com.invoicemanager.fragment.barcode

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.helper.AnalysisLogHelper

/**
 * 畫面 resumed 時 依顯示的每一筆貨記錄 BC_MapGoods_showed
 * */
internal class DisplayListLogCoroutine(private val displayListFlow: Flow<List<HotItem>?>, private val lifecycleOwner: LifecycleOwner) {
    suspend fun invoke() {
        // collectLatest cancels a block still waiting for resume when a newer list arrives, so
        // only the latest list is logged; a null list logs nothing.
        displayListFlow.collectLatest {
            lifecycleOwner.lifecycle.withResumed {
                it?.let {
                    val isBonus = it.any { it.hasCylaRio }
                    it.forEach {
                        AnalysisLogHelper.logEventWithParams(
                            "BC_MapGoods_showed",
                            mapOf("bonus" to (if (isBonus) "bonus" else "none"))
                        )
                    }
                }
            }
        }
    }
}
