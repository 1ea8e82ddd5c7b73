/*
 * Holds one gc row in memory: the inherited id plus ga_l_id and te_l_id.
 * DB_06gc_c_GameConfigurationDao maps these to the _id, ga_id and te_id columns.
 */
package eu.valriza.entertainment.tournamentmanager.db;

public class DB_06gc_b_GameConfiguration extends DBModelDataBase
{
	private long ga_l_id;
	private long te_l_id;

	public DB_06gc_b_GameConfiguration() 
	{

		super();

	}
	
	public DB_06gc_b_GameConfiguration(long l_id, long ga_l_id, long te_l_id) 
	{

		super();
	
		this.id = l_id;
		
		this.ga_l_id = ga_l_id;
		
		this.te_l_id = te_l_id;
	
	}

	public long getGa_l_id() {
		
		return ga_l_id;
	
	}

	public void setGa_l_id(long ga_l_id) {
		
		this.ga_l_id = ga_l_id;
	
	}

	public long getTe_l_id() {
		
		return te_l_id;
	
	}

	public void setTe_l_id(long te_l_id) {
		
		this.te_l_id = te_l_id;
	
	}
	
}
