/*
 * Converts a stored invoice row into the domain Invoice, copying shared fields by name and
 * renaming the ext1–ext3 slots.
 */
package invoice.resource

import app.invoice2.Invoice
import money.com.invoicemanager.core.model.invoice.InvoiceVerifyStatus

/**
 * isNew becomes true only for the exact string "1", so "0", "true" or null give false. A null ext2
 * falls back to Unknown, and ext4–ext9 and account through syncId are not carried over.
 */
internal fun InvoiceEntity.toInvoice(): Invoice = Invoice(
    id = this.id,
    money = this.money,
    date = this.date,
    remark = this.remark,
    createTime = this.createTime,
    type = this.type,
    invoice = this.invoice,
    randomNum = this.randomNum,
    sellerName = this.sellerName,
    period = this.period,
    point = this.point,
    sellerBan = this.sellerBan,
    raw = this.raw,
    eInvoiceJson = this.eInvoiceJson,
    carrierId2 = this.carrierId2,
    carrierType = this.carrierType,
    isNew = this.isNew == "1",
    sellerParentNickName = this.ext1,
    verifyStatus = this.ext2 ?: InvoiceVerifyStatus.Unknown,
    buyerBan = this.ext3,
)
