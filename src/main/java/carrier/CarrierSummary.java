package carrier;

/**
 * One day of spending: the day's date (yyyyMMdd), its invoice count and its amount in dollars.
 */
public class CarrierSummary {
    public String date = "";
    public int count = 0;
    public int amount = 0;
    private int day = -1;

    /** The 0-based day of the month. */
    public void setDay(int day) {
        this.day = day;
    }

    /** The 0-based day of the month: the one set, else the one in date. */
    public int getDay() {
        return day >= 0 ? day : Integer.parseInt(date.substring(6, 8)) - 1;
    }

    /** The date as month/day, e.g. "12/5" for 20241205. */
    public String getLabel() {
        return Integer.parseInt(date.substring(4, 6)) + "/" + Integer.parseInt(date.substring(6, 8));
    }
}
