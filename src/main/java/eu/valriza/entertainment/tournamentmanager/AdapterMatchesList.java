/*
 * Binds a list of matches to rows that show a position, home and away names, up to four result
 * pairs and a round label, and marks one row as selected. setSelectedId and setList replace the
 * selected match id and the list after construction, and getView reads both on each bind. In
 * knockout mode (1) the round label comes from the match type, its special flag and the round
 * count given to the constructor. In league mode (2) the label is round and season. Rows whose
 * match lacks a team get a disabled background, and bye or pause text can replace the missing
 * name.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Custom Adapter class that extends Base Adapter
 */
public class AdapterMatchesList extends BaseAdapter {
	//================================================================================
    // Properties
    //================================================================================

    /** Custom List for the Custom List ArrayList object */
    private ArrayList<MyObjectMatch>	alp_al_data                          = null;
    
    /**
     * Used to inflate rows and to load the bye, pause, final and third place strings.
     */
    private Context 					alv_c_context                        = null;
    
    /**
     * Layout for new rows; it must contain the twelve text views looked up in getView.
     */
    private int 						alp_i_resource_id                    = 0;
    
	/**
	 * Id of the match whose row gets the selected background; it is set by the constructor and by
	 * setSelectedId.
	 */
	private long  						alp_l_id                             = 0;
 
	/**
	 * Mode 1 gives knockout labels and mode 2 league labels; any other value leaves the names and
	 * the round label empty.
	 */
	private int                 		alp_i_ga_mode                        = 0;
	/**
	 * Number of rounds in a knockout game: a type 1 match whose round equals it is the final, and
	 * earlier rounds are labelled as fractions of the final.
	 */
	private long                 		alp_i_max_round_in_game              = 0;
	
	public boolean          			isScrolling                          = false;
	
	
    /**
     * Constructor for Custom Adapter
     */
	public AdapterMatchesList(Context c_context, int i_resource_id, ArrayList<MyObjectMatch> al_data, long l_id, int i_ga_mode, long i_max_round_in_game) { 
        super(); 
        this.alv_c_context             = c_context;
        this.alp_al_data               = al_data;
        this.alp_i_resource_id         = i_resource_id;
        this.alp_l_id                  = l_id;
        this.alp_i_ga_mode             = i_ga_mode;
        this.alp_i_max_round_in_game   = i_max_round_in_game;
    } 
    
 
    /**
     * public View getView(int position, View convertView, ViewGroup parent)
     *  method first inflates a layout for each list element. 
     *  Then it gets the View elements for data population using findViewById() on inflated layout view. 
     *  you can  set required ArrayList item values to those Views.
     */
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; only a null convertView is inflated.
        View vi = convertView; 

        try
        {
            if (vi == null)
            {
                LayoutInflater vi_opr = (LayoutInflater)alv_c_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = vi_opr.inflate(alp_i_resource_id, null);
            }
    		
    		// A ViewHolder stored in the tag on the first bind saves the twelve findViewById calls
    		// on later binds.
    		final ViewHolder holder = (ViewHolder)vi.getTag();
    		
    		TextView gv_tv_No; 
    		TextView gv_tv_match_Home; 
    		TextView gv_tv_match_Away; 
    		TextView gv_tv_AResult_Home; 
    		TextView gv_tv_AResult_Away; 
    		TextView gv_tv_BResult_Home; 
    		TextView gv_tv_BResult_Away; 
    		TextView gv_tv_CResult_Home; 
    		TextView gv_tv_CResult_Away; 
    		TextView gv_tv_DResult_Home; 
    		TextView gv_tv_DResult_Away; 
    		TextView gv_tv_Round; 
    		// Reads from whatever list setList last installed.
    		final MyObjectMatch mom = this.alp_al_data.get(position);
    		
    		// First bind of this row view: look up the views once and keep them in the tag.
    		if (holder == null)
    		{        
	            gv_tv_No                 = (TextView)vi.findViewById(R.id.ididg_tv_No);
	            gv_tv_match_Home         = (TextView)vi.findViewById(R.id.ididg_tv_match_Home);
	            gv_tv_match_Away         = (TextView)vi.findViewById(R.id.ididg_tv_match_Away);

	            gv_tv_AResult_Home       = (TextView)vi.findViewById(R.id.ididg_tv_AResult_Home);
	            gv_tv_AResult_Away       = (TextView)vi.findViewById(R.id.ididg_tv_AResult_Away);

	            gv_tv_BResult_Home       = (TextView)vi.findViewById(R.id.ididg_tv_BResult_Home);
	            gv_tv_BResult_Away       = (TextView)vi.findViewById(R.id.ididg_tv_BResult_Away);

	            gv_tv_CResult_Home       = (TextView)vi.findViewById(R.id.ididg_tv_CResult_Home);
	            gv_tv_CResult_Away       = (TextView)vi.findViewById(R.id.ididg_tv_CResult_Away);

	            gv_tv_DResult_Home       = (TextView)vi.findViewById(R.id.ididg_tv_DResult_Home);
	            gv_tv_DResult_Away       = (TextView)vi.findViewById(R.id.ididg_tv_DResult_Away);
	            
	            gv_tv_Round              = (TextView)vi.findViewById(R.id.ididg_tv_Round);

	            vi.setTag( new ViewHolder(gv_tv_No,
	            		                  gv_tv_match_Home,
	            		                  gv_tv_match_Away,

	            		                  gv_tv_AResult_Home, 
	            		                  gv_tv_AResult_Away,
	            		                  
	            		                  gv_tv_BResult_Home, 
	            		                  gv_tv_BResult_Away,
 	
	            		                  gv_tv_CResult_Home, 
	            		                  gv_tv_CResult_Away,
	            		                  
	            		                  gv_tv_DResult_Home, 
	            		                  gv_tv_DResult_Away,
	            		                  
	            		                  gv_tv_Round,
	            		                  mom) );

    		} else {  
	            gv_tv_No                 = holder.alp_vh_tv_No;
	            gv_tv_match_Home         = holder.alp_vh_tv_match_Home;
	            gv_tv_match_Away         = holder.alp_vh_tv_match_Away;

	            gv_tv_AResult_Home       = holder.alp_vh_tv_AResult_Home;
	            gv_tv_AResult_Away       = holder.alp_vh_tv_AResult_Away;
	            
	            gv_tv_BResult_Home       = holder.alp_vh_tv_BResult_Home;
	            gv_tv_BResult_Away       = holder.alp_vh_tv_BResult_Away;

	            gv_tv_CResult_Home       = holder.alp_vh_tv_CResult_Home;
	            gv_tv_CResult_Away       = holder.alp_vh_tv_CResult_Away;

	            gv_tv_DResult_Home       = holder.alp_vh_tv_DResult_Home;
	            gv_tv_DResult_Away       = holder.alp_vh_tv_DResult_Away;
	            
	            gv_tv_Round              = holder.alp_vh_tv_Round;
        	} 
    		
            // Highlight the selected row, disable rows with a bye or pause
            if (mom.getMom_cm_l_id_ht() != -1 && mom.getMom_cm_l_id_at() != -1)
            {
        		if (mom.getMom_cm_l_id() == alp_l_id)
        		{
            		this.highlightCurrentRow(vi);
        		} else {
                    this.unhighlightCurrentRow(vi);	
        		}            	
            } else {
                this.disabledCurrentRow(vi);	
            }

            if (mom != null)
            {
            	// No
            	gv_tv_No.setText(AppMethods.IntToStr(mom.getMom_cm_i_pos())); 
            	gv_tv_No.setTag(position);   	            	
            	
            	// Names start empty, so a mode other than 1 or 2 shows blank cells.
            	String s_home_name = "";
                String s_away_name = "";
            	
                // 1-KO, 2-Liga
    			if (alp_i_ga_mode == 1)
    			{		
    				// Heim - BYE's (Freilose)
    				if (mom.getMom_cm_l_id_ht() == -1 && mom.getMom_cm_i_round() == 1 && (mom.getMom_cm_i_type() == 1 || mom.getMom_cm_i_type() == 2))
    				{
    					// A missing home team is labelled as a bye only in round 1 of a type 1 or
    					// type 2 match; in every other case the stored name is shown.
    					s_home_name = this.alv_c_context.getResources().getString(R.string.d_bye);
    				} else {
                        s_home_name = mom.getMom_cm_s_name_ht(); 
   					} 
    
    				// Gast - BYE's (Freilose)
    				if (mom.getMom_cm_l_id_at() == -1 && mom.getMom_cm_i_round() == 1 && (mom.getMom_cm_i_type() == 1 || mom.getMom_cm_i_type() == 2))
    				{
                        // The same bye rule applies to a missing away team.
                        s_away_name = this.alv_c_context.getResources().getString(R.string.d_bye);
    				} else {
                        s_away_name = mom.getMom_cm_s_name_at(); 
    				}				
    			}
    
    			if (alp_i_ga_mode == 2)
    			{		
    				// Heim - Pausen
    				if (mom.getMom_cm_l_id_ht() == -1)
    				{
    					// In league mode a home team id of -1 in any round shows the pause string.
    					s_home_name = this.alv_c_context.getResources().getString(R.string.d_pause);
                        mom.getMom_cm_s_name_at(); 
    				} else {
                        s_home_name = mom.getMom_cm_s_name_ht(); 
    				}
    
    				// Gast - Pausen
    				if (mom.getMom_cm_l_id_at() == -1)
    				{
   						s_home_name = mom.getMom_cm_s_name_ht(); 
                        s_away_name = this.alv_c_context.getResources().getString(R.string.d_pause);
    				} else {
                        s_away_name = mom.getMom_cm_s_name_at(); 
    				}
    			}
            	
            	// Match Home
    			gv_tv_match_Home.setText(s_home_name); 
    			gv_tv_match_Home.setTag(position);
            	
            	// Match Away
    			gv_tv_match_Away.setText(s_away_name); 
    			gv_tv_match_Away.setTag(position);

            	// AResult
            	String s_result_a_home = "";
            	String s_result_a_away = "";
            	// A result pair is shown only when both sides are set; -1 on either side leaves
            	// both cells empty, which also blanks scores left on a recycled view.
            	if (mom.getMom_cm_i_result_a_ht() != -1 && mom.getMom_cm_i_result_a_at() != -1)
            	{
                    s_result_a_home = AppMethods.IntToStr(mom.getMom_cm_i_result_a_ht()); 
                    s_result_a_away = AppMethods.IntToStr(mom.getMom_cm_i_result_a_at()); 	            		
            	}

            	// AResult Home
    			gv_tv_AResult_Home.setText(s_result_a_home); 
    			gv_tv_AResult_Home.setTag(position);

            	// AResult Away
    			gv_tv_AResult_Away.setText(s_result_a_away); 
    			gv_tv_AResult_Away.setTag(position);

            	// BResult
            	String s_result_b_home = "";
            	String s_result_b_away = "";
            	// The same rule as for the first pair, applied to the second result pair.
            	if (mom.getMom_cm_i_result_b_ht() != -1 && mom.getMom_cm_i_result_b_at() != -1)
            	{
                    s_result_b_home = AppMethods.IntToStr(mom.getMom_cm_i_result_b_ht()); 
                    s_result_b_away = AppMethods.IntToStr(mom.getMom_cm_i_result_b_at()); 	            		
            	}

            	// BResult Home
    			gv_tv_BResult_Home.setText(s_result_b_home); 
    			gv_tv_BResult_Home.setTag(position);

            	// BResult Away
    			gv_tv_BResult_Away.setText(s_result_b_away); 
    			gv_tv_BResult_Away.setTag(position);
    			
            	// CResult
            	String s_result_c_home = "";
            	String s_result_c_away = "";
            	// The same rule, applied to the third result pair.
            	if (mom.getMom_cm_i_result_c_ht() != -1 && mom.getMom_cm_i_result_c_at() != -1)
            	{
                    s_result_c_home = AppMethods.IntToStr(mom.getMom_cm_i_result_c_ht()); 
                    s_result_c_away = AppMethods.IntToStr(mom.getMom_cm_i_result_c_at()); 	            		
            	}

            	// CResult Home
    			gv_tv_CResult_Home.setText(s_result_c_home); 
    			gv_tv_CResult_Home.setTag(position);

            	// CResult Away
    			gv_tv_CResult_Away.setText(s_result_c_away); 
    			gv_tv_CResult_Away.setTag(position);
    			
            	// DResult
            	String s_result_d_home = "";
            	String s_result_d_away = "";
            	// The same rule, applied to the fourth result pair.
            	if (mom.getMom_cm_i_result_d_ht() != -1 && mom.getMom_cm_i_result_d_at() != -1)
            	{
                    s_result_d_home = AppMethods.IntToStr(mom.getMom_cm_i_result_d_ht()); 
                    s_result_d_away = AppMethods.IntToStr(mom.getMom_cm_i_result_d_at()); 	            		
            	}

            	// DResult Home
    			gv_tv_DResult_Home.setText(s_result_d_home); 
    			gv_tv_DResult_Home.setTag(position);

            	// DResult Away
    			gv_tv_DResult_Away.setText(s_result_d_away); 
    			gv_tv_DResult_Away.setTag(position);

            	// Round
            	String s_round_season = "";
            	// The label is the prefix followed by the round text; both stay empty for cases
            	// not handled below, such as a knockout special value other than 0 or 1.
            	String s_prefix = ""; 
            	
            	// 1-KO, 2-Liga
        		// KO-Spezial - Fz: 0 - normal Spiel, 1 - Finale der unteren - dritter Platz
            	if (alp_i_ga_mode == 1)
        		{	
                	// Special 0 is a normal match, and its type selects the prefix.
                	if (mom.getMom_cm_l_special() == 0)
                	{
	            		if (mom.getMom_cm_i_type() == 1)
	    	            {           		
	            			s_prefix = "main "; 
	
	    	            	// For a main bracket match, the round equal to the round count is
	    	            	// labelled as the final.
	    	            	if (mom.getMom_cm_i_round() == (this.alp_i_max_round_in_game - 0))
	    	            		s_round_season = this.alv_c_context.getResources().getString(R.string.button_finale);
	            			        			
	    	            	// Only when the round is not the final, the denominator is 2 to the
	    	            	// power of the rounds left; for example, with 4 rounds, round 2 gives
	    	            	// 2^2 = 4 and the label "main 1/4 " plus the final string, and round 3
	    	            	// gives "1/2 ".
	    	            	if (s_round_season.equals(""))
	    	            	{
	    	            		// Fraction of the final, e.g. 1/8
                                int i_mode = (int)Math.pow((double)2, (double)(this.alp_i_max_round_in_game - mom.getMom_cm_i_round()));
                                
	    	            		s_round_season = "1/" + i_mode + " " + this.alv_c_context.getResources().getString(R.string.button_finale);
	    	            	}
	    	            }
	            		// A type 2 match gets only the prefix, with no round text.
	            		if (mom.getMom_cm_i_type() == 2)
	    	            {           		
	            			s_prefix = "loser "; 
	    	            }	    	            
	        			// A type 3 match also gets only its prefix, with no round text.
	        			if (mom.getMom_cm_i_type() == 3)
	        			{
	            			s_prefix = "big final ";             				
	        			} 
         			} else {
                        // Ist das ein spezielles Spiel ?
                		if (mom.getMom_cm_l_special() == 1)
                		{		        				
                			// Special 1 shows the third place string with no prefix, whatever the
                			// type.
                			s_prefix = ""; 
    	            		s_round_season = this.alv_c_context.getResources().getString(R.string.button_third_place);            				
    	                }
                	}
        		}    

                // 1-KO, 2-Liga
    			if (alp_i_ga_mode == 2)
    			{ 					
        			// A league label reads round/season; for example, round 3 of season 2 gives
        			// "3/2".
        			s_prefix = ""; 
        			// Liga-Runde
	            	s_round_season = AppMethods.IntToStr(mom.getMom_cm_i_round()) + "/" + AppMethods.IntToStr(mom.getMom_cm_i_season());       					
    			}                    		
            	
            	// Round text
    			gv_tv_Round.setText(s_prefix + s_round_season); 
                gv_tv_Round.setTag(position);
             
            } // if (mom != null)
            
        } catch (OutOfMemoryError e) {
			e.printStackTrace();
        } catch(Exception ex) {	
			ex.printStackTrace();	
        }		
                
        // The view is returned even when binding threw, so the list still gets a row, possibly
        // only partly filled.
        return vi;

    }

    /**
     * Changes which match row getView highlights; rows already drawn keep their background until
     * they are bound again.
     */
    public void setSelectedId(long l_id)
    {
    	alp_l_id = l_id; 
    }	

    private void unhighlightCurrentRow(View rowView)
    {
    	// Normal background for a selectable row that is not the selected match.
    	rowView.setBackgroundResource(R.drawable.na_selector_lv_normal);
    }

    private void disabledCurrentRow(View rowView)
    {
    	// Background for rows whose match has a missing team; it takes precedence over the
    	// selection.
    	rowView.setBackgroundResource(R.drawable.na_selector_lv_disabled);
    }

    private void highlightCurrentRow(View rowView)
    {
    	// Background for the row of the match with id alp_l_id.
    	rowView.setBackgroundResource(R.drawable.na_selector_lv_selected);
    }
    
	/**
	 * Replaces the list that getView and getCount read; this method does not notify the list view
	 * itself.
	 */
	public void setList(ArrayList<MyObjectMatch> al_data) {
		alp_al_data = al_data; 		
	}	

	// ViewHolder Pattern
	public class ViewHolder
	{
        /**
         * Row views kept in the row tag; alp_vh_mom holds the match passed at creation and is not
         * read by getView.
         */
        protected TextView            alp_vh_tv_No;
        protected TextView            alp_vh_tv_match_Home;
        protected TextView            alp_vh_tv_match_Away;

        protected TextView            alp_vh_tv_AResult_Home;
        protected TextView            alp_vh_tv_AResult_Away;

        protected TextView            alp_vh_tv_BResult_Home;
        protected TextView            alp_vh_tv_BResult_Away;

        protected TextView            alp_vh_tv_CResult_Home;
        protected TextView            alp_vh_tv_CResult_Away;

        protected TextView            alp_vh_tv_DResult_Home;
        protected TextView            alp_vh_tv_DResult_Away;

        protected TextView            alp_vh_tv_Round;

	    protected MyObjectMatch alp_vh_mom;

	    public ViewHolder(TextView tv_No, 
	    		          TextView tv_match_Home, 
	    		          TextView tv_match_Away, 

	    		          TextView tv_AResult_Home, 
	    		          TextView tv_AResult_Away, 
	    		          
	    		          TextView tv_BResult_Home, 
	    		          TextView tv_BResult_Away, 

	    		          TextView tv_CResult_Home, 
	    		          TextView tv_CResult_Away, 

	    		          TextView tv_DResult_Home, 
	    		          TextView tv_DResult_Away, 
	    		          
	    		          TextView tv_Round, 
	                      MyObjectMatch    tdm)
	    {
            // Argument order must match the fields, because getView passes the views positionally
            // in this order.
            this.alp_vh_tv_No          = tv_No;
            this.alp_vh_tv_match_Home  = tv_match_Home;
            this.alp_vh_tv_match_Away  = tv_match_Away;

            this.alp_vh_tv_AResult_Home  = tv_AResult_Home;
            this.alp_vh_tv_AResult_Away  = tv_AResult_Away;

            this.alp_vh_tv_BResult_Home  = tv_BResult_Home;
            this.alp_vh_tv_BResult_Away  = tv_BResult_Away;

            this.alp_vh_tv_CResult_Home  = tv_CResult_Home;
            this.alp_vh_tv_CResult_Away  = tv_CResult_Away;

            this.alp_vh_tv_DResult_Home  = tv_DResult_Home;
            this.alp_vh_tv_DResult_Away  = tv_DResult_Away;
            
            this.alp_vh_tv_Round = tv_Round;
            
	    	this.alp_vh_mom = tdm;
	    }
	}
	
  	
	@Override
	public int getCount() {
		// The count is the size of the current list, so after setList it follows the new list.
		return alp_al_data.size();
	}

	@Override
    public Object getItem(int position) {
		return null;
    }

	@Override
    public long getItemId(int position) {
		return 0;
    }	
}
