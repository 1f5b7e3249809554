/*
 * Converts between invoice models: a network detail response becomes a query result, and a
 * successful result becomes EInvoiceJson, whose amount is the sum of detail amounts with
 * unparsable or missing entries counted as 0.0. Two more helpers read the yyyyMMdd invoice date
 * and total the detail amounts.
 */
package money.com.invoicemanager.core.data.model

import app.invoice2.InvoiceQueryResult
import com.zentetec.android_utils.network.model.InvoiceDetailResponse
import java.time.LocalDate

/**
 * Maps a successful invoice query result to the app json model
 */
fun InvoiceQueryResult.Success.toEInvoiceJson() = EInvoiceJson(
    msg = msg,
    code = code,
    amount = (details?.sumOf { it.amount.toDoubleOrNull() ?: 0.0 }) ?: 0.0,
    buyerBan = buyerBan,
    currency = currency,
    invDate = invDate,
    invNum = invNum,
    invoiceTime = invoiceTime,
    invPeriod = invPeriod,
    invStatus = invStatus,
    sellerAddress = sellerAddress,
    sellerBan = sellerBan,
    sellerName = sellerName,
    details = details?.map {
        // Field-for-field copy; amount text passes through unparsed.
        EInvoiceJson.Detail(
            amount = it.amount,
            description = it.description,
            quantity = it.quantity,
            rowNum = it.rowNum,
            unitPrice = it.unitPrice
        )
    }
)

/**
 * Maps an invoice detail response to an invoice query result
 */
fun InvoiceDetailResponse.toInvoiceResult(): InvoiceQueryResult = when (this) {
    is InvoiceDetailResponse.Success -> InvoiceQueryResult.Success(
        msg = msg,
        code = code,
        buyerBan = buyerBan,
        currency = currency,
        invDate = invDate,
        invNum = invNum,
        invoiceTime = invoiceTime,
        invPeriod = invPeriod,
        invStatus = invStatus,
        sellerAddress = sellerAddress,
        sellerBan = sellerBan,
        sellerName = sellerName,
        details = details?.map {
            // Each response detail is copied one-to-one, and null details stay null.
            InvoiceQueryResult.Success.Detail(
                amount = it.amount,
                description = it.description,
                quantity = it.quantity,
                rowNum = it.rowNum,
                unitPrice = it.unitPrice
            )
        }
    )
    // An absent invoice maps to NotFound, while an empty response maps to Idle, not NotFound.
    InvoiceDetailResponse.Absent -> InvoiceQueryResult.NotFound
    InvoiceDetailResponse.Empty -> InvoiceQueryResult.Idle
}

/**
 * Parses the invoice date (yyyyMMdd) into a LocalDate
 */
fun InvoiceQueryResult.Success.toLocalDate() = LocalDate.of(
    invDate.substring(0, 4).toInt(),
    invDate.substring(4, 6).toInt(),
    invDate.substring(6, 8).toInt()
)

fun InvoiceQueryResult.Success.sumDetailAmounts() =
    details?.sumOf { it.amount.toDouble() } ?: 0.0
