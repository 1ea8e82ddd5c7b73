/*
 * Drives the main screen's drawer through Robolectric to check the database export and import.
 * Exporting must write one XML file under the TM folder of external storage, and importing that
 * file must restore the tables row for row. A snapshot from rows, taken before the export, is the
 * reference the import has to reproduce. drawerFile opens the export or import dialog, fills in
 * the path and returns the result dialog whose message is checked. Two failing imports, one with a
 * duplicated team row and one with a nearly empty file, must each report the import error and
 * leave the tables as they were.
 */
package eu.valriza.entertainment.tournamentmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;

import eu.valriza.entertainment.tournamentmanager.db.DB_01di_b_Disciplines;
import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_03te_b_Teams;
import eu.valriza.entertainment.tournamentmanager.db.DB_07fo_b_Folders;
import eu.valriza.entertainment.tournamentmanager.db.DB_08ft_b_FoldersTeams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataFileJobsTest {

    /**
     * The tables compared before and after an import; rows walks them in this order, so both
     * snapshots of one test line up entry by entry.
     */
    private static final String[] TABLES = { "di", "ga", "te", "cm", "gc", "fo", "ft" };

    /**
     * Dumps every row of each table in TABLES as one string: the table name, then each column
     * value after a bar, so a team row starts with te|. Rows are ordered by _id so that two
     * snapshots of the same data compare equal as lists.
     */
    private static List<String> rows(TMApplication app) {
        List<String> l = new ArrayList<>();
        for (String t : TABLES) {
            Cursor c = app.getDataManager().getDb().rawQuery("select * from " + t + " order by _id", null);
            while (c.moveToNext()) {
                StringBuilder sb = new StringBuilder(t);
                // A null column is appended as the text null and an empty one as nothing, so the
                // two stay distinct in the snapshot.
                for (int i = 0; i < c.getColumnCount(); i++) sb.append('|').append(c.getString(i));
                l.add(sb.toString());
            }
            c.close();
        }
        return l;
    }

    /** Taps drawer row 4 (export) or 5 (import), types the path if given, presses OK; returns the result dialog. */
    private static AlertDialog drawerFile(MainScreen m, int row, String path) {
        ListView lv = m.activity.findViewById(R.id.am_lv_slidermenu);
        // performItemClick needs the adapter's item id as well as the position, so the id is read
        // from the list rather than passed in.
        lv.performItemClick(null, row, lv.getItemIdAtPosition(row));
        // Runs the queued main-looper work so the input dialog exists before it is fetched as the
        // latest one.
        MainScreen.idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        EditText et = (EditText) shadowOf(d).getView();
        // With no path the dialog's prefilled text is kept; export passes null and import passes
        // the file to read.
        if (path != null) et.setText(path);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The OK press replaces the input dialog with a result dialog, which is why the latest
        // dialog is fetched again after idling.
        MainScreen.idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void exportWritesXmlAndImportRebuildsTheTables() throws Exception {
        MainScreen m = new MainScreen();
        TMApplication app = m.app();
        // One timestamp serves as every date of the rows saved below.
        long dt = AppMethodsDate.getTimeInMillis();
        long di = app.getDataManager().saveDBDiscipline(new DB_01di_b_Disciplines(0, 5, "Darts", true, dt,
                2.5f, 0.5f, 0.25f, 1, false, 0, "10,5,3,1,", false));
        long ga = app.getDataManager().saveDBGame(new DB_02ga_b_Games(0, di, "Cup", 4, true, dt, dt, 1, 1, -1,
                -1L, 1, "", 0, 0, false, 1));
        // The game's matches are saved before the snapshot, so they are part of what the import
        // must restore.
        AppMethodsDB.DB_saveAllXXXMatches(app, app, ga);
        long fo = app.getDataManager().saveDBFolder(new DB_07fo_b_Folders(0, "Club", dt, true, 0));
        long te = app.getDataManager().saveDBTeam(new DB_03te_b_Teams(0, "Alpha", dt, true, false, ""));
        AppMethodsDB.saveFolderTeams(app, new DB_08ft_b_FoldersTeams(0, fo, te));
        // Taken after all inserts; the import must reproduce exactly this list.
        List<String> before = rows(app);

        AlertDialog done = drawerFile(m, 4, null);
        File[] files = new File(android.os.Environment.getExternalStorageDirectory(), "TM").listFiles();
        // Exactly one file must be there, and its path is reused below as the import source.
        assertEquals(1, files.length);
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), "UTF-8").contains("Darts"));
        // The success message is the resource text, a space, then the written file's path.
        assertEquals(app.getString(R.string.d_export_message_ok) + " " + files[0].getPath(), shadowOf(done).getMessage());

        // Removing the game with its dependants and then the discipline makes the tables differ,
        // so the later equality shows the import rebuilt them.
        AppMethodsDB.deleteGames(app, ga, true);
        app.getDataManager().getDb().execSQL("delete from di where _id = ?", new Object[] { di });
        assertNotEquals(before, rows(app));
        done = drawerFile(m, 5, files[0].getPath());
        assertEquals(app.getString(R.string.d_import_message_ok) + " " + files[0].getPath(), shadowOf(done).getMessage());
        assertEquals(before, rows(app));
        DB_01di_b_Disciplines d = AppMethodsDB.getDisciplineData(app, di);
        // Float columns must come back from the XML exactly, hence a tolerance of zero.
        assertEquals(2.5f, d.getDi_f_p_win(), 0);
        assertEquals(0.25f, d.getDi_f_p_defeat(), 0);
        // After the import the main screen is on fragment service 10.
        assertEquals(10, m.activity.i_fragment_actual_service);

        // a file whose teams table holds one row twice fails on that row, and the tables stay as they were
        String xml = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
        // Finds the first row element after the te table's start tag; the search relies on the
        // export writing the table name in single quotes.
        int at = xml.indexOf("<row>", xml.indexOf("<table name='te'"));
        String row = xml.substring(at, xml.indexOf("</row>", at) + "</row>".length());
        // Replacing the row text with two copies puts a second identical row right after the first
        // and leaves the rest of the file as exported.
        Files.write(files[0].toPath(), xml.replace(row, row + row).getBytes("UTF-8"));
        String s_message = shadowOf(drawerFile(m, 5, files[0].getPath())).getMessage().toString();
        // The message doubles as the assertion text, so a failure shows what was reported.
        assertTrue(s_message, s_message.startsWith(app.getString(R.string.d_import_message_error)));
        // Equal to the earlier snapshot: the failed import must leave no partial rows behind.
        assertEquals(before, rows(app));
    }

    @Test
    public void unreadableFileIsAnImportErrorAndKeepsTheTables() throws Exception {
        MainScreen m = new MainScreen();
        List<String> before = rows(m.app());
        File f = new File(m.activity.getCacheDir(), "bad.xml");
        // The XML parses but holds only an empty di table and names no other table; the import
        // must still report it as an error.
        Files.write(f.toPath(), "<export-database db_ver=\"8\"><table name=\"di\"/></export-database>".getBytes("UTF-8"));
        String s_message = shadowOf(drawerFile(m, 5, f.getPath())).getMessage().toString();
        assertTrue(s_message, s_message.startsWith(m.app().getString(R.string.d_import_message_error)));
        assertEquals(before, rows(m.app()));
    }
}
