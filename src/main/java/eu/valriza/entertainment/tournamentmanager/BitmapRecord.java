/*
 * Pairs a Bitmap with an integer, both kept in public fields that the constructor sets.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.graphics.Bitmap;

public class BitmapRecord {
    public Bitmap br_btm_bitmap;
    public int br_i_div;

    /**
     * Konstruktor
     */
    public BitmapRecord(int i_div, Bitmap btm_bitmap)
    {
        br_i_div = i_div;
        br_btm_bitmap = btm_bitmap;
    }

}
