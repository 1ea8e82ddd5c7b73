/*
 * Mutable row model for one folder: each of the five constructor values has both a getter and a
 * setter, and none of them is checked. The list code can therefore change the id, the name, the
 * team count or the active state of an existing row in place.
 */
package eu.valriza.entertainment.tournamentmanager;

/**
 * One row of the folders (team catalogues) list.
 */
public class MyObjectFolder {

    /**
     * Unlike the discipline and game rows, the id here has a setter, so it can change after
     * construction.
     */
    private long mot_fo_l_id;
    private String mot_fo_s_name;
    private long mot_fo_l_dti;
    private boolean mot_fo_b_active;
    /**
     * The team count is stored, not counted: it changes only through setMot_fo_i_no_teams, so it
     * stays as given until a caller updates it.
     */
    private int mot_fo_i_no_teams;

    public MyObjectFolder(long mot_fo_l_id, String mot_fo_s_name, long mot_fo_l_dti, boolean mot_fo_b_active, int mot_fo_i_no_teams) {
        this.mot_fo_l_id = mot_fo_l_id;
        this.mot_fo_s_name = mot_fo_s_name;
        this.mot_fo_l_dti = mot_fo_l_dti;
        this.mot_fo_b_active = mot_fo_b_active;
        this.mot_fo_i_no_teams = mot_fo_i_no_teams;
    }

    public long getMot_fo_l_id() {
        return mot_fo_l_id;
    }

    public void setMot_fo_l_id(long mot_fo_l_id) {
        this.mot_fo_l_id = mot_fo_l_id;
    }

    public String getMot_fo_s_name() {
        return mot_fo_s_name;
    }

    public void setMot_fo_s_name(String mot_fo_s_name) {
        this.mot_fo_s_name = mot_fo_s_name;
    }

    public long getMot_fo_l_dti() {
        return mot_fo_l_dti;
    }

    public void setMot_fo_l_dti(long mot_fo_l_dti) {
        this.mot_fo_l_dti = mot_fo_l_dti;
    }

    public boolean isMot_fo_b_active() {
        return mot_fo_b_active;
    }

    public void setMot_fo_b_active(boolean mot_fo_b_active) {
        this.mot_fo_b_active = mot_fo_b_active;
    }

    public int getMot_fo_i_no_teams() {
        return mot_fo_i_no_teams;
    }

    public void setMot_fo_i_no_teams(int mot_fo_i_no_teams) {
        this.mot_fo_i_no_teams = mot_fo_i_no_teams;
    }

}
