/*
 * Holds app-wide constants: tab labels, prize amount labels with their numeric amounts, weekday
 * names, and drawable ids for the tab icons in normal and pressed states.
 */
package money.com.invoicemanager;

public class Constants {
    public enum TRAFFIC_LIGHT {
        RED,
        GREEN,
        GRAY
    }

    public static String contactUsPath = "/customer-service/contact-us";

    /**
     * Five tabs, in the same order as tabIconsNormal and tabIconsPressed, so one index selects a
     * label and both of its icons.
     */
    public static final String[] tabLabels = new String[]{"條碼", "卡片", "掃描", "發票", "設定"};

    public static final String[] amountLabels = new String[]{"1000萬", "200萬", "20萬", "4萬", "1萬", "4千", "1千", "200"};

    /**
     * The first eight values are the amounts written in amountLabels, index for index (10000000 is
     * "1000萬", 200 is "200"); the last five have no label.
     */
    public static final int[] amountThresholds = new int[]{
            10000000, 2000000, 200000, 40000, 10000, 4000, 1000, 200,
            0, 2000, 1000000, 500, 800
    };

    public static final String[] weekdayNames = new String[]{"週日", "週一", "週二", "週三", "週四", "週五", "週六"};

    @Deprecated
    public static final int[] tabIconsNormal = new int[]{
            R.drawable.tab_icon_home,
            R.drawable.tab_icon_carrier_mgmt,
            R.drawable.tab_icon_scan,
            R.drawable.tab_icon_invoice,
            R.drawable.tab_icon_mine
    };

    @Deprecated
    public static final int[] tabIconsPressed = new int[]{
            R.drawable.tab_icon_home_pressed,
            R.drawable.tab_icon_carrier_mgmt_pressed,
            R.drawable.tab_icon_scan_pressed,
            R.drawable.tab_icon_invoice_pressed,
            R.drawable.tab_icon_mine_pressed
    };
}
