/*
 * Shows the stored games as a sortable list and reacts to taps on its rows and column headers.
 * Each header button calls updateDataInherited with its sort code. That method loads games from
 * the data manager in the order held in amfil_s_sort_type, then either rebuilds the cached
 * MyObjectGame list or patches one entry by id, and binds the result through a single
 * AdapterGamesList. Row taps may set a game's rivalry flag before posting message 10 with the row
 * object to the handler. When scrolling stops, rows that still lack an icon or mode are loaded.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;

import java.util.ArrayList;
import java.util.List;

public class ActivityMainFragmentGamesList extends ActivityMainFragmentListInherited {
	private Button lvhg_btn_Name;
	private Button lvhg_btn_Mode;
	private Button lvhg_btn_NoTeams;
	private Button lvhg_btn_DateModify;
	private Button lvhg_btn_Icon;

	/**
	 * Created on the first updateDataInherited call and reused on later calls, which only change
	 * its selected id and redraw it.
	 */
	private AdapterGamesList agl_adapter = null;
	/**
	 * Cached rows. Index i corresponds to list position i + 1 in getMyObjectXFromListByPosition
	 * and serviceOnItemClick.
	 */
	private ArrayList<MyObjectGame> mod_list_games_list = new ArrayList<MyObjectGame>();
	
	public ActivityMainFragmentGamesList(boolean b_is_first_show, Handler h_main_handler, long l_id) {
		// Starts with sort code "07", the code the date-modified header also uses, and passes 0L
		// as the last argument.
		super(b_is_first_show, h_main_handler, l_id, R.layout.listview_game_header, "07", 0L);
	}
			
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}		
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	protected void saveParameters() {
	}

	protected void loadParameters() {
	}

	public MyObjectGame getMyObjectXFromListByPosition(int i_position) {
		MyObjectGame mod_return = null;
		try {
			// Positions are one-based here: position 1 maps to index 0. Position 0 or an
			// out-of-range position throws, the exception is swallowed, and null is returned.
			mod_return = mod_list_games_list.get(i_position-1);
		} catch (Exception e) {}
		return mod_return;
	}
	/**
	 * Linear scan by game id that returns the first match, or null when no row has that id.
	 */
	public Object getMyObjectXFromListById(long l_id) {
		Object o_return = null;
		try {
			for(int i=0; i<mod_list_games_list.size(); i++) {
				MyObjectGame mod = mod_list_games_list.get(i);
				if(mod.getMog_ga_l_id()==l_id) {
					o_return = mod;
					break;
				}
			}
		} catch (Exception e) {}
		return o_return;
	}

	protected void ConfigureFragmentExternal(View rootView) {
		amfil_tv_title = (TextView) rootView.findViewById(R.id.amfil_tv_title);
		lvf_btn_footer = (Button) rootView.findViewById(R.id.lvf_btn_footer);
		
		lvhg_btn_Icon = (Button) rootView.findViewById(R.id.lvhg_btn_Icon);
		lvhg_btn_Icon.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	// Every header tap asks for a full refresh with is_switch true. The code passed is
		    	// the first of the pair that getSortType toggles, here "12"/"13".
		    	updateDataInherited(amfil_l_id_child, true, "12", true, false, amfil_l_id_parent, false);
		    }
		});
		lvhg_btn_Name = (Button) rootView.findViewById(R.id.lvhg_btn_Name);
		lvhg_btn_Name.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	updateDataInherited(amfil_l_id_child, true, "03", true, false, amfil_l_id_parent, false);
		    }
		});
		lvhg_btn_DateModify = (Button) rootView.findViewById(R.id.lvhg_btn_DateModify);
		lvhg_btn_DateModify.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	updateDataInherited(amfil_l_id_child, true, "07", true, false, amfil_l_id_parent, false);
		    }
		});
		lvhg_btn_NoTeams = (Button) rootView.findViewById(R.id.lvhg_btn_NoTeams);
		lvhg_btn_NoTeams.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
				updateDataInherited(amfil_l_id_child, true, "05", true, false, amfil_l_id_parent, false);
		    }
		});	
		lvhg_btn_Mode = (Button) rootView.findViewById(R.id.lvhg_btn_Mode);
		lvhg_btn_Mode.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	updateDataInherited(amfil_l_id_child, true, "14", true, false, amfil_l_id_parent, false);
		    }
		});			
	}

	protected void serviceScrollStateChanged(AbsListView view, int scrollState, ListView lv_listview) {
		try {
			// If no adapter exists yet, the first dereference throws and the exception is
			// swallowed, so nothing happens.
			AdapterGamesList adapter = agl_adapter;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				adapter.isScrolling = false;
				int count = view.getChildCount();
				ImageView iv_icon = null;
				ImageView iv_mode = null;
				TextView tv_no_teams = null;
				// i is the index among visible child views, not the adapter position, and it is
				// what getDataItem receives.
				for(int i=0; i<count; i++) {
				    View convertView = view.getChildAt(i); 
				    AdapterGamesList.ViewHolder holder = (AdapterGamesList.ViewHolder)convertView.getTag();
					if(holder!=null) {
						iv_icon = holder.alp_vh_iv_Icon;
						iv_mode = holder.alp_vh_iv_Mode;
						tv_no_teams = holder.alp_vh_tv_NoTeams;
					}
					// load only rows whose icon or mode is still missing
					if(holder!=null && holder.alp_vh_mod!=null && (holder.alp_vh_mod.getMog_d_icon()==null || holder.alp_vh_mod.getMog_d_mode()==null)) {
				    	adapter.getDataItem(i, iv_icon, iv_mode, tv_no_teams, holder.alp_vh_mod);
					}
				}
				// A single redraw after the loop covers every row that was loaded.
				adapter.notifyDataSetChanged();
			} else {
				adapter.isScrolling = true;
			}  
		} catch (Exception e) {} 
	} 
	
	protected void serviceOnItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Uses the one-based position. A null row makes the next line throw, so the message is
			// not sent.
			MyObjectGame mog = getMyObjectXFromListByPosition(position);
			DB_02ga_b_Games game = AppMethodsDB.DB_getGameById(tmDBApp, mog.getMog_ga_l_id());
			// Only games with mode 1 or 3 and rivalry 0 are changed: rivalry becomes 1 and the
			// game is saved before the handler is notified.
			if(game!=null && (game.getGa_i_mode() == 1 || game.getGa_i_mode() == 3) &&
					game.getGa_i_rivalry() == 0) {
				game.setGa_i_rivalry(1);
				tmDBApp.getDataManager().saveDBGame(game);
			}
			SendMessageToHandler(10, mog);
		} catch (Exception e) {}
	}
	
	@SuppressWarnings("unchecked")
	protected void updateDataInherited(long l_id, boolean is_refresh_all, String s_sort_type, boolean is_switch, boolean is_check, long l_id_parent, boolean is_locate) {
		super.updateDataInherited(l_id, is_refresh_all, s_sort_type, is_switch, is_check, l_id_parent, is_locate);
		try {
			if(!is_check) {
				// Sorts by amfil_s_sort_type rather than by the s_sort_type parameter.
				List<DB_02ga_b_Games> list_games = tmDBApp.getDataManager().getSelectedDBGames(new String[] {amfil_s_sort_type});
				if(is_refresh_all) {
					mod_list_games_list.clear();
				}
				// An id of -1 clears the remembered selection, so no row is scrolled to later.
				if(l_id==-1) {
					amfil_l_id_child = l_id;
					amfil_i_index_in_list = -1;
				}
				// A partial refresh finds the cached entry by id, because its index in
				// mod_list_games_list may differ from i.
				for(int i=0; i<list_games.size(); i++) {
					DB_02ga_b_Games ga = list_games.get(i);
					if(ga.getId()==l_id) {
						amfil_l_id_child = l_id;
						amfil_i_index_in_list = i;
					}
					if(is_refresh_all) {
						// Icon and mode start as null, and serviceScrollStateChanged fills them in
						// once scrolling stops. The set-teams count starts at -1.
						mod_list_games_list.add(new MyObjectGame(ga.getId(), 
								ga.getDi_l_id(), ga.getGa_s_name(), 
								ga.getGa_i_no_teams(), -1, 
								ga.isGa_b_active(), 
								ga.getGa_l_dti(), ga.getGa_l_dtm(), 
								ga.getGa_i_mode(), ga.getGa_i_seasons(),
								ga.getGa_di_i_ident(), ga.getGa_i_type(), ga.getGa_s_place_points(), 
								ga.getGa_i_number_of_groups(), null, null));
					} else if(l_id==ga.getId()) {
						// Only the fields below are copied into the cached entry, and the loop
						// stops at the first match.
						MyObjectGame mod = (MyObjectGame) getMyObjectXFromListById(l_id);
						amfil_i_index_in_list = mod_list_games_list.indexOf(mod);
						mod.setMog_di_l_id(ga.getDi_l_id());
						mod.setMog_ga_s_name(ga.getGa_s_name());
						mod.setMog_ga_i_no_teams(ga.getGa_i_no_teams());
						mod.setMog_ga_b_active(ga.isGa_b_active());
						mod.setMog_ga_l_dti(ga.getGa_l_dti());
						mod.setMog_ga_l_dtm(ga.getGa_l_dtm());
						mod.setMog_ga_i_mode(ga.getGa_i_mode());
						mod.setMog_ga_i_seasons(ga.getGa_i_seasons());
						mod.setMog_ga_i_no_set_teams(-1);
						break;
					}
				}
			} else {
				// In check mode nothing is read from the database. The cache is scanned only to
				// find the index of l_id, and the last match wins.
				for(int i=0; i<mod_list_games_list.size(); i++) {
					MyObjectGame mod = mod_list_games_list.get(i);
					if(mod.getMog_ga_l_id()==l_id) {
						amfil_l_id_child = l_id;
						amfil_i_index_in_list = i;
					}
				}				
			}

			// Check mode with an existing adapter, or any later call, only updates the selected id
			// and redraws. The first call creates the adapter.
			if(is_check && agl_adapter!=null) {
				agl_adapter.setSelectedId(amfil_l_id_child);
				agl_adapter.notifyDataSetChanged();
			} else if(agl_adapter==null) {
				agl_adapter = new AdapterGamesList(getActivity().getApplicationContext(), tmDBApp, 
						R.layout.id_item_data_game, 
						mod_list_games_list,
						amfil_l_id_child); 	         
			} else {
				agl_adapter.setSelectedId(amfil_l_id_child);
				agl_adapter.notifyDataSetChanged();
			}				
			// The adapter is set again on every call, even when it is the same instance.
			amfil_lv_list.setAdapter(agl_adapter);
			// An index of -1 means the id was not found, so the list keeps its current scroll
			// position.
			if(amfil_i_index_in_list>=0) {
				amfil_lv_list.setSelection(amfil_i_index_in_list);
			}
			
			String s_title = new StringBuilder()
				.append(getActivity().getApplicationContext().getResources().getString(R.string.d_games))
				.append(" (").append(getActivity().getApplicationContext().getResources().getString(R.string.d_list)).append(")").toString();
			amfil_tv_title.setText(s_title);
			// The footer shows the number of cached rows, for example "item=12".
			lvf_btn_footer.setText("item=".concat(String.valueOf(mod_list_games_list.size())));
		} catch (Exception e) {
		}
	}

	@Override
	protected void getSortType(String s_sort_type, boolean is_switch) {
		// Every header is reset to its plain label first, so only the column being switched ends
		// up with an arrow.
		lvhg_btn_Name.setText(getResources().getString(R.string.d_game));
		lvhg_btn_NoTeams.setText(getResources().getString(R.string.d_no_team));
		lvhg_btn_DateModify.setText(getResources().getString(R.string.d_date_modify));
		lvhg_btn_Icon.setText(getResources().getString(R.string.d_lt_discipline));
		lvhg_btn_Mode.setText(getResources().getString(R.string.d_type));
		if(is_switch) {
			String s_head_title;
			// Toggle example: if amfil_s_sort_type is "03" and "03" comes in, it becomes "04" with
			// a down arrow. From any other current value it becomes "03" with an up arrow. The
			// other four blocks follow the same pattern.
			if(s_sort_type.equals("03") || s_sort_type.equals("04")) {
				s_head_title = getResources().getString(R.string.d_game);
				if(amfil_s_sort_type.equals("03")) {
					amfil_s_sort_type = "04";
					s_head_title += getResources().getString(R.string.d_array_down);
				} else {
					amfil_s_sort_type = "03";
					s_head_title += getResources().getString(R.string.d_array_up);
				}
				lvhg_btn_Name.setText(s_head_title);
			} 
			if(s_sort_type.equals("05") || s_sort_type.equals("06")) {
				s_head_title = getResources().getString(R.string.d_no_team);
				if(amfil_s_sort_type.equals("05")) {
					amfil_s_sort_type = "06";
					s_head_title += getResources().getString(R.string.d_array_down);
				} else {
					amfil_s_sort_type = "05";
					s_head_title += getResources().getString(R.string.d_array_up);
				}
				lvhg_btn_NoTeams.setText(s_head_title);
			}
			if(s_sort_type.equals("07") || s_sort_type.equals("08")) {
				s_head_title = getResources().getString(R.string.d_date_modify);
				if(amfil_s_sort_type.equals("07")) {
					amfil_s_sort_type = "08";
					s_head_title += getResources().getString(R.string.d_array_down);
				} else {
					amfil_s_sort_type = "07";
					s_head_title += getResources().getString(R.string.d_array_up);
				}
				lvhg_btn_DateModify.setText(s_head_title);
			}			
			if(s_sort_type.equals("12") || s_sort_type.equals("13")) {
				s_head_title = getResources().getString(R.string.d_lt_discipline);
				if(amfil_s_sort_type.equals("12")) {
					amfil_s_sort_type = "13";
					s_head_title += getResources().getString(R.string.d_array_down);
				} else {
					amfil_s_sort_type = "12";
					s_head_title += getResources().getString(R.string.d_array_up);
				}
				lvhg_btn_Icon.setText(s_head_title);
			} 
			if(s_sort_type.equals("14") || s_sort_type.equals("15")) {
				s_head_title = getResources().getString(R.string.d_type);
				if(amfil_s_sort_type.equals("14")) {
					amfil_s_sort_type = "15";
					s_head_title += getResources().getString(R.string.d_array_down);
				} else {
					amfil_s_sort_type = "14";
					s_head_title += getResources().getString(R.string.d_array_up);
				}
				lvhg_btn_Mode.setText(s_head_title);
			}
		} else {
			// Without switching, the requested code is stored as it is and the headers keep their
			// plain labels.
			amfil_s_sort_type = s_sort_type;
		}
	}
}
