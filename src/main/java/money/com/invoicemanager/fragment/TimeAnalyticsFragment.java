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

import v7.c_2;

public class TimeAnalyticsFragment extends AppLinkFragment implements OnChartGestureListener, y7.a_2 {

    public TextView monthText;
    public TextView statsText;
    public RelativeLayout leftButton;
    public RelativeLayout rightButton;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public TextView unitText;
    public TextView noDataText;
    public LineChart chart;
    public int maxAmount;
    public List<CarrierSummary> dailyData;
    public List<CarrierSummary> detailData;
    public ListView detailList;
    public String month;
    public TimeDetailAdapter adapter;
    public ImageView defaultChartImage;
    public LinearLayout emptyLayout;

    @Override
    public void E0(Context context) {
        super.E0(context);

    }

    @Override
    public void H0(Bundle savedInstanceState) {
        super.H0(savedInstanceState);
    }

    @Override
    public View L0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
    public void g1(View view, Bundle savedInstanceState) {
        dailyData = new ArrayList<>();
        detailData = new ArrayList<>();
        adapter = new TimeDetailAdapter(F(), detailData);
        detailList.setAdapter(adapter);
        // use the borderless selectable background of the theme behind the arrows
        TypedValue outValue = new TypedValue();
        F().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        // pressFeedback depends on these backgrounds being set.
        leftArrow.setBackgroundResource(outValue.resourceId);
        rightArrow.setBackgroundResource(outValue.resourceId);


        chart.setOnChartGestureListener(this);
        chart.setOnChartValueSelectedListener(this);
        chart.getDescription().g(false);
        // enable touch gestures
        chart.setTouchEnabled(true);
        // enable dragging, disable scaling
        chart.setDragEnabled(true);
        // Scaling stays off, so the pinch zoom setting below does not allow zooming.
        chart.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);

        CustomMarkerView mv = new CustomMarkerView(z(), R.layout.custom_marker_view);

        mv.setOnRefreshContentListener((markerText, entry) -> {
            updateMarkerView(markerText, entry);
        });

        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart


        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.I(6, false);
        xAxis.E(true);
        xAxis.F(false);
        xAxis.P(false);
        xAxis.L((value, axis2) -> formatDayLabel(value, axis2));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.B();
        leftAxis.I(6, true);
        leftAxis.b0(false);
        leftAxis.G(false);
        leftAxis.E(false);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.g(false);
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.g(false);

        // month has to be set before any of the steps below, since they all parse it.
        // loadMonthData must come before updateAxisScale, because it computes maxAmount.
        month = DateUtils.currentMonth();

        updateMonthTitle();

        loadMonthData();

        updateAxisScale();

        updateChartData();

        notifyAdapterOnUiThread();

        chart.f(1500);

        bindClickListeners();

    }

    /**
     * The x value is the 0-based day position, so x 4 in a month whose month part is 07 gives the
     * label "7/5". month must be year digits followed by month digits.
     */
    private String formatDayLabel(float value, s7.a_2 axis) {
        int monthNumber = Integer.parseInt(month.substring(4));
        return "" + monthNumber + "/" + ((int) value + 1);
    }

    public final void updateMonthTitle() {
        StringBuilder sb = new StringBuilder();
        monthText.setText(sb.append(month.substring(0, 4)).append("年 ").append("  ").append(Integer.parseInt(month.substring(4))).append("月").toString());

    }

    public final void bindClickListeners() {
        leftButton.setOnClickListener(this::onLeftArrowClick);
        rightButton.setOnClickListener(this::onRightArrowClick);
        detailList.setOnItemClickListener((parent, itemView, position, id) -> {
            onDetailItemClick(parent, itemView, position, id);
        });
    }

    private void onDetailItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        Intent intent=new Intent(z(), DailyInvoiceActivity.class);
                Bundle bundle=new Bundle();
        // detailData has one entry per day, empty days included, so the row position maps straight
        // to that day's date.
        bundle.putString("date", detailData.get(position).date);
        intent.putExtras(bundle);
        b2(intent);

    }

    /**
     * Runs the same sequence as the initial load, in the same order, for the previous month.
     */
    private void onLeftArrowClick(View v) {
        pressFeedback(leftArrow.getBackground());
        month = DateUtils.previousMonth(month);
        updateMonthTitle();
        loadMonthData();
        updateAxisScale();
        updateChartData();
        notifyAdapterOnUiThread();
        chart.f(1500);
    }

    /**
     * Runs the same sequence as the initial load, in the same order, for the next month.
     */
    private void onRightArrowClick(View view) {
        pressFeedback(rightArrow.getBackground());
        month = DateUtils.nextMonth(month);
        updateMonthTitle();

        loadMonthData();

        updateAxisScale();

        updateChartData();
        notifyAdapterOnUiThread();

        chart.f(1500);
    }

    /**
     * The click lands on the enclosing RelativeLayout, so the arrow's own background does not get
     * the pressed state. It is set by hand here and cleared later on the calling thread's looper:
     * after 250 ms for a ripple and after 400 ms otherwise.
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

    public static void clearRippleState(RippleDrawable drawable) {
        drawable.setState(new int[]{});
    }

    public static void clearDrawableState(Drawable drawable) {
        drawable.setState(new int[]{});
    }

    /**
     * Posts the refresh to the UI thread of the activity that hosts the fragment.
     */
    public final void notifyAdapterOnUiThread() {
        z().runOnUiThread(this::notifyAdapter);
    }

    private void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * With a count of zero, the chart, the unit and the list are hidden and the empty views are
     * shown. noDataText is only ever hidden here.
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
     * Entries use the day position as x and amount / 100 as y. When the chart already has data,
     * only the values of its first set are replaced and the styling is kept.
     */
    public final void updateChartData() {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < dailyData.size(); i++) {
            Float val = Float.valueOf(dailyData.get(i).amount);
            values.add(new Entry(i, val / 100));
        }
        if (chart.getData() != null && ((t7.h_2) chart.getData()).e() > 0) {
            ((LineDataSet) ((t7.h_2) chart.getData()).d(0)).z0(values);
            ((t7.h_2) chart.getData()).r();
            chart.v();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "DataSet 1");
            set1.r0(false);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.H0(0.05f);
            int color = 0xfff78f30;
            set1.p0(color);
            set1.E0(color);
            set1.F0(color);
            set1.C0(3f);
            set1.G0(1.5f);
            set1.I0(false);
            set1.L(0f);
            set1.B0(false);
            set1.s0(1f);
            set1.t0(15f);
            ArrayList<x7.e_2> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            // create a data object with the data sets
            t7.h_2 data = new t7.h_2(dataSets);

            // set data
            chart.setData(data);
        }
    }

    /**
     * Must run once after each loadMonthData, which resets maxAmount in raw units; a second call
     * without reloading divides it by 100 again.
     */
    public final void updateAxisScale() {
        // Converts to the same unit as the plotted values, which updateChartData also divides by
        // 100.
        maxAmount = maxAmount / 100;
        s7.a_2 leftAxis = chart.getAxisLeft();
        leftAxis.D(0);
        int max = maxAmount;
        // Integer division rounds to the step below, then one step is added, so a max that is
        // already a multiple still gets headroom: 37 gives 40 and 25 gives 30.
        float size;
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

        leftAxis.C(size);
        leftAxis.I(6, true);
    }

    /**
     * Rebuilds dailyData and detailData in place for the current month, with one entry for each
     * day, and sets maxAmount for updateAxisScale.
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
        // The matching below only ever looks at the head of this list. It therefore relies on the
        // summaries being in ascending 0-based day order. An item whose day is out of order, or
        // repeats a day, is never taken and is left out of the totals.
        List<CarrierSummary> dayItems = new ArrayList<CarrierSummary>();
        dayItems.addAll(((MyApplication) z().getApplication()).getModel().getDailySummaries(month));
        // one entry per day of the month, empty days get a zero entry
        for (int i = 0; i < days; i++) {
            CarrierSummary summaryItem;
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
                // Empty days keep a zero entry so that list positions and chart x values stay
                // equal to day positions.
                summaryItem = new CarrierSummary();
                summaryItem.count = 0;
                summaryItem.setDay(i);
                // The stored date uses the 1-based day, while setDay keeps the 0-based one.
                summaryItem.date = month + DateUtils.padZero(i + 1);
                dailyData.add(summaryItem);
            }
        }
        // The adapter holds this list instance, so it is refilled rather than replaced.
        detailData.addAll(dailyData);
        updateSummary(sumCount, sumAmount);
    }


    private void updateMarkerView(TextView tv, Entry entry) {
        StringBuilder sb = new StringBuilder();
        if (entry instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) entry;
            sb.append("").append(a8.h_2.h(ce.h(), 0, true));
        } else {

            // The entry's x is used as an index into dailyData, which matches the positions set in
            // updateChartData. The marker shows the raw amount, not the divided chart value.
            int id = (int) entry.g();
            sb.append(dailyData.get(id).getLabel()).append("\n")
                    .append(DateUtils.formatNumber(String.valueOf(dailyData.get(id).amount)))
                    .append("元");
        }

        tv.setText(sb.toString());
    }

    @Override
    public void b(MotionEvent me, ChartTouchListener.ChartGesture
            lastPerformedGesture) {

    }

    @Override
    public void r(MotionEvent me, ChartTouchListener.ChartGesture
            lastPerformedGesture) {

    }

    @Override
    public void l(MotionEvent me) {

    }

    @Override
    public void m(MotionEvent me) {

    }

    @Override
    public void o(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float
            velocityX, float velocityY) {

    }

    @Override
    public void e(MotionEvent me, float x, float y) {

    }

    @Override
    public void q(MotionEvent me, float x, float y) {

    }

    @Override
    public void h(Entry e, c_2 highlight) {

    }

    @Override
    public void n() {

    }

    @Override
    public void P0() {
        super.P0();
    }
}
