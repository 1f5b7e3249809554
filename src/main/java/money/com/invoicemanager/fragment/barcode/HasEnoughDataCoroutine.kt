/*
 * Maps each non-null display list to whether it holds at least three items, and logs
 * BC_MapNoneGoods_viewed once resumed whenever that flag changes to false.
 */
package money.com.invoicemanager.fragment.barcode

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.helper.AnalysisLogHelper

/**
 * 顯示資料不足三筆時 在畫面 resumed 時記錄 BC_MapNoneGoods_viewed
 * */
internal class HasEnoughDataCoroutine(private val displayListFlow: Flow<List<HotItem>?>, private val lifecycleOwner: LifecycleOwner) {
    suspend fun invoke() {
        // Null lists are dropped by mapNotNull, and distinctUntilChanged collapses repeats, so
        // list sizes 2, 1, 4 give false, true and only one log.
        displayListFlow.mapNotNull { it?.let { it.size >= 3 } }.distinctUntilChanged().collectLatest {
            lifecycleOwner.lifecycle.withResumed {
                if (!it) AnalysisLogHelper.logEvent("BC_MapNoneGoods_viewed")
            }
        }
    }
}
