package eu.valriza.entertainment.tournamentmanager;

import android.content.Context;

import eu.valriza.entertainment.tournamentmanager.db.DB_01di_b_Disciplines;
import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_03te_b_Teams;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;
import eu.valriza.entertainment.tournamentmanager.db.DB_06gc_b_GameConfiguration;
import eu.valriza.entertainment.tournamentmanager.db.DB_07fo_b_Folders;
import eu.valriza.entertainment.tournamentmanager.db.DB_08ft_b_FoldersTeams;

import java.util.ArrayList;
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

    // ===== end of section B =====

}
