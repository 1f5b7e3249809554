// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;

/** Draws the x and y axes with their labels; x runs over the entry positions, y from the axis minimum to maximum. */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    /**
     * These are only stored in this stub, so no dragging, zooming, grid background, border or
     * visible-value limit takes effect, though MPAndroidChart's charts apply each of them.
     */
    protected boolean dragEnabled = true, scaleEnabled = true, pinchZoom, drawGridBackground, drawBorders;
    protected int maxVisibleCount = 100;

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    public void setMaxVisibleValueCount(int count) { maxVisibleCount = count; }

    protected float density() { return getResources().getDisplayMetrics().density; }
    /**
     * The margins are fixed in dp here, where MPAndroidChart works out its offsets from the axis
     * label sizes.
     */
    protected float left() { return 36 * density(); }
    protected float right() { return getWidth() - 12 * density(); }
    protected float top() { return 12 * density(); }
    protected float bottom() { return getHeight() - 24 * density(); }
    protected int xCount() { return mData == null || mData.getDataSetCount() == 0 ? 1 : Math.max(1, mData.getDataSetByIndex(0).getEntryCount()); }
    protected float yMin() { return axisLeft.getCustomMinimum() != null ? axisLeft.getCustomMinimum() : 0f; }
    protected float yMax() {
        if (axisLeft.getCustomMaximum() != null) return axisLeft.getCustomMaximum();
        return mData == null || mData.getYMax() <= 0 ? 1f : mData.getYMax();
    }
    protected float slot() { return (right() - left()) / xCount(); }
    protected float pixelX(float x) { return left() + (x + 0.5f) * slot(); }
    protected float pixelY(float y) { return bottom() - (y - yMin()) / (yMax() - yMin()) * (bottom() - top()); }
    @Override protected float valueAtPixelX(float px) { return (px - left()) / slot() - 0.5f; }
    @Override public MPPointF getPixelFor(Entry e) { return new MPPointF(pixelX(e.getX()), pixelY(e.getY())); }
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) { return getPixelFor(e); }

    @Override
    protected void drawData(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(10 * density());
        // The right axis is never drawn here, even when enabled, unlike MPAndroidChart.
        if (axisLeft.isEnabled()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            int n = Math.max(1, axisLeft.getLabelCount() - 1);
            for (int i = 0; i <= n; i++) {
                float v = yMin() + (yMax() - yMin()) * i / n;
                canvas.drawText(axisLeft.label(v), left() - 4 * density(), pixelY(v), paint);
            }
        }
        if (xAxis.isEnabled()) {
            paint.setTextAlign(Paint.Align.CENTER);
            int count = xCount(), step = Math.max(1, (int) Math.ceil(count / (double) Math.max(1, xAxis.getLabelCount())));
            for (int i = 0; i < count; i += step) canvas.drawText(xAxis.label(i), pixelX(i), getHeight() - 8 * density(), paint);
        }
        canvas.drawLine(left(), bottom(), right(), bottom(), paint);
        drawValues(canvas);
    }

    protected abstract void drawValues(Canvas canvas);
}
