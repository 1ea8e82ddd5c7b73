/*
 * Builds a ranking list from the gr table. getSelected_paramv2 joins gr with te, sums gr_points
 * and counts rows per te_name, and turns each result row into a MyObjectGlobalRanking with a
 * running position. It only reads, and its only state is the SQLiteDatabase passed to the
 * constructor.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import eu.valriza.entertainment.tournamentmanager.MyObjectGlobalRanking;

import java.util.ArrayList;
import java.util.List;

public class DB_05gr_c2_GlobalRankingDao implements DBDao<MyObjectGlobalRanking> {
	
    private SQLiteDatabase db;

    public DB_05gr_c2_GlobalRankingDao(SQLiteDatabase db) {
        this.db = db;
    }

	@Override
	public long save( MyObjectGlobalRanking entity ) {
		
		return 0;
	
	}

	@Override
	public void update(MyObjectGlobalRanking entity) {
		
	}

	@Override
	public void delete(MyObjectGlobalRanking entity) {
		
	}
	
	@Override
	public void delete_by_x( String [] param ){
		
	}
	
	@Override
	public void update_param( String [] param ){
		
	}
	
	@Override
	public void insert_param( String [] param ){
		
	}

	@Override
	public List<MyObjectGlobalRanking> getSelected(String[] param) {
		
		return null;
		
	}
	
	@Override
	public List<MyObjectGlobalRanking> getSelected_param(String[] param) {
		
		return null;
		
	}
	
	@Override
	public ArrayList<MyObjectGlobalRanking> getSelected_paramv2( String[] param ) {
		
		ArrayList<MyObjectGlobalRanking> a_list	= new ArrayList<MyObjectGlobalRanking>();
		
		// Punktesumme und Anzahl je Mannschaft, absteigend nach Punkten
		String s_sql = "";
		String[] s_local_params = null;
		// Positions start at 1 and rise by one per result row in sort order, so equal point totals
		// still get different positions.
		int i_pos = 1;
		
		// Rows are grouped by te_name, not te_id, so te rows that share a name are merged. The
		// inner join drops gr rows whose te_id has no te row. Example: gr rows (A,3), (A,1), (B,2)
		// give A with points 4 and count 2 at position 1, then B with points 2 and count 1 at
		// position 2.
		s_sql = s_sql + " SELECT te.te_name, sum(gr.gr_points) as points, count(te.te_name) as count FROM gr";
		s_sql = s_sql + " join te on te._id = gr.te_id";
		s_sql = s_sql + " group by te.te_name order by points desc";
		
		// The param argument is ignored; the query has no placeholders, so the selection args stay
		// null.
		Cursor c = db.rawQuery(s_sql, s_local_params);
		
		MyObjectGlobalRanking mogr = null;
		
		if( c.moveToFirst() ) {

			do {

				mogr = new MyObjectGlobalRanking( 
								i_pos,
								c.getString( c.getColumnIndex("te_name") ),
								c.getInt( c.getColumnIndex("points") ),
								c.getInt( c.getColumnIndex("count") ) );
				
				i_pos += 1;

			    a_list.add( mogr );
			    
			} while (c.moveToNext());

		}
		
		if (!c.isClosed())  {
		    
			c.close();
		
		}

		return a_list;
	
	}
	
	@Override
	public ArrayList<MyObjectGlobalRanking> getSelected_paramv3( String[] param ) {
		
		return null;
		
	}

	@Override
    public long getValueByParam(String[] param_1) {
	    
	    return 0L;
	    
    }

}
