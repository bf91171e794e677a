/*
 * Stand-in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart, which no registry
 * serves). Written from this app's caller (ui/TongJiReportActivity). In a horizontal bar chart it
 * is the bars' length scale; the chart scales the bars by the left axis.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float spaceTop = 10f;

    /** Room left beyond the longest bar, in percent of the axis range. */
    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }
}
