/*
 * Shows a scrollable record of tree growth entries under a header that rises as the list is
 * dragged, driven by the RecordState that the view model publishes. The route collects that state,
 * asks the view model to sync when it enters composition, and passes the state to a screen that
 * tints the system bars and adds a top bar with only a back button. The content stacks a
 * background image, a LazyColumn whose top padding leaves room for the header, and the header
 * itself, which a nested scroll connection shifts as the list scrolls. The header shows the next
 * record date and a badge per growth level counting the entries at that level. The list body shows
 * a login prompt, an empty text, the entries, or a loader that fills the viewport, depending on
 * the state.
 */
package money.com.invoicemanager.treegrowthrecord

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.text.font.FontWeight
import money.com.invoicemanager.core.designsystem.component.IMLoadingView
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import java.time.LocalDate

import kotlin.math.roundToInt

import money.com.invoicemanager.core.designsystem.AppTypography
import money.com.invoicemanager.core.designsystem.DarkTextColor
import money.com.invoicemanager.core.designsystem.LightTextColor
import money.com.invoicemanager.core.designsystem.LocalIMColors
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.component.RegisterOrLoginButton
import money.com.invoicemanager.core.ui.LocalIntentRouter
import money.com.invoicemanager.R

import org.koin.androidx.compose.koinViewModel

import app.model2.TreeGrowthData
import strings.CommonStrings

@Composable
fun TreeGrowthRecordRoute(
    debugBuild: Boolean,
    onDismissRequest: () -> Unit,
    onItemClick: (TreeGrowthData) -> Unit,
    viewModel: TreeGrowthRecordViewModel = koinViewModel()
) {
    // collectAsState re-reads uiState on each emission, so every new RecordState recomposes the
    // whole screen below with it.
    val treeGrowthRecordUiState by viewModel.uiState.collectAsState()
    // Keyed on Unit, the sync action runs once when the route enters composition and again only if
    // it leaves and comes back; nothing is undone on dispose.
    DisposableEffect(Unit) {
        viewModel.onAction(SyncState.Sync(debugBuild))
        onDispose { }
    }
    TreeGrowthRecordScreen(
        treeGrowthRecordUiState = treeGrowthRecordUiState,
        onDismissRequest = onDismissRequest,
        onItemClick = onItemClick
    )
}

/**
 * The opt-in is needed because TopAppBar is marked experimental in Material 3; the screen is just
 * the bar stacked over the content in one column.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TreeGrowthRecordScreen(
    treeGrowthRecordUiState: RecordState,
    onDismissRequest: () -> Unit,
    onItemClick: (TreeGrowthData) -> Unit,
    modifier: Modifier = Modifier
) {
    val imColors = LocalIMColors.current
    val systemUiController: SystemUiController = rememberSystemUiController()
    // Keyed on the controller, the bar colours are set when the screen first composes and are left
    // as they are on dispose, so a following screen keeps them unless it sets its own.
    DisposableEffect(systemUiController) {
        // Light status bar icons sit on the primary colour, while the navigation bar gets the pale
        // StatusBarColor with dark icons.
        systemUiController.setStatusBarColor(
            color = imColors.primary,
            darkIcons = false
        )
        systemUiController.setNavigationBarColor(
            color = StatusBarColor,
            darkIcons = true
        )
        onDispose { }
    }

    Column(
        modifier = modifier.fillMaxSize()
    ) {
        // heightIn caps the bar at TopBarHeight, and zIndex 1f draws it above its content sibling
        // in the column.
        TopAppBar(
            title = { },
            modifier = Modifier
                .heightIn(max = TopBarHeight)
                .zIndex(1f),
            navigationIcon = {
                IconButton(onClick = onDismissRequest) {
                    // fillMaxSize(0.5f) draws the back icon at half the icon button's size.
                    Image(
                        modifier = Modifier.fillMaxSize(0.5f),
                        painter = painterResource(R.drawable.ic_back),
                        contentDescription = null
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = ThemeAccessor.colors.primary,
                titleContentColor = ThemeAccessor.colors.onPrimary,
                navigationIconContentColor = ThemeAccessor.colors.onPrimary
            )
        )
        TreeGrowthRecordContent(
            treeGrowthRecordUiState = treeGrowthRecordUiState,
            onItemClick = onItemClick
        )
    }
}

@Composable
private fun TreeGrowthRecordContent(
    treeGrowthRecordUiState: RecordState,
    onItemClick: (TreeGrowthData) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val router = LocalIntentRouter.current
    // Has to match the header column's real height, because the list's top padding is derived from
    // it so the first row starts 16dp below the header before any scrolling.
    val headerViewHeight = 392.dp
    // Pixels the header is shifted: 0 shows it in place and negative values move it up.
    // rememberSaveable keeps the shift across recreation of the activity.
    val headerViewOffsetHeightPx = rememberSaveable {
        mutableStateOf(0f)
    }
    // Moves the header together with the list; scrolling that the list could not use is given back.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Adds the drag to the shift before the list scrolls and caps the result at 0, so the
             * header can rise but never drop below its start. Returning Zero leaves the whole drag
             * to the list as well. Example: a shift of -50 and a drag of +80 give 30, which is
             * capped to 0.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val newOffset = headerViewOffsetHeightPx.value + available.y
                headerViewOffsetHeightPx.value = newOffset.coerceAtMost(0f)
                return Offset.Zero
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Only negative leftovers count here, and subtracting them undoes the rise made in
                // onPreScroll for the part of an upward drag the list could not use. Example: at
                // the list's end a drag of -10 sets the shift from 0 to -10, then this step brings
                // it back to 0. A leftover of +10 is capped to 0 and changes nothing.
                headerViewOffsetHeightPx.value -= available.y.coerceAtMost(0f)
                return Offset.Zero
            }
        }
    }
    Box(
        modifier = modifier
    ) {
        // Crop keeps the background's aspect ratio and trims whatever overflows the box, behind
        // both the list and the header.
        Image(
            painter = painterResource(R.drawable.bg_tree_growth_record),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The connection sees every scroll of the LazyColumn inside this box, and that is what
        // moves the header drawn later in the same box.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection)
        ) {
            // Declared before the header column, so the header draws over the list where they
            // overlap once the list scrolls under it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                contentPadding = PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    top = headerViewHeight + 16.dp,
                    bottom = 16.dp
                )
            ) {
                // Only Shown fills the list and EmptyState shows a loader. Any other state
                // leaves the list blank while the header still shows its date and zero counts.
                if (treeGrowthRecordUiState is RecordState.Shown) {
                    // The header and footer give the top and bottom rounded corners, and the
                    // surface-coloured rows between them make the whole list read as one card.
                    item("Header") {
                        TreeGrowthRecordHeaderPlaceholder()
                    }
                    if (treeGrowthRecordUiState.data.isEmpty()) {
                        // A missing bound barcode takes priority: the login prompt is shown even
                        // when loadError is also set.
                        if (!treeGrowthRecordUiState.hasBoundBarcode) {
                            item("RequireLogin") {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(ThemeAccessor.colors.surface)
                                        .padding(vertical = 16.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.img_require_login),
                                        contentDescription = null
                                    )
                                    Text(
                                        text = stringResource(R.string.require_login_hint),
                                        color = ThemeAccessor.colors.onBackground,
                                        style = AppTypography.labelMedium
                                    )
                                    // The router builds the onboarding intent, and it is started
                                    // from the composition's context.
                                    RegisterOrLoginButton(
                                        onLoginRequest = {
                                            context.startActivity(router.createOnboardingIntent(true, "garden"))
                                        },
                                        modifier = Modifier.padding(top = 16.dp)
                                    )
                                }
                            }
                        } else if (treeGrowthRecordUiState.loadError) {
                            // The error and empty branches show the same text and differ only in
                            // their item key.
                            item("Error") {
                                Text("尚未有數據")
                            }
                        } else {
                            item("Empty") {
                                Text("尚未有數據")
                            }
                        }
                    } else {
                        // Each entry's raw level is clamped to 0..5 before indexing the level
                        // values, so a level of 8 is shown as index 5 and a level of -2 as index
                        // 0.
                        itemsIndexed(treeGrowthRecordUiState.data) { index, item ->
                            val treeGrowthLevel =
                                TreeGrowthLevel.values()[item.level.coerceIn(0, 5)]
                            // The whole row is clickable and reports the data item itself, not the
                            // clamped level.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(ThemeAccessor.colors.surface)
                                    .clickable { onItemClick(item) }
                                    .padding(16.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Column(
                                    verticalArrangement = Arrangement.spacedBy(8.dp)
                                ) {
                                    Text(
                                        text = item.period.getDecorativePeriodText(),
                                        color = ThemeAccessor.colors.primary,
                                        style = AppTypography.bodyMedium
                                    )
                                    // The description format takes the invoice count and the
                                    // level's own text, which is resolved before being passed in.
                                    Text(
                                        text = stringResource(
                                            R.string.record_item_description,
                                            item.invoiceCount,
                                            stringResource(treeGrowthLevel.textResId)
                                        ),
                                        color = ThemeAccessor.colors.onSurface,
                                        style = AppTypography.bodyMedium
                                    )
                                }
                                // The border is drawn before the clip so the ring stays outside
                                // it. The image's height is the level's fraction of the 72dp
                                // circle; for example, a fraction of 0.5 gives 36dp.
                                Box(
                                    modifier = Modifier
                                        .size(72.dp)
                                        .border(1.dp, ThemeAccessor.colors.primary, CircleShape)
                                        .clip(CircleShape),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Image(
                                        painter = painterResource(treeGrowthLevel.imgResId),
                                        contentDescription = null,
                                        modifier = Modifier.fillMaxHeight(treeGrowthLevel.fraction)
                                    )
                                }
                            }
                            // Dividers go only between rows, because the footer has its own
                            // divider. For example, three entries get dividers after indexes 0 and
                            // 1.
                            if (index != treeGrowthRecordUiState.data.lastIndex) {
                                Divider(
                                    color = ThemeAccessor.colors.outline,
                                    thickness = 1.dp
                                )
                            }
                        }
                    }
                    // Added in every Shown branch, including the login, error and empty
                    // cases.
                    item("Footer") {
                        // The footer follows the login, error, empty and filled cases alike, so
                        // the card's bottom edge is always closed.
                        TreeGrowthRecordFooter()
                    }
                } else if (treeGrowthRecordUiState == RecordState.EmptyState) {
                    // EmptyState gets the loader, with no header or footer around it.
                    item("Loading") {
                        // LoadingView is a LazyItemScope extension so that it can size itself to
                        // the list's viewport.
                        LoadingView()
                    }
                }
            }
            // The offset lambda reads the shift during layout, so each scroll step moves the
            // header without recomposing this column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset {
                        IntOffset(
                            0,
                            headerViewOffsetHeightPx.value.roundToInt()
                        )
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    modifier = Modifier
                        .padding(top = 32.dp),
                    painter = painterResource(R.drawable.ic_date),
                    contentDescription = null
                )
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(
                        R.string.next_record_date,
                        if (treeGrowthRecordUiState is RecordState.Shown) {
                            // Outside Shown the date part of the format is left blank rather than
                            // computed.
                            nextRecordDateFrom(treeGrowthRecordUiState.nextRecordDate)
                        } else {
                            ""
                        }
                    ),
                    color = ThemeAccessor.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = AppTypography.titleMedium
                )
                Column(
                    modifier = Modifier.padding(top = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    // chunked(3) puts three levels on each row. If the last group is shorter, its
                    // badges are still spaced evenly across the width.
                    TreeGrowthLevel.values().toList().chunked(3)
                        .forEach { list ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceEvenly
                            ) {
                                list.forEach { item ->
                                    TreeLevelInfoView(
                                        level = item,
                                        count =
                                        if (treeGrowthRecordUiState is RecordState.Shown) {
                                            // Counts the entries whose raw level equals this
                                            // level's ordinal. Nothing is clamped here, unlike in
                                            // the list rows, so an entry with a level outside the
                                            // level range shows in the list but adds to no badge.
                                            treeGrowthRecordUiState.data.count {
                                                it.level == item.ordinal
                                            }
                                        } else {
                                            // Outside Shown every badge shows zero and takes the
                                            // inactive colour.
                                            0
                                        }
                                    )
                                }
                            }
                        }
                }
            }
        }
    }
}

@Composable
private fun TreeLevelInfoView(
    level: TreeGrowthLevel,
    count: Int,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .size(LevelInfoHeight)
            .background(
                color = LevelInfoBackgroundColor,
                shape = CircleShape
            )
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Takes half the circle's height, and bottom alignment sets the image directly on top
            // of the name below it.
            Box(
                modifier = Modifier
                    .fillMaxHeight(0.5f),
                contentAlignment = Alignment.BottomCenter
            ) {
                Image(
                    painter = painterResource(level.imgResId),
                    contentDescription = null
                )
            }
            Box(
                contentAlignment = Alignment.Center
            ) {
                // Outline drawn first, the filled text is drawn over it
                Text(
                    text = stringResource(level.textResId),
                    color = LightTextColor,
                    style = TextStyle(
                        fontSize = 14.sp,
                        drawStyle = Stroke(
                            width = 10f,
                            miter = 10f,
                            join = StrokeJoin.Round
                        )
                    )
                )
                Text(
                    text = stringResource(level.textResId),
                    color = DarkTextColor,
                    style = AppTypography.bodyMedium
                )
            }
        }
        // The 8dp x offset pushes the badge partly past the circle's right edge, and its colour
        // shows whether any entry reached this level.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .offset(x = 8.dp)
                .size(32.dp)
                .background(
                    color =
                    if (count > 0) {
                        ActiveBadgeColor
                    } else {
                        InactiveBadgeColor
                    },
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // A count of 3 shows "x3", and a count of 0 shows "x0" on the inactive grey.
            Text(
                text = StringBuilder("x").append(count).toString(),
                color = LightTextColor,
                style = AppTypography.labelMedium
            )
        }
    }
}

/**
 * Only the date's month is used, and the day text is always "01". Example: day 17 of month 3 gives
 * padTwoDigits applied to 3, the month label, then 01 and the date label, so the 17 never appears.
 */
@Composable
private fun nextRecordDateFrom(date: LocalDate): String =
    StringBuilder(date.monthValue.padTwoDigits())
        .append(stringResource(CommonStrings.month))
        .append("01")
        .append(stringResource(CommonStrings.date))
        .toString()

/**
 * Fixed colours that do not follow ThemeAccessor, so they stay the same in every theme.
 */
private val StatusBarColor = Color(0xFFCFEEFB)
private val LevelInfoBackgroundColor = Color(0xFFCAEBFA)
/**
 * Used for both width and height, so the level background is a circle of this diameter.
 */
private val LevelInfoHeight = 100.dp
/**
 * Upper bound for the top bar's height, applied through heightIn.
 */
private val TopBarHeight = 56.dp
private val ActiveBadgeColor = Color(0xFFFFBA3C)
private val InactiveBadgeColor = Color(0xFFC6C6C6)

/** Top of the card: only the top corners are rounded, the footer rounds the bottom ones. */
@Composable
private fun TreeGrowthRecordHeaderPlaceholder() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = ThemeAccessor.colors.surface,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.tree_growth_record_header),
            modifier = Modifier
                .padding(vertical = 16.dp),
            color = ThemeAccessor.colors.onSurface,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
        )
        // Separates the bold title from the first row or message item below it.
        HorizontalDivider(
            thickness = 1.dp,
            color = ThemeAccessor.colors.outline,
        )
    }
}

@Composable
private fun TreeGrowthRecordFooter() {
    // Closes the card with rounded bottom corners: a divider on top, then 24dp of empty surface.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = ThemeAccessor.colors.surface,
                shape = RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp),
            ),
    ) {
        HorizontalDivider(
            thickness = 1.dp,
            color = ThemeAccessor.colors.outline,
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp),
        )
    }
}

/** Stretches over the list's whole viewport rather than one row. */
@Composable
private fun LazyItemScope.LoadingView() {
    // Rounded on all four corners because no header or footer surrounds it in the loading state.
    Box(
        modifier = Modifier
            .fillParentMaxSize()
            .background(
                color = ThemeAccessor.colors.surface,
                shape = RoundedCornerShape(16.dp),
            ),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            IMLoadingView()
            Text(
                text = stringResource(R.string.tree_growth_record_loading),
                color = ThemeAccessor.colors.onSurfaceHint,
                style = AppTypography.bodyMedium,
            )
        }
    }
}
