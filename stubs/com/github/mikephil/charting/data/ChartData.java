// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// the x labels and the data sets of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public class ChartData<T extends IDataSet> {

    private List<String> mXVals;
    private List<T> mDataSets;

    public ChartData(List<String> xVals, List<T> dataSets) {
        mXVals = xVals;
        mDataSets = dataSets;
    }

    public T getDataSetByIndex(int i_index) {
        return mDataSets.get(i_index);
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public void clearValues() {
        mDataSets.clear();
    }

    public void notifyDataChanged() {
    }

    public void setValueTextColor(int i_colour) {
    }

    public void setValueTextSize(float f) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }
}
