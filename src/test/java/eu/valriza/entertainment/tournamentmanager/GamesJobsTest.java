/*
 * Drives game handling end to end through ActivityMain's fragments with the MainScreen helper. It
 * covers creating games of the three modes from the details form, adding and removing a game's
 * teams, playing championship groups into their cup, and reading the game summary and global
 * ranking. The static helpers at the top, shared with MatchesJobsTest, turn form filling, list
 * taps, context-menu items and score entry into single calls. Most of them find a row by its
 * database id and turn it into a list position, so tests don't depend on list order. The database
 * is read through AppMethodsDB and the data manager, and the current screen through
 * i_fragment_actual_service.
 */
package eu.valriza.entertainment.tournamentmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Games, the teams of a game, groups, summary and ranking, driven through ActivityMain. */
@RunWith(RobolectricTestRunner.class)
public class GamesJobsTest {

    // ---- helpers shared with MatchesJobsTest ----

    static void pick(MainScreen m, int id, Object value) {
        // Selects the spinner entry whose value string equals String.valueOf(value), so ids and
        // small numbers both work; a value with no entry fails the test instead of leaving the old
        // selection.
        Spinner sp = (Spinner) m.first().getView().findViewById(id);
        SpinnerAdapter a = sp.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (((SpinnerService.EntryValue) a.getItem(i)).getValue().equals(String.valueOf(value))) {
                sp.setSelection(i);
                // Idling after setSelection lets the selection listener update dependent fields
                // before the next pick.
                MainScreen.idle();
                return;
            }
        }
        throw new AssertionError("no entry " + value);
    }

    static void type(MainScreen m, int id, String text) {
        ((EditText) m.first().getView().findViewById(id)).setText(text);
    }

    /**
     * Fills the game details form from the games list's "add" and saves it; modes 1 and 3 take
     * the rivalry, mode 2 the seasons; mode 1 the type, mode 3 groups and promotion as "g/p".
     */
    static long newGame(MainScreen m, String name, int ident, int teams, int mode, int typeOrSeasons, String groups, int... points) {
        fillGame(m, name, ident, teams, mode, typeOrSeasons, groups, points);
        m.nav(R.id.nam_fl_save);
        // A saved game returns to service 1; only then is the new game looked up by name with
        // query 11.
        assertEquals("saved and back on the list", 1, m.activity.i_fragment_actual_service);
        // The lookup takes the first game with this name, so names must be unique within a test.
        return m.app().getDataManager().getSelectedDBGames(new String[]{"11", name}).get(0).getId();
    }

    static void fillGame(MainScreen m, String name, int ident, int teams, int mode, int typeOrSeasons, String groups, int... points) {
        // Each fill starts from the games list and its add button, whatever screen was showing
        // before.
        m.nav(R.id.nam_fl_games);
        m.nav(R.id.nam_fl_add);
        type(m, R.id.amfgd_et_name, name);
        type(m, R.id.amfgd_et_no_team, String.valueOf(teams));
        // The discipline spinner holds row ids, which TestData resolves from the ident.
        pick(m, R.id.amfgd_sp_disciplines, TestData.disciplineId(m.app(), ident));
        pick(m, R.id.amfgd_sp_game_mode, mode);
        // Only the fields of the chosen mode are set: the type for mode 1, the seasons for mode 2,
        // and the rivalry for every mode except 2.
        if (mode == 1) pick(m, R.id.amfgd_sp_game_type, typeOrSeasons);
        if (mode == 2) pick(m, R.id.amfgd_sp_number_of_seasons, typeOrSeasons);
        if (mode != 2) pick(m, R.id.amfgd_sp_rivalry, 1);
        if (mode == 3) {
            // groups is split on '/', so "3/1" gives 3 groups and 1 promoted; it is read only for
            // mode 3, so other modes may pass null.
            type(m, R.id.amfgd_et_number_of_groups, groups.split("/")[0]);
            type(m, R.id.amfgd_et_number_of_team_promotion, groups.split("/")[1]);
        }
        // Given place points replace the form's list: it is cleared once, then each value is added
        // through its own dialog in the given order.
        if (points.length > 0) m.first().getView().findViewById(R.id.amfgd_btn_clear).performClick();
        for (int p : points) {
            m.first().getView().findViewById(R.id.amfgd_btn_add).performClick();
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) shadowOf(d).getView()).setText(String.valueOf(p));
            ok(d);
        }
    }

    static long[] teams(MainScreen m, String... names) {
        long[] ids = new long[names.length];
        // Teams are created directly in the database, not through the screens.
        for (int i = 0; i < names.length; i++) ids[i] = TestData.team(m.app(), names[i]);
        return ids;
    }

    /** The list position (header = 0) of a row of the first list, found by the row's id. */
    static int position(MainScreen m, long id) {
        // Scans from 1 to count−2, skipping the header at 0 and the last entry, so a list with n
        // data rows has n+2 entries.
        for (int p = 1; p < m.list().getCount() - 1; p++) {
            Object o = ((ActivityMainFragmentListInherited) m.first()).getMyObjectXFromListByPosition(p);
            // The id is read according to the row object's type; any other object is taken as a
            // group.
            long rowId = (o instanceof MyObjectGame) ? ((MyObjectGame) o).getMog_ga_l_id()
                    : (o instanceof MyObjectTeam) ? ((MyObjectTeam) o).getMot_te_l_id()
                    : (o instanceof MyObjectMatch) ? ((MyObjectMatch) o).getMom_cm_l_id()
                    : ((MyObjectGroup) o).getMog_ga_l_id();
            if (rowId == id) return p;
        }
        throw new AssertionError("no row " + id);
    }

    static void tap(MainScreen m, long id) {
        // tapRow counts rows without the header, hence the minus one.
        m.tapRow(position(m, id) - 1);
    }

    /** Long-press menu item of the row with this id (1 edit, 2 matches, 3 graph/table, 4 delete, 5 teams). */
    static void context(MainScreen m, long id, int item) {
        // The menu item returns this info from getMenuInfo, giving the activity the list, the
        // row's position counting the header, and its id.
        final AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(m.list(), position(m, id), id);
        RoboMenuItem mi = new RoboMenuItem(item) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        };
        // onContextItemSelected must report the item as handled.
        assertTrue(m.activity.onContextItemSelected(mi));
        MainScreen.idle();
    }

    /** From the games list: the game's teams (service 22), tapping each team in. */
    static void addTeams(MainScreen m, long ga, long... teams) {
        m.nav(R.id.nam_fl_games);
        context(m, ga, 5);
        // Item 5 must open service 22, where tapping a team adds it to the game; tapping an added
        // team again removes it, as the tests below show.
        assertEquals(22, m.activity.i_fragment_actual_service);
        for (long te : teams) tap(m, te);
    }

    static void ok(Dialog d) {
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainScreen.idle();
    }

    /**
     * KEYS[d] is the dialog button for digit d, so a score is keyed digit by digit: 12 presses 1
     * and then 2.
     */
    private static final int[] KEYS = {R.id.der_btn_00, R.id.der_btn_01, R.id.der_btn_02, R.id.der_btn_03, R.id.der_btn_04,
            R.id.der_btn_05, R.id.der_btn_06, R.id.der_btn_07, R.id.der_btn_08, R.id.der_btn_09};

    /** In the matches list: taps the match, keys the home score, switches side, keys the away score, OK. */
    static Dialog enter(MainScreen m, long cm, int home, int away) {
        tap(m, cm);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // c - '0' turns each character of the decimal string into its digit, which indexes KEYS.
        for (char c : String.valueOf(home).toCharArray()) d.findViewById(KEYS[c - '0']).performClick();
        d.findViewById(R.id.der_btn_switch_team).performClick();
        for (char c : String.valueOf(away).toCharArray()) d.findViewById(KEYS[c - '0']).performClick();
        ok(d);
        return d;
    }

    static void result(MainScreen m, long cm, int home, int away) {
        // An accepted result closes the dialog; tests that expect a refusal call enter directly
        // and check that it is still showing.
        assertFalse(enter(m, cm, home, away).isShowing());
    }

    /** Plays every match of the list's game that has both teams: the lower team id wins 1:0. */
    static void playAll(MainScreen m, long ga) {
        for (DB_04cm_b_CupMatches cm : matches(m, ga)) {
            // Matches with an empty slot (0 or -1) are skipped. For teams 3 and 7 the score is 1:0
            // with 3 at home and 0:1 with 3 away, so 3 wins either way.
            if (cm.getTe_id_ht() > 0 && cm.getTe_id_at() > 0) result(m, cm.getId(), cm.getTe_id_ht() < cm.getTe_id_at() ? 1 : 0, cm.getTe_id_ht() < cm.getTe_id_at() ? 0 : 1);
        }
    }

    static List<DB_04cm_b_CupMatches> matches(MainScreen m, long ga) {
        return AppMethodsDB.getListMatchesGameWithAll(m.app(), ga);
    }

    static DB_02ga_b_Games game(MainScreen m, long ga) {
        return AppMethodsDB.DB_getGameById(m.app(), ga);
    }

    // ---- games ----

    @Test
    public void gamesOfEachModeAreSavedWithTheirSkeletonSortedAndDeleted() {
        MainScreen m = new MainScreen();
        long cup = newGame(m, "Cup", 1, 5, 1, 1, null);
        long ko = newGame(m, "Double", 2, 4, 1, 2, null);
        long league = newGame(m, "League", 1, 4, 2, 2, null);
        long champ = newGame(m, "Championship", 1, 9, 3, 0, "3/1");

        // The type-2 cup has extra games found by types 3 and 4; the type-3 game is kept to check
        // that it is deleted with its parent.
        long loser = AppMethodsDB.DB_getGameByIdAndType(m.app(), ko, 3).getId();
        // A five-team single cup must have eight matches; the four-team type-2 cup three in its
        // main game and two in each extra game; the four-team league over two seasons twelve.
        assertEquals(8, matches(m, cup).size());
        assertEquals(3, matches(m, ko).size());
        assertEquals(2, matches(m, loser).size());
        assertEquals(2, matches(m, AppMethodsDB.DB_getGameByIdAndType(m.app(), ko, 4).getId()).size());
        assertEquals(12, matches(m, league).size());
        assertEquals(2, AppMethodsDB.getValueByParamService(m.app(), "05", league));
        // The championship's query 17 must return three games for its groups plus one more, four
        // in all.
        assertEquals(3 + 1, m.app().getDataManager().getSelectedDBGames(new String[]{"17", String.valueOf(champ)}).size());
        // Four data rows once the header and the last entry are taken off the count.
        assertEquals(4, m.list().getCount() - 2);

        m.first().getView().findViewById(R.id.lvhg_btn_Name).performClick();
        MainScreen.idle();
        // The first press on the name header sorts ascending (Championship, Cup, Double, League),
        // the second descending.
        assertArrayEquals(new int[]{1, 2, 3, 4}, new int[]{position(m, champ), position(m, cup), position(m, ko), position(m, league)});
        m.first().getView().findViewById(R.id.lvhg_btn_Name).performClick();
        MainScreen.idle();
        assertArrayEquals(new int[]{4, 3, 2, 1}, new int[]{position(m, champ), position(m, cup), position(m, ko), position(m, league)});

        // Item 4 asks for confirmation; after OK the game, its type-3 game and all their matches
        // must be gone.
        context(m, ko, 4);
        ok(ShadowDialog.getLatestDialog());
        assertNull(game(m, ko));
        assertNull(game(m, loser));
        assertEquals(0, matches(m, ko).size() + matches(m, loser).size());
        assertEquals(3, m.list().getCount() - 2);
    }

    @Test
    public void formRefusesWhatTheScheduleCannotHoldAndNamesTheLimit() {
        MainScreen m = new MainScreen();
        // Each case holds teams, mode, type, groups and the text the refusal message must contain:
        // two teams for a type-2 cup, six teams in groups "3/1", and six teams in groups "2/0".
        String[][] cases = {{"2", "1", "2", "", "3"}, {"6", "3", "0", "3/1", "3"}, {"6", "3", "0", "2/0", "1"}};
        for (String[] c : cases) {
            fillGame(m, "Refused", 1, Integer.parseInt(c[0]), Integer.parseInt(c[1]), Integer.parseInt(c[2]), c[3]);
            m.nav(R.id.nam_fl_save);
            // Still being on service 2 shows the save was refused.
            assertEquals(2, m.activity.i_fragment_actual_service);
            assertTrue(message(), message().contains(c[4]));
        }
        // None of the three attempts may leave a game behind.
        assertEquals(0, AppMethodsDB.getCountGameDataByName(m.app(), "Refused"));
    }

    @Test
    public void landscapeDetailsShowEachGamesOwnRivalry() {
        // With landscape qualifiers the details fragment sits in the second container beside the
        // list.
        RuntimeEnvironment.setQualifiers("+land");
        MainScreen m = new MainScreen();
        long a = TestData.game(m.app(), "A", 1, 1, 1, -1, 4);
        long b = TestData.game(m.app(), "B", 1, 1, 1, -1, 4);
        DB_02ga_b_Games g = game(m, a);
        // A gets rivalry 3 directly in the database while B keeps 1, so the form has to show a
        // different value for each game.
        g.setGa_i_rivalry(3);
        m.app().getDataManager().saveDBGame(g);
        m.nav(R.id.nam_fl_games);
        tap(m, a);
        tap(m, b);
        ActivityMainFragmentGamesDetails details = (ActivityMainFragmentGamesDetails)
                m.activity.getFragmentManager().findFragmentById(R.id.am_fl_frame_container_second);
        assertEquals(b, details.amfdi_l_id);
        // Switching from A to B must leave no unsaved change, and tapping A again must leave B's
        // stored rivalry at 1 instead of taking A's.
        assertFalse(details.isChangeData(b));
        tap(m, a);
        assertEquals(1, game(m, b).getGa_i_rivalry());
        assertEquals(a, details.amfdi_l_id);
    }

    // ---- teams of a game ----

    private static int inMatches(MainScreen m, long ga, long te) {
        int n = 0;
        for (DB_04cm_b_CupMatches cm : matches(m, ga)) if (cm.getTe_id_ht() == te || cm.getTe_id_at() == te) n++;
        return n;
    }

    @Test
    public void tappingTeamsFillsAndEmptiesCupSlotsLeagueSlotsAndGroups() {
        MainScreen m = new MainScreen();
        long cup = newGame(m, "Cup", 1, 3, 1, 1, null);
        long league = newGame(m, "League", 1, 3, 2, 1, null);
        long champ = newGame(m, "Championship", 1, 6, 3, 0, "2/1");
        long[] t = teams(m, "A", "B", "C", "D", "E", "F");

        // Four teams are tapped into a three-team cup; the fourth is refused with warning 08, so
        // the count stays 3.
        addTeams(m, cup, t[0], t[1], t[2], t[3]);
        assertEquals(3, AppMethodsDB.getTeamsCountInGame(m.app(), cup));
        assertEquals(app(m, R.string.d_warning_match_08), message());
        List<DB_04cm_b_CupMatches> r1 = AppMethodsDB.DB_getMatchesByGameIdAndByRound(m.app(), cup, 1);
        // The first round's first match must pair the first and the third team added.
        assertEquals(t[0], r1.get(0).getTe_id_ht());
        assertEquals(t[2], r1.get(0).getTe_id_at());
        assertEquals(1, r1.get(0).getCm_mode());
        // Tapping an added team again removes it, and its slot goes back to -1.
        tap(m, t[2]);
        assertEquals(-1, AppMethodsDB.DB_getMatchById(m.app(), r1.get(0).getId()).getTe_id_at());
        assertEquals(2, AppMethodsDB.getTeamsCountInGame(m.app(), cup));

        addTeams(m, league, t[0], t[1], t[2]);
        // Each added team sits in three league matches; removing C clears it from all of them
        // while B keeps its three.
        for (int i = 0; i < 3; i++) assertEquals(3, inMatches(m, league, t[i]));
        tap(m, t[2]);
        assertEquals(0, inMatches(m, league, t[2]));
        assertEquals(3, inMatches(m, league, t[1]));

        // The array of all six teams is passed as the varargs list.
        addTeams(m, champ, t);
        assertEquals(6, AppMethodsDB.getTeamsCountInGame(m.app(), champ));
        tap(m, t[5]);
        assertEquals(5, AppMethodsDB.getTeamsCountInGame(m.app(), champ));
        // Removing a championship team also deletes its configuration row.
        assertNull(AppMethodsDB.getGameConfigurationByGameAndTeam(m.app(), champ, t[5]));
    }

    static String app(MainScreen m, int id) {
        return m.activity.getString(id);
    }

    static String message() {
        // Reads the message of the latest dialog, which these tests use for warnings and refusals.
        return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    // ---- championship groups ----

    @Test
    public void finishedGroupsFillTheCupFromTheGroupsList() {
        MainScreen m = new MainScreen();
        long champ = newGame(m, "Championship", 1, 6, 3, 0, "2/1");
        long[] t = teams(m, "A", "B", "C", "D", "E", "F");
        addTeams(m, champ, t);
        m.nav(R.id.nam_fl_games);
        tap(m, champ);
        // Tapping a championship opens its groups list, service 32, whose three rows are the two
        // groups and the cup.
        assertEquals(32, m.activity.i_fragment_actual_service);
        List<DB_02ga_b_Games> groups = m.app().getDataManager().getSelectedDBGames(new String[]{"24", String.valueOf(champ), "1", "2"});
        long cup = AppMethodsDB.getGameCupFromGroupGame(m.app(), game(m, champ)).getId();
        assertEquals(3, m.list().getCount() - 2);

        for (int g = 0; g < 2; g++) {
            long group = groups.get(g).getId();
            tap(m, group);
            assertEquals(22, m.activity.i_fragment_actual_service);
            if (g == 1) {
                // In the second group A, already placed in the first group, is refused with
                // warning 16, prefixed by the team's name.
                tap(m, t[0]);
                assertEquals("A " + app(m, R.string.d_warning_match_16), message());
            }
            // Group g takes teams 3g to 3g+2: A, B, C for the first group and D, E, F for the
            // second.
            for (int i = 3 * g; i < 3 * g + 3; i++) tap(m, t[i]);
            m.nav(R.id.nam_fl_matches_list);
            // The lower id wins every match, so A and D top their groups and must meet in the cup.
            playAll(m, group);
            m.nav(R.id.nam_fl_game_groups);
            assertEquals(32, m.activity.i_fragment_actual_service);
        }
        DB_04cm_b_CupMatches fin = matches(m, cup).get(0);
        assertEquals(t[0], fin.getTe_id_ht());
        assertEquals(t[3], fin.getTe_id_at());
        assertEquals(1, fin.getCm_mode());

        String completed = "";
        // The completed checkboxes update only later, so the rows are polled up to 50 times, 20 ms
        // apart, until they read false, true, true.
        for (int n = 0; n < 50 && !completed.equals("falsetruetrue"); n++) {
            MainScreen.idle();
            completed = "";
            // Child views are read over the same range, skipping the first and the last child.
            for (int i = 1; i < m.list().getChildCount() - 1; i++) {
                completed += ((CheckBox) m.list().getChildAt(i).findViewById(R.id.ididgr_tv_Completed)).isChecked();
            }
            sleep();
        }
        assertEquals("falsetruetrue", completed);

        // once the cup has a result, the groups' results stay as they are
        tap(m, cup);
        assertEquals(4, m.activity.i_fragment_actual_service);
        MatchesJobsTest.go(m, R.id.nam_fl_matches_list);
        result(m, fin.getId(), 2, 1);
        MatchesJobsTest.go(m, R.id.nam_fl_game_groups);
        tap(m, groups.get(0).getId());
        MatchesJobsTest.go(m, R.id.nam_fl_matches_list);
        DB_04cm_b_CupMatches played = matches(m, groups.get(0).getId()).get(0);
        // Once the cup has a result, a new group score is refused: the dialog stays open, toast 19
        // appears and the stored score is unchanged.
        assertTrue(enter(m, played.getId(), 5, 5).isShowing());
        assertEquals(app(m, R.string.d_warning_match_19), ShadowToast.getTextOfLatestToast());
        assertEquals(played.getCm_end_result_ht(), matches(m, groups.get(0).getId()).get(0).getCm_end_result_ht());
    }

    static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    // ---- game summary and global ranking ----

    @Test
    public void summaryShowsTheFinalPlacesOfACup() {
        MainScreen m = new MainScreen();
        long cup = newGame(m, "Cup", 1, 4, 1, 1, null);
        long[] t = teams(m, "A", "B", "C", "D");
        addTeams(m, cup, t);
        MatchesJobsTest.go(m, R.id.nam_fl_matches_list);
        // Two passes: the first plays the semi-finals, after which the final and the third-place
        // match have both teams, so the second pass plays them as well as re-entering the same
        // semi-final scores.
        playAll(m, cup);
        playAll(m, cup);
        MatchesJobsTest.go(m, R.id.nam_fl_game_summary);
        // The summary is service 40; each row appends its position and name.
        assertEquals(40, m.activity.i_fragment_actual_service);
        StringBuilder sb = new StringBuilder();
        for (int p = 1; p < m.list().getCount() - 1; p++) {
            MyObjectGameSummary row = ((ActivityMainFragmentGameSummary) m.first()).getMyObjectXFromListByPosition(p);
            sb.append(row.getMogs_i_position()).append(row.getMogs_s_name());
        }
        // A beats C and B beats D; A wins the final, C the third place
        assertEquals("1A2B3C4D", sb.toString());
    }

    @Test
    public void globalRankingSumsThePlacePointsOfFinishedGames() {
        MainScreen m = new MainScreen();
        long[] t = teams(m, "A", "B", "C", "D");
        // The trailing numbers are the place points, first place first: First gives 10 and 5,
        // Second 8, 4 and 1.
        long first = newGame(m, "First", 1, 2, 2, 1, null, 10, 5);
        long second = newGame(m, "Second", 1, 3, 2, 1, null, 8, 4, 1);
        long open = newGame(m, "Open", 1, 2, 2, 1, null, 20);
        long cup = newGame(m, "Cup", 1, 4, 1, 1, null, 20, 10, 6, 3);
        // Teams are added in a different order per game, but the lower id always wins, so the
        // order of adding does not decide places.
        addTeams(m, first, t[1], t[0]);
        addTeams(m, second, t[0], t[1], t[2]);
        addTeams(m, open, t[2], t[1]);
        addTeams(m, cup, t);
        // the cup's semi-finals and third-place match are played, its final is not
        m.nav(R.id.nam_fl_games);
        context(m, cup, 2);
        playAll(m, cup);
        // The third-place match is entered on its own, 1:0 to its home team.
        result(m, AppMethodsDB.getListMatchesSpecialGame(m.app(), cup).get(0).getId(), 1, 0);
        for (long ga : new long[]{first, second}) {
            m.nav(R.id.nam_fl_games);
            context(m, ga, 2);
            playAll(m, ga);
        }
        m.nav(R.id.nam_fl_games);
        MatchesJobsTest.go(m, R.id.nam_fl_global_ranking);
        assertEquals(41, m.activity.i_fragment_actual_service);
        StringBuilder sb = new StringBuilder();
        // Each row appends position, name, points/count: A has 10 + 8 = 18 from two games, B 5 + 4
        // = 9, and C 1 from Second alone.
        for (int p = 1; p < m.list().getCount() - 1; p++) {
            MyObjectGlobalRanking row = ((ActivityMainFragmentGlobalRanking) m.first()).getMyObjectXFromListByPosition(p);
            sb.append(row.getMogr_i_position()).append(row.getMogr_s_name()).append(row.getMogr_i_points()).append('/').append(row.getMogr_i_count()).append(' ');
        }
        // the lower team id wins: A is first in both games, B second; the open game and the cup
        // without its final count nothing
        assertEquals("1A18/2 2B9/2 3C1/1", sb.toString().trim());
    }
}
