package money.com.invoicemanager.model

import android.widget.Filter
import app.graphql.adapters.InvoiceFilterAdapter
import money.com.invoicemanager.bean.Item

/**
 * Keeps the invoices whose number, seller or remark contains the typed text (case-insensitive);
 * an empty text keeps them all. The result replaces the adapter's list.
 */
class InvoiceFilter(
    private val adapter: InvoiceFilterAdapter,
    private val allItems: List<Item>,
) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val text = constraint?.toString()?.trim().orEmpty()
        val matched = if (text.isEmpty()) allItems else allItems.filter {
            it.invoice.contains(text, true) || it.sellerName.contains(text, true) ||
                it.remark.contains(text, true)
        }
        return FilterResults().apply {
            values = matched
            count = matched.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        adapter.setItems(results.values as List<Item>)
        adapter.notifyDataSetChanged()
    }
}
