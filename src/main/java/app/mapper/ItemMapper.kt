/*
 * Copies an Invoice into an InvoiceEntity, passing most fields by position; isNew becomes "1" or
 * "0", and three fields go to the named ext1 to ext3.
 */
package app.mapper

import app.invoice2.Invoice
import invoice.resource.InvoiceEntity

fun Invoice.toModel() = InvoiceEntity(
    id,
    money,
    date,
    remark,
    createTime,
    type,
    invoice,
    randomNum,
    sellerName,
    period,
    point,
    sellerBan,
    raw,
    eInvoiceJson,
    carrierId2,
    carrierType,
    if (isNew) "1" else "0",
    ext1 = sellerParentNickName,
    ext2 = verifyStatus,
    ext3 = buyerBan
)
