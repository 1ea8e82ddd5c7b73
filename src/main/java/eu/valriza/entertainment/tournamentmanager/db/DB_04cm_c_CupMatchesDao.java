/*
 * Stores and queries rows of the SQLite table cm as DB_04cm_b_CupMatches objects. The table is
 * joined with ga, and for display names with te as home and away team. save binds every column
 * into one insert statement compiled in the constructor. update rewrites every column of a row by
 * its _id. update_param, getSelected, getSelected_param and delete_by_x each take a String array
 * whose first item is a two-digit mode code and whose later items are bind values, and they build
 * their SQL by appending the clauses of the matching mode. Reads turn NULL reference columns into
 * -1. Writes send SQL NULL wherever getObjectFromLong yields null.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance owns one compiled insert statement and the database handle it came from, so
 * instances should not be shared across different databases. Every method runs directly on that
 * handle and opens no transaction of its own.
 */
public class DB_04cm_c_CupMatchesDao implements DBDao<DB_04cm_b_CupMatches> {
    /**
     * Column order here must match the bind order in save exactly; there are 24 columns, and
     * adding one means adding a placeholder to both insert strings and a bind call in the same
     * position.
     */
    public static final String INSERT_BASIC = "cm_id_next,te_id_ht,te_id_at,ga_id,cm_dti,cm_dtm,cm_end_result_ht,cm_end_result_at,cm_round,cm_season,cm_mode,cm_tmp_h,cm_tmp_a,cm_id_loser,cm_next_place,cm_loser_place,cm_special,cm_end_result_b_ht,cm_end_result_b_at,cm_end_result_c_ht,cm_end_result_c_at,cm_end_result_d_ht,cm_end_result_d_at,cm_type";
    /**
     * Leaves _id out, so SQLite assigns the row id itself; 24 placeholders, one per column of
     * INSERT_BASIC.
     */
    private static final String INSERT_IDENTITY_STAT = "insert into cm(" + INSERT_BASIC + ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    /**
     * Puts _id first, so the caller's id is stored as given; 25 placeholders, one more than the
     * identity form.
     */
    private static final String INSERT_CUSTOM_STAT = "insert into cm(_id," + INSERT_BASIC + ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    /**
     * Indexes into the params array of the mode-driven methods: params[0] always holds the mode
     * code and these three pick the bind values that follow it.
     */
    private static final int DEF_PARAM_01 = 1;
    private static final int DEF_PARAM_02 = 2;
    private static final int DEF_PARAM_03 = 3;
    /**
     * No branch of getSelected handles this code, so passing it runs the base query with no filter
     * and returns every match that has a ga row, in no set order.
     */
    public static final String DB_04_CONST_SELECT_PARAM_00 = "00";
    /**
     * Select mode codes, compared with String.equals against params[0] in getSelected; codes 05 to
     * 08 are not defined, 09 has no branch in getSelected, and 23 is handled only by
     * getSelected_param.
     */
    public static final String DB_04_CONST_SELECT_MODE_01 = "01";
    public static final String DB_04_CONST_SELECT_MODE_02 = "02";
    public static final String DB_04_CONST_SELECT_MODE_03 = "03";
    public static final String DB_04_CONST_SELECT_MODE_04 = "04";
    public static final String DB_04_CONST_SELECT_MODE_09 = "09";
    public static final String DB_04_CONST_SELECT_MODE_10 = "10";
    public static final String DB_04_CONST_SELECT_MODE_11 = "11";
    public static final String DB_04_CONST_SELECT_MODE_12 = "12";
    public static final String DB_04_CONST_SELECT_MODE_13 = "13";
    public static final String DB_04_CONST_SELECT_MODE_14 = "14";
    public static final String DB_04_CONST_SELECT_MODE_15 = "15";
    public static final String DB_04_CONST_SELECT_MODE_16 = "16";
    public static final String DB_04_CONST_SELECT_MODE_17 = "17";
    public static final String DB_04_CONST_SELECT_MODE_18 = "18";
    public static final String DB_04_CONST_SELECT_MODE_19 = "19";
    public static final String DB_04_CONST_SELECT_MODE_20 = "20";
    public static final String DB_04_CONST_SELECT_MODE_21 = "21";
    public static final String DB_04_CONST_SELECT_MODE_22 = "22";
    public static final String DB_04_CONST_SELECT_MODE_23 = "23";
    public static final String DB_04_CONST_SELECT_MODE_24 = "24";
    public static final String DB_04_CONST_SELECT_MODE_25 = "25";
    public static final String DB_04_CONST_SELECT_MODE_26 = "26";
    public static final String DB_04_CONST_SELECT_MODE_27 = "27";
    public static final String DB_04_CONST_SELECT_MODE_28 = "28";
    public static final String DB_04_CONST_SELECT_MODE_29 = "29";
    public static final String DB_04_CONST_SELECT_MODE_30 = "30";
    public static final String DB_04_CONST_SELECT_MODE_31 = "31";
    public static final String DB_04_CONST_SELECT_MODE_32 = "32";
    public static final String DB_04_CONST_SELECT_MODE_33 = "33";
    public static final String DB_04_CONST_SELECT_MODE_34 = "34";
    public static final String DB_04_CONST_SELECT_MODE_35 = "35";
    public static final String DB_04_CONST_SELECT_MODE_36 = "36";
    public static final String DB_04_CONST_SELECT_MODE_37 = "37";
    public static final String DB_04_CONST_SELECT_MODE_38 = "38";
    public static final String DB_04_CONST_SELECT_MODE_39 = "39";
    public static final String DB_04_CONST_SELECT_MODE_40 = "40";
    public static final String DB_04_CONST_SELECT_MODE_41 = "41";
    public static final String DB_04_CONST_SELECT_MODE_42 = "42";
    public static final String DB_04_CONST_SELECT_MODE_43 = "43";
    public static final String DB_04_CONST_SELECT_MODE_44 = "44";
    public static final String DB_04_CONST_SELECT_MODE_45 = "45";
    public static final String DB_04_CONST_SELECT_MODE_46 = "46";
    public static final String DB_04_CONST_SELECT_MODE_47 = "47";
    public static final String DB_04_CONST_SELECT_MODE_48 = "48";
    public static final String DB_04_CONST_SELECT_MODE_49 = "49";
    public static final String DB_04_CONST_SELECT_MODE_50 = "50";
    public static final String DB_04_CONST_SELECT_MODE_51 = "51";

    /**
     * Update mode codes for update_param; several share string values with the select codes, so a
     * code's meaning depends only on which method receives it.
     */
    public static final String DB_04_CONST_UPDATE_MODE_01 = "01";
    public static final String DB_04_CONST_UPDATE_MODE_02 = "02";
    public static final String DB_04_CONST_UPDATE_MODE_03 = "03";
    public static final String DB_04_CONST_UPDATE_MODE_04 = "04";
    public static final String DB_04_CONST_UPDATE_MODE_05 = "05";
    public static final String DB_04_CONST_UPDATE_MODE_06 = "06";
    public static final String DB_04_CONST_UPDATE_MODE_07 = "07";
    public static final String DB_04_CONST_UPDATE_MODE_08 = "08";
    public static final String DB_04_CONST_UPDATE_MODE_09 = "09";
    public static final String DB_04_CONST_UPDATE_MODE_10 = "10";
    public static final String DB_04_CONST_UPDATE_MODE_11 = "11";

    /**
     * Delete mode codes for delete_by_x, again overlapping in value with the other code sets.
     */
    public static final String DB_04_CONST_DELETE_MODE_01 = "01";
    public static final String DB_04_CONST_DELETE_MODE_02 = "02";
    public static final String DB_04_CONST_DELETE_MODE_03 = "03";
    public static final String DB_04_CONST_DELETE_MODE_04 = "04";
    public static final String DB_04_CONST_DELETE_MODE_05 = "05";

    /**
     * Handle used by every read, update and delete, and by the constructor to compile the insert
     * statement.
     */
    private SQLiteDatabase db;
    /**
     * Compiled once and reused by every save call, which is why save clears its bindings first.
     */
    private SQLiteStatement insertStatement;
    /**
     * Chooses between the two insert forms and tells save whether bind index 1 belongs to _id.
     */
    private boolean is_identity;

    /**
     * Compiles the insert form that matches is_id; with is_id false, callers must supply a
     * non-clashing id in every saved entity, or the insert fails on the primary key.
     */
    @SuppressWarnings("SameParameterValue")
    public DB_04cm_c_CupMatchesDao(final SQLiteDatabase db, boolean is_id){
        this.db = db;
        is_identity = is_id;
        // Compiling here rather than in save parses the SQL once; a missing table or column
        // surfaces as an exception from compileStatement at construction time.
        if (is_identity){
            insertStatement = this.db.compileStatement(INSERT_IDENTITY_STAT);
        }
        else {
            insertStatement = this.db.compileStatement(INSERT_CUSTOM_STAT);
        }
    }

    /**
     * Defaults to the identity form, so the database chooses _id on every save.
     */
    @SuppressWarnings("unused")
    public DB_04cm_c_CupMatchesDao(final SQLiteDatabase db){
        this(db, true);
    }

    /**
     * Binds the entity's fields in INSERT_BASIC order and runs the insert, returning the new row
     * id from executeInsert, which is -1 when the insert fails.
     */
    @Override
    public long save(final DB_04cm_b_CupMatches entity) {
        // SQLite bind indexes start at 1; in the custom-id form _id takes index 1, shifting the
        // column binds to 2..25 instead of 1..24.
        int counter = 1;
        // Drops values bound by an earlier save, so nothing leaks from one entity into the next.
        insertStatement.clearBindings();
        if (!is_identity) {
            DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, entity.getId());
        }
        // The reference columns cm_id_next, te_id_ht, te_id_at and later cm_id_loser go through
        // getObjectFromLong first, the same conversion update uses to decide on SQL NULL, so both
        // write paths treat these ids alike.
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, DBDataManagerImpl.getObjectFromLong(entity.getCm_id_next()));
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, DBDataManagerImpl.getObjectFromLong(entity.getTe_id_ht()));
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, DBDataManagerImpl.getObjectFromLong(entity.getTe_id_at()));
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, entity.getGa_id());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, entity.getCm_dti());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, entity.getCm_dtm());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, entity.getCm_end_result_ht());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, entity.getCm_end_result_at());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, entity.getCm_round());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, entity.getCm_season());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, entity.getCm_mode());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, entity.getCm_tmp_h());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, entity.getCm_tmp_a());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, DBDataManagerImpl.getObjectFromLong(entity.getCm_id_loser()));
        // These three are boxed as Long before binding, matching the Long.valueOf wrapping update
        // uses for the same columns.
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, Long.valueOf(entity.getCm_next_place()));
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, Long.valueOf(entity.getCm_loser_place()));
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, Long.valueOf(entity.getCm_special()));
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, entity.getCm_end_result_b_ht());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, entity.getCm_end_result_b_at());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, entity.getCm_end_result_c_ht());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, entity.getCm_end_result_c_at());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, entity.getCm_end_result_d_ht());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, entity.getCm_end_result_d_at());
        // The final bind lands on index 24, or 25 with a custom id, which must equal the
        // placeholder count of the compiled statement.
        DBDataManagerImpl.bindObjectToProgram(insertStatement, counter++, entity.getCm_type());

        return insertStatement.executeInsert();
    }

    /**
     * Overwrites every column except _id of the row whose _id equals the entity's id; if no such
     * row exists nothing is changed and no row is inserted.
     */
    @Override
    public void update(DB_04cm_b_CupMatches entity) {
        final ContentValues values = new ContentValues();

        // When getObjectFromLong yields null the column becomes SQL NULL rather than a number,
        // which the "is null" and "is not null" filters in getSelected and update_param depend on.
        if (DBDataManagerImpl.getObjectFromLong(entity.getCm_id_next()) == null) {
            values.putNull("cm_id_next");
        } else {
            values.put("cm_id_next", entity.getCm_id_next());
        }
        if (DBDataManagerImpl.getObjectFromLong(entity.getTe_id_ht()) == null) {
            values.putNull("te_id_ht");
        } else {
            values.put("te_id_ht", entity.getTe_id_ht());
        }
        if (DBDataManagerImpl.getObjectFromLong(entity.getTe_id_at()) == null) {
            values.putNull("te_id_at");
        } else {
            values.put("te_id_at", entity.getTe_id_at());
        }

        // The remaining columns are written as plain values with no NULL handling, in the same
        // order as INSERT_BASIC.
        values.put("ga_id", entity.getGa_id());

        values.put("cm_dti", entity.getCm_dti());

        values.put("cm_dtm", entity.getCm_dtm());

        values.put("cm_end_result_ht", entity.getCm_end_result_ht());

        values.put("cm_end_result_at", entity.getCm_end_result_at());

        values.put("cm_round", entity.getCm_round());

        values.put("cm_season", entity.getCm_season());

        values.put("cm_mode", entity.getCm_mode());

        values.put("cm_tmp_h", entity.getCm_tmp_h());

        values.put("cm_tmp_a", entity.getCm_tmp_a());

        // cm_id_loser gets the same NULL treatment as the other three reference columns.
        if (DBDataManagerImpl.getObjectFromLong(entity.getCm_id_loser()) == null) {
            values.putNull("cm_id_loser");
        } else {
            values.put("cm_id_loser", entity.getCm_id_loser());
        }
        values.put("cm_next_place", Long.valueOf(entity.getCm_next_place()));

        values.put("cm_loser_place", Long.valueOf(entity.getCm_loser_place()));

        values.put("cm_special", Long.valueOf(entity.getCm_special()));

        values.put("cm_end_result_b_ht", entity.getCm_end_result_b_ht());

        values.put("cm_end_result_b_at", entity.getCm_end_result_b_at());

        values.put("cm_end_result_c_ht", entity.getCm_end_result_c_ht());

        values.put("cm_end_result_c_at", entity.getCm_end_result_c_at());

        values.put("cm_end_result_d_ht", entity.getCm_end_result_d_ht());

        values.put("cm_end_result_d_at", entity.getCm_end_result_d_at());

        values.put("cm_type", entity.getCm_type());

        // The id is bound as text and SQLite compares it to the integer _id; the count of changed
        // rows that update returns is not used.
        db.update("cm", values, "_id = ?", new String[]{String.valueOf(entity.getId())});
    }

    @Override
    public void insert_param(final String[] params) {

    }

    /**
     * Builds and runs one UPDATE on cm chosen by params[0]; the bind array is filled in
     * placeholder order, SET values first, then WHERE values, so it often reorders params.
     */
    @Override
    public void update_param(final String[] params) {
        // The leading spaces in both pieces let the clause fragments be concatenated into valid
        // SQL without further spacing.
        String vndb_sql_update_desc = " update cm set";
        String vndb_sql_update_where_desc = " where";

        // Stays null unless params[0] matches one of the update modes, so a statement is only
        // meaningful for those codes.
        String[] vndb_sql_where_data = null;

        // Example: params {"01","3","12","1"} gives "set te_id_ht = ? where ga_id = ? and cm_tmp_h
        // = ?" bound as 12, 3, 1, putting team 12 in the home slot of ga 3 rows whose cm_tmp_h is
        // 1.
        if (params[0].equals(DB_04_CONST_UPDATE_MODE_01)) {
            vndb_sql_where_data = new String[]{params[DEF_PARAM_02], params[DEF_PARAM_01], params[DEF_PARAM_03]};

            vndb_sql_update_desc = vndb_sql_update_desc + " " + "te_id_ht" + " = ?";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " " + "ga_id" + " = ?";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " and " + "cm_tmp_h" + " = ?";
        }
        // Same as mode 01 for the away slot, matched on cm_tmp_a instead of cm_tmp_h.
        if (params[0].equals(DB_04_CONST_UPDATE_MODE_02)) {
            vndb_sql_where_data = new String[]{params[DEF_PARAM_02], params[DEF_PARAM_01], params[DEF_PARAM_03]};

            vndb_sql_update_desc = vndb_sql_update_desc + " " + "te_id_at" + " = ?";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " " + "ga_id" + " = ?";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " and " + "cm_tmp_a" + " = ?";
        }
        // The SET value is a literal null with no placeholder, so only the two WHERE values are
        // bound, in params order: ga_id, then cm_tmp_h.
        if (params[0].equals(DB_04_CONST_UPDATE_MODE_03)) {
            vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02]};

            vndb_sql_update_desc = vndb_sql_update_desc + " " + "te_id_ht" + " = null";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " " + "ga_id" + " = ?";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " and " + "cm_tmp_h" + " = ?";
        }
        // Away counterpart of mode 03, clearing te_id_at where cm_tmp_a matches.
        if (params[0].equals(DB_04_CONST_UPDATE_MODE_04)) {
            vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02]};

            vndb_sql_update_desc = vndb_sql_update_desc + " " + "te_id_at" + " = null";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " " + "ga_id" + " = ?";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " and " + "cm_tmp_a" + " = ?";
        }
        // Example: params {"05","40","12"} sets te_id_ht to 12 on the single row with _id 40;
        // params[2] is bound first because the SET placeholder precedes the WHERE one.
        if (params[0].equals(DB_04_CONST_UPDATE_MODE_05)) {
            vndb_sql_where_data = new String[]{params[DEF_PARAM_02], params[DEF_PARAM_01]};

            vndb_sql_update_desc = vndb_sql_update_desc + " " + "te_id_ht" + " =?";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " " + "_id" + " = ?";
        }
        // Away counterpart of mode 05, writing te_id_at of one row by _id.
        if (params[0].equals(DB_04_CONST_UPDATE_MODE_06)) {
            vndb_sql_where_data = new String[]{params[DEF_PARAM_02], params[DEF_PARAM_01]};

            vndb_sql_update_desc = vndb_sql_update_desc + " " + "te_id_at" + " =?";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " " + "_id" + " = ?";
        }
        // Replaces one home team with another within a ga: params {"07","3","12","9"} binds 12, 3,
        // 9, turning team 9 into team 12 in every home slot of ga 3.
        if (params[0].equals(DB_04_CONST_UPDATE_MODE_07)) {
            vndb_sql_where_data = new String[]{params[DEF_PARAM_02], params[DEF_PARAM_01], params[DEF_PARAM_03]};

            vndb_sql_update_desc = vndb_sql_update_desc + " " + "te_id_ht" + " = ?";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " " + "ga_id" + " = ?";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " and " + "te_id_ht" + " = ?";
        }
        // Away counterpart of mode 07, swapping te_id_at values within one ga.
        if (params[0].equals(DB_04_CONST_UPDATE_MODE_08)) {
            vndb_sql_where_data = new String[]{params[DEF_PARAM_02], params[DEF_PARAM_01], params[DEF_PARAM_03]};

            vndb_sql_update_desc = vndb_sql_update_desc + " " + "te_id_at" + " = ?";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " " + "ga_id" + " = ?";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " and " + "te_id_at" + " = ?";
        }
        // Clears the away slot in ga params[1] wherever that team appears, home or away, in ga
        // params[2]; params[2] is bound twice, once per subquery. Example: {"09","3","8"} empties
        // te_id_at in ga 3 rows whose away team plays anywhere in ga 8.
        if (params[0].equals(DB_04_CONST_UPDATE_MODE_09)) {
            vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02], params[DEF_PARAM_02]};

            vndb_sql_update_desc = vndb_sql_update_desc + " " + "te_id_at" + " = null";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " " + "ga_id" + " = ?";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " and (";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + "te_id_at" + " in";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " (select cm2." + "te_id_ht"+ " from ";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + "cm" + " cm2 ";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " where cm2." + "ga_id" + " = ?)";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " or ";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + "te_id_at" + " in";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " (select cm2." + "te_id_at"+ " from ";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + "cm" + " cm2 ";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " where cm2." + "ga_id" + " = ?))";
        }
        // Home counterpart of mode 09, clearing te_id_ht when that team appears in either slot of
        // ga params[2].
        if (params[0].equals(DB_04_CONST_UPDATE_MODE_10)) {
            vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02], params[DEF_PARAM_02]};

            vndb_sql_update_desc = vndb_sql_update_desc + " " + "te_id_ht" + " = null";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " " + "ga_id" + " = ?";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " and (";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + "te_id_ht" + " in";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " (select cm2." + "te_id_ht"+ " from ";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + "cm" + " cm2 ";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " where cm2." + "ga_id" + " = ?)";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " or ";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + "te_id_ht" + " in";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " (select cm2." + "te_id_at"+ " from ";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + "cm" + " cm2 ";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " where cm2." + "ga_id" + " = ?))";

        }
        if (params[0].equals(DB_04_CONST_UPDATE_MODE_11)) {
            // Only the ga_id placeholder exists in this mode, so a single bind value is passed.
            vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

            // The trailing comma joins the two set items. The where clause resets every row where
            // either value is non-zero.
            vndb_sql_update_desc = vndb_sql_update_desc + " " + "cm_tmp_h" + " = 0,";
            vndb_sql_update_desc = vndb_sql_update_desc + " " + "cm_tmp_a" + " = 0";

            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " " + "ga_id" + " = ?";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " and (" + "cm_tmp_h" + " <> 0";
            vndb_sql_update_where_desc = vndb_sql_update_where_desc + " or " + "cm_tmp_a" + " <> 0)";
        }

        // Joins SET and WHERE parts; mode 01 yields " update cm set te_id_ht = ? where ga_id = ?
        // and cm_tmp_h = ?".
        vndb_sql_update_desc = vndb_sql_update_desc + vndb_sql_update_where_desc;
        // Each mode sits in its own if, but the codes differ, so at most one branch has appended
        // to the statement.
        db.execSQL(vndb_sql_update_desc, vndb_sql_where_data);
    }

    /**
     * Returns matches for select mode params[0], each row carrying its ga name and the te names of
     * both teams; the base query is the same for all modes and only the WHERE tail, and for mode
     * 19 an extra join, change.
     */
    @SuppressWarnings({"ConstantConditions", "IfStatementWithIdenticalBranches"})
    @Override
    public List<DB_04cm_b_CupMatches> getSelected(final String[] params) {
        long l_dane;
        int i_item;
        List<DB_04cm_b_CupMatches> list = new ArrayList<>();
        String vn_sql_select_desc = "";

        // Result columns in order: indexes 0 to 24 are the cm columns in INSERT_BASIC order after
        // _id, 25 and 26 are the home and away team names, 27 the ga name. The inner join drops
        // matches without a ga row; the left joins keep matches with empty team slots.
        String vn_sql_select_regular = "select cm._id, cm.cm_id_next, cm.te_id_ht, cm.te_id_at, cm.ga_id, cm.cm_dti, cm.cm_dtm, cm.cm_end_result_ht, cm.cm_end_result_at, cm.cm_round, cm.cm_season, cm.cm_mode, cm.cm_tmp_h, cm.cm_tmp_a, cm.cm_id_loser, cm.cm_next_place, cm.cm_loser_place, cm.cm_special, cm.cm_end_result_b_ht, cm.cm_end_result_b_at, cm.cm_end_result_c_ht, cm.cm_end_result_c_at, cm.cm_end_result_d_ht, cm.cm_end_result_d_at, cm.cm_type, teht.te_name, teat.te_name, ga.ga_name  from cm as cm join ga as ga on ga._id = cm.ga_id left join te as teht on teht._id = cm.te_id_ht left join te as teat on teat._id = cm.te_id_at";
        
        // An always-true anchor, so every mode can append " and ..." without checking whether a
        // WHERE already exists.
        String vn_sql_where_cond = " where cm._id is not null";

        // Stays null for modes that bind nothing, which rawQuery accepts when the SQL has no
        // placeholders.
        String vndb_sql_where_data[] = null;

        // Guard listing every handled select code; codes outside it, such as 00, 09 or 23, skip
        // all branches and run the unfiltered base query.
        if ((params[0].equals(DB_04_CONST_SELECT_MODE_01)) || (params[0].equals(DB_04_CONST_SELECT_MODE_02))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_03)) || (params[0].equals(DB_04_CONST_SELECT_MODE_04))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_10))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_11)) || (params[0].equals(DB_04_CONST_SELECT_MODE_12))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_13)) || (params[0].equals(DB_04_CONST_SELECT_MODE_14))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_15))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_16)) || (params[0].equals(DB_04_CONST_SELECT_MODE_17))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_18)) || (params[0].equals(DB_04_CONST_SELECT_MODE_19))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_20)) || (params[0].equals(DB_04_CONST_SELECT_MODE_21))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_22)) || (params[0].equals(DB_04_CONST_SELECT_MODE_24))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_25)) || (params[0].equals(DB_04_CONST_SELECT_MODE_26))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_27)) || (params[0].equals(DB_04_CONST_SELECT_MODE_28))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_29))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_30)) || (params[0].equals(DB_04_CONST_SELECT_MODE_31))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_32)) || (params[0].equals(DB_04_CONST_SELECT_MODE_33))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_34)) || (params[0].equals(DB_04_CONST_SELECT_MODE_35))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_36)) || (params[0].equals(DB_04_CONST_SELECT_MODE_37))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_38)) || (params[0].equals(DB_04_CONST_SELECT_MODE_39))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_40)) || (params[0].equals(DB_04_CONST_SELECT_MODE_41))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_42)) || (params[0].equals(DB_04_CONST_SELECT_MODE_43))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_44)) || (params[0].equals(DB_04_CONST_SELECT_MODE_45))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_46))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_47)) || (params[0].equals(DB_04_CONST_SELECT_MODE_48))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_49))
                || (params[0].equals(DB_04_CONST_SELECT_MODE_50)) || (params[0].equals(DB_04_CONST_SELECT_MODE_51))) {


            // Fetches one match by _id; the ordering is kept only for uniformity since at most one
            // row matches.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_01)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

                vn_sql_where_cond = vn_sql_where_cond + " and cm" + "." + "_id" + " = ?";

                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "_id" + " ASC";
            }
            // All matches with a ga row, ordered by _id, with no bind values.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_02)) {
                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "_id" + " ASC";
            }

            // All matches of one ga ordered by home team name; upper() makes the sort
            // case-insensitive for ASCII letters, and rows without a home team have a NULL name,
            // which SQLite sorts first in ascending order.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_03)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";

                vn_sql_where_cond = vn_sql_where_cond + " order by upper(" + "teht" + "." + "te_name" + ") ASC";
            }
            // Same as mode 03 in descending order, so NULL home names come last.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_04)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";

                vn_sql_where_cond = vn_sql_where_cond + " order by upper(" + "teht" + "." + "te_name" + ") DESC";
            }

            // Round 1 of season 1 in one ga, limited to rows whose home slot (10) or away slot
            // (11) is filled.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_10)
                    || (params[0].equals(DB_04_CONST_SELECT_MODE_11))) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_round" + " = 1";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_season" + " = 1";

                if (params[0].equals(DB_04_CONST_SELECT_MODE_10)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_ht" + " is not null";
                }
                if (params[0].equals(DB_04_CONST_SELECT_MODE_11)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_at" + " is not null";
                }
                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "_id" + " ASC";
            }
            // The first round-1, season-1 row of a ga, by _id, whose home slot (12) or away slot
            // (13) is still empty; limit 1 returns at most one element.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_12)
                    || (params[0].equals(DB_04_CONST_SELECT_MODE_13))) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ? ";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_round" + " = 1";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_season" + " = 1";

                if (params[0].equals(DB_04_CONST_SELECT_MODE_12)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_ht" + " is null";
                }
                if (params[0].equals(DB_04_CONST_SELECT_MODE_13)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_at" + " is null";
                }

                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "_id" + " ASC";

                vn_sql_where_cond = vn_sql_where_cond + " limit 1";
            }

            // The first round-1, season-1 row of ga params[1] where team params[2] sits at home
            // (14) or away (15); bind order is ga, then team.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_14)
                    || (params[0].equals(DB_04_CONST_SELECT_MODE_15))) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ? ";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_round" + " = 1";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_season" + " = 1";

                if (params[0].equals(DB_04_CONST_SELECT_MODE_14)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_ht" + " = ?";
                }
                if (params[0].equals(DB_04_CONST_SELECT_MODE_15)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_at" + " = ?";
                }

                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "_id" + " ASC ";

                vn_sql_where_cond = vn_sql_where_cond + " limit 1";
            }

            // Like modes 14 and 15 but for every round above 1 and with no row limit, so all
            // later-round matches of that team in season 1 are returned.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_16)
                    || (params[0].equals(DB_04_CONST_SELECT_MODE_17))) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_round" + " > 1";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_season" + " = 1";

                if (params[0].equals(DB_04_CONST_SELECT_MODE_16)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_ht" + " = ?";
                }
                if (params[0].equals(DB_04_CONST_SELECT_MODE_17)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_at" + " = ?";
                }

                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "_id" + " ASC";
            }

            // Matches of a ga with cm_special 0, sorted by season, then round, then _id.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_18)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_special" + " = 0";

                vn_sql_where_cond = vn_sql_where_cond + " order by";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "cm_season" + " ASC,";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "cm_round" + " ASC,";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "_id" + " ASC";
            }

            // Round-1, season-1, mode-2 rows of a ga with an empty away slot and a next match set,
            // kept only when that next match does not already hold this row's home team.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_19)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

                // Added to the select part rather than the WHERE tail, so the join comes before
                // the WHERE clause; cm2 is the row that cm_id_next points to, and the left join
                // keeps rows whose target is missing.
                vn_sql_select_regular = vn_sql_select_regular + " left join " + "cm" + " as cm2 on cm2." + "_id" + " = cm." + "cm_id_next";

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_round" + " = 1";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_season" + " = 1";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_mode" + " = 2";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_at" + " is null";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_id_next" + " is not null";

                // Example: home team 5, next match home 7 and away empty: the second test is true
                // and the row is returned; next match home 5 and away empty: all three tests fail
                // and it is dropped. An empty cm.te_id_ht makes both inequalities NULL, so only
                // the first test can pass.
                vn_sql_where_cond = vn_sql_where_cond + " and " + "(" + "(cm2" + "." + "te_id_ht" + " is null and cm2" + "." + "te_id_at" + " is null" + ")";
                vn_sql_where_cond = vn_sql_where_cond + " or " + "(cm2" + "." + "te_id_ht" + " is not null and " + "(cm2" + "." + "te_id_ht" + " <> cm." + "te_id_ht" + ")" + ")";
                vn_sql_where_cond = vn_sql_where_cond + " or " + "(cm2" + "." + "te_id_at" + " is not null and " + "(cm2" + "." + "te_id_at" + " <> cm." + "te_id_ht" + ")" + "))";
            }

            // All matches in a ga where the team params[2] is at home (20) or away (21) and that
            // side's result is not -1.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_20) || (params[0].equals(DB_04_CONST_SELECT_MODE_21))) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";
                if (params[0].equals(DB_04_CONST_SELECT_MODE_20)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_ht" + " = ?";
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_end_result_ht" + " <> -1";

                }
                if (params[0].equals(DB_04_CONST_SELECT_MODE_21)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_at" + " = ?";
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_end_result_at" + " <> -1";

                }
                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "_id" + " ASC";

            }

            // Other matches in ga params[2] whose cm_id_next equals params[3], excluding the row
            // params[1]; bind order follows the placeholders: _id, ga, next id.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_22)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02], params[DEF_PARAM_03]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "_id" + " <> ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_id_next" + " = ?";

                vn_sql_where_cond = vn_sql_where_cond + " order by";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "cm_season" + " ASC,";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "cm_round" + " ASC,";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "_id" + " ASC";
            }

            // Matches of a ga with at least one team assigned, in season, round, _id order.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_24)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";

                vn_sql_where_cond = vn_sql_where_cond + " and (" + "cm" + "." + "te_id_ht" + " is not null";
                vn_sql_where_cond = vn_sql_where_cond + " or " + "cm" + "." + "te_id_at" + " is not null)";

                vn_sql_where_cond = vn_sql_where_cond + " order by";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "cm_season" + " ASC,";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "cm_round" + " ASC,";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "_id" + " ASC";
            }

            // Every match of one season of a ga, season number from params[2].
            if (params[0].equals(DB_04_CONST_SELECT_MODE_25)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_season" + " = ?";

                vn_sql_where_cond = vn_sql_where_cond + " order by";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "cm_season" + " ASC,";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "cm_round" + " ASC,";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "_id" + " ASC";
            }

            // Like modes 12 and 13 but for the round given in params[2] instead of round 1.
            if ((params[0].equals(DB_04_CONST_SELECT_MODE_26)) || (params[0].equals(DB_04_CONST_SELECT_MODE_27))) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ? ";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_round" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_season" + " = 1";

                if (params[0].equals(DB_04_CONST_SELECT_MODE_26)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_ht" + " is null";
                }
                if (params[0].equals(DB_04_CONST_SELECT_MODE_27)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_at" + " is null";
                }
                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "_id" + " ASC";
                vn_sql_where_cond = vn_sql_where_cond + " limit 1";
            }

            // Like modes 14 and 15 but for round params[2]; binds ga, round, then team.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_28)
                    || (params[0].equals(DB_04_CONST_SELECT_MODE_29))) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02], params[DEF_PARAM_03]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ? ";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_round" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_season" + " = 1";

                if (params[0].equals(DB_04_CONST_SELECT_MODE_28)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_ht" + " = ?";
                }
                if (params[0].equals(DB_04_CONST_SELECT_MODE_29)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_at" + " = ?";
                }
                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "_id" + " ASC";
                vn_sql_where_cond = vn_sql_where_cond + " limit 1";
            }

            // Matches of a ga with no cm_id_loser set, ordered by round, then _id.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_30)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_id_loser" + " is null";


                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "cm_round" + " ASC, " + "cm" + "." + "_id" + " ASC";
            }

            // The first match in round params[2] of ga params[1] whose _id is not used as any
            // cm_id_loser in ga params[3].
            if (params[0].equals(DB_04_CONST_SELECT_MODE_31)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02], params[DEF_PARAM_03]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_round" + " = ?";

                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "_id" + " not in (";
                vn_sql_where_cond = vn_sql_where_cond + " select cm2." + "cm_id_loser";
                vn_sql_where_cond = vn_sql_where_cond + " from " + "cm" + " as cm2 where";
                vn_sql_where_cond = vn_sql_where_cond + " cm2." + "ga_id" + " = ?";
                // The is-not-null filter matters: if the subquery returned a NULL, NOT IN would
                // evaluate to NULL for every row and the mode would never return anything.
                vn_sql_where_cond = vn_sql_where_cond + " and cm2." + "cm_id_loser" + " is not null)";

                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "cm_round" + " ASC, " + "cm" + "." + "_id" + " ASC";
                vn_sql_where_cond = vn_sql_where_cond + " limit 1";
            }
            // The first match in round params[2] of ga params[1] that is named as cm_id_loser by
            // exactly one row of ga params[3].
            if (params[0].equals(DB_04_CONST_SELECT_MODE_32)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02], params[DEF_PARAM_03]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_round" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "_id" + " in (";
                vn_sql_where_cond = vn_sql_where_cond + " select cm2." + "cm_id_loser";
                vn_sql_where_cond = vn_sql_where_cond + " from " + "cm" + " as cm2 where";
                vn_sql_where_cond = vn_sql_where_cond + " cm2." + "ga_id" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and cm2." + "cm_id_loser" + " is not null";
                // Example: if rows 20 and 21 both set cm_id_loser to 12, the count for 12 is 2 and
                // match 12 is skipped; if only row 20 does, match 12 qualifies.
                vn_sql_where_cond = vn_sql_where_cond + " group by cm2.cm_id_loser having count(1) = 1)";

                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "cm_round" + " ASC, " + "cm" + "." + "_id" + " ASC";
                vn_sql_where_cond = vn_sql_where_cond + " limit 1";
            }

            // Counterpart of mode 22 on cm_id_loser: other matches in ga params[2] pointing their
            // loser link at params[3], excluding the row params[1].
            if (params[0].equals(DB_04_CONST_SELECT_MODE_33)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02], params[DEF_PARAM_03]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "_id" + " <> ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_id_loser" + " = ?";

                vn_sql_where_cond = vn_sql_where_cond + " order by";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "cm_season" + " ASC,";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "cm_round" + " ASC,";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "_id" + " ASC";
            }

            // The round-1, season-1 matches of a ga in _id order, with no filter on team slots.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_34)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_season" + " = 1";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_round" + " = 1";

                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "_id" + " ASC";
            }
            // Matches of a season where at least one main result differs from -1.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_35)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_season" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "(cm" + "." + "cm_end_result_ht" + " <> -1";
                vn_sql_where_cond = vn_sql_where_cond + " or " + "cm" + "." + "cm_end_result_at" + " <> -1)";

                vn_sql_where_cond = vn_sql_where_cond + " order by";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "cm_season" + " ASC,";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "cm_round" + " ASC,";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "_id" + " ASC";
            }
            // Matches of a ga with any cm_special above 0, as opposed to mode 18, which keeps only
            // 0.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_36)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_special" + " > 0";

                vn_sql_where_cond = vn_sql_where_cond + " order by";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "cm_season" + " ASC,";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "cm_round" + " ASC,";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "_id" + " ASC";
            }

            // Every match of a ga in season, round, _id order.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_37)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";

                vn_sql_where_cond = vn_sql_where_cond + " order by";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "cm_season" + " ASC,";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "cm_round" + " ASC,";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "_id" + " ASC";
            }
            // The first match of a ga, by _id, whose cm_special is exactly 1; at most one element.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_38)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_special" + " = 1";

                vn_sql_where_cond = vn_sql_where_cond + " order by";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "_id" + " ASC";
                vn_sql_where_cond = vn_sql_where_cond + " limit 1";
            }

            // Matches of round params[2] in a ga with cm_special 0, ordered by _id only.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_39)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_round" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_special" + " = 0";

                vn_sql_where_cond = vn_sql_where_cond + " order by";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "_id" + " ASC";
            }

            // Matches where both main results differ from -1; the AND makes this stricter than
            // mode 35.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_40)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";

                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_end_result_ht" + " <> -1";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_end_result_at" + " <> -1";

                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "_id" + " ASC";

            }
            // Matches with both teams assigned where at least one main result is still -1, the
            // reverse of mode 40 restricted to filled pairings.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_41)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";

                vn_sql_where_cond = vn_sql_where_cond + " and (cm" + "." + "cm_end_result_ht" + " = -1";
                vn_sql_where_cond = vn_sql_where_cond + " or " + "cm" + "." + "cm_end_result_at" + " = -1)";

                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_ht" + " is not null";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_at" + " is not null";

                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "_id" + " ASC";

            }
            // Filters on the parent column of ga, so the result spans every ga whose ga_id_parent
            // is params[1], limited to matches with team params[2] at home (42) or away (43).
            if (params[0].equals(DB_04_CONST_SELECT_MODE_42)
                    || (params[0].equals(DB_04_CONST_SELECT_MODE_43))) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "ga_id_parent" + " = ?";

                if (params[0].equals(DB_04_CONST_SELECT_MODE_42)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_ht" + " = ?";
                }
                if (params[0].equals(DB_04_CONST_SELECT_MODE_43)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_at" + " = ?";
                }

                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "_id" + " ASC";
            }

            // Like modes 42 and 43 but leaving out ga params[2]; binds parent, excluded ga, then
            // team.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_44)
                    || (params[0].equals(DB_04_CONST_SELECT_MODE_45))) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02], params[DEF_PARAM_03]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "ga_id_parent" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " <> ?";


                if (params[0].equals(DB_04_CONST_SELECT_MODE_44)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_ht" + " = ?";
                }
                if (params[0].equals(DB_04_CONST_SELECT_MODE_45)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_at" + " = ?";
                }

                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "_id" + " ASC";
            }

            // Matches with both teams assigned across every ga under parent params[1].
            if (params[0].equals(DB_04_CONST_SELECT_MODE_46)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "ga_id_parent" + " = ?";


                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_ht" + " is not null";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "te_id_at" + " is not null";

                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "_id" + " ASC";
            }

            // Round-1, season-1 matches of a ga whose cm_tmp_h and cm_tmp_a are both 0, the rows
            // that update_param mode 11 produces.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_47)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ? ";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_round" + " = 1";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_season" + " = 1";

                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_tmp_h" + " = 0";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_tmp_a" + " = 0";

                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "_id" + " ASC";
            }
            // Round-1, season-1 matches of a ga whose cm_tmp_h (48) or cm_tmp_a (49) equals
            // params[2].
            if (params[0].equals(DB_04_CONST_SELECT_MODE_48)
                    || (params[0].equals(DB_04_CONST_SELECT_MODE_49))) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ? ";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_round" + " = 1";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_season" + " = 1";

                if (params[0].equals(DB_04_CONST_SELECT_MODE_48)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_tmp_h" + " = ?";
                }
                if (params[0].equals(DB_04_CONST_SELECT_MODE_49)){
                    vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_tmp_a" + " = ?";
                }
                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "_id" + " ASC";
            }

            // Matches of a ga with at least one empty team slot.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_50)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";

                vn_sql_where_cond = vn_sql_where_cond + " and (cm" + "." + "te_id_ht" + " is null";
                vn_sql_where_cond = vn_sql_where_cond + " or " + "cm" + "." + "te_id_at" + " is null" + ")";

                vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "_id" + " ASC";

            }
            // Matches in ga params[1] that feed cm_id_next params[2] and do not hold team
            // params[3] on either side; params[3] is bound twice, once per side test.
            if (params[0].equals(DB_04_CONST_SELECT_MODE_51)) {
                vndb_sql_where_data = new String[]{params[DEF_PARAM_01], params[DEF_PARAM_02], params[DEF_PARAM_03], params[DEF_PARAM_03]};

                vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "_id" + " = ?";
                vn_sql_where_cond = vn_sql_where_cond + " and " + "cm" + "." + "cm_id_next" + " = ?";

                // SQLite treats column names case-insensitively, so TE_ID_HT matches te_id_ht.
                // Example with params[3] 7: a row with home 7 is dropped, while home empty and
                // away 4 is kept because an empty side passes through the is-null alternative.
                vn_sql_where_cond = vn_sql_where_cond + " and (((cm.TE_ID_HT is not null) and (cm.TE_ID_HT <> ?)) or (cm.TE_ID_HT is null) )";
                vn_sql_where_cond = vn_sql_where_cond + " and (((cm.TE_ID_AT is not null) and (cm.TE_ID_AT <> ?)) or (cm.TE_ID_AT is null) )";

                vn_sql_where_cond = vn_sql_where_cond + " order by";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "cm_season" + " ASC,";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "cm_round" + " ASC,";
                vn_sql_where_cond = vn_sql_where_cond + " " + "cm" + "." + "_id" + " ASC";
            }

        }
        // The select part is complete only after the mode branches, because mode 19 extends it
        // with its join.
        vn_sql_select_desc = vn_sql_select_desc + vn_sql_select_regular;

        String vn_sql_all_select_desc = vn_sql_select_desc + vn_sql_where_cond;

        // The bind array and the placeholders come from the same branch, so their counts agree for
        // each handled mode.
        final Cursor c = db.rawQuery(vn_sql_all_select_desc, vndb_sql_where_data);

        // An empty result skips the loop and returns an empty list, never null.
        if (c.moveToFirst()) {
            do {
                DB_04cm_b_CupMatches cup_matches = new DB_04cm_b_CupMatches();
                // Resets the column index for each row; reads must follow the select order
                // exactly, or every later field shifts.
                i_item = 0;

                cup_matches.setId(c.getLong(i_item++));
                // NULL references come back as 0 and are stored as -1
                l_dane = c.getLong(i_item++);
                if (l_dane == 0) {
                    cup_matches.setCm_id_next(-1);
                } else {
                    cup_matches.setCm_id_next(l_dane);
                }
                l_dane = c.getLong(i_item++);
                if (l_dane == 0) {
                    cup_matches.setTe_id_ht(-1);
                } else {
                    cup_matches.setTe_id_ht(l_dane);
                }
                l_dane = c.getLong(i_item++);
                if (l_dane == 0) {
                    cup_matches.setTe_id_at(-1);
                } else {
                    cup_matches.setTe_id_at(l_dane);
                }
                // Non-reference columns are read as given; a NULL in any of them would come back
                // as 0 with no -1 mapping.
                cup_matches.setGa_id(c.getLong(i_item++));
                cup_matches.setCm_dti(c.getLong(i_item++));
                cup_matches.setCm_dtm(c.getLong(i_item++));
                cup_matches.setCm_end_result_ht(c.getInt(i_item++));
                cup_matches.setCm_end_result_at(c.getInt(i_item++));
                cup_matches.setCm_round(c.getInt(i_item++));
                cup_matches.setCm_season(c.getInt(i_item++));
                cup_matches.setCm_mode(c.getInt(i_item++));
                cup_matches.setCm_tmp_h(c.getInt(i_item++));
                cup_matches.setCm_tmp_a(c.getInt(i_item++));
                l_dane = c.getLong(i_item++);
                if (l_dane == 0) {
                    cup_matches.setCm_id_loser(-1);
                } else {
                    cup_matches.setCm_id_loser(l_dane);
                }
                // The three values boxed as Long on write are read back with getInt.
                cup_matches.setCm_next_place(c.getInt(i_item++));
                cup_matches.setCm_loser_place(c.getInt(i_item++));
                cup_matches.setCm_special(c.getInt(i_item++));
                cup_matches.setCm_end_result_b_ht(c.getInt(i_item++));
                cup_matches.setCm_end_result_b_at(c.getInt(i_item++));
                cup_matches.setCm_end_result_c_ht(c.getInt(i_item++));
                cup_matches.setCm_end_result_c_at(c.getInt(i_item++));
                cup_matches.setCm_end_result_d_ht(c.getInt(i_item++));
                cup_matches.setCm_end_result_d_at(c.getInt(i_item++));
                cup_matches.setCm_type(c.getInt(i_item++));

                // Names from the left joins are NULL for empty slots, and getString then returns
                // null, so callers must allow null team names.
                cup_matches.setTe_name_ht(c.getString(i_item++));
                cup_matches.setTe_name_at(c.getString(i_item++));
                cup_matches.setGa_name(c.getString(i_item));
                list.add(cup_matches);

            } while (c.moveToNext());
        }

        // Closes the cursor once every row has been copied into the list.
        if (!c.isClosed()) {
            c.close();
        }

        return list;
    }

    @SuppressWarnings("SameReturnValue")
    @Override
    public List<DB_04cm_b_CupMatches> getSelected_paramv2(String[] params) {

        return null;
    }

    @SuppressWarnings("SameReturnValue")
    @Override
    public List<DB_04cm_b_CupMatches> getSelected_paramv3(String[] params) {

        return null;
    }

    /**
     * Fetches match rows for every ga that has the di_id given in params[1], without team or ga
     * names; only mode 23 adds a filter, and any other code returns every match that has a ga row.
     */
    @Override
    public List<DB_04cm_b_CupMatches> getSelected_param(final String[] params) {
        long l_dane;
        int i_item;

        List<DB_04cm_b_CupMatches> list = new ArrayList<>();
        String vn_sql_select_desc = "";

        // 25 columns ending at cm_type, with no te joins; the inner join to ga is needed here
        // because mode 23 filters on a ga column.
        String vn_sql_select_regular = "select cm._id, cm.cm_id_next, cm.te_id_ht, cm.te_id_at, cm.ga_id, "
                + "cm.cm_dti, cm.cm_dtm, cm.cm_end_result_ht, cm.cm_end_result_at, cm.cm_round, cm.cm_season, "
                + "cm.cm_mode, cm.cm_tmp_h, cm.cm_tmp_a, cm.cm_id_loser, cm.cm_next_place, "
                + "cm.cm_loser_place, cm.cm_special, "
                + "cm.cm_end_result_b_ht, cm.cm_end_result_b_at, cm.cm_end_result_c_ht, cm.cm_end_result_c_at, cm.cm_end_result_d_ht, cm.cm_end_result_d_at, "
                + "cm.cm_type from cm as cm join ga as ga on ga._id = cm.ga_id";
        String vn_sql_where_cond = " where cm._id is not null";

        String vndb_sql_where_data[] = null;

        if (params[0].equals(DB_04_CONST_SELECT_MODE_23)) {
            vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

            // The filter sits on ga rather than cm, so it covers every ga row with that di_id.
            vn_sql_where_cond = vn_sql_where_cond + " and " + "ga" + "." + "di_id" + " = ?";

            vn_sql_where_cond = vn_sql_where_cond + " order by " + "cm" + "." + "_id" + " ASC";
        }

        vn_sql_select_desc = vn_sql_select_desc + vn_sql_select_regular;

        String vn_sql_all_select_desc = vn_sql_select_desc + vn_sql_where_cond;

        final Cursor c = db.rawQuery(vn_sql_all_select_desc, vndb_sql_where_data);

        if (c.moveToFirst()) {
            do {
                DB_04cm_b_CupMatches cup_matches = new DB_04cm_b_CupMatches();
                i_item = 0;

                cup_matches.setId(c.getLong(i_item++));
                // NULL references come back as 0 and are stored as -1
                l_dane = c.getLong(i_item++);
                if (l_dane == 0) {
                    cup_matches.setCm_id_next(-1);
                } else {
                    cup_matches.setCm_id_next(l_dane);
                }
                l_dane = c.getLong(i_item++);
                if (l_dane == 0) {
                    cup_matches.setTe_id_ht(-1);
                } else {
                    cup_matches.setTe_id_ht(l_dane);
                }
                l_dane = c.getLong(i_item++);
                if (l_dane == 0) {
                    cup_matches.setTe_id_at(-1);
                } else {
                    cup_matches.setTe_id_at(l_dane);
                }
                cup_matches.setGa_id(c.getLong(i_item++));
                cup_matches.setCm_dti(c.getLong(i_item++));
                cup_matches.setCm_dtm(c.getLong(i_item++));
                cup_matches.setCm_end_result_ht(c.getInt(i_item++));
                cup_matches.setCm_end_result_at(c.getInt(i_item++));
                cup_matches.setCm_round(c.getInt(i_item++));
                cup_matches.setCm_season(c.getInt(i_item++));
                cup_matches.setCm_mode(c.getInt(i_item++));
                cup_matches.setCm_tmp_h(c.getInt(i_item++));
                cup_matches.setCm_tmp_a(c.getInt(i_item++));
                l_dane = c.getLong(i_item++);
                if (l_dane == 0) {
                    cup_matches.setCm_id_loser(-1);
                } else {
                    cup_matches.setCm_id_loser(l_dane);
                }
                cup_matches.setCm_next_place(c.getInt(i_item++));
                cup_matches.setCm_loser_place(c.getInt(i_item++));
                cup_matches.setCm_special(c.getInt(i_item++));
                cup_matches.setCm_end_result_b_ht(c.getInt(i_item++));
                cup_matches.setCm_end_result_b_at(c.getInt(i_item++));
                cup_matches.setCm_end_result_c_ht(c.getInt(i_item++));
                cup_matches.setCm_end_result_c_at(c.getInt(i_item++));
                cup_matches.setCm_end_result_d_ht(c.getInt(i_item++));
                cup_matches.setCm_end_result_d_at(c.getInt(i_item++));
                // cm_type sits at index 24, the last column, so the index is not advanced further.
                cup_matches.setCm_type(c.getInt(i_item));
                // The names are set to empty strings rather than null because this query has no
                // name columns.
                cup_matches.setTe_name_ht("");

                cup_matches.setTe_name_at("");
                cup_matches.setGa_name("");
                list.add(cup_matches);

            } while (c.moveToNext());
        }

        if (!c.isClosed()) {
            c.close();
        }

        return list;
    }

    @Override
    public long getValueByParam(final String[] params) {
        return 0L;
    }

    /**
     * Deletes one row by _id; ids of 0 or below are ignored, so an entity that was never given a
     * positive id causes no delete.
     */
    @Override
    public void delete(final DB_04cm_b_CupMatches entity) {
        if (entity.getId() > 0) {
            db.delete("cm", "_id = ?", new String[]{String.valueOf(entity.getId())});
        }
    }

    /**
     * Runs one DELETE on cm chosen by params[0], with params[1] as the only bind value in every
     * mode.
     */
    @Override
    public void delete_by_x(final String[] params) {
        String vn_sql_delete_desc = "delete from cm where ";
        String[] vndb_sql_where_data = null;
        // Removes a single match by its _id.
        if (params[0].equals(DB_04_CONST_DELETE_MODE_01)) {
            vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

            vn_sql_delete_desc = vn_sql_delete_desc + "_id" + " = ?";
        }

        // Removes every match of one ga.
        if (params[0].equals(DB_04_CONST_DELETE_MODE_02)) {
            vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

            vn_sql_delete_desc = vn_sql_delete_desc + "ga_id" + " = ?";
        }

        // Removes the matches of every ga whose di_id is params[1], through a subquery on ga.
        if (params[0].equals(DB_04_CONST_DELETE_MODE_03)) {
            vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

            vn_sql_delete_desc = vn_sql_delete_desc + "ga_id" + " in";

            vn_sql_delete_desc = vn_sql_delete_desc + " (select " + "_id" + " from " + "ga" + " as ga";

            vn_sql_delete_desc = vn_sql_delete_desc + " where " + "di_id" + " = ?)";
        }

        // Keeps season 1 and removes every later season of one ga; for example, seasons 1, 2 and 3
        // leave only season 1.
        if (params[0].equals(DB_04_CONST_DELETE_MODE_04)) {
            vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

            vn_sql_delete_desc = vn_sql_delete_desc + "ga_id" + " = ?";
            vn_sql_delete_desc = vn_sql_delete_desc + " and " + "cm_season" + " > 1";
        }

        // Removes the matches of every ga whose ga_id_parent is params[1], leaving the parent's
        // own matches in place.
        if (params[0].equals(DB_04_CONST_DELETE_MODE_05)) {
            vndb_sql_where_data = new String[]{params[DEF_PARAM_01]};

            vn_sql_delete_desc = vn_sql_delete_desc + "ga_id" + " in";
            vn_sql_delete_desc = vn_sql_delete_desc + " (select ga." + "_id" + " from " + "ga" + " as ga";
            vn_sql_delete_desc = vn_sql_delete_desc + " where ga." + "ga_id_parent" + " = ?)";
        }
        // The DELETE text and the bind array come from the same branch, so each handled mode has
        // exactly one placeholder and one value.
        db.execSQL(vn_sql_delete_desc, vndb_sql_where_data);
    }

}
