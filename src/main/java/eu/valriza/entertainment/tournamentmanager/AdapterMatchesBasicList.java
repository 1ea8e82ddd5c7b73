/*
 * Binds a list of matches to rows that show a position number and the home and away names, and
 * lets the user pick two name cells to exchange them. A click on a name cell goes to serviceClick.
 * serviceClick keeps the pending pick in rowSelected_a and cellSelected_a and reports it through
 * the handler given to the constructor. It sends message 10 with zeros when a pick is made or
 * cleared, and message 20 with an UpdateRecord when a second cell is chosen. getView reads the
 * same two fields to paint the picked cell, so the highlight follows the pick whenever a row is
 * bound again.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Custom Adapter class that extends Base Adapter
 */
public class AdapterMatchesBasicList extends BaseAdapter  {
	//================================================================================
    // Properties
    //================================================================================

    /** Custom List for the Custom List ArrayList object */
    private ArrayList<MyObjectMatch>	alp_al_data                          = null;

    /**
     * Used to inflate new rows and to load the bye and pause strings.
     */
    private Context 					alv_c_context                        = null;
    /**
     * Layout inflated for each new row; it must contain the three text views looked up in getView.
     */
    private int 						alp_i_resource_id                    = 0;
    /**
     * Compared in getView: 1 labels missing teams of round 1 as byes, 2 labels missing teams of
     * any round as pauses, and any other value leaves both names empty.
     */
    private int   						alp_i_ga_mode                        = 0;
    
	/**
	 * Receives the messages built in SendMessageToHandler.
	 */
	private Handler 					alp_h_main_handler 					 = null;
    
	/**
	 * Match id of the first picked cell, or -1 while nothing is picked.
	 */
	private long  						rowSelected_a                        = -1;
	/**
	 * Side of the picked match: 1 home, 2 away, -1 while nothing is picked.
	 */
	private long  						cellSelected_a                       = -1;

	public boolean          			isScrolling                          = false;
	
	
    /**
     * Constructor for Custom Adapter
     */
	public AdapterMatchesBasicList(Context c_context, int i_resource_id, ArrayList<MyObjectMatch> al_data, int i_ga_mode, Handler h_handler) { 
        super(); 
        this.alv_c_context      = c_context;
        this.alp_al_data        = al_data;
        this.alp_i_resource_id  = i_resource_id;
        this.alp_h_main_handler = h_handler;
        this.alp_i_ga_mode      = i_ga_mode;
    } 
    
 
    /**
     * public View getView(int position, View convertView, ViewGroup parent)
     *  method first inflates a layout for each list element. 
     *  Then it gets the View elements for data population using findViewById() on inflated layout view. 
     *  you can  set required ArrayList item values to those Views.
     */
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a null convertView costs an inflate.
        View vi = convertView;

        try
        {
            if (vi == null)
            {
                LayoutInflater vi_opr = (LayoutInflater)alv_c_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = vi_opr.inflate(alp_i_resource_id, null);
            }
    		
    		// The tag holds the ViewHolder stored on the first bind, so findViewById runs once per
    		// row view rather than once per bind.
    		ViewHolder holder = (ViewHolder)vi.getTag();
    		
    		TextView gv_tv_No; 
    		TextView gv_tv_match_Home;
    		TextView gv_tv_match_Away;
 
    		final MyObjectMatch mom = alp_al_data.get(position);
    		
    		if (holder == null)
    		{        
                gv_tv_No                 = vi.findViewById(R.id.ididc_tv_No);
                gv_tv_match_Home         = vi.findViewById(R.id.ididc_tv_match_Home);
                gv_tv_match_Away         = vi.findViewById(R.id.ididc_tv_match_Away);
          
                holder = new ViewHolder(gv_tv_No, 
                                        gv_tv_match_Home, 
                                        gv_tv_match_Away,
                                        mom);
                vi.setTag(holder);

    		} else {  
                gv_tv_No                 = holder.alp_vh_tv_No;
                gv_tv_match_Home         = holder.alp_vh_tv_match_Home;
                gv_tv_match_Away         = holder.alp_vh_tv_match_Away;
        	}
            
            if (mom != null)
            {		 
            	// No
            	gv_tv_No.setText(AppMethods.IntToStr(mom.getMom_cm_i_pos())); 
            	// Each text view gets the current position as its tag, replacing the tag of the
            	// row the recycled view showed before.
            	gv_tv_No.setTag(position);   
            	
            	// Names start empty, so a mode other than 1 or 2 shows blank cells.
            	String s_home_name = "";
                String s_away_name = "";
            	
                // 1-KO, 2-Liga
    			if (alp_i_ga_mode == 1)
    			{		
    				// Heim - BYE's (Freilose)
    				if (mom.getMom_cm_l_id_ht() == -1 && mom.getMom_cm_i_round() == 1)
    				{
    					// In knockout mode a home team id of -1 in round 1 shows the bye string;
    					// in later rounds the stored name is shown even for id -1.
    					s_home_name = alv_c_context.getResources().getString(R.string.d_bye);
    				} else {
                        s_home_name = mom.getMom_cm_s_name_ht(); 
    				}			
    
    				// Gast - BYE's (Freilose)
    				if (mom.getMom_cm_l_id_at() == -1 && mom.getMom_cm_i_round() == 1)
    				{
                        s_away_name = alv_c_context.getResources().getString(R.string.d_bye);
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
    					s_home_name = alv_c_context.getResources().getString(R.string.d_pause);
                        mom.getMom_cm_s_name_at(); 
    				} else {
                        s_home_name = mom.getMom_cm_s_name_ht(); 
    				}
    
    				// Gast - Pausen
    				if (mom.getMom_cm_l_id_at() == -1)
    				{
   						s_home_name = mom.getMom_cm_s_name_ht(); 
                        s_away_name = alv_c_context.getResources().getString(R.string.d_pause);
    				} else {
                        s_away_name = mom.getMom_cm_s_name_at(); 
    				}
    			}
            	
                // Highlight the selected cell
                if (mom.getMom_cm_l_id() == rowSelected_a)
                {
                    // Only the row whose match id equals rowSelected_a is highlighted; cell 1
                    // marks the home name, any other value marks the away name, and the other cell
                    // of that row is reset.
                    if (cellSelected_a == 1)
                    {
                        this.highlightCurrentRow(holder.alp_vh_tv_match_Home);	 
                        this.unhighlightCurrentRow(holder.alp_vh_tv_match_Away);
                    } else {	
                        this.highlightCurrentRow(holder.alp_vh_tv_match_Away);
                        this.unhighlightCurrentRow(holder.alp_vh_tv_match_Home);	
                    }
                } else {
                    // Resetting both cells also clears a highlight left over from the match this
                    // recycled view showed earlier.
                    this.unhighlightCurrentRow(holder.alp_vh_tv_match_Home);	
                    this.unhighlightCurrentRow(holder.alp_vh_tv_match_Away);										
                }
            	
                // Match Home
                gv_tv_match_Home.setText(s_home_name); 
                gv_tv_match_Home.setTag(position);
                
                // Listeners are set on every bind so that they capture the current mom instead of
                // the match the recycled view displayed before.
                gv_tv_match_Home.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
         
                    	// Side 1 tells serviceClick that the home cell was clicked.
                    	serviceClick(mom, 1);
                    } 
                });

            	// Match Away
                gv_tv_match_Away.setText(s_away_name); 
                gv_tv_match_Away.setTag(position);

                gv_tv_match_Away.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
         
                    	// Side 2 tells serviceClick that the away cell was clicked.
                    	serviceClick(mom, 2);
                    } 
                });

            } // if (mom != null)
 
        } 
    	catch (OutOfMemoryError e) 
    	{
    		e.printStackTrace();
    	}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}		
	
        // The view is returned even when binding threw, so the list still gets a row, possibly
        // only partly filled.
        return vi;
    }

    // Service Click - first click selects a cell, second click on another cell swaps them
    private void serviceClick(MyObjectMatch mom, int i_pos)
    {
        boolean is_change = false;
        
        // Clicking the already picked cell again clears the pick.
        if (rowSelected_a == mom.getMom_cm_l_id() && cellSelected_a == i_pos)
        {
            rowSelected_a = -1;
            cellSelected_a = -1;
        } else {
            // A first pick stores match and side; for example, the home cell of match 7 sets 7 and
            // 1, and message 10 follows.
            if (rowSelected_a == -1)	
            {
                rowSelected_a = mom.getMom_cm_l_id();
                cellSelected_a = i_pos;
            }
            else
            {
                // Any second pick, even the other cell of the same match, sends message 20; for
                // example, home of match 7 and then away of match 9 send UpdateRecord(7, 1, 9, 2)
                // and clear the pick.
                SendMessageToHandler(20, 
                                     rowSelected_a, cellSelected_a, mom.getMom_cm_l_id(), i_pos);

                rowSelected_a = -1;
                cellSelected_a = -1;	
                
                is_change = true;
            }							
        }	
        
        // Message 10 carries only zeros and is sent for a pick or an unpick; a swap sends 20
        // alone.
        if (!is_change)
            SendMessageToHandler(10, 
                                 0, 0, 0, 0);
    }
    
    private void SendMessageToHandler(int i_mode, long i_first_id, long i_first_from, long i_second_id, long i_second_to)
    {
        try {
            // obtainMessage takes a pooled Message that already targets this handler.
            Message msg = this.alp_h_main_handler.obtainMessage();
            msg.what = i_mode;
            msg.arg1 = 0;
            msg.arg2 = 0;
            
            UpdateRecord ur = new UpdateRecord(i_first_id, i_first_from, i_second_id, i_second_to);
            
            // The record travels in obj; arg1 and arg2 stay 0.
            msg.obj = ur;
            
            this.alp_h_main_handler.sendMessage(msg);
        } catch (Exception ex) {            
        }
    }

    /**
     * Payload of both handler messages: for 20 the two match ids with their sides (1 home, 2
     * away), for 10 all zeros.
     */
    public class UpdateRecord {
        public long  i_first_id = 0;
        public long  i_first_from = 0;
        public long  i_second_id = 0;
        public long  i_second_to = 0;

        public UpdateRecord(long i_first_id, long i_first_from, long i_second_id, long i_second_to)
        {
            this.i_first_id = i_first_id;
            this.i_first_from = i_first_from;
            this.i_second_id = i_second_id;
            this.i_second_to = i_second_to;
        }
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

	    protected MyObjectMatch alp_vh_mom;

	    public ViewHolder(TextView tv_No, TextView tv_match_Home, TextView tv_match_Away, MyObjectMatch mom)
	    {
            this.alp_vh_tv_No          = tv_No;
            this.alp_vh_tv_match_Home  = tv_match_Home;
            this.alp_vh_tv_match_Away  = tv_match_Away;

	    	this.alp_vh_mom = mom;
	    }
	}

    private void unhighlightCurrentRow(TextView alp_vh_tv)
    {
        // Normal background, also used to clear highlights left on recycled views.
        alp_vh_tv.setBackgroundResource(R.drawable.na_selector_lv_normal);
    }

    private void highlightCurrentRow(TextView alp_vh_tv)
    {
        // Selected background for the picked name cell.
        alp_vh_tv.setBackgroundResource(R.drawable.na_selector_lv_selected);
    }

	
	@Override
	public int getCount() {
		// The count is the live size of the list passed in, so it reflects changes the caller
		// makes to that same list.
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
