// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

/** A view that draws the data it is handed; a tap selects the nearest value and shows the marker on it. */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected OnChartValueSelectedListener selectionListener;
    protected OnChartGestureListener gestureListener;
    protected IMarker marker;
    protected boolean touchEnabled = true;
    protected Highlight[] highlighted;
    protected Entry highlightedEntry;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected String noDataText = "No chart data available.";

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }
    public Chart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setData(T data) { mData = data; highlighted = null; highlightedEntry = null; invalidate(); }
    public T getData() { return mData; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }
    public void setOnChartGestureListener(OnChartGestureListener l) { gestureListener = l; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setMarker(IMarker marker) { this.marker = marker; }
    public void setNoDataText(String text) { noDataText = text; }
    /**
     * The duration is ignored and nothing animates; the library eases the values in over that
     * time.
     */
    public void animateX(int durationMillis) { invalidate(); }
    public void animateY(int durationMillis) { invalidate(); }
    public void notifyDataSetChanged() { invalidate(); }

    public void highlightValues(Highlight[] highs) {
        highlighted = highs;
        highlightedEntry = null;
        if (highs != null && highs.length > 0 && mData != null) highlightedEntry = entryAtX(highs[0].getX());
        invalidate();
    }

    /** Selects the entry at x as a tap would, and tells the listener. */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        Entry e = entryAtX(x);
        highlightValues(e == null ? null : new Highlight[]{new Highlight(e.getX(), e.getY(), dataSetIndex)});
        if (callListener && selectionListener != null) {
            if (e == null) selectionListener.onNothingSelected(); else selectionListener.onValueSelected(e, highlighted[0]);
        }
    }

    protected Entry entryAtX(float x) {
        if (mData == null || mData.getDataSetCount() == 0) return null;
        Entry best = null;
        // Searches only the first data set; the library's highlighter picks the closest value
        // across all data sets.
        for (int i = 0; i < mData.getDataSetByIndex(0).getEntryCount(); i++) {
            Entry e = mData.getDataSetByIndex(0).getEntryForIndex(i);
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) best = e;
        }
        return best;
    }

    protected abstract float valueAtPixelX(float px);
    public abstract MPPointF getPixelFor(Entry e);
    protected abstract void drawData(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) return false;
        // Every finger lift counts as a single tap, even after a drag, and tapping the selected
        // value again keeps it selected; the library tells drags and double taps apart and clears
        // the highlight on such a repeat tap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (gestureListener != null) gestureListener.onChartSingleTapped(event);
            highlightValue(valueAtPixelX(event.getX()), 0, true);
            if (gestureListener != null) gestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN && gestureListener != null) {
            gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * getResources().getDisplayMetrics().density);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawData(canvas);
        if (marker != null && highlightedEntry != null) {
            marker.refreshContent(highlightedEntry, highlighted[0]);
            MPPointF p = getPixelFor(highlightedEntry);
            marker.draw(canvas, p.x, p.y);
        }
    }
}
