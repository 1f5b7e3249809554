/*
 * Composes the card center title and, next to it, a button that enters reorder mode. The title
 * reports its measured size through OffsetUpdateLambda, which stores half of the title width as a
 * Dp in a remembered state. Only once that state is non-null is the button drawn, shifted right of
 * the centre by that half width plus 12 dp. The button also appears only on the carrier page and
 * only while the view model is not reordering, so it is hidden once ReorderModeAction takes
 * effect.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.pager.PagerState
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.feature.carrier.presentation.viewmodel.CarrierManagementViewModel
import androidx.compose.ui.unit.Density

/**
 * 標題文字與其旁排序按鈕的 [Box] 內容。
 *
 * 按鈕的水平位置由標題文字的實際寬度決定（由 [OffsetUpdateLambda] 寫入）。
 */
internal class OffsetBoxContent(
    private val viewModel: CarrierManagementViewModel,
    private val density: Density,
    private val pagerState: PagerState,
) {
    @Composable
    operator fun invoke() {
        // Starts as null, so the button is not placed until the title has been measured at least
        // once.
        val offsetState = remember { mutableStateOf<Dp?>(null) }
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center,
        ) {
            // The title text switches with the reorder state, so its width and the stored half
            // width change on the next layout pass.
            Text(
                text = if (viewModel.reorderState.isReordering)
                    "變更順序/刪除載具"
                else
                    "載具/卡片",
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.onGloballyPositioned(
                    onGloballyPositioned = remember(offsetState, density) {
                        OffsetUpdateLambda(
                            density = density,
                            offsetState = offsetState,
                        )
                    },
                ),
            )

            // Both children are centred in the Box, so the offset is measured from the title's
            // centre. For example, a 120 dp title gives 60 + 12 = 72 dp, which places the button's
            // centre 12 dp past the title's right edge.
            readOffset(offsetState)?.let { halfTextWidth ->
                if (
                    pagerState.currentPage == CardCenterContentType.Carrier.page &&
                    !viewModel.reorderState.isReordering
                ) {
                    IconButton(
                        onClick = ReorderModeAction(viewModel = viewModel),
                        colors = IconButtonDefaults.iconButtonColors(
                            contentColor = ThemeAccessor.colors.primary,
                        ),
                        modifier = Modifier
                            .sizeIn(minWidth = 24.dp)
                            .offset(x = halfTextWidth + 12.dp),
                        content = LocalAppIcons.current.leadingIcon,
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Reading the state here during composition lets the button appear once the first
         * measurement is written.
         */
        private fun readOffset(state: MutableState<Dp?>): Dp? = state.value

        /**
         * Called by OffsetUpdateLambda after each layout pass. Writing a new value makes
         * composition that read the state run again, so the button moves with the title.
         */
        internal fun writeOffset(state: MutableState<Dp?>, value: Dp) {
            state.value = value
        }
    }
}
