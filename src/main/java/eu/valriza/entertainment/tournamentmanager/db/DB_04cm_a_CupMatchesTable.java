/*
 * Defines the SQLite table cm that stores cup matches: its column names, how the table and its
 * indexes are created, the stepwise migration of older databases, and dropping the table. Each row
 * points to a game row through ga_id, to two team rows, and to other cm rows through cm_id_next
 * and cm_id_loser, so the rows of one game link into a bracket. onCreate writes the current layout
 * in one pass. onUpgrade runs, in ascending order, every step whose threshold the old version is
 * still at or below.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class DB_04cm_a_CupMatchesTable {
	
	public static final String TABLE_NAME = "cm";

	/**
	 * These strings match the column names written literally in the DDL below, which does not use
	 * the constants, so renaming a column means changing both places; BaseColumns supplies _ID,
	 * which is _id.
	 */
	public static class DB_04cm_a_CupMatchesColumns implements
			BaseColumns {

		/**
		 * Row id of the later cm row this match feeds into; cm_next_place tells which side of that
		 * row, and the version 1 migration derives it from team ids.
		 */
		public final static String CM_ID_NEXT = "cm_id_next";
		public final static String TE_ID_HT = "te_id_ht";
		public final static String TE_ID_AT = "te_id_at";
		public final static String GA_ID = "ga_id";
		public final static String CM_DTI = "cm_dti";
		public final static String CM_DTM = "cm_dtm";
		public final static String CM_END_RESULT_HT = "cm_end_result_ht";
		public final static String CM_END_RESULT_AT = "cm_end_result_at";
		public final static String CM_ROUND = "cm_round";
		public final static String CM_SEASON = "cm_season";
		public final static String CM_MODE = "cm_mode";
		public final static String CM_TMP_H = "cm_tmp_h";
		public final static String CM_TMP_A = "cm_tmp_a";
		public final static String CM_ID_LOSER = "cm_id_loser";
		public final static String CM_NEXT_PLACE = "cm_next_place";
		public final static String CM_LOSER_PLACE = "cm_loser_place";
		public final static String CM_SPECIAL = "cm_special";
		public final static String CM_END_RESULT_B_HT = "cm_end_result_b_ht";
		public final static String CM_END_RESULT_B_AT = "cm_end_result_b_at";
		public final static String CM_END_RESULT_C_HT = "cm_end_result_c_ht";
		public final static String CM_END_RESULT_C_AT = "cm_end_result_c_at";
		public final static String CM_END_RESULT_D_HT = "cm_end_result_d_ht";
		public final static String CM_END_RESULT_D_AT = "cm_end_result_d_at";
		public final static String CM_TYPE = "cm_type";
	}

	/**
	 * Runs the table DDL and then nine index statements in order. Any exception stops the
	 * remaining statements and is discarded, so the method returns normally even if nothing was
	 * created. The table uses IF NOT EXISTS but the indexes do not, so on a database that already
	 * has them the run ends at the first CREATE INDEX.
	 */
	public static void onCreate(SQLiteDatabase db) {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
					.append(" (");
			sb.append("_id INTEGER PRIMARY KEY, ");
			sb.append("cm_id_next INTEGER NULL,");			// ->next
			sb.append("te_id_ht INTEGER NULL,");				// home team
			sb.append("te_id_at INTEGER NULL,");				// away team
			sb.append("ga_id INTEGER NOT NULL,");
			sb.append("cm_dti DATETIME NOT NULL,");				// date input
			sb.append("cm_dtm DATETIME NOT NULL,");				// date match
			sb.append("cm_end_result_ht INTEGER NULL,");		// home result
			sb.append("cm_end_result_at INTEGER NULL,");		// away result
			sb.append("cm_round INTEGER NULL,");				// round
			sb.append("cm_season INTEGER NULL,");				// season
			sb.append("cm_mode INTEGER NULL,");
			sb.append("cm_tmp_h INTEGER NULL,");
			sb.append("cm_tmp_a INTEGER NULL,");
			sb.append("cm_id_loser INTEGER NULL,");				// ->Match losers
			sb.append("cm_next_place INTEGER NOT NULL,");		// 1 = home, 2 = away, -1 = no next match
			sb.append("cm_loser_place INTEGER NOT NULL,");
			sb.append("cm_special INTEGER NOT NULL,");
			sb.append("cm_end_result_b_ht INTEGER NULL,");		// home 
			sb.append("cm_end_result_b_at INTEGER NULL,");		// away 
			sb.append("cm_end_result_c_ht INTEGER NULL,");		// home 
			sb.append("cm_end_result_c_at INTEGER NULL,");		// away 
			sb.append("cm_end_result_d_ht INTEGER NULL,");		// home 
			sb.append("cm_end_result_d_at INTEGER NULL,");		// away	
			sb.append("cm_type INTEGER NULL,");
			sb.append("FOREIGN KEY(ga_id) REFERENCES ga(_id), ");
			sb.append("FOREIGN KEY(te_id_ht) REFERENCES te(_id), ");
			sb.append("FOREIGN KEY(te_id_at) REFERENCES te(_id), ");
			sb.append("FOREIGN KEY(cm_id_next) REFERENCES cm(_id) ");
			sb.append("FOREIGN KEY(cm_id_loser) REFERENCES cm(_id) ");
			sb.append(");");
			db.execSQL(sb.toString());

			sb = new StringBuilder();
			sb.append("CREATE INDEX idx_cm__ga_id ON ").append(TABLE_NAME)
					.append(" (ga_id ASC)");
			db.execSQL(sb.toString());

			sb = new StringBuilder();
			sb.append("CREATE INDEX idx_cm__te_id_ht ON ").append(TABLE_NAME)
					.append(" (te_id_ht ASC)");
			db.execSQL(sb.toString());

			sb = new StringBuilder();
			sb.append("CREATE INDEX idx_cm__te_id_at ON ").append(TABLE_NAME)
					.append(" (te_id_at ASC)");
			db.execSQL(sb.toString());

			sb = new StringBuilder();
			// Allows at most one row per game, round, season, cm_special value and home team; the
			// next index does the same for the away team. SQLite treats NULLs as distinct in
			// unique indexes, so several matches in one round whose te_id_ht is still NULL can
			// coexist.
			sb.append("CREATE UNIQUE INDEX idx_cm__unique_1 ON ").append(TABLE_NAME)
					.append(" (ga_id, cm_round, cm_season, cm_special, te_id_ht ASC)");
			db.execSQL(sb.toString());

			sb = new StringBuilder();
			sb.append("CREATE UNIQUE INDEX idx_cm__unique_2 ON ").append(TABLE_NAME)
					.append(" (ga_id, cm_round, cm_season, cm_special, te_id_at ASC)");
			db.execSQL(sb.toString());
			
			sb = new StringBuilder();
			sb.append("CREATE INDEX idx_cm__CM_TMP_H ON ").append(TABLE_NAME)
					.append(" (cm_tmp_h ASC)");
			db.execSQL(sb.toString());
			
			sb = new StringBuilder();
			sb.append("CREATE INDEX idx_cm__CM_TMP_A ON ").append(TABLE_NAME)
					.append(" (cm_tmp_a ASC)");
			db.execSQL(sb.toString());
			
			sb = new StringBuilder();
			sb.append("CREATE INDEX idx_cm__round ON ").append(TABLE_NAME)
					.append(" (cm_round ASC)");
			db.execSQL(sb.toString());
			
			sb = new StringBuilder();
			sb.append("CREATE INDEX idx_cm__season ON ").append(TABLE_NAME)
					.append(" (cm_season ASC)");
			db.execSQL(sb.toString());
						
		} catch (Exception e) {
		}
	}

	/**
	 * The steps are cumulative and ordered: a database at version 3 skips the first two blocks and
	 * runs the blocks for 4, 5, 6 and 7 in turn, so a later schema change belongs in a new block
	 * at the end.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// Any SQLException ends the upgrade at that statement and is rethrown, so the remaining
		// steps are not marked as done. Other exceptions still propagate.
		try {
			String sql;

			// Adds the loser link and both place columns with default -1, meaning no next match,
			// so existing rows satisfy NOT NULL; it then fills cm_next_place for rows that have a
			// next match.
			if (oldVersion <= 1) {
				sql = "ALTER TABLE " + TABLE_NAME
						+ " ADD COLUMN cm_id_loser INTEGER NULL REFERENCES cm(_id)";
				db.execSQL(sql);
				sql = "ALTER TABLE " + TABLE_NAME
						+ " ADD COLUMN cm_next_place INTEGER NOT NULL DEFAULT -1";
				db.execSQL(sql);
				sql = "ALTER TABLE " + TABLE_NAME
						+ " ADD COLUMN cm_loser_place INTEGER NOT NULL DEFAULT -1";
				db.execSQL(sql);
				// For each row with a next match, looks up that row as cm2 and sets 1 if either
				// team of this match is cm2's home team, 2 if either is cm2's away team, and -1
				// otherwise. Example: a match between teams 5 and 8 whose next row has te_id_ht 8
				// gets 1. The home side is tested first.
				sql = ""; 
				sql = sql + "update cm set cm_next_place = "; 
				sql = sql + "(select case "; 
				sql = sql + "when cm2.te_id_ht = cm.te_id_ht then 1 ";
				sql = sql + "when cm2.te_id_ht = cm.te_id_at then 1 ";
				sql = sql + "when cm2.te_id_at = cm.te_id_ht then 2 ";
				sql = sql + "when cm2.te_id_at = cm.te_id_at then 2 else -1 end ";
				sql = sql + "from cm as cm2 where cm2._id = cm.cm_id_next) ";
				sql = sql + "where cm.cm_id_next is not null;";
				db.execSQL(sql);
				
				// IF NOT EXISTS lets these statements run whether or not the index is already
				// there.
				StringBuilder sb = new StringBuilder();
				sb.append("CREATE INDEX IF NOT EXISTS idx_cm__CM_TMP_H ON ").append(TABLE_NAME)
						.append(" (cm_tmp_h ASC)");
				db.execSQL(sb.toString());
				
				sb = new StringBuilder();
				sb.append("CREATE INDEX IF NOT EXISTS idx_cm__CM_TMP_A ON ").append(TABLE_NAME)
						.append(" (cm_tmp_a ASC)");
				db.execSQL(sb.toString());
				
			}

			// cm_special must exist before an index can name it, so the column is added first.
			// Both unique indexes are then dropped and rebuilt with cm_special in the key.
			// Existing rows all get 0, so their uniqueness is unchanged.
			if (oldVersion <= 2) {
				sql = "ALTER TABLE " + TABLE_NAME
						+ " ADD COLUMN cm_special INTEGER NOT NULL DEFAULT 0";
				db.execSQL(sql);
				// DROP INDEX has no IF EXISTS here, so this step expects both unique indexes to be
				// present.
				sql = "DROP INDEX idx_cm__unique_1";
				db.execSQL(sql);
				sql = "DROP INDEX idx_cm__unique_2";
				db.execSQL(sql);
				StringBuilder sb = new StringBuilder();
				sb.append("CREATE UNIQUE INDEX idx_cm__unique_1 ON ").append(TABLE_NAME)
						.append(" (ga_id, cm_round, cm_season, cm_special, te_id_ht ASC)");
				db.execSQL(sb.toString());
				sb = new StringBuilder();
				sb.append("CREATE UNIQUE INDEX idx_cm__unique_2 ON ").append(TABLE_NAME)
						.append(" (ga_id, cm_round, cm_season, cm_special, te_id_at ASC)");
				db.execSQL(sb.toString());				
			}
			
			// Runs for a database at version 3 or 4. The default -1 marks a result as absent, the
			// same value the statistics queries skip for the main result pair.
			if (oldVersion <= 4) {

				String sql1 = "ALTER TABLE " + TABLE_NAME
						+ " ADD COLUMN cm_end_result_b_ht INTEGER NULL DEFAULT -1";
				db.execSQL(sql1);
				String sql2 = "ALTER TABLE " + TABLE_NAME
						+ " ADD COLUMN cm_end_result_b_at INTEGER NULL DEFAULT -1";
				db.execSQL(sql2);
				String sql3 = "ALTER TABLE " + TABLE_NAME
						+ " ADD COLUMN cm_end_result_c_ht INTEGER NULL DEFAULT -1";
				db.execSQL(sql3);
				String sql4 = "ALTER TABLE " + TABLE_NAME
						+ " ADD COLUMN cm_end_result_c_at INTEGER NULL DEFAULT -1";
				db.execSQL(sql4);
				
			}

			
			if (oldVersion <= 5) {
				
				StringBuilder sb = new StringBuilder();
				sb.append("CREATE INDEX IF NOT EXISTS idx_cm__round ON ").append(TABLE_NAME)
						.append(" (cm_round ASC)");
				db.execSQL(sb.toString());
				
				sb = new StringBuilder();
				sb.append("CREATE INDEX IF NOT EXISTS idx_cm__season ON ").append(TABLE_NAME)
						.append(" (cm_season ASC)");
				db.execSQL(sb.toString());

			}

			if (oldVersion <= 6) {

				String sql1 = "ALTER TABLE " + TABLE_NAME
						+ " ADD COLUMN cm_end_result_d_ht INTEGER NULL DEFAULT -1";
				db.execSQL(sql1);
				String sql2 = "ALTER TABLE " + TABLE_NAME
						+ " ADD COLUMN cm_end_result_d_at INTEGER NULL DEFAULT -1";
				db.execSQL(sql2);
				
			}
			
			// Existing rows get cm_type 1, while onCreate declares the column without a default.
			if (oldVersion <= 7) {

				String sql1 = "ALTER TABLE " + TABLE_NAME
						+ " ADD COLUMN cm_type INTEGER NULL DEFAULT 1";
				db.execSQL(sql1);				
			}
			

		} catch (SQLException e) {
			throw e;
		}
	}

	/**
	 * IF EXISTS makes this a no-op when the table is absent, and SQLite drops the table's indexes
	 * along with it.
	 */
	public static void onDrop(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}

	public static void onRebuild(SQLiteDatabase db, int i_mode) {
		try {
			
			StringBuilder sb = new StringBuilder();
			sb.append("FOREIGN KEY(ga_id) REFERENCES ga(_id), ");
			db.execSQL(sb.toString());
		} catch (Exception e) {
		}
	}

}
