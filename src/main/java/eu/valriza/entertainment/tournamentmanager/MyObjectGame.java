/*
 * Row model for one game in the games list. The constructor takes all sixteen values. After that
 * the game id, discipline ident, type, place-points string and group count can no longer change,
 * since they have no setters. The other values change through their setters. The list code can
 * build the row first and fill the set-teams count and both drawables in later with
 * setMog_ga_i_no_set_teams, setMog_d_icon and setMog_d_mode, reading them back through the
 * matching getters.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.graphics.drawable.Drawable;

/**
 * One row of the games list. The set-teams count (-1 until loaded) and the two icons are filled
 * later by the list adapter.
 */
public class MyObjectGame {

    private long mog_ga_l_id;
    private long mog_di_l_id;
    private String mog_ga_s_name;
    /**
     * Two team counts are kept apart: no_teams as given, and no_set_teams, which may still be -1.
     * Any comparison between them must leave out the -1 case first, or a check such as
     * no_set_teams < no_teams would treat "not loaded" as "teams missing".
     */
    private int mog_ga_i_no_teams;
    private int mog_ga_i_no_set_teams;
    private boolean mog_ga_b_active;
    /**
     * dti and dtm are set independently of each other; dtm can be read and written, while dti can
     * only be written through its setter.
     */
    private long mog_ga_l_dti;
    private long mog_ga_l_dtm;
    private int mog_ga_i_mode;
    private int mog_ga_i_seasons;
    /**
     * The game keeps its own copy of the discipline ident, set only by the constructor, so
     * changing the ident on a discipline row does not change it here.
     */
    private int mog_ga_di_i_ident;
    private int mog_ga_i_type;
    /**
     * The place-points string and the group count are stored as given, with no parsing or range
     * check.
     */
    private String mog_ga_s_place_points;
    private int mog_ga_i_number_of_groups;
    private Drawable mog_d_icon;
    private Drawable mog_d_mode;

    /**
     * Parameters have the same names as the fields, so each assignment depends on this. to reach
     * the field.
     */
    public MyObjectGame(long mog_ga_l_id, long mog_di_l_id, String mog_ga_s_name, int mog_ga_i_no_teams, int mog_ga_i_no_set_teams, boolean mog_ga_b_active, long mog_ga_l_dti, long mog_ga_l_dtm, int mog_ga_i_mode, int mog_ga_i_seasons, int mog_ga_di_i_ident, int mog_ga_i_type, String mog_ga_s_place_points, int mog_ga_i_number_of_groups, Drawable mog_d_icon, Drawable mog_d_mode) {
        this.mog_ga_l_id = mog_ga_l_id;
        this.mog_di_l_id = mog_di_l_id;
        this.mog_ga_s_name = mog_ga_s_name;
        this.mog_ga_i_no_teams = mog_ga_i_no_teams;
        this.mog_ga_i_no_set_teams = mog_ga_i_no_set_teams;
        this.mog_ga_b_active = mog_ga_b_active;
        this.mog_ga_l_dti = mog_ga_l_dti;
        this.mog_ga_l_dtm = mog_ga_l_dtm;
        this.mog_ga_i_mode = mog_ga_i_mode;
        this.mog_ga_i_seasons = mog_ga_i_seasons;
        this.mog_ga_di_i_ident = mog_ga_di_i_ident;
        this.mog_ga_i_type = mog_ga_i_type;
        this.mog_ga_s_place_points = mog_ga_s_place_points;
        this.mog_ga_i_number_of_groups = mog_ga_i_number_of_groups;
        this.mog_d_icon = mog_d_icon;
        this.mog_d_mode = mog_d_mode;
    }

    public long getMog_ga_l_id() {
        return mog_ga_l_id;
    }

    public void setMog_di_l_id(long mog_di_l_id) {
        this.mog_di_l_id = mog_di_l_id;
    }

    public String getMog_ga_s_name() {
        return mog_ga_s_name;
    }

    public void setMog_ga_s_name(String mog_ga_s_name) {
        this.mog_ga_s_name = mog_ga_s_name;
    }

    public int getMog_ga_i_no_teams() {
        return mog_ga_i_no_teams;
    }

    public void setMog_ga_i_no_teams(int mog_ga_i_no_teams) {
        this.mog_ga_i_no_teams = mog_ga_i_no_teams;
    }

    public int getMog_ga_i_no_set_teams() {
        return mog_ga_i_no_set_teams;
    }

    /**
     * Stores the count as given; passing -1 again returns the row to its not-loaded state.
     */
    public void setMog_ga_i_no_set_teams(int mog_ga_i_no_set_teams) {
        this.mog_ga_i_no_set_teams = mog_ga_i_no_set_teams;
    }

    public void setMog_ga_b_active(boolean mog_ga_b_active) {
        this.mog_ga_b_active = mog_ga_b_active;
    }

    public void setMog_ga_l_dti(long mog_ga_l_dti) {
        this.mog_ga_l_dti = mog_ga_l_dti;
    }

    public long getMog_ga_l_dtm() {
        return mog_ga_l_dtm;
    }

    public void setMog_ga_l_dtm(long mog_ga_l_dtm) {
        this.mog_ga_l_dtm = mog_ga_l_dtm;
    }

    public int getMog_ga_i_mode() {
        return mog_ga_i_mode;
    }

    public void setMog_ga_i_mode(int mog_ga_i_mode) {
        this.mog_ga_i_mode = mog_ga_i_mode;
    }

    public void setMog_ga_i_seasons(int mog_ga_i_seasons) {
        this.mog_ga_i_seasons = mog_ga_i_seasons;
    }

    public int getMog_ga_di_i_ident() {
        return mog_ga_di_i_ident;
    }

    public int getMog_ga_i_type() {
        return mog_ga_i_type;
    }

    public Drawable getMog_d_icon() {
        return mog_d_icon;
    }

    /**
     * Replaces the icon reference; a null argument leaves the row with no icon.
     */
    public void setMog_d_icon(Drawable mog_d_icon) {
        this.mog_d_icon = mog_d_icon;
    }

    public Drawable getMog_d_mode() {
        return mog_d_mode;
    }

    public void setMog_d_mode(Drawable mog_d_mode) {
        this.mog_d_mode = mog_d_mode;
    }

}
