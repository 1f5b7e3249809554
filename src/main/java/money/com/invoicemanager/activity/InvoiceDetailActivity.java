/*
 * Shows one stored invoice: its period, number, date, seller, total and line items, filling the
 * items from cached detail JSON or from a server fetch. onCreate looks the invoice up in the app
 * model; when it has no cached JSON and the network is up, fetchFromServer shows a cancelable
 * progress dialog and starts DetailFetchThread, whose callback hops back to the UI thread into
 * onDetailsFetchedWithPeriod. That handler saves and parses a good response; otherwise it falls
 * back to a single row built from the invoice's remark and may start the period prompt, whose
 * answer triggers requestDetails. The items list is shared with the adapter and is refilled in
 * place before each adapter.refresh. resultCode, selectedIndex and the invoice's JSON form the
 * result handed back on finish or back.
 */
package money.com.invoicemanager.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivityInvoiceDetailBinding;

import app.graphql.adapters.ItemAdapter;

import app.invoice.MemberInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import reporting.ErrorReporter;

import money.com.invoicemanager.MyApplication;
import money.com.invoicemanager.R;
import money.com.invoicemanager.bean.Item;
import androidx.core.os.BundleCompat;
import money.com.invoicemanager.core.data.model.cylario.InvoiceCampaign;
import money.com.invoicemanager.helper.AnalysisLogHelper;
import money.com.invoicemanager.helper.AnalyticsHelper;
import money.com.invoicemanager.helper.DialogHelper;
import money.com.invoicemanager.helper.SnackbarHelper;
import money.com.invoicemanager.utils.AppUtils;
import money.com.invoicemanager.utils.DateUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callback.DetailFetchCallback;

public class InvoiceDetailActivity extends androidx.appcompat.app.AppCompatActivity {
    public ActivityInvoiceDetailBinding binding;
    public RelativeLayout toolbar;
    public TextView periodNameView;
    public TextView invoiceNumberView;
    public TextView sellerNicknameLabel;
    public TextView sellerNameLabel;
    public TextView sellerNicknameView;
    public TextView sellerNameView;
    public TextView dateView;
    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    public ImageView backButton;
    public TextView totalView;
    public Button deleteButton;
    /**
     * Same list instance given to the adapter in onCreate. parseDetails and loadRemarkItem clear
     * and refill it in place, and a later adapter.refresh shows the change.
     */
    public List<MemberInfo> items;
    /**
     * Loaded from the model in onCreate. Its JSON string stays empty until details are stored, and
     * that emptiness picks the branch in onCreate, both view updaters, finishWithResult and
     * onBackPressed.
     */
    public Item invoice;
    /**
     * Set only by parseDetails, together with sellerName.
     */
    public String invoiceTime;
    public String sellerName;
    /**
     * Holds the date as yyyy-MM-dd after onCreate, or the raw stored date if it was too short to
     * slice.
     */
    public String date;
    /**
     * Starts at -1, the value of Activity.RESULT_OK. PeriodChoiceCallback sets -4 when the period
     * changes, and -4 makes finishWithResult and onBackPressed send a result even without details.
     */
    public int resultCode = -1;
    /**
     * Position passed in under index_selected and echoed back in every result intent.
     */
    public int selectedIndex = -1;
    /**
     * Set by showLoadingAndFetch; cancel and onStop interrupt it and set it back to null.
     */
    public Thread fetchThread;
    public ProgressDialog progressDialog;
    public final String className = getClass().getSimpleName();
    /**
     * Filled by parseDetails and saved only by onDetailsFetchedWithPeriod; empty until a parse
     * reaches it.
     */
    public String sellerParentNickname = "";

    /**
     * Runs on the UI thread because fetchFromServer posts it there. The dialog is shown before the
     * thread starts, in the same UI step, so a cancel finds fetchThread already set.
     */
    private void showLoadingAndFetch(Context context, DetailFetchCallback callback) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setOnCancelListener(dialog -> onLoadingCancelled(dialog));
        // Cancelable, so back dismisses the dialog and runs onLoadingCancelled.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("\u6B63\u5728\u53D6\u5F97\u767C\u7968\u660E\u7D30...");
        progressDialog.setIndeterminate(true);
        progressDialog.show();

        fetchThread = new DetailFetchThread(this, context, callback);
        fetchThread.start();
    }

    private void refreshAdapter() {
        adapter.refresh();
    }

    private void onLoadingCancelled(DialogInterface dialog) {
        // The null check keeps a cancel after onStop, or a second cancel, from reloading the
        // remark row.
        if (fetchThread != null) {
            fetchThread.interrupt();
            fetchThread = null;
            // Swaps in the single remark row so the screen shows something when the fetch is
            // dropped.
            loadRemarkItem();
            runOnUiThread(() -> refreshAdapter());
        }
    }

    /**
     * Follows requestDetails. Unlike updateViewsWithSeller, it leaves the seller nickname as it
     * was.
     */
    private void updateViews() {
        // A non-empty JSON string means parseDetails has run, so invoiceTime and sellerName are
        // set.
        if (!invoice.getJson_string().isEmpty()) {
            dateView.setText(date + "  " + invoiceTime);
            sellerNameView.setText(sellerName);
            sellerNameView.setVisibility(View.VISIBLE);
            sellerNameLabel.setVisibility(View.VISIBLE);
            adapter.refresh();
        } else {
            sellerNameLabel.setVisibility(View.INVISIBLE);
            dateView.setText(date);
            // Shows the remark row that the failure paths load.
            adapter.refresh();
        }
    }

    /**
     * Handler for requestDetails, run on the UI thread. A code-200 response counts as real
     * details only when it has "invPeriod"; without it the invoice is treated as not yet
     * available.
     */
    private void onDetailsFetched(boolean success, JSONObject response) {
        // When success is false, response may be null, because the thread reports its failures
        // with a null body.
        if (success) {
            String responseText = response.toString();
            try {
                if (response.has("invPeriod")) {
                    AnalyticsHelper.logEvent(this, "\u767C\u7968\u660E\u7D30\u8CA1\u653F\u90E8\u6210\u529F");
                    // The JSON is stored before parsing. parseDetails catches its own JSON errors,
                    // so a response without a details array is still set and saved. The catch
                    // below handles anything else thrown in this block.
                    invoice.setJson_string(responseText);
                    parseDetails(responseText);
                    ((MyApplication) this.getApplication()).getModel().saveInvoiceDetail(invoice.getInvoice(), invoice.getPeriod(), responseText);
                } else {
                    AnalyticsHelper.logEvent(this, "\u767C\u7968\u660E\u7D30\u8CA1\u653F\u90E8\u5931\u6557\uFF08\u767C\u7968\u5C1A\u672A\u958B\u7ACB\uFF09");
                    loadRemarkItem();
                    AppUtils.showToastIfNotFinished(this, "\u672a\u80fd\u6210\u529f\u8207\u8ca1\u653f\u90e8\u78ba\u8a8d\u6d88\u8cbb\u660e\u7d30\n\n\u6216\u662f\u5e97\u5bb6\u9084\u6c92\u4e0a\u50b3\u8cc7\u6599\n(\u6700\u665a\u65bc\u767c\u7968\u958b\u7acb48\u5c0f\u6642\u5f8c\u53ef\u67e5\u8a62)");
                }
            } catch (Exception e) {
                AnalyticsHelper.logEvent(this, "\u767C\u7968\u660E\u7D30\u8CA1\u653F\u90E8\u5931\u6557");
                AppUtils.showToastIfNotFinished(this, "\u672a\u80fd\u6210\u529f\u8207\u8ca1\u653f\u90e8\u78ba\u8a8d\u6d88\u8cbb\u660e\u7d30\n\n\u6216\u662f\u5e97\u5bb6\u9084\u6c92\u4e0a\u50b3\u8cc7\u6599\n(\u6700\u665a\u65bc\u767c\u7968\u958b\u7acb48\u5c0f\u6642\u5f8c\u53ef\u67e5\u8a62)");
                loadRemarkItem();
                e.printStackTrace();
                ErrorReporter.getInstance().report(e.toString());
            }
        } else {
            AnalyticsHelper.logEvent(this, "\u767C\u7968\u660E\u7D30\u8CA1\u653F\u90E8\u5931\u6557");
            AppUtils.showToastIfAlive(this, "\u8ca1\u653f\u90e8\u7cfb\u7d71/\u7db2\u8def\u7570\u5e38\uff0c\u8acb\u7a0d\u5f8c\u518d\u8a66\u3002");
            loadRemarkItem();
        }
        // Dismissed in every branch, since the dialog was opened by showLoadingAndFetch for this
        // fetch.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        runOnUiThread(() -> updateViews());
    }

    /**
     * Same as updateViews, but it also fills the seller nickname from the parsed sellerName. It
     * runs after the first fetch from onCreate.
     */
    private void updateViewsWithSeller() {
        if (!invoice.getJson_string().isEmpty()) {
            dateView.setText(date + "  " + invoiceTime);
            sellerNameView.setText(sellerName);
            updateSellerNickname(sellerName);
            sellerNameView.setVisibility(View.VISIBLE);
            sellerNameLabel.setVisibility(View.VISIBLE);
            adapter.refresh();
        } else {
            sellerNameLabel.setVisibility(View.INVISIBLE);
            dateView.setText(date);
            adapter.refresh();
        }
    }

    /**
     * checkPeriod comes from onCreate. When it is true and the response lacks invPeriod,
     * PeriodResolver prompts for the period, and its callback calls requestDetails. That call is
     * handled by onDetailsFetched, which never prompts, so the prompt runs at most once per fetch
     * chain.
     */
    private void onDetailsFetchedWithPeriod(boolean checkPeriod, boolean success, JSONObject response) {
        if (success) {
            String responseText = response.toString();
            try {
                if (response.has("invPeriod")) {
                    AnalyticsHelper.logEvent(this, "\u767C\u7968\u660E\u7D30\u8CA1\u653F\u90E8\u6210\u529F");
                    invoice.setJson_string(responseText);
                    parseDetails(responseText);
                    ((MyApplication) this.getApplication()).getModel().saveInvoiceDetail(invoice.getInvoice(), invoice.getPeriod(), responseText);
                    ((MyApplication) this.getApplication()).getModel().saveSellerParentNickname(invoice.getInvoice(), invoice.getPeriod(), sellerParentNickname);
                } else {
                    AnalyticsHelper.logEvent(this, "\u767C\u7968\u660E\u7D30\u8CA1\u653F\u90E8\u5931\u6557\uFF08\u767C\u7968\u5C1A\u672A\u958B\u7ACB\uFF09");
                    if (checkPeriod) {
                        // Run on the UI thread because it opens a dialog. It changes the
                        // invoice's period before the user answers.
                        runOnUiThread(new PeriodResolver(this));
                    }
                    // Runs at once while the period dialog is still open, so the remark row shows
                    // until the repeat fetch returns.
                    loadRemarkItem();
                    AppUtils.showToastIfNotFinished(this, "\u672a\u80fd\u6210\u529f\u8207\u8ca1\u653f\u90e8\u78ba\u8a8d\u6d88\u8cbb\u660e\u7d30\n\n\u6216\u662f\u5e97\u5bb6\u9084\u6c92\u4e0a\u50b3\u8cc7\u6599\n(\u6700\u665a\u65bc\u767c\u7968\u958b\u7acb48\u5c0f\u6642\u5f8c\u53ef\u67e5\u8a62)");
                }
            } catch (Exception e) {
                AnalyticsHelper.logEvent(this, "\u767C\u7968\u660E\u7D30\u8CA1\u653F\u90E8\u5931\u6557");
                AppUtils.showToastIfNotFinished(this, "\u672a\u80fd\u6210\u529f\u8207\u8ca1\u653f\u90e8\u78ba\u8a8d\u6d88\u8cbb\u660e\u7d30\n\n\u6216\u662f\u5e97\u5bb6\u9084\u6c92\u4e0a\u50b3\u8cc7\u6599\n(\u6700\u665a\u65bc\u767c\u7968\u958b\u7acb48\u5c0f\u6642\u5f8c\u53ef\u67e5\u8a62)");
                loadRemarkItem();
                e.printStackTrace();
                ErrorReporter.getInstance().report(e.toString());
            }
        } else {
            AnalyticsHelper.logEvent(this, "\u767C\u7968\u660E\u7D30\u8CA1\u653F\u90E8\u5931\u6557");
            AppUtils.showToastIfAlive(this, "\u8ca1\u653f\u90e8\u7cfb\u7d71/\u7db2\u8def\u7570\u5e38\uff0c\u8acb\u7a0d\u5f8c\u518d\u8a66\u3002");
            loadRemarkItem();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        runOnUiThread(() -> updateViewsWithSeller());
    }

    /**
     * Returns Unit.INSTANCE so it can be the result of the Kotlin callback given to
     * setOnTriggerDeepLinkNavigation in onCreate.
     */
    public static Unit logBonusClick(InvoiceCampaign campaign) {
        AnalysisLogHelper.INSTANCE.logEventWithParam("Invoice_DetailBonus_clicked", "campaign_id", String.valueOf(campaign.getId()));
        return Unit.INSTANCE;
    }

    /**
     * Shows the item's name in a long snackbar. It returns Unit for the adapter's Kotlin click
     * listener.
     */
    private Unit onItemClicked(MemberInfo item) {
        SnackbarHelper.showLongSnackbar(this, item.name);
        return Unit.INSTANCE;
    }

    private void onBackClicked(View view) {
        finishWithResult();
    }

    /**
     * Opens a confirm dialog; DeleteConfirmCallback handles the answer.
     */
    private void onDeleteClicked(View view) {
        DialogHelper.showTwoButtonDialog(this, "\u522A\u9664\u767C\u7968", "\u65BC\u624B\u6A5F\u8CC7\u6599\u5EAB\u522A\u9664\u6B64\u767C\u7968\uFF1F", "\u78BA\u8A8D", "\u53D6\u6D88", new DeleteConfirmCallback(this));
    }

    /**
     * Sets a result only when there is something to return: stored details, or -4 after a period
     * change. onBackPressed repeats the same check, so keep the two in step.
     */
    public final void finishWithResult() {
        if (!invoice.getJson_string().isEmpty() || resultCode == -4) {
            Bundle bundle = new Bundle();
            bundle.putString("json", invoice.getJson_string());
            bundle.putInt("index_selected", selectedIndex);
            this.setResult(resultCode, new Intent().putExtras(bundle));
        }
        this.finish();
    }

    /**
     * Expects a details array whose entries have amount, description, unitPrice and quantity, plus
     * top-level invoiceTime, sellerName and sellerParentNickname. The item fields map as follows:
     * amount goes to description, description to name, unitPrice to type, and quantity to url.
     */
    public final void parseDetails(String details) {
        try {
            final JSONObject invoiceDetails = new JSONObject(details);
            final JSONArray array = invoiceDetails.getJSONArray("details");
            // Cleared before the loop. A JSONException partway through keeps the entries added so
            // far.
            items.clear();
            for (int i = 0; i < array.length(); i++) {
                final MemberInfo item = new MemberInfo();
                item.description = InvoiceDetailActivity.formatAmount(array.getJSONObject(i).getString("amount"));
                item.name = array.getJSONObject(i).getString("description");
                item.type = InvoiceDetailActivity.formatAmount(array.getJSONObject(i).getString("unitPrice"));
                item.url = InvoiceDetailActivity.formatAmount(array.getJSONObject(i).getString("quantity"));
                items.add(item);
            }
            // Read after the loop, so a bad entry leaves these three fields unchanged. A missing
            // sellerParentNickname still leaves invoiceTime and sellerName updated.
            invoiceTime = invoiceDetails.getString("invoiceTime");
            sellerName = invoiceDetails.getString("sellerName");
            sellerParentNickname = invoiceDetails.getString("sellerParentNickname");
        } catch (final JSONException e) {
            e.printStackTrace();
            ErrorReporter.getInstance().report(e.toString());
        }
    }

    /**
     * Can be called from any thread, because the dialog and thread start are posted to the UI
     * thread. The callback runs on the fetch thread, so both callers wrap their handlers in
     * runOnUiThread.
     */
    public void fetchFromServer(Context context, DetailFetchCallback callback) {
        runOnUiThread(() -> showLoadingAndFetch(context, callback));
    }

    /**
     * Repeat fetch used after the period dialog. Its handler is onDetailsFetched, which does not
     * prompt for the period again.
     */
    public final void requestDetails() {
        if (AppUtils.isNetworkAvailable(this)) {
            fetchFromServer(this, (success, response) -> runOnUiThread(() -> onDetailsFetched(success, response)));
        } else {
            loadRemarkItem();
            AppUtils.showToastIfNotFinished(this, "\u5c1a\u9808\u900f\u904e\u7db2\u8def\u53d6\u5f97\u5b8c\u6574\u6d88\u8cbb\u660e\u7d30\u3002\u76ee\u524d\u7db2\u8def\u9023\u7dda\u5931\u6557\uff0c\u8acb\u78ba\u8a8d\u7db2\u8def\u9023\u7dda\uff0c\u6216\u7a0d\u5f8c\u518d\u8a66\u3002");
        }
    }

    /**
     * Replaces the items with one row built from the invoice's remark JSON fields price, name and
     * count. type is blank because the remark has no unit price. The list is cleared first, so a
     * bad or incomplete remark leaves it empty. Callers refresh the adapter later.
     */
    public final void loadRemarkItem() {
        try {
            items.clear();
            final JSONObject remark = new JSONObject(invoice.getRemark());
            final MemberInfo item = new MemberInfo();
            item.description = remark.getString("price");
            item.name = remark.getString("name");
            item.url = remark.getString("count");
            item.type = "";
            items.add(item);
        } catch (final JSONException e) {
            e.printStackTrace();
            ErrorReporter.getInstance().report(e.toString());
        }
    }

    /**
     * An empty name hides the view with INVISIBLE, which keeps its space in the layout. The label
     * then copies the view's visibility.
     */
    public final void updateSellerNickname(String sellerName) {
        if (!sellerName.isEmpty()) {
            sellerNicknameView.setText(sellerName);
            sellerNicknameView.setVisibility(View.VISIBLE);
        } else {
            sellerNicknameView.setVisibility(View.INVISIBLE);
        }
        sellerNicknameLabel.setVisibility(sellerNicknameView.getVisibility());
    }

    /**
     * Bolds the text before the marker character that indexOf finds, and the text after it up to,
     * but not including, the last character. Example: for a 10-character string with the marker at
     * index 3, the spans cover 0–3 and 4–9. If the marker is absent, yearEnd is -1 and setSpan
     * throws; the catch leaves periodNameView unchanged.
     */
    public final void showPeriod(String period) {
        period = DateUtils.formatPeriod(period);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        final int yearEnd = period.indexOf("\u5E74");
        try {
            spannableStringBuilder.append(period);
            final StyleSpan boldYear = new StyleSpan(Typeface.BOLD);
            final StyleSpan boldMonth = new StyleSpan(Typeface.BOLD);
            spannableStringBuilder.setSpan(boldYear, 0, yearEnd, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(boldMonth, yearEnd + 1, period.length() - 1, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            periodNameView.setText(spannableStringBuilder);
        } catch (final Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().report(e.toString());
        }
    }

    /**
     * Traces: "12.5" becomes "12.50" through %.2f. "10.0" becomes "10.00". "3.00" and "7" go to
     * the int cast and give "3" and "7". "0.0" gives "0", and any text that does not parse gives
     * "0".
     */
    public static String formatAmount(String amount) {
        try {
            if (!amount.contains(".00") && amount.contains(".") && !amount.equals("0.0")) {
                if (amount.contains(".")) {
                    return String.format(Locale.TAIWAN, "%.2f", Double.parseDouble(amount));
                } else {
                    return String.valueOf(Integer.parseInt(amount));
                }
            } else {
                return String.valueOf((int) Double.parseDouble(amount));
            }
        } catch (final NumberFormatException e) {
            return "0";
        }
    }

    @Override
    public void onBackPressed() {
        // Same result rule as finishWithResult, followed by the default back handling.
        if (!invoice.getJson_string().isEmpty() || resultCode == -4) {
            Bundle bundle = new Bundle();
            bundle.putString("json", invoice.getJson_string());
            bundle.putInt("index_selected", selectedIndex);
            this.setResult(resultCode, new Intent().putExtras(bundle));
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInvoiceDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = (RelativeLayout) findViewById(R.id.toolbar);
        periodNameView = (TextView) findViewById(R.id.tv_period_name);
        invoiceNumberView = (TextView) findViewById(R.id.tv_invoice);
        sellerNicknameLabel = findViewById(R.id.label_seller_nickname);
        sellerNameLabel = findViewById(R.id.label_seller_name);
        sellerNicknameView = findViewById(R.id.tv_seller_nickname);
        sellerNameView = (TextView) findViewById(R.id.tv_seller_name);
        dateView = (TextView) findViewById(R.id.tv_date);
        recyclerView = (RecyclerView) findViewById(R.id.lv_detail);
        backButton = (ImageView) findViewById(R.id.iv_back);
        totalView = (TextView) findViewById(R.id.tv_total);
        deleteButton = (Button) findViewById(R.id.btn_delete);
        items = new ArrayList<>();
        adapter = new ItemAdapter(this, items);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Requires the launching intent to carry extras with invoiceId, period and index_selected.
        Bundle bundle = this.getIntent().getExtras();
        final String invoiceNumber = bundle.getString("invoiceId");
        String period = bundle.getString("period");
        selectedIndex = bundle.getInt("index_selected");
        // An optional campaign switches on the campaign web view and logs the bonus visit type.
        InvoiceCampaign invoiceCampaign = BundleCompat.getParcelable(bundle, "invoice_campaign", InvoiceCampaign.class);
        if (invoiceCampaign != null) {
            AnalysisLogHelper.INSTANCE.logEventWithParam("Invoice_Detail_reached", "type", "bonus");
            binding.webviewInvoiceCampaign.setVisibility(View.VISIBLE);
            binding.webviewInvoiceCampaign.setCampaignLink(invoiceCampaign.getLink());
            binding.webviewInvoiceCampaign.setOnTriggerDeepLinkNavigation(() -> logBonusClick(invoiceCampaign));
        } else {
            AnalysisLogHelper.INSTANCE.logEventWithParam("Invoice_Detail_reached", "type", "normal");
            binding.webviewInvoiceCampaign.setVisibility(View.GONE);
        }
        invoice = ((MyApplication) this.getApplication()).getModel().findInvoice(invoiceNumber, period);
        // Reads the period back from the found invoice, and that is what the header shows.
        period = invoice.getPeriod();
        showPeriod(period);
        try {
            // Splits after the first two characters, so "AB12345678" shows as "AB-12345678". A
            // shorter number throws and is shown as it is.
            invoiceNumberView.setText(invoice.getInvoice().substring(0, 2) + "-" + invoice.getInvoice().substring(2));
        } catch (final StringIndexOutOfBoundsException e) {
            invoiceNumberView.setText(invoice.getInvoice());
            e.printStackTrace();
            ErrorReporter.getInstance().report(e.toString());
        }
        // Starts with the stored seller name. When cached details exist, the parsed sellerName
        // replaces it below.
        updateSellerNickname(invoice.getSellerName());
        date = invoice.getDate();
        if (date.length() != 0) {
            try {
                // Turns yyyyMMdd into yyyy-MM-dd. A shorter date throws before the assignment, so
                // the raw value is shown.
                date = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
            } catch (final StringIndexOutOfBoundsException e) {
                e.printStackTrace();
                ErrorReporter.getInstance().report(e.toString());
            }
            dateView.setText(date);
        } else {
            dateView.setText("");
        }
        totalView.setText("\u7E3D\u91D1\u984D: " + DateUtils.formatMoney(invoice.getMoney()) + "\u5143");
        // Cached details skip the network and the period check.
        if (!invoice.getJson_string().isEmpty()) {
            final String details = invoice.getJson_string();
            parseDetails(details);
            dateView.setText(date + "  " + invoiceTime);
            sellerNameView.setText(sellerName);
            updateSellerNickname(sellerName);
            sellerNameView.setVisibility(View.VISIBLE);
            sellerNameLabel.setVisibility(View.VISIBLE);
            adapter.refresh();
        } else {
            // Computed from the raw stored date before the fetch starts. It is used only by
            // onDetailsFetchedWithPeriod.
            final boolean checkPeriod = DateUtils.isWithinLookupWindow(invoice.getDate());
            if (AppUtils.isNetworkAvailable(this)) {
                fetchFromServer(this, (success, response) -> runOnUiThread(() -> onDetailsFetchedWithPeriod(checkPeriod, success, response)));
            } else {
                // When offline, it shows the remark row without a dialog or a fetch.
                loadRemarkItem();
                AppUtils.showToastIfNotFinished(this, "\u5c1a\u9808\u900f\u904e\u7db2\u8def\u53d6\u5f97\u5b8c\u6574\u6d88\u8cbb\u660e\u7d30\u3002\u76ee\u524d\u7db2\u8def\u9023\u7dda\u5931\u6557\uff0c\u8acb\u78ba\u8a8d\u7db2\u8def\u9023\u7dda\uff0c\u6216\u7a0d\u5f8c\u518d\u8a66\u3002");
            }
        }
        adapter.setOnItemClickListener((item) -> onItemClicked(item));
        backButton.setOnClickListener((v) -> onBackClicked(v));
        deleteButton.setOnClickListener((v) -> onDeleteClicked(v));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.logScreenView(this, "\u767C\u7968\u660E\u7D30\u9801\u9762");
    }

    /**
     * Leaving the screen drops the fetch and its dialog. onResume does not restart them.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (fetchThread != null) {
            fetchThread.interrupt();
            fetchThread = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
