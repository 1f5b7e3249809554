/*
 * Keeps fixed composable lambdas in nested objects, so each is built once and reused across
 * compositions. They render the gift card wallet banner and the CylaRio section with placeholder
 * inputs and no-op callbacks. One of them supplies a retry button label.
 */
package money.com.invoicemanager.feature.giftcard.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import money.com.invoicemanager.R
import money.com.invoicemanager.core.data.model.cylario.GiftCard
import money.com.invoicemanager.core.data.model.cylario.GiftCardContent

import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.ThemeAccessor

import cylario.GiftCardCampaignContext

object ComposableSingletons {

    /**
     * Lambdas tied to the rotating gift card banner.
     */
    object GiftCardRotatingBannerKt {

        // Rotating banner filled with a single mock gift card.
        val lambda1: @Composable () -> Unit = {
            val mockBannerUrl = listOf("https://cdn.example/gift-card/home-banner.png")
            val mockGiftCardContent = GiftCardContent("", "", 0, "", "", 3.0)
            val mockCards = mockBannerUrl.map { url ->
                GiftCard(
                    campaignContent = GiftCardCampaignContext(
                        collabsContent = emptyList(),
                        0,
                        content = listOf(
                            mockGiftCardContent.copy(bannerUrl = url)
                        )
                    ),
                    null,
                    "",
                    null,
                    100
                )
            }
            Surface {
                Column(modifier = Modifier.background(Color.c())) {
                    // The single URL is mapped to exactly one GiftCard, whose content is a copy of
                    // the mock content with only bannerUrl replaced. The banner therefore gets one
                    // card, a null click handler and callbacks that ignore their card and content.
                    GiftCardWalletRotatingBanner(
                        isCylaRioCreated = true,
                        onCardClicked = null,
                        giftCards = mockCards,
                        onBannerEvent = {},
                        onCardSelected = { _: GiftCard, _: GiftCardContent -> },
                        onCardShown = { _: GiftCard, _: GiftCardContent -> }
                    )
                }
            }
        }

        /**
         * An empty slot: whatever state it receives, it draws nothing into the image scope.
         */
        val lambda2: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.b_2.c_2) -> Unit = {}
    }

    /**
     * Lambdas tied to the CylaRio section.
     */
    object CylaRioSectionKt {

        /**
         * Draws the section with no state, the reward items collapsed and the timeline hidden.
         * Every callback does nothing.
         */
        val lambda1: @Composable () -> Unit = {
            CylaRioSection(
                cylaRioState = null,
                isRewardItemsExpanded = false,
                isTimelineVisible = false,
                onExpandClick = {},
                onRewardItemClick = {},
                onGiftCardItemClick = {},
                onExchangeClick = {},
                onRedeemClick = {},
                onRetryClick = {}
            )
        }

        /**
         * Reads lambda1 from this object when it composes, and renders it as the content of a
         * Surface.
         */
        val lambda2: @Composable () -> Unit = {
            Surface(content = lambda1)
        }

        // Label of the retry button shown when loading the invoice reward fails.
        val lambda3: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.dashboard_invoice_reward_error_text_retry),
                color = IMColorPalette.swatch1,
                style = ThemeAccessor.getTypography().button
            )
        }
    }
}
