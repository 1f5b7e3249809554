package app.invoice2

import java.time.LocalDate

/**
 * 紙本電子發票的同步資料
 */
data class PrintedEInvoiceSyncSchemaResource(
    val invoiceNum: String?,
    val period: String?,
    val invoiceDate: LocalDate?,
    val randomNumber: String?,
    val rawString: String?
)
