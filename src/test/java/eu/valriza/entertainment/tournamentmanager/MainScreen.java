package eu.valriza.entertainment.tournamentmanager;


import android.app.Fragment;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts ActivityMain as an install from the store (the test makes the host report it) and drives its screens. */
final class MainScreen {

    final ActivityController<ActivityMain> controller;
    final ActivityMain activity;

    MainScreen() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TMApplication app = (TMApplication) RuntimeEnvironment.getApplication();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        activity = controller.get();
        idle();
    }

    TMApplication app() {
        return activity.tmDBApp;
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Taps navigator button R.id.nam_fl_*. */
    void nav(int id) {
        View v = activity.findViewById(id);
        if (!v.performClick()) throw new AssertionError("not clickable: " + activity.getResources().getResourceEntryName(id));
        idle();
    }

    Fragment first() {
        return activity.getFragmentManager().findFragmentById(R.id.am_fl_frame_container_first);
    }

    ListView list() {
        return (ListView) first().getView().findViewById(R.id.amfil_lv_data);
    }

    /** Taps data row n (0-based) of the first list; the header is position 0. */
    void tapRow(int n) {
        ListView lv = list();
        lv.performItemClick(null, n + 1, lv.getItemIdAtPosition(n + 1));
        idle();
    }
}
