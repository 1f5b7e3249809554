/*
 * Pairs each card center tab with its zero-based page index and displayed label.
 */
package money.com.invoicemanager.feature.cardcenter

enum class CardCenterContentType(val page: Int, val text: String) {
    Carrier(0, "載具管理"),
    MemberCard(1, "會員卡管理")
}
