/*
 * Drives the main screen through MainScreen and the GamesJobsTest helpers to check match work end
 * to end. It covers entering results, random results, the league table, swapping pairings and
 * adding a season. Each test starts a fresh activity and creates its own game and teams. It taps
 * navigator buttons through go, which first asserts that the button is visible. It then checks
 * both the matches stored through AppMethodsDB and what the first fragment's list shows.
 */
package eu.valriza.entertainment.tournamentmanager;

import static eu.valriza.entertainment.tournamentmanager.GamesJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import eu.valriza.entertainment.tournamentmanager.db.DB_01di_b_Disciplines;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Results, random results, league table, change pairings, new season. */
@RunWith(RobolectricTestRunner.class)
public class MatchesJobsTest {

    /** Taps a navigator button that the screen shows. */
    static void go(MainScreen m, int id) {
        // The resource entry name is the failure message, so a hidden button is reported by name
        // before the click is tried.
        assertEquals(m.activity.getResources().getResourceEntryName(id), View.VISIBLE, m.activity.findViewById(id).getVisibility());
        m.nav(id);
    }

    static DB_04cm_b_CupMatches match(MainScreen m, long cm) {
        return AppMethodsDB.DB_getMatchById(m.app(), cm);
    }

    static String table(MainScreen m) {
        StringBuilder sb = new StringBuilder();
        // Position 0 is the header and the last position is one more row outside the table. With
        // three teams the count is 5, so p runs from 1 to 3.
        for (int p = 1; p < m.list().getCount() - 1; p++) {
            MyObjectLeagueTable r = ((ActivityMainFragmentLeague) m.first()).getMyObjectXFromListByPosition(p);
            // Each row becomes the team name followed by its points as a float, for example A2.0.
            sb.append(r.getmolt_lt_s_te_name()).append(r.getmolt_lt_f_points()).append(' ');
        }
        return sb.toString().trim();
    }

    /** A full game shown from the games list: the cup bracket or the league table. */
    static void show(MainScreen m, long ga) {
        // Opening the games list first makes the tap land on that list's row for the game.
        m.nav(R.id.nam_fl_games);
        tap(m, ga);
    }

    // ---- matches and results ----

    @Test
    public void resultsMoveCupTeamsOnChangeTheTableAndAddASeason() {
        MainScreen m = new MainScreen();
        long cup = newGame(m, "Cup", 1, 4, 1, 1, null);
        long[] t = teams(m, "A", "B", "C", "D");
        addTeams(m, cup, t);
        go(m, R.id.nam_fl_matches_list);
        assertEquals(30, m.activity.i_fragment_actual_service);
        List<DB_04cm_b_CupMatches> semis = AppMethodsDB.DB_getMatchesByGameIdAndByRound(m.app(), cup, 1);
        long fin = semis.get(0).getCm_id_next();
        long third = AppMethodsDB.DB_getMatchThirdPlaceByGameId(m.app(), cup).getId();
        // The second team, C, wins the first semi-final 1:2, so C becomes home team of the final
        // and the loser A becomes home team of the third-place match.
        result(m, semis.get(0).getId(), 1, 2);
        assertEquals(t[2], match(m, fin).getTe_id_ht());
        assertEquals(t[0], match(m, third).getTe_id_ht());
        // The on-screen row of the final shows the new home team too, so the list was refreshed
        // after the result.
        MyObjectMatch row = ((ActivityMainFragmentMatchesList) m.first()).getMyObjectXFromListByPosition(position(m, fin));
        assertEquals(t[2], row.getMom_cm_l_id_ht());
        // a semi-final whose final has a result is no longer open
        result(m, semis.get(1).getId(), 3, 0);
        result(m, fin, 0, 1);
        tap(m, semis.get(0).getId());
        // Once the other semi-final and the final have results, tapping the first semi-final
        // brings this warning.
        assertEquals(app(m, R.string.d_warning_match_02), message());

        long league = newGame(m, "League", 2, 3, 2, 9, null);
        addTeams(m, league, t[0], t[1], t[2]);
        show(m, league);
        assertEquals(3, m.activity.i_fragment_actual_service);
        assertEquals("A0.0 B0.0 C0.0", table(m));
        go(m, R.id.nam_fl_matches_list);
        DB_04cm_b_CupMatches first = AppMethodsDB.DB_getMatchesByGameIdAndByRound(m.app(), league, 1).get(0);
        result(m, first.getId(), 2, 0);
        assertEquals(2, AppMethodsDB.getValueByParamService(m.app(), "05", league));
        // three matches and three rests in each season, both shown
        assertEquals(12, m.list().getCount() - 2);
        go(m, R.id.nam_fl_game_graph);
        // In this discipline a win is worth 2, so the home winner of the 2:0 leads the table with
        // 2.0.
        assertTrue(table(m).startsWith(match(m, first.getId()).getTe_name_ht() + "2.0 "));
    }

    // ---- random results ----

    /** Random results (nav 21, item 0) in a new league of six teams of a discipline of max points 1. */
    private static long randomLeague(MainScreen m, int ident, int resultMode) {
        // The same ident is used for the new discipline, the game and the team names, so two calls
        // in one test don't clash.
        String name = "Duel " + resultMode;
        m.app().getDataManager().saveDBDiscipline(new DB_01di_b_Disciplines(0, ident, name, true, 1L, 1, 0, 0, resultMode, false, 1, "", false));
        long league = newGame(m, name, ident, 6, 2, 1, null);
        addTeams(m, league, teams(m, "A" + ident, "B" + ident, "C" + ident, "D" + ident, "E" + ident, "F" + ident));
        show(m, league);
        go(m, R.id.nam_fl_random_results);
        // Item 0 of the random-results dialog fills in results; item 1, used further down, clears
        // them.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        MainScreen.idle();
        return league;
    }

    @Test
    public void randomResultsReachTheMaximumAndAreDeleted() {
        MainScreen m = new MainScreen();
        long draws = randomLeague(m, 1000, 1);
        int goals = 0;
        for (DB_04cm_b_CupMatches cm : matches(m, draws)) {
            // After random results every match carries type 2 and no score above the maximum of 1;
            // the goal sum guards against every match ending 0:0.
            assertEquals(2, cm.getCm_type());
            assertTrue(cm.getCm_end_result_ht() <= 1 && cm.getCm_end_result_at() <= 1);
            goals += cm.getCm_end_result_ht() + cm.getCm_end_result_at();
        }
        assertTrue(goals > 0);
        // a win-only discipline: every match 1:0 or 0:1
        long wins = randomLeague(m, 1001, 2);
        for (DB_04cm_b_CupMatches cm : matches(m, wins)) {
            assertEquals(1, cm.getCm_end_result_ht() + cm.getCm_end_result_at());
        }
        // Six teams in one round robin give each team five matches, and the first table row counts
        // all five.
        assertEquals(5, ((ActivityMainFragmentLeague) m.first()).getMyObjectXFromListByPosition(1).getmolt_lt_i_count_match());

        go(m, R.id.nam_fl_random_results);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        MainScreen.idle();
        // Clearing puts every match back to -1 and type 1, and the table counts zero matches
        // again.
        for (DB_04cm_b_CupMatches cm : matches(m, wins)) {
            assertEquals(-1, cm.getCm_end_result_ht());
            assertEquals(1, cm.getCm_type());
        }
        assertEquals(0, ((ActivityMainFragmentLeague) m.first()).getMyObjectXFromListByPosition(1).getmolt_lt_i_count_match());
    }

    // ---- league table ----

    @Test
    public void leagueTableFollowsTheResultsAndTheDisciplinePoints() {
        MainScreen m = new MainScreen();
        long league = newGame(m, "Handball", 2, 3, 2, 1, null);
        long[] t = teams(m, "A", "B", "C");
        addTeams(m, league, t);
        m.nav(R.id.nam_fl_games);
        context(m, league, 2);
        for (DB_04cm_b_CupMatches cm : matches(m, league)) {
            // A match with no away team is a rest and gets no result.
            if (cm.getTe_id_at() < 0) continue;
            boolean withA = cm.getTe_id_ht() == t[0] || cm.getTe_id_at() == t[0];
            // A draws 1:1 in both of its matches, and the B–C match ends 3:0 for whichever team is
            // at home.
            result(m, cm.getId(), withA ? 1 : 3, withA ? 1 : 0);
        }
        m.nav(R.id.nam_fl_games);
        context(m, league, 3);
        assertEquals(3, m.activity.i_fragment_actual_service);
        // handball: a win is worth 2, a draw 1
        assertTrue(table(m), table(m).matches("[BC]3.0 A2.0 [BC]1.0"));
    }

    // ---- change pairings ----

    @Test
    public void changePairingsSwapsTwoTeamsAndBackReturnsToTheCup() {
        MainScreen m = new MainScreen();
        long cup = newGame(m, "Cup", 1, 4, 1, 1, null);
        long[] t = teams(m, "A", "B", "C", "D");
        addTeams(m, cup, t);
        show(m, cup);
        assertEquals(4, m.activity.i_fragment_actual_service);
        go(m, R.id.nam_fl_matches_change);
        assertEquals(31, m.activity.i_fragment_actual_service);
        ListView lv = m.list();
        // Four teams make two first-round matches, one row each.
        assertEquals(2, lv.getCount());
        // Tapping the first row's home team and then the second row's away team swaps those two
        // teams, so the pairs A–C and B–D become D–C and B–A.
        lv.getChildAt(0).findViewById(R.id.ididc_tv_match_Home).performClick();
        MainScreen.idle();
        m.list().getChildAt(1).findViewById(R.id.ididc_tv_match_Away).performClick();
        MainScreen.idle();
        List<DB_04cm_b_CupMatches> r1 = AppMethodsDB.DB_getMatchesByGameIdAndByRound(m.app(), cup, 1);
        assertEquals(t[3], r1.get(0).getTe_id_ht());
        assertEquals(t[0], r1.get(1).getTe_id_at());
        // The row's text shows D too, so the list was rebuilt from the stored matches.
        assertEquals("D", ((android.widget.TextView) m.list().getChildAt(0).findViewById(R.id.ididc_tv_match_Home)).getText());

        go(m, R.id.nam_fl_back);
        assertEquals(4, m.activity.i_fragment_actual_service);

        // a team with a result keeps its place
        go(m, R.id.nam_fl_matches_list);
        // A 1:0 result in D–C fixes both of its teams in place.
        result(m, r1.get(0).getId(), 1, 0);
        go(m, R.id.nam_fl_matches_change);
        m.list().getChildAt(0).findViewById(R.id.ididc_tv_match_Away).performClick();
        MainScreen.idle();
        m.list().getChildAt(1).findViewById(R.id.ididc_tv_match_Home).performClick();
        MainScreen.idle();
        // Trying to swap C out of the played match with B is refused with this message, and B
        // stays at home in the other match.
        assertEquals(app(m, R.string.d_you_can_not_edit), message());
        assertEquals(t[1], match(m, r1.get(1).getId()).getTe_id_ht());
    }

    @Test
    public void matchDialogRefusesDrawsAndScoresAboveTheDisciplineMaximum() {
        MainScreen m = new MainScreen();
        long cup = newGame(m, "Volley", 4, 2, 1, 1, null);
        long[] t = teams(m, "A", "B");
        addTeams(m, cup, t);
        go(m, R.id.nam_fl_matches_list);
        long fin = matches(m, cup).get(0).getId();
        // enter leaves the dialog open when a score is refused; a 2:2 draw is refused with a
        // warning toast.
        assertTrue(enter(m, fin, 2, 2).isShowing());
        assertEquals(app(m, R.string.d_warning_match_04), ShadowToast.getTextOfLatestToast());
        assertTrue(enter(m, fin, 4, 0).isShowing());
        // 4:0 goes past the discipline's maximum, and the toast ends with that maximum, 3.
        assertEquals(app(m, R.string.d_warning_match_06) + " 3", ShadowToast.getTextOfLatestToast());
        // Neither refused score reached the database.
        assertEquals(-1, match(m, fin).getCm_end_result_ht());
        result(m, fin, 3, 1);
        assertEquals(3, match(m, fin).getCm_end_result_ht());
    }

    // ---- new season ----

    @Test
    public void newSeasonInsertsTheReturnMatches() {
        MainScreen m = new MainScreen();
        long league = newGame(m, "League", 1, 3, 2, 1, null);
        addTeams(m, league, teams(m, "A", "B", "C"));
        show(m, league);
        // set results of the first season stay in it; the return matches start unplayed
        m.app().getDataManager().getDb().execSQL("update cm set cm_end_result_b_ht = 6, cm_end_result_b_at = 4 where ga_id = ?", new Object[] { league });
        go(m, R.id.nam_fl_games_add_new_season);
        ok(ShadowDialog.getLatestDialog());
        assertEquals(30, m.activity.i_fragment_actual_service);
        assertEquals(2, AppMethodsDB.getValueByParamService(m.app(), "05", league));
        List<DB_04cm_b_CupMatches> all = matches(m, league);
        assertEquals(12, all.size());
        // The first match's home team is the away team of match 6, the first of the return
        // matches.
        assertEquals(all.get(0).getTe_id_ht(), all.get(6).getTe_id_at());
        assertEquals(6, all.get(0).getCm_end_result_b_ht());
        assertEquals(-1, all.get(6).getCm_end_result_b_ht());
        // The list shows the twelve matches plus its two extra rows.
        assertEquals(12 + 2, m.list().getCount());

        go(m, R.id.nam_fl_games_add_new_season);
        // A second new season is refused with this warning.
        assertEquals(app(m, R.string.d_warning_match_12), message());
    }
}
