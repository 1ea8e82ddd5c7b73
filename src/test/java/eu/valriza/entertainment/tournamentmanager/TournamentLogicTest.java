/*
 * Robolectric tests that build cups, double-KO cups, leagues and a group championship through
 * AppMethodsDB, add teams, enter results and check where teams move. game() saves each game and
 * then generates its matches, teams() saves teams, addTeam puts each into a free round-1 slot and
 * result() stores a score. round(), match() and countMatches() read rows back from the database,
 * so assertions see stored state, not objects the test holds. Each test keeps this order: matches
 * exist before teams are added, and teams before byes move or results are entered.
 */
package eu.valriza.entertainment.tournamentmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_03te_b_Teams;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;
import eu.valriza.entertainment.tournamentmanager.db.DB_06gc_b_GameConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TournamentLogicTest {

    private TMApplication app;
    /**
     * Numbers the team names; JUnit 4 makes a new instance per test method, so names restart at
     * Team 1 in each test.
     */
    private int teamCount;

    @Before
    public void setUp() {
        app = (TMApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Saves the game with both dates set to now, then generates its matches from the returned id;
     * addTeam treats mode 2 as a league.
     */
    private long game(String name, int mode, int type, int teams, int seasons, int groups, int promotion, boolean fullCup) {
        long dt = AppMethodsDate.getTimeInMillis();
        long id = app.getDataManager().saveDBGame(new DB_02ga_b_Games(0, 1, name, teams, true, dt, dt, mode, seasons, -1,
                -1L, type, "", groups, promotion, fullCup, 1));
        AppMethodsDB.DB_saveAllXXXMatches(app, app, id);
        return id;
    }

    private long[] teams(int n) {
        long[] ids = new long[n];
        for (int i = 0; i < n; i++) {
            ids[i] = app.getDataManager().saveDBTeam(new DB_03te_b_Teams(0, "Team " + (++teamCount), 0, true, false, ""));
        }
        return ids;
    }

    /** As the game's team list adds a team: the first free home slot of round 1, else away. */
    private void addTeam(long ga, long te) {
        // If the first lookup finds no match, home stays false and the slot found by the second
        // lookup is filled on the away side.
        DB_04cm_b_CupMatches cm = AppMethodsDB.getFirstMatchWithoutTeamInGame(app, ga, "12");
        boolean home = cm != null;
        if (!home) {
            cm = AppMethodsDB.getFirstMatchWithoutTeamInGame(app, ga, "13");
        }
        // A league team plays in several matches, so it is written through updateMatchesInLeague
        // with the slot's tmp value instead of into one row.
        if (AppMethodsDB.DB_getGameById(app, ga).getGa_i_mode() == 2) {
            assertTrue(AppMethodsDB.updateMatchesInLeague(app, 1, ga, te, home ? cm.getCm_tmp_h() : cm.getCm_tmp_a()));
            return;
        }
        if (home) cm.setTe_id_ht(te); else cm.setTe_id_at(te);
        // Mode 1 needs both ids above 0: after the first team only the home id is set and the away
        // id is -1, so the row gets 2.
        cm.setCm_mode((cm.getTe_id_ht() > 0 && cm.getTe_id_at() > 0) ? 1 : 2);
        assertTrue(AppMethodsDB.saveMatch(app, cm));
    }

    private SaveMatchRecord result(long cm, int home, int away) {
        // Sends each score twice and -1 for the six further values; playGroup passes -1 as both
        // scores to clear a result.
        return AppMethodsDB.saveResultMatch(app, app, cm, home, away, home, away, -1, -1, -1, -1, -1, -1, 1);
    }

    private List<DB_04cm_b_CupMatches> round(long ga, int round) {
        return AppMethodsDB.DB_getMatchesByGameIdAndByRound(app, ga, round);
    }

    private DB_04cm_b_CupMatches match(long id) {
        return AppMethodsDB.DB_getMatchById(app, id);
    }

    private void assertTeams(DB_04cm_b_CupMatches cm, long home, long away) {
        assertEquals(home, cm.getTe_id_ht());
        assertEquals(away, cm.getTe_id_at());
    }

    @Test
    public void cupOfFiveTeamsMovesByesWinnersAndThirdPlace() {
        long ga = game("Cup", 1, 1, 5, 1, 0, 0, false);
        // Generating again, and for id 0, must keep 8 rows: four in round 1, two in round 2, the
        // final and the third-place match.
        AppMethodsDB.DB_saveAllXXXMatches(app, app, ga);
        AppMethodsDB.DB_saveAllXXXMatches(app, app, 0);
        assertEquals(8, AppMethodsDB.getListMatchesGameWithAll(app, ga).size());
        assertEquals(3, AppMethodsDB.getValueByParamService(app, "06", ga));
        long[] t = teams(5);
        for (long te : t) addTeam(ga, te);
        assertEquals(5, AppMethodsDB.getTeamsCountInGame(app, ga));

        // addTeam fills every home slot first, so round 1 reads t0 v t4, then t1, t2 and t3 alone;
        // moving byes puts t1 in round 2's first away slot and t2 against t3.
        AppMethodsDB.DB_updateByeMatches(app, ga);
        List<DB_04cm_b_CupMatches> r1 = round(ga, 1), r2 = round(ga, 2);
        assertTeams(r2.get(0), -1, t[1]);
        assertTeams(r2.get(1), t[2], t[3]);
        assertEquals(1, r2.get(1).getCm_mode());

        SaveMatchRecord smr = result(r1.get(0).getId(), 2, 1);
        assertEquals(r2.get(0).getId(), smr.smr_match_next.getId());
        assertTeams(smr.smr_match_next, t[0], t[1]);
        assertEquals(2, smr.smr_match_main.getCm_end_result_ht());

        // t1 and t2 win their semi-finals, so the final is t1 v t2 and the losers t0 and t3 meet
        // for third place.
        result(r2.get(0).getId(), 0, 1);
        smr = result(r2.get(1).getId(), 3, 0);
        DB_04cm_b_CupMatches fin = round(ga, 3).get(0), third = smr.smr_match_third;
        assertTeams(fin, t[1], t[2]);
        assertTeams(third, t[0], t[3]);

        // Re-entering that semi-final as a draw leaves no winner or loser, so t2 and t3 are taken
        // back out and their slots return to -1.
        smr = result(r2.get(1).getId(), 1, 1);
        assertTeams(smr.smr_match_next, t[1], -1);
        assertTeams(smr.smr_match_third, t[0], -1);

        result(r2.get(1).getId(), 3, 0);
        result(fin.getId(), 1, 0);
        // With the final decided, editing a semi-final gives the second warning and editing round
        // 1's bye match the first; the third-place match gives an empty string.
        assertEquals(app.getString(R.string.d_warning_match_02),
                AppMethodsDB.DB_checkEditingMatch(app, app, r2.get(0).getId(), fin.getId(), fin.getId(), third.getId()));
        assertEquals(app.getString(R.string.d_warning_match_01),
                AppMethodsDB.DB_checkEditingMatch(app, app, r1.get(1).getId(), r2.get(0).getId(), r2.get(0).getId(), 0));
        assertEquals("", AppMethodsDB.DB_checkEditingMatch(app, app, third.getId(), -1, -1, 0));
    }

    @Test
    public void doubleKoCupLinksLoserBracketAndBigFinal() {
        long ga = game("Double", 1, 2, 3, 1, 0, 0, false);
        long gaLoser = AppMethodsDB.DB_getGameByIdAndType(app, ga, 3).getId();
        long gaFinal = AppMethodsDB.DB_getGameByIdAndType(app, ga, 4).getId();
        List<DB_04cm_b_CupMatches> r1 = round(ga, 1), lb = AppMethodsDB.getListMatchesGameWithAll(app, gaLoser),
                f = AppMethodsDB.getListMatchesGameWithAll(app, gaFinal);
        DB_04cm_b_CupMatches mainFinal = round(ga, 2).get(0);
        assertEquals(2, lb.size());
        assertEquals(2, f.size());
        // Links checked: round-1 losers drop into the loser bracket (the second match's loser at
        // place 2), the main final's loser into the bracket's second match, which the first also
        // feeds at place 2, and the final game's first match leads to its second.
        assertEquals(lb.get(0).getId(), r1.get(0).getCm_id_loser());
        assertEquals(2, r1.get(1).getCm_loser_place());
        assertEquals(lb.get(1).getId(), mainFinal.getCm_id_loser());
        assertEquals(f.get(0).getId(), mainFinal.getCm_id_next());
        assertEquals(lb.get(1).getId(), lb.get(0).getCm_id_next());
        assertEquals(2, lb.get(1).getCm_next_place());
        assertEquals(f.get(1).getId(), f.get(0).getCm_id_next());

        long[] t = teams(3);
        for (long te : t) addTeam(ga, te);
        AppMethodsDB.DB_updateByeMatches(app, ga);
        // the loser of the one real first-round match has no opponent in the loser bracket
        SaveMatchRecord smr = result(r1.get(0).getId(), 1, 0);
        assertTeams(smr.smr_match_loser, t[2], -1);
        assertTeams(match(lb.get(1).getId()), t[2], -1);
        // t1, who had the bye, beats t0: t1 waits in the final game and t0 drops to face t2 in the
        // loser bracket.
        smr = result(mainFinal.getId(), 0, 1);
        assertTeams(smr.smr_match_next, t[1], -1);
        assertTeams(smr.smr_match_loser, t[2], t[0]);
        result(lb.get(1).getId(), 0, 2);

        // t0 wins the loser bracket 2-0 and the first final as away side, which fills the second
        // final with t1 v t0; turning it into a home win empties that match again.
        smr = result(f.get(0).getId(), 1, 2);
        assertTrue(smr.smr_is_last_match);
        assertTeams(smr.smr_match_next, t[1], t[0]);
        smr = result(f.get(0).getId(), 2, 1);
        assertTeams(smr.smr_match_next, -1, -1);
    }

    @Test
    public void leagueSlotsSeasonsAndRests() {
        long ga = game("League", 2, 1, 4, 2, 0, 0, false);
        // Four teams over two seasons give 12 rows, six pairings per season.
        assertEquals(12, AppMethodsDB.getListMatchesGameWithAll(app, ga).size());
        assertEquals(2, AppMethodsDB.getValueByParamService(app, "05", ga));
        long[] t = teams(4);
        for (long te : t) addTeam(ga, te);
        assertEquals(4, AppMethodsDB.getTeamsCountInGame(app, ga));
        for (long te : t) {
            assertEquals(3, countMatches(ga, te, 1));
        }
        List<DB_04cm_b_CupMatches> r1 = round(ga, 1);
        assertTeams(r1.get(2), r1.get(0).getTe_id_at(), r1.get(0).getTe_id_ht());
        long home0 = r1.get(0).getTe_id_ht(), home1 = r1.get(1).getTe_id_ht();
        assertThrows(Exception.class, () -> AppMethodsDB.updateMatchesChange(app, 1L, ga, home1, home0));
        assertTrue(AppMethodsDB.updateMatchesInLeague(app, 2, ga, home0, r1.get(0).getCm_tmp_h()));
        assertEquals(0, countMatches(ga, home0, 2));

        long odd = game("Odd league", 2, 1, 5, 9, 0, 0, false);
        // Five teams give 15 rows, three in each of five rounds as round 5 shows, though nine
        // seasons were requested.
        assertEquals(15, AppMethodsDB.getListMatchesGameWithAll(app, odd).size());
        for (long te : teams(5)) addTeam(odd, te);
        assertEquals(5, AppMethodsDB.getTeamsCountInGame(app, odd));
        assertEquals(3, round(odd, 5).size());
        assertTrue(AppMethodsDB.DB_New_insertNewSeasonToGame(app, odd));
        assertEquals(2, AppMethodsDB.getValueByParamService(app, "05", odd));
        assertFalse(AppMethodsDB.DB_New_insertNewSeasonToGame(app, odd));

        long edited = game("Edited league", 2, 1, 4, 1, 0, 0, false);
        DB_02ga_b_Games g = AppMethodsDB.DB_getGameById(app, edited);
        g.setGa_i_seasons(2);
        app.getDataManager().saveDBGame(g);
        // Raising seasons to 2 after the first generation and generating again must give the 12
        // rows of a two-season league.
        AppMethodsDB.DB_saveAllXXXMatches(app, app, edited);
        assertEquals(12, AppMethodsDB.getListMatchesGameWithAll(app, edited).size());
    }

    /** Plays every match of a group: the team added first wins; group C's runner-up by 6. */
    private void playGroup(long group, long[] t, int from, int i, boolean played) {
        for (DB_04cm_b_CupMatches cm : AppMethodsDB.getListMatchesGameWithAll(app, group)) {
            // Rows whose away side is -1 have no opponent and get no result.
            if (cm.getTe_id_at() == -1) continue;
            boolean homeWins = cm.getTe_id_ht() < cm.getTe_id_at();
            // Only in the third group (i 2) does the second team win by 6 instead of 1, e.g. t7
            // over t8, which puts it above the other runners-up.
            int margin = (i == 2 && (homeWins ? cm.getTe_id_ht() : cm.getTe_id_at()) == t[from + 1]) ? 6 : 1;
            // With played false both scores are -1, which removes the group's results.
            result(cm.getId(), played ? (homeWins ? margin : 0) : -1, played ? (homeWins ? 0 : margin) : -1);
        }
    }

    @Test
    public void championshipGroupsFillTheCup() {
        long ga = game("Championship", 3, 1, 9, 1, 3, 1, true);
        AppMethodsDB.DB_saveAllXXXMatches(app, app, ga);
        List<DB_02ga_b_Games> groups = app.getDataManager().getSelectedDBGames(new String[]{"24", AppMethods.LongToStr(ga), "1", "2"});
        DB_02ga_b_Games cup = AppMethodsDB.getGameCupFromGroupGame(app, AppMethodsDB.DB_getGameById(app, ga));
        assertEquals(3, groups.size());
        assertEquals(4, cup.getGa_i_no_teams());
        long[] t = teams(9);
        for (int i = 0; i < 9; i++) {
            // Each team is registered with the championship, then added to group i / 3: t0 to t2
            // go to the first group, t3 to t5 the second, t6 to t8 the third.
            assertTrue(AppMethodsDB.saveGameConfiguration(app, new DB_06gc_b_GameConfiguration(0, ga, t[i])));
            addTeam(groups.get(i / 3).getId(), t[i]);
        }
        assertEquals(9, AppMethodsDB.getTeamsCountInGame(app, ga));
        assertEquals(3, AppMethodsDB.getTeamsCountInGame(app, groups.get(2).getId()));

        playGroup(groups.get(0).getId(), t, 0, 0, true);
        playGroup(groups.get(1).getId(), t, 3, 1, true);
        // With two groups played, winners t0 and t3 take the home slots of round 1 and the away
        // slots stay -1.
        AppMethodsDB.DB_autoInsertIntoCupGroup(app, app, ga);
        List<DB_04cm_b_CupMatches> r1 = round(cup.getId(), 1);
        assertTeams(match(r1.get(0).getId()), t[0], -1);
        assertTeams(match(r1.get(1).getId()), t[3], -1);

        playGroup(groups.get(2).getId(), t, 6, 2, true);
        // After the third group its winner t6 meets t3, and t7, whose wins were by 6, fills the
        // slot against t0.
        AppMethodsDB.DB_autoInsertIntoCupGroup(app, app, ga);
        assertTeams(match(r1.get(0).getId()), t[0], t[7]);
        assertTeams(match(r1.get(1).getId()), t[3], t[6]);
        assertEquals(1, match(r1.get(1).getId()).getCm_mode());

        // Clearing the second group removes t3 from round 1 and also t7 from the first match.
        playGroup(groups.get(1).getId(), t, 3, 1, false);
        AppMethodsDB.DB_autoInsertIntoCupGroup(app, app, ga);
        assertTeams(match(r1.get(0).getId()), t[0], -1);
        assertTeams(match(r1.get(1).getId()), -1, t[6]);

        playGroup(groups.get(1).getId(), t, 3, 1, true);
        AppMethodsDB.DB_autoInsertIntoCupGroup(app, app, ga);
        // Once a cup result is entered, clearing the first group and refilling leaves the first
        // cup match at t0 v t7.
        result(r1.get(1).getId(), 1, 0);
        playGroup(groups.get(0).getId(), t, 0, 0, false);
        AppMethodsDB.DB_autoInsertIntoCupGroup(app, app, ga);
        assertTeams(match(r1.get(0).getId()), t[0], t[7]);

        assertTrue(AppMethodsDB.deleteGames(app, ga, true));
        assertNull(AppMethodsDB.DB_getGameById(app, ga));
        assertNull(AppMethodsDB.DB_getGameById(app, cup.getId()));
        assertEquals(0, app.getDataManager().getSelectedDBGameConfiguration(new String[]{"01", AppMethods.LongToStr(ga)}).size());
    }

    @Test
    public void copyAndDeleteADoubleKoCupWithMatches() {
        long ga = game("Copied", 1, 2, 4, 1, 0, 0, false);
        for (long te : teams(4)) addTeam(ga, te);
        // The round-1 result lets the copy show that results come over as -1 while teams are
        // copied.
        result(round(ga, 1).get(0).getId(), 3, 1);
        assertFalse(AppMethodsDB.deleteGames(app, 0, true));

        assertTrue(AppMethodsDB.DB_CopyToNewGame(app, app, ga));
        long copy = app.getDataManager().getSelectedDBGames(new String[]{"11", "Copied (copy)"}).get(0).getId();
        long copyLoser = AppMethodsDB.DB_getGameByIdAndType(app, copy, 3).getId();
        DB_04cm_b_CupMatches first = round(copy, 1).get(0);
        assertEquals(-1, first.getCm_end_result_ht());
        assertTrue(first.getTe_id_ht() > 0);
        // The copied loser link points into the copy's own loser-bracket game.
        assertEquals(copyLoser, match(first.getCm_id_loser()).getGa_id());

        assertTrue(AppMethodsDB.deleteGames(app, ga, true));
        assertNull(AppMethodsDB.DB_getGameById(app, ga));
        assertEquals(0, AppMethodsDB.getListMatchesGameWithAll(app, ga).size());
        assertEquals(3, AppMethodsDB.getListMatchesGameWithAll(app, copy).size());
        assertEquals(2, AppMethodsDB.getListMatchesGameWithAll(app, copyLoser).size());
    }

    /**
     * Counts one season's rows where the team plays on either side; a row with away -1 still
     * counts for its home team.
     */
    private int countMatches(long ga, long te, int season) {
        int n = 0;
        for (DB_04cm_b_CupMatches cm : AppMethodsDB.getListMatchesGameWithAll(app, ga)) {
            if (cm.getCm_season() == season && (cm.getTe_id_ht() == te || cm.getTe_id_at() == te)) n++;
        }
        return n;
    }
}
