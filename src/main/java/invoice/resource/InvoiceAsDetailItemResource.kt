/*
 * Holds an invoice's detail values, each nullable, including period and buyerBan, which the cell
 * resource lacks; toDetailItem converts it.
 */
package invoice.resource

import java.time.LocalDate

data class InvoiceAsDetailItemResource(
    val id: Long?,
    val money: String?,
    val date: LocalDate?,
    val type: String?,
    val invoice: String?,
    val randomNum: String?,
    val sellerName: String?,
    val period: String?,
    val eInvoiceJson: String?,
    val carrierId2: String?,
    val sellerParentNickName: String?,
    val buyerBan: String?
)
