/*
 * Mutable public-field holder of an int index, two long indexes and a completion flag, set by the
 * constructor and then accessed directly.
 */
package eu.valriza.entertainment.tournamentmanager;

public class ObjectCupAuto {

    public int mom_coa_i_index;
    public long mom_coa_game_index;
    public long mom_coa_team_index;
    public boolean mom_coa_completed;

    public ObjectCupAuto(int mom_coa_i_index, long mom_coa_game_index, long mom_coa_team_index, boolean mom_coa_completed) {
        this.mom_coa_i_index = mom_coa_i_index;
        this.mom_coa_game_index = mom_coa_game_index;
        this.mom_coa_team_index = mom_coa_team_index;
        this.mom_coa_completed = mom_coa_completed;
    }

}
