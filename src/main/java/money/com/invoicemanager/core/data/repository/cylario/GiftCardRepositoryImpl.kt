/*
 * Queues gift-card and mission behavior events locally, uploads them in batches, and fetches
 * reward-board, campaign, gift-card and mission data from the network API. Each fetched response
 * is mapped into app models. The record methods check login, barcode, user id and UUID, build a
 * log item, then merge it into the pending store under a shared mutex. refresh uploads a snapshot
 * of that store, removes what it sent and starts a one-minute cool-down after each successful
 * upload. Reward-board and campaign reads go through two in-memory Store caches that expire five
 * minutes after write, queried with the agent, OS, UUID and a key hashed by buildKey.
 */
package money.com.invoicemanager.core.data.repository.cylario

import cylario.CylaRioAction
import cylario.CylaRioBoard
import cylario.CylaRioExtraEntry
import cylario.CylaRioTitle
import cylario.GiftCardCampaignContext
import cylario.GiftCardWallet
import cylario.RewardBoardItem
import cylario.RewardItem
import daterange.rangeTo
import java.math.BigInteger
import java.security.MessageDigest
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import money.com.invoicemanager.core.data.model.cylario.GiftCard
import money.com.invoicemanager.core.data.model.cylario.GiftCardAction
import money.com.invoicemanager.core.data.model.cylario.GiftCardContent
import money.com.invoicemanager.core.data.model.cylario.GiftCardLocation
import money.com.invoicemanager.core.data.model.cylario.GiftCardMission
import money.com.invoicemanager.core.data.model.cylario.GiftCardMissionContent
import money.com.invoicemanager.core.data.model.cylario.InvoiceCampaign
import money.com.invoicemanager.core.data.model.cylario.createBehaviorLogItem
import money.com.invoicemanager.core.data.model.cylario.toBehaviorLogItem
import money.com.invoicemanager.core.data.repository.cylario.internal.GiftCardPendingEventStoreService
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.store.withFetcher
import money.com.invoicemanager.core.data.store.withMemoryCachePolicy
import money.com.invoicemanager.core.network.NetworkApi
import money.com.invoicemanager.core.network.model.NetworkBehaviorLogItem
import money.com.invoicemanager.core.network.model.NetworkGiftCardCampaignResponse
import money.com.invoicemanager.core.network.model.NetworkGiftCardListResponse
import money.com.invoicemanager.core.network.model.NetworkGiftCardMissionResponse
import money.com.invoicemanager.core.network.model.NetworkGiftCardRewardBoardResponse
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.MemoryPolicy
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.impl.extensions.fresh
import org.mobilenativefoundation.store.store5.impl.extensions.get
import rawvalue.ActionOrRawValue

/**
 * User data is read on demand through the computed properties at the bottom, so each call sees the
 * current token, user id and UUID rather than values captured at construction.
 */
class GiftCardRepositoryImpl(
    private val prefsRepository: PrefsRepository,
    private val userDataRepository: UserDataRepository,
    private val networkDataSource: NetworkApi,
    private val giftCardEventStoreService: GiftCardPendingEventStoreService<NetworkBehaviorLogItem>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : GiftCardRepository {

    /**
     * Caches campaign responses in memory per InvoiceCampaign query; getCampaigns reads through it
     * and never forces a fetch.
     */
    private val campaignStore: Store<RewardBoardItem.InvoiceCampaign, NetworkGiftCardCampaignResponse> =
        GiftCardInvoiceCampaignStore(userDataRepository, networkDataSource)

    /**
     * Reward-board cache; getRewardBoard chooses between a cached read and a forced fetch.
     */
    private val rewardBoardStore: Store<RewardBoardItem.RewardBoard, NetworkGiftCardRewardBoardResponse> =
        GiftCardCylaRioBoard(userDataRepository, networkDataSource)

    /**
     * Serializes every load-modify-rewrite of the pending event store, so concurrent record and
     * refresh calls do not overwrite each other's items.
     */
    private val mutex = Mutex()
    /**
     * Sent as the agent or source value in every request and mixed into buildKey.
     */
    private val source = "ebarcode"
    private val platform = "android"
    /**
     * Time of the last successful upload. Starting at the epoch means the first refresh is never
     * in cool-down. Only refresh writes it, inside the mutex.
     */
    private var lastBehaviorLogPostTime: ZonedDateTime = Instant.ofEpochMilli(0)
        .atZone(ZoneId.systemDefault())

    /**
     * Validation and item building run inside runCatching, so any failed check returns a failure
     * Result and nothing is queued. Only a built item reaches the mapCatching step that writes to
     * the store.
     */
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
        // The Int user id is rendered to text and parsed back; a value that does not parse fails
        // the call.
        val userId = userIdText.toIntOrNull() ?: throw IllegalArgumentException("Invalid UserId: $userIdText")
        // Read once into a local so the check and the log item use the same value, since the
        // property re-reads preferences on every access.
        val currentUuid = uuid
        require(currentUuid.isNotBlank()) { "Invalid UUID: $uuid" }

        giftCardMission.toBehaviorLogItem(
            barcode = barcode,
            action = behaviorAction,
            content = content,
            userId = userId,
            uuid = currentUuid
        )

    }.mapCatching { behaviorLogItem ->
        mutex.withLock {
            // Load, add and rewrite the whole list; because items pass through a set, an item
            // equal to one already pending is not added a second time.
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

        // Same checks as recordMissionAction; here the user id is passed to createBehaviorLogItem
        // as its index argument.
        val userId = userIdText.toIntOrNull()
            ?: throw IllegalArgumentException("Invalid UserId: $userIdText")
        val currentUuid = uuid
        require(currentUuid.isNotBlank()) { "Invalid UUID: $uuid" }

        giftCard.createBehaviorLogItem(
            barcode = barcode,
            action = behaviorAction,
            content = content,
            index = userId,
            uuid = currentUuid
        )
    }.mapCatching { behaviorLogItem ->
        mutex.withLock {
            val items = giftCardEventStoreService.loadFromStore().toMutableSet()
            items.add(behaviorLogItem)
            giftCardEventStoreService.removeAllAndSetStore(items.toList())
        }
    }

    /**
     * Returns the upload result. It fails without calling the network when the last successful
     * upload was less than a minute ago.
     */
    override suspend fun refresh(): Result<Unit> {
        // Snapshot taken outside the mutex; only these items are uploaded and later removed, so
        // events recorded during the upload stay pending.
        val pendingBehaviorLogItems = giftCardEventStoreService.loadFromStore()
        val pendingItemsResult = runCatching {
            // Example: last success at 10:00:00 and a call at 10:00:30 gives 10:01:00 > 10:00:30,
            // so the call fails with the cool-down error; a call at 10:01:00 or later proceeds.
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
                // Merging the snapshot back through a set keeps items recorded meanwhile and
                // restores any removed since the snapshot, without duplicating items still
                // present.
                mutex.withLock {
                    val items = giftCardEventStoreService.loadFromStore().toMutableSet()
                    items.addAll(pendingBehaviorLogItems)
                    giftCardEventStoreService.removeAllAndSetStore(items.toList())
                }
            }
        }
        // The timestamp changes only on success, so a failed or cooled-down call never extends the
        // cool-down.
        mutex.withLock {
            // success -> remove from pending items
            val items = giftCardEventStoreService.loadFromStore().toMutableSet()
            // Removes by equality only the uploaded snapshot; items added by record calls after
            // the snapshot remain for the next refresh.
            items.removeAll(pendingBehaviorLogItems.toSet())
            giftCardEventStoreService.removeAllAndSetStore(items.toList())

            // update timestamp
            lastBehaviorLogPostTime = ZonedDateTime.now()
        }
        return pendingItemsResult
    }

    /**
     * Runs on the injected dispatcher, IO by default. The try/catch turns validation, hashing,
     * network and mapping errors into a failure Result.
     */
    override suspend fun getRewardBoard(
        barcode: String,
        latLng: Pair<Double, Double>?,
        forceRefresh: Boolean,
    ): Result<CylaRioBoard> = withContext(dispatcher) {
        try {
            val localUuid = uuid
            if (localUuid.isBlank()) {
                throw IllegalArgumentException("Invalid UUID: $uuid")
            }
            val localKey = buildKey(localUuid, source)

            // latLng travels inside the key, and the fetcher uses it to pick the nearby or the
            // plain endpoint.
            val key = RewardBoardItem.RewardBoard(barcode, source, platform, localUuid, localKey, latLng)
            // fresh skips the memory cache, fetches and stores the result. get returns a response
            // written within the last five minutes if one is cached, otherwise it fetches.
            val networkRewardBoardItem = if (forceRefresh) {
                rewardBoardStore.fresh(key)
            } else {
                rewardBoardStore.get(key)
            }

            Result.success(toRewardBoardModel(networkRewardBoardItem))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Always reads through the campaign cache, so repeated calls with the same query within five
     * minutes reuse one response.
     */
    override suspend fun getCampaigns(
        barcode: String,
        period: String,
    ): Result<List<InvoiceCampaign>> = runCatching {
        val localUuid = uuid
        require(localUuid.isNotBlank()) { "Invalid UUID: $uuid" }
        val localKey = buildKey(localUuid, source)

        val query = RewardBoardItem.InvoiceCampaign(
            barcode = barcode,
            period = period,
            agent = source,
            os = platform,
            uuid = localUuid,
            mac = localKey
        )
        val responses = campaignStore.get(query)
        responses.toInvoiceCampaigns()
    }

    /**
     * Calls the network directly with no cache and no UUID check; each coupon becomes a GiftCard.
     */
    suspend fun getGiftCardList(barcode: String): Result<List<GiftCard>> = runCatching {
        val responses = networkDataSource.getGiftCardList(userToken, barcode, source)
        responses.coupons.map { res -> res.toGiftCard() }
    }

    /**
     * Uncached; needs a non-blank UUID to derive the mac value through buildKey.
     */
    suspend fun getGiftCardMission(barcode: String): Result<GiftCardMission> = runCatching {
        val localUuid = uuid
        require(localUuid.isNotBlank()) { "Invalid UUID: $uuid" }
        val localKey = buildKey(localUuid, source)

        val response = networkDataSource.getGiftCardMissions(
            moneyToken = userToken,
            agent = source,
            os = platform,
            barcode = barcode,
            uuid = localUuid,
            mac = localKey
        )

        response.toGiftCardMission()
    }

    /**
     * Same request as getGiftCardList, but keeps the wallet fields as well as the coupons.
     */
    suspend fun getGiftCardWallet(barcode: String): Result<GiftCardWallet> = runCatching {
        val responses = networkDataSource.getGiftCardList(userToken, barcode, source)
        responses.toGiftCardWallet()
    }

    companion object {
        /**
         * Derives the mac value sent with board, campaign and mission requests from the UUID and
         * agent through three MD5 hashes. The result is 32 lowercase hex characters, and the same
         * inputs always give the same key.
         */
        fun buildKey(uuid: String, agent: String): String {
            val startSaltIdx = 3
            // Takes the ten characters at indices 3 to 12 of the agent's hash; md5 always returns
            // 32 characters, so this substring always exists.
            val salt = md5(agent).substring(startSaltIdx, startSaltIdx + 10).padStart(8, 'm')
            // Takes indices 7 to 21 of the UUID's hash, fifteen characters.
            val decoyPartA8 = md5(uuid).substring(startIndex = 7, endIndex = 22).padEnd(8, 'm')
            // The uuid plus these 25 hash characters is left-padded with '0' to 57 characters; a
            // longer concatenation is left unchanged by padStart.
            val padded = (uuid + salt + decoyPartA8).padStart(57, '0')
            return md5(padded)
        }

        /**
         * Returns the MD5 digest of the string's UTF-8 bytes as lowercase hex.
         */
        fun md5(str: String): String {
            val md = MessageDigest.getInstance("MD5")
            // Signum 1 reads the digest as a positive number, and toString(16) drops leading
            // zeros, so padStart restores them: a digest starting with byte 0x0a prints as 31
            // characters and gets one '0' in front.
            return BigInteger(1, md.digest(str.toByteArray()))
                .toString(16)
                .padStart(32, '0')
        }
    }

    /**
     * A blank token is what isLoggedIn treats as logged out.
     */
    private val userToken: String
        get() = userDataRepository.userData.moneyToken


    private val userIdText: String
        get() = userDataRepository.userData.userId.toString()

    /**
     * A missing UUID in preferences becomes an empty string, which every caller rejects as blank.
     */
    private val uuid: String
        get() = prefsRepository.prefsFlow.value.uuid.orEmpty()

    private val isLoggedIn: Boolean
        get() = userDataRepository.userData.moneyToken.isNotBlank()
}

/**
 * Builds the reward-board Store. Its fetcher chooses the endpoint by whether the key has
 * coordinates, and a memory cache wraps it.
 */
private fun GiftCardCylaRioBoard(
    userDataRepository: UserDataRepository,
    networkDataSource: NetworkApi,
): Store<RewardBoardItem.RewardBoard, NetworkGiftCardRewardBoardResponse> {

    val storeBuilder = StoreBuilder.withFetcher(
        Fetcher.of { rewardBoard: RewardBoardItem.RewardBoard ->
            // Coordinates, when present, select the location-aware endpoint.
            if (rewardBoard.latLng != null) {
                // first is passed as lat and second as lng.
                val latLng = rewardBoard.latLng
                with(networkDataSource) {
                    getNearbyGiftCardRewardBoard(
                        moneyToken = userDataRepository.userData.moneyToken,
                        agent = rewardBoard.agent,
                        os = rewardBoard.os,
                        barcode = rewardBoard.barcode,
                        uuid = rewardBoard.uuid,
                        mac = rewardBoard.mac,
                        lat = latLng.first,
                        lng = latLng.second,
                    )
                }
            } else {
                with(networkDataSource) {
                    getGiftCardRewardBoard(
                        moneyToken = userDataRepository.userData.moneyToken,
                        agent = rewardBoard.agent,
                        os = rewardBoard.os,
                        barcode = rewardBoard.barcode,
                        uuid = rewardBoard.uuid,
                        mac = rewardBoard.mac,
                    )
                }
            }
        },
    )

    // Entries expire five minutes after being written, matching the campaign cache.
    return storeBuilder.withMemoryCachePolicy {
        setExpireAfterWrite(5.toDuration(DurationUnit.MINUTES))
    }.build()
}

/**
 * Campaign Store: one network call per query, which includes the invoice period, cached the same
 * way as the reward board but with the MemoryPolicy built directly.
 */
private fun GiftCardInvoiceCampaignStore(
    userDataRepository: UserDataRepository,
    networkDataSource: NetworkApi,
): Store<RewardBoardItem.InvoiceCampaign, NetworkGiftCardCampaignResponse> {

    val cachePolicy: MemoryPolicy<RewardBoardItem.InvoiceCampaign, NetworkGiftCardCampaignResponse> =
        MemoryPolicy.builder<RewardBoardItem.InvoiceCampaign, NetworkGiftCardCampaignResponse>()
            .setExpireAfterWrite(5.toDuration(DurationUnit.MINUTES))
            .build()

    val storeBuilder = StoreBuilder.withFetcher(
        Fetcher.of { invoiceCampaign: RewardBoardItem.InvoiceCampaign ->
            with(networkDataSource) {
                getGiftCardCampaign(
                    moneyToken = userDataRepository.userData.moneyToken,
                    agent = invoiceCampaign.agent,
                    os = invoiceCampaign.os,
                    invPeriod = invoiceCampaign.period,
                    barcode = invoiceCampaign.barcode,
                    uuid = invoiceCampaign.uuid,
                    mac = invoiceCampaign.mac,
                )
            }
        },
    )

    return storeBuilder.cachePolicy(cachePolicy).build()
}

/**
 * Flattens the reward-board response into the board model with title texts, the main entry action
 * and the mapped entries.
 */
private fun toRewardBoardModel(response: NetworkGiftCardRewardBoardResponse): CylaRioBoard {
    // Only the first in-progress entry is kept, and an empty list gives null; every entry is still
    // mapped before firstOrNull.
    val inProgress = response.inProgressList.map {
        it.toInProgressEntry()
    }.firstOrNull()

    val pendingList = response.pendingList.map {
        it.toPendingEntry()
    }

    // Likewise only the first extra entry is kept, or null when there is none.
    val extraEntries = response.extraEntries.map {
        it.toExtraEntry()
    }.firstOrNull()

    // Missing dialog texts become empty strings, so the title model holds no nulls.
    val title = response.dialogBlockContexts.run {
        CylaRioTitle(
            inProgressTitle = inProgressTitle.orEmpty(),
            pendingTitle = pendingTitle.orEmpty(),
            beeTitle = beeTitle.orEmpty(),
            beeContext = beeContext.orEmpty(),
            targetLink = targetLink.orEmpty(),
        )
    }

    return CylaRioBoard(
        isNewUser = response.isNewUser,
        inProgressItem = inProgress,
        pendingList = pendingList,
        mainEntryUrl = CylaRioAction(response.mainEntry),
        extraEntry = extraEntries,
        titleProperty = title,
    )
}

internal fun NetworkGiftCardRewardBoardResponse.ExtraEntry.toExtraEntry(): CylaRioExtraEntry {
    // Looks up the enum constant whose rawValue equals the response string. An unknown server
    // value is kept as Raw instead of failing the mapping; location below follows the same rule.
    val action = GiftCardAction.values().find { it.rawValue == action }.let {
        if (it != null) {
            ActionOrRawValue.Matched(it)
        } else {
            ActionOrRawValue.Raw(action)
        }
    }

    val location = GiftCardLocation.values().find { it.rawValue == location }.let {
        if (it != null) {
            ActionOrRawValue.Matched(it)
        } else {
            ActionOrRawValue.Raw(location)
        }
    }

    return CylaRioExtraEntry(
        action = action,
        contentId = contentId,
        link = link,
        location = location,
    )
}

/**
 * Start and end are epoch seconds, turned into a range in the device's zone.
 */
internal fun NetworkGiftCardRewardBoardResponse.Pending.toPendingEntry(): RewardItem.Pending {
    return RewardItem.Pending(
        campaignId = campaignId,
        status = status,
        imgUrl = imgUrl,
        parentNickName = parentNickname,
        campaignTitle = campaignTitle,
        campaignSubTitle = campaignSubtitle,
        itemLinkUrl = webviewLink,
        campaignDuration = startAt.toZonedDateTime()..endAt.toZonedDateTime(),
    )
}

/**
 * Same time conversion as the pending entry, plus the total and remaining reward quota.
 */
internal fun NetworkGiftCardRewardBoardResponse.InProgress.toInProgressEntry(): RewardItem.InProgress {
    return RewardItem.InProgress(
        campaignId = campaignId,
        status = status,
        imgUrl = imgUrl,
        parentNickName = parentNickname,
        campaignSubTitle = campaignSubtitle,
        itemLinkUrl = webviewLink,
        campaignDuration = startAt.toZonedDateTime()..endAt.toZonedDateTime(),
        quota = rewardQuota,
        quotaRemained = remainingRewardQuota,
    )
}

/**
 * Reads the Int as seconds since the epoch. For example, 60 gives one minute past the epoch in the
 * given zone, which defaults to the device's.
 */
internal fun Int.toZonedDateTime(
    zoneId: ZoneId = ZoneId.systemDefault(),
): ZonedDateTime {
    return Instant.ofEpochSecond(this.toLong()).atZone(zoneId)
}

private fun NetworkGiftCardCampaignResponse.toInvoiceCampaigns(): List<InvoiceCampaign> {
    return campaignList.map {
        it.toInvoiceCampaign()
    }
}

internal fun NetworkGiftCardListResponse.Coupon.CampaignContext.Content.toGiftCardContent(): GiftCardContent {
    return GiftCardContent(
        action = action,
        bannerUrl = bannerUrl,
        contentId = contentId,
        link = link,
        type = type,
        displaySecond = displaySecond,
    )
}

/**
 * Converts start and end the same way as Int.toZonedDateTime, written out inline.
 */
internal fun NetworkGiftCardCampaignResponse.Campaign.toInvoiceCampaign(): InvoiceCampaign {
    return InvoiceCampaign(
        id = id,
        parentNickName = parentNickname,
        start = Instant.ofEpochSecond(startAt.toLong()).atZone(ZoneId.systemDefault()),
        endInclusive = Instant.ofEpochSecond(endAt.toLong()).atZone(ZoneId.systemDefault()),
        link = webviewLink,
    )
}

/**
 * Positional arguments; their order must match GiftCard's constructor.
 */
private fun NetworkGiftCardListResponse.Coupon.toGiftCard(): GiftCard {
    return GiftCard(
        campaignContext.toGiftCardCampaignContext(),
        invNum,
        location,
        position,
        weight,
    )
}

internal fun NetworkGiftCardListResponse.Coupon.CampaignContext.toGiftCardCampaignContext(): GiftCardCampaignContext {
    return GiftCardCampaignContext(
        campaign,
        campaignId,
        content.map {
            it.toGiftCardContent()
        },
    )
}

/**
 * is_active equal to 1 means active; every other value, including 0, maps to false.
 */
private fun NetworkGiftCardListResponse.toGiftCardWallet(): GiftCardWallet {
    return GiftCardWallet(
        wallet.is_active == 1,
        wallet.link,
        coupons.map {
            it.toGiftCard()
        },
    )
}

/**
 * Same is_active rule as the wallet; each content entry is mapped in order.
 */
private fun NetworkGiftCardMissionResponse.toGiftCardMission(): GiftCardMission {
    return GiftCardMission(
        is_active == 1,
        contents.map {
            it.toGiftCardMissionContent()
        },
    )
}

/**
 * Positional mapping; the argument order must follow GiftCardMissionContent's constructor
 * parameters.
 */
internal fun NetworkGiftCardMissionResponse.Content.toGiftCardMissionContent(): GiftCardMissionContent {
    return GiftCardMissionContent(
        action,
        location,
        position,
        weight,
        bannerUrl,
        contentId,
        link,
        type,
        displaySecond,
    )
}
