/*
 * Runs the tournament screens of one activity. The service code in i_fragment_actual_service and
 * the ids l_id_position_child and l_id_position_parent decide which fragments fragmentService puts
 * in the first and second containers, and which navigator buttons serviceNavigator shows. Button
 * listeners, context menu items, dialogs and messages from fragments through ihc_main_Handler all
 * set the code and ids and then call fragmentService. serviceBack maps each code to the screen one
 * level up. Pending edits are saved through savePositionService before most moves, deletes pass
 * through confirmation dialogs, and statistics are computed in MyAsyncTask before a chart screen
 * opens.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import eu.valriza.entertainment.tournamentmanager.db.DB_01di_b_Disciplines;
import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_03te_b_Teams;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;
import eu.valriza.entertainment.tournamentmanager.db.DB_07fo_b_Folders;
import eu.valriza.entertainment.tournamentmanager.db.DB_08ft_b_FoldersTeams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Activity that shows one fragment per container. Which fragments it shows depends on the service
 * code in i_fragment_actual_service and on the screen orientation. Portrait uses only the first
 * container. Landscape also fills the second container when the current layout has one.
 *
 * The context menu, opening details and deleting all branch on i_fragment_actual_service. The
 * pairs 1/2, 10/11, 20/21 and 50/51 are handled alike when building the menu and opening details.
 *
 * The static hm_cache outlives any single instance of this activity, so league tables computed
 * once are reused by later statistic runs for the same game.
 */
public class ActivityMain extends ActivityInheritedBasic
{

    /**
     * Tags under which each fragment is registered, one per container and orientation.
     * fragmentService and getAllFragment use literal strings equal to these values, so changing a
     * tag here also means changing those literals.
     */
    private static final String FRAGMENT_FIRST_LANDSCAPE = "am_fl_frame_container_first_landscape";
    private static final String FRAGMENT_FIRST_PORTRAIT = "am_fl_frame_container_first_portrait";
    private static final String FRAGMENT_SECOND_LANDSCAPE = "am_fl_frame_container_second_landscape";
    private static final String FRAGMENT_SECOND_PORTRAIT = "am_fl_frame_container_second_portrait";

    /**
     * Indexes of the navigator buttons. They equal the indexes given to each NavigatorRecord in
     * onLoadControls, while serviceNavigator passes the same numbers as literals.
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

    /**
     * Delete mode, 4 or 5, kept for the dialog 7 callback, which calls deletePositionService after
     * the unsaved-changes question. Only the folder branch of deleteDetails sets it, because only
     * the folder branch of deletePositionService reads the mode; the other branches leave the
     * previous value, starting at 0.
     */
    private int DIALOG_QUESTION_SAVE_POSITION_MODE = 0;

    /**
     * Key is the game id, season and round joined with hyphens, and the value is the league table
     * after that round. addLeagueToHashList and getLeagueFromHashList read and write it, and
     * fragmentService clears it for every service except 43.
     */
    static HashMap<String, ArrayList<MyObjectLeagueTable>> hm_cache = new HashMap<>();

    /**
     * Latest statistics task; executeMyAsyncTask replaces it with a newly created task on each
     * run.
     */
    private static MyAsyncTask sa_async = null;

    /**
     * One navigator button: the index serviceNavigator refers to, the frame that is shown or
     * hidden, and the visibility chosen during the current serviceNavigator pass.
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

    /**
     * Rebuilt in onLoadControls with indexes 1 to 22 in order; updateNavigatorList finds entries
     * by their index field, not by list position.
     */
    ArrayList<NavigatorRecord> list_navigator = new ArrayList<>();

    /**
     * Navigator frames. Each gets its click listener in onLoadControls, is registered in
     * list_navigator, and gets its visibility from serviceNavigator.
     */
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

    /**
     * Label of the new-season button, filled from two string resources when the controls load.
     */
    private TextView nam_tv_games_add_new_season;
    private TextView nam_tv_game_graph;

    /**
     * Icon and label of the graph button; serviceNavigator swaps them between the cup images and
     * the league table image depending on the game mode.
     */
    private ImageButton nam_ib_game_graph;

    /**
     * Receives the messages that fragments send. IncomingHandlerCallback turns their codes into
     * service changes, and every fragment constructor in fragmentService that takes a handler gets
     * this one.
     */
    Handler ihc_main_Handler = new Handler(new IncomingHandlerCallback());


    /**
     * Gives the base class the two orientation layouts and the drawer id; b_is_allow_start_grid is
     * a base-class flag set to true for this activity.
     */
    @Override
    protected void onConfigureActivityInherited()
    {
        super.i_aib_layout_res_id_portrait = R.layout.activity_main_portrait;
        super.i_aib_layout_res_id_landscape = R.layout.activity_main_landscape;
        super.i_aib_layout_res_drawer = R.id.am_dl_main;
        super.b_is_allow_start_grid = true;
    }


    /**
     * Restores the saved service code, ids and statistic settings through loadParameters. An
     * exception leaves the fields as they were before the call.
     */
    @Override
    protected void onLoadConfiguration()
    {
        try
        {
            // ++++++++++++++++++++++++++++++++++++ 1 ++++++++++++++++++++++++++++++++++++

            this.loadParameters();
        }
        catch (Exception e)
        {}
    }


    @Override
    protected void onCreateServiceSavedInstanceState(Bundle savedInstanceState)
    {
        // Nothing
    }


    // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> ACTIVITY LIFE CYCLE <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The screens are built afresh below, so the framework gets no saved fragments to
        // re-create: the fragments take their data through their constructors.
        super.onCreate(null);

        // The permission check runs before the first log entry; an exception from either call is
        // swallowed, so onCreate finishes even when one of them fails.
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


    /**
     * This and the other lifecycle callbacks below call their super method and then log the event
     * name; a logging failure is swallowed.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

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


    /**
     * The service code and ids are persisted first, then all four fragment slots are removed.
     * onLoadControls later builds new fragments from the persisted values instead of the framework
     * restoring old ones, matching the null bundle given to super.onCreate.
     */
    @Override
    protected void onPause()
    {
        super.onPause();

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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }


	/**
	 * Binds every navigator frame to its action, registers the navigator records, and then shows
	 * the current service. Everything runs in one try block, so an exception at any step stops the
	 * remaining bindings without a message.
	 */
	protected void onLoadControls(EventType et_event_type) {
		try {
			// Load layout
			ll_AdMob = (LinearLayout) findViewById(R.id.am_ll_admob);
			
			// Only the creation pass counts as a first show. The flag goes to fragmentService and
			// from there into each fragment it builds or updates.
			boolean b_is_first_show = false;
			if ( et_event_type == EventType.etCREATE ) {
				b_is_first_show = true;
			}
			
			// Set onClick listeners
			nam_fl_back = (FrameLayout) findViewById(R.id.nam_fl_back);
			// Back uses mode 1, in which serviceBack first asks the detail fragment about unsaved
			// edits and, if there are any, shows dialog 3 instead of leaving.
			nam_fl_back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					serviceBack(1);
				}
			});
			
			nam_fl_disciplines = (FrameLayout) findViewById(R.id.nam_fl_disciplines);
			// Opens the disciplines list with no selection; in landscape fragmentService then
			// takes the selected id from DB_getIdService.
			nam_fl_disciplines.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					i_fragment_actual_service = 10;
					fragmentService(true, 0L, false, 0L, false, false);
				}
			});
			
			nam_fl_add = (FrameLayout) findViewById(R.id.nam_fl_add);
			// Add opens the detail screen of the current area with -1 as the id and details
			// requested. Both codes of each list/detail pair map to the detail code, so Add works
			// from either screen.
			nam_fl_add.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					switch (i_fragment_actual_service) {
						case 1:
						case 2:
							i_fragment_actual_service = 2;
							fragmentService(true, -1L, false, 0L, true, false);
						break;							
						case 10:
						case 11:
							i_fragment_actual_service = 11;
							fragmentService(true, -1L, false, 0L, true, false);
						break;							
						// The current child id is kept in l_id_memory before the empty team detail
						// screen opens.
						case 20:
						case 21:
							i_fragment_actual_service = 21;
							l_id_memory = l_id_position_child;
							fragmentService(true, -1L, false, 0L, true, false);
						break;
						// From the teams-of-game screen a new team opens as team details with 22
						// as the last service and the game id in l_id_memory. On Back, serviceBack
						// case 21 sees the last service, restores code 22, passes the saved team
						// as child and puts the game id back as parent.
						case 22:
							i_fragment_actual_service = 21;
							i_fragment_last_service = 22;
							l_id_memory = l_id_position_parent;
							fragmentService(true, -1L, false, l_id_memory, true, false);
						break;
						case 50:
						case 51:
							i_fragment_actual_service = 51;
							l_id_memory = l_id_position_child;
							fragmentService(true, -1L, false, 0L, true, false);
						break;
						// Same route as the teams-of-game Add, for the teams of a folder: code 21
						// with 52 as the last service and the folder id remembered.
						case 52:
							i_fragment_actual_service = 21;
							i_fragment_last_service = 52;
							l_id_memory = l_id_position_parent;
							fragmentService(true, -1L, false, l_id_memory, true, false);
						break;
					}
				}
			});

			// Opens the games list with no selection; in landscape the selection comes from
			// DB_getIdService.
			nam_fl_games = (FrameLayout) findViewById(R.id.nam_fl_games);
			nam_fl_games.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					i_fragment_actual_service = 1;
					fragmentService(true, 0L, false, 0L, false, false);
				}
			});
			
			// Opens the teams list with no selection and no folder filter.
			nam_fl_teams = (FrameLayout) findViewById(R.id.nam_fl_teams);
			nam_fl_teams.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					i_fragment_actual_service = 20;
					fragmentService(true, 0L, false, 0L, false, false);
				}
			});
			
			// Pending detail edits are saved first; only when savePositionService succeeds do the
			// teams of the game in l_id_position_parent open.
			nam_fl_teams_game = (FrameLayout) findViewById(R.id.nam_fl_teams_game);
			nam_fl_teams_game.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if ( savePositionService() ) {
						i_fragment_actual_service = 22;
						fragmentService(true, 0L, false, l_id_position_parent, false, false);			
					}
				}
			});
			
			// The matches list needs both a successful save and a full team count for the game;
			// DB_checkTeamInGame shows the warning when teams are missing.
			nam_fl_matches_list = (FrameLayout) findViewById(R.id.nam_fl_matches_list);
			nam_fl_matches_list.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if ( savePositionService() ) {
						if ( DB_checkTeamInGame(l_id_position_parent, false, true) ) {
							i_fragment_actual_service = 30;
							fragmentService(true, l_id_position_parent, false, l_id_position_parent, false, false);			
						}
					}
				}
			});	
			
			// The summary can belong to a different game than the selected one: getGameToSummary
			// picks the id, and the game row is read again when that id differs from the selected
			// game's id.
			nam_fl_game_summary = (FrameLayout) findViewById(R.id.nam_fl_game_summary);
			nam_fl_game_summary.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					DB_02ga_b_Games ga = null;
					try {
						ga = AppMethodsDB.getGameData(tmDBApp, l_id_position_parent);
					} catch (Exception ex) {
					}
					if ( ga != null ) {
						// find ID game for summary
						long l_id_game;
						l_id_game = AppMethodsDB.getGameToSummary(tmDBApp, ga);
						// load new ID
						if ( l_id_game != ga.getId()) {
							try {
								ga = AppMethodsDB.getGameData(tmDBApp, l_id_game);
							} catch (Exception ex) {
							}										
						}
						
						DB_FinalPlaces db_fp;
						DB_FinalPlaces.FinalPlacesRecord fpr_list = null;
						db_fp = new DB_FinalPlaces(tmDBApp, l_id_game);			
						fpr_list = db_fp.getPlaces();					
						DB_04cm_b_CupMatches cm_third = null;
						cm_third = AppMethodsDB.DB_getMatchThirdPlaceByGameId(tmDBApp, l_id_game);	
						// Final places must fit the game. In mode 1 with 4 or more teams, an
						// existing third-place match requires exactly 4 places and a missing one
						// exactly 2; with fewer than 4 teams any count passes. Mode 2 needs a
						// non-empty list, other modes only need the list. Example: 8 teams, a
						// third-place match and 2 places fail, so the warning is shown.
						if (
								ga != null &&
								fpr_list != null &&
								fpr_list.fp_list_places != null &&
								(
										ga.getGa_i_mode() != 1 ||
										( 
												fpr_list.fp_list_places.size() == 4 ||
												ga.getGa_i_no_teams() < 4 ||
												cm_third == null
										) &&
										( 
												fpr_list.fp_list_places.size() == 2 ||
												ga.getGa_i_no_teams() < 4 ||
												cm_third != null
										)
								) &&
								(
										ga.getGa_i_mode() != 2 ||
										fpr_list.fp_list_places.size() != 0
								)
						) {
							// Opens the summary of the chosen game with that id as both child and
							// parent.
							i_fragment_actual_service = 40;
							fragmentService(true, l_id_game, false, l_id_game, false, false);			
						} else {
							String s_title = getResources().getString(R.string.d_warning_desc);
							String s_message = getResources().getString(R.string.d_warning_match_13);
							AppMethods.showDialog(ActivityMain.this, s_title, s_message);
						}
					}
				}
			});	
			
			nam_fl_global_ranking = (FrameLayout) findViewById(R.id.nam_fl_global_ranking);
			nam_fl_global_ranking.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// Global ranking keeps the current parent id as both ids and needs no save.
					i_fragment_actual_service = 41;
					fragmentService(true, l_id_position_parent, false, l_id_position_parent, false, false);			
				}
			});
			
			nam_fl_matches_change = (FrameLayout) findViewById(R.id.nam_fl_matches_change);
			nam_fl_matches_change.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// Match changes need an existing game, a successful save and a full team set
					// before code 31 is shown.
					DB_02ga_b_Games ga = AppMethodsDB.DB_getGameById(tmDBApp, l_id_position_parent);
					if ( ga != null ) {
						if ( savePositionService() ) {
							if ( DB_checkTeamInGame(l_id_position_parent, false, true) ) {
								i_fragment_actual_service = 31;
								fragmentService(true, l_id_position_parent, false, l_id_position_parent, false, false);			
							}
						}
					}
				}
			});	
			
			// Group screen selection, including the switch to a parent game, is handled in
			// showGroups.
			nam_fl_game_groups = (FrameLayout) findViewById(R.id.nam_fl_game_groups);
			nam_fl_game_groups.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					showGroups();
				}
			});
			
			nam_fl_games_add_new_season = (FrameLayout) findViewById(R.id.nam_fl_games_add_new_season);
			// Only mode 2 games can get a new season. When the value read into l_max_seasons is 1
			// the request passes; otherwise the match count for that season must be above zero.
			// The insert itself happens in dialog 8 after confirmation.
			nam_fl_games_add_new_season.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					boolean b_return = false;
					DB_02ga_b_Games ga = AppMethodsDB.DB_getGameById(tmDBApp, l_id_position_parent);
					if ( ga != null ) {
						if ( ga.getGa_i_mode() == 2 ) {
							// get max seasons
							long l_max_seasons = AppMethodsDB.getValueByParamService(tmDBApp, "05", ga.getId());
							if ( l_max_seasons >= 999999 ) {
								AppMethods.showDialog(
									ActivityMain.this, 
									getResources().getString(R.string.d_warning_desc), 
									getResources().getString(R.string.d_incomplete_configuration));
							}
							// get detail for max season
							long l_count_set_match_by_season = 0;
							l_count_set_match_by_season = AppMethodsDB.getMatchSetCountInGameBySeason(tmDBApp, ga.getId(), l_max_seasons);
							// check 
							if ( l_max_seasons == 1 ) {
								b_return = true;	
							} else {
								if ( l_count_set_match_by_season > 0 ) {
									b_return = true;								
								}
							}
							// Dialog 8 opens only after pending edits are saved and the game has
							// its complete team set.
							if ( b_return ) {
								if ( savePositionService() ) {
								if ( DB_checkTeamInGame(l_id_position_parent, false, true) ) {
										displayDialog(8);
									}
								}
							} else {
								String s_title = getResources().getString(R.string.d_warning_desc);
								String s_message = getResources().getString(R.string.d_warning_match_12);
								AppMethods.showDialog(ActivityMain.this, s_title, s_message);
							}
						} else {
							AppMethods.showDialog(
									ActivityMain.this, 
									getResources().getString(R.string.d_warning_desc), 
									getResources().getString(R.string.d_incomplete_configuration));
						}
					}
				}
			});
			// The button text is assembled from two resources so it follows the device language.
			nam_tv_games_add_new_season = (TextView) findViewById(R.id.nam_tv_games_add_new_season);
			nam_tv_games_add_new_season.setText(getResources().getString(R.string.d_new) + " " + getResources().getString(R.string.d_season));
			
			nam_fl_game_graph = (FrameLayout) findViewById(R.id.nam_fl_game_graph);
			nam_ib_game_graph = (ImageButton) findViewById(R.id.nam_ib_game_graph);
			nam_tv_game_graph = (TextView) findViewById(R.id.nam_tv_game_graph);
			// Graph opens the cup or the league table after saving; showGraph picks which one from
			// the game mode.
			nam_fl_game_graph.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if ( savePositionService() ) {
						showGraph();
					}
				}
			});

			nam_fl_save = (FrameLayout) findViewById(R.id.nam_fl_save);
			// Save first turns a list code into its detail code, because serviceBack(0) leaves the
			// detail level from there: from 2 it returns to the games list, while from 1 it would
			// go up to disciplines.
			nam_fl_save.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					switch (i_fragment_actual_service) {
						case 1:
							i_fragment_actual_service = 2;
						break;
						case 10:
							i_fragment_actual_service = 11;
						break;
						case 20:
							i_fragment_actual_service = 21;
						break;
						case 50:
							i_fragment_actual_service = 51;
						break;
					}
					// Back runs in mode 0, which skips the unsaved-change question because the
					// data was just saved.
					if ( savePositionService() ) {
						serviceBack(0);				
					}
				}
			});		
			
			nam_fl_next = (FrameLayout) findViewById(R.id.nam_fl_next);
			// Like Save, but b_is_next makes serviceBack go forward instead of up: game details
			// move on to their teams (22) and folder details to their teams (52). From 50 the code
			// becomes 52, whose Back leads to the folder list.
			nam_fl_next.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					switch (i_fragment_actual_service) {
						case 1:
							i_fragment_actual_service = 2;
						break;
						case 10:
							i_fragment_actual_service = 11;
						break;
						case 20:
							i_fragment_actual_service = 21;
						break;
						case 50:
							i_fragment_actual_service = 52;
						break;
					}
					b_is_next = true;
					if ( savePositionService() ) {
						serviceBack(0);				
					}
				}
			});	
			
			// The record is looked up by the child id in the list fragment first and, if absent,
			// taken from the detail fragment; the delete then starts in mode 4, which removes only
			// the record itself.
			nam_fl_delete = (FrameLayout) findViewById(R.id.nam_fl_delete);
			nam_fl_delete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					Object o_obj = FR_getObjectFromListByX(2, l_id_position_child);
					if ( o_obj == null ) { 
						o_obj = FR_getObjectFromDetailsByX();
					}
					if ( o_obj != null ) {
						deleteDetails(o_obj, 4);
					}
				}
			});	
			
			nam_fl_export_to_file = (FrameLayout) findViewById(R.id.nam_fl_export_to_file);
			// Export offers its mode choice; only the cup screen acts on it in exportData.
			nam_fl_export_to_file.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					getDialogQuesionChooseExportItem();
				}
			});	
			
			nam_fl_help = (FrameLayout) findViewById(R.id.nam_fl_help);
			// The screen help was opened from is remembered unless help is already shown, so
			// repeated taps keep the original return target that serviceBack case 42 uses.
			nam_fl_help.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if ( i_fragment_actual_service != 42 ) {
						i_fragment_tmp_last_service = i_fragment_actual_service; 
					}
					i_fragment_actual_service = 42;
					fragmentService(true, l_id_position_parent, false, l_id_position_parent, false, false);						
				}
			});
			
			nam_fl_statistics = (FrameLayout) findViewById(R.id.nam_fl_statistics);
			// On the line chart screen (43) the choice depends on the teams already in
			// s_statistic01: none leads straight to the team picker, otherwise the mode dialog
			// appears. Example: "3#5#" splits into two ids, so the mode dialog opens. On other
			// screens the statistic type is chosen first.
			nam_fl_statistics.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if ( i_fragment_actual_service == 43 ) {
						String[] s_array_teams;
						int i_size = 0;
						if ( !s_statistic01.equals("") ) {
							s_array_teams = s_statistic01.split("#");
							if ( s_array_teams.length > 0 ) {
								i_size = s_array_teams.length;
							}
						}
						if ( i_size == 0 ) {
							getDialogQuesionChooseStatisticTeamItem();
						} else {
							getDialogQuesionChooseStatisticModeItem();
						}
					} else {
						getDialogQuesionChooseStatisticItem();
					}
				}
			});
			
			nam_fl_folders = (FrameLayout) findViewById(R.id.nam_fl_folders);
			// Opens the folder list with no selection.
			nam_fl_folders.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					i_fragment_actual_service = 50;
					fragmentService(true, 0L, false, 0L, false, false);
				}
			});
			
			nam_fl_random_results = (FrameLayout) findViewById(R.id.nam_fl_random_results);
			// Random results are offered only for mode 2 games; for others an information message
			// is shown instead.
			nam_fl_random_results.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					DB_02ga_b_Games ga = AppMethodsDB.DB_getGameById(tmDBApp, l_id_position_parent);
					if ( ga != null && ga.getGa_i_mode() == 2 ) { 
						getDialogQuesionRandomResult();
					} else {
						String s_title = getResources().getString(R.string.d_button_info);
						String s_message = getResources().getString(R.string.d_help_available_random_warning02);
						AppMethods.showDialog(ActivityMain.this, s_title, s_message);
					}
				}
			});
			
			nam_fl_generating = (FrameLayout) findViewById(R.id.nam_fl_generating);
			// Team generation starts with the category dialog.
			nam_fl_generating.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					getDialogQuesionGenerateXXXTeam();
				}
			});
			
			
			// Navigator
			list_navigator.clear();
			// The list was cleared just above, so this always rebuilds all 22 records, each hidden
			// until serviceNavigator runs.
			if ( list_navigator.size() == 0 ) {
				NavigatorRecord nr1 = new NavigatorRecord(1, nam_fl_back, false);
				list_navigator.add(nr1);
				NavigatorRecord nr2 = new NavigatorRecord(2, nam_fl_disciplines, false);
				list_navigator.add(nr2);
				NavigatorRecord nr3 = new NavigatorRecord(3, nam_fl_games, false);
				list_navigator.add(nr3);
				NavigatorRecord nr4 = new NavigatorRecord(4, nam_fl_teams, false);
				list_navigator.add(nr4);
				NavigatorRecord nr5 = new NavigatorRecord(5, nam_fl_teams_game, false);
				list_navigator.add(nr5);
				NavigatorRecord nr6 = new NavigatorRecord(6, nam_fl_game_graph, false);
				list_navigator.add(nr6);
				NavigatorRecord nr7 = new NavigatorRecord(7, nam_fl_matches_list, false);
				list_navigator.add(nr7);
				NavigatorRecord nr8 = new NavigatorRecord(8, nam_fl_add, false);
				list_navigator.add(nr8);
				NavigatorRecord nr9 = new NavigatorRecord(9, nam_fl_save, false);
				list_navigator.add(nr9);
				NavigatorRecord nr10 = new NavigatorRecord(10, nam_fl_next, false);
				list_navigator.add(nr10);
				NavigatorRecord nr11 = new NavigatorRecord(11, nam_fl_delete, false);
				list_navigator.add(nr11);
				NavigatorRecord nr12 = new NavigatorRecord(12, nam_fl_matches_change, false);
				list_navigator.add(nr12);
				NavigatorRecord nr13 = new NavigatorRecord(13, nam_fl_games_add_new_season, false);
				list_navigator.add(nr13);
				NavigatorRecord nr14 = new NavigatorRecord(14, nam_fl_export_to_file, false);
				list_navigator.add(nr14);
				NavigatorRecord nr15 = new NavigatorRecord(15, nam_fl_game_summary, false);
				list_navigator.add(nr15);
				NavigatorRecord nr16 = new NavigatorRecord(16, nam_fl_global_ranking, false);
				list_navigator.add(nr16);
				NavigatorRecord nr17 = new NavigatorRecord(17, nam_fl_game_groups, false);
				list_navigator.add(nr17);
				NavigatorRecord nr18 = new NavigatorRecord(18, nam_fl_help, false);
				list_navigator.add(nr18);
				NavigatorRecord nr19 = new NavigatorRecord(19, nam_fl_statistics, false);
				list_navigator.add(nr19);
				NavigatorRecord nr20 = new NavigatorRecord(20, nam_fl_folders, false);
				list_navigator.add(nr20);
				NavigatorRecord nr21 = new NavigatorRecord(21, nam_fl_random_results, false);
				list_navigator.add(nr21);
				NavigatorRecord nr22 = new NavigatorRecord(22, nam_fl_generating, false);
				list_navigator.add(nr22);
			}
			
			// A stored code of 0 means no saved state, so the disciplines list becomes the start
			// screen.
			if ( i_fragment_actual_service  == 0 ) {
				i_fragment_actual_service = 10;
			}
			// Chart data is not persisted by saveParameters, only the statistic type, game and
			// team list, so a chart screen is rebuilt by running the statistics task again. Every
			// other service is rebuilt directly from the saved child and parent ids.
			if ( i_fragment_actual_service  == 43 || i_fragment_actual_service  == 44 ) {
				startCreateListStatistic(i_id_statistic_type, l_id_position_parent, s_statistic01);
			} else {
				// Fragment
				fragmentService(
						b_is_first_show, 
						l_id_position_child, 
						false, 
						l_id_position_parent, 
						false, 
						false, 
						false,
						s_statistic01,
						null,
						i_id_statistic_type,
						null,
						0L);
			}

		} catch (Exception ex) {
		}

	}


    /**
     * The four fragments found by tag at one moment; any slot may be null. getAllFragment builds a
     * new record on each call, so it reflects the fragment manager at the time of that call.
     */
    private class FragmentDataRecord {
        Fragment fdr_fragment_first_portrait;
        Fragment fdr_fragment_first_landscape;
        Fragment fdr_fragment_second_portrait;
        Fragment fdr_fragment_second_landscape;

        public FragmentDataRecord(Fragment fragment_first_portrait, Fragment fragment_first_landscape, Fragment fragment_second_portrait, Fragment fragment_second_landscape) {
            fdr_fragment_first_portrait = fragment_first_portrait;
            fdr_fragment_first_landscape = fragment_first_landscape;
            fdr_fragment_second_portrait = fragment_second_portrait;
            fdr_fragment_second_landscape = fragment_second_landscape;
        }
    }

    @Override
    protected void onPreferencesConfigure(Intent preferences_intent) {

    }

    @Override
    protected void onEnabled_DisabledControls(boolean b_enabled) {

    }

    /**
     * Key handling uses the same path as the Back button, including the unsaved-change check; the
     * value returned is false only on the disciplines list.
     */
    @Override
    protected boolean onKeyDownService() {
        return serviceBack(1);
    }

    /**
     * Index 2 opens disciplines, 3 teams and 4 games; 5 and 6 open the database dialog in export
     * and import mode. Other indexes do nothing, and exceptions are swallowed.
     */
    @Override
    protected void onBeforeDisplayView(int i_index) {
        try {
            switch (i_index) {
                case 2:
                    i_fragment_actual_service = 10;     //Disciplines
                    fragmentService(true, 0, false, 0, false, false);
                    break;
                case 3:
                    i_fragment_actual_service = 20;     //Teams
                    fragmentService(true, 0, false, 0, false, false);
                    break;
                case 4:
                    i_fragment_actual_service = 1;     //Games
                    fragmentService(true, 0, false, 0, false, false);
                    break;
                case 5:
                    getDialogQuesionChooseItem(1);
                    break;
                case 6:
                    getDialogQuesionChooseItem(2);
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onBeforeFinished() {

    }


    /**
     * Looks up all four tags in the fragment manager; a slot with nothing registered under its tag
     * is null.
     */
    private FragmentDataRecord getAllFragment() {
        return new FragmentDataRecord(
                getFragmentManager().findFragmentByTag("am_fl_frame_container_first_portrait"),
                getFragmentManager().findFragmentByTag("am_fl_frame_container_first_landscape"),
                getFragmentManager().findFragmentByTag("am_fl_frame_container_second_portrait"),
                getFragmentManager().findFragmentByTag("am_fl_frame_container_second_landscape")
        );
    }

    /**
     * Each present fragment is removed in its own committed transaction. The flags choose the
     * portrait pair, the landscape pair or both: onPause removes both, fragmentService removes the
     * pair of the orientation not in use.
     */
    private void removeFragment(boolean is_remove_fragment_portrait, boolean is_remove_fragment_landscape) {
        FragmentTransaction fg_tra_local;
        try {
            FragmentDataRecord fdr_local = getAllFragment();

            if (is_remove_fragment_portrait) {
                if (fdr_local.fdr_fragment_first_portrait != null) {
                    fg_tra_local = getFragmentManager().beginTransaction();
                    fg_tra_local.remove(fdr_local.fdr_fragment_first_portrait);
                    fg_tra_local.commit();
                }
                if (fdr_local.fdr_fragment_second_portrait != null) {
                    fg_tra_local = getFragmentManager().beginTransaction();
                    fg_tra_local.remove(fdr_local.fdr_fragment_second_portrait);
                    fg_tra_local.commit();
                }
            }
            if (is_remove_fragment_landscape) {
                if (fdr_local.fdr_fragment_first_landscape != null) {
                    fg_tra_local = getFragmentManager().beginTransaction();
                    fg_tra_local.remove(fdr_local.fdr_fragment_first_landscape);
                    fg_tra_local.commit();
                }
                if (fdr_local.fdr_fragment_second_landscape != null) {
                    fg_tra_local = getFragmentManager().beginTransaction();
                    fg_tra_local.remove(fdr_local.fdr_fragment_second_landscape);
                    fg_tra_local.commit();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * A container id of zero or below or a null fragment is ignored, and an exception from the
     * commit is swallowed.
     */
    private void addFragment(int i_id_view, Fragment f_fragment, String s_tag) {
        FragmentTransaction fg_tra_local;
        if (i_id_view > 0 && f_fragment != null) {
            try {
                fg_tra_local = getFragmentManager().beginTransaction();
                fg_tra_local.add(i_id_view, f_fragment, s_tag);
                fg_tra_local.commit();
            } catch (Exception e) {}
        }
    }

    /**
     * Used when the slot holds a fragment of another class; replace takes out what the container
     * shows before adding the new fragment under the tag.
     */
    private void replaceFragment(int i_id_view, Fragment f_fragment, String s_tag) {
        FragmentTransaction fg_tra_local;
        if (i_id_view > 0 && f_fragment != null) {
            try {
                fg_tra_local = getFragmentManager().beginTransaction();
                fg_tra_local.replace(i_id_view, f_fragment, s_tag);
                fg_tra_local.commit();
            } catch (Exception e) {}
        }
    }

    /**
     * True when the game has exactly its configured team count, in which case DB_updateByeMatches
     * runs first; also true for a mode 3 game when b_allow_incoplete_group is set. Otherwise
     * false, with a warning when b_show_warning is set. Example: 7 of 8 teams in a mode 2 game
     * gives false. A MyException from the data layer also gives false.
     */
    private boolean DB_checkTeamInGame(long l_check_id, boolean b_allow_incoplete_group, boolean b_show_warning) {
        boolean b_return = false;
        int i_game_count, i_teams_in_game;
        String s_message;

        try {
            i_teams_in_game = AppMethodsDB.getTeamsCountInGame(tmDBApp, l_check_id);

            DB_02ga_b_Games game = AppMethodsDB.getGameData(tmDBApp, l_check_id);
            if (game != null) {
                i_game_count = game.getGa_i_no_teams();

                if (i_teams_in_game == i_game_count) {

                    AppMethodsDB.DB_updateByeMatches(tmDBApp, l_check_id);

                    b_return = true;
                } else {
                    if (game.getGa_i_mode() == 3 && b_allow_incoplete_group) {
                        b_return = true;
                    } else if (b_show_warning) {
                        s_message =
                                getResources().getString(R.string.d_incomplete_configuration) + ": " +
                                        getResources().getString(R.string.d_warning_match_07);
                        AppMethods.showDialog(this, getResources().getString(R.string.d_warning_desc), s_message);
                    }
                }
            }

        } catch (MyException e) {
        }

        return b_return;
    }

    /**
     * Deletes the record l_id_local from the table of the current service code (1, 10, 20 or 50).
     * Mode 5 also removes rows that depend on it; mode 4 removes only the record. Returns true
     * when the record was found; a lookup that does not return exactly one row, another code or
     * any exception gives false.
     */
    private boolean DB_deleteIdService(long l_id_local, int i_local_mode) {
        boolean b_return = false;

        try {
            List<DB_07fo_b_Folders> list_folders;
            List<DB_08ft_b_FoldersTeams> ft_list;

            switch (i_fragment_actual_service) {
                // Games are deleted through AppMethodsDB.deleteGames; the mode is not passed on
                // here.
                case 1:
                    b_return = AppMethodsDB.deleteGames(tmDBApp, l_id_local, true);
                    break;
                case 10:
                    List<DB_01di_b_Disciplines> list_disciplines = tmDBApp.getDataManager().getSelectedDBDisciplines(new String[]{"01", AppMethods.LongToStr(l_id_local)});
                    if (list_disciplines.size() == 1) {
                        DB_01di_b_Disciplines discipline = list_disciplines.get(0);

                        // In mode 5 the discipline's cup matches, game configuration and games are deleted before the
                        // discipline itself, so they no longer point at a missing row.
                        if (i_local_mode == 5) {
                            tmDBApp.getDataManager().deleteDBCupMatchesByParam(new String[]{"03", AppMethods.LongToStr(discipline.getId())});
                            for (DB_02ga_b_Games game : tmDBApp.getDataManager().getSelectedDBGames(new String[]{"10", AppMethods.LongToStr(discipline.getId())})) {
                                tmDBApp.getDataManager().deleteDBGameConfigurationByParam(new String[]{"02", AppMethods.LongToStr(game.getId())});
                            }
                            tmDBApp.getDataManager().deleteDBGameByParam(new String[]{"02", AppMethods.LongToStr(discipline.getId())});
                        }
                        tmDBApp.getDataManager().deleteDBDiscipline(discipline);

                        b_return = true;
                    }
                    break;
                case 20:
                    List<DB_03te_b_Teams> list_teams = tmDBApp.getDataManager().getSelectedDBTeams(new String[]{"01", AppMethods.LongToStr(l_id_local), "00", "00", "00", "00"});
                    if (list_teams.size() == 1) {
                        DB_03te_b_Teams team = list_teams.get(0);

                        // In mode 5 the team is first removed from cup matches, before its own row
                        // goes.
                        if (i_local_mode == 5) {
                            tmDBApp.getDataManager().deleteDBCupMatchesByParam(new String[]{"02", AppMethods.LongToStr(team.getId())});      //Delete TEAM from cup matches
                        }
                        tmDBApp.getDataManager().deleteDBTeam(team);
                        b_return = true;
                    }
                    break;
                case 50:        //Folder Teams
                    list_folders = tmDBApp.getDataManager().getSelectedDBFolders(new String[]{"01", AppMethods.LongToStr(l_id_local), "00", "00"});
                    if (list_folders.size() == 1) {
                        // The team links are read before they are deleted, so mode 5 still knows
                        // which teams belonged to the folder once the links are gone.
                        ft_list = tmDBApp.getDataManager().getSelectedDBFoldersTeams(new String[]{"01", AppMethods.LongToStr(l_id_local)});

                        DB_07fo_b_Folders folder = list_folders.get(0);
                        //first delete teams reference in folder
                        tmDBApp.getDataManager().deleteDBFoldersTeamsByParam(new String[]{"02", AppMethods.LongToStr(folder.getId())});

                        //second delete folder team(s), if activated
                        if (i_local_mode == 5 && ft_list.size() > 0) {
                            for (int i = 0; i < ft_list.size(); i++) {
                                DB_08ft_b_FoldersTeams ft = ft_list.get(i);
                                tmDBApp.getDataManager().deleteDBTeamsByParam(new String[]{"01", AppMethods.LongToStr(ft.getTe_l_id())});
                            }
                        }
                        //Third: delete folder, always
                        tmDBApp.getDataManager().deleteDBFolder(folder);
                        b_return = true;
                    }
                    break;
            }
        } catch (SQLiteException e) {

        } catch (Exception e) {

        }

        return b_return;
    }

    /**
     * Offers two export modes with an editable target path. The path defaults to a time-stamped
     * PNG name inside a TM folder on external storage, which is created when missing. Picking a
     * mode exports at once with item + 1 as the mode.
     */
    private void getDialogQuesionChooseExportItem() {
        String fileName;
        String[][] dialog_items_value;
        CharSequence[] dialog_items_title;

        new Dialog(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.d_export));

        dialog_items_value = new String[][]{
                {getResources().getString(R.string.dialog_original), "1"},
                {getResources().getString(R.string.dialog_contours), "2"},
        };

        dialog_items_title = new CharSequence[dialog_items_value.length];
        for (int item = 0; item < dialog_items_title.length; item++) {
            dialog_items_title[item] = dialog_items_value[item][0];
        }
        final EditText edit_text = new EditText(this);

        fileName = "export_" + AppMethodsDate.GetDateTime_V1("yyyy-MM-dd_hh-mm-ss") + ".png";
        File f_dir = new File(Environment.getExternalStorageDirectory(), "/TM");
        if (!f_dir.exists()) {
            f_dir.mkdirs();
        }

        File f_file = new File(f_dir, fileName);

        edit_text.setText(f_file.getAbsolutePath().toString());
        builder.setView(edit_text);

        // Selecting an item starts the export and closes the dialog; there is no separate OK
        // button.
        builder.setSingleChoiceItems(dialog_items_title, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String s_file = edit_text.getText().toString();

                exportData(item + 1, s_file);

                dialog.cancel();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();

        alert.show();
    }

    /**
     * Only the cup screen (4) exports. The cup fragment is taken from whichever first slot holds
     * one, the landscape slot winning if both did; other codes do nothing.
     */
    private void exportData(int i_mode, String s_file) {
        FragmentDataRecord fdr_local;
        try {
            switch (i_fragment_actual_service) {
                case 4:
                    fdr_local = getAllFragment();
                    ActivityMainFragmentCup amfc_cup = null;
                    if (fdr_local.fdr_fragment_first_portrait != null && (fdr_local.fdr_fragment_first_portrait instanceof ActivityMainFragmentCup)) {
                        amfc_cup = (ActivityMainFragmentCup) fdr_local.fdr_fragment_first_portrait;
                    }
                    if (fdr_local.fdr_fragment_first_landscape != null && (fdr_local.fdr_fragment_first_landscape instanceof ActivityMainFragmentCup)) {
                        amfc_cup = (ActivityMainFragmentCup) fdr_local.fdr_fragment_first_landscape;
                    }

                    if (amfc_cup != null) {
                        amfc_cup.exportData(i_mode, s_file);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Looks up the display name of l_id in the table of the current code, or of i_set_temp_local
     * when that is positive. Example: getDialogAddSeason passes 1, so the parent id is read as a
     * game even on a match screen. Returns an empty string when the row is missing or the code has
     * no branch.
     */
    private String DB_getNameService(long l_id, int i_set_temp_local) {
        String s_return = "";

        try {
            int i_local = i_fragment_actual_service;
            if (i_set_temp_local > 0) {
                i_local = i_set_temp_local;
            }

            switch (i_local) {
                case 1:
                case 2:
                    List<DB_02ga_b_Games> list_games = tmDBApp.getDataManager().getSelectedDBGames(new String[]{"01", AppMethods.LongToStr(l_id)});
                    if (list_games.size() == 1) {
                        DB_02ga_b_Games game = list_games.get(0);
                        s_return = game.getGa_s_name();
                    }
                    break;
                case 10:
                case 11:
                    List<DB_01di_b_Disciplines> list_disciplines = tmDBApp.getDataManager().getSelectedDBDisciplines(new String[]{"01", AppMethods.LongToStr(l_id)});
                    if (list_disciplines.size() == 1) {
                        DB_01di_b_Disciplines discipline = list_disciplines.get(0);
                        s_return = discipline.getDi_s_name();
                    }
                    break;
                case 20:        //Teams
                case 21:
                    List<DB_03te_b_Teams> list_teams = tmDBApp.getDataManager().getSelectedDBTeams(new String[]{"01", AppMethods.LongToStr(l_id), "00", "00", "00", "00"});
                    if (list_teams.size() == 1) {
                        DB_03te_b_Teams team = list_teams.get(0);
                        s_return = team.getTe_s_name();
                    }
                    break;
                case 50:        //Folders Teams
                case 51:
                    List<DB_07fo_b_Folders> list_folders = tmDBApp.getDataManager().getSelectedDBFolders(new String[]{"01", AppMethods.LongToStr(l_id), "00", "00"});
                    if (list_folders.size() == 1) {
                        DB_07fo_b_Folders folder = list_folders.get(0);
                        s_return = folder.getFo_s_name();
                    }
                    break;
            }

        } catch (Exception e) {
        }

        return s_return;
    }

    /**
     * Picks one record id for the current list code through a fixed selector; returns 0 unless
     * exactly one row comes back, and for codes with no branch. Used when a screen opens with no
     * selection and after a delete.
     */
    private long DB_getIdService() {
        long l_return = 0;

        try {
            switch (i_fragment_actual_service) {
                case 1:
                    List<DB_02ga_b_Games> list_games = tmDBApp.getDataManager().getSelectedDBGames(new String[]{"09"});
                    if (list_games.size() == 1) {
                        DB_02ga_b_Games game = list_games.get(0);
                        l_return = game.getId();
                    }
                    break;
                case 10:        //Disciplines
                    List<DB_01di_b_Disciplines> list_disciplines = tmDBApp.getDataManager().getSelectedDBDisciplines(new String[]{"05"});
                    if (list_disciplines.size() == 1) {
                        DB_01di_b_Disciplines discipline = list_disciplines.get(0);
                        l_return = discipline.getId();
                    }
                    break;
                case 20:        //Teams
                    List<DB_03te_b_Teams> list_teams = tmDBApp.getDataManager().getSelectedDBTeams(new String[]{"09", "00", "00", "00", "00", "00"});
                    if (list_teams.size() == 1) {
                        DB_03te_b_Teams team = list_teams.get(0);
                        l_return = team.getId();
                    }
                    break;
                case 50:        //Folders Teams
                    List<DB_07fo_b_Folders> list_folders = tmDBApp.getDataManager().getSelectedDBFolders(new String[]{"10", "00", "00", "00"});
                    if (list_folders.size() == 1) {
                        DB_07fo_b_Folders folder = list_folders.get(0);
                        l_return = folder.getId();
                    }
                    break;
            }

        } catch (Exception e) {
        }

        return l_return;
    }


    /**
     * Form with a folder filter and the refresh flag; the statistic arguments are left empty.
     */
    private void fragmentService(boolean b_is_first_show, long l_id_xx_service, boolean is_check, long l_id_xx_parent_service, boolean is_show_details, boolean is_atrapa, long l_fo_id, boolean is_refresh) {
        fragmentService(b_is_first_show, l_id_xx_service, is_check, l_id_xx_parent_service, is_show_details, is_atrapa, is_refresh, "", null, 0, null, l_fo_id);
    }

    /**
     * Form with a folder filter only; no refresh and no chart data.
     */
    private void fragmentService(boolean b_is_first_show, long l_id_xx_service, boolean is_check, long l_id_xx_parent_service, boolean is_show_details, boolean is_atrapa, long l_fo_id) {
        fragmentService(b_is_first_show, l_id_xx_service, is_check, l_id_xx_parent_service, is_show_details, is_atrapa, false, "", null, 0, null, l_fo_id);
    }

    /**
     * Most common form: no folder filter, no refresh and no chart data.
     */
    private void fragmentService(boolean b_is_first_show, long l_id_xx_service, boolean is_check, long l_id_xx_parent_service, boolean is_show_details, boolean is_atrapa) {
        fragmentService(b_is_first_show, l_id_xx_service, is_check, l_id_xx_parent_service, is_show_details, is_atrapa, false, "", null, 0, null, 0);
    }


  /** The fragment services **/
  private void fragmentService(boolean b_is_first_show, long l_id_xx_service, boolean is_check, long l_id_xx_parent_service, boolean is_show_details, boolean is_atrapa, boolean is_refresh, String statistic01, ArrayList<ChartLineObject> main_entry_chart_line, int id_statistic_type, ArrayList<BarEntry> main_entry_chart_bar, long l_fo_id) {
    // Every screen change ends here. The orientation is read, the second container shown or
    // hidden, the fragments of the other orientation dropped and the ids stored; then each case
    // reuses, replaces or adds the fragment of each slot, and finally navigator buttons and ads
    // are refreshed. An exception at any step shows its message in a warning dialog.
    try {
      boolean b_is_portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
      FrameLayout am_fl_frame_container_second;

      // Null when the current layout has no second container; every landscape branch checks it
      // before building a second fragment.
      am_fl_frame_container_second = (FrameLayout)this.findViewById(R.id.am_fl_frame_container_second);
      onClickService();
      // Runs on the code as it is on entry. A switch to the detail code further down needs no
      // second call, because each list/detail pair shares its visibility setting in
      // serviceContainers.
      serviceContainers();

      // Objects
      ActivityMainFragmentGamesList  amfg_list;
      ActivityMainFragmentGamesList  amfg_list1;
      ActivityMainFragmentGamesList  amfg_list2;
      ActivityMainFragmentGamesList  amfg_list3;
      ActivityMainFragmentGamesList  amfg_list4;
      ActivityMainFragmentGamesList  amfl_list3;
      ActivityMainFragmentGamesDetails amfg_details1;
      ActivityMainFragmentGamesDetails amfg_details2;
      ActivityMainFragmentDisciplinesList  amfd_list1;
      ActivityMainFragmentDisciplinesList  amfd_list2;
      ActivityMainFragmentDisciplinesDetails amfd_details1;
      ActivityMainFragmentDisciplinesDetails amfd_details2;
      ActivityMainFragmentTeamsList  amft_list1;
      ActivityMainFragmentTeamsList  amft_list2;
      ActivityMainFragmentTeamsList  amft_list3;
      ActivityMainFragmentTeamsList  amft_list4;
      ActivityMainFragmentTeamsDetails amft_details1;
      ActivityMainFragmentTeamsDetails amft_details2;
      ActivityMainFragmentLeague    amfl_league_table,
        amfg_details1_league_table;
      ActivityMainFragmentGroupsList amfm_list_group;
      ActivityMainFragmentMatchesList amfm_list1;
      ActivityMainFragmentMatchesList amfm_list2;
      ActivityMainFragmentMatchesList amfg_list_matches;
      ActivityMainFragmentListChange amfc_matches_change;
      ActivityMainFragmentCup       amfc_cup_game;
      ActivityMainFragmentGameSummary amfg_summary1;
      ActivityMainFragmentGlobalRanking amfgr_list;
      ActivityMainFragmentHelp      amfc_help;
      ActivityMainFragmentChartLine amfc_chart_line;
      ActivityMainFragmentChartBar amfc_chart_bar;
      ActivityMainFragmentFoldersList amff_list1,
        amff_list2,
        amff_list3;
      ActivityMainFragmentFoldersDetails amff_details1,
        amff_details2;

      // Create/Recreate the fragments
      FragmentDataRecord fdr = getAllFragment();
      // Portrait removes the landscape-tagged fragments and landscape the portrait ones, so after
      // a rotation only one set remains.
      removeFragment(!b_is_portrait, b_is_portrait);

      // Flags
      boolean b_replace = false;

      // The arguments become the activity state that saveParameters later persists; several cases
      // below overwrite these fields again.
      l_id_position_child = l_id_xx_service;
      l_id_position_parent= l_id_xx_parent_service;
      i_id_statistic_type = id_statistic_type;
      s_statistic01       = statistic01;

      // Clear the cache, except for the line chart service
      if (i_fragment_actual_service != 43 && hm_cache != null) {
        hm_cache.clear();
      }

      // Create/Recreate the fragments
      switch (i_fragment_actual_service) {

        /***********************************************************************************************************************************************************************************************
         ****************************************************************************** Games ***********************************************************************************************
         ***********************************************************************************************************************************************************************************************/

        // List of games is to show, and user doesn't see the game details
        case 1:
          // Every slot follows the same pattern: a fragment of the right class under the tag is
          // updated in place, one of another class is replaced, and an empty slot gets a new
          // fragment added. The cases below repeat this with their own classes.
          if (b_is_portrait) {
            amfg_list = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGamesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGamesList) {
                amfg_list = (ActivityMainFragmentGamesList) fdr.fdr_fragment_first_portrait;
                // An existing list is refreshed with the new selection instead of being rebuilt,
                // which keeps its view state.
                amfg_list.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amfg_list == null) {
              amfg_list = new ActivityMainFragmentGamesList(b_is_first_show, ihc_main_Handler, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfg_list, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfg_list, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Without an ID, take it from the database
            if (l_id_xx_service == 0) {
              // With no selection, a database-chosen game becomes both child and parent, so the
              // detail pane beside the list shows a record.
              l_id_position_child = l_id_position_parent = DB_getIdService();
            }
            // List of games
            amfg_list1 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList) {
                amfg_list1 = (ActivityMainFragmentGamesList) fdr.fdr_fragment_first_landscape;
                amfg_list1.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amfg_list1 == null) {
              amfg_list1 = new ActivityMainFragmentGamesList(b_is_first_show, ihc_main_Handler, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfg_list1, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfg_list1, "am_fl_frame_container_first_landscape");
              }
            }
            // Tablet version - Second fragment - More details about the game
            if (am_fl_frame_container_second != null) {
              // A request for details turns the code into 2; the same two fragments serve both
              // codes in landscape.
              if (is_show_details) {
                i_fragment_actual_service = 2;
              }
              amfg_details1 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentGamesDetails)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentGamesDetails) {
                  amfg_details1 = (ActivityMainFragmentGamesDetails) fdr.fdr_fragment_second_landscape;
                  amfg_details1.updateData(l_id_position_child, b_is_first_show);
                }
              }
              if (amfg_details1 == null) {
                amfg_details1 = new ActivityMainFragmentGamesDetails(b_is_first_show, l_id_position_child);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amfg_details1, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amfg_details1, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // List of games is to show, and user sees the game details
        case 2:
          // On the game details screen the shown game is also the parent, which the navigator,
          // teams and match buttons read afterwards.
          l_id_position_parent = l_id_position_child;
          if (b_is_portrait) {
            amfg_details2 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGamesDetails)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGamesDetails) {
                amfg_details2 = (ActivityMainFragmentGamesDetails) fdr.fdr_fragment_first_portrait;
                amfg_details2.updateData(l_id_position_child, b_is_first_show);
              }
            }
            if (amfg_details2 == null) {
              amfg_details2 = new ActivityMainFragmentGamesDetails(b_is_first_show, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfg_details2, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfg_details2, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // List of games
            amfg_list2 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList) {
                amfg_list2 = (ActivityMainFragmentGamesList) fdr.fdr_fragment_first_landscape;
                amfg_list2.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amfg_list2 == null) {
              amfg_list2 = new ActivityMainFragmentGamesList(b_is_first_show, ihc_main_Handler, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfg_list2, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfg_list2, "am_fl_frame_container_first_landscape");
              }
            }
            if (am_fl_frame_container_second != null) {
              amfg_details2 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentGamesDetails)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentGamesDetails) {
                  amfg_details2 = (ActivityMainFragmentGamesDetails) fdr.fdr_fragment_second_landscape;
                  amfg_details2.updateData(l_id_position_child, b_is_first_show);
                }
              }
              if (amfg_details2 == null) {
                amfg_details2 = new ActivityMainFragmentGamesDetails(b_is_first_show, l_id_position_child);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amfg_details2, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amfg_details2, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // League table of the game
        case 3:
          // Remembers which service was last shown. Cases 3, 4, 22, 30, 32 and 52 record it
          // before building their fragments.
          i_fragment_tmp_last_service = i_fragment_actual_service;

          // The portrait table passes is_refresh on update, while the landscape table below always
          // refreshes.
          if (b_is_portrait) {
            amfl_league_table = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentLeague)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentLeague) {
                amfl_league_table = (ActivityMainFragmentLeague) fdr.fdr_fragment_first_portrait;
                amfl_league_table.updateDataInherited(l_id_position_child, is_refresh, "", false, false, l_id_position_parent, true);
              }
            }
            if (amfl_league_table == null) {
              amfl_league_table = new ActivityMainFragmentLeague(b_is_first_show, ihc_main_Handler, l_id_position_child, l_id_position_parent);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfl_league_table, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfl_league_table, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // League table
            amfg_details1_league_table = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentLeague)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentLeague) {
                amfg_details1_league_table = (ActivityMainFragmentLeague) fdr.fdr_fragment_first_landscape;
                amfg_details1_league_table.updateDataInherited(l_id_position_child, true, "", false, false, l_id_position_parent, true);
              }
            }
            if (amfg_details1_league_table == null) {
              // A new landscape table gets the parent id in both id positions, whereas the
              // portrait one gets the child first.
              amfg_details1_league_table = new ActivityMainFragmentLeague(b_is_first_show, ihc_main_Handler, l_id_position_parent, l_id_position_parent);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfg_details1_league_table, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfg_details1_league_table, "am_fl_frame_container_first_landscape");
              }
            }
            // List of matches
            if (am_fl_frame_container_second != null) {
              amfm_list1 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentMatchesList)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentMatchesList) {
                  amfm_list1 = (ActivityMainFragmentMatchesList) fdr.fdr_fragment_second_landscape;
                  // is_atrapa leaves an existing match list untouched; a new list is still created
                  // when the slot is empty.
                  if (!is_atrapa) {
                    amfm_list1.updateDataInherited(l_id_position_child, false, "", false, is_check, l_id_position_parent, true);
                  }
                }
              }
              if (amfm_list1 == null) {
                amfm_list1 = new ActivityMainFragmentMatchesList(b_is_first_show, ihc_main_Handler, l_id_position_parent, l_id_position_parent);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amfm_list1, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amfm_list1, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // Cup of the game
        case 4:
          i_fragment_tmp_last_service = i_fragment_actual_service;
          if (b_is_portrait) {
            amfc_cup_game = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentCup)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentCup) {
                amfc_cup_game = (ActivityMainFragmentCup) fdr.fdr_fragment_first_portrait;
                // The cup fragment works from the parent id, the game whose cup is shown.
                amfc_cup_game.updateData(l_id_position_parent, b_is_first_show);
              }
            }
            if (amfc_cup_game == null) {
              amfc_cup_game = new ActivityMainFragmentCup(l_id_position_parent, b_is_first_show, ihc_main_Handler);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_cup_game, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_cup_game, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Cup
            amfc_cup_game = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentCup)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentCup) {
                amfc_cup_game = (ActivityMainFragmentCup) fdr.fdr_fragment_first_landscape;
                amfc_cup_game.updateData(l_id_position_parent, b_is_first_show);
              }
            }
            if (amfc_cup_game == null) {
              amfc_cup_game = new ActivityMainFragmentCup(l_id_position_parent, b_is_first_show, ihc_main_Handler);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_cup_game, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_cup_game, "am_fl_frame_container_first_landscape");
              }
            }
          }
          break;

        /***********************************************************************************************************************************************************************************************
         ************************************************************************* Disciplines **********************************************************************************************
         ***********************************************************************************************************************************************************************************************/

        // List of disciplines is to show, and user doesn't see the discipline details
        case 10:
          if (b_is_portrait) {
            amfd_list1 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentDisciplinesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentDisciplinesList) {
                amfd_list1 = (ActivityMainFragmentDisciplinesList) fdr.fdr_fragment_first_portrait;
                amfd_list1.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amfd_list1 == null) {
              amfd_list1 = new ActivityMainFragmentDisciplinesList(b_is_first_show, ihc_main_Handler, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfd_list1, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfd_list1, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Without an ID, take it from the database
            if (l_id_xx_service == 0) {
              // Only the child is filled from the database here; the parent stays as passed.
              l_id_position_child = DB_getIdService();
            }
            // List of disciplines
            amfd_list2 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentDisciplinesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentDisciplinesList) {
                amfd_list2 = (ActivityMainFragmentDisciplinesList) fdr.fdr_fragment_first_landscape;
                amfd_list2.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amfd_list2 == null) {
              amfd_list2 = new ActivityMainFragmentDisciplinesList(b_is_first_show, ihc_main_Handler, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfd_list2, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfd_list2, "am_fl_frame_container_first_landscape");
              }
            }
            // Tablet version - Second fragment - More details about the discipline
            if (am_fl_frame_container_second != null) {
              // A request for details turns the code into 11.
              if (is_show_details) {
                i_fragment_actual_service = 11;
              }
              amfd_details2 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentDisciplinesDetails)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentDisciplinesDetails) {
                  amfd_details2 = (ActivityMainFragmentDisciplinesDetails) fdr.fdr_fragment_second_landscape;
                  amfd_details2.updateData(l_id_position_child, b_is_first_show);
                }
              }
              if (amfd_details2 == null) {
                amfd_details2 = new ActivityMainFragmentDisciplinesDetails(b_is_first_show, l_id_position_child);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amfd_details2, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amfd_details2, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // List of disciplines is to show, and user sees the discipline details
        case 11:
          if (b_is_portrait) {
            amfd_details1 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentDisciplinesDetails)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentDisciplinesDetails) {
                amfd_details1 = (ActivityMainFragmentDisciplinesDetails) fdr.fdr_fragment_first_portrait;
                amfd_details1.updateData(l_id_position_child, b_is_first_show);
              }
            }
            if (amfd_details1 == null) {
              amfd_details1 = new ActivityMainFragmentDisciplinesDetails(b_is_first_show, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfd_details1, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfd_details1, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // List of disciplines
            amfd_list2 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentDisciplinesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentDisciplinesList) {
                amfd_list2 = (ActivityMainFragmentDisciplinesList) fdr.fdr_fragment_first_landscape;
                amfd_list2.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amfd_list2 == null) {
              amfd_list2 = new ActivityMainFragmentDisciplinesList(b_is_first_show, ihc_main_Handler, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfd_list2, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfd_list2, "am_fl_frame_container_first_landscape");
              }
            }
            if (am_fl_frame_container_second != null) {
              amfd_details2 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentDisciplinesDetails)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentDisciplinesDetails) {
                  amfd_details2 = (ActivityMainFragmentDisciplinesDetails) fdr.fdr_fragment_second_landscape;
                  amfd_details2.updateData(l_id_position_child, b_is_first_show);
                }
              }
              if (amfd_details2 == null) {
                amfd_details2 = new ActivityMainFragmentDisciplinesDetails(b_is_first_show, l_id_position_child);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amfd_details2, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amfd_details2, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        /***********************************************************************************************************************************************************************************************
         ************************************************************************** Teams ***************************************************************************************************
         ***********************************************************************************************************************************************************************************************/

        // List of teams is to show, and user doesn't see the teams details
        case 20:
          if (b_is_portrait) {
            amft_list1 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsList) {
                amft_list1 = (ActivityMainFragmentTeamsList) fdr.fdr_fragment_first_portrait;
                // setData resets the list mode and folder filter before each refresh, because the
                // same list class serves codes 20 and 21, 22 and 52 in different modes.
                amft_list1.setData(ActivityMainFragmentTeamsList.TeamsListMode01, l_fo_id);
                amft_list1.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amft_list1 == null) {
              amft_list1 = new ActivityMainFragmentTeamsList(b_is_first_show, ihc_main_Handler, l_id_position_child, ActivityMainFragmentTeamsList.TeamsListMode01, 0, l_fo_id);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amft_list1, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amft_list1, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Without an ID, take it from the database
            if (l_id_xx_service == 0) {
              l_id_position_child = DB_getIdService();
            }
            // List of teams
            amft_list2 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentTeamsList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentTeamsList) {
                amft_list2 = (ActivityMainFragmentTeamsList) fdr.fdr_fragment_first_landscape;
                amft_list2.setData(ActivityMainFragmentTeamsList.TeamsListMode01, l_fo_id);
                amft_list2.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amft_list2 == null) {
              amft_list2 = new ActivityMainFragmentTeamsList(b_is_first_show, ihc_main_Handler, l_id_position_child, ActivityMainFragmentTeamsList.TeamsListMode01, 0, l_fo_id);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amft_list2, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amft_list2, "am_fl_frame_container_first_landscape");
              }
            }
            // Tablet version - Second fragment - More details about the Team
            if (am_fl_frame_container_second != null) {
              if (is_show_details) {
                i_fragment_actual_service = 21;
              }
              amft_details2 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentTeamsDetails)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentTeamsDetails) {
                  amft_details2 = (ActivityMainFragmentTeamsDetails) fdr.fdr_fragment_second_landscape;
                  amft_details2.updateData(l_id_position_child, b_is_first_show);
                }
              }
              if (amft_details2 == null) {
                amft_details2 = new ActivityMainFragmentTeamsDetails(b_is_first_show, l_id_position_child);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amft_details2, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amft_details2, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // List of teams is to show, and user sees the teams details
        case 21:
          if (b_is_portrait) {
            amft_details1 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsDetails)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsDetails) {
                amft_details1 = (ActivityMainFragmentTeamsDetails) fdr.fdr_fragment_first_portrait;
                amft_details1.updateData(l_id_position_child, b_is_first_show);
              }
            }
            if (amft_details1 == null) {
              amft_details1 = new ActivityMainFragmentTeamsDetails(b_is_first_show, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amft_details1, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amft_details1, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // List of teams
            amft_list2 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentTeamsList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentTeamsList) {
                amft_list2 = (ActivityMainFragmentTeamsList) fdr.fdr_fragment_first_landscape;
                amft_list2.setData(ActivityMainFragmentTeamsList.TeamsListMode01, l_fo_id);
                amft_list2.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amft_list2 == null) {
              // A new landscape list on the team details screen gets 0 as its first id and the
              // child id in the position that case 22 and 52 fill with the parent.
              amft_list2 = new ActivityMainFragmentTeamsList(b_is_first_show, ihc_main_Handler, 0, ActivityMainFragmentTeamsList.TeamsListMode01, l_id_position_child, l_fo_id);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amft_list2, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amft_list2, "am_fl_frame_container_first_landscape");
              }
            }
            if (am_fl_frame_container_second != null) {
              amft_details2 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentTeamsDetails)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentTeamsDetails) {
                  amft_details2 = (ActivityMainFragmentTeamsDetails) fdr.fdr_fragment_second_landscape;
                  amft_details2.updateData(l_id_position_child, b_is_first_show);
                }
              }
              if (amft_details2 == null) {
                amft_details2 = new ActivityMainFragmentTeamsDetails(b_is_first_show, l_id_position_child);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amft_details2, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amft_details2, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // Teams of a game, next to the list of games
        case 22:
          i_fragment_tmp_last_service = i_fragment_actual_service;
          if (b_is_portrait) {
            amft_list3 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsList) {
                amft_list3 = (ActivityMainFragmentTeamsList) fdr.fdr_fragment_first_portrait;
                // Mode 02 with the parent id sets this list apart from the plain teams list of
                // code 20.
                amft_list3.setData(ActivityMainFragmentTeamsList.TeamsListMode02, l_fo_id);
                amft_list3.updateDataInherited(l_id_position_child, true, "03", false, is_check, l_id_position_parent, true);
              }
            }
            if (amft_list3 == null) {
              amft_list3 = new ActivityMainFragmentTeamsList(b_is_first_show, ihc_main_Handler, l_id_position_child, ActivityMainFragmentTeamsList.TeamsListMode02, l_id_position_parent, l_fo_id);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amft_list3, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amft_list3, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Game list
            amfl_list3 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList) {
                amfl_list3 = (ActivityMainFragmentGamesList) fdr.fdr_fragment_first_landscape;
                amfl_list3.updateDataInherited(l_id_position_child, false, "03", false, is_check, 0, true);
              }
            }
            if (amfl_list3 == null) {
              // A new games list beside the teams is built around the parent game.
              amfl_list3 = new ActivityMainFragmentGamesList(b_is_first_show, ihc_main_Handler, l_id_position_parent);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfl_list3, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfl_list3, "am_fl_frame_container_first_landscape");
              }
            }
            // List of teams
            if (am_fl_frame_container_second != null) {
              amft_list3 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentTeamsList)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentTeamsList) {
                  amft_list3 = (ActivityMainFragmentTeamsList) fdr.fdr_fragment_second_landscape;
                  amft_list3.setData(ActivityMainFragmentTeamsList.TeamsListMode02, l_fo_id);
                  amft_list3.updateDataInherited(l_id_position_child, true, "03", false, is_check, l_id_position_parent, true);
                }
              }
              if (amft_list3 == null) {
                amft_list3 = new ActivityMainFragmentTeamsList(b_is_first_show, ihc_main_Handler, l_id_position_child, ActivityMainFragmentTeamsList.TeamsListMode02, l_id_position_parent, l_fo_id);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amft_list3, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amft_list3, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        /***********************************************************************************************************************************************************************************************
         ************************************************************************** Matches *************************************************************************************************
         ***********************************************************************************************************************************************************************************************/

        // List of matches of a game
        case 30:
          i_fragment_tmp_last_service = i_fragment_actual_service;

          if (b_is_portrait) {
            amfm_list2 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentMatchesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentMatchesList) {
                amfm_list2 = (ActivityMainFragmentMatchesList) fdr.fdr_fragment_first_portrait;
                // As in the league case, is_atrapa keeps an existing match list unchanged while
                // the ids still move.
                if (!is_atrapa) {
                  amfm_list2.updateDataInherited(l_id_position_child, is_refresh, "", false, is_check, l_id_position_parent, true);
                }
              }
            }
            if (amfm_list2 == null) {
              amfm_list2 = new ActivityMainFragmentMatchesList(b_is_first_show, ihc_main_Handler, l_id_position_parent, l_id_position_parent);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfm_list2, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfm_list2, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Game list
            amfg_list4 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList) {
                amfg_list4 = (ActivityMainFragmentGamesList) fdr.fdr_fragment_first_landscape;
                amfg_list4.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amfg_list4 == null) {
              amfg_list4 = new ActivityMainFragmentGamesList(b_is_first_show, ihc_main_Handler, l_id_position_parent);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfg_list4, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfg_list4, "am_fl_frame_container_first_landscape");
              }
            }
            // List of matches
            if (am_fl_frame_container_second != null) {
              amfm_list2 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentMatchesList)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentMatchesList) {
                  amfm_list2 = (ActivityMainFragmentMatchesList) fdr.fdr_fragment_second_landscape;
                  if (!is_atrapa) {
                    amfm_list2.updateDataInherited(l_id_position_child, is_refresh, "", false, is_check, l_id_position_parent, true);
                  }
                }
              }
              if (amfm_list2 == null) {
                amfm_list2 = new ActivityMainFragmentMatchesList(b_is_first_show, ihc_main_Handler, l_id_position_parent, l_id_position_parent);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amfm_list2, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amfm_list2, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // Match changes
        case 31:
          // Match changes are shown in the first container only, in both orientations. The last
          // service stays 30 or 4, where Back returns.
          if (b_is_portrait) {
            // The change fragment is never updated in place; an existing one is kept exactly as it
            // is.
            amfc_matches_change = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentListChange)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentListChange) {
                amfc_matches_change = (ActivityMainFragmentListChange) fdr.fdr_fragment_first_portrait;
              }
            }
            if (amfc_matches_change == null) {
              amfc_matches_change = new ActivityMainFragmentListChange(ihc_main_Handler, l_id_position_parent);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_matches_change, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_matches_change, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Show the matches changes
            amfc_matches_change = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentListChange)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentListChange) {
                amfc_matches_change = (ActivityMainFragmentListChange) fdr.fdr_fragment_first_landscape;
              }
            }
            if (amfc_matches_change == null) {
              amfc_matches_change = new ActivityMainFragmentListChange(ihc_main_Handler, l_id_position_parent);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_matches_change, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_matches_change, "am_fl_frame_container_first_landscape");
              }
            }
          }
          break;

        // Groups, next to the list of matches
        case 32:
          i_fragment_tmp_last_service = i_fragment_actual_service;
          if (b_is_portrait) {
            amfm_list_group = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGroupsList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGroupsList) {
                amfm_list_group = (ActivityMainFragmentGroupsList) fdr.fdr_fragment_first_portrait;
                // Only the portrait group list honours is_atrapa; the landscape refresh below
                // passes fixed values.
                if (!is_atrapa) {
                  amfm_list_group.updateDataInherited(l_id_position_child, is_refresh, "", false, is_check, l_id_position_parent, true);
                }
              }
            }
            if (amfm_list_group == null) {
              amfm_list_group = new ActivityMainFragmentGroupsList(b_is_first_show, ihc_main_Handler, l_id_position_child, l_id_position_parent);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfm_list_group, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfm_list_group, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // List of groups
            amfm_list_group = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGroupsList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGroupsList) {
                amfm_list_group = (ActivityMainFragmentGroupsList) fdr.fdr_fragment_first_landscape;
                amfm_list_group.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amfm_list_group == null) {
              amfm_list_group = new ActivityMainFragmentGroupsList(b_is_first_show, ihc_main_Handler, l_id_position_child, l_id_position_parent);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfm_list_group, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfm_list_group, "am_fl_frame_container_first_landscape");
              }
            }
            // List of matches
            if (am_fl_frame_container_second != null) {
              amfg_list_matches = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentMatchesList)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentMatchesList) {
                  amfg_list_matches = (ActivityMainFragmentMatchesList) fdr.fdr_fragment_second_landscape;
                  if (!is_atrapa) {
                    amfg_list_matches.updateDataInherited(l_id_position_child, is_refresh, "", false, is_check, l_id_position_parent, true);
                  }
                }
              }
              if (amfg_list_matches == null) {
                amfg_list_matches = new ActivityMainFragmentMatchesList(b_is_first_show, ihc_main_Handler, l_id_position_parent, l_id_position_parent);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amfg_list_matches, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amfg_list_matches, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        /***********************************************************************************************************************************************************************************************
         ********************************************************************* Summary, ranking, help and charts ***************************************************************************
         ***********************************************************************************************************************************************************************************************/

        // List of games, and user sees the game summary
        case 40:
          // The summarized game becomes the parent as well, which the navigator and Back rely on.
          l_id_position_parent = l_id_position_child;
          if (b_is_portrait) {
            amfg_summary1 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGameSummary)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGameSummary) {
                amfg_summary1 = (ActivityMainFragmentGameSummary) fdr.fdr_fragment_first_portrait;
                // The summary refresh passes the child id in both id positions.
                amfg_summary1.updateDataInherited(l_id_position_child, true, "", false, is_check, l_id_position_child, true);
              }
            }
            if (amfg_summary1 == null) {
              amfg_summary1 = new ActivityMainFragmentGameSummary(b_is_first_show, ihc_main_Handler, 0, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfg_summary1, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfg_summary1, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // List of games
            amfg_list3 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList) {
                amfg_list3 = (ActivityMainFragmentGamesList) fdr.fdr_fragment_first_landscape;
                amfg_list3.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amfg_list3 == null) {
              amfg_list3 = new ActivityMainFragmentGamesList(b_is_first_show, ihc_main_Handler, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfg_list3, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfg_list3, "am_fl_frame_container_first_landscape");
              }
            }
            // Game summary
            if (am_fl_frame_container_second != null) {
              amfg_summary1 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentGameSummary)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentGameSummary) {
                  amfg_summary1 = (ActivityMainFragmentGameSummary) fdr.fdr_fragment_second_landscape;
                  amfg_summary1.updateDataInherited(l_id_position_child, true, "", false, is_check, l_id_position_child, true);
                }
              }
              if (amfg_summary1 == null) {
                amfg_summary1 = new ActivityMainFragmentGameSummary(b_is_first_show, ihc_main_Handler, 0, l_id_position_child);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amfg_summary1, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amfg_summary1, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // Global ranking
        case 41:
          if (b_is_portrait) {
            amfgr_list = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGlobalRanking)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGlobalRanking) {
                amfgr_list = (ActivityMainFragmentGlobalRanking) fdr.fdr_fragment_first_portrait;
                amfgr_list.updateDataInherited(l_id_position_child, true, "", false, is_check, l_id_position_child, true);
              }
            }
            if (amfgr_list == null) {
              amfgr_list = new ActivityMainFragmentGlobalRanking(b_is_first_show, ihc_main_Handler, 0, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfgr_list, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfgr_list, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Global ranking
            amfgr_list = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGlobalRanking)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGlobalRanking) {
                amfgr_list = (ActivityMainFragmentGlobalRanking) fdr.fdr_fragment_first_landscape;
                amfgr_list.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amfgr_list == null) {
              amfgr_list = new ActivityMainFragmentGlobalRanking(b_is_first_show, ihc_main_Handler, 0, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfgr_list, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfgr_list, "am_fl_frame_container_first_landscape");
              }
            }
          }
          break;

        // Show the service help
        case 42:
          // Help has no update call; an existing help fragment is kept as it is.
          if (b_is_portrait) {
            amfc_help = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentHelp)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentHelp) {
                amfc_help = (ActivityMainFragmentHelp) fdr.fdr_fragment_first_portrait;
              }
            }
            if (amfc_help == null) {
              amfc_help = new ActivityMainFragmentHelp(ihc_main_Handler);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_help, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_help, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Service help
            amfc_help = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentHelp)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentHelp) {
                amfc_help = (ActivityMainFragmentHelp) fdr.fdr_fragment_first_landscape;
              }
            }
            if (amfc_help == null) {
              amfc_help = new ActivityMainFragmentHelp(ihc_main_Handler);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_help, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_help, "am_fl_frame_container_first_landscape");
              }
            }
          }
          break;

        // Show the service chart_line
        case 43:
          // Chart data normally arrives from MyAsyncTask through main_entry_chart_line; other
          // callers, such as returning from help to a chart, pass null.
          if (b_is_portrait) {
            amfc_chart_line = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentChartLine)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentChartLine) {
                amfc_chart_line = (ActivityMainFragmentChartLine) fdr.fdr_fragment_first_portrait;
                // An existing chart receives the new type, game and data through updateData.
                amfc_chart_line.updateData(id_statistic_type, l_id_position_parent, main_entry_chart_line);
              }
            }
            if (amfc_chart_line == null) {
              amfc_chart_line = new ActivityMainFragmentChartLine(ihc_main_Handler, id_statistic_type, l_id_position_parent, main_entry_chart_line);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_chart_line, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_chart_line, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Show the service chart_line
            amfc_chart_line = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentChartLine)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentChartLine) {
                amfc_chart_line = (ActivityMainFragmentChartLine) fdr.fdr_fragment_first_landscape;
                amfc_chart_line.updateData(id_statistic_type, l_id_position_parent, main_entry_chart_line);
              }
            }
            if (amfc_chart_line == null) {
              amfc_chart_line = new ActivityMainFragmentChartLine(ihc_main_Handler, id_statistic_type, l_id_position_parent, main_entry_chart_line);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_chart_line, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_chart_line, "am_fl_frame_container_first_landscape");
              }
            }
          }
          break;

        // Show the service chart_bar
        case 44:
          if (b_is_portrait) {
            amfc_chart_bar = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentChartBar)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentChartBar) {
                amfc_chart_bar = (ActivityMainFragmentChartBar) fdr.fdr_fragment_first_portrait;
                amfc_chart_bar.updateData(id_statistic_type, l_id_position_parent, main_entry_chart_bar);
              }
            }
            if (amfc_chart_bar == null) {
              amfc_chart_bar = new ActivityMainFragmentChartBar(ihc_main_Handler, id_statistic_type, l_id_position_parent, main_entry_chart_bar);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_chart_bar, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_chart_bar, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Show the service chart_bar
            amfc_chart_bar = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentChartBar)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentChartBar) {
                amfc_chart_bar = (ActivityMainFragmentChartBar) fdr.fdr_fragment_first_landscape;
                amfc_chart_bar.updateData(id_statistic_type, l_id_position_parent, main_entry_chart_bar);
              }
            }
            if (amfc_chart_bar == null) {
              amfc_chart_bar = new ActivityMainFragmentChartBar(ihc_main_Handler, id_statistic_type, l_id_position_parent, main_entry_chart_bar);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_chart_bar, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_chart_bar, "am_fl_frame_container_first_landscape");
              }
            }
          }
          break;

        /***********************************************************************************************************************************************************************************************
         ************************************************************************** Folders ************************************************************************************************
         ***********************************************************************************************************************************************************************************************/

        // List of folders is to show, and user doesn't see the folder details
        case 50:
          if (b_is_portrait) {
            amff_list1 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentFoldersList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentFoldersList) {
                amff_list1 = (ActivityMainFragmentFoldersList) fdr.fdr_fragment_first_portrait;
                // setData(true) is applied before every refresh of an existing folder list.
                amff_list1.setData(true);
                amff_list1.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amff_list1 == null) {
              amff_list1 = new ActivityMainFragmentFoldersList(b_is_first_show, ihc_main_Handler, l_id_position_child, true);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amff_list1, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amff_list1, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Without an ID, take it from the database
            if (l_id_xx_service == 0) {
              l_id_position_child = DB_getIdService();
            }
            // List of folders
            amff_list2 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentFoldersList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentFoldersList) {
                amff_list2 = (ActivityMainFragmentFoldersList) fdr.fdr_fragment_first_landscape;
                amff_list2.setData(true);
                amff_list2.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amff_list2 == null) {
              amff_list2 = new ActivityMainFragmentFoldersList(b_is_first_show, ihc_main_Handler, l_id_position_child, true);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amff_list2, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amff_list2, "am_fl_frame_container_first_landscape");
              }
            }
            // Tablet version - Second fragment - More details about the folder
            if (am_fl_frame_container_second != null) {
              if (is_show_details) {
                i_fragment_actual_service = 51;
              }
              amff_details2 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentFoldersDetails)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentFoldersDetails) {
                  amff_details2 = (ActivityMainFragmentFoldersDetails) fdr.fdr_fragment_second_landscape;
                  amff_details2.updateData(l_id_position_child, b_is_first_show);
                }
              }
              if (amff_details2 == null) {
                amff_details2 = new ActivityMainFragmentFoldersDetails(b_is_first_show, l_id_position_child);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amff_details2, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amff_details2, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // List of folders is to show, and user sees the folder details
        case 51:
          if (b_is_portrait) {
            amff_details1 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentFoldersDetails)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentFoldersDetails) {
                amff_details1 = (ActivityMainFragmentFoldersDetails) fdr.fdr_fragment_first_portrait;
                amff_details1.updateData(l_id_position_child, b_is_first_show);
              }
            }
            if (amff_details1 == null) {
              amff_details1 = new ActivityMainFragmentFoldersDetails(b_is_first_show, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amff_details1, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amff_details1, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // List of folders
            amff_list2 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentFoldersList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentFoldersList) {
                amff_list2 = (ActivityMainFragmentFoldersList) fdr.fdr_fragment_first_landscape;
                amff_list2.setData(true);
                amff_list2.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amff_list2 == null) {
              // A new folder list on the folder details screen starts with id 0.
              amff_list2 = new ActivityMainFragmentFoldersList(b_is_first_show, ihc_main_Handler, 0, true);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amff_list2, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amff_list2, "am_fl_frame_container_first_landscape");
              }
            }
            if (am_fl_frame_container_second != null) {
              amff_details2 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentFoldersDetails)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentFoldersDetails) {
                  amff_details2 = (ActivityMainFragmentFoldersDetails) fdr.fdr_fragment_second_landscape;
                  amff_details2.updateData(l_id_position_child, b_is_first_show);
                }
              }
              if (amff_details2 == null) {
                amff_details2 = new ActivityMainFragmentFoldersDetails(b_is_first_show, l_id_position_child);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amff_details2, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amff_details2, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // Teams of a folder, next to the list of folders
        case 52:
          i_fragment_tmp_last_service = i_fragment_actual_service;
          if (b_is_portrait) {
            amft_list4 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsList) {
                amft_list4 = (ActivityMainFragmentTeamsList) fdr.fdr_fragment_first_portrait;
                // Mode 03 with the folder id in the parent field sets this list apart from the
                // other team lists.
                amft_list4.setData(ActivityMainFragmentTeamsList.TeamsListMode03, l_fo_id);
                amft_list4.updateDataInherited(l_id_position_child, true, "03", false, is_check, l_id_position_parent, true);
              }
            }
            if (amft_list4 == null) {
              amft_list4 = new ActivityMainFragmentTeamsList(b_is_first_show, ihc_main_Handler, l_id_position_child, ActivityMainFragmentTeamsList.TeamsListMode03, l_id_position_parent, l_fo_id);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amft_list4, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amft_list4, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Folder list
            amff_list3 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentFoldersList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentFoldersList) {
                amff_list3 = (ActivityMainFragmentFoldersList) fdr.fdr_fragment_first_landscape;
                amff_list3.updateDataInherited(l_id_position_child, false, "03", false, is_check, 0, true);
              }
            }
            if (amff_list3 == null) {
              amff_list3 = new ActivityMainFragmentFoldersList(b_is_first_show, ihc_main_Handler, l_id_position_parent, true);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amff_list3, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amff_list3, "am_fl_frame_container_first_landscape");
              }
            }
            // Team list
            if (am_fl_frame_container_second != null) {
              amft_list4 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentTeamsList)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentTeamsList) {
                  amft_list4 = (ActivityMainFragmentTeamsList) fdr.fdr_fragment_second_landscape;
                  amft_list4.setData(ActivityMainFragmentTeamsList.TeamsListMode03, l_fo_id);
                  amft_list4.updateDataInherited(l_id_position_child, true, "03", false, is_check, l_id_position_parent, true);
                }
              }
              if (amft_list4 == null) {
                amft_list4 = new ActivityMainFragmentTeamsList(b_is_first_show, ihc_main_Handler, l_id_position_child, ActivityMainFragmentTeamsList.TeamsListMode03, l_id_position_parent, l_fo_id);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amft_list4, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amft_list4, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

      }

      // Navigator
      serviceNavigator();
      // Admob
      admobService();
    }
    catch (Exception e) {
      // Any exception while building the screen ends here and its message is shown in a warning
      // dialog.
      AppMethods.showDialog(this, getResources().getString(R.string.d_warning_desc), e.getMessage());
    }
  }


	/**
	 * Saves pending edits of the detail fragment for the current code and reports whether
	 * navigation may go on. A positive saveData result is taken as the saved id, and -1 blocks
	 * navigation. Codes without editable details return true; 41 to 44 and unknown codes fall to
	 * the default and return false, so actions that require a save do nothing there.
	 */
	private boolean savePositionService()
	{
		long l_after_save = 0;
		ActivityMainFragmentGamesDetails amfgd_detailsx = null;
		ActivityMainFragmentDisciplinesDetails amfdd_detailsx = null;
		ActivityMainFragmentTeamsDetails amftd_detailsx = null;
		ActivityMainFragmentFoldersDetails amffd_detailsx = null;
		FragmentDataRecord fdr;
		
		boolean b_return = false;
		
		onClickService();

		switch (i_fragment_actual_service) 
		{
			case 1 :
			case 2 :
		    {
		    	// The detail fragment sits in the first portrait slot or the second landscape
		    	// slot, never both, since fragmentService removes the other orientation.
		    	fdr = getAllFragment();
		    	
				if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGamesDetails)
					amfgd_detailsx = (ActivityMainFragmentGamesDetails) fdr.fdr_fragment_first_portrait;
				
				if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentGamesDetails)
					amfgd_detailsx = (ActivityMainFragmentGamesDetails) fdr.fdr_fragment_second_landscape;
				
				if (amfgd_detailsx != null)
					l_after_save = amfgd_detailsx.saveData(l_id_position_child);
				
				// A positive result replaces both ids, so a newly saved game becomes the parent
				// for its teams and matches screens.
				if (l_after_save > 0)
				{
					l_id_position_child = l_after_save;
					l_id_position_parent = l_after_save;	
				}
				
				if (l_after_save != -1)
				{
					// Any save that was not refused, including the case with no detail fragment
					// shown, passes the child id to DB_saveAllXXXMatches.
					AppMethodsDB.DB_saveAllXXXMatches(getApplicationContext(), tmDBApp, l_id_position_child);
					b_return = true;	
				}
		    }
		    break;
			
			case 3 : 
		    {
		    	b_return = true;
		    }
		    break;				
			
			case 4 : 
			{
				b_return = true;
			}
			break;				
						
			case 10 :
			case 11 :
		    {
		    	fdr = getAllFragment();
		    	
				if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentDisciplinesDetails)
					amfdd_detailsx = (ActivityMainFragmentDisciplinesDetails) fdr.fdr_fragment_first_portrait;
				
				if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentDisciplinesDetails)
					amfdd_detailsx = (ActivityMainFragmentDisciplinesDetails) fdr.fdr_fragment_second_landscape;
				
				if (amfdd_detailsx != null)
					l_after_save = amfdd_detailsx.saveData(l_id_position_child);

				// For disciplines only the child id follows the saved id.
				if (l_after_save > 0)
				{
					l_id_position_child = l_after_save;
				}
				
				if (l_after_save != -1)
					b_return = true;	
		    }
		    break;
		
			case 20 :
			case 21 : 
			{
		    	fdr = getAllFragment();
		    	
				if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsDetails)
					amftd_detailsx = (ActivityMainFragmentTeamsDetails) fdr.fdr_fragment_first_portrait;
				
				if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentTeamsDetails)
					amftd_detailsx = (ActivityMainFragmentTeamsDetails) fdr.fdr_fragment_second_landscape;
				
				if (amftd_detailsx != null)
					l_after_save = amftd_detailsx.saveData(l_id_position_child);
				
				if (l_after_save > 0)
				{
					l_id_position_child = l_after_save;	
				}
				
				if (l_after_save != -1)
					b_return = true;	
			}
			break;				
						
			case 22 : 
			{
				b_return = true;
			}
			break;				
									
			case 30 : 
			{
				b_return = true;
			}
			break;

			case 31 : 
			{
				b_return = true;
			}
			break;
									
			case 32 : 
			{
				b_return = true;
			}
			break;				
									
			case 40 : 
			{
				b_return = true;
			}
			break;				

			case 50 : 
			case 51 : 
			{
		    	fdr = getAllFragment();
		    	
				if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentFoldersDetails)
					amffd_detailsx = (ActivityMainFragmentFoldersDetails) fdr.fdr_fragment_first_portrait;
				
				if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentFoldersDetails)
					amffd_detailsx = (ActivityMainFragmentFoldersDetails) fdr.fdr_fragment_second_landscape;
				
				// Without a folder detail fragment there is nothing to save, so navigation may go
				// on.
				if (amffd_detailsx != null)
				{
					l_after_save = amffd_detailsx.saveData(l_id_position_child);
					
					if (l_after_save > 0)
					{
						l_id_position_child = l_after_save;	
					}
					
					if (l_after_save != -1)
						b_return = true;	
				}
				else
					b_return = true;	
			}
			break;				
	
			case 52 : 
			{
				b_return = true;
			}
			break;				
	
			// Codes 41 to 44 land here and return false.
			default : 
			{
				// do nothing
			}
			break;
		}

		return b_return;
	}

	
	/**
	 * Shared dialog for database export (mode 1) and import (mode 2) with an editable path in the
	 * TM folder on external storage. Export refuses an existing file and import a missing one,
	 * each with a warning; otherwise the data manager receives the path and the main handler. The
	 * import default name carries xx-xx-xx in place of the time.
	 */
	public void getDialogQuesionChooseItem(final int i_mode)
	{
		Dialog dialog;
		AlertDialog.Builder builder;
		
		try 
		{
			dialog = new Dialog(this);
			builder = new AlertDialog.Builder(this);
			
			File f_file;
			File f_dir;
			String fileName = "";

			String s_title = "";
			
			switch (i_mode) 
			{
				case 1 : 
				{
					s_title = getResources().getString(R.string.d_export_to_file);
					fileName = "db_export_" + AppMethodsDate.GetDateTime_V1("yyyy-MM-dd_hh-mm-ss") + ".xml";
				}
				break;
					
				case 2 : 
				{
					fileName = "db_export_" + AppMethodsDate.GetDateTime_V1("yyyy-MM-dd") + "_xx-xx-xx.xml";
					s_title = getResources().getString(R.string.d_import_from_file);
				}
				break;
			}

			builder.setTitle(s_title);
			final EditText edit_text = new EditText(this);
			edit_text.setInputType(edit_text.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			f_dir = new File (Environment.getExternalStorageDirectory(), "/TM");
			if (!f_dir.exists())
				f_dir.mkdirs();			
			
			f_file = new File(f_dir,fileName);
			edit_text.setText(f_file.getAbsolutePath().toString());
			builder.setView(edit_text);

			builder.setPositiveButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					// Both checks use the text as edited by the user, not the suggested path.
					if (i_mode == 1)
					{
						String fileName_export = edit_text.getText().toString();
						File file_export = new File(fileName_export);

						if (file_export.exists())
						{
							AppMethods.showDialog(ActivityMain.this, getResources().getString(R.string.d_warning_desc), getResources().getString(R.string.d_file_exist));
							
						}
						else 
							tmDBApp.getDataManager().exportDatabase(ActivityMain.this, file_export.getAbsolutePath().toString(), ihc_main_Handler);
					}

					if (i_mode == 2)
					{
						String fileName_import = edit_text.getText().toString();
						File file_import = new File(fileName_import);

						if (!file_import.exists())
						{
							AppMethods.showDialog(ActivityMain.this, getResources().getString(R.string.d_warning_desc), getResources().getString(R.string.d_dir_or_file_not_exist));
							
						}
						else 
							tmDBApp.getDataManager().importDatabase(ActivityMain.this, file_import.getAbsolutePath().toString(), ihc_main_Handler); 
												
					}
										
					dialog.cancel();
				}
			});
						
			builder.setNegativeButton(getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id) 
				{
 					dialog.cancel();
				}
			});

			AlertDialog alert = builder.create();

			alert.show();
		} catch (Exception e) 
		{
			;
		}
	}
	
	/**
	 * Lists the three statistic types. Only mode 2 games go on: type 1 opens the team picker,
	 * types 2 and 3 open the purchase dialog. Other games get an information message.
	 */
	private void getDialogQuesionChooseStatisticItem()
	{
		Dialog dialog;
		AlertDialog.Builder builder;

		dialog = new Dialog(this);
		builder = new AlertDialog.Builder(this);

		builder.setTitle(getResources().getString(R.string.d_help_select_statistics));
		final String dialog_items_value[][] = new String[3][2];
		
		dialog_items_value[0][0] = AppMethods.IntToStr(1);
		dialog_items_value[0][1] = getResources().getString(R.string.d_help_statistics01);
		
		dialog_items_value[1][0] = AppMethods.IntToStr(2);
		dialog_items_value[1][1] = getResources().getString(R.string.d_help_statistics02);

		dialog_items_value[2][0] = AppMethods.IntToStr(3);
		dialog_items_value[2][1] = getResources().getString(R.string.d_help_statistics03);
		
		CharSequence[] dialog_items_title;
		dialog_items_title = new CharSequence[dialog_items_value.length];
		for (int i = 0; i < dialog_items_title.length; i++)
		    dialog_items_title[i] = dialog_items_value[i][1];

		builder.setItems(dialog_items_title, new DialogInterface.OnClickListener() 
		{
		    public void onClick(DialogInterface dialog, int item) 
		    {
		    	// The free type is kept in a field because the team dialog and
		    	// startCreateListStatistic read it later; a PRO type is not kept.
		    	int i_type = AppMethods.StrToInt(dialog_items_value[item][0]);
		    	if (i_type == 1) i_id_statistic_type = i_type;
		    	DB_02ga_b_Games ga = AppMethodsDB.DB_getGameById(tmDBApp, l_id_position_parent);
		        if (ga != null && ga.getGa_i_mode() == 2)
		        {
		        	if (i_type == 1)
		        		getDialogQuesionChooseStatisticTeamItem();
		        	else
		        		AppMethods.showDialogBuy(ActivityMain.this, "");
		        }
		        else
		        {
		        	AppMethods.showDialog(ActivityMain.this, getResources().getString(R.string.d_button_info), getResources().getString(R.string.d_help_available_statistics_warning01));
		        }
		        
		        dialog.cancel();
		    }
		});

		builder.setNegativeButton(getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				dialog.cancel();
			}
		});

		AlertDialog alert = builder.create();

		alert.show();
	}

	/**
	 * Three choices on the chart screen: 1 reopens the statistic list, 2 clears the team list and
	 * picks a first team, 3 adds a team to the current list.
	 */
	private void getDialogQuesionChooseStatisticModeItem()
	{
		Dialog dialog;
		AlertDialog.Builder builder;

		dialog = new Dialog(this);
		builder = new AlertDialog.Builder(this);

		builder.setTitle(getResources().getString(R.string.d_help_select_mode));
		final String dialog_items_value[][] = new String[3][2];
		
		dialog_items_value[0][0] = AppMethods.IntToStr(1);
		dialog_items_value[0][1] = getResources().getString(R.string.d_help_select_statistics);
		
		dialog_items_value[1][0] = AppMethods.IntToStr(2);
		dialog_items_value[1][1] = getResources().getString(R.string.d_help_statistics01_mode01);

		dialog_items_value[2][0] = AppMethods.IntToStr(3);
		dialog_items_value[2][1] = getResources().getString(R.string.d_help_statistics01_mode02);
		
		CharSequence[] dialog_items_title;
		dialog_items_title = new CharSequence[dialog_items_value.length];
		for (int i = 0; i < dialog_items_title.length; i++)
		    dialog_items_title[i] = dialog_items_value[i][1];

		builder.setItems(dialog_items_title, new DialogInterface.OnClickListener() 
		{
		    public void onClick(DialogInterface dialog, int item) 
		    {
		    	
		    	int i_id_statistic_mode = AppMethods.StrToInt(dialog_items_value[item][0]);
		    
		    	if (i_id_statistic_mode == 1)
		    		getDialogQuesionChooseStatisticItem();
		    	
		    	if (i_id_statistic_mode == 2)
		    	{
		    		s_statistic01 = "";
		    		getDialogQuesionChooseStatisticTeamItem();
		    	}
		    	
		    	if (i_id_statistic_mode == 3)
		    		getDialogQuesionChooseStatisticTeamItem();
		    	
		        dialog.cancel();
		    }
		});

		builder.setNegativeButton(getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				dialog.cancel();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Offers the teams of the league table of the parent game, for mode 2 games, and adds the
	 * chosen team to s_statistic01 before the chart is recomputed.
	 */
	private void getDialogQuesionChooseStatisticTeamItem()
	{
		Dialog dialog;
		AlertDialog.Builder builder;

		dialog = new Dialog(this);
		builder = new AlertDialog.Builder(this);

		builder.setTitle(getResources().getString(R.string.d_help_select_team));
		
		DB_02ga_b_Games ga = AppMethodsDB.DB_getGameById(tmDBApp, l_id_position_parent);
        if (ga.getGa_i_mode() == 2)
        {
        	ArrayList<MyObjectLeagueTable> league_table = null;
			try 
			{
				league_table = AppMethodsDB.getListLeagueTable(tmDBApp, ga.getId());
			} catch (MyException e1) 
			{
				;
			}

			if (league_table != null)
			{
	    		MyObjectLeagueTable pos_table;
	        	
	    		// With no rows no item list is set, so the dialog shows only its title and Cancel.
	    		if (league_table.size() >= 1)
	    		{
	    			// Column 0 holds the team id as text, column 1 the name shown in the list.
	    			final String dialog_items_value[][] = new String[league_table.size()][2];
	    			for (int i = 0; i < league_table.size(); i++)
	    			{
	    				pos_table = league_table.get(i); 

	    				dialog_items_value[i][0] = AppMethods.LongToStr(pos_table.getmolt_lt_l_team_id());
	    				dialog_items_value[i][1] = pos_table.getmolt_lt_s_te_name();
	    			}	
			
					CharSequence[] dialog_items_title;
					dialog_items_title = new CharSequence[dialog_items_value.length];
					for (int i = 0; i < dialog_items_title.length; i++)
					    dialog_items_title[i] = dialog_items_value[i][1];
		
					builder.setItems(dialog_items_title, new DialogInterface.OnClickListener() 
					{
					    public void onClick(DialogInterface dialog, int item) 
					    {
			    	    	long l_id = AppMethods.StrToLong(dialog_items_value[item][0]);
	
							// The list keeps at most three ids and drops the oldest when a fourth
							// arrives; a team already listed clears l_id, so picking it again
							// changes nothing. Example: with "3#5#9#", picking 11 fills slot 3,
							// i_size 3 >= 3 sets i_min to 1, and the result is "5#9#11#". With
							// "3#5#", picking 9 gives "3#5#9#".
							String[] s_tmp_teams = new String[4];
							int i_size = 0;
							if (!s_statistic01.equals(""))
							{
								String[] s_teams = s_statistic01.split("#");
								// split drops trailing empty strings, so "3#5#" yields two ids; a
								// text made only of separators yields none and cancels the pick.
								if (s_teams.length > 0)
								{
									i_size = s_teams.length;
									for(int i = 0; i < s_teams.length; i++)
									{
										long l_tmp = AppMethods.StrToLong(s_teams[i]);
										if (l_tmp == l_id)
											l_id = 0;
										
										s_tmp_teams[i] = s_teams[i];
									}
								}
								else
									l_id = 0;
								
							}
	
							if (l_id > 0)
							{
								s_tmp_teams[i_size] = AppMethods.LongToStr(l_id);
								int i_min = 0; 
								
								if (i_size >= s_tmp_teams.length - 1)
									i_min = 1;
								
								s_statistic01 = "";
								for(int i = i_min; i < s_tmp_teams.length; i++)
								{
									if (s_tmp_teams[i] != null)
										s_statistic01 += s_tmp_teams[i] + "#";
								}
									
								// The chart is recomputed from the updated list by the statistics
								// task.
								startCreateListStatistic(i_id_statistic_type, l_id_position_parent, s_statistic01);		
							}		        
							dialog.cancel();
					    }
					});
	    		}
	    		
				builder.setNegativeButton(getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int id) 
					{
						dialog.cancel();
					}
				});
		
				AlertDialog alert = builder.create();
				alert.show();
			}
		}
	}
		
	/**
	 * Starts the statistics task for an existing game; type 1 also needs a non-empty team text. A
	 * missing game or empty team text returns without any change.
	 */
	private void startCreateListStatistic(int i_statistic, long l_id_game, String s_teams)
	{
		DB_02ga_b_Games game = AppMethodsDB.DB_getGameById(tmDBApp, l_id_game);
		if (game == null)
			return;
		
		if (i_statistic == 1 && s_teams.equals(""))
			return;

		executeMyAsyncTask(ActivityMain.this, i_statistic, game, s_teams);
	}
	
	/**
	 * Reports an export or import result with the message given. On success an Open button views
	 * the file with the MIME type found for its extension, or an empty type when no type is known.
	 */
	private void showDialogFinish(boolean b_result_ok, String s_message, final String s_file)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActivityMain.this);
 
		alertDialogBuilder.setTitle(getApplicationContext().getResources().getString(R.string.d_export)); 
		alertDialogBuilder
			.setMessage(s_message)
			.setCancelable(true)
			.setPositiveButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id) 
				{
		 			dialog.cancel();
				}
			});
		if (b_result_ok)
			alertDialogBuilder.setNeutralButton(getResources().getString(R.string.d_open), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					File file = new File(s_file);
					Locale l_locale = Locale.getDefault();
					Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_VIEW);
					// The extension is taken from the lower-cased file URI, using the default
					// locale for the lower-casing.
					String s_extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString().toLowerCase(l_locale));
					MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
					String s_mimetype = "";
					if (mimeTypeMap.getMimeTypeFromExtension(s_extension) != null)
						s_mimetype = mimeTypeMap.getMimeTypeFromExtension(s_extension);
						
					intent.setDataAndType(Uri.fromFile(file), s_mimetype);
					startActivity(intent);
					dialog.cancel();
				}
			});
		
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();		
		
	}
	
	/**
	 * Shows or hides the second container; a layout without one is left alone.
	 */
	private void serviceContainerSecond(boolean is_visible)
	{
		FrameLayout am_fl_frame_container_second = (FrameLayout)findViewById(R.id.am_fl_frame_container_second);
		if (am_fl_frame_container_second != null)
		{
			if (is_visible)
				am_fl_frame_container_second.setVisibility(View.VISIBLE);
			else
				am_fl_frame_container_second.setVisibility(View.GONE);
		}
	}


    /**
     * Builds the long-press menu for a list row. Edit (1) and Delete (4) appear except on codes 3,
     * 22, 30, 32, 40, 41 and 52. Game rows add Show teams (5), Show matches (2) and, by game mode,
     * graph or league table (3); folder rows add Delete with teams (8) and Show teams (7). The
     * header names the record kind and name.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        try
        {
            // The row position is passed on as an Integer, which mode 1 of FR_getObjectFromListByX
            // requires.
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            String s_dictionary = "";
            String s_title = "";
            
            if (i_fragment_actual_service != 22 && 
                i_fragment_actual_service != 32 && 
                i_fragment_actual_service != 30 &&
                i_fragment_actual_service != 3 &&
                i_fragment_actual_service != 40 && 
                i_fragment_actual_service != 41 &&
                i_fragment_actual_service != 52) 
            {
                menu.add(0, 1, 0, getResources().getString(R.string.d_edit));
                menu.add(0, 4, 0, getResources().getString(R.string.d_delete));
            }          
            
            switch (i_fragment_actual_service) 
            {                   
                case 1:
                case 2:  
                case 22:
                case 30:
                {
                    s_dictionary = getResources().getString(R.string.d_game);
                    MyObjectGame mog = (MyObjectGame) FR_getObjectFromListByX(1, info.position);           
                    s_title = mog.getMog_ga_s_name();   
                    
                    String s_item1 = getResources().getString(R.string.d_show);
                    
                    menu.add(0, 5, 0, s_item1 + " " + getResources().getString(R.string.d_teams));
                    menu.add(0, 2, 0, s_item1 + " " + getResources().getString(R.string.d_matches));
                    
                    if (mog.getMog_ga_i_mode()==1) 
                    {
                        menu.add(0, 3, 0, s_item1 + " " + getResources().getString(R.string.d_graph));    
                    }
                    
                    if (mog.getMog_ga_i_mode()==2) 
                    {
                        menu.add(0, 3, 0, s_item1 + " " + getResources().getString(R.string.d_league_table));    
                    }
                    break; 
                }
                case 10:
                case 11:
                {
                    s_dictionary = getResources().getString(R.string.d_discipline);
                    MyObjectDiscipline mod = (MyObjectDiscipline) FR_getObjectFromListByX(1, info.position);          
                    s_title = AppTMMethods.getDisciplineName(this, mod.getMod_s_di_na(), mod.getMod_i_di_ident(), mod.isMod_b_di_read_only());
                    break; 
                }     
                case 20:
                case 21:
                {
                    s_dictionary = getResources().getString(R.string.d_team);
                    MyObjectTeam mot = (MyObjectTeam) FR_getObjectFromListByX(1, info.position);
                    s_title = mot.getMot_te_s_name();          
                    break; 
                } 
                case 50:
                case 51:
                {
                    s_dictionary = getResources().getString(R.string.d_catalog);
                    MyObjectFolder mof = (MyObjectFolder) FR_getObjectFromListByX(1, info.position);
                    s_title = mof.getMot_fo_s_name();            
                    
                    menu.add(0, 8, 0, getResources().getString(R.string.d_delete) + " " + getResources().getString(R.string.d_catalog) + " " + getResources().getString(R.string.d_and_all_teams_from_catalog));
                    menu.add(0, 7, 0, getResources().getString(R.string.d_show) + " " + getResources().getString(R.string.d_teams));
                    break; 
                }                
                default:
                {
                }
            }
            
            menu.setHeaderTitle(s_dictionary + " '" + s_title + "'");
        }
        catch (Exception e)
        {
        }
    }
   
    /**
     * Acts on the chosen menu id for the long-pressed row; unknown ids go to the base class. Any
     * exception is swallowed and then false is returned.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) 
    {
        boolean r_return = false;  
        
        try
        {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            int itemId = item.getItemId();  
            switch(itemId)
            {
                case 1: 
                {
                    showDetails(FR_getObjectFromListByX(1, info.position), true);
                    r_return = true;
                    break;
                }     
                case 5:  
                {
                    // Code 1 is set first so savePositionService saves open game details before
                    // the teams-of-game screen (22) replaces them.
                    i_fragment_actual_service=1;
                    
                    MyObjectGame mog;
                    mog = (MyObjectGame) FR_getObjectFromListByX(1, info.position);      
                    l_id_position_parent = mog.getMog_ga_l_id();     

                    if (savePositionService()) 
                    {
                        i_fragment_actual_service=22;                                   
                        fragmentService(true, l_id_position_parent, false, l_id_position_parent, false, false);   
                    }
                    r_return = true;
                    break;
                } 
                case 3:  
                {
                    MyObjectGame mog;
                    mog = (MyObjectGame) FR_getObjectFromListByX(1, info.position);      
                    l_id_position_parent = mog.getMog_ga_l_id();  
                    
                    if (savePositionService()) 
                    {
                        showGraph();
                    }
                    
                    r_return = true;
                    break;
                }   
                case 2:  
                {
                    MyObjectGame mog;
                    mog = (MyObjectGame) FR_getObjectFromListByX(1, info.position);      
                    l_id_position_parent = mog.getMog_ga_l_id();               

                    if (savePositionService()) 
                    {
                        if (DB_checkTeamInGame(l_id_position_parent, false, true)) 
                        {
                            i_fragment_actual_service=30;                                   
                            fragmentService(true, l_id_position_parent, false, l_id_position_parent, false, false);   
                        }                        
                    }
                    r_return = true;
                    break;
                } 
                case 7:  
                {  
                    // Code 50 is set first so open folder details are saved before the folder's
                    // teams (52) are shown.
                    i_fragment_actual_service=50;
                            
                    MyObjectFolder mof;
                    mof = (MyObjectFolder) FR_getObjectFromListByX(1, info.position);      
                    l_id_position_parent = mof.getMot_fo_l_id();  
                   
                    if (savePositionService()) 
                    {  
                        i_fragment_actual_service=52;
                        
                        fragmentService(true, 0L, false, l_id_position_parent, false, false); 
                    }

                    r_return = true;
                    break;
                }
                case 8:  
                {   
                    // Id 8 deletes in mode 5, which also removes the teams linked to the folder.
                    deleteDetails(FR_getObjectFromListByX(1, info.position), 5); 
                    
                    r_return = true;
                    break;
                }
                case 4:  
                {    
                    deleteDetails(FR_getObjectFromListByX(1, info.position), 4); 
                    
                    r_return = true;
                    break;
                }  
                default:
                {
                    r_return = super.onContextItemSelected(item);
                }
            } 
        }
        catch (Exception e)
        {
        }
        
        return r_return;
    }
    
    /**
     * After a full team check, mode 1 games show the cup (4) and mode 2 games the league table
     * (3); for other modes the code stays as it is but the screen is still redrawn.
     */
    private void showGraph() 
    {
        try
        {
            if (DB_checkTeamInGame(l_id_position_parent, false, true)) 
            {
                DB_02ga_b_Games ga = AppMethodsDB.DB_getGameById(tmDBApp, l_id_position_parent);
                if (ga.getGa_i_mode()==1) i_fragment_actual_service=4;
                if (ga.getGa_i_mode()==2) i_fragment_actual_service=3;
                fragmentService(true, l_id_position_child, false, l_id_position_parent, false, false); 
            }
        }
        catch (Exception e)
        {
        }
    }   
    
    /**
     * Shows the groups screen (32) for the selected game, or for its parent when it has one. The
     * team check allows incomplete groups and shows no warning.
     */
    private void showGroups() 
    {
        try
        {
            DB_02ga_b_Games game = AppMethodsDB.DB_getGameById(tmDBApp, l_id_position_parent); // get selected game
            
            if (game!=null) 
            {
                DB_02ga_b_Games game_parent = null;  
                
                try
                {
                    if (game.getGa_l_id_parent()>0) 
                    {
                        game_parent = AppMethodsDB.getGameData(tmDBApp, game.getGa_l_id_parent());                       
                    }
                }
                catch (MyException e)
                {
                }
                
                if (game_parent!=null) 
                {
                    l_id_position_parent = game_parent.getId();
                }
                
                if (savePositionService()) 
                {
                    if (DB_checkTeamInGame(l_id_position_parent, true, false)) 
                    {                    
                        i_fragment_actual_service=32;                                   
                        fragmentService(true, l_id_position_parent, false, l_id_position_parent, false, false);   
                    }
                }
            }
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * Opens the detail or next screen for an object chosen in a list. When the detail fragment has
     * unsaved edits, the id goes to l_id_memory and dialog 6 asks to save or drop them before the
     * object is shown. b_always_show_details is true from the Edit menu and false from fragment
     * messages.
     */
    private void showDetails(Object o_object, boolean b_always_show_details)
    {
        try
        {
            switch (i_fragment_actual_service) 
            {
                case 1:
                case 2:
                {                    
                    MyObjectGame mog1 = (MyObjectGame) o_object;
                    if (mog1!=null) 
                    {
                        i_fragment_actual_service=2;
                                       
                        if (FR_checkChangeData(2)) 
                        {
                            l_id_memory = mog1.getMog_ga_l_id();                                
                            displayDialog(6);
                        }
                        else
                        {
                            // compare the teams already in the game with the number of teams the game expects
                            int i_teams_in_game = AppMethodsDB.getTeamsCountInGame(tmDBApp, mog1.getMog_ga_l_id());
                            
                            DB_02ga_b_Games g = AppMethodsDB.getGameData(tmDBApp, mog1.getMog_ga_l_id());  
                            int i_game_count=0;
                            
                            if (g!=null) 
                            {
                                i_game_count = g.getGa_i_no_teams();
                            } 
                            
                            // A complete game opened from a list message goes to its groups (mode
                            // 3) or its graph; an incomplete game, or the Edit menu, opens its
                            // details.
                            if (mog1.getMog_ga_i_mode()==3) 
                            {
                                l_id_position_parent=mog1.getMog_ga_l_id();
                                
                                if (i_teams_in_game<i_game_count || b_always_show_details) 
                                {
                                    fragmentService(true, mog1.getMog_ga_l_id(), true, mog1.getMog_ga_l_id(), true, false);
                                }
                                else
                                {
                                    showGroups();
                                } 
                            }
                            else
                            {  
                                if (i_teams_in_game<i_game_count  || b_always_show_details) 
                                {
                                    fragmentService(true, mog1.getMog_ga_l_id(), true, mog1.getMog_ga_l_id(), true, false);
                                }
                                else
                                {
                                    l_id_position_parent=mog1.getMog_ga_l_id();
                                    showGraph();
                                }
                            }
                        }       
                    }                                
                    break;  
                }
                case 10:
                case 11:
                {                     
                    MyObjectDiscipline mod1 = (MyObjectDiscipline) o_object;
                    if (mod1!=null) 
                    {   
                        i_fragment_actual_service=11; 

                        if (FR_checkChangeData(11)) 
                        {
                            l_id_memory = mod1.getMod_l_di_id(); 
                            displayDialog(6);  
                        }
                        else
                        {
                            fragmentService(true, mod1.getMod_l_di_id(), true, 0L, true, false); 
                        }
                    }
                    
                    break;  
                }
                case 20:
                case 21:
                {            
                    MyObjectTeam mot1 = (MyObjectTeam) o_object;
                    if (mot1!=null) 
                    {
                        i_fragment_actual_service=21;

                        if (FR_checkChangeData(21)) 
                        {
                            l_id_memory = mot1.getMot_te_l_id();  
                            displayDialog(6); 
                        }
                        else
                        {
                            fragmentService(true, mot1.getMot_te_l_id(), true, 0L, true, false); 
                        }
                    }                                
                    
                    break;  
                }  
                // Leaving the teams-of-game screen for another game saves the matches of the
                // current parent first.
                case 22:
                {         
                    AppMethodsDB.DB_saveAllXXXMatches(getApplicationContext(), tmDBApp, l_id_position_parent); 

                    MyObjectGame mog2 = (MyObjectGame) o_object;      
                    if (mog2!=null) 
                    {
                        fragmentService(true, mog2.getMog_ga_l_id(), false, mog2.getMog_ga_l_id(), false, false);   
                    }               
                    break;
                }                
                
                case 30:        
                {
                    MyObjectGame mog3 = (MyObjectGame) o_object; 
                    if (DB_checkTeamInGame(mog3.getMog_ga_l_id(), false, true)) 
                    {
                        if (mog3!=null) 
                        {
                            fragmentService(true, mog3.getMog_ga_l_id(), false, mog3.getMog_ga_l_id(), false, false);   
                        }
                    }
                    break;
                }
                case 40:
                {
                    MyObjectGame mog4 = (MyObjectGame) o_object; 
                    if (DB_checkTeamInGame(mog4.getMog_ga_l_id(), false, true)) 
                    {
                        if (mog4!=null) 
                        {
                            fragmentService(true, mog4.getMog_ga_l_id(), false, mog4.getMog_ga_l_id(), false, false);   
                        }
                    }
                    break;
                }  
                case 50:
                case 51:
                {            
                    MyObjectFolder mof1 = (MyObjectFolder) o_object;
                    if (mof1!=null) 
                    {
                        i_fragment_actual_service=51;

                        if (FR_checkChangeData(51)) 
                        {
                            l_id_memory = mof1.getMot_fo_l_id();  
                            displayDialog(6); 
                        }
                        else
                        {
                            fragmentService(true, mof1.getMot_fo_l_id(), true, 0L, true, false); 
                        }
                    }                                
                    
                    break;  
                }     
            }        
        }
        catch (Exception e)
        {                    
        } 
    }
    
    /**
     * Starts a delete: the object's id goes to l_id_memory and the code to the list code of its
     * area. Unsaved edits in the detail fragment bring up dialog 7, which saves or drops them and
     * then continues with deletePositionService; otherwise that runs at once.
     */
    private void deleteDetails(Object o_object, int i_mode)
    {
        try
        {
            switch (i_fragment_actual_service) 
            {
                case 1:
                case 2:
                {                    
                    MyObjectGame mog = (MyObjectGame) o_object;
                    if (mog!=null) 
                    {
                        l_id_memory = mog.getMog_ga_l_id();
                        i_fragment_actual_service=1;

                        if (FR_checkChangeData(2)) 
                        {
                            displayDialog(7);   
                        }
                        else
                        {
                            deletePositionService(i_mode);
                        }                                      
                    }           
                    break;  
                }
                case 10:
                case 11:
                {            
                    MyObjectDiscipline mod = (MyObjectDiscipline) o_object;
                    if (mod!=null) 
                    {
                        l_id_memory = mod.getMod_l_di_id();
                        i_fragment_actual_service=10;
 
                        if (FR_checkChangeData(11)) 
                        {
                            displayDialog(7);  
                        }
                        else
                        {
                            deletePositionService(i_mode);
                        }    
                    }           

                    break;  
                }
                case 20:
                case 21:
                {            
                    MyObjectTeam mot = (MyObjectTeam) o_object;
                    if (mot!=null) 
                    {
                        l_id_memory = mot.getMot_te_l_id();
                        i_fragment_actual_service=20;
   
                        if (FR_checkChangeData(21)) 
                        {
                            displayDialog(7);    
                        }
                        else
                        {
                            deletePositionService(i_mode);
                        }    
                    }           
                    break;  
                }   
                  
                case 50:
                case 51:
                {                    
                    MyObjectFolder mof = (MyObjectFolder) o_object;
                    if (mof!=null) 
                    {
                        l_id_memory = mof.getMot_fo_l_id();
                        i_fragment_actual_service=50;

                        if (FR_checkChangeData(51)) 
                        {
                            DIALOG_QUESTION_SAVE_POSITION_MODE = i_mode;
                            displayDialog(7);   
                        }
                        else
                        {
                            deletePositionService(i_mode);
                        }                                      
                    }           
                    break;  
                }     
            }        
        }
        catch (Exception e)
        {                    
        } 
    }
    
    /**
     * Chooses the confirmation dialog for the record in l_id_memory, or the child id when memory
     * is 0. Games without cup matches, and disciplines without cup matches or games, get the plain
     * question (4); others get the question for deleting with dependent data (5). Read-only
     * disciplines are refused. For folders i_mode is used as the dialog id.
     */
    private boolean deletePositionService(int i_mode)
    { 
        boolean b_return = false;
        long l_game_matches = 0;
        long l_id_local = 0;
        Object o_obj;
        
        switch (i_fragment_actual_service) 
        {            
            case 1:
            {   
                if (l_id_memory>0) 
                {
                    l_id_local = l_id_memory;
                }
                else
                {
                    l_id_local = l_id_position_child;
                }
                
                o_obj = FR_getObjectFromListByX(2, l_id_local);
                
                if (o_obj==null) 
                {
                    o_obj = FR_getObjectFromDetailsByX();
                }
                
                if (o_obj!=null) 
                { 
                    MyObjectGame mog = (MyObjectGame) o_obj;                
                    if (mog!=null) 
                    {
                        if (AppMethodsDB.DB_getCupMatchesByGameId(tmDBApp, mog.getMog_ga_l_id())==0) 
                        {
                            displayDialog(4);
                        }
                        else
                        {
                            displayDialog(5);
                        }              
                    }                    
                }  
                break;   
            } 
            case 10:
            {   
                if (l_id_memory>0) 
                {
                    l_id_local = l_id_memory;
                }
                else
                {
                    l_id_local = l_id_position_child;
                }           
                
                o_obj = FR_getObjectFromListByX(2, l_id_local);
                
                if (o_obj==null) 
                {
                    o_obj = FR_getObjectFromDetailsByX();
                }
                
                if (o_obj!=null) 
                { 
                    MyObjectDiscipline mod = (MyObjectDiscipline) o_obj; 
                    
                    if (mod!=null) 
                    {         
                        if (mod.isMod_b_di_read_only()) 
                        {
                            AppMethods.showDialog(this, getResources().getString(R.string.d_warning_desc), 
                                    getResources().getString(R.string.d_you_can_not_delete) + " " + 
                                    getResources().getString(R.string.d_discipline));
                        }
                        else
                        { 
                            // Example: 0 cup matches and 2 games add up to 2, so dialog 5 is
                            // chosen.
                            l_game_matches = AppMethodsDB.DB_getCupMatchesByDisciplineId(tmDBApp, mod.getMod_l_di_id()) +
                                             AppMethodsDB.DB_getGamesByDisciplineId(tmDBApp, mod.getMod_l_di_id());      

                            if (l_game_matches==0) 
                            {
                                displayDialog(4);
                            }
                            else
                            {
                                displayDialog(5);
                            }     
                        }                          
                    }                    
                }               
                break;
            }  
            case 20:
            {  
                if (l_id_memory>0) 
                {
                    l_id_local = l_id_memory;
                }
                else
                {
                    l_id_local = l_id_position_child;
                }
                
                o_obj = FR_getObjectFromListByX(2, l_id_local);
                
                if (o_obj==null) 
                {
                    o_obj = FR_getObjectFromDetailsByX();
                }
                
                if (o_obj!=null) 
                { 
                    MyObjectTeam mot = (MyObjectTeam) o_obj; 
                                   
                    if (mot!=null) 
                    {
                        if (l_game_matches==0) 
                        {
                            displayDialog(4);
                        }
                        else
                        {
                            displayDialog(5);
                        }              
                    }                    
                }               
                break;
            }
            case 50:
            {   
                if (l_id_memory>0) 
                {
                    l_id_local = l_id_memory;
                }
                else
                {
                    l_id_local = l_id_position_child;
                }           
                
                o_obj = FR_getObjectFromListByX(2, l_id_local);
                
                if (o_obj==null) 
                {
                    o_obj = FR_getObjectFromDetailsByX();
                }
                
                if (o_obj!=null) 
                { 
                    MyObjectFolder mof = (MyObjectFolder) o_obj; 
                    
                    if (mof!=null) 
                    {         
                         displayDialog(i_mode);        
                    }                    
                }               
                break;
            }    
        }
        
        // b_return is never set to true; the callers shown here do not read the result.
        return b_return;
    }
    
    
    /**
     * Shows the second container for list and detail screens and hides it for codes 4, 31, 32 and
     * 41 to 44; codes without a case keep the current visibility.
     */
    private void serviceContainers()
    {  
        try
        {  
            switch (i_fragment_actual_service)
            {
                case 1:
                {   
                    serviceContainerSecond(true);
                    break; 
                }
                case 2:
                {   
                    serviceContainerSecond(true);
                    break; 
                } 
                case 3:
                {   
                    serviceContainerSecond(true);
                    break; 
                }
                case 4:
                {   
                    serviceContainerSecond(false);
                    break; 
                }
                case 10:
                {   
                    serviceContainerSecond(true);
                    break; 
                }  
                case 11:
                {   
                    serviceContainerSecond(true);
                    break; 
                } 
                case 20:
                {   
                    serviceContainerSecond(true);
                    break; 
                }
                case 21:
                {   
                    serviceContainerSecond(true);
                    break; 
                } 
                case 22:
                {   
                    serviceContainerSecond(true);
                    break; 
                }  
                case 30:
                {   
                    serviceContainerSecond(true);
                    break; 
                }  
                case 31:
                {   
                    serviceContainerSecond(false);
                    break; 
                }   
                case 32:
                {   
                    serviceContainerSecond(false);
                    break; 
                }
                case 40:
                {   
                    serviceContainerSecond(true);
                    break; 
                }  
                case 41:
                {   
                    serviceContainerSecond(false);
                    break; 
                } 
                case 42:
                {   
                    serviceContainerSecond(false);
                    break; 
                } 
                case 44:
                case 43:
                {   
                    serviceContainerSecond(false);
                    break; 
                }  
                case 50:
                {   
                    serviceContainerSecond(true);
                    break; 
                }  
                case 51:
                {   
                    serviceContainerSecond(true);
                    break; 
                }  
                case 52:
                {   
                    serviceContainerSecond(true);
                    break; 
                }   
            }                
        }
        catch (Exception e)
        { 
        }        
    }
    
    /**
     * Hides every record before serviceNavigator adds the buttons of the current screen.
     */
    private void resetNavigatorList()
    {
        for (int i = 0; i < list_navigator.size(); i++) 
        {
            list_navigator.get(i).nr_b_is_visible=false;
        }          
    }

    /**
     * Sets the flag on the first record with that index; an unknown index changes nothing.
     */
    private void updateNavigatorList(int i_index, boolean b_visible)
    {
        for (int i = 0; i < list_navigator.size(); i++) 
        {
            NavigatorRecord nr = list_navigator.get(i);
            
            if (nr.nr_i_index==i_index) 
            {
                nr.nr_b_is_visible=b_visible;
                break;
            }
        }  
    }


    /**
     * True when game l_id has a parent game of mode 3; false for an id of 0 or below, a missing
     * game, no parent or a failed read.
     */
    private boolean showGroupsButtonByParent(long l_id){
        boolean b_return = false;
        DB_02ga_b_Games game = null;

        if(l_id > 0) {
            try {
                game =  AppMethodsDB.getGameData(tmDBApp, l_id);
            } catch (MyException e) {}

        }
        if(game != null) {
            DB_02ga_b_Games game_parent = null;
            try {
                if(game.getGa_l_id_parent() > 0){
                    game_parent =  AppMethodsDB.getGameData(tmDBApp, game.getGa_l_id_parent());
                }
            } catch (MyException e) {}

            if(game_parent != null){
                if(game_parent.getGa_i_mode() == 3){
                    b_return = true;
                }
            }
        }

        return b_return;
    }

    /**
     * True when game l_id itself has mode 3; false for an id of 0 or below or a failed read.
     */
    private boolean showGroupsButtonByChild(long l_id){
        boolean b_return = false;
        DB_02ga_b_Games game = null;

        if(l_id > 0) {
            try {
                game =  AppMethodsDB.getGameData(tmDBApp, l_id);
            } catch (MyException e) {}

        }
        if(game != null) {
            if(game.getGa_i_mode() == 3){
                b_return = true;
            }
        }

        return b_return;
    }

    /**
     * Recomputes visible navigator buttons for the current code: Back, help and statistics start
     * visible, each case adds its own, then every frame is shown or hidden. The group state of
     * l_id_position_parent steers the group, graph, matches, new-season and summary buttons.
     * Exceptions are swallowed.
     */
    private void serviceNavigator(){
        try{
            boolean b_change_graphic = false;

            resetNavigatorList();

            //
            // add first base data
            //
            updateNavigatorList(1, true);
            updateNavigatorList(18, true);
            updateNavigatorList(19, true);

            FrameLayout am_fl_frame_container_second = (FrameLayout) findViewById(R.id.am_fl_frame_container_second);

            boolean b_is_child_group_game_local = showGroupsButtonByChild(l_id_position_parent);
            boolean b_is_parent_group_game_local = showGroupsButtonByParent(l_id_position_parent);

            boolean b_is_show_group_button = false;

            // The group button shows when the game is a group game itself or belongs to one.
            if(b_is_child_group_game_local || b_is_parent_group_game_local) b_is_show_group_button = true;

            // navigator buttons shown for the current screen
            switch (i_fragment_actual_service){
                case 1:
                    updateNavigatorList(2, true);
                    updateNavigatorList(4, true);
                    updateNavigatorList(8, true);
                    updateNavigatorList(16, true);
                    // Next, teams, graph, matches and summary appear only when a second container
                    // exists.
                    if(am_fl_frame_container_second != null) {
                        updateNavigatorList(10, true);
                        updateNavigatorList(5, true);
                        updateNavigatorList(6, !b_is_child_group_game_local);
                        updateNavigatorList(7, true);
                        updateNavigatorList(15, true);
                    }
                    updateNavigatorList(20, true);

                    break;
                case 2:
                    // Game details offer save and next; the graph button hides for a group game
                    // itself, and the group button appears only for group-related games.
                    updateNavigatorList(9, true);
                    updateNavigatorList(10, true);
                    updateNavigatorList(5, true);
                    b_change_graphic = true;
                    updateNavigatorList(6, !b_is_child_group_game_local);
                    updateNavigatorList(7, true);
                    updateNavigatorList(15, true);
                    updateNavigatorList(17, b_is_show_group_button);
                    break;
                case 3:
                    // On the league table a group-related game shows groups in place of new season
                    // and summary; random results are offered.
                    updateNavigatorList(5, true);
                    updateNavigatorList(7, true);
                    updateNavigatorList(13, !b_is_show_group_button);
                    updateNavigatorList(15, !b_is_show_group_button);
                    updateNavigatorList(17, b_is_show_group_button);
                    updateNavigatorList(21, true);

                    break;
                case 4:
                    // The cup adds match changes and export, and random results.
                    updateNavigatorList(5, true);
                    updateNavigatorList(7, true);
                    updateNavigatorList(12, true);
                    updateNavigatorList(14, true);
                    updateNavigatorList(15, !b_is_show_group_button);
                    updateNavigatorList(17, b_is_show_group_button);
                    updateNavigatorList(21, true);

                    break;
                case 10:
                    // The disciplines list is the top level, so Back is hidden there.
                    updateNavigatorList(1, false);
                    updateNavigatorList(8, true);
                    updateNavigatorList(4, true);
                    updateNavigatorList(3, true);
                    updateNavigatorList(16, true);
                    updateNavigatorList(20, true);

                    break;
                case 11:
                    updateNavigatorList(9, true);
                    break;
                case 20:
                    updateNavigatorList(2, true);
                    updateNavigatorList(3, true);
                    updateNavigatorList(8, true);
                    updateNavigatorList(16, true);
                    updateNavigatorList(20, true);
                    updateNavigatorList(22, true);

                    break;
                case 21:
                    updateNavigatorList(9, true);
                    break;
                case 22:
                    // For a group game the graph and matches buttons hide, and Add hides when the
                    // game belongs to a group.
                    updateNavigatorList(6, !b_is_child_group_game_local);
                    b_change_graphic = true;
                    updateNavigatorList(7, !b_is_child_group_game_local);
                    updateNavigatorList(17, b_is_show_group_button);
                    updateNavigatorList(8, !b_is_parent_group_game_local);
                    updateNavigatorList(20, true);
                    updateNavigatorList(22, true);

                    break;
                case 30:
                    b_change_graphic = true;
                    updateNavigatorList(5, true);
                    updateNavigatorList(6, !b_is_child_group_game_local);
                    updateNavigatorList(12, true);
                    updateNavigatorList(13, !b_is_show_group_button);
                    updateNavigatorList(15, !b_is_show_group_button);
                    updateNavigatorList(17, b_is_show_group_button);
                    updateNavigatorList(20, true);
                    updateNavigatorList(21, true);

                    break;
                case 31:
                    updateNavigatorList(5, true);
                    updateNavigatorList(6, !b_is_child_group_game_local);
                    updateNavigatorList(7, true);
                    updateNavigatorList(12, true);
                    updateNavigatorList(15, true);

                    break;
                case 32:
                    updateNavigatorList(3, true);
                    updateNavigatorList(5, true);
                    // The groups screen hides graph, matches and match changes whenever the group
                    // button would show.
                    updateNavigatorList(6, !b_is_show_group_button);
                    updateNavigatorList(7, !b_is_show_group_button);
                    updateNavigatorList(12, !b_is_show_group_button);
                    updateNavigatorList(15, true);
                    updateNavigatorList(20, true);

                    break;
                case 40:
                    b_change_graphic = true;
                    updateNavigatorList(5, true);
                    updateNavigatorList(6, !b_is_child_group_game_local);
                    updateNavigatorList(7, true);
                    updateNavigatorList(12, true);
                    updateNavigatorList(15, true);

                    break;
                case 41:
                    updateNavigatorList(2, true);
                    updateNavigatorList(3, true);
                    updateNavigatorList(4, true);

                    break;
                case 50:
                    updateNavigatorList(2, true);
                    updateNavigatorList(3, true);
                    updateNavigatorList(4, true);
                    updateNavigatorList(8, true);
                    updateNavigatorList(16, true);
                    updateNavigatorList(22, true);

                    break;
                case 51:
                    updateNavigatorList(9, true);
                    updateNavigatorList(10, true);
                    break;
                case 52:
                    updateNavigatorList(3, true);
                    updateNavigatorList(4, true);
                    updateNavigatorList(8, true);
                    updateNavigatorList(16, true);
                    updateNavigatorList(20, true);
                    updateNavigatorList(22, true);

                    break;
                default:
                    break;
            }

            //
            // set visibility
            //
            for(int i = 0; i < list_navigator.size(); i ++){
                NavigatorRecord nr = list_navigator.get(i);
                nr.nr_fl_framelayout.setVisibility(nr.nr_b_is_visible ? View.VISIBLE : View.GONE);
            }

            // Mode 1 games show a cup icon, with one image for type 1 and another for other types;
            // mode 2 games show the table icon.
            if(b_change_graphic && l_id_position_parent > 0){
                DB_02ga_b_Games ga = AppMethodsDB.getGameData(tmDBApp, l_id_position_parent);
                if(ga.getGa_i_mode() == 1){
                    if(ga.getGa_i_type() == 1){
                        nam_ib_game_graph.setImageResource(R.drawable.tm_graphic_cup_show);
                    }else{
                        nam_ib_game_graph.setImageResource(R.drawable.tm_graphic_cup_2ko_show);
                    }
                    nam_tv_game_graph.setText(getResources().getString(R.string.d_graph));
                }
                if(ga.getGa_i_mode() == 2){
                    nam_ib_game_graph.setImageResource(R.drawable.tm_graphic_table_show);
                    nam_tv_game_graph.setText(getResources().getString(R.string.d_league_table));
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Asks the detail fragment of the given area whether its content differs for the child id;
     * false when that detail fragment is not shown or the area has no branch.
     */
    private boolean FR_checkChangeData(int i_fragment_check){
        boolean b_return = false;
        FragmentDataRecord fdr = getAllFragment();

        switch (i_fragment_check){
            case 11:
                ActivityMainFragmentDisciplinesDetails amfd_detailsx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentDisciplinesDetails){
                    amfd_detailsx = (ActivityMainFragmentDisciplinesDetails)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_second_landscape instanceof  ActivityMainFragmentDisciplinesDetails){
                    amfd_detailsx = (ActivityMainFragmentDisciplinesDetails)fdr.fdr_fragment_second_landscape;
                }
                if(amfd_detailsx != null){
                    b_return = amfd_detailsx.isChangeData(l_id_position_child);
                }
                break;

            case 2:
                ActivityMainFragmentGamesDetails amfg_detailsx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGamesDetails){
                    amfg_detailsx = (ActivityMainFragmentGamesDetails)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_second_landscape instanceof  ActivityMainFragmentGamesDetails){
                    amfg_detailsx = (ActivityMainFragmentGamesDetails)fdr.fdr_fragment_second_landscape;
                }
                if(amfg_detailsx != null){
                    b_return = amfg_detailsx.isChangeData(l_id_position_child);
                }
                break;
            case 21:
                ActivityMainFragmentTeamsDetails amft_detailsx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsDetails){
                    amft_detailsx = (ActivityMainFragmentTeamsDetails)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_second_landscape instanceof  ActivityMainFragmentTeamsDetails){
                    amft_detailsx = (ActivityMainFragmentTeamsDetails)fdr.fdr_fragment_second_landscape;
                }
                if(amft_detailsx != null){
                    b_return = amft_detailsx.isChangeData(l_id_position_child);
                }
                break;
            case 51:
                ActivityMainFragmentFoldersDetails amff_detailsx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentFoldersDetails){
                    amff_detailsx = (ActivityMainFragmentFoldersDetails)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_second_landscape instanceof  ActivityMainFragmentFoldersDetails){
                    amff_detailsx = (ActivityMainFragmentFoldersDetails)fdr.fdr_fragment_second_landscape;
                }
                if(amff_detailsx != null){
                    b_return = amff_detailsx.isChangeData(l_id_position_child);
                }
                break;
            default:
                break;
        }

        return b_return;
    }

    // i_local_mode: 1 = by list position, 2 = by id
    private Object FR_getObjectFromListByX(int i_local_mode, Object o_position){
        // o_position must be an Integer in mode 1 and a Long in mode 2, or the cast throws. Only
        // the first slot is searched; when it holds another class, as the portrait screens of 22
        // and 30 do, the result is null.
        Object o_return = null;
        ActivityMainFragmentGamesList amfgl_listx;
        ActivityMainFragmentDisciplinesList amfdl_listx;
        ActivityMainFragmentTeamsList amftl_listx;
        ActivityMainFragmentFoldersList amffl_listx;
        FragmentDataRecord fdr;

        switch (i_fragment_actual_service){
            case 1:
            case 2:
            case 22:
            case 30:
                fdr = getAllFragment();
                amfgl_listx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGamesList){
                    amfgl_listx = (ActivityMainFragmentGamesList)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList){
                    amfgl_listx = (ActivityMainFragmentGamesList)fdr.fdr_fragment_first_landscape;
                }
                if(amfgl_listx != null){
                    switch(i_local_mode){
                        case 1:
                            o_return = amfgl_listx.getMyObjectXFromListByPosition((Integer)o_position);
                            break;
                        case 2:
                            o_return = amfgl_listx.getMyObjectXFromListById((Long)o_position);
                            break;
                        default:
                            break;
                    }

                }
                break;

            case 10:
            case 11:
                fdr = getAllFragment();
                amfdl_listx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentDisciplinesList){
                    amfdl_listx = (ActivityMainFragmentDisciplinesList)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentDisciplinesList){
                    amfdl_listx = (ActivityMainFragmentDisciplinesList)fdr.fdr_fragment_first_landscape;
                }
                if(amfdl_listx != null){
                    switch(i_local_mode){
                        case 1:
                            o_return = amfdl_listx.getMyObjectXFromListByPosition((Integer)o_position);
                            break;
                        case 2:
                            o_return = amfdl_listx.getMyObjectXFromListById((Long)o_position);
                            break;
                        default:
                            break;
                    }
                }
                break;

            case 20:
            case 21:
                fdr = getAllFragment();
                amftl_listx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsList){
                    amftl_listx = (ActivityMainFragmentTeamsList)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentTeamsList){
                    amftl_listx = (ActivityMainFragmentTeamsList)fdr.fdr_fragment_first_landscape;
                }
                if(amftl_listx != null){
                    switch(i_local_mode){
                        case 1:
                            o_return = amftl_listx.getMyObjectXFromListByPosition((Integer)o_position);
                            break;
                        case 2:
                            o_return = amftl_listx.getMyObjectXFromListById((Long)o_position);
                            break;
                        default:
                            break;
                    }
                }

                break;

            case 50:
            case 51:
                fdr = getAllFragment();
                amffl_listx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentFoldersList){
                    amffl_listx = (ActivityMainFragmentFoldersList)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentFoldersList){
                    amffl_listx = (ActivityMainFragmentFoldersList)fdr.fdr_fragment_first_landscape;
                }
                if(amffl_listx != null){
                    switch(i_local_mode){
                        case 1:
                            o_return = amffl_listx.getMyObjectXFromListByPosition((Integer)o_position);
                            break;
                        case 2:
                            o_return = amffl_listx.getMyObjectXFromListById((Long)o_position);
                            break;
                        default:
                            break;
                    }
                }

                break;

            default:
                break;
        }
        return o_return;
    }

    /**
     * Returns the record shown in the detail fragment for games, teams or folders; disciplines and
     * other codes give null, so callers fall back on the list lookup alone.
     */
    private Object FR_getObjectFromDetailsByX( ){
        Object o_return = null;
        ActivityMainFragmentGamesDetails amfg_detailsx;
        ActivityMainFragmentTeamsDetails amft_detailsx;
        ActivityMainFragmentFoldersDetails amff_detailsx;
        FragmentDataRecord fdr;

        switch (i_fragment_actual_service){
            case 1:
            case 2:
                fdr = getAllFragment();
                amfg_detailsx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGamesDetails){
                    amfg_detailsx = (ActivityMainFragmentGamesDetails)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentGamesDetails){
                    amfg_detailsx = (ActivityMainFragmentGamesDetails)fdr.fdr_fragment_second_landscape;
                }
                if(amfg_detailsx != null){
                    o_return = amfg_detailsx.getMyObjectXFromDetails();
                }
                break;

            case 20:
            case 21:
                fdr = getAllFragment();
                amft_detailsx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsDetails){
                    amft_detailsx = (ActivityMainFragmentTeamsDetails)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentTeamsDetails){
                    amft_detailsx = (ActivityMainFragmentTeamsDetails)fdr.fdr_fragment_second_landscape;
                }
                if(amft_detailsx != null){
                    o_return = amft_detailsx.getMyObjectXFromDetails();
                }
                break;

            case 50:
            case 51:
                fdr = getAllFragment();
                amff_detailsx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentFoldersDetails){
                    amff_detailsx = (ActivityMainFragmentFoldersDetails)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentFoldersDetails){
                    amff_detailsx = (ActivityMainFragmentFoldersDetails)fdr.fdr_fragment_second_landscape;
                }
                if(amff_detailsx != null){
                    o_return = amff_detailsx.getMyObjectXFromDetails();
                }
                break;

            default:
                break;
        }
        return o_return;
    }

    /**
     * Parent game of the game in l_id_position_parent, or null when there is no parent, no
     * selected game or a read fails.
     */
    private DB_02ga_b_Games getGameParent(){
        DB_02ga_b_Games game_parent = null;
        DB_02ga_b_Games game = null;

        if(l_id_position_parent > 0) {
            try {
                game =  AppMethodsDB.getGameData(tmDBApp, l_id_position_parent);
            } catch (MyException e) {}
        }

        try {
            if(game != null) {
                if (game.getGa_l_id_parent() > 0) {
                    game_parent = AppMethodsDB.getGameData(tmDBApp, game.getGa_l_id_parent());
                }
            }

        } catch (MyException e) {}
        return game_parent;
    }


	/**
	 * Moves one level up from the current code and redraws. Mode 1 first checks detail edits and
	 * asks with dialog 3; mode 0 follows a save. Returns false only on the disciplines list, where
	 * only the navigator is refreshed. A code of 0 is handled as the games list.
	 */
	private boolean serviceBack(int i_service_mode){

		boolean b_is_check = false;
		boolean b_return = true;
        boolean b_service_other = false;
		
		onClickService();

        if (getResources().getConfiguration().orientation == 1){
			FrameLayout fl = (FrameLayout)findViewById(R.id.am_fl_frame_container_second);
		}

		if (i_fragment_actual_service == 0){i_fragment_actual_service = 1;}

		DB_02ga_b_Games o_game;

		switch (i_fragment_actual_service) {
		case 1:	//game
			i_fragment_actual_service = 10;
			fragmentService(true, 0, false, 0, false, false);
			break;
		case 2:	//match
			if (i_service_mode == 1) {
				b_service_other = FR_checkChangeData(2);
			}
			if (b_service_other) {
				displayDialog(3);
			} else {
				// Next from game details goes on to the teams of that game, which becomes the
				// parent.
				if (b_is_next){
					i_fragment_actual_service = 22; //set teams into match
					fragmentService(true, 0, false, l_id_position_child, false, false);
					b_is_next = false;
				} else {
					i_fragment_actual_service = 1;
					fragmentService(true, l_id_position_child, false, 0, false, false);
				}
			}
			break;

		case 22: //select team into match

			if (b_is_next){

				// Next from the teams goes to the cup only with a complete team set; otherwise the
				// code stays 22 and the same screen is redrawn.
				if (DB_checkTeamInGame(l_id_position_parent, false, true)){ //all data are ok
					i_fragment_actual_service = 4; //settings sport
				}
				b_is_next = false;
			} else { //no change -> back to the game (long parent)

				// Without Next, Back leads to the games list. If the game has a parent of mode 3
				// it leads to that parent's groups (32); with no parent, to the groups of the game
				// itself when it is mode 3.
				i_fragment_actual_service = 1; //game
				o_game = getGameParent();
				if (o_game != null){
					if (o_game.getGa_i_mode() == 3) {
						l_id_position_parent = o_game.getId(); //parent game
						i_fragment_actual_service = 32; //parent - game settings sport
					}
				} else {
					o_game = null;
					if (l_id_position_parent > 0){
						try {
							o_game = AppMethodsDB.getGameData(tmDBApp, l_id_position_parent);
						} catch (MyException e) {
						}
					}
					if (o_game != null && o_game.getGa_i_mode() == 3){
						l_id_position_parent = o_game.getId(); //parent game
						i_fragment_actual_service = 32; //parent - game settings sport
					}
				}
			}

			fragmentService(true, l_id_position_parent, b_is_check, l_id_position_parent, false, b_is_check);
			break;

		case 3:	//settings match
			i_fragment_actual_service = 1;
			o_game = getGameParent();
			if (o_game != null){
				if (o_game.getGa_i_mode() == 3) {
					i_fragment_actual_service = 30; //match settings
					b_is_check = true; //hide buttons new - edit in fragment
				}
			}
			fragmentService(true, l_id_position_parent, b_is_check, l_id_position_parent, false, b_is_check);
			break;

		case 4:	//settings sport
			//back to last service
			i_fragment_actual_service = 1;
			o_game = getGameParent();
			if (o_game != null){
				if (o_game.getGa_i_mode() == 3) {
					l_id_position_parent = o_game.getId(); //parent game
					b_is_check = true; //hide buttons new - edit in fragment
					i_fragment_actual_service = 32; //parent - game settings sport
				}
			}
			fragmentService(true, l_id_position_parent, b_is_check, l_id_position_parent, false, b_is_check);
			break;

		case 10:	//discipline
			b_return = false;
			serviceNavigator();
			break;
		case 11:	//season
			if (i_service_mode == 1) {
				b_service_other = FR_checkChangeData(11);
			}
			if (b_service_other) {
				displayDialog(3);
			} else {
				// When Add set a last service, Back returns there and restores the remembered id;
				// otherwise to the disciplines list.
				if (i_fragment_last_service > 0) {
					i_fragment_actual_service = i_fragment_last_service;
					if (l_id_memory > 0) {
						l_id_position_child = l_id_memory;
						l_id_memory = 0;
					}
					i_fragment_last_service = 0;
				} else {
					i_fragment_actual_service = 10; //discipline
				}
				fragmentService(true, l_id_position_child, false, 0, false, false);
				break;
			}
			break;

		case 20: //teams
			i_fragment_actual_service = 10; //discipline
			fragmentService(true, 0, false, 0, false, false);
			break;
		case 21: //team
			if (i_service_mode == 1) {
				b_service_other = FR_checkChangeData(21);
			}
			if (b_service_other) {
				displayDialog(3);
			} else {
				long l_id_back_parent = 0;
				if (i_fragment_last_service > 0) {
					i_fragment_actual_service = i_fragment_last_service;
					if (l_id_memory > 0) {
						// Example after an Add from the teams of a game: child holds the saved
						// team id and memory the game id, so the team is passed as child and the
						// game as parent of code 22.
						l_id_back_parent = l_id_position_child;
						l_id_position_child = l_id_memory;
						l_id_memory = 0;
					}
					i_fragment_last_service = 0;
				} else {
					i_fragment_actual_service = 20; //teams
					l_id_back_parent = l_id_position_child;
				}
				fragmentService(true, l_id_back_parent, false, l_id_position_child, false, false);
				break;
			}
			break;

		case 30: //match settings
			i_fragment_actual_service = 1;
			o_game = getGameParent();
			if (o_game != null){
				if (o_game.getGa_i_mode() == 3) {
					l_id_position_parent = o_game.getId(); //parent game
					b_is_check = true; //hide buttons new - edit in fragment
					i_fragment_actual_service = 32; //parent - game settings sport
				}
			}
			fragmentService(true, l_id_position_parent, b_is_check, l_id_position_parent, false, b_is_check);
			break;

		case 31: //match settings sport


			// Match changes return to the matches list or the cup, whichever opened them; any
			// other remembered code returns to the matches list.
			if ((i_fragment_tmp_last_service == 30 || i_fragment_tmp_last_service == 4) && i_fragment_tmp_last_service > 0){
				i_fragment_actual_service = i_fragment_tmp_last_service;
			} else {

				i_fragment_actual_service = 30;
			}
			i_fragment_tmp_last_service = 0;
			fragmentService(true, l_id_position_parent, false, l_id_position_parent, false, false);
			break;

		case 32: //game settings sport
			i_fragment_actual_service = 1;
			fragmentService(true, l_id_position_parent, false, l_id_position_parent, false, false);
			break;

		case 40: //table


			// The summary returns to its recorded screen when that is one of the listed game
			// screens, else to the games list; for a game with a group parent the parent id is
			// used.
			if ((i_fragment_tmp_last_service == 3 //game settings
					|| i_fragment_tmp_last_service == 30 //match settings
					|| i_fragment_tmp_last_service == 4 //discipline settings
					|| i_fragment_tmp_last_service == 31 //match settings sport
					|| i_fragment_tmp_last_service == 32 //game settings sport
					|| i_fragment_tmp_last_service == 22 //set teams into match
					|| i_fragment_tmp_last_service == 52 //set teams into catalog
			) && i_fragment_tmp_last_service > 0){
				i_fragment_actual_service = i_fragment_tmp_last_service;
			} else {
				i_fragment_actual_service = 1; //game
			}
			i_fragment_tmp_last_service = 0;
			o_game = getGameParent();
			if (o_game != null){
				if (o_game.getGa_i_mode() == 3) {
					l_id_position_parent = o_game.getId(); //parent game
				}
			}
			fragmentService(true, l_id_position_parent, false, l_id_position_parent, false, false);
			break;

		case 41: //charts
			i_fragment_actual_service = 1;
			fragmentService(true, l_id_position_parent, false, 0, false, false);
			break;

		case 42: //sport_settings

			// Help returns to the code remembered when it opened; the games list is the fallback
			// when that code is help itself.
			if  (i_fragment_actual_service == i_fragment_tmp_last_service){
				i_fragment_actual_service = 1; //game
			} else {
				i_fragment_actual_service = i_fragment_tmp_last_service;
			}
			fragmentService(true, l_id_position_child, false, l_id_position_parent, false, false);
			break;

		case 43: //list of all matches for game (parent)
		case 44: //group matches list of all matches

			// Chart screens return to the code MyAsyncTask recorded before it opened the chart.
			if  (i_fragment_actual_service == i_fragment_tmp_last_service){
				i_fragment_actual_service = 1; //game
			} else {
				i_fragment_actual_service = i_fragment_tmp_last_service;
			}

			fragmentService(true, l_id_position_child, false, l_id_position_parent, false, false);
			break;

		case 50:	//catalog of teams
			i_fragment_actual_service = 10;
			fragmentService(true, 0, false, 0, false, false);
			break;
		case 51:	//catalog of teams
			// Next from folder details goes to the teams of that folder, which becomes the parent.
			if (b_is_next){
				l_id_position_parent = l_id_position_child;
				i_fragment_actual_service = 52; //set teams into catalog
				b_is_next = false;
				fragmentService(true, 0, b_is_check, l_id_position_parent, false, b_is_check);
				break;
			} else {

				if (i_service_mode == 1) {
					b_service_other = FR_checkChangeData(51);
				}
				if (b_service_other) {
					displayDialog(3);
				} else {
					long l_id_back_parent = 0;
					if (i_fragment_last_service > 0) {
						i_fragment_actual_service = i_fragment_last_service;
						if (l_id_memory > 0) {
							l_id_back_parent = l_id_position_child;
							l_id_position_child = l_id_memory;
							l_id_memory = 0;
						}
						i_fragment_last_service = 0;
					} else {
						i_fragment_actual_service = 50; //catalog of teams
						l_id_back_parent = l_id_position_child;
					}
					fragmentService(true, l_id_back_parent, false, l_id_position_child, false, false);
				}
				break;
			}

		case 52: //set teams into catalog

			i_fragment_actual_service = 50; //catalog of teams
			fragmentService(true, l_id_position_parent, b_is_check, l_id_position_parent, false, b_is_check);
			break;
		}

		return b_return;
	}

	/**
	 * Reads the six navigation fields from c_configuration; saveParameters writes the same keys in
	 * onPause. The team list defaults to an empty string.
	 */
	private void loadParameters(){
		
		i_fragment_actual_service = c_configuration.getIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_ACTUAL);
		i_fragment_last_service = c_configuration.getIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_LAST);
		l_id_position_child = c_configuration.getLongConfigurationsByName(VonConfigurations.CONST_FRAGMENT_ID_CHILD);
		l_id_position_parent = c_configuration.getLongConfigurationsByName(VonConfigurations.CONST_FRAGMENT_ID_PARENT);
		i_id_statistic_type = c_configuration.getIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_ID_STATISTIC_TYPE);
		s_statistic01 = c_configuration.getStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_STATISTIC_01, "");
	}

	/**
	 * Writes the fields that loadParameters reads, so onLoadControls can rebuild the same screen.
	 */
	private void saveParameters(){
		
		c_configuration.setIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_ACTUAL, i_fragment_actual_service);
		c_configuration.setIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_LAST, i_fragment_last_service);
		c_configuration.setLongConfigurationsByName(VonConfigurations.CONST_FRAGMENT_ID_CHILD, l_id_position_child);
		c_configuration.setLongConfigurationsByName(VonConfigurations.CONST_FRAGMENT_ID_PARENT, l_id_position_parent);
		c_configuration.setIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_ID_STATISTIC_TYPE, i_id_statistic_type);
		c_configuration.setStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_STATISTIC_01, s_statistic01);
	}

	/**
	 * showDialog is queued through main_Handler_dialog, not called directly; the dialog is removed
	 * first so its title names the current position. An exception while
	 * posting is swallowed, so the dialog may silently not appear.
	 */
	public void displayDialog(final int i_dialog_id){
		try {
			main_Handler_dialog.post(new Runnable() {
				@Override
				public void run() {
					removeDialog(i_dialog_id);
					showDialog(i_dialog_id);
				}
			});
		} catch (Exception e) {}
	}
	
	/**
	 * Builds "delete <kind> '<name>'" for the record in l_id_memory or, when that is 0, the child
	 * id. Mode 5 extends the kind with the dependent data for games, disciplines and folders;
	 * teams get no extra text.
	 */
	private String getTitleService(int i_local_mode){

        long l_id_local = 0;
		String s_dictionary = "";
		
		if (l_id_memory > 0){
			l_id_local = l_id_memory;
		} else {
			l_id_local = l_id_position_child;
		}
		
		// The name is looked up with the current code, which deleteDetails has set to the list
		// code of the area.
		String s_position = DB_getNameService(l_id_local, 0);
		
		try {

			switch (i_fragment_actual_service) {

			case 1: //game
				s_dictionary = getResources().getString(R.string.d_game);

				switch (i_local_mode){
				case 5: //delete all matches
					s_dictionary += " " + getResources().getString(R.string.d_and_all) + " " + getResources().getString(R.string.d_matches) + " " + getResources().getString(R.string.d_game);
					break;
				}
				break;

			case 10: //discipline
				s_dictionary = getResources().getString(R.string.d_discipline);

				switch (i_local_mode){
				case 5: //delete all games
					s_dictionary += " " + getResources().getString(R.string.d_and_all) + " "
							+ getResources().getString(R.string.d_games) + " "
							+ getResources().getString(R.string.d_and_all) + " "
							+ getResources().getString(R.string.d_matches) + " "
							+ getResources().getString(R.string.d_discipline);
					break;
				}
				break;
			case 20: //team
				s_dictionary = getResources().getString(R.string.d_team);

				switch (i_local_mode){
					default:
						break;
				}

				break;
			case 50: //catalog of team
				s_dictionary = getResources().getString(R.string.d_catalog);

				switch (i_local_mode) {
					case 5: //delete all teams
						s_dictionary += " " + getResources().getString(R.string.d_and_all_teams_from_catalog);
						break;
				}

				break;
			}
		} catch (Exception e){}
		s_dictionary = getResources().getString(R.string.d_delete) + " " + s_dictionary + " '" + s_position + "'";
		
		return s_dictionary;
	}

	/**
	 * displayDialog drops the managed dialog before showing it, so each showing is built anew. The
	 * title of 4 and 5 is rebuilt here as well, so it names the current position.
	 */
	@Override
	protected void onPrepareDialog (int id, Dialog dialog){

		switch(id){
		case 4:
		case 5:
			dialog.setTitle(getTitleService(id));
			break;
		}
	}
	
	/**
	 * Ids other than 3 to 9 go to the base class (its licence dialogs); a builder exception
	 * returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		
		switch(id){
		case 3: //question for save position
		case 6:
		case 7:
			try {
				dialog = getDialogQuestionSavePosition(id);
			} catch (Exception e) {}
			break;

		case 4: //question for delete position
		case 5: //question for delete position with all its dependent data
			try {
				dialog = getDialogQuestionDeletePosition(id);
			} catch (Exception e) {}
			break;

		case 8: //question for add season
			try {
				dialog = getDialogAddSeason();
			} catch (Exception e) {}
			break;
		case 9: //question for copy to new
			try {
				dialog = getDialogCopyToNew();
			} catch (Exception e) {}
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		

		return dialog;
		
	}
	
	/**
	 * Asks what to do with unsaved detail edits: Save saves and then goes on, Don't save goes on
	 * directly, Cancel does nothing. Going on depends on the dialog id: 3 goes back, 6 shows the
	 * remembered record, 7 continues the delete in the stored mode.
	 */
	private Dialog getDialogQuestionSavePosition(int i_local_mode) {

		final int u_local_mode = i_local_mode;
		
		Dialog dialog = new Dialog(this);
		String s_dictionary = "";
		
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		
		adb.setIcon(AppMethods.getApplicationIcon());

		long l_id_local = 0;
		if (l_id_memory > 0){
			l_id_local = l_id_memory;
		} else {
			l_id_local = l_id_position_child;
		}

		String s_position = DB_getNameService(l_id_local, 0);
		
		// Only the game details code adds a kind to the title; the others leave it empty.
		switch (i_fragment_actual_service) {
		case 2: //match
			s_dictionary = getResources().getString(R.string.d_game);
			break;
		case 3: //match settings
			s_dictionary = "";
			break;
		}

		adb.setTitle(getResources().getString(R.string.d_unsaved) + " " + s_dictionary + " '" + s_position + "'");
		
		adb.setPositiveButton(getString(R.string.button_save), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				try {
					switch (u_local_mode) {
					case 3:
						if (savePositionService()){ //true
							serviceBack(0); //set service and fragment to previous layer
						}
						break;
					case 6: //save current data and show the remembered position
						if (savePositionService()){ //true
							// l_id_memory is read before it is cleared, so the remembered record
							// is the one shown.
							fragmentService(true, l_id_memory, false, 0, false, false);
							l_id_memory = 0;
						}
						break;

					case 7: //save current data and continue with delete
						if (savePositionService()){ //true
							deletePositionService(DIALOG_QUESTION_SAVE_POSITION_MODE);
						}
						break;
					}
				} catch (Exception e){}
			}
		});

		adb.setNeutralButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		
		adb.setNegativeButton(getString(R.string.button_dont_save), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
					try { 
						switch (u_local_mode) {
						case 3:
							serviceBack(0); //set service and fragment to previous layer
							break;
						case 6: //show the remembered position without saving
							fragmentService(true, l_id_memory, false, 0, false, false);
							l_id_memory = 0;
							break;
						case 7: //continue with delete without saving
							deletePositionService(DIALOG_QUESTION_SAVE_POSITION_MODE);
							break;
						}
					} catch (Exception e){}
			}
		});
		dialog = adb.create();
		return dialog;
	}
	
	/**
	 * Delete confirmation; the dialog id, 4 or 5, is the delete mode. OK deletes the record in
	 * l_id_memory or the child id, clears memory and warns on failure; either way a new selection
	 * comes from DB_getIdService and the screen is redrawn.
	 */
	private Dialog getDialogQuestionDeletePosition(int i_local_mode) {
		Dialog dialog = new Dialog(this);
		
		final int u_local_mode = i_local_mode;
		
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		
		adb.setIcon(AppMethods.getApplicationIcon());
		adb.setTitle(getTitleService(i_local_mode));

		adb.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				try { 
                    long l_id_local = 0;
					if (l_id_memory > 0){
						l_id_local = l_id_memory;
					} else {
						l_id_local = l_id_position_child;
					}
					boolean b_delete = DB_deleteIdService(l_id_local, u_local_mode);
					l_id_memory = 0;
					if (!b_delete){
						//error
						AppMethods.showDialog(ActivityMain.this, getResources().getString(R.string.d_warning_desc), getResources().getString(R.string.d_error_01));
					}
					// The deleted record can no longer be shown, so a fresh id is picked for the
					// list code before redrawing.
					l_id_position_child = DB_getIdService(); //discipline, season, team, game
					fragmentService(true, l_id_position_child, false, 0, false, false);
				} catch (Exception e){}
			}
		});

		adb.setNegativeButton(getString(R.string.button_dont), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				try { 
					// Don't acts only on codes 2 and 3, by going back; other codes just close the
					// dialog.
					switch (i_fragment_actual_service) {
					case 2: //match
						serviceBack(0); //set service and fragment to previous layer
						break;
					case 3: //match settings
						serviceBack(0); //set service and fragment to previous layer
						break;
					}
				} catch (Exception e){}
			}
		});
		dialog = adb.create();
		return dialog;
	}


	/**
	 * Confirms a new season for the parent game; on success shows its matches list (30) with
	 * refresh, otherwise a warning.
	 */
	private Dialog getDialogAddSeason(){
		new Dialog(this);

		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(this);
		builder.setIcon(AppMethods.getApplicationIcon());
		String s_position = DB_getNameService(l_id_position_parent, 1);
		String s_dictionary = 
				getResources().getString(R.string.d_game);

		builder.setTitle(
				getResources().getString(R.string.d_new) + " " +
				getResources().getString(R.string.d_season) + " " +
				s_dictionary + " '" + s_position + "'");
		      
		// Setting Positive "Yes" Btn
		builder.setPositiveButton(getString(R.string.button_ok),
		    new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		        	try{
		            	if (AppMethodsDB.DB_New_insertNewSeasonToGame(tmDBApp, l_id_position_parent) == true){
		            		i_fragment_actual_service = 30;
		            		fragmentService(true, l_id_position_parent, false, 
		            				l_id_position_parent, 
		            				false, false, true, "", null, 0, null, 0);
		            	} else {
		            		String s_message = getResources().getString(R.string.d_warning_match_12);
		            		AppMethods.showDialog(ActivityMain.this, 
		            				getResources().getString(R.string.d_warning_desc), s_message);
		            	}
		        	} catch (Exception e){
		        	}
		        }
		    });
		// Setting Negative "NO" Btn
		builder.setNegativeButton(getString(R.string.button_dont),
		    new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		        }
		    });
		       
		return builder.create();

	}
	
	/**
	 * Confirms copying the parent game through DB_CopyToNewGame; success shows the games list with
	 * refresh, failure an error dialog with an empty message.
	 */
	private Dialog getDialogCopyToNew(){
		new Dialog(this);

		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(this);
		builder.setIcon(AppMethods.getApplicationIcon());
		
		String s_position = 
				DB_getNameService(
						l_id_position_parent, 1);
		
		String s_dictionary = 
				getResources().getString(R.string.d_game);
		
		builder.setTitle(
				s_dictionary + " '" + s_position + "'" +
				getResources().getString(R.string.d_team));
		      
		// Setting Positive "Yes" Btn
		builder.setPositiveButton(getString(R.string.button_ok),
		    new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		        	try{
		            	if (AppMethodsDB.DB_CopyToNewGame(getApplicationContext(), tmDBApp, l_id_position_parent) == true){
		            		i_fragment_actual_service = 1;
		            		fragmentService(true, l_id_position_parent, false, 
		            				l_id_position_parent, 
		            				false, false, true, "", null, 0, null, 0);
		            	} else {
							String s_message = "";
		            		AppMethods.showDialog(ActivityMain.this, 
	     				 			getResources().getString(R.string.d_error_01), s_message);
		            	}
		        	} catch (Exception e){
		        	}
		        }
		    });
		// Setting Negative "NO" Btn
		builder.setNegativeButton(getString(R.string.button_dont),
		    new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		        }
		    });
		       
		return builder.create();

	}

	/**
	 * Stores a league table under game, season and round; an existing key keeps its first table.
	 * Always returns 0.
	 */
	private static long addLeagueToHashList(ArrayList<MyObjectLeagueTable> al_list,
			long l_id_game, int i_season, int i_round)
	{
		long l_return = 0;
		
		try {
			if (!hm_cache.containsKey(
					AppMethods.LongToStr(l_id_game) + "-" + 
					AppMethods.IntToStr(i_season) + "-" +
					AppMethods.IntToStr(i_round)
					)){
		
				hm_cache.put(
						AppMethods.LongToStr(l_id_game) + "-" + 
								AppMethods.IntToStr(i_season) + "-" +
								AppMethods.IntToStr(i_round),
								
						al_list);
			}
		} catch (Exception Ex){
		}
		return l_return;

	}
	
	/**
	 * Returns the cached table for game, season and round, or null when none is stored or the
	 * lookup throws.
	 */
	private static ArrayList<MyObjectLeagueTable> getLeagueFromHashList(
			long l_id_game, int i_season, int i_round)
	{
		ArrayList<MyObjectLeagueTable> al_return = null;
		
		try {
			
			if (hm_cache.containsKey(
					AppMethods.LongToStr(l_id_game) + "-" + 
					AppMethods.IntToStr(i_season) + "-" +
					AppMethods.IntToStr(i_round)
					)){

				al_return = 
					hm_cache.get (
							AppMethods.LongToStr(l_id_game) + "-" + 
									AppMethods.IntToStr(i_season) + "-" +
									AppMethods.IntToStr(i_round));
			}
		} catch (Exception Ex){
		}

		return al_return;

	}

	
    /**
     * Creates a new task for every run and starts it at once; a failure to start is swallowed.
     */
    private void executeMyAsyncTask(Context context, int i_statistic, 
    		DB_02ga_b_Games game, String s_teams){
        try{
        	sa_async = new MyAsyncTask(context, i_statistic, game, s_teams);
        	sa_async.execute();
        } catch (Exception Ex){
        }
    }
	
    /**
     * Builds one chart line for a team: for each season and round of a complete mode 2 game it
     * finds the team's position in that round's table, taken from hm_cache or read and cached. A
     * point is added only when the round has results and the team is listed. Returns null for
     * other modes, incomplete teams or errors.
     */
    private ChartLineObject getStatisticDataType01(DB_02ga_b_Games game, 
    		DB_03te_b_Teams team, MyAsyncTask.Progress progress){
    	ChartLineObject return_ChartLineObject = null;
    	try {
            
            int ga_i_mode = game.getGa_i_mode();

            try {

            	if (ga_i_mode == 2){
            		// Checking the number of teams in the league
            		int i_count_team = 
                			AppMethodsDB.getTeamsCountInGame(
                					tmDBApp, game.getId());
                    if (i_count_team == game.getGa_i_no_teams()){
                	   // all teams exist and ready for statistics
	                   // Position of the team in the league after each round
                    	
						long max_round;
                    	long max_season;
                    	
	                    max_round = 
	    					AppMethodsDB.getValueByParamService(tmDBApp, "06", game.getId());
	                    
	                    max_season = 
	    					AppMethodsDB.getValueByParamService(tmDBApp, "05", game.getId());

	                    ArrayList<Entry> return_Vals1 = 
	            				new ArrayList<Entry>();
	                    
	                    MyObjectLeagueTable molt;
	                    
	                    ArrayList<MyObjectLeagueTable> league_table;

	                    long result_count;
	                    
	                    int i_items = 1;
	                    
	            		// Seasons and rounds are 1-based in the queries while both loop counters
	            		// start at 0.
	            		for (int i = 0; i < max_season; i++) {
	                        for (int j = 0; j < max_round; j++) {

							   league_table =
									   getLeagueFromHashList(
											   game.getId(), i + 1, j + 1);

							   if (league_table == null){
								   league_table =
										   AppMethodsDB.getListLeagueTableByRoundAndSeason(
												   tmDBApp, game.getId(), i + 1, j + 1);
								   if (league_table != null) {
									   addLeagueToHashList(
											   league_table, game.getId(), i + 1, j + 1);
								   }
							   }

	            				// A round whose count is 0 adds no point, but the counter i_items
	            				// still advances, so later points keep their place on the axis.
	            				result_count =
									AppMethodsDB.getValueByParamServiceV2(
											tmDBApp, game.getId(), i + 1, j + 1);
		            			
	            				if (league_table != null &&
	            						result_count > 0){
			            			
		            				for(int k=0; k<league_table.size(); k++)
		                			{
		                               molt = 
		                                    league_table.get(k);
		                               
		                               if (molt.getmolt_lt_l_team_id() == team.getId())
		                               {
		    	                            return_Vals1.add(new Entry(
		                            	    		molt.getmolt_lt_i_pos(), i_items));
		    	                       	break;
		                               }    
		                			}
		                    		
	            				}

	                            // Progress spans all season and round pairs. Example: 2 seasons of
	                            // 10 rounds give 20 steps; after step 5 it publishes 500 / 20 =
	                            // 25. Each team of the list starts this count again from the
	                            // beginning.
	                            progress.publishShow((int)(i_items * 100 / (max_season * max_round)));
	                            
		            			i_items++;
	                        }
	            		}
			            
		                return_ChartLineObject = 
							new ChartLineObject(team.getId(), team.getTe_s_name(), return_Vals1);

	            	}
            	}
            	
            } catch (MyException ME){
            }
    	} catch (Exception Ex){
    	}
    	return return_ChartLineObject;
    }
    
    // Frequency of results statistic
    private ArrayList<BarEntry> getStatisticDataType02(DB_02ga_b_Games game, MyAsyncTask.Progress progress){
    	// Returns null unless the game is mode 2 with all its teams; otherwise one bar per result
    	// row, placed at index k with its value and label, after which progress jumps to 100.
    	ArrayList<BarEntry> return_Vals1 = null;
    	try {
            
            int ga_i_mode = game.getGa_i_mode();

            	if (ga_i_mode == 2){
            		// Checking the number of teams in the league
            		int i_count_team = 
                			AppMethodsDB.getTeamsCountInGame(
                					tmDBApp, game.getId());
                    if (i_count_team == game.getGa_i_no_teams()){
                	   // all teams exist and ready for statistics
                    	
	                    return_Vals1 = 
	            				new ArrayList<BarEntry>();
	                    
	        			ArrayList<MyObjectSQLResult> result_statistic =
	        					AppMethodsDB.getListFrequencyOfResults(
	        							tmDBApp, game.getId());
	                    
        				MyObjectSQLResult molt;
	        			
    					if (result_statistic != null){
	            			
    						for (int k=0;k<result_statistic.size();k++)
                			{
                               molt = 
                            		   result_statistic.get(k);
                               
                               return_Vals1.add(new BarEntry(
                            		   (float) molt.getmosqlr_lt_l_y(), k, molt.getmosqlr_lt_s_x()));
                			}
	        		           
    					}

			            progress.publishShow(100);
	                            
                    }
            	}
            	
    	} catch (Exception Ex){
    	}
    	return return_Vals1;
    }
    
    // Number-of-goals-in-the-match statistic
    private ArrayList<BarEntry> getStatisticDataType03(DB_02ga_b_Games game, MyAsyncTask.Progress progress){
    	// Same shape as the frequency statistic: null unless mode 2 with all teams, else one bar
    	// per row of getListNumberOfGoalsInTheMatch.
    	ArrayList<BarEntry> return_Vals1 = null;
    	try {
            
            int ga_i_mode = game.getGa_i_mode();

            	if (ga_i_mode == 2){
            		// Checking the number of teams in the league
            		int i_count_team = 
                			AppMethodsDB.getTeamsCountInGame(
                					tmDBApp, game.getId());
                    if (i_count_team == game.getGa_i_no_teams()){
                	   // all teams exist and ready for statistics
                    	
	                    return_Vals1 = 
	            				new ArrayList<BarEntry>();
	                    
	        			ArrayList<MyObjectSQLResult> result_statistic =
	        					AppMethodsDB.getListNumberOfGoalsInTheMatch(
	        							tmDBApp, game.getId());
	                    
        				MyObjectSQLResult molt;
	        			
    					if (result_statistic != null){
	            			
    						for (int k=0;k<result_statistic.size();k++)
                			{
                               molt = 
                            		   result_statistic.get(k);
                               
                               return_Vals1.add(new BarEntry(
                            		   (float) molt.getmosqlr_lt_l_y(), k, molt.getmosqlr_lt_s_x()));
                			}
	        		           
    					}

			            progress.publishShow(100);
	                            
                    }
            	}
            	
    	} catch (Exception Ex){
    	}
    	return return_Vals1;
    }
    
	/**
	 * Lets the user filter the current list by folder. Row 0 means no filter with id 0; other rows
	 * follow getFoldersList. The folder i_actual_folder is preselected, or row 0 when no folder
	 * matches. Picking a row redraws with that folder id as l_fo_id.
	 */
	private void getDialogQuesionChooseFolders(final long i_actual_folder) {
		new Dialog(this);

		AlertDialog.Builder builder;
		 builder = new AlertDialog.Builder(this);
		 builder.setTitle(getResources().getString(R.string.d_filtration));
		
		final String[][] dialog_items_value;
		CharSequence[] dialog_items_title;
		String[][] dialog_items_value_int;
		int i_locate = 0;

		List<DB_07fo_b_Folders> folders = 
					AppMethodsDB.getFoldersList(tmDBApp);

		int c_folders = folders.size() + 1;
		dialog_items_value_int = new String[c_folders][2];
		
		dialog_items_value_int[0][0] = getResources().getString(R.string.d_without_filtering);
		dialog_items_value_int[0][1] = "0";
		
		for(int i=1;i<c_folders;i++)
		{
			DB_07fo_b_Folders folder = folders.get(i - 1);
			
            if(folder.getId() == i_actual_folder){
               i_locate = i;
            }
            
			dialog_items_value_int[i][0] = folder.getFo_s_name();
			dialog_items_value_int[i][1] = AppMethods.LongToStr(folder.getId());
		}
		
		dialog_items_value = dialog_items_value_int;
		
		dialog_items_title = new CharSequence[dialog_items_value.length];
		for(int i=0;i<dialog_items_title.length;i++){
		 	dialog_items_title[i] = dialog_items_value[i][0];
		}
		    
		      builder.setSingleChoiceItems(
		    		  dialog_items_title, 
		    		  i_locate, 
		    		  new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int item) {
		        	
		        	// the id of the selected folder
		        	long l_id = 
							 AppMethods.StrToLong(dialog_items_value[item][1]);
					
		    		// Details are requested with child id 0; for the teams list in landscape this
		    		// also moves the code to 21 and takes the selection from DB_getIdService.
		    		fragmentService(true, 0, false, 
							l_id_position_parent, true, false, l_id);
		    		
					dialog.cancel();
		        }
		    });

		      builder.setNegativeButton(getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
		    	    public void onClick(DialogInterface dialog, int id) {
		    	        dialog.cancel();
		    	    }
		    	});

		      AlertDialog alert = builder.create();
		      alert.show();
	}

	/**
	 * First step of team generation; national teams and clubs each open their own dialog.
	 */
	private void getDialogQuesionGenerateXXXTeam(){
		new Dialog(this);

		AlertDialog.Builder builder;
		 builder = new AlertDialog.Builder(this);

		 builder.setTitle(
				 getResources().getString(R.string.d_generating_of_teams) + " " + 
						 getResources().getString(R.string.d_teams)
				 );
			
		CharSequence[] dialog_items_title;
		
		String[][] dialog_items_value =
				{
					{ getResources().getString(R.string.d_national_teams), "0" },
					{ getResources().getString(R.string.d_football_clubs), "1" }
				};
		
		dialog_items_title = new CharSequence[dialog_items_value.length];
		for(int i=0;i<dialog_items_title.length;i++){
		 	dialog_items_title[i] = dialog_items_value[i][0];
		}

	    builder.setSingleChoiceItems(
	  		  dialog_items_title, 
	  		  -1, 
	  		  new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int item) {

	      	if (item == 0) {
	      		getDialogQuesionGenerateNationalTeam();
	      	}
				
			if (item == 1) {
				getDialogQuesionGenerateClubsTeam();
			}
			
				dialog.cancel();
				
	      }
	  });

      builder.setNegativeButton(
    		  getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
    	    public void onClick(DialogInterface dialog, int id) {
    	        dialog.cancel();
    	    }
    	});

      AlertDialog alert = builder.create();
      alert.show();

	}
	
	/**
	 * Creates a folder named after the chosen region and fills it with that region's national
	 * teams. Folders, teams and links are looked up by name first, so a second run adds nothing
	 * new. Ends on the folders list.
	 */
	private void getDialogQuesionGenerateNationalTeam(){
		new Dialog(this);

		AlertDialog.Builder builder;
		 builder = new AlertDialog.Builder(this);

		 builder.setTitle(
				 getResources().getString(R.string.d_generating_of_teams)
				 );
			
		CharSequence[] dialog_items_title;
		
		String s_pro = 
				"(" + getResources().getString(R.string.abp_information_only_in_the_PRO_version) + ")";
		String s_category = getResources().getString(R.string.d_national_teams);
		// Every row except the first carries the s_pro text in column 1, and the title loop
		// below joins columns 0 and 1.
		String[][] dialog_items_value =
				{
					{ 
						s_category + " " + getResources().getString(R.string.d_europe), 
						"",
						"0"
					},
					{ 
						s_category + " " + getResources().getString(R.string.d_asia), 
						s_pro,
						"1"
					},
					{ 
						s_category + " " + getResources().getString(R.string.d_south_america), 
						s_pro,
						"2"
					},
					{ 
						s_category + " " + getResources().getString(R.string.d_north_america), 
						s_pro,
						"3"
					},
					{ 
						s_category + " " + getResources().getString(R.string.d_africa), 
						s_pro,
						"4"
					},
					{ 
						s_category + " " + getResources().getString(R.string.d_australia_and_oceania), 
						s_pro,
						"5"
					}
				};
		
		dialog_items_title = new CharSequence[dialog_items_value.length];
		for(int i=0;i<dialog_items_title.length;i++){
		 	dialog_items_title[i] = 
		 			dialog_items_value[i][0] + " " + dialog_items_value[i][1];
		}

	    builder.setSingleChoiceItems(
	  		  dialog_items_title, 
	  		  -1, 
	  		  new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int item) {

	    	  try{
	              
		    	  	int [][] i_array_data = null;
		    	  
	    	  		if (item != 0){
	    	  			// only the first region is available in this version
		    	  		AppMethods.showDialogBuy(ActivityMain.this, 
			    	  				 "");
				    	  dialog.cancel();
			    	  	return;
	    	  		}
					
					if ( item == 0) {
						// Column 0 of each array row is a string resource id of a team name,
						// resolved with getResources below.
						i_array_data = AppTMMethods.getArrayFromResourcesArrayNationalTeams(
								ActivityMain.this, R.array.array_europe);
					}
					
					if ( item == 1) {
						i_array_data = AppTMMethods.getArrayFromResourcesArrayNationalTeams(
								ActivityMain.this, R.array.array_asia);
					}
					
					if ( item == 2) {
						i_array_data = AppTMMethods.getArrayFromResourcesArrayNationalTeams(
								ActivityMain.this, R.array.array_south_america);
					}
					
					if ( item == 3) {
						i_array_data = AppTMMethods.getArrayFromResourcesArrayNationalTeams(
								ActivityMain.this, R.array.array_north_america);
					}
					
					if ( item == 4) {
						i_array_data = AppTMMethods.getArrayFromResourcesArrayNationalTeams(
								ActivityMain.this, R.array.array_africa);
					}
					
					if ( item == 5) {
						i_array_data = AppTMMethods.getArrayFromResourcesArrayNationalTeams(
								ActivityMain.this, R.array.array_australia_and_oceania);
					}
					
					if (i_array_data == null){
						return;
					}
					
					String s_name = dialog_items_value[item][0];

					DB_07fo_b_Folders folder1;
					folder1 = AppMethodsDB.getFolderDataNyBame(
							tmDBApp, s_name);

					// The folder is read again by name after the save to get the id the database
					// gave it.
					if (folder1 == null){
						folder1 = 
								new DB_07fo_b_Folders(
										0, 
										s_name, 
										AppMethodsDate.getTimeInMillis(), 
										true, 
										0);
						tmDBApp.getDataManager().saveDBFolder(folder1);
					}
		          	 
					folder1 = AppMethodsDB.getFolderDataNyBame(
							tmDBApp, s_name);
		          	 
					if (folder1 != null){

						for (int i = 0; i < i_array_data.length; i++) {
							
							String s_team = getResources().getString(i_array_data[i][0]);

							// ==============================================================================
							// Team
							// ==============================================================================

							DB_03te_b_Teams team1;
							// A team with this name is reused; only a missing one is saved and
							// then read again for its id.
							team1 = AppMethodsDB.getTeamDataByName(tmDBApp, 1, s_team);

							if (team1 == null){
								team1 = 
										new DB_03te_b_Teams(
												0, 
												s_team, 
												AppMethodsDate.getTimeInMillis(), 
												true, 
												false, 
												"");
								tmDBApp.getDataManager().saveDBTeam(team1);
							}

							team1 = AppMethodsDB.getTeamDataByName(tmDBApp, 1, s_team);

							if (team1 != null){
								// link the team to the folder
								DB_08ft_b_FoldersTeams ft = 
										AppMethodsDB.getFoldersTeamsByFolderAndTeam(
												tmDBApp, folder1.getId(), team1.getId());
								// A link is added only when this folder and team pair does not
								// exist yet.
								if (ft == null){
									DB_08ft_b_FoldersTeams ft1 = 
											new DB_08ft_b_FoldersTeams(0, folder1.getId(), team1.getId());
									tmDBApp.getDataManager().saveDBFoldersTeams(ft1);
								}
							}
							
						}
						
					}
					
					i_fragment_actual_service = 50;
					fragmentService(true, 0, false, 
							0, false, false);
							
	    	  	} catch (Exception Ex){
	    	  	}
					
				dialog.cancel();
	        }
	    });

		    builder.setNegativeButton(
		  		  getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
		  	    public void onClick(DialogInterface dialog, int id) {
		  	        dialog.cancel();
		  	    }
		  	});

		    AlertDialog alert = builder.create();
		    alert.show();

	}


  /**
   * Same flow as the national teams, but the rows of the club arrays hold the names directly; only
   * the first entry works and the others open the purchase dialog.
   */
  private void getDialogQuesionGenerateClubsTeam() {

    new Dialog(this);

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    
    builder.setTitle(getResources().getString(R.string.d_generating_of_teams));

    String s_pro = "(" + getResources().getString(R.string.abp_information_only_in_the_PRO_version) + ")";
    String s_category = getResources().getString(R.string.d_football_clubs);
    String[][] dialog_items_value = {{s_category + " " + getResources().getString(R.string.d_europe_poland), "", "0"}, {s_category + " " + getResources().getString(R.string.d_europe_germany), s_pro, "1"}, {s_category + " " + "England", s_pro, "2"}};
    CharSequence[] dialog_items_title = new CharSequence[dialog_items_value.length];
        
    for (int i = 0; i < dialog_items_title.length; i++) {
      dialog_items_title[i] = dialog_items_value[i][0] + " " + dialog_items_value[i][1];
    }
    
    builder.setSingleChoiceItems(dialog_items_title, -1, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int item) {
        try {
          String[][] s_array_data = null;
          
          if (item != 0) {
            AppMethods.showDialogBuy(ActivityMain.this, "");
            dialog.cancel();
            return;
          }
                 
          if (item == 0) s_array_data = AppTMMethods.getArrayFromResourcesArrayClubsTeams(ActivityMain.this, R.array.db_array_football_poland_clubs);
          if (item == 1) s_array_data = AppTMMethods.getArrayFromResourcesArrayClubsTeams(ActivityMain.this, R.array.db_array_football_germany_clubs);
          if (item == 2) s_array_data = AppTMMethods.getArrayFromResourcesArrayClubsTeams(ActivityMain.this, R.array.db_array_football_england_clubs);
          
          if (s_array_data == null) return;
          
          String s_name = dialog_items_value[item][0];           
          DB_07fo_b_Folders fo_obj = AppMethodsDB.getFolderDataNyBame(tmDBApp, s_name);
          
          if (fo_obj == null) {            
            fo_obj = new DB_07fo_b_Folders(0L, s_name, AppMethodsDate.getTimeInMillis(), true, 0);
            tmDBApp.getDataManager().saveDBFolder(fo_obj);
          }

          fo_obj = AppMethodsDB.getFolderDataNyBame(tmDBApp, s_name);

          if (fo_obj != null) {
                         
            for (int i=0; i < s_array_data.length; i++) {
              
              String s_team = s_array_data[i][0];               
              DB_03te_b_Teams te_obj = AppMethodsDB.getTeamDataByName(tmDBApp, 1, s_team);
            
              if (te_obj == null) {
                te_obj = new DB_03te_b_Teams(0L, s_team, AppMethodsDate.getTimeInMillis(), true, false, "");
                tmDBApp.getDataManager().saveDBTeam(te_obj);
              }

              te_obj = AppMethodsDB.getTeamDataByName(tmDBApp, 1, s_team);
              
              if (te_obj != null) {
               
                DB_08ft_b_FoldersTeams ft_obj = AppMethodsDB.getFoldersTeamsByFolderAndTeam(tmDBApp, fo_obj.getId(), te_obj.getId());
                
                if (ft_obj == null) {
                  DB_08ft_b_FoldersTeams ft_obj_new = new DB_08ft_b_FoldersTeams(0L, fo_obj.getId(), te_obj.getId());                  
                  tmDBApp.getDataManager().saveDBFoldersTeams(ft_obj_new);
                }
              }
            }            
          }

          i_fragment_actual_service = 50;
          fragmentService(true, 0L, false, 0L, false, false);
        } catch (Exception e) {
        
        }
        
        dialog.cancel();
      }
    });

    builder.setNegativeButton(getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
      }
    });

    AlertDialog alertDialog = builder.create();
    alertDialog.show();
  }
  
  /**
   * Fills or clears random results for the parent game. Row 0 gives every unplayed match with both
   * teams set random scores and marks it type 2; row 1 resets type 2 matches to no result and type
   * 1. Both end with a refreshed redraw.
   */
  private void getDialogQuesionRandomResult() {

    new Dialog(this);

    AlertDialog.Builder builder = new AlertDialog.Builder(this);

    builder.setTitle(getResources().getString(R.string.d_filtration));
            
    String[][] dialog_items_value = {{getResources().getString(R.string.d_random_results), "0"}, {getResources().getString(R.string.d_delete_random_results), "1"}};
    CharSequence[] dialog_items_title = new CharSequence[dialog_items_value.length];

    for (int i = 0; i < dialog_items_title.length; i++) {
      dialog_items_title[i] = dialog_items_value[i][0];
    }

    builder.setSingleChoiceItems(dialog_items_title, -1, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int item) {       

        // The game is read again when the choice is made, so a game deleted meanwhile skips the
        // fill.
        DB_02ga_b_Games ga_obj = AppMethodsDB.DB_getGameById(tmDBApp, l_id_position_parent);
        
        // Saving random result        
        if (item == 0 && ga_obj != null && ga_obj.getGa_i_mode() == 2) {
          
          DB_01di_b_Disciplines di_obj = AppMethodsDB.getDisciplineData(tmDBApp, ga_obj.getDi_l_id());
          
          if (di_obj != null) {           
                  
            List<DB_04cm_b_CupMatches> list_all = AppMethodsDB.getListMatchesGameWithoutSpecial(tmDBApp, ga_obj.getId());

            for (int i = 0; i < list_all.size(); i++) {

              DB_04cm_b_CupMatches cm_obj = list_all.get(i);
              Random randomGenerator = new Random();     

              // Only matches without a result and with both teams set
              if (cm_obj.getCm_end_result_ht() == -1 && cm_obj.getCm_end_result_at() == -1 && cm_obj.getTe_id_ht() != -1 && cm_obj.getTe_id_at() != -1) {

                // nextInt(i_max) yields 0 to i_max - 1. Without a positive maximum the scores fall
                // in 0 to 8; a maximum of 5 gives 0 to 5, as the match dialog allows.
                int i_max = 9;

                if (di_obj.getDi_i_max_points() > 0) {
                  i_max = di_obj.getDi_i_max_points() + 1;
                }

                int i_h = randomGenerator.nextInt(i_max);
                int i_a = randomGenerator.nextInt(i_max);

                // Redraw the away result until it differs from the home result
                if (di_obj.getDi_i_r_mode() == 2) {                  
                  while (i_h == i_a) {
                    i_a = randomGenerator.nextInt(i_max);
                  }                  
                }
                
                cm_obj.setCm_end_result_ht(i_h);
                cm_obj.setCm_end_result_at(i_a);
                cm_obj.setCm_type(2);

                tmDBApp.getDataManager().saveDBCupMatches(cm_obj);

              }
            }
          }          
        }
        
        // Deleting random results
        if (item == 1) {
          // Only matches marked type 2 are reset, so results of any other type stay as they are.
          List<DB_04cm_b_CupMatches> list_all = AppMethodsDB.getListMatchesGameWithoutSpecial(tmDBApp, ga_obj.getId());

          for (int i = 0; i < list_all.size(); i++) {
            DB_04cm_b_CupMatches cm_obj = list_all.get(i);           
            if (cm_obj.getCm_type() == 2) {
            
              cm_obj.setCm_end_result_ht(-1);
              cm_obj.setCm_end_result_at(-1);                
              cm_obj.setCm_type(1);

              tmDBApp.getDataManager().saveDBCupMatches(cm_obj);              
            }
          }
        }
        
        // The eight-argument form passes is_refresh true so the match lists reload the new scores.
        fragmentService(true, l_id_position_child, false, l_id_position_parent, false, false, 0L, true);
                      
        dialog.cancel();        
      }
      
    });

    builder.setNegativeButton(getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
      }
    });

    AlertDialog alertDialog = builder.create();
    alertDialog.show();
  }


  /**
   * Turns fragment messages into navigation. Codes 10, 20 and 30 open details of the sent object;
   * 32 opens the folder filter; 80 shows folder teams; 31 redraws with an id and folder; 40
   * selects a match; 50 and 60 report export and import; 70 opens a group. Every message is
   * reported as handled.
   */
  class IncomingHandlerCallback implements Handler.Callback {

    @Override
    public boolean handleMessage(Message message) {

      int what = message.what;
      int i_arg = message.arg1;

      if (what == 10) {
        showDetails(message.obj, false);
      }
      
      // Choose folders for a team
      if (what == 32) {        
        // The object must be a Long folder id, or the cast throws.
        long l_obj = (Long) message.obj;
        getDialogQuesionChooseFolders(l_obj);
      }

      if (what == 20) {
        showDetails(message.obj, false);
      }

      if (what == 30) {
        showDetails(message.obj, false);
      }

      // Handle selected folder
      if (what == 80) {

        // Choosing a folder clears the child and shows the folder's teams (52) with the folder as
        // parent.
        MyObjectFolder obj_local = (MyObjectFolder) message.obj;

        l_id_position_child = 0;
        l_id_position_parent = obj_local.getMot_fo_l_id();

        i_fragment_actual_service = 52;
        fragmentService(true, 0L, false, l_id_position_parent, false, false);
      }

      if (what == 31) {

        HandleRecord obj_local = (HandleRecord) message.obj;

        // hr_data_1 becomes the child id and hr_data_2 the folder filter; it is not a first show
        // and is_check is set.
        fragmentService(false, obj_local.hr_data_1, true, l_id_position_parent, false, false, obj_local.hr_data_2);
      }

      // Handle selected match
      if (what == 40) {

        DB_04cm_b_CupMatches cm_obj = (DB_04cm_b_CupMatches) message.obj;

        if (cm_obj != null) {
          // arg1 of 1 redraws with refresh; any other value sets is_atrapa, so an existing matches
          // list is kept while the ids still move.
          if (i_arg == 1) {
            fragmentService(false, cm_obj.getId(), false, l_id_position_parent, false, false, true, "", null, 0, null, 0L);
          } else {
            fragmentService(false, cm_obj.getId(), false, l_id_position_parent, false, true, 0L);
          }
        }
      }

      // ================ Handle export ==================
      if (what == 50) {

        AppExportDataRecord reo = (AppExportDataRecord) message.obj;
        showDialogFinish(reo.reo_result, reo.reo_message, reo.reo_file);
      }
      
      // ================ Handle export ==================
      if (what == 60) {

        AppExportDataRecord reo = (AppExportDataRecord) message.obj;
        // Code 60 always shows the result without the Open button; a record of mode 2 then returns
        // to the disciplines list.
        showDialogFinish(false, reo.reo_message, reo.reo_file);
        
        if (reo.reo_mode == 2) {
          i_fragment_actual_service = 10;
          fragmentService(true, 0L, false, 0L, false, false);
        }
      }
      
      // Handle selected group
      if (what == 70) {

        MyObjectGroup moc_obj = (MyObjectGroup) message.obj;

        if (moc_obj != null) {

          // Code 30 is set before the team check and changed below when the game is incomplete.
          i_fragment_actual_service = 30;
          DB_02ga_b_Games ga_obj = null;
          
          try {
            ga_obj = AppMethodsDB.getGameData(tmDBApp, moc_obj.getMog_ga_l_id());
          } catch (MyException e) {
          }
          
          // An incomplete game opens its teams screen (22), or for mode 1 its matches list (30).
          if (!DB_checkTeamInGame(moc_obj.getMog_ga_l_id(), true, false)) {

            i_fragment_actual_service = 22;

            if (ga_obj.getGa_i_mode() == 1) {
              i_fragment_actual_service = 30;
            }

            fragmentService(false, 0L, false, moc_obj.getMog_ga_l_id(), false, false, true, "", null, 0, null, 0L);

          } else {
            
            // A complete game outside mode 3 shows its graph when it has at least its configured
            // teams, otherwise its matches list.
            if (ga_obj != null && ga_obj.getGa_i_mode() != 3) {
        
              int i_teams_in_game = AppMethodsDB.getTeamsCountInGame(tmDBApp, ga_obj.getId());
              int i_game_count = ga_obj.getGa_i_no_teams();

              // Show the graph once the game has all its teams
              if (i_teams_in_game >= i_game_count) {

                l_id_position_parent = ga_obj.getId();
                showGraph();

              } else {
                fragmentService(false, 0L, false, moc_obj.getMog_ga_l_id(), false, false, true, "", null, 0, null, 0L);
              }
            }
          }
        }
      }

      return true;
    }
  }
  
  /**
   * Computes statistic data away from the main thread and then shows the matching chart. Type 1
   * gives one line per team in s_statistic01, types 2 and 3 a bar list. A progress dialog that
   * cannot be cancelled stays up during the run.
   */
  public class MyAsyncTask extends AsyncTask<Void, Integer, Void> {

    private Context mat_context;
    public String mat_s_message;
    public boolean mat_b_result;
    private Progress progress;
    int mat_statistic = 0;
    DB_02ga_b_Games mat_game = null;
    String mat_teams = null;
    
    ArrayList<ChartLineObject> main_entry_chart_line = null;
    ArrayList<BarEntry> main_entry_chart_bar = null;

    /**
     * Lets the statistic methods publish progress from the background thread; publishSet also
     * records the value, while publishShow only publishes it.
     */
    public class Progress {

      private int current_progress;
      private MyAsyncTask task;

      public int getCurrent_progress() {
        return current_progress;
      }

      public void setCurrent_progress(int current_progress) {
        this.current_progress = current_progress;
      }

      public Progress(MyAsyncTask task) {
        this.task = task;
      }

      public void publishSet(int val) {
        this.current_progress = val;
        task.publishProgress(val);
      }

      public void publishShow(int val) {
        task.publishProgress(val);
      }
    }

    /**
     * Keeps the run settings; the result starts as true with an empty message.
     */
    public MyAsyncTask(Context context, int i_statistic, DB_02ga_b_Games game, String s_teams) {
      mat_context = context;
      mat_s_message = "";
      mat_b_result = true;
      mat_statistic = i_statistic;
      mat_game = game;
      mat_teams = s_teams;
      this.progress = new Progress(this);
    }
    /**
     * Created in onPreExecute and dismissed in onPostExecute.
     */
    private ProgressDialog dialog = null;
    
    @Override
    protected void onPreExecute() {
      try {        
        dialog = new ProgressDialog(mat_context);
        dialog.setMessage("Please wait");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.show();
      } catch (Exception e) {
      }
    }

    /**
     * Clamps the value to 0 to 100 and shows it as a percentage in the dialog.
     */
    protected void onProgressUpdate(final Integer... progress) {

      super.onProgressUpdate(progress);

      try {

        Integer i_progress_local = progress[0];

        if (i_progress_local < 0) {
          i_progress_local = 0;
        }

        if (i_progress_local > 100) {
          i_progress_local = 100;
        }

        String s_msg = "";

        dialog.setMessage(s_msg + " " + AppMethods.IntToStr(i_progress_local) + "%" + "...");
        dialog.setProgress(i_progress_local);
      } catch (Exception e) {
      }
    }

    @Override
    protected Void doInBackground(Void... params) {

      // Runs in the background; the statistic methods read the database through tmDBApp from this
      // thread.
      try {
        progress.publishSet(0);
        
        if (mat_statistic == 1) {
          
          if (main_entry_chart_line == null) {
            main_entry_chart_line = new ArrayList<ChartLineObject>();
          }

          // Team ids separated by '#'
          String[] s_teams = s_statistic01.split("#");   

          // The activity field s_statistic01 is read, not mat_teams; both callers of
          // startCreateListStatistic pass that field, so the two hold the same text.
          if (s_teams.length > 0) {

            main_entry_chart_line.clear();

            for (int i = 0; i < s_teams.length; i++) {

              long l_tmp = AppMethods.StrToLong(s_teams[i]);
              DB_03te_b_Teams te_obj_tmp = AppMethodsDB.getTeamData(tmDBApp, l_tmp);
              ChartLineObject line_tmp = getStatisticDataType01(mat_game, te_obj_tmp, this.progress);

              // A null line is added as it is when no line can be built for a team.
              main_entry_chart_line.add(line_tmp);
            }
          }
          
        }
        
        if (mat_statistic == 2) {

          main_entry_chart_bar = getStatisticDataType02(mat_game, this.progress);
        }
        
        if (mat_statistic == 3) {

          main_entry_chart_bar = getStatisticDataType03(mat_game, this.progress);
        }        
        
        progress.publishSet(100);      

      } catch (Exception e) {
        // A failure records a message and marks the result false; onPostExecute still opens the
        // chart screen.
        mat_b_result = false;
        mat_s_message = mat_context.getResources().getString(R.string.d_error_01) + " " + e.getMessage();
      }

      return null;
    }

    /**
     * Closes the progress dialog and, unless cancelled, switches to 43 for type 1 or 44 for types
     * 2 and 3, passing the computed data on. Since the code is already 43 when fragmentService
     * runs for line charts, hm_cache survives that call.
     */
    @Override
    protected void onPostExecute(Void s_result) {

      try {
        
        if (dialog.isShowing()) {
          dialog.dismiss();
        }

        if (!isCancelled()) {

          int i_fragm_service = 0;
          
          // Type 1 draws a line chart, types 2 and 3 a bar chart; other types leave the code at 0.
          if (mat_statistic == 1) {
            i_fragm_service = 43;
          }
          
          if (mat_statistic == 2 || mat_statistic == 3) {
            i_fragm_service = 44;
          }
          
          // Remember the last non-statistic service
          if (i_fragment_actual_service != i_fragm_service 
                  && i_fragment_actual_service != 43
                  && i_fragment_actual_service != 44) {
            
            i_fragment_tmp_last_service = i_fragment_actual_service;
          }

          i_fragment_actual_service = i_fragm_service;                    
          fragmentService(true, l_id_position_child, false, l_id_position_parent, false, false, false, s_statistic01, main_entry_chart_line, mat_statistic, main_entry_chart_bar, 0L);

        }

      } catch (Exception e) {
      }
    }
  }


}//END]
