/*
 * Models the result of an e-invoice lookup as one of three states: Idle before any answer, Success
 * carrying the returned invoice fields and line items, or NotFound.
 */
package app.invoice2

sealed class InvoiceQueryResult {

    object Idle : InvoiceQueryResult()

    data class Success(
        val msg: String,        // 確認電子發票結果的訊息
        val code: String,       // 確認電子發票結果的代碼
        val buyerBan: String?,     // 電子發票買方統編
        val currency: String?,            // 電子發票幣別
        val invDate: String,           // 電子發票日期
        val invNum: String,              // 電子發票號碼
        val invoiceTime: String?,       // 電子發票開立時間
        val invPeriod: String?,           // 電子發票發票期別
        val invStatus: String,         // 電子發票狀態
        val sellerAddress: String?, // 電子發票賣方地址
        val sellerBan: String?,         // 電子發票賣方統編
        val sellerName: String?,        // 電子發票賣方名稱
        val details: List<Detail>?
    ): InvoiceQueryResult() {
        /**
         * Every value in a line item is a String, including quantity, amount and unit price. The
         * details list on Success may itself be null.
         */
        data class Detail(
            val amount: String,
            val description: String,
            val quantity: String,
            val rowNum: String,
            val unitPrice: String
        )
    }

    object NotFound: InvoiceQueryResult()

}
