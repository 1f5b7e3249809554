/*
 * Exposes connectivity as a StateFlow starting at true, so it counts as online until the monitor
 * first reports.
 */
package money.com.invoicemanager.feature.membercard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import sync.UploadOutcome
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import money.com.invoicemanager.core.data.repository.membercard.MemberCardRepository
import money.com.invoicemanager.core.data.util.NetworkMonitor
import money.com.invoicemanager.core.model.membercard.MemberCard

/**
 * upsertCard serves both new and edited cards, and both go through repository.addMemberCard.
 * WhileSubscribed(5_000) runs the monitor only while collected, plus five seconds after.
 */
class MemberCardInputViewModel(
    networkMonitor: NetworkMonitor,
    private val repository: MemberCardRepository,
) : ViewModel() {

    /**
     * 網路狀態 Flow。
     */
    val isOnline: StateFlow<Boolean> = networkMonitor
        .observeOnline()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), true)

    /**
     * 新增或更新會員卡。
     */
    suspend fun upsertCard(card: MemberCard): Result<UploadOutcome> = repository.addMemberCard(card)
}
