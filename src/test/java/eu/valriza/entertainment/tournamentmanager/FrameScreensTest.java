/*
 * Checks the app's side screens through Robolectric: the app information activity and its
 * information page, the buy-pro link, the grid of other apps, the scheduled promotion and rate
 * prompts, the language preference and the licence service's replies to its handler. Store links
 * start only when the package manager resolves the address. storeResolves therefore registers a
 * resolver for the exact intent each test expects, and the started intent is then read from the
 * activity's shadow. idle runs queued main-looper work after setup or clicks so that posted UI
 * updates have happened before the asserts.
 */
package eu.valriza.entertainment.tournamentmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameScreensTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The package name is part of both the info lines and the expected store addresses.
     */
    private final String pkg = ctx.getPackageName();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the web store resolve one address, as AppMethods.getWWWIntent asks before starting it. */
    private void storeResolves(String s_address) {
        // Any package and class name will do; the shadow only needs an entry for the intent.
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "store";
        ri.activityInfo.name = "store.Page";
        // The registered intent must equal the one started later, both action and address, or
        // nothing resolves.
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(s_address)), ri);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void appInfo_showsHomeLinesThenInformationPage() {
        // a stored licence date that can't be decoded shows as "-"
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(VonConfigurations.CONST_DD, "x").commit();
        Activity a = Robolectric.buildActivity(ActivityAppInfoMain.class,
                new Intent(ctx, ActivityAppInfoMain.class).putExtra("i_start_fragment", -1)).setup().get();
        idle();

        String[] lines = text(a, R.id.apifh_tv_app_info_desc).split("\n");
        // Six lines are expected; the entry at index 3 is not checked.
        assertEquals(6, lines.length);
        assertEquals(ctx.getString(R.string.d_app_name_demo), lines[0]);
        assertEquals("Package: " + pkg, lines[1]);
        assertEquals("Version: 1.0 (1)", lines[2]);
        assertEquals("Android API level: 35", lines[4]);
        assertEquals("Licence: -", lines[5]);
        assertEquals(ctx.getString(R.string.d_app_name_pro), text(a, R.id.apifh_tv_app_buy_version_link));

        a.findViewById(R.id.apim_fl_information).performClick();
        idle();
        StringBuilder sb = new StringBuilder();
        // The information page joins the description array with a newline after every entry,
        // including the last.
        for (String s : ctx.getResources().getStringArray(R.array.array_application_description)) {
            sb.append(s).append("\n");
        }
        assertEquals(sb.toString(), text(a, R.id.apifi_tv_information_desc));
    }

    @Test
    public void buyPro_fromInfoScreen_opensStorePageOfProPackage() {
        Activity info = Robolectric.buildActivity(ActivityAppInfoMain.class).setup().get();
        info.findViewById(R.id.apim_fl_buy_full_version).performClick();
        // The buy button starts ActivityBuyPro; that intent is reused to build the activity.
        Intent buy = shadowOf(info).getNextStartedActivity();
        assertEquals(ActivityBuyPro.class.getName(), buy.getComponent().getClassName());

        // The pro store address is the store prefix followed by this package name with pro
        // appended.
        String s_store = ctx.getString(R.string.tf_www_play_google_com) + pkg + "pro";
        storeResolves(s_store);
        Activity a = Robolectric.buildActivity(ActivityBuyPro.class, buy).setup().get();
        a.findViewById(R.id.bp_tv_buy_link).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(s_store, store.getDataString());
    }

    @Test
    public void otherApps_gridFromArrayApps_tapOpensStorePage() {
        ActivityPromoting a = Robolectric.buildActivity(ActivityPromoting.class).setup().get();
        idle();
        GridView gv = a.findViewById(R.id.ap_gv_main);
        // Each entry of array_apps is itself a typed array resource, and the grid must show one
        // cell per entry.
        TypedArray apps = ctx.getResources().obtainTypedArray(R.array.array_apps);
        assertEquals(apps.length(), gv.getAdapter().getCount());

        View cell = gv.getChildAt(0);
        View icon = cell.findViewById(R.id.i_igv_iv_imageview);
        // The icon's tag holds the array position it was built from, so the cell is matched to its
        // entry without assuming an order.
        int position = (Integer) icon.getTag();
        TypedArray app = ctx.getResources().obtainTypedArray(apps.getResourceId(position, 0));
        // Within an app's typed array, index 1 holds the name string and index 3 the part appended
        // to the store address.
        assertEquals(ctx.getString(app.getResourceId(1, 0)), ((TextView) cell.findViewById(R.id.i_igv_tv_name)).getText().toString());
        String s_store = ctx.getString(R.string.tf_www_play_google_com) + ctx.getString(app.getResourceId(3, 0));
        storeResolves(s_store);

        long t = SystemClock.uptimeMillis();
        // The tap is sent as raw touch events at the same point, down and then up 50 ms later.
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertEquals(s_store, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void otherApps_shownBySchedule_leaveTheRatePromptDue() {
        VonConfigurations cc = new VonConfigurations(ctx);
        cc.setConfigurationsDefault(false);
        // Three days in milliseconds: 3 × 86,400,000 = 259,200,000.
        long l_3_days_ago = AppMethodsDate.getTimeInMillis() - 3 * 86400000L;
        // Both configuration dates are moved three days back before the two services run.
        cc.setLongConfigurationsByName(VonConfigurations.CONST_AAFI, l_3_days_ago);
        cc.setLongConfigurationsByName(VonConfigurations.CONST_RFI, l_3_days_ago);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();

        // serviceShowAllApps must start ActivityPromoting, and serviceRate must still return true
        // afterwards, so showing the apps does not use up the rate prompt.
        AppMethods.serviceShowAllApps(a);
        assertEquals(ActivityPromoting.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppMethods.serviceRate(a));
    }

    @Test
    public void preferences_languageChange_restartsWithNewLocale() {
        ActivityController<VonActivityPreferences> c = Robolectric.buildActivity(VonActivityPreferences.class).setup();
        VonActivityPreferences p = c.get();
        ListPreference lp = (ListPreference) p.findPreference(VonConfigurations.CONST_DISPLAY_LANGUAGE_LIST_SAVE);
        // A fresh preference holds '#'.
        assertEquals("#", lp.getValue());

        lp.setValue("de");
        // The change takes effect on pause: the activity finishes with RESULT_OK, sets the restart
        // flag for its parent and starts itself again.
        c.pause();
        ShadowActivity sp = shadowOf(p);
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_OK, sp.getResultCode());
        assertTrue(sp.getResultIntent().getBooleanExtra("VON_IsRestartParrentIntent", false));

        Intent restart = sp.getNextStartedActivity();
        assertEquals(VonActivityPreferences.class.getName(), restart.getComponent().getClassName());
        // The new instance is built from the restart intent and must run with the German locale.
        VonActivityPreferences p2 = Robolectric.buildActivity(VonActivityPreferences.class, restart).setup().get();
        assertEquals("de", p2.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void licence_standInRefuses_sendsMessage500WithBuyAnswer() {
        final List<String> answers = new ArrayList<>();
        // Each message the licence service sends is recorded as what:arg1.
        Handler h = new Handler(Looper.getMainLooper(), msg -> { answers.add(msg.what + ":" + msg.arg1); return true; });
        Activity a = Robolectric.buildActivity(Activity.class).get();
        LicenceService ls = new LicenceService(a, a, new VonConfigurations(a), h, false, false);

        // LicenceServiceDone with this key must return true; together with doCheck the service
        // must send exactly two replies, each with what 500 and arg1 0.
        assertTrue(ls.LicenceServiceDone("BASE64_PUBLIC_KEY_PLACEHOLDER"));
        idle();
        ls.doCheck(-1);
        idle();
        assertEquals("[500:0, 500:0]", answers.toString());
    }
}
