package money.com.invoicemanager.utils;

import java.time.YearMonth;

/**
 * Calendar arithmetic of the spending analysis screens.
 */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    /** The number of days of month (1-12) in year. */
    public static int daysInMonth(int month, int year) {
        return YearMonth.of(year, month).lengthOfMonth();
    }

    /** The last day of month (1-12) in year. */
    public static int getDaysInMonth(int month, int year) {
        return daysInMonth(month, year);
    }
}
