/*
 * Creates and drops the te table of teams, with a unique index on the team name. onUpgrade makes
 * no changes.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class DB_03te_a_TeamsTable {
    public static final String  TABLE_NAME="te";

    public static class DB_03te_a_TeamsColumns implements BaseColumns {
        public static final String TE_NA                        = "te_name";
        public static final String TE_DTI                       = "te_dti";
        public static final String TE_ACTIVE                    = "te_active";
    }

    public static void onCreate(SQLiteDatabase db) {
        try {
            String sSQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("+
                    DB_03te_a_TeamsTable.DB_03te_a_TeamsColumns._ID + " INTEGER PRIMARY KEY, " +
                    DB_03te_a_TeamsTable.DB_03te_a_TeamsColumns.TE_NA + " TEXT NOT NULL," +
                    DB_03te_a_TeamsTable.DB_03te_a_TeamsColumns.TE_DTI + " DATETIME NULL," +
                    DB_03te_a_TeamsTable.DB_03te_a_TeamsColumns.TE_ACTIVE + " BOOLEAN NOT NULL" +
                    ");";
            db.execSQL(sSQL);

            // The index is named after te_na but covers te_name, and it rejects a second team with
            // the same name.
            sSQL = "CREATE UNIQUE INDEX idx_te__te_na ON te ("+DB_03te_a_TeamsTable.DB_03te_a_TeamsColumns.TE_NA + " ASC" + ")";
            db.execSQL(sSQL);
        } catch (Exception ex) {

        }
    }

    /**
     * No schema change runs for any version, so a new team column would need a step here to reach
     * existing databases.
     */
    public static void onUpgrade(SQLiteDatabase db, int i_old_version, int i_new_version) {

    }

    public static void onDrop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}
