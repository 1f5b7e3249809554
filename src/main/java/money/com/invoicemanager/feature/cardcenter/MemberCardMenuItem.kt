/*
 * Menu options for member cards; the single entry holds its display text.
 */
package money.com.invoicemanager.feature.cardcenter

internal enum class MemberCardMenuItem(val text: String) {
    Sync("同步最新會員卡狀態"),
}
