/*
 * Reads and writes team rows in table te through SQLite, mapping DB_03te_b_Teams objects to the
 * columns _id, te_name, te_dti and te_active. The constructor compiles one insert statement whose
 * shape depends on is_identity, and save rebinds that same statement on each call. getSelected
 * builds a single SQL string from a params array: params[0] picks a filter or sort mode, params[2]
 * picks the two computed columns that follow the stored ones, and params[5] can add a tournament
 * filter. params[1], [3], [4] and [6] supply the bound values, whose order must match the order of
 * the placeholders in the built string. delete_by_x removes a team only when no cm, gc or ft row
 * refers to it.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DB_03te_c_TeamsDao implements DBDao<DB_03te_b_Teams> {
	
	/**
	 * Used when is_identity is false: the caller's id is bound as _id, so the four values are id,
	 * name, dti and active, in that order.
	 */
	private static final String INSERT_CUSTOM_STAT = "insert into te(_id,te_name,te_dti,te_active) values (?, ?, ?, ?)";
	/**
	 * Used when is_identity is true: _id is left out so SQLite assigns it, and executeInsert
	 * returns the new rowid.
	 */
	private static final String INSERT_IDENTITY_STAT = "insert into te(te_name,te_dti,te_active) values (?, ?, ?)";

    private SQLiteDatabase db;
    private SQLiteStatement insertStatement;
    private boolean is_identity;

    /**
     * Mode codes are compared with params[0] in getSelected; they share string values with the
     * params[2] codes and the delete code, so each set only has meaning in its own array slot.
     */
    public final static String DB_03_CONST_SELECT_MODE_01 = "01"; //get from id
    public final static String DB_03_CONST_SELECT_MODE_02 = "02";
    public final static String DB_03_CONST_SELECT_MODE_03 = "03";
    public final static String DB_03_CONST_SELECT_MODE_04 = "04";
    public final static String DB_03_CONST_SELECT_MODE_05 = "05";
    public final static String DB_03_CONST_SELECT_MODE_06 = "06";
    public final static String DB_03_CONST_SELECT_MODE_07 = "07";
    public final static String DB_03_CONST_SELECT_MODE_08 = "08";
    public final static String DB_03_CONST_SELECT_MODE_09 = "09"; //get first
    public final static String DB_03_CONST_SELECT_MODE_11 = "11"; //get by name
    public final static String DB_03_CONST_SELECT_MODE_12 = "12";
    public final static String DB_03_CONST_SELECT_MODE_13 = "13";
    public final static String DB_03_CONST_SELECT_MODE_14 = "14";
    public final static String DB_03_CONST_SELECT_MODE_15 = "15";
    public final static String DB_03_CONST_SELECT_MODE_16 = "16";
    
    //PARAMETER SELECTION SECONDLY
    public final static String DB_03_CONST_SELECT_PARAM_00 = "00";
    /**
     * Codes for params[2]: 00 and 05 give the constants 0 and '', 01 a round-1 cm count plus '',
     * 02 a gc count plus a group name, 03 a round-1 cm count plus a group name, 04 an ft count
     * plus ''.
     */
    public final static String DB_03_CONST_SELECT_PARAM_NO2_01 = "01";
    public final static String DB_03_CONST_SELECT_PARAM_NO2_02 = "02";
    public final static String DB_03_CONST_SELECT_PARAM_NO2_03 = "03";
    public final static String DB_03_CONST_SELECT_PARAM_NO2_04 = "04";
	public final static String DB_03_CONST_SELECT_PARAM_NO2_05 = "05";
	
	/**
	 * Code for params[5]: limits the result to teams with an ft row for the tournament bound from
	 * params[6].
	 */
	public final static String DB_03_CONST_SELECT_PARAM_NO5_06 = "06";
	
	public final static String DB_03_CONST_DELETE_MODE_01 = "01"; //delete
	
    /**
     * The insert is compiled once here, so is_identity decides for the whole life of this DAO
     * whether callers supply ids.
     */
    public DB_03te_c_TeamsDao(SQLiteDatabase db, boolean is_identity) {
    	this.db = db;
    	this.is_identity = is_identity;
    	
    	if (this.is_identity == true) {
    		insertStatement = db.compileStatement(INSERT_IDENTITY_STAT);
    	} else {
    		insertStatement = db.compileStatement(INSERT_CUSTOM_STAT);
    	}
    }

    /**
     * Defaults to identity mode, in which SQLite chooses _id.
     */
    public DB_03te_c_TeamsDao(SQLiteDatabase db) {
        this(db, true);
    }

    @Override
	public long save(DB_03te_b_Teams entity) {
        // Removes the values left by the previous call before the reused statement is bound again.
        insertStatement.clearBindings();
        
        // SQLite parameters are 1-based; in identity mode the name takes slot 1, otherwise slot 2
        // after the id.
        int param_count = 1;
        
        if (this.is_identity == false) {
        	DBDataManagerImpl.bindObjectToProgram(insertStatement, param_count, entity.getId()); param_count++;      	
        }
        
        DBDataManagerImpl.bindObjectToProgram(insertStatement, param_count, entity.getTe_s_name()); param_count++;
        DBDataManagerImpl.bindObjectToProgram(insertStatement, param_count, entity.getTe_l_dti()); param_count++;
        DBDataManagerImpl.bindObjectToProgram(insertStatement, param_count, entity.isTe_b_active()); param_count++;
        // Returns the new row's rowid, or -1 if the insert fails.
        return insertStatement.executeInsert();
    }

    @Override
	public void update(DB_03te_b_Teams entity) {
        // Only the three stored columns are written; the id goes in as a string argument to the
        // _id = ? clause.
        ContentValues updateCV = new ContentValues();
        
        updateCV.put("te_name", entity.getTe_s_name());
        updateCV.put("te_dti", entity.getTe_l_dti());
        updateCV.put("te_active", entity.isTe_b_active());
        
        db.update("te", updateCV, "_id = ?", new String[] { String.valueOf(entity.getId()) });
    }

    @Override
	public void delete(DB_03te_b_Teams entity) {
    	// Ids of zero or below count as unsaved, so no delete runs for them.
    	if (entity.getId() > 0) {
    		db.delete("te", "_id = ?", new String[] { String.valueOf(entity.getId()) });
    	}
    }

    @Override
	public void delete_by_x(String[] params) {
    	
    	String query = "delete from te where ";
    	String[] param = null;
    	
    	// params[0] holds the mode and params[1] the team id as a string.
    	if (params[0].equals(DB_03_CONST_DELETE_MODE_01)) {
    		
    		param = new String[1];
    		param[0] = params[1];
    		
    		//delete ONLY unused te
    		
    		query += "_id = ?";
    		// A referenced team is simply not deleted, with no error raised. The is not null
    		// filters matter because a NULL in a not in list makes the condition unknown, which
    		// would match no row at all.
    		query += " and _id not in ";
    		query += " (select te_id_ht from cm";
    		query += " where te_id_ht is not null)";
    		
    		query += " and _id not in ";
    		query += " (select te_id_at from cm";
    		query += " where te_id_at is not null)";
    		
    		//game and gc_
    		query += " and _id not in ";
    		query += " (select te_id from gc)";
    		
    		//tournament and ft_
    		query += " and _id not in ";
    		query += " (select te_id from ft)";
    		
    	}    	
    	
    	// The bound form of execSQL is used only when a mode has filled param.
    	if (param != null) {
    		 db.execSQL(query, param);
    	} else {
    		db.execSQL(query);
    	}
	}
    
    @Override
   	public void update_param(String[] params) {
    	
    }

	@Override
	public void insert_param(final String[] params) {	
	}
    
    @Override
    public long getValueByParam(String[] params) {
    	return 0;
    }

	/**
	 * Builds one query in steps: the stored columns, two computed columns chosen by params[2],
	 * from and where, filters, then an order clause chosen by params[0]. Each block that adds a ?
	 * also sets param, and later blocks replace or extend it, so the order of the blocks decides
	 * which value fills which placeholder.
	 */
	@Override
    public List<DB_03te_b_Teams> getSelected(String[] params) {
        List<DB_03te_b_Teams> list = new ArrayList<DB_03te_b_Teams>();
        
        // Every params[2] code appends exactly two expressions after te_active, which are read
        // below at indexes 4 and 5.
        String query = " select  te._id,";
        query += " te.te_name,";
        query += " te.te_dti,";
        query += " te.te_active,";
        
        if (params[2].equals(DB_03_CONST_SELECT_PARAM_00) == true ||
        	params[2].equals(DB_03_CONST_SELECT_PARAM_NO2_05) == true ) {
        	query += " 0, ''";
        }
        if (params[2].equals(DB_03_CONST_SELECT_PARAM_NO2_01) == true ||
    		params[2].equals(DB_03_CONST_SELECT_PARAM_NO2_03) == true ) {
    		query += " (select count(cm._id)";
    		query += " from cm as cm";
    		// This is the first ? in the string, so it is bound from params[3].
    		query += " where cm.ga_id = ?";
    		query += " and cm.cm_round = 1";
    		query += " and (te_id_ht = te._id";
    		query += " or te_id_at = te._id)) as team_set,";
    	}
        if (params[2].equals(DB_03_CONST_SELECT_PARAM_NO2_01) == true ) {
        	query += " ''";
        }
        if (params[2].equals(DB_03_CONST_SELECT_PARAM_NO2_03) == true ) {
        	query += " (select distinct(ga.ga_name) from cm as cm ";
        	query += " join ga on ga._id = cm.ga_id";
        	// Picks the name of one mode-2 game under the parent bound from params[4] in which the
        	// team has a round-1 match.
        	query += " where ga.GA_ID_PARENT = ?";
        	query += " and ga.ga_mode = 2";
        	query += " and cm.CM_ROUND = 1";
        	query += " and  (cm.TE_ID_HT = te._id";
        	query += " or cm.TE_ID_AT = te._ID) limit 1) as group_set";
        }
        // Code 02 binds params[3] to both of its placeholders, so the gc count and the parent
        // lookup use the same game id.
        if (params[2].equals(DB_03_CONST_SELECT_PARAM_NO2_02) == true ) {
    		query += " (select count(gc._id)";
    		query += " from gc as gc";
    		query += " where gc.ga_id = ?";
    		query += " and gc.te_id = te._id";
    		query += ") as team_set,";
    		
    		query += " (select distinct(ga.ga_name) from cm as cm";
    		query += " join ga on ga._id = cm.ga_id";
    		query += " where ga.GA_ID_PARENT = ?";
    		query += " and ga.ga_mode = 2";
        	query += " and cm.CM_ROUND = 1";
        	query += " and  (cm.TE_ID_HT = te._id";
        	query += " or cm.TE_ID_AT = te._ID) limit 1) as group_set";
    	}
        if (params[2].equals(DB_03_CONST_SELECT_PARAM_NO2_04) == true ) {
    		// Counts the ft rows for the tournament bound from params[3].
    		query += " (select count(ft._id)";
    		query += " from ft as ft";
    		query += " where ft.fo_id = ?";
    		query += " and (te_id = te._id)";
    		query += ") as team_set,";
    		query += " ''";
    	}
        
        query += " from te as te";
        query += " where te._id is not null";
        
        //hide the temporary team unless it is looked up by name explicitly
        if (params[0].equals(DB_03_CONST_SELECT_MODE_14) == false) {
        	query += " and te.te_name <> '__$$__t__$$__'";
        }
        
        //limited via define sets of tournament
        if (params[2].equals(DB_03_CONST_SELECT_PARAM_NO2_03) == true ) {
        	// Keeps only teams that have a gc row for the game bound from params[4].
        	query += " and te._id in";
        	query += " (select gc.te_id from gc as gc";
        	query += " where gc.ga_id = ?)";
        }
        
        String[] param = null;
        
        // params[5] is read whatever the code, so params needs at least six entries even when no
        // tournament filter applies.
        if (params[2].equals(DB_03_CONST_SELECT_PARAM_NO2_05) == true ||
        	params[5].equals(DB_03_CONST_SELECT_PARAM_NO5_06) == true ) {
        	query += " and te._id in";
        	query += " (select ft.te_id from ft as ft";
        	query += " where ft.fo_id = ?)";
        }
        
        //mandatory select condition
        if (params[0].equals(DB_03_CONST_SELECT_MODE_02)) {
        	// params[0] holds a single code, so at most one of the mode blocks below runs, and the
        	// where additions of modes 01, 11 and 14 never follow another mode's order by.
        	query += " order by te._id ASC";
        }
        
        // Code 05 has only the ft filter's placeholder, bound from params[3].
        if (params[2].equals(DB_03_CONST_SELECT_PARAM_NO2_05) == true) {
        	param = new String[1];
    		param[0] = params[3].toString();
        }
        
        //mandatory select condition
        if (params[0].equals(DB_03_CONST_SELECT_MODE_03) == true) {
        	query += " order by upper(te.te_name)";
        	query += " ASC";
        }
        
        //mandatory select condition
        if (params[0].equals(DB_03_CONST_SELECT_MODE_04) == true) {
        	query += " order by upper(te.te_name)";
        	query += " DESC";
        }
        
        //mandatory select condition
        if (params[0].equals(DB_03_CONST_SELECT_MODE_05) == true) {
        	query += " order by upper(te.te_dti)";
        	query += " ASC";
        }
        
        //mandatory select condition
        if (params[0].equals(DB_03_CONST_SELECT_MODE_06) == true) {
        	query += " order by upper(te.te_dti)";
        	query += " DESC";
        }
        
        //mandatory select condition
        if (params[0].equals(DB_03_CONST_SELECT_MODE_07) == true) {
        	query += " order by upper(te.te_active)";
        	query += " ASC";
        }
        
        //mandatory select condition
        if (params[0].equals(DB_03_CONST_SELECT_MODE_08) == true) {
        	query += " order by upper(te.te_active)";
        	query += " DESC";
        }
        
        //mandatory select condition
        if (params[0].equals(DB_03_CONST_SELECT_MODE_09) == true) {
        	// Returns at most one team, the one with the lowest id.
        	query += " order by te._id ASC";
        	query += " limit 1";
        }
        
        //limitied via tournament, or via define tournament sets
        if (params[2].equals(DB_03_CONST_SELECT_PARAM_NO2_01) == true ||
        	params[2].equals(DB_03_CONST_SELECT_PARAM_NO2_04) == true) {
        	// Placeholder order for 01 and 04: the count's ? from params[3], then the ft filter's
        	// ? from params[6].
        	if (params[5].equals(DB_03_CONST_SELECT_PARAM_NO5_06) == true) {
        		param = new String[2];
        		param[0] = params[3].toString();
        		param[1] = params[6].toString();
        	} else {
        		param = new String[1];
        		param[0] = params[3].toString();
        	}
        }
        
        //limitied via define sets of tournament
        if (params[2].equals(DB_03_CONST_SELECT_PARAM_NO2_02) == true ) {
        	if (params[5].equals(DB_03_CONST_SELECT_PARAM_NO5_06) == true) {
        		param = new String[3];
        		param[0] = params[3].toString();
        		param[1] = params[3].toString();
        		param[2] = params[6].toString();
        	} else {
        		param = new String[2];
        		param[0] = params[3].toString();
        		param[1] = params[3].toString();
        	}
        }
        
        //limitied via define sets of tournament
        if (params[2].equals(DB_03_CONST_SELECT_PARAM_NO2_03) == true ) {
        	// With code 03 and params[5] set to 06 the string holds four placeholders, cm.ga_id,
        	// GA_ID_PARENT, gc.ga_id and ft.fo_id, so params[3]="7", params[4]="3" and
        	// params[6]="9" bind 7, 3, 3, 9.
        	if (params[5].equals(DB_03_CONST_SELECT_PARAM_NO5_06) == true) {
        		param = new String[4];
        		param[0] = params[3].toString();
        		param[1] = params[4].toString();
        		param[2] = params[4].toString();
        		param[3] = params[6].toString();
        	} else {
        		param = new String[3];
        		param[0] = params[3].toString();
        		param[1] = params[4].toString();
        		param[2] = params[4].toString();
        	}
        }
        
        //mandatory select condition
        if (params[0].equals("") == false) {
        	if (params[0].equals(DB_03_CONST_SELECT_MODE_01)) {
        		// The id placeholder comes last, after those of the column mode and the tournament.
        		param = (param == null) ? new String[1] : Arrays.copyOf(param, param.length + 1);
        		param[param.length - 1] = params[1].toString();
        		
        		query += " and te._id = ?";
        		query += " order by te._id ASC";
        	}
        }
        
        //mandatory select condition
        if (params[0].equals(DB_03_CONST_SELECT_MODE_11) == true ||
        	params[0].equals(DB_03_CONST_SELECT_MODE_14) == true ) {
        	
        	// This replaces param rather than extending it, so modes 11 and 14 need a params[2]
        	// code that adds no placeholder, such as 00.
        	param = new String[1];
    		param[0] = params[1].toString();
    		
    		// The comparison ignores case, so 'Red' and 'RED' find the same row.
    		query += " and upper(te.te_name) = upper(?)";
        	
        }
        
        //mandatory select condition
        if (params[0].equals(DB_03_CONST_SELECT_MODE_12) == true) {
        	// Modes 12 and 13 need a params[2] code that defines team_set (01 to 04), and modes 15
        	// and 16 one that defines group_set (02 or 03).
        	query += " order by team_set ASC";
        }
        
        //mandatory select condition
        if (params[0].equals(DB_03_CONST_SELECT_MODE_13) == true) {
        	query += " order by team_set DESC";
        }
        
        //mandatory select condition
        if (params[0].equals(DB_03_CONST_SELECT_MODE_15) == true) {
        	query += " order by group_set ASC";
        }
        
        //mandatory select condition
        if (params[0].equals(DB_03_CONST_SELECT_MODE_16) == true) {
        	query += " order by group_set DESC";
        }
        
        // A null param array means the query has no placeholders.
        Cursor c = db.rawQuery(query, param);
        
        if (c.moveToFirst()) {
            do {
            	int count_param = 0;
            	DB_03te_b_Teams record = new DB_03te_b_Teams();
            	record.setId(c.getLong(count_param)); count_param++;
            	record.setTe_s_name(c.getString(count_param)); count_param++;
            	record.setTe_l_dti(c.getLong(count_param)); count_param++;
            	// Only the integer 1 reads as active; 0 or any other value gives false.
            	if (c.getInt(count_param) == 1) {
            		record.setTe_b_active(true);
            	} else {
            		record.setTe_b_active(false);
            	}
            	count_param++;
            	
            	// A nonzero count means the team is set; with codes 00 and 05 the constant 0
            	// always gives false.
            	if (c.getInt(count_param) == 0) {
            		record.setTe_is_set_in_game(false);
            	} else {
            		record.setTe_is_set_in_game(true);
            	}
            	count_param++;
            	// getCustomString turns NULL, such as a subquery with no match, into "", so the
            	// contains check below never sees null.
            	record.setTe_s_game_name(getCustomString(c, count_param)); count_param++;
            	
            	//keep only the part after the temporary marker, preserving literal '~'
            	if (record.getTe_s_game_name().contains("__$$__t__$$__") == true) {
            		String test = record.getTe_s_game_name();
            		test = test.replace("~", "/^");
            		test = test.replace("__$$__t__$$__", "~");
            		test = test.split("~", 2)[1];
            		test = test.replace("/^", "~");
            		record.setTe_s_game_name(test);
        		}
            	
            	list.add(record);
            } while (c.moveToNext());
        }
        // The records hold values already read from the cursor, so closing it here leaves the
        // returned list usable.
        if (!c.isClosed()) {
        	c.close();
        }
        
        return list;
    }
    
    /**
     * Returns the column's string, or "" when the column is NULL or the read throws; the catch
     * takes every Throwable, so a bad index also yields "".
     */
    public String getCustomString(Cursor cursor, int columnIndex) {
    	String ret = "";
    	
    	try {
    		if (!cursor.isNull(columnIndex)) {
    			ret = cursor.getString(columnIndex);
    		}
    	} catch (Throwable t) {}
    	
    	return ret;
    }

    @Override
    public List<DB_03te_b_Teams> getSelected_param(String[] params) {
    	List<DB_03te_b_Teams> list = new ArrayList<DB_03te_b_Teams>();
        
        return list;
    }
    
	@Override
    public List<DB_03te_b_Teams> getSelected_paramv2(String[] params) {
		List<DB_03te_b_Teams> list = new ArrayList<DB_03te_b_Teams>();
       
        return list;
    }
	
	@Override
    public List<DB_03te_b_Teams> getSelected_paramv3(String[] params) {
		List<DB_03te_b_Teams> list = new ArrayList<DB_03te_b_Teams>();
        
        return list;
    }
}
