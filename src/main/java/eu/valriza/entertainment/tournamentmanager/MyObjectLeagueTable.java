/*
 * Read-only row of a league table: the ten values are set by the constructor and each has exactly
 * one getter, with no setters. Re-sorting or renumbering a table therefore means building new
 * rows. The getters spell the field name in lower case after "get".
 */
package eu.valriza.entertainment.tournamentmanager;

/**
 * One row of a league table, in the order the table query gives; the position starts at 1.
 */
public class MyObjectLeagueTable {

    private int molt_lt_i_pos;
    private long molt_lt_l_team_id;
    private String molt_lt_s_te_name;
    private int molt_lt_i_count_match;
    private int molt_lt_i_win;
    /**
     * Wins, draws and losses are stored separately from count_match, and nothing checks that they
     * add up: 10 matches with 6/2/2 is stored as given, and so is 10 with 3/3/3.
     */
    private int molt_lt_i_draw;
    private int molt_lt_i_lost;
    /**
     * No difference is stored; a caller needs it from for and againts, for example 17 and 9 give
     * 8.
     */
    private int molt_lt_i_for;
    private int molt_lt_i_againts;
    /**
     * Points are float, so totals with fractions such as 7.5 are kept as they are.
     */
    private float molt_lt_f_points;

    public MyObjectLeagueTable(int molt_lt_i_pos, long molt_lt_l_team_id, String molt_lt_s_te_name, int molt_lt_i_count_match, int molt_lt_i_win, int molt_lt_i_draw, int molt_lt_i_lost, int molt_lt_i_for, int molt_lt_i_againts, float molt_lt_f_points) {
        this.molt_lt_i_pos = molt_lt_i_pos;
        this.molt_lt_l_team_id = molt_lt_l_team_id;
        this.molt_lt_s_te_name = molt_lt_s_te_name;
        this.molt_lt_i_count_match = molt_lt_i_count_match;
        this.molt_lt_i_win = molt_lt_i_win;
        this.molt_lt_i_draw = molt_lt_i_draw;
        this.molt_lt_i_lost = molt_lt_i_lost;
        this.molt_lt_i_for = molt_lt_i_for;
        this.molt_lt_i_againts = molt_lt_i_againts;
        this.molt_lt_f_points = molt_lt_f_points;
    }

    public int getmolt_lt_i_pos() {
        return molt_lt_i_pos;
    }

    public long getmolt_lt_l_team_id() {
        return molt_lt_l_team_id;
    }

    public String getmolt_lt_s_te_name() {
        return molt_lt_s_te_name;
    }

    public int getmolt_lt_i_count_match() {
        return molt_lt_i_count_match;
    }

    public int getmolt_lt_i_win() {
        return molt_lt_i_win;
    }

    public int getmolt_lt_i_draw() {
        return molt_lt_i_draw;
    }

    public int getmolt_lt_i_lost() {
        return molt_lt_i_lost;
    }

    public int getmolt_lt_i_for() {
        return molt_lt_i_for;
    }

    public int getmolt_lt_i_againts() {
        return molt_lt_i_againts;
    }

    public float getmolt_lt_f_points() {
        return molt_lt_f_points;
    }

}
