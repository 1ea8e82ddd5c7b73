package eu.valriza.entertainment.tournamentmanager.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import eu.valriza.entertainment.tournamentmanager.db.DB_08ft_a_FoldersTeamsTable.DB_08ft_a_FoldersTeamsColumns;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible to execute DB operations for entity folder-team relation.
 * 
 */
public class DB_08ft_c_FoldersTeamsDao implements DBDao<DB_08ft_b_FoldersTeams>
{
	private SQLiteDatabase db;
	private boolean is_identity;
	
	private SQLiteStatement insertStatement;
	
	/**
	 * The bind order in save() follows this column list: _id, fo_id, te_id.
	 */
	private static final String INSERT_CUSTOM_STAT = "insert into " + DB_08ft_a_FoldersTeamsTable.TABLE_NAME 
			+ "(" 
			+ DB_08ft_a_FoldersTeamsColumns._ID + "," 
			+ DB_08ft_a_FoldersTeamsColumns.FO_ID
			+ "," 
			+ DB_08ft_a_FoldersTeamsColumns.TE_ID
			+ ") values (?, ?, ?)";
	
	/**
	 * Leaves out _id so the database assigns the key, and fo_id is then bound at index 1.
	 */
	private static final String INSERT_IDENTITY_STAT = "insert into " + DB_08ft_a_FoldersTeamsTable.TABLE_NAME 
			+ "(" 
			+ DB_08ft_a_FoldersTeamsColumns.FO_ID
			+ "," 
			+ DB_08ft_a_FoldersTeamsColumns.TE_ID
			+ ") values (?, ?)";
	
	// implementation constants - DELETE
	public static final String DB_08_CONST_DELETE_MODE_01 = "01";					//		DB_08_CONST_DELETE_MODE_01					_id
	public static final String DB_08_CONST_DELETE_MODE_02 = "02";					//		DB_08_CONST_DELETE_MODE_02					fo_l_id
	
	// implementation constants - SELECT
	public static final String DB_08_CONST_SELECT_MODE_01 = "01";					//		DB_08_CONST_SELECT_MODE_01					fo_l_id
	public static final String DB_08_CONST_SELECT_MODE_02 = "02";					//		DB_08_CONST_SELECT_MODE_02					fo_l_id AND te_l_id
	
	/**
	 * Constructor method.<br>
	 * This class is responsible to execute DB operations for entity folder-team relation.
	 * 
	 * @param db database
	 * @param b_is_identity is identity
	 */
	public DB_08ft_c_FoldersTeamsDao(SQLiteDatabase db, boolean b_is_identity){
		super();
		
		this.db = db;
		this.is_identity = b_is_identity;
		
		// The mode is fixed for the life of this object, and save() relies on it to know whether
		// index 1 holds the id.
		if(is_identity){
			this.insertStatement = this.db.compileStatement(INSERT_IDENTITY_STAT);
		}else{
			this.insertStatement = this.db.compileStatement(INSERT_CUSTOM_STAT);
		}
	}
	
	/**
	 * Constructor method.
	 * 
	 * @param db database
	 */
	public DB_08ft_c_FoldersTeamsDao(SQLiteDatabase db){
		// Defaults to identity mode, so the database generates relation ids.
		this(db, true);
	}
	
	/**
	 * CRUD operation: create.
	 *
	 * @param obj the object for which the insert is performed
	 * @return long unique id or -1 if failed
	 */
	@Override
	public long save(DB_08ft_b_FoldersTeams obj) {
		long unique_id = -1;		
		int index = 1;
		
		// Drops the values left on the shared statement by the previous call.
		this.insertStatement.clearBindings();
		
		// Identity is checked here and if custom id is used it needs to be bind as an entry 
		if(false == this.is_identity ){			
			// The custom id takes index 1, which moves fo_id and te_id to indexes 2 and 3.
			DBDataManagerImpl.bindObjectToProgram(this.insertStatement, index++, obj.getId());
		}
		DBDataManagerImpl.bindObjectToProgram(this.insertStatement, index++, obj.getFo_l_id());
		DBDataManagerImpl.bindObjectToProgram(this.insertStatement, index++, obj.getTe_l_id());
		
		// Inserting a folder and team pair that already exists fails on the unique index.
		unique_id = this.insertStatement.executeInsert();

		return unique_id;
	}

	/**
	 * CRUD operation: update.
	 *
	 * @param obj the object for which the update is performed
	 */
	@Override
	public void update(DB_08ft_b_FoldersTeams obj) {
		ContentValues args = new ContentValues();
		
		// Changing a row to a folder and team pair that another row already holds fails on the
		// unique index.
		args.put(DB_08ft_a_FoldersTeamsTable.DB_08ft_a_FoldersTeamsColumns.FO_ID, obj.getFo_l_id());
		args.put(DB_08ft_a_FoldersTeamsTable.DB_08ft_a_FoldersTeamsColumns.TE_ID, obj.getTe_l_id());
		
		String where = "" + DB_08ft_a_FoldersTeamsTable.DB_08ft_a_FoldersTeamsColumns._ID + " = ?";

	    String[] whereArgs = { String.valueOf(obj.getId()) };
	    
	    this.db.update(DB_08ft_a_FoldersTeamsTable.TABLE_NAME, args, where, whereArgs);     		
	}

	/**
	 * CRUD operation: delete.
	 *
	 * @param obj the object for which the delete is intended
	 */
	@Override
	public void delete(DB_08ft_b_FoldersTeams obj) {
		long group_id = obj.getId();
		
		// Ids of zero or below are treated as not stored, and nothing is deleted for them.
		if(group_id > 0){
        	String where = "" + DB_08ft_a_FoldersTeamsTable.DB_08ft_a_FoldersTeamsColumns._ID + " = ?";

        	String[] whereArgs = { String.valueOf(group_id) };
        	
        	this.db.delete(DB_08ft_a_FoldersTeamsTable.TABLE_NAME, where, whereArgs);
		}
	}

	/**
	 * CRUD operation: delete by x
	 * 
	 * @param s_params as tokens in string array[]
	 */
	@Override
	public void delete_by_x(String[] s_params) {
		String dele_stmt = "delete from " + DB_08ft_a_FoldersTeamsTable.TABLE_NAME + " where ";
    	// s_params[0] picks the mode and must not be null, and s_params[1] holds the value bound
    	// to the single placeholder.
    	String[] s_local_params = null;
    	
    	//DELETE MODE - delete via _id
    	if(s_params[0].equals(DB_08_CONST_DELETE_MODE_01)){
			s_local_params = new String[1];
			s_local_params[0] = s_params[1]; 
			dele_stmt = dele_stmt + DB_08ft_a_FoldersTeamsColumns._ID + " = ?";
		}
    	
    	//DELETE MODE - delete via fo_l_id
    	if(s_params[0].equals(DB_08_CONST_DELETE_MODE_02)){
			s_local_params = new String[1];
			s_local_params[0] = s_params[1]; 
			// Removes every team from one folder, so s_params {"02", "5"} clears all relations of
			// folder 5.
			dele_stmt = dele_stmt + DB_08ft_a_FoldersTeamsColumns.FO_ID + " = ?";
		}
    	
    	// executing the delete statement
        if(null != s_local_params){
        	// The value is bound as an argument and never pasted into the SQL text.
        	this.db.execSQL(dele_stmt, s_local_params);
        }else{
        	this.db.execSQL(dele_stmt);
        }
	}

	/**
	 * CRUD operation: update by real x.
	 * 
	 * @param s_params as tokens in string array[]
	 */
	@Override
	public void update_param(String[] s_params) {

	}

	/**
	 * CRUD operation: insert by x.
	 *
	 * @param s_params as tokens in string array[]
	 */
	@Override
	public void insert_param(String[] s_params) {
		
	}

	/**
	 * Get the required folder-teams membership list.
	 * 
	 * @param s_params for filter like param
	 * @return List<DB_08ft_b_FoldersTeams> 
	 */
	@Override
	public List<DB_08ft_b_FoldersTeams> getSelected(String[] s_params) 
	{
		// array in which data will be stored 
		List<DB_08ft_b_FoldersTeams> data = new ArrayList<DB_08ft_b_FoldersTeams>();
		
		// building the select statement
        
        String select_stmt = "select " 
        		+ DB_08ft_a_FoldersTeamsTable.TABLE_NAME + "." + DB_08ft_a_FoldersTeamsColumns._ID + ", "  
        		+ DB_08ft_a_FoldersTeamsTable.TABLE_NAME + "." + DB_08ft_a_FoldersTeamsColumns.FO_ID + ", "
        		+ DB_08ft_a_FoldersTeamsTable.TABLE_NAME + "." + DB_08ft_a_FoldersTeamsColumns.TE_ID
        		+ " from "
        					+ DB_08ft_a_FoldersTeamsTable.TABLE_NAME + " as " + DB_08ft_a_FoldersTeamsTable.TABLE_NAME
        					+ " " + " join "
        					+ "te" + " as " + "te" + " on " + "te" + "." + "_id" + " = "
        					+ DB_08ft_a_FoldersTeamsTable.TABLE_NAME + "." + DB_08ft_a_FoldersTeamsColumns.TE_ID + " "
                + "where " + DB_08ft_a_FoldersTeamsTable.TABLE_NAME + "." + DB_08ft_a_FoldersTeamsColumns._ID + " is not null" + " ";
        
        // The inner join with te keeps only relations whose team row exists, and any mode other
        // than 01 or 02 adds no filter and returns every such relation.
        String[] s_local_params = null;
        
        // LOAD mode - load all teams
    	if(s_params[0].equals(DB_08_CONST_SELECT_MODE_01)){
			s_local_params = new String[1];
			s_local_params[0] = s_params[1]; 
			// Mode 01 reads s_params[1] as the folder id and returns all of that folder's teams.
			select_stmt = select_stmt + "and " + DB_08ft_a_FoldersTeamsTable.TABLE_NAME + "." + DB_08ft_a_FoldersTeamsColumns.FO_ID + " = ? " ;
		}
    	
    	// LOAD mode -  load one team
    	if(s_params[0].equals(DB_08_CONST_SELECT_MODE_02)){
			// Mode 02 also reads s_params[2] as the team id, and with the unique index on the pair
			// at most one row comes back.
			s_local_params = new String[2];
			s_local_params[0] = s_params[1]; 
			s_local_params[1] = s_params[2]; 
			select_stmt = select_stmt + "and " + DB_08ft_a_FoldersTeamsTable.TABLE_NAME + "." + DB_08ft_a_FoldersTeamsColumns.FO_ID + " = ? " ;
			select_stmt = select_stmt + "and " + DB_08ft_a_FoldersTeamsTable.TABLE_NAME + "." + DB_08ft_a_FoldersTeamsColumns.TE_ID + " = ? " ;
		}
        
        //execute the query
        Cursor cursor = this.db.rawQuery(select_stmt, s_local_params);//QUERY
        
        // extract one by one the information from the query result
        if (cursor.moveToFirst()) {
            do {
            	DB_08ft_b_FoldersTeams global_ranking = new DB_08ft_b_FoldersTeams();
            	
                // Column indexes follow the select list: _id, fo_id, te_id.
                int index=0;
                
                global_ranking.setId(cursor.getLong(index++));// record 1 - id
                global_ranking.setFo_l_id(cursor.getLong(index++));// record 2 - FO_ID
                global_ranking.setTe_l_id(cursor.getLong(index++));// record 3 - TE_ID
                
                data.add(global_ranking);
                
            } while (cursor.moveToNext());
        }
        
        // close cursor
        if (false == cursor.isClosed()) {
        	cursor.close();
        }
        
        return data;
	}

	/**
	 * Get the required long value from the cursor
	 * 
	 * @param cursor
	 * @param index
	 * @return long
	 */
	public long getCustomLong(Cursor cursor, int index){
		// A null column and any failure while reading it both come back as 0.
		try {
			long data = 0;
			
			if (!cursor.isNull(index)) {
				data = cursor.getLong(index);
			}
			
			return data;
		} catch (Throwable t) {
			return 0;
		}
	}
	
	/**
	 * Get the required folder-teams membership relation
	 * 
	 * @param s_params for filter like param
	 * @return ArrayList<DB_08ft_b_FoldersTeams> 
	 */
	@Override
	public ArrayList<DB_08ft_b_FoldersTeams> getSelected_param(String[] s_params) 
	{

		// Always returns null, not an empty list.
		return null;
	}

	/**
	 * Get the required folder-teams membership relation
	 * 
	 * @param s_params for filter like param
	 * @return List<DB_08ft_b_FoldersTeams> 
	 */
	@Override
	public List<DB_08ft_b_FoldersTeams> getSelected_paramv2(String[] s_params) 
	{

		// Always returns null, not an empty list.
		return null;
	}

	/**
	 * Get the required folder-teams membership relation
	 * 
	 * @param s_params for filter like param
	 * @return List<DB_08ft_b_FoldersTeams> 
	 */
	@Override
	public List<DB_08ft_b_FoldersTeams> getSelected_paramv3(String[] s_params) 
	{

		// Always returns null, not an empty list.
		return null;
	}	
	
	/**
	 * Get the required folder-teams membership relation
	 * 
	 * @param s_params for filter like param
	 * @return long 
	 */
	@Override
	public long getValueByParam(String[] s_params) 
	{

		// Always returns 0.
		return 0;
	}		
}
