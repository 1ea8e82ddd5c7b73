/*
 * Static helpers used across the app for UI feedback (dialogs, toasts, notifications), number and
 * size formatting, package and device queries, link and email intents, bitmap loading, sound
 * playback and timed prompts. No instance state is held. Persistent state lives in
 * VonConfigurations values and a SharedPreferences file, which serviceRate, showRateDialog,
 * serviceShowAllApps and showPolitycyDialog read and write to decide whether to show something
 * again. The link and email helpers first ask PackageManager whether any activity can handle an
 * intent and return null if none can, so callers start only resolvable intents. Many methods catch
 * every Exception and fall back to an empty string, false or null instead of throwing.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AppMethods
{
    public static void SaveLogTest3(String tag, String msg)
    {
        SaveLog(tag, msg);
    }

    public static void showToastTest3(Context con, String msg)
    {
        showToast (con, msg);
    }

    /**
     * Posts a notification that opens c_class when tapped, with msg2 as its text. The tag "Title"
     * together with id_notification identifies it, so a later call with the same id replaces the
     * earlier one. Any failure is only written to the debug log under tag VON3.
     */
    public static void showNotificationTest3(Context con, Class<?> c_class, int id_notification, String msg, String msg2)
    {
        try
        {
            NotificationManager mNotificationManager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent_info = new Intent(con, c_class);
            PendingIntent pending_intent = PendingIntent.getActivity(con, 0, intent_info, 0);
            Notification notification = buildNotificationWithBuilder(con, pending_intent, "Title", msg2, R.drawable.tournament_manager_demo, null);
            mNotificationManager.notify("Title", id_notification, notification);
        }
        catch (Exception exc)
        {
            SaveLog("VON3", "error=" + exc.toString());
        }
    }

    public static void throwExceptionTest2(int i, String exc) throws Exception, SQLiteException
    {
    }

    /**
     * Builds the notification through Notification.Builder and picks the finishing call by API
     * level: build() exists from API 16, and older releases use getNotification(). A null
     * iconBitmap is passed straight to setLargeIcon, as showNotificationTest3 does.
     */
    @TargetApi(16)
    public static Notification buildNotificationWithBuilder (Context context, PendingIntent pendingIntent, String title, String text, int iconIdsmall, Bitmap iconBitmap)
    {
        Notification.Builder builder = new Notification.Builder(context)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setSmallIcon(iconIdsmall)
            .setLargeIcon(iconBitmap);

        if (Build.VERSION.SDK_INT >= 16)
        {
            return builder.build();
        }
        else
        {
            return builder.getNotification();
        }
    }

    public static int getApplicationIcon()
    {
        return R.drawable.tournament_manager_demo;
    }

    /**
     * Shows an alert with a single OK button. setCancelable(false) means a back press or an
     * outside tap won't close it, so OK is the only way out.
     */
    public static void showDialog(final Context context, String s_title, String s_message)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle (s_title);

        alertDialogBuilder.setMessage (s_message).setCancelable(false).setPositiveButton(context.getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog,int id)
            {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Adapts a plain Exception to the MyException overload, using its message and an empty string
     * as the second constructor argument.
     */
    public static void showExceptionDialog (Context context, Exception excExc)
    {
        showExceptionDialog (context, new MyException (excExc.getMessage(), ""));
    }

    /**
     * The dialog text is the error code, a space, then the message, under the warning title. Like
     * showDialog, it closes only through OK.
     */
    public static void showExceptionDialog (final Context context, MyException myExc)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(context.getResources().getString(R.string.d_warning_desc));
        alertDialogBuilder.setMessage(myExc.getErrorCode() + " " + myExc.getMessage()).setCancelable(false).setPositiveButton(context.getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog,int id)
            {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Writes at debug level to logcat. The Test3 wrappers above route through here.
     */
    private static void SaveLog(String tag, String msg)
    {
        Log.d(tag, msg);
    }

    private static void showToast(Context con, String msg)
    {
        Toast.makeText(con, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Only mode 0 shows s_data; any other mode shows a toast with an empty message.
     */
    public static void showToastService (Context con, int mode, String s_data)
    {
        String s_message = "";

        if (mode == 0)
        {
            s_message = s_data;
        }
        showToast (con, s_message);
    }

    public static void SaveLogOnEvent (int i_mode, String s_msg)
    {
        final int i_mode_evet_show = 3;
        // The mask 3 lets a mode through only when all its bits lie within 1|2. Modes 1 and 2
        // pass, while 4 gives 3 & 4 = 0, which differs from 4, so it is skipped.
        if ((i_mode_evet_show & i_mode) == i_mode)
        {
            String s_activity;

            switch (i_mode)
            {
                case 1:
                    s_activity = "main";
                    break;
                case 2:
                    s_activity = "inherited";
                    break;
                case 4:
                    s_activity = "filters";
                    break;
                case 8:
                    s_activity = "service";
                    break;
                case 16:
                    s_activity = "preferences";
                    break;
                default:
                    s_activity = "Unknown";
                    break;
            }

            if (!s_activity.equals(""))
            {
            }
        }
    }

    /**
     * StrToInt, StrToLong and StrToFloat throw on malformed input rather than returning a default,
     * so callers must catch.
     */
    public static int StrToInt (String buffer)
    {
        return Integer.parseInt(buffer);
    }

    public static String IntToStr (int i_buffer)
    {
        return Integer.toString(i_buffer);
    }

    public static long StrToLong (String buffer)
    {
        return Long.parseLong(buffer);
    }

    public static String LongToStr (long l_buffer)
    {
        return Long.toString(l_buffer);
    }

    public static float StrToFloat (String buffer)
    {
        return Float.parseFloat(buffer);
    }

    public static String FloatToStr (float f_buffer)
    {
        return Float.toString(f_buffer);
    }

    /**
     * Formats the file's last-modified time as year-month-day hours:minutes in the default locale
     * and time zone. File.lastModified() returns 0 for a missing file, which formats as the epoch
     * instant.
     */
    public static String getDateModified(File file)
    {
        Locale loc = Locale.getDefault();

        String s_last_mod = new SimpleDateFormat("yyyy-MM-dd HH:mm", loc).format(file.lastModified());

        return s_last_mod;
    }

    public static boolean isFloatHaveDecimal (float f_data)
    {
        boolean b_return = false;

        // The cast truncates toward zero, so any fractional part shows up as a nonzero difference.
        // For example, 2.5f gives 2 and 0.5, returning true, while -3.0f gives -3 and 0, returning
        // false.
        int i_int_data = (int) f_data;

        if (f_data - i_int_data != 0)
        {
            b_return = true;
        }

        return b_return;
    }

    /**
     * Applies a printf-style mask in the default locale; for example, "%.1f" with 2.345f gives
     * "2.3". An invalid mask, or one expecting another argument type, is swallowed and yields an
     * empty string.
     */
    public static String FloatToStrFormat (float f_size, String s_mask)
    {
        String s_return = "";

        try
        {
            s_return = String.format(s_mask, f_size);
        }
        catch (Exception exc)
        {
        }

        return s_return;
    }

    /**
     * Picks the largest unit among B, KB, MB and GB that keeps the value at least 1. Bytes and
     * kilobytes print with no decimals and MB and GB with two, using loc's decimal separator.
     * Example: 3145728 divided by 1024 is 3072, still at least 1024, so it is divided again to 3.0
     * and prints "3.00MB" (or "3,00MB" in a comma locale); 500 stays "500B".
     */
    public static String formatSize(Locale loc, long size)
    {
        String s_return = "";

        try
        {
            String s_mask = "%.0f";
            float f_size = size;
            String s_suffix = "B";

            if (size >= 1024)
            {
                s_suffix = "KB";
                f_size = size / 1024;
                if (f_size >= 1024)
                {
                    s_mask = "%.2f";
                    s_suffix = "MB";
                    f_size = f_size / 1024;
                    if (f_size >= 1024)
                    {
                        s_mask = "%.2f";
                        s_suffix = "GB";
                        f_size = f_size / 1024;
                    }
                }
            }

            s_return = String.format(loc, s_mask, f_size) + s_suffix;
        }
        catch (Exception exc)
        {
        }

        return s_return;
    }

    /**
     * Reads this app's own PackageInfo and returns one field chosen by i_mode: 1 is the package
     * name, 2 the version name, 3 the version code as a decimal string. An unknown mode or a
     * failed lookup returns an empty string. A known mode whose read throws returns "?".
     */
    public static String GetAppInfo (Context c_context, int i_mode)
    {
        String s_return = "";

        PackageInfo pInfo = null;

        try
        {
            pInfo = c_context.getPackageManager().getPackageInfo(c_context.getPackageName(), 0);
        }
        catch (Exception exc)
        {

        }

        if (pInfo != null)
        {
            if (i_mode == 1) // package
            {
                s_return = "?";
                try
                {
                    s_return = pInfo.applicationInfo.packageName.toString();
                }
                catch (Exception exc)
                {

                }
            }

            if (i_mode == 2) // version name
            {
                s_return = "?";
                try
                {
                    s_return = pInfo.versionName;
                }
                catch (Exception exc)
                {

                }
            }

            if (i_mode == 3) // version code
            {
                s_return = "?";
                try
                {
                    s_return = AppMethods.IntToStr(pInfo.versionCode);
                }
                catch (Exception exc)
                {

                }
            }

        }

        return s_return;
    }

    /**
     * Returns true only when ConnectivityManager exists and reports an active network that is both
     * connected and available. No active network, a missing service or any exception all give
     * false.
     */
    public static boolean CheckConn(Context c)
    {
        boolean b_connection = false;

        try
        {
            ConnectivityManager connectivity;

            connectivity = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);

            boolean b_network_okey;

            if (connectivity == null)
            {
                b_connection = false;
            }
            else
            {
                NetworkInfo anInfo = connectivity.getActiveNetworkInfo();

                if (anInfo == null)
                {
                    b_network_okey = false;

                    b_connection = b_network_okey;
                }
                else if ((!anInfo.isConnected()) || (!anInfo.isAvailable()))
                {
                    b_network_okey = false;

                    b_connection = b_network_okey;
                }
                else
                {
                    b_network_okey = true;

                    b_connection = b_network_okey;
                }
            }
        }
        catch (Exception exc)
        {

        }

        return b_connection;
    }

    /**
     * Treats a task as busy when it is PENDING (created but not yet executed) or RUNNING and not
     * cancelled. Null, FINISHED and a cancelled running task give false.
     */
    public static boolean isRunningAsyncTask (AsyncTask<?, ?, ?> a_async)
    {
        boolean b_running = false;

        if ((a_async != null) && (a_async.getStatus() == AsyncTask.Status.RUNNING))
        {
            if (!a_async.isCancelled())
            {
                b_running = true;
            }
        }
        else if ((a_async != null) && (a_async.getStatus() == AsyncTask.Status.PENDING))
        {
            b_running = true;
        }
        else if (((a_async != null) && (a_async.getStatus() == AsyncTask.Status.FINISHED)) || (a_async == null))
        {

        }
        else
        {

        }

        return b_running;
    }

    /**
     * Decides which UI language to apply from the stored CONST_DISPLAY_LANGUAGE_LIST_SAVE value,
     * where "#" marks "not set". With "#", the system language is mapped through
     * getLanguageStarted for s_service and applied only if it differs from the current app
     * language. An explicit stored language is likewise applied only if it differs. The return
     * value is the language put into effect, or the current app language when nothing changes; an
     * exception returns whatever had been assigned so far.
     */
    public static String LanguageService (Context con, String s_service)
    {
        String s_return = "";

        try
        {
            MultiLanguages cml = new MultiLanguages (con);
            VonConfigurations cc = new VonConfigurations(con);

            String s_app_language = cml.getAppLanguage();
            final String s_sys_language = cml.getSystemLanguage();
            final String s_conf_language = cc.getStringConfigurationsByName(VonConfigurations.CONST_DISPLAY_LANGUAGE_LIST_SAVE, "#").toString();
            final String s_not_set = "#";

            s_return = s_app_language;

            if (s_conf_language.equals("") || (s_conf_language.equals(s_not_set)))
            {
                String s_new_language = s_not_set;

                // An empty stored value is first written back as the "#" marker, so a later call
                // takes the "#" path instead.
                if (s_conf_language.equals(""))
                {
                    cc.setStringConfigurationsByName(VonConfigurations.CONST_DISPLAY_LANGUAGE_LIST_SAVE, s_new_language);
                }
                else
                {
                    s_new_language = cml.getLanguageStarted(s_sys_language, s_service);
                    s_return = s_new_language;
                }

                if (s_conf_language.equals(s_not_set))
                {
                    if (!s_app_language.equals(s_new_language))
                    {
                        cml.changeLanguage(s_new_language);
                        s_return = s_new_language;
                    }
                }
                else
                {
                    cml.changeLanguage(s_new_language);
                    s_return = s_new_language;
                }
            }
            else
            {
                if (!s_app_language.equals(s_conf_language))
                {
                    cml.changeLanguage(s_conf_language);
                    s_return = s_conf_language;
                }
            }
        }
        catch (Exception exc)
        {

        }

        return s_return;
    }

    /**
     * Returns "{e}" when the flag is false and an empty string when it is true.
     */
    public static String getConsts (Boolean is_service_AdMob)
    {
        String s_show_const = "";

        if (!is_service_AdMob)
        {
            s_show_const += "{e}";
        }

        return s_show_const;
    }

    /**
     * Reads Settings.Secure.ANDROID_ID for this device; an exception leaves the result empty.
     */
    public static String GetDeviceAndroidId (Context c)
    {
        String s_return = "";

        try
        {
            s_return = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        catch (Exception exc)
        {

        }

        return s_return;
    }

    /**
     * True only on an exact, case-sensitive match with one of the four fixed ids.
     */
    public static boolean IsDeviceOwner (String s_device_android_id)
    {
        boolean b_return = false;

        if (s_device_android_id.equals("a97545a2aa7c2c5a") ||
            s_device_android_id.equals("55436756e0122487") ||
            s_device_android_id.equals("8b0e00489e9e3c35") ||
            s_device_android_id.equals("39b16df0edc2bc2"))
        {
            b_return = true;
        }

        return b_return;
    }

    /**
     * Tries the address built from R.string.tf_www_market plus the package name first and, only if
     * no activity can handle it, the one from R.string.tf_www_play_google_com. If neither
     * resolves, nothing is started. ActivityNotFoundException and other failures are swallowed, so
     * the caller never sees an error.
     */
    public static void openRateLink (Context c_context, String s_package_name)
    {
        try
        {
            Intent intent_rate = null;
            intent_rate = getWWWIntent (c_context, c_context.getResources().getString(R.string.tf_www_market) + s_package_name);

            if (intent_rate == null)
            {
                intent_rate = getWWWIntent(c_context, c_context.getResources().getString(R.string.tf_www_play_google_com) + s_package_name);
            }

            if (intent_rate != null)
            {
                c_context.startActivity(intent_rate);
            }
        }
        catch (ActivityNotFoundException anfe)
        {

        }
        catch (Exception exc)
        {
        }
    }

    /**
     * Builds an ACTION_VIEW intent for the address and returns it only when at least one activity
     * matches with MATCH_DEFAULT_ONLY. Otherwise, or if parsing or the query throws, it returns
     * null, which callers use to pick a fallback or to skip startActivity.
     */
    public static Intent getWWWIntent (Context c_context, String s_address)
    {
        Intent return_intent = null;

        try
        {
            return_intent = new Intent ("android.intent.action.VIEW", Uri.parse (s_address));

            List<ResolveInfo> resolvers = c_context.getPackageManager().queryIntentActivities (return_intent, PackageManager.MATCH_DEFAULT_ONLY);

            if (resolvers.isEmpty())
            {
                return_intent = null;
            }
        }
        catch (Exception exc)
        {
        }

        return return_intent;
    }

    public static void openWWWLink (Context c_context, String s_address)
    {
        try
        {
            Intent intent_www = getWWWIntent (c_context, s_address);

            if (intent_www != null)
            {
                c_context.startActivity(intent_www);
            }
        }
        catch (Exception exc)
        {
        }
    }

    /**
     * Builds a SENDTO intent addressed through a mailto: URI, with subject and body extras. It is
     * resolved the same way as in getWWWIntent and returns null when no app can handle it.
     */
    public static Intent getSendEmailIntent (Context c_context, String s_address, String s_subject, String s_text)
    {
        Intent return_intent = null;

        try
        {
            return_intent = new Intent(Intent.ACTION_SENDTO);
            return_intent.setType("text/plain");
            return_intent.putExtra(Intent.EXTRA_SUBJECT, s_subject);
            return_intent.putExtra(Intent.EXTRA_TEXT, s_text);
            // setData clears the type set just above, so the intent is matched on its mailto: data
            // alone.
            return_intent.setData(Uri.parse("mailto:" + s_address));
            // NEW_TASK lets startActivity succeed when c_context is not an Activity, such as an
            // application or service context.
            return_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            List<ResolveInfo> resolvers = c_context.getPackageManager().queryIntentActivities (return_intent, PackageManager.MATCH_DEFAULT_ONLY);

            if (resolvers.isEmpty())
            {
                return_intent = null;
            }
        }
        catch (Exception exc)
        {
        }

        return return_intent;
    }

    public static void sendEmail (Context c_context, String s_address, String s_subject, String s_text)
    {
        try
        {
            Intent intent_send_email = getSendEmailIntent (c_context, s_address, s_subject, s_text);

            if (intent_send_email != null)
            {
                c_context.startActivity(intent_send_email);
            }
        }
        catch (Exception exc)
        {
        }
    }

    /**
     * Returns the package name, or the same name with "pro" appended when b_pro is true; for
     * example, a.b.c becomes a.b.cpro.
     */
    public static String getPackageNameService (Context c_context, boolean b_pro)
    {
        String s_return = "";

        try
        {
            if (!b_pro)
            {
                s_return = c_context.getPackageName();
            }
            else
            {
                s_return = c_context.getPackageName() + "pro";
            }
        }
        catch (Exception exc)
        {
        }

        return s_return;
    }

    /**
     * Loads a resource bitmap sized toward width by height, with one retry at a smaller size if
     * decoding runs out of memory.
     */
    public static Bitmap getBitmap (Resources r_res, int i_res, int width, int height)
    {
        Bitmap b_image = null;

        boolean gc_connect = false;

        int i_rotate = 0;
        int i_max_execute = 2;
        int i_div = 1;
        int i_loop = 0;

        // On OutOfMemoryError retry with a smaller target size
        while (i_max_execute > 0)
        {
            try
            {
                try
                {
                    if (b_image == null)
                    {
                        // i_div is 1 on the first attempt. After an OutOfMemoryError, i_loop
                        // becomes 1 and i_div becomes 2, so the second attempt asks for half of
                        // each target dimension.
                        b_image = loadResizedBitmap(r_res, i_res, width / i_div, height / i_div, false);
                    }

                    if (i_rotate != 0)
                    {
                        Matrix mat = new Matrix();
                        mat.postRotate(i_rotate);
                        b_image = Bitmap.createBitmap(b_image, 0, 0, b_image.getWidth(), b_image.getHeight(), mat, true);
                    }

                    // Setting the counter to 0 ends the loop after a successful pass. It starts at
                    // 2 and each OutOfMemoryError lowers it by one, so at most two attempts run.
                    i_max_execute = 0;
                }
                catch (OutOfMemoryError exc)
                {
                    gc_connect = true;
                    i_max_execute--;
                    i_loop++;
                    i_div = (i_loop * 2);
                }
                catch (Exception exc)
                {
                }

                if (gc_connect)
                {
                    gc_connect = false;

                    b_image.recycle();
                    b_image = null;
                }
            }
            catch (Exception exc)
            {
            }

        }

        return b_image;
    }

    /**
     * Decodes in two passes. The first, with inJustDecodeBounds, only fills outWidth and outHeight
     * without allocating pixels; the second decodes for real with a sample size chosen from those
     * dimensions. If the bounds pass reports no size, the method returns null.
     */
    public static Bitmap loadResizedBitmap(Resources r_res, int i_res, int width, int height, boolean exact)
    {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(r_res, i_res, options);
        if (options.outHeight > 0 && options.outWidth > 0)
        {
            options.inJustDecodeBounds = false;
            options.inSampleSize = 2;
            // Grows the sample size while both scaled dimensions still exceed the target, then
            // steps back by one. Example: 1000x800 toward 200x200 stops at 4 (250 and 200, since
            // 200 is not above 200) and decodes with 3. A 300x300 image never enters the loop, so
            // it decodes with 1, at full size.
            while (options.outWidth / options.inSampleSize > width && options.outHeight / options.inSampleSize > height)
            {
                options.inSampleSize++;
            }

            options.inSampleSize--;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeResource(r_res, i_res, options);

            // With exact set, the sampled bitmap is stretched to exactly width by height without
            // filtering. Otherwise its size only approximates the target.
            if (bitmap != null && exact)
            {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
            }
        }

        return bitmap;
    }

    /**
     * Counts only the RUNNABLE state as running. A thread that is BLOCKED, WAITING or
     * TIMED_WAITING, not yet started or terminated gives false, as does null.
     */
    public static boolean isThreadRunning(Thread tThread)
    {
        boolean z = false;
        if (tThread != null)
        {
            Thread.State state = tThread.getState();
            if (state == Thread.State.RUNNABLE)
            {
                z = true;
            }
            return z;
        }
        return z;
    }

    /**
     * Stops the player only while it is playing, so a null, idle or paused player is left
     * untouched.
     */
    public static void stopSample2 (MediaPlayer mpMediaPlayer)
    {
        if (mpMediaPlayer != null)
        {
            if (mpMediaPlayer.isPlaying())
            {
                mpMediaPlayer.stop();
            }
        }
    }

    /**
     * Plays a raw resource on a caller-owned MediaPlayer, resetting it first so the same player
     * can be reused for each sample. A null player or resource id 0 returns at once.
     */
    public static void playSample2s (final Context context, final MediaPlayer mpMediaPlayer, int resid)
    {
        if (mpMediaPlayer == null || resid == 0)
        {
            return;
        }
        // This call is outside the try, so a missing resource throws Resources.NotFoundException
        // to the caller instead of being swallowed.
        AssetFileDescriptor afd = context.getResources().openRawResourceFd(resid);
        try
        {
            mpMediaPlayer.reset();
            mpMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
            // prepare() blocks until the data is ready, so setup runs synchronously on the calling
            // thread before start().
            mpMediaPlayer.prepare();
            mpMediaPlayer.start();
            afd.close();
        }
        catch (IllegalArgumentException e)
        {
        }
        catch (IOException e)
        {
        }
        catch (IllegalStateException e)
        {
        }
        catch (Exception exc)
        {
        }
    }

    public static void showBuyPro (final Context context)
    {
        Intent intent_buy_pro = new Intent (context, ActivityBuyPro.class);
        context.startActivity(intent_buy_pro);
    }

    /**
     * Tells the user that a feature exists only in the PRO version, appending s_msg to the fixed
     * demo notice. OK just closes the dialog, while the buy button opens ActivityBuyPro through
     * showBuyPro.
     */
    public static void showDialogBuy (final Context context, String s_msg)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle(context.getResources().getString(R.string.abp_information_only_in_the_PRO_version));

        alertDialogBuilder.setMessage(context.getResources().getString(R.string.abp_information_not_available_in_the_demo_version) + ". " + s_msg).setCancelable(false).setPositiveButton(context.getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.cancel();
            }
        }).setNegativeButton(context.getResources().getString(R.string.l_buy_button),new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog,int id)
            {
                showBuyPro (context);
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Uses the theme-aware getDrawable on API 21 and later and the single-argument form before
     * that. A bad id throws Resources.NotFoundException, as declared.
     */
    @SuppressLint("NewApi")
    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) throws Resources.NotFoundException
    {
        Drawable drawable = null;
        if (Build.VERSION.SDK_INT >= 21)
        {
            drawable = res.getDrawable(id, theme);
        }
        else
        {
            drawable = res.getDrawable(id);
        }
        return drawable;
    }

    /**
     * Context.getColor exists from API 23 (M); older releases go through Resources.getColor.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static final int getColor(Context context, int id)
    {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M)
        {
            return context.getColor(id);
        }
        else
        {
            return context.getResources().getColor(id);
        }
    }

    /**
     * Shows the rate prompt at most once per day until the user has pressed OK or don't (CONST_RLC
     * nonzero), and returns true only when it was shown. The day is measured from the last show
     * (CONST_RLS) or, before any show, from the install time (CONST_RFI).
     */
    public static boolean serviceRate (Context context)
    {
        boolean b_return = false;

        try
        {
            VonConfigurations c_configuration = new VonConfigurations(context);

            long l_install_time = c_configuration.getLongConfigurationsByName(VonConfigurations.CONST_RFI);
            long l_last_show_time = c_configuration.getLongConfigurationsByName(VonConfigurations.CONST_RLS);
            long l_last_click_time = c_configuration.getLongConfigurationsByName(VonConfigurations.CONST_RLC);

            long l_now = AppMethodsDate.getTimeInMillis();

            final long l_1s_interval = 1000;
            // One day is 1000 × 60 × 60 × 24 = 86,400,000 ms.
            final long l_1h_interval = l_1s_interval * 60 * 60;
            final long l_1d_interval = l_1h_interval * 24;

            if (l_last_click_time == 0)
            {
                long l_delta = l_1d_interval;
                long l_check_time = l_last_show_time > 0 ? l_last_show_time : l_install_time;

                // Example: an app installed at time T and never prompted shows the prompt at T
                // plus 25 hours, since that exceeds 24 hours, but not at T plus 23 hours. Cancel
                // leaves CONST_RLC at 0, so the prompt returns a day later.
                if ((l_now - l_check_time) > l_delta)
                {
                    // The show time is saved before the dialog appears, so the next day-long wait
                    // starts now whatever the user picks.
                    c_configuration.setLongConfigurationsByName(VonConfigurations.CONST_RLS, l_now);

                    String s_app_name = getApplicationName (context);
                    String s_title = String.format(context.getResources().getString(R.string.tf_rate_desc), s_app_name);

                    showRateDialog (context, context.getResources().getString(R.string.d_rate_please), s_title);

                    b_return = true;
                }
            }
        }
        catch (Exception exc)
        {

        }

        return b_return;
    }

    /**
     * Always returns the demo name string from resources, which serviceRate inserts into the rate
     * message.
     */
    public static String getApplicationName (Context context)
    {
        String s_return = context.getResources().getString(R.string.d_app_name_demo);

        return s_return;
    }

    /**
     * Offers three buttons. OK opens the store page for this package and records the click time in
     * CONST_RLC, Don't records it without opening anything, and Cancel records nothing. Any
     * nonzero CONST_RLC stops serviceRate from showing the prompt again.
     */
    public static void showRateDialog (final Context context, String s_title, String s_message)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle(s_title);

        alertDialogBuilder.setMessage(s_message).setCancelable(false).setPositiveButton(context.getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog,int id)
            {
                AppMethods.openRateLink(context, AppMethods.getPackageNameService(context, false));
                VonConfigurations c_configuration = new VonConfigurations(context);
                c_configuration.setLongConfigurationsByName(VonConfigurations.CONST_RLC, AppMethodsDate.getTimeInMillis());
                dialog.cancel();
            }
        }).setNeutralButton(context.getResources().getString(R.string.button_cancel),new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog,int id)
            {
                dialog.cancel();
            }
        }).setNegativeButton(context.getResources().getString(R.string.button_dont),new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog,int id)
            {
                VonConfigurations c_configuration = new VonConfigurations(context);
                c_configuration.setLongConfigurationsByName(VonConfigurations.CONST_RLC, AppMethodsDate.getTimeInMillis());
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Opens ActivityPromoting only when a network is available and enough time has passed since
     * the last display, stored in CONST_AALC, or since CONST_AAFI if it was never shown. The wait
     * is 2 days while CONST_AALS is 0 and 30 days once it holds a value. This method writes only
     * CONST_AALC.
     */
    public static void serviceShowAllApps (Context context)
    {
        try
        {
            VonConfigurations c_configuration = new VonConfigurations(context);

            if (CheckConn(context))
            {
                long l_install_time = c_configuration.getLongConfigurationsByName(VonConfigurations.CONST_AAFI);
                long l_last_show_time = c_configuration.getLongConfigurationsByName(VonConfigurations.CONST_AALC);
                long l_last_click_time = c_configuration.getLongConfigurationsByName(VonConfigurations.CONST_AALS);

                long l_now = AppMethodsDate.getTimeInMillis();

                long l_delta = 0;
                boolean b_show = false;

                final long l_1s_interval = 1000;
                final long l_1h_interval = l_1s_interval * 60 * 60;
                final long l_1d_interval = l_1h_interval * 24;

                if (l_last_click_time == 0)
                {
                    // 2 days is 172,800,000 ms and 30 days is 2,592,000,000 ms. The latter exceeds
                    // the int range, which is why these products are computed as long.
                    l_delta = (l_1d_interval * 2);
                }
                else
                {
                    l_delta = (l_1d_interval * 30);
                }

                long l_check_time = l_last_show_time > 0 ? l_last_show_time : l_install_time;

                if ((l_now - l_check_time) > l_delta)
                {
                    b_show = true;
                }

                if (b_show)
                {
                    // Saved before the activity starts, so the wait restarts even if the launch
                    // throws and is swallowed below.
                    c_configuration.setLongConfigurationsByName(VonConfigurations.CONST_AALC, l_now);

                    Intent info_intent = new Intent(context, ActivityPromoting.class);
                    context.startActivity(info_intent);
                }
            }
        }
        catch (Exception exc)
        {

        }
    }

    /**
     * Shows the cookies notice once per install, keyed by the boolean isFirstRun in the private
     * (mode 0) localPreferences file. Close just dismisses it; More opens the address from
     * R.string.tf_google_politycy through openWWWLink.
     */
    public static void showPolitycyDialog (final Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("localPreferences", 0);

        if (settings.getBoolean("isFirstRun", true))
        {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(context.getResources().getString(R.string.c_cookies_title)).setMessage(context.getResources().getString(R.string.c_cookies_body))
                .setNeutralButton(context.getResources().getString(R.string.d_close),new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {

                    }
                })
                .setNegativeButton(context.getResources().getString(R.string.d_more),new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        AppMethods.openWWWLink(context, context.getResources().getString(R.string.tf_google_politycy));
                    }
                }).show();
            // show() returns without waiting for a button, so the flag is cleared as soon as the
            // notice appears. The notice counts as seen even if the app closes while it is on
            // screen. commit writes synchronously.
            settings.edit().putBoolean("isFirstRun", false).commit();
        }
    }

}
