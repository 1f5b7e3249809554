/*
 * Keeps member cards in a local database and syncs them with a remote upload call, reporting
 * progress as a stream of sync states. refreshMemberCards first moves any cards still stored as
 * JSON in preferences into the DAO. It then uploads the full local list with the stored modify
 * time and turns the network result into a state; a required local update replaces the stored rows
 * with the server's cards. Adding and removing a card both go through tryOf, which applies the
 * change, uploads the whole list and puts the old rows back unless the upload is taken or returns
 * FailedResult. Preferences supply the modify time and device uuid, and user data supplies the
 * token and barcode sent with each upload.
 */
package money.com.invoicemanager.core.data.repository.membercard

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.database.dao.MemberCardDao
import money.com.invoicemanager.core.model.membercard.MemberCard
import money.com.invoicemanager.core.network.NetworkApi
import money.com.invoicemanager.core.network.model.NetworkMemberCardUploadResult
import app.mapper.toCardModel
import app.mapper.toLocalCards
import app.model2.PrefsData
import app.model2.UserData
import invoice.resource.MemberCardEntity
import invoice.resource.toMemberCard
import sync.SyncState
import sync.UploadOutcome

class MemberCardRepositoryImpl(
    private val prefsRepository: PrefsRepository,
    private val userDataRepository: UserDataRepository,
    private val memberCardDao: MemberCardDao,
    private val networkDataSource: NetworkApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : MemberCardRepository {

    private val gson = Gson()
    /**
     * Created with no replay and no buffer, so a state emitted while nobody collects is dropped,
     * and a collector that subscribes later never sees the last state.
     */
    private val mutableEvents = MutableSharedFlow<SyncState>()
    override fun getMemberCardStatus(): Flow<SyncState> = mutableEvents

    override suspend fun refreshMemberCards() {
        withContext(dispatcher) {
            // Emitted before any work, so collectors see Syncing even when the migration below
            // throws.
            mutableEvents.emit(SyncState.Syncing)
            runCatching {
                val currentUserMemberCardsJson =
                    getCurrentPrefs().jsonMemberCards.orEmpty()
                // Move cards still kept as JSON in the preferences into the database
                if (currentUserMemberCardsJson.isNotBlank()) {
                    val type =
                        object : TypeToken<List<MemberCard>>() {}.type
                    // A malformed JSON string gives null instead of failing the refresh, and the
                    // cards in it are not inserted.
                    val cardsList =
                        runCatching {
                            gson.fromJson<List<MemberCard>>(
                                currentUserMemberCardsJson,
                                type
                            )
                        }.getOrNull()

                    if (cardsList != null) {
                        memberCardDao.insertAllCards(cardsList.map {
                            it.toCardModel()
                        })
                    }
                    // Cleared even when parsing failed, so the migration runs at most once for a
                    // stored string.
                    prefsRepository.setJsonMemberCards(null)
                }

                // Read again after the JSON was cleared, so this is a fresh snapshot of the
                // preferences.
                val currentModifyTime =
                    getCurrentPrefs().lastMemberCardModifiedTimeInSec

                // Uploads every row now in the database, including any just migrated, stamped with
                // the last stored modify time rather than the current time.
                val result = uploadMemberCards(
                    currentModifyTime,
                    memberCardDao.getAllCards().map { it.toMemberCard() }
                )
                // Rethrows a network exception inside runCatching so it reaches onFailure and
                // becomes SyncState.Error.
                result.getOrThrow()
            }.fold(
                onSuccess = { networkMemberCardUploadResult ->
                    when (networkMemberCardUploadResult) {
                        NetworkMemberCardUploadResult.FailedResult -> {
                            mutableEvents.emit(SyncState.Failed)
                        }

                        NetworkMemberCardUploadResult.UploadedResult -> {
                            mutableEvents.emit(SyncState.Uploaded)
                        }

                        is NetworkMemberCardUploadResult.LocalUpdateRequirement -> {
                            // Declared outside runCatching so onSuccess can report how many cards
                            // were written; for example, 5 server cards give Synced(5).
                            val cardList = mutableListOf<MemberCardEntity>()
                            runCatching {
                                cardList.addAll(
                                    networkMemberCardUploadResult
                                        .toLocalCards().map { memberCard ->
                                            memberCard.toCardModel()
                                        }
                                )
                                memberCardDao.replaceCards(cardList)
                            }.fold(
                                onSuccess = {
                                    mutableEvents.emit(SyncState.Synced(cardList.size))
                                },
                                onFailure = { e ->
                                    uploadMemberCards(ZonedDateTime.now().toEpochSecond(), emptyList())
                                    mutableEvents.emit(SyncState.Error(e))
                                }
                            )
                        }

                        // During a refresh, an idle result is reported as an error that carries
                        // the result's text.
                        NetworkMemberCardUploadResult.IdleResult -> {
                            mutableEvents.emit(
                                SyncState.Error(
                                    IllegalStateException(
                                        "uploadMemberCard result: $networkMemberCardUploadResult"
                                    )
                                )
                            )
                        }
                    }
                },
                onFailure = { e ->
                    mutableEvents.emit(SyncState.Error(e))
                }
            )
        }
    }

    override fun getMemberCards(): Flow<List<MemberCard>> {
        // Converts each list the DAO flow emits from entities into model cards.
        return memberCardDao.observeAllCards().map {
            it.map { it.toMemberCard() }
        }
    }

    override suspend fun clearMemberCards(): Result<Unit> {
        return withContext(dispatcher) {
            runCatching {
                memberCardDao.deleteAllCards()
                // Runs only if the delete succeeded; a failing delete leaves the modify time
                // unchanged and returns the failure.
                storeModifyTime(0L)
            }
        }
    }

    override suspend fun addMemberCard(memberCard: MemberCard): Result<UploadOutcome> {
        return withContext(dispatcher) {
            // Any exception from tryOf, including a rethrown upload failure, comes back as a
            // failed Result instead of propagating.
            runCatching {
                tryOf(memberCard) { card ->
                    memberCardDao.insertCard(card)
                }
            }
        }
    }

    override suspend fun removeMemberCard(memberCard: MemberCard): Result<UploadOutcome> {
        return withContext(dispatcher) {
            runCatching {
                tryOf(memberCard) { card ->
                    memberCardDao.deleteCard(card)
                }
            }
        }
    }

    /**
     * Applies a single local change and uploads the full resulting list. An uploaded list keeps
     * the change and FailedResult keeps it with its time; the other outcomes, and an exception
     * from the upload, put back the rows captured before the change.
     */
    private suspend fun tryOf(
        memberCard: MemberCard,
        operation: suspend (MemberCardEntity) -> Unit
    ): UploadOutcome {
        val memberCardEntity = memberCard.toCardModel()
        // Taken once, in epoch seconds, so the same value is uploaded and, on FailedResult,
        // stored.
        val modifyTime = ZonedDateTime.now().toEpochSecond()
        // Captured before the operation: with 3 stored cards and one added, 4 are uploaded, and
        // the 3 are what is put back when the upload is not taken.
        val currentCards = memberCardDao.getAllCards()
        operation(memberCardEntity)
        return uploadMemberCards(
            modifyTime,
            memberCardDao.getAllCards().map { it.toMemberCard() }
        )
            .mapCatching {
                when (it) {
                    NetworkMemberCardUploadResult.FailedResult -> {
                        // This is the only branch that stores the time, so the next refresh
                        // uploads with it.
                        storeModifyTime(modifyTime)
                        UploadOutcome.TimeStored
                    }

                    NetworkMemberCardUploadResult.IdleResult -> {
                        // Restores the rows captured before the operation, undoing the local
                        // change.
                        memberCardDao.replaceCards(currentCards)
                        UploadOutcome.Idle
                    }

                    is NetworkMemberCardUploadResult.LocalUpdateRequirement -> {
                        memberCardDao.replaceCards(currentCards)
                        UploadOutcome.Localized
                    }

                    // The change stays, and the modify time in preferences is not updated.
                    NetworkMemberCardUploadResult.UploadedResult -> UploadOutcome.Uploaded
                }
            }
            .onFailure {
                // Also runs when mapCatching caught an exception, such as a failing replaceCards,
                // so the restore is tried again before getOrThrow passes the error to the caller.
                memberCardDao.replaceCards(currentCards)
            }
            .getOrThrow()
    }

    /**
     * Reads the current preference snapshot synchronously without suspending.
     */
    private fun getCurrentPrefs(): PrefsData = prefsRepository.prefsFlow.value

    private fun getUserData(): UserData = userDataRepository.userData

    private fun storeModifyTime(time: Long) {
        prefsRepository.setLastMemberCardModifiedTimeInSec(time)
    }

    /**
     * Wraps the network call so that any thrown error becomes a failed Result, which lets each
     * caller choose to rethrow it or map it.
     */
    private suspend fun uploadMemberCards(
        modifyTime: Long,
        /**
         * List of member cards present on current device cached data
         */
        memberCards: List<MemberCard>,
    ): Result<NetworkMemberCardUploadResult> {
        return try {
            // User data is read separately for the token and the barcode, each time through
            // getUserData.
            val networkMemberCardUploadResult =
                networkDataSource.uploadMemberCards(
                    moneyToken = getUserData().moneyToken,
                    barcode = getUserData().barcode,
                    uuid = getCurrentPrefs().uuid.orEmpty(),
                    memberCards = memberCards,
                    modifyTimeInSec = modifyTime
                )
            Result.success(networkMemberCardUploadResult)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
