/*
 * Re-checks a user's stored winning invoices on a worker thread, tags each with a prize code,
 * saves the matches and reports those coded 12 to 15, sorted by rank, to a listener. The
 * constructor binds the repository, user id and no-data text. loadItems must run first, because
 * items is only assigned there and checkAll clears it. checkAsync starts a thread that runs
 * sortAndNotify, which calls checkAll and then checkInvoice per item, filling items and
 * matchedItems before saving and filtering.
 */
package money.com.invoicemanager.helper;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import reporting.ErrorReporter;

import money.com.invoicemanager.MyApplication;
import money.com.invoicemanager.bean.Item;
import money.com.invoicemanager.model.InvoiceDao2;
import money.com.invoicemanager.utils.AppUtils;
import money.com.invoicemanager.utils.DateUtils;

/**
 * Result check helper. Does the checking logic on a separate thread.
 */
public class InvoiceCheckHelper {

    public static final String TAG = "InvoiceCheckHelper";

    public enum CheckMethodCategory {
        NORMAL,
        NORMAL_RECHECK,
        CLOUD
    }

    public enum OnCompleteCategory {
        COMMON,
        CLOUD_RECHECK
    }

    @Keep
    public interface OnCompleteListener {
        void onResult(OnCompleteCategory category, int cardCount, List<Item> data, long elapsedTime);
    }

    public Context context;
    public List<Item> items;
    public List<Item> matchedItems;
    public InvoiceDao2 repository;
    public OnCompleteListener listener;

    public String userId;
    public String storedValue;

    /**
     * Orders items by ascending PrizeMatcher rank of their type code, so the lowest rank comes
     * first in the reported list.
     */
    public static int compareByType(Item a, Item b) {
        return Integer.valueOf(PrizeMatcher.getPrizeRank(a.getType()))
                .compareTo(Integer.valueOf(PrizeMatcher.getPrizeRank(b.getType())));
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Load items
     *
     * @param clearClaimed selects which of the two repository queries is used
     */
    public void loadItems(boolean clearClaimed) {
        // true loads unclaimed invoices and false loads winning invoices; either way this list
        // becomes the items that checkAll later clears and refills.
        items = clearClaimed ?
                repository.findUnclaimedInvoices(userId) :
                repository.findWinningInvoices(userId);
    }


    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNoDataText(String value) {
        storedValue = value;
    }


    /**
     * Runs the result check on a new thread.
     *
     * @param category type of callback
     */
    public void checkAsync(OnCompleteCategory category) {
        // Each call starts its own thread, and onResult is invoked on that thread rather than the
        // main thread, so listeners must post any UI work.
        new Thread(() -> {
            sortAndNotify(category);
        }).start();
    }

    /**
     * Call back to the given OnCompleteListener when check logic is complete.
     *
     * @param category type of callback
     */
    private void sortAndNotify(OnCompleteCategory category) {
        // Cleared first so that matches from an earlier run are not saved or reported again.
        matchedItems.clear();

        long startTime = System.currentTimeMillis();

        //
        // Getting all stored invoices and checking each of them.
        //
        List<Item> storedItems = repository.findWinningInvoices(userId);
        checkAll(storedItems);
        // Save updates
        repository.saveInvoices(matchedItems);
        // Keep only the items of type 12 to 15
        List<Item> data = new ArrayList<>();
        for (Item item : matchedItems) {
            if (item.getType().equals("12") ||
                item.getType().equals("13") ||
                item.getType().equals("14") ||
                item.getType().equals("15")) {
                data.add(item);
            }
        }
        Collections.sort(data, InvoiceCheckHelper::compareByType);

        long endTime = System.currentTimeMillis();

        // cardCount is the number of checked items, not the number of matches. elapsedTime is in
        // milliseconds and covers checking, saving and filtering. listener must be set beforehand,
        // or this call throws.
        listener.onResult(category, items.size(), data, (endTime - startTime));
    }

    public final void checkInvoice(Item item, String noDataText) {
        // context could be null, do a null check.
        if (context == null) {
            // Without a context, the item is neither coded nor added to items or matchedItems.
            ErrorReporter.getInstance().log(TAG + "checkInvoice: context == null");
            return;
        }

        String type = PrizeMatcher.getPrizeCode(context, item, noDataText);
        item.setType(type);
        items.add(item);

        // Code "0" means no prize; every other code counts as a match and is saved by
        // sortAndNotify.
        if (!type.equals("0")) {
            matchedItems.add(item);
        }
    }

    public final void checkAll(List<Item> data) {
        items.clear();
        for (int j = 0; j < data.size(); j++) {
            Item item = data.get(j);
            checkInvoice(item, storedValue);
        }
    }

    public InvoiceCheckHelper(Context context) {
        this.context = context;
        this.userId = DateUtils.getUserId();

        repository = ((MyApplication) context.getApplicationContext()).getModel();
        matchedItems = new ArrayList<>();

        // storedValue stays null when the key is absent, and checkAll passes it through as the
        // no-data text.
        if (DateUtils.hasKey(context, userId)) {
            storedValue = AppUtils.getStringPref(context, userId, "NO DATA");
        }

    }

}
