/*
 * Shows one invoice's details as swipeable pages inside a notification-permission scaffold, with a
 * delete action behind a confirmation dialog. InvoiceDetailRoute sends an Initialize event built
 * from the navigation arguments to the view model, collects its DetailState and passes it to
 * InvoiceDetailScreen. InvoiceDetailScreen owns the dialog flag and remembers the item on the
 * current page, so delete knows which invoice and period to pass up. InvoiceDetailContent picks
 * loading, error or pager content from the state. For Shown, it opens on the page whose invoice
 * matches invoiceNum, reports page changes upward and to two analytics collectors, and renders
 * each page as HeaderCard, an optional campaign card and DetailCard.
 */
package money.com.invoicemanager.feature.invoicedetail

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.common.InvoicePrizeType
import money.com.invoicemanager.core.data.util.SessionController
import money.com.invoicemanager.core.designsystem.CloudPrizeBackground
import money.com.invoicemanager.core.designsystem.DefaultPrizeBackground
import money.com.invoicemanager.core.designsystem.DefaultPrizeTagText
import money.com.invoicemanager.core.designsystem.ExpiredPrizeTagText
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.NormalPrizeBackground
import money.com.invoicemanager.core.designsystem.PrizeTagText
import money.com.invoicemanager.core.designsystem.ReferenceNoteText
import money.com.invoicemanager.core.designsystem.IMColorPalette as colors
import money.com.invoicemanager.core.designsystem.component.IMTwoOptionsDialog
import money.com.invoicemanager.core.designsystem.component.IMEmptyContent
import money.com.invoicemanager.core.designsystem.component.IMErrorContent
import money.com.invoicemanager.core.designsystem.component.IMLoadingView
import money.com.invoicemanager.core.model.NotificationChannelType
import money.com.invoicemanager.core.navigation.DeepLinkHandler
import money.com.invoicemanager.core.ui.AutoSizeStyledString
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import money.com.invoicemanager.core.ui.NotifyRequirementScaffold
import money.com.invoicemanager.core.ui.NotifyRequirementScaffoldDefaults
import money.com.invoicemanager.R
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import strings.InvoiceStrings
import java.text.NumberFormat
import java.time.format.DateTimeFormatter

/**
 * Upper bound for the TopAppBar height, applied with heightIn(max) so the bar can be shorter but
 * never taller.
 */
private val AppBarHeight: Dp = 56.dp

/**
 * Read through a composable getter, so it only works inside composition and always returns the
 * typography of the MaterialTheme currently in effect.
 */
private val typography @Composable get() = MaterialTheme.typography

@Composable
internal fun InvoiceDetailRoute(
    invoiceNum: String?,
    period: String?,
    keyword: String,
    carrierId2: String,
    carrierType: String,
    userScrollEnabled: Boolean,
    onDismissRequest: () -> Unit,
    onDeleted: () -> Unit,
    viewModel: InvoiceDetailViewModel = koinViewModel(),
) {

    // Recomposes this route whenever the view model emits a new DetailState.
    val uiState by viewModel.uiState.collectAsState()
    // The delete coroutine is launched in this scope, which is tied to this composition and is
    // cancelled when the route leaves it.
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so Initialize is sent once when the route enters composition. New argument
    // values on a later recomposition do not re-send it, and the dispose block does nothing.
    DisposableEffect(Unit) {
        viewModel.onAction(
            DetailEvent.Initialize(
                invoiceNum = invoiceNum,
                period = period,
                keyword = keyword,
                carrierId2 = carrierId2,
                carrierType = carrierType,
            ),
        )
        onDispose { }
    }

    // The delete callback from the screen launches deleteInvoiceAndNotify with the view model, the
    // chosen invoice number and period, and onDeleted. The suspend work runs in the route's
    // coroutine scope, not in the click handler.
    InvoiceDetailScreen(
        userScrollEnabled = userScrollEnabled,
        invoiceDetailUiState = uiState,
        onDismissRequest = onDismissRequest,
        onDelete = { deleteInvoiceNum, deletePeriod ->
            coroutineScope.launch {
                deleteInvoiceAndNotify(viewModel, deleteInvoiceNum, deletePeriod, onDeleted)
            }
        },
    )
}

/**
 * deepLinkHandler and reviewMonitor default to Koin lookups via get(), so callers only pass them
 * to replace the injected instances.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun InvoiceDetailScreen(
    userScrollEnabled: Boolean,
    invoiceDetailUiState: DetailState,
    onDismissRequest: () -> Unit,
    onDelete: (String, String) -> Unit,
    modifier: Modifier = Modifier,
    deepLinkHandler: DeepLinkHandler = get(),
    reviewMonitor: SessionController = get(),
) {
    val analyticsHelper = LocalAnalyticsHelper.current

    // Both values are held with remember, so they survive recomposition but are reset if this
    // composable is recreated.
    var showDeleteInvoiceDialog by remember { mutableStateOf(false) }
    // Stays null until the pager reports a page. The dialog condition below requires it, so in the
    // Idle or Failure states the dialog is not drawn, even after the delete button sets the flag.
    var currentItem: DetailItem? by remember { mutableStateOf(null) }


    // Every screen element is drawn inside this scaffold, which receives the default notification
    // channel id, two identifying strings, the rationale text and its own colors.
    NotifyRequirementScaffold(
        NotificationChannelType.Default.id,
        "InvoiceDetail",
        "invoice",
        stringResource(R.string.notification_rationale),
        colors = NotifyRequirementScaffoldDefaults.colors(
            containerColor = colors.swatch6,
            contentColor = colors.swatch1,
            showDivider = false,
        ),
    ) {
        Column(
            modifier = modifier.fillMaxSize(),
        ) {
            // Title slot is empty: the bar only carries the close button on the left and the
            // delete button on the right.
            TopAppBar(
                title = { },
                modifier = Modifier.heightIn(max = AppBarHeight),
                navigationIcon = {
                    IconButton(onClick = onDismissRequest) {
                        // Icons have a null contentDescription, so accessibility services get no
                        // label for either button.
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                        )
                    }
                },
                actions = {
                    IconButton(onClick = {
                        // Recorded before the flag flips, so every request to open the dialog counts.
                        analyticsHelper.trackDelete()
                        showDeleteInvoiceDialog = true
                    }) {
                        Icon(
                            imageVector = Icons.Default.Delete,
                            contentDescription = null,
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colors.swatch1,
                    titleContentColor = colors.swatch5,
                    navigationIconContentColor = colors.swatch5,
                ),
            )

            // A new DeepLinkClickHandler is constructed each time this block recomposes. It
            // combines the deep link handler, the session controller and analytics into the (Int,
            // String) -> Boolean callback that the campaign card uses.
            InvoiceDetailContent(
                userScrollEnabled = userScrollEnabled,
                invoiceDetailUiState = invoiceDetailUiState,
                onPageChanged = { detail ->
                    // Will be used for delete
                    currentItem = detail
                },
                handleDeepLinkRequest = DeepLinkClickHandler(deepLinkHandler, reviewMonitor, analyticsHelper),
            )
        }
    }

    // The dialog is drawn only while both the flag is set and a current item exists. Confirm
    // clears the flag before calling onDelete. The empty-string fallbacks apply only if
    // currentItem turned null between composition and the click.
    if (showDeleteInvoiceDialog && currentItem != null) {
        IMTwoOptionsDialog(
            title = stringResource(R.string.delete_invoice_title),
            leftButtonText = stringResource(R.string.cancel),
            rightButtonText = stringResource(InvoiceStrings.deleteConfirm),
            onDismissRequest = { showDeleteInvoiceDialog = false },
            onRightButtonClick = {
                showDeleteInvoiceDialog = false
                onDelete(
                    currentItem?.invoice ?: "",
                    currentItem?.period ?: "",
                )
            },
            onLeftButtonClick = { showDeleteInvoiceDialog = false },
        ) {
            Text(text = stringResource(InvoiceStrings.deleteInvoiceMessage))
        }
    }
}

/**
 * Maps the three DetailState cases to content. Only Shown creates a pager and starts the
 * page-change collectors.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun InvoiceDetailContent(
    userScrollEnabled: Boolean,
    invoiceDetailUiState: DetailState,
    modifier: Modifier = Modifier,
    onPageChanged: (DetailItem) -> Unit,
    handleDeepLinkRequest: (Int, String) -> Boolean,
) {
    val analyticsHelper = LocalAnalyticsHelper.current

    when (invoiceDetailUiState) {
        is DetailState.Failure -> {
            // Any Failure shows the same generic load-error text; the failure's own data is not
            // read here.
            IMErrorContent(text = stringResource(R.string.load_error), modifier = Modifier.fillMaxSize())
        }

        // Idle is treated as loading: a spinner with a loading caption, centered on the full
        // screen.
        DetailState.Idle -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    IMLoadingView()
                    Text(
                        stringResource(R.string.loading),
                        color = colors.swatch4,
                        style = typography.bodyLarge,
                    )
                }
            }
        }

        is DetailState.Shown -> {
            // Opens on the page whose invoice equals the requested number. With details A, B, C
            // and invoiceNum "B", indexOfFirst gives 1. When no invoice matches, it returns -1,
            // which becomes page 0.
            val initialPage = invoiceDetailUiState.details.indexOfFirst {
                it.invoice == invoiceDetailUiState.invoiceNum
            }.let { if (it == -1) 0 else it }

            // initialPage is used only when the pager state is first remembered. pageCount is a
            // lambda, so the pager reads details.size from the state captured at that time.
            val pagerState = rememberPagerState(
                initialPage = initialPage,
                pageCount = { invoiceDetailUiState.details.size },
            )

            // snapshotFlow emits the current page at once and then each change. onEach runs for
            // every emission, so currentItem is set for the opening page too. After that, drop(1)
            // hides the first emission from PageViewTracker. Example: opening on page 2 and
            // swiping to page 3 calls onPageChanged for 2 and 3, but the tracker sees only 3.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.currentPage }
                    .onEach { pageIndex ->
                        onPageChanged(invoiceDetailUiState.details[pageIndex])
                    }
                    // The initial page only updates the current item
                    .drop(1)
                    .collect(PageViewTracker(analyticsHelper))
            }

            // Unlike the first collector, this one receives every page, including the initial one.
            // The tracker is also given the whole Shown state.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.currentPage }
                    .collect(CampaignRewardTracker(analyticsHelper, invoiceDetailUiState))
            }

            // userScrollEnabled comes from the route's caller and can lock swiping while still
            // showing the initial page.
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = userScrollEnabled,
            ) { pageIndex ->
                LazyColumn(
                    modifier = modifier
                        .fillMaxSize()
                        .animateContentSize(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Each page reads its own item by pager index. Indices range over details,
                    // because pageCount is details.size.
                    val detail = invoiceDetailUiState.details[pageIndex]
                    // Fixed keys keep each card's identity stable inside the page's LazyColumn
                    // across recompositions.
                    item(key = "invoiceHeader") {
                        HeaderCard(detail)
                    }
                    // The campaign card appears only when a campaign exists, between header and detail.
                    detail.invoiceCampaign?.let {
                        // CylaRioCard is called here and its result is used as the item's content.
                        // It receives the campaign, the whole state, this page's index and the
                        // deep link callback.
                        item(
                            key = "cylaRio",
                            content = CylaRioCard(it, invoiceDetailUiState, pageIndex, handleDeepLinkRequest),
                        )
                    }
                    item(key = "invoiceDetail") {
                        DetailCard(detail)
                    }
                }
            }
        }
    }
}

/**
 * Renders only the Idle branch, the loading view, with no-op callbacks, so no pager or trackers
 * run in the preview.
 */
@Preview
@Composable
fun InvoiceDetailContentPreview() {
    IMTheme {
        InvoiceDetailContent(
            userScrollEnabled = true,
            invoiceDetailUiState = DetailState.Idle,
            onPageChanged = { },
            handleDeepLinkRequest = { _, _ -> false },
        )
    }
}

/**
 * Line items card: a header row with a title, a total label and the formatted total, then one row
 * per line item, with dividers between rows.
 */
@Composable
private fun DetailCard(
    item: DetailItem,
    modifier: Modifier = Modifier,
) {
    ElevatedCard(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.elevatedCardColors(
            containerColor = colors.swatch7,
            contentColor = colors.swatch2,
        ),
    ) {
        Column(modifier = Modifier.padding(horizontal = 12.dp)) {
            Row(
                modifier = Modifier.padding(4.dp, 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 16.dp),
                    text = stringResource(R.string.item_details_title),
                    style = typography.bodyLarge,
                    color = colors.swatch4,
                )
                Text(
                    modifier = Modifier.padding(end = 4.dp),
                    text = stringResource(R.string.total_label),
                    style = typography.bodyLarge,
                    color = colors.swatch1,
                )

                // A null or non-numeric money string yields "" and is displayed as "----".
                // NumberFormat.getInstance() follows the default locale, and at most one fraction
                // digit is kept. In an English locale, "1234.56" shows as "1,234.6" and "120"
                // shows as "120".
                val money = item.money?.toDoubleOrNull()?.let { money ->
                    NumberFormat.getInstance().apply {
                        minimumFractionDigits = 0
                        maximumFractionDigits = 1
                    }.format(money)
                } ?: ""

                Text(
                    text = money.ifBlank { "----" },
                    style = typography.bodyLarge,
                    color = colors.swatch1,
                )
            }

            // With no line items, a single empty-state message replaces the rows.
            if (item.details.isEmpty()) {
                IMEmptyContent(
                    Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    { Text(text = "無商品明細資訊") },
                )
            } else {
                item.details.forEachIndexed { index, detail ->
                    Row(
                        modifier = Modifier.padding(vertical = 16.dp, horizontal = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Unit price is appended only when it parses as a number, with a " $"
                        // separator and up to two fraction digits. Description "Tea" with price
                        // "35.50" becomes "Tea $35.5". With price "n/a" it stays "Tea".
                        val description = StringBuilder(detail.description)
                            .append(if (detail.unitPrice.toDoubleOrNull() == null) "" else " \$")
                            .append(
                                detail.unitPrice.toDoubleOrNull()?.let {
                                    NumberFormat.getInstance().apply {
                                        minimumFractionDigits = 0
                                        maximumFractionDigits = 2
                                    }.format(it)
                                } ?: "",
                            )
                            .toString()

                        // Weights 0.75, 0.1 and 0.15 split the row between description, quantity
                        // and amount, so the description keeps most of the width.
                        Text(
                            modifier = Modifier
                                .weight(0.75f)
                                .padding(end = 16.dp),
                            text = description,
                            style = typography.bodyLarge,
                            color = colors.swatch2,
                        )

                        // Quantity is shown as text and not parsed: "2" becomes "x2", while a
                        // blank quantity leaves the middle column empty.
                        val quantity = if (detail.quantity.isNotBlank())
                            "x" + detail.quantity
                        else
                            ""

                        // Quantity and amount go through AutoSizeStyledString with a 10.sp minimum
                        // text size, in their narrow weighted columns.
                        AutoSizeStyledString(
                            text = quantity,
                            modifier = Modifier
                                .weight(0.1f)
                                .padding(end = 4.dp),
                            color = colors.swatch4,
                            minTextSize = 10.sp,
                            style = typography.labelLarge.copy(textAlign = TextAlign.Left),
                        )

                        // Uses the same one-fraction-digit formatting as the total. An unparseable
                        // amount shows as empty text rather than "----".
                        val amount = detail.amount.toDoubleOrNull()?.let {
                            NumberFormat.getInstance().apply {
                                minimumFractionDigits = 0
                                maximumFractionDigits = 1
                            }.format(it)
                        } ?: ""
                        AutoSizeStyledString(
                            text = amount,
                            modifier = Modifier.weight(0.15f),
                            color = colors.swatch2,
                            minTextSize = 10.sp,
                            style = typography.bodyLarge.copy(textAlign = TextAlign.Right),
                        )
                    }

                    // Dividers go only between rows, so n line items get n − 1 dividers.
                    if (index < item.details.lastIndex) {
                        Divider(thickness = 1.dp, color = colors.swatch3)
                    }
                }
            }
        }
    }
}

/**
 * Invoice header card: number and prize tag, seller text, date, a divider, a row with the
 * invoice-type tag and the remark, and a reference note for some types.
 */
@Composable
private fun HeaderCard(
    item: DetailItem,
    modifier: Modifier = Modifier,
) {
    ElevatedCard(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.elevatedCardColors(
            containerColor = colors.swatch7,
            contentColor = colors.swatch2,
        ),
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 12.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null invoice number shows as empty text, but the row still reserves space for
                // the prize tag.
                Text(
                    text = item.invoice ?: "",
                    style = typography.titleLarge,
                    color = colors.swatch1,
                )
                // Every prize type except NotDrawn gets a tag, including Expired.
                if (item.prizeType != InvoicePrizeType.NotDrawn) {
                    PrizeTag(item.prizeType)
                } // invoice prize
            }

            // Non-traditional invoices show the parent nickname or seller name alone, with the
            // seller_fallback resource when both are blank. Example: parent null and seller "Shop"
            // gives "<seller label>：Shop" for Traditional and plain "Shop" for other types.
            val typeText = if (item.invoiceType == InvoiceType.Traditional) {
                // A null or blank parent company name falls back to the seller name. The seller
                // label is always prefixed, and "----" stands in when nothing is left.
                val name = item.sellerParentNickName.takeUnless { it.isNullOrBlank() } ?: item.sellerName ?: ""
                StringBuilder(stringResource(InvoiceStrings.sellerLabel))
                    .append("：")
                    .append(name.ifBlank { "----" })
                    .toString()
            } else {
                (item.sellerParentNickName.takeUnless { it.isNullOrBlank() } ?: item.sellerName ?: "")
                    .ifBlank { stringResource(R.string.seller_fallback) }
            }

            Text(
                text = typeText,
                style = typography.labelMedium,
            )

            // When a parent company name is shown above, the seller name gets its own line.
            // Otherwise it may already appear in typeText.
            if (!item.sellerParentNickName.isNullOrBlank()) {
                Text(
                    text = item.sellerName ?: "",
                    style = typography.bodyLarge,
                )
            }

            // The date line is left out entirely when date is null. The date is formatted as
            // yyyy年MM月dd日 and then joined with a space and invoiceTime.
            item.date?.let {
                Text(
                    text = DateTimeFormatter.ofPattern("yyyy年MM月dd日").format(item.date) +
                        " " + item.invoiceTime,
                    style = typography.bodyLarge,
                    color = colors.swatch4,
                )
            } // Invoice date
        }

        // Separates the identity section above from the type and remark row below.
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = colors.swatch3,
        )

        // The type block and the remark block each take weight 1f. When both appear they split the
        // width equally, and when only one appears it fills the row.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            when (item.invoiceType) {
                // Cloud invoices show the carrier id on one line, ellipsized, so a long id cannot
                // push the remark off the row.
                InvoiceType.Cloud -> {
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Tag(stringResource(InvoiceStrings.cloudTag))
                        Text(
                            text = item.carrierId2,
                            color = colors.swatch4,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1,
                            style = typography.labelLarge,
                        )
                    }
                }

                // Printed invoices show their random number after the label and a full-width
                // colon.
                InvoiceType.Printed -> {
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Tag(stringResource(InvoiceStrings.printedTag))
                        Text(
                            text = stringResource(InvoiceStrings.randomNumberLabel) + "：" + item.randomNum,
                            style = typography.labelLarge,
                            color = colors.swatch4,
                        )
                    }
                }

                // Traditional invoices have no random number here, so the label is followed by a
                // fixed "----".
                InvoiceType.Traditional -> {
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Tag(stringResource(R.string.traditional_invoice_tag))
                        Text(
                            text = stringResource(InvoiceStrings.randomNumberLabel) + "：" + "----",
                            style = typography.labelLarge,
                            color = colors.swatch4,
                        )
                    }
                }

                // Unknown, and any other type, draws nothing in this slot, leaving the row to the
                // remark if one exists.
                InvoiceType.Unknown -> {}

                else -> {}
            }

            // A null or blank remark hides the remark block entirely.
            if (!(item.remark ?: "").isBlank()) {
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Tag(stringResource(R.string.remark_tag))
                    Text(
                        text = item.remark ?: "",
                        style = typography.labelLarge,
                        color = colors.swatch4,
                    )
                }
            }
        }

        // The reference-only note appears for Traditional and Printed invoices, never for Cloud or
        // Unknown.
        if (item.invoiceType == InvoiceType.Traditional ||
            item.invoiceType == InvoiceType.Printed
        ) {
            Text(
                text = stringResource(R.string.reference_only_note),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp),
                style = typography.labelLarge,
                color = ReferenceNoteText,
            )
        }
    }
}

/**
 * Normal and Cloud are matched with is, so any instance of those types qualifies, while Expired is
 * compared as a single value. Expired gets the default background with its own text color. Every
 * other type falls back to both defaults.
 */
@Composable
private fun PrizeTag(
    invoicePrizeType: InvoicePrizeType,
    modifier: Modifier = Modifier,
) {
    val backgroundColor = when (invoicePrizeType) {
        is InvoicePrizeType.Normal -> NormalPrizeBackground
        is InvoicePrizeType.Cloud -> CloudPrizeBackground
        else -> DefaultPrizeBackground
    }
    val textColor = when (invoicePrizeType) {
        is InvoicePrizeType.Normal,
        is InvoicePrizeType.Cloud,
        -> PrizeTagText
        InvoicePrizeType.Expired -> ExpiredPrizeTagText
        else -> DefaultPrizeTagText
    }

    // background comes before padding in the chain, so the pill color also fills the padded area
    // around the text.
    Box(
        modifier = modifier
            .background(backgroundColor, CircleShape)
            .padding(horizontal = 8.dp, vertical = 2.dp),
    ) {
        Text(
            text = invoicePrizeType.decorativeText,
            color = textColor,
            style = typography.labelSmall,
        )
    }
}

/**
 * Neutral pill label used for invoice types and the remark, with fixed colors unlike PrizeTag.
 */
@Composable
private fun Tag(
    text: String,
    modifier: Modifier = Modifier,
) {
    // As in PrizeTag, the CircleShape background is applied before padding, so the fill spans the
    // whole padded pill.
    Box(
        modifier = modifier
            .background(colors.swatch6, CircleShape)
            .padding(horizontal = 6.dp, vertical = 2.dp),
    ) {
        Text(
            text = text,
            color = colors.swatch4,
            style = typography.labelLarge,
        )
    }
}
