package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 3.x PieEntry (not served by any registry): a slice value with its
 * label.
 */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return getY();
    }
}
