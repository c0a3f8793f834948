/*
 * Draws a circular gauge. It has a white background arc sweeping 240 degrees from lower left round
 * to lower right, a gradient arc on top whose length is current progress over max progress, a
 * chart name below the arc and a unit string near the centre. Values come from XML attributes in
 * the constructor, or later from chainable setters. The setters clamp progress into range but do
 * not redraw, so callers follow them with refresh. onMeasure forces a square size and computes the
 * centre, radius and text anchor, and onDraw builds its arc bounds from those on demand.
 */
package com.daltaza.atinvoice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.daltaza.atinvoice.R;

/**
 * description: a custom progressBar
 */
public class ArcProgressBar extends View {

    //粗细
    private float arcStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
    //图表名称字体大小
    private float chartNameTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getContext().getResources().getDisplayMetrics());
    //进度单位字体大小
    private float unitTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, getContext().getResources().getDisplayMetrics());
    //半径比例系数
    private final float RADIUS_RATIO = 0.45f;
    //起始角度,左侧钟表8点钟位置
    private final int START_ANGLE = 150;
    //绘制角度范围,从8到4点钟范围
    private final int INNER_CIRCLE_SWEEP_ANGLE = 240;
    //背景圆形颜色
    private final int INNER_CIRCLE_BORDER_COLOR = 0xFFFFFFFF;
    //弧形的颜色
    private final int FONT_CIRCLE_BORDER_COLOR = Color.parseColor("#EA551B");
    //背景颜色
    private final int BG_COLOR = 0x00000000;

    //容器，半径
    private int circleRectWidth;
    /**
     * Set in onMeasure from the measured side and zero before the first measure pass; all drawing
     * coordinates derive from the radius and centre.
     */
    private int circleRadius;
    private int centerX;
    private int centerY;
    //图表名称
    private String chartName = "";
    //当前进度
    private float currentProgress = 0;
    //进度单位文字
    private String progressUnitString = "";
    //最大进度(防止为0)
    private float maxProgress = 8;

    private Paint backArcPaint, fontArcPaint, chartNamePaint,
             currentProgressNumberPaint;

    /**
     * Measured once in init with the chart-name paint and never re-measured, so it matches the
     * unit string set at construction.
     */
    private float unitTextWidth;
    /**
     * Arc bounds. Each measure pass clears them, and drawChart rebuilds them lazily.
     */
    private RectF rectF;
    /**
     * Y of the point on the circle 45 degrees below the centre, used as the anchor for the chart
     * name's baseline.
     */
    private float yPosBottomAlign;

    /**
     * Attributes are read by index from the ArcProgressBar styleable: 0 is the chart name, 1
     * current progress, 2 max progress and 3 the unit string. Only positive numbers and non-empty
     * strings replace the defaults, so an absent or zero max keeps 8.
     */
    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArcProgressBar);

        float currentProgress = ta.getFloat(1, 0);
        String chartName = ta.getString(0);
        float maxProgress = ta.getFloat(2, 0);
        String progressUnitString = ta.getString(3);

        if (currentProgress > 0) this.currentProgress = currentProgress;
        if (maxProgress > 0) this.maxProgress = maxProgress;
        if (!TextUtils.isEmpty(chartName)) this.chartName = chartName;
        if (!TextUtils.isEmpty(progressUnitString)) this.progressUnitString = progressUnitString;
        ta.recycle();

        // init runs after the attribute values are stored because it measures the unit string
        // already set.
        init();
    }

    /**
     * description: 绘制图表
     * @param param 进度
     */
    private void drawChart(Canvas canvas, float param) {

        canvas.drawColor(BG_COLOR);
        // Built on the first draw after each measure pass from the center and radius that
        // onMeasure produced.
        if (rectF == null) {
            rectF = new RectF(centerX - circleRadius, centerY - circleRadius, centerX + circleRadius, centerY + circleRadius);
        }
        //画背景弧
        canvas.drawArc(rectF, START_ANGLE, INNER_CIRCLE_SWEEP_ANGLE, false, backArcPaint);
        //画渐变进度弧
        if (maxProgress > 0) {
            // The gradient runs horizontally across the arc bounds, so the colour depends only on
            // x and shifts from one colour at the left of the arc to the other at the right.
            Shader shader = new LinearGradient(rectF.left, rectF.bottom, rectF.right, rectF.bottom, ContextCompat
                    .getColor(getContext(), R.color.base_yellow), ContextCompat.getColor(getContext(), R.color.checkFail), Shader.TileMode.MIRROR);
            fontArcPaint.setShader(shader);
            // The sweep is param / maxProgress * 240. For example, progress 4 of 8 covers 120
            // degrees, from 150 to 270, which ends straight up.
            canvas.drawArc(rectF, START_ANGLE, param / maxProgress * INNER_CIRCLE_SWEEP_ANGLE, false, fontArcPaint);
        }

        //图表名称
        float chartNameWidth = chartNamePaint.measureText(chartName);
        Paint.FontMetrics fontMetrics = chartNamePaint.getFontMetrics();
        float chartNameHeight = fontMetrics.descent - fontMetrics.ascent;
        // The chart name is centred horizontally, with its baseline one and a half text heights
        // below yPosBottomAlign. For a side of 400 that anchor is about 200 + 180 * 0.707, roughly
        // 327.
        canvas.drawText(chartName, centerX - chartNameWidth / 2f, (float) (yPosBottomAlign + chartNameHeight * 1.5), chartNamePaint);

        currentProgressNumberPaint.measureText(String.valueOf(param));
        Paint.FontMetrics currentProgressFontMetrics = currentProgressNumberPaint.getFontMetrics();
        // Height of the larger number font, used only to push the unit string's baseline below the
        // centre.
        float currentProgressNumberHeight = currentProgressFontMetrics.bottom - currentProgressFontMetrics.top;
        //进度单位文字
        canvas.drawText(progressUnitString, centerX - unitTextWidth / 2f, centerY + chartNameHeight/4f +
                        currentProgressNumberHeight / 2f,
                chartNamePaint);
    }

    //初始化画笔
    private void init() {

        //绘制背景圆弧属性
        backArcPaint = new Paint();
        backArcPaint.setAntiAlias(true);
        backArcPaint.setColor(INNER_CIRCLE_BORDER_COLOR);
        backArcPaint.setStrokeWidth(arcStrokeWidth);
        backArcPaint.setStyle(Paint.Style.STROKE);
        backArcPaint.setStrokeCap(Paint.Cap.ROUND);

        //绘制进度圆弧属性
        fontArcPaint = new Paint();
        fontArcPaint.setAntiAlias(true);
        fontArcPaint.setColor(FONT_CIRCLE_BORDER_COLOR);
        fontArcPaint.setStrokeWidth(arcStrokeWidth);
        fontArcPaint.setStyle(Paint.Style.STROKE);
        fontArcPaint.setStrokeCap(Paint.Cap.ROUND);

        chartNamePaint = new Paint();
        chartNamePaint.setStyle(Paint.Style.FILL);
        chartNamePaint.setAntiAlias(true);
        chartNamePaint.setTextSize(chartNameTextSize);
        chartNamePaint.setColor(FONT_CIRCLE_BORDER_COLOR);
        unitTextWidth = chartNamePaint.measureText(progressUnitString);

        currentProgressNumberPaint = new Paint();
        currentProgressNumberPaint.setStyle(Paint.Style.FILL);
        currentProgressNumberPaint.setAntiAlias(true);
        currentProgressNumberPaint.setTextSize(unitTextSize);
        currentProgressNumberPaint.setColor(INNER_CIRCLE_BORDER_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawChart(canvas, currentProgress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a provisional size that setMeasuredDimension below replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //计算宽高确保为正方形
        int desiredSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getContext().getResources()
                .getDisplayMetrics());
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int finalMeasureWidthSize;
        int finalMeasureHeightSize;

        // EXACTLY and UNSPECIFIED both take the spec size as is. An UNSPECIFIED size may be 0,
        // which gives a zero radius.
        if (widthMode == MeasureSpec.EXACTLY) {
            finalMeasureWidthSize = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            finalMeasureWidthSize = desiredSize;
        } else {
            finalMeasureWidthSize = widthSize;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            finalMeasureHeightSize = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            finalMeasureHeightSize = desiredSize;
        } else {
            finalMeasureHeightSize = heightSize;
        }

        // An AT_MOST spec on either side sets both sides to 200dp, even if the other side was
        // exact.
        if(widthMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.AT_MOST) {
            finalMeasureWidthSize = desiredSize;
            finalMeasureHeightSize = desiredSize;
        }

        // The view is always square, using the smaller side; for example, exact 500 by 300
        // measures as 300 by 300.
        setMeasuredDimension(Math.min(finalMeasureWidthSize, finalMeasureHeightSize),
                Math.min(finalMeasureWidthSize, finalMeasureHeightSize));
        // Geometry uses the smaller side, matching the measured square. For example,
        // side 400 gives radius 180 and centre (200, 200).
        circleRectWidth = Math.min(finalMeasureWidthSize, finalMeasureHeightSize);
        circleRadius = (int) (circleRectWidth * RADIUS_RATIO);
        centerX = circleRectWidth / 2;
        centerY = circleRectWidth / 2;
        // Cleared so that drawChart rebuilds the arc bounds for the new centre and radius.
        rectF = null;

        //字体的y坐标是以看字者来说，左下角为原点计算的，所以传的y坐标之所以要以下面形式获取，是因为求出弧的弦长后的中点，即为进度展示字体高度
        yPosBottomAlign = (float) (centerY + circleRadius * Math.sin((float) (Math.PI / 4)));
    }

    /**
     * description: 刷新绘制
     */
    public void refresh() {
        // Only schedules a redraw. The setters below change fields without invalidating, so this
        // call is what makes their changes visible.
        invalidate();
    }

    /**
     * description:设置当前进度
     */
    public ArcProgressBar setCurrentProgress(float currentProgress) {
        // Clamps to [0, maxProgress]: -3 becomes 0, and 12 with a max of 8 becomes 8.
        if (currentProgress < 0) this.currentProgress = 0;
        else this.currentProgress = currentProgress > maxProgress ? maxProgress : currentProgress;
        return this;
    }

    /**
     * description:设置最大进度
     */
    public ArcProgressBar setMaxProgress(float maxProgress) {

        // Non-positive values are ignored, which keeps maxProgress above zero. A value below
        // current progress is raised to it, so a max of 2 with progress 5 becomes 5.
        if (maxProgress <= 0) return this;

        this.maxProgress = maxProgress < currentProgress ? currentProgress : maxProgress;
        return this;
    }

    /**
     * description:设置图表名称文字
     */
    public ArcProgressBar setProgressUnit(String unitString) {
        if (TextUtils.isEmpty(unitString)) return this;
        // Sets the chart name drawn under the arc; progressUnitString is left unchanged. Empty or
        // null input is ignored.
        this.chartName = unitString;
        return this;
    }
}
