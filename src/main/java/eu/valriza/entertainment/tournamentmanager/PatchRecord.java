/*
 * Links a from value and a to value with a point array. The array reference is stored as passed,
 * not copied.
 */
package eu.valriza.entertainment.tournamentmanager;

public class PatchRecord {

    long rr_i_match_from;
    long rr_i_match_to;
    PointRecord[] rr_p_points;

    public PatchRecord(long i_match_from, long i_match_to, PointRecord[] p_points) {
        this.rr_i_match_from = i_match_from;
        this.rr_i_match_to = i_match_to;
        this.rr_p_points = p_points;
    }

}
