/*
 * Holds a composable that renders InvoiceInfoSection with fixed sample arguments and no-op
 * callbacks, so the section can be previewed without real data.
 */
package money.com.invoicemanager.feature.invoice.presentation.component

import androidx.compose.runtime.Composable
import java.time.chrono.MinguoDate
import money.com.invoicemanager.core.common.InvoicePeriod
import money.com.invoicemanager.core.model.prize.DrawStatus
import money.com.invoicemanager.feature.invoice.model.InvoicePrizeState

/**
 * Only the period argument varies: it is built from MinguoDate.now(), so the period shown follows
 * today's date.
 */
internal object ComposableSingletons {
    // Preview content for the invoice info section
    val `lambda-1`: @Composable () -> Unit = {
        InvoiceInfoSection(
            58,
            "33,803",
            DrawStatus.NotYet,
            InvoicePrizeState.CanDrawnPrize,
            InvoicePeriod.fromDate(MinguoDate.now()),
            1,
            {},
            {},
            {},
        )
    }
}
