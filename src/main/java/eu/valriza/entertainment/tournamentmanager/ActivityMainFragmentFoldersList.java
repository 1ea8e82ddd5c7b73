/*
 * Shows folders as a sortable list on top of ActivityMainFragmentListInherited.
 * updateDataInherited queries folders in the current sort order, mirrors them into
 * mod_list_folder_list, and feeds that list to an AdapterFoldersList that is built once and
 * afterwards only refreshed. The four header buttons re-run that update with a column code, and
 * getSortType turns repeated clicks on one column into an ascending/descending toggle. Row taps go
 * to the main handler, and the footer and title are rewritten at the end of each update.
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
import android.widget.ListView;
import android.widget.TextView;

import eu.valriza.entertainment.tournamentmanager.db.DB_07fo_b_Folders;

import java.util.ArrayList;
import java.util.List;

public class ActivityMainFragmentFoldersList extends ActivityMainFragmentListInherited
{	
	/**
	 * Shows the row count as "item=N" after every update.
	 */
	Button lvf_btn_footer;
	
	/**
	 * Each header button reloads the list with its column's base sort code: Name "03", DateModify
	 * "05", Active "07", NoTeams "11".
	 */
	Button lvhf_btn_Name;
	Button lvhf_btn_Active;
	Button lvhf_btn_NoTeams;
	Button lvhf_btn_DateModify;

	/**
	 * Decides whether the title is filled in and whether row taps are forwarded, and is handed to
	 * the adapter when that is built; it changes only through setData.
	 */
	private boolean lvhf_b_is_service_details = true;
	/**
	 * Created by the first update that is not a check and then reused, so later updates refresh it
	 * through setSelectedId and notifyDataSetChanged rather than replacing it.
	 */
	private AdapterFoldersList agl_adapter = null;

	/**
	 * Folders in the order of the last query; a full refresh rebuilds it, while a partial refresh
	 * edits one entry in place.
	 */
	private ArrayList<MyObjectFolder> mod_list_folder_list = new ArrayList<MyObjectFolder>();
	
	
	public ActivityMainFragmentFoldersList(boolean b_is_first_show, Handler h_main_handler, long l_id, boolean b_is_service_details)
	{
		// "03" is the code the Name header sends, so the list starts sorted by name.
		super(b_is_first_show, h_main_handler, l_id, R.layout.listview_folder_header, "03", 0);
	}	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
	}

    @Override
    public void onSaveInstanceState(Bundle outState) 
    {
        super.onSaveInstanceState(outState);
    }

    @Override
	public void onPause() 
	{
		super.onPause();
	}

	@Override
	protected void saveParameters()
	{
	}

	@Override
	protected void loadParameters()
	{
	}

	/**
	 * Subtracts one from the list-view position, so position 1 gives the first folder; position 0
	 * or a position past the end throws inside the try and returns null.
	 */
	public MyObjectFolder getMyObjectXFromListByPosition(int i_position)
	{
		MyObjectFolder mod_return = null;
		try
		{
			mod_return = mod_list_folder_list.get((i_position-1));
		}
		catch(Exception e)
		{
		}
		return mod_return;
	}

	/**
	 * Linear search on the folder id that returns the first match, or null if none; the Object
	 * return type means callers must cast.
	 */
	public Object getMyObjectXFromListById(long l_id)
	{
		Object o_return = null;
		try
		{
			for(int i=0; i<mod_list_folder_list.size(); i++)
			{
				MyObjectFolder mod = mod_list_folder_list.get(i);
				if (mod.getMot_fo_l_id() == l_id)
				{
					o_return = mod;
					break;
				}
			}				
		}
		catch(Exception e)
		{
		}
		return o_return;
	}

	@Override
	protected void GetData()
	{
	}

	@Override
	protected void ConfigureFragmentExternal(View rootView)
	{
		try
		{
			// The title view and footer found here are used by every later update; an exception at
			// any step is swallowed, and the buttons after it get no listener.
			amfil_tv_title = (TextView)rootView.findViewById(R.id.amfil_tv_title);		
			lvf_btn_footer = (Button)rootView.findViewById(R.id.lvf_btn_footer); 
		
			lvhf_btn_Name = (Button)rootView.findViewById(R.id.lvhf_btn_Name); 
			lvhf_btn_Name.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					// Id 0 selects nothing and the whole list is reloaded; is_switch true lets
					// getSortType flip the direction when this column is already the sort.
					updateDataInherited(0, true, "03", true, false, amfil_l_id_parent, false);
				}
			});

			lvhf_btn_DateModify = (Button)rootView.findViewById(R.id.lvhf_btn_DateModify); 
			lvhf_btn_DateModify.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					updateDataInherited(0, true, "05", true, false, amfil_l_id_parent, false);
				}
			});

			lvhf_btn_Active = (Button)rootView.findViewById(R.id.lvhf_btn_Active); 
			lvhf_btn_Active.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					updateDataInherited(0, true, "07", true, false, amfil_l_id_parent, false);
				}
			});

			lvhf_btn_NoTeams = (Button)rootView.findViewById(R.id.lvhf_btn_NoTeams); 
			lvhf_btn_NoTeams.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					updateDataInherited(0, true, "11", true, false, amfil_l_id_parent, false);
				}
			});
		}
		catch(Exception e)
		{
		}
}

	private void refreshData()
	{
		String s_title = "";
		// Outside service-details mode the title is set to an empty string.
		if (lvhf_b_is_service_details)
		{
			s_title = getResources().getString(R.string.d_catalogs)+" ("+getResources().getString(R.string.d_list)+")";
		}

		amfil_tv_title.setText(s_title);		
	}

	@Override
	protected void serviceScrollStateChanged(AbsListView view, int scrollState, ListView lv_listview)
	{
		try
		{
			AdapterFoldersList adapter = agl_adapter;
			
			// 0 is the idle scroll state; while the list moves, the adapter only gets a flag, and
			// on idle the visible rows are rebound once.
			if (scrollState != 0)
			{
				adapter.isScrolling = true;			}
			else
			{
				adapter.isScrolling = false;			
				adapter.notifyDataSetChanged();
			}
		}
		catch(Exception e)
		{
		}			
	}
	
	@Override
	protected void serviceOnItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		try
		{
			// The lookup can return null, for example for position 0, and that null is still sent
			// with message 80.
			MyObjectFolder mot = getMyObjectXFromListByPosition(position);	  		

			if (lvhf_b_is_service_details)
			{
				SendMessageToHandler(80, mot);
			}
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * Changes only the flag; an adapter that already exists keeps the value it was built with, so
	 * call this before the first update.
	 */
	public void setData(boolean b_is_service_details)
	{
		lvhf_b_is_service_details = b_is_service_details;
		
	}

	@Override
	protected void updateDataInherited(long l_id, boolean is_refresh_all, String s_sort_type, boolean is_switch, boolean is_check, long amfil_l_id_parent, boolean is_locate)
	{
		// The base class runs first; the query below reads amfil_s_sort_type, which getSortType
		// sets.
		super.updateDataInherited(l_id, is_refresh_all, s_sort_type, is_switch, is_check, amfil_l_id_parent, is_locate);	
		
		try
		{
			// Selection state is cleared on every call so that an id that is not found leaves no
			// earlier selection behind.
			amfil_l_id_child = 0;
			amfil_i_index_in_list = 0;
			
			GetData();

			if (!is_check)
			{
				List<DB_07fo_b_Folders> list = null;		
				// Folders are loaded only for parent id 0, using the current sort code.
				if (amfil_l_id_parent == 0L)
				{			
					list = tmDBApp.getDataManager().getSelectedDBFolders(new String[] {amfil_s_sort_type, "00", "00", "00"});
				}

				if (is_refresh_all)
				{
					mod_list_folder_list.clear();
				}

				// -1 means no selection: child and index both become -1, so the scroll step below
				// is skipped.
				if (l_id == -1L)
				{
					amfil_l_id_child = l_id;
					amfil_i_index_in_list = -1;
				}

				for(int i=0; i<list.size(); i++)
				{
					DB_07fo_b_Folders fo = list.get(i);

					// Records where the requested folder sits in the query result, for example id
					// 42 at query index 3 gives index 3.
					if (fo.getId() == l_id)
					{
						amfil_l_id_child = l_id;
						amfil_i_index_in_list = i;
					}
								
					if (is_refresh_all)
					{
						mod_list_folder_list.add(new MyObjectFolder(fo.getId(), fo.getFo_s_name(), fo.getFo_l_dti(), fo.isFo_b_active(), fo.getFo_i_no_teams()));
					}
					else
					{
						// A partial refresh finds the cached entry by id, because its index in
						// the cache may differ from the query position. Only the matching folder
						// is overwritten.
						if (l_id == fo.getId())
						{
							MyObjectFolder mot = (MyObjectFolder) getMyObjectXFromListById(l_id);
							// Replaces the query index recorded just above with the folder's index
							// in the cache.
							amfil_i_index_in_list = mod_list_folder_list.indexOf(mot);
							mot.setMot_fo_l_id(fo.getId());
							mot.setMot_fo_s_name(fo.getFo_s_name());
							mot.setMot_fo_l_dti(fo.getFo_l_dti());
							mot.setMot_fo_b_active(fo.isFo_b_active());
							mot.setMot_fo_i_no_teams(fo.getFo_i_no_teams());

							// Stops at the single match, and the cached entries after it keep
							// their old values.
							break;
						}
					}
				}
			}
			else
			{
				// A check reads no database; it only confirms that the id is cached and marks it
				// as the child, and the index stays 0.
				for(int i=0; i<mod_list_folder_list.size(); i++)
				{
					MyObjectFolder mot = mod_list_folder_list.get(i);

					if (mot.getMot_fo_l_id() == l_id)
					{
						amfil_l_id_child = l_id;
					}
				}
			}

			
			// A check with an existing adapter only moves the highlight, with no
			// notifyDataSetChanged.
			if ((is_check) && (agl_adapter != null))
			{
				agl_adapter.setSelectedId(amfil_l_id_child);
			}
			else
			{
				if (agl_adapter == null)
				{
					agl_adapter = new AdapterFoldersList(getActivity().getApplicationContext(), R.layout.id_item_data_folder, mod_list_folder_list, amfil_l_id_child, lvhf_b_is_service_details);
				}
				else
				{
					agl_adapter.setSelectedId(amfil_l_id_child);
					agl_adapter.notifyDataSetChanged();
				}
			}
			
			
			// The adapter is attached only once, because the same instance is reused.
			if (amfil_lv_list.getAdapter() == null)
			{
				amfil_lv_list.setAdapter(agl_adapter);
			}


			// Index 0 and index -1 both skip scrolling; any other index goes straight to
			// setSelection.
			if (amfil_i_index_in_list > 0)
			{
				amfil_lv_list.setSelection(amfil_i_index_in_list);
			}
			
			lvf_btn_footer.setText("item="+mod_list_folder_list.size());
			refreshData();
		}
		catch(Exception e)
		{
		}
	}

	@Override
	protected void getSortType(String s_sort_type, boolean is_switch)
	{
		// All four labels are reset first, so only the column being toggled ends up with an arrow.
		lvhf_btn_Name     .setText(getResources().getString(R.string.d_catalog));
		lvhf_btn_DateModify.setText(getResources().getString(R.string.d_date_modify));
		lvhf_btn_Active   .setText(getResources().getString(R.string.d_lt_activity));
		lvhf_btn_NoTeams  .setText(getResources().getString(R.string.d_no_team));

		if (is_switch)
		{
			String s_head_title;
			
			///// Catalog
			if ((s_sort_type.equals("03")) || (s_sort_type.equals("04")))
			{
				s_head_title = getResources().getString(R.string.d_catalog);
				if (amfil_s_sort_type.equals("03"))
				{
					amfil_s_sort_type = "04";
					s_head_title+= getResources().getString(R.string.d_array_down);
				}
				else
				{
					amfil_s_sort_type = "03";
					s_head_title+= getResources().getString(R.string.d_array_up);
				}
				
				lvhf_btn_Name.setText(s_head_title);
			}
			
			///// Date of Modify
			if ((s_sort_type.equals("05")) || (s_sort_type.equals("06")))
			{
				s_head_title = getResources().getString(R.string.d_date_modify);
				if (amfil_s_sort_type.equals("05"))
				{
					amfil_s_sort_type = "06";
					s_head_title+= getResources().getString(R.string.d_array_down);
				}
				else
				{
					amfil_s_sort_type = "05";
					s_head_title+= getResources().getString(R.string.d_array_up);
				}
				
				lvhf_btn_DateModify.setText(s_head_title);
			}
			
			///// Active
			if ((s_sort_type.equals("07")) || (s_sort_type.equals("08")))
			{
				s_head_title = getResources().getString(R.string.d_lt_activity);
				if (amfil_s_sort_type.equals("07"))
				{
					amfil_s_sort_type = "08";
					s_head_title+= getResources().getString(R.string.d_array_down);
				}
				else
				{
					amfil_s_sort_type = "07";
					s_head_title+= getResources().getString(R.string.d_array_up);
				}
				
				lvhf_btn_Active.setText(s_head_title);
			}
			
			///// No Teams
			if ((s_sort_type.equals("11")) || (s_sort_type.equals("12")))
			{
				s_head_title = getResources().getString(R.string.d_no_team);
				if (amfil_s_sort_type.equals("11"))
				{
					amfil_s_sort_type = "12";
					s_head_title+= getResources().getString(R.string.d_array_down);
				}
				else
				{
					amfil_s_sort_type = "11";
					s_head_title+= getResources().getString(R.string.d_array_up);
				}
				
				lvhf_btn_NoTeams.setText(s_head_title);
			}
		}
		else
		{
			// Without a switch the code is taken as given, and all labels stay without arrows.
			amfil_s_sort_type = s_sort_type;
		}
	}    
}
