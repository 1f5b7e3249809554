/*
 * Works out an invoice's prize code from the winning numbers and, for some items, chooses between
 * that local result and a cloud result. matchInvoice() walks the space-separated winning numbers,
 * using endsWithMatch() for suffix comparisons and betterCode() to keep the best partial match.
 * getPrizeRank() and getPrizeName() map a code to an index into Constants.amountThresholds or
 * Constants.amountLabels. Matching yields "8", "7" or "1" to "6", with "0" meaning no prize.
 */
package money.com.invoicemanager.helper;

import android.content.Context;

import reporting.ErrorReporter;

import money.com.invoicemanager.Constants;
import money.com.invoicemanager.bean.Item;

public class PrizeMatcher {

    public static String getPrizeCode(Context context, Item item, String prize) {
        String matchPrizeResult = matchInvoice(prize, item);
        // Only items whose random number is "0000" consult CloudPrizeHelper; any other item
        // returns the local match directly.
        if (!item.getRandom_num().equals("0000")) {
            return matchPrizeResult;
        }

        String cloudPrizeCode = CloudPrizeHelper.Companion.getInstance().getPrizeLevel(context, item);

        int matchPrizeRank = getPrizeRank(matchPrizeResult);
        int syncPrizeRank = getPrizeRank(cloudPrizeCode);

        // The code with the larger amountThresholds value wins, and the cloud code is returned on
        // a tie. Example: local "4" reads amountThresholds[5] and cloud "1" reads
        // amountThresholds[2]; whichever value is larger decides.
        if (matchPrizeRank > syncPrizeRank)
            return matchPrizeResult;
        else
            return cloudPrizeCode;
    }

    /**
     * prize holds winning numbers separated by single spaces. Position 0 is the special prize
     * number, position 1 the grand prize number, later 8-digit numbers are first-prize numbers,
     * and 3-digit numbers are extra sixth-prize suffixes.
     */
    public static String matchInvoice(String prize, Item item) {

        String invoice = item.getInvoice();
        String noA = prize;
        String[] array = noA.split(" ");
        // "0" means no prize; betterCode() replaces it with the first match and later keeps the
        // lower code.
        String best = "0";

        for (int j = 0; j < array.length; j++) {
            String winPattern = array[j];
            // Suffixes are tried from longest to shortest, so the best prize wins. Example:
            // invoice "AB00045678" against "12345678" at position 2 first matches on the last five
            // digits and records "4"; the best code across all numbers is returned.
            if (winPattern.length() == 8)  //8 digits
            {
                // A full 8-digit match returns at once, so later numbers are not checked. The
                // partial matches below count only from position 2 onward, so a 7-digit suffix
                // match against the special or grand number gives nothing.
                if (endsWithMatch(8, invoice, winPattern)) {
                    if (j == 0) {
                        //得到特別獎
                        return "8";
                    } else if (j == 1) {
                        //得到特獎
                        return "7";
                    } else {
                        //得到頭獎
                        return "1";
                    }
                } else if (endsWithMatch(7, invoice, winPattern) && j > 1) {
                    //二獎
                    best = betterCode(best, "2");
                } else if (endsWithMatch(6, invoice, winPattern) && j > 1) {
                    //三獎
                    best = betterCode(best, "3");
                } else if (endsWithMatch(5, invoice, winPattern) && j > 1) {
                    //四獎
                    best = betterCode(best, "4");
                } else if (endsWithMatch(4, invoice, winPattern) && j > 1) {
                    //五獎
                    best = betterCode(best, "5");
                } else if (endsWithMatch(3, invoice, winPattern) && j > 1) {
                    //六獎
                    best = betterCode(best, "6");
                }
            } else if (winPattern.length() == 3) {
                // These early returns end the whole search with the best code found so far, so
                // any later patterns are never checked.
                if (invoice == null)
                    return best;
                if (invoice.length() <= 3)
                    return best;
                String invoiceEnd = invoice.substring(invoice.length() - 3, invoice.length());
                if (invoiceEnd.equalsIgnoreCase(winPattern)) {
                    //得到增額六獎
                    best = betterCode(best, "6");
                }
            }
        }

        return best;
    }

    /**
     * Lower numeric codes are better prizes, and "0" is always replaced. Example: current "4" with
     * candidate "6" keeps "4"; current "6" with candidate "2" gives "2". Codes "7" and "8" never
     * reach here, because matchInvoice returns them directly.
     */
    private static String betterCode(String current, String candidate) {
        if (current.equals("0") || Integer.parseInt(candidate) < Integer.parseInt(current))
            return candidate;
        return current;
    }

    /**
     * Compares the last n characters of both strings, ignoring case. A string shorter than n, or
     * null, throws inside the try, which is reported and gives false. Example: with n = 3,
     * "AB12345678" and "87654678" both end in "678", so the result is true.
     */
    public static Boolean endsWithMatch(int n, String invoice, String winPattern) {
        try {
            String invoiceEnd = invoice.substring(invoice.length() - n, invoice.length());
            String winEnd = winPattern.substring(winPattern.length() - n, winPattern.length());
            return invoiceEnd.equalsIgnoreCase(winEnd);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().report(e.toString());
            return false;
        }
    }

    /**
     * Maps a prize code to an index into Constants.amountThresholds and returns that entry.
     * Example: "1" gives index 2 and "8" gives index 0. Unlisted codes, null and non-numeric text
     * give index 8.
     */
    public static int getPrizeRank(String code) {
        int index = 8;

        try {
            switch (Integer.parseInt(code)) {
                case 1:
                    index = 2;
                    break;
                case 2:
                    index = 3;
                    break;
                case 3:
                    index = 4;
                    break;
                case 4:
                    index = 5;
                    break;
                case 5:
                    index = 6;
                    break;
                case 6:
                    index = 7;
                    break;
                case 7:
                    index = 1;
                    break;
                case 8:
                    index = 0;
                    break;
                case 12:
                    index = 9;
                    break;
                case 13:
                    index = 10;
                    break;
                case 14:
                    index = 11;
                    break;
                case 15:
                    index = 12;
                    break;
            }
            return Constants.amountThresholds[index];

        } catch (NumberFormatException e) {
            return Constants.amountThresholds[index];
        }
    }

    /**
     * Same idea for labels, but there is no case for 6 or for 12 to 15. Those codes, like unknown
     * or non-numeric ones, use the default index 7, which is also where getPrizeRank puts code 6.
     */
    public static String getPrizeName(String code) {
        int index = 7;
        try {
            switch (Integer.parseInt(code)) {
                case 1:
                    index = 2;
                    break;
                case 2:
                    index = 3;
                    break;
                case 3:
                    index = 4;
                    break;
                case 4:
                    index = 5;
                    break;
                case 5:
                    index = 6;
                    break;
                case 7:
                    index = 1;
                    break;
                case 8:
                    index = 0;
                    break;
            }
            return Constants.amountLabels[index];
        } catch (NumberFormatException e) {
            return Constants.amountLabels[index];
        }

    }
}
