/*
 * Defines the disciplines table: its column names, the SQL that creates it with a unique index on
 * the ident column, the migrations for older stored versions, and a drop. onCreate and onDrop
 * accept another table name, with an empty string selecting the default "di". onUpgrade always
 * works on the default name.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import static eu.valriza.entertainment.tournamentmanager.db.DB_01di_a_DisciplinesTable.DB_01di_a_DisciplinesColumns.*;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class DB_01di_a_DisciplinesTable {

	// disciplines table name
	public static final String TABLE_NAME = "di";

	/**
	 * columns disciplines table
	 */
	public static class DB_01di_a_DisciplinesColumns implements BaseColumns {

		/**
		 * _id comes from BaseColumns, and these are the remaining columns. The static import at
		 * the top lets the SQL below use them unqualified.
		 */
		public static final String DI_IDENT = "di_ident";
		public static final String DI_NAME = "di_name";
		public static final String DI_ACTIVE = "di_active";
		public static final String DI_DTI = "di_dti"; // Datum
		// Points
		public static final String DI_P_WIN = "di_p_win";
		public static final String DI_P_DRAW = "di_p_draw";
		public static final String DI_P_DEFEAT = "di_p_defeat";
		public static final String DI_R_MODE = "di_r_mode";
		public static final String DI_READ_ONLY = "di_read_only";
		public static final String DI_MAX_POINTS = "di_max_points";
		/**
		 * Stored as a comma-separated list that ends in a comma, "10,5,3,1," by default.
		 */
		public static final String DI_PLACE_POINTS = "di_place_points";
		public static final String DI_POINTS_MODE = "di_points_mode";
	}
	
	/**
	 * @param db
	 * @param s_user_table_name
	 */
	public static void onCreate(SQLiteDatabase db, String s_user_table_name) {
		try {
			// *
			StringBuilder sql = new StringBuilder();
			// Any non-empty value is put into the SQL verbatim in place of the default name.
			String s_table_name = 
					s_user_table_name.equals("") ? 
							TABLE_NAME : s_user_table_name;
			// $ create table disciplines
			sql.append("CREATE TABLE IF NOT EXISTS "
					+ s_table_name + " ("
							+ "_id INTEGER PRIMARY KEY, "
							+ DI_IDENT + " INTEGER NOT NULL,"
							+ DI_NAME + " TEXT NULL,"
							+ DI_ACTIVE + " BOOLEAN NOT NULL,"
							+ DI_DTI + " DATETIME NOT NULL,"
							+ DI_P_WIN + " INTEGER NOT NULL,"
							+ DI_P_DRAW + " INTEGER NOT NULL,"
							+ DI_P_DEFEAT + " INTEGER NOT NULL,"
							+ DI_R_MODE + " INTEGER NOT NULL,"
							+ DI_READ_ONLY + " BOOLEAN NOT NULL,"
							+ DI_MAX_POINTS + " INTEGER NOT NULL,"
							+ DI_PLACE_POINTS + " TEXT NOT NULL,"
							+ DI_POINTS_MODE + " BOOLEAN NOT NULL"
							+ ");");
			// execute
			db.execSQL("" + sql);
			// index
			sql = new StringBuilder();
			// The index name embeds the table name, for example idx_di__di_ident, so a copy under
			// another name gets its own index. Because the index is unique, a second row with the
			// same ident is rejected.
			sql.append("CREATE UNIQUE INDEX "
					+ "idx_" + s_table_name + "__di_ident ON " 
					+ s_table_name + " ("
					+ DI_IDENT + " ASC"
					+ ")");
			// execute
			db.execSQL("" + sql);			
		} catch (Exception e) {
		}
	}
	
	/**
	 * onUpgrade
	 * 
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	public static void onUpgrade(SQLiteDatabase db, 
			int oldVersion, 
			int newVersion) {
		try {
			// Stored versions up to 2 lack the place-points column. The DEFAULT fills existing
			// rows, since SQLite can only add a NOT NULL column that has a default.
			if (oldVersion <= 2) {
				String s_sql = "ALTER TABLE " + TABLE_NAME + 
						" ADD COLUMN " + DI_PLACE_POINTS + " TEXT NOT NULL DEFAULT '10,5,3,1,'";
				// execute
				db.execSQL(s_sql);						
			}
			// The checks are independent, so a stored version of 2 runs both blocks. Example: a
			// row with win 3, draw 1 and defeat 0 becomes 300, 100 and 0. The points-mode column
			// is then added as false for every row and set to true only for ident 4.
			if (oldVersion <= 4) {
				// scale points by 100
				String s_sql = " UPDATE " + TABLE_NAME + " SET " + 
						DI_P_WIN + " = " + ("100 * " + DI_P_WIN) + ", " + 
						DI_P_DRAW + " = " + ("100 * " + DI_P_DRAW) + ", " + 
						DI_P_DEFEAT + " = " + ("100 * " + DI_P_DEFEAT);
				// execute
				db.execSQL(s_sql);	
				// add punkte modus
				s_sql = "ALTER TABLE " + TABLE_NAME + 
						" ADD COLUMN " + DI_POINTS_MODE + " BOOLEAN NOT NULL DEFAULT '0'";
				// execute
				db.execSQL(s_sql);							
				// points mode for discipline 4
				s_sql = " UPDATE " + TABLE_NAME + " SET " + 
						DI_POINTS_MODE + " = 1 where di_ident = 4" ;
				// execute
				db.execSQL(s_sql);									
			}
		} catch (SQLException e) {
			// SQL errors propagate to DBOpenHelper.onUpgrade, whose transaction then rolls back
			// the whole upgrade.
			throw e;
		} catch (Exception e) {
		}
	}

	/**
	 * Delete all table
	 * 
	 * @param db
	 * @param s_user_table_name
	 */
	public static void onDrop(SQLiteDatabase db, String s_user_table_name) {
		String s_table_name = 
				s_user_table_name.equals("") ? 
						TABLE_NAME : s_user_table_name;
		// IF EXISTS turns dropping a missing table into a no-op.
		db.execSQL("DROP TABLE IF EXISTS " + s_table_name);
	}
}
