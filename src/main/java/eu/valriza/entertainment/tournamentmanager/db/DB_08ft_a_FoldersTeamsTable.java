/*
 * Defines table ft, which pairs a folder id with a team id, and the statements that create and
 * drop it. onCreate builds the CREATE TABLE text, runs it, then adds a unique index on the pair;
 * onDrop removes the table and onUpgrade does nothing.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

/**
 * This is class responsible to create Folders Team table.
 * 
 */
public class DB_08ft_a_FoldersTeamsTable {
	
	// Database table
	public static final String TABLE_NAME = "ft";
	public static class DB_08ft_a_FoldersTeamsColumns implements BaseColumns{
		public static final String FO_ID = "fo_id"; // ID of the Folder
		public static final String TE_ID = "te_id"; // ID of the Team
	}
	
	public static void onCreate(SQLiteDatabase database){
		try{
			StringBuilder stat = new StringBuilder();
			
			stat.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME);
			stat.append(" (");
			stat.append(DB_08ft_a_FoldersTeamsColumns._ID);
			stat.append(" INTEGER PRIMARY KEY, ");
			stat.append(DB_08ft_a_FoldersTeamsColumns.FO_ID);
			stat.append(" INTEGER NOT NULL, ");
			stat.append(DB_08ft_a_FoldersTeamsColumns.TE_ID);
			stat.append(" INTEGER NOT NULL, ");
			
			// The foreign keys point at the _id columns of tables fo and te; SQLite enforces them
			// only when foreign key support is on for the connection.
			stat.append("FOREIGN KEY("+DB_08ft_a_FoldersTeamsColumns.FO_ID+") REFERENCES fo(_id), ");
			stat.append("FOREIGN KEY("+DB_08ft_a_FoldersTeamsColumns.TE_ID+") REFERENCES te(_id) ");
			
			stat.append(");");
			
			database.execSQL(stat.toString());
			
			stat = new StringBuilder();
			
			// Must run after the table is created, since it indexes that table's columns; it
			// rejects a second row with the same folder and team ids.
			stat.append("CREATE UNIQUE INDEX idx_ft__unique " + "ON " + TABLE_NAME + " (" + DB_08ft_a_FoldersTeamsColumns.FO_ID + ", " + DB_08ft_a_FoldersTeamsColumns.TE_ID  + " ASC)");
			database.execSQL(stat.toString());
		}catch (Exception e){
		}
		
	}
	
	public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion){
		// Not Implemented
		
	}
	
	public static void onDrop(SQLiteDatabase database){
		String stat = "DROP TABLE IF EXISTS " + TABLE_NAME;
		
		database.execSQL(stat);
	}

}
