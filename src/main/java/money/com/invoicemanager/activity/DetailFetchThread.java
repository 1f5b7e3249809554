/*
 * Runs one invoice-detail request off the UI thread. It builds form fields from the activity's
 * invoice and the device id, posts them synchronously, and hands the parsed JSON to the callback.
 * The callback runs on this background thread, so callers must switch to the UI thread themselves.
 */
package money.com.invoicemanager.activity;

import android.content.Context;

import java.util.HashMap;

import reporting.ErrorReporter;

import money.com.invoicemanager.lib.web.ServerUtils;
import money.com.invoicemanager.utils.AppUtils;

import org.json.JSONObject;

import callback.DetailFetchCallback;

/** Background thread that requests the invoice detail from the server. */
public class DetailFetchThread extends Thread {
    public final InvoiceDetailActivity activity;
    public final Context context;
    public final DetailFetchCallback callback;

    public DetailFetchThread(InvoiceDetailActivity activity, Context context, DetailFetchCallback callback) {
        this.activity = activity;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Requires an invoice date of at least eight characters in yyyyMMdd form, which becomes
        // yyyy/MM/dd. This slicing sits outside the try block below.
        final String date = activity.invoice.getDate();
        final String formattedDate = date.subSequence(0, 4) + "/" + date.subSequence(4, 6) + "/" + date.subSequence(6, 8);
        final HashMap<String, String> postArgs = new HashMap<>();
        postArgs.put("version", "0.4");
        postArgs.put("type", "Barcode");
        postArgs.put("invNum", activity.invoice.getInvoice());
        postArgs.put("action", "qryInvDetail");
        postArgs.put("generation", "V2");
        postArgs.put("invDate", formattedDate);
        postArgs.put("encrypt", activity.invoice.getRandom_num());
        postArgs.put("sellerID", "");
        postArgs.put("UUID", AppUtils.getDeviceId(context));
        postArgs.put("randomNumber", activity.invoice.getRandom_num());
        postArgs.put("appID", "YOUR_APP_ID");
        postArgs.put("invTerm", activity.invoice.getPeriod());

        final String response = ServerUtils.postFormSync("https://api.invoice-service.example/api-referral/inv-app", postArgs);
        try {
            JSONObject root = new JSONObject(response);
            // Success means a code field equal to 200, ignoring case. The root object is passed
            // even when it is not a success.
            boolean success = root.getString("code").equalsIgnoreCase("200");
            callback.onFetched(success, root);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().report(e.toString());
            callback.onFetched(false, null);
        }
    }
}
