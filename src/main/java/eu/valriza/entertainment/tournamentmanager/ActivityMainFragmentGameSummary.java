/*
 * Lists the final standings of one game. On a full refresh each team returned by DB_FinalPlaces
 * becomes a row numbered from 1 in the order given. updateDataInherited then works out the
 * selected row, replaces the AdapterGamesSummary while keeping the scroll position, sets the title
 * from the game's name and the footer to the row count. Failures during the update are shown in an
 * exception dialog, and row taps do nothing.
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

import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_03te_b_Teams;

import java.util.ArrayList;

public class ActivityMainFragmentGameSummary extends ActivityMainFragmentListInherited
{
	Button lvf_btn_footer;

	/**
	 * A new adapter replaces this one on every update; it is never reused.
	 */
	private AdapterGamesSummary ags_adapter = null;
	
	private ArrayList<MyObjectGameSummary> mom_game_summary = new ArrayList<MyObjectGameSummary>();
	
	
	public ActivityMainFragmentGameSummary(boolean b_is_first_show, Handler h_main_handler, long l_id, long l_ga_id)
	{
		super(b_is_first_show, h_main_handler, l_id, R.layout.listview_gamesummary_header, "", l_ga_id);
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
	 * Position 1 gives the first-place row; position 0 or a position past the end returns null.
	 */
	public MyObjectGameSummary getMyObjectXFromListByPosition(int i_position)
	{
		MyObjectGameSummary mogs_return = null;
		try
		{
			mogs_return = mom_game_summary.get((i_position-1));
		}
		catch(Exception e)
		{
		}
		return mogs_return;
	}

	/**
	 * Here the id is the 1-based place number, not a database id: id 1 returns the first-place
	 * row.
	 */
	@Override
	public Object getMyObjectXFromListById(long l_id)
	{
		Object o_return = null;
		try
		{
			for(int i=0; i<mom_game_summary.size(); i++)
			{
				MyObjectGameSummary mogs = mom_game_summary.get(i);
				if (mogs.getMogs_i_position() == l_id)
				{
					o_return = mogs;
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
	protected void ConfigureFragmentExternal(View rootView)
	{
		try
		{
			amfil_tv_title = (TextView)rootView.findViewById(R.id.amfil_tv_title);		
			lvf_btn_footer = (Button)rootView.findViewById(R.id.lvf_btn_footer); 
		}
		catch(Exception e)
		{
		}
	}

	@Override
	protected void serviceScrollStateChanged(AbsListView view, int scrollState, ListView lv_listview)
	{
		try
		{
			AdapterGamesSummary adapter = ags_adapter;
			
			if (scrollState != 0)
			{
				adapter.isScrolling = true;
			}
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
	}
	
	@Override
	protected void updateDataInherited(long l_id_child, boolean is_refresh_all, String s_sort_type, boolean is_switch, boolean is_check, long l_id_parent, boolean is_locate)
	{
		super.updateDataInherited(l_id_child, is_refresh_all, s_sort_type, is_switch, is_check, l_id_parent, is_locate);	

		try
		{
			if (!is_check)
			{
				if (is_refresh_all)
				{
					mom_game_summary.clear();

					// Places are read for the game given by l_id_parent, and their list order sets
					// the numbering.
					DB_FinalPlaces db_fp = new DB_FinalPlaces(tmDBApp, l_id_parent);
					DB_FinalPlaces.FinalPlacesRecord fpr_list = db_fp.getPlaces();
					
					for(int i=0; i<fpr_list.fp_list_places.size(); i++)
					{
						DB_03te_b_Teams team = fpr_list.fp_list_places.get(i);
						
						// Compares the zero-based index with l_id_child.
						if (i == l_id_child)
						{
							amfil_l_id_child = l_id_child;
							amfil_i_index_in_list = i;
						}

						// i+1 numbers the rows from 1.
						mom_game_summary.add(new MyObjectGameSummary(i+1, team.getTe_s_name(), null));
					}
				}

				// -1 marks no selection.
				if (l_id_child == -1)
				{
					amfil_l_id_child  = l_id_child;
					amfil_i_index_in_list = -1;
				}

				// Matches on the 1-based place and runs after the loop above, so its index wins:
				// l_id_child 2 gives index 2 above and index 1 here, and 1 is kept. It also runs
				// when the rows were not rebuilt.
				for(int i=0; i<mom_game_summary.size(); i++)
				{
					MyObjectGameSummary mogs = mom_game_summary.get(i);

					if (mogs.getMogs_i_position() == l_id_child)
					{
						amfil_l_id_child = l_id_child;
						amfil_i_index_in_list = i;
					}
				}
			}
			

			// The first visible row is read from the old adapter before it is replaced, so the
			// view stays where it was; on the first call the value is 0.
			int i_selection = 0;
			if (ags_adapter != null)
			{
				i_selection = amfil_lv_list.getFirstVisiblePosition();
				ags_adapter = null;
			}

			ags_adapter = new AdapterGamesSummary(getActivity().getApplicationContext(), R.layout.id_item_gamesummary, mom_game_summary);
			amfil_lv_list.setAdapter(ags_adapter);
			
			if (i_selection >= 0)
			{
				amfil_lv_list.setSelection(i_selection);
			}

			// The title uses amfil_l_id_parent to look up the game's name.
			DB_02ga_b_Games ga = AppMethodsDB.getGameData(tmDBApp, amfil_l_id_parent);

			String s_title = getResources().getString(R.string.d_summary) +" "+ga.getGa_s_name();
			
			amfil_tv_title.setText(s_title);		
			lvf_btn_footer.setText("item="+mom_game_summary.size());
		}
		catch (MyException e1)
		{
			// Unlike the folder list, errors here are shown to the user in a dialog rather than
			// swallowed.
			AppMethods.showExceptionDialog(this.getActivity(), e1);
		}
		catch (Exception e2)
		{
			AppMethods.showExceptionDialog(this.getActivity(), e2);
		}
	}
}
