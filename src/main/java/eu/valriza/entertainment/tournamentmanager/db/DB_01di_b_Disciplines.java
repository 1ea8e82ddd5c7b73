/*
 * Holds one disciplines row in memory, with one field per column of DB_01di_a_DisciplinesTable and
 * the row id in the inherited id field. DBOpenHelper fills the full constructor when seeding rows
 * and hands each object to the disciplines DAO. The getters and setters each read or replace a
 * single field.
 */
package eu.valriza.entertainment.tournamentmanager.db;

public class DB_01di_b_Disciplines extends DBModelDataBase 
{	
	// ----------------------------------
	// Table
	// ----------------------------------
	private int di_i_ident;
	private String di_s_name;
	private boolean di_b_active;
	/**
	 * Filled from AppMethodsDate.getTimeInMillis() when seeding, and stored in the DATETIME
	 * column.
	 */
	private long di_l_dti;
	/**
	 * The points are floats here although their columns are INTEGER, and the int seed values widen
	 * on the way in. The migration for stored versions up to 4 multiplied the existing values by
	 * 100.
	 */
	private float di_f_p_win;
	private float di_f_p_draw;
	private float di_f_p_defeat;
	private int di_i_r_mode;
	private boolean di_b_read_only;
	private int di_i_max_points;
	/**
	 * The same comma-terminated list format as the column, for example "10,5,3,1,".
	 */
	private String di_s_place_points;
	/**
	 * The migration sets this to true only for ident 4, while seeded rows take it from the last
	 * column of the resource array.
	 */
	private boolean di_b_points_mode;

	/**
	 * Leaves every field at its Java default (0, null or false) for callers that fill it through
	 * the setters.
	 */
	public DB_01di_b_Disciplines() {
	}
	
	/**
	 *  contructor
	 */
	public DB_01di_b_Disciplines(long l_id,
			int i_ident,
			String s_name,
			boolean b_active,
			long l_dti,
			float i_p_win,
			float i_p_draw,
			float di_p_defeat,
			int i_r_mode,
			boolean b_read_only,
			int i_max_points,
			String s_place_points,
			boolean b_points_mode
			) 
	{
		// id belongs to DBModelDataBase, and the seed code in DBOpenHelper passes 0 here.
		this.id = l_id;
		this.di_i_ident = i_ident;
		this.di_s_name = s_name;
		this.di_b_active = b_active;
		this.di_l_dti = l_dti;
		this.di_f_p_win = i_p_win;
		this.di_f_p_draw = i_p_draw;
		// The parameters are stored in order, so swapping two of the three float point arguments
		// at a call site would silently swap win, draw and defeat.
		this.di_f_p_defeat = di_p_defeat;
		this.di_i_r_mode = i_r_mode;
		this.di_b_read_only = b_read_only;
		this.di_i_max_points = i_max_points;
		this.di_s_place_points = s_place_points;
		this.di_b_points_mode = b_points_mode;
	}
	public int getDi_i_ident() {
		return di_i_ident;
	}
	public void setDi_i_ident(int di_i_ident) {
		this.di_i_ident = di_i_ident;
	}
	public String getDi_s_name() {
		return di_s_name;
	}
	public void setDi_s_name(String di_s_name) {
		this.di_s_name = di_s_name;
	}
	public boolean isDi_b_active() {
		return di_b_active;
	}
	public void setDi_b_active(boolean di_b_active) {
		this.di_b_active = di_b_active;
	}
	public long getDi_l_dti() {
		return di_l_dti;
	}
	public void setDi_l_dti(long di_l_dti) {
		this.di_l_dti = di_l_dti;
	}
	// Real	
	public float getDi_f_p_win() {
		return di_f_p_win;
	}
	public void setDi_f_p_win(float di_f_p_win) {
		this.di_f_p_win = di_f_p_win;
	}
	public float getDi_f_p_draw() {
		return di_f_p_draw;
	}
	public void setDi_f_p_draw(float di_f_p_draw) {
		this.di_f_p_draw = di_f_p_draw;
	}
	public float getDi_f_p_defeat() {
		return di_f_p_defeat;
	}
	public void setDi_f_p_defeat(float di_f_p_defeat) {
		this.di_f_p_defeat = di_f_p_defeat;
	}
	public int getDi_i_r_mode() {
		return di_i_r_mode;
	}
	public void setDi_i_r_mode(int di_i_r_mode) {
		this.di_i_r_mode = di_i_r_mode;
	}
	public boolean isDi_b_read_only() {
		return di_b_read_only;
	}
	public void setDi_b_read_only(boolean di_b_read_only) {
		this.di_b_read_only = di_b_read_only;
	}
	public int getDi_i_max_points() {
		return di_i_max_points;
	}
	public void setDi_i_max_points(int di_i_max_points) {
		this.di_i_max_points = di_i_max_points;
	}
	public String getDi_s_place_points() {
		return di_s_place_points;
	}
	public void setDi_s_place_points(String di_s_place_points) {
		this.di_s_place_points = di_s_place_points;
	}
	public boolean isDi_b_points_mode() {
		return di_b_points_mode;
	}
	public void setDi_b_points_mode(boolean b_points_mode) {
		this.di_b_points_mode = b_points_mode;
	}
}
