/*
 * Base activity that subclasses extend to share lifecycle handling, a navigation drawer, ad
 * display and a licence check. Subclasses set the static layout ids and override the empty
 * protected hooks. onCreate, onResume and onConfigurationChanged call those hooks in a fixed
 * order: set the content view by orientation, load configuration, load the subclass controls, then
 * build the drawer. onCreate also stops when the installer check fails, then starts the licence
 * service, whose results arrive as messages on main_Handler_app and open licence dialogs through
 * main_Handler_dialog. The back key needs a second press within one second to exit, and ad reloads
 * are throttled by elapsed time.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import eu.valriza.entertainment.tournamentmanager.slidingmenu.NavDrawerItem;
import eu.valriza.entertainment.tournamentmanager.slidingmenu.NavDrawerListAdapter;

import java.util.ArrayList;

/**
 * Subclasses customise behaviour by overriding the hooks below; each has an empty body here, and
 * onKeyDownService returns false so the default back-key handling runs.
 */
public class ActivityInheritedBasic extends AppCompatActivity {
    
    /**
     * Built at the very start of onCreate, before super.onCreate, with defaults applied through
     * setConfigurationsDefault(false); onDestroy sets it back to null.
     */
    public VonConfigurations c_configuration = null;
    
    /**
     * Tells onLoadControls which path is reloading the controls: etCREATE comes from onCreate,
     * etRESUME from an unblocked onResume, etCONFIGURATION_CHANGED from onConfigurationChanged.
     * Enum constants are single shared instances, so a call to setNumericType changes the number
     * for every user of that constant.
     */
    public enum EventType
    {
        etCREATE(1),
        etRESUME(2),
        etCONFIGURATION_CHANGED(3);
        
        private int type;
        
        EventType(int type) {
            this.type = type;
        }
        
        public int getNumericType() {
            return type;
        }
        
        public void setNumericType(int type) {
            this.type = type;
        }
    }
    
    /**
     * Runs at the start of both onCreate (after super.onCreate) and onResume, before
     * serviceOnSetContentView reads the static layout ids, so an override that assigns those ids
     * takes effect on that same pass.
     */
    protected void onConfigureActivityInherited() {}
    
    /**
     * Called in onCreate after the content view is set and before onLoadConfiguration; on a first
     * launch the Android framework passes a null Bundle.
     */
    protected void onCreateServiceSavedInstanceState(Bundle savedInstanceState) {}

    protected void onLoadConfiguration() {}
    
    protected void onLoadControls(EventType et_event_type) {}
    
    protected void onPreferencesConfigure(Intent preferences_intent) {}
    
    /**
     * Receives false in onCreate just before the licence check, and true when main_Handler_app
     * receives message 500 with arg1 equal to 2.
     */
    protected void onEnabled_DisabledControls(boolean b_enabled) {}
    
    /**
     * Returning true makes onKeyDown skip the drawer-free back handling entirely, so the activity
     * neither exits nor shows the toast, and the key event is reported as not consumed.
     */
    protected boolean onKeyDownService() { return false; }
    
    protected void onRefreshCount() {}
    
    protected void onAfterServiceFavourites() {}
    
    /**
     * Called by displayView with the drawer item index before its own switch runs, so an override
     * sees every index, including those the switch only uses to close the drawer.
     */
    protected void onBeforeDisplayView(int i_index) {}
    
    /**
     * Called on the back-key exit paths after b_is_finished is set to true and just before
     * finish().
     */
    protected void onBeforeFinished() {}
    
    public TMApplication tmDBApp;
    public LinearLayout ll_AdMob = null;
    
    /**
     * Window in milliseconds within which a second back press closes the activity.
     */
    private static final int PERIOD = 1000;
    /**
     * Event time of the last back press that showed the exit toast; it starts at 0, so the first
     * press is always treated as a first press unless the key's down time is under PERIOD.
     */
    private long lastPressedTime;
    /**
     * When true, exiting needs two back presses within PERIOD; when false, one back press closes
     * the activity.
     */
    public boolean b_is_double_click = true;
    public boolean b_is_finished = false;
    /**
     * Passed to the first six drawer items when the drawer is built, so a change takes effect only
     * on the next onLoadControlsInherited call.
     */
    public boolean b_is_allow_start_grid = false;
    
    public int i_fragment_actual_service = 0;
    public int i_fragment_last_service = 0;
    public int i_fragment_tmp_last_service = 0;
    public long l_id_position_child = 0;
    public long l_id_position_parent = 0;
    public long l_id_memory = 0;
    
    public String s_statistic01 = "";
    public int i_id_statistic_type = 0;
    
    public boolean b_is_next = false;
    
    /**
     * Set to true at the end of a successful onCreate so the onResume that follows skips
     * rebuilding views onCreate has just built; the buy button also sets it before leaving for the
     * store page. onResume clears it on its next run.
     */
    private boolean B_BlockResume = false;
   
    /**
     * Holds the string returned by AppMethods.getConsts; onCreate shows it as a toast only when it
     * is non-empty.
     */
    private String S_TESTING = "";
    
    /**
     * These ids are static, so every instance of every subclass shares them and the last
     * assignment wins; serviceOnSetContentView picks the portrait or landscape id, and
     * onLoadControlsInherited finds the DrawerLayout with the drawer id.
     */
    public static int i_aib_layout_res_id_portrait = 0;        
    public static int i_aib_layout_res_id_landscape = 0;       
    public static int i_aib_layout_res_drawer = 0;        
    public static boolean i_aib_refresh_language_mode = false;
    public static boolean i_aib_refresh_ContentView_now = false;
    
    /**
     * Created in onCreate after the drawer is built and set to null in onDestroy; refreshAdMob
     * checks it for null before use.
     */
    private AdMobHandling sam = null;
    private Dialog dialog_license = null;
    /**
     * Created in onCreate with the no-argument Handler constructor, so it posts to the looper of
     * the thread running onCreate; displayDialogService depends on it being set.
     */
    public Handler main_Handler_dialog;
    /**
     * Holds only the most recent runnable posted by displayDialogService; each call replaces it.
     */
    private Runnable r_task = null;
    
    private LicenceService ls_service_licence = null;
    
    /**
     * onCreateDialog here builds dialogs only for ids 1 and 2; for any other id it returns null.
     */
    public static final int DIALOG_01_LICENSE_RETRY = 1;
    public static final int DIALOG_02_LICENSE_BUY_APP = 2;
    public static final int DIALOG_03_QUESTION_SAVE_POSITION = 3;
    public static final int DIALOG_04_QUESTION_DELETE_POSITION_EMPTY = 4;
    public static final int DIALOG_05_QUESTION_DELETE_POSITION_FULL = 5;
    public static final int DIALOG_06_QUESTION_SAVE_POSITION_AND_SWITCH_LIST = 6;
    public static final int DIALOG_07_QUESTION_SAVE_POSITION_AND_DELETE = 7;
    public static final int DIALOG_08_QUESTION_ADD_SEASON = 8;
    public static final int DIALOG_09_QUESTION_COPY_TO_NEW = 9;
    
    /**
     * Created at field initialisation with the current thread's looper and handed to
     * LicenceService and to TMApplication.attach. For message 500, arg1 0 opens the buy dialog, 1
     * opens the retry dialog and 2 re-enables the controls. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    public final Handler main_Handler_app = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            final int i_msg = msg.what;
            final int arg1 = msg.arg1;
            if (i_msg == 500) {
                if (arg1 == 0) {
                    displayDialogService(DIALOG_02_LICENSE_BUY_APP);
                }
                if (arg1 == 1) {
                    displayDialogService(DIALOG_01_LICENSE_RETRY);
                }
                if (arg1 == 2) {
                    onEnabled_DisabledControls(true);
                }
            }
            return false;
        }
    });
        
    /**
     * Any exception inside the try is swallowed, so a failure in one step silently leaves every
     * later step unrun, including creation of sam and the licence check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        c_configuration = new VonConfigurations(ActivityInheritedBasic.this);
        c_configuration.setConfigurationsDefault(false);        
        super.onCreate(savedInstanceState);
        
        // Configuration of this class
        onConfigureActivityInherited();
        
        try {
            tmDBApp = (TMApplication)getApplication();
            
            // get main view
            serviceOnSetContentView();
            
            onCreateServiceSavedInstanceState(savedInstanceState);
            
            onLoadConfiguration();
            
            main_Handler_dialog = new Handler(); 
            onLoadControls(EventType.etCREATE);
            onLoadControlsInherited();        
            sam = new AdMobHandling();
            
            // license service              
            String s_packages = AppMethods.getPackageNameService(this, false);      
            String s_base_64_public_key = "BASE64_PUBLIC_KEY_PLACEHOLDER";
            
            // An installation that fails the installer check closes at once without any licence
            // check, and B_BlockResume stays false.
            if (isInstalledOutsideStore(this, s_packages) == true) {
                finish();
            }                 
            else
            {                
                // Controls stay disabled until the licence service reports success through message
                // 500 with arg1 2.
                onEnabled_DisabledControls(false);
                
                ls_service_licence = new LicenceService(this, this, c_configuration, main_Handler_app, false, false);
                // A false result from LicenceServiceDone closes the activity; only a true result
                // goes on to the toast and the resume block.
                if (ls_service_licence.LicenceServiceDone(s_base_64_public_key) == false)
                {
                    finish();
                }    
                else
                {                    
                    S_TESTING = AppMethods.getConsts(sam.isServiceAdMob());

                    if (S_TESTING.equals("") == false)
                    {
                        AppMethods.showToastService(ActivityInheritedBasic.this, 0, ActivityInheritedBasic.this.S_TESTING);
                    }                                

                    // Lets the onResume that follows this onCreate skip reloading the views and
                    // drawer built above.
                    B_BlockResume = true;

                    AppMethods.SaveLogOnEvent(2, "onCreate");
                }
            }
        
        } catch (Exception e) {}
    }
    
    /**
     * On first launch onCreate has built everything and set the block, so this pass only clears it
     * and sets up ads. On later resumes, such as returning from another activity, the block is
     * false and the layout, configuration, controls and drawer are rebuilt. The ad is then
     * configured for ll_AdMob, which stays null unless a hook assigns it.
     */
    @Override
    protected void onResume() {
        
        super.onResume();
                
        // Configuration of this class
        onConfigureActivityInherited();
        
        try {                
            if (B_BlockResume == false)
            {
                serviceOnSetContentView();
                onLoadConfiguration();
                onLoadControls(EventType.etRESUME);
                onLoadControlsInherited();        
            }
            else
            {
                B_BlockResume = false;
            }
            
            sam.configureAdMob(getApplicationContext(), ll_AdMob);
            sam.configureAdMobScreen(getApplicationContext());
            sam.resumeAdMob();
            
            // The app list is shown only when serviceRate returns false.
            if (!AppMethods.serviceRate(ActivityInheritedBasic.this))
            {
                AppMethods.serviceShowAllApps(ActivityInheritedBasic.this);
            }
            
            AppMethods.SaveLogOnEvent(2, "onResume");
            
        } catch (Exception e) {}
    }
    
    /**
     * The policy dialog helper runs on every start, including after returning from other
     * activities.
     */
    @Override
    protected void onStart() {
        
        super.onStart();
                      
        try {        
            AppMethods.showPolitycyDialog(ActivityInheritedBasic.this);     
            AppMethods.SaveLogOnEvent(2, "onStart");
        } catch (Exception e) {}
    }
    
    /**
     * Re-attaches this activity and its handler to TMApplication, pairing with the detach in
     * onSaveInstanceState; onRestoreInstanceState does the same.
     */
    @Override
    protected void onRestart() {
        
        super.onRestart();
        
        try {            
            TMApplication global_globalVariable = (TMApplication)getApplication();
            global_globalVariable.attach(this, main_Handler_app);  
            
            AppMethods.SaveLogOnEvent(2, "onRestart");
            
        } catch (Exception e) {}
    }
    
    /**
     * The ad is destroyed on every pause; onResume configures and resumes it again.
     */
    @Override
    protected void onPause() {
        
        super.onPause();
        
        try {               
            sam.destroyAdMob();
                        
            AppMethods.SaveLogOnEvent(2, "onPause");
            
        } catch (Exception e) {}
    }
    
    @Override
    protected void onStop() {
        
        super.onStop();
        
        try {
            AppMethods.SaveLogOnEvent(2, "onStop");
            
        } catch (Exception e) {}
    }
    
    /**
     * super.onDestroy runs first; the references are then dropped so the ad helper, handler,
     * licence service and configuration are no longer held by this activity.
     */
    @Override
    protected void onDestroy() {
        
        super.onDestroy();
        try {
            
            sam.destroyAdMob();
            sam = null;
            main_Handler_dialog = null;  
            ls_service_licence = null;
            c_configuration = null;
            
            AppMethods.SaveLogOnEvent(2, "onDestroy");
            
        } catch (Exception e) {}
    }
    
    /**
     * Rebuilds the layout for the new orientation without calling onLoadConfiguration. The ad is
     * paused and destroyed before the layout holding it is replaced, then configured again
     * afterwards. onLoadControlsInherited creates a new drawer toggle, so the new configuration is
     * passed to that new toggle.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        
        super.onConfigurationChanged(newConfig);        
        try {
            sam.pauseAdMob();
            sam.destroyAdMob();
            
            serviceOnSetContentView();
            
            // main application
            onLoadControls(EventType.etCONFIGURATION_CHANGED);
            onLoadControlsInherited();
            
            // Pass any configuration change to the drawer toggle            
            mDrawerToggle.onConfigurationChanged(newConfig);
            
            sam.configureAdMob(getApplicationContext(), ll_AdMob);
            sam.configureAdMobScreen(getApplicationContext());
            sam.resumeAdMob();

            AppMethods.SaveLogOnEvent(2, "onConfigurationChanged");
        } catch (Exception e) {}
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        
        super.onRestoreInstanceState(savedInstanceState);
        
        try {
            
            TMApplication global_globalVariable = (TMApplication)getApplication();
            global_globalVariable.attach(this, main_Handler_app);
            
            AppMethods.SaveLogOnEvent(2, "onRestoreInstanceState");
        } catch (Exception e) {}
    }
    
    /**
     * The detach runs before super.onSaveInstanceState; a failure in it is swallowed, so the state
     * is still saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        
        try {
            
            TMApplication global_globalVariable = (TMApplication)getApplication();
            global_globalVariable.detach(this);
            
            AppMethods.SaveLogOnEvent(2, "onSaveInstanceState");
        } catch (Exception e) {}
        
        super.onSaveInstanceState(outState);
    }
    
    @Override    
    public boolean onCreateOptionsMenu(Menu menu) {       
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);   
    }
    
    /**
     * The drawer toggle sees the item first, so the home icon opens or closes the drawer and
     * returns true without reaching the switch. For any other item, onClickService may reload the
     * ad before the action runs; unknown ids return the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)    {

        boolean b_return = true;
        if (mDrawerToggle.onOptionsItemSelected(item) == false)
        {
            onClickService(); 
            // Handle item selection            
            switch (item.getItemId())
            {
                case R.id.mm_i_action_settings:
                    actionSettings();
                    break;
                
                case R.id.mm_i_action_info:
                    actionInformation(-1);
                    break;
                
                case R.id.mm_i_action_rate:
                    actionRate();
                    break;
                
                case R.id.mm_i_action_apps:
                    actionOtherApps();
                    break;
                    
                case R.id.mm_i_action_options:
                    mDrawerLayout.openDrawer(mDrawerView);
                    break;

                default:
                    b_return = (super.onOptionsItemSelected(item) || super.onOptionsItemSelected(item));                    
                    break;
            } 
            
        }
        
        return b_return;
    }
    
    /**
     * Request code 2 is the code actionSettings uses to open the preferences screen. When that
     * screen returns RESULT_OK with VON_IsRestartParrentIntent true, this activity restarts with
     * its own launch intent. A null data intent throws inside the try and is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // preferences
            case 2:
                if (resultCode == RESULT_OK) {
                    try {
                        
                        // restart Parent Intent
                        boolean IsRestartParrentIntent = data.getBooleanExtra("VON_IsRestartParrentIntent", false);                        
                        if (IsRestartParrentIntent == true)
                        {
                            final Intent intent = getIntent();
                            finish();
                            startActivity(intent);
                        }  
                        
                    } catch (Exception e) {}
                }
                
                break;
            
            default:
                break;
        }        
    }
    
    /**
     * Only back-key ACTION_DOWN events are handled; any other key returns false here without
     * calling super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean eventProcessed = false;        
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
                // back button event click
                case KeyEvent.ACTION_DOWN:
                    // An open drawer takes priority: the first back press only closes it and never
                    // counts toward exiting.
                    if (mDrawerLayout.isDrawerVisible(mDrawerView))
                    {
                        mDrawerLayout.closeDrawers();
                        eventProcessed = true;                        
                    }
                    else
                    {
                        // set checker if service just some event, not exit application
                        if (onKeyDownService() == false)
                        {                            
                            if (b_is_double_click == true)
                            {
                                // Example: the first press has down time 5000 while
                                // lastPressedTime is 0; 5000 is not under 1000, so the toast shows
                                // and 5000 is stored. A second press at 5600 gives 600, which is
                                // under 1000, so the activity exits.
                                if (event.getDownTime() - lastPressedTime < PERIOD)
                                {
                                    b_is_finished = true;
                                    onBeforeFinished();
                                    
                                    // ukončení programu
                                    ((TMApplication)getApplication()).cancel(this);
                                    finish();
                                }
                                else 
                                {
                                    AppMethods.showToastService(getApplicationContext(), 
                                                                0, 
                                                                getResources().getString(R.string.a_press_again_to_exit));
                                    lastPressedTime = event.getEventTime();
                                }
                            }
                            else {
                                // This single-press path calls finish without the
                                // TMApplication.cancel call made on the double-press path.
                                b_is_finished = true;
                                onBeforeFinished(); 
                                finish();
                            }
                            
                            eventProcessed = true;
                        }
                    }
                    break;
            }
        }
        return eventProcessed;
    }
    
    /**
     * All five action items are hidden while the drawer is open; the toggle's open and close
     * callbacks call invalidateOptionsMenu so this runs again.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {        
        boolean b_drawer_open = mDrawerLayout.isDrawerOpen(mDrawerView);
                       
        menu.findItem(R.id.mm_i_action_settings).setVisible(!b_drawer_open);   
        menu.findItem(R.id.mm_i_action_info).setVisible(!b_drawer_open);
        menu.findItem(R.id.mm_i_action_rate).setVisible(!b_drawer_open);
        menu.findItem(R.id.mm_i_action_apps).setVisible(!b_drawer_open);
        menu.findItem(R.id.mm_i_action_options).setVisible(!b_drawer_open);
        
       
        return super.onPrepareOptionsMenu(menu);
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }
    
    // slidermenu
    private CharSequence mTitle;
    /**
     * The drawer fields are reassigned by each onLoadControlsInherited call, so after a rebuild
     * they refer to the views of the new layout.
     */
    public DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private ListView mDrawerList;
    private String[] navMenuTitles;
    private TypedArray navMenuIcons;
    private ArrayList<NavDrawerItem> navDrawerItems;
    private NavDrawerListAdapter navAdapter;
    public View mDrawerView;
        
    /**
     * Rebuilds the whole drawer on create, on an unblocked resume and on a configuration change,
     * after the content view is set, because it looks up views in the current layout.
     */
    private void onLoadControlsInherited() {        
        
        // Both titles get the activity title, so the open and closed callbacks set the same text.
        mTitle = mDrawerTitle = getTitle();        
        
        mDrawerList = (ListView) findViewById(R.id.am_lv_slidermenu);        
        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);        
        navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
        
        int i_navMenuTitlesLength = navMenuTitles.length;
        
        navDrawerItems = new ArrayList<NavDrawerItem>();
        
        // adding nav drawer items to array

        navDrawerItems.add(new NavDrawerItem(1, navMenuTitles[0], navMenuIcons.getResourceId(0, -1), b_is_allow_start_grid));

        // The first six entries take titles and icons from positions 0 to 5 and get indices 1 to
        // 6.
        navDrawerItems.add(new NavDrawerItem(2, navMenuTitles[1], navMenuIcons.getResourceId(1, -1), b_is_allow_start_grid));
        navDrawerItems.add(new NavDrawerItem(3, navMenuTitles[2], navMenuIcons.getResourceId(2, -1), b_is_allow_start_grid));        
        navDrawerItems.add(new NavDrawerItem(4, navMenuTitles[3], navMenuIcons.getResourceId(3, -1), b_is_allow_start_grid));
        navDrawerItems.add(new NavDrawerItem(5, navMenuTitles[4], navMenuIcons.getResourceId(4, -1), b_is_allow_start_grid));
        navDrawerItems.add(new NavDrawerItem(6, navMenuTitles[5], navMenuIcons.getResourceId(5, -1), b_is_allow_start_grid));

        // The last four entries use the last four array positions and get indices 96, 97, 98 and
        // 100, which displayView switches on. Example: with 12 titles they use positions 8 to 11.
        // The array needs at least six titles; with fewer than ten, some titles appear twice. A
        // missing icon resource gives -1.
        navDrawerItems.add(new NavDrawerItem(96, navMenuTitles[i_navMenuTitlesLength - 4], navMenuIcons.getResourceId(i_navMenuTitlesLength - 4, -1)));
        navDrawerItems.add(new NavDrawerItem(97, navMenuTitles[i_navMenuTitlesLength - 3], navMenuIcons.getResourceId(i_navMenuTitlesLength - 3, -1)));
        navDrawerItems.add(new NavDrawerItem(98, navMenuTitles[i_navMenuTitlesLength - 2], navMenuIcons.getResourceId(i_navMenuTitlesLength - 2, -1)));
        navDrawerItems.add(new NavDrawerItem(100, navMenuTitles[i_navMenuTitlesLength - 1], navMenuIcons.getResourceId(i_navMenuTitlesLength - 1, -1)));

        // Recycle the typed array
        navMenuIcons.recycle();
        
        // setting the nav drawer list adapter        
        if (mDrawerList != null)
        {
            mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
        }
        // The adapter is built from navDrawerItems, so list row order matches the order of the add
        // calls above.
        navAdapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
        mDrawerList.setAdapter(navAdapter);
        
        // The drawer is found by the static id, which must belong to the layout set by
        // serviceOnSetContentView.
        mDrawerLayout = (DrawerLayout) findViewById(ActivityInheritedBasic.i_aib_layout_res_drawer);
        
        mDrawerView = findViewById(R.id.am_lv_menu_slider);
        
        final ActionBar actionBar = getSupportActionBar();
        
        // enabling action bar app icon and behaving it as toggle button
        actionBar.setLogo(AppMethods.getApplicationIcon()); 
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        
        // The same string resource serves as both the open and close accessibility description.
        mDrawerToggle = new ActionBarDrawerToggle(this,
                mDrawerLayout,
                R.string.d_app_name_demo,
                R.string.d_app_name_demo
                ) {
            public void onDrawerClosed(View view) {                
                getSupportActionBar().setTitle(mTitle);
                // calling onPrepareOptionsMenu() to show action bar icons
                invalidateOptionsMenu();
            }
            
            public void onDrawerOpened(View drawerView) {                
                getSupportActionBar().setTitle(mDrawerTitle);
                // calling onPrepareOptionsMenu() to hide action bar icons
                invalidateOptionsMenu();
            }
        };
        // Registering the toggle as a listener is what triggers its onDrawerOpened and
        // onDrawerClosed callbacks.
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        /**
         * TOUCH LISTENER TO PREVENT TOUCH EVENTS
         * ACROSS THE NAVIGATION DRAWER
         */
        mDrawerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });        
        
        // Delegates directly to the onRefreshCount hook.
        refreshCount();
    }
    
    /**
     * Slide menu item click listener
     * */
    private class SlideMenuClickListener implements ListView.OnItemClickListener {
        /**
         * The clicked row's stored index is used rather than its list position. Example: the
         * seventh row, position 6, has index 96, so it opens settings.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {            
            // display view for selected nav drawer item
            onClickService();
            NavDrawerItem ndi =  navDrawerItems.get(position);            
            displayView(ndi.getIndex(), 0, 0);  
        }
    }
    
    /**
     * The onPreferencesConfigure hook can add extras to the intent before it starts; request code
     * 2 matches the case in onActivityResult.
     */
    private void actionSettings(){        
        try {            
            final Intent preferences_intent = new Intent(ActivityInheritedBasic.this, VonActivityPreferences.class);
            onPreferencesConfigure(preferences_intent);        
            startActivityForResult(preferences_intent, 2);
            
        } catch (Exception e) {}
    }
    
    /**
     * The value is passed as the i_start_fragment extra; the menu and the drawer both pass -1.
     */
    public void actionInformation(int i_start_fragment){        
        try {
            final Intent info_intent = new Intent(ActivityInheritedBasic.this, ActivityAppInfoMain.class);
            
            info_intent.putExtra("i_start_fragment", i_start_fragment);
            startActivity(info_intent);
        } catch (Exception e) {}
    }
    
    private void actionRate(){        
        try {          
            AppMethods.openRateLink(ActivityInheritedBasic.this, AppMethods.getPackageNameService(ActivityInheritedBasic.this, false));
        } catch (Exception e) {}
    }
    
    private void actionOtherApps(){        
        try {            
            final Intent info_intent = new Intent(ActivityInheritedBasic.this, ActivityPromoting.class);
            startActivity(info_intent);
        } catch (Exception e) {}
    }
    
    private void refreshCount() {
        
        onRefreshCount();
    }
        
    
    /**
     * Handles the selected nav drawer list item
     * 
     * @param i_index
     */    
        
    public void displayView(int i_index, int i_starter_service, int i_grid_mode) {
        
        try {            
            // The hook runs before any drawer is closed, and an exception from it skips the
            // switch, because the whole body shares one try.
            ActivityInheritedBasic.this.onBeforeDisplayView(i_index);
            
            // Index 1 closes the drawer and shows the buy-pro prompt; 96, 97 and 98 open settings,
            // information and rating. Indices 2 to 6 and 100 only close the drawer in this switch,
            // and unknown indices do nothing.
            switch (i_index)
            {
                case 1: 
                    mDrawerLayout.closeDrawers();                    
                    
                    AppMethods.showBuyPro(ActivityInheritedBasic.this);
                    break;
                    
                case 2: 
                    mDrawerLayout.closeDrawers();                      
                    break;
                    
                case 3: 
                    mDrawerLayout.closeDrawers();
                    break;
                    
                case 4:
                    mDrawerLayout.closeDrawers();
                    
                    break;                
                
                case 5:
                    mDrawerLayout.closeDrawers();
                    
                    break;
                
                case 6:
                    mDrawerLayout.closeDrawers();
                    
                    break;                    
                    
                case 96: 
                    mDrawerLayout.closeDrawers();
                    actionSettings();
                    break;  
                    
                case 97: 
                    mDrawerLayout.closeDrawers();
                    actionInformation(-1);
                    break;  
                    
                case 98: 
                    mDrawerLayout.closeDrawers();
                    actionRate();
                    break; 
                    
                case 100: 
                    mDrawerLayout.closeDrawers();
                    break; 
                    
                default:
                    break;
            }
            
        } catch (Exception e) {}
    }
    
    /**
     * The language is applied before the layout is inflated, so the inflated views use that
     * locale. If the orientation is neither portrait nor landscape, no content view is set; an
     * unset layout id throws inside the try and is ignored.
     */
    private void serviceOnSetContentView() {
        
        try {
            AppMethods.LanguageService(ActivityInheritedBasic.this, "ActivityInheritedBasic serviceOnResume");
            
            if (ActivityInheritedBasic.this.getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) 
            {
                ActivityInheritedBasic.this.setContentView(i_aib_layout_res_id_portrait);
            }
            
            if (ActivityInheritedBasic.this.getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) 
            {
                ActivityInheritedBasic.this.setContentView(i_aib_layout_res_id_landscape);
            }
        } catch (Exception e) {}
    }
    
    /**
     * Called on menu and drawer clicks so user activity can trigger an ad reload.
     */
    public void onClickService(){        
        try {
            refreshAdMob();
            
        } catch (Exception e) {}
    }
    
    /**
     * An inactive ad reloads at once; an active one reloads only when it is older than 45,000 ms.
     * Example: loaded at 100,000 gives 40,000 at 140,000, so no reload, but 46,000 at 146,000, so
     * reload.
     */
    private void refreshAdMob() {
        try {
            if (ActivityInheritedBasic.this.sam != null) {
                if (!sam.isActiveAdMob()) {
                    sam.reloadAdMob();
                } else {
                    long l_now = AppMethodsDate.getTimeInMillis();
                    // reload when the last ad is older than 45 seconds
                    if (l_now - sam.getLastLoadedAdMob() > 45000L) {
                        sam.reloadAdMob();
                    }
                }
            }
        } catch (Exception e) {}
    }
    
    /**
     * Posts the showDialog call to main_Handler_dialog instead of calling it directly, so it runs
     * on that handler's thread in a later message loop pass; this lets the licence callback
     * request dialogs. The handler must already exist, which onCreate ensures.
     */
    public void displayDialogService(int i_dialog_id) {
        
        final int i_dialog_id_show = i_dialog_id;
        r_task = new Runnable() {
            public void run() {
                showDialog(i_dialog_id_show);
            }
        };
        main_Handler_dialog.post(r_task);
    }
    
    /**
     * Dialogs created through showDialog are cached per id by the framework, so each licence
     * dialog is built once and reused on later displays.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        
        Dialog d_return = null;        
        switch (id) {
                case DIALOG_01_LICENSE_RETRY:
                    try {
                        d_return = getLicenseDialog(1);
                        
                    } catch (Exception e) {} 
                    break;
                    
                case DIALOG_02_LICENSE_BUY_APP:
                    try {
                        d_return = getLicenseDialog(2);
                        
                    } catch (Exception e) {	}                            
                    break;
        }
        
        return d_return;
    }
    
    /**
     * Mode 1 builds the retry dialog, and any other mode builds the buy dialog. The dialog is not
     * cancelable, so back cannot dismiss it and the user must choose a button.
     */
    private Dialog getLicenseDialog(int i_mode) {
        
        //get dialog
        dialog_license = new Dialog(ActivityInheritedBasic.this);
        
        final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityInheritedBasic.this);
        
        builder.setTitle(this.getResources().getString(R.string.l_unlicensed_dialog_title));   
        
        String s_message;
        String s_positive_button_message;
        
        if(i_mode == 1)
        {
            s_message = this.getResources().getString(R.string.l_unlicensed_dialog_retry_body);
            s_positive_button_message = this.getResources().getString(R.string.l_retry_button);
        }
        else 
        {
            s_message = this.getResources().getString(R.string.l_unlicensed_dialog_body);
            s_positive_button_message = this.getResources().getString(R.string.l_buy_button);
        }
        
        builder.setMessage(s_message);
        
        builder.setPositiveButton(s_positive_button_message, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Retry calls doCheck(-1) on the licence service. Buy sets the resume block, opens
                // the store page for this package and closes the activity.
                if(i_mode == 1)
                {
                    ActivityInheritedBasic.this.ls_service_licence.doCheck(-1);
                }
                else
                {
                    // prepnutí na obchod
                    ActivityInheritedBasic.this.B_BlockResume = true;
                    Intent marketIntent = new Intent("android.intent.action.VIEW", 
                            Uri.parse("http://market.android.com/details?id=" + AppMethods.getPackageNameService(ActivityInheritedBasic.this, false))); 
                    ActivityInheritedBasic.this.startActivity(marketIntent);
                    ActivityInheritedBasic.this.finish();
                    
                    return;
                }
            }
        });
        
        builder.setNegativeButton(this.getResources().getString(R.string.l_quit_button), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                ActivityInheritedBasic.this.finish();
            }
        });
        
        // create the dialog
        dialog_license = builder.create();
        dialog_license.setCancelable(false);
        
        // return main dialog
        return dialog_license;
    }
        
    /**
     * Returns true when the checked package differs from this app's package, when no installer is
     * recorded, or when the installer is not the Play Store package. A true result only if all
     * three tests pass gives false. PackageManager throws IllegalArgumentException for a package
     * that is not installed.
     */
    private boolean isInstalledOutsideStore(Context context, String s_packages_check)
    {        
        String s_installer = context.getPackageManager().getInstallerPackageName(s_packages_check);         
        String s_packages_install = context.getPackageName();
        
        // This app is not installed from Google Play
        boolean b_is_install_other = (!(s_packages_install.equals(s_packages_check) == true)) 
                || (s_installer == null) 
                || (!(s_installer.equals("com.android.vending") == true));
        
        return b_is_install_other;
    }    
    
    /**
     * Sets the minimum interstitial interval from the time since installation: more than 28 days
     * gives 12 hours, more than 14 days gives 24, more than 7 days gives 48, and the first week
     * gives 0, which blocks interstitials. Example: 20 days in with the last display 30 hours ago
     * gives 108,000,000 > 86,400,000, so one is attempted.
     */
    public void admobService()
    {
        try {
            VonConfigurations c_conf = new VonConfigurations(getApplicationContext());
            
            long l_service_lch = c_conf.getLongConfigurationsByName(VonConfigurations.CONST_ADMOB_LS);            
            
            long l_now = AppMethodsDate.getTimeInMillis();
            long l_install = c_conf.getLongConfigurationsByName(VonConfigurations.CONST_RFI);
            long l_day = 86400000L;
            
            long l_delta = 43200000L; // 12 hours
            
            if (l_now - l_install > 28 * l_day) // one month
            {
                l_delta = 1 * l_delta;
            }
            else if (l_now - l_install > 14 * l_day) // two weeks
            {
                l_delta = 2 * l_delta;
            }
            else if (l_now - l_install > 7 * l_day) // one week
            {
                l_delta = 4 * l_delta;
            }
            else
            {
                l_delta = 0;
            }
            
            // A stored value of 0 means no time is recorded yet, so the first call only stores the
            // current time and shows nothing.
            if (l_service_lch == 0)
            {
                c_conf.setLongConfigurationsByName(VonConfigurations.CONST_ADMOB_LS, l_now);
            }
            else
            {
                if (l_now - l_service_lch > l_delta && l_delta > 0)                 {
                    // The timestamp advances only when serviceInterstitial returns true, so a
                    // failed attempt is tried again on the next call.
                    if (sam.serviceInterstitial())
                    {
                        c_conf.setLongConfigurationsByName(VonConfigurations.CONST_ADMOB_LS, l_now);
                    }
                }
            }
            
        } catch (Exception e) {  }
    }
}
