/*
 * Holds one gr row in memory: the inherited id plus ga_l_id, te_l_id and gr_i_points, which map to
 * the _id, ga_id, te_id and gr_points columns.
 */
package eu.valriza.entertainment.tournamentmanager.db;

public class DB_05gr_b_GlobalRanking extends DBModelDataBase
{
	private long ga_l_id;
	private long te_l_id;
	private int gr_i_points;
	
	/**
	 * Not a gr column: it is filled from te.te_name when rows are read through the join in
	 * DB_05gr_c_GlobalRankingDao.getSelected, and save and update never write it.
	 */
	private String te_s_name;

	public DB_05gr_b_GlobalRanking() 
	{

		super();

	}
	
	public DB_05gr_b_GlobalRanking(long l_id, long ga_l_id, long te_l_id, int gr_i_points, String te_s_name) 
	{

		super();
	
		this.id = l_id;
		
		this.ga_l_id = ga_l_id;
		
		this.te_l_id = te_l_id;
		
		this.gr_i_points = gr_i_points; 
		
		this.te_s_name = te_s_name;
	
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

	public int getGr_i_points() {
		return gr_i_points;
	}

	public void setGr_i_points(int gr_i_points) {
		this.gr_i_points = gr_i_points;
	}

	public String getTe_s_name() {
		return te_s_name;
	}

	public void setTe_s_name(String te_s_name) {
		this.te_s_name = te_s_name;
	}
	
}
