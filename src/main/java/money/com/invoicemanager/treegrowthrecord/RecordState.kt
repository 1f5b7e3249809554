/*
 * Screen state that is either empty or shown with barcode-binding status, growth data, the next
 * record date and a load-error flag.
 */
package money.com.invoicemanager.treegrowthrecord

import app.model2.TreeGrowthData
import java.time.LocalDate

sealed class RecordState {
    object EmptyState : RecordState()
    data class Shown(
        val hasBoundBarcode: Boolean,
        val data: List<TreeGrowthData>,
        val nextRecordDate: LocalDate,
        val loadError: Boolean,
    ) : RecordState()
}
