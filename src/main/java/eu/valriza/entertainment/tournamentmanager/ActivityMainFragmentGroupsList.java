/*
 * Shows the groups (game rows under a parent game) as a sortable list fragment built on
 * ActivityMainFragmentListInherited. updateDataInherited reads rows from the database in the
 * current sort order into mod_list_groups_list, remembers where the selected id sits, feeds the
 * list to a single AdapterGroupsList, and refreshes the title and the item count. The header
 * buttons ask for a reload with a sort code and switching on, and getSortType turns such a code
 * into the stored direction and header labels. A click resolves a row by its list position and
 * passes it to the main handler as message 70, while the scroll state tells the adapter when to
 * hold back and when to fill row details.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;

import java.util.ArrayList;
import java.util.List;

public class ActivityMainFragmentGroupsList extends ActivityMainFragmentListInherited {

    private Button lvhgr_btn_Name;
    private Button lvhgr_btn_NoTeams;
    private Button lvhgr_btn_Mode;


	/**
	 * Created on the first update that is not a selection check, then reused for later updates,
	 * which only change its selected id and notify it.
	 */
	private AdapterGroupsList agl_adapter = null;

	/**
	 * The adapter is built from this list, and later refreshes change it in place before
	 * notifyDataSetChanged, so the cache and the displayed rows stay aligned.
	 */
	private ArrayList<MyObjectGroup> mod_list_groups_list = new ArrayList<MyObjectGroup>();

    public ActivityMainFragmentGroupsList(boolean b_is_first_show, Handler h_main_handler, long l_id, long l_id_parent) {
    	
    	// Starts with the list header layout and sort code "18", the ascending side of the mode
    	// column pair.
    	super(b_is_first_show, h_main_handler, l_id, R.layout.listview_group_header, "18", l_id_parent);

    }
    
	
    //============================================================================================
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
	    return rootView;

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		
	    super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState){
		
	   super.onSaveInstanceState(outState);
	   
	}

	@Override
	public void onPause() {
		
		super.onPause();

    }

	
	@Override
	protected void saveParameters() {
		
	}

	@Override
	protected void loadParameters() {
		
	}
 	
 	
	@Override
 	public MyObjectGroup getMyObjectXFromListByPosition(int i_position){
		
		MyObjectGroup mod_return = null;
		try{
			// List positions are shifted by one against the cache, so position 1 maps to index 0.
			// Position 0 or an out-of-range position throws, is swallowed, and gives null.
			mod_return = mod_list_groups_list.get(i_position - 1);
		}catch (Exception e) {
		}
		
		return mod_return;
	}

	@Override
	public Object getMyObjectXFromListById(long l_id){
	
		Object o_return = null;
		try{
			// Linear scan that returns the first group with this game id, or null if none matches.
			for(int i = 0; i < mod_list_groups_list.size(); i++){
				MyObjectGroup mod = mod_list_groups_list.get(i);
				if(mod.getMog_ga_l_id() == l_id){
					o_return = mod;
					break;
				}
			}

		}catch (Exception e) {
		}
		
		return o_return;
	}

	@Override
	protected void ConfigureFragmentExternal(View rootView) {

		amfil_tv_title =  (TextView) rootView.findViewById(R.id.amfil_tv_title);

		lvf_btn_footer = (Button) rootView.findViewById(R.id.lvf_btn_footer);
		
		
		lvhgr_btn_Name = (Button) rootView.findViewById(R.id.lvhgr_btn_Name);
    	lvhgr_btn_Name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each header button reloads the whole list with its column's sort code and
				// switching on, so a repeated click flips the direction through getSortType.
				updateDataInherited(amfil_l_id_child, true, "20", true,false,amfil_l_id_parent,false);
			}
		});		
    
    	lvhgr_btn_NoTeams = (Button) rootView.findViewById(R.id.lvhgr_btn_NoTeams);
    	lvhgr_btn_NoTeams.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {    		
				updateDataInherited(amfil_l_id_child, true, "22", true,false,amfil_l_id_parent,false);
				
			}
		});
	
    	lvhgr_btn_Mode = (Button) rootView.findViewById(R.id.lvhgr_btn_Mode);
    	lvhgr_btn_Mode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {    		
				updateDataInherited(amfil_l_id_child, true, "18", true,false,amfil_l_id_parent,false);
				
			}
		});
    	
	}



	@Override
	protected void serviceScrollStateChanged(AbsListView view, int scrollState, ListView lv_listview) {
		try{
			AdapterGroupsList adapter = agl_adapter;  

			// While the list moves, the adapter is only flagged as scrolling. Once it is idle, the
			// visible rows get their remaining data in one pass, followed by a single notify.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
	            adapter.isScrolling=false;  
	              
	            int count=view.getChildCount();  
	            
	            ImageView iv_mode = null;
	            CheckBox cb_comleted = null;
	            TextView tv_no_teams = null;
	                
	            for(int i=0;i<count;i++){
	                View convertView=view.getChildAt(i);
	                AdapterGroupsList.ViewHolder holder=(AdapterGroupsList.ViewHolder)convertView.getTag();

	                if (holder != null){
	                	iv_mode = holder.alp_vh_iv_Mode;
	                	cb_comleted = holder.alp_vh_cb_Completed;
	                	tv_no_teams = holder.alp_vh_tv_NoTeams;
	                }

	                // Only rows whose group has no mode yet, or whose completed flag is not set,
	                // are filled again, so rows that are already complete are skipped.
	                if(holder != null && holder.alp_vh_mod != null && (holder.alp_vh_mod.getMog_d_mode() == null || !holder.alp_vh_mod.getMog_ga_b_no_set_completed())){
	                    adapter.getDataItem(i,iv_mode,cb_comleted,tv_no_teams,holder.alp_vh_mod);
	                }
	            }
	            // If agl_adapter is still null, the first field access throws and the exception is
	            // swallowed, so nothing happens before the adapter exists.
	            adapter.notifyDataSetChanged();
			}//End if
			else{
				adapter.isScrolling=true;
			}
		}catch (Exception e) {
		}
	}


	@Override
	protected void serviceOnItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		try{

   			MyObjectGroup mog = getMyObjectXFromListByPosition(position);
	    	
   			
			// For games of mode 1 or 3, a rivalry value of 0 is raised to 1 and saved before the
			// group is handed on.
			DB_02ga_b_Games game = AppMethodsDB.DB_getGameById(tmDBApp, mog.getMog_ga_l_id());
			if(game != null && (game.getGa_i_mode() == 1 || game.getGa_i_mode() == 3)){
				if(game.getGa_i_rivalry() == 0){
					game.setGa_i_rivalry(1);
					tmDBApp.getDataManager().saveDBGame(game);
				}
			}

	    	
   	    	// If no group matches the position, the call on mog above throws and the catch skips
   	    	// this message.
   	    	SendMessageToHandler(70, mog);
		}catch (Exception e) {
		}
		
	}
    
	//============================================================================================
	//Sortowanie danych
	//============================================================================================
	@Override
	protected void updateDataInherited(long l_id, boolean is_refresh_all, 
									   String s_sort_type, boolean is_switch, 
									   boolean is_check, long l_id_parent,
									   boolean is_locate){
		
		// The base class runs first, so fields such as amfil_s_sort_type and amfil_l_id_child are
		// already updated when the query below reads them.
		super.updateDataInherited(l_id, is_refresh_all, 
								  s_sort_type, is_switch, 
								  is_check, l_id_parent, 
								  is_locate);
		try{

			if(!is_check){
			
				if(l_id_parent > 0){
					
					DB_02ga_b_Games ga_parent = AppMethodsDB.getGameData(tmDBApp, l_id_parent);
					// For a cup parent, groups are filled automatically before the query runs, so
					// the list shown already includes the inserted rows.
					if(ga_parent.getGa_i_mode() == 3){//Mod = CUP
						AppMethodsDB.DB_autoInsertIntoCupGroup(getActivity().getApplicationContext(),tmDBApp, ga_parent.getId());
					}
				}
				
				List<DB_02ga_b_Games> list = tmDBApp.getDataManager().getSelectedDBGames(new String[]{amfil_s_sort_type,
															       AppMethods.LongToStr(l_id_parent)});
				
				if(is_refresh_all){
					mod_list_groups_list.clear();
				}

				// An id of -1 clears the selection. Otherwise the loop below records the query
				// index of the matching row, if there is one.
				if(l_id == -1L){
					amfil_l_id_child = l_id;
					amfil_i_index_in_list = -1;
				}

				for(int i = 0; i < list.size(); i++){
					DB_02ga_b_Games ga = list.get(i);

					if(ga.getId() == l_id){
						amfil_l_id_child = l_id;
						amfil_i_index_in_list = i;
					}

					if(is_refresh_all){
						MyObjectGroup mod_new = new MyObjectGroup(
										ga.getId(), ga.getGa_s_name(), false, false, 
										ga.getGa_i_no_teams(), -1, ga.getGa_i_mode(), ga.getGa_i_type(),
										null);
						mod_list_groups_list.add(mod_new);
					}
					else{
						// A partial refresh updates only the item with this id, found by id
						// because its index in the cache may differ from the query result. Any
						// other changed rows stay stale until a full refresh.
						if(l_id == ga.getId()){
							//Update
							MyObjectGroup mog = (MyObjectGroup)getMyObjectXFromListById(l_id);
							amfil_i_index_in_list = mod_list_groups_list.indexOf(mog);
							mog.setMog_ga_s_name(ga.getGa_s_name());
							mog.setMog_ga_i_no_teams(ga.getGa_i_no_teams());
							
							mog.setMog_ga_i_mode(ga.getGa_i_mode());
							mog.setMog_ga_i_type(ga.getGa_i_type());
							mog.setMog_ga_i_no_set_teams(-1);
							break;
						}
						
					}
					
				}
			}
			else{
				// A check only finds the id in the cached list and leaves the data untouched, so
				// the index is taken from the cache.
				for(int i = 0; i < mod_list_groups_list.size(); i++){

					MyObjectGroup mod = mod_list_groups_list.get(i);
					if(mod.getMog_ga_l_id() == l_id){
						amfil_l_id_child = l_id;
						amfil_i_index_in_list = i;
					}
				}
			}

			
			// On a check, only the highlighted row changes. Every other path creates the adapter
			// once or updates its selection.
			if(is_check && agl_adapter != null){
				agl_adapter.setSelectedId(amfil_l_id_child);
				agl_adapter.notifyDataSetChanged();
			}
			else{
				if(agl_adapter == null){
					agl_adapter = new AdapterGroupsList(getActivity().getApplicationContext(), tmDBApp, 
		               		    						R.layout.id_item_data_group, mod_list_groups_list, amfil_l_id_child);
				}
				else{
					agl_adapter.setSelectedId(amfil_l_id_child);
					agl_adapter.notifyDataSetChanged();
				}
			}
			amfil_lv_list.setAdapter(agl_adapter);
        	
	        // Scrolls to the selected row only when one was found, since the index stays -1
	        // otherwise.
	        if(amfil_i_index_in_list >= 0){
	        	amfil_lv_list.setSelection(amfil_i_index_in_list);
	        }     

	        DB_02ga_b_Games game_parent = AppMethodsDB.getGameData(tmDBApp, amfil_l_id_parent);
	        
	    	String s_parent_game = "";
	    	
	    	if(game_parent != null){
	    		// With a parent game the title reads as the groups text, then the game text and
	    		// the parent's name in parentheses, then the list text in parentheses. Without a
	    		// parent, the middle part is empty.
	    		s_parent_game = "("+getResources().getString(R.string.d_game)+" "+game_parent.getGa_s_name()+")";
	    	}
	    	
	    	String s_title = (getActivity().getApplicationContext().getResources().getString(R.string.d_groups)) + s_parent_game
	    			 + " (" + (getActivity().getApplicationContext().getResources().getString(R.string.d_list)) + ")";
	    	amfil_tv_title.setText(s_title);
	    	
	    	// An exception anywhere above is swallowed, so the title and this count are only
	    	// updated when every earlier step succeeds.
	    	lvf_btn_footer.setText("item="+mod_list_groups_list.size());

		}catch (Exception e) {
		}
	}

	@Override
	protected void getSortType(String s_sort_type, boolean is_switch) {
		// All three labels are reset first, so after a switch only the active column shows an
		// arrow.
		lvhgr_btn_Name.setText(getResources().getString(R.string.d_game));
    	lvhgr_btn_NoTeams.setText(getResources().getString(R.string.d_no_team));
    	lvhgr_btn_Mode.setText(getResources().getString(R.string.d_type));

		if(is_switch){
			String s_head_title = "";
			// Each column owns a pair of codes: 20 and 21 for name, 22 and 23 for team count, 18
			// and 19 for mode. When the stored code is 20, a name click sets 21 with a down arrow.
			// Any other stored code, such as 18, sets 20 with an up arrow.
			if(s_sort_type.equals("20") || s_sort_type.equals("21")){
				
				s_head_title = getResources().getString(R.string.d_game);
				if(amfil_s_sort_type.equals("20")){
					amfil_s_sort_type = "21";   

					s_head_title = s_head_title + getResources().getString(R.string.d_array_down);
		    	}
		    	else{
		    		amfil_s_sort_type = "20";   

					s_head_title = s_head_title + getResources().getString(R.string.d_array_up);
		    	}
		    	
		    	
				lvhgr_btn_Name.setText(s_head_title);
			}
			
			if(s_sort_type.equals("22") || s_sort_type.equals("23")){
				
				s_head_title = getResources().getString(R.string.d_no_team);
				if(amfil_s_sort_type.equals("22")){
					amfil_s_sort_type = "23";   

					s_head_title = s_head_title + getResources().getString(R.string.d_array_down);
		    	}
		    	else{
		    		amfil_s_sort_type = "22";   

					s_head_title = s_head_title + getResources().getString(R.string.d_array_up);
		    	}

		    	lvhgr_btn_NoTeams.setText(s_head_title);
			}
			
			if(s_sort_type.equals("18") || s_sort_type.equals("19")){
				
				s_head_title = getResources().getString(R.string.d_type);
				if(amfil_s_sort_type.equals("18")){
					amfil_s_sort_type = "19";   

					s_head_title = s_head_title + getResources().getString(R.string.d_array_down);
		    	}
		    	else{
		    		amfil_s_sort_type = "18";   

					s_head_title = s_head_title + getResources().getString(R.string.d_array_up);
		    	}

		    	lvhgr_btn_Mode.setText(s_head_title);
			}
				
		}
		else{
			// Without switching, the requested code is stored as given and the labels keep their
			// plain text.
			amfil_s_sort_type = s_sort_type;
		}
	
	}
    
	
}
