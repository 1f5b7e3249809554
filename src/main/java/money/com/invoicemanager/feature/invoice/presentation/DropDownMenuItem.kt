/*
 * Pairs each dropdown entry with a fixed display string in text.
 */
package money.com.invoicemanager.feature.invoice.presentation

enum class DropDownMenuItem(val text: String) {
    Analysis("消費分析"),
    Sync("手動同步")
}
