/*
 * Composes one row of an indexed lazy list. It looks up the InvoiceCellItem at the given index and
 * passes it to InvoiceCell, together with a click handler bound to that index and the long-click
 * handler as given. The click handler is remembered, so the same instance is passed while
 * onItemClick and the index stay the same. Bits of the outer dirty mask are forwarded to
 * InvoiceCell.
 */
package money.com.invoicemanager.feature.invoice.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import invoice2.InvoiceCellItem

import money.com.invoicemanager.feature.invoice.presentation.component.InvoiceCell

internal class InvoiceListItemContent(
    private val items: List<InvoiceCellItem>,
    private val onItemClick: (Int, InvoiceCellItem) -> Unit,
    private val dirty: Int,
    private val onItemLongClick: (InvoiceCellItem) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var flags = changed
        // When the caller left the scope bits (0xe) empty, the composer is asked: 4 means the
        // scope changed and 2 means it is unchanged. The index bits (0x70) are filled with 32 or
        // 16 in the same way.
        if ((changed and 0xe) == 0) {
            flags = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            flags = flags or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping requires 146 = 128 + 16 + 2 under mask 0x2db. For example, changed = 128 with
        // scope and index unchanged gives flags 146 and the row skips. A changed index gives 162,
        // which masks to 130, so the row recomposes.
        if ((flags and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711, flags, -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)"
                )
            }
            // This throws if index lies outside items, so items must be the same list whose size
            // the lazy list was given.
            val item = items[index]
            // The index is boxed so that the Any overload of composer.changed compares it.
            val boxedIndex: Any = index
            // Remembered click handler, recreated when the callback or the index changes
            composer.startReplaceableGroup(511388516)
            val clickChanged = composer.changed(onItemClick)
            // The Boolean or does not short-circuit, so both changed calls always run and store
            // their values. A change in either one rebuilds the lambda.
            val invalid = composer.changed(boxedIndex) or clickChanged
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = { it: InvoiceCellItem ->
                    onItemClick(index, it)
                }
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            // The changed argument moves bits 13–15 of dirty down to bits 10–12 and always sets
            // 0x40. For example, dirty = 0xE000 gives 0x1C40.
            InvoiceCell(
                null,
                item,
                onClick as (InvoiceCellItem) -> Unit,
                onItemLongClick,
                composer,
                ((dirty shr 3) and 0x1c00) or 0x40,
                1
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
