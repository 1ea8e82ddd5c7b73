/*
 * Checks the base activity's jobs through ActivityMain as MainScreen builds it: every drawer row
 * and action bar item must start the expected activity, fragment, dialog or store link. The rate
 * prompt, privacy notice and promoting screen must appear on the schedule kept in
 * VonConfigurations, and the ad strip must hold an AdView. Each helper acts, lets the main looper
 * idle, then reads the next started intent or the latest dialog. A schedule is made due by moving
 * a stored time back by whole days instead of waiting.
 */
package eu.valriza.entertainment.tournamentmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The base activity's own jobs, through ActivityMain: drawer, action bar, prompts on schedule, ads. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;

    private final VonConfigurations conf = new VonConfigurations(RuntimeEnvironment.getApplication());

    /**
     * Each call pops one intent off Robolectric's started-activity queue, so a second call returns
     * the next start or null. Explicit intents give the short class name, e.g. ".ActivityBuyPro";
     * implicit ones such as store links give their data URI.
     */
    private static String started(MainScreen m) {
        Intent i = shadowOf(m.activity).getNextStartedActivity();
        return i == null ? null : i.getComponent() != null ? i.getComponent().getShortClassName() : i.getDataString();
    }

    private static void drawer(MainScreen m, int row) {
        ListView lv = m.activity.findViewById(R.id.am_lv_slidermenu);
        // Passes no row view; the click listener receives the row as both position and id.
        lv.performItemClick(null, row, row);
        MainScreen.idle();
    }

    private static void menu(MainScreen m, int id) {
        // The RoboMenuItem carries only the id; assertTrue demands that the activity reports the
        // item as handled.
        assertTrue(m.activity.onOptionsItemSelected(new RoboMenuItem(id)));
        MainScreen.idle();
    }

    private static String latestTitle() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a missing title into the text "null" instead of throwing.
        return String.valueOf(shadowOf(d).getTitle());
    }

    /**
     * Registers a made-up activity for ACTION_VIEW on the given address, so the package manager
     * resolves that intent to a target.
     */
    private void storeResolves(String s_address) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "store";
        ri.activityInfo.name = "store.Page";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(s_address)), ri);
    }

    @Test
    public void drawerItems() {
        MainScreen m = new MainScreen();
        // The drawer's rate row uses the tf_www_market prefix, while the action bar's rate item
        // uses tf_www_play_google_com.
        String rate = m.activity.getString(R.string.tf_www_market) + m.activity.getPackageName();
        storeResolves(rate);
        drawer(m, 0);
        assertEquals(".ActivityBuyPro", started(m));
        // Rows 2, 3 and 1 swap fragments in place instead of starting activities, so they are
        // checked through the first fragment.
        drawer(m, 2);
        assertTrue(m.first() instanceof ActivityMainFragmentTeamsList);
        drawer(m, 3);
        assertTrue(m.first() instanceof ActivityMainFragmentGamesList);
        drawer(m, 1);
        assertTrue(m.first() instanceof ActivityMainFragmentDisciplinesList);
        drawer(m, 4);
        assertEquals(m.activity.getString(R.string.d_export_to_file), latestTitle());
        drawer(m, 5);
        assertEquals(m.activity.getString(R.string.d_import_from_file), latestTitle());
        drawer(m, 6);
        // Row 6 starts preferences for a result with request code 2; the same start also appears
        // in the plain started queue read next.
        ShadowActivity.IntentForResult settings = shadowOf(m.activity).getNextStartedActivityForResult();
        assertEquals(VonActivityPreferences.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(2, settings.requestCode);
        assertEquals(".VonActivityPreferences", started(m));
        drawer(m, 7);
        assertEquals(".ActivityAppInfoMain", started(m));
        drawer(m, 8);
        assertEquals(rate, started(m));
        drawer(m, 9);
        // Row 9 starts nothing and leaves the activity running.
        assertNull(started(m));
        assertFalse(m.activity.isFinishing());
    }

    @Test
    public void actionBarItems() {
        MainScreen m = new MainScreen();
        menu(m, R.id.mm_i_action_settings);
        assertEquals(".VonActivityPreferences", started(m));
        menu(m, R.id.mm_i_action_info);
        assertEquals(".ActivityAppInfoMain", started(m));
        menu(m, R.id.mm_i_action_apps);
        assertEquals(".ActivityPromoting", started(m));
        String rate = m.activity.getString(R.string.tf_www_play_google_com) + m.activity.getPackageName();
        storeResolves(rate);
        menu(m, R.id.mm_i_action_rate);
        assertEquals(rate, started(m));
        menu(m, R.id.mm_i_action_options);
        // Advancing the main looper by a second lets the drawer's timed open steps run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        m.activity.mDrawerLayout.computeScroll();  // the slide-in, as a drawing pass would run it
        assertTrue(m.activity.mDrawerLayout.isDrawerVisible(m.activity.mDrawerView));
    }

    @Test
    public void ratePromptAndPrivacyNoticeOnTheirSchedule() {
        // The first start shows only the privacy notice; dismissing it with the neutral button
        // starts nothing.
        MainScreen m = new MainScreen();
        String privacy = m.activity.getString(R.string.c_cookies_title);
        String rate = m.activity.getString(R.string.d_rate_please);
        assertNull(StartTest.shown(rate));
        StartTest.shown(privacy).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertNull(started(m));
        // The first activity is torn down so that only the next MainScreen's activity reacts to
        // the changed times.
        m.controller.pause().stop().destroy();

        // two days after the install: the rate prompt; the privacy notice only came the first time
        conf.setLongConfigurationsByName(VonConfigurations.CONST_RFI, AppMethodsDate.getTimeInMillis() - 2 * DAY);
        m = new MainScreen();
        assertNull(StartTest.shown(privacy));
        AlertDialog prompt = StartTest.shown(rate);
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        MainScreen.idle();
        // Declining the rate prompt stores a CONST_RLC value above zero.
        assertTrue(conf.getLongConfigurationsByName(VonConfigurations.CONST_RLC) > 0);
        conf.setLongConfigurationsByName(VonConfigurations.CONST_RLS, AppMethodsDate.getTimeInMillis() - 2 * DAY);
        m.controller.pause().resume();
        MainScreen.idle();
        // Even with CONST_RLS two days back, resuming does not bring the rate prompt back after it
        // was declined.
        assertNull(StartTest.shown(rate));

        // once the rate prompt is answered for good, other apps come up every few days
        conf.setLongConfigurationsByName(VonConfigurations.CONST_AAFI, AppMethodsDate.getTimeInMillis() - 3 * DAY);
        m.controller.pause().resume();
        assertEquals(".ActivityPromoting", started(m));
    }

    @Test
    public void adsReachTheStandIn() {
        // an old install: interstitials are due every 12 hours
        conf.setLongConfigurationsByName(VonConfigurations.CONST_RFI, AppMethodsDate.getTimeInMillis() - 40 * DAY);
        // Forty days back makes this an old install for the ad schedule.
        MainScreen m = new MainScreen();
        LinearLayout strip = m.activity.findViewById(R.id.am_ll_admob);
        assertEquals(1, strip.getChildCount());
        assertTrue(strip.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, strip.getVisibility());  // the stand-in fills nothing

        // Starting the activity already stored a time under CONST_ADMOB_LS.
        long first = conf.getLongConfigurationsByName(VonConfigurations.CONST_ADMOB_LS);
        assertTrue(first > 0);
        // One day ago is past the 12-hour interval, so opening another screen must ask for an
        // interstitial.
        long due = AppMethodsDate.getTimeInMillis() - DAY;
        conf.setLongConfigurationsByName(VonConfigurations.CONST_ADMOB_LS, due);
        m.nav(R.id.nam_fl_teams);
        // asked for an interstitial, none was shown, so the time of the last one stays
        assertEquals(due, conf.getLongConfigurationsByName(VonConfigurations.CONST_ADMOB_LS));
    }
}
