package invoicegroup

import money.com.invoicemanager.bean.Item

/**
 * One titled group of invoices in an expandable list: the period's name and its invoices.
 */
data class ItemGroup(
    val name: String,
    val items: List<Item>,
)
