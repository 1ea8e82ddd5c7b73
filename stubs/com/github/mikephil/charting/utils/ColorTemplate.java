// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// a set of bar colours.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int[] COLORFUL_COLORS = { 0xFFC12552, 0xFFFF6600, 0xFFF5C700, 0xFF6A961F, 0xFF2A7AB0 };
}
