/*
 * Holds the callbacks an invoice list screen fires on user actions, plus one that formats an
 * expense number into display text.
 */
package money.com.invoicemanager.feature.invoice.presentation

import invoice2.InvoiceCellItem

data class InvoiceListScreenDelegate(
    val onCloudToolTipClick: () -> Unit,
    val onRemoveFilterClick: () -> Unit,
    val onInvoiceItemClick: (Int, InvoiceCellItem) -> Unit,
    val onDeleteTraditionalInvoiceRequest: (InvoiceCellItem) -> Unit,
    val onFormatInvoiceExpense: (Number) -> String,
    val onPreviousPeriodClick: () -> Unit,
    val onNextPeriodClick: () -> Unit,
    val onInvoiceAnalysisClick: () -> Unit,
    val onBarcodeSyncRequest: () -> Unit,
) {

    /**
     * Empty; it lets code add extension functions on InvoiceListScreenDelegate.Companion.
     */
    companion object
}
