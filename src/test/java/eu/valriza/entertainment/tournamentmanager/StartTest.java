/*
 * Checks the start of ActivityMain: the first screen, the drawer, the menu, restoring from saved
 * state, the licence checks and the permission request. Most tests go through MainScreen, which
 * makes the host report a store install before the activity is built. notFromTheStore_closesAtOnce
 * builds the activity without that report and expects it to finish.
 */
package eu.valriza.entertainment.tournamentmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The shown dialog with this title, else null. */
    static AlertDialog shown(String title) {
        // Searches every dialog shown so far, not only the latest, and takes the first AlertDialog
        // still showing with the wanted title. Titles are compared as strings because the shadow
        // returns a CharSequence.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void startShowsDisciplinesDrawerAndMenu() {
        MainScreen m = new MainScreen();
        assertFalse(m.activity.isFinishing());
        assertEquals(10, m.activity.i_fragment_actual_service);
        assertTrue(m.first() instanceof ActivityMainFragmentDisciplinesList);
        // Four disciplines plus the list's two extra rows.
        assertEquals(4 + 2, m.list().getCount());
        assertEquals(m.activity.getString(R.string.d_app_name_demo), m.activity.getSupportActionBar().getTitle());

        ListAdapter drawer = ((ListView) m.activity.findViewById(R.id.am_lv_slidermenu)).getAdapter();
        assertEquals(10, drawer.getCount());

        Menu menu = new RoboMenu(m.activity);
        m.activity.onCreateOptionsMenu(menu);
        // Prepare runs after create, as on a device, before the item count and visibility are
        // checked.
        m.activity.onPrepareOptionsMenu(menu);
        assertEquals(5, menu.size());
        assertTrue(menu.findItem(R.id.mm_i_action_options).isVisible());
    }

    @Test
    public void restoredFromSavedState_showsTheDisciplinesAgain() {
        MainScreen m = new MainScreen();
        Bundle state = new Bundle();
        // The first activity's saved bundle is passed to a new activity, which must show the
        // disciplines list again.
        m.controller.saveInstanceState(state);
        ActivityMain a = Robolectric.buildActivity(ActivityMain.class).setup(state).get();
        MainScreen.idle();
        assertTrue(a.getFragmentManager().findFragmentById(R.id.am_fl_frame_container_first) instanceof ActivityMainFragmentDisciplinesList);
    }

    @Test
    public void notFromTheStore_closesAtOnce() {
        ActivityMain a = Robolectric.buildActivity(ActivityMain.class).setup().get();
        MainScreen.idle();
        assertTrue(a.isFinishing());
        // Without the store as installer the app closes and never shows the unlicensed dialog.
        assertNull(shown(a.getString(R.string.l_unlicensed_dialog_title)));
    }

    @Test
    public void licenceRefused_buyDialogOpensTheStorePage() {
        MainScreen m = new MainScreen();
        AlertDialog buy = shown(m.activity.getString(R.string.l_unlicensed_dialog_title));
        assertNotNull(buy);
        assertFalse(m.activity.isFinishing());
        // The positive button starts a view intent for this package's store page and closes the
        // activity.
        buy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainScreen.idle();
        Intent store = shadowOf(m.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://market.android.com/details?id=" + m.activity.getPackageName(), store.getDataString());
        assertTrue(m.activity.isFinishing());
    }

    @Test
    public void storagePermissionRequested() {
        MainScreen m = new MainScreen();
        ShadowActivity.PermissionsRequest req = shadowOf(m.activity).getLastRequestedPermission();
        // Both storage permissions are asked for in one request, read before write.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(req.requestedPermissions));
    }
}
