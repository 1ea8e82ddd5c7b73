// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// the line chart view; it only holds the data (see Chart).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragDecelerationFrictionCoef(float f) {
    }

    public void setDragEnabled(boolean b) {
    }

    public void setScaleEnabled(boolean b) {
    }

    public void setHighlightPerDragEnabled(boolean b) {
    }
}
