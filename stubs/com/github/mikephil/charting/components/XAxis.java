// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// the x axis' looks, which the stand-in does not draw.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }

    public void setLabelsToSkip(int i) {
    }

    public void setSpaceBetweenLabels(int i) {
    }
}
