/*
 * Deletes the shown invoice from the app model once the user confirms. It then closes the detail
 * screen with result code -4 and the list position under index_selected. Declining does nothing.
 */
package money.com.invoicemanager.activity;

import android.content.Intent;

import money.com.invoicemanager.MyApplication;
import money.com.invoicemanager.helper.DialogHelper;

/** Called when the user clicks OK/Cancel on the delete invoice dialog. */
public class DeleteConfirmCallback implements DialogHelper.BooleanCallback {
    public final InvoiceDetailActivity activity;

    public DeleteConfirmCallback(InvoiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean confirmed) {
        if (confirmed) {
            ((MyApplication) activity.getApplicationContext().getApplicationContext()).getModel().deleteInvoice(activity.invoice.getInvoice(), activity.invoice.getPeriod());
            final Intent intent = new Intent();
            intent.putExtra("index_selected", activity.selectedIndex);
            // Sets -4 directly and calls finish, so it bypasses finishWithResult and sends no json
            // extra.
            activity.setResult(-4, intent);
            activity.finish();
        }
    }
}
