/*
 * Launches ActivityMain with a launcher intent under Robolectric on a 360x640dp screen and lets
 * posted main-thread work run. It then prints the action bar title, the visible texts of the main
 * layout, each drawer row, any dialog still showing, the latest toast, the last permission request
 * and whether the activity is finishing. Finally it draws the window's decor view into a bitmap
 * and writes it as a PNG under target. describe turns a dialog into one line and collect turns a
 * view tree into its texts. Nothing is asserted; the printed output and the image are the result.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: the manifest's launcher activity under Robolectric, as a user would (no store
 * install), prints what the screen shows and saves target/app-start.png.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start, resume and making its window visible,
        // so views are laid out before they are read.
        ActivityMain a = Robolectric.buildActivity(ActivityMain.class, launch).setup().get();
        // Runs tasks already posted to the main looper, so dialogs or toasts posted during
        // start-up exist before the screen is read.
        ShadowLooper.idleMainLooper();

        System.out.println("=== App start: " + a.getClass().getSimpleName() + " in " + a.getApplication().getClass().getSimpleName());
        System.out.println("Action bar title: " + a.getSupportActionBar().getTitle());
        List<String> texts = new ArrayList<>();
        // collect stops at the view with id am_lv_menu_slider, so neither that view nor anything
        // beneath it adds text.
        collect(a.findViewById(R.id.am_dl_main), texts, R.id.am_lv_menu_slider);
        System.out.println("Screen: " + String.join(" | ", texts));
        ListAdapter drawer = ((ListView) a.findViewById(R.id.am_lv_slidermenu)).getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < drawer.getCount(); i++) {
            List<String> t = new ArrayList<>();
            // With no recycled view the adapter inflates a fresh row for each position; a skip id
            // of 0 means no view is skipped.
            collect(drawer.getView(i, null, null), t, 0);
            items.add(String.join(" ", t));
        }
        System.out.println("Drawer: " + String.join(" | ", items));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also keeps dialogs that were later dismissed, so only the ones still
            // showing are printed.
            if (!d.isShowing()) continue;
            System.out.println("Dialog: " + describe(d));
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        // getLastRequestedPermission is null when the activity requested nothing, which prints as
        // "none".
        System.out.println("Permissions requested: " + (shadowOf(a).getLastRequestedPermission() == null ? "none"
                : String.join(", ", shadowOf(a).getLastRequestedPermission().requestedPermissions)));
        System.out.println(a.isFinishing()
                ? "The app closes: it was not installed from the store (installer "
                        + a.getPackageManager().getInstallerPackageName(a.getPackageName()) + ")."
                : "The app stays open.");

        View root = a.getWindow().getDecorView();
        // Bitmap.createBitmap throws for a zero width or height, so this depends on setup() having
        // measured and laid out the decor view.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File png = new File("target/app-start.png");
        // try-with-resources closes the file even if compress throws; the quality value 100 has no
        // effect on lossless PNG output.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Builds e.g. "\"Title\" Message [OK] [Cancel]": the title in quotes, then the message, then
     * each visible button in positive, neutral, negative order. Missing parts are left out and the
     * trailing space is trimmed.
     */
    private static String describe(Dialog d) {
        StringBuilder sb = new StringBuilder();
        TextView title = d.findViewById(android.R.id.title);
        // When no view has android.R.id.title, the title is looked up by the resource name
        // alertTitle in the android package.
        if (title == null) title = d.findViewById(d.getContext().getResources().getIdentifier("alertTitle", "id", "android"));
        if (title != null) sb.append('"').append(title.getText()).append("\" ");
        TextView msg = d.findViewById(android.R.id.message);
        if (msg != null) sb.append(msg.getText()).append(' ');
        if (d instanceof AlertDialog) {
            for (int w : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
                Button b = ((AlertDialog) d).getButton(w);
                if (b != null && b.getVisibility() == View.VISIBLE) sb.append('[').append(b.getText()).append("] ");
            }
        }
        return sb.toString().trim();
    }

    /**
     * Pre-order walk of the view tree. A hidden or skipped view ends the walk for its whole
     * subtree, so text inside invisible containers is never collected. Any TextView subclass, such
     * as Button or EditText, counts, and blank texts are dropped.
     */
    private static void collect(View v, List<String> out, int skipId) {
        if (v == null || v.getVisibility() != View.VISIBLE || (skipId != 0 && v.getId() == skipId)) return;
        if (v instanceof TextView) {
            String s = ((TextView) v).getText().toString().trim();
            if (!s.isEmpty()) out.add(s);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out, skipId);
        }
    }
}
