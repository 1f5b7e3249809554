/*
 * Fixed values 7, 8 and 9, each number held in value.
 */
package money.com.invoicemanager.feature.prizematcher.component

internal enum class ThirdRow(
    val value: Int
) {
    Num7(7),
    Num8(8),
    Num9(9),
}
