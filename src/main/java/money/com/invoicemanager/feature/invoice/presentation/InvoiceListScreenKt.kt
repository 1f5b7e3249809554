/*
 * Renders the invoice list screen. The top bar switches between a title bar (search and refresh
 * buttons) and a search field. Below it sit an optional carrier filter chip, a summary section,
 * and a pull-to-refresh area that shows either the list or an empty or error state. A draggable
 * analysis shortcut and a delete confirmation dialog overlay the content. Data is read from
 * InvoiceListScreenState, and its searchQuery is also written back directly. User actions go out
 * through InvoiceListScreenDelegate callbacks and analytics events. InvoiceListRoute forwards to
 * InvoiceListScreen, which owns the top bar mode and hands everything below it to
 * InvoiceListContent.
 */
package money.com.invoicemanager.feature.invoice.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import invoice2.InvoiceCellItem

import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.composables.withDraggableContent
import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.AppTypography
import money.com.invoicemanager.core.designsystem.component.IMTwoOptionsDialog
import money.com.invoicemanager.core.designsystem.component.IMEmptyContent
import money.com.invoicemanager.core.designsystem.component.LoadErrorContent
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import money.com.invoicemanager.core.ui.LocalIntentRouter
import money.com.invoicemanager.core.ui.pullrefresh.IMPullRefreshLayout
import money.com.invoicemanager.feature.invoice.presentation.component.InvoiceCell
import money.com.invoicemanager.feature.invoice.presentation.component.InvoiceInfoSection
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.ui.main.BarcodeSyncResult

/**
 * Shared by both top bar panels: it caps the TopAppBar height and fixes the search field height.
 * Because the two are stacked in one Box, swapping them does not change the space the bar takes or
 * shift the content below.
 */
private val TopBarHeight = 56.dp

/**
 * Pill-shaped chip showing the active filter name with a cancel button that calls
 * onRemoveFilterClick. The label keeps a minimum width of 40dp even when filterName is empty,
 * which happens when InvoiceListContent passes "" for a null name.
 */
@Composable
private fun FilteringToolTip(
    modifier: Modifier = Modifier,
    filterName: String,
    onRemoveFilterClick: () -> Unit,
) = Row(
    modifier = modifier
        .background(ThemeAccessor.colors.surface, CircleShape)
        .padding(horizontal = 8.dp, vertical = 2.dp),
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    Text(
        text = filterName,
        modifier = Modifier.widthIn(min = 40.dp),
        style = AppTypography.labelMedium,
        color = ThemeAccessor.colors.onBackground,
    )

    // The 16dp size keeps the cancel button within the height of the chip's thin vertical padding.
    IconButton(
        modifier = Modifier.size(16.dp),
        onClick = onRemoveFilterClick,
    ) {
        Icon(Icons.Default.Cancel, "")
    }
}

/**
 * Lazy list of InvoiceCell rows. A click is wrapped so the delegate receives the row's index along
 * with the item, while a long click passes only the item. The listState default is rarely used,
 * because InvoiceListContent passes screenState.listState, so the scroll position is held by the
 * state object rather than by this composable.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun InvoiceList(
    modifier: Modifier = Modifier,
    list: List<InvoiceCellItem>,
    listState: LazyListState = rememberLazyListState(),
    onItemClick: (Int, InvoiceCellItem) -> Unit,
    onItemLongClick: (InvoiceCellItem) -> Unit,
) = LazyColumn(
    modifier = modifier,
    state = listState,
) {
    // The index is the position within the list passed in. If the caller passes a filtered or
    // searched list, it refers to that list, not to any larger one. No key is given, so rows are
    // tracked by position.
    itemsIndexed(list) { index, item ->
        InvoiceCell(
            item = item,
            onItemClick = { onItemClick(index, it) },
            onItemLongClick = onItemLongClick,
        )
    }
}

/**
 * Public entry point. It forwards the three arguments unchanged and leaves modifier at its
 * default.
 */
@Composable
fun InvoiceListRoute(
    screenState: InvoiceListScreenState,
    barcodeSyncResult: BarcodeSyncResult,
    delegate: InvoiceListScreenDelegate,
) = InvoiceListScreen(
    screenState = screenState,
    barcodeSyncResult = barcodeSyncResult,
    delegate = delegate,
)

/**
 * The top bar mode lives in a MutableTransitionState. Click handlers only set targetState, and
 * updateTransition animates the fade and the search panel toward it together. Everything below the
 * bar is delegated to InvoiceListContent.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalAnimationApi::class)
@Composable
private fun InvoiceListScreen(
    screenState: InvoiceListScreenState,
    barcodeSyncResult: BarcodeSyncResult,
    delegate: InvoiceListScreenDelegate,
    modifier: Modifier = Modifier,
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    val context = LocalContext.current
    val intentRouter = LocalIntentRouter.current

    // Starts in Normal. It is held with remember, not rememberSaveable, so the mode is not
    // restored if the composition is recreated; the bar then opens in Normal again.
    val topBarState = remember { MutableTransitionState(TopBarState.Normal) }
    val transition = updateTransition(topBarState, "TopBarState")

    Scaffold(
        modifier = modifier,
        containerColor = ThemeAccessor.colors.background,
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
        ) {
            // Both panels are stacked at CenterStart in one Box. The title bar stays composed and
            // fades out, while the search panel expands over it from the start edge.
            Box(contentAlignment = Alignment.CenterStart) {
                // Alpha is 1 in Normal and 0 in Search. It is driven by the same transition as the
                // search panel's visibility, so the fade and the expand or shrink run at the same
                // time.
                val normalContentAlpha by transition.animateFloat(
                    transitionSpec = { tween() },
                    label = "NormalContentAlpha",
                ) {
                    when (it) {
                        TopBarState.Normal -> 1f
                        TopBarState.Search -> 0f
                    }
                }
                //Normal control panel
                TopAppBar(
                    title = {
                        Text(
                            text = "我的發票",
                            modifier = Modifier.alpha(normalContentAlpha),
                            fontSize = 17.sp,
                        )
                    },
                    modifier = Modifier.heightIn(max = TopBarHeight),
                    navigationIcon = {
                        IconButton(
                            modifier = Modifier.alpha(normalContentAlpha),
                            onClick = { topBarState.targetState = TopBarState.Search },
                        ) {
                            Icon(Icons.Default.Search, "")
                        }
                    },
                    actions = {
                        IconButton(
                            modifier = Modifier.alpha(normalContentAlpha),
                            onClick = {
                                analyticsHelper.trackInvoiceUpdate(false)
                                delegate.onCloudToolTipClick()
                            },
                        ) {
                            Icon(Icons.Default.Refresh, "")
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = ThemeAccessor.colors.background,
                        navigationIconContentColor = ThemeAccessor.colors.primary,
                        titleContentColor = ThemeAccessor.colors.primary,
                    ),
                )
                //Search panel
                transition.AnimatedVisibility(
                    visible = { it == TopBarState.Search },
                    enter = expandHorizontally(
                        animationSpec = tween(durationMillis = 300),
                        expandFrom = Alignment.Start,
                    ),
                    exit = shrinkHorizontally(
                        animationSpec = tween(durationMillis = 200),
                        shrinkTowards = Alignment.Start,
                    ),
                ) {
                    // The panel expands in over 300ms and shrinks away over 200ms. Typed text is
                    // written straight into screenState.searchQuery, and a null query is shown as
                    // "". Back first sets the query to "" and then targets Normal, so the search
                    // text is cleared whenever the panel closes. The field leaves the composition
                    // once the exit finishes and re-enters on the next open.
                    SearchTextField(
                        onSearchQueryChanged = {
                            screenState.searchQuery = it
                        },
                        searchQuery = screenState.searchQuery.orEmpty(),
                        onBackClick = {
                            screenState.searchQuery = ""
                            topBarState.targetState = TopBarState.Normal
                        }
                    )
                }
            }

            // Fills all the column space left below the top bar.
            InvoiceListContent(
                screenState = screenState,
                barcodeSyncResult = barcodeSyncResult,
                delegate = delegate,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

/**
 * Controlled text field: the text always comes from searchQuery, and changes are reported through
 * onSearchQueryChanged. Any edit that contains a newline is dropped whole, so pasting "a\nb" keeps
 * the previous query rather than stripping the break. The Done action only clears focus and leaves
 * the query as it is.
 */
@Composable
private fun SearchTextField(
    onSearchQueryChanged: (String) -> Unit,
    searchQuery: String,
    onBackClick: () -> Unit,
) {
    // Remembered so the same requester stays attached through the focusRequester modifier below.
    // The LaunchedEffect at the end of this function uses it.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    TextField(
        modifier = Modifier
            .fillMaxWidth()
            .height(TopBarHeight)
            .focusRequester(focusRequester),
        value = searchQuery,
        onValueChange = {
            if (!it.contains("\n"))
                onSearchQueryChanged(it)
        },
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() },
        ),
        singleLine = true,
        maxLines = 1,
        leadingIcon = {
            IconButton(
                onClick = onBackClick,
            ) {
                // Back arrow. It runs onBackClick, which clears the query and closes the search
                // panel.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "",
                )
            }
        },
        trailingIcon = {
            if (searchQuery.isNotEmpty()) {
                // Shown only while the query is non-empty. It reports "" through
                // onSearchQueryChanged, which empties the text but, unlike back, keeps the search
                // panel open.
                IconButton(
                    onClick = { onSearchQueryChanged("") }
                ) {
                    Icon(
                        imageVector = Icons.Default.Clear,
                        contentDescription = ""
                    )
                }
            }
        },
        placeholder = {
            Text(text = "搜尋發票品項/店名", fontSize = 16.sp)
        },
        shape = RoundedCornerShape(32.dp),
        colors = TextFieldDefaults.colors(
            focusedTextColor = ThemeAccessor.colors.primary,
            unfocusedTextColor = ThemeAccessor.colors.primary,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            cursorColor = ThemeAccessor.colors.primary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            focusedLeadingIconColor = ThemeAccessor.colors.primary,
            unfocusedLeadingIconColor = ThemeAccessor.colors.primary,
            focusedTrailingIconColor = ThemeAccessor.colors.primary,
            unfocusedTrailingIconColor = ThemeAccessor.colors.primary,
            focusedPlaceholderColor = ThemeAccessor.colors.primary.copy(alpha = 0.5f),
            unfocusedPlaceholderColor = ThemeAccessor.colors.primary.copy(alpha = 0.5f),
        ),
    )
    // Keyed on Unit, so it runs once each time the field enters the composition. Because the field
    // leaves the composition when the panel hides, focus is requested again on every open. The
    // effect runs after composition, so the requester is already attached.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * Lays out the content area: the filter chip, the summary, and pull-to-refresh with the list or
 * empty state. On top of that, the floating analysis image and the delete dialog sit in one Box.
 * The only local state is the invoice awaiting delete confirmation.
 */
@Composable
private fun InvoiceListContent(
    screenState: InvoiceListScreenState,
    barcodeSyncResult: BarcodeSyncResult,
    delegate: InvoiceListScreenDelegate,
    modifier: Modifier = Modifier,
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    val context = LocalContext.current
    val intentRouter = LocalIntentRouter.current

    // When non-null, the confirmation dialog is shown for this invoice. A long click on a row sets
    // it, and every dialog outcome (dismiss, cancel, confirm) clears it back to null.
    var deletableItem by remember { mutableStateOf<InvoiceCellItem?>(null) }

    // Re-runs whenever barcodeSyncResult changes to a value not equal to the last one. It logs a
    // sync success event only for Success; failures and loading are not logged here.
    LaunchedEffect(barcodeSyncResult) {
        if (barcodeSyncResult is BarcodeSyncResult.Success) {
            AnalysisLogHelper.logEventWithParam("barcode_synchronize_success", "from", "invoice_button")
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Shown only while the list is filtered by carrier. A null filterName is shown as an
            // empty label.
            if (screenState.isFilteringByCarrier) {
                FilteringToolTip(
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                    filterName = screenState.filterName ?: "",
                    onRemoveFilterClick = delegate.onRemoveFilterClick,
                )
            }

            // invoiceCount is the size of items, the same list the pull-to-refresh area renders.
            // The expense text is remembered and reformatted only when totalExpense or the
            // formatter function changes, not on every recomposition.
            InvoiceInfoSection(
                modifier = Modifier.padding(16.dp),
                invoiceCount = screenState.items.size,
                totalExpenses = remember(screenState.totalExpense, delegate.onFormatInvoiceExpense) {
                    delegate.onFormatInvoiceExpense(screenState.totalExpense)
                },
                status = screenState.drawStatus,
                prizeResult = screenState.invoicePrizeState,
                invoicePeriod = screenState.invoicePeriod,
                prizeCount = screenState.prizeCount,
                onPreviousPeriodClick = delegate.onPreviousPeriodClick,
                onNextPeriodClick = delegate.onNextPeriodClick,
                onInfoBadgeClick = delegate.onInvoiceAnalysisClick,
            )

            // Two separate flags drive pull-to-refresh. The barcode sync's isLoading controls the
            // spinner, while screenState.isSyncing disables pulling. The pull handler logs the
            // update with from = "scroll" and then makes the same delegate call as the top bar
            // refresh button, which logs "button".
            val isLoading = barcodeSyncResult.isLoading
            IMPullRefreshLayout(
                modifier = Modifier.weight(1f),
                text = "商家上傳發票需至多2天，請耐心等候明細更新",
                enabled = !screenState.isSyncing,
                refreshing = isLoading,
                onRefresh = {
                    analyticsHelper.trackInvoiceUpdate(true)
                    delegate.onCloudToolTipClick()
                },
            ) {
                // With no items, one of three states is shown.
                if (screenState.items.isEmpty()) {
                    // True while a keyword filter is active. It selects the shorter empty text and
                    // hides the scan button.
                    val isFilterResult by remember { derivedStateOf { screenState.isFilteringByKeyword } }
                    // Filling the space and scrolling vertically lets the empty or error content
                    // occupy the whole refresh area.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        contentAlignment = Alignment.Center,
                    ) {
                        // An error shows only for Failure.Other when no keyword filter is active.
                        // For example, a search with no matches during a failed sync still shows
                        // the empty text, not the error. Any other result gives the empty text,
                        // plus a scan button when not filtering.
                        if (barcodeSyncResult is BarcodeSyncResult.Failure.Other && !isFilterResult) {
                            LoadErrorContent()
                        } else {
                            IMEmptyContent(
                                text = {
                                    Text(
                                        if (isFilterResult) "尚無發票" else "本期尚無發票",
                                        style = AppTypography.bodyMedium,
                                        color = ThemeAccessor.colors.onSurfaceHint,
                                    )
                                },
                                action = {
                                    // The scan button shows only when the list is not a filter result.
                                    if (!isFilterResult) Button(
                                        onClick = {
                                            analyticsHelper.track(AnalyticsEvent("Invoice_EmptyScan_clicked", emptyList()))
                                            context.startActivity(intentRouter.createScanIntent("EmptyInvoice"))
                                        },
                                        modifier = Modifier.heightIn(min = 32.dp),
                                        shape = CircleShape,
                                        colors = ButtonDefaults.buttonColors(
                                            containerColor = ThemeAccessor.colors.primary, contentColor = ThemeAccessor.colors.onPrimary
                                        ),
                                        contentPadding = PaddingValues(horizontal = 28.dp, vertical = 0.dp),
                                    ) { Text("掃描發票", style = AppTypography.buttonText) }
                                },
                            )
                        }
                    }
                } else {
                    // Row clicks go straight to the delegate with their index. A long click only
                    // stores the item, which opens the confirmation dialog below instead of
                    // deleting right away.
                    InvoiceList(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(ThemeAccessor.colors.surface),
                        list = screenState.items,
                        listState = screenState.listState,
                        onItemClick = delegate.onInvoiceItemClick,
                        onItemLongClick = { deletableItem = it }
                    )
                }
            }
        }

        // Floating analysis image anchored at the bottom end and drawn over the list. Tapping it
        // calls the same delegate action as the summary's info badge.
        withDraggableContent(
            Modifier.align(Alignment.BottomEnd),
            true,
            {
                Image(
                    painter = painterResource(R.drawable.frag_invoice_analysis_icon),
                    contentDescription = "消費分析",
                    modifier = Modifier
                        .padding(10.dp)
                        .size(width = 65.dp, height = 80.dp)
                        .clickable { delegate.onInvoiceAnalysisClick() }
                )
            },
        )


        // Copied into a local val so the null check smart-casts it. The dialog lambdas capture
        // this item, so the confirm button deletes the invoice named in the text even though the
        // state is set back to null right after.
        val item = deletableItem
        if (item != null)
            // Dismissing the dialog and the left button both just clear the pending item. The
            // right button requests deletion and then clears it, so the dialog closes either way.
            // The title text is empty.
            IMTwoOptionsDialog(
                title = { Text("") },
                content = {
                    Text(
                        "確定刪除發票(${item.formattedDate})？",
                        style = AppTypography.bodyMedium,
                        color = ThemeAccessor.colors.onBackground,
                    )
                },
                leftButtonText = "取消",
                rightButtonText = "確定",
                onDismissRequest = { deletableItem = null },
                onLeftButtonClick = { deletableItem = null },
                onRightButtonClick = {
                    delegate.onDeleteTraditionalInvoiceRequest(item)
                    deletableItem = null
                }
            )
    }
}

/**
 * Logs an "Invoice_Update" event with one "from" parameter, "scroll" when true or "button" when
 * false. Pull-to-refresh passes true, and the top bar refresh button passes false.
 */
private fun AnalyticsTracker.trackInvoiceUpdate(fromScroll: Boolean) {
    track(
        AnalyticsEvent(
            "Invoice_Update",
            listOf(AnalyticsEvent.Param("from", if (fromScroll) "scroll" else "button")),
        )
    )
}
