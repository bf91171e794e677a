/*
 * Stand-in for MPAndroidChart's IValueFormatter (com.github.PhilJay:MPAndroidChart, which no
 * registry serves). Written from this app's caller (ui/TongJiReportActivity): turns an entry's
 * value into the text drawn by its bar.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
