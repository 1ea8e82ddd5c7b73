package eu.valriza.entertainment.tournamentmanager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;
import java.util.ArrayList;

public class ActivityMain extends ActivityInheritedBasic {
	private FrameLayout nam_fl_back;
	private FrameLayout nam_fl_disciplines;
	private FrameLayout nam_fl_add;
	private FrameLayout nam_fl_games;
	private FrameLayout nam_fl_teams;
	private FrameLayout nam_fl_teams_game;
	private FrameLayout nam_fl_matches_list;
	private FrameLayout nam_fl_game_summary;
	private FrameLayout nam_fl_global_ranking;
	private FrameLayout nam_fl_matches_change;
	private FrameLayout nam_fl_game_groups;
	private FrameLayout nam_fl_games_add_new_season;
	private FrameLayout nam_fl_game_graph;
	private ImageButton nam_ib_game_graph;
	private TextView nam_tv_game_graph;
	private TextView nam_tv_games_add_new_season;
	private FrameLayout nam_fl_save;
	private FrameLayout nam_fl_next;
	private FrameLayout nam_fl_delete;
	private FrameLayout nam_fl_export_to_file;
	private FrameLayout nam_fl_help;
	private FrameLayout nam_fl_statistics;
	private FrameLayout nam_fl_folders;
	private FrameLayout nam_fl_random_results;
	private FrameLayout nam_fl_generating;
	
	// Navigator
	public class NavigatorRecord {
		public int nr_i_index;
		public FrameLayout nr_fl_framelayout;
		public boolean nr_b_is_visible;

	    public NavigatorRecord (
	    		int nr_i_index,
	    		FrameLayout nr_fl_framelayout,
	    		boolean nr_b_is_visible
	    ) {
			this.nr_i_index = nr_i_index;
			this.nr_fl_framelayout = nr_fl_framelayout;
			this.nr_b_is_visible = nr_b_is_visible;
	    }
	};

	ArrayList<NavigatorRecord> list_navigator = new ArrayList<NavigatorRecord>();
	
	/**
	 * Wires every toolbar button, rebuilds the navigator list and then shows the screen for
	 * i_fragment_actual_service. The outer catch swallows any exception, so a failure partway
	 * leaves the later buttons without listeners and nothing is shown.
	 */
	protected void onLoadControls(EventType et_event_type) {
		try {
			// Load layout
			ll_AdMob = (LinearLayout) findViewById(R.id.am_ll_admob);
			
			boolean b_is_first_show = false;
			// Only etCREATE counts as a first show; any other event type passes false to
			// fragmentService.
			if ( et_event_type == EventType.etCREATE ) {
				b_is_first_show = true;
			}
			
			// Set onClick listeners
			nam_fl_back = (FrameLayout) findViewById(R.id.nam_fl_back);
			nam_fl_back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					serviceBack(1);
				}
			});
			
			nam_fl_disciplines = (FrameLayout) findViewById(R.id.nam_fl_disciplines);
			nam_fl_disciplines.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					i_fragment_actual_service = 10;
					fragmentService(true, 0L, false, 0L, false, false);
				}
			});
			
			nam_fl_add = (FrameLayout) findViewById(R.id.nam_fl_add);
			nam_fl_add.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// Maps the current service to its editor (1/2 to 2, 10/11 to 11, 20/21 to 21,
					// 50/51 to 51) and opens it with -1L as the child id. Services not listed here
					// ignore the click.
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
						case 20:
						case 21:
							i_fragment_actual_service = 21;
							l_id_memory = l_id_position_child;
							fragmentService(true, -1L, false, 0L, true, false);
						break;
						// From the teams-in-game screen the team editor opens with the parent id.
						// Service 22 is kept as the last service so leaving the editor can return
						// to it.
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
						// Same as 22, but for service 52; the editor is still 21.
						case 52:
							i_fragment_actual_service = 21;
							i_fragment_last_service = 52;
							l_id_memory = l_id_position_parent;
							fragmentService(true, -1L, false, l_id_memory, true, false);
						break;
					}
				}
			});

			nam_fl_games = (FrameLayout) findViewById(R.id.nam_fl_games);
			nam_fl_games.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					i_fragment_actual_service = 1;
					fragmentService(true, 0L, false, 0L, false, false);
				}
			});
			
			nam_fl_teams = (FrameLayout) findViewById(R.id.nam_fl_teams);
			nam_fl_teams.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					i_fragment_actual_service = 20;
					fragmentService(true, 0L, false, 0L, false, false);
				}
			});
			
			nam_fl_teams_game = (FrameLayout) findViewById(R.id.nam_fl_teams_game);
			nam_fl_teams_game.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// The current position must save successfully before the view changes; a false
					// result leaves the screen as it is.
					if ( savePositionService() ) {
						i_fragment_actual_service = 22;
						fragmentService(true, 0L, false, l_id_position_parent, false, false);			
					}
				}
			});
			
			nam_fl_matches_list = (FrameLayout) findViewById(R.id.nam_fl_matches_list);
			nam_fl_matches_list.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if ( savePositionService() ) {
						// Also requires DB_checkTeamInGame to pass for the parent game before the
						// match list opens.
						if ( DB_checkTeamInGame(l_id_position_parent, false, true) ) {
							i_fragment_actual_service = 30;
							fragmentService(true, l_id_position_parent, false, l_id_position_parent, false, false);			
						}
					}
				}
			});	
			
			nam_fl_game_summary = (FrameLayout) findViewById(R.id.nam_fl_game_summary);
			nam_fl_game_summary.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					DB_02ga_b_Games ga = null;
					// A lookup failure is swallowed and leaves ga null, so the click does nothing.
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
						// Places must be present. In mode 1 with at least 4 teams, a third-place
						// match needs exactly 4 places, and no third-place match needs exactly 2.
						// Mode 2 needs at least one place, and any other mode passes. Example:
						// mode 1, 8 teams, third-place match, 2 places fails and shows the
						// warning.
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
					i_fragment_actual_service = 41;
					fragmentService(true, l_id_position_parent, false, l_id_position_parent, false, false);			
				}
			});
			
			nam_fl_matches_change = (FrameLayout) findViewById(R.id.nam_fl_matches_change);
			nam_fl_matches_change.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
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
			
			nam_fl_game_groups = (FrameLayout) findViewById(R.id.nam_fl_game_groups);
			nam_fl_game_groups.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					showGroups();
				}
			});
			
			nam_fl_games_add_new_season = (FrameLayout) findViewById(R.id.nam_fl_games_add_new_season);
			nam_fl_games_add_new_season.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					boolean b_return = false;
					DB_02ga_b_Games ga = AppMethodsDB.DB_getGameById(tmDBApp, l_id_position_parent);
					if ( ga != null ) {
						if ( ga.getGa_i_mode() == 2 ) {
							// get max seasons
							long l_max_seasons = AppMethodsDB.getValueByParamService(tmDBApp, "05", ga.getId());
							// The warning is shown, but the season checks below still run with the
							// same value.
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
							if ( b_return ) {
								if ( savePositionService() ) {
								// The dialog opens only after the position saves and the team
								// check passes.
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
							// Any mode other than 2 cannot add seasons.
							AppMethods.showDialog(
									ActivityMain.this, 
									getResources().getString(R.string.d_warning_desc), 
									getResources().getString(R.string.d_incomplete_configuration));
						}
					}
				}
			});
			nam_tv_games_add_new_season = (TextView) findViewById(R.id.nam_tv_games_add_new_season);
			nam_tv_games_add_new_season.setText(getResources().getString(R.string.d_new) + " " + getResources().getString(R.string.d_season));
			
			nam_fl_game_graph = (FrameLayout) findViewById(R.id.nam_fl_game_graph);
			nam_ib_game_graph = (ImageButton) findViewById(R.id.nam_ib_game_graph);
			nam_tv_game_graph = (TextView) findViewById(R.id.nam_tv_game_graph);
			nam_fl_game_graph.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if ( savePositionService() ) {
						showGraph();
					}
				}
			});

			nam_fl_save = (FrameLayout) findViewById(R.id.nam_fl_save);
			nam_fl_save.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// List services are switched to their editor codes before saving, so
					// savePositionService works on the editor. Other codes are kept as they are.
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
					if ( savePositionService() ) {
						serviceBack(0);				
					}
				}
			});		
			
			nam_fl_next = (FrameLayout) findViewById(R.id.nam_fl_next);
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
						// Unlike save, Next moves service 50 to 52 rather than 51.
						case 50:
							i_fragment_actual_service = 52;
						break;
					}
					// Set before the save so the back step that follows can see it.
					b_is_next = true;
					if ( savePositionService() ) {
						serviceBack(0);				
					}
				}
			});	
			
			nam_fl_delete = (FrameLayout) findViewById(R.id.nam_fl_delete);
			nam_fl_delete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// Uses the selected list item first and falls back to the details view. When
					// neither yields an object, nothing is deleted.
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
			nam_fl_export_to_file.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					getDialogQuesionChooseExportItem();
				}
			});	
			
			nam_fl_help = (FrameLayout) findViewById(R.id.nam_fl_help);
			nam_fl_help.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// Keeps the service to return to. Repeated help clicks must not overwrite it
					// with 42 itself.
					if ( i_fragment_actual_service != 42 ) {
						i_fragment_tmp_last_service = i_fragment_actual_service; 
					}
					i_fragment_actual_service = 42;
					fragmentService(true, l_id_position_parent, false, l_id_position_parent, false, false);						
				}
			});
			
			nam_fl_statistics = (FrameLayout) findViewById(R.id.nam_fl_statistics);
			nam_fl_statistics.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// In service 43, s_statistic01 holds '#'-separated teams. With none chosen,
					// the team choice comes first; otherwise the mode choice. Example: "A#B" gives
					// 2, so the mode dialog opens.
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
			nam_fl_folders.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					i_fragment_actual_service = 50;
					fragmentService(true, 0L, false, 0L, false, false);
				}
			});
			
			nam_fl_random_results = (FrameLayout) findViewById(R.id.nam_fl_random_results);
			nam_fl_random_results.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					DB_02ga_b_Games ga = AppMethodsDB.DB_getGameById(tmDBApp, l_id_position_parent);
					// Random results are offered only for mode 2 games; a missing game shows the
					// info message.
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
			nam_fl_generating.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					getDialogQuesionGenerateXXXTeam();
				}
			});
			
			
			// Navigator
			list_navigator.clear();
			// Always true right after clear(), so the list is rebuilt on every call. The indices
			// run 1 to 22 in this order and every entry starts hidden.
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
			
			// Zero means no service was chosen yet, so the disciplines screen (10) is the default.
			if ( i_fragment_actual_service  == 0 ) {
				i_fragment_actual_service = 10;
			}
			// Statistics services 43 and 44 rebuild their list from the saved type, parent and
			// team string instead of going through fragmentService.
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

}
