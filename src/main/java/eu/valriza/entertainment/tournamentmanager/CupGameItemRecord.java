/*
 * Groups ItemRecord entries under one phase number; the public list starts empty.
 */
package eu.valriza.entertainment.tournamentmanager;

import java.util.ArrayList;

public class CupGameItemRecord {
    public ArrayList<ItemRecord> cgr_al_list_items = new ArrayList<>();
    int cgr_i_phase;

    public CupGameItemRecord(int i_phase) {
        this.cgr_i_phase = i_phase;
    }
}
