package eu.valriza.entertainment.tournamentmanager;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityMain extends ActivityInheritedBasic
{

    private static final String FRAGMENT_FIRST_LANDSCAPE = "am_fl_frame_container_first_landscape";
    private static final String FRAGMENT_FIRST_PORTRAIT = "am_fl_frame_container_first_portrait";
    private static final String FRAGMENT_SECOND_LANDSCAPE = "am_fl_frame_container_second_landscape";
    private static final String FRAGMENT_SECOND_PORTRAIT = "am_fl_frame_container_second_portrait";

    /**
     * Ids run from 1 to 22 with no gaps, and 0 is not used.
     */
    private static final int NI_CONST_NAVIGATOR_BACK = 1;
    private static final int NI_CONST_NAVIGATOR_DISCIPLINES = 2;
    private static final int NI_CONST_NAVIGATOR_GAMES = 3;
    private static final int NI_CONST_NAVIGATOR_TEAMS = 4;
    private static final int NI_CONST_NAVIGATOR_TEAMS_IN_GAME = 5;
    private static final int NI_CONST_NAVIGATOR_GAME_GRAPH = 6;
    private static final int NI_CONST_NAVIGATOR_MATCHES_LIST = 7;
    private static final int NI_CONST_NAVIGATOR_ADD = 8;
    private static final int NI_CONST_NAVIGATOR_SAVE = 9;
    private static final int NI_CONST_NAVIGATOR_NEXT = 10;
    private static final int NI_CONST_NAVIGATOR_DELETE = 11;
    private static final int NI_CONST_NAVIGATOR_MATCHES_CHANGE = 12;
    private static final int NI_CONST_NAVIGATOR_ADD_SEASON = 13;
    private static final int NI_CONST_NAVIGATOR_EXPORT_TO_FILE = 14;
    private static final int NI_CONST_NAVIGATOR_GAME_SUMMARY = 15;
    private static final int NI_CONST_NAVIGATOR_GLOBAL_RANKING = 16;
    private static final int NI_CONST_NAVIGATOR_GAME_GROUPS = 17;
    private static final int NI_CONST_NAVIGATOR_HELP = 18;
    private static final int NI_CONST_NAVIGATOR_STATISTICS = 19;
    private static final int NI_CONST_NAVIGATOR_FOLDERS = 20;
    private static final int NI_CONST_NAVIGATOR_RANDOM = 21;
    private static final int NI_CONST_NAVIGATOR_GENERATE = 22;

    private int DIALOG_QUESTION_SAVE_POSITION_MODE = 0;

    /**
     * Static, so the cache is shared by every instance of this activity and outlives its
     * recreation, for example after a rotation, for as long as the class stays loaded.
     */
    static HashMap<String, ArrayList<MyObjectLeagueTable>> hm_cache = new HashMap<>();

    /**
     * Static single slot for one task per process; it starts as null.
     */
    private static MyAsyncTask sa_async = null;

    /**
     * Inner, not static, class, so every record keeps a reference to its enclosing activity.
     */
    public class NavigatorRecord
    {
        public int nr_i_index;
        public FrameLayout nr_fl_framelayout;
        public boolean nr_b_is_visible;

        public NavigatorRecord(int i_index,
                               FrameLayout fl_framelayout,
                               boolean b_is_visible)
        {
            nr_i_index = i_index;
            nr_fl_framelayout = fl_framelayout;
            nr_b_is_visible = b_is_visible;
        }
    }

    ArrayList<NavigatorRecord> list_navigator = new ArrayList<>();

    private FrameLayout nam_fl_back;
    private FrameLayout nam_fl_teams_game;
    private FrameLayout nam_fl_teams;
    private FrameLayout nam_fl_game_summary;
    private FrameLayout nam_fl_game_graph;
    private FrameLayout nam_fl_game_groups;
    private FrameLayout nam_fl_matches_list;
    private FrameLayout nam_fl_add;
    private FrameLayout nam_fl_delete;
    private FrameLayout nam_fl_save;
    private FrameLayout nam_fl_next;
    private FrameLayout nam_fl_matches_change;
    private FrameLayout nam_fl_help;
    private FrameLayout nam_fl_statistics;
    private FrameLayout nam_fl_folders;
    private FrameLayout nam_fl_global_ranking;
    private FrameLayout nam_fl_random_results;
    private FrameLayout nam_fl_generating;
    private FrameLayout nam_fl_disciplines;
    private FrameLayout nam_fl_games;
    private FrameLayout nam_fl_games_add_new_season;
    private FrameLayout nam_fl_export_to_file;

    private TextView nam_tv_games_add_new_season;
    private TextView nam_tv_game_graph;

    private ImageButton nam_ib_game_graph;

    /**
     * Built while the activity is constructed, so messages are handled on the thread that creates
     * the activity and passed to IncomingHandlerCallback.
     */
    Handler ihc_main_Handler = new Handler(new IncomingHandlerCallback());


    @Override
    protected void onConfigureActivityInherited()
    {
        // Separate layouts for portrait and landscape, plus the id of the drawer layout.
        super.i_aib_layout_res_id_portrait = R.layout.activity_main_portrait;
        super.i_aib_layout_res_id_landscape = R.layout.activity_main_landscape;
        super.i_aib_layout_res_drawer = R.id.am_dl_main;
        super.b_is_allow_start_grid = true;
    }


    @Override
    protected void onLoadConfiguration()
    {
        // Any failure in loadParameters is ignored and startup carries on.
        try
        {
            // ++++++++++++++++++++++++++++++++++++ 1 ++++++++++++++++++++++++++++++++++++

            this.loadParameters();
        }
        catch (Exception e)
        {}
    }


    /**
     * Nothing is restored from the bundle here.
     */
    @Override
    protected void onCreateServiceSavedInstanceState(Bundle savedInstanceState)
    {
        // Nothing
    }


    // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> ACTIVITY LIFE CYCLE <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A failure in checkPermissions skips the onCreate log entry; super.onCreate has already
        // run by then.
        try
        {
            // ++++++++++++++++++++++++++++++++++++ 1 ++++++++++++++++++++++++++++++++++++

            AppCheckPermissions.checkPermissions(this);


            // ++++++++++++++++++++++++++++++++++++ 100 ++++++++++++++++++++++++++++++++++++

            AppMethods.SaveLogOnEvent(1, "onCreate");
        }
        catch (Exception e)
        {}
    }


    @Override
    protected void onResume()
    {
        super.onResume();

        // Every lifecycle hook calls super before its try, so the base handling always runs and a
        // logging failure cannot break the lifecycle.
        try
        {
            // ++++++++++++++++++++++++++++++++++++ 1 ++++++++++++++++++++++++++++++++++++

            AppMethods.SaveLogOnEvent(1, "onResume");
        }
        catch (Exception e)
        {}
    }


    @Override
    protected void onStart()
    {
        super.onStart();

        try
        {
            // ++++++++++++++++++++++++++++++++++++ 1 ++++++++++++++++++++++++++++++++++++

            AppMethods.SaveLogOnEvent(1, "onStart");
        }
        catch (Exception e)
        {}
    }


    @Override
    protected void onRestart()
    {
        super.onRestart();

        try
        {
            // ++++++++++++++++++++++++++++++++++++ 1 ++++++++++++++++++++++++++++++++++++

            AppMethods.SaveLogOnEvent(1, "onRestart");
        }
        catch (Exception e)
        {}
    }


    @Override
    protected void onPause()
    {
        super.onPause();

        // saveParameters runs before removeFragment, and both share one try, so if saving throws,
        // the fragments are not removed and no pause entry is logged.
        try
        {
            // ++++++++++++++++++++++++++++++++++++ 1 ++++++++++++++++++++++++++++++++++++

            saveParameters();

            // ++++++++++++++++++++++++++++++++++++ 2 ++++++++++++++++++++++++++++++++++++

            removeFragment(true, true);

            // ++++++++++++++++++++++++++++++++++++ 99 ++++++++++++++++++++++++++++++++++++

            AppMethods.SaveLogOnEvent(1, "onPause");
        }
        catch (Exception e)
        {}
    }


    @Override
    protected void onStop()
    {
        super.onStop();

        try
        {
            // ++++++++++++++++++++++++++++++++++++ 1 ++++++++++++++++++++++++++++++++++++

            AppMethods.SaveLogOnEvent(1, "onStop");
        }
        catch (Exception e)
        {}
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        try
        {
            // ++++++++++++++++++++++++++++++++++++ 1 ++++++++++++++++++++++++++++++++++++

            AppMethods.SaveLogOnEvent(1, "onDestroy");
        }
        catch (Exception e)
        {}
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        try
        {
            // ++++++++++++++++++++++++++++++++++++ 1 ++++++++++++++++++++++++++++++++++++

            AppMethods.SaveLogOnEvent(1, "onConfigurationChanged");
        }
        catch (Exception e)
        {}
    }


    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        try
        {
            // ++++++++++++++++++++++++++++++++++++ 1 ++++++++++++++++++++++++++++++++++++

            AppMethods.SaveLogOnEvent(1, "onSaveInstanceState");
        }
        catch (Exception e)
        {}

        // super is called outside the try, so a failure in the base state save is not swallowed,
        // unlike the logging before it.
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        try
        {
            // ++++++++++++++++++++++++++++++++++++ 1 ++++++++++++++++++++++++++++++++++++

            AppMethods.SaveLogOnEvent(1, "onRestoreInstanceState");
        }
        catch (Exception e)
        {}
    }


    /**
     * Passes straight through; this activity handles no results of its own.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * No menu items are handled here; every selection goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }


}//END]
