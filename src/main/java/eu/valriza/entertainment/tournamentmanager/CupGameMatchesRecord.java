/*
 * Groups MatchRecord entries under one phase number; the public list starts empty.
 */
package eu.valriza.entertainment.tournamentmanager;

import java.util.ArrayList;

public class CupGameMatchesRecord {
    public ArrayList<MatchRecord> cgr_al_list_matches = new ArrayList<>();
    int cgr_i_phase;

    public CupGameMatchesRecord(int i_phase) {
        this.cgr_i_phase = i_phase;
    }
}
