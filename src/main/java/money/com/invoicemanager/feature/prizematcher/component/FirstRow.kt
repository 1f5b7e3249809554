/*
 * Keys for digits 1 to 3, each value equal to its digit.
 */
package money.com.invoicemanager.feature.prizematcher.component

/**
 * FirstRow Numbers
 */
internal enum class FirstRow(val value: Int) {
    Num1(1),
    Num2(2),
    Num3(3)
}
