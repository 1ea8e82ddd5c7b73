/*
 * Builds the final ranking of one game as an ordered list of teams, reading through AppMethodsDB
 * with the app instance given to the constructor. getPlaces branches on the game mode. In mode 1
 * it finds the final and the third-place cup match, scores each through serviceCupAdding (which
 * feeds the stored scores to CalculateResultService), and lists winner then loser. In mode 2 it
 * walks the league table through serviceLeagueAdding once every match has a result and every team
 * is assigned. An unfinished or unresolved game yields an empty list rather than null.
 */
package eu.valriza.entertainment.tournamentmanager;

import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_03te_b_Teams;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;

import java.util.ArrayList;
import java.util.List;

public class DB_FinalPlaces {
    // defined in constructor ---------------------------------------------------------------------
    private TMApplication fp_dbApp;
    private long fp_l_game_id;
    // --------------------------------------------------------------------------------------------

    public DB_FinalPlaces(TMApplication tmDBApp, long l_game_id) {
        fp_dbApp = tmDBApp;
        fp_l_game_id = l_game_id;
    }

    /**
     * Returns null only when the game id is not found. Otherwise it returns a record whose list is
     * in placement order (index 0 is first place) and stays empty for any mode other than 1 and 2.
     */
    public FinalPlacesRecord getPlaces() {
        FinalPlacesRecord return_fpr = null;

        DB_02ga_b_Games game = AppMethodsDB.DB_getGameById(fp_dbApp, fp_l_game_id);
        if (game != null) {
            return_fpr = new FinalPlacesRecord(fp_l_game_id);

            // Mode 1: the final comes from the type 4 game linked to this one when that game
            // exists, otherwise from the last round.
            if (game.getGa_i_mode() == 1) {

                // get final game
                DB_02ga_b_Games ga_final = AppMethodsDB.DB_getGameByIdAndType(fp_dbApp, game.getId(), 4);

                // get final match
                DB_04cm_b_CupMatches cm_final = null;
                DB_04cm_b_CupMatches cm_third = null;

                if (ga_final != null) {
                    // with two matches in final game the second one decides, once the first one
                    // has sent both teams into it (the first one's home side lost)
                    List<DB_04cm_b_CupMatches> list_2ko_final = AppMethodsDB.getListMatchesGameWithAll(fp_dbApp, ga_final.getId());
                    if (list_2ko_final.size() == 2 && list_2ko_final.get(1).getTe_id_ht() != -1) {
                        cm_final = list_2ko_final.get(1);
                    }
                    // Falls back to the first match when there is a single match, or two where the
                    // second has no home team yet. Zero matches, or more than two, leave no final.
                    if (list_2ko_final.size() == 1 || (list_2ko_final.size() == 2 && cm_final == null)) {
                        cm_final = list_2ko_final.get(0);
                    }
                }
                // otherwise final is the only match in the last round
                else {
                    // Highest round number, read through getValueByParamService.
                    long max_round = AppMethodsDB.getValueByParamService(fp_dbApp, "06", game.getId());

                    // get list matches by current round
                    List<DB_04cm_b_CupMatches> list_final = AppMethodsDB.DB_getMatchesByGameIdAndByRound(fp_dbApp, game.getId(), max_round);
                    // The last round counts as the final only when it holds exactly one match.
                    if (list_final != null && list_final.size() == 1) {
                        cm_final = list_final.get(0);
                    }
                }

                // get special 3rd place game
                List<DB_04cm_b_CupMatches> list_third = AppMethodsDB.getListMatchesSpecialGame(fp_dbApp, fp_l_game_id);
                // A third-place match is used only when the special game has exactly one match.
                if (list_third != null && list_third.size() == 1) {
                    cm_third = list_third.get(0);
                }

                // Places 1 and 2 are added only when the final has a winner and both of its teams
                // are found.
                if (cm_final != null) {
                    TwoTeamRecord ttr_final = serviceCupAdding(cm_final);
                    if (ttr_final != null) {
                        if (ttr_final.ttr_team_win != null && ttr_final.ttr_team_lost != null) {
                            return_fpr.fp_list_places.add(ttr_final.ttr_team_win);
                            return_fpr.fp_list_places.add(ttr_final.ttr_team_lost);
                        }
                    }
                }

                // the third place follows only the final's pair, so an unfinished cup adds none
                if (cm_third != null && !return_fpr.fp_list_places.isEmpty()) {
                    TwoTeamRecord ttr_third = serviceCupAdding(cm_third);
                    if (ttr_third != null) {
                        if (ttr_third.ttr_team_win != null && ttr_third.ttr_team_lost != null) {
                            return_fpr.fp_list_places.add(ttr_third.ttr_team_win);
                            return_fpr.fp_list_places.add(ttr_third.ttr_team_lost);
                        }
                    }
                }
            }

            // Mode 2: the table is read only when no match lacks a result and the assigned team
            // count equals the game's team count. A MyException from any of these calls leaves the
            // table null and the list empty.
            if (game.getGa_i_mode() == 2) {
                ArrayList<MyObjectLeagueTable> league_table = null;
                try {
                    int i_count_team = AppMethodsDB.getTeamsCountInGame(fp_dbApp, game.getId());
                    if (AppMethodsDB.getMatchCountInGameWithoutResult(fp_dbApp, fp_l_game_id) == 0 &&  // all matches are played
                            i_count_team == game.getGa_i_no_teams()) {                              // all teams are assigned
                        league_table = AppMethodsDB.getListLeagueTable(fp_dbApp, fp_l_game_id);
                    }
                } catch (MyException e) {
                    // nothing to do
                }

                if (league_table != null) {
                    // Positions are 1-based (i + 1). Teams that are not found are skipped, so the
                    // list can be shorter than the table.
                    for (int i = 0; i < league_table.size(); i++) {
                        DB_03te_b_Teams team = serviceLeagueAdding(league_table, (i + 1));
                        if (team != null) {
                            return_fpr.fp_list_places.add(team);
                        }
                    }
                }
            }
        }

        return return_fpr;
    }

    /**
     * Returns null for a null table or a position past its end, e.g. position 5 in a four-row
     * table.
     */
    private DB_03te_b_Teams serviceLeagueAdding(ArrayList<MyObjectLeagueTable> league_table, int i_position) {
        DB_03te_b_Teams return_team = null;

        if (league_table != null && league_table.size() >= i_position) {
            // get team from the row at the given position (1-based)
            return_team = AppMethodsDB.getTeamData(fp_dbApp, league_table.get(i_position - 1).getmolt_lt_l_team_id());
        }

        return return_team;
    }

    /**
     * Scores one match. Returns null only for a null match; otherwise returns a record carrying
     * the match id. Its teams stay null when CalculateResultService finds no winner. When there is
     * a winner, the home team wins if the first value is higher and the away team wins otherwise.
     */
    private TwoTeamRecord serviceCupAdding(DB_04cm_b_CupMatches cm_xxx) {
        TwoTeamRecord return_ttr = null;

        if (cm_xxx != null) {
            DB_02ga_b_Games ga = null;
            try {
                ga = AppMethodsDB.getGameData(fp_dbApp, cm_xxx.getGa_id());
            } catch (MyException e) {
                // ga = null
            }

            int i_result_a_a = -1;
            int i_result_a_b = -1;
            int i_result_b_a = -1;
            int i_result_b_b = -1;
            int i_result_c_a = -1;
            int i_result_c_b = -1;
            int i_result_d_a = -1;
            int i_result_d_b = -1;
            // Scores that were not stored stay -1, the value CalculateResultService treats as not
            // entered.
            if (cm_xxx.getCm_end_result_ht() != -1) {
                i_result_a_a = cm_xxx.getCm_end_result_ht();
            }
            if (cm_xxx.getCm_end_result_at() != -1) {
                i_result_a_b = cm_xxx.getCm_end_result_at();
            }
            if (cm_xxx.getCm_end_result_b_ht() != -1) {
                i_result_b_a = cm_xxx.getCm_end_result_b_ht();
            }
            if (cm_xxx.getCm_end_result_b_at() != -1) {
                i_result_b_b = cm_xxx.getCm_end_result_b_at();
            }
            if (cm_xxx.getCm_end_result_c_ht() != -1) {
                i_result_c_a = cm_xxx.getCm_end_result_c_ht();
            }
            if (cm_xxx.getCm_end_result_c_at() != -1) {
                i_result_c_b = cm_xxx.getCm_end_result_c_at();
            }
            if (cm_xxx.getCm_end_result_d_ht() != -1) {
                i_result_d_a = cm_xxx.getCm_end_result_d_ht();
            }
            if (cm_xxx.getCm_end_result_d_at() != -1) {
                i_result_d_b = cm_xxx.getCm_end_result_d_at();
            }

            // The scheme comes from the game this match belongs to, which for a final can be the
            // linked type 4 game rather than the game passed to the constructor.
            CalculateResultService crs = new CalculateResultService(ga.getGa_i_rivalry(), i_result_a_a, i_result_a_b, i_result_b_a, i_result_b_b, i_result_c_a, i_result_c_b, i_result_d_a, i_result_d_b);
            CalculateResultService.CalculateResultRecord crr = crs.calculateWinner();
            return_ttr = new TwoTeamRecord(cm_xxx.getId(), null, null);
            if (crr.i_result_calculate_a != -1 && crr.i_result_calculate_b != -1) {
                // winner and loser of the match ----------------------------------------------------------------
                DB_03te_b_Teams team_win;
                DB_03te_b_Teams team_lost;
                // Under scheme 1 the record holds raw scores, so a 3:1 also makes the home team
                // the winner.
                if (crr.i_result_calculate_a > crr.i_result_calculate_b) {
                    team_win = AppMethodsDB.getTeamData(fp_dbApp, cm_xxx.getTe_id_ht());
                    team_lost = AppMethodsDB.getTeamData(fp_dbApp, cm_xxx.getTe_id_at());
                } else {
                    team_lost = AppMethodsDB.getTeamData(fp_dbApp, cm_xxx.getTe_id_ht());
                    team_win = AppMethodsDB.getTeamData(fp_dbApp, cm_xxx.getTe_id_at());
                }
                return_ttr.ttr_team_win = team_win;
                return_ttr.ttr_team_lost = team_lost;
                // ----------------------------------------------------------------------------------------------
            }
        }

        return return_ttr;
    }

    /* --------------------------------------------------------------------------------------------------------------
     * inner classes
     * --------------------------------------------------------------------------------------------------------------
     */
    public class FinalPlacesRecord {
        public long fp_l_game_id;
        /**
         * Teams in placement order. Mode 1 gives the final winner, the final loser, then the
         * third-place winner and loser; mode 2 follows the league table rows.
         */
        public List<DB_03te_b_Teams> fp_list_places;

        public FinalPlacesRecord(long l_game_id) {
            this.fp_l_game_id = l_game_id;
            this.fp_list_places = new ArrayList<>();
        }
    }

    /**
     * Winner and loser of one match. Both stay null when no winner was found, so callers test both
     * before use.
     */
    public class TwoTeamRecord {
        public long ttr_l_match_id;
        public DB_03te_b_Teams ttr_team_win;
        public DB_03te_b_Teams ttr_team_lost;

        public TwoTeamRecord(long ttr_l_match_id, DB_03te_b_Teams ttr_team_win, DB_03te_b_Teams ttr_team_lost) {
            this.ttr_l_match_id = ttr_l_match_id;
            this.ttr_team_win = ttr_team_win;
            this.ttr_team_lost = ttr_team_lost;
        }
    }
}
