/*
 * Bundles one callback for each user action on a barcode screen, including the app bar, barcode
 * image and style, tree, ads, hot items, gift cards and missions, the task banner and the CylaRio
 * reward board, so that a screen can receive all its events through a single value. Being a data
 * class, it gets copy(), so a caller can replace a few handlers and keep the rest.
 */
package money.com.invoicemanager.base.presentation

import cylario.GiftCardWallet
import cylario.CylaRioAction
import cylario.CylaRioBoard
import cylario.RewardItem
import money.com.invoicemanager.base.domain.AdContent
import money.com.invoicemanager.core.data.model.cylario.GiftCard
import money.com.invoicemanager.core.data.model.cylario.GiftCardContent
import money.com.invoicemanager.core.data.model.cylario.GiftCardMission
import money.com.invoicemanager.core.data.model.cylario.GiftCardMissionContent
import money.com.invoicemanager.feature.hotmap.domain.HotItem

/**
 * Some handlers take a nullable argument (HotItem?, GiftCardWallet?, CylaRioBoard?), so an
 * implementation must handle null. The gift card and mission handlers receive the parent card or
 * mission together with the content that was tapped or rotated. Tapping and rotating are separate
 * callbacks with the same signature, so one can be wired without the other.
 */
data class BarcodeScreenDelegate(
    val onAutoDrawClick: () -> Unit,
    val onAppBarInfoClick: () -> Unit,
    val onAppBarBellClick: () -> Unit,
    val onAppBarScanClick: () -> Unit,
    val onTreeClick: () -> Unit,
    val onTreeTextClick: () -> Unit,
    val onAdContentClick: (AdContent) -> Unit,
    val onBulbClick: () -> Unit,
    val onBarcodeImageClick: () -> Unit,
    val onBarcodeStyleClick: () -> Unit,
    val onCopyBarcodeClick: (String) -> Unit,
    val onVerifyCodeUpdateRequest: (String) -> Unit,
    val onLoginRequest: () -> Unit,
    val onHotItemClick: (HotItem?) -> Unit,
    val onRefreshClick: () -> Unit,
    val onSeeMoreClick: () -> Unit,
    val onTreeGardenClick: () -> Unit,
    val onDrawLuckClick: () -> Unit,
    val onGiftCardWalletClick: (GiftCardWallet?) -> Unit,
    val onGiftCardContentClick: (GiftCard, GiftCardContent) -> Unit,
    val onGiftCardContentRotated: (GiftCard, GiftCardContent) -> Unit,
    val onGiftCardMissionContentClick: (GiftCardMission, GiftCardMissionContent) -> Unit,
    val onGiftCardMissionContentRotated: (GiftCardMission, GiftCardMissionContent) -> Unit,
    val onTaskAreaBannerClick: () -> Unit,
    val onCylaRioBoardLocationHintClick: () -> Unit,
    val onCylaRioBoardSeeMoreClick: (CylaRioAction) -> Unit,
    val onCylaRioDefaultDialogClick: (CylaRioBoard?) -> Unit,
    val onCylaRioInProgressItemClick: (RewardItem.InProgress) -> Unit,
    val onCylaRioPendingItemClick: (RewardItem.Pending) -> Unit,
    val onCylaRioErrorRetryClick: () -> Unit
) {

    // Holds the factory for an instance that ignores every event.
    companion object {
        /**
         * Every handler here does nothing and ignores its arguments, including the two-argument
         * gift card and mission callbacks. A caller can start from this instance and use copy() to
         * wire only the events it handles.
         */
        fun empty() = BarcodeScreenDelegate(
            onAutoDrawClick = {},
            onAppBarInfoClick = {},
            onAppBarBellClick = {},
            onAppBarScanClick = {},
            onTreeClick = {},
            onTreeTextClick = {},
            onAdContentClick = {},
            onBulbClick = {},
            onBarcodeImageClick = {},
            onBarcodeStyleClick = {},
            onCopyBarcodeClick = {},
            onVerifyCodeUpdateRequest = {},
            onLoginRequest = {},
            onHotItemClick = {},
            onRefreshClick = {},
            onSeeMoreClick = {},
            onTreeGardenClick = {},
            onDrawLuckClick = {},
            onGiftCardWalletClick = {},
            onGiftCardContentClick = { _, _ -> },
            onGiftCardContentRotated = { _, _ -> },
            onGiftCardMissionContentClick = { giftCardMission, giftCardMissionContent -> },
            onGiftCardMissionContentRotated = { giftCardMission, giftCardMissionContent -> },
            onTaskAreaBannerClick = {},
            onCylaRioBoardLocationHintClick = {},
            onCylaRioBoardSeeMoreClick = {},
            onCylaRioDefaultDialogClick = {},
            onCylaRioInProgressItemClick = {},
            onCylaRioPendingItemClick = {},
            onCylaRioErrorRetryClick = {}
        )
    }
}
