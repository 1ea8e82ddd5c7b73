/*
 * Reads and writes gc rows as DB_06gc_b_GameConfiguration objects. The constructor compiles one
 * insert statement, with or without an explicit _id, and save reuses it on each call. update and
 * delete work on one row by _id. delete_by_x and getSelected build their SQL from a mode string in
 * param[0], with values in param[1] and param[2]; callers pick the mode with the public constants
 * declared below.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class DB_06gc_c_GameConfigurationDao implements DBDao<DB_06gc_b_GameConfiguration> {
	
    private SQLiteDatabase db;
    private SQLiteStatement insertStatement;
    /**
     * Fixed in the constructor. It selects the compiled insert and whether save binds the entity
     * id first, so these two choices always agree.
     */
    private boolean is_identity;
    
    private static final String INSERT_IDENTITY_STAT = 
			"insert into "
					+ DB_06gc_a_GameConfigurationTable.TABLE_NAME + "("
					
					// ga_id
					+ DB_06gc_a_GameConfigurationTable.DB_06gc_a_GameConfigurationColumns.GA_ID + ","
					
					// te_id
					+ DB_06gc_a_GameConfigurationTable.DB_06gc_a_GameConfigurationColumns.TE_ID + ") values (?, ?)";
    
  	/**
  	 * Writes _id from the entity instead of letting SQLite assign it. A duplicate _id or a
  	 * duplicate (ga_id, te_id) pair makes the insert fail.
  	 */
  	private static final String INSERT_CUSTOM_STAT = "insert into "
		+ DB_06gc_a_GameConfigurationTable.TABLE_NAME + "("
		
		// _id
		+ "_id,"
		
		// ga_id
		+ DB_06gc_a_GameConfigurationTable.DB_06gc_a_GameConfigurationColumns.GA_ID + ","
		
		// te_id
		+ DB_06gc_a_GameConfigurationTable.DB_06gc_a_GameConfigurationColumns.TE_ID + ") values (?, ?, ?)";
  	
  	// Auswahl einzelner Kriterien in den select statements
  	// 01 Spiel ist ausgewaehlt
  	// 02 Spiel und Mannschaft sind ausgewaehlt
	public static final String DB_06_CONST_SELECT_MODE_01 = "01";
	/**
	 * Mode "02" expects param[1] = ga_id and param[2] = te_id. Because of the unique index on that
	 * pair, it yields at most one row.
	 */
	public static final String DB_06_CONST_SELECT_MODE_02 = "02";

	// Auswahl einzelner Kriterien in den Deletestatements
	// 01 Datensatz ist ausgewaehlt
	// 02 Spiel ist ausgewaehlt
	public static final String DB_06_CONST_DELETE_MODE_01 = "01";
	/**
	 * Mode "02" removes every gc row of the ga_id in param[1], however many te_id values it has.
	 */
	public static final String DB_06_CONST_DELETE_MODE_02 = "02";

    public DB_06gc_c_GameConfigurationDao(SQLiteDatabase db, boolean b_has_identity_column) {
        this.db = db;
        
        is_identity = b_has_identity_column;
        
        if( is_identity ) {
        	
        	this.insertStatement = db
            		.compileStatement(INSERT_IDENTITY_STAT);
        	
        } else {
	    	
	    	this.insertStatement = db
	        		.compileStatement(INSERT_CUSTOM_STAT);
	    	
	    }
        
    }
    
    /**
     * Defaults to letting SQLite assign _id.
     */
    public DB_06gc_c_GameConfigurationDao(SQLiteDatabase db) {
        this( db, true );
    }

	@Override
	public long save( DB_06gc_b_GameConfiguration entity ) {

        // The statement is shared by all save calls on this DAO, so the previous bindings are
        // cleared first.
        this.insertStatement.clearBindings();
        int index = 1;
        
        // Without identity, _id goes to index 1 and pushes ga_id and te_id to 2 and 3. With
        // identity they take 1 and 2, matching the two or three placeholders.
        if( !is_identity ) {
        	
        	// _id
        	DBDataManagerImpl.bindObjectToProgram( 
					this.insertStatement, 
					index++, 
					entity.getId() );
        	
        }
        
        // ga_id
        DBDataManagerImpl.bindObjectToProgram( 
        							this.insertStatement, 
        							index++, 
        							entity.getGa_l_id() );
        
        // te_id
        DBDataManagerImpl.bindObjectToProgram( 
        				this.insertStatement, 
        				index++, 
        				entity.getTe_l_id() );
        
        // Returns the new rowid, which is the _id value. A pair already present violates
        // idx_gc__unique, and the insert fails.
        return this.insertStatement.executeInsert();
	
	}

	@Override
	public void update(DB_06gc_b_GameConfiguration entity) {

        ContentValues values = new ContentValues();
        
        // ga_id
        values.put(DB_06gc_a_GameConfigurationTable.DB_06gc_a_GameConfigurationColumns.GA_ID, entity.getGa_l_id() );
        
        // te_id
        values.put(DB_06gc_a_GameConfigurationTable.DB_06gc_a_GameConfigurationColumns.TE_ID, entity.getTe_l_id() );
        
		// Rewrites ga_id and te_id of the row whose _id is the entity id. If the new pair already
		// exists in another row, the unique index makes the update fail.
		db.update( 
				DB_06gc_a_GameConfigurationTable.TABLE_NAME, 
				values, 
				"_id = ?",
				new String[] { 
					String.valueOf( entity.getId() ) 
				});
	
	}

	@Override
	public void delete(DB_06gc_b_GameConfiguration entity) {

		// Ids of zero or below mark objects that were never stored, so no delete is issued.
		if( entity.getId() > 0 ) {
			
			db.delete(	
					DB_06gc_a_GameConfigurationTable.TABLE_NAME, 
					"_id = ?",
					new String[] { 
						String.valueOf( entity.getId() ) 
					});
		}
	
	}

	@Override
	public void delete_by_x( String [] param ) {
		
		// Only the two delete modes extend the where clause. With any other param[0] the statement
		// ends in "where ", and execSQL throws on it.
		String s_sql = "delete from " + DB_06gc_a_GameConfigurationTable.TABLE_NAME + " where ";
		String[] s_local_params = null;
		
		// _id
		if( param[0].equals( DB_06_CONST_DELETE_MODE_01 ) ) {

			s_local_params = new String[] 
					{ 
					  param[1] 
					};
			
			// _id
			s_sql = s_sql + "_id = ?";
		
		}
		
		// ga_id
		if( param[0].equals( DB_06_CONST_DELETE_MODE_02 ) ) {

			// Deletes by ga_id, a lookup that the idx_gc__ga_id index serves.
			s_local_params = new String[] 
					{ 
					  param[1] 
					};
			
			// ga_id
			s_sql = s_sql + DB_06gc_a_GameConfigurationTable.DB_06gc_a_GameConfigurationColumns.GA_ID + " = ?";
		
		}
		
		
		if( s_local_params != null ) {
			
			db.execSQL(s_sql, s_local_params);
			
		} else {
			
			db.execSQL(s_sql);
			
		}

	}
	
	@Override
	public void update_param( String [] param ){
		
	}
	
	@Override
	public void insert_param( String [] param ){
		
	}

	@Override
	public List<DB_06gc_b_GameConfiguration> getSelected( String [] param ) {

		List<DB_06gc_b_GameConfiguration> a_list	= new ArrayList<DB_06gc_b_GameConfiguration>();
		
        // Columns are read back by position in the loop, so this order (_id, ga_id, te_id) must
        // match it.
        String s_sql = 	"select ";
        
        // _id
        s_sql = s_sql + "gc._id, ";
        
        // ga_id
        s_sql = s_sql + "gc." + DB_06gc_a_GameConfigurationTable.DB_06gc_a_GameConfigurationColumns.GA_ID + ", ";
        
        // te_id
        s_sql = s_sql + "gc." + DB_06gc_a_GameConfigurationTable.DB_06gc_a_GameConfigurationColumns.TE_ID;
        
        // allgemeiner Teil
		s_sql = s_sql + " from " + DB_06gc_a_GameConfigurationTable.TABLE_NAME + " as gc ";
		// No te column is selected; the inner join only drops gc rows whose te_id has no te row.
		s_sql = s_sql + " join te as te on te._id = gc." + DB_06gc_a_GameConfigurationTable.DB_06gc_a_GameConfigurationColumns.TE_ID + " ";
		// Always true for an INTEGER PRIMARY KEY; it lets the mode filters start with "and".
		s_sql = s_sql + "where gc._id is not null ";

		String[] s_local_params 				= null;
		
		if( param[0].equals(DB_06gc_c_GameConfigurationDao.DB_06_CONST_SELECT_MODE_01) ) {
			
			s_local_params = new String[] 
					{ 
					  // ga_id
					  param[1] 
					};
			
			// ga_id
			s_sql = s_sql + "and gc." + DB_06gc_a_GameConfigurationTable.DB_06gc_a_GameConfigurationColumns.GA_ID + " = ? ";
			
		}
		
		// Example: param {"02", "5", "9"} appends "and gc.ga_id = ? and gc.te_id = ? " bound to 5
		// and 9. Any mode other than "01" or "02" returns every joined row.
		if( param[0].equals(DB_06gc_c_GameConfigurationDao.DB_06_CONST_SELECT_MODE_02) ) {
			
			s_local_params = new String[] 
					{ 
					  // ga_id
					  param[1],
					  
					  // te_id
					  param[2]
					};
			
			// ga_id
			s_sql = s_sql + "and gc." + DB_06gc_a_GameConfigurationTable.DB_06gc_a_GameConfigurationColumns.GA_ID + " = ? ";
			
			// te_id
			s_sql = s_sql + "and gc." + DB_06gc_a_GameConfigurationTable.DB_06gc_a_GameConfigurationColumns.TE_ID + " = ? ";
			
		}
		
		Cursor c = db.rawQuery(s_sql, s_local_params);
		
		DB_06gc_b_GameConfiguration global_ranking	= null;

		
		if( c.moveToFirst() ) {

			do {

				global_ranking 					= new DB_06gc_b_GameConfiguration();
				// Restarts at column 0 for each row.
				int i_item 						= 0;
				
				// _id
				global_ranking.setId( c.getLong( i_item++ ) );
				
				// ga_id
				global_ranking.setGa_l_id( c.getLong( i_item++ ) );
				
				// te_id
				global_ranking.setTe_l_id( c.getLong( i_item++ ) );
				
			    a_list.add( global_ranking );
			    
			} while (c.moveToNext());

		}
		
		if (!c.isClosed())  {
		    
			c.close();
		
		}

		return a_list;
	
	}
	
	// Liefert 0, wenn die Spalte NULL ist oder nicht gelesen werden kann.
	public long getCustomLong(Cursor cursor, int index) {
        try {
            return !cursor.isNull( index ) ? cursor.getLong( index ) : 0;
        } catch (Throwable e) {
           
        	return 0;

        }
    }

	@Override
	public ArrayList<DB_06gc_b_GameConfiguration> getSelected_param(String[] param) {
		
		return null;
		
	}
	
	@Override
    public List<DB_06gc_b_GameConfiguration> getSelected_paramv2( String[] param_1 ) {
	    
	    return null;
	    
    }
	
	@Override
	public List<DB_06gc_b_GameConfiguration> getSelected_paramv3( String[] param_1 ) {
	    
	    return null;
	    
	}

	@Override
    public long getValueByParam(String[] param_1) {
	    
	    return 0L;
	    
    }

}
