/*
 * Makes sure the app holds both external storage read and write permissions on Android 6.0 (API
 * 23) and later, where these are granted at runtime. checkPermissions is the entry point: it
 * checks both with the application context and, if either is missing, has the activity request
 * both at once. Below API 23 nothing is checked or requested.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class AppCheckPermissions {

    /**
     * Returns true only when both permissions are granted; a missing permission or any exception
     * gives false.
     */
    private static boolean checkPermission(Context context) {
        boolean b_return = false;
        try {
            int result1 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int result2 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (
                    (result1 == PackageManager.PERMISSION_GRANTED)
                            &&
                            (result2 == PackageManager.PERMISSION_GRANTED)
                ) {
                b_return = true;
            } else {
                b_return = false;
            }
        } catch (Exception e) {
        }
        return b_return;
    }

    private static void requestPermission(Activity activity) {
        // When both permissions have been denied before, this shows a toast before asking again.
        // Otherwise it prompts for both, with request code 1 sent to the activity's result
        // callback.
        if (
                (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE))
                        &&
                        (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            ) {
            // The toast appears only when the rationale flag is set for both permissions; if just
            // one is set, the prompt appears without it.
            AppMethods.showToastService(activity.getApplicationContext(), 0, "Application needs permission to use your storage.");
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    public static void checkPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!AppCheckPermissions.checkPermission(activity.getApplicationContext())) {
                AppCheckPermissions.requestPermission(activity);
            }
        }
    }
}
