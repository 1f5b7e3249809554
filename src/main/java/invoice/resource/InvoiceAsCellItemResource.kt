/*
 * Holds one invoice cell's values, all nullable except isNew; toCellItem in CellItemMapper
 * converts it to CellItemResource.
 */
package invoice.resource

import java.time.LocalDate

data class InvoiceAsCellItemResource(
    val id: Long?,
    val money: String?,
    val date: LocalDate?,
    val remark: String?,
    val type: String?,
    val invoiceNum: String?,
    val randomNum: String?,
    val sellerName: String?,
    val eInvoiceJson: String?,
    val carrierId2: String?,
    val carrierType: String?,
    val isNew: Boolean,
    val sellerParentNickName: String?
)
