/*
 * Copies cup-match rows in table cm into a new season or a new game, and builds standings for one
 * game from table te and the finished rows of cm. insert_param runs one insert-select per call,
 * chosen by the mode code in param[0], and resets every result column to -1 in the copies.
 * getSelected_paramv2 picks one of four standings queries, binds its placeholders from param by
 * position, and turns each result row into a MyObjectLeagueTable whose rank is the row's position.
 * getValueByParam returns one number: the highest season, the highest round, or the count of
 * finished matches in one round. Only these three methods use the database; the other interface
 * methods return 0 or null, or return without doing anything.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import eu.valriza.entertainment.tournamentmanager.MyObjectLeagueTable;

import java.util.ArrayList;
import java.util.List;

public class DB_04cm_c2_CupMatchesDao implements
		DBDao<MyObjectLeagueTable> {

	/**
	 * The one database handle used by every query in this class. This class never opens or closes
	 * it.
	 */
	private SQLiteDatabase db;
	
	/**
	 * Only stores the handle. There is no null check, so a null handle fails only when the first
	 * query runs.
	 */
	public DB_04cm_c2_CupMatchesDao(SQLiteDatabase db) {
		
		this.db = db;
		
	} // end DB_04cm_c2_CupMatchesDao

	@Override
	public long save(MyObjectLeagueTable entity) {
		return 0;
	} // end save
	
	@Override
	public void update(MyObjectLeagueTable entity) {
	} // end update
	
	@Override
	public void delete(MyObjectLeagueTable entity) {
	} // end delete
	
	@Override
	public void delete_by_x(String[] param) {
	} // end delete_by_x

	@Override
	public void update_param(String[] param) {
	} // end update_param
	
	/**
	 * Mode codes for insert_param, compared against param[0]. Each of the three ifs there tests a
	 * different code, so at most one statement is built per call.
	 */
	public static final String DB_04_CONST_INSERT_MODE_01 = "01";
	public static final String DB_04_CONST_INSERT_MODE_02 = "02";
	public static final String DB_04_CONST_INSERT_MODE_03 = "03";
	
	/**
	 * Layout of param: [0] is the mode. In modes 01 and 02, [1] is the game id, [2] is the source
	 * season and [3] is the target season. In mode 03, [1] is the new game id and [2] is the
	 * source game id. For example, {"01","7","2","3"} copies every row of game 7, season 2 into
	 * season 3, with the sides crossed and the results cleared.
	 */
	@Override
	public void insert_param(String[] param) {
		
		// sql and args stay "" and null when param[0] matches no mode, and are passed to execSQL
		// as they are.
		String sql = "";
		String[] args = null;
		
		if(param[0].equals(DB_04_CONST_INSERT_MODE_01)) {
			
			// Placeholders bind in the order they appear in the text. The ? in the select list
			// comes before the two in the where clause, so args[0] must be the target season,
			// followed by the game id and the source season.
			args = new String[3];
			
			args[0] = param[3];
			args[1] = param[1];
			args[2] = param[2];
			
			// insert ... select matches columns by position, so the select list below must keep
			// this column order and length of 23. _id is not listed, so it is not copied from the
			// source rows. cm_type is also absent, so the new rows get that column's default.
			sql += " insert into cm (";
			sql += " cm_id_next, te_id_ht, te_id_at, ga_id, cm_dti, cm_dtm, cm_end_result_ht, cm_end_result_at,";
			sql += " cm_round, cm_season, cm_mode, cm_tmp_h, cm_tmp_a, cm_id_loser, cm_next_place, cm_loser_place, cm_special,";
			sql += " cm_end_result_b_ht, cm_end_result_b_at, cm_end_result_c_ht, cm_end_result_c_at, cm_end_result_d_ht, cm_end_result_d_at)";
			sql += " select";
			// Home and away teams and cm_tmp_h/cm_tmp_a are read crossed here; that is the swap.
			// Both main results and the b, c and d results are reset to -1 (not played).
			sql += " cm_id_next, te_id_at, te_id_ht, ga_id, cm_dti, cm_dtm, -1, -1,";
			// This ? puts the target season (args[0]) into cm_season for every copied row, while
			// cm_round keeps the source value.
			sql += " cm_round, ?, cm_mode, cm_tmp_a, cm_tmp_h, cm_id_loser, cm_next_place, cm_loser_place, cm_special,";
			sql += " -1, -1, -1, -1, -1, -1";
			sql += " from cm";
			// Only rows with the given game id and the source season are copied. Rows of other
			// seasons are untouched.
			sql += " where ga_id = ? and cm_season = ?";
			
		}
		
		if(param[0].equals(DB_04_CONST_INSERT_MODE_02)) {
			
			// Same argument order as mode 01, because the placeholder positions in the text are
			// the same.
			args = new String[3];
			
			args[0] = param[3];
			args[1] = param[1];
			args[2] = param[2];
			
			sql += " insert into cm (";
			sql += " cm_id_next, te_id_ht, te_id_at, ga_id, cm_dti, cm_dtm, cm_end_result_ht, cm_end_result_at,";
			sql += " cm_round, cm_season, cm_mode, cm_tmp_h, cm_tmp_a, cm_id_loser, cm_next_place, cm_loser_place, cm_special,";
			sql += " cm_end_result_b_ht, cm_end_result_b_at, cm_end_result_c_ht, cm_end_result_c_at, cm_end_result_d_ht, cm_end_result_d_at)";
			sql += " select";
			// Same copy as mode 01, but te_id_ht, te_id_at, cm_tmp_h and cm_tmp_a stay on their
			// own sides. Only the season changes and the results are cleared.
			sql += " cm_id_next, te_id_ht, te_id_at, ga_id, cm_dti, cm_dtm, -1, -1,";
			sql += " cm_round, ?, cm_mode, cm_tmp_h, cm_tmp_a, cm_id_loser, cm_next_place, cm_loser_place, cm_special,";
			sql += " -1, -1, -1, -1, -1, -1";
			sql += " from cm";
			sql += " where ga_id = ? and cm_season = ?";
			
		}
		
		// Copies every row of the source game, across all seasons, into a new game id. Season,
		// round and cm_type are kept, the results are cleared, and both timestamps are set to the
		// current time.
		if(param[0].equals(DB_04_CONST_INSERT_MODE_03)) {
			
			// The statement is assembled piece by piece. Each piece carries its own commas and
			// spaces, so dropping one joins two tokens and breaks the SQL. The list here has 24
			// columns because cm_type is included.
			sql += "insert into " + "cm" + "(";			
			sql += "cm_id_next,te_id_ht,te_id_at,ga_id,cm_dti,cm_dtm,"
					+ "cm_end_result_ht,cm_end_result_at,"
					+ "cm_round,cm_season,cm_mode,cm_tmp_h,cm_tmp_a,"
					+ "cm_id_loser,cm_next_place,cm_loser_place,cm_special,"
					+ "cm_end_result_b_ht,cm_end_result_b_at,"
					+ "cm_end_result_c_ht,cm_end_result_c_at,"
					+ "cm_end_result_d_ht,cm_end_result_d_at,cm_type";
			sql += ")";
			
			sql += " select ";
			
			sql += " " + "cm_id_next" + "," + " ";
			sql += "te_id_ht" + "," + " ";
			sql += "te_id_at" + "," + " ";
			
			// The game id in the copies comes from this placeholder, args[0] = param[1], so the
			// copies belong to the new game.
			sql += "?" + ",";
			
			// With no arguments, SQLite's datetime() returns the current UTC time as text in the
			// form YYYY-MM-DD HH:MM:SS. Both cm_dti and cm_dtm get that value.
			sql += " datetime()" + ",";
			sql += " datetime()" + ",";
			
			sql += " -1" + ",";
			sql += " -1" + ",";
			
			sql += " " + "cm_round" + "," + " ";
			sql += "cm_season" + "," + " ";
			sql += "cm_mode" + "," + " ";
			sql += "cm_tmp_h" + "," + " ";
			sql += "cm_tmp_a" + "," + " ";
			sql += "cm_id_loser" + "," + " ";
			sql += "cm_next_place" + "," + " ";
			sql += "cm_loser_place" + "," + " ";
			sql += "cm_special" + ",";
			
			sql += " -1" + ",";
			sql += " -1" + ",";
			sql += " -1" + ",";
			sql += " -1" + ",";
			sql += " -1" + ",";
			sql += " -1" + ",";
			sql += " cm_type";
			
			sql += " from " + "cm" + " cm";
			
			sql += " where";
			
			// The arguments are filled only after the text: the ? in the select list comes first
			// and takes param[1] (the new game), and the where ? takes param[2] (the source game).
			args = new String[2];
			
			args[0] = param[1];
			args[1] = param[2];
			
			sql += " " + "ga_id" + " = " + "?";	
			
		}
		
		// Runs the one chosen statement with its arguments bound. Nothing is returned, so the
		// caller cannot see how many rows were copied.
		db.execSQL(sql, args);
	}
	
	@Override
	public List<MyObjectLeagueTable> getSelected(String[] param) {
		return null;
	}
	
	@Override
	public List<MyObjectLeagueTable> getSelected_param(String[] param) {
		return null;
	}
	
	/**
	 * Builds a standings table for one game. param[0] picks the scoring, and param[1] is the game
	 * id. param[2], [3] and [4] are the point values for the three scoring cases. Modes 03 and 04
	 * also read [5], [6] and [7] to limit which seasons and rounds count. The result is never
	 * null: no rows gives an empty list.
	 */
	@Override
	public ArrayList<MyObjectLeagueTable> getSelected_paramv2(String[] param) {
		
		ArrayList<MyObjectLeagueTable> return_list = new ArrayList<MyObjectLeagueTable>();
		String query = "";
		String[] args = null;
		
		// Mode 01 gives each finished match a win, draw or defeat by comparing the two results.
		// For example, 5 wins, 2 draws and 1 defeat with values 3, 1 and 0 give 17 points.
		if(param[0].equals("01")) {
			
			query += " select te._id, te.te_name,";
			query += " (select count(1) from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " ((te._id = cm1.te_id_ht) or (te._id = cm1.te_id_at)) and";
			// The test that both results are not -1 appears in every subquery. It limits every
			// count and sum to matches that have both results entered.
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) as count_match,";
			query += " (select count(1) from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht > cm1.cm_end_result_at) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_ht < cm1.cm_end_result_at)) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) as count_win,";
			query += " (select count(1) from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht = cm1.cm_end_result_at) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_ht = cm1.cm_end_result_at)) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) as count_draw,";
			query += " (select count(1) from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht < cm1.cm_end_result_at) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_ht > cm1.cm_end_result_at)) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) as count_defeat,";
			// Goals scored are the home results in games the team hosted plus the away results in
			// its away games. ifnull turns an empty sum into 0, because otherwise a team with no
			// finished home games would get NULL and the whole total would be NULL.
			query += " ((select ifnull(sum(cm_end_result_ht),0) from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " (te._id = cm1.te_id_ht) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) +";
			query += " (select ifnull(sum(cm_end_result_at),0) from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " (te._id = cm1.te_id_at) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1))";
			query += " ) as score_plus,";
			query += " ((select ifnull(sum(cm_end_result_at),0) from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " (te._id = cm1.te_id_ht) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) +";
			query += " (select ifnull(sum(cm_end_result_ht),0) from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " (te._id = cm1.te_id_at) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1))";
			query += " ) as score_minus,";
			// Each count is multiplied by a point value bound as text. SQLite converts the text to
			// a number in arithmetic, so "3" gives 3 and "1.5" gives 1.5, which is why points is
			// read as a float.
			query += " ((select count(1) * ? from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1) and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht > cm1.cm_end_result_at) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_ht < cm1.cm_end_result_at))) +";
			query += " (select count(1) * ? from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1) and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht = cm1.cm_end_result_at) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_ht = cm1.cm_end_result_at)))   +";
			query += " (select count(1) * ? from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1) and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht < cm1.cm_end_result_at) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_ht > cm1.cm_end_result_at)))\t) as points";
			// Every team that appears as home or away in any row of the game is listed, whether or
			// not it has finished matches. A team with none gets zeros in every column.
			query += " FROM te where";
			query += " te._id in (select cm2.te_id_ht from cm as cm2 where cm2.ga_id = ?) or te._id in (select cm3.te_id_at from cm as cm3 where cm3.ga_id = ?)";
			// Rows are sorted by points, then by goal difference, both descending. Teams level on
			// both come back in no fixed order.
			query += " order by points desc, score_plus - score_minus desc";
			
		}
		
		// Mode 02 counts wins, draws and defeats the same way as mode 01, but awards points only
		// for exact scorelines, as the lines further down show.
		if(param[0].equals("02")) {
			
			query += " select te._id, te.te_name,";
			query += " (select count(1) from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " ((te._id = cm1.te_id_ht) or (te._id = cm1.te_id_at)) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) as count_match,";
			query += " (select count(1) from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht > cm1.cm_end_result_at) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_ht < cm1.cm_end_result_at)) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) as count_win,";
			query += " (select count(1) from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht = cm1.cm_end_result_at) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_ht = cm1.cm_end_result_at)) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) as count_draw,";
			query += " (select count(1) from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht < cm1.cm_end_result_at) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_ht > cm1.cm_end_result_at)) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) as count_defeat,";
			query += " ((select ifnull(sum(cm_end_result_ht),0) from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " (te._id = cm1.te_id_ht) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) +";
			query += " (select ifnull(sum(cm_end_result_at),0) from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " (te._id = cm1.te_id_at) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1))";
			query += " ) as score_plus,";
			query += " ((select ifnull(sum(cm_end_result_at),0) from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " (te._id = cm1.te_id_ht) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) +";
			query += " (select ifnull(sum(cm_end_result_ht),0) from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " (te._id = cm1.te_id_at) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1))";
			query += " ) as score_minus,";
			query += " ((select count(1) * ? from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1) and";
			// From the team's side: 3 against 0 or 1 earns param[2], 3 against 2 earns param[3],
			// and 2 against 3 earns param[4]. Any other finished score, such as 1 against 3, adds
			// nothing. With values 3, 2 and 1, one 3-1 win and one 2-3 defeat give 4 points.
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht = 3 and cm1.cm_end_result_at in (0,1)) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_at = 3 and cm1.cm_end_result_ht in (0,1)))) + ";
			query += " (select count(1) * ? from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1) and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht = 3 and cm1.cm_end_result_at in (2)) or ";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_at = 3 and cm1.cm_end_result_ht in (2)))) +";
			query += " (select count(1) * ? from cm as cm1 where";
			query += " cm1.ga_id = ? and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1) and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht = 2 and cm1.cm_end_result_at in (3)) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_at = 2 and cm1.cm_end_result_ht in (3))))";
			query += " ) as points";
			query += " FROM te where";
			query += " te._id in (select cm2.te_id_ht from cm as cm2 where cm2.ga_id = ?) or te._id in (select cm3.te_id_at from cm as cm3 where cm3.ga_id = ?)";
			query += " order by points desc, score_plus - score_minus desc";
			
		}
		
		// Mode 03 scores like mode 01, but only counts rows that pass the season and round filter
		// in each subquery.
		if(param[0].equals("03")) {
			
			query += " select te._id, te.te_name,";
			query += " (select count(1) from cm as cm1 where";
			// A row counts if its season is at most param[7], or if its season equals param[5] and
			// its round is at most param[6]. For example, param[7]=1, param[5]=2 and param[6]=4
			// count all of season 1 plus rounds 1 to 4 of season 2.
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and";
			query += " ((te._id = cm1.te_id_ht) or (te._id = cm1.te_id_at)) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) as count_match,";
			query += " (select count(1) from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht > cm1.cm_end_result_at) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_ht < cm1.cm_end_result_at)) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) as count_win,";
			query += " (select count(1) from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht = cm1.cm_end_result_at) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_ht = cm1.cm_end_result_at)) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) as count_draw,";
			query += " (select count(1) from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht < cm1.cm_end_result_at) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_ht > cm1.cm_end_result_at)) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) as count_defeat,";
			query += " ((select ifnull(sum(cm_end_result_ht),0) from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and";
			query += " (te._id = cm1.te_id_ht) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) +";
			query += " (select ifnull(sum(cm_end_result_at),0) from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and";
			query += " (te._id = cm1.te_id_at) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1))";
			query += " ) as score_plus,";
			query += " ((select ifnull(sum(cm_end_result_at),0) from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and";
			query += " (te._id = cm1.te_id_ht) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) +";
			query += " (select ifnull(sum(cm_end_result_ht),0) from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and";
			query += " (te._id = cm1.te_id_at) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1))";
			query += " ) as score_minus,";
			query += " ((select count(1) * ? from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1) and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht > cm1.cm_end_result_at) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_ht < cm1.cm_end_result_at))) +";
			query += " (select count(1) * ? from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1) and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht = cm1.cm_end_result_at) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_ht = cm1.cm_end_result_at)))   +";
			query += " (select count(1) * ? from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1) and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht < cm1.cm_end_result_at) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_ht > cm1.cm_end_result_at)))\t) as points";
			query += " FROM te where";
			query += " te._id in (select cm2.te_id_ht from cm as cm2 where cm2.ga_id = ?) or te._id in (select cm3.te_id_at from cm as cm3 where cm3.ga_id = ?)";
			query += " order by points desc, score_plus - score_minus desc";
			
		}
		
		// Mode 04 combines the exact-scoreline points of mode 02 with the season and round filter
		// of mode 03.
		if(param[0].equals("04")) {
			
			query += " select te._id, te.te_name,";
			query += " (select count(1) from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and ";
			query += " ((te._id = cm1.te_id_ht) or (te._id = cm1.te_id_at)) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) as count_match,";
			query += " (select count(1) from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and ";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht > cm1.cm_end_result_at) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_ht < cm1.cm_end_result_at)) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) as count_win,";
			query += " (select count(1) from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and ";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht = cm1.cm_end_result_at) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_ht = cm1.cm_end_result_at)) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) as count_draw,";
			query += " (select count(1) from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and ";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht < cm1.cm_end_result_at) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_ht > cm1.cm_end_result_at)) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) as count_defeat,";
			query += " ((select ifnull(sum(cm_end_result_ht),0) from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and ";
			query += " (te._id = cm1.te_id_ht) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) +";
			query += " (select ifnull(sum(cm_end_result_at),0) from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and ";
			query += " (te._id = cm1.te_id_at) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1))";
			query += " ) as score_plus,";
			query += " ((select ifnull(sum(cm_end_result_at),0) from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and ";
			query += " (te._id = cm1.te_id_ht) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1)) +";
			query += " (select ifnull(sum(cm_end_result_ht),0) from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and ";
			query += " (te._id = cm1.te_id_at) and";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1))";
			query += " ) as score_minus,";
			query += " ((select count(1) * ? from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and ";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1) and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht = 3 and cm1.cm_end_result_at in (0,1)) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_at = 3 and cm1.cm_end_result_ht in (0,1)))) + ";
			query += " (select count(1) * ? from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and ";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1) and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht = 3 and cm1.cm_end_result_at in (2)) or ";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_at = 3 and cm1.cm_end_result_ht in (2)))) +";
			query += " (select count(1) * ? from cm as cm1 where";
			query += " cm1.ga_id = ? and ((cm1.cm_season <= ?) or (cm1.cm_round <= ? and cm1.cm_season = ?)) and ";
			query += " (cm1.cm_end_result_ht <> -1 and cm1.cm_end_result_at <> -1) and";
			query += " ((te._id = cm1.te_id_ht and cm1.cm_end_result_ht = 2 and cm1.cm_end_result_at in (3)) or";
			query += " (te._id = cm1.te_id_at and cm1.cm_end_result_at = 2 and cm1.cm_end_result_ht in (3))))";
			query += " ) as points";
			query += " FROM te where";
			query += " te._id in (select cm2.te_id_ht from cm as cm2 where cm2.ga_id = ?) or te._id in (select cm3.te_id_at from cm as cm3 where cm3.ga_id = ?)";
			query += " order by points desc, score_plus - score_minus desc";
			
		}

		// The 16 placeholders of modes 01 and 02 are, in order: eight game ids for the count and
		// goal subqueries, then three pairs of point value and game id, then two game ids for the
		// team filter.
		if (param[0].equals("01") || param[0].equals("02")) {
			
			args = new String[16];

			args[0] = param[1];
			args[1] = param[1];
			args[2] = param[1];
			args[3] = param[1];
			args[4] = param[1];
			args[5] = param[1];
			args[6] = param[1];
			args[7] = param[1];
			
			args[8] = param[2];
			
			args[9] = param[1];
			args[10] = param[3];
			args[11] = param[1];
			args[12] = param[4];
			args[13] = param[1];
			args[14] = param[1];
			args[15] = param[1];
			
		}
		
		// Modes 03 and 04 have 49 placeholders. Each subquery takes the game id plus param[7],
		// param[6] and param[5], in the order the filter uses them. That is 32 values for the
		// eight count and goal subqueries, then param[2], [3] and [4] each before their own four
		// values, then the two team-filter game ids.
		if (param[0].equals("03") || param[0].equals("04")) {
			
			args = new String[49];
			
			args[0] = param[1];
			args[1] = param[7];
			args[2] = param[6];
			args[3] = param[5];
			args[4] = param[1];
			args[5] = param[7];
			args[6] = param[6];
			args[7] = param[5];
			args[8] = param[1];
			args[9] = param[7];
			args[10] = param[6];
			args[11] = param[5];
			args[12] = param[1];
			args[13] = param[7];
			args[14] = param[6];
			args[15] = param[5];
			args[16] = param[1];
			args[17] = param[7];
			args[18] = param[6];
			args[19] = param[5];
			args[20] = param[1];
			args[21] = param[7];
			args[22] = param[6];
			args[23] = param[5];
			args[24] = param[1];
			args[25] = param[7];
			args[26] = param[6];
			args[27] = param[5];
			args[28] = param[1];
			args[29] = param[7];
			args[30] = param[6];
			args[31] = param[5];
			args[32] = param[2];
			args[33] = param[1];
			args[34] = param[7];
			args[35] = param[6];
			args[36] = param[5];
			args[37] = param[3];
			args[38] = param[1];
			args[39] = param[7];
			args[40] = param[6];
			args[41] = param[5];
			args[42] = param[4];
			args[43] = param[1];
			args[44] = param[7];
			args[45] = param[6];
			args[46] = param[5];
			
			args[47] = param[1];
			args[48] = param[1];
			
		}
		
		// The rank is 1-based and equals the row's position in the sorted result, so teams that
		// are level still get different, consecutive numbers.
		int counter = 0;
		
		// If the number of args and placeholders differ, the bind fails, so any edit to the SQL
		// text above must be matched in the args arrays.
		Cursor cursor = db.rawQuery(query, args);
		
		if (cursor.moveToFirst() ) {
			do	{
				
				counter++;
				
				// Columns are looked up by their SQL alias. Renaming an alias in a query makes
				// getColumnIndex return -1, and the getter then fails.
				MyObjectLeagueTable item = new MyObjectLeagueTable(
						counter,
						cursor.getLong(cursor.getColumnIndex("_id")),
						cursor.getString(cursor.getColumnIndex("te_name")),
						cursor.getInt(cursor.getColumnIndex("count_match")),
						cursor.getInt(cursor.getColumnIndex("count_win")),
						cursor.getInt(cursor.getColumnIndex("count_draw")),
						cursor.getInt(cursor.getColumnIndex("count_defeat")),
						cursor.getInt(cursor.getColumnIndex("score_plus")),
						cursor.getInt(cursor.getColumnIndex("score_minus")),
						cursor.getFloat(cursor.getColumnIndex("points")));
				return_list.add(item);
				
			} while(cursor.moveToNext() );
		}
		if(!cursor.isClosed()) {
       		cursor.close();
       	}
		
		return return_list;
		
	} // end getSelected_paramv2

	@Override
	public List<MyObjectLeagueTable> getSelected_paramv3(String[] param) {
		return null;
	}
	
	/**
	 * Select-mode codes. getSelected_paramv2 compares param[0] with the literals "01" to "04",
	 * which have the same values as the first four of these. getValueByParam uses 05 to 07.
	 */
	public static final String DB_04_CONST_SELECT_MODE_01 = "01";
	public static final String DB_04_CONST_SELECT_MODE_02 = "02";
	public static final String DB_04_CONST_SELECT_MODE_03 = "03";
	public static final String DB_04_CONST_SELECT_MODE_04 = "04";
	public static final String DB_04_CONST_SELECT_MODE_05 = "05";
	public static final String DB_04_CONST_SELECT_MODE_06 = "06";
	public static final String DB_04_CONST_SELECT_MODE_07 = "07";
	
	/**
	 * Returns one number for the game in param[1]. Mode 05 returns the highest season, mode 06 the
	 * highest round, and mode 07 the count of finished matches in the season param[2] and round
	 * param[3].
	 */
	@Override
	public long getValueByParam(String[] param) {
		
		long return_value = 0;
		
		String query = "";
		String[] args = null;
		
		if(param[0].equals(DB_04_CONST_SELECT_MODE_05)) {
			
			query += " SELECT max(" + "cm_season" + ") FROM " + "cm" + " where" + " " + "ga_id" + " = ?";
			
			args = new String[1];
			
			args[0] = param[1];
			
		}
		
		if(param[0].equals(DB_04_CONST_SELECT_MODE_06)) {
			
			// The maximum is taken over all seasons of the game, not over one season.
			query += " SELECT max(" + "cm_round" + ") FROM " + "cm" + " where" + " " + "ga_id" + " = ?";
			
			args = new String[1];
			
			args[0] = param[1];
			
		}
		
		if(param[0].equals(DB_04_CONST_SELECT_MODE_07)) {
			
			// Only rows with both results entered are counted, which is the same finished-match
			// test the standings queries use.
			query += " SELECT count(" + "_id" + ") FROM " + "cm" + " where";
			query += " " + "ga_id" + " = ? and";
			query += " " + "cm_season" + " = ? and";
			query += " " + "cm_round" + " = ? and";
			query += " " + "cm_end_result_ht" + " <> -1 and";
			query += " " + "cm_end_result_at" + " <> -1";
			
			args = new String[3];
			
			args[0] = param[1];
			args[1] = param[2];
			args[2] = param[3];
			
		}
		
		// An aggregate with no GROUP BY always returns exactly one row, even when nothing matches.
		// In that case max yields NULL instead of no row.
		Cursor cursor = db.rawQuery(query, args);
		
		// The loop keeps the value from the last row. With the single aggregate row it runs once.
		// The value is read with getInt and widened to the long return type.
		if (cursor.moveToFirst()) {
			do {
				return_value = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		
		if(!cursor.isClosed()) {
       		cursor.close();
    	}
		
		return return_value;
	}

}
