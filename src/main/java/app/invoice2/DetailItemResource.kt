/*
 * Carries a second subset of invoice fields, including period and buyerBan; all twelve properties
 * are nullable, and equality compares every one.
 */
package app.invoice2

import java.time.LocalDate

data class DetailItemResource(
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
    val buyerBan: String?,
)
