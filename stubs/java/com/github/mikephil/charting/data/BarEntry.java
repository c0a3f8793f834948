package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 3.x BarEntry (not served by any registry): the height y of the bar
 * at x.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
