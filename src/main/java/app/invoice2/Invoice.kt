/*
 * Models a full invoice record, with creation time, point, seller ban and raw text alongside
 * amount, date, seller and carrier fields.
 */
package app.invoice2

import java.time.Instant
import java.time.LocalDate

import money.com.invoicemanager.core.model.invoice.InvoiceVerifyStatus

/**
 * verifyStatus defaults to Unknown, but buyerBan follows it without a default, so a caller that
 * omits verifyStatus must pass buyerBan by name.
 */
data class Invoice(
    val id: Long?,
    val money: String?,
    val date: LocalDate?,
    val remark: String?,
    val createTime: Instant?,
    val type: String?,
    val invoice: String?,
    val randomNum: String?,
    val sellerName: String?,
    val period: String?,
    val point: String?,
    val sellerBan: String?,
    val raw: String?,
    val eInvoiceJson: String?,
    val carrierId2: String?,
    val carrierType: String?,
    val isNew: Boolean,
    val sellerParentNickName: String?,
    val verifyStatus: InvoiceVerifyStatus = InvoiceVerifyStatus.Unknown,
    val buyerBan: String?,
)
