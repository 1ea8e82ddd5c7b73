// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// a y axis' looks, which the stand-in does not draw.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT }

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    public void setInverted(boolean b) {
    }

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setSpaceTop(float f) {
    }
}
