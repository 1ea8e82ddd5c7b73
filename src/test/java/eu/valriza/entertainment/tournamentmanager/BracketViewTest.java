package eu.valriza.entertainment.tournamentmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BracketViewTest {

    // four teams: matches 1 (A-B) and 2 (C-D) lead to the final 3; at mdpi the first-round boxes
    // are 200 x 100 at (10,130) and (10,270), the final at (310,200)
    private List<DB_04cm_b_CupMatches> mMain;
    private Cup2GameCanvasView mView;
    private List<Object[]> mClicks = new ArrayList<>();

    private static DB_04cm_b_CupMatches cm(long id, long next, long place, long ht, long at, String s_ht, String s_at, int round) {
        return new DB_04cm_b_CupMatches(id, next, ht, at, 1, 0, 0, -1, -1, round, 1, 1, 0, 0, s_ht, s_at, "Cup",
                -1, place, -1, 0, -1, -1, -1, -1, -1, -1, 1);
    }

    private Cup2GameCanvasView bracket(boolean is_atrapa, int i_schema) {
        Context ctx = RuntimeEnvironment.getApplication();
        Cup2GameCanvasView cv = new Cup2GameCanvasView(ctx, null, mMain, null, null, null, "Cup",
                1, 0, 0, 0, is_atrapa, i_schema, 1);
        cv.setOnMatchItemClickListener((id, ht, at, desc) -> mClicks.add(new Object[] { id, ht, at, desc }));
        // as ActivityMainFragmentCup.onItemClick does
        cv.setOnItemClickListener(i -> cv.setScale(i == 1 || i == 3, i >= 3));
        cv.startRun(0, 0, 1, 0, 0, 0, is_atrapa);
        cv.layout(0, 0, 1080, 1920);
        return cv;
    }

    private void touch(float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        mView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        if (x1 != x2 || y1 != y2) {
            mView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
        }
        mView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private Object[] tap(float x, float y) {
        mClicks.clear();
        touch(x, y, x, y);
        return mClicks.isEmpty() ? null : mClicks.get(0);
    }

    @Before
    public void setUp() {
        mMain = Arrays.asList(cm(1, 3, 1, 11, 12, "A", "B", 1), cm(2, 3, 2, 13, 14, "C", "D", 1),
                cm(3, -1, -1, -1, -1, null, null, 2));
        mView = bracket(false, 1);
    }

    @Test
    public void tapOpensTheMatchAndResultsMoveTheWinnerOn() {
        assertEquals(Arrays.asList(1L, 11L, 12L, ""), Arrays.asList(tap(110, 180)));
        assertEquals(1L, mView.match_selected);
        assertEquals(2L, tap(110, 320)[0]);
        // the final has no teams yet, so it is not editable
        Object[] o_final = tap(410, 250);
        assertEquals(3L, o_final[0]);
        assertNotEquals("", o_final[3]);

        DB_04cm_b_CupMatches final_match = mMain.get(2);
        for (int i = 0; i < 2; i++) {
            DB_04cm_b_CupMatches m = mMain.get(i);
            m.setCm_end_result_ht(i == 0 ? 2 : 0);
            m.setCm_end_result_at(i == 0 ? 1 : 3);
            mView.setResultService(1, new SaveMatchRecord(m, final_match, null, null, null,
                    m.getCm_next_place(), -1, false, 1));
        }
        assertEquals(Arrays.asList(3L, 11L, 14L, ""), Arrays.asList(tap(410, 250)));

        // once the final has a result, the semi-finals are locked
        final_match.setCm_end_result_ht(1);
        final_match.setCm_end_result_at(0);
        mView.setResultService(1, new SaveMatchRecord(final_match, null, null, null, null, -1, -1, false, 1));
        assertNotEquals("", tap(110, 180)[3]);
        // a tap beside the boxes opens nothing
        assertEquals(null, tap(700, 800));
    }

    @Test
    public void dragAndZoomButtonsKeepTheCentredMatch() {
        // drag the final's centre (410,250) to the view centre (540,960)
        touch(100, 100, 230, 810);
        assertTrue(mClicks.isEmpty());
        assertEquals(3L, tap(540, 960)[0]);
        // button 3 ("x2", lower right, 48 px squares 8 px apart) zooms in by 2 around the centre
        tap(1080 - 2 * 56 + 24, 1920 - 32);
        assertEquals(2f, mView.actualScale, 0.001f);
        assertEquals(3L, tap(540 + 150, 960)[0]);
        assertEquals(null, tap(540 + 250, 960));
        // button 4 ("/2") back to 1
        tap(1080 - 56 + 24, 1920 - 32);
        assertEquals(1f, mView.actualScale, 0.001f);
    }

    @Test
    public void saveCanvasWritesAPngInEachSchema() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "export");
        assertNotEquals("", bracket(true, 1).saveCanvas(new File(dir, "a.png").getPath()));
        assertTrue(dir.mkdirs());
        int[] i_background = { 0xFFE8EEF4, 0xFFFFFFFF };
        for (int i_schema = 1; i_schema <= 2; i_schema++) {
            File f = new File(dir, "bracket" + i_schema + ".png");
            assertEquals("", bracket(true, i_schema).saveCanvas(f.getPath()));
            byte[] png = Files.readAllBytes(f.toPath());
            Bitmap bmp = BitmapFactory.decodeByteArray(png, 0, png.length);
            assertTrue(bmp.getWidth() > 510 && bmp.getHeight() > 370);
            assertEquals(i_background[i_schema - 1], bmp.getPixel(bmp.getWidth() - 2, bmp.getHeight() - 2));
        }
    }
}
