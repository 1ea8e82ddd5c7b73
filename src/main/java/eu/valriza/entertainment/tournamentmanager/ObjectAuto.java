/*
 * Plain mutable holder of five int fields and four boolean flags, with public fields and no
 * accessors, equality or parceling. The constructor copies each argument into its same-named
 * field, after which callers read and write the fields directly, so nothing here guards ranges or
 * consistency.
 */
package eu.valriza.entertainment.tournamentmanager;

public class ObjectAuto {

    public int mom_oa_i_index;
    public int mom_oa_game_index;
    public int mom_oa_team_index;
    public int mom_oa_value;
    public boolean mom_oa_status_group;
    public boolean mom_oa_status_team;
    public boolean mom_oa_status_place;
    public int mom_oa_match_index;
    public boolean mom_oa_reservation_a;

    public ObjectAuto(int mom_oa_i_index, int mom_oa_game_index, int mom_oa_team_index, int mom_oa_value, boolean mom_oa_status_group, boolean mom_oa_status_team, boolean mom_oa_status_place, int mom_oa_match_index, boolean mom_oa_reservation_a) {
        this.mom_oa_i_index = mom_oa_i_index;
        this.mom_oa_game_index = mom_oa_game_index;
        this.mom_oa_team_index = mom_oa_team_index;
        this.mom_oa_value = mom_oa_value;
        this.mom_oa_status_group = mom_oa_status_group;
        this.mom_oa_status_team = mom_oa_status_team;
        this.mom_oa_status_place = mom_oa_status_place;
        this.mom_oa_match_index = mom_oa_match_index;
        this.mom_oa_reservation_a = mom_oa_reservation_a;
    }

}
