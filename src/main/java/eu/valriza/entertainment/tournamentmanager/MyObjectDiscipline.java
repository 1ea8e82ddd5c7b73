/*
 * Holds one discipline row for display: the constructor takes all thirteen values, and after that
 * the id is fixed because it has no setter. The other values change only through setters, and
 * reads go through the getters. The icon is the one value meant to arrive after construction,
 * through setMod_d_icon, and getMod_d_icon returns whatever was last stored there. Neither the
 * setters nor the getters check or copy anything.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.graphics.drawable.Drawable;

/**
 * One row of the disciplines list. The icon is null until the list adapter loads it.
 */
public class MyObjectDiscipline {

    private long mod_l_di_id;
    private int mod_i_di_ident;
    private String mod_s_di_na;
    private boolean mod_b_di_active;
    private long mod_l_di_dti;
    /**
     * The win, draw and defeat values are float, so fractional values such as 0.5 fit; no setter
     * or the constructor checks their range or how they relate to each other.
     */
    private float mod_f_di_p_win;
    private float mod_f_di_p_draw;
    private float mod_f_di_p_defeat;
    private int mod_i_di_r_mode;
    private boolean mod_b_di_read_only;
    private int mod_i_di_max_points;
    /**
     * Kept as one String; this class neither parses nor checks its format.
     */
    private String mod_s_di_place_points;
    private Drawable mod_d_icon;

    /**
     * Each parameter has the same name as its field, so every assignment needs this.; without it
     * the parameter would be assigned to itself and the field would keep its default (0, false or
     * null).
     */
    public MyObjectDiscipline(long mod_l_di_id, int mod_i_di_ident, String mod_s_di_na, boolean mod_b_di_active, long mod_l_di_dti, float mod_f_di_p_win, float mod_f_di_p_draw, float mod_f_di_p_defeat, int mod_i_di_r_mode, boolean mod_b_di_read_only, int mod_i_di_max_points, String mod_s_di_place_points, Drawable mod_d_icon) {
        this.mod_l_di_id = mod_l_di_id;
        this.mod_i_di_ident = mod_i_di_ident;
        this.mod_s_di_na = mod_s_di_na;
        this.mod_b_di_active = mod_b_di_active;
        this.mod_l_di_dti = mod_l_di_dti;
        this.mod_f_di_p_win = mod_f_di_p_win;
        this.mod_f_di_p_draw = mod_f_di_p_draw;
        this.mod_f_di_p_defeat = mod_f_di_p_defeat;
        this.mod_i_di_r_mode = mod_i_di_r_mode;
        this.mod_b_di_read_only = mod_b_di_read_only;
        this.mod_i_di_max_points = mod_i_di_max_points;
        this.mod_s_di_place_points = mod_s_di_place_points;
        this.mod_d_icon = mod_d_icon;
    }

    public long getMod_l_di_id() {
        return mod_l_di_id;
    }

    public int getMod_i_di_ident() {
        return mod_i_di_ident;
    }

    public void setMod_i_di_ident(int mod_i_di_ident) {
        this.mod_i_di_ident = mod_i_di_ident;
    }

    public String getMod_s_di_na() {
        return mod_s_di_na;
    }

    public void setMod_s_di_na(String mod_s_di_na) {
        this.mod_s_di_na = mod_s_di_na;
    }

    public void setMod_i_di_active(boolean mod_b_di_active) {
        this.mod_b_di_active = mod_b_di_active;
    }

    public void setMod_l_di_dti(long mod_l_di_dti) {
        this.mod_l_di_dti = mod_l_di_dti;
    }

    public void setMod_f_di_p_win(float mod_f_di_p_win) {
        this.mod_f_di_p_win = mod_f_di_p_win;
    }

    public void setMod_f_di_p_draw(float mod_f_di_p_draw) {
        this.mod_f_di_p_draw = mod_f_di_p_draw;
    }

    public void setMod_f_di_p_defeat(float mod_f_di_p_defeat) {
        this.mod_f_di_p_defeat = mod_f_di_p_defeat;
    }

    public void setMod_i_di_r_mode(int mod_i_di_r_mode) {
        this.mod_i_di_r_mode = mod_i_di_r_mode;
    }

    public boolean isMod_b_di_read_only() {
        return mod_b_di_read_only;
    }

    public void setMod_b_di_read_only(boolean mod_b_di_read_only) {
        this.mod_b_di_read_only = mod_b_di_read_only;
    }

    public void setMod_s_di_place_points(String mod_s_di_place_points) {
        this.mod_s_di_place_points = mod_s_di_place_points;
    }

    public Drawable getMod_d_icon() {
        return mod_d_icon;
    }

    /**
     * Replaces the stored reference as given; passing null clears the icon again, and later
     * getMod_d_icon calls return null.
     */
    public void setMod_d_icon(Drawable mod_d_icon) {
        this.mod_d_icon = mod_d_icon;
    }

}
