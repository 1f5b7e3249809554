/*
 * Reacts to an invoice item by first calling AppUtils.vibrateDevice with the value 100. It then
 * passes the item to updateDeletableItem on the MutableState it shares with whoever created it.
 */
package money.com.invoicemanager.feature.invoice.presentation

import android.content.Context

import androidx.compose.runtime.MutableState

import invoice2.InvoiceCellItem

import money.com.invoicemanager.utils.AppUtils

internal class InvoiceItemDeleteHandler(
    private val context: Context,
    private val deletableItem: MutableState<InvoiceCellItem?>
) : Function1<InvoiceCellItem, Unit> {
    override fun invoke(it: InvoiceCellItem) {
        AppUtils.vibrateDevice(context, 100)
        deletableItem.updateDeletableItem(it)
    }
}
