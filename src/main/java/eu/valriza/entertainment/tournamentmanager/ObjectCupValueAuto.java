/*
 * Mutable public-field holder pairing three int indexes with a float point value, two int score
 * counters and a use flag. The three leading int parameters make swapped arguments compile without
 * notice.
 */
package eu.valriza.entertainment.tournamentmanager;

public class ObjectCupValueAuto {

    public int mom_coa_i_index;
    public int mom_coa_game_index;
    public int mom_coa_team_index;
    public float mom_coa_point;
    public int mom_coa_score_plus;
    public int mom_coa_score_minus;
    public boolean mom_coa_use;

    public ObjectCupValueAuto(int mom_coa_i_index, int mom_coa_game_index, int mom_coa_team_index, float mom_coa_point, int mom_coa_score_plus, int mom_coa_score_minus, boolean mom_coa_use) {
        this.mom_coa_i_index = mom_coa_i_index;
        this.mom_coa_game_index = mom_coa_game_index;
        this.mom_coa_team_index = mom_coa_team_index;
        this.mom_coa_point = mom_coa_point;
        this.mom_coa_score_plus = mom_coa_score_plus;
        this.mom_coa_score_minus = mom_coa_score_minus;
        this.mom_coa_use = mom_coa_use;
    }

}
