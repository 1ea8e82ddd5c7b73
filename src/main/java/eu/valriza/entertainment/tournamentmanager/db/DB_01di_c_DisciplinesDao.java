/*
 * Maps discipline entities to rows of the di table and back, using one compiled insert statement
 * plus update, delete and select calls on the given SQLiteDatabase. The constructor decides
 * whether inserts let the database assign _id or write the entity's own id, and save binds its
 * parameters in the matching order. Point values are floats in the entity but are written as whole
 * hundredths and divided by 100 on read, so save, update and getSelected must use the same scale.
 * getSelected builds its query from a mode code in the first array element.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * database access executors for entity DB_01di_b_Disciplines
 */
public class DB_01di_c_DisciplinesDao implements DBDao<DB_01di_b_Disciplines> {

    public static final String  DB_01_CONST_SELECT_MODE_01              = "01";     // by id
    public static final String  DB_01_CONST_SELECT_MODE_02              = "02";     // get all disciplines -- order by id
    public static final String  DB_01_CONST_SELECT_MODE_03              = "03";     // get all disciplines -- order by id
    public static final String  DB_01_CONST_SELECT_MODE_04              = "04";     // get all disciplines -- order by id DESC
    public static final String  DB_01_CONST_SELECT_MODE_05              = "05";     // get first discipline -- order by id
    public static final String  DB_01_CONST_SELECT_MODE_10              = "10";     // get non read-only discipline with max di_ident
    public static final String  DB_01_CONST_SELECT_MODE_11              = "11";     // get discipline by name

    /**
     * Scale between entity points and stored integers: 1.5 win points is written as 150 and read
     * back as 150 / 100 = 1.5. The int cast truncates, so 0.333 becomes 33 and reads back as 0.33.
     */
    private static final float F_DECINAL = 100.0f;

    private SQLiteDatabase db;
    /**
     * Compiled once per DAO and reused by every save call, so it always matches the column list
     * chosen in the constructor.
     */
    private SQLiteStatement insertStatement;

    /**
     * When true, inserts leave out _id so the database supplies it. When false, the caller's id is
     * written and save binds it first.
     */
    private  boolean is_identity;

    private static final String INSERT_CUSTOM_STAT =
            "insert into di(_id,di_ident,di_name,di_active,di_dti,di_p_win,di_p_draw,di_p_defeat,di_r_mode,di_read_only,di_max_points,di_place_points,di_points_mode) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    private static final String INSERT_IDENTITY_STAT =
            "insert into di(di_ident,di_name,di_active,di_dti,di_p_win,di_p_draw,di_p_defeat,di_r_mode,di_read_only,di_max_points,di_place_points,di_points_mode) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    public DB_01di_c_DisciplinesDao(SQLiteDatabase db) {
        // Defaults to letting the database assign ids.
        this(db, true);
    }

    public DB_01di_c_DisciplinesDao(SQLiteDatabase db, boolean b_is_identity) {
        this.db = db;
        this.is_identity = b_is_identity;

        // The choice is fixed for the DAO's lifetime, and a DAO built one way cannot switch insert
        // mode later.
        if(this.is_identity) {
            this.insertStatement = db.compileStatement(INSERT_IDENTITY_STAT);
        } else {
            this.insertStatement = db.compileStatement(INSERT_CUSTOM_STAT);
        }
    }

    @Override
    public long save(DB_01di_b_Disciplines disciplines) {
        // Bind positions are 1-based and advance with each bind. In custom mode the id takes
        // position 1 and di_ident shifts to 2, so every bind must follow the column order of the
        // compiled statement.
        int cursor = 1;

        // Removes values left by the previous save on this shared statement.
        insertStatement.clearBindings();
        if(!this.is_identity) {
            DBDataManagerImpl.bindObjectToProgram(insertStatement, cursor++, disciplines.getId());
        }
        DBDataManagerImpl.bindObjectToProgram(insertStatement, cursor++, disciplines.getDi_i_ident());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, cursor++, disciplines.getDi_s_name());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, cursor++, disciplines.isDi_b_active());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, cursor++, disciplines.getDi_l_dti());
        // Stored as hundredths, e.g. 3.0 win points is bound as 300.
        DBDataManagerImpl.bindObjectToProgram(insertStatement, cursor++, (int) (disciplines.getDi_f_p_win() * F_DECINAL));
        DBDataManagerImpl.bindObjectToProgram(insertStatement, cursor++, (int) (disciplines.getDi_f_p_draw() * F_DECINAL));
        DBDataManagerImpl.bindObjectToProgram(insertStatement, cursor++, (int) (disciplines.getDi_f_p_defeat() * F_DECINAL));
        DBDataManagerImpl.bindObjectToProgram(insertStatement, cursor++, disciplines.getDi_i_r_mode());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, cursor++, disciplines.isDi_b_read_only());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, cursor++, disciplines.getDi_i_max_points());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, cursor++, disciplines.getDi_s_place_points());
        DBDataManagerImpl.bindObjectToProgram(insertStatement, cursor++, disciplines.isDi_b_points_mode());

        // Returns the row id of the new row, or -1 when the insert fails.
        return insertStatement.executeInsert();
    }

    @Override
    public void update(DB_01di_b_Disciplines disciplines) {
        // Writes the same columns and hundredths scaling as save, except _id, which only selects
        // the row.
        ContentValues updateValues = new ContentValues();

        updateValues.put("di_ident", disciplines.getDi_i_ident());
        updateValues.put("di_name", disciplines.getDi_s_name());
        updateValues.put("di_active", disciplines.isDi_b_active());
        updateValues.put("di_dti", disciplines.getDi_l_dti());
        updateValues.put("di_p_win", (int) (disciplines.getDi_f_p_win() * F_DECINAL));
        updateValues.put("di_p_draw", (int) (disciplines.getDi_f_p_draw() * F_DECINAL));
        updateValues.put("di_p_defeat", (int) (disciplines.getDi_f_p_defeat() * F_DECINAL));
        updateValues.put("di_r_mode", disciplines.getDi_i_r_mode());
        updateValues.put("di_read_only", disciplines.isDi_b_read_only());
        updateValues.put("di_max_points", disciplines.getDi_i_max_points());
        updateValues.put("di_place_points", disciplines.getDi_s_place_points());
        updateValues.put("di_points_mode", disciplines.isDi_b_points_mode());

        // Rows are matched by _id. An entity whose id has no row changes nothing, and the
        // affected-row count is discarded.
        db.update("di",
                  updateValues,
                  "_id = ?",
                  new String[]{String.valueOf(disciplines.getId())});
    }

    @Override
    public void delete(DB_01di_b_Disciplines disciplines) {
        // Entities without a positive id, such as one with id 0, are skipped without touching the
        // table.
        if(disciplines.getId() > 0) {
            db.delete("di",
                    "_id = ?",
                    new String[]{String.valueOf(disciplines.getId())});
        }
    }

    @Override
    public List<DB_01di_b_Disciplines> getSelected_param(String[] get) {
        List<DB_01di_b_Disciplines> entities = new ArrayList<>();

        return entities;
    }

    @Override
    public void delete_by_x(String[] delete) {

    }

    @Override
    public void update_param(String[] update) {

    }

    @Override
    public void insert_param(String[] insert) {

    }

    /**
     * Needs get[0] to hold a mode code, and modes 01 and 11 also read get[1]. Returns one entity
     * per row, or an empty list when nothing matches. A code that matches none of the branches
     * runs the base query with no extra filter or ordering.
     */
    @Override
    public List<DB_01di_b_Disciplines> getSelected(String[] get) {
        List<DB_01di_b_Disciplines> entities = new ArrayList<>();
        // The base filter on a non-null _id lets each mode append further conditions with "and".
        // Its trailing space keeps appended clauses that start without one valid.
        String query = "select " +
                "di._id" +
                ", di.di_ident" +
                ", di.di_name" +
                ", di.di_active" +
                ", di.di_dti" +
                ", di.di_p_win" +
                ", di.di_p_draw" +
                ", di.di_p_defeat" +
                ", di.di_r_mode" +
                ", di.di_read_only" +
                ", di.di_max_points" +
                ", di.di_place_points" +
                ", di.di_points_mode" +
                " from di as di where di._id is not null ";

        // Stays null for modes without a placeholder, so rawQuery runs with no bind arguments.
        String[] s_local_params  = null;

        // get discipline by it's identity
        if(get[0].equals(DB_01_CONST_SELECT_MODE_01)) {
            s_local_params = new String[]{get[1]};
            query = query + " and di._id = ?";
            query = query + " order by di._id ASC";
        }

        // get all disciplines -- order by id
        if(get[0].equals(DB_01_CONST_SELECT_MODE_02)) {
            query = query + " order by di._id ASC";
        }

        // get all disciplines -- order by id
        if(get[0].equals(DB_01_CONST_SELECT_MODE_03)) {
            query = query + "order by di._id ASC";
        }

        // get all disciplines -- order by id DESC
        if(get[0].equals(DB_01_CONST_SELECT_MODE_04)) {
            query = query + "order by di._id DESC";
        }

        // get first discipline -- order by id
        if(get[0].equals(DB_01_CONST_SELECT_MODE_05)) {
            query = query + "order by di._id ASC";
            query = query + " limit 1";
        }

        // get non read-only discipline with max di_ident
        if(get[0].equals(DB_01_CONST_SELECT_MODE_10)) {
            // Excludes read-only disciplines, then keeps only the one with the highest di_ident.
            // For example, rows with di_ident 3 and 7 that are not read-only return just the row
            // with 7.
            query = query + " and di.di_read_only = 0";
            query = query + " order by di.di_ident DESC";
            query = query + " limit 1";
        }

        // get discipline by name
        if(get[0].equals(DB_01_CONST_SELECT_MODE_11)) {
            s_local_params = new String[]{get[1]};
            // upper() on both sides makes the match ignore letter case, so "Chess" finds a stored
            // "CHESS".
            query = query + " and upper(di.di_name) = upper(?)";
        }

        Cursor c = db.rawQuery(query, s_local_params);
        // moveToFirst is false on an empty result, so the loop is skipped and the list stays
        // empty.
        if (c.moveToFirst()) {
            do {
                DB_01di_b_Disciplines disciplines = new DB_01di_b_Disciplines();

                // Columns are read by position, so this order must match the select list above.
                int i_item = 0;
                disciplines.setId(c.getLong(i_item++));
                disciplines.setDi_i_ident(c.getInt(i_item++));
                disciplines.setDi_s_name(c.getString(i_item++));
                // Only a stored 1 counts as true, and any other value reads as false.
                disciplines.setDi_b_active((c.getInt(i_item++) == 1) ? true : false);
                disciplines.setDi_l_dti(c.getLong(i_item++));
                // Hundredths are divided by 100 to restore the float, e.g. 250 becomes 2.5.
                disciplines.setDi_f_p_win(((float)c.getInt(i_item++))/F_DECINAL);
                disciplines.setDi_f_p_draw(c.getFloat(i_item++)/F_DECINAL);
                disciplines.setDi_f_p_defeat(c.getFloat(i_item++)/F_DECINAL);
                disciplines.setDi_i_r_mode(c.getInt(i_item++));
                disciplines.setDi_b_read_only((c.getInt(i_item++) == 1) ? true : false);
                disciplines.setDi_i_max_points(c.getInt(i_item++));
                disciplines.setDi_s_place_points(c.getString(i_item++));
                disciplines.setDi_b_points_mode((c.getInt(i_item++) == 1) ? true : false);

                entities.add(disciplines);
            } while (c.moveToNext());
        }
        // Closes the cursor before the list is returned.
        if (!c.isClosed()) {
            c.close();
        }

        return entities;
    }

    @Override
    public List<DB_01di_b_Disciplines> getSelected_paramv2(String[] get) {
        List<DB_01di_b_Disciplines> entities = new ArrayList<>();

        return entities;
    }

    @Override
    public List<DB_01di_b_Disciplines> getSelected_paramv3(String[] get) {
        List<DB_01di_b_Disciplines> entities = new ArrayList<>();

        return entities;
    }

    @Override
    public long getValueByParam(String[] get) {
        long l_ret = 0;

        return l_ret;
    }
}
