/*
 * Holds one line of chart data: an id, a name and the list of charting-library Entry points, kept
 * as the same list reference it was given.
 */
package eu.valriza.entertainment.tournamentmanager;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public class ChartLineObject {
    public long clo_l_id;
    public String clo_s_name;
    public ArrayList<Entry> clo_al_entry;

    public ChartLineObject(long l_id, String s_name, ArrayList<Entry> al_entry) {
        this.clo_l_id = l_id;
        this.clo_s_name = s_name;
        this.clo_al_entry = al_entry;
    }
}
