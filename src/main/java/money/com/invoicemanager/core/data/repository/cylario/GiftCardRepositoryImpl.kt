package money.com.invoicemanager.core.data.repository.cylario

import giftcard.GiftCardStoreKey.InvoiceCampaign2
import giftcard.GiftCardStoreKey.RewardBoard
import cylario.GiftCardWallet
import cylario.CylaRioBoard
import java.math.BigInteger
import java.security.MessageDigest
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.y0_2
import money.com.invoicemanager.core.data.model.cylario.GiftCard
import money.com.invoicemanager.core.data.model.cylario.GiftCardContent
import money.com.invoicemanager.core.data.model.cylario.GiftCardMission
import money.com.invoicemanager.core.data.model.cylario.GiftCardMissionContent
import money.com.invoicemanager.core.data.model.cylario.InvoiceCampaign
import money.com.invoicemanager.core.data.model.cylario.createBehaviorLogItem
import money.com.invoicemanager.core.data.model.cylario.toBehaviorLogItem
import money.com.invoicemanager.core.data.repository.cylario.internal.PendingEventStore
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.network.NetworkApi
import money.com.invoicemanager.core.network.model.NetworkBehaviorLogItem
import money.com.invoicemanager.core.network.model.NetworkGiftCardCampaignResponse
import money.com.invoicemanager.core.network.model.NetworkGiftCardRewardBoardResponse
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.impl.extensions.fresh
import org.mobilenativefoundation.store.store5.impl.extensions.get

class GiftCardRepositoryImpl(
    private val prefsRepository: PrefsRepository,
    private val userDataRepository: UserDataRepository,
    private val networkDataSource: NetworkApi,
    private val giftCardEventStoreService: PendingEventStore<NetworkBehaviorLogItem>,
    private val dispatcher: CoroutineDispatcher = y0_2.a(),
) : GiftCardRepository {

    private val campaignStore: Store<InvoiceCampaign2, NetworkGiftCardCampaignResponse> =
        getInvoiceCampaignStore(userDataRepository, networkDataSource)

    private val rewardBoardStore: Store<RewardBoard, NetworkGiftCardRewardBoardResponse> =
        getCylaRioBoardStore(userDataRepository, networkDataSource)

    private val mutex = Mutex()
    private val source = "ebarcode"
    private val platform = "android"
    /**
     * Starts at the epoch so the first refresh is never in cool down; it changes only after a
     * successful upload.
     */
    private var lastBehaviorLogPostTime: ZonedDateTime = Instant.ofEpochMilli(0)
        .atZone(ZoneId.systemDefault())

    override suspend fun recordMissionAction(
        barcode: String,
        giftCardMission: GiftCardMission,
        content: GiftCardMissionContent,
        behaviorAction: GiftCardMission.BehaviorAction,
    ): Result<Unit> = runCatching {
        if (!isLoggedIn) {
            throw IllegalArgumentException("User not logged-in")
        }
        require(barcode.isNotBlank()) {
            "Invalid barcode (empty)."
        }
        // userId must parse as an Int; non-numeric or out-of-range ids fail here before anything
        // is stored.
        val userId = userIdText.toIntOrNull() ?: throw IllegalArgumentException("Invalid UserId: $userIdText")
        val currentUuid = uuid
        require(currentUuid.isNotBlank()) { "Invalid UUID: $uuid" }

        giftCardMission.toBehaviorLogItem(
            barcode = barcode,
            behavior = behaviorAction,
            content = content,
            userId = userId,
            uuid = currentUuid
        )

    }.mapCatching { behaviorLogItem ->
        mutex.withLock {
            // The load, add and rewrite run under the same mutex as refresh, so concurrent writers
            // cannot overwrite each other's items; an item equal to one already pending is stored
            // once.
            val items = giftCardEventStoreService.loadFromStore().toMutableSet()
            items.add(behaviorLogItem)
            giftCardEventStoreService.removeAllAndSetStore(items.toList())
        }
    }

    override suspend fun recordGiftCardAction(
        barcode: String,
        giftCard: GiftCard,
        content: GiftCardContent,
        behaviorAction: GiftCard.BehaviorAction,
    ): Result<Unit> = runCatching {
        if (!isLoggedIn) {
            throw IllegalArgumentException("User not logged-in")
        }
        require(barcode.isNotBlank()) {
            "Invalid barcode (empty)."
        }

        val userId = userIdText.toIntOrNull()
            ?: throw IllegalArgumentException("Invalid UserId: $userIdText")
        val currentUuid = uuid
        require(currentUuid.isNotBlank()) { "Invalid UUID: $uuid" }

        createBehaviorLogItem(
            giftCard = giftCard,
            barcode = barcode,
            behavior = behaviorAction,
            content = content,
            userId = userId,
            uuid = currentUuid
        )
    }.mapCatching { behaviorLogItem ->
        mutex.withLock {
            val items = giftCardEventStoreService.loadFromStore().toMutableSet()
            items.add(behaviorLogItem)
            giftCardEventStoreService.removeAllAndSetStore(items.toList())
        }
    }

    override suspend fun refresh(): Result<Unit> {
        // This snapshot is read outside the lock, so items recorded during the upload are not part
        // of it and stay pending after a success.
        val pendingBehaviorLogItems = giftCardEventStoreService.loadFromStore()
        val pendingItemsResult = runCatching {
            // Uploads are throttled to one per minute after the last success; a call inside that
            // window returns this exception as a failure and keeps the snapshot pending.
            if (lastBehaviorLogPostTime.plusMinutes(1) > ZonedDateTime.now()) {
                throw IllegalStateException("postBehaviorLogs is in cool down.")
            }

            networkDataSource.uploadBehaviorLogs(
                userToken, pendingBehaviorLogItems.toTypedArray(), source
            )
        }
        if (pendingItemsResult.isFailure) {
            // failure -> append back to pending items for next try
            return pendingItemsResult.also {
                // Merging into a set re-adds the snapshot without duplicating items that are still
                // stored.
                mutex.withLock {
                    val items = giftCardEventStoreService.loadFromStore().toMutableSet()
                    items.addAll(pendingBehaviorLogItems)
                    giftCardEventStoreService.removeAllAndSetStore(items.toList())
                }
            }
        }
        mutex.withLock {
            // success -> remove from pending items
            val items = giftCardEventStoreService.loadFromStore().toMutableSet()
            // Only the uploaded snapshot is removed, so events added meanwhile are kept for the
            // next refresh.
            items.removeAll(pendingBehaviorLogItems.toSet())
            giftCardEventStoreService.removeAllAndSetStore(items.toList())

            // update timestamp
            lastBehaviorLogPostTime = ZonedDateTime.now()
        }
        return pendingItemsResult
    }

    override suspend fun getRewardBoard(
        barcode: String,
        latLng: Pair<Double, Double>,
        forceRefresh: Boolean,
    ): Result<CylaRioBoard> = withContext(dispatcher) {
        try {
            val localUuid = uuid
            // The request key is derived from the UUID, so a blank UUID is rejected before
            // building it.
            if (localUuid.isBlank()) {
                throw IllegalArgumentException("Invalid UUID: $uuid")
            }
            val localKey = buildKey(localUuid, source)

            val key = RewardBoard(barcode, source, platform, localUuid, localKey, latLng)
            // forceRefresh bypasses the store's cached value and always fetches; otherwise a
            // cached board may be returned.
            val networkRewardBoardItem = if (forceRefresh) {
                rewardBoardStore.fresh(key)
            } else {
                rewardBoardStore.get(key)
            }

            // Errors from the store or model mapping come back as a failure instead of being
            // thrown.
            Result.success(toRewardBoardModel(networkRewardBoardItem))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun getCampaigns(
        barcode: String,
        period: String,
    ): Result<List<InvoiceCampaign>> = runCatching {
        val localUuid = uuid
        require(localUuid.isNotBlank()) { "Invalid UUID: $uuid" }
        val localKey = buildKey(localUuid, source)

        val query = InvoiceCampaign2(
            barcode = barcode,
            period = period,
            source = source,
            platform = platform,
            uuid = localUuid,
            key = localKey
        )
        val responses = campaignStore.get(query)
        toCampaignList(responses)
    }

    suspend fun getGiftCardList(barcode: String): Result<List<GiftCard>> = runCatching {
        val responses = networkDataSource.getGiftCardList(userToken, barcode, source)
        responses.coupons.map { res -> res.couponToGiftCard() }
    }

    suspend fun getGiftCardMission(barcode: String): Result<GiftCardMission> = runCatching {
        val localUuid = uuid
        require(localUuid.isNotBlank()) { "Invalid UUID: $uuid" }
        val localKey = buildKey(localUuid, source)

        val response = networkDataSource.getGiftCardMissions(
            token = userToken,
            source = source,
            platform = platform,
            barcode = barcode,
            uuid = localUuid,
            key = localKey
        )

        toGiftCardMissionModel(response)
    }

    suspend fun getGiftCardWallet(barcode: String): Result<GiftCardWallet> = runCatching {
        val responses = networkDataSource.getGiftCardList(userToken, barcode, source)
        responses.toGiftCardWalletModel()
    }

    companion object {
        fun buildKey(uuid: String, agent: String): String {
            val startSaltIdx = 3
            val salt = md5(agent).substring(startSaltIdx, startSaltIdx + 10).padStart(8, 'm')
            val decoyPartA8 = md5(uuid).substring(startIndex = 7, endIndex = 22).padEnd(8, 'm')
            // Each MD5 hex string is 32 chars, so the salt takes 10 chars (3 until 13) and the
            // next part takes 15 chars (7 until 22); a 36-char UUID plus these 25 chars gives 61,
            // so the zero padding to 57 applies only to UUIDs shorter than 32 chars.
            val padded = (uuid + salt + decoyPartA8).padStart(57, '0')
            return md5(padded)
        }

        fun md5(str: String): String {
            val md = MessageDigest.getInstance("MD5")
            // Signum 1 keeps the digest positive; toString(16) drops leading zero digits, and
            // padStart puts them back so the result is always 32 hex chars.
            return BigInteger(1, md.digest(str.toByteArray()))
                .toString(16)
                .padStart(32, '0')
        }
    }

    private val userToken: String
        get() = userDataRepository.userData.token


    private val userIdText: String
        get() = userDataRepository.userData.userId.toString()

    private val uuid: String
        get() = prefsRepository.prefsData.value.uuid.orEmpty()

    /**
     * Logged-in means only that the stored token is not blank.
     */
    private val isLoggedIn: Boolean
        get() = userDataRepository.userData.token.isNotBlank()
}
