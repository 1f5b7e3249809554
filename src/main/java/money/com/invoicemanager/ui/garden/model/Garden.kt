/*
 * Carries one period's invoice count as trees and its growth level.
 */
package money.com.invoicemanager.ui.garden.model

data class Garden(
    val period: String,
    val treeCount: Int,
    val treeLevel: Int,
)
