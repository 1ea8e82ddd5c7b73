// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// only a parameter type here.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
