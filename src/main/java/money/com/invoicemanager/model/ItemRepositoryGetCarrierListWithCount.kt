/*
 * Maps the winnings for one period to CarrierItem values; a failed lookup yields an empty list.
 */
package money.com.invoicemanager.model

import money.com.invoicemanager.bean.CarrierItem

internal suspend fun ItemRepository.getCarrierListWithCount(period: String): List<CarrierItem> {
    val invoiceRepository = this.invoiceRepository
    return invoiceRepository.getWinningsByPeriod(period).getOrDefault(emptyList()).map { it.toCarrierItem() }
}
