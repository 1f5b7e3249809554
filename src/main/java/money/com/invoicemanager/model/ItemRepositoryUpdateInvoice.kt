/*
 * Updates an invoice's amount, date, remark, seller and raw fields from an Item, keyed by invoice
 * and period.
 */
package money.com.invoicemanager.model

import money.com.invoicemanager.bean.Item

/**
 * Failure returns false; type and carrier fields stay unchanged.
 */
suspend fun ItemRepository.updateInvoice(item: Item): Boolean = invoiceRepository.updateInvoice(
    newMoney = item.money,
    newDate = item.date,
    newRemark = item.remark,
    newRandomNum = item.random_num,
    newEInvoiceJson = item.json_string,
    newSellerName = item.sellerName,
    newSellerBan = item.sellerBan,
    newRaw = item.raw,
    newPoint=item.point ?: "-1",
    invoice = item.invoice,
    period = item.period,
    newSellerParentNickName=item.sellerParentNickName
).getOrDefault(false)
