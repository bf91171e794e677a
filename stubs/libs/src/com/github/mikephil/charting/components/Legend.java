/*
 * Stand-in for MPAndroidChart's Legend (com.github.PhilJay:MPAndroidChart, which no registry
 * serves). Written from this app's caller (ui/TongJiReportActivity). HorizontalBarChart draws the
 * legend as one row below the bars, from the left: a square of each data set's colour (formSize
 * dp) and its label, entries xEntrySpace dp apart. The alignments, the orientation and drawInside
 * are stored as called; that row is the only layout drawn.
 */
package com.github.mikephil.charting.components;

public class Legend {

    /**
     * Only the values the app uses; the library also has TOP, CENTER, RIGHT, VERTICAL.
     */
    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;
    private float formSize = 8f;
    private float xEntrySpace = 6f;

    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public void setFormSize(float dp) {
        this.formSize = dp;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setXEntrySpace(float dp) {
        this.xEntrySpace = dp;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }
}
