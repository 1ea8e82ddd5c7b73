/*
 * Builds a four-team cup through the app's own screens, then works its bracket canvas with
 * synthetic touch events. Tapping a match box opens the result dialog for that match. Entered
 * results move the winner into the final and the loser into the third-place match, both in the
 * view's model and in the database. The zoom buttons change the scale, which survives a pause and
 * resume, and the export writes the bracket as a PNG. The fixed touch points assume the box layout
 * described on the fields, at the starting scale.
 */
package eu.valriza.entertainment.tournamentmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_03te_b_Teams;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BracketJobsTest {

    // a cup of four teams at mdpi: the semi-finals are 200 x 100 boxes at (10,130) and (10,270),
    // the final at (310,200); the zoom buttons are 48 px squares along the bottom right
    private MainScreen m;
    /**
     * Id of the game saved by openCup; round() uses it to look up that game's stored matches.
     */
    private long ga;

    /**
     * Saves the game, its matches and teams T0..T3 directly. It then uses the screens: taps the
     * game, taps each of the four rows on the game's team screen, returns to the game and opens
     * its graph, and finally returns the cup fragment's canvas.
     */
    private Cup2GameCanvasView openCup() {
        m = new MainScreen();
        TMApplication app = m.app();
        long dt = AppMethodsDate.getTimeInMillis();
        ga = app.getDataManager().saveDBGame(new DB_02ga_b_Games(0, 1, "Cup", 4, true, dt, dt, 1, 1, -1,
                -1L, 1, "", 0, 0, false, 1));
        AppMethodsDB.DB_saveAllXXXMatches(app, app, ga);
        for (int i = 0; i < 4; i++) app.getDataManager().saveDBTeam(new DB_03te_b_Teams(0, "T" + i, 0, true, false, ""));
        m.nav(R.id.nam_fl_games);
        m.tapRow(0);
        m.nav(R.id.nam_fl_teams_game);
        for (int i = 0; i < 4; i++) m.tapRow(i);
        m.nav(R.id.nam_fl_games);
        m.tapRow(0);
        m.nav(R.id.nam_fl_game_graph);
        assertEquals(4, m.activity.i_fragment_actual_service);
        return ((ActivityMainFragmentCup) m.first()).cv;
    }

    /**
     * Sends down, an optional horizontal move by dx, and up, 50 ms apart, all sharing one down
     * time so they form one gesture. A dx of 0 sends no move, which makes it a tap.
     */
    private static void drag(Cup2GameCanvasView cv, float x, float y, float dx) {
        long t = SystemClock.uptimeMillis();
        cv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0) cv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        cv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
        MainScreen.idle();
    }

    /**
     * Returns the latest alert dialog ever shown, which is an earlier one if the tap opened none.
     */
    private static AlertDialog tap(Cup2GameCanvasView cv, float x, float y) {
        drag(cv, x, y, 0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String teams(AlertDialog d) {
        return ((TextView) d.findViewById(R.id.der_tv_team_home)).getText() + "-"
                + ((TextView) d.findViewById(R.id.der_tv_team_away)).getText();
    }

    /**
     * Presses a button for the home team, switches to the away team, presses its button, then
     * confirms. In the final, der_btn_01 for home and der_btn_00 for away store a home result of
     * 1.
     */
    private static void enter(AlertDialog d, int home_button, int away_button) {
        d.findViewById(home_button).performClick();
        d.findViewById(R.id.der_btn_switch_team).performClick();
        d.findViewById(away_button).performClick();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainScreen.idle();
    }

    /** The teams the bracket shows in a match box. */
    private static String box(Cup2GameCanvasView cv, long l_match) throws Exception {
        // Reads the canvas's private model by reflection, so the check covers what the bracket
        // draws and not only what is stored. An empty team shows as an empty side, e.g. "T0-".
        Field f = Cup2GameCanvasView.class.getDeclaredField("mCup2Game");
        f.setAccessible(true);
        MatchRecord mr = ((Cup2Game) f.get(cv)).getMatchByIdMatch(l_match).pr_mr_data;
        return mr.mr_s_team_a + "-" + mr.mr_s_team_b;
    }

    private DB_04cm_b_CupMatches round(int round, int i) {
        return AppMethodsDB.DB_getMatchesByGameIdAndByRound(m.app(), ga, round).get(i);
    }

    @Test
    public void bracketTapsOpenTheMatchDialogAndResultsMoveTeamsOn() throws Exception {
        Cup2GameCanvasView cv = openCup();
        // (110,180) falls inside the first semi-final's box, x 10..210 and y 130..230.
        AlertDialog d = tap(cv, 110, 180);
        assertEquals("T0-T2", teams(d));
        enter(d, R.id.der_btn_02, R.id.der_btn_01);
        // the winner goes to the final, the loser to the third-place match, on screen and stored
        DB_04cm_b_CupMatches cm_final = round(2, 0), cm_third = AppMethodsDB.DB_getMatchThirdPlaceByGameId(m.app(), ga);
        assertEquals("T0-", box(cv, cm_final.getId()));
        assertEquals("T2-", box(cv, cm_third.getId()));
        assertEquals("T0", cm_final.getTe_name_ht());
        assertEquals("T2", cm_third.getTe_name_ht());
        // the final waits for its second team
        assertEquals(m.app().getString(R.string.d_warning_match_01), shadowOf(tap(cv, 410, 250)).getMessage());

        // (50,290) is inside the second semi-final, y 270..370; home 0 and away 3 sends T3 to the
        // final.
        enter(tap(cv, 50, 290), R.id.der_btn_00, R.id.der_btn_03);
        assertEquals("T0-T3", box(cv, cm_final.getId()));
        d = tap(cv, 410, 250);
        assertEquals("T0-T3", teams(d));
        enter(d, R.id.der_btn_01, R.id.der_btn_00);
        long l_final = cm_final.getId();
        // The match whose result was entered last stays selected.
        assertEquals(l_final, cv.match_selected);
        assertEquals(1, round(2, 0).getCm_end_result_ht());

        // "+" then "/2"
        tap(cv, cv.getWidth() - 4 * 56 + 24, cv.getHeight() - 32);
        assertEquals(1.25f, cv.actualScale, 0.001f);
        tap(cv, cv.getWidth() - 56 + 24, cv.getHeight() - 32);
        assertEquals(0.625f, cv.actualScale, 0.001f);
        // scale and selection come back when the screen is shown again
        m.controller.pause().resume();
        MainScreen.idle();
        // The canvas is fetched again after resuming instead of reusing the earlier reference.
        cv = ((ActivityMainFragmentCup) m.first()).cv;
        assertEquals(0.625f, cv.actualScale, 0.001f);
        assertEquals(l_final, cv.match_selected);
        // zoomed about the view centre, the first semi-final spans x 66..191, dragged 30 px to the
        // left 36..161; it is locked once the final has a result
        drag(cv, 200, 100, -30);
        assertEquals(l_final, cv.match_selected);
        // x 50 lies inside the dragged semi-final's 36..161, so the tap hits it and gets the
        // locked-match warning.
        assertEquals(m.app().getString(R.string.d_warning_match_02), shadowOf(tap(cv, 50, 180)).getMessage());
    }

    @Test
    public void exportWritesThePngOriginalOrContours() throws Exception {
        openCup();
        // The export item is visible on the cup screen.
        assertEquals(View.VISIBLE, m.activity.findViewById(R.id.nam_fl_export_to_file).getVisibility());
        int[] i_background = { 0xFFE8EEF4, 0xFFFFFFFF };
        for (int i = 0; i < 2; i++) {
            m.nav(R.id.nam_fl_export_to_file);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            EditText et = (EditText) shadowOf(d).getView();
            // Keeps the directory of the path the dialog suggests but names the file bracket0.png
            // or bracket1.png, so the two runs do not overwrite each other.
            File f = new File(new File(et.getText().toString()).getParentFile(), "bracket" + i + ".png");
            et.setText(f.getPath());
            // List item i picks the export kind; its background pixel must match i_background[i].
            shadowOf(d).clickOnItem(i);
            MainScreen.idle();
            assertEquals(m.app().getString(R.string.d_export_message_ok) + " " + f.getPath(),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            byte[] png = Files.readAllBytes(f.toPath());
            Bitmap bmp = BitmapFactory.decodeByteArray(png, 0, png.length);
            // The image must be wider than 510, the final's right edge (310 + 200), and taller
            // than 370, the second semi-final's bottom edge (270 + 100).
            assertTrue(bmp.getWidth() > 510 && bmp.getHeight() > 370);
            assertEquals(i_background[i], bmp.getPixel(bmp.getWidth() - 2, bmp.getHeight() - 2));
        }
    }
}
