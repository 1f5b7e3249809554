package util

import java.text.NumberFormat
import java.util.Locale

/**
 * A whole number with thousands separators, e.g. 1234.6 → "1,235" (the hot-item list's
 * distances in metres).
 */
fun formatNumber(value: Double): String =
    NumberFormat.getIntegerInstance(Locale.US).format(value)
