package money.com.invoicemanager.model

import money.com.invoicemanager.bean.Item

/**
 * Writes every field, including time and type, but passes no period, unlike updateInvoice. The
 * item's json_string fills cardType. A failure yields false.
 */
suspend fun ItemRepository.updateFullInvoice(item: Item): Boolean = invoiceRepository.updateInvoiceDetails(
    money = item.money,
    date = item.date,
    time = item.createTime,
    remark = item.remark,
    type = item.type,
    randomNum = item.random_num,
    cardType = item.json_string,
    sellerName = item.sellerName,
    sellerBan = item.sellerBan,
    raw = item.raw,
    point=item.point,
    carrierId2=item.carrierId2,
    carrierType=item.carrierType,
    invoice=item.invoice,
    sellerParentNickName=item.sellerParentNickName
).onSuccess {
    "updateFullInvoice ${item.invoice}"
}.getOrDefault(false)
