/*
 * Declares member card access: cards and their sync state are observed as flows, while refresh,
 * clear, add and remove run as suspending calls.
 */
package money.com.invoicemanager.core.data.repository.membercard

import sync.SyncState
import sync.UploadOutcome
import kotlinx.coroutines.flow.Flow
import money.com.invoicemanager.core.model.membercard.MemberCard

interface MemberCardRepository {
    suspend fun refreshMemberCards()
    fun getMemberCards(): Flow<List<MemberCard>>
    suspend fun clearMemberCards(): Result<Unit>
    fun getMemberCardStatus(): Flow<SyncState>
    /**
     * Add and remove wrap an UploadOutcome in a Result, so a failed call is kept apart from the
     * upload's own outcome.
     */
    suspend fun addMemberCard(memberCard: MemberCard): Result<UploadOutcome>
    suspend fun removeMemberCard(memberCard: MemberCard): Result<UploadOutcome>
}
