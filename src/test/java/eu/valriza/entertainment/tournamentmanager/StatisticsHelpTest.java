/*
 * Drives ActivityMain on a small league to check the statistic charts, then the help pages. Chart
 * data is read by reflection from the fragment's private mMainEntry field. The gated statistic
 * types are started by calling the activity's private startCreateListStatistic directly. The help
 * test walks the page gallery and pager buttons, then zooms an image with a double tap. It checks
 * that a zoomed page stops the pager from taking touches.
 */
package eu.valriza.entertainment.tournamentmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_03te_b_Teams;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;
import eu.valriza.entertainment.tournamentmanager.help.CustomViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticsHelpTest {

    /**
     * Reads a field declared on the fragment's own class, not one inherited from a superclass.
     */
    private static Object field(Fragment f, String name) throws Exception {
        Field fd = f.getClass().getDeclaredField(name);
        fd.setAccessible(true);
        return fd.get(f);
    }

    private static String bars(Fragment f) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Each bar prints as its data label, "=" and its value, for example 1-0=3.0.
        for (Object o : (List<?>) field(f, "mMainEntry")) sb.append(((BarEntry) o).getData()).append('=').append(((BarEntry) o).getVal()).append(' ');
        return sb.toString().trim();
    }

    private static void pick(int item) {
        // Clicks an item of the latest alert dialog, then runs the main looper so the choice takes
        // effect.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        MainScreen.idle();
    }

    @Test
    public void statisticsGiveLinePositionsAndBarsBehindThePro() throws Exception {
        // Landscape lets the second frame show beside the first, which the test later asserts as
        // visible.
        RuntimeEnvironment.setQualifiers("+land");
        MainScreen m = new MainScreen();
        TMApplication app = m.app();
        long dt = AppMethodsDate.getTimeInMillis();
        long ga = app.getDataManager().saveDBGame(new DB_02ga_b_Games(0, 1, "League", 4, true, dt, dt, 2, 1, -1,
                -1L, 1, "", 0, 0, false, 1));
        // The game's matches are created before any team is saved.
        AppMethodsDB.DB_saveAllXXXMatches(app, app, ga);
        for (int i = 0; i < 4; i++) app.getDataManager().saveDBTeam(new DB_03te_b_Teams(0, "T" + i, 0, true, false, ""));
        m.nav(R.id.nam_fl_games);
        m.tapRow(0);
        m.nav(R.id.nam_fl_teams_game);
        View second = m.activity.findViewById(R.id.am_fl_frame_container_second);
        ListView lv = second.findViewById(R.id.amfil_lv_data);
        // Positions 1 to 4 are the four teams, past the header at 0.
        for (int i = 1; i <= 4; i++) {
            lv.performItemClick(null, i, lv.getItemIdAtPosition(i));
            MainScreen.idle();
        }
        // round 1: T0-T2 2:0, T1-T3 1:0; round 2: T3-T0 1:0, T2-T1 0:1; round 3 not played
        int[][] scores = { { 2, 0 }, { 1, 0 }, { 1, 0 }, { 0, 1 } };
        int i_match = 0;
        for (int r = 1; r <= 2; r++) {
            for (DB_04cm_b_CupMatches cm : AppMethodsDB.DB_getMatchesByGameIdAndByRound(app, ga, r)) {
                // Scores are taken in the order the rounds list their matches, so the k-th match
                // found gets scores[k].
                int[] s = scores[i_match++];
                // The same score is passed in the first two pairs; every other result value is -1.
                AppMethodsDB.saveResultMatch(app, app, cm.getId(), s[0], s[1], s[0], s[1], -1, -1, -1, -1, -1, -1, 1);
            }
        }
        m.nav(R.id.nam_fl_game_graph);
        assertEquals(3, m.activity.i_fragment_actual_service);
        assertEquals(View.VISIBLE, second.getVisibility());

        // the free type chosen, its team dialog closed
        m.nav(R.id.nam_fl_statistics);
        pick(0);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // results frequency: the app offers it behind the PRO dialog, which stays and keeps the
        // free type; the test goes behind the gate with the call the app makes for a type
        m.nav(R.id.nam_fl_statistics);
        pick(1);
        assertEquals(app.getString(R.string.abp_information_only_in_the_PRO_version), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The PRO dialog leaves the statistic type at 1.
        assertEquals(1, m.activity.i_id_statistic_type);
        Method run = ActivityMain.class.getDeclaredMethod("startCreateListStatistic", int.class, long.class, String.class);
        run.setAccessible(true);
        // Type 2 is started directly with the game id and an empty string.
        run.invoke(m.activity, 2, ga, "");
        MainScreen.idle();
        assertEquals(44, m.activity.i_fragment_actual_service);
        assertTrue(m.first() instanceof ActivityMainFragmentChartBar);
        // The bar chart hides the second frame.
        assertEquals(View.GONE, second.getVisibility());
        // The four results 2:0, 1:0, 1:0 and 0:1 count as 1-0 three times and 2-0 once.
        assertEquals("1-0=3.0 2-0=1.0", bars(m.first()));
        // goals per match
        run.invoke(m.activity, 3, ga, "");
        MainScreen.idle();
        // Three matches had one goal and one had two.
        assertEquals("1=3.0 2=1.0", bars(m.first()));

        // league position per round of the leader T1: 2nd, then 1st
        m.nav(R.id.nam_fl_statistics);
        pick(0);
        // The first pick chooses the line type and the second chooses the team, which turns out to
        // be T1.
        pick(0);
        assertEquals(43, m.activity.i_fragment_actual_service);
        List<?> lines = (List<?>) field(m.first(), "mMainEntry");
        ChartLineObject line = (ChartLineObject) lines.get(0);
        assertEquals("T1", line.clo_s_name);
        List<Float> positions = new ArrayList<>();
        for (Entry e : line.clo_al_entry) positions.add(e.getVal());
        // After round 1, T0 and T1 both have 3 points, but T0's 2:0 beats T1's 1:0. In round 2, T1
        // wins again while T0 loses to T3, which leaves T1 alone on 6.
        assertEquals(List.of(2f, 1f), positions);
    }

    private static MotionEvent event(long t, int action) {
        // A touch at (100, 100) whose down time equals its event time.
        return MotionEvent.obtain(t, t, action, 100, 100, 0);
    }

    private static void doubleTap(View v) {
        long t = SystemClock.uptimeMillis();
        // Two down/up pairs, 150 ms apart, form a double tap; the looper runs after the last one.
        v.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN));
        v.dispatchTouchEvent(event(t + 50, MotionEvent.ACTION_UP));
        v.dispatchTouchEvent(event(t + 150, MotionEvent.ACTION_DOWN));
        v.dispatchTouchEvent(event(t + 200, MotionEvent.ACTION_UP));
        MainScreen.idle();
    }

    /** Images are decoded on worker threads. */
    private static void awaitDrawable(ImageView v) {
        // Polls up to 100 times at 20 ms, about two seconds in all, running the main looper each
        // time so results posted to it are applied.
        for (int i = 0; i < 100 && v.getDrawable() == null; i++) {
            SystemClock.sleep(20);
            MainScreen.idle();
        }
        assertNotNull(v.getDrawable());
    }

    @Test
    public void helpPagesThumbnailsButtonsAndZoom() {
        MainScreen m = new MainScreen();
        m.nav(R.id.nam_fl_help);
        assertEquals(42, m.activity.i_fragment_actual_service);
        View help = m.first().getView();
        TextView tv_items = help.findViewById(R.id.agv_tv_items);
        TextView tv_scale = help.findViewById(R.id.agv_tv_scale);
        CustomViewPager pager = help.findViewById(R.id.agv_vp_pager);
        // The counter ends with the current page and the page count, starting at page 1 of 20.
        assertTrue(tv_items.getText().toString().endsWith("[1/20]"));
        Gallery gallery = help.findViewById(R.id.agv_g_gallery);
        ImageView thumb = gallery.getChildAt(0).findViewById(R.id.image);
        awaitDrawable(thumb);
        assertEquals(64, thumb.getDrawable().getIntrinsicWidth());
        // the selected one is framed by image_border
        assertNotNull(thumb.getBackground());

        // a thumbnail tap, then the paging buttons
        gallery.performItemClick(thumb, 3, 3);
        MainScreen.idle();
        // A tap on thumbnail 3 opens page index 3. Next then moves to index 4, which the counter
        // shows as 5/20.
        assertEquals(3, pager.getCurrentItem());
        help.findViewById(R.id.agv_fdr_next).performClick();
        MainScreen.idle();
        assertEquals(4, pager.getCurrentItem());
        assertTrue(tv_items.getText().toString().endsWith("[5/20]"));
        help.findViewById(R.id.agv_fdr_last).performClick();
        MainScreen.idle();
        // The last button goes to index 19, the twentieth page.
        assertEquals(19, pager.getCurrentItem());

        ImageView image = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager keeps several pages as children, and the last page is the one laid out 19
            // page widths from the start.
            if (pager.getChildAt(i).getLeft() == 19 * pager.getWidth()) {
                image = pager.getChildAt(i).findViewById(R.id.igi_tiv_image);
            }
        }
        // setting the decoded image resets the zoom
        awaitDrawable(image);
        long t = SystemClock.uptimeMillis();
        // Before any zoom the pager handles a touch.
        assertTrue(pager.onTouchEvent(event(t, MotionEvent.ACTION_DOWN)));
        // a zoomed page stops the swiping
        doubleTap(image);
        assertEquals("200%", tv_scale.getText().toString());
        // At 200% the pager neither handles nor intercepts the touch.
        assertFalse(pager.onTouchEvent(event(t, MotionEvent.ACTION_DOWN)));
        assertFalse(pager.onInterceptTouchEvent(event(t, MotionEvent.ACTION_DOWN)));
        doubleTap(image);
        assertEquals("100%", tv_scale.getText().toString());
        // A second double tap returns to 100%, and the pager takes touches again.
        assertTrue(pager.onTouchEvent(event(t, MotionEvent.ACTION_DOWN)));
    }
}
