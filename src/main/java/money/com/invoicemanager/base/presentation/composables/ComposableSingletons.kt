/*
 * Holds ready-built composable lambdas, grouped in one nested object per card or screen, so each
 * can be passed as slot content without being rebuilt. Some lambdas are full previews: a Column of
 * a card or screen fed fixed arguments, which a second lambda then places on a white Surface.
 * Others take a scope receiver (BoxScope, RowScope or HotItemsContentState) and can only be called
 * inside that scope. The lambdas share no mutable state.
 */
package money.com.invoicemanager.base.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Icon as Material3Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import icons.AppIcons

import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.BarcodeScreenDelegate
import money.com.invoicemanager.base.presentation.ScreenState
import money.com.invoicemanager.base.presentation.textButtonColor
import money.com.invoicemanager.core.designsystem.appTypography
import money.com.invoicemanager.core.designsystem.buttonContentColor
import money.com.invoicemanager.core.designsystem.iconPrimary

// Shared composable lambdas used by the cards and screens of this package.
internal object ComposableSingletons {

    object BarcodeCardKt {

        /**
         * Lays out the text and arrow in a row with 8dp horizontal and 4dp vertical padding, a 2dp
         * gap, and both vertically centred.
         */
        val lambda1: @Composable () -> Unit = {
            Row(
                Modifier.padding(
                    horizontal = 8.dp,
                    vertical = 4.dp
                ),
                Arrangement.spacedBy(2.dp),
                Alignment.CenterVertically
            ) {
                Text(
                    "\u7acb\u5373\u66f4\u65b0\u9a57\u8b49\u78bc",
                    style = appTypography.label
                )
                // With a null content description, accessibility services treat the arrow as
                // decoration; it is drawn at 12dp.
                Icon(
                    painterResource(AppIcons.rightArrow),
                    null,
                    Modifier.size(12.dp)
                )
            }
        }
    }

    object BarcodeScreenKt {

        val lambda1: @Composable () -> Unit = {
            Column {
                // A new ScreenState is built each time this runs, and the also block sets its
                // query and enabled flag before the screen receives it.
                BarcodeScreenWithAppBar(
                    ScreenState(
                        R.drawable.frag_barcode_tree_lv5
                    ).also {
                        it.setSearchQuery("\u767c\u7968\u8f09\u5177")
                        it.setEnabled(true)
                    },
                    BarcodeScreenDelegate.previewDelegate()
                )
            }
        }

        /**
         * Reads lambda1 only when it runs, so it always composes the current Column preview on
         * white.
         */
        val lambda2: @Composable () -> Unit = {
            Surface(
                color = Color.White,
                content = lambda1
            )
        }
        /**
         * Composes nothing.
         */
        val lambda3: @Composable () -> Unit = {}

        /**
         * The BoxScope receiver means this can only be called inside a Box content block.
         */
        val lambda4: @Composable BoxScope.() -> Unit = {
            Material3Icon(
                painterResource(R.drawable.tab_icon_bell),
                null,
                tint = iconPrimary
            )
        }
        /**
         * Unlike lambda4, this has no receiver and tints the icon white instead of iconPrimary.
         */
        val lambda5: @Composable () -> Unit = {
            Material3Icon(
                painterResource(R.drawable.icon_info),
                null,
                tint = Color.White
            )
        }
    }

    object FullScreenKt {
        val lambda1: @Composable () -> Unit = {}
    }

    object HotItemsCardKt {
        val lambda1: @Composable () -> Unit = {
            Column {
                // Passes null, two false flags and an empty trailing lambda, so invoking that
                // lambda has no effect.
                HotItemsCardTitleBarEntry(null, false, false, {},)
            }
        }
        val lambda2: @Composable () -> Unit = {
            Surface(
                color = Color.White,
                content = lambda1
            )
        }
        /**
         * Every argument is read from the HotItemsContentState receiver, so the entry shows
         * whatever state it is called on.
         */
        val lambda3: @Composable HotItemsContentState.() -> Unit = {
            HotItemCardContentEntry(
                title,
                items,
                selectedItem,
                isBlurred,
                onItemClick,
                onRefresh
            )
        }
        /**
         * Bold 14sp text in buttonContentColor, for use inside a Row scope.
         */
        val lambda4: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.hot_item_card_blur_refresh_title),
                color = buttonContentColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
        /**
         * Same 14sp size as lambda4 but not bold, and coloured with textButtonColor.
         */
        val lambda5: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.click_to_see_more),
                color = Color.textButtonColor,
                fontSize = 14.sp
            )
        }
    }

}
