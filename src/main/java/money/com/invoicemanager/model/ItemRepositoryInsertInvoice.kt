/*
 * Saves an Item through the invoice repository, passing its fields one by one, and reports whether
 * it worked.
 */
package money.com.invoicemanager.model

import money.com.invoicemanager.bean.Item

internal suspend fun ItemRepository.insertInvoice(item: Item): Boolean {
    val invoiceRepository = this.invoiceRepository
    // Arguments are positional and must keep the repository's order; a null point is sent as "-1",
    // and a failure returns false.
    return invoiceRepository.insertInvoice(
        item.money,
        item.date,
        item.createTime,
        item.remark,
        item.type,
        item.invoice,
        item.random_num,
        item.json_string,
        item.sellerName,
        item.period,
        item.sellerBan,
        item.raw,
        item.carrierId2,
        item.carrierType,
        true,
        item.point ?: "-1",
        item.sellerParentNickName
    ).onSuccess {
        "insertInvoice ${item.id}, ${item.invoice}, ${item.money}, $it"
    }.onFailure {
        "insertInvoice $it"
    }.getOrDefault(false)
}
