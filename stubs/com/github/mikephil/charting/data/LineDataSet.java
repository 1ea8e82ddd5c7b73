// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// a line's entries; its looks are not drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setColor(int i_colour) {
    }

    public void setCircleColor(int i_colour) {
    }

    public void setLineWidth(float f) {
    }

    public void setCircleRadius(float f) {
    }

    public void setFillAlpha(int i) {
    }

    public void setFillColor(int i_colour) {
    }

    public void setHighLightColor(int i_colour) {
    }

    public void setDrawCircleHole(boolean b) {
    }
}
