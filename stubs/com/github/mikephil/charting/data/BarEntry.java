// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// one bar value with its label object.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private Object mData;

    public BarEntry(float val, int xIndex, Object data) {
        super(val, xIndex);
        mData = data;
    }

    public Object getData() {
        return mData;
    }
}
