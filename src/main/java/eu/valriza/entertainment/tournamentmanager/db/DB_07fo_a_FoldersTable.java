/*
 * Defines the fo table, with a required name, an optional fo_dti value and a required active flag,
 * and creates or drops it on a SQLiteDatabase. onCreate adds a unique index on the name after
 * creating the table.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class DB_07fo_a_FoldersTable {

	// Database table
	public static final String TABLE_NAME = "fo";
 
	public static class DB_07fo_a_FoldersColumns implements BaseColumns {
		
		public static final String FO_NA = "fo_name";
		public static final String FO_DTI = "fo_dti";
		public static final String FO_ACTIVE = "fo_active";
		
    }
	 
	// Creation SQL statement
	public static void onCreate(SQLiteDatabase db)
	{
		try {
				
				StringBuilder sb_sql = new StringBuilder();
				sb_sql.append("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (");
				sb_sql.append("_id INTEGER PRIMARY KEY, ");
				sb_sql.append(DB_07fo_a_FoldersColumns.FO_NA + " TEXT NOT NULL,");
				// DATETIME and BOOLEAN are not native SQLite types, so SQLite gives both of these
				// columns numeric affinity.
				sb_sql.append(DB_07fo_a_FoldersColumns.FO_DTI + " DATETIME NULL,");
				sb_sql.append(DB_07fo_a_FoldersColumns.FO_ACTIVE + " BOOLEAN NOT NULL");
				sb_sql.append(");");
				db.execSQL(sb_sql.toString());
				
				// idx anlegen
				sb_sql = new StringBuilder();
				// Makes fo_name unique, so inserting a second row with an existing name fails.
				// Without IF NOT EXISTS, this statement also throws if the index already exists,
				// and the catch below absorbs that.
				sb_sql.append("CREATE UNIQUE INDEX idx_fo__fo_name ON "+TABLE_NAME+" ("+DB_07fo_a_FoldersColumns.FO_NA + " ASC)");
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
