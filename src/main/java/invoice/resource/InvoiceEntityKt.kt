package invoice.resource

import app.invoice2.Invoice
import money.com.invoicemanager.core.model.invoice.InvoiceVerifyStatus

/**
 * isNew is true only for the exact string "1"; null or any other text gives false. A null ext2
 * becomes Unknown.
 */
internal fun InvoiceEntity.toInvoice(): Invoice = Invoice(
    invoiceId = this.id,
    money = this.money,
    date = this.date,
    remark = this.remark,
    createTime = this.createTime,
    evoiceType = this.type,
    invoiceNumber = this.invoice,
    randomNumber = this.randomNum,
    sellerName = this.sellerName,
    eInvoicePeriod = this.period,
    point = this.point,
    sellerBan = this.sellerBan,
    raw = this.raw,
    eInvoiceJson = this.eInvoiceJson,
    carrierId2 = this.carrierId2,
    carrierType = this.carrierType,
    isNew = this.isNew == "1",
    ext1 = this.ext1,
    ext2 = this.ext2 ?: InvoiceVerifyStatus.Unknown,
    ext3 = this.ext3,
)
