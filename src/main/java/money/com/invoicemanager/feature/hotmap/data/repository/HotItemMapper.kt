/*
 * Converts hot-map API response models into domain objects. toHotTopicSource handles a topic
 * response: it builds the headlines, the store types and a map from each headline to its items,
 * and it calls toHotItem for each QueryMapRsp. toHotSellerInfo builds a shop whose top items come
 * from toTopNItem and whose campaigns come from toRewardCampaign. A null distance becomes 0.0 and
 * a null list becomes an empty list, so the domain side gets non-null values.
 */
package money.com.invoicemanager.feature.hotmap.data.repository

import money.com.invoicemanager.feature.hotmap.data.datasource.api.model.GcmDataRsp
import money.com.invoicemanager.feature.hotmap.data.datasource.api.model.ProductBanRsp
import money.com.invoicemanager.feature.hotmap.data.datasource.api.model.ProductTopicGpsRsp
import money.com.invoicemanager.feature.hotmap.data.datasource.api.model.QueryMapRsp
import money.com.invoicemanager.feature.hotmap.data.datasource.api.model.TopNRsp
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.HotShop
import money.com.invoicemanager.feature.hotmap.domain.SimpleShopItem
import money.com.invoicemanager.feature.hotmap.domain.model.HotItemTag
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapHeadLine
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicHeadlineContext
import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicSource
import money.com.invoicemanager.feature.hotmap.domain.model.CylaRio
import money.com.invoicemanager.feature.hotmap.domain.model.CylaRioState
import money.com.invoicemanager.feature.hotmap.domain.model.StoreType

/**
 * headline is used only for the tag; toHotTopicSource calls this without one, so tags built on
 * that path carry a null headline.
 */
internal fun QueryMapRsp.toHotItem(headline: String? = null): HotItem {
    // The relative parentIcon path is prefixed with a fixed host; a null path gives an empty
    // string, because HotItem.iconUrl is non-null.
    val iconUrl =
        if (parentIcon != null) "https://www.hotmap-host.example$parentIcon"
        else ""
    // A tag is made only when storeType and eatTimePeriod are both present; if either is null,
    // there is no tag.
    val tag =
        if (storeType != null && eatTimePeriod != null) HotItemTag(headline, storeType, eatTimePeriod)
        else null
    // sellerAddress is always null from this mapping, and a null hasCylaRio becomes false.
    return HotItem(
        name = prodName,
        iconUrl = iconUrl,
        sellerParentNickname = parentNickname,
        sellerNickname = nickname,
        sellerName = sellerName,
        sellerAddress = null,
        sellerBan = sellerBan,
        sellCount = popularity,
        price = price,
        distanceInMeter = distance ?: 0.0,
        longitude = lng,
        latitude = lat,
        hasCylaRio = hasCylaRio ?: false,
        tag = tag
    )
}

/**
 * A null gcmData gives no campaigns, and mapNotNull drops campaigns whose status has no matching
 * state.
 */
internal fun ProductBanRsp.toHotSellerInfo(): HotShop {
    return HotShop(
        sellerName = sellerName,
        parentNickname = parentNickname,
        nickname = nickname,
        sellerBan = sellerBan,
        address = address,
        distanceInMeter = distance ?: 0.0,
        longitude = lng,
        latitude = lat,
        hotShopItems = topN.map { it.toTopNItem() },
        invoiceRewards = gcmData?.mapNotNull { it.toRewardCampaign() } ?: emptyList()
    )
}

internal fun TopNRsp.toTopNItem(): SimpleShopItem {
    return SimpleShopItem(
        name = prodName,
        price = price
    )
}

/**
 * The return null inside the when leaves the whole function before CylaRio is built. Matching is
 * exact and case-sensitive, so "Redeemed" also yields null.
 */
internal fun GcmDataRsp.toRewardCampaign(): CylaRio? {
    return CylaRio(
        campaignId = campaignId,
        itemName = campaignName,
        rewardName = campaignListSubTitle,
        state = when(campaignStatus) {
            "redeemed" -> CylaRioState.AlreadyRedeemed
            "in_progress" -> CylaRioState.ActionBarcode
            "pending" -> CylaRioState.CanParticipate
            "complete" -> CylaRioState.CanRedeem
            "no_quota" -> CylaRioState.Full
            // expired and unknown campaigns are dropped
            else -> return null
        },
        actionUrl = webviewLink
    )
}

internal fun ProductTopicGpsRsp.toHotTopicSource(): HotTopicSource {
    // The search, replace and append values are passed to the context unchanged.
    val headlineContext = contextReplaceMapping.let {
        HotTopicHeadlineContext(
            replacingStrings = it.search,
            replacementStrings = it.replace,
            appendingText = it.append
        )
    }
    // If two raw keys convert to equal HotMapHeadLine values, mapKeys keeps only the last entry
    // and its items.
    return HotTopicSource(
        headLines = intervalHeadline?.map { it.toHotMapHeadLine() } ?: emptyList(),
        allStoreTypes = storeTypeList?.map { it.toStoreType() } ?: emptyList(),
        itemsByHeadLines = queryMapByHeadline.mapKeys { it.key.toHotMapHeadLine() }.mapValues { entry -> entry.value.map { it.toHotItem() } },
        topicHeadlineContext = headlineContext
    )
}

private fun ProductTopicGpsRsp.IntervalHeadLine.toHotMapHeadLine(): HotMapHeadLine =
    HotMapHeadLine(context, icon)

/**
 * The icon's on and off variants become the third and fourth StoreType arguments, in that order.
 */
internal fun ProductTopicGpsRsp.StoreType.toStoreType(): StoreType {
    return StoreType(type, displayName, icon.on, icon.off)
}
