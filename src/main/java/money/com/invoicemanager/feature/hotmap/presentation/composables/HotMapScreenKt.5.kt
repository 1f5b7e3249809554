package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import money.com.invoicemanager.base.presentation.appFontFamily
import money.com.invoicemanager.base.presentation.black05
import money.com.invoicemanager.base.presentation.brandGreen
import money.com.invoicemanager.base.presentation.rankBackground
import money.com.invoicemanager.base.presentation.rankBorder
import money.com.invoicemanager.core.designsystem.swatch3
import money.com.invoicemanager.core.designsystem.swatch7
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import util.formatNumber

// Draws one hot-map shop row with its rank, name, distance, price and action button.
@Composable
private fun HotItemRow(
    modifier: Modifier = Modifier,
    rank: Int,
    item: HotItem,
    isSelected: Boolean,
    onHotItemClick: (HotItem) -> Unit,
    onGoToHotShopClick: (HotItem) -> Unit,
) {
    val density = LocalDensity.current
    // The row background is drawn before the click and padding modifiers, so it covers the padded
    // area. The padding comes after the click, so taps in the 8.dp margin still select the row.
    // The null indication means no ripple is shown.
    Row(
        modifier = modifier
            .background(swatch3, RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onHotItemClick(item) }
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(4.dp))
        // Badge size follows the font scale of the rank text
        Box(
            modifier = Modifier
                .size(with(density) { 28.sp.toDp() })
                .border(1.dp, Color.rankBorder, CircleShape)
                .clip(CircleShape)
                .background(Color.rankBackground),
        ) {
            // The 18.sp digit sits in a 28.sp-sized badge. Both are in sp, so the ratio stays
            // fixed at any font scale.
            Text(
                text = rank.toString(),
                modifier = Modifier.align(Alignment.Center),
                color = Color.brandGreen,
                fontSize = 18.sp,
                fontFamily = appFontFamily,
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The tag and its 2.dp gap appear only when the item has an invoice reward.
                // Otherwise the name starts at the left edge.
                if (item.hasCylaRio) {
                    CylaRioTag(
                        fontSize = 10.sp,
                        lineHeight = 12.sp,
                        contentPadding = PaddingValues(start = 4.dp, top = 2.dp, end = 6.dp, bottom = 2.dp),
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                }

                // Weighted children are measured after unweighted ones. The distance text
                // therefore keeps its full width, and only the name is cut with an ellipsis.
                Text(
                    text = item.displayName,
                    modifier = Modifier.weight(1f),
                    color = swatch7,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The distance is always shown in meters, with no switch to a larger unit.
                Text(
                    text = "${formatNumber(item.distanceInMeter)} m",
                    color = swatch7,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            Row {
                // The price gets the same treatment as the distance: it is never truncated, and
                // the name shrinks instead.
                Text(
                    text = item.name,
                    modifier = Modifier.weight(1f),
                    color = Color.black05,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "$" + item.price,
                    color = swatch7,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                )
            }
        }

        Spacer(modifier = Modifier.width(4.dp))
        // The button handles its own press, so tapping the arrow calls onGoToHotShopClick instead
        // of onHotItemClick.
        IconButton(
            onClick = { onGoToHotShopClick(item) },
            modifier = Modifier.size(24.dp),
        ) {
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = null,
            )
        }
    }
}
