/*
 * Draws only bars, unlike MPAndroidChart, which also draws axes, grid lines, a legend, a
 * description and value labels; bars here also sit in entry order rather than at each entry's x
 * value.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for MPAndroidChart 3.x BarChart (not served by any registry): a View that draws one
 * bar per entry of its data, side by side in entry order, scaled to the largest value, in the data
 * set's colours.
 */
public class BarChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText;
    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The text shown while the chart has no data. */
    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            if (noDataText != null) {
                paint.setColor(Color.GRAY);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(getResources().getDisplayMetrics().density * 12);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        int count = 0;
        float max = 0f;
        for (BarDataSet dataSet : data.getDataSets()) {
            for (BarEntry entry : dataSet.getValues()) {
                count++;
                max = Math.max(max, entry.getY());
            }
        }
        if (count == 0 || max <= 0f) return;
        float left = getPaddingLeft();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - getPaddingTop();
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        for (BarDataSet dataSet : data.getDataSets()) {
            for (int i = 0; i < dataSet.getValues().size(); i++) {
                // Values below zero are drawn with zero height, where the library draws such bars
                // downward from the zero line.
                float value = Math.max(0f, dataSet.getValues().get(i).getY());
                paint.setColor(dataSet.getColor(i));
                canvas.drawRect(left + slot * 0.15f, bottom - height * value / max, left + slot * 0.85f, bottom, paint);
                left += slot;
            }
        }
    }
}
