// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): only the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;

public interface IDataSet<T extends Entry> {
    int getEntryCount();
    T getEntryForIndex(int index);
    int getColor(int index);
    boolean isDrawIconsEnabled();
    MPPointF getIconsOffset();
    void setValueTextSize(float size);
    void setDrawValues(boolean enabled);
    boolean isDrawValuesEnabled();
    float getValueTextSize();
    float getYMax();
}
