/*
 * Immutable model of one shop: its seller identity, address, distance and coordinates, its items
 * and its invoice rewards.
 */
package money.com.invoicemanager.feature.hotmap.domain

import money.com.invoicemanager.feature.hotmap.domain.model.CylaRio

/**
 * Equality and copy() cover only the ten constructor properties; displayNickname is recomputed on
 * every access.
 */
data class HotShop(
  val sellerName: String,
  val parentNickname: String?,
  val nickname: String?,
  val sellerBan: String,
  val address: String,
  val distanceInMeter: Double,
  val longitude: Double,
  val latitude: Double,
  val hotShopItems: List<SimpleShopItem>,
  val invoiceRewards: List<CylaRio>
) {
  // First non-blank of parent nickname and nickname, else the seller name.
  val displayNickname: String
    get() = parentNickname?.takeIf { it.isNotBlank() }
      ?: nickname?.takeIf { it.isNotBlank() }
      ?: sellerName
}
