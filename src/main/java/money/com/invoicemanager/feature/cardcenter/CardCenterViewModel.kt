package money.com.invoicemanager.feature.cardcenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.data.repository.membercard.MemberCardRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository

internal class CardCenterViewModel(
    private val memberCardRepository: MemberCardRepository,
    userDataRepository: UserDataRepository
) : ViewModel() {
    /**
     * The user's barcode, or an empty string until the user data is available.
     */
    val label: StateFlow<String> = userDataRepository
        .userDataFlow
        .map { it.barcode }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    /**
     * Refreshes the member cards in the view model scope.
     */
    fun syncMemberCard() {
        // The refresh runs in viewModelScope, so it is cancelled when the view model is cleared;
        // each call starts a new coroutine, so repeated calls can overlap.
        viewModelScope.launch {
            memberCardRepository.refreshMemberCards()
        }
    }
}
