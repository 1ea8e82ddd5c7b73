/*
 * Works the catalogue screens of ActivityMain: disciplines, teams, folders and generated teams.
 * Each test acts through navigation ids, context menu items and dialog buttons, then checks which
 * screen is up through i_fragment_actual_service, the list's rows, and the stored data through
 * AppMethodsDB. JUnit creates a new test instance per test method, so each test gets its own
 * MainScreen and starts from its own activity.
 */
package eu.valriza.entertainment.tournamentmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_06gc_b_GameConfiguration;
import eu.valriza.entertainment.tournamentmanager.db.DB_07fo_b_Folders;
import eu.valriza.entertainment.tournamentmanager.db.DB_08ft_b_FoldersTeams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Disciplines, teams, folders and generated teams, driven through ActivityMain's screens. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

    private final MainScreen m = new MainScreen();

    /**
     * Sets the text directly, without key events.
     */
    private void type(int id, String s) {
        ((EditText) m.activity.findViewById(id)).setText(s);
    }

    /** Context menu item on data row n of the first list. */
    private void context(int itemId, int n) {
        // The context menu item ids act as the activity's commands; here 1 opens the row's
        // details, 4 asks to delete it and 8 deletes a folder with its teams. List position n + 1
        // is used because data rows start after position 0, e.g. n = 0 targets position 1.
        RoboMenuItem item = new RoboMenuItem(itemId) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, n + 1, 0);
            }
        };
        m.activity.onContextItemSelected(item);
        MainScreen.idle();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Presses a button on the latest dialog and lets the resulting work run.
     */
    private static void press(int which) {
        AlertDialog d = dialog();
        d.getButton(which).performClick();
        MainScreen.idle();
    }

    /**
     * Joins the name of each data row, skipping the first and last list positions, with a trailing
     * comma, e.g. "Lions,Tigers,". A row that is neither a discipline nor a team is cast to a
     * folder. A null name is appended as "null", which is what "Darts,null," checks.
     */
    private String rows() {
        StringBuilder sb = new StringBuilder();
        ActivityMainFragmentListInherited f = (ActivityMainFragmentListInherited) m.first();
        for (int i = 1; i < m.list().getCount() - 1; i++) {
            Object o = f.getMyObjectXFromListByPosition(i);
            sb.append(o instanceof MyObjectDiscipline ? ((MyObjectDiscipline) o).getMod_s_di_na()
                    : o instanceof MyObjectTeam ? ((MyObjectTeam) o).getMot_te_s_name()
                    : ((MyObjectFolder) o).getMot_fo_s_name()).append(',');
        }
        return sb.toString();
    }

    @Test
    public void disciplines_addEditDeleteWithItsChampionship() {
        m.nav(R.id.nam_fl_add);
        assertEquals(11, m.activity.i_fragment_actual_service);
        type(R.id.amfdd_et_name, "Darts");
        type(R.id.amfdd_et_p_win, "2");
        type(R.id.amfdd_et_p_draw, "1");
        type(R.id.amfdd_et_p_defeat, "0");
        type(R.id.amfdd_et_max_points, "9");
        ((Spinner) m.activity.findViewById(R.id.amfdd_sp_d_result_type)).setSelection(1);
        MainScreen.idle();
        m.nav(R.id.nam_fl_save);
        assertEquals(10, m.activity.i_fragment_actual_service);
        // Saving returns from the detail screen to the list, with the new discipline first.
        assertTrue(rows().startsWith("Darts,null,"));

        // edited, then Back asks to save
        context(1, 0);
        assertEquals(11, m.activity.i_fragment_actual_service);
        type(R.id.amfdd_et_name, "Darts 501");
        m.nav(R.id.nam_fl_back);
        // The unsaved-changes title shows the stored name, 'Darts', not the typed "Darts 501"; the
        // positive button saves the edit.
        assertEquals("Unsaved changes:  'Darts'", shadowOf(dialog()).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(rows().startsWith("Darts 501,null,"));
        context(1, 0);
        type(R.id.amfdd_et_name, "Darts 301");
        m.nav(R.id.nam_fl_back);
        assertEquals("Unsaved changes:  'Darts 501'", shadowOf(dialog()).getTitle().toString());
        // The negative button discards the edit, so "Darts 501" stays.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(rows().startsWith("Darts 501,null,"));

        // a championship in it, with a team in its configuration
        TMApplication app = m.app();
        long di = ((MyObjectDiscipline) ((ActivityMainFragmentListInherited) m.first()).getMyObjectXFromListByPosition(1)).getMod_l_di_id();
        long ga = app.getDataManager().saveDBGame(new DB_02ga_b_Games(0, di, "Open", 6, true, 1L, 1L, 3, 1, -1, -1L, 1, "", 2, 1, true, 1));
        AppMethodsDB.DB_saveAllXXXMatches(app, app, ga);
        long te = TestData.team(app, "Arrows");
        assertTrue(AppMethodsDB.saveGameConfiguration(app, new DB_06gc_b_GameConfiguration(0, ga, te)));
        // Before the delete, the discipline owns a game, its cup matches and a configured team, so
        // the delete must remove more than the row.
        assertTrue(AppMethodsDB.DB_getCupMatchesByDisciplineId(app, di) > 0);

        context(4, 0);
        assertEquals("Delete Discipline and all Games and all Matches Discipline 'Darts 501'", shadowOf(dialog()).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(rows().contains("Darts"));
        assertNull(AppMethodsDB.getDisciplineData(app, di));
        assertEquals(0, AppMethodsDB.DB_getGamesByDisciplineId(app, di));
        assertEquals(0, AppMethodsDB.DB_getCupMatchesByDisciplineId(app, di));
    }

    private void addTeam(String name) {
        m.nav(R.id.nam_fl_add);
        assertEquals(21, m.activity.i_fragment_actual_service);
        type(R.id.amftd_et_name, name);
        m.nav(R.id.nam_fl_save);
        assertEquals(20, m.activity.i_fragment_actual_service);
    }

    /**
     * Opens the filtration dialog from the list's filter button and picks a row. Row 0 lists every
     * team and row 1 only the folder North's teams, as the assertions show.
     */
    private void filter(int row) {
        m.first().getView().findViewById(R.id.amfil_fl_filtration).performClick();
        MainScreen.idle();
        assertEquals(m.activity.getString(R.string.d_filtration), shadowOf(dialog()).getTitle().toString());
        shadowOf(dialog()).clickOnItem(row);
        MainScreen.idle();
    }

    @Test
    public void teams_savedListedFilteredByFolderDeleted() {
        m.nav(R.id.nam_fl_teams);
        addTeam("Lions");
        addTeam("Tigers");
        assertEquals("Lions,Tigers,", rows());

        TMApplication app = m.app();
        // The folder and its link to Tigers are stored directly, not through the screens.
        long fo = app.getDataManager().saveDBFolder(new DB_07fo_b_Folders(0, "North", 1L, true, 0));
        long tigers = AppMethodsDB.getTeamDataByName(app, 1, "Tigers").getId();
        app.getDataManager().saveDBFoldersTeams(new DB_08ft_b_FoldersTeams(0, fo, tigers));
        filter(1);
        assertEquals("Tigers,", rows());
        filter(0);
        assertEquals("Lions,Tigers,", rows());

        context(4, 0);
        assertEquals("Delete Team 'Lions'", shadowOf(dialog()).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Tigers,", rows());
        assertNull(AppMethodsDB.getTeamDataByName(app, 1, "Lions"));
    }

    @Test
    public void folders_teamsTappedInAndOut_deletedWithTheirTeams() {
        TMApplication app = m.app();
        long ants = TestData.team(app, "Ants"), bees = TestData.team(app, "Bees");
        m.nav(R.id.nam_fl_folders);
        assertEquals(50, m.activity.i_fragment_actual_service);
        m.nav(R.id.nam_fl_add);
        type(R.id.amffd_et_name, "Insects");
        m.nav(R.id.nam_fl_next);
        assertEquals(52, m.activity.i_fragment_actual_service);
        // The new folder's id is read from the activity once the team-picking screen is up.
        long fo = m.activity.l_id_position_parent;
        assertEquals("Insects", AppMethodsDB.getFolderData(app, fo).getFo_s_name());

        // A tap toggles a team in the folder: Ants is tapped once and stays in, Bees twice and
        // ends up out.
        m.tapRow(0);
        m.tapRow(1);
        m.tapRow(1);
        assertTrue(AppMethodsDB.getFoldersTeamsByFolderAndTeam(app, fo, ants) != null);
        assertNull(AppMethodsDB.getFoldersTeamsByFolderAndTeam(app, fo, bees));

        m.nav(R.id.nam_fl_back);
        assertEquals(50, m.activity.i_fragment_actual_service);
        assertEquals("Insects,", rows());
        context(1, 0);
        assertEquals(51, m.activity.i_fragment_actual_service);
        m.nav(R.id.nam_fl_back);
        assertEquals(50, m.activity.i_fragment_actual_service);

        context(8, 0);
        assertEquals("Delete Catalog and all its teams 'Insects'", shadowOf(dialog()).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertNull(AppMethodsDB.getFolderData(app, fo));
        // Deleting the folder with its teams removes Ants, which was in it, but keeps Bees, which
        // was not.
        assertNull(AppMethodsDB.getTeamDataByName(app, 1, "Ants"));
        assertTrue(AppMethodsDB.getTeamDataByName(app, 1, "Bees") != null);
    }

    @Test
    public void generateTeams_firstNationalRowMakesAFolder_otherRowsAskForPro() {
        m.nav(R.id.nam_fl_generating);
        shadowOf(dialog()).clickOnItem(0);
        MainScreen.idle();
        AlertDialog national = dialog();
        // The list item's text ends with a space, while the folder it creates is named without
        // one.
        assertEquals("National teams Europe ", national.getListView().getAdapter().getItem(0).toString());
        shadowOf(national).clickOnItem(0);
        MainScreen.idle();

        assertEquals(50, m.activity.i_fragment_actual_service);
        assertEquals("National teams Europe,", rows());
        TMApplication app = m.app();
        DB_07fo_b_Folders fo = AppMethodsDB.getFolderDataNyBame(app, "National teams Europe");
        int n = m.activity.getResources().obtainTypedArray(R.array.array_europe).length();
        // The generated folder holds exactly as many teams as the array_europe resource has
        // entries.
        assertEquals(n, AppMethodsDB.getTeamsCountInFolder(app, fo.getId()));

        m.nav(R.id.nam_fl_generating);
        shadowOf(dialog()).clickOnItem(0);
        MainScreen.idle();
        shadowOf(dialog()).clickOnItem(1);
        MainScreen.idle();
        assertEquals(m.activity.getString(R.string.abp_information_only_in_the_PRO_version), shadowOf(dialog()).getTitle().toString());
        // Any row other than the first asks for the PRO version and creates no further folder.
        assertEquals(1, AppMethodsDB.getFoldersList(app).size());
    }

    private String text(int id) {
        return ((android.widget.TextView) m.activity.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "land")
    public void landscape_detailsBesideTheList() {
        TMApplication app = m.app();
        TestData.team(app, "Ants");
        m.nav(R.id.nam_fl_teams);
        // In landscape the detail fields sit beside the list and show the first row straight away.
        assertEquals("Ants", text(R.id.amftd_et_name));
        // an unsaved edit is asked about before the delete
        type(R.id.amftd_et_name, "Wasps");
        context(4, 0);
        assertEquals("Unsaved changes:  'Ants'", shadowOf(dialog()).getTitle().toString());
        // An unsaved edit is dropped with the negative button before the delete prompt appears.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Delete Team 'Ants'", shadowOf(dialog()).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertNull(AppMethodsDB.getTeamDataByName(app, 1, "Ants"));

        // the first folder's details, and the next one's after a delete
        app.getDataManager().saveDBFolder(new DB_07fo_b_Folders(0, "Alpha", 1L, true, 0));
        app.getDataManager().saveDBFolder(new DB_07fo_b_Folders(0, "Beta", 1L, true, 0));
        m.nav(R.id.nam_fl_folders);
        assertEquals("Alpha", text(R.id.amffd_et_name));
        context(4, 0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Beta,", rows());
        // After the first folder is deleted, the details pane moves on to the next one.
        assertEquals("Beta", text(R.id.amffd_et_name));
    }
}
