/*
 * Stand-in for MPAndroidChart's XAxis (com.github.PhilJay:MPAndroidChart, which no registry
 * serves). Written from this app's caller (ui/TongJiReportActivity). In a horizontal bar chart it
 * runs down the side of the bars and labels each of them.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * The library also offers TOP.
     */
    public enum XAxisPosition {
        BOTTOM
    }

    /** BOTTOM, the only position here, puts the labels at the bars' base (the left side). */
    public void setPosition(XAxisPosition position) {
    }
}
