// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// the legend's looks, which the stand-in does not draw.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm { SQUARE, LINE }

    public enum LegendPosition { BELOW_CHART_LEFT }

    public void setForm(LegendForm form) {
    }

    public void setPosition(LegendPosition position) {
    }

    public void setWordWrapEnabled(boolean b) {
    }

    public void setYEntrySpace(float f) {
    }
}
