/*
 * Stand-in for MPAndroidChart's ViewPortHandler (com.github.PhilJay:MPAndroidChart, which no
 * registry serves). Written from this app's caller (ui/TongJiReportActivity, which only receives
 * it in IValueFormatter): the area of the chart that the bars are drawn in.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        // This stub always returns an empty rectangle, while the library's rectangle follows the
        // chart's drawing area.
        return contentRect;
    }
}
