/*
 * Holds the invoice list screen's UI state as Compose snapshot state, so any composable that reads
 * a property recomposes when that property is reassigned. Constructor arguments set the first
 * values. isSyncing, filter, searchQuery and drawStatus always start at fixed defaults. The two
 * filter flags are derived from filter and recompute only when filter changes.
 */
package money.com.invoicemanager.feature.invoice.presentation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import invoice2.InvoiceCellItem
import money.com.invoicemanager.core.common.InvoicePeriod
import money.com.invoicemanager.core.model.prize.DrawStatus
import money.com.invoicemanager.feature.invoice.model.InvoicePrizeState
import money.com.invoicemanager.fragment.MessageContent

class InvoiceListScreenState
    constructor(
        filterName: String? = null,
        items: List<InvoiceCellItem> = emptyList(),
        listState: LazyListState = LazyListState(0, 0),
        prizeCount: Int = 0,
        totalExpense: Double = 0.0,
        invoicePeriod: InvoicePeriod,
        invoicePrizeState: InvoicePrizeState,
    ) {
        var isSyncing by mutableStateOf(false)
        var filter by mutableStateOf<MessageContent?>(null)
        var filterName by mutableStateOf<String?>(filterName)
        var items by mutableStateOf(items)
        // A val: the same LazyListState object is kept for this holder's lifetime, and scrolling
        // changes state inside that object.
        val listState by mutableStateOf(listState)
        var prizeCount by mutableStateOf(prizeCount)
        var totalExpense by mutableStateOf(totalExpense)
        var invoicePeriod by mutableStateOf(invoicePeriod)
        var invoicePrizeState by mutableStateOf(invoicePrizeState)
        // Null means no search has been entered yet; ClearSearchAction sets it to an empty string
        // instead.
        var searchQuery by mutableStateOf<String?>(null)

        var drawStatus by mutableStateOf(DrawStatus.NotYet)

        // Derived from the current filter
        val isFilteringByCarrier by
            derivedStateOf {
                filter is MessageContent.Carrier
            }
        val isFilteringByKeyword by
            derivedStateOf {
                // Keyword text that is only whitespace does not count as filtering. The explicit
                // cast is needed because a delegated property cannot be smart-cast after the is
                // check.
                filter is MessageContent.Text && (filter as MessageContent.Text).text.isNotBlank()
            }
    }
