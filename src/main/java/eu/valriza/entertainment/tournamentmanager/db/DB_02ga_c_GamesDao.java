/*
 * Reads and writes rows of the "ga" games table on one SQLiteDatabase, converting between rows and
 * DB_02ga_b_Games objects for the DBDao interface. Inserts go through one statement compiled in
 * the constructor, whose column list depends on the is_identity flag, so that flag cannot change
 * for an instance's lifetime. Updates and single deletes match rows by _id, while delete_by_x and
 * getSelected take a String array whose first element is a two-digit mode code and whose later
 * elements are the values bound into the query's placeholders. Reads inner-join each game to its
 * "di" row to fill the ident field. They also turn a missing parent into -1 and cut tagged names
 * down to the text after the tag.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class DB_02ga_c_GamesDao implements DBDao<DB_02ga_b_Games> {

    /**
     * Used directly by update, delete, delete_by_x and getSelected; save reaches the database only
     * through insertStatement, which was compiled against this same connection.
     */
    private SQLiteDatabase db;
    /**
     * Compiled once per instance and reused by every save call, so its bindings must be reset
     * before each new row is bound.
     */
    private SQLiteStatement insertStatement;
    /**
     * True leaves _id out of the insert so the database supplies it; false makes save bind the
     * game's own id as the first value. Only the constructor reads it to pick the SQL, and save
     * reads it to decide whether to bind the id.
     */
    private boolean is_identity;

    /**
     * Fifteen columns and fifteen placeholders. The column order here must match the bind order in
     * save exactly, because binding is by position. Note that the place-points value is written to
     * the di_place_points column.
     */
    private static final String INSERT_IDENTITY_STAT = "insert into ga(" +
                                                    "di_id,ga_name," +
                                                    "ga_no_teams,ga_active," +
                                                    "ga_dti,ga_dtm," +
                                                    "ga_mode,ga_seasons," +
                                                    "ga_id_parent,ga_type," +
                                                    "di_place_points,ga_number_of_groups," +
                                                    "ga_number_of_team_promotion,ga_full_cup," +
                                                    "ga_rivalry) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * Same list as the identity insert with _id prepended, giving sixteen placeholders. In this
     * layout save binds g.getId() at position 1, and each other value moves one position later.
     */
    private static final String INSERT_CUSTOM_STAT = "insert into ga(_id," +
                                                    "di_id,ga_name," +
                                                    "ga_no_teams,ga_active," +
                                                    "ga_dti,ga_dtm," +
                                                    "ga_mode,ga_seasons," +
                                                    "ga_id_parent,ga_type," +
                                                    "di_place_points,ga_number_of_groups," +
                                                    "ga_number_of_team_promotion,ga_full_cup," +
                                                    "ga_rivalry) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";


    /**
     * getSelected compares these codes with s_params[0] using equals; any ? values come from
     * s_params[1], s_params[2] and s_params[3]. Going by the query text, modes 03 to 08 and 12 to
     * 15 also keep only top-level games of type 1 or 2, while 02 and 09 apply no filter at all.
     */
    public static final String DB_02_CONST_SELECT_MODE_01 = "01";   // Find game for _id (PK)
    public static final String DB_02_CONST_SELECT_MODE_02 = "02";   // Find all games ORDER BY _id ASC
    public static final String DB_02_CONST_SELECT_MODE_03 = "03";   // Find all games ORDER BY ga_name ASC
    public static final String DB_02_CONST_SELECT_MODE_04 = "04";   // Find all games ORDER BY ga_name DESC
    public static final String DB_02_CONST_SELECT_MODE_05 = "05";   // Find all games ORDER BY ga_no_teams ASC
    public static final String DB_02_CONST_SELECT_MODE_06 = "06";   // Find all games ORDER BY ga_no_teams DESC
    public static final String DB_02_CONST_SELECT_MODE_07 = "07";   // Find all games ORDER BY ga_dtm ASC
    public static final String DB_02_CONST_SELECT_MODE_08 = "08";   // Find all games ORDER BY ga_dtm DESC
    public static final String DB_02_CONST_SELECT_MODE_09 = "09";   // Find all games ORDER BY _id Limit 1
    public static final String DB_02_CONST_SELECT_MODE_10 = "10";   // Find all games for di_id
    public static final String DB_02_CONST_SELECT_MODE_11 = "11";   // Find all games for ga_name
    public static final String DB_02_CONST_SELECT_MODE_12 = "12";   // Find all games ORDER BY di_id ASC
    public static final String DB_02_CONST_SELECT_MODE_13 = "13";   // Find all games ORDER BY di_id DESC
    public static final String DB_02_CONST_SELECT_MODE_14 = "14";   // Find all games ORDER BY ga_mode ASC
    public static final String DB_02_CONST_SELECT_MODE_15 = "15";   // Find all games ORDER BY ga_mode DESC
    public static final String DB_02_CONST_SELECT_MODE_16 = "16";   // Find all games for ga_id_parent & ga_type
    public static final String DB_02_CONST_SELECT_MODE_17 = "17";   // Find all games for ga_id_parent ORDER BY _id ASC
    public static final String DB_02_CONST_SELECT_MODE_18 = "18";   // Find all games for ga_id_parent ORDER BY ga_mode ASC, ga_name ASC
    public static final String DB_02_CONST_SELECT_MODE_19 = "19";   // Find all games for ga_id_parent ORDER BY ga_mode DESC, ga_name ASC
    public static final String DB_02_CONST_SELECT_MODE_20 = "20";   // Find all games for ga_id_parent ORDER BY ga_name ASC
    public static final String DB_02_CONST_SELECT_MODE_21 = "21";   // Find all games for ga_id_parent ORDER BY ga_name DESC
    public static final String DB_02_CONST_SELECT_MODE_22 = "22";   // Find all games for ga_id_parent ORDER BY ga_no_teams ASC
    public static final String DB_02_CONST_SELECT_MODE_23 = "23";   // Find all games for ga_id_parent ORDER BY ga_no_teams DESC
    public static final String DB_02_CONST_SELECT_MODE_24 = "24";   // Find all games for ga_id_parent, ga_type & ga_mode

    /**
     * These codes reuse the strings "01" to "03" that also serve as select codes; only the method
     * that receives the array tells them apart. s_params[1] holds the value to match.
     */
    public static final String DB_02_CONST_DELETE_MODE_01 = "01";   // Delete all games for _id
    public static final String DB_02_CONST_DELETE_MODE_02 = "02";   // Delete games for di_id
    public static final String DB_02_CONST_DELETE_MODE_03 = "03";   // Delete games for ga_id_parent


    /**
     * Defaults to identity mode, where the database assigns each new _id.
     */
    public DB_02ga_c_GamesDao(SQLiteDatabase db) {
        this(db, true);
    }

    /**
     * Compiling here means an error in the insert text or the table layout is raised on
     * construction, before any save runs.
     */
    public DB_02ga_c_GamesDao(SQLiteDatabase db, boolean is_identity) {
        this.db = db;
        this.is_identity = is_identity;

        if (this.is_identity) {
            insertStatement = db.compileStatement(INSERT_IDENTITY_STAT);
        } else {
            insertStatement = db.compileStatement(INSERT_CUSTOM_STAT);
        }
    }

    @Override
    public long save(DB_02ga_b_Games g) {
        // Resets the parameters that the previous save left on the reused statement before this
        // game's values are bound.
        insertStatement.clearBindings();

        // SQLite bind positions start at 1. The counter advances after each bind, so both layouts
        // share one sequence. In identity mode di_id lands at 1 and rivalry at 15; in custom mode
        // _id is at 1, di_id at 2 and rivalry at 16.
        int i_current_sql = 1;

        if (!is_identity) {
            DBDataManagerImpl.bindObjectToProgram(insertStatement, i_current_sql++, g.getId());
        }

        DBDataManagerImpl.bindObjectToProgram(insertStatement, i_current_sql++, g.getDi_l_id());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, i_current_sql++, g.getGa_s_name());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, i_current_sql++, g.getGa_i_no_teams());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, i_current_sql++, g.isGa_b_active());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, i_current_sql++, g.getGa_l_dti());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, i_current_sql++, g.getGa_l_dtm());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, i_current_sql++, g.getGa_i_mode());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, i_current_sql++, g.getGa_i_seasons());
        // The parent is the only value bound with the extra true argument, and it fills
        // ga_id_parent.
        DBDataManagerImpl.bindObjectToProgram(insertStatement, i_current_sql++, g.getGa_l_id_parent(), true);
        DBDataManagerImpl.bindObjectToProgram(insertStatement, i_current_sql++, g.getGa_i_type());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, i_current_sql++, g.getGa_s_place_points());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, i_current_sql++, g.getGa_i_number_of_groups());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, i_current_sql++, g.getGa_i_number_of_team_promotion());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, i_current_sql++, g.isGa_b_full_cup());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, i_current_sql++, g.getGa_i_rivalry());

        // Runs the insert and returns the row ID that executeInsert reports, which is -1 when the
        // insert fails.
        return insertStatement.executeInsert();
    }

    @Override
    public void update(DB_02ga_b_Games g) {
        // Values are keyed by column name, so their order does not matter here, unlike in save.
        // _id is never put, so an update cannot change a row's key.
        ContentValues vals = new ContentValues();
        vals.put("di_id", g.getDi_l_id());
        vals.put("ga_name", g.getGa_s_name());
        vals.put("ga_no_teams", g.getGa_i_no_teams());
        vals.put("ga_active", g.isGa_b_active());
        vals.put("ga_dti", g.getGa_l_dti());
        vals.put("ga_dtm", g.getGa_l_dtm());
        vals.put("ga_mode", g.getGa_i_mode());
        vals.put("ga_seasons", g.getGa_i_seasons());

        // getObjectFromLong decides whether the parent counts as absent. When it returns null,
        // ga_id_parent is written as SQL NULL, which getSelected later reads back as -1.
        if (DBDataManagerImpl.getObjectFromLong(g.getGa_l_id_parent()) == null) {
            vals.putNull("ga_id_parent");
        } else {
            vals.put("ga_id_parent", g.getGa_l_id_parent());
        }

        vals.put("ga_type", g.getGa_i_type());
        vals.put("di_place_points", g.getGa_s_place_points());
        vals.put("ga_number_of_groups", g.getGa_i_number_of_groups());
        vals.put("ga_number_of_team_promotion", g.getGa_i_number_of_team_promotion());
        vals.put("ga_full_cup", g.isGa_b_full_cup());
        vals.put("ga_rivalry", g.getGa_i_rivalry());
        // Matches only the row whose _id equals the game's id. If no row matches, nothing changes
        // and no error is raised; the updated-row count is not used.
        db.update("ga", vals, "_id = ?", new String[]{String.valueOf(g.getId())});
    }

    @Override
    public void delete(DB_02ga_b_Games g) {
        // Ids of 0 or below are skipped without touching the database.
        if (g.getId() > 0) {
            db.delete("ga", "_id = ?", new String[]{String.valueOf(g.getId())});
        }
    }

    @Override
    public void delete_by_x(String[] s_params) {
        String[] arr_select_args;

        // The trailing space lets each mode append its condition directly.
        String query = "delete from ga where ";

        // Delete all games for _id
        if (s_params[0].equals(DB_02_CONST_DELETE_MODE_01)) {
            // The key travels as a string in s_params[1] and is bound to the placeholder, not
            // pasted into the SQL text.
            arr_select_args = new String[]{s_params[1]};
            query = query + "_id = ?";
        } else {

            // Every other code starts with no arguments; the two checks below may then set both
            // the arguments and the condition. The checks are separate ifs, but their codes
            // differ, so at most one of them applies.
            arr_select_args = null;

            // Delete games for di_id
            if (s_params[0].equals(DB_02_CONST_DELETE_MODE_02)) {
                // Removes every game that belongs to the di row whose id is in s_params[1].
                arr_select_args = new String[]{s_params[1]};
                query = query + "di_id = ?";
            }

            // Delete games for ga_id_parent
            if (s_params[0].equals(DB_02_CONST_DELETE_MODE_03)) {
                // Removes the child games of the parent id in s_params[1]; the parent row itself
                // stays.
                arr_select_args = new String[]{s_params[1]};
                query = query + "ga_id_parent = ?";
            }
        }

        // Runs the delete with the chosen bind values. No affected-row count comes back, so a
        // caller cannot tell whether anything was removed.
        db.execSQL(query, arr_select_args);
    }

    @Override
    public void update_param(String[] s_params) {
    }

    @Override
    public void insert_param(String[] s_params) {

    }

    @Override
    public long getValueByParam(String[] s_params) {

        return 0;
    }

    @Override
    public List<DB_02ga_b_Games> getSelected_param(String[] s_params) {

        List<DB_02ga_b_Games> gameslist = new ArrayList<>();

        return gameslist;
    }

    @Override
    public List<DB_02ga_b_Games> getSelected(String[] s_params) {

        // Always returned, possibly empty, never null.
        List<DB_02ga_b_Games> gameslist = new ArrayList<>();

        // The inner join drops any game whose di_id has no matching di row, in every mode. "ga._id
        // is not null" serves as a base condition, so each mode can append "and ..." or "order by"
        // without handling a first clause. The 17 selected columns are read back by position in
        // this order, ending with di.di_ident.
        String query = "select ga._id, ga.di_id" +
                ", ga.ga_name, ga.ga_no_teams" +
                ", ga.ga_active, ga.ga_dti" +
                ", ga.ga_dtm, ga.ga_mode, " +
                "ga.ga_seasons, ga.ga_id_parent, " +
                "ga.ga_type, ga.di_place_points, " +
                "ga.ga_number_of_groups, ga.ga_number_of_team_promotion, " +
                "ga.ga_full_cup, ga.ga_rivalry, " +
                "di.di_ident from ga as ga " +
                " join di as di on di._id = ga.di_id" +
                " where ga._id is not null ";

        String[] arr_select_args;
        // Find game for _id (PK)
        if (s_params[0].equals(DB_02_CONST_SELECT_MODE_01)) {
            // Mode 01 binds s_params[1] to the game's primary key.
            arr_select_args = new String[]{s_params[1]};
            query = query + "and ga._id = ? ";
        } else {
            // Find all games ORDER BY _id ASC
            if (s_params[0].equals(DB_02_CONST_SELECT_MODE_02)) {
                // Mode 02 applies no type or parent filter, so child games and games of any type
                // are all returned, oldest _id first.
                arr_select_args = null;
                query = query + "order by ga._id ASC";
            } else {
                // Find all games ORDER BY ga_name ASC
                if (s_params[0].equals(DB_02_CONST_SELECT_MODE_03)) {
                    // Modes 03 to 08 and 12 to 15 share these two filters (type 1 or 2, and no
                    // parent) and differ only in their order by. Ordering on upper(ga_name)
                    // ignores case, so "alpha" comes before "Beta".
                    arr_select_args = null;
                    query = query + " and ga.ga_type in (1,2)";
                    query = query + " and ga.ga_id_parent is null";
                    query = query + " order by upper(ga.ga_name) ASC";
                } else {
                    // Find all games ORDER BY ga_name DESC
                    if (s_params[0].equals(DB_02_CONST_SELECT_MODE_04)) {
                        arr_select_args = null;
                        query = query + " and ga.ga_type in (1,2)";
                        query = query + " and ga.ga_id_parent is null";
                        query = query + " order by upper(ga.ga_name) DESC";
                    } else {
                        // Find all games ORDER BY ga_no_teams ASC
                        if (s_params[0].equals(DB_02_CONST_SELECT_MODE_05)) {
                            arr_select_args = null;
                            query = query + " and ga.ga_type in (1,2)";
                            query = query + " and ga.ga_id_parent is null";
                            query = query + " order by ga.ga_no_teams ASC";
                        } else {
                            // Find all games ORDER BY ga_no_teams DESC
                            if (s_params[0].equals(DB_02_CONST_SELECT_MODE_06)) {
                                arr_select_args = null;
                                query = query + " and ga.ga_type in (1,2)";
                                query = query + " and ga.ga_id_parent is null";
                                query = query + " order by ga.ga_no_teams DESC";
                            } else {
                                // Find all games ORDER BY ga_dtm ASC
                                if (s_params[0].equals(DB_02_CONST_SELECT_MODE_07)) {
                                    arr_select_args = null;
                                    query = query + " and ga.ga_type in (1,2)";
                                    query = query + " and ga.ga_id_parent is null";
                                    query = query + " order by ga.ga_dtm ASC";
                                } else {
                                    // Find all games ORDER BY ga_dtm DESC
                                    if (s_params[0].equals(DB_02_CONST_SELECT_MODE_08)) {
                                        arr_select_args = null;
                                        query = query + " and ga.ga_type in (1,2)";
                                        query = query + " and ga.ga_id_parent is null";
                                        query = query + " order by ga.ga_dtm DESC";
                                    } else {
                                        // Find all games ORDER BY _id Limit 1
                                        if (s_params[0].equals(DB_02_CONST_SELECT_MODE_09)) {
                                            // Mode 09 returns at most one game, the one with the
                                            // lowest _id across all types and parents; the list is
                                            // empty when the table is empty.
                                            arr_select_args = null;
                                            query = query + " order by ga._id ASC ";
                                            query = query + "limit 1";
                                        } else {
                                            // Find all games for di_id
                                            if (s_params[0].equals(DB_02_CONST_SELECT_MODE_10)) {
                                                // Mode 10 has no order by, so rows come back in
                                                // whatever order SQLite produces.
                                                arr_select_args = new String[]{s_params[1]};
                                                query = query + " and ga.di_id = ?";
                                            } else {
                                                // Find all games for ga_name
                                                if (s_params[0].equals(DB_02_CONST_SELECT_MODE_11)) {
                                                    // Mode 11 is an exact match that ignores case: "Cup"
                                                    // matches "CUP". The comparison uses the stored
                                                    // name, before the tag stripping further down, so a
                                                    // tagged name matches only when the caller passes
                                                    // its full stored text.
                                                    arr_select_args = new String[]{s_params[1]};
                                                    query = query + " and upper(ga.ga_name) = upper(?)";
                                                } else {
                                                    // Find all games ORDER BY di_id ASC
                                                    if (s_params[0].equals(DB_02_CONST_SELECT_MODE_12)) {
                                                        arr_select_args = null;
                                                        query = query + " and ga.ga_type in (1,2)";
                                                        query = query + " and ga.ga_id_parent is null";
                                                        query = query + " order by ga.di_id ASC";
                                                    } else {
                                                        // Find all games ORDER BY di_id DESC
                                                        if (s_params[0].equals(DB_02_CONST_SELECT_MODE_13)) {
                                                            arr_select_args = null;
                                                            query = query + " and ga.ga_type in (1,2)";
                                                            query = query + " and ga.ga_id_parent is null";
                                                            query = query + " order by ga.di_id DESC";
                                                        } else {
                                                            // Find all games ORDER BY ga_mode ASC
                                                            if (s_params[0].equals(DB_02_CONST_SELECT_MODE_14)) {
                                                                arr_select_args = null;
                                                                query = query + " and ga.ga_type in (1,2)";
                                                                query = query + " and ga.ga_id_parent is null";
                                                                query = query + " order by ga.ga_mode ASC";
                                                            } else {
                                                                // Find all games ORDER BY ga_mode DESC
                                                                if (s_params[0].equals(DB_02_CONST_SELECT_MODE_15)) {
                                                                    arr_select_args = null;
                                                                    query = query + " and ga.ga_type in (1,2)";
                                                                    query = query + " and ga.ga_id_parent is null";
                                                                    query = query + " order by ga.ga_mode DESC";
                                                                } else {
                                                                    // Find all games for ga_id_parent & ga_type
                                                                    if (s_params[0].equals(DB_02_CONST_SELECT_MODE_16)) {
                                                                        // Mode 16 binds the parent id first and the type
                                                                        // second, matching the order of the placeholders
                                                                        // below.
                                                                        arr_select_args = new String[]{s_params[1],s_params[2]};
                                                                        query = query + " and ga.ga_id_parent = ?";
                                                                        query = query + " and ga.ga_type = ?";
                                                                    } else {
                                                                        // Find all games for ga_id_parent ORDER BY _id ASC
                                                                        if (s_params[0].equals(DB_02_CONST_SELECT_MODE_17)) {
                                                                            // The subquery yields s_params[1] only when a game
                                                                            // with that _id exists. Mode 17 therefore returns
                                                                            // the children of an existing parent row and nothing
                                                                            // once that parent row is gone. Unlike modes 18 to
                                                                            // 23, it does not filter on type.
                                                                            arr_select_args = new String[]{s_params[1]};
                                                                            query = query + " and ga.ga_id_parent in (";
                                                                            query = query + " select _id from ga g2";
                                                                            query = query + " where g2._id = ?)";
                                                                            query = query + " order by ga._id ASC";
                                                                        } else {
                                                                            // Find all games for ga_id_parent ORDER BY ga_mode ASC, ga_name ASC
                                                                            if (s_params[0].equals(DB_02_CONST_SELECT_MODE_18)) {
                                                                                // Modes 18 to 23 return child games of type 1 or 2
                                                                                // under the parent in s_params[1]. Their name orders
                                                                                // have no upper(), so under SQLite's default binary
                                                                                // collation "Zeta" sorts before "alpha".
                                                                                arr_select_args = new String[]{s_params[1]};
                                                                                query = query + " and ga.ga_type in (1,2)";
                                                                                query = query + " and ga.ga_id_parent = ?";
                                                                                query = query + " order by ga.ga_mode ASC, ";
                                                                                query = query + "ga.ga_name ASC";
                                                                            } else {
                                                                                // Find all games for ga_id_parent ORDER BY ga_mode DESC, ga_name ASC
                                                                                if (s_params[0].equals(DB_02_CONST_SELECT_MODE_19)) {
                                                                                    arr_select_args = new String[]{s_params[1]};
                                                                                    query = query + " and ga.ga_type in (1,2)";
                                                                                    query = query + " and ga.ga_id_parent = ?";
                                                                                    query = query + " order by ga.ga_mode DESC, ";
                                                                                    query = query + "ga.ga_name ASC";
                                                                                } else {
                                                                                    // Find all games for ga_id_parent ORDER BY ga_name ASC
                                                                                    if (s_params[0].equals(DB_02_CONST_SELECT_MODE_20)) {
                                                                                        arr_select_args = new String[]{s_params[1]};
                                                                                        query = query + " and ga.ga_type in (1,2)";
                                                                                        query = query + " and ga.ga_id_parent = ?";
                                                                                        query = query + " order by ga.ga_name ASC";
                                                                                    } else {
                                                                                        // Find all games for ga_id_parent ORDER BY ga_name DESC
                                                                                        if (s_params[0].equals(DB_02_CONST_SELECT_MODE_21)) {
                                                                                            arr_select_args = new String[]{s_params[1]};
                                                                                            query = query + " and ga.ga_type in (1,2)";
                                                                                            query = query + " and ga.ga_id_parent = ?";
                                                                                            query = query + " order by ga.ga_name DESC";
                                                                                        } else {
                                                                                            // Find all games for ga_id_parent ORDER BY ga_no_teams ASC
                                                                                            if (s_params[0].equals(DB_02_CONST_SELECT_MODE_22)) {
                                                                                                arr_select_args = new String[]{s_params[1]};
                                                                                                query = query + " and ga.ga_type in (1,2)";
                                                                                                query = query + " and ga.ga_id_parent = ?";
                                                                                                query = query + " order by ga.ga_no_teams ASC";
                                                                                            } else {
                                                                                                // Find all games for ga_id_parent ORDER BY ga_no_teams DESC
                                                                                                if (s_params[0].equals(DB_02_CONST_SELECT_MODE_23)) {
                                                                                                    arr_select_args = new String[]{s_params[1]};
                                                                                                    query = query + " and ga.ga_type in (1,2)";
                                                                                                    query = query + " and ga.ga_id_parent = ?";
                                                                                                    query = query + " order by ga.ga_no_teams DESC";
                                                                                                } else {
                                                                                                    // Find all games for ga_id_parent, ga_type & ga_mode
                                                                                                    if (s_params[0].equals(DB_02_CONST_SELECT_MODE_24)) {
                                                                                                        // Mode 24 needs three values, in this order: parent
                                                                                                        // id, type and mode.
                                                                                                        arr_select_args = new String[]{s_params[1],s_params[2],s_params[3]};
                                                                                                        query = query + " and ga.ga_id_parent = ?";
                                                                                                        query = query + " and ga.ga_type = ?";
                                                                                                        query = query + " and ga.ga_mode = ?";
                                                                                                        query = query + " order by ga._id ASC";
                                                                                                    } else {
                                                                                                        // An unrecognised code adds no condition and no
                                                                                                        // order, so every game that has a di row is returned
                                                                                                        // in unspecified order.
                                                                                                        arr_select_args = null;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // rawQuery receives null arguments for the modes that have no placeholders.
        Cursor c = db.rawQuery(query, arr_select_args);

        // moveToFirst returns false on an empty result, which skips the loop and leaves the list
        // empty.
        if (c.moveToFirst()) {
            do {
                DB_02ga_b_Games g = new DB_02ga_b_Games();
                // Reads follow the select's column order from 0 to 16. Adding a column to the
                // select needs a read at the same position here, or every later field shifts.
                int index = 0;
                g.setId(c.getLong(index++));
                g.setDi_l_id(c.getLong(index++));
                g.setGa_s_name(c.getString(index++));
                g.setGa_i_no_teams(c.getInt(index++));

                // Only a stored 1 gives true; 0 or any other integer gives false.
                int active = c.getInt(index++);
                boolean m_active = active == 1;
                g.setGa_b_active(m_active);
                g.setGa_l_dti(c.getLong(index++));
                g.setGa_l_dtm(c.getLong(index++));
                g.setGa_i_mode(c.getInt(index++));
                g.setGa_i_seasons(c.getInt(index++));

                // A missing parent is stored as -1
                long l_dane = getCustomLong(c, index++);
                // getCustomLong returns 0 for SQL NULL and for an unreadable column, so both
                // become -1. A parent stored as the number 0 would also come back as -1.
                if (l_dane == 0) {
                    g.setGa_l_id_parent((long) -1);
                } else {
                    g.setGa_l_id_parent(l_dane);
                }

                g.setGa_i_type(c.getInt(index++));
                g.setGa_s_place_points(c.getString(index++));
                g.setGa_i_number_of_groups(c.getInt(index++));
                g.setGa_i_number_of_team_promotion(c.getInt(index++));

                int full_cup = c.getInt(index++);
                boolean m_full_cup = full_cup == 1;
                g.setGa_b_full_cup(m_full_cup);

                g.setGa_i_rivalry(c.getInt(index++));
                // di_ident comes from the joined di row and is the last column, at position 16.
                g.setGa_di_i_ident(c.getInt(index++));

                // Keep only the part of the name after the tag, preserving any "~" in it
                String sourceString = g.getGa_s_name();
                // Worked example: "X__$$__t__$$__Cup~A" first becomes "X__$$__t__$$__Cup/^A", then
                // "X~Cup/^A"; splitting at the first "~" gives "X" and "Cup/^A", and restoring the
                // marker yields "Cup~A". Names without the tag are kept as stored.
                if (sourceString.contains("__$$__t__$$__")) {
                    // Real "~" characters are swapped for "/^" before the tag becomes "~", so the
                    // split happens only at the tag. With a limit of 2, any later occurrence of
                    // the tag stays inside the second part.
                    String[] parts = sourceString
                            .replace("~", "/^")
                            .replace("__$$__t__$$__", "~")
                            .split("~", 2);
                    // The tag was found, so the split has a second element; it is empty when the
                    // name ends with the tag, as in "X__$$__t__$$__", which gives "".
                    sourceString = parts[1].replace("/^", "~");
                    g.setGa_s_name(sourceString);
                }

                gameslist.add(g);

            } while (c.moveToNext());
        }

        // Closes the cursor once every row has been copied into the list.
        if (!c.isClosed()) {
            c.close();
        }

        return gameslist;
    }

    // Returns 0 when the column is null or cannot be read
    public long getCustomLong(Cursor c, int index) {
        // 0 is returned unless a non-null value is read successfully.
        long m_return = 0;

        try {
            // Checking isNull first keeps SQL NULL from being read as a number. Any exception from
            // the cursor, such as a bad index, is caught and leaves the 0 in place.
            if (!c.isNull(index)) {
                m_return = c.getLong(index);
            }
        } catch (Throwable g) {
        }
        // Callers cannot tell a NULL or unreadable column apart from a stored 0, which is why
        // getSelected treats all three as no parent.
        return m_return;
    }

    @Override
    public List<DB_02ga_b_Games> getSelected_paramv2(String[] s_params) {

        List<DB_02ga_b_Games> gameslist = new ArrayList<>();

        return gameslist;
    }

    @Override
    public List<DB_02ga_b_Games> getSelected_paramv3(String[] s_params) {

        List<DB_02ga_b_Games> gameslist = new ArrayList<>();

        return gameslist;
    }

}
