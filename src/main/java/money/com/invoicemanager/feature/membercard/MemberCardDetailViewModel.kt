/*
 * Exposes connectivity as a StateFlow and forwards card deletion to
 * MemberCardRepository.removeMemberCard, returning its Result<UploadOutcome> unchanged.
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
 * isOnline starts as null, meaning no network value has arrived yet, not offline;
 * WhileSubscribed(5_000) keeps the monitor running five seconds after the last collector leaves.
 */
class MemberCardDetailViewModel(
    networkMonitor: NetworkMonitor,
    private val repository: MemberCardRepository,
) : ViewModel() {

    /**
     * 網路狀態 Flow。
     */
    val isOnline: StateFlow<Boolean?> = networkMonitor
        .observeOnline()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * 刪除會員卡（透過 Repository）。
     */
    suspend fun deleteCard(card: MemberCard): Result<UploadOutcome> = repository.removeMemberCard(card)
}
