/*
 * Plain mutable holder for one bracket match: the constructor copies its seventeen arguments one
 * to one into public fields, and any code holding the object may then read or change a field
 * directly, with nothing checked or derived.
 */
package eu.valriza.entertainment.tournamentmanager;

/**
 * One match box of the cup bracket: ids, team names and the four result pairs (-1 = not entered).
 */
public class MatchRecord {
    public long mr_i_match_id;
    public long mr_i_match_id_next;
    public boolean mr_b_is_editing;
    public long mr_i_id_team_a;
    public long mr_i_id_team_b;
    public String mr_s_team_a;
    public String mr_s_team_b;
    /**
     * The points are kept as four pairs (aa/ab, ba/bb, ca/cb, da/db), each taken from the argument
     * of the same name; all eight are int and sit side by side in the argument list, so two
     * swapped values at a call site still compile.
     */
    public int mr_i_points_a_a;
    public int mr_i_points_a_b;
    public int mr_i_points_b_a;
    public int mr_i_points_b_b;
    public int mr_i_points_c_a;
    public int mr_i_points_c_b;
    public int mr_i_points_d_a;
    public int mr_i_points_d_b;
    public int mr_i_type;
    public long mr_i_match_id_loser;

    /**
     * Nothing is validated: null team names, equal team ids, points below -1 or a next or loser id
     * equal to this match's own id are all stored as given.
     */
    public MatchRecord(long i_match_id, long i_match_id_next, boolean b_is_editing,
                       long i_id_team_a, long i_id_team_b, String s_team_a, String s_team_b,
                       int i_points_a_a, int i_points_a_b, int i_points_b_a, int i_points_b_b,
                       int i_points_c_a, int i_points_c_b, int i_points_d_a, int i_points_d_b,
                       int i_type, long i_match_id_loser) {
        this.mr_i_match_id = i_match_id;
        this.mr_i_match_id_next = i_match_id_next;
        this.mr_b_is_editing = b_is_editing;
        this.mr_i_id_team_a = i_id_team_a;
        this.mr_i_id_team_b = i_id_team_b;
        this.mr_s_team_a = s_team_a;
        this.mr_s_team_b = s_team_b;
        this.mr_i_points_a_a = i_points_a_a;
        this.mr_i_points_a_b = i_points_a_b;
        this.mr_i_points_b_a = i_points_b_a;
        this.mr_i_points_b_b = i_points_b_b;
        this.mr_i_points_c_a = i_points_c_a;
        this.mr_i_points_c_b = i_points_c_b;
        this.mr_i_points_d_a = i_points_d_a;
        this.mr_i_points_d_b = i_points_d_b;
        this.mr_i_type = i_type;
        this.mr_i_match_id_loser = i_match_id_loser;
    }
}
