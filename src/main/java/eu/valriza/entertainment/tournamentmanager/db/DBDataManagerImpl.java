/*
 * Implements DBDataManager by opening one writable SQLite handle and handing it to one DAO per
 * table, so each save, delete and query call is a short delegation. Save calls choose insert or
 * update from the entity id. Export and import run in the nested MyAsyncTask, which shows a
 * progress dialog and posts an AppExportDataRecord to the caller's Handler when done. On import it
 * rebuilds all eight tables inside one transaction. The static helpers bind Java values to SQLite
 * statement slots, where -1 can act as a marker for SQL NULL.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import eu.valriza.entertainment.tournamentmanager.AppExportDataRecord;
import eu.valriza.entertainment.tournamentmanager.AppMethods;
import eu.valriza.entertainment.tournamentmanager.ImportExportDataBase;
import eu.valriza.entertainment.tournamentmanager.MyObjectGlobalRanking;
import eu.valriza.entertainment.tournamentmanager.MyObjectLeagueTable;
import eu.valriza.entertainment.tournamentmanager.MyObjectSQLResult;
import eu.valriza.entertainment.tournamentmanager.R;

import java.util.ArrayList;
import java.util.List;

public class DBDataManagerImpl implements DBDataManager
{
    /**
     * Opened once in the constructor and shared by every DAO and by MyAsyncTask; import drops and
     * recreates tables through this same handle.
     */
    private SQLiteDatabase sql_db;
    private Context context;
    
    /**
     * Static, so it holds only the latest task started by any instance; each export or import call
     * replaces it.
     */
    private static MyAsyncTask sa_async = null;
    
    private DB_01di_c_DisciplinesDao disciplinesDao;
    private DB_02ga_c_GamesDao gamesDao;
    private DB_03te_c_TeamsDao teamsDao;
    private DB_04cm_c_CupMatchesDao cup_matchesDao;
    /**
     * Three cup-match DAOs share the handle: the first serves row operations, the second league
     * tables, bulk inserts and single values, and the third statistic results.
     */
    private DB_04cm_c2_CupMatchesDao cup_matches2Dao;
    private DB_04cm_c3_CupMatchesDao cup_matches3Dao;
    private DB_05gr_c_GlobalRankingDao global_rankingDao;
    private DB_05gr_c2_GlobalRankingDao global_ranking2Dao;
    private DB_06gc_c_GameConfigurationDao game_configurationDao;
    private DB_07fo_c_FoldersDao foldersDao;
    private DB_08ft_c_FoldersTeamsDao folders_teamsDao;
    
    /**
     * Constructor.
     * @param c Context
     */
    @SuppressLint("NewApi")
    public DBDataManagerImpl(Context c)
    {
    	
    	this.context = c;
    	
        // Opened before the DAOs are built, since each DAO constructor receives this handle.
        DBOpenHelper openHelper = new DBOpenHelper(this.context);
        
        sql_db = openHelper.getWritableDatabase();
        
        disciplinesDao = new DB_01di_c_DisciplinesDao(sql_db);
        gamesDao = new DB_02ga_c_GamesDao(sql_db);
        teamsDao = new DB_03te_c_TeamsDao(sql_db);
        cup_matchesDao = new DB_04cm_c_CupMatchesDao(sql_db);
        cup_matches2Dao = new DB_04cm_c2_CupMatchesDao(sql_db);
        cup_matches3Dao = new DB_04cm_c3_CupMatchesDao(sql_db);
        global_rankingDao = new DB_05gr_c_GlobalRankingDao(sql_db);
        global_ranking2Dao = new DB_05gr_c2_GlobalRankingDao(sql_db);
        game_configurationDao = new DB_06gc_c_GameConfigurationDao(sql_db);
        foldersDao = new DB_07fo_c_FoldersDao(sql_db);
        folders_teamsDao = new DB_08ft_c_FoldersTeamsDao(sql_db);
    }

    @Override
    public SQLiteDatabase getDb()
    {
        return this.sql_db;
    }
    
    @Override
    public void exportDatabase(Context activity, String file, Handler h_main_handler)
    {
        executeMyAsyncTask(activity, MyAsyncTask.mode_export, file, h_main_handler);    
    }
    
    @Override
    public void importDatabase(Context activity, String file, Handler h_main_handler)
    {
        executeMyAsyncTask(activity, MyAsyncTask.mode_import, file, h_main_handler);    
    }
    
    /**
     * Starts the task and returns at once. Any exception while creating or starting it is
     * swallowed; in that case no dialog appears and h_main_handler receives no message.
     */
    private void executeMyAsyncTask(Context activity, int i_mode, String s_file, Handler h_main_handler)
    {
        try
        {
	        sa_async = new MyAsyncTask(activity, i_mode, s_file, h_main_handler);	
	        sa_async.execute();
        }
        catch (Exception e)
        {
        	;
        }
    }
    
    /**
     * Wraps the outcome in an AppExportDataRecord carried in msg.obj, with what set to i_type and
     * both int arguments zeroed; obtainMessage takes a pooled Message already targeted at this
     * handler.
     */
    private void SendMessageToHandler(Handler h_main_handler, int i_type, 
    		boolean b_result, String s_message, String s_file, int i_mode)
    {
    	Message msg = h_main_handler.obtainMessage();
        msg.what = i_type;
        msg.arg1 = 0;
        msg.arg2 = 0;
        
        AppExportDataRecord reo = new AppExportDataRecord(b_result, s_message, s_file, i_mode);
        msg.obj = reo;
        
        h_main_handler.sendMessage(msg);
    }
    
    @Override
    public long saveDBDiscipline(DB_01di_b_Disciplines db)
    {
        long l_return = 0;
    	
    	// Id 0 marks an entity that was never stored, so it is inserted and the DAO's result is
    	// returned; any other id is updated in place. Example: id 0 returns save's value, while id
    	// 7 returns 0.
    	if (db.getId() == 0)
    	    l_return = disciplinesDao.save(db);
        else
            disciplinesDao.update(db);
    	
    	return l_return;
    }
    
    @Override
    public void deleteDBDiscipline(DB_01di_b_Disciplines db)
    {
		disciplinesDao.delete(db);
    }
    
    @Override
    public List<DB_01di_b_Disciplines> getSelectedDBDisciplines(String[] s_params)
    {
    	return disciplinesDao.getSelected(s_params);
    }
    
    @Override
    public long saveDBGame(DB_02ga_b_Games db)
    {
        long l_return = 0;
    	
    	if (db.getId() == 0)
    	    l_return = gamesDao.save(db);
        else
            gamesDao.update(db);
    	
    	return l_return;
    }
    
    @Override
    public void deleteDBGame(DB_02ga_b_Games db)
    {
		gamesDao.delete(db);
    }
    
    @Override
    public void deleteDBGameByParam(String[] s_param)
    {
      gamesDao.delete_by_x(s_param);  
    }
    
    @Override
    public List<DB_02ga_b_Games> getSelectedDBGames(String[] s_params)
    {
    	return gamesDao.getSelected(s_params);
    }
    
    @Override
    public long saveDBTeam(DB_03te_b_Teams db)
    {
        long l_return = 0;
    	
    	if (db.getId() == 0)
    	    l_return = teamsDao.save(db);
        else
            teamsDao.update(db);
    	
    	return l_return;
    }
    
    @Override
    public void deleteDBTeam(DB_03te_b_Teams db)
    {
		teamsDao.delete(db);
    }
    
    @Override
    public List<DB_03te_b_Teams> getSelectedDBTeams(String[] s_params)
    {
    	return teamsDao.getSelected(s_params);
    }
    
    @Override
    public void deleteDBTeamsByParam(String[] s_param)
    {
      teamsDao.delete_by_x(s_param);  
    }
    
    @Override
    public long saveDBCupMatches(DB_04cm_b_CupMatches db)
    {
        long l_return = 0;
    	
    	if (db.getId() == 0)
    	    l_return = cup_matchesDao.save(db);
        else
            cup_matchesDao.update(db);
    	
    	return l_return;
    }
    
    @Override
    public void deleteDBCupMatches(DB_04cm_b_CupMatches db)
    {
		cup_matchesDao.delete(db);
    }
    
    @Override
    public void deleteDBCupMatchesByParam(String[] s_param)
    {
      cup_matchesDao.delete_by_x(s_param);  
    }
     
    @Override
    public void updateDBCupMatchesByParam(String[] s_param)
    {
      cup_matchesDao.update_param(s_param);  
    }
    
    @Override
    public List<DB_04cm_b_CupMatches> getSelectedDBCupMatches(String[] s_params)
    {
    	return cup_matchesDao.getSelected(s_params);
    }
    
    @Override
    public List<DB_04cm_b_CupMatches> getSelectedDBCupMatchesByParam(String[] s_params)
    {
    	return cup_matchesDao.getSelected_param(s_params);
    }
    
    @Override
    public ArrayList<MyObjectLeagueTable> getSelectedDBCupMatchesLeagueTableByParam(String[] s_param)
    {
      return cup_matches2Dao.getSelected_paramv2(s_param);  
    }
 
    @Override
    public void insertDBCupMatchesByParam(String[] s_params)
    {
      cup_matches2Dao.insert_param(s_params);  
    }
    
    @Override
    public long getValueByParam(String[] s_param)
    {
      return cup_matches2Dao.getValueByParam(s_param);
    }
    
    @Override
    public ArrayList<MyObjectSQLResult> getSelectedDBStatisticResult(String[] s_param)
    {
        return cup_matches3Dao.getSelected_paramv2(s_param);
    }
    
    @Override
    public long saveDBGlobalRanking(DB_05gr_b_GlobalRanking db)
    {
        long l_return = 0;
    	
    	if (db.getId() == 0)
    	    l_return = global_rankingDao.save(db);
        else
            global_rankingDao.update(db);
    	
    	return l_return;
    }
    
    @Override
    public void deleteDBGlobalRanking(DB_05gr_b_GlobalRanking db)
    {
		global_rankingDao.delete(db);
    }
    
    @Override
    public void deleteDBGlobalRankingByParam(String[] s_param)
    {
        global_rankingDao.delete_by_x(s_param);
    }
    
    @Override
    public List<DB_05gr_b_GlobalRanking> getSelectedDBGlobalRanking(String[] s_params)
    {
    	return global_rankingDao.getSelected(s_params);
    }
    
    @Override
    public ArrayList<MyObjectGlobalRanking> getSelectedDBGlobalRankingAgregate(String[] s_params)
    {
        // Aggregated ranking rows come from the second ranking DAO, while the plain row calls
        // above use global_rankingDao.
        return global_ranking2Dao.getSelected_paramv2(s_params);
    }
    
    @Override
    public long saveDBGameConfiguration(DB_06gc_b_GameConfiguration db)
    {
        long l_return = 0;
    	
    	if (db.getId() == 0)
    	    l_return = game_configurationDao.save(db);
        else
            game_configurationDao.update(db);
    	
    	return l_return;
    }
    
    @Override
    public void deleteDBGameConfiguration(DB_06gc_b_GameConfiguration db)
    {
		game_configurationDao.delete(db);
    }
    
    @Override
    public List<DB_06gc_b_GameConfiguration> getSelectedDBGameConfiguration(String[] s_params)
    {
    	return game_configurationDao.getSelected(s_params);
    }
    
    @Override
    public void deleteDBGameConfigurationByParam(String[] s_param)
    {
        game_configurationDao.delete_by_x(s_param);
    }

    @Override
    public long saveDBFolder(DB_07fo_b_Folders db)
    {
        long l_return = 0;
    	
    	if (db.getId() == 0)
    	    l_return = foldersDao.save(db);
        else
            foldersDao.update(db);
    	
    	return l_return;
    }
    
    @Override
    public void deleteDBFolder(DB_07fo_b_Folders db)
    {
    	foldersDao.delete(db);
    }
    
    @Override
    public List<DB_07fo_b_Folders> getSelectedDBFolders(String[] s_params)
    {
    	return foldersDao.getSelected(s_params);
    }
    
    @Override
    public long saveDBFoldersTeams(DB_08ft_b_FoldersTeams db)
    {
        long l_return = 0;
    	
    	if (db.getId() == 0)
    	    l_return = folders_teamsDao.save(db);
        else
            folders_teamsDao.update(db);
    	
    	return l_return;
    }
    
    @Override
    public void deleteDBFoldersTeams(DB_08ft_b_FoldersTeams db)
    {
        folders_teamsDao.delete(db);
    }
    
    @Override
    public List<DB_08ft_b_FoldersTeams> getSelectedDBFoldersTeams(String[] s_params)
    {
    	return folders_teamsDao.getSelected(s_params);
    }
  
    @Override
    public void deleteDBFoldersTeamsByParam(String[] s_param)
    {
      folders_teamsDao.delete_by_x(s_param);  
    }
    
    /**
     * Runs export or import off the UI thread. onPreExecute shows a blocking dialog,
     * doInBackground does the file and database work and builds the result text, and
     * onProgressUpdate refreshes the dialog. onPostExecute closes the dialog and notifies the
     * handler. The task uses sql_db and context of the enclosing manager.
     */
    public class MyAsyncTask extends AsyncTask<Void, Integer, Void>
    {
        private Context mat_context;
        private int mat_i_mode;
        private String mat_s_file;
        /**
         * Starts empty and ends holding the full text for the user, success or error, composed in
         * doInBackground.
         */
        private String mat_s_message;
        /**
         * Set false only when doInBackground throws. Errors that the import or export code reports
         * as text leave it true, so the handler must read the message as well. Example: a file
         * from a newer schema keeps true with the d_error_02 text.
         */
        private boolean mat_b_result;
        private Handler mat_h_main_handler;
        
        private ProgressDialog dialog = null;
        
        /**
         * Values for mat_i_mode. Any other value does neither export nor import, yet still
         * publishes 100 and sends an empty message.
         */
        public final static int mode_export = 1;
        public final static int mode_import = 2;
        
        /**
         * Handed to ImportExportDataBase so progress can be reported. It can call publishProgress,
         * which AsyncTask keeps protected, because it is nested inside the task.
         */
        public class Progress 
        {
        	private MyAsyncTask task;
        	private int current_progress;
        	
        	public int getCurrent_progress() 
        	{
				return current_progress;
			}

			public void setCurrent_progress(int current_progress) 
			{
				this.current_progress = current_progress;
			}

        	public Progress(MyAsyncTask asyncTask)
        	{
        		task = asyncTask;
        	}
        	
        	/**
        	 * Stores the value in current_progress and forwards it to the dialog; publishShow
        	 * forwards it without storing.
        	 */
        	public void publishSet(int val)
        	{
        		current_progress = val;
        		task.publishProgress(val);
        	}
        	
        	public void publishShow(int val)
        	{
        		task.publishProgress(val);
        	}
        	
        }
        
        private Progress progress;

        public MyAsyncTask(Context context, int i_mode, String s_file, Handler h_main_handler) 
        {
            this.mat_context = context;
            this.mat_i_mode = i_mode;
            this.mat_s_file = s_file;
            this.mat_s_message = "";
            this.mat_b_result = true; 
            this.mat_h_main_handler = h_main_handler;  
            this.progress = new Progress(this);
        }
        
        @Override
        protected void onPreExecute ()
        {
            //dialog
            try
            {
            	// Non-cancelable spinner that stays until onPostExecute. If creating it fails,
            	// dialog stays null and later calls on it end in their empty catch blocks.
            	dialog = new ProgressDialog(this.mat_context);
            	dialog.setMessage("Please wait");
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setCancelable(false);
                dialog.show();
            }
            catch(Exception e)
            {
            	;
            }
        }
        
        @Override
        protected void onProgressUpdate(Integer... progress) 
        {
            super.onProgressUpdate(progress);
            //animate progress
            
            try
            {
            	// Clamps to the range 0..100 before display, so 120 shows as 100 and -5 shows as
            	// 0.
            	Integer i_progress_local = progress[0];
            
            	if (i_progress_local < 0)
            	{
            	    i_progress_local = 0;	
            	}
            	
            	if (i_progress_local > 100)
            	{
            	    i_progress_local = 100;	
            	}
            	
            	String s_msg;
            	
            	if (this.mat_i_mode == MyAsyncTask.mode_export)
            	{
            		s_msg = this.mat_context.getResources().getString(R.string.d_export_to_file);
            	}
            	else
            	{
            	    s_msg = this.mat_context.getResources().getString(R.string.d_import_from_file);	
            	}
                
                // Shows the mode's resource text, a space, the percent and "%...", for example
                // 52%... once the tables are recreated.
                dialog.setMessage(s_msg  + " " + AppMethods.IntToStr(i_progress_local) + "%" + "...");
                dialog.setProgress(i_progress_local);
            }
            catch(Exception e)
            {
            	;
            }
        }
        
        @Override
        protected Void doInBackground(Void... params) 
        {
            try
            {
            	
            	// Progress goes 0 here, 50 after parsing, 51 after the drops, 52 after the creates
            	// and 100 at the end; ImportExportDataBase also receives the same object.
            	progress.publishSet(0);
            	
	        	if (this.mat_i_mode == MyAsyncTask.mode_export)
	        	{
		        	// Uses the enclosing manager's context, not mat_context. An empty string from
		        	// exportData means success, and any other text is the error detail.
		        	ImportExportDataBase spp = new ImportExportDataBase(context);
		        	this.mat_s_message = spp.exportData(sql_db, this.mat_s_file, progress);
		        	
		            if (this.mat_s_message.equals(""))
		            {
		                this.mat_s_message = this.mat_context.getResources().getString(R.string.d_export_message_ok) + " " + this.mat_s_file;
		            }
		            else
		            {
		                this.mat_s_message = this.mat_context.getResources().getString(R.string.d_export_message_error) + " " 
		                		+ this.mat_s_message;
		            }
	        	}
	        	
	        	if (this.mat_i_mode == MyAsyncTask.mode_import)
	        	{
		        	ImportExportDataBase spp = new ImportExportDataBase(context);
		        	ImportExportDataBase.ImportData import_data = spp.parseXML(this.mat_s_file, progress);
		        	
		        	// A file written by a newer schema than the open database is refused before
		        	// any table is touched.
		        	if (import_data.id_i_db_version > sql_db.getVersion())
		        	{
		        		this.mat_s_message = this.mat_context.getResources().getString(R.string.d_error_02);
		        	}
		        	else
		        	{
		        		progress.publishSet(50);
		        		
		        		// The table count must fit the file's version: 4 tables for version 2 or
		        		// lower, 5 from version 3, 6 from version 4 and 8 from version 8. Example:
		        		// a version-3 file with 6 tables is refused with d_error_01, while a
		        		// version-4 file with 6 tables passes.
		        		if ((import_data.id_altd_table_data.size() == 4 && import_data.id_i_db_version <= 2)
		        		   ||
		        		   (import_data.id_altd_table_data.size() == 5 && import_data.id_i_db_version >= 3)
		        		   ||
		        		   (import_data.id_altd_table_data.size() == 6 && import_data.id_i_db_version >= 4)
		        		   ||
		        		   (import_data.id_altd_table_data.size() == 8 && import_data.id_i_db_version >= 8))
		        		{
		        			// Foreign keys are off so that dropping and recreating referenced
		        			// tables cannot fail. They are switched back on once the rebuild
		        			// ends, whether it succeeds or not. A failed import rolls the whole
		        			// rebuild back, so the old data stays.
		        			DBOpenHelper.enablingForeignKeySupport(sql_db, false);
		        			sql_db.beginTransaction();
		        			try
		        			{
		        			
		        			// Tables are dropped in the reverse of the order in which they are
		        			// created below.
		        			DB_08ft_a_FoldersTeamsTable.onDrop(sql_db);
		                    DB_07fo_a_FoldersTable.onDrop(sql_db);
		        			DB_06gc_a_GameConfigurationTable.onDrop(sql_db);
		                    DB_05gr_a_GlobalRankingTable.onDrop(sql_db);
		                    DB_04cm_a_CupMatchesTable.onDrop(sql_db);
		                    DB_03te_a_TeamsTable.onDrop(sql_db);
		        		    DB_02ga_a_GamesTable.onDrop(sql_db);
		        		    DB_01di_a_DisciplinesTable.onDrop(sql_db, "");
		        		    
		        		    progress.publishSet(51);
		        		    
		        		    DB_01di_a_DisciplinesTable.onCreate(sql_db, "");
		        		    DB_02ga_a_GamesTable.onCreate(sql_db);
		        		    DB_03te_a_TeamsTable.onCreate(sql_db);
		        		    DB_04cm_a_CupMatchesTable.onCreate(sql_db);
		        		    DB_05gr_a_GlobalRankingTable.onCreate(sql_db);
		        		    DB_06gc_a_GameConfigurationTable.onCreate(sql_db);
		        		    DB_07fo_a_FoldersTable.onCreate(sql_db);
		        		    DB_08ft_a_FoldersTeamsTable.onCreate(sql_db);
		        		    
		        		    progress.publishSet(52);
		        		    
		        			// Rows go into the freshly created tables. An empty return is the only
		        			// case that marks the transaction successful; any other text becomes
		        			// the error detail.
		        			this.mat_s_message = spp.importToDatabase(sql_db, 
		        					import_data.id_altd_table_data, import_data.id_i_db_version, progress);
		        			
		        			if (this.mat_s_message.equals(""))
		        				sql_db.setTransactionSuccessful();
		        			}
		        			finally
		        			{
		        				// Runs even when a call above throws. Without the successful mark
		        				// it undoes the drops, creates and inserts together.
		        				sql_db.endTransaction();
		        				DBOpenHelper.enablingForeignKeySupport(sql_db, true);
		        			}
		        		}
		        		else
		        		{
		        			this.mat_s_message = this.mat_context.getResources().getString(R.string.d_error_01);
		        		}
		        	}
		        	
		        	// This wrapping covers every import outcome, including the version and
		        	// table-count errors set above.
		        	if (this.mat_s_message.equals(""))
		            {
		                this.mat_s_message = this.mat_context.getResources().getString(R.string.d_import_message_ok) + " " + this.mat_s_file;
		            }
		            else
		            {
		                this.mat_s_message = this.mat_context.getResources().getString(R.string.d_import_message_error) + " " 
		                		+ this.mat_s_message;
		            }
	        	}
	        	
	        	// Skipped if anything above throws.
	        	progress.publishSet(100);
            }
            catch(Exception e)
            {
            	// Any exception replaces the message built so far with the mode's error prefix
            	// plus the exception text, which may be null and then prints as "null".
            	this.mat_b_result = false;
                this.mat_s_message = this.mat_context.getResources().getString(this.mat_i_mode == MyAsyncTask.mode_import ? R.string.d_import_message_error : R.string.d_export_message_error) + " " 
                		+ e.getMessage();
            }
            return null;
        }
        
        @Override
        protected void onPostExecute(Void s_result) 
        {
            try
            {
	            // dialog is null if onPreExecute failed. The empty catch absorbs that, so the
	            // handler is still notified below.
	            if (dialog.isShowing()) 
	            { 
	                dialog.dismiss(); 
	            }
            }
            catch(Exception e)
            {
            	;
            }
            try
            {
	            
	            if (!this.isCancelled())
	            {
	                // The message has what 60, and obj carries the result flag, message, file and
	                // mode; a cancelled task sends nothing.
	                SendMessageToHandler(mat_h_main_handler, 60, mat_b_result, mat_s_message, mat_s_file, mat_i_mode);
	            }
            }
            catch(Exception e)
            {
            	;
            }
        }
        
    }
    
    /**
     * Binds value to a 1-based slot with no -1 NULL marker.
     */
    public static void bindObjectToProgram(SQLiteProgram prog, int index, Object value) 
    {
        bindObjectToProgram(prog, index, value, false);
    }
    
    /**
     * Picks the bind call by runtime type in a fixed order. Null binds NULL, Double and Float bind
     * as REAL, and any other Number binds as INTEGER. Boolean binds 1 or 0, byte[] binds as BLOB,
     * and anything else binds its toString text. Example: Integer 7 binds 7, and Boolean false
     * binds 0.
     */
    public static void bindObjectToProgram(SQLiteProgram prog, int index, Object value, boolean is_null_service) 
    {
        if (value == null) 
        {
            prog.bindNull(index);
        } 
        else if (value instanceof Double) 
        {
            prog.bindDouble(index, (Double)value);
        } 
        else if (value instanceof Float) 
        {
            prog.bindDouble(index, (Float)value);
        } 
        else if (value instanceof Number) 
        {
        	// With is_null_service the Number must be a Long, since it is cast before the check.
        	// Then -1 binds NULL and any other value binds as a long. Example: -1L binds NULL, and
        	// 5L binds 5.
        	if (is_null_service)
        	{
        		long l_value = (Long)value; 
	        	if ((l_value) == -1)
	        	{
	        		prog.bindNull(index);    
	        	}
	        	else
	        	{
	        		prog.bindLong(index, ((Number)value).longValue());    
	        	}
        	}
        	else
        	{
        	    prog.bindLong(index, ((Number)value).longValue());	
        	}
        } 
        else if (value instanceof Boolean) 
        {
            Boolean bool = (Boolean)value;
            if (bool) 
            {
                prog.bindLong(index, 1);
            } 
            else 
            {
                prog.bindLong(index, 0);
            }
        } 
        else if (value instanceof byte[]){
            prog.bindBlob(index, (byte[]) value);
        } 
        else 
        {
            prog.bindString(index, value.toString());
        }
    }
    
    /**
     * Maps the -1 marker to null and any other value to a boxed Long, so passing the result to
     * bindObjectToProgram binds NULL for -1. Example: -1 gives null, and 12 gives 12L.
     */
    public static Object getObjectFromLong(long value)
    {
        Object o_return = null;
        
        if (value != -1)
        {
            o_return = value;
        }
        
        return o_return;
    }
}
