// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// what a chart asks of a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;

public interface IDataSet {

    YAxis.AxisDependency getAxisDependency();

    String getLabel();

    int getEntryCount();
}
