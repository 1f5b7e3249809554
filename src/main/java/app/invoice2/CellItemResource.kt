/*
 * Carries a subset of invoice fields as an immutable data class; every field except isNew is
 * nullable, so readers must handle absent values.
 */
package app.invoice2

import java.time.LocalDate

data class CellItemResource(
    val id: Long?,
    val money: String?,
    val date: LocalDate?,
    val remark: String?,
    val invoiceNum: String?,
    val type: String?,
    val randomNum: String?,
    val sellerName: String?,
    val eInvoiceJson: String?,
    val carrierId2: String?,
    val carrierType: String?,
    val isNew: Boolean,
    val sellerParentNickName: String?,
)
