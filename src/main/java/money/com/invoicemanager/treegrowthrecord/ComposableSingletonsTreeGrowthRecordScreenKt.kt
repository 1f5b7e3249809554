/*
 * Holds eight ready-made composable lambdas for a tree growth record screen, each built once as a
 * field of a singleton object so every composition reuses the same instance instead of creating a
 * new one. Two serve a top bar: a title and a navigation icon. The rest are LazyColumn item
 * bodies: a card header, an error row, an empty row, a card footer and a full-viewport loading
 * state. The header rounds only its top corners and the footer only its bottom corners, while the
 * error and empty rows use the same surface colour with square edges, so stacked in that order
 * they read as one card. No state is shared; colours are read from ThemeAccessor each time a
 * lambda composes.
 */
package money.com.invoicemanager.treegrowthrecord

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import icons.AppIcons
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.Typography
import money.com.invoicemanager.core.designsystem.component.IMEmptyContent
import money.com.invoicemanager.core.designsystem.component.IMLoadingView
import money.com.invoicemanager.core.designsystem.component.loadErrorContent

internal object ComposableSingletonsTreeGrowthRecordScreenKt {
    /**
     * Top-bar title text at 17sp regular weight; no colour is given, so it takes the content
     * colour supplied by the surrounding bar.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = composableLambdaInstance(
        -332824861,
        false,
        @Composable fun() {
            Text(
                text = stringResource(R.string.tree_growth_record_title),
                fontSize = 17.sp,
                fontWeight = FontWeight.W400,
            )
        },
    ) as @Composable () -> Unit

    /**
     * Navigation icon for the top bar; contentDescription is null, so the icon carries no
     * accessibility label of its own.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = composableLambdaInstance(
        994279234,
        false,
        @Composable fun() {
            Icon(
                painter = painterResource(id = AppIcons.navigationIcon()),
                contentDescription = null,
            )
        },
    ) as @Composable () -> Unit

    /**
     * Opening item of the card: a full-width surface block rounded only at its top 16dp corners,
     * so an item placed below it continues the surface without a rounded seam.
     */
    @JvmField
    val lambda3: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        -732441577,
        false,
        @Composable fun LazyItemScope.() {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = ThemeAccessor.getColors().surface,
                        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.tree_growth_record_header),
                    modifier = Modifier
                        .padding(vertical = 16.dp),
                    color = ThemeAccessor.getColors().textPrimary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The 1dp divider separates the bold header from the rows under it.
                HorizontalDivider(
                    thickness = 1.dp,
                    color = ThemeAccessor.getColors().divider,
                )
            }
        },
    ) as @Composable LazyItemScope.() -> Unit

    /**
     * Error row; it has the surface background but no shape, so it fits between the header and
     * footer items.
     */
    @JvmField
    val lambda4: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        1925850907,
        false,
        @Composable fun LazyItemScope.() {
            // Padding comes after background, so the 16dp vertical padding sits inside the
            // coloured area rather than outside it.
            loadErrorContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = ThemeAccessor.getColors().surface,
                    )
                    .padding(vertical = 16.dp),
            )
        },
    ) as @Composable LazyItemScope.() -> Unit

    /**
     * Title slot handed to IMEmptyContent by lambda6; the ColumnScope receiver lets it be passed
     * where a column content lambda is expected.
     */
    @JvmField
    val lambda5: @Composable ColumnScope.() -> Unit = composableLambdaInstance(
        1362901649,
        false,
        @Composable fun ColumnScope.() {
            Text(
                text = stringResource(R.string.tree_growth_record_empty),
                color = ThemeAccessor.getColors().textSecondary,
                style = Typography.h(),
            )
        },
    ) as @Composable ColumnScope.() -> Unit

    /**
     * Empty-state row, styled like the error row with the surface colour, 16dp vertical inner
     * padding and no shape, and centred inside a full-width Box.
     */
    @JvmField
    val lambda6: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        1087145851,
        false,
        @Composable fun LazyItemScope.() {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = ThemeAccessor.getColors().surface,
                    )
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // lambda5 is read here only when this block composes, after the object has
                    // finished initializing, so field order within the object does not affect it.
                    IMEmptyContent(
                        title = lambda5,
                    )
                }
            }
        },
    ) as @Composable LazyItemScope.() -> Unit

    /**
     * Closing item of the card: rounding only the bottom 16dp corners mirrors the header, and a
     * 24dp surface-coloured strip pads the bottom below the divider.
     */
    @JvmField
    val lambda7: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        1401678464,
        false,
        @Composable fun LazyItemScope.() {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = ThemeAccessor.getColors().surface,
                        shape = RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp),
                    ),
            ) {
                HorizontalDivider(
                    thickness = 1.dp,
                    color = ThemeAccessor.getColors().divider,
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp),
                )
            }
        },
    ) as @Composable LazyItemScope.() -> Unit

    /**
     * Loading state shown as a single item; fillParentMaxSize sizes it to the LazyColumn's whole
     * viewport, and rounding all four corners makes it a standalone card rather than part of the
     * header and footer pair.
     */
    @JvmField
    val lambda8: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        -587150962,
        false,
        @Composable fun LazyItemScope.() {
            Box(
                modifier = Modifier
                    .fillParentMaxSize()
                    .background(
                        color = ThemeAccessor.getColors().surface,
                        shape = RoundedCornerShape(16.dp),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Spinner above a secondary-colour caption, spaced 8dp apart by the column's
                    // arrangement.
                    IMLoadingView()
                    Text(
                        text = stringResource(R.string.tree_growth_record_loading),
                        color = ThemeAccessor.getColors().textSecondary,
                        style = Typography.h(),
                    )
                }
            }
        },
    ) as @Composable LazyItemScope.() -> Unit
}
