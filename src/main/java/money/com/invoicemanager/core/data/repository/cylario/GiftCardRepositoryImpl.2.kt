package money.com.invoicemanager.core.data.repository.cylario

import cylario.GiftCardCampaignContext
import cylario.GiftCardWallet
import cylario.CylaRioAction
import cylario.CylaRioBoard
import cylario.CylaRioExtraEntry
import cylario.CylaRioTitle
import cylario.RewardBoardItem
import cylario.RewardItem
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import money.com.invoicemanager.core.data.model.cylario.GiftCard
import money.com.invoicemanager.core.data.model.cylario.GiftCardAction
import money.com.invoicemanager.core.data.model.cylario.GiftCardContent
import money.com.invoicemanager.core.data.model.cylario.GiftCardLocation
import money.com.invoicemanager.core.data.model.cylario.GiftCardMission
import money.com.invoicemanager.core.data.model.cylario.GiftCardMissionContent
import money.com.invoicemanager.core.data.model.cylario.InvoiceCampaign
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.store.withFetcher
import money.com.invoicemanager.core.data.store.withMemoryCachePolicy
import money.com.invoicemanager.core.network.NetworkApi
import money.com.invoicemanager.core.network.model.NetworkGiftCardCampaignResponse
import money.com.invoicemanager.core.network.model.NetworkGiftCardListResponse
import money.com.invoicemanager.core.network.model.NetworkGiftCardMissionResponse
import money.com.invoicemanager.core.network.model.NetworkGiftCardRewardBoardResponse
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.MemoryPolicy
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import rawvalue.ActionOrRawValue

private fun GiftCardCylaRioBoard(
    userDataRepository: UserDataRepository,
    networkDataSource: NetworkApi,
): Store<RewardBoardItem.RewardBoard, NetworkGiftCardRewardBoardResponse> {

    // The token is read once when the store is built, and every later fetch reuses it. If the
    // user's token changes, a new store is needed to pick it up.
    val moneyToken = userDataRepository.user.moneyToken

    val storeBuilder = StoreBuilder.withFetcher(
        Fetcher.of { rewardBoard: RewardBoardItem.RewardBoard ->
            // Coordinates, when present, select the location-aware endpoint.
            if (rewardBoard.latLng != null) {
                // first is sent as the latitude and second as the longitude.
                val latLng = rewardBoard.latLng
                with(networkDataSource) {
                    getNearbyGiftCardRewardBoard(
                        userToken = moneyToken,
                        agentVersion = rewardBoard.agent,
                        osVersion = rewardBoard.os,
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
                        userToken = moneyToken,
                        agentVersion = rewardBoard.agent,
                        osVersion = rewardBoard.os,
                        barcode = rewardBoard.barcode,
                        uuid = rewardBoard.uuid,
                        mac = rewardBoard.mac,
                    )
                }
            }
        },
    )

    // Each key's response stays in memory for five minutes after it is written. Requests for that
    // key within the window are served without a network call.
    return storeBuilder.withMemoryCachePolicy {
        setExpireAfterWrite(5.toDuration(DurationUnit.MINUTES))
    }.build()
}

private fun GiftCardInvoiceCampaignStore(
    userDataRepository: UserDataRepository,
    networkDataSource: NetworkApi,
): Store<RewardBoardItem.InvoiceCampaign2, NetworkGiftCardCampaignResponse> {

    // This is the same five-minute expiry as the reward board, built here as an explicit policy
    // instead of through the helper.
    val cachePolicy: MemoryPolicy<RewardBoardItem.InvoiceCampaign2, NetworkGiftCardCampaignResponse> =
        MemoryPolicy.builder<RewardBoardItem.InvoiceCampaign2, NetworkGiftCardCampaignResponse>()
            .setExpireAfterWrite(5.toDuration(DurationUnit.MINUTES))
            .build()

    val moneyToken = userDataRepository.user.moneyToken

    val storeBuilder = StoreBuilder.withFetcher(
        Fetcher.of { invoiceCampaign: RewardBoardItem.InvoiceCampaign2 ->
            with(networkDataSource) {
                getGiftCardCampaign(
                    userToken = moneyToken,
                    agentVersion = invoiceCampaign.agent,
                    osVersion = invoiceCampaign.os,
                    period = invoiceCampaign.period,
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
 * Only the first in-progress campaign is kept. It is null when the server sends none.
 */
private fun toRewardBoardModel(response: NetworkGiftCardRewardBoardResponse): CylaRioBoard {
    val inProgress = response.inProgressList.map {
        it.toInProgressEntry()
    }.firstOrNull()

    val pendingList = response.pendingList.map {
        it.toPendingEntry()
    }

    // Only the first extra entry is used. It is null when the list is empty.
    val extraEntries = response.extraEntries.map {
        it.toExtraEntry()
    }.firstOrNull()

    // Missing title fields become empty strings, so the title itself is never null.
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
        isNew = response.isNewUser,
        inProgressItem = inProgress,
        pendingList = pendingList,
        mainEntry = CylaRioAction(response.mainEntry),
        extraEntry = extraEntries,
        dialogTitle = title,
    )
}

internal fun NetworkGiftCardRewardBoardResponse.ExtraEntry.toExtraEntry(): CylaRioExtraEntry {
    // Inside these lambdas, action and location refer to the entry's own fields, not the locals
    // being declared. An unmatched value is kept as Unknown with its raw string instead of being
    // dropped.
    val action = GiftCardAction.values().find { it.rawValue == action }.let {
        if (it != null) {
            ActionOrRawValue.Known(it)
        } else {
            ActionOrRawValue.Unknown(action)
        }
    }

    // Locations are resolved the same way as actions, with unknown raw values kept.
    val location = GiftCardLocation.values().find { it.rawValue == location }.let {
        if (it != null) {
            ActionOrRawValue.Known(it)
        } else {
            ActionOrRawValue.Unknown(location)
        }
    }

    return CylaRioExtraEntry(
        action = action,
        targetId = contentId,
        link = link,
        location = location,
    )
}

internal fun NetworkGiftCardRewardBoardResponse.Pending.toPendingEntry(): RewardItem.Pending {
    return RewardItem.Pending(
        campaignId = campaignId,
        status = status,
        imgUrl = imgUrl,
        parentNickname = parentNickname,
        campaignTitle = campaignTitle,
        campaignSubtitle = campaignSubtitle,
        webviewLink = webviewLink,
        dateRange = startAt.toZonedDateTime()..endAt.toZonedDateTime(),
    )
}

internal fun NetworkGiftCardRewardBoardResponse.InProgress.toInProgressEntry(): RewardItem.InProgress {
    return RewardItem.InProgress(
        campaignId = campaignId,
        status = status,
        imgUrl = imgUrl,
        parentNickname = parentNickname,
        campaignSubtitle = campaignSubtitle,
        webviewLink = webviewLink,
        dateRange = startAt.toZonedDateTime()..endAt.toZonedDateTime(),
        rewardQuota = rewardQuota,
        remainingRewardQuota = remainingRewardQuota,
    )
}

/**
 * The receiver counts seconds, not milliseconds, since the epoch. For example, 60 becomes one
 * minute past the epoch, shown in the system zone. Passing milliseconds would give a time far in
 * the future.
 */
internal fun Long.toZonedDateTime(
    zoneId: ZoneId = ZoneId.systemDefault(),
): ZonedDateTime {
    return Instant.ofEpochSecond(this).atZone(zoneId)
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
 * This is the same seconds-to-local-time conversion as toZonedDateTime, written inline.
 */
internal fun NetworkGiftCardCampaignResponse.Campaign.toInvoiceCampaign(): InvoiceCampaign {
    return InvoiceCampaign(
        id = id,
        parentNickname = parentNickname,
        startTime = Instant.ofEpochSecond(startAt).atZone(ZoneId.systemDefault()),
        endTime = Instant.ofEpochSecond(endAt).atZone(ZoneId.systemDefault()),
        webviewLink = webviewLink,
    )
}

/**
 * The arguments are positional, so their order must follow the GiftCard constructor.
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
 * The wallet is active only when the flag is exactly 1. Zero, 2 or any other value counts as
 * inactive.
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
 * As with the wallet, only an is_active value of exactly 1 marks the mission active.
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
 * The arguments are positional. Swapping two fields of the same type here would still compile, but
 * it would mix up the values.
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
