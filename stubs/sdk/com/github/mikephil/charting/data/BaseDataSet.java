// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {
    protected List<Integer> colors = new ArrayList<>();
    protected String label;
    protected boolean drawIcons = true, drawValues = true;
    protected MPPointF iconsOffset = new MPPointF(0, 0);
    protected float valueTextSize = 17f, formLineWidth = Float.NaN, formSize = Float.NaN;

    public BaseDataSet(String label) { this.label = label; colors.add(0xFF8CEAFF); }
    public void setColor(int color) { colors.clear(); colors.add(color); }
    public void setColors(List<Integer> colors) { this.colors = colors; }
    @Override public int getColor(int index) { return colors.get(index % colors.size()); }
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }
    @Override public boolean isDrawIconsEnabled() { return drawIcons; }
    public void setIconsOffset(MPPointF offset) { iconsOffset = offset; }
    @Override public MPPointF getIconsOffset() { return iconsOffset; }
    /**
     * Stores the size as given, unlike MPAndroidChart, whose setValueTextSize converts the value
     * from dp to pixels, so sizes read back here differ from the library's.
     */
    @Override public void setValueTextSize(float size) { valueTextSize = size; }
    @Override public float getValueTextSize() { return valueTextSize; }
    @Override public void setDrawValues(boolean enabled) { drawValues = enabled; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    public void setFormLineWidth(float width) { formLineWidth = width; }
    public void setFormSize(float size) { formSize = size; }
}
