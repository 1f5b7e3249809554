/*
 * Applies the user's answer from the period dialog. It saves a new period for the invoice in the
 * model, updates the activity's invoice and header, sets result -4 if the period moved, and
 * re-requests details. Confirming picks the period next to the derived one, while cancelling keeps
 * the derived period.
 */
package money.com.invoicemanager.activity;

import money.com.invoicemanager.MyApplication;
import money.com.invoicemanager.helper.DialogHelper;
import money.com.invoicemanager.utils.DateUtils;

/** Stores the period picked in the period dialog, then requests the detail again. */
public class PeriodChoiceCallback implements DialogHelper.BooleanCallback {
    public final PeriodResolver resolver;
    /**
     * The period PeriodResolver derived from the invoice date.
     */
    public final String derivedPeriod;
    /**
     * The period the invoice had before PeriodResolver changed it in memory. It is passed to
     * updatePeriod as the old value.
     */
    public final String previousPeriod;

    public PeriodChoiceCallback(PeriodResolver resolver, String derivedPeriod, String previousPeriod) {
        this.resolver = resolver;
        this.derivedPeriod = derivedPeriod;
        this.previousPeriod = previousPeriod;
    }

    @Override
    public void onResult(boolean confirmed) {
        if (confirmed) {
            final String taxPeriod = DateUtils.getAdjacentPeriod(derivedPeriod);
            ((MyApplication) resolver.activity.getApplication()).getModel().updatePeriod(resolver.activity.invoice.getInvoice(), previousPeriod, taxPeriod);
            resolver.activity.invoice.setPeriod(taxPeriod);
            resolver.activity.showPeriod(taxPeriod);
        } else {
            ((MyApplication) resolver.activity.getApplication()).getModel().updatePeriod(resolver.activity.invoice.getInvoice(), previousPeriod, derivedPeriod);
            resolver.activity.invoice.setPeriod(derivedPeriod);
            resolver.activity.showPeriod(derivedPeriod);
        }
        // If cancelling keeps a derived period equal to the old one, resultCode stays as it was.
        if (!resolver.activity.invoice.getPeriod().equals(previousPeriod)) {
            resolver.activity.resultCode = -4;
        }
        // Handled by onDetailsFetched, so no second period prompt follows.
        resolver.activity.requestDetails();
    }
}
