package money.com.invoicemanager.model

import money.com.invoicemanager.bean.Item

/**
 * Sends neither time nor type, unlike updateFullInvoice, but does pass period. Any failure yields
 * false.
 */
suspend fun ItemRepository.updateInvoice(item: Item): Boolean = invoiceRepository.updateInvoice(
    money = item.money,
    date = item.date,
    remark = item.remark,
    randomNum = item.random_num,
    cardType = item.json_string,
    sellerName = item.sellerName,
    sellerBan = item.sellerBan,
    raw = item.raw,
    point=item.point,
    invoice = item.invoice,
    period = item.period,
    sellerParentNickName=item.sellerParentNickName
).getOrDefault(false)
