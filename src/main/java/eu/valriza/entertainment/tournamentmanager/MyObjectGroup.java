/*
 * Mutable row for one group in the groups list: all nine values have getters, and every value
 * except the id also has a setter. The booleans use a get prefix rather than is. The code that
 * builds the list can create a group with placeholder values, then use the setters to fill in the
 * set-teams count, the mode icon and the completed flag before the row is read for display.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.graphics.drawable.Drawable;

/**
 * One group of a championship in the groups list. The set-teams count, the mode icon and the
 * completed flag are filled later by the list adapter; no_set_completed tells that they are.
 */
public class MyObjectGroup {

    private long mog_ga_l_id;
    private String mog_ga_s_name;
    private boolean mog_ga_b_completed;
    /**
     * Readers should check this flag before trusting no_set_teams, the mode icon or completed.
     * Whoever fills those values should set this flag last, so a half-filled row never looks
     * complete.
     */
    private boolean mog_ga_b_no_set_completed;
    private int mog_ga_i_no_teams;
    /**
     * Stored independently of no_teams; the class does not keep no_set_teams at or below no_teams.
     */
    private int mog_ga_i_no_set_teams;
    /**
     * The int mode and the mode drawable are separate fields, so setting one does not update the
     * other.
     */
    private int mog_ga_i_mode;
    private int mog_ga_i_type;
    private Drawable mog_d_mode;

    /**
     * Parameters have the same names as the fields, so every assignment needs this. to write the
     * field and not the parameter.
     */
    public MyObjectGroup(long mog_ga_l_id, String mog_ga_s_name, boolean mog_ga_b_completed, boolean mog_ga_b_no_set_completed, int mog_ga_i_no_teams, int mog_ga_i_no_set_teams, int mog_ga_i_mode, int mog_ga_i_type, Drawable mog_d_mode) {
        this.mog_ga_l_id = mog_ga_l_id;
        this.mog_ga_s_name = mog_ga_s_name;
        this.mog_ga_b_completed = mog_ga_b_completed;
        this.mog_ga_b_no_set_completed = mog_ga_b_no_set_completed;
        this.mog_ga_i_no_teams = mog_ga_i_no_teams;
        this.mog_ga_i_no_set_teams = mog_ga_i_no_set_teams;
        this.mog_ga_i_mode = mog_ga_i_mode;
        this.mog_ga_i_type = mog_ga_i_type;
        this.mog_d_mode = mog_d_mode;
    }

    public long getMog_ga_l_id() {
        return mog_ga_l_id;
    }

    public String getMog_ga_s_name() {
        return mog_ga_s_name;
    }

    public void setMog_ga_s_name(String mog_ga_s_name) {
        this.mog_ga_s_name = mog_ga_s_name;
    }

    public boolean getMog_ga_b_completed() {
        return mog_ga_b_completed;
    }

    public void setMog_ga_b_completed(boolean mog_ga_b_completed) {
        this.mog_ga_b_completed = mog_ga_b_completed;
    }

    /**
     * Returns false for a row whose late values are still placeholders, unless a caller passed
     * true to the constructor.
     */
    public boolean getMog_ga_b_no_set_completed() {
        return mog_ga_b_no_set_completed;
    }

    public void setMog_ga_b_no_set_completed(boolean mog_ga_b_no_set_completed) {
        this.mog_ga_b_no_set_completed = mog_ga_b_no_set_completed;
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

    public void setMog_ga_i_no_set_teams(int mog_ga_i_no_set_teams) {
        this.mog_ga_i_no_set_teams = mog_ga_i_no_set_teams;
    }

    public int getMog_ga_i_mode() {
        return mog_ga_i_mode;
    }

    public void setMog_ga_i_mode(int mog_ga_i_mode) {
        this.mog_ga_i_mode = mog_ga_i_mode;
    }

    public int getMog_ga_i_type() {
        return mog_ga_i_type;
    }

    public void setMog_ga_i_type(int mog_ga_i_type) {
        this.mog_ga_i_type = mog_ga_i_type;
    }

    public Drawable getMog_d_mode() {
        return mog_d_mode;
    }

    public void setMog_d_mode(Drawable mog_d_mode) {
        this.mog_d_mode = mog_d_mode;
    }

}
