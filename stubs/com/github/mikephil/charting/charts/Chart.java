// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// a View that holds the chart data the app gives it; it draws no chart, only the data set labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public class Chart<T extends ChartData<?>> extends View {

    private T mData = null;
    private Legend mLegend = new Legend();
    private XAxis mXAxis = new XAxis();
    private YAxis mAxisLeft = new YAxis();
    private YAxis mAxisRight = new YAxis();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clearValues() {
        if (mData != null) {
            mData.clearValues();
        }
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Ignored in this stub; the library stores this text and draws it on the chart.
     */
    public void setDescription(String s) {
    }

    public void setNoDataTextDescription(String s) {
    }

    public void setTouchEnabled(boolean b) {
    }

    public void setDrawGridBackground(boolean b) {
    }

    public void setPinchZoom(boolean b) {
    }

    /**
     * Does nothing here, whereas the library animates the x axis over this many milliseconds.
     */
    public void animateX(int i_millis) {
    }

    public void centerViewToAnimated(float f_x, float f_y, YAxis.AxisDependency axis, long l_millis) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, whereas the library draws its no-data text.
        if (mData == null) {
            return;
        }
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            canvas.drawText(mData.getDataSetByIndex(i).getLabel() + ": " + mData.getDataSetByIndex(i).getEntryCount(),
                    mPaint.getTextSize(), (i + 2) * mPaint.getTextSize() * 1.5f, mPaint);
        }
    }
}
