/*
 * Runs grouped result statistics on the cm table for one game. getSelected_paramv2 picks a query
 * by the mode code in params[0], binds the game id from params[1], and turns each result row into
 * a MyObjectSQLResult holding its rank, label and count.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import eu.valriza.entertainment.tournamentmanager.MyObjectSQLResult;

import java.util.ArrayList;
import java.util.List;

public class DB_04cm_c3_CupMatchesDao implements DBDao<MyObjectSQLResult> {
	
	private SQLiteDatabase db;
	
	/**
	 * Mode codes compared against params[0]: 01 groups scorelines and 02 groups goal totals.
	 */
	public static final String DB_04_CONST_SELECT_MODE_01 = "01";
	public static final String DB_04_CONST_SELECT_MODE_02 = "02";
	
	public DB_04cm_c3_CupMatchesDao(SQLiteDatabase db) {
		this.db = db;
	}
			
	@Override
	public long save(MyObjectSQLResult model) {
		return 0;
	}
	
	@Override
	public void update(MyObjectSQLResult model) {
		
	}
	
	@Override
	public void delete(MyObjectSQLResult model) {
		
	}
	
	@Override
	public void delete_by_x(String[] params) {
		
	}
	
	@Override
	public void update_param(String[] params) {
		
	}
	
	@Override
	public void insert_param(String[] params) {
		
	}
	
	@Override
	public List<MyObjectSQLResult> getSelected(String[] params) {
		return null;
	}

	@Override
	public List<MyObjectSQLResult> getSelected_param(String[] params) {
		return null;
	}

	@Override
	public ArrayList<MyObjectSQLResult> getSelected_paramv2(String[] params) {
		
		ArrayList<MyObjectSQLResult> list = new ArrayList<MyObjectSQLResult>();		
		String s_sql = "";		
		
		// Orders each score as higher-lower before grouping, so 1-3 and 3-1 both count under 3-1.
		// Rows with -1 on either side are left out, and the most frequent scoreline comes first.
		if (params[0].equals(DB_04_CONST_SELECT_MODE_01)) {			
			s_sql = s_sql + " select";
			s_sql = s_sql + " cast(case when cm_end_result_ht > cm_end_result_at then cm_end_result_ht else cm_end_result_at end as text)";
			s_sql = s_sql + " || '-' ||";
			s_sql = s_sql + " cast(case when cm_end_result_ht > cm_end_result_at then cm_end_result_at else cm_end_result_ht end as text)";
			s_sql = s_sql + " as data_statistic, count(1) as counter";
			s_sql = s_sql + " from cm where ga_id = ?";
			s_sql = s_sql + " and (cm_end_result_ht <> -1 and cm_end_result_at <> -1)";
			s_sql = s_sql + " group by";
			s_sql = s_sql + " cast(case when cm_end_result_ht > cm_end_result_at then cm_end_result_ht else cm_end_result_at end as text)";
			s_sql = s_sql + " || '-' ||";
			s_sql = s_sql + " cast(case when cm_end_result_ht > cm_end_result_at then cm_end_result_at else cm_end_result_ht end as text)";
			s_sql = s_sql + " order by count(1) desc";			
		}
		
		// Groups by total goals in ascending order. Example: results 2-1, 1-2 and 0-0 give 0 with
		// count 1, then 3 with count 2.
		if (params[0].equals(DB_04_CONST_SELECT_MODE_02)) {			
			s_sql = s_sql + " select";
			s_sql = s_sql + " cm_end_result_ht + cm_end_result_at as data_statistic,";
			s_sql = s_sql + " count(1) as counter";
			s_sql = s_sql + " from cm where ga_id = ?";
			s_sql = s_sql + " and (cm_end_result_ht <> -1 and cm_end_result_at <> -1)";
			s_sql = s_sql + " group by cm_end_result_ht + cm_end_result_at";
			s_sql = s_sql + " order by cm_end_result_ht + cm_end_result_at asc";			
		}
		
		// Only the two known modes bind params[1], as the single ga_id argument; each of their
		// queries holds exactly one placeholder.
		String[] s_local_params = null;
		if (params[0].equals(DB_04_CONST_SELECT_MODE_01) ||
			params[0].equals(DB_04_CONST_SELECT_MODE_02)) {			
			s_local_params = new String[1];
			s_local_params[0] = params[1];
		}
 		
		MyObjectSQLResult molt = null;
		// 1-based rank in cursor order, passed as the first field of each result.
		int i_pos = 1;
		
		Cursor c = db.rawQuery(s_sql, s_local_params);
				   
		// When the query returns no rows, moveToFirst returns false and an empty list is returned.
		if (c.moveToFirst()) {
			do {				
				molt = new MyObjectSQLResult(
					i_pos,
					c.getString(c.getColumnIndex("data_statistic")),
					c.getLong(c.getColumnIndex("counter"))
					);				
				i_pos++;
				list.add(molt);								
			} while (c.moveToNext());
		}
		
		if (!c.isClosed()) {
			c.close();
		}
				
		return list;
	}
	
	@Override
	public ArrayList<MyObjectSQLResult> getSelected_paramv3(String[] params) {
		return null;
	}
	
	@Override
	public long getValueByParam(String[] params) {
		return 0;
	}
		
}
