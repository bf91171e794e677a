/*
 * Stand-in for MPAndroidChart's BarData (com.github.PhilJay:MPAndroidChart, which no registry
 * serves). Written from this app's caller (ui/TongJiReportActivity): the chart's data sets, with
 * the bar width (in x units) and the size of the value texts (sp).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;
    private float valueTextSize = 10f;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setValueTextSize(float sp) {
        this.valueTextSize = sp;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /** The chart reads the entries afresh each time it draws, so there is nothing to recompute. */
    public void notifyDataChanged() {
    }
}
