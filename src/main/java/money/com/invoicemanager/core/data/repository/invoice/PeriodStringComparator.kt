package money.com.invoicemanager.core.data.repository.invoice

// Orders numeric period strings in descending order.
internal class PeriodStringComparator : Comparator<String> {
    override fun compare(
        o1: String,
        o2: String,
    ): Int {
        // toInt throws NumberFormatException on non-numeric or out-of-range strings; "1000"
        // precedes "999".
        return compareValues(o2.toInt(), o1.toInt())
    }
}
