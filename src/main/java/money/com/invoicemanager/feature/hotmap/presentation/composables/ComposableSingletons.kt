/*
 * Holds composable lambdas as fields of nested objects, each group named after the hot map file
 * whose UI it serves. Some lambdas render whole components filled with fixed sample values and
 * no-op callbacks, while others are small text or icon slots for buttons, a back arrow, a
 * refreshing badge and a list footer. One chain links fields: the bottom sheet lambda receives an
 * empty slot lambda and is then wrapped in a white Surface. The fields are created once when each
 * object loads, so every caller gets the same lambda instances.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.black03
import money.com.invoicemanager.base.presentation.black04
import money.com.invoicemanager.base.presentation.brandGreen3
import money.com.invoicemanager.base.presentation.fredokaFontFamily
import money.com.invoicemanager.core.designsystem.swatch1
import money.com.invoicemanager.core.designsystem.swatch16
import money.com.invoicemanager.core.designsystem.swatch7

/**
 * Shared composable lambdas used by the hot map composables.
 */
internal object ComposableSingletons {
    /**
     * Dialog content and the two row-scoped button labels, which share one green colour and 17 sp
     * size.
     */
    internal object HotItemLocationPermissionDialogKt {
        /**
         * Shows the dialog content with a fixed item name and callbacks that do nothing, so it
         * needs no screen state.
         */
        val lambda1: @Composable () -> Unit = {
            HotMapLocationPermissionDialogContent(Modifier, "熱焦糖瑪奇朵", {}, {})
        }

        val lambda2: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.hot_map_item_location_dialog_cancel),
                color = Color.brandGreen3,
                fontSize = 17.sp
            )
        }

        /**
         * Same style as the cancel label but bold, which makes it stand out against the other
         * button.
         */
        val lambda3: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.hot_map_item_location_dialog_title),
                color = Color.brandGreen3,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    /**
     * The opt-in is needed because the bottom sheet state API from material is marked
     * experimental.
     */
    @OptIn(ExperimentalMaterialApi::class)
    internal object HotMapLocationPermissionModalBottomSheetKt {
        val lambda1: @Composable () -> Unit = {}

        val lambda2: @Composable () -> Unit = {}

        /**
         * The sheet starts expanded, and confirmValueChange returns false for every requested
         * change, so it can never be dragged or collapsed. The three callbacks are no-ops, and the
         * empty lambda2 fills the last slot.
         */
        val lambda3: @Composable () -> Unit = {
            locationPermissionBottomSheet(
                Modifier,
                rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Expanded,
                    confirmValueChange = { false }
                ),
                true,
                {},
                {},
                {},
                lambda2
            )
        }

        /**
         * Places the sheet on a white Surface so it shows against a plain background.
         */
        val lambda4: @Composable () -> Unit = {
            Surface(color = Color.White, content = lambda3)
        }

        /**
         * The two labels differ only in string and colour; both use 16 sp bold text.
         */
        val lambda5: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.hot_map_location_dialog_ignore),
                color = swatch16,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }

        val lambda6: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.hot_map_location_dialog_go_to_enable),
                color = swatch1,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    internal object HotMapScreenKt {
        val lambda1: @Composable () -> Unit = {}

        /**
         * The receiver makes this the content of an AnimatedVisibility block: a dark badge with 4
         * dp corners and 8 dp horizontal by 6 dp vertical padding.
         */
        val lambda2: @Composable AnimatedVisibilityScope.() -> Unit = {
            Box(
                modifier = Modifier
                    .background(Color.black03, RoundedCornerShape(4.dp))
                    .padding(8.dp, 6.dp)
            ) {
                Text(
                    stringResource(R.string.hot_map_refreshing),
                    color = Color.White,
                    fontSize = 14.sp
                )
            }
        }

        /**
         * A null content description leaves the arrow without a spoken label for accessibility
         * services.
         */
        val lambda3: @Composable () -> Unit = {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = Color.White)
        }

        /**
         * An empty row slot, so that position renders nothing.
         */
        val lambda4: @Composable RowScope.() -> Unit = {}

        /**
         * fillParentMaxWidth sizes the footer to the lazy list's width rather than the item's, and
         * the 150 dp height keeps room below the last result.
         */
        val lambda5: @Composable LazyItemScope.() -> Unit = {
            Box(
                modifier = Modifier.fillParentMaxWidth().height(150.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    stringResource(R.string.hot_map_result_list_food_end),
                    color = Color.black04,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }

        val lambda6: @Composable () -> Unit = {
            Icon(painterResource(R.drawable.icon_navigation_right), null, tint = swatch7)
        }
    }

    internal object MapMarkerKt {
        /**
         * Draws the marker image with a fixed label, the app's display font and a true flag.
         */
        val lambda1: @Composable () -> Unit = {
            HotMapMarkerImage("15", fredokaFontFamily, true)
        }
    }
}
