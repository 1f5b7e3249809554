/*
 * Holds an invoice query response in the app's own JSON shape, marked @Keep so code shrinking
 * keeps the class; nullable fields may be absent, and each detail row keeps its numbers as
 * strings.
 */
package money.com.invoicemanager.core.data.model

import androidx.annotation.Keep

@Keep
data class EInvoiceJson(
    val msg: String,
    val code: String,
    val amount: Double,
    val buyerBan: String?,
    val currency: String?,
    val invDate: String,
    val invNum: String,
    val invoiceTime: String?,
    val invPeriod: String?,
    val invStatus: String,
    val sellerAddress: String?,
    val sellerBan: String?,
    val sellerName: String?,
    val details: List<Detail>?,
) {
    @Keep
    data class Detail(
        val amount: String,
        val description: String,
        val quantity: String,
        val rowNum: String,
        val unitPrice: String,
    )
}
