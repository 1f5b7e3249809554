/*
 * Lists the invoices for a single day and lets the user step to the previous or next day within
 * one month. The start date comes from the intent as a yyyyMMdd string and is split into yearMonth
 * and day. Each day change rebuilds the label and arrow visibility in updateDateLabel, then
 * reloads from the application model in loadInvoices. That reload refills the adapter's list and
 * switches between the list and the empty layout.
 */
package money.com.invoicemanager.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.graphql.adapters.InvoiceFilterAdapter;

import money.com.invoicemanager.MyApplication;
import money.com.invoicemanager.R;
import money.com.invoicemanager.bean.Item;
import money.com.invoicemanager.helper.AnalyticsHelper;
import money.com.invoicemanager.helper.PressFeedbackHelper;
import money.com.invoicemanager.utils.CalendarUtils;
import money.com.invoicemanager.utils.DateUtils;

public class DailyInvoiceActivity extends AppCompatActivity {
    public RelativeLayout toolbar;
    public RelativeLayout backLayout;
    public TextView monthView;
    public TextView statsView;

    public RelativeLayout prevLayout;
    public RelativeLayout nextLayout;
    public ImageView leftArrow;
    public ImageView rightArrow;


    public RecyclerView invoiceList;

    public LinearLayout emptyLayout;

    /**
     * This is the list handed to the adapter. loadInvoices refills this same object in place and
     * then notifies the adapter.
     */
    public List<Item> items;
    /**
     * Starts at 1 so the default date built in onCreate points to the first day of the current
     * month.
     */
    public int day = 1;
    /**
     * Six characters in yyyyMM form. The year and month are sliced out of it by fixed substring
     * positions.
     */
    public String yearMonth;

    public InvoiceFilterAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_daily_invoice);

        toolbar = findViewById(R.id.toolbar);
        backLayout = findViewById(R.id.rl_back);
        monthView = findViewById(R.id.tv_month);
        statsView = findViewById(R.id.tv_stats);
        prevLayout = findViewById(R.id.rl_left);
        nextLayout = findViewById(R.id.rl_right);
        leftArrow = findViewById(R.id.iv_left_arrow);
        rightArrow = findViewById(R.id.iv_right_arrow);
        invoiceList = findViewById(R.id.lv_invoice);
        emptyLayout = findViewById(R.id.empty_layout);

        // Resolves the theme's borderless selectable background and uses it for both arrows, so
        // PressFeedbackHelper has a drawable to act on.
        TypedValue outValue = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        leftArrow.setBackgroundResource(outValue.resourceId);
        rightArrow.setBackgroundResource(outValue.resourceId);

        items = new ArrayList<Item>();
        adapter = new InvoiceFilterAdapter(this, (ArrayList<Item>) items);
        invoiceList.setLayoutManager(new LinearLayoutManager(this));
        invoiceList.setAdapter(adapter);

        // The extras bundle must exist, but "date" may be missing. Without it the date defaults to
        // the current year-month plus "01".
        String date = getIntent().getExtras().getString("date", DateUtils.getCurrentYearMonth() + DateUtils.toTwoDigits(day));

        // For example, "20240315" becomes yearMonth "202403" and day 15. Any string shorter than 8
        // characters throws here.
        yearMonth = date.substring(0, 6);
        day = Integer.parseInt(date.substring(6, 8));

        updateDateLabel();

        setupListeners();
    }

    public final void setupListeners() {
        backLayout.setOnClickListener(this::onBackClicked);
        prevLayout.setOnClickListener(this::onPrevDayClicked);
        nextLayout.setOnClickListener(this::onNextDayClicked);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onPrevDayClicked(View v) {
        // Only the arrow's background feedback is shown here. The day change takes effect through
        // updateDateLabel and loadInvoices.
        PressFeedbackHelper.showPressFeedback(leftArrow.getBackground());

        day--;
        updateDateLabel();
        loadInvoices();
    }

    private void onNextDayClicked(View v) {
        PressFeedbackHelper.showPressFeedback(rightArrow.getBackground());

        day++;
        updateDateLabel();
        loadInvoices();
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsHelper.logScreenView(this,"以日期分單日列表頁面");

        // Loading on resume also covers the first display, because onCreate only sets the label
        // and does not load.
        loadInvoices();
    }

    public final void loadInvoices() {
        items.clear();
        // The query key is yearMonth plus a two-digit day. For yearMonth "202403" and day 5, the
        // key is "20240305".
        items.addAll(((MyApplication) getApplication()).getModel().findInvoicesByDate(yearMonth + DateUtils.toTwoDigits(day)));

        adapter.notifyDataSetChanged();

        updateEmptyState();
    }

    public final void updateDateLabel() {
        // Parsing the month drops its leading zero, so "03" and day 15 display as 3月15日.
        monthView.setText(Integer.parseInt(yearMonth.substring(4, 6)) + "月" + day + "日");

        // CalendarUtils.getDaysInMonth takes the month first and then the year, both parsed from
        // yearMonth.
        int lastDay = CalendarUtils.getDaysInMonth(Integer.parseInt(yearMonth.substring(4, 6)),
                Integer.parseInt(yearMonth.substring(0, 4)));

        // The previous arrow is hidden on day 1 and the next arrow on the last day. Both are shown
        // only in the else branch.
        if (day == 1) {
            prevLayout.setVisibility(View.INVISIBLE);
        } else if (day == lastDay) {
            nextLayout.setVisibility(View.INVISIBLE);
        } else {
            prevLayout.setVisibility(View.VISIBLE);
            nextLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void updateEmptyState() {
        // An empty result shows the empty layout and removes the list from layout with GONE.
        if (items.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            invoiceList.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            invoiceList.setVisibility(View.VISIBLE);
        }
    }
}
