package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.android.gms.maps.model.LatLng
import app.model2.MapLocation
import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.black01
import money.com.invoicemanager.base.presentation.black04
import money.com.invoicemanager.base.presentation.brandGreen
import money.com.invoicemanager.base.presentation.brandGreen01AFA2
import money.com.invoicemanager.core.ui.AutoSizeString
import money.com.invoicemanager.feature.hotmap.domain.HotItem
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapHeadLine

@Composable
fun HotItemList(
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    headline: HotMapHeadLine,
    list: List<HotItem>,
    selectedHotItem: HotItem?,
    isRefreshing: Boolean,
    isRefreshEnabled: Boolean,
    onRefreshClick: () -> Unit,
    onHotItemClick: (HotItem) -> Unit,
    onGoToHotShopClick: (HotItem) -> Unit,
) {
    val context = LocalContext.current
    // The transition runs for as long as this list is shown, even when idle. It sweeps 0 to 360
    // degrees every 800 ms at a constant speed and restarts at 0, so each turn joins the next
    // without a visible jump.
    val rotation by rememberInfiniteTransition(label = "HotItemList_infiniteTransition")
        .animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(800, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
            label = "HotItemList_refreshingRotation",
        )

    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Top Place Item
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A failed load does nothing, so the 28 dp slot stays blank and the header keeps its
            // layout.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(headline.iconUrl)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp),
                contentScale = ContentScale.Crop,
                onError = {},
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the headline whatever width the icon and the refresh control leave,
            // keeping it on one line.
            AutoSizeString(
                text = headline.value,
                modifier = Modifier.weight(1f),
                color = Color.black01,
                fontSize = 18.sp,
                minFontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // When refresh is disabled the whole control is dropped, but the spacer before it
            // still takes 8 dp.
            if (isRefreshEnabled) {
                Box(
                    modifier = Modifier.clickable { onRefreshClick() },
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.icon_refresh_hot_item),
                            contentDescription = "refresh",
                            // Only spins while a refresh is running
                            modifier = Modifier.rotate(rotation.takeIf { isRefreshing } ?: 0f),
                            tint = Color.brandGreen01AFA2,
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        LazyColumn(
            state = lazyListState,
        ) {
            // Selection is matched by equality, so the row equal to selectedHotItem is drawn
            // closed. When selectedHotItem is null, no row matches.
            itemsIndexed(list) { _, currentItem ->
                HotItemRow(
                    item = currentItem,
                    isClosed = currentItem == selectedHotItem,
                    onHotItemClick = { onHotItemClick(currentItem) },
                    onGoToHotShopClick = { onGoToHotShopClick(currentItem) }
                )
            }
            // The bottom gap is only added when there are rows, so an empty list composes no
            // items.
            if (list.isNotEmpty()) {
                item {
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
        // The empty state depends only on the list, not on whether refresh is enabled. While a
        // refresh runs it shows a spinner; otherwise it shows the no-result text.
        if (list.isEmpty()) {
            // weight(1f) makes the box fill the column height left below the header, so the
            // spinner or text sits centred in that space.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                if (isRefreshing) {
                    CircularProgressIndicator(color = Color.brandGreen)
                } else {
                    Text(
                        text = stringResource(id = R.string.hot_map_result_no_food),
                        color = Color.black04,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Keeps latitude and longitude from this point and adds the given bearing, in that order.
 */
fun LatLng.toCameraPosition(bearing: Float) = MapLocation(
    latitude,
    longitude,
    bearing
)
