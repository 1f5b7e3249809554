/*
 * Maps one API invoice detail to the app's EInvoiceJson, passing header fields through and
 * converting each line item to an EInvoiceJson.Detail.
 */
package money.com.invoicemanager.core.data.model

import com.zentetec.android_utils.network.model.InvoicesResponse

/**
 * 使用API回傳資料對應手機端資料
 */
fun InvoicesResponse.Response.Detail.toInvoiceJson(): EInvoiceJson {
    // Arguments are positional, so their order must match EInvoiceJson's constructor.
    return EInvoiceJson(
        details.msg,
        details.code,
        amount.toDoubleOrNull() ?: 0.0,
        buyerBan,
        currency,
        details.invDate,
        invNum,
        invoiceTime,
        invPeriod,
        invStatus,
        sellerAddress,
        sellerBan,
        sellerName,
        details.details.map {
            EInvoiceJson.Detail(
                it.amount,
                it.description,
                it.quantity,
                it.rowNum,
                it.unitPrice
            )
        }
    )
}
