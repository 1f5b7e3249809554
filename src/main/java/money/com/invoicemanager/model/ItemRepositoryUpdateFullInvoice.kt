/*
 * Overwrites all of a stored invoice's details from one Item, including type, create time and
 * carrier fields.
 */
package money.com.invoicemanager.model

import money.com.invoicemanager.bean.Item

/**
 * Only item.invoice identifies the row, and no period is passed; any failure becomes false.
 */
suspend fun ItemRepository.updateFullInvoice(item: Item): Boolean = invoiceRepository.updateInvoiceDetails(
    newMoney = item.money,
    newDate = item.date,
    newCreateTime = item.createTime,
    newRemark = item.remark,
    newType = item.type,
    newRandomNum = item.random_num,
    newEInvoiceJson = item.json_string,
    newSellerName = item.sellerName,
    newSellerBan = item.sellerBan,
    newRaw = item.raw,
    newPoint=item.point ?: "-1",
    newCarrierId2=item.carrierId2,
    newCarrierType=item.carrierType,
    invoice=item.invoice,
    newSellerParentNickName=item.sellerParentNickName
).onSuccess {
    "updateFullInvoice ${item.invoice}"
}.getOrDefault(false)
