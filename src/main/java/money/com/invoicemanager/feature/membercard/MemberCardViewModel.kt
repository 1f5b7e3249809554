/*
 * Exposes the repository's member-card list and sync status as StateFlows in viewModelScope. They
 * start as an empty list and Idle, and keep the upstream collected for five seconds after the last
 * subscriber leaves.
 */
package money.com.invoicemanager.feature.membercard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import money.com.invoicemanager.core.data.repository.membercard.MemberCardRepository
import sync.SyncState

class MemberCardViewModel(
    memberCardRepository: MemberCardRepository
) : ViewModel() {

    val memberCards = memberCardRepository.getMemberCards().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = emptyList()
    )

    val status = memberCardRepository.getMemberCardStatus().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = SyncState.Idle
    )
}
