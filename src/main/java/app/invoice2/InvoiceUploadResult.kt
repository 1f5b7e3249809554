package app.invoice2

/**
 * Only sellerParentBan may be null. amount is a Double, so summing amounts can carry binary
 * rounding error.
 */
data class InvoiceUploadResult(
    /** 狀態碼，回應狀態碼 */
    val statusCode: Int,
    /** 使用者的id */
    val userId:String,
    /** 賣方名稱 */
    val sellerName: String,
    /** 賣方暱稱 */
    val sellerNickname:String,
    /** 賣方的企業名稱 */
    val sellerParentName: String,
    /** 賣方的企業暱稱*/
    val sellerParentNickname: String,
    /** 賣方統一編號 */
    val sellerBan: String,
    /** 賣方的企業統一編號，可為 null */
    val sellerParentBan: String?,
    /** 買方統一編號 */
    val buyerBan: String,
    /** 電子發票號碼 */
    val invNum: String,
    /** 電子發票期別 */
    val invPeriod: String,
    /** 電子發票日期 */
    val invDate: String,
    /** 電子發票金額 */
    val amount: Double,
    /** 點數 */
    val point: Int,
)
