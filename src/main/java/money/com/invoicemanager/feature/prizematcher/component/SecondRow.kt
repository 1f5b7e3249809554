/*
 * Fixed values 4, 5 and 6, each number held in value.
 */
package money.com.invoicemanager.feature.prizematcher.component

internal enum class SecondRow(
    val value: Int
) {
    Num4(4),
    Num5(5),
    Num6(6),
}
