/*
 * Holds one cup match in memory: the cm columns, the row id in the inherited id field, and three
 * display names (te_name_ht, te_name_at and ga_name) that have no column in cm. Link and place
 * fields start at -1 and the int fields at 0. The full constructor copies each argument into its
 * field unchanged, and the accessors store and return values without checks.
 */
package eu.valriza.entertainment.tournamentmanager.db;

public class DB_04cm_b_CupMatches extends DBModelDataBase {

	/**
	 * Starts at -1 so a fresh object names no row, while the table column for a missing link is
	 * nullable.
	 */
	private long cm_id_next = -1; // ->next
	private long te_id_ht = -1; // home team
	private long te_id_at = -1; // away team
	private long ga_id = -1;
	/**
	 * dti and dtm are plain longs here while the table columns are DATETIME; nothing in this class
	 * converts between them.
	 */
	private long cm_dti; // date input
	private long cm_dtm; // date match
	/**
	 * Results start at 0, so an unset object reads as a 0-0 score, whereas the statistics queries
	 * treat -1 as no result.
	 */
	private int cm_end_result_ht; // home result
	private int cm_end_result_at; // away result
	private int cm_round; // round
	private int cm_season; // season
	private int cm_mode;
	private int cm_tmp_h;
	private int cm_tmp_a;
	/**
	 * Display names with no column in cm; the team and game ids are the stored links.
	 */
	private String te_name_ht;
	private String te_name_at;
	private String ga_name;
	private long cm_id_loser = -1; // ->Match losers
	private long cm_next_place = -1; // 1 = home, 2 = away, -1 = no next match
	private long cm_loser_place = -1;
	/**
	 * Starts at -1 here, while upgraded rows get 0. Its value is part of both unique keys on cm,
	 * so two matches of one game, round, season and team must differ in it.
	 */
	private long cm_special = -1;
	/**
	 * The extra result pairs b, c and d start at 0 here, like the main pair, while upgraded rows
	 * get -1.
	 */
	private int cm_end_result_b_ht; // home 
	private int cm_end_result_b_at; // away 
	private int cm_end_result_c_ht; // home 
	private int cm_end_result_c_at; // away 
	private int cm_end_result_d_ht; // home 
	private int cm_end_result_d_at; // away 
	/**
	 * Starts at 0 here, while upgraded rows get 1.
	 */
	private int cm_type;
	
	
 
	/**
	 * Leaves all fields at their initial values: -1 for links and places, 0 for numbers and null
	 * for names.
	 */
	public DB_04cm_b_CupMatches() {
		super();
	}
	
	/**
	 * Arguments go to fields in declaration order, with l_id going into the inherited id. Many
	 * neighbouring parameters share a type, such as the int results, so a swapped pair compiles
	 * and silently stores values in the wrong fields.
	 */
	public DB_04cm_b_CupMatches(long l_id, long cm_id_next, long te_id_ht, long te_id_at, long ga_id,
			long cm_dti, long cm_dtm, int cm_end_result_ht,
			int cm_end_result_at, int cm_round, int cm_season, int cm_mode, int cm_tmp_h,
			int cm_tmp_a, String te_name_ht, String te_name_at, String ga_name,
			long cm_id_loser, long cm_next_place, long cm_loser_place, long cm_special, 
			int cm_end_result_b_ht, int cm_end_result_b_at, int cm_end_result_c_ht, int cm_end_result_c_at,
			int cm_end_result_d_ht, int cm_end_result_d_at,
			int cm_type) {
		super();
		this.id = l_id;
		this.cm_id_next = cm_id_next;
		this.te_id_ht = te_id_ht;
		this.te_id_at = te_id_at;
		this.ga_id = ga_id;
		this.cm_dti = cm_dti;
		this.cm_dtm = cm_dtm;
		this.cm_end_result_ht = cm_end_result_ht;
		this.cm_end_result_at = cm_end_result_at;
		this.cm_round = cm_round;
		this.cm_season = cm_season;
		this.cm_mode = cm_mode;
		this.cm_tmp_h = cm_tmp_h;
		this.cm_tmp_a = cm_tmp_a;
		this.te_name_ht = te_name_ht;
		this.te_name_at = te_name_at;
		this.ga_name = ga_name;
		this.cm_id_loser = cm_id_loser;
		this.cm_next_place = cm_next_place;
		this.cm_loser_place = cm_loser_place;
		this.cm_special = cm_special;
		this.cm_end_result_b_ht = cm_end_result_b_ht;
		this.cm_end_result_b_at = cm_end_result_b_at;
		this.cm_end_result_c_ht = cm_end_result_c_ht;
		this.cm_end_result_c_at = cm_end_result_c_at;
		this.cm_end_result_d_ht = cm_end_result_d_ht;
		this.cm_end_result_d_at = cm_end_result_d_at;	
		this.cm_type = cm_type;	
	}
	
	public long getCm_id_next() {
		return cm_id_next;
	}
	public void setCm_id_next(long cm_id_next) {
		this.cm_id_next = cm_id_next;
	}
	public long getTe_id_ht() {
		return te_id_ht;
	}
	public void setTe_id_ht(long te_id_ht) {
		this.te_id_ht = te_id_ht;
	}
	public long getTe_id_at() {
		return te_id_at;
	}
	public void setTe_id_at(long te_id_at) {
		this.te_id_at = te_id_at;
	}
	public long getGa_id() {
		return ga_id;
	}
	public void setGa_id(long ga_id) {
		this.ga_id = ga_id;
	}
	public long getCm_dti() {
		return cm_dti;
	}
	public void setCm_dti(long cm_dti) {
		this.cm_dti = cm_dti;
	}
	public long getCm_dtm() {
		return cm_dtm;
	}
	public void setCm_dtm(long cm_dtm) {
		this.cm_dtm = cm_dtm;
	}
	public int getCm_end_result_ht() {
		return cm_end_result_ht;
	}
	public void setCm_end_result_ht(int cm_end_result_ht) {
		this.cm_end_result_ht = cm_end_result_ht;
	}
	public int getCm_end_result_at() {
		return cm_end_result_at;
	}
	public void setCm_end_result_at(int cm_end_result_at) {
		this.cm_end_result_at = cm_end_result_at;
	}
	public int getCm_round() {
		return cm_round;
	}
	public void setCm_round(int cm_round) {
		this.cm_round = cm_round;
	}
	public int getCm_season() {
		return cm_season;
	}
	public void setCm_season(int cm_season) {
		this.cm_season = cm_season;
	}	
	public String getTe_name_ht() {
		return te_name_ht;
	}
	public void setTe_name_ht(String te_name_ht) {
		this.te_name_ht = te_name_ht;
	}
	public String getTe_name_at() {
		return te_name_at;
	}
	public void setTe_name_at(String te_name_at) {
		this.te_name_at = te_name_at;
	}
	public String getGa_name() {
		return ga_name;
	}
	public void setGa_name(String ga_name) {
		this.ga_name = ga_name;
	}
	public int getCm_mode() {
		return cm_mode;
	}
	public void setCm_mode(int cm_mode) {
		this.cm_mode = cm_mode;
	}
	public int getCm_tmp_h() {
		return cm_tmp_h;
	}
	public void setCm_tmp_h(int cm_tmp_h) {
		this.cm_tmp_h = cm_tmp_h;
	}
	public int getCm_tmp_a() {
		return cm_tmp_a;
	}
	public void setCm_tmp_a(int cm_tmp_a) {
		this.cm_tmp_a = cm_tmp_a;
	}
	public long getCm_id_loser() {
		return cm_id_loser;
	}
	public void setCm_id_loser(long cm_id_loser) {
		this.cm_id_loser = cm_id_loser;
	}
	public long getCm_next_place() {
		return cm_next_place;
	}
	/**
	 * Accepts any long without checking it against the 1, 2 or -1 codes.
	 */
	public void setCm_next_place(long cm_next_place) {
		this.cm_next_place = cm_next_place;
	}
	public long getCm_loser_place() {
		return cm_loser_place;
	}
	public void setCm_loser_place(long cm_loser_place) {
		this.cm_loser_place = cm_loser_place;
	}
	public long getCm_special() {
		return cm_special;
	}
	public void setCm_special(long cm_special) {
		this.cm_special = cm_special;
	}	
	public int getCm_end_result_b_ht() {
		return cm_end_result_b_ht;
	}
	public void setCm_end_result_b_ht(int cm_end_result_b_ht) {
		this.cm_end_result_b_ht = cm_end_result_b_ht;
	}
	public int getCm_end_result_b_at() {
		return cm_end_result_b_at;
	}
	public void setCm_end_result_b_at(int cm_end_result_b_at) {
		this.cm_end_result_b_at = cm_end_result_b_at;
	}
	public int getCm_end_result_c_ht() {
		return cm_end_result_c_ht;
	}
	public void setCm_end_result_c_ht(int cm_end_result_c_ht) {
		this.cm_end_result_c_ht = cm_end_result_c_ht;
	}
	public int getCm_end_result_c_at() {
		return cm_end_result_c_at;
	}
	public void setCm_end_result_c_at(int cm_end_result_c_at) {
		this.cm_end_result_c_at = cm_end_result_c_at;
	}
	public int getCm_end_result_d_ht() {
		return cm_end_result_d_ht;
	}
	public void setCm_end_result_d_ht(int cm_end_result_d_ht) {
		this.cm_end_result_d_ht = cm_end_result_d_ht;
	}
	public int getCm_end_result_d_at() {
		return cm_end_result_d_at;
	}
	public void setCm_end_result_d_at(int cm_end_result_d_at) {
		this.cm_end_result_d_at = cm_end_result_d_at;
	}
	public int getCm_type() {
		return cm_type;
	}
	public void setCm_type(int cm_type) {
		this.cm_type = cm_type;
	}	
	
}
