/*
 * Immutable row for the global ranking list: the four values are set once by the constructor and
 * only read back through getters. A changed position or total therefore needs a new object.
 */
package eu.valriza.entertainment.tournamentmanager;

/**
 * One row of the global ranking: a team's points summed over all finished games.
 */
public class MyObjectGlobalRanking {

    private int mogr_i_position;
    private String mogr_s_name;
    /**
     * Points and count are int with no overflow or sign check; both are returned exactly as
     * passed.
     */
    private int mogr_i_points;
    private int mogr_i_count;

    public MyObjectGlobalRanking(int mogr_i_position, String mogr_s_name, int mogr_i_points, int mogr_i_count) {
        this.mogr_i_position = mogr_i_position;
        this.mogr_s_name = mogr_s_name;
        this.mogr_i_points = mogr_i_points;
        this.mogr_i_count = mogr_i_count;
    }

    public int getMogr_i_position() {
        return mogr_i_position;
    }

    public String getMogr_s_name() {
        return mogr_s_name;
    }

    public int getMogr_i_points() {
        return mogr_i_points;
    }

    public int getMogr_i_count() {
        return mogr_i_count;
    }

}
