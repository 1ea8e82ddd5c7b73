/*
 * Holds one fo row in memory: the inherited id plus a name, a long fo_l_dti value and an active
 * flag. These line up with the fo_name, fo_dti and fo_active columns.
 */
package eu.valriza.entertainment.tournamentmanager.db;

public class DB_07fo_b_Folders extends DBModelDataBase
{
	private String fo_s_name;
	private long fo_l_dti;
	private boolean fo_b_active;
	/**
	 * This field has no column in the fo table created by DB_07fo_a_FoldersTable. Its value comes
	 * only from the constructor or setFo_i_no_teams.
	 */
	private int fo_i_no_teams;

	public DB_07fo_b_Folders() 
	{

		super();

	}
	
	public DB_07fo_b_Folders(long l_id, String fo_s_name, long fo_l_dti, boolean fo_b_active, int fo_i_no_teams) {
		
		super();
	
		this.id = l_id;
		
		this.fo_s_name = fo_s_name;
		
		this.fo_l_dti = fo_l_dti;
		
		this.fo_b_active = fo_b_active;
		
		this.fo_i_no_teams = fo_i_no_teams;
		
	}

	
	public String getFo_s_name() {
		
		return fo_s_name;
	
	}

	public void setFo_s_name(String fo_s_name) {
		
		this.fo_s_name = fo_s_name;
	
	}

	public long getFo_l_dti() {
		
		return fo_l_dti;
	
	}

	public void setFo_l_dti(long fo_l_dti) {
		
		this.fo_l_dti = fo_l_dti;
	
	}

	public boolean isFo_b_active() {
		
		return fo_b_active;
	
	}

	public void setFo_b_active(boolean fo_b_active) {
		
		this.fo_b_active = fo_b_active;
	
	}

	public int getFo_i_no_teams() {
		
		return fo_i_no_teams;
	
	}

	public void setFo_i_no_teams(int fo_i_no_teams) {
		
		this.fo_i_no_teams = fo_i_no_teams;
	
	}
	
}
