/*
 * Builds the carrier management screen: a fixed-height grid of aggregation menu items layered over
 * a scrolling list of aggregated carriers, all inside a pull-to-refresh container.
 * CarrierManagementScreen filters the carriers from screenState and hands them to myCarrierItems.
 * It passes the menu items to CarrierGrid and sends every click to the delegate. A
 * NestedScrollConnection keeps one saveable pixel offset that slides the grid up and down as the
 * list scrolls. headerHeight ties the grid's height to the list's top padding so the first row
 * starts below the grid.
 */
package money.com.invoicemanager.feature.carrier.presentation.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.Black01
import money.com.invoicemanager.base.presentation.Black03
import money.com.invoicemanager.base.presentation.BrandGreen
import money.com.invoicemanager.base.presentation.Green01
import money.com.invoicemanager.base.presentation.Red01
import money.com.invoicemanager.base.presentation.WhiteF5F5F5
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.ui.LocalIntentRouter
import money.com.invoicemanager.core.ui.pullrefresh.IMPullRefreshLayout
import money.com.invoicemanager.feature.carrier.domain.model.CarrierModel
import money.com.invoicemanager.feature.carrier.domain.model.CarrierMenuItem
import money.com.invoicemanager.feature.carrier.presentation.CarrierManagementScreenDelegate
import money.com.invoicemanager.feature.carrier.presentation.CarrierScreenState

/**
 * Shared by the grid's fixed height and the list's top content padding, so changing it moves both
 * together; the list's first item starts at 182 + 8 = 190dp.
 */
private val headerHeight = 182.dp

/**
 * Only lays items out and forwards clicks, holding no state; the caller decides its height and
 * offset, and the question link and each tile report through their own callbacks.
 */
@Composable
fun CarrierGrid(
    modifier: Modifier = Modifier,
    list: List<CarrierMenuItem>,
    onQuestionClick: () -> Unit,
    onMenuItemClick: (CarrierMenuItem) -> Unit,
) {
    // The background is opaque so that, when layered over the list, rows scrolling beneath the
    // grid are hidden rather than showing through.
    Column(
        modifier = modifier
            .background(ThemeAccessor.colors.background)
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
        ) {
            Text(
                text = stringResource(R.string.aggregate_carrier),
                fontSize = 14.sp,
                color = ThemeAccessor.colors.onBackground,
            )

            Spacer(modifier = Modifier.weight(1f))

            // The weighted spacer before this text pushes the question link to the right edge of
            // the title row.
            Text(
                text = stringResource(R.string.aggregate_carrier_QA),
                fontSize = 14.sp,
                color = Color.Red01,
                modifier = Modifier.clickable {
                    onQuestionClick()
                }
            )
        }

        // The constraints scope supplies the full available width, so each cell is a fifth of it,
        // e.g. 360dp wide gives 72dp per item.
        BoxWithConstraints(modifier = Modifier) {
            // five items per row
            val itemSize = this.maxWidth / 5

            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The last chunk may be shorter: 12 items give rows of 5, 5 and 2, and an empty
                // list draws no rows at all.
                list.chunked(5).forEach { rowItems ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                    ) {
                        // Every cell keeps the fixed fifth-width, so a short last row stays
                        // aligned in size with full rows, with SpaceEvenly sharing out the
                        // leftover space.
                        rowItems.forEach { item ->
                            CarrierGridItem(
                                modifier = Modifier.width(itemSize),
                                menuItem = item,
                                onMenuItemClick = onMenuItemClick
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The whole column, image and label together, is the click target, and it passes back the same
 * menuItem it was drawn from.
 */
@Composable
fun CarrierGridItem(
    modifier: Modifier = Modifier,
    menuItem: CarrierMenuItem,
    onMenuItemClick: (CarrierMenuItem) -> Unit,
) {
    Column(
        modifier = modifier
            .clickable {
                onMenuItemClick(menuItem)
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(menuItem.imageRes),
            contentDescription = menuItem.displayName
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = menuItem.displayName,
            fontSize = 12.sp,
            color = Color.Black03
        )
    }
}

/**
 * isSyncing and hasBoundBarcode control only the pull-to-refresh gesture, while
 * screenState.isRefreshing separately drives the small spinner in the list's sticky header.
 */
@Composable
fun CarrierManagementScreen(
    hasBoundBarcode: Boolean,
    isSyncing: Boolean,
    modifier: Modifier = Modifier,
    screenState: CarrierScreenState,
    delegate: CarrierManagementScreenDelegate,
    onSyncCarrierRequest: () -> Unit
) {
    val context = LocalContext.current
    val router = LocalIntentRouter.current

    // Only aggregated carriers are listed; every other CarrierModel subtype in
    // screenState.searchResults is dropped, and the count in the sticky header reflects this filtered
    // size.
    val filteredList by rememberUpdatedState(
        screenState.searchResults.filterIsInstance(CarrierModel.AggregatedCarrier::class.java)
    )

    // Holds the grid's vertical offset in pixels, zero at rest and negative when pushed up; being
    // saveable, it survives recreation of the screen.
    val headerViewOffsetHeightPx = rememberSaveable { mutableStateOf(0f) }
    // Remembered once, so both callbacks keep writing to the same offset state across
    // recompositions; neither consumes any scroll, so the list always scrolls by the full drag.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {

            /**
             * Runs after the list has scrolled. Adding back the upward amount it could not consume
             * means the grid moves only as far as the list did: offset -100 with 10px left over
             * becomes -90.
             */
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {

                // shift the header by the upward scroll the list did not consume
                headerViewOffsetHeightPx.value -= available.y.coerceAtMost(0f)

                return Offset.Zero
            }

            /**
             * Runs before the list scrolls and applies the whole delta. From 0, dragging up 30px
             * gives -30, and a later 50px downward drag gives 20, clamped to 0. No lower bound is
             * set, so a long upward scroll moves the grid fully off screen.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val newOffset = headerViewOffsetHeightPx.value + available.y

                // move the header with the scroll, never below its resting position
                headerViewOffsetHeightPx.value = newOffset.coerceAtMost(0f)

                return Offset.Zero
            }
        }
    }

    Column(
        modifier = modifier.background(Color.WhiteF5F5F5),
        verticalArrangement = Arrangement.Top,
    ) {
        // Refresh is offered only when hasBoundBarcode is true; isSyncing shows the indicator and
        // onSyncCarrierRequest starts the sync.
        IMPullRefreshLayout(
            refreshing = isSyncing,
            onRefresh = onSyncCarrierRequest,
            enabled = hasBoundBarcode
        ) {
            // The nested scroll connection sits on this parent so it sees the scroll deltas of the
            // LazyColumn inside it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(nestedScrollConnection),
                contentAlignment = Alignment.TopStart
            ) {
                // Declared before the grid, so inside the Box it is drawn underneath it; the top
                // padding reserves the grid's space at rest.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(top = headerHeight + 8.dp, bottom = 12.dp)
                ) {
                    // Clicks go to the delegate as the base CarrierModel type, while the list
                    // itself holds only aggregated carriers.
                    myCarrierItems(
                        list = filteredList,
                        isSyncingCarriers = screenState.isRefreshing,
                        onCarrierClick = { carrier ->
                            delegate.onUserCarrierClick(carrier)
                        }
                    )
                }

                // carrier aggregation grid
                CarrierGrid(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(headerHeight)
                        .offset { IntOffset(x = 0, y = headerViewOffsetHeightPx.value.toInt()) },
                    list = screenState.menuItems,
                    onQuestionClick = delegate.onCarrierAggregationQuestionClick,
                    onMenuItemClick = { menuItem ->
                        delegate.onCarrierAggregationItemClick(menuItem)
                    }
                )
            }
        }
    }
}

/**
 * Renders the screen with a default state and an empty delegate, and with pull-to-refresh disabled
 * because no barcode is bound.
 */
@Preview(showBackground = true)
@Composable
fun CarrierManagementScreenPreview() {
    val screenState = remember { CarrierScreenState() }
    val delegate = remember { CarrierManagementScreenDelegate.empty() }

    MaterialTheme {
        Surface(
            modifier = Modifier,
            color = Color.WhiteF5F5F5
        ) {
            CarrierManagementScreen(
                hasBoundBarcode = false,
                isSyncing = false,
                screenState = screenState,
                delegate = delegate,
                onSyncCarrierRequest = {}
            )
        }
    }
}

/**
 * The opt-in is needed for the clickable Card overload that takes onClick.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyCarrierItem(
    modifier: Modifier = Modifier,
    carrierModel: CarrierModel.AggregatedCarrier,
    onCarrierClick: (CarrierModel) -> Unit
) {
    // Builds the invoice count line: fixed text in 12sp around the count, which is drawn larger,
    // bold and in the brand green.
    val invCountText = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = Color.Black03,
                fontSize = 12.sp,
            )
        ) {
            append("\u672c\u671f\u5171\u8a08")
            withStyle(
                style = SpanStyle(
                    color = Color.BrandGreen,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            ) {
                // Only the count sits in the nested style; the text appended after it returns to
                // the outer 12sp style.
                append(carrierModel.invCount.toString())
            }
            append("\u5f35")
        }
    }

    // The caller's modifier goes on this outer Box, while the card's own padding and shadow are
    // fixed inside it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The card reports the whole carrierModel on click, so the callback receives the same
        // object that was drawn.
        Card(
            onClick = {
                onCarrierClick(carrierModel)
            },
            modifier = Modifier
                .padding(
                    horizontal = 12.dp,
                    vertical = 6.dp
                )
                .shadow(elevation = 4.dp, shape = RoundedCornerShape(8.dp)),
            shape = RoundedCornerShape(4.dp),
            elevation = 2.dp,
        ) {
            Row(
                modifier = Modifier.padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(carrierModel.coverResId),
                    contentDescription = carrierModel.carrierName,
                    modifier = Modifier.size(width = 48.dp, height = 36.dp)
                )
                Spacer(modifier = Modifier.width(12.dp))
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = carrierModel.carrierName,
                        color = Color.Black01,
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The weighted box takes the leftover width, pushing the invoice count to
                        // the row's right end.
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = carrierModel.carrierTypeDisplay,
                                color = Color.Green01,
                                fontSize = 12.sp,
                                modifier = Modifier
                                    .border(1.dp, Color.BrandGreen, RoundedCornerShape(4.dp))
                                    .padding(horizontal = 8.dp, vertical = 3.dp)
                            )
                        }

                        // Uses the styled string built above.
                        Text(text = invCountText)
                    }
                }
            }
        }
    }
}

/**
 * Adds list content rather than drawing one composable: a sticky header and then one card per
 * carrier. The opt-in is needed for stickyHeader.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.myCarrierItems(
    list: List<CarrierModel.AggregatedCarrier>,
    isSyncingCarriers: Boolean,
    onCarrierClick: (CarrierModel) -> Unit
) {
    // The header stays pinned while the carriers scroll under it; its background fills the area
    // behind it so cards do not show through.
    stickyHeader {
        Row(
            modifier = Modifier
                .background(Color.WhiteF5F5F5)
                .padding(
                    start = 12.dp,
                    end = 12.dp,
                    top = 12.dp
                ),
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.aggregated_carriers),
                    color = Color.Black03,
                    fontSize = 14.sp
                )
                // The spinner appears beside the title only while the caller reports that carriers
                // are syncing.
                if (isSyncingCarriers) {
                    Spacer(modifier = Modifier.width(4.dp))
                    CircularProgressIndicator(
                        modifier = Modifier
                            .progressSemantics()
                            .size(12.dp),
                        color = Color.Red01,
                        strokeWidth = 1.5.dp
                    )
                }
            }
            // The count is the size of the list passed in, so with the filtered list it counts
            // aggregated carriers only, and an empty list shows 0.
            Text(
                text = stringResource(
                    R.string.aggregated_carriers_count,
                    list.size.toString()
                ),
                color = Color.Black03,
                fontSize = 14.sp
            )
        }
    }

    // Only the first card gets an extra 4dp spacer above it, separating it from the sticky header
    // without adding space between later cards.
    itemsIndexed(list) { index, carrier ->
        if (index == 0) {
            Spacer(modifier = Modifier.height(4.dp))
        }
        MyCarrierItem(
            carrierModel = carrier,
            onCarrierClick = onCarrierClick
        )
    }
}
