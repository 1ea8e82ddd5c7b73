// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// formats a value label (the stand-in draws none).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface ValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
