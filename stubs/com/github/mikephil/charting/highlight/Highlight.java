// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// the data set of a selected value.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private int mDataSetIndex;

    public Highlight(int dataSetIndex) {
        mDataSetIndex = dataSetIndex;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
