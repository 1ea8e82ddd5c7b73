/*
 * Shows the league table of one game as a list on top of ActivityMainFragmentListInherited, which
 * gets the table header layout. updateDataInherited reloads the rows through AppMethodsDB, finds
 * the current row by league position and builds a fresh AdapterLeagueTableList that receives the
 * parent game's promotion count and a flag for fractional points. The lifecycle overrides only
 * delegate, and this fragment persists no parameters.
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

import eu.valriza.entertainment.tournamentmanager.db.DB_01di_b_Disciplines;
import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;

import java.util.ArrayList;

public class ActivityMainFragmentLeague extends ActivityMainFragmentListInherited {

	DialogMatchService		dms = null;

	/**
	 * Footer button whose text shows the number of loaded rows.
	 */
	Button					lvf_btn_footer;


	// Table list
	private AdapterLeagueTableList	agl_adapter = null;
	/**
	 * Cached table rows; replaced wholesale when a full refresh is requested.
	 */
	private ArrayList<MyObjectLeagueTable> mom_list_league_table	= new ArrayList<MyObjectLeagueTable>();

	// Конструктор активности
	public ActivityMainFragmentLeague(final boolean						b_is_first_show,
				   					  final Handler     					main_Handler,
				   					  final long 							l_id,
				   					  final long 							l_ga_id) {

		super(b_is_first_show, main_Handler, l_id, R.layout.listview_leaguetable_header, "", l_ga_id);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater,container,savedInstanceState);
	}

	@Override
	public void onActivityCreated (Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void saveParameters () {
	}

	@Override
	protected void loadParameters () {
	}

	// Получить myObjectLeagueTable по позиции
	public  MyObjectLeagueTable getMyObjectXFromListByPosition(int i_position) {

		MyObjectLeagueTable 	mod_return = null;
		
		try {

			// Positions are one-based here: position 1 gives element 0; any out-of-range position
			// returns null through the caught exception.
			mod_return = mom_list_league_table.get(i_position - 1);
		} 
		catch (Exception e) {
		}
		return mod_return;
	}
	
	// Получить myObjectLeagueTable по id
	public  Object getMyObjectXFromListById(long l_id) {

		Object 					o_return = null;
		MyObjectLeagueTable 	mod = null;
		
		try {

			// Matches on the row's league position, not a database id; the first match wins and
			// null is returned when none matches.
			for (int i=0; i < mom_list_league_table.size(); i++) {

				mod = mom_list_league_table.get(i);
				if (mod.getmolt_lt_i_pos() == l_id) {

					o_return = mod;
					break;
				}
			}
		} 
		catch (Exception e) {
		}
		
		return o_return;
	}

	@Override
	protected void ConfigureFragmentExternal(View rootView) {

		try {

			amfil_tv_title = (TextView) rootView.findViewById(R.id.amfil_tv_title);
			lvf_btn_footer = (Button) rootView.findViewById(R.id.lvf_btn_footer);
		}
		catch (Exception e) {
		}
	}
	
	// Manage listview scroll for calculate visible elements
	protected void serviceScrollStateChanged(AbsListView view, int scrollState, ListView lv_listview) {
		
		try {
	    	// check for scroll state
	    	if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
	    		// It is scrolling...
	    		agl_adapter.isScrolling = true;
	    	} 
	    	else { // not scrolling
	    		// When scrolling stops the flag is cleared and the list redrawn, so the adapter
	    		// can render fully only while idle.
	    		agl_adapter.isScrolling = false;
	    		agl_adapter.notifyDataSetChanged();
	        }
		}
		catch (Exception e) {
		}
	}

	// Manage items click
	protected void serviceOnItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	// Update data changes
	protected void updateDataInherited(long l_id_child, boolean is_refresh_all, String s_sort_type, boolean is_switch, boolean is_check, long l_id_parent, boolean is_locate) {

		super.updateDataInherited(l_id_child, is_refresh_all, s_sort_type, is_switch, is_check, l_id_parent, is_locate);

		try {

			// With is_check true the rows are neither reloaded nor searched, but the adapter is
			// still rebuilt below.
			if (is_check == false) {

				if (is_refresh_all == true) {

					mom_list_league_table.clear();
					mom_list_league_table = AppMethodsDB.getListLeagueTable(tmDBApp, amfil_l_id_parent);
				}
				
				// An id of -1 clears the current row, so no row is marked as current.
				if (l_id_child == -1) {
					amfil_l_id_child = l_id_child;
					amfil_i_index_in_list = -1;
				}
				
				// Сформировать указатель на текущий элемент в списке кэша
				MyObjectLeagueTable	molt = null;
				// There is no break, so the last matching row wins; if none matches, the previous
				// child id and index stay as they were.
				for (int i=0; i < mom_list_league_table.size(); i++) {

					molt = mom_list_league_table.get(i);
					if (molt.getmolt_lt_i_pos() == l_id_child) {
						amfil_l_id_child = l_id_child;
						amfil_i_index_in_list = i;
					}
				}
			}

			int i_selection = 0;
			
			if (agl_adapter != null) {
				// Remembers the first visible row so the scroll position survives replacing the
				// adapter.
				i_selection = amfil_lv_list.getFirstVisiblePosition();
				agl_adapter = null;
			}

			// Данные игры
			DB_02ga_b_Games game = AppMethodsDB.getGameData(tmDBApp, amfil_l_id_parent);

			int i_number_of_team_promotion = 0;
			String s_parent_game = "";
			if (game != null) {

				DB_02ga_b_Games game_parent = AppMethodsDB.DB_getGameById(tmDBApp, game.getGa_l_id_parent());
				if (game_parent != null) {
					// Promotion count and parent game name are only taken when the parent game has
					// mode 3; otherwise they stay 0 and "".
					if (game_parent.getGa_i_mode() == 3) {

						i_number_of_team_promotion = game_parent.getGa_i_number_of_team_promotion();
						s_parent_game = "(" + getResources().getString(R.string.d_game) + " " + game_parent.getGa_s_name() + ")";
					}
				}
			}

			DB_01di_b_Disciplines discipline = AppMethodsDB.getDisciplineData(tmDBApp, game.getDi_l_id());
	
			boolean b_service_float = false;
			
			// Set when any of the win, draw or defeat point values has a fractional part, for
			// example 1.5 points for a draw.
			if (AppMethods.isFloatHaveDecimal(discipline.getDi_f_p_win()) ||
				AppMethods.isFloatHaveDecimal(discipline.getDi_f_p_draw()) ||
				AppMethods.isFloatHaveDecimal(discipline.getDi_f_p_defeat())) {
				
				b_service_float = true;
			}
			
			agl_adapter = new AdapterLeagueTableList(getActivity().getApplicationContext(),
												     R.layout.id_item_data_leaguetable,
												     mom_list_league_table,
												     amfil_l_id_child,
												     i_number_of_team_promotion,
												     b_service_float);

			amfil_lv_list.setAdapter(agl_adapter);
			if (i_selection >= 0) {
				amfil_lv_list.setSelection(i_selection);
			}
			
			// Title
			String s_title = getResources().getString(R.string.d_league_table) + " " + game.getGa_s_name() + s_parent_game;
			amfil_tv_title.setText(s_title);

			// For a table of 12 teams this shows "item=12".
			lvf_btn_footer.setText("item=" + mom_list_league_table.size());
		}
		catch (MyException me) {
			AppMethods.showExceptionDialog(getActivity(), me);
		}
		catch (Exception e) {
			AppMethods.showExceptionDialog(getActivity(), e);
		}
	}

	protected void getSortType(String s_sort_type, boolean is_switch) {

		// Получить порядок сортировки таблицы
		
		if (is_switch == true) {

			// Switching always forces sort type "02"; otherwise the given type is stored as is.
			amfil_s_sort_type = "02";
		}
		else {

			amfil_s_sort_type = s_sort_type;
		}
	}

}
