package daterange

/**
 * A closed range of dates or times; both ends belong to it.
 */
data class DateRange<T : Comparable<T>>(
    override val start: T,
    override val endInclusive: T,
) : ClosedRange<T>

operator fun <T : Comparable<T>> T.rangeTo(that: T): DateRange<T> = DateRange(this, that)
