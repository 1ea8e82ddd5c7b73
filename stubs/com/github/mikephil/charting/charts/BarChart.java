// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// the bar chart view; it only holds the data (see Chart).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends Chart<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean b) {
    }

    public void setDrawValueAboveBar(boolean b) {
    }

    public void setMaxVisibleValueCount(int i) {
    }
}
