/*
 * Stand-in for MPAndroidChart's HorizontalBarChart (com.github.PhilJay:MPAndroidChart, which no
 * registry serves). Written from this app's caller (ui/TongJiReportActivity, its layout): a View
 * that draws its BarData plainly on a Canvas. One row per bar, top to bottom in the order of x:
 * the x-axis label on the left, the bar growing rightwards on the left axis's scale, its value at
 * its end; below them one legend row. Without entries it shows the no-data text. Touch, zoom,
 * shadows and the grid background are not drawn; their setters only take the call.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class HorizontalBarChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.BLACK;
    private boolean drawValueAboveBar = true;
    private int maxVisibleValueCount = 100;
    private float phaseY = 1f;
    private ValueAnimator animator;

    public HorizontalBarChart(Context context) {
        this(context, null);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Its text is never drawn here, even while enabled; the library draws the description in the
     * chart's bottom right corner.
     */
    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /**
     * Only its minimum and top space are read: unlike the library, no line or labels are drawn for
     * this axis.
     */
    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * Never read here; the library draws the right axis too and scales the data sets bound to it
     * by its range.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setDrawValueAboveBar(boolean above) {
        drawValueAboveBar = above;
    }

    /** Values are drawn only while the chart holds at most this many entries. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    /**
     * Bars always fit here, as the x span is padded by half a bar width on each side; the library
     * pads only when this is enabled.
     */
    public void setFitBars(boolean enabled) {
    }

    /** Grows the bars from nothing to their length over the given time. */
    public void animateY(int durationMillis) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float px(int unit, float size) {
        return TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = 0;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        for (int s = 0; data != null && s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
                count++;
            }
        }
        paint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, 12));
        if (count == 0) {
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        paint.setTextAlign(Paint.Align.LEFT);
        float pad = px(TypedValue.COMPLEX_UNIT_DIP, 8);
        float lineHeight = paint.getFontSpacing();

        // Legend row along the bottom.
        float legendTop = getHeight() - pad - lineHeight;
        float form = px(TypedValue.COMPLEX_UNIT_DIP, legend.getFormSize());
        float lx = pad;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            paint.setColor(set.getColor());
            float formTop = legendTop + (lineHeight - form) / 2;
            canvas.drawRect(lx, formTop, lx + form, formTop + form, paint);
            lx += form + pad / 2;
            paint.setColor(Color.DKGRAY);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, lx, legendTop + lineHeight - paint.descent(), paint);
            lx += paint.measureText(label) + px(TypedValue.COMPLEX_UNIT_DIP, legend.getXEntrySpace());
        }

        // Label column on the left, room for the values on the right.
        float labelWidth = 0;
        for (int s = 0; xAxis.isEnabled() && s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                labelWidth = Math.max(labelWidth, paint.measureText(xLabel(set.getEntryForIndex(i).getX())));
            }
        }
        boolean drawValues = count <= maxVisibleValueCount;
        paint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, data.getValueTextSize()));
        float valueWidth = drawValues && drawValueAboveBar ? paint.measureText("0000000.00") : 0;
        RectF content = viewPortHandler.getContentRect();
        content.set(pad + labelWidth + (labelWidth > 0 ? pad : 0), pad,
                getWidth() - pad - valueWidth, legendTop - pad);

        float base = Float.isNaN(axisLeft.getAxisMinimum()) ? yMin : axisLeft.getAxisMinimum();
        float top = yMax + (yMax - base) * axisLeft.getSpaceTop() / 100f;
        float range = top > base ? top - base : 1f;
        float barWidth = data.getBarWidth();
        float xFrom = xMin - barWidth / 2, xSpan = Math.max(xMax + barWidth / 2 - xFrom, barWidth);
        float perUnit = content.height() / xSpan;

        paint.setStrokeWidth(px(TypedValue.COMPLEX_UNIT_DIP, 1));
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float centre = content.top + (e.getX() - xFrom) * perUnit;
                float half = barWidth * perUnit / 2;
                float end = content.left + (e.getY() * phaseY - base) / range * content.width();
                if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(content.left, centre, content.right, centre, paint);
                }
                paint.setColor(set.getColor());
                canvas.drawRect(content.left, centre - half, Math.max(end, content.left), centre + half, paint);
                float textY = centre - (paint.ascent() + paint.descent()) / 2;
                if (xAxis.isEnabled()) {
                    paint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, 12));
                    paint.setColor(Color.DKGRAY);
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(xLabel(e.getX()), content.left - pad, textY, paint);
                    paint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, data.getValueTextSize()));
                    textY = centre - (paint.ascent() + paint.descent()) / 2;
                }
                if (drawValues) {
                    // Without a formatter the value is printed raw, 12.5 as "12.5"; the library
                    // falls back to its default formatter.
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(e.getY(), e, s, viewPortHandler)
                            : String.valueOf(e.getY());
                    paint.setColor(drawValueAboveBar ? Color.DKGRAY : Color.WHITE);
                    paint.setTextAlign(drawValueAboveBar ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(text, drawValueAboveBar ? end + pad / 2 : end - pad / 2, textY, paint);
                }
            }
        }
    }

    /**
     * A missing formatter gives String.valueOf, so x 3 is labelled "3.0"; the library uses its
     * default axis formatter instead.
     */
    private String xLabel(float x) {
        return xAxis.getValueFormatter() != null
                ? xAxis.getValueFormatter().getFormattedValue(x, xAxis) : String.valueOf(x);
    }
}
