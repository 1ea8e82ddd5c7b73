/*
 * Holds one team row for DB_03te_c_TeamsDao: the inherited id plus name, a long te_l_dti value and
 * an active flag, which that DAO saves and updates, and two fields, te_is_set_in_game and
 * te_s_game_name, that its getSelected fills from computed query columns and that its save and
 * update never write.
 */
package eu.valriza.entertainment.tournamentmanager.db;

public class DB_03te_b_Teams extends DBModelDataBase {
	
	//business logic
	private String te_s_name;
	private long te_l_dti;
	private boolean te_b_active;
	
	private boolean te_is_set_in_game;
	private String te_s_game_name;
	
	public DB_03te_b_Teams() {
		
	}
	
	/**
	 * Assigns the inherited id field directly, so DBModelDataBase must expose id to this package
	 * or to subclasses.
	 */
	public DB_03te_b_Teams(long id, String te_s_name, long te_l_dti, boolean te_b_active, boolean te_is_set_in_game, String te_s_game_name) {
		super();
		this.id = id;
		this.te_s_name = te_s_name; 
		this.te_l_dti = te_l_dti;
		this.te_b_active = te_b_active;
		
		this.te_is_set_in_game = te_is_set_in_game;
		this.te_s_game_name = te_s_game_name;
	}

	public String getTe_s_name() {
		return te_s_name;
	}

	public void setTe_s_name(String te_s_name) {
		this.te_s_name = te_s_name;
	}

	public long getTe_l_dti() {
		return te_l_dti;
	}

	public void setTe_l_dti(long te_l_dti) {
		this.te_l_dti = te_l_dti;
	}

	public boolean isTe_b_active() {
		return te_b_active;
	}

	public void setTe_b_active(boolean te_b_active) {
		this.te_b_active = te_b_active;
	}

	public boolean isTe_is_set_in_game() {
		return te_is_set_in_game;
	}

	public void setTe_is_set_in_game(boolean te_is_set_in_game) {
		this.te_is_set_in_game = te_is_set_in_game;
	}

	public String getTe_s_game_name() {
		return te_s_game_name;
	}

	public void setTe_s_game_name(String te_s_game_name) {
		this.te_s_game_name = te_s_game_name;
	}
	
}
