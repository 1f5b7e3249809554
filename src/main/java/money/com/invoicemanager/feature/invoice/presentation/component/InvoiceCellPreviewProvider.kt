/*
 * Feeds Compose previews with one invoice cell per prize type.
 */
package money.com.invoicemanager.feature.invoice.presentation.component

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import invoice2.InvoiceCellItem
import money.com.invoicemanager.core.common.InvoicePrizeType

class InvoiceCellPreviewProvider : PreviewParameterProvider<InvoiceCellItem> {
    /**
     * Pending is left out, and every other field is fixed, so the previews differ only by prize
     * type.
     */
    override val values: Sequence<InvoiceCellItem> = InvoicePrizeType.staticList()
        .filter { it != InvoicePrizeType.Pending }
        .map { invoiceType ->
        InvoiceCellItem(
            invoiceId = 1234567890UL,
            header = "Big Bang Theory",
            text = dummyParagraph(50, Language.EL),
            prizeType = invoiceType,
            onItemClicked = { },
            dateFormat = DateFormat.NUMERIC
        )
    }
}
