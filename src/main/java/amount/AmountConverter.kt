package amount

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Amount and distance text: [convertToStringWithoutFloatingPoint] rounds to a whole number and
 * drops the decimal part (the hot map's shop distance in metres); [toAmount] rounds an invoice amount to
 * whole dollars (the spending widgets' totals).
 */
object AmountConverter {
    fun convertToStringWithoutFloatingPoint(value: Double): String =
        DecimalFormat("0").apply { roundingMode = RoundingMode.HALF_UP }.format(value)

    fun toAmount(value: Double): Int = convertToStringWithoutFloatingPoint(value).toInt()
}
