// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// the looks of a legend or an axis, which the stand-in does not draw.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class ComponentBase {

    public void setEnabled(boolean b) {
    }

    public void setTypeface(Typeface tf) {
    }

    public void setTextSize(float f) {
    }

    public void setTextColor(int i_colour) {
    }
}
