/*
 * Defines the ga table, which stores games, each tied to a discipline row in di and optionally to
 * a parent game in the same table. onCreate builds the full current schema and its indexes in one
 * pass. onUpgrade adds, in order, the columns and index that older databases lack, so both paths
 * should end with the same columns. onDrop removes the table.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

/**
 * database structure for game
 */
public class DB_02ga_a_GamesTable {
    public static final String TABLE_NAME = "ga";

    /**
     * Column names used by the statements below; _ID comes from BaseColumns.
     */
    public static class DB_02ga_a_GamesColumns implements BaseColumns {
        public static final String DI_ID                      = "di_id";
        public static final String GA_NAME                    = "ga_name";
        public static final String GA_NO_TEAMS                = "ga_no_teams";
        public static final String GA_ACTIVE                  = "ga_active";
        public static final String GA_DTI                     = "ga_dti";
        public static final String GA_DTM                     = "ga_dtm";
        public static final String GA_MODE                    = "ga_mode";
        public static final String GA_SEASONS                 = "ga_seasons";
        public static final String GA_ID_PARENT               = "ga_id_parent";
        public static final String GA_TYPE                    = "ga_type";
        /**
         * The column in ga is named di_place_points, the same name as in the discipline table, so
         * SQL on ga must use that name.
         */
        public static final String GA_PLACE_POINTS            = "di_place_points";
        public static final String GA_NUMBER_OF_GROUPS        = "ga_number_of_groups";
        public static final String GA_NUMBER_OF_TEAM_PROMOTION= "ga_number_of_team_promotion";
        public static final String GA_FULL_CUP                = "ga_full_cup";
        public static final String GA_RIVALRY                 = "ga_rivalry";
    }

    /**
     * Runs four statements in order: the table first, because each index needs the table to exist.
     */
    public static void onCreate(SQLiteDatabase db) {
        try {
            // ga_id_parent refers back to ga._id, which lets a game sit under another game. It is
            // nullable, so top-level games leave it empty.
            String sSQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    DB_02ga_a_GamesColumns._ID + " INTEGER PRIMARY KEY, " +
                    DB_02ga_a_GamesColumns.DI_ID + " INTEGER NOT NULL, " +
                    DB_02ga_a_GamesColumns.GA_NAME + " TEXT NOT NULL, " +
                    DB_02ga_a_GamesColumns.GA_NO_TEAMS + " INTEGER NOT NULL, " +
                    DB_02ga_a_GamesColumns.GA_ACTIVE + " BOOLEAN NOT NULL, " +
                    DB_02ga_a_GamesColumns.GA_DTI + " DATETIME NOT NULL, " +
                    DB_02ga_a_GamesColumns.GA_DTM + " DATETIME NOT NULL, " +
                    DB_02ga_a_GamesColumns.GA_MODE + " INTEGER NOT NULL, " +
                    DB_02ga_a_GamesColumns.GA_SEASONS + " INTEGER NOT NULL, " +
                    DB_02ga_a_GamesColumns.GA_ID_PARENT + " INTEGER NULL " +
                    "REFERENCES "+ DB_02ga_a_GamesTable.TABLE_NAME + "("+ DB_02ga_a_GamesColumns._ID + "), " +
                    DB_02ga_a_GamesColumns.GA_TYPE + " INTEGER NOT NULL, " +
                    DB_02ga_a_GamesColumns.GA_PLACE_POINTS + " TEXT NOT NULL, " +
                    DB_02ga_a_GamesColumns.GA_NUMBER_OF_GROUPS + " INT NOT NULL, " +
                    DB_02ga_a_GamesColumns.GA_NUMBER_OF_TEAM_PROMOTION + " BOOLEAN NOT NULL, " +
                    DB_02ga_a_GamesColumns.GA_FULL_CUP + " INT NOT NULL, " +
                    DB_02ga_a_GamesColumns.GA_RIVALRY + " INT NOT NULL, " +
                    "FOREIGN KEY(" + DB_02ga_a_GamesColumns.DI_ID + ") " +
                    "REFERENCES di(_id) " +
                    ");";
            db.execSQL(sSQL);

            // The unique index is on the name alone, so it rejects a second game with the same
            // name even in another discipline.
            sSQL =  "CREATE UNIQUE INDEX idx_ga__" + DB_02ga_a_GamesColumns.GA_NAME + " ON " + TABLE_NAME + " ("+ DB_02ga_a_GamesColumns.GA_NAME + " ASC" + ")";
            db.execSQL(sSQL);

            sSQL =  "CREATE INDEX idx_ga__" + DB_02ga_a_GamesColumns.DI_ID + " ON " + TABLE_NAME + " ("+ DB_02ga_a_GamesColumns.DI_ID + " ASC" + ")";
            db.execSQL(sSQL);

            sSQL =  "CREATE INDEX idx_ga__" + DB_02ga_a_GamesColumns.GA_ID_PARENT + " ON " + TABLE_NAME + " ("+ DB_02ga_a_GamesColumns.GA_ID_PARENT + " ASC" + ")";
            db.execSQL(sSQL);
        } catch(Exception ex) {

        }
    }

    /**
     * Steps are cumulative: every block whose bound is at least the old version runs, in order.
     * Upgrading from 2 adds place points, then groups, team promotion and full cup, then rivalry.
     * Upgrading from 1 runs all four blocks.
     */
    public static void onUpgrade(SQLiteDatabase db, int i_old_version, int i_new_version) {
        try {
            String sSQL;
            if(i_old_version <= 1) {
                // add sub game support ...
                sSQL = "ALTER TABLE " + DB_02ga_a_GamesTable.TABLE_NAME + " ADD COLUMN " + DB_02ga_a_GamesColumns.GA_ID_PARENT + " INTEGER NULL REFERENCES " + DB_02ga_a_GamesTable.TABLE_NAME + "("+ DB_02ga_a_GamesTable.DB_02ga_a_GamesColumns._ID + ")";
                db.execSQL(sSQL);

                // add game type
                sSQL = "ALTER TABLE " + DB_02ga_a_GamesTable.TABLE_NAME + " ADD COLUMN " + DB_02ga_a_GamesColumns.GA_TYPE + " INTEGER NOT NULL DEFAULT 1";
                db.execSQL(sSQL);

                // create new index
                sSQL =  "CREATE INDEX idx_" + DB_02ga_a_GamesTable.TABLE_NAME + "__" + DB_02ga_a_GamesColumns.GA_ID_PARENT + " ON " + TABLE_NAME + " ("+ DB_02ga_a_GamesColumns.GA_ID_PARENT + " ASC" + ")";
                db.execSQL(sSQL);
            }
            if(i_old_version <= 2) {
                // add place points ...
                sSQL = "ALTER TABLE " + DB_02ga_a_GamesTable.TABLE_NAME + " ADD COLUMN " + DB_02ga_a_GamesColumns.GA_PLACE_POINTS  + " TEXT NOT NULL DEFAULT '10,5,3,1,'";
                db.execSQL(sSQL);
            }

            if(i_old_version <= 3) {
                // add number of groups ...
                sSQL = "ALTER TABLE " + DB_02ga_a_GamesTable.TABLE_NAME + " ADD COLUMN " + DB_02ga_a_GamesColumns.GA_NUMBER_OF_GROUPS  + " INT NOT NULL DEFAULT '0'";
                db.execSQL(sSQL);

                // add number of team promotion ...
                sSQL = "ALTER TABLE " + DB_02ga_a_GamesTable.TABLE_NAME + " ADD COLUMN " + DB_02ga_a_GamesColumns.GA_NUMBER_OF_TEAM_PROMOTION  + " INT NOT NULL DEFAULT '0'";
                db.execSQL(sSQL);

                // add full cup information ...
                sSQL = "ALTER TABLE " + DB_02ga_a_GamesTable.TABLE_NAME + " ADD COLUMN " + DB_02ga_a_GamesColumns.GA_FULL_CUP  + " BOOLEAN NOT NULL DEFAULT '0'";
                db.execSQL(sSQL);
            }

            if(i_old_version <= 4) {
                // add rivalry information ...
                sSQL = "ALTER TABLE " + DB_02ga_a_GamesTable.TABLE_NAME + " ADD COLUMN " + DB_02ga_a_GamesColumns.GA_RIVALRY  + " INT NOT NULL DEFAULT '1'";
                db.execSQL(sSQL);
            }
        } catch (SQLException ex) {
            // A failed statement is passed on to the caller, and the later steps do not run.
            throw ex;
        }
    }

    public static void onDrop(SQLiteDatabase db) {
        // IF EXISTS lets this run even when the table was never created.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}
