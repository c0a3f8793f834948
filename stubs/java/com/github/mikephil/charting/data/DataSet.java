package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 3.x DataSet (not served by any registry): the entries of one data
 * set and the colours they are drawn in, used in turn.
 */
public abstract class DataSet<T extends Entry> {

    private final List<T> values;
    private List<Integer> colors = Collections.singletonList(Color.rgb(140, 234, 255));

    /** The label names the set in the library's own legend, which this stand-in does not draw. */
    public DataSet(List<T> values, String label) {
        this.values = values;
    }

    public List<T> getValues() {
        return values;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
