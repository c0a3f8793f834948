package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 3.x PieEntry (not served by any registry): a slice value with its
 * label. The code reads them through the ProGuard names c() and a().
 */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    /** [getLabel()] */
    public String c() {
        return label;
    }

    /** [getValue()] */
    public float a() {
        return getY();
    }
}
