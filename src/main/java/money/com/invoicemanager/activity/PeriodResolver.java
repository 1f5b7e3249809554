package money.com.invoicemanager.activity;

import money.com.invoicemanager.helper.DialogHelper;
import money.com.invoicemanager.utils.DateUtils;

/**
 * Derives the period from the invoice date and asks the user which
 * period the invoice belongs to.
 */
public class PeriodResolver implements Runnable {
    public final InvoiceDetailActivity activity;

    public PeriodResolver(InvoiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final String targetPeriod = DateUtils.derivePeriodFromDate(activity.invoice.getDate());
        final String oldPeriod = activity.invoice.getPeriod();
        activity.invoice.setPeriod(targetPeriod);
        DialogHelper.showTaxPeriodDialog(activity, activity.invoice, new PeriodChoiceCallback(this, targetPeriod, oldPeriod));
    }
}
