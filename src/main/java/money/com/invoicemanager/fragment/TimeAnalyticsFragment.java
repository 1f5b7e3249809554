/*
 * Shows one month of per-day invoice totals as a line chart with a matching per-day list, and lets
 * the user step between months. The current month is held as a year-and-month string, and each
 * change of month runs the same sequence. The title is updated, loadMonthData fills dailyData and
 * detailData from the application model and sets the summary, updateAxisScale sizes the y axis
 * from maxAmount, and updateChartData pushes the values into the chart. The list adapter is then
 * notified and the chart animated. Tapping a row opens DailyInvoiceActivity for that day, and a
 * highlighted chart point shows a marker with that day's label and amount.
 */
package money.com.invoicemanager.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import money.com.invoicemanager.MyApplication;
import money.com.invoicemanager.R;
import money.com.invoicemanager.activity.DailyInvoiceActivity;
import money.com.invoicemanager.utils.CalendarUtils;
import money.com.invoicemanager.utils.DateUtils;

import app.graphql.adapters.TimeDetailAdapter;

import carrier.AppLinkFragment;
import carrier.CarrierSummary;

import marker.CustomMarkerView;

import com.github.mikephil.charting.highlight.Highlight;

/**
 * Registers itself in onViewCreated as the chart's gesture listener and value-selection listener.
 */
public class TimeAnalyticsFragment extends AppLinkFragment implements OnChartGestureListener, OnChartValueSelectedListener {

    public TextView monthText;
    public TextView statsText;
    public RelativeLayout leftButton;
    public RelativeLayout rightButton;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public TextView unitText;
    public TextView noDataText;
    public LineChart chart;
    /**
     * Largest raw daily amount found by loadMonthData. updateAxisScale then divides it by 100 in
     * place, so it must run exactly once after each load or the scale shrinks again.
     */
    public int maxAmount;
    /**
     * One item per day of the month, where index i is day i+1. The chart's x values and the marker
     * text both index into this list.
     */
    public List<CarrierSummary> dailyData;
    /**
     * Holds the same items as dailyData, copied after each load, and backs the detail list, so a
     * row position is the day index.
     */
    public List<CarrierSummary> detailData;
    public ListView detailList;
    /**
     * Four-digit year followed by a two-digit month. substring(0, 4) is read as the year and
     * substring(4) as the month number.
     */
    public String month;
    public TimeDetailAdapter adapter;
    public ImageView defaultChartImage;
    public LinearLayout emptyLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_time_analytics, container, false);
        monthText = view.findViewById(R.id.tv_month);
        statsText = view.findViewById(R.id.tv_stats);
        leftButton = view.findViewById(R.id.rl_left);
        rightButton = view.findViewById(R.id.rl_right);
        leftArrow = view.findViewById(R.id.iv_left_arrow);
        rightArrow = view.findViewById(R.id.iv_right_arrow);
        noDataText = view.findViewById(R.id.tv_no_data);
        unitText = view.findViewById(R.id.tv_unit);
        chart = view.findViewById(R.id.chart1);
        detailList = view.findViewById(R.id.lv_detail);
        defaultChartImage = view.findViewById(R.id.iv_default_chart);
        emptyLayout = view.findViewById(R.id.empty_layout);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // These lists are created once and later only cleared and refilled in loadMonthData, never
        // replaced, so the list object handed to the adapter is the one refilled for each month.
        dailyData = new ArrayList<>();
        detailData = new ArrayList<>();
        adapter = new TimeDetailAdapter(requireContext(), detailData);
        detailList.setAdapter(adapter);
        // use the borderless selectable background of the theme behind the arrows
        TypedValue outValue = new TypedValue();
        // Both arrows share this resolved resource id, and pressFeedback later drives the state of
        // these backgrounds by hand.
        requireContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        leftArrow.setBackgroundResource(outValue.resourceId);
        rightArrow.setBackgroundResource(outValue.resourceId);


        chart.setOnChartGestureListener(this);
        chart.setOnChartValueSelectedListener(this);
        chart.getDescription().setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);
        // enable dragging, disable scaling
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);

        CustomMarkerView mv = new CustomMarkerView(requireActivity(), R.layout.custom_marker_view);

        // The marker asks for its text each time it refreshes for an entry, and updateMarkerView
        // fills that text from dailyData.
        mv.setOnRefreshContentListener((markerText, entry) -> {
            updateMarkerView(markerText, entry);
        });

        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart


        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(6, false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(false);
        // formatDayLabel turns each x index into a month/day label.
        xAxis.setValueFormatter((value, axis2) -> formatDayLabel(value, axis2));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // With force set to true, exactly six evenly spaced labels are placed between the minimum
        // of 0 and the maximum set in updateAxisScale.
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(false);
        leftAxis.setDrawAxisLine(false);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setEnabled(false);

        // The calls below are the same sequence the arrow buttons run. They must keep this order
        // because updateAxisScale and updateChartData read what loadMonthData has just filled.
        month = DateUtils.currentMonth();

        updateMonthTitle();

        loadMonthData();

        updateAxisScale();

        updateChartData();

        notifyAdapterOnUiThread();

        chart.animateX(1500);

        bindClickListeners();

    }

    /**
     * An x value of i is day i+1. With a month part of "03" and a value of 4 the label is "3/5",
     * since parseInt drops the leading zero.
     */
    private String formatDayLabel(float value, AxisBase axis) {
        int monthNumber = Integer.parseInt(month.substring(4));
        return "" + monthNumber + "/" + ((int) value + 1);
    }

    public final void updateMonthTitle() {
        StringBuilder sb = new StringBuilder();
        // Shows the year, then 年, then the month number without its leading zero and 月, so a month
        // part of "07" shows as 7月.
        monthText.setText(sb.append(month.substring(0, 4)).append("年 ").append("  ").append(Integer.parseInt(month.substring(4))).append("月").toString());

    }

    public final void bindClickListeners() {
        leftButton.setOnClickListener(this::onLeftArrowClick);
        rightButton.setOnClickListener(this::onRightArrowClick);
        detailList.setOnItemClickListener((parent, itemView, position, id) -> {
            onDetailItemClick(parent, itemView, position, id);
        });
    }

    /**
     * detailData holds one row per day in order, so position is the zero-based day. The row's date
     * string is passed to the next screen under the key "date".
     */
    private void onDetailItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        Intent intent=new Intent(requireActivity(), DailyInvoiceActivity.class);
                Bundle bundle=new Bundle();
        bundle.putString("date", detailData.get(position).date);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Steps back one month and reruns the title, load, scale, chart and list refresh in the same
     * order as onViewCreated.
     */
    private void onLeftArrowClick(View v) {
        pressFeedback(leftArrow.getBackground());
        month = DateUtils.previousMonth(month);
        updateMonthTitle();
        loadMonthData();
        updateAxisScale();
        updateChartData();
        notifyAdapterOnUiThread();
        chart.animateX(1500);
    }

    /**
     * Works like onLeftArrowClick, but moves one month forward.
     */
    private void onRightArrowClick(View view) {
        pressFeedback(rightArrow.getBackground());
        month = DateUtils.nextMonth(month);
        updateMonthTitle();

        loadMonthData();

        updateAxisScale();

        updateChartData();
        notifyAdapterOnUiThread();

        chart.animateX(1500);
    }

    /**
     * Gives an arrow background a brief pressed look when its surrounding button is tapped. The
     * state is set to pressed and enabled, then a Handler on the calling thread's looper resets it
     * after 250 ms for a ripple or 400 ms for any other drawable.
     */
    public final void pressFeedback(Drawable drawable) {
        if (drawable instanceof RippleDrawable) {
            RippleDrawable ripple = (RippleDrawable) drawable;
            int pressColor[] = {android.R.attr.state_pressed, android.R.attr.state_enabled};
            ripple.setState(pressColor);
            new Handler().postDelayed(() -> clearRippleState(ripple), 250);
        } else {
            int pressColor[] = {android.R.attr.state_pressed, android.R.attr.state_enabled};
            drawable.setState(pressColor);
            new Handler().postDelayed(() -> clearDrawableState(drawable), 400);
        }
    }

    /**
     * An empty state array returns the drawable to its default, unpressed look.
     */
    public static void clearRippleState(RippleDrawable drawable) {
        drawable.setState(new int[]{});
    }

    public static void clearDrawableState(Drawable drawable) {
        drawable.setState(new int[]{});
    }

    /**
     * Posts the adapter refresh to the activity's UI thread. When already on that thread,
     * runOnUiThread runs it at once.
     */
    public final void notifyAdapterOnUiThread() {
        requireActivity().runOnUiThread(this::notifyAdapter);
    }

    private void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Writes the month's invoice count and total amount, each passed through
     * DateUtils.formatNumber. A zero count alone swaps the chart and list for the empty view,
     * whatever the total is.
     */
    public final void updateSummary(int sumCount, int sumAmount) {
        StringBuilder sb = new StringBuilder();
        sb.append("共").append(DateUtils.formatNumber("" + sumCount)).append("張")
                .append("  ").append("總金額:").append(DateUtils.formatNumber("" + sumAmount)).append("元");
        statsText.setText(sb.toString());
        if (sumCount == 0) {
            chart.setVisibility(View.INVISIBLE);
            unitText.setVisibility(View.INVISIBLE);
            defaultChartImage.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            detailList.setVisibility(View.INVISIBLE);
            unitText.setVisibility(View.INVISIBLE);
        } else {
            chart.setVisibility(View.VISIBLE);
            unitText.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.INVISIBLE);
            defaultChartImage.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            detailList.setVisibility(View.VISIBLE);
            unitText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each day becomes an Entry at x equal to its index and y equal to amount / 100, using float
     * division, so an amount of 1250 plots at 12.5.
     */
    public final void updateChartData() {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < dailyData.size(); i++) {
            Float val = Float.valueOf(dailyData.get(i).amount);
            values.add(new Entry(i, val / 100));
        }
        // When a data set already exists, its entries are replaced and both the data and the chart
        // are told to recompute, which keeps the styling from the first call. Otherwise a single
        // styled set is built.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            ((LineDataSet) chart.getData().getDataSetByIndex(0)).setEntries(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "DataSet 1");
            set1.setDrawIcons(false);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.05f);
            int color = 0xfff78f30;
            set1.setColor(color);
            set1.setCircleColor(color);
            set1.setCircleHoleColor(color);
            set1.setLineWidth(3f);
            set1.setCircleRadius(1.5f);
            set1.setDrawCircleHole(false);
            // A text size of zero keeps per-point values from being drawn on the line.
            set1.setValueTextSize(0f);
            set1.setDrawFilled(false);
            set1.setFormLineWidth(1f);
            set1.setFormSize(15f);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            chart.setData(data);
        }
    }

    /**
     * Converts maxAmount to the same 1/100 unit as the plotted values, then rounds it up to a step
     * that depends on its size. It always goes to the next step above, so an exact multiple still
     * gains headroom; for example a raw 4550 becomes 45 and then an axis maximum of 50.
     */
    public final void updateAxisScale() {
        maxAmount = maxAmount / 100;
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0);
        int max = maxAmount;
        float size;
        // Traced with integer division: any maximum up to 10 gives 10, 25 gives (5+1)*5 = 30, 30
        // gives (3+1)*10 = 40, 1000 gives (5+1)*200 = 1200, and 1200 gives (2+1)*500 = 1500.
        if (max <= 10) {
            size = 10;
        } else if (max <= 25) {
            size = (max / 5 + 1) * 5;
        } else if (max <= 50) {
            size = (max / 10 + 1) * 10;
        } else if (max <= 100) {
            size = (max / 20 + 1) * 20;
        } else if (max <= 250) {
            size = (max / 50 + 1) * 50;
        } else if (max <= 1000) {
            size = (max / 200 + 1) * 200;
        } else {
            size = (max / 500 + 1) * 500;
        }

        leftAxis.setAxisMaximum(size);
        leftAxis.setLabelCount(6, true);
    }

    /**
     * Reads the month's summaries from the application model and expands them to one item per day,
     * resetting maxAmount and both lists first.
     */
    public final void loadMonthData() {
        int year = Integer.parseInt(month.substring(0, 4));
        int mon1 = Integer.parseInt(month.substring(4, 6));
        int days = CalendarUtils.daysInMonth(mon1, year);
        maxAmount = 0;
        dailyData.clear();
        detailData.clear();
        int sumAmount = 0;
        int sumCount = 0;
        List<CarrierSummary> dayItems = new ArrayList<CarrierSummary>();
        dayItems.addAll(((MyApplication) requireActivity().getApplication()).getModel().findCarrierSummaries(month));
        // one entry per day of the month, empty days get a zero entry
        for (int i = 0; i < days; i++) {
            CarrierSummary summaryItem;
            // Only the head of dayItems is compared, and it is removed once used. The summaries
            // must therefore come sorted by zero-based day with no repeats, because one out of
            // order blocks every summary behind it and those days get empty items.
            if (dayItems.size() > 0 && dayItems.get(0).getDay() == i) {
                summaryItem = dayItems.get(0);
                dailyData.add(summaryItem);
                sumCount = sumCount + summaryItem.count;
                sumAmount = sumAmount + summaryItem.amount;
                if (summaryItem.amount > maxAmount) {
                    maxAmount = summaryItem.amount;
                }
                dayItems.remove(0);
            } else {
                // A day without a summary gets a zero count and a date made of the month string
                // plus the zero-padded day number, so the chart and list still have an entry for
                // every day.
                summaryItem = new CarrierSummary();
                summaryItem.count = 0;
                summaryItem.setDay(i);
                summaryItem.date = month + DateUtils.padZero(i + 1);
                dailyData.add(summaryItem);
            }
        }
        // The count and total include only days that had a summary.
        detailData.addAll(dailyData);
        updateSummary(sumCount, sumAmount);
    }


    /**
     * The entry's x value is the day index into dailyData. The text is that day's label on one
     * line, then its raw amount, formatted, with 元 on the next. Candle entries instead show their
     * high value rounded to no decimals.
     */
    private void updateMarkerView(TextView tv, Entry entry) {
        StringBuilder sb = new StringBuilder();
        if (entry instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) entry;
            sb.append("").append(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {

            int id = (int) entry.getX();
            sb.append(dailyData.get(id).getLabel()).append("\n")
                    .append(DateUtils.formatNumber(String.valueOf(dailyData.get(id).amount)))
                    .append("元");
        }

        tv.setText(sb.toString());
    }

    /**
     * These gesture and selection callbacks are required by the two listener interfaces and do
     * nothing.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture
            lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture
            lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float
            velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float x, float y) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float x, float y) {

    }

    @Override
    public void onValueSelected(Entry e, Highlight highlight) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
