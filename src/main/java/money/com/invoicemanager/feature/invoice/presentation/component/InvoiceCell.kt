/*
 * Draws one row of an invoice list: a round prize-type icon, then two text lines and a trailing
 * 10dp gap. The first line holds the source, a colored invoice-type pill, an optional campaign tag
 * and the price; the second holds the seller, the main item and the date. Every value comes from
 * the InvoiceCellItem as given, and taps and long presses hand that same item back to the caller.
 * The preview function wraps one cell in the app theme with an indented divider under it.
 */
package money.com.invoicemanager.feature.invoice.presentation.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import invoice2.InvoiceCellItem
import java.time.ZonedDateTime
import money.com.invoicemanager.base.presentation.BrandOrange95FFF8EB
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.AppTypography
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.feature.hotmap.presentation.composables.CylaRioTag
import money.com.invoicemanager.feature.invoice.model.InvoiceType

/**
 * The opt-in is there for combinedClickable, which this Foundation version still marks
 * experimental.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InvoiceCell(
    modifier: Modifier = Modifier,
    item: InvoiceCellItem,
    onItemClick: (item: InvoiceCellItem) -> Unit,
    onItemLongClick: (item: InvoiceCellItem) -> Unit,
) {
    val context = LocalContext.current
    // The drawable is looked up by resource id from the item's prize type on each composition.
    // ContextCompat.getDrawable returns a nullable Drawable, which goes straight to the painter.
    val imagePainter = rememberDrawablePainter(
        drawable = ContextCompat.getDrawable(
            context,
            item.invoicePrizeType.invoiceIcon,
        )
    )
    // Null means the row has no highlight; the Row's background turns it into Transparent, so only
    // new items get the tinted background.
    val backgroundColor: Color? = if (item.isNew) Color.BrandOrange95FFF8EB else null

    // The background is applied before combinedClickable, so the tint covers the whole clickable
    // area.
    Row(
        modifier = modifier
            .background(color = backgroundColor ?: Color.Transparent)
            .combinedClickable(
                onClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding comes before size and clip, so the icon takes 42 + 2×10 = 62dp of width, and
        // only the 42dp image is cut to a circle.
        Box(
            modifier = Modifier
                .padding(10.dp)
                .size(42.dp)
                .clip(CircleShape),
        ) {
            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
            )
        }
        // Weight 1f gives the text block all the width left after the 62dp icon and the 10dp
        // trailing spacer.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 20dp minimum keeps some space for the source even when the weighted row
                // beside it fills the rest.
                Text(
                    text = item.source,
                    modifier = Modifier.widthIn(min = 20.dp),
                    color = Color.Black,
                    style = AppTypography.bodySmall,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // This weighted row takes up the spare width between the source and the price, so
                // the price always sits at the right edge.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both lookups are `when` expressions with no else branch, so a new
                    // InvoiceType entry will not compile until it is added to both.
                    val textColor = when (item.getInvoiceType()) {
                        InvoiceType.Carrier -> IMColorPalette.swatch7
                        InvoiceType.Traditional -> IMColorPalette.swatch50
                        InvoiceType.Scanned -> IMColorPalette.swatch17
                    }
                    // This backgroundColor shadows the row-level one above. Inside this block it
                    // always refers to the pill color.
                    val backgroundColor = when (item.getInvoiceType()) {
                        InvoiceType.Carrier -> IMColorPalette.swatch4
                        InvoiceType.Traditional -> IMColorPalette.swatch41
                        InvoiceType.Scanned -> IMColorPalette.swatch11
                    }
                    // RoundedCornerShape(50) means 50 percent corners, so the label's short sides
                    // are fully rounded into a pill.
                    Text(
                        text = item.invoiceTypeLabel,
                        modifier = Modifier
                            .background(color = backgroundColor, shape = RoundedCornerShape(50))
                            .padding(horizontal = 5.dp, vertical = 2.dp),
                        color = textColor,
                        overflow = TextOverflow.Ellipsis,
                        style = AppTypography.labelSmall,
                    )

                    // Reward tag only while the campaign is running
                    item.invoiceCampaign
                        ?.takeIf { it.timeRange.contains(ZonedDateTime.now()) }
                        ?.let {
                            // The spacer is only emitted together with the tag, so no gap is left
                            // when there is no running campaign.
                            Spacer(modifier = Modifier.width(4.dp))
                            CylaRioTag(
                                textFontSize = 12.sp,
                                textLineHeight = 12.sp,
                                paddingValues = PaddingValues(horizontal = 5.dp, vertical = 2.dp),
                            )
                        }
                }

                // The price has no weight or maxLines, so it keeps its natural width and wraps
                // rather than truncating.
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = item.formattedPrice,
                    color = IMColorPalette.swatch7,
                    style = AppTypography.bodyMedium,
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The seller name is unweighted and takes its full natural width before the item
                // name gets any space.
                Text(
                    text = item.maskedSellerName,
                    color = IMColorPalette.swatch17,
                    style = AppTypography.labelMedium,
                )
                Spacer(modifier = Modifier.width(4.dp))
                // With weight 1f and one line, a long item name is cut with an ellipsis and does
                // not push the date out of the row.
                Text(
                    text = item.mainItemName,
                    modifier = Modifier.weight(1f),
                    color = IMColorPalette.swatch10,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.labelMedium,
                )
                Spacer(modifier = Modifier.width(5.dp))
                // The date is placed last with a fixed 5dp gap, so it lines up on the right edge
                // under the price.
                Text(
                    text = item.formattedDate,
                    color = IMColorPalette.swatch7,
                    style = AppTypography.caption,
                )
            }
        }
        // This gap mirrors the icon's 10dp left padding so the text does not touch the row's right
        // edge.
        Spacer(modifier = Modifier.width(10.dp))
    }
}

/**
 * Takes a ready InvoiceCellItem and draws it full width on a white column inside IMTheme. Both
 * click handlers do nothing.
 */
@Composable
internal fun InvoiceCellPreview(
    invoiceCellItem: InvoiceCellItem
) {
    IMTheme {
        Surface(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.background(Color.White),
            ) {
                InvoiceCell(
                    modifier = Modifier.fillMaxWidth(),
                    item = invoiceCellItem,
                    onItemClick = {},
                    onItemLongClick = {},
                )
                // The divider starts 60dp in, so it begins close to where the text column starts
                // (62dp) rather than under the icon.
                Divider(startIndent = 60.dp)
            }
        }
    }
}
