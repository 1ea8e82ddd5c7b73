/*
 * Defines the gr table, where each row ties a ga_id and a te_id to an integer gr_points value, and
 * creates, indexes or drops it on a SQLiteDatabase. onCreate builds the table first and then two
 * single-column indexes on ga_id and te_id, so the indexes always follow the table they refer to.
 * onDrop removes the table, and the indexes go with it.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class DB_05gr_a_GlobalRankingTable {

	// Database table
	public static final String TABLE_NAME = "gr";
 
	public static class DB_05gr_a_GlobalRankingColumns implements BaseColumns {
		public static final String GA_ID = "ga_id";
		public static final String TE_ID = "te_id";
		public static final String GR_POINTS = "gr_points";
    }
	 
	// Creation SQL statement
	public static void onCreate(SQLiteDatabase db)
	{
		try {
				
				StringBuilder sb_sql = new StringBuilder();
				sb_sql.append("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (");
				sb_sql.append("_id INTEGER PRIMARY KEY, ");
				sb_sql.append(DB_05gr_a_GlobalRankingColumns.GA_ID + " INTEGER NOT NULL, ");
				sb_sql.append(DB_05gr_a_GlobalRankingColumns.TE_ID + " INTEGER NOT NULL, ");
				sb_sql.append(DB_05gr_a_GlobalRankingColumns.GR_POINTS + " INTEGER NOT NULL, ");
				// The foreign keys point at ga(_id) and te(_id); SQLite enforces them only when
				// foreign key support is switched on for the connection.
				sb_sql.append("FOREIGN KEY("+DB_05gr_a_GlobalRankingColumns.GA_ID+") REFERENCES ga(_id), ");
				sb_sql.append("FOREIGN KEY("+DB_05gr_a_GlobalRankingColumns.TE_ID+") REFERENCES te(_id) ");
				sb_sql.append(");");
				db.execSQL(sb_sql.toString());
				
				// idx anlegen
				sb_sql = new StringBuilder();
				// Unlike the table statement this one has no IF NOT EXISTS, so on a database that
				// already has the index it throws and the catch below ends onCreate.
				sb_sql.append("CREATE INDEX idx_gr__ga_id ON "+TABLE_NAME+" ("+DB_05gr_a_GlobalRankingColumns.GA_ID + " ASC)");
				db.execSQL(sb_sql.toString());
				
				sb_sql = new StringBuilder();
				sb_sql.append("CREATE INDEX idx_gr__te_id ON "+TABLE_NAME+" ("+DB_05gr_a_GlobalRankingColumns.TE_ID + " ASC)");
				db.execSQL(sb_sql.toString());

		} catch (Exception ex) {
		
		}
		
	}
 
	// Upgrade database when version is changed.
	public static void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
	}

	public static void onDrop(SQLiteDatabase db) {
		
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		
	}
	
}
