/*
 * Same lookup as getCarrierListWithCount: the winnings for the period become CarrierItem values,
 * or an empty list on failure.
 */
package money.com.invoicemanager.model

import money.com.invoicemanager.bean.CarrierItem

internal suspend fun ItemRepository.getCarrierListWithCountBlocking(period: String): List<CarrierItem> {
    val invoiceRepository = this.invoiceRepository
    return invoiceRepository.getWinningsByPeriod(period).getOrDefault(emptyList()).map { it.toCarrierItem() }
}
