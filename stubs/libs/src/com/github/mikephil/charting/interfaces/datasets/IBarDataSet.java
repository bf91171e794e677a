/*
 * Stand-in for MPAndroidChart's IBarDataSet (com.github.PhilJay:MPAndroidChart, which no registry
 * serves). Written from this app's caller (ui/TongJiReportActivity): one labelled, coloured series
 * of bars, as HorizontalBarChart reads it to draw.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    String getLabel();

    int getColor();

    IValueFormatter getValueFormatter();
}
