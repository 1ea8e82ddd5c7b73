package eu.valriza.entertainment.tournamentmanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class ActivityMain extends ActivityInheritedBasic
{
	Handler ihc_main_Handler = new Handler(new IncomingHandlerCallback());

	private class FragmentDataRecord 
	{
		Fragment fdr_fragment_first_portrait;
		Fragment fdr_fragment_first_landscape;
		Fragment fdr_fragment_second_portrait;
		Fragment fdr_fragment_second_landscape;
		
        public FragmentDataRecord(Fragment fragment_first_portrait, Fragment fragment_first_landscape, Fragment fragment_second_portrait, Fragment fragment_second_landscape)
        {
        	super();

        	this.fdr_fragment_first_portrait = fragment_first_portrait;	
        	this.fdr_fragment_first_landscape = fragment_first_landscape;
        	this.fdr_fragment_second_portrait = fragment_second_portrait;
        	this.fdr_fragment_second_landscape = fragment_second_landscape;
        }		
	}

	/**
	 * Saves whatever details fragment matches the current service and returns true when the caller
	 * may continue. A save result above 0 is a new or kept row id and becomes the current
	 * position; -1 means the save failed; 0 still counts as success.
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
		
		// Runs before the switch, so every service, including those that only return true, goes
		// through onClickService first.
		onClickService();

		switch (i_fragment_actual_service) 
		{
			case 1 :
			case 2 :
		    {
		    	fdr = getAllFragment();
		    	
				// In portrait the details fragment sits in the first slot, in landscape in the
				// second; the second check runs last, so it wins if both match.
				if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGamesDetails)
					amfgd_detailsx = (ActivityMainFragmentGamesDetails) fdr.fdr_fragment_first_portrait;
				
				if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentGamesDetails)
					amfgd_detailsx = (ActivityMainFragmentGamesDetails) fdr.fdr_fragment_second_landscape;
				
				// With no games details fragment on screen, l_after_save stays 0, which still
				// passes the -1 check below, so matches are saved for the current child id.
				if (amfgd_detailsx != null)
					l_after_save = amfgd_detailsx.saveData(l_id_position_child);
				
				if (l_after_save > 0)
				{
					l_id_position_child = l_after_save;
					// A saved game is both the selected child and the parent whose matches and
					// statistics are read later.
					l_id_position_parent = l_after_save;	
				}
				
				if (l_after_save != -1)
				{
					// Matches are rewritten after every game save that did not return -1, keyed by
					// the id just stored.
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
				
				l_after_save = amfdd_detailsx.saveData(l_id_position_child);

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
				
				// With no folders details fragment on screen, nothing is saved and the service
				// still reports success.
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
	
			default : 
			{
				// do nothing
			}
			break;
		}

		return b_return;
	}

	
	/**
	 * Shows an editable path for export (i_mode 1) or import (i_mode 2). Any exception while
	 * building the dialog is swallowed, so no dialog appears. Any other mode gives an empty title
	 * and file name, so the field shows only the folder and OK just closes.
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
					// Export proposes a timestamped name, for example
					// db_export_2020-01-31_03-15-42.xml.
					fileName = "db_export_" + AppMethodsDate.GetDateTime_V1("yyyy-MM-dd_hh-mm-ss") + ".xml";
				}
				break;
					
				case 2 : 
				{
					// Import proposes today's export name with xx-xx-xx in place of the time,
					// which the user must replace with a real file's time.
					fileName = "db_export_" + AppMethodsDate.GetDateTime_V1("yyyy-MM-dd") + "_xx-xx-xx.xml";
					s_title = getResources().getString(R.string.d_import_from_file);
				}
				break;
			}

			builder.setTitle(s_title);
			final EditText edit_text = new EditText(this);
			edit_text.setInputType(edit_text.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			// All proposed files live in a TM folder on external storage, created here if absent.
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
					if (i_mode == 1)
					{
						String fileName_export = edit_text.getText().toString();
						File file_export = new File(fileName_export);

						// Export never overwrites an existing file; the user gets a warning
						// instead.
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

						// Import runs only when the typed path exists.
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
	 * Statistics are offered only for games in mode 2; in that mode type 1 leads to team selection
	 * and types 2 and 3 show the buy dialog.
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
		    	// The chosen type is kept in a field because the team dialog and
		    	// startCreateListStatistic read it later.
		    	i_id_statistic_type = AppMethods.StrToInt(dialog_items_value[item][0]);
		    	DB_02ga_b_Games ga = AppMethodsDB.DB_getGameById(tmDBApp, l_id_position_parent);
		        if (ga != null && ga.getGa_i_mode() == 2)
		        {
		        	if (i_id_statistic_type == 1)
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
		    		// Mode 2 clears the team list to start a fresh selection; mode 3 keeps it and
		    		// appends to it.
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

	private void getDialogQuesionChooseStatisticTeamItem()
	{
		Dialog dialog;
		AlertDialog.Builder builder;

		dialog = new Dialog(this);
		builder = new AlertDialog.Builder(this);

		builder.setTitle(getResources().getString(R.string.d_help_select_team));
		
		// Unlike the other dialogs, there is no null check on the game here.
		DB_02ga_b_Games ga = AppMethodsDB.DB_getGameById(tmDBApp, l_id_position_parent);
        // For games in other modes, no dialog is shown at all.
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
	        	
	    		// With an empty league table, only the cancel button is added, so the dialog has
	    		// no items.
	    		if (league_table.size() >= 1)
	    		{
	    			final String dialog_items_value[][] = new String[league_table.size()][2];
	    			for (int i = 0; i < league_table.size(); i++)
	    			{
	    				pos_table = (MyObjectLeagueTable) league_table.get(i); 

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
	
							// s_statistic01 holds up to three team ids, each followed by '#'.
							// Picking a team already in the list sets l_id to 0, so the list stays
							// unchanged and no statistic starts.
							String[] s_tmp_teams = new String[4];
							int i_size = 0;
							if (!s_statistic01.equals(""))
							{
								String[] s_teams = s_statistic01.split("#");
								// A string made only of '#' splits into no parts and is treated
								// like a repeated pick.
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
								
								// With three ids already stored, the new one is added as the
								// fourth and the oldest is dropped. Example: "5#7#9#" plus 11
								// gives "7#9#11#"; "5#" plus 11 gives "5#11#".
								if (i_size >= s_tmp_teams.length - 1)
									i_min = 1;
								
								s_statistic01 = "";
								for(int i = i_min; i < s_tmp_teams.length; i++)
								{
									if (s_tmp_teams[i] != null)
										s_statistic01 += s_tmp_teams[i] + "#";
								}
									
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
		
	private void startCreateListStatistic(int i_statistic, long l_id_game, String s_teams)
	{
		DB_02ga_b_Games game = AppMethodsDB.DB_getGameById(tmDBApp, l_id_game);
		if (game == null)
			return;
		
		// Statistic type 1 needs at least one selected team; an empty list starts nothing.
		if (i_statistic == 1 && s_teams.equals(""))
			return;

		executeMyAsyncTask(ActivityMain.this, i_statistic, game, s_teams);
	}
	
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
		// Open is offered only after a successful result.
		if (b_result_ok)
			alertDialogBuilder.setNeutralButton(getResources().getString(R.string.d_open), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					File file = new File(s_file);
					Locale l_locale = Locale.getDefault();
					Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_VIEW);
					// The path is lowercased before the extension lookup; if the extension is
					// unknown, the intent is sent with an empty MIME type.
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
	
	private void serviceContainerSecond(boolean is_visible)
	{
		FrameLayout am_fl_frame_container_second = (FrameLayout)findViewById(R.id.am_fl_frame_container_second);
		// Layouts without the second container return null here, and the call then does nothing.
		if (am_fl_frame_container_second != null)
		{
			if (is_visible)
				am_fl_frame_container_second.setVisibility(View.VISIBLE);
			else
				am_fl_frame_container_second.setVisibility(View.GONE);
		}
	}

}
