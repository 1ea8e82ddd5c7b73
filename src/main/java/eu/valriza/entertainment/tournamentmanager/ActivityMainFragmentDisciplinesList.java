/*
 * Shows the disciplines as a sortable list. updateDataInherited reads them from the data manager
 * in the current sort order into a cached list of MyObjectDiscipline. It then either binds a fresh
 * AdapterDisciplinesList or, in check mode, only moves the adapter's selection. The header button
 * asks for a full reload with is_switch set, the flag under which getSortType flips the order
 * between "03" and "04". Clicking a row sends the matching object to the main handler as message
 * 20, and icons missing after a rebuild are requested from the adapter once scrolling stops.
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

import eu.valriza.entertainment.tournamentmanager.db.DB_01di_b_Disciplines;

import java.util.ArrayList;
import java.util.List;

public class ActivityMainFragmentDisciplinesList extends ActivityMainFragmentListInherited {

	private Button lvhd_btn_Icon = null;
	
	/**
	 * Reused only when updateDataInherited runs with is_check; every other update replaces it with
	 * a new adapter over the same cache list.
	 */
	private AdapterDisciplinesList adl_adapter = null;
	/**
	 * Cache indexed from 0 while list view positions are one ahead; rebuilt on a full refresh and
	 * edited in place otherwise.
	 */
	private ArrayList<MyObjectDiscipline> mod_list_disciplines_list = new ArrayList<MyObjectDiscipline>();

	public ActivityMainFragmentDisciplinesList(boolean b_is_first_show, Handler h_main_handler, long l_id) {
		super(b_is_first_show, h_main_handler, l_id, R.layout.listview_discipline_header, "04", 0);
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

	@Override
	public MyObjectDiscipline getMyObjectXFromListByPosition(int i_position) {
		MyObjectDiscipline mod_return = null;
		try {
			// Position 1 returns element 0; position 0 or any position past the end throws inside
			// the try and yields null.
			mod_return = mod_list_disciplines_list.get(i_position - 1);
		} catch (Exception e) {
			mod_return = null;
		}
		return mod_return;
	}
	
	@Override
	public Object getMyObjectXFromListById(long l_id) {
		Object o_return = null;
		try {
			MyObjectDiscipline mod = null; 
			// Linear search that returns the first entry with a matching id, or null when none
			// matches.
			for (int i = 0; i < mod_list_disciplines_list.size(); i++) {
				mod = mod_list_disciplines_list.get(i);
				if (mod.getMod_l_di_id() == l_id) {
					o_return = mod;
					break;
				}
			}
		} catch (Exception e) {
			o_return = null;
		}
		return o_return;
	}

	@Override
	protected void ConfigureFragmentExternal(View rootView) {
		amfil_tv_title = (TextView)rootView.findViewById(R.id.amfil_tv_title);
		
		lvhd_btn_Icon = (Button)rootView.findViewById(R.id.lvhd_btn_Icon);
		lvhd_btn_Icon.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Full reload requested with sort "03" and is_switch set, passing the current child id
			// so the same discipline is located again in the new order.
			updateDataInherited(amfil_l_id_child, true, "03", true, false, amfil_l_id_parent, false);
		}});
	}
	
	@Override
	protected void serviceScrollStateChanged(AbsListView view, int scrollState, ListView lv_listview) {
		try {
			AdapterDisciplinesList adapter = adl_adapter;
			// While the list moves, isScrolling tells the adapter to defer work; when it stops,
			// each visible row whose discipline still has no icon asks the adapter to load it,
			// then the list is redrawn.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
	              adapter.isScrolling = false;
	              ImageView iv_icon = null;
	              int count = view.getChildCount();
	              for (int i = 0; i < count; i++) {
	            	  View convertView = view.getChildAt(i);
	            	  AdapterDisciplinesList.ViewHolder holder = (AdapterDisciplinesList.ViewHolder)convertView.getTag();
	            	  if (holder != null) {
	            		  iv_icon = holder.alp_vh_iv_Icon;
	            	  }
	            	  if (holder != null && holder.alp_vh_mod != null && (holder.alp_vh_mod.getMod_d_icon() == null)) {
	            		  // getDataItem receives the child index i among visible rows, not the
	            		  // list position.
	            		  adapter.getDataItem(i, iv_icon, holder.alp_vh_mod);
	            	  }
	              }
	              adapter.notifyDataSetChanged();
	          } else {
	              adapter.isScrolling = true;
	          }
		} catch (Exception e) {
			//do nothing
		}
	}
	
	@Override
	protected void serviceOnItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			MyObjectDiscipline mod = getMyObjectXFromListByPosition(position);
			// mod can be null, for example at position 0, and is still sent as message 20.
			SendMessageToHandler(20, mod);
		} catch (Exception e) {
			//do nothing
		}
	}

	@Override
	protected void updateDataInherited(long l_id, boolean is_refresh_all, String s_sort_type, boolean is_switch, boolean is_check, long amfil_l_id_parent, boolean is_locate) {
		super.updateDataInherited(l_id, is_refresh_all, s_sort_type, is_switch, is_check, amfil_l_id_parent, is_locate);
		
		try {
			if (!is_check) {
				// The query uses amfil_s_sort_type as it stands after the super call.
				List<DB_01di_b_Disciplines> list = tmDBApp.getDataManager().getSelectedDBDisciplines(new String[]{amfil_s_sort_type});
				DB_01di_b_Disciplines dl = null;
				MyObjectDiscipline mod = null;
				// A full refresh rebuilds the cache in query order with a null icon, which
				// serviceScrollStateChanged later fills in; otherwise only the entry with id l_id
				// is updated.
				if (is_refresh_all) {
					mod_list_disciplines_list.clear();
				}
				for (int i = 0; i < list.size(); i++) {
					dl = list.get(i); 
					// Records where l_id sits in the query result; if it is absent, the previous
					// child id and index stay as they were.
					if (dl.getId() == l_id) {
						amfil_l_id_child = l_id;
						amfil_i_index_in_list = i;
					}
					if (is_refresh_all) {
						mod_list_disciplines_list.add(new MyObjectDiscipline(
								dl.getId(),  
								dl.getDi_i_ident(),
								dl.getDi_s_name(),
								dl.isDi_b_active(),
								dl.getDi_l_dti(),
								dl.getDi_f_p_win(),
								dl.getDi_f_p_draw(),
								dl.getDi_f_p_defeat(),
								dl.getDi_i_r_mode(),
								dl.isDi_b_read_only(),
								dl.getDi_i_max_points(),
								dl.getDi_s_place_points(),
								null));						
					} else {
						if (l_id == dl.getId()) {
							// Looks the cached entry up by id, since the cache order and length
							// may differ from the query result.
							mod = (MyObjectDiscipline)getMyObjectXFromListById(l_id);
							// An id present in the database but missing from the cache ends the
							// loop without touching the cache.
							if (mod == null) {
								break;
							}
							// The cache index replaces the query index set above; the cached icon
							// is kept because no setter touches it.
							amfil_i_index_in_list = mod_list_disciplines_list.indexOf(mod);
							mod.setMod_i_di_ident(dl.getDi_i_ident());
							mod.setMod_s_di_na(dl.getDi_s_name());
							mod.setMod_i_di_active(dl.isDi_b_active());
							mod.setMod_l_di_dti(dl.getDi_l_dti());
							mod.setMod_f_di_p_win(dl.getDi_f_p_win());
							mod.setMod_f_di_p_draw(dl.getDi_f_p_draw());
							mod.setMod_f_di_p_defeat(dl.getDi_f_p_defeat());
							mod.setMod_i_di_r_mode(dl.getDi_i_r_mode());
							mod.setMod_b_di_read_only(dl.isDi_b_read_only());
							mod.setMod_s_di_place_points(dl.getDi_s_place_points());
							break;
						}
					}
				}
			} else {
				// Check mode does no query and only finds l_id in the cache to move the selection.
				MyObjectDiscipline mod = null;
				for (int i = 0; i < mod_list_disciplines_list.size(); i++) {
					mod = mod_list_disciplines_list.get(i);
					if (mod.getMod_l_di_id() == l_id) {
						amfil_l_id_child = l_id;
						amfil_i_index_in_list = i;
					}
				}
			}
			
			if (is_check && adl_adapter != null) {
				adl_adapter.setSelectedId(amfil_l_id_child);
				adl_adapter.notifyDataSetInvalidated();
			} else {
				adl_adapter = new AdapterDisciplinesList(getActivity().getApplicationContext(),
						R.layout.id_item_data_discipline, mod_list_disciplines_list, amfil_l_id_child);
				amfil_lv_list.setAdapter(adl_adapter);
			}
			
			// A negative index skips scrolling.
			if (amfil_i_index_in_list >= 0) {
				amfil_lv_list.setSelection(amfil_i_index_in_list);
			}
			
			String s_title = getActivity().getApplicationContext().getResources().getString(R.string.d_disciplines);
			s_title += " (" + getActivity().getApplicationContext().getResources().getString(R.string.d_list) + ")";
			amfil_tv_title.setText(s_title);
			
			// The footer shows the number of cached disciplines.
			lvf_btn_footer.setText("item=" + mod_list_disciplines_list.size());
		} catch (Exception e) {
			//do nothing
		}
		
	}

	@Override
	protected void getSortType(String s_sort_type, boolean is_switch) {
		// The plain label is set first; only a switch appends an arrow.
		lvhd_btn_Icon.setText(getResources().getString(R.string.d_lt_discipline));
		if (is_switch) {
			// Example: a switch while amfil_s_sort_type is "03" gives "04" with the down arrow,
			// and any other current value gives "03" with the up arrow. Requested types other than
			// "03" and "04" leave the sort unchanged.
			if (s_sort_type.equals("03") || s_sort_type.equals("04")) {
				String s_head_title = getResources().getString(R.string.d_lt_discipline);
				if (amfil_s_sort_type.equals("03")) {
					amfil_s_sort_type = "04";
					s_head_title += getResources().getString(R.string.d_array_down);
				} else {
					amfil_s_sort_type = "03";
					s_head_title += getResources().getString(R.string.d_array_up);
				}
				lvhd_btn_Icon.setText(s_head_title);
			}
		} else {
			// Without a switch the requested type is adopted as is.
			amfil_s_sort_type = s_sort_type;
		}
	}

	@Override
	protected void saveParameters() {
		//nothing to do		
	}

	@Override
	protected void loadParameters() {
		//nothing to do		
	}
	
}
