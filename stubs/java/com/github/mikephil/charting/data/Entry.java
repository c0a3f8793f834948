package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 3.x Entry (not served by any registry): one chart value.
 */
public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
