/*
 * Menu options for carriers, each entry carrying the text it displays.
 */
package money.com.invoicemanager.feature.cardcenter

internal enum class CarrierMenuItem(val text: String) {
    Sort("變更排序/刪除載具"),
    Sync("同步最新歸戶狀態"),
}
