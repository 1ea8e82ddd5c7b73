package eu.valriza.entertainment.tournamentmanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import com.github.mikephil.charting.data.BarEntry;

import eu.valriza.entertainment.tournamentmanager.db.DB_01di_b_Disciplines;
import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_03te_b_Teams;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;
import eu.valriza.entertainment.tournamentmanager.db.DB_07fo_b_Folders;
import eu.valriza.entertainment.tournamentmanager.db.DB_08ft_b_FoldersTeams;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ActivityMain extends ActivityInheritedBasic {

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
          
          // Only the first entry is generated here. Any other choice opens the purchase dialog and
          // closes this one without touching the database.
          if (item != 0) {
            AppMethods.showDialogBuy(ActivityMain.this, "");
            dialog.cancel();
            return;
          }
                 
          if (item == 0) s_array_data = AppTMMethods.getArrayFromResourcesArrayClubsTeams(ActivityMain.this, R.array.db_array_football_poland_clubs);
          if (item == 1) s_array_data = AppTMMethods.getArrayFromResourcesArrayClubsTeams(ActivityMain.this, R.array.db_array_football_germany_clubs);
          if (item == 2) s_array_data = AppTMMethods.getArrayFromResourcesArrayClubsTeams(ActivityMain.this, R.array.db_array_football_england_clubs);
          
          if (s_array_data == null) return;
          
          // The folder is named after the label without the PRO suffix, so running the generation
          // again finds and reuses the same folder.
          String s_name = dialog_items_value[item][0];           
          DB_07fo_b_Folders fo_obj = AppMethodsDB.getFolderDataNyBame(tmDBApp, s_name);
          
          if (fo_obj == null) {            
            fo_obj = new DB_07fo_b_Folders(0L, s_name, AppMethodsDate.getTimeInMillis(), true, 0);
            tmDBApp.getDataManager().saveDBFolder(fo_obj);
          }

          // Read back by name so the folder used below is the stored record, not the object built
          // with id 0L.
          fo_obj = AppMethodsDB.getFolderDataNyBame(tmDBApp, s_name);

          if (fo_obj != null) {
                         
            for (int i=0; i < s_array_data.length; i++) {
              
              String s_team = s_array_data[i][0];               
              // A team with this name is reused if found, so repeated generation adds no duplicate
              // teams.
              DB_03te_b_Teams te_obj = AppMethodsDB.getTeamDataByName(tmDBApp, 1, s_team);
            
              if (te_obj == null) {
                te_obj = new DB_03te_b_Teams(0L, s_team, AppMethodsDate.getTimeInMillis(), true, false, "");
                tmDBApp.getDataManager().saveDBTeam(te_obj);
              }

              te_obj = AppMethodsDB.getTeamDataByName(tmDBApp, 1, s_team);
              
              if (te_obj != null) {
               
                // The folder-team link is created only when it is absent, so each pair is stored
                // once.
                DB_08ft_b_FoldersTeams ft_obj = AppMethodsDB.getFoldersTeamsByFolderAndTeam(tmDBApp, fo_obj.getId(), te_obj.getId());
                
                if (ft_obj == null) {
                  DB_08ft_b_FoldersTeams ft_obj_new = new DB_08ft_b_FoldersTeams(0L, fo_obj.getId(), te_obj.getId());                  
                  tmDBApp.getDataManager().saveDBFoldersTeams(ft_obj_new);
                }
              }
            }            
          }

          // Reached only when no exception was thrown. The dialog is cancelled in either case.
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

        DB_02ga_b_Games ga_obj = AppMethodsDB.DB_getGameById(tmDBApp, l_id_position_parent);
        
        // Saving random result        
        if (item == 0 && ga_obj != null && ga_obj.getGa_i_mode() == 2) {
          
          DB_01di_b_Disciplines di_obj = AppMethodsDB.getDisciplineData(tmDBApp, ga_obj.getDi_l_id());
          
          if (di_obj != null) {           
                  
            // Filling covers only matches returned by this query, and only for games in mode 2
            // whose discipline is found.
            List<DB_04cm_b_CupMatches> list_all = AppMethodsDB.getListMatchesGameWithoutSpecial(tmDBApp, ga_obj.getId());

            for (int i = 0; i < list_all.size(); i++) {

              DB_04cm_b_CupMatches cm_obj = list_all.get(i);
              Random randomGenerator = new Random();     

              // Only matches without a result and with both teams set
              if (cm_obj.getCm_end_result_ht() == -1 && cm_obj.getCm_end_result_at() == -1 && cm_obj.getTe_id_ht() != -1 && cm_obj.getTe_id_at() != -1) {

                // nextInt(i_max) yields 0 to i_max - 1. Without a positive maximum the scores fall
                // in 0 to 8; a maximum of 5 gives 0 to 4.
                int i_max = 9;

                if (di_obj.getDi_i_max_points() > 0) {
                  i_max = di_obj.getDi_i_max_points();
                }

                int i_h = randomGenerator.nextInt(i_max);
                int i_a = randomGenerator.nextInt(i_max);

                // Redraw the away result until it differs from the home result
                if (di_obj.getDi_i_r_mode() == 2) {                  
                  // The home score stays fixed and only the away score is redrawn, so no draw is
                  // saved in this result mode.
                  while (i_h == i_a) {
                    i_a = randomGenerator.nextInt(i_max);
                  }                  
                }
                
                cm_obj.setCm_end_result_ht(i_h);
                cm_obj.setCm_end_result_at(i_a);
                // Type 2 marks a result as randomly drawn. The delete option resets only type 2
                // matches, so results stored with any other type survive it.
                cm_obj.setCm_type(2);

                tmDBApp.getDataManager().saveDBCupMatches(cm_obj);

              }
            }
          }          
        }
        
        // Deleting random results
        if (item == 1) {
          List<DB_04cm_b_CupMatches> list_all = AppMethodsDB.getListMatchesGameWithoutSpecial(tmDBApp, ga_obj.getId());

          for (int i = 0; i < list_all.size(); i++) {
            DB_04cm_b_CupMatches cm_obj = list_all.get(i);           
            // Only randomly drawn results are reset. -1 on both sides is the "no result" state
            // that the fill option checks for, so these matches can be filled again.
            if (cm_obj.getCm_type() == 2) {
            
              cm_obj.setCm_end_result_ht(-1);
              cm_obj.setCm_end_result_at(-1);                
              cm_obj.setCm_type(1);

              tmDBApp.getDataManager().saveDBCupMatches(cm_obj);              
            }
          }
        }
        
        // The view is rebuilt after either option, even when nothing was changed.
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

  public class NavigatorRecord {

    public int nr_i_index;
    public FrameLayout nr_fl_framelayout;
    public boolean nr_b_is_visible;

    public NavigatorRecord(int nr_i_index, FrameLayout nr_fl_framelayout, boolean nr_b_is_visible) {

      this.nr_i_index = nr_i_index;
      this.nr_fl_framelayout = nr_fl_framelayout;
      this.nr_b_is_visible = nr_b_is_visible;
    }
  }

  /**
   * Holds four fragments: first and second, each in a portrait and a landscape variant.
   */
  private class FragmentDataRecord {

    Fragment fdr_fragment_first_portrait;
    Fragment fdr_fragment_first_landscape;
    Fragment fdr_fragment_second_portrait;
    Fragment fdr_fragment_second_landscape;

    public FragmentDataRecord(Fragment fragment_first_portrait, Fragment fragment_first_landscape,
            Fragment fragment_second_portrait, Fragment fragment_second_landscape) {

      fdr_fragment_first_portrait = fragment_first_portrait;
      fdr_fragment_first_landscape = fragment_first_landscape;
      fdr_fragment_second_portrait = fragment_second_portrait;
      fdr_fragment_second_landscape = fragment_second_landscape;
    }
  }

  /**
   * The message's what code selects the branch, and each branch casts obj to its own type, so the
   * sender must attach the matching object. Returning true marks every message as handled.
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
        // obj must be a non-null Long here, because unboxing null throws.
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

        MyObjectFolder obj_local = (MyObjectFolder) message.obj;

        // Selecting a folder clears the child position before the folder's view is built.
        l_id_position_child = 0;
        l_id_position_parent = obj_local.getMot_fo_l_id();

        i_fragment_actual_service = 52;
        fragmentService(true, 0L, false, l_id_position_parent, false, false);
      }

      if (what == 31) {

        HandleRecord obj_local = (HandleRecord) message.obj;

        fragmentService(false, obj_local.hr_data_1, true, l_id_position_parent, false, false, obj_local.hr_data_2);
      }

      // Handle selected match
      if (what == 40) {

        DB_04cm_b_CupMatches cm_obj = (DB_04cm_b_CupMatches) message.obj;

        if (cm_obj != null) {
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
        // This code always reports a failed result, whatever reo_result holds. Mode 2 also
        // switches the view back to service 10.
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

          i_fragment_actual_service = 30;
          DB_02ga_b_Games ga_obj = null;
          
          try {
            // A failed lookup leaves ga_obj null, and i_fragment_actual_service is already 30 at
            // this point.
            ga_obj = AppMethodsDB.getGameData(tmDBApp, moc_obj.getMog_ga_l_id());
          } catch (MyException e) {
          }
          
          if (!DB_checkTeamInGame(moc_obj.getMog_ga_l_id(), true, false)) {

            // A team not yet in the game leads to service 22, or to 30 for mode 1 games.
            i_fragment_actual_service = 22;

            if (ga_obj.getGa_i_mode() == 1) {
              i_fragment_actual_service = 30;
            }

            fragmentService(false, 0L, false, moc_obj.getMog_ga_l_id(), false, false, true, "", null, 0, null, 0L);

          } else {
            
            // Mode 3 games get no action on this path.
            if (ga_obj != null && ga_obj.getGa_i_mode() != 3) {
        
              int i_teams_in_game = AppMethodsDB.getTeamsCountInGame(tmDBApp, ga_obj.getId());
              int i_game_count = ga_obj.getGa_i_no_teams();

              // Show the graph once the game has all its teams
              if (i_teams_in_game >= i_game_count) {

                // l_id_position_parent is changed only on this path, before the graph is shown.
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
   * Builds statistic data off the UI thread behind a spinner. Type 1 makes one line per team,
   * while types 2 and 3 make bar entries. onPostExecute passes the result to fragmentService.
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

      /**
       * publishSet stores the value and publishes it. publishShow only publishes, leaving the
       * stored value unchanged.
       */
      public void publishSet(int val) {
        this.current_progress = val;
        task.publishProgress(val);
      }

      public void publishShow(int val) {
        task.publishProgress(val);
      }
    }

    public MyAsyncTask(Context context, int i_statistic, DB_02ga_b_Games game, String s_teams) {
      mat_context = context;
      mat_s_message = "";
      mat_b_result = true;
      mat_statistic = i_statistic;
      mat_game = game;
      mat_teams = s_teams;
      this.progress = new Progress(this);
    }
    private ProgressDialog dialog = null;
    
    @Override
    protected void onPreExecute() {
      try {        
        dialog = new ProgressDialog(mat_context);
        dialog.setMessage("Please wait");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the spinner stays until onPostExecute dismisses it.
        dialog.setCancelable(false);
        dialog.show();
      } catch (Exception e) {
      }
    }

    protected void onProgressUpdate(final Integer... progress) {

      super.onProgressUpdate(progress);

      try {

        // The value is clamped to 0..100, so 130 shows as " 100%...". The percentage appears in
        // the message text.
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

      try {
        progress.publishSet(0);
        
        if (mat_statistic == 1) {
          
          if (main_entry_chart_line == null) {
            main_entry_chart_line = new ArrayList<ChartLineObject>();
          }

          // Team ids separated by '#'
          String[] s_teams = s_statistic01.split("#");   

          if (s_teams.length > 0) {

            // Cleared so a rerun of the same task does not append to the lines of an earlier run.
            main_entry_chart_line.clear();

            for (int i = 0; i < s_teams.length; i++) {

              long l_tmp = AppMethods.StrToLong(s_teams[i]);
              DB_03te_b_Teams te_obj_tmp = AppMethodsDB.getTeamData(tmDBApp, l_tmp);
              ChartLineObject line_tmp = getStatisticDataType01(mat_game, te_obj_tmp, this.progress);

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
        // Any exception skips the 100% step. The message then holds the d_error_01 text followed
        // by the exception message.
        mat_b_result = false;
        mat_s_message = mat_context.getResources().getString(R.string.d_error_01) + " " + e.getMessage();
      }

      return null;
    }

    @Override
    protected void onPostExecute(Void s_result) {

      try {
        
        // The spinner is dismissed before the view is switched. If the task was cancelled, nothing
        // else happens.
        if (dialog.isShowing()) {
          dialog.dismiss();
        }

        if (!isCancelled()) {

          int i_fragm_service = 0;
          
          // Statistic 1 maps to service 43 and statistics 2 and 3 map to 44. Any other value
          // leaves 0.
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
   
}
