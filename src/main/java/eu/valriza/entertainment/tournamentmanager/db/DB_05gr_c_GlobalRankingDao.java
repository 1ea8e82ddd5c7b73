/*
 * Reads and writes gr rows as DB_05gr_b_GlobalRanking objects. The constructor compiles one insert
 * statement, with or without an explicit _id column, and save reuses it on each call. update and
 * delete address a single row by _id. delete_by_x and getSelected choose their SQL from a mode
 * string in param[0] and take the value from param[1]. getSelected also joins te to fill the te
 * name into each object.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class DB_05gr_c_GlobalRankingDao implements DBDao<DB_05gr_b_GlobalRanking> {
	
    private SQLiteDatabase db;
    private SQLiteStatement insertStatement;
    /**
     * Set once in the constructor. It decides both which insert statement is compiled and whether
     * save binds the entity id, so the two always agree.
     */
    private boolean is_identity;
    
    private static final String INSERT_IDENTITY_STAT = 
			"insert into "
					+ DB_05gr_a_GlobalRankingTable.TABLE_NAME + "("
					
					// ga_id
					+ DB_05gr_a_GlobalRankingTable.DB_05gr_a_GlobalRankingColumns.GA_ID + ","
					
					// te_id
					+ DB_05gr_a_GlobalRankingTable.DB_05gr_a_GlobalRankingColumns.TE_ID + ","
					
					// gr_points
					+ DB_05gr_a_GlobalRankingTable.DB_05gr_a_GlobalRankingColumns.GR_POINTS + ") values (?, ?, ?)";
    
  	/**
  	 * This variant writes _id from the entity instead of letting SQLite assign the next rowid, so
  	 * a duplicate id makes the insert fail on the primary key.
  	 */
  	private static final String INSERT_CUSTOM_STAT = "insert into "
		+ DB_05gr_a_GlobalRankingTable.TABLE_NAME + "("
		
		// _id
		+ "_id,"
		
		// ga_id
		+ DB_05gr_a_GlobalRankingTable.DB_05gr_a_GlobalRankingColumns.GA_ID + ","
		
		// te_id
		+ DB_05gr_a_GlobalRankingTable.DB_05gr_a_GlobalRankingColumns.TE_ID + ","
		
		// gr_points
		+ DB_05gr_a_GlobalRankingTable.DB_05gr_a_GlobalRankingColumns.GR_POINTS + ") values (?, ?, ?, ?)";
  	
  	// Auswahl einzelner Kriterien in den select statements
  	// 01 Spiel ist ausgewaehlt
	public static final String DB_02_CONST_SELECT_MODE_01 = "01";

    public DB_05gr_c_GlobalRankingDao(SQLiteDatabase db, boolean b_has_identity_column) {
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
    public DB_05gr_c_GlobalRankingDao(SQLiteDatabase db) {
        this( db, true );
    }

	@Override
	public long save( DB_05gr_b_GlobalRanking entity ) {

        // The statement is compiled once per DAO and reused, so the old bindings are cleared
        // before the new values are bound.
        this.insertStatement.clearBindings();
        int index = 1;
        
        // Without identity, _id takes index 1 and the other values shift: ga_id, te_id and
        // gr_points land on 2, 3 and 4 instead of 1, 2 and 3. This matches the four or three
        // placeholders of the two statements.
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
        
        // gr_points
        DBDataManagerImpl.bindObjectToProgram( 
				this.insertStatement, 
				index++, 
				entity.getGr_i_points() );
        
        // Returns the rowid SQLite gave the new row, which is the _id column because it is
        // declared INTEGER PRIMARY KEY.
        return this.insertStatement.executeInsert();
	
	}

	@Override
	public void update(DB_05gr_b_GlobalRanking entity) {

        ContentValues values = new ContentValues();
        
        // ga_id
        values.put(DB_05gr_a_GlobalRankingTable.DB_05gr_a_GlobalRankingColumns.GA_ID, entity.getGa_l_id() );
        
        // te_id
        values.put(DB_05gr_a_GlobalRankingTable.DB_05gr_a_GlobalRankingColumns.TE_ID, entity.getTe_l_id() );
        
        // gr_points
        values.put(DB_05gr_a_GlobalRankingTable.DB_05gr_a_GlobalRankingColumns.GR_POINTS, entity.getGr_i_points() );
		
		// Overwrites ga_id, te_id and gr_points of the row whose _id equals the entity id. _id
		// itself is never changed, and an id with no row updates nothing, without error.
		db.update( 
				DB_05gr_a_GlobalRankingTable.TABLE_NAME, 
				values, 
				"_id = ?",
				new String[] { 
					String.valueOf( entity.getId() ) 
				});
	
	}

	@Override
	public void delete(DB_05gr_b_GlobalRanking entity) {

		// Ids of zero or below are taken as not stored, so no delete is issued for them.
		if( entity.getId() > 0 ) {
			
			db.delete(	
					DB_05gr_a_GlobalRankingTable.TABLE_NAME, 
					"_id = ?",
					new String[] { 
						String.valueOf( entity.getId() ) 
					});
		}
	
	}

	@Override
	public void delete_by_x( String [] param ) {
		
		String s_sql = "delete from " + DB_05gr_a_GlobalRankingTable.TABLE_NAME + " where ";
		String[] s_local_params = null;
		
		// einzelner Datensatz
		if( param[0].equals("1") ) {

			// Mode "1" deletes the single row whose _id is param[1]. This method compares against
			// the literal strings "1" and "2", not the "01" constant that getSelected uses.
			s_local_params = new String[] 
					{ 
					  param[1] 
					};
			
			// _id
			s_sql = s_sql + "_id = ?";
		
		}
		
		// alle Datensaetze
		if( param[0].equals("2") ) {
			
			// _id
			s_sql = s_sql + "_id IS NOT NULL";
			
		}
		
		// Mode "2" appended "_id IS NOT NULL", which is true for every row since _id is an INTEGER
		// PRIMARY KEY, so that mode empties the table. Any mode other than "1" or "2" leaves the
		// statement ending in "where ", and execSQL throws on it.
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
	public List<DB_05gr_b_GlobalRanking> getSelected( String [] param ) {

		List<DB_05gr_b_GlobalRanking> a_list	= new ArrayList<DB_05gr_b_GlobalRanking>();
		
        // Columns are read back by position, so this order (_id, ga_id, te_id, gr_points, te_name)
        // must match the reads in the loop below.
        String s_sql = 	"select ";
        
        // _id
        s_sql = s_sql + "gr._id, ";
        
        // ga_id
        s_sql = s_sql + "gr." + DB_05gr_a_GlobalRankingTable.DB_05gr_a_GlobalRankingColumns.GA_ID + ", ";
        
        // te_id
        s_sql = s_sql + "gr." + DB_05gr_a_GlobalRankingTable.DB_05gr_a_GlobalRankingColumns.TE_ID + ", ";
        
        // gr_points
        s_sql = s_sql + "gr." + DB_05gr_a_GlobalRankingTable.DB_05gr_a_GlobalRankingColumns.GR_POINTS + ", ";
        
        // te_name
        s_sql = s_sql + "te.te_name";
        
        // allgemeiner Teil
		s_sql = s_sql + " from " + DB_05gr_a_GlobalRankingTable.TABLE_NAME + " as gr ";
		// Inner join: gr rows whose te_id has no te row are left out of the result.
		s_sql = s_sql + " join te as te on te._id = gr." + DB_05gr_a_GlobalRankingTable.DB_05gr_a_GlobalRankingColumns.TE_ID + " ";
		// Always true; it gives the optional filter below a where clause to append "and" to.
		s_sql = s_sql + "where gr._id is not null ";

		String[] s_local_params 				= null;
		
		// Compared with equals, so param[0] must be exactly "01"; "1" does not select this mode.
		// Any other mode applies no filter and returns every joined row.
		if( param[0].equals(DB_05gr_c_GlobalRankingDao.DB_02_CONST_SELECT_MODE_01) ) {
			
			s_local_params = new String[] 
					{ 
					  // ga_id
					  param[1] 
					};
			
			// ga_id
			s_sql = s_sql + "and gr." + DB_05gr_a_GlobalRankingTable.DB_05gr_a_GlobalRankingColumns.GA_ID + " = ? ";
			
		}
		
		Cursor c = db.rawQuery(s_sql, s_local_params);
		
		DB_05gr_b_GlobalRanking global_ranking	= null;

		
		if( c.moveToFirst() ) {

			do {

				global_ranking 					= new DB_05gr_b_GlobalRanking();
				// Restarts at column 0 for each row, and each read moves it on by one.
				int i_item 						= 0;
				
				// _id
				global_ranking.setId( c.getLong( i_item++ ) );
				
				// ga_id
				global_ranking.setGa_l_id( c.getLong( i_item++ ) );
				
				// te_id
				global_ranking.setTe_l_id( c.getLong( i_item++ ) );
				
				// gr_points
			    global_ranking.setGr_i_points( c.getInt( i_item++ ) );
			    
			    // te_name
			    global_ranking.setTe_s_name( c.getString( i_item++ ) );
			    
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
	public ArrayList<DB_05gr_b_GlobalRanking> getSelected_param(String[] param) {
		
		return null;
		
	}
	
	@Override
    public List<DB_05gr_b_GlobalRanking> getSelected_paramv2( String[] param_1 ) {
	    
	    return null;
	    
    }
	
	@Override
	public List<DB_05gr_b_GlobalRanking> getSelected_paramv3( String[] param_1 ) {
	    
	    return null;
	    
	}

	@Override
    public long getValueByParam(String[] param_1) {
	    
	    return 0L;
	    
    }

}
