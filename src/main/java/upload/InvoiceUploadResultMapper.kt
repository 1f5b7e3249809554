package upload

import app.invoice2.InvoiceUploadResult
import money.com.invoicemanager.core.network.model.NetworkInvoiceUploadResponse

/**
 * Server fields that may be absent become empty strings; sellerParentBan stays nullable.
 */
fun NetworkInvoiceUploadResponse.toInvoiceUploadResult() = InvoiceUploadResult(
    statusCode = statusCode,
    userId = userId,
    sellerName = sellerName.orEmpty(),
    sellerNickname = sellerNickname.orEmpty(),
    sellerParentName = sellerParentName.orEmpty(),
    sellerParentNickname = sellerParentNickname.orEmpty(),
    sellerBan = sellerBan.orEmpty(),
    sellerParentBan = sellerParentBan,
    buyerBan = buyerBan.orEmpty(),
    invNum = invNum,
    invPeriod = invPeriod,
    invDate = invDate,
    amount = amount,
    point = point,
)
