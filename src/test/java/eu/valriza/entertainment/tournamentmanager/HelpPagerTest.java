package eu.valriza.entertainment.tournamentmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.valriza.entertainment.tournamentmanager.help.CustomViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpPagerTest {

    private static MotionEvent event(long t, int action) {
        return MotionEvent.obtain(t, t, action, 100, 100, 0);
    }

    private static void doubleTap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN));
        v.dispatchTouchEvent(event(t + 50, MotionEvent.ACTION_UP));
        v.dispatchTouchEvent(event(t + 150, MotionEvent.ACTION_DOWN));
        v.dispatchTouchEvent(event(t + 200, MotionEvent.ACTION_UP));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesButtonsAndZoomStopSwiping() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, new ActivityMainFragmentHelp(new Handler(Looper.getMainLooper())))
                .commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        TextView tv_items = activity.findViewById(R.id.agv_tv_items);
        TextView tv_scale = activity.findViewById(R.id.agv_tv_scale);
        CustomViewPager pager = activity.findViewById(R.id.agv_vp_pager);
        assertTrue(tv_items.getText().toString().endsWith("[1/20]"));
        // thumbnails are decoded on a worker thread too
        ImageView thumb = ((ViewGroup) activity.findViewById(R.id.agv_g_gallery)).getChildAt(0).findViewById(R.id.image);
        for (int i = 0; i < 100 && thumb.getDrawable() == null; i++) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(64, thumb.getDrawable().getIntrinsicWidth());
        // the selected one is framed by image_border
        assertNotNull(thumb.getBackground());

        activity.findViewById(R.id.agv_fdr_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tv_items.getText().toString().endsWith("[2/20]"));
        activity.findViewById(R.id.agv_fdr_last).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(19, pager.getCurrentItem());

        ImageView image = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == 19 * pager.getWidth()) {
                image = pager.getChildAt(i).findViewById(R.id.igi_tiv_image);
            }
        }
        // the page's image is decoded on a worker thread; setting it resets the zoom
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long t = SystemClock.uptimeMillis();
        assertTrue(pager.onTouchEvent(event(t, MotionEvent.ACTION_DOWN)));

        doubleTap(image);
        assertEquals("200%", tv_scale.getText().toString());
        assertFalse(pager.onTouchEvent(event(t, MotionEvent.ACTION_DOWN)));
        assertFalse(pager.onInterceptTouchEvent(event(t, MotionEvent.ACTION_DOWN)));

        doubleTap(image);
        assertEquals("100%", tv_scale.getText().toString());
        assertTrue(pager.onTouchEvent(event(t, MotionEvent.ACTION_DOWN)));
    }
}
