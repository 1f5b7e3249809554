/*
 * Holds one displayable invoice: amount, date, seller, line items, prize status and an optional
 * campaign. Most fields are nullable. invoiceTime, details, carrierId2, invoiceType and prizeType
 * must always be supplied.
 */
package money.com.invoicemanager.feature.invoicedetail

import java.time.LocalDate
import money.com.invoicemanager.core.common.InvoicePrizeType
import money.com.invoicemanager.core.data.model.EInvoiceJson
import money.com.invoicemanager.core.data.model.cylario.InvoiceCampaign

/**
 * Because this is a data class, equality compares every field, including the whole details list.
 */
data class DetailItem(
    val id: Long?,
    val money: String?,
    val date: LocalDate?,
    val invoice: String?,
    val randomNum: String?,
    val sellerName: String?,
    val period: String?,
    val sellerParentNickName: String?,
    val buyerBan: String?,
    val invoiceTime: String,
    val details: List<EInvoiceJson.Detail>,
    val carrierId2: String,
    val invoiceType: InvoiceType,
    val prizeType: InvoicePrizeType,
    val invoiceCampaign: InvoiceCampaign?,
    val postData: String?,
    // The detail query (DetailItemResource) carries no remark, so the view model leaves it null.
    val remark: String? = null,
)
