/*
 * Defines the gc table, which pairs a ga_id with a te_id, and creates, indexes or drops it on a
 * SQLiteDatabase. onCreate creates the table and then runs three index statements in sequence;
 * onDrop removes the table.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class DB_06gc_a_GameConfigurationTable {

	// Database table
	public static final String TABLE_NAME = "gc";
 
	public static class DB_06gc_a_GameConfigurationColumns implements BaseColumns {
		public static final String GA_ID = "ga_id";
		public static final String TE_ID = "te_id";
    }
	 
	// Creation SQL statement
	public static void onCreate(SQLiteDatabase db)
	{
		try {
				
				StringBuilder sb_sql = new StringBuilder();
				sb_sql.append("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (");
				sb_sql.append("_id INTEGER PRIMARY KEY, ");
				sb_sql.append(DB_06gc_a_GameConfigurationColumns.GA_ID + " INTEGER NOT NULL, ");
				sb_sql.append(DB_06gc_a_GameConfigurationColumns.TE_ID + " INTEGER NOT NULL, ");
				// Both foreign keys point at the _id of the ga and te tables; SQLite enforces them
				// only when foreign key support is on for the connection.
				sb_sql.append("FOREIGN KEY("+DB_06gc_a_GameConfigurationColumns.GA_ID+") REFERENCES ga(_id), ");
				sb_sql.append("FOREIGN KEY("+DB_06gc_a_GameConfigurationColumns.TE_ID+") REFERENCES te(_id) ");
				sb_sql.append(");");
				db.execSQL(sb_sql.toString());
				
				// idx anlegen
				sb_sql = new StringBuilder();
				// There is no IF NOT EXISTS here, so on an existing schema this throws and the
				// catch below skips the remaining index statements.
				sb_sql.append("CREATE INDEX idx_gc__ga_id ON "+TABLE_NAME+" ("+DB_06gc_a_GameConfigurationColumns.GA_ID + " ASC)");
				db.execSQL(sb_sql.toString());
				
				sb_sql = new StringBuilder();
				sb_sql.append("CREATE INDEX idx_gc__te_id ON "+TABLE_NAME+" ("+DB_06gc_a_GameConfigurationColumns.TE_ID + " ASC)");
				db.execSQL(sb_sql.toString());
				
				sb_sql = new StringBuilder();
				// Makes each (ga_id, te_id) pair unique. A second insert of the same pair fails,
				// and getSelected in mode "02" finds at most one row.
				sb_sql.append("CREATE UNIQUE INDEX idx_gc__unique ON "+TABLE_NAME+" ("+DB_06gc_a_GameConfigurationColumns.GA_ID + ", "+ DB_06gc_a_GameConfigurationColumns.TE_ID + " ASC)");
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
