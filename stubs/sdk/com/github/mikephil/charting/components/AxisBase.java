// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): only the members the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected int labelCount = 6;
    protected boolean forceLabels;
    protected boolean drawGridLines = true, drawAxisLine = true, drawLimitLinesBehindData;
    protected Float customMin, customMax;
    protected IAxisValueFormatter formatter;

    /**
     * Keeps any count as given; the library clamps it to between 2 and 25.
     */
    public void setLabelCount(int count) { labelCount = count; }
    public void setLabelCount(int count, boolean force) { labelCount = count; forceLabels = force; }
    public int getLabelCount() { return labelCount; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public void setDrawLimitLinesBehindData(boolean enabled) { drawLimitLinesBehindData = enabled; }
    public void removeAllLimitLines() { }
    public void setAxisMaximum(float max) { customMax = max; }
    public void setAxisMinimum(float min) { customMin = min; }
    public Float getCustomMaximum() { return customMax; }
    public Float getCustomMinimum() { return customMin; }
    public void setValueFormatter(IAxisValueFormatter f) { formatter = f; }
    public IAxisValueFormatter getValueFormatter() { return formatter; }
    public String label(float value) {
        return formatter != null ? formatter.getFormattedValue(value, this) : (value == (int) value ? String.valueOf((int) value) : String.valueOf(value));
    }
}
