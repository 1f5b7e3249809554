/*
 * Shows a monthly bar chart of sellers, each bar measured either in spending (in hundreds) or in
 * number of purchases, with a header for the chosen seller and a list of that seller's invoices
 * for the month. Each change of month (arrow taps) or mode (setCountMode) runs the same chain:
 * loadSellers refills stats and maxValue, updateAxisScale sizes the y axis from maxValue,
 * updateChart rebuilds the bars, and reloadData fetches the invoice list. Tapping a bar updates
 * the header and list for that seller. The fields stats, items, yearMonth, countMode and
 * selectedIndex are the state these steps share, and items is the very list the adapter displays.
 */
package money.com.invoicemanager.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carrier.AppLinkFragment;
import carrier.TitleSummary;

import app.graphql.adapters.InvoiceListAdapter;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import money.com.invoicemanager.MyApplication;
import money.com.invoicemanager.R;
import money.com.invoicemanager.bean.Item;
import money.com.invoicemanager.helper.PressFeedbackHelper;
import money.com.invoicemanager.utils.DateUtils;

/**
 * Registered as its own chart's value-selected listener, so bar taps arrive in onValueSelected.
 */
public class HotspotAnalysisFragment extends AppLinkFragment implements OnChartValueSelectedListener {

    public RelativeLayout rlLeft;
    public RelativeLayout rlRight;
    public ImageView ivLeftArrow;
    public ImageView ivRightArrow;
    public ImageView ivCrown;
    public BarChart chart;
    public TextView tvSellerName, tvRanking, tvSubtotal;
    public TextView tvMonth, tvStats, tvUnit;
    public TextView tvNoData;
    public RecyclerView recyclerView;
    public ImageView ivDefaultChart;
    public RelativeLayout rlHead;
    public LinearLayout emptyLayout;

    /**
     * Rows behind the bars and x labels; initStats fills five blank rows and loadSellers refills
     * the list in place and pads it to at least five, so indexes 0 to 4 can be read by
     * formatXLabel and updateChart.
     */
    public List<TitleSummary> stats;
    /**
     * Same list instance handed to the adapter in onViewCreated, so it is only changed in place
     * (clear, addAll), with a notifyDataSetChanged posted afterwards.
     */
    public List<Item> items;
    public InvoiceListAdapter adapter;
    /**
     * Month on display, as a four-digit year followed by a two-digit month; the arrows step it
     * through DateUtils.
     */
    public String yearMonth;
    /**
     * Largest value among the loaded rows, set by loadSellers; in amount mode updateAxisScale
     * divides it by 100 in place so it matches the bar heights.
     */
    public int maxValue;
    /**
     * Index of the last tapped seller's bar (0 again after a month or mode change), so that
     * onResume reloads the same seller's items.
     */
    public int selectedIndex = 0;
    /**
     * False shows spending totals, true shows purchase counts; setCountMode changes it and
     * rebuilds the chart and list.
     */
    public boolean countMode = false;

    /**
     * Reused as the output rectangle of getBarBounds on every tap.
     */
    public RectF chartBounds = new RectF();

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
        View view = inflater.inflate(R.layout.fragment_hotspot_analysis, container, false);

        tvMonth = view.findViewById(R.id.tv_month);
        tvStats = view.findViewById(R.id.tv_stats);
        rlLeft = view.findViewById(R.id.rl_left);
        rlRight = view.findViewById(R.id.rl_right);
        ivLeftArrow = view.findViewById(R.id.iv_left_arrow);
        ivRightArrow = view.findViewById(R.id.iv_right_arrow);
        tvUnit = view.findViewById(R.id.tv_unit);
        chart = view.findViewById(R.id.chart1);
        tvNoData = view.findViewById(R.id.tv_no_data);
        tvSellerName = view.findViewById(R.id.tv_seller_name);
        ivCrown = view.findViewById(R.id.iv_crown);
        tvRanking = view.findViewById(R.id.tv_ranking);
        tvSubtotal = view.findViewById(R.id.tv_subtotal);
        recyclerView = view.findViewById(R.id.lv_invoice);
        ivDefaultChart = view.findViewById(R.id.iv_default_chart);
        rlHead = view.findViewById(R.id.rl_head);
        emptyLayout = view.findViewById(R.id.empty_layout);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the seller last tapped, so coming back to the fragment shows that seller's
        // invoices again; on first display this runs after the reload in onViewCreated.
        reloadData(selectedIndex);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The rows must exist before anything reads stats, such as the x label formatter and
        // reloadData below.
        initStats();

        //設定左右按鈕的背景
        TypedValue outValue = new TypedValue();
        // Resolves the theme's borderless ripple and sets it as both arrows' background; the click
        // handlers later pass this background to PressFeedbackHelper.
        getActivity().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        ivLeftArrow.setBackgroundResource(outValue.resourceId);
        ivRightArrow.setBackgroundResource(outValue.resourceId);

        chart.setOnChartValueSelectedListener(this);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(false);
        chart.getDescription().setEnabled(false);
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        final XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(5);
        // X values are bar indexes, so each label is looked up in stats by that index.
        xAxis.setValueFormatter(this::formatXLabel);

        final YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawAxisLine(false);
        // Starting scale only; updateAxisScale replaces the maximum once sellers are loaded.
        leftAxis.setAxisMaximum(25f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(6, true);//設定畫面上以幾段顯示y軸的值

        final YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        chart.getLegend().setEnabled(false);

        items = new ArrayList<>();
        adapter = new InvoiceListAdapter(getContext(), items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Order matters: loadSellers sets stats and maxValue, updateAxisScale needs maxValue,
        // updateChart needs stats, and reloadData(0) reads the first row's title.
        yearMonth = currentYearMonth();
        updateMonthLabel();
        loadSellers();
        updateAxisScale();
        updateChart();
        reloadData(0);
        chart.animateY(750);
        bindArrowListeners();
    }

    /**
     * Bound only after the first month is loaded in onViewCreated.
     */
    public final void bindArrowListeners() {
        rlLeft.setOnClickListener(this::onLeftArrowClick);
        rlRight.setOnClickListener(this::onRightArrowClick);
    }

    private void onLeftArrowClick(View view) {
        // Plays press feedback on the ripple background, then steps one month back and reruns the
        // refresh chain, starting again at the first seller.
        PressFeedbackHelper.showPressFeedback(ivLeftArrow.getBackground());
        yearMonth = DateUtils.previousMonth(yearMonth);
        updateMonthLabel();
        loadSellers();
        updateAxisScale();
        updateChart();
        reloadData(0);
        chart.animateY(750);
    }

    private void onRightArrowClick(View view) {
        // Same as the left arrow, but one month forward.
        PressFeedbackHelper.showPressFeedback(ivRightArrow.getBackground());
        yearMonth = DateUtils.nextMonth(yearMonth);
        updateMonthLabel();
        loadSellers();
        updateAxisScale();
        updateChart();
        reloadData(0);
        chart.animateY(750);
    }

    private String formatXLabel(float value, AxisBase axis) {
        // Casts the axis value to a row index, e.g. 2.0 gives the third row's short title.
        return stats.get((int) value).getShortTitle();
    }

    /**
     * index must be a valid position in stats; the list is emptied at once, before any refill
     * arrives.
     */
    public final void reloadData(int index) {
        // The list is cleared on the calling thread and the invoices are read on a worker thread;
        // the list is then refilled and the adapter refreshed on the UI thread.
        items.clear();
        // Read here, as the fragment may be detached and stats reloaded before the thread runs.
        final Activity activity = getActivity();
        // Title and month are read now, so the worker queries the seller and month chosen at call
        // time even if the fields change meanwhile.
        final String title = stats.get(index).title;
        final String month = yearMonth;
        // One thread per call; when reloads overlap, each posts its own result and the last one
        // posted decides what the list shows.
        new Thread(() -> {
            loadItems(activity, title, month);
        }).start();
    }

    private void loadItems(Activity activity, String title, String month) {
        // Runs on the worker thread, so the model query stays off the UI thread; the result is
        // only touched inside runOnUiThread.
        final List<Item> found = ((MyApplication) activity.getApplication()).getModel()
                .findInvoicesBySellerAndMonth(title, month);
        // Replaced rather than added to, since the reloads of onViewCreated and onResume both
        // end here.
        activity.runOnUiThread(() -> {
            items.clear();
            items.addAll(found);
        });
        // Posted from the same thread after the refill, so the UI thread runs the refill first and
        // the adapter sees the new contents.
        activity.runOnUiThread(new AdapterRefresher(this));
    }

    /**
     * Switches between counts and amounts and rebuilds everything for the current month, starting
     * again at the first seller.
     */
    public void setCountMode(boolean countMode) {
        this.countMode = countMode;
        loadSellers();
        updateAxisScale();
        updateChart();
        reloadData(0);
        chart.animateY(750);
    }

    public final void updateChart() {
        // Clears any highlighted bar, as the same indexes may now belong to other sellers.
        chart.highlightValues(null);

        ArrayList<BarEntry> values = new ArrayList<>();
        values.clear();

        //本店沒有消費 -> 顯示預設圖
        if (stats.get(0).title.isEmpty()) {
            //設置顯示之圖表資訊
            chart.setVisibility(View.INVISIBLE);
            tvUnit.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            ivDefaultChart.setVisibility(View.VISIBLE);
            tvSellerName.setText("消費店家");
            tvSubtotal.setText("共0元");
        }
        //本店有消費 -> 顯示圖表
        else {
            //設置顯示之圖表資訊
            chart.setVisibility(View.VISIBLE);
            tvUnit.setVisibility(View.VISIBLE);
            // tvNoData is only ever hidden; nothing in this class shows it again.
            tvNoData.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            ivDefaultChart.setVisibility(View.INVISIBLE);
        }

        final int size = stats.size();
        for (int i = 0; i < size; i++) {
            // Bar height is the count as it stands, or the amount in whole hundreds by integer
            // division, e.g. an itemIndex of 1250 gives 12 and 99 gives 0.
            int value = countMode ? stats.get(i).itemCount : stats.get(i).itemIndex / 100;
            // Only the first bar gets the crown icon, and only when its row has a title.
            if (i == 0 && !stats.get(0).title.isEmpty()) {
                Drawable icon = getResources().getDrawable(R.drawable.icon_crown);
                values.add(new BarEntry(i, value, icon));
            } else {
                values.add(new BarEntry(i, value));
            }
        }

        // After the first call the existing data set is reused: its entries are swapped, then both
        // the data and the chart are told to recompute, keeping colors and bar width.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setEntries(values);
            set1.setDrawIcons(true);
            set1.setIconsOffset(new MPPointF(0, -25));
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values, "");
            set1.setDrawIcons(true);
            set1.setIconsOffset(new MPPointF(0, -25));
            // Five colors, applied to bars in turn, so each of the first five positions gets its
            // own color.
            List<Integer> colorList = new ArrayList<>();
            colorList.add(ContextCompat.getColor(getContext(), R.color.barchart_1));
            colorList.add(ContextCompat.getColor(getContext(), R.color.barchart_2));
            colorList.add(ContextCompat.getColor(getContext(), R.color.barchart_3));
            colorList.add(ContextCompat.getColor(getContext(), R.color.barchart_4));
            colorList.add(ContextCompat.getColor(getContext(), R.color.barchart_5));
            set1.setColors(colorList);

            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setDrawValues(false);
            // Bar width is in x-axis units, here a third of the spacing between indexes.
            data.setBarWidth(0.33f);

            chart.setData(data);
        }
    }

    /**
     * Fills the header for the row at index with the seller name, a rank of index + 1 and a
     * subtotal, or with a blank ranking and subtotal when the row has no title.
     */
    public final void updateHeader(int index) {
        //次數
        if (countMode) {
            tvSellerName.setText(stats.get(index).title);
            //本店有消費 -> 個人消費頭條有資料
            if (!stats.get(index).title.isEmpty()) {
                ivCrown.setVisibility(View.VISIBLE);
                tvRanking.setText("該月消費次數NO." + (index + 1));
                // Count mode shows the number of purchases and the amount on two lines; amount
                // mode below shows only the amount.
                tvSubtotal.setText("共 "
                        + DateUtils.formatNumber("" + stats.get(index).itemCount) + "次\n"
                        + DateUtils.formatNumber("" + stats.get(index).itemIndex + "")
                        + "元");
            }
            //本店沒有消費 -> 個人消費頭條無資料
            else {
                ivCrown.setVisibility(View.INVISIBLE);
                tvRanking.setText("");
                tvSubtotal.setText("");
            }
        }
        //金額
        else {
            tvSellerName.setText(stats.get(index).title);
            //本店有消費 -> 個人消費頭條有資料
            if (!stats.get(index).title.isEmpty()) {
                ivCrown.setVisibility(View.VISIBLE);
                tvRanking.setText("該月消費花費NO." + (index + 1));
                tvSubtotal.setText("共 "
                        + DateUtils.formatNumber("" + stats.get(index).itemIndex + ""
                ) + "元");
            }
            //本店沒有消費 -> 個人消費頭條無資料
            else {
                ivCrown.setVisibility(View.INVISIBLE);
                tvRanking.setText("");
                tvSubtotal.setText("");
            }
        }
    }

    public final void updateMonthLabel() {
        // Integer.parseInt drops the month's leading zero, so a month part of 03 is shown as 3.
        tvMonth.setText(yearMonth.substring(0, 4) + "年   " + Integer.parseInt(yearMonth.substring(4)) + "月");
    }

    /**
     * Totals run over every row of stats, padding included, and the header is then reset to the
     * first row.
     */
    public final void updateSummary() {
        //次數
        if (countMode) {
            int totalCount = 0;
            for (int i = 0; i < stats.size(); i++) totalCount += stats.get(i).itemCount;
            tvStats.setText("消費總次數:" + DateUtils.formatNumber(totalCount + "") + "次");

            tvUnit.setText("次數");
        }
        //金額
        else {
            int totalIndex = 0;
            for (int i = 0; i < stats.size(); i++) totalIndex += stats.get(i).itemIndex;
            tvStats.setText("消費總金額:" + DateUtils.formatNumber(totalIndex + "") + "元");

            tvUnit.setText("花費(百元)");
        }
        // Matches selectedIndex, which loadSellers has just set back to 0.
        updateHeader(0);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null) {
            return;
        }

        RectF bounds = chartBounds;
        // Fills the reused chartBounds with the tapped bar's rectangle.
        chart.getBarBounds((BarEntry) e, bounds);

        // Taken from MPPointF's pool and returned to it at the end of the method.
        MPPointF position = chart.getPosition(e, YAxis.AxisDependency.LEFT);
        // Bars sit at x equal to their row index, so the x value maps straight back into stats.
        final int index = (int) e.getX();
        // Tapping a placeholder bar leaves the header, the list and selectedIndex unchanged.
        if (!stats.get(index).title.isEmpty()) {
            selectedIndex = index;
            updateHeader(selectedIndex);
            reloadData(selectedIndex);
        }

        MPPointF.recycleInstance(position);
    }

    @Override
    public void onNothingSelected() { }

    public final void updateAxisScale() {
        final YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);

        //金額以百元為單位
        if (!countMode) {
            // Converts the amount maximum into hundreds, the bars' unit; each call divides again,
            // so this relies on loadSellers having just reset maxValue.
            maxValue /= 100;
        }
        int max = maxValue;

        // Rounds up by a step that grows with size, e.g. 7 gives 10, 23 gives 25, 34 gives 40, 80
        // gives 100 and 130 gives 150.
        leftAxis.setAxisMaximum(max <= 10 ? 10 :
                max <= 25 ? (max / 5 + 1) * 5 :
                        max <= 50 ? (max / 10 + 1) * 10 :
                                max <= 100 ? (max / 20 + 1) * 20 :
                                        (max / 50 + 1) * 50);
        // Six forced labels split the range into five equal steps, e.g. 0 to 25 in steps of 5.
        leftAxis.setLabelCount(6, true);//設定畫面上以幾段顯示y軸的值
    }

    public final void loadSellers() {
        // Starting from zero means updateAxisScale's division applies once per load.
        maxValue = 0;
        // A new month or mode starts from the first seller, as the header does.
        selectedIndex = 0;
        stats.clear();
        // Filled in place, so the list instance stays the same.
        stats.addAll(((MyApplication) getActivity().getApplication()).getModel()
                .findInvoiceTimes(yearMonth, countMode));

        // Index of the last row whose title is null or empty; only that one row is removed below.
        int empty = -1;
        //次數
        if (countMode) {
            for (int i = 0; i < stats.size(); i++) {
                TitleSummary stat = stats.get(i);
                if (stat.title == null || stat.title.isEmpty()) empty = i;
                // The maximum is taken before the untitled row is removed, so that row's value
                // counts too.
                if (stat.itemCount > maxValue) maxValue = stat.itemCount;
            }
        }
        //金額
        else {
            for (int i = 0; i < stats.size(); i++) {
                TitleSummary stat = stats.get(i);
                if (stat.title == null || stat.title.isEmpty()) empty = i;
                if (stat.itemIndex > maxValue) maxValue = stat.itemIndex;
            }
        }
        // Removes the recorded row, then blank rows are added up to five, e.g. three sellers plus
        // one untitled row become three sellers and two blank rows.
        if (empty != -1) stats.remove(empty);
        while (stats.size() < 5) stats.add(new TitleSummary());  //fixAmount to 5
        // With more than five rows, only the row at index 5 is dropped, so six rows become five.
        if (stats.size() > 5) stats.remove(5);  //fixAmount to 5
        // Refreshes the totals and header for the new rows.
        updateSummary();
    }

    public final String currentYearMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the + 1 before padding to two digits.
        return calendar.get(Calendar.YEAR) + DateUtils.padTwoDigits(calendar.get(Calendar.MONTH) + 1);
    }

    public final void initStats() {
        stats = new ArrayList<>();
        // Blank rows give the chart and labels five entries before the first load.
        for (int i = 0; i < 5; i++) stats.add(new TitleSummary());
    }
}
