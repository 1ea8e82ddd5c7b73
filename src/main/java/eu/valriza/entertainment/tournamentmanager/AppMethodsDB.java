package eu.valriza.entertainment.tournamentmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import eu.valriza.entertainment.tournamentmanager.db.DB_01di_b_Disciplines;
import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_03te_b_Teams;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;
import eu.valriza.entertainment.tournamentmanager.db.DB_06gc_b_GameConfiguration;
import eu.valriza.entertainment.tournamentmanager.db.DB_07fo_b_Folders;
import eu.valriza.entertainment.tournamentmanager.db.DB_08ft_b_FoldersTeams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The app's database work beyond the plain DAO calls: lookups, counts and lists, league tables,
 * and the tournament logic (schedules, results, seasons, groups into the cup).
 */
public class AppMethodsDB {

    // ===== lookups, lists, counts, league tables (section A) =====

    private static <T> T firstOrNull(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    // ga: games

    /**
     * The same lookup as DB_getGameById, but a missing game throws MyException.
     */
    public static DB_02ga_b_Games getGameData(TMApplication app, long l_ga_id) throws MyException {
        DB_02ga_b_Games ga;
        try {
            ga = DB_getGameById(app, l_ga_id);
        } catch (Exception e) {
            throw new MyException(e.getMessage(), "");
        }
        if (ga == null) {
            throw new MyException(app.getString(R.string.d_error_01), AppMethods.LongToStr(l_ga_id));
        }
        return ga;
    }

    public static DB_02ga_b_Games DB_getGameById(TMApplication app, long l_ga_id) {
        return firstOrNull(app.getDataManager().getSelectedDBGames(new String[]{"01", AppMethods.LongToStr(l_ga_id)}));
    }

    /**
     * Child game of a double-KO cup: type 3 is the loser bracket, type 4 the big final.
     */
    public static DB_02ga_b_Games DB_getGameByIdAndType(TMApplication app, long l_parent_id, int i_type) {
        return firstOrNull(app.getDataManager().getSelectedDBGames(new String[]{"16", AppMethods.LongToStr(l_parent_id), AppMethods.IntToStr(i_type)}));
    }

    /**
     * The knockout child (mode 1, type 1) of a championship.
     */
    public static DB_02ga_b_Games getGameCupFromGroupGame(TMApplication app, DB_02ga_b_Games ga_parent) {
        return firstOrNull(app.getDataManager().getSelectedDBGames(new String[]{"24", AppMethods.LongToStr(ga_parent.getId()), "1", "1"}));
    }

    /**
     * The game whose final places rank the tournament: a championship's cup, otherwise the game.
     */
    public static long getGameToSummary(TMApplication app, DB_02ga_b_Games ga) {
        if (ga.getGa_i_mode() == 3) {
            DB_02ga_b_Games ga_cup = getGameCupFromGroupGame(app, ga);
            if (ga_cup != null) {
                return ga_cup.getId();
            }
        }
        return ga.getId();
    }

    public static int DB_getGamesByDisciplineId(TMApplication app, long l_di_id) {
        return app.getDataManager().getSelectedDBGames(new String[]{"10", AppMethods.LongToStr(l_di_id)}).size();
    }

    public static int getCountGameDataByName(TMApplication app, String s_name) {
        return app.getDataManager().getSelectedDBGames(new String[]{"11", s_name}).size();
    }

    // cm: matches

    private static List<DB_04cm_b_CupMatches> getMatches(TMApplication app, String s_mode, long l_ga_id) {
        return app.getDataManager().getSelectedDBCupMatches(new String[]{s_mode, AppMethods.LongToStr(l_ga_id)});
    }

    private static List<DB_04cm_b_CupMatches> getMatches(TMApplication app, String s_mode, long l_first, long l_second) {
        return app.getDataManager().getSelectedDBCupMatches(new String[]{s_mode, AppMethods.LongToStr(l_first), AppMethods.LongToStr(l_second)});
    }

    public static DB_04cm_b_CupMatches getMatchData(TMApplication app, long l_cm_id) {
        return firstOrNull(getMatches(app, "01", l_cm_id));
    }

    public static DB_04cm_b_CupMatches DB_getMatchById(TMApplication app, long l_cm_id) {
        return getMatchData(app, l_cm_id);
    }

    public static DB_04cm_b_CupMatches DB_getMatchThirdPlaceByGameId(TMApplication app, long l_ga_id) {
        return firstOrNull(getMatches(app, "38", l_ga_id));
    }

    /**
     * s_mode "14" finds the team in a home slot of round 1, "15" in an away slot.
     */
    public static DB_04cm_b_CupMatches getMatchWithTeamInGame(TMApplication app, long l_ga_id, long l_te_id, String s_mode) {
        return firstOrNull(getMatches(app, s_mode, l_ga_id, l_te_id));
    }

    /**
     * s_mode "12" finds the first round-1 match with an empty home slot, "13" with an empty away slot.
     */
    public static DB_04cm_b_CupMatches getFirstMatchWithoutTeamInGame(TMApplication app, long l_ga_id, String s_mode) {
        return firstOrNull(getMatches(app, s_mode, l_ga_id));
    }

    public static List<DB_04cm_b_CupMatches> getListMatchesGameWithoutSpecial(TMApplication app, long l_ga_id) {
        return getMatches(app, "18", l_ga_id);
    }

    public static List<DB_04cm_b_CupMatches> getListMatchesSpecialGame(TMApplication app, long l_ga_id) {
        return getMatches(app, "36", l_ga_id);
    }

    public static List<DB_04cm_b_CupMatches> getListMatchesGameWithAll(TMApplication app, long l_ga_id) {
        return getMatches(app, "37", l_ga_id);
    }

    public static List<DB_04cm_b_CupMatches> DB_getMatchesByGameIdAndByRound(TMApplication app, long l_ga_id, long l_round) {
        return getMatches(app, "39", l_ga_id, l_round);
    }

    public static List<DB_04cm_b_CupMatches> getListMatchesToChangeGame(TMApplication app, long l_ga_id) {
        return getMatches(app, "34", l_ga_id);
    }

    /**
     * A championship's teams are its configuration rows; any other game's are the teams placed in
     * round 1 of season 1.
     */
    public static int getTeamsCountInGame(TMApplication app, long l_ga_id) {
        DB_02ga_b_Games ga = DB_getGameById(app, l_ga_id);
        if (ga == null) {
            return 0;
        }
        if (ga.getGa_i_mode() == 3) {
            return app.getDataManager().getSelectedDBGameConfiguration(new String[]{"01", AppMethods.LongToStr(l_ga_id)}).size();
        }
        return getMatches(app, "10", l_ga_id).size() + getMatches(app, "11", l_ga_id).size();
    }

    public static int getMatchCountInGameWithResult(TMApplication app, long l_ga_id) {
        return getMatches(app, "40", l_ga_id).size();
    }

    public static int getMatchCountInGameWithoutResult(TMApplication app, long l_ga_id) {
        return getMatches(app, "41", l_ga_id).size();
    }

    public static int getMatchCountWithSetTeamInGame(TMApplication app, long l_ga_id) {
        return getMatches(app, "24", l_ga_id).size();
    }

    /**
     * Matches of a championship's child games with both teams set.
     */
    public static int getMatchCountInGameWithSetTeam(TMApplication app, long l_ga_id) {
        return getMatches(app, "46", l_ga_id).size();
    }

    public static int getMatchCountInGameBySeason(TMApplication app, long l_ga_id, long l_season) {
        return getMatches(app, "25", l_ga_id, l_season).size();
    }

    public static int getMatchSetCountInGameBySeason(TMApplication app, long l_ga_id, long l_season) {
        return getMatches(app, "35", l_ga_id, l_season).size();
    }

    public static int getCountMatchWithTeamInGameWithSetResult(TMApplication app, long l_ga_id, long l_te_id) {
        return getMatches(app, "20", l_ga_id, l_te_id).size() + getMatches(app, "21", l_ga_id, l_te_id).size();
    }

    public static int getCountMatchWithTeamInChildGame(TMApplication app, long l_parent_id, long l_te_id) {
        return getMatches(app, "42", l_parent_id, l_te_id).size() + getMatches(app, "43", l_parent_id, l_te_id).size();
    }

    public static int getCountMatchWithTeamInCascadeGameWithSetResult(TMApplication app, long l_parent_id, long l_te_id) {
        int i_count = 0;
        for (DB_04cm_b_CupMatches cm : getMatches(app, "42", l_parent_id, l_te_id)) {
            if (cm.getCm_end_result_ht() != -1) i_count++;
        }
        for (DB_04cm_b_CupMatches cm : getMatches(app, "43", l_parent_id, l_te_id)) {
            if (cm.getCm_end_result_at() != -1) i_count++;
        }
        return i_count;
    }

    /**
     * True when the team already plays in another group of the same championship.
     */
    public static boolean checkTeamExistInOtherGroupsInGame(TMApplication app, long l_ga_id, long l_te_id) {
        DB_02ga_b_Games ga = DB_getGameById(app, l_ga_id);
        if (ga == null) {
            return false;
        }
        String[] s_params = new String[]{"44", AppMethods.LongToStr(ga.getGa_l_id_parent()), AppMethods.LongToStr(l_ga_id), AppMethods.LongToStr(l_te_id)};
        if (!app.getDataManager().getSelectedDBCupMatches(s_params).isEmpty()) {
            return true;
        }
        s_params[0] = "45";
        return !app.getDataManager().getSelectedDBCupMatches(s_params).isEmpty();
    }

    /**
     * The game's matches, with those of its child games (groups, loser bracket, big final).
     */
    public static int DB_getCupMatchesByGameId(TMApplication app, long l_ga_id) {
        int i_count = getListMatchesGameWithAll(app, l_ga_id).size();
        for (DB_02ga_b_Games ga_child : app.getDataManager().getSelectedDBGames(new String[]{"17", AppMethods.LongToStr(l_ga_id)})) {
            i_count += getListMatchesGameWithAll(app, ga_child.getId()).size();
        }
        return i_count;
    }

    public static int DB_getCupMatchesByDisciplineId(TMApplication app, long l_di_id) {
        return app.getDataManager().getSelectedDBCupMatchesByParam(new String[]{"23", AppMethods.LongToStr(l_di_id)}).size();
    }

    /**
     * s_mode "05" gives the highest season, "06" the highest round; 999999 when the query fails.
     */
    public static long getValueByParamService(TMApplication app, String s_mode, long l_ga_id) {
        try {
            return app.getDataManager().getValueByParam(new String[]{s_mode, AppMethods.LongToStr(l_ga_id)});
        } catch (Exception e) {
            return 999999;
        }
    }

    /**
     * Played matches of one season and round.
     */
    public static long getValueByParamServiceV2(TMApplication app, long l_ga_id, int i_season, int i_round) {
        return app.getDataManager().getValueByParam(new String[]{"07", AppMethods.LongToStr(l_ga_id), AppMethods.IntToStr(i_season), AppMethods.IntToStr(i_round)});
    }

    // league tables and statistics

    /**
     * Scored with the discipline's points; its points mode scores exact results instead.
     */
    public static ArrayList<MyObjectLeagueTable> getListLeagueTable(TMApplication app, long l_ga_id) throws MyException {
        DB_01di_b_Disciplines di = getDisciplineData(app, getGameData(app, l_ga_id).getDi_l_id());
        return app.getDataManager().getSelectedDBCupMatchesLeagueTableByParam(new String[]{
                di.isDi_b_points_mode() ? "02" : "01", AppMethods.LongToStr(l_ga_id),
                AppMethods.FloatToStr(di.getDi_f_p_win()), AppMethods.FloatToStr(di.getDi_f_p_draw()), AppMethods.FloatToStr(di.getDi_f_p_defeat())});
    }

    /**
     * The table after the given round of the given season: every earlier season counts whole.
     */
    public static ArrayList<MyObjectLeagueTable> getListLeagueTableByRoundAndSeason(TMApplication app, long l_ga_id, int i_season, int i_round) throws MyException {
        DB_01di_b_Disciplines di = getDisciplineData(app, getGameData(app, l_ga_id).getDi_l_id());
        return app.getDataManager().getSelectedDBCupMatchesLeagueTableByParam(new String[]{
                di.isDi_b_points_mode() ? "04" : "03", AppMethods.LongToStr(l_ga_id),
                AppMethods.FloatToStr(di.getDi_f_p_win()), AppMethods.FloatToStr(di.getDi_f_p_draw()), AppMethods.FloatToStr(di.getDi_f_p_defeat()),
                AppMethods.IntToStr(i_season), AppMethods.IntToStr(i_round), AppMethods.IntToStr(i_season - 1)});
    }

    public static ArrayList<MyObjectSQLResult> getListFrequencyOfResults(TMApplication app, long l_ga_id) {
        return app.getDataManager().getSelectedDBStatisticResult(new String[]{"01", AppMethods.LongToStr(l_ga_id)});
    }

    public static ArrayList<MyObjectSQLResult> getListNumberOfGoalsInTheMatch(TMApplication app, long l_ga_id) {
        return app.getDataManager().getSelectedDBStatisticResult(new String[]{"02", AppMethods.LongToStr(l_ga_id)});
    }

    // te: teams

    public static DB_03te_b_Teams getTeamData(TMApplication app, long l_te_id) {
        return firstOrNull(app.getDataManager().getSelectedDBTeams(new String[]{"01", AppMethods.LongToStr(l_te_id), "00", "00", "00", "00"}));
    }

    /**
     * i_mode 1 looks among the user's teams, 2 also finds the placeholder team of a swap.
     */
    public static DB_03te_b_Teams getTeamDataByName(TMApplication app, int i_mode, String s_name) {
        return firstOrNull(app.getDataManager().getSelectedDBTeams(new String[]{(i_mode == 2) ? "14" : "11", s_name, "00", "00", "00", "00"}));
    }

    public static int getCountTeamDataByName(TMApplication app, String s_name) {
        return app.getDataManager().getSelectedDBTeams(new String[]{"11", s_name, "00", "00", "00", "00"}).size();
    }

    // di: disciplines

    public static DB_01di_b_Disciplines getDisciplineData(TMApplication app, long l_di_id) {
        return firstOrNull(app.getDataManager().getSelectedDBDisciplines(new String[]{"01", AppMethods.LongToStr(l_di_id)}));
    }

    public static int getCountDisciplineDataByName(TMApplication app, String s_name) {
        return app.getDataManager().getSelectedDBDisciplines(new String[]{"11", s_name}).size();
    }

    // fo, ft: folders and their teams

    public static DB_07fo_b_Folders getFolderData(TMApplication app, long l_fo_id) {
        return firstOrNull(app.getDataManager().getSelectedDBFolders(new String[]{"01", AppMethods.LongToStr(l_fo_id)}));
    }

    public static DB_07fo_b_Folders getFolderDataNyBame(TMApplication app, String s_name) {
        return firstOrNull(app.getDataManager().getSelectedDBFolders(new String[]{"09", s_name}));
    }

    public static List<DB_07fo_b_Folders> getFoldersList(TMApplication app) {
        return app.getDataManager().getSelectedDBFolders(new String[]{"03"});
    }

    public static int getCountFolderDataByName(TMApplication app, String s_name) {
        return app.getDataManager().getSelectedDBFolders(new String[]{"09", s_name}).size();
    }

    public static int getTeamsCountInFolder(TMApplication app, long l_fo_id) {
        return app.getDataManager().getSelectedDBFoldersTeams(new String[]{"01", AppMethods.LongToStr(l_fo_id)}).size();
    }

    public static DB_08ft_b_FoldersTeams getFoldersTeamsByFolderAndTeam(TMApplication app, long l_fo_id, long l_te_id) {
        return firstOrNull(app.getDataManager().getSelectedDBFoldersTeams(new String[]{"02", AppMethods.LongToStr(l_fo_id), AppMethods.LongToStr(l_te_id)}));
    }

    public static boolean saveFolderTeams(TMApplication app, DB_08ft_b_FoldersTeams ft) {
        try {
            return app.getDataManager().saveDBFoldersTeams(ft) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean deleteFolderTeams(TMApplication app, DB_08ft_b_FoldersTeams ft) {
        try {
            app.getDataManager().deleteDBFoldersTeams(ft);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // gc: teams of a championship

    public static DB_06gc_b_GameConfiguration getGameConfigurationByGameAndTeam(TMApplication app, long l_ga_id, long l_te_id) {
        return firstOrNull(app.getDataManager().getSelectedDBGameConfiguration(new String[]{"02", AppMethods.LongToStr(l_ga_id), AppMethods.LongToStr(l_te_id)}));
    }

    public static boolean saveGameConfiguration(TMApplication app, DB_06gc_b_GameConfiguration gc) {
        try {
            return app.getDataManager().saveDBGameConfiguration(gc) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean deleteGameConfiguration(TMApplication app, DB_06gc_b_GameConfiguration gc) {
        try {
            app.getDataManager().deleteDBGameConfiguration(gc);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    // ===== end of section A =====

    // ===== tournament logic (section B) =====

    private static long saveNewMatch(TMApplication app, long l_ga_id, int i_round, long l_next, long l_next_place,
                                     long l_loser, long l_loser_place, int i_special, int i_tmp_h, int i_tmp_a) {
        final long l_dt = AppMethodsDate.getTimeInMillis();
        return app.getDataManager().saveDBCupMatches(new DB_04cm_b_CupMatches(0, l_next, -1, -1, l_ga_id, l_dt, l_dt,
                -1, -1, i_round, 1, 2, i_tmp_h, i_tmp_a, null, null, null, l_loser, l_next_place, l_loser_place, i_special,
                -1, -1, -1, -1, -1, -1, 1));
    }

    /**
     * Saves the rounds of a bracket from the last round back to the first, so that each match can
     * point at its next one. Where a round halves, matches 2j and 2j+1 feed match j at home and
     * away; otherwise match j feeds match j at home. Returns the ids by round.
     */
    private static long[][] saveRounds(TMApplication app, long l_ga_id, int[] i_counts, long l_last_next, int i_last_place,
                                       long[][] l_losers, int[][] i_loser_places, int[] i_tmp_h, int[] i_tmp_a) {
        long[][] l_ids = new long[i_counts.length][];
        for (int r = i_counts.length - 1; r >= 0; r--) {
            l_ids[r] = new long[i_counts[r]];
            for (int j = 0; j < i_counts[r]; j++) {
                long l_next = l_last_next, l_place = i_last_place;
                if (r < i_counts.length - 1) {
                    boolean b_halves = i_counts[r + 1] < i_counts[r];
                    l_next = l_ids[r + 1][b_halves ? j / 2 : j];
                    l_place = b_halves ? j % 2 + 1 : 1;
                }
                l_ids[r][j] = saveNewMatch(app, l_ga_id, r + 1, l_next, l_place,
                        l_losers == null ? -1 : l_losers[r][j], l_losers == null ? -1 : i_loser_places[r][j], 0,
                        (r == 0 && i_tmp_h != null) ? i_tmp_h[j] : 0, (r == 0 && i_tmp_a != null) ? i_tmp_a[j] : 0);
            }
        }
        return l_ids;
    }

    private static long saveChildGame(TMApplication app, long l_parent_id, int i_index, String s_name,
                                      int i_mode, int i_type, int i_no_teams) {
        DB_02ga_b_Games ga = DB_getGameById(app, l_parent_id);
        final long l_dt = AppMethodsDate.getTimeInMillis();
        ga.setId(0);
        ga.setGa_s_name(l_parent_id + "_" + i_index + AppConstants.TEST_GAME + s_name);
        ga.setGa_l_id_parent(l_parent_id);
        ga.setGa_i_mode(i_mode);
        ga.setGa_i_type(i_type);
        ga.setGa_i_no_teams(i_no_teams);
        ga.setGa_i_seasons(1);
        ga.setGa_i_number_of_groups(0);
        ga.setGa_i_number_of_team_promotion(0);
        ga.setGa_b_full_cup(false);
        ga.setGa_l_dti(l_dt);
        ga.setGa_l_dtm(l_dt);
        // the groups list raises a rivalry of 0 and saves the game under its shown name
        ga.setGa_i_rivalry(Math.max(ga.getGa_i_rivalry(), 1));
        return app.getDataManager().saveDBGame(ga);
    }

    /**
     * A cup of the next power of two of slots. Type 2 adds the loser bracket (type 3) and the big
     * final (type 4, two matches: the second decides when the loser-bracket winner wins the
     * first). A standard cup of at least 4 teams gets a third-place match.
     */
    private static void saveCup(Context context, TMApplication app, DB_02ga_b_Games ga, int[] i_tmp_h, int[] i_tmp_a) {
        int i_slots = 2;
        while (i_slots < ga.getGa_i_no_teams() || (ga.getGa_i_type() == 2 && i_slots < 4)) {
            i_slots *= 2;
        }
        int i_rounds = Integer.numberOfTrailingZeros(i_slots);
        int[] i_counts = new int[i_rounds];
        for (int r = 0; r < i_rounds; r++) {
            i_counts[r] = i_slots >> (r + 1);
        }
        if (ga.getGa_i_type() == 2) {
            long l_loser_ga = saveChildGame(app, ga.getId(), 1, context.getString(R.string.db_name_losers), 1, 3, i_slots / 2);
            long l_final_ga = saveChildGame(app, ga.getId(), 2, context.getString(R.string.db_name_final), 1, 4, 2);
            long[][] l_final = saveRounds(app, l_final_ga, new int[]{1, 1}, -1, -1, null, null, null, null);
            // loser rounds 2i-1 and 2i both hold slots / 2^(i+1) matches
            int[] i_loser_counts = new int[2 * (i_rounds - 1)];
            for (int l = 1; l <= i_loser_counts.length; l++) {
                i_loser_counts[l - 1] = i_slots >> ((l + 1) / 2 + 1);
            }
            long[][] l_lb = saveRounds(app, l_loser_ga, i_loser_counts, l_final[0][0], 2, null, null, null, null);
            // losers of round 1 meet in pairs; a loser of round r+1 meets a loser-bracket winner
            long[][] l_losers = new long[i_rounds][];
            int[][] i_places = new int[i_rounds][];
            for (int r = 0; r < i_rounds; r++) {
                l_losers[r] = new long[i_counts[r]];
                i_places[r] = new int[i_counts[r]];
                for (int j = 0; j < i_counts[r]; j++) {
                    l_losers[r][j] = (r == 0) ? l_lb[0][j / 2] : l_lb[2 * r - 1][i_counts[r] - 1 - j];
                    i_places[r][j] = (r == 0) ? j % 2 + 1 : 2;
                }
            }
            saveRounds(app, ga.getId(), i_counts, l_final[0][0], 1, l_losers, i_places, i_tmp_h, i_tmp_a);
        } else {
            saveRounds(app, ga.getId(), i_counts, -1, -1, null, null, i_tmp_h, i_tmp_a);
            if (ga.getGa_i_no_teams() >= 4) {
                saveNewMatch(app, ga.getId(), i_rounds, -1, -1, -1, -1, 1, 0, 0);
            }
        }
    }

    /**
     * A round robin of team slots 1..n in cm_tmp_h/cm_tmp_a (circle method). With an odd n, the
     * team that rests in a round gets a row with an empty away slot (shown as a pause), saved last
     * in its round, so that round 1 hands out every real slot first.
     */
    private static void saveLeague(TMApplication app, DB_02ga_b_Games ga) {
        int i_teams = Math.max(ga.getGa_i_no_teams(), 2);
        int i_slots = i_teams + i_teams % 2;
        int[] i_order = new int[i_slots];
        for (int i = 0; i < i_slots; i++) {
            i_order[i] = i + 1;
        }
        for (int r = 0; r < i_slots - 1; r++) {
            int i_rest = 0;
            for (int i = 0; i < i_slots / 2; i++) {
                int i_home = i_order[i], i_away = i_order[i_slots - 1 - i];
                if (i == 0 && r % 2 == 1) {
                    i_home = i_away;
                    i_away = i_order[0];
                }
                if (i_home > i_teams || i_away > i_teams) {
                    i_rest = Math.min(i_home, i_away);
                } else {
                    saveNewMatch(app, ga.getId(), r + 1, -1, -1, -1, -1, 0, i_home, i_away);
                }
            }
            if (i_rest > 0) {
                saveNewMatch(app, ga.getId(), r + 1, -1, -1, -1, -1, 0, i_rest, 0);
            }
            int i_last = i_order[i_slots - 1];
            System.arraycopy(i_order, 1, i_order, 2, i_slots - 2);
            i_order[1] = i_last;
        }
    }

    /**
     * Seasons 2 and "four seasons" (3) add return legs; 9 (infinite) starts with one season.
     */
    private static int getLeagueSeasons(DB_02ga_b_Games ga) {
        return (ga.getGa_i_seasons() == 2) ? 2 : (ga.getGa_i_seasons() == 3) ? 4 : 1;
    }

    private static void saveLeagueSeasons(TMApplication app, DB_02ga_b_Games ga) {
        for (long l_season = 1; l_season < getLeagueSeasons(ga); l_season++) {
            DB_InsertNewSeasonToGame(app, "01", ga.getId(), l_season, l_season + 1);
        }
    }

    /**
     * Builds the match skeleton of a game once: later calls leave existing rows alone, except a
     * league whose fixed number of seasons was changed before any team joined.
     */
    public static void DB_saveAllXXXMatches(Context context, TMApplication app, long l_ga_id) {
        DB_02ga_b_Games ga = (l_ga_id > 0) ? DB_getGameById(app, l_ga_id) : null;
        if (ga == null) {
            return;
        }
        SQLiteDatabase db = app.getDataManager().getDb();
        db.beginTransaction();
        try {
            boolean b_empty = getMatches(app, "37", l_ga_id).isEmpty();
            if (ga.getGa_i_mode() == 1 && b_empty) {
                saveCup(context, app, ga, null, null);
            }
            if (ga.getGa_i_mode() == 2 && b_empty) {
                saveLeague(app, ga);
                saveLeagueSeasons(app, ga);
            } else if (ga.getGa_i_mode() == 2 && ga.getGa_i_seasons() != 9 && getMatchCountWithSetTeamInGame(app, l_ga_id) == 0
                    && getValueByParamService(app, "05", l_ga_id) != getLeagueSeasons(ga)) {
                app.getDataManager().deleteDBCupMatchesByParam(new String[]{"04", AppMethods.LongToStr(l_ga_id)});
                saveLeagueSeasons(app, ga);
            }
            if (ga.getGa_i_mode() == 3 && app.getDataManager().getSelectedDBGames(new String[]{"17", AppMethods.LongToStr(l_ga_id)}).isEmpty()) {
                saveChampionship(context, app, ga);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Group leagues and a knockout cup. A cup slot's cm_tmp_h/cm_tmp_a holds 10 * group + place
     * (11 = winner of group A, 22 = runner-up of group B); 0 marks a spare slot, a bye unless the
     * game fills the cup with the best of the other teams.
     */
    private static void saveChampionship(Context context, TMApplication app, DB_02ga_b_Games ga) {
        int i_groups = Math.max(ga.getGa_i_number_of_groups(), 1);
        int i_promotion = Math.max(ga.getGa_i_number_of_team_promotion(), 1);
        for (int g = 0; g < i_groups; g++) {
            int i_size = ga.getGa_i_no_teams() / i_groups + ((g < ga.getGa_i_no_teams() % i_groups) ? 1 : 0);
            long l_group = saveChildGame(app, ga.getId(), g + 1,
                    context.getString(R.string.db_name_group, String.valueOf((char) ('A' + g))), 2, 1, i_size);
            saveLeague(app, DB_getGameById(app, l_group));
        }
        int i_promoted = i_groups * i_promotion;
        int i_slots = 2;
        while (i_slots < i_promoted) {
            i_slots *= 2;
        }
        // winners, then the runners-up in reverse group order, and so on
        int[] i_codes = new int[i_promoted];
        for (int i = 0; i < i_promoted; i++) {
            int p = i / i_groups, g = i % i_groups;
            i_codes[i] = 10 * ((p % 2 == 0) ? g + 1 : i_groups - g) + p + 1;
        }
        int i_rows = i_slots / 2;
        int[] i_tmp_h = new int[i_rows], i_tmp_a = new int[i_rows];
        for (int j = 0; j < i_rows; j++) {
            i_tmp_h[j] = i_codes[j];
            int i_away = j - (i_slots - i_promoted);
            i_tmp_a[j] = (i_away < 0) ? 0 : i_codes[i_rows + i_away];
        }
        long l_cup = saveChildGame(app, ga.getId(), i_groups + 1, context.getString(R.string.db_name_knockout), 1, 1,
                ga.isGa_b_full_cup() ? i_slots : i_promoted);
        saveCup(context, app, DB_getGameById(app, l_cup), i_tmp_h, i_tmp_a);
    }

    private static void setMatchMode(DB_04cm_b_CupMatches cm) {
        cm.setCm_mode((cm.getTe_id_ht() > 0 && cm.getTe_id_at() > 0) ? 1 : 2);
    }

    /**
     * Moves the lone team of each round-1 match on to its next match.
     */
    public static void DB_updateByeMatches(TMApplication app, long l_ga_id) {
        for (DB_04cm_b_CupMatches cm : getMatches(app, "19", l_ga_id)) {
            setTeam(app, cm.getCm_id_next(), cm.getCm_next_place(), cm.getTe_id_ht());
        }
    }

    /**
     * Puts a team (-1 empties the slot) into slot 1 (home) or 2 (away) of a match. A loser-bracket
     * match whose other slot can never be filled passes the team on, as a bye does.
     */
    private static DB_04cm_b_CupMatches setTeam(TMApplication app, long l_cm_id, long l_place, long l_te_id) {
        DB_04cm_b_CupMatches cm = DB_getMatchById(app, l_cm_id);
        if (cm == null) {
            return null;
        }
        if (l_place == 1) {
            cm.setTe_id_ht(l_te_id);
        } else {
            cm.setTe_id_at(l_te_id);
        }
        setMatchMode(cm);
        app.getDataManager().saveDBCupMatches(cm);
        if (cm.getCm_id_next() != -1 && isDeadSlot(app, cm, (l_place == 1) ? 2 : 1)) {
            setTeam(app, cm.getCm_id_next(), cm.getCm_next_place(), l_te_id);
        }
        return cm;
    }

    /**
     * True for a loser-bracket slot that no team will reach: it is fed by the loser of a round-1
     * bye, or by the winner of a loser-bracket match whose both slots are such.
     */
    private static boolean isDeadSlot(TMApplication app, DB_04cm_b_CupMatches cm, long l_place) {
        DB_02ga_b_Games ga = DB_getGameById(app, cm.getGa_id());
        if (ga == null || ga.getGa_i_type() != 3) {
            return false;
        }
        String s_id = AppMethods.LongToStr(cm.getId());
        for (DB_04cm_b_CupMatches f : app.getDataManager().getSelectedDBCupMatches(new String[]{"22", s_id, AppMethods.LongToStr(ga.getId()), s_id})) {
            if (f.getCm_next_place() == l_place) {
                return isDeadSlot(app, f, 1) && isDeadSlot(app, f, 2);
            }
        }
        for (DB_04cm_b_CupMatches f : app.getDataManager().getSelectedDBCupMatches(new String[]{"33", s_id, AppMethods.LongToStr(ga.getGa_l_id_parent()), s_id})) {
            if (f.getCm_loser_place() == l_place) {
                return f.getCm_round() == 1 && (f.getTe_id_ht() == -1 || f.getTe_id_at() == -1);
            }
        }
        return false;
    }

    /**
     * i_action 1 gives the team league slot i_slot in every round and season, 2 empties the slot.
     */
    public static boolean updateMatchesInLeague(TMApplication app, int i_action, long l_ga_id, long l_te_id, int i_slot) {
        String s_ga = AppMethods.LongToStr(l_ga_id), s_slot = AppMethods.IntToStr(i_slot);
        SQLiteDatabase db = app.getDataManager().getDb();
        db.beginTransaction();
        try {
            if (i_action == 1) {
                app.getDataManager().updateDBCupMatchesByParam(new String[]{"01", s_ga, AppMethods.LongToStr(l_te_id), s_slot});
                app.getDataManager().updateDBCupMatchesByParam(new String[]{"02", s_ga, AppMethods.LongToStr(l_te_id), s_slot});
            } else {
                app.getDataManager().updateDBCupMatchesByParam(new String[]{"03", s_ga, s_slot});
                app.getDataManager().updateDBCupMatchesByParam(new String[]{"04", s_ga, s_slot});
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }

    public static boolean saveMatch(TMApplication app, DB_04cm_b_CupMatches cm) {
        try {
            app.getDataManager().saveDBCupMatches(cm);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Replaces team l_old_te_id by l_new_te_id in every home (l_side 1) or away (2) slot of the
     * game. SQL errors reach the caller, which undoes the swap.
     */
    public static void updateMatchesChange(TMApplication app, long l_side, long l_ga_id, long l_new_te_id, long l_old_te_id) {
        app.getDataManager().updateDBCupMatchesByParam(new String[]{(l_side == 1) ? "07" : "08",
                AppMethods.LongToStr(l_ga_id), AppMethods.LongToStr(l_new_te_id), AppMethods.LongToStr(l_old_te_id)});
    }

    /**
     * Stores the parts of a result and moves the teams on as Cup2Game.setResult shows it: the
     * winner to the next match, the loser to its loser-bracket match and a semi-final loser to
     * the third-place match; an undecided result (-1 or a tie) takes them back.
     */
    public static SaveMatchRecord saveResultMatch(Context context, TMApplication app, long l_cm_id, int i_calc_a, int i_calc_b,
                                                  int i_a_a, int i_a_b, int i_b_a, int i_b_b, int i_c_a, int i_c_b,
                                                  int i_d_a, int i_d_b, int i_active_part) {
        DB_04cm_b_CupMatches cm = DB_getMatchById(app, l_cm_id);
        DB_04cm_b_CupMatches cm_next = null, cm_loser = null, cm_third = null;
        boolean b_last = false;
        SQLiteDatabase db = app.getDataManager().getDb();
        db.beginTransaction();
        try {
            cm.setCm_end_result_ht(i_a_a);
            cm.setCm_end_result_at(i_a_b);
            cm.setCm_end_result_b_ht(i_b_a);
            cm.setCm_end_result_b_at(i_b_b);
            cm.setCm_end_result_c_ht(i_c_a);
            cm.setCm_end_result_c_at(i_c_b);
            cm.setCm_end_result_d_ht(i_d_a);
            cm.setCm_end_result_d_at(i_d_b);
            cm.setCm_type(1);
            app.getDataManager().saveDBCupMatches(cm);

            boolean b_decided = i_calc_a != -1 && i_calc_b != -1 && i_calc_a != i_calc_b;
            long l_winner = -1, l_loser = -1;
            if (b_decided) {
                l_winner = (i_calc_a > i_calc_b) ? cm.getTe_id_ht() : cm.getTe_id_at();
                l_loser = (i_calc_a > i_calc_b) ? cm.getTe_id_at() : cm.getTe_id_ht();
            }
            if (cm.getCm_id_next() != -1) {
                DB_02ga_b_Games ga = DB_getGameById(app, cm.getGa_id());
                b_last = ga != null && ga.getGa_i_type() == 4;
                if (b_last) {
                    // first big final: the deciding match is played only if the away side wins
                    cm_next = DB_getMatchById(app, cm.getCm_id_next());
                    boolean b_again = b_decided && i_calc_a < i_calc_b;
                    cm_next.setTe_id_ht(b_again ? cm.getTe_id_ht() : -1);
                    cm_next.setTe_id_at(b_again ? cm.getTe_id_at() : -1);
                    setMatchMode(cm_next);
                    app.getDataManager().saveDBCupMatches(cm_next);
                } else {
                    setTeam(app, cm.getCm_id_next(), cm.getCm_next_place(), l_winner);
                }
            }
            if (cm.getCm_id_loser() != -1) {
                setTeam(app, cm.getCm_id_loser(), cm.getCm_loser_place(), l_loser);
            }
            cm_third = DB_getThridMatchByMatch(app, l_cm_id);
            if (cm_third != null) {
                long l_ht = cm.getTe_id_ht(), l_at = cm.getTe_id_at();
                boolean b_home = cm_third.getTe_id_ht() == l_ht || cm_third.getTe_id_ht() == l_at;
                boolean b_away = cm_third.getTe_id_at() == l_ht || cm_third.getTe_id_at() == l_at;
                if (!b_decided) {
                    if (b_home) cm_third.setTe_id_ht(-1);
                    if (b_away) cm_third.setTe_id_at(-1);
                } else if (b_home || (!b_away && cm_third.getTe_id_ht() == -1)) {
                    cm_third.setTe_id_ht(l_loser);
                } else if (b_away || cm_third.getTe_id_at() == -1) {
                    cm_third.setTe_id_at(l_loser);
                }
                setMatchMode(cm_third);
                app.getDataManager().saveDBCupMatches(cm_third);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
        if (cm != null) {
            cm_next = DB_getMatchById(app, cm.getCm_id_next());
            cm_loser = DB_getMatchById(app, cm.getCm_id_loser());
            cm_third = (cm_third == null) ? null : DB_getMatchById(app, cm_third.getId());
            cm = DB_getMatchById(app, l_cm_id);
        }
        return new SaveMatchRecord(cm, cm_next, cm_loser, null, cm_third,
                (cm == null) ? -1 : cm.getCm_next_place(), (cm == null) ? -1 : cm.getCm_loser_place(), b_last, i_active_part);
    }

    /**
     * "" when the result may be entered; otherwise the reason: a team is still missing, or a match
     * that this result feeds (next, loser bracket, third place) already has a result.
     */
    public static String DB_checkEditingMatch(Context context, TMApplication app, long l_cm_id, long l_next_id,
                                              long l_next_id_2, long l_third_id) {
        DB_04cm_b_CupMatches cm = DB_getMatchById(app, l_cm_id);
        if (cm == null) {
            return context.getString(R.string.d_error_01);
        }
        if (cm.getTe_id_ht() == -1 || cm.getTe_id_at() == -1) {
            return context.getString(R.string.d_warning_match_01);
        }
        long[] l_ids = {l_next_id, l_next_id_2, cm.getCm_id_loser(), l_third_id};
        int[] i_warnings = {R.string.d_warning_match_02, R.string.d_warning_match_02, R.string.d_warning_match_03, R.string.d_warning_match_11};
        for (int i = 0; i < l_ids.length; i++) {
            DB_04cm_b_CupMatches cm_after = (l_ids[i] > 0) ? DB_getMatchById(app, l_ids[i]) : null;
            if (cm_after != null && (cm_after.getCm_end_result_ht() != -1 || cm_after.getCm_end_result_at() != -1)) {
                return context.getString(i_warnings[i]);
            }
        }
        return "";
    }

    /**
     * The third-place match that the loser of a semi-final goes to, else null.
     */
    public static DB_04cm_b_CupMatches DB_getThridMatchByMatch(TMApplication app, long l_cm_id) {
        DB_04cm_b_CupMatches cm = DB_getMatchById(app, l_cm_id);
        if (cm == null || cm.getCm_special() != 0
                || cm.getCm_round() != getValueByParamService(app, "06", cm.getGa_id()) - 1) {
            return null;
        }
        return DB_getMatchThirdPlaceByGameId(app, cm.getGa_id());
    }

    /**
     * s_mode "01" copies season l_from into season l_to with home and away swapped, "02" as it is.
     */
    public static void DB_InsertNewSeasonToGame(TMApplication app, String s_mode, long l_ga_id, long l_from, long l_to) {
        app.getDataManager().insertDBCupMatchesByParam(new String[]{s_mode, AppMethods.LongToStr(l_ga_id),
                AppMethods.LongToStr(l_from), AppMethods.LongToStr(l_to)});
    }

    /**
     * Adds the next season to a league once its last season has started (or it has only one).
     */
    public static boolean DB_New_insertNewSeasonToGame(TMApplication app, long l_ga_id) {
        DB_02ga_b_Games ga = DB_getGameById(app, l_ga_id);
        if (ga == null || ga.getGa_i_mode() != 2) {
            return false;
        }
        long l_max = getValueByParamService(app, "05", l_ga_id);
        if (l_max < 1 || (l_max > 1 && getMatchSetCountInGameBySeason(app, l_ga_id, l_max) == 0)) {
            return false;
        }
        try {
            DB_InsertNewSeasonToGame(app, "01", l_ga_id, l_max, l_max + 1);
        } catch (Exception e) {
            return false;
        }
        return getValueByParamService(app, "05", l_ga_id) == l_max + 1;
    }

    /**
     * Fills the cup of a championship from its finished groups (see saveChampionship for the
     * slot codes): a group that is no longer finished takes its teams back, and with a full cup
     * the spare slots take the best other teams once every group is finished. Nothing changes
     * once the cup has a result.
     */
    public static void DB_autoInsertIntoCupGroup(Context context, TMApplication app, long l_ga_id) {
        DB_02ga_b_Games ga = DB_getGameById(app, l_ga_id);
        DB_02ga_b_Games ga_cup = (ga == null) ? null : getGameCupFromGroupGame(app, ga);
        if (ga_cup == null || getMatchCountInGameWithResult(app, ga_cup.getId()) > 0) {
            return;
        }
        String s_cup = AppMethods.LongToStr(ga_cup.getId());
        List<DB_02ga_b_Games> groups = app.getDataManager().getSelectedDBGames(new String[]{"24", AppMethods.LongToStr(l_ga_id), "1", "2"});
        List<DB_04cm_b_CupMatches> spares = getMatches(app, "49", ga_cup.getId(), 0);
        SQLiteDatabase db = app.getDataManager().getDb();
        db.beginTransaction();
        try {
            for (DB_02ga_b_Games group : groups) {
                app.getDataManager().updateDBCupMatchesByParam(new String[]{"10", s_cup, AppMethods.LongToStr(group.getId())});
                app.getDataManager().updateDBCupMatchesByParam(new String[]{"09", s_cup, AppMethods.LongToStr(group.getId())});
            }
            for (DB_04cm_b_CupMatches cm : spares) {
                setTeam(app, cm.getId(), 2, -1);
            }
            boolean b_all = true;
            List<MyObjectLeagueTable> others = new ArrayList<>();
            for (int g = 0; g < groups.size(); g++) {
                DB_02ga_b_Games group = groups.get(g);
                if (getMatchCountInGameWithoutResult(app, group.getId()) > 0
                        || getTeamsCountInGame(app, group.getId()) != group.getGa_i_no_teams()) {
                    b_all = false;
                    continue;
                }
                ArrayList<MyObjectLeagueTable> table = getListLeagueTable(app, group.getId());
                for (int p = 0; p < table.size(); p++) {
                    if (p >= ga.getGa_i_number_of_team_promotion()) {
                        others.add(table.get(p));
                        continue;
                    }
                    String s_te = AppMethods.LongToStr(table.get(p).getmolt_lt_l_team_id());
                    for (DB_04cm_b_CupMatches cm : getMatches(app, "48", ga_cup.getId(), 10 * (g + 1) + p + 1)) {
                        app.getDataManager().updateDBCupMatchesByParam(new String[]{"05", AppMethods.LongToStr(cm.getId()), s_te});
                    }
                    for (DB_04cm_b_CupMatches cm : getMatches(app, "49", ga_cup.getId(), 10 * (g + 1) + p + 1)) {
                        app.getDataManager().updateDBCupMatchesByParam(new String[]{"06", AppMethods.LongToStr(cm.getId()), s_te});
                    }
                }
            }
            if (b_all && ga.isGa_b_full_cup()) {
                // best place first, then points, goal difference and goals
                Collections.sort(others, new Comparator<MyObjectLeagueTable>() {
                    @Override
                    public int compare(MyObjectLeagueTable a, MyObjectLeagueTable b) {
                        if (a.getmolt_lt_i_pos() != b.getmolt_lt_i_pos()) return a.getmolt_lt_i_pos() - b.getmolt_lt_i_pos();
                        if (a.getmolt_lt_f_points() != b.getmolt_lt_f_points()) return Float.compare(b.getmolt_lt_f_points(), a.getmolt_lt_f_points());
                        int i_diff = (b.getmolt_lt_i_for() - b.getmolt_lt_i_againts()) - (a.getmolt_lt_i_for() - a.getmolt_lt_i_againts());
                        return (i_diff != 0) ? i_diff : b.getmolt_lt_i_for() - a.getmolt_lt_i_for();
                    }
                });
                for (int i = 0; i < spares.size() && i < others.size(); i++) {
                    setTeam(app, spares.get(i).getId(), 2, others.get(i).getmolt_lt_l_team_id());
                }
            }
            for (DB_04cm_b_CupMatches cm : getMatches(app, "37", ga_cup.getId())) {
                int i_mode = cm.getCm_mode();
                setMatchMode(cm);
                if (cm.getCm_mode() != i_mode) {
                    app.getDataManager().saveDBCupMatches(cm);
                }
            }
            if (getTeamsCountInGame(app, ga_cup.getId()) == ga_cup.getGa_i_no_teams()) {
                DB_updateByeMatches(app, ga_cup.getId());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the matches, the child games and the teams' configuration of a game, and with
     * b_with_game the game itself. Ids of 0 or below delete nothing.
     */
    public static boolean deleteGames(TMApplication app, long l_ga_id, boolean b_with_game) {
        if (l_ga_id <= 0) {
            return false;
        }
        String s_id = AppMethods.LongToStr(l_ga_id);
        SQLiteDatabase db = app.getDataManager().getDb();
        db.beginTransaction();
        try {
            // the game's own matches first: they point into the children's matches
            app.getDataManager().deleteDBCupMatchesByParam(new String[]{"02", s_id});
            app.getDataManager().deleteDBCupMatchesByParam(new String[]{"05", s_id});
            app.getDataManager().deleteDBGameConfigurationByParam(new String[]{"02", s_id});
            app.getDataManager().deleteDBGameByParam(new String[]{"03", s_id});
            if (b_with_game) {
                app.getDataManager().deleteDBGameByParam(new String[]{"01", s_id});
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }

    private static long copyGame(TMApplication app, DB_02ga_b_Games ga, String s_name, long l_parent_id, HashMap<Long, Long> ids) {
        long l_source = ga.getId();
        final long l_dt = AppMethodsDate.getTimeInMillis();
        ga.setId(0);
        ga.setGa_s_name(s_name);
        ga.setGa_l_id_parent(l_parent_id);
        ga.setGa_l_dti(l_dt);
        ga.setGa_l_dtm(l_dt);
        long l_new = app.getDataManager().saveDBGame(ga);
        app.getDataManager().insertDBCupMatchesByParam(new String[]{"03", AppMethods.LongToStr(l_new), AppMethods.LongToStr(l_source)});
        // the copies keep the order of their sources
        List<DB_04cm_b_CupMatches> sources = getMatches(app, "37", l_source), copies = getMatches(app, "37", l_new);
        for (int i = 0; i < sources.size(); i++) {
            ids.put(sources.get(i).getId(), copies.get(i).getId());
        }
        return l_new;
    }

    /**
     * Copies a game under a new name, with its child games, teams' configuration and matches
     * (teams kept, results cleared).
     */
    public static boolean DB_CopyToNewGame(Context context, TMApplication app, long l_ga_id) {
        DB_02ga_b_Games ga = DB_getGameById(app, l_ga_id);
        if (ga == null) {
            return false;
        }
        SQLiteDatabase db = app.getDataManager().getDb();
        db.beginTransaction();
        try {
            String s_name = context.getString(R.string.db_name_copy, ga.getGa_s_name());
            while (getCountGameDataByName(app, s_name) > 0) {
                s_name = context.getString(R.string.db_name_copy, s_name);
            }
            HashMap<Long, Long> ids = new HashMap<>();
            List<DB_02ga_b_Games> children = app.getDataManager().getSelectedDBGames(new String[]{"17", AppMethods.LongToStr(l_ga_id)});
            long l_new = copyGame(app, ga, s_name, -1, ids);
            for (int i = 0; i < children.size(); i++) {
                DB_02ga_b_Games child = children.get(i);
                copyGame(app, child, l_new + "_" + (i + 1) + AppConstants.TEST_GAME + child.getGa_s_name(), l_new, ids);
            }
            for (DB_06gc_b_GameConfiguration gc : app.getDataManager().getSelectedDBGameConfiguration(new String[]{"01", AppMethods.LongToStr(l_ga_id)})) {
                app.getDataManager().saveDBGameConfiguration(new DB_06gc_b_GameConfiguration(0, l_new, gc.getTe_l_id()));
            }
            final long l_dt = AppMethodsDate.getTimeInMillis();
            for (long l_copy : ids.values()) {
                DB_04cm_b_CupMatches cm = DB_getMatchById(app, l_copy);
                if (cm.getCm_id_next() != -1) cm.setCm_id_next(ids.get(cm.getCm_id_next()));
                if (cm.getCm_id_loser() != -1) cm.setCm_id_loser(ids.get(cm.getCm_id_loser()));
                cm.setCm_dti(l_dt);
                cm.setCm_dtm(l_dt);
                app.getDataManager().saveDBCupMatches(cm);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }

    // ===== end of section B =====

}
