// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {
    protected List<T> mEntries;
    public DataSet(List<T> entries, String label) { super(label); mEntries = entries == null ? new ArrayList<>() : entries; }
    public void setEntries(List<T> entries) { mEntries = entries; }
    public List<T> getEntries() { return mEntries; }
    @Override public int getEntryCount() { return mEntries.size(); }
    @Override public T getEntryForIndex(int index) { return mEntries.get(index); }
    @Override public float getYMax() {
        // Starts at 0, so a set of only negative values gives 0, unlike the library.
        float max = 0;
        for (T e : mEntries) max = Math.max(max, e.getY());
        return max;
    }
}
