// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Draws one bar per entry in the set's colours, with the entry's icon above it. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow, drawValueAboveBar = true;

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    /**
     * Both flags are only stored here, so no bar shadow or value text is drawn; MPAndroidChart
     * draws the shadow and writes each entry's value.
     */
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }

    public void getBarBounds(BarEntry e, RectF outputRect) {
        float half = (mData == null ? 0.85f : mData.getBarWidth()) * slot() / 2f;
        outputRect.set(pixelX(e.getX()) - half, pixelY(e.getY()), pixelX(e.getX()) + half, pixelY(yMin()));
    }

    @Override
    protected void drawValues(Canvas canvas) {
        RectF bar = new RectF();
        paint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                getBarBounds(e, bar);
                paint.setColor(set.getColor(i));
                canvas.drawRect(bar, paint);
                Drawable icon = e.getIcon();
                if (icon != null && set.isDrawIconsEnabled()) {
                    int size = (int) (16 * density());
                    int x = (int) (bar.centerX() + set.getIconsOffset().x), y = (int) (bar.top + set.getIconsOffset().y);
                    icon.setBounds(x - size / 2, y - size / 2, x + size / 2, y + size / 2);
                    icon.draw(canvas);
                }
            }
        }
    }
}
