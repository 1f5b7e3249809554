package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.textPrimary
import money.com.invoicemanager.core.designsystem.accentColor
import money.com.invoicemanager.core.designsystem.dividerColor
import money.com.invoicemanager.core.designsystem.secondaryTextColor
import money.com.invoicemanager.core.designsystem.separatorColor
import money.com.invoicemanager.feature.hotmap.domain.HotShop
import money.com.invoicemanager.feature.hotmap.domain.model.CylaRio
import util.AmountConverter

/**
 * Card showing a hot shop's details, its invoice rewards and this week's hot items.
 */
@Composable
fun ShopContentsCard(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    hotShop: HotShop,
    onOpenMapNavigationClick: (HotShop) -> Unit,
    onCylaRioActionClick: (CylaRio) -> Unit,
    onCloseIconClick: () -> Unit
) {

    // Horizontal padding is set on each inner section rather than here, so the reward dividers
    // below can run the full card width.
    Column(
        modifier = modifier
            .padding(vertical = 16.dp)
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            Row {
                // The weighted spacer takes all free width and pushes the close icon to the end of
                // the row.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = R.drawable.icon_material_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onCloseIconClick() }
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives the name and address all width left over, keeping the separator
                // and navigation column at the right edge.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        hotShop.name,
                        color = Color.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        hotShop.address,
                        color = secondaryTextColor,
                        fontSize = 12.sp
                    )
                }
                // The separator is a 2dp by 32dp bar; with 12dp padding on each side it takes 26dp
                // of row width.
                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .size(width = 2.dp, height = 32.dp)
                        .background(color = separatorColor)
                )
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Modifier order matters. The circle background is drawn at the 32dp size, the
                    // clip keeps the click ripple inside the circle, and padding after clickable
                    // keeps the whole 32dp tappable while the icon draws in the inner 16dp (32 - 2
                    // × 8).
                    Image(
                        painter = painterResource(id = R.drawable.icon_map_navigation),
                        contentDescription = null,
                        modifier = Modifier
                            .background(
                                color = dividerColor,
                                shape = CircleShape
                            )
                            .size(32.dp)
                            .clip(shape = CircleShape)
                            .clickable {
                                onOpenMapNavigationClick.invoke(hotShop)
                            }
                            .padding(8.dp)
                    )
                    // The distance is shown without decimals and with a literal "m" appended; one
                    // line stops it wrapping under the icon.
                    Text(
                        AmountConverter.convertToStringWithoutFloatingPoint(hotShop.distance) + "m",
                        color = accentColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                }
            }
        }
        // Only this lower part scrolls. The close button, shop name and distance above stay fixed.
        // The scroll state comes from the caller.
        Column(
            modifier = Modifier.verticalScroll(scrollState)
        ) {
            // The reward board is framed by full-width dividers only when there are rewards.
            if (hotShop.invoiceRewards.isNotEmpty()) {
                Divider(
                    modifier = Modifier
                        .padding(vertical = 12.dp),
                    thickness = 4.dp,
                    color = dividerColor
                )
                CylaRioBoard(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    invoiceRewards = hotShop.invoiceRewards,
                    onCylaRioActionClick = onCylaRioActionClick
                )
                Divider(
                    modifier = Modifier
                        .padding(vertical = 12.dp),
                    thickness = 4.dp,
                    color = dividerColor
                )
            } else {
                // With no rewards, a 20dp gap separates the header from the hot items title
                // instead.
                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                )
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            ) {
                Text(
                    stringResource(id = R.string.hot_map_this_week_hot_items),
                    color = secondaryTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Column {
                    // Each item, including the first, gets a 12dp gap above it. An empty list
                    // leaves only the title.
                    hotShop.hotItems.forEachIndexed { index, simpleShopItem ->
                        Spacer(
                            modifier = Modifier
                                .height(12.dp)
                        )
                        DummyRow(
                            index = index,
                            simpleShopItem = simpleShopItem
                        )
                    }
                }
            }
        }
    }
}
