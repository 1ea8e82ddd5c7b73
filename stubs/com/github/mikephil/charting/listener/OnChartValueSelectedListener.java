// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// told when a value is selected (the stand-in selects none).
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();
}
