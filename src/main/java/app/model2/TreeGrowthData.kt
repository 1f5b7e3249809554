/*
 * Pairs a period string with its invoice count and a level.
 */
package app.model2

data class TreeGrowthData(
    val period: String,
    val invoiceCount: Int,
    val level: Int,
)
