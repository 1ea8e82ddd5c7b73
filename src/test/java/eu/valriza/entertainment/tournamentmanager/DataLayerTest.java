/*
 * Exercises the data manager and the AppMethodsDB helpers directly against the app's database,
 * with no screen involved. One test checks the schema and the seeded disciplines. Another saves
 * games, teams and matches through TestData and reads them back through the various lookups. The
 * last checks that deleting a game is refused while matches still refer to it and succeeds once
 * the dependent rows are removed in order.
 */
package eu.valriza.entertainment.tournamentmanager;

import static org.junit.Assert.*;
import static eu.valriza.entertainment.tournamentmanager.TestData.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import eu.valriza.entertainment.tournamentmanager.db.DBDataManager;
import eu.valriza.entertainment.tournamentmanager.db.DB_01di_b_Disciplines;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;
import eu.valriza.entertainment.tournamentmanager.db.DB_06gc_b_GameConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * The application comes from Robolectric's environment; its data manager is taken once per
     * test instance and shared by the test's steps.
     */
    private final TMApplication app = (TMApplication) RuntimeEnvironment.getApplication();
    private final DBDataManager dm = app.getDataManager();

    @Test
    public void freshDatabaseHasAllTablesAndTheSeededDisciplines() {
        List<String> tables = new ArrayList<>();
        // sqlite_master lists each table by name; the check only needs the eight names to be
        // present, not the absence of others.
        Cursor c = dm.getDb().rawQuery("select name from sqlite_master where type = 'table'", null);
        while (c.moveToNext()) tables.add(c.getString(0));
        c.close();
        for (String t : new String[]{"di", "ga", "te", "cm", "gr", "gc", "fo", "ft"}) {
            assertTrue(t, tables.contains(t));
        }

        // The 02 query code must return exactly four seeded disciplines.
        List<DB_01di_b_Disciplines> list = dm.getSelectedDBDisciplines(new String[]{"02"});
        assertEquals(4, list.size());
        // Disciplines are looked up by ident through TestData: ident 1 gives 3.0 points for a win
        // with points mode off, ident 4 has points mode on.
        DB_01di_b_Disciplines football = AppMethodsDB.getDisciplineData(app, disciplineId(app, 1));
        assertEquals(3.0f, football.getDi_f_p_win(), 0.001f);
        assertFalse(football.isDi_b_points_mode());
        assertTrue(AppMethodsDB.getDisciplineData(app, disciplineId(app, 4)).isDi_b_points_mode());
    }

    @Test
    public void gameTeamsAndMatchesAreSavedAndReadBack() throws MyException {
        long ga = game(app, "Cup", 1, 1, 1, -1, 4);
        long a = team(app, "Alpha"), b = team(app, "Beta"), c = team(app, "Gamma");
        // The final is saved first so both first-round matches can name its id as their next
        // match; -1 marks its empty team slots.
        long fin = match(app, ga, 2, 1, -1, -1, -1, -1, -1, 0);
        match(app, ga, 1, 1, a, b, 2, 1, fin, 0);
        // This match holds only Gamma, leaving its away slot empty for
        // getFirstMatchWithoutTeamInGame to find.
        match(app, ga, 1, 1, c, -1, -1, -1, fin, 0);

        assertEquals("Cup", AppMethodsDB.getGameData(app, ga).getGa_s_name());
        // The name count ignores case: 'cup' finds the game saved as 'Cup'.
        assertEquals(1, AppMethodsDB.getCountGameDataByName(app, "cup"));
        // Three distinct teams appear across the matches, so the count is 3 even though Alpha and
        // Beta share one match.
        assertEquals(3, AppMethodsDB.getTeamsCountInGame(app, ga));
        // Looking up by Beta, the away team, still returns the match whose home team name is
        // Alpha.
        DB_04cm_b_CupMatches cm = AppMethodsDB.getMatchWithTeamInGame(app, ga, b, "15");
        assertEquals("Alpha", cm.getTe_name_ht());
        assertEquals(fin, cm.getCm_id_next());
        assertEquals(c, AppMethodsDB.getFirstMatchWithoutTeamInGame(app, ga, "13").getTe_id_ht());
        assertEquals(-1, AppMethodsDB.getMatchData(app, fin).getTe_id_ht());
        assertEquals(2, AppMethodsDB.getValueByParamService(app, "06", ga));
        // Only Alpha's match has a result, so it counts once; the matches holding -1 slots have no
        // results, so team -1 counts zero.
        assertEquals(1, AppMethodsDB.getCountMatchWithTeamInGameWithSetResult(app, ga, a));
        assertEquals(0, AppMethodsDB.getCountMatchWithTeamInGameWithSetResult(app, ga, -1));
        assertEquals("Gamma", AppMethodsDB.getTeamDataByName(app, 1, "gamma").getTe_s_name());
        // A missing team gives null, whereas getGameData throws MyException for a missing game, as
        // checked at the end.
        assertNull(AppMethodsDB.getTeamData(app, -1));

        // a championship's teams are its configuration rows; its group keeps the shown name
        long champ = game(app, "Champ", 1, 3, 1, -1, 6);
        long group = game(app, "Champ__$$__t__$$__Group A", 1, 2, 1, champ, 3);
        assertTrue(AppMethodsDB.saveGameConfiguration(app, new DB_06gc_b_GameConfiguration(0, champ, a)));
        // Saving the same game and team pair a second time returns false, so the pair is stored
        // once and the team count stays 1.
        assertFalse(AppMethodsDB.saveGameConfiguration(app, new DB_06gc_b_GameConfiguration(0, champ, a)));
        assertEquals(1, AppMethodsDB.getTeamsCountInGame(app, champ));
        // The group is stored with the championship name and a separator in front; reading it back
        // returns only the name after them.
        assertEquals("Group A", AppMethodsDB.DB_getGameById(app, group).getGa_s_name());

        assertNull(AppMethodsDB.DB_getGameById(app, -1));
        try {
            AppMethodsDB.getGameData(app, 999);
            fail("a missing game throws");
        } catch (MyException expected) {
        }
    }

    @Test
    public void selectAndDeleteModesFollowTheForeignKeys() {
        long ga = game(app, "Cup", 1, 1, 1, -1, 2);
        long child = game(app, "Cup__$$__t__$$__Final", 1, 1, 4, ga, 2);
        long a = team(app, "Alpha"), b = team(app, "Beta");
        match(app, ga, 1, 1, a, b, 1, 0, -1, 0);
        // The last match argument marks this match; it is left out of
        // getListMatchesGameWithoutSpecial and returned as the third-place match, whose home team
        // is Beta.
        match(app, ga, 1, 1, b, a, -1, -1, -1, 1);
        match(app, child, 1, 1, a, b, -1, -1, -1, 0);

        assertEquals(1, AppMethodsDB.getListMatchesGameWithoutSpecial(app, ga).size());
        assertEquals(b, AppMethodsDB.DB_getMatchThirdPlaceByGameId(app, ga).getTe_id_ht());
        assertEquals(child, AppMethodsDB.DB_getGameByIdAndType(app, ga, 4).getId());
        assertNull(AppMethodsDB.DB_getGameByIdAndType(app, ga, 3));
        // Both counts include the child game's match as well as the cup's two.
        assertEquals(3, AppMethodsDB.DB_getCupMatchesByGameId(app, ga));
        assertEquals(3, AppMethodsDB.DB_getCupMatchesByDisciplineId(app, disciplineId(app, 1)));

        // Deleting the cup first fails with a constraint error while matches still reference it,
        // so the steps below remove matches and the child game first.
        try {
            dm.deleteDBGameByParam(new String[]{"01", AppMethods.LongToStr(ga)});
            fail("a game with matches stays");
        } catch (SQLiteConstraintException expected) {
        }
        // Order matters: matches by two query codes, then games by code 03, and only then does
        // deleting the cup by code 01 succeed.
        dm.deleteDBCupMatchesByParam(new String[]{"02", AppMethods.LongToStr(ga)});
        dm.deleteDBCupMatchesByParam(new String[]{"05", AppMethods.LongToStr(ga)});
        dm.deleteDBGameByParam(new String[]{"03", AppMethods.LongToStr(ga)});
        dm.deleteDBGameByParam(new String[]{"01", AppMethods.LongToStr(ga)});
        assertNull(AppMethodsDB.DB_getGameById(app, ga));
        assertNull(AppMethodsDB.DB_getGameById(app, child));
        // With the cup and its child gone, discipline 1 has no games left.
        assertEquals(0, AppMethodsDB.DB_getGamesByDisciplineId(app, disciplineId(app, 1)));
    }
}
