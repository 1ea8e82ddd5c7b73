/*
 * Builds and shows a ranking of teams gathered across all games. On a full refresh, each game's
 * final places are paired with the points for each place taken from the game's place-points
 * setting. One global-ranking row is saved for each team with positive points, and the aggregated
 * list is read back with param "1". Row taps do nothing, and scrolling only toggles the adapter's
 * isScrolling flag. A new adapter is built on every update, and the list returns to the first
 * visible position it had before.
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
import eu.valriza.entertainment.tournamentmanager.db.DB_05gr_b_GlobalRanking;

import java.util.ArrayList;
import java.util.List;

public class ActivityMainFragmentGlobalRanking extends ActivityMainFragmentListInherited {
	/**
	 * This class declares its own footer field, which hides the inherited field of the same name.
	 * ConfigureFragmentExternal and updateDataInherited use this one.
	 */
	Button	lvf_btn_footer;
	
	private AdapterGlobalRanking agr_adapter = null;
	private ArrayList<MyObjectGlobalRanking> mom_global_ranking = new ArrayList<MyObjectGlobalRanking>();
	
	public ActivityMainFragmentGlobalRanking(boolean b_is_first_show, Handler h_main_handler, long l_id, long l_ga_id) {
		// Passes an empty sort code, and l_ga_id goes into the last argument.
		super(b_is_first_show, h_main_handler, l_id, 
				R.layout.listview_global_ranking_header, "", l_ga_id);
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

	public MyObjectGlobalRanking getMyObjectXFromListByPosition(int i_position) {
		MyObjectGlobalRanking mogs_return = null;
		try {
			// Positions are one-based, so position 1 maps to index 0. Out-of-range positions give
			// null.
			mogs_return = mom_global_ranking.get(i_position-1);
		} catch (Exception e) {}
		return mogs_return;
	}
	/**
	 * Matches on the ranking position, not on a record id, so l_id is treated as a position.
	 */
	public Object getMyObjectXFromListById(long l_id) {
		Object o_return = null;
		try {
			for(int i=0; i<mom_global_ranking.size(); i++) {
				MyObjectGlobalRanking mogs = mom_global_ranking.get(i);
				if(mogs.getMogr_i_position()==l_id) {
					o_return = mogs;
					break;
				}
			}
		} catch (Exception e) {}
		return o_return;
	}

	protected void ConfigureFragmentExternal(View rootView) {
		try {
			amfil_tv_title = (TextView) rootView.findViewById(R.id.amfil_tv_title);
			lvf_btn_footer = (Button) rootView.findViewById(R.id.lvf_btn_footer);
		} catch (Exception e) {}
	}

	protected void serviceScrollStateChanged(AbsListView view, int scrollState, ListView lv_listview) {
		try {
			AdapterGlobalRanking adapter = agr_adapter;
			if (!(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)) {
				adapter.isScrolling = true;
			} else {
				adapter.isScrolling = false;
				// The list is redrawn only when scrolling stops.
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {}
	}
	
	/**
	 * Taps on ranking rows are ignored.
	 */
	protected void serviceOnItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
	@SuppressWarnings("unchecked")
	protected void updateDataInherited(long l_id_child, boolean is_refresh_all, String s_sort_type, boolean is_switch, boolean is_check, long l_id_parent, boolean is_locate) {
		super.updateDataInherited(l_id_child, is_refresh_all, s_sort_type, is_switch, is_check, l_id_parent, is_locate);
		try {
			if(!is_check) {
				if(is_refresh_all) {
					mom_global_ranking.clear();
					// fill global ranking table
					
					// get list of games
					List<DB_02ga_b_Games> list_games = tmDBApp.getDataManager().getSelectedDBGames(new String[] {"03"});

					// delete data from table
					tmDBApp.getDataManager().deleteDBGlobalRankingByParam(new String[] {"2"});

					// The delete with param "2" runs before any rows are written and again after
					// the aggregate has been read.
					for(int i=0; i<list_games.size(); i++) {
						DB_02ga_b_Games game = list_games.get(i);
						
						// get final places
						long l_game_to_summary = AppMethodsDB.getGameToSummary(tmDBApp, game);
						DB_FinalPlaces db_fp_by_game = new DB_FinalPlaces(tmDBApp, l_game_to_summary);
						DB_FinalPlaces.FinalPlacesRecord fpr_list = db_fp_by_game.getPlaces();
						// Games without final places add nothing.
						if(fpr_list==null || fpr_list.fp_list_places==null) {
							continue;
						}
						
						// get points places
						PointsPlaces pp = new PointsPlaces(getActivity(), game.getGa_s_place_points());
						pp.getGlobalData();
	
						// The team at place j gets points entry j. A place with no points entry
						// keeps -1 and is skipped. For example, places [A, B, C] with points [10,
						// 5] save A=10 and B=5, and C is skipped.
						for(int j=0; j<fpr_list.fp_list_places.size(); j++) {
							int i_points = -1;
							DB_03te_b_Teams team = null;
							if(fpr_list.fp_list_places.size()>j) {
								team = fpr_list.fp_list_places.get(j);
							}
							if(pp.fp_list_places.size()>j) {
								PointsPlaces.PointsPlacesRecord ppr = pp.fp_list_places.get(j);
								i_points = ppr.ppr_i_point;
							}
							if(i_points>0 && team!=null) {
								// The new row uses id 0L and an empty text field.
								DB_05gr_b_GlobalRanking global_ranking = new DB_05gr_b_GlobalRanking(0L, game.getId(),
										team.getId(), i_points, "");
								tmDBApp.getDataManager().saveDBGlobalRanking(global_ranking);
							}
						}
					}

					// The list is replaced by a new object holding the aggregate read with param
					// "1".
					mom_global_ranking = tmDBApp.getDataManager().getSelectedDBGlobalRankingAgregate(new String[] {"1"});

					// delete data from table
					tmDBApp.getDataManager().deleteDBGlobalRankingByParam(new String[] {"2"});
				}
				// The selection is found by ranking position. When several rows match, the last
				// one wins.
				for(int i=0; i<mom_global_ranking.size(); i++) {
					if(mom_global_ranking.get(i).getMogr_i_position()==l_id_child) {
						amfil_l_id_child = l_id_child;
						amfil_i_index_in_list = i;
					}
				}
			} 
			
			// The old first visible row is remembered before the adapter is rebuilt. The first
			// call has no adapter, so it uses 0.
			int i_selection = 0;
			if(agr_adapter!=null) {
				i_selection = amfil_lv_list.getFirstVisiblePosition();
				agr_adapter = null;
			}
			
			agr_adapter = new AdapterGlobalRanking(getActivity().getApplicationContext(), 
					R.layout.id_item_global_ranking, mom_global_ranking);
			amfil_lv_list.setAdapter(agr_adapter);
			if(i_selection>=0) {
				amfil_lv_list.setSelection(i_selection);
			}
			String s_title = getResources().getString(R.string.d_global_ranking);
			amfil_tv_title.setText(s_title);
			lvf_btn_footer.setText("item=".concat(String.valueOf(mom_global_ranking.size())));
		} catch (Exception e) {
			// Unlike the other handlers here, a failure in this method shows an exception dialog
			// instead of being swallowed.
			AppMethods.showExceptionDialog(getActivity(), e);
		}
	}
}
