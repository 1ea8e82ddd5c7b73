package eu.valriza.entertainment.tournamentmanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_03te_b_Teams;
import eu.valriza.entertainment.tournamentmanager.db.DB_07fo_b_Folders;
import eu.valriza.entertainment.tournamentmanager.db.DB_08ft_b_FoldersTeams;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The static hm_cache outlives any single instance of this activity, so league tables computed
 * once are reused by later statistic runs for the same game.
 */
public class ActivityMain extends ActivityInheritedBasic {

	// cache of league tables, keyed by "game-season-round"
	static HashMap <String, ArrayList<MyObjectLeagueTable>> hm_cache = new HashMap <String, ArrayList<MyObjectLeagueTable>>();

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
		            	// On success the view switches with service code 30. On failure a warning
		            	// is shown. Exceptions are swallowed, so the dialog just closes.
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
		            	// On success service code 1 is set before refreshing. On failure an error
		            	// dialog with an empty message is shown.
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
	 * Stores a league table under the key "game-season-round" only when that key is absent, so the
	 * first list stored for a round is kept. Always returns 0. Any exception is swallowed.
	 */
	private static long addLeagueToHashList(ArrayList<MyObjectLeagueTable> al_list,
			long l_id_game, int i_season, int i_round)
	{
		long l_return = 0;
		
		try {
			// The key is built the same way as in getLeagueFromHashList. Both must stay in step or
			// lookups will always miss. For example, game 7, season 2, round 5 gives "7-2-5".
			if (!hm_cache.containsKey(
					AppMethods.LongToStr(l_id_game) + "-" + 
					AppMethods.IntToStr(i_season) + "-" +
					AppMethods.IntToStr(i_round)
					)){
		
				hm_cache.put(
						AppMethods.LongToStr(l_id_game) + "-" + 
								AppMethods.IntToStr(i_season) + "-" +
								AppMethods.IntToStr(i_round),
								
						(ArrayList<MyObjectLeagueTable>) al_list);
			}
		} catch (Exception Ex){
		}
		return l_return;

	}
	
	/**
	 * Returns the cached table for the "game-season-round" key, or null when it is absent or the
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
					(ArrayList<MyObjectLeagueTable>) hm_cache.get (
							AppMethods.LongToStr(l_id_game) + "-" + 
									AppMethods.IntToStr(i_season) + "-" +
									AppMethods.IntToStr(i_round));
			}
		} catch (Exception Ex){
		}

		return al_return;

	}

	/**
	 * Static, so it holds only the most recently started task. Each call to executeMyAsyncTask
	 * replaces it.
	 */
	private static MyAsyncTask sa_async = null;
	
    private void executeMyAsyncTask(Context context, int i_statistic, 
    		DB_02ga_b_Games game, String s_teams){
        try{
        	sa_async = new MyAsyncTask(context, i_statistic, game, s_teams);
        	sa_async.execute();
        } catch (Exception Ex){
        }
    }
	
    /**
     * Builds the line of one team's league position after every round of every season. Returns
     * null unless the game mode is 2 and the number of teams in the game equals the expected team
     * count. Errors also produce null.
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
                    	
	                    // The value read with "06" bounds the inner round loop, and the value read
	                    // with "05" bounds the outer season loop.
	                    max_round = 
	    					AppMethodsDB.getValueByParamService(tmDBApp, "06", game.getId());
	                    
	                    max_season = 
	    					AppMethodsDB.getValueByParamService(tmDBApp, "05", game.getId());

	                    ArrayList<Entry> return_Vals1 = 
	            				new ArrayList<Entry>();
	                    
	                    MyObjectLeagueTable molt;
	                    
	                    ArrayList<MyObjectLeagueTable> league_table;

	                    long result_count;
	                    
	                    // Starts at 1 and advances for every round, including rounds that add no
	                    // point. X positions therefore stay aligned with the round sequence across
	                    // seasons.
	                    int i_items = 1;
	                    
	            		for (int i = 0; i < max_season; i++) {
	                        for (int j = 0; j < max_round; j++) {

							   // Seasons and rounds are 1-based in the cache and in the database,
							   // hence i + 1 and j + 1.
							   league_table =
									   getLeagueFromHashList(
											   game.getId(), i + 1, j + 1);

							   if (league_table == null){
								   league_table =
										   AppMethodsDB.getListLeagueTableByRoundAndSeason(
												   tmDBApp, game.getId(), i + 1, j + 1);
								   // Only non-null tables are cached, so a round with no table is
								   // queried again on the next run.
								   if (league_table != null) {
									   addLeagueToHashList(
											   league_table, game.getId(), i + 1, j + 1);
								   }
							   }

	            				result_count =
									AppMethodsDB.getValueByParamServiceV2(
											tmDBApp, game.getId(), i + 1, j + 1);
		            			
	            				// A round adds a point only when it has a table and a positive
	            				// result count. Rounds not yet played leave a gap instead of a
	            				// stale position.
	            				if (league_table != null &&
	            						result_count > 0){
			            			
		            				for(int k=0; k<league_table.size(); k++)
		                			{
		                               molt = 
		                                    league_table.get(k);
		                               
		                               // Only the first row matching the team is used. The break
		                               // stops the scan there.
		                               if (molt.getmolt_lt_l_team_id() == team.getId())
		                               {
		    	                            // The y value is the league position and the x index
		    	                            // is the running round number.
		    	                            return_Vals1.add(new Entry(
		                            	    		molt.getmolt_lt_i_pos(), i_items));
		    	                       	break;
		                               }    
		                			}
		                    		
	            				}

	                            // Percent of rounds processed. For example, 3 seasons of 10 rounds
	                            // gives 30 steps, and step 15 reports 15 * 100 / 30 = 50. The
	                            // division cannot be by zero, because the loop body never runs
	                            // when either bound is 0.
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
                               
                               // Bars are indexed by their position in the query result. The x
                               // text from each row becomes the bar label.
                               return_Vals1.add(new BarEntry(
                            		   (float) molt.getmosqlr_lt_l_y(), k, molt.getmosqlr_lt_s_x()));
                			}
	        		           
    					}

			            // Progress is reported only once, at 100, after the whole list is built.
			            progress.publishShow(100);
	                            
                    }
            	}
            	
    	} catch (Exception Ex){
    	}
    	return return_Vals1;
    }
    
    // Number-of-goals-in-the-match statistic
    private ArrayList<BarEntry> getStatisticDataType03(DB_02ga_b_Games game, MyAsyncTask.Progress progress){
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
	 * Row 0 is always "without filtering" with id "0". Folders follow, shifted by one, so folder k
	 * of the list is row k + 1.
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

		// One extra slot for the "without filtering" row.
		int c_folders = folders.size() + 1;
		dialog_items_value_int = new String[c_folders][2];
		
		dialog_items_value_int[0][0] = getResources().getString(R.string.d_without_filtering);
		dialog_items_value_int[0][1] = "0";
		
		for(int i=1;i<c_folders;i++)
		{
			DB_07fo_b_Folders folder = folders.get(i - 1);
			
            // Preselects the row of the current folder. If the folder is not found, the selection
            // stays on row 0.
            if(folder.getId() == i_actual_folder){
               i_locate = i;
            }
            
			dialog_items_value_int[i][0] = folder.getFo_s_name();
			dialog_items_value_int[i][1] = AppMethods.LongToStr(folder.getId());
		}
		
		// A final reference is needed so the click listener below can read the table.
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
					
		    		// Picking a row applies the filter at once and closes the dialog, without
		    		// waiting for a confirm button.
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

	private void getDialogQuesionGenerateXXXTeam(){
		new Dialog(this);

		AlertDialog.Builder builder;
		 builder = new AlertDialog.Builder(this);

		 builder.setTitle(
				 getResources().getString(R.string.d_generating_of_teams) + " " + 
						 getResources().getString(R.string.d_teams)
				 );
			
		CharSequence[] dialog_items_title;
		
		// The row index passed to the click listener selects the category: 0 is national teams and
		// 1 is football clubs.
		String[][] dialog_items_value =
				{
					{ getResources().getString(R.string.d_national_teams), "0" },
					{ getResources().getString(R.string.d_football_clubs), "1" }
				};
		
		dialog_items_title = new CharSequence[dialog_items_value.length];
		for(int i=0;i<dialog_items_title.length;i++){
		 	dialog_items_title[i] = dialog_items_value[i][0];
		}

	    // -1 means nothing is preselected, so any tap is an explicit choice.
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
		// Every row except the first also carries the s_pro text in column 1, and the title loop
		// below joins columns 0 and 1.
		String[][] dialog_items_value =
				{
					{ 
						s_category + " " + getResources().getString(R.string.d_europe), 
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
		    	  
	    	  		// Any row other than the first shows the purchase dialog and stops here. Only
	    	  		// row 0 reaches the generation code below.
	    	  		if (item != 0){
	    	  			// only the first region is available in this version
		    	  		AppMethods.showDialogBuy(ActivityMain.this, 
			    	  				 "");
				    	  dialog.cancel();
			    	  	return;
	    	  		}
					
					if ( item == 0) {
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
					
					// Without team data there is nothing to generate. The method returns before
					// the dialog is cancelled.
					if (i_array_data == null){
						return;
					}
					
					// The folder is named after the chosen row title, so running the generation
					// again reuses the same folder.
					String s_name = dialog_items_value[item][0];

					DB_07fo_b_Folders folder1;
					folder1 = AppMethodsDB.getFolderDataNyBame(
							tmDBApp, s_name);

					if (folder1 == null){
						folder1 = 
								new DB_07fo_b_Folders(
										0, 
										s_name, 
										AppMethodsDate.getTimeInMillis(), 
										true, 
										0);
						// The folder is saved with id 0 and then read back by name. The re-read is
						// needed to obtain the id used for the folder-team links.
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
							// Teams are matched by name, so an existing team is reused rather than
							// duplicated.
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
								// As with the folder, the team is saved with id 0 and then looked
								// up again to get its stored id.
								tmDBApp.getDataManager().saveDBTeam(team1);
							}

							team1 = AppMethodsDB.getTeamDataByName(tmDBApp, 1, s_team);

							if (team1 != null){
								// link the team to the folder
								DB_08ft_b_FoldersTeams ft = 
										AppMethodsDB.getFoldersTeamsByFolderAndTeam(
												tmDBApp, folder1.getId(), team1.getId());
								// The link is created only when it does not exist yet. Repeated
								// generation therefore adds no duplicate links.
								if (ft == null){
									DB_08ft_b_FoldersTeams ft1 = 
											new DB_08ft_b_FoldersTeams(0, folder1.getId(), team1.getId());
									tmDBApp.getDataManager().saveDBFoldersTeams(ft1);
								}
							}
							
						}
						
					}
					
					// The service code is set before fragmentService is called, as in the season
					// and copy dialogs.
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
}
