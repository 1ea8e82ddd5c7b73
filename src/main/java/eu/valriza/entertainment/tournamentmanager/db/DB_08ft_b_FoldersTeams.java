/*
 * Holds one folder-team link row in memory: its own id in the inherited id field, plus the folder
 * id and the team id. The no-argument constructor sets both link ids to 0.
 */
package eu.valriza.entertainment.tournamentmanager.db;

/**
 * This object class represents the relation between Folder and Team
 */
public class DB_08ft_b_FoldersTeams extends DBModelDataBase {

	private long fo_l_id;
	private long te_l_id;
	
	public DB_08ft_b_FoldersTeams() {
		super();
		
		this.fo_l_id = 0;
		this.te_l_id = 0;		
	}
	
	public DB_08ft_b_FoldersTeams(long l_id, long fo_l_id, long te_l_id) {
		super();
		
		this.id = l_id;
		this.fo_l_id = fo_l_id;
		this.te_l_id = te_l_id;		
	}
	
	public long getFo_l_id() {
		return fo_l_id;
	}

	public void setFo_l_id(long fo_l_id) {
		this.fo_l_id = fo_l_id;
	}

	public long getTe_l_id() {
		return te_l_id;
	}

	public void setTe_l_id(long te_l_id) {
		this.te_l_id = te_l_id;
	}
}
