// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// an axis' looks and range, which the stand-in does not draw.
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {

    public void setDrawGridLines(boolean b) {
    }

    public void setDrawAxisLine(boolean b) {
    }

    public void setAxisMinValue(float f) {
    }

    public void setAxisMaxValue(float f) {
    }
}
