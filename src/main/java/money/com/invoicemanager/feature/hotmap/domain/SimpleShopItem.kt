/*
 * Pairs an item name with its price for HotShop's item list.
 */
package money.com.invoicemanager.feature.hotmap.domain

data class SimpleShopItem(val name: String, val price: Double)
