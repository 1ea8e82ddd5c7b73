/*
 * Shows the matches of one game as a scrolling list and lets the user open a match for editing.
 * updateDataInherited reads matches from the database into mom_list_matches_list, which it shares
 * with an AdapterMatchesList. A full load appends the main matches, the matches of the type 3 and
 * type 4 games and the special matches, each tagged with a type from 1 to 4; a check load
 * refreshes only the row whose id is l_id_child. Tapping a row asks AppMethodsDB whether the match
 * may be edited and then opens a DialogMatchService. Its save callback, OnSaveMatchClick,
 * refreshes the affected rows in place and may add a season to the game.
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
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the dialog's save listener so that a saved match is reported back here through
 * OnSaveMatchClick.
 */
public class ActivityMainFragmentMatchesList extends ActivityMainFragmentListInherited implements DialogMatchService.OnSaveMatchClickListener {
	/*
	 * This fragment shows matches list.
	 */
	// ----------------------------------------------------------------------------------------------
	DialogMatchService dms = null;
	/**
	 * Header buttons found in ConfigureFragmentExternal; No and Match reload the list, Round only
	 * shows a toast.
	 */
	Button lvhm_btn_Icon,lvhm_btn_No,lvhm_btn_Match,lvhm_btn_Round;
	/**
	 * Created lazily by the first updateDataInherited call that does not run in check mode, then
	 * reused; later calls only hand it the list and the selected id.
	 */
	private AdapterMatchesList agl_adapter = null;
	/**
	 * The adapter reads this same list, so every change here must be followed by
	 * notifyDataSetChanged to show on screen.
	 */
	private ArrayList<MyObjectMatch> mom_list_matches_list = new ArrayList<MyObjectMatch>();
	//-----------------------------------------------------------------------------------------------
	/*
	 * Constructor
	 */
	public ActivityMainFragmentMatchesList(boolean b_is_first_show, 
			Handler h_main_handler, 
			long l_id_parent,
			long l_ga_id_owner){
		// Passes the match header layout, an empty string and the parent and owner game ids to the
		// base list fragment.
		super(b_is_first_show, h_main_handler, l_id_parent, R.layout.listview_match_header, "", l_ga_id_owner);
	}
	//-----------------------------------------------------------------------------------------------
	/*
	 * This method creates the view of fragment.
	 * 
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = null;		
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}	
	//-----------------------------------------------------------------------------------------------
	/*
	 * This method is called when activity is created.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	//-----------------------------------------------------------------------------------------------	
	/*
	 * This method saves a state of instance.
	 */	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}	
	//-----------------------------------------------------------------------------------------------
	/*
	 * This method is called when fragment has been paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}
	//-----------------------------------------------------------------------------------------------	
	/*
	 * This method saves a state of fragment.
	 */
	@Override
	protected void saveParameters() {
	}
	//-----------------------------------------------------------------------------------------------	
	/*
	 * This method loads a state of fragment.
	 */
	@Override
	protected void loadParameters(){
	}
	//-----------------------------------------------------------------------------------------------	
	@Override
	public MyObjectMatch getMyObjectXFromListByPosition(int i_position){
		// List positions run one ahead of list indexes, so position 3 reads index 2; position 0 or
		// an index past the end throws, and the exception is swallowed, so null is returned.
		MyObjectMatch mod_return = null;
		try { mod_return = mom_list_matches_list.get(i_position - 1);
		} catch (Exception ex) {}
		return mod_return;	
	}
	//-----------------------------------------------------------------------------------------------
	@Override
	public Object getMyObjectXFromListById(long l_id) {
		// Linear scan comparing each row's match id; returns the first hit, or null when no row
		// matches.
		Object o_return = null; Object mod;
		try {			
			for (int i=0; i < mom_list_matches_list.size(); i++) {
				mod = mom_list_matches_list.get(i);
				if ( ((MyObjectMatch)mod).getMom_cm_l_id() == l_id) {
					o_return = mod;
					break;
				}
			}
		} catch (Exception e) {}
		return o_return;
	}
	// ----------------------------------------------------------------------------------------------
	@Override
	protected void ConfigureFragmentExternal(View rootView) {
		// All wiring sits in one try block, so if any view is missing, the steps after it are
		// skipped without notice.
		try {
			amfil_tv_title = (TextView) rootView.findViewById(R.id.amfil_tv_title);

			// This button is looked up by the footer button id, not by a header id.
			lvhm_btn_Icon = (Button) rootView.findViewById(R.id.lvf_btn_footer);
			
			
			lvhm_btn_No =  (Button) rootView.findViewById(R.id.lvhm_btn_No); 
			// The No and Match buttons make the same call: a full reload with is_switch true,
			// which getSortType turns into sort type "02". Both keep the current child id and do
			// not scroll to it (is_locate false).
			lvhm_btn_No.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					updateDataInherited(
							amfil_l_id_child, 
							true, "", true, false, 
							amfil_l_id_parent, 
							false);
				}			
			});
			lvhm_btn_Match =  (Button) rootView.findViewById(R.id.lvhm_btn_Match); 
			lvhm_btn_Match.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					updateDataInherited(
							amfil_l_id_child, 
							true, "", true, false, 
							amfil_l_id_parent, 
							false);
				}			
			});
			lvhm_btn_Round =  (Button) rootView.findViewById(R.id.lvhm_btn_Round); 
			// The label is fixed text, and a click only shows the round and season names as a
			// toast.
			lvhm_btn_Round.setText("R/S");
			lvhm_btn_Round.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {					
					AppMethods.showToastService(
							getActivity().getApplicationContext(), 
							0, 
							getActivity().getResources().getString(R.string.d_round) + "/" + 
							getActivity().getResources().getString(R.string.d_season));					
				}			
			});
		} catch (Exception ex) {}
	}
	//-----------------------------------------------------------------------------------------------
	@Override
	protected void serviceScrollStateChanged(AbsListView view, int scrollState,  ListView lv_listview) {
		// The adapter's isScrolling flag is kept true while the list moves; at SCROLL_STATE_IDLE
		// it is cleared and the adapter redrawn. A null adapter ends in the swallowed exception.
		try {
			AdapterMatchesList iada = agl_adapter;
			if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
				iada.isScrolling = true;
			} else {
				iada.isScrolling = false;
				iada.notifyDataSetChanged();
			}
		} catch (Exception ex2) {}
	}
	//---------------------------------------------------------------------------------------------- 
	@Override
	protected void serviceOnItemClick(AdapterView<?> parent, View view, int position, long id) {
		MyObjectMatch mog;
		try {					
			// The row is mapped from the list position; when no row exists there, the steps below
			// throw and no dialog is shown.
			mog = getMyObjectXFromListByPosition(position);
			long l_id_third = 0;
			// ---------------------------------------------------------------------------			
			SendMessageToHandler(10, mog);
			// check message about editing possibility
			DB_04cm_b_CupMatches cm_third = AppMethodsDB.DB_getThridMatchByMatch(
					tmDBApp, 
					mog.getMom_cm_l_id());
			if (cm_third!=null) l_id_third = cm_third.getId();					
			// An empty warning means the match may be edited. Any other text is shown in a warning
			// dialog instead of the editor. The third-place match id is 0 when none exists.
			String s_warning = AppMethodsDB.DB_checkEditingMatch(
					getActivity(), 
					tmDBApp, 
					mog.getMom_cm_l_id(), 
					mog.getMom_cm_l_id_next(), 
					mog.getMom_cm_l_id_next(), 
					l_id_third);					
			// show warning
			if (s_warning.equals("") ){

				// A single dialog service is built on the first tap and reused, so the save
				// listener is registered only once.
				if (dms == null) {
					dms = new DialogMatchService(getActivity(), tmDBApp);
					dms.setOnSaveMatchClickListener(this);
				}
				DB_04cm_b_CupMatches cm = AppMethodsDB.DB_getMatchById(
						tmDBApp, 
						mog.getMom_cm_l_id());
				// The dialog receives the match freshly read by id, not the row object held in the
				// list.
				dms.serviceDialog(parent, cm, 0);				
			} else {
				AppMethods.showDialog(
						getActivity(), 
						getResources().getString(R.string.d_warning_desc), 
						s_warning);
			}	
		} catch (Exception ex) 
		{}
	} 
	//----------------------------------------------------------------------------------------------
	private void updateDataInheritedLocal(long l_id_match_main, 
			long l_id_match_next, 
			long l_id_match_third) {
		// Refreshes, from the database, up to three rows in place: the saved match, its next match
		// and the third match. An id of 0 or less counts as already done, so the loop can stop
		// early. Example: next 0 and third 0 set both flags at once, and the loop breaks as soon
		// as the main row is updated.
		boolean b_set_match_main, b_set_match_next, b_set_match_third;
		b_set_match_main = false; b_set_match_next = false; b_set_match_third = false;
		if (l_id_match_next <= 0) b_set_match_next = true;
		try {
			if (l_id_match_third <= 0) b_set_match_third = true;
			for (int i=0; i < mom_list_matches_list.size(); i++) {				
				MyObjectMatch mom =  mom_list_matches_list.get(i);
				if (mom.getMom_cm_l_id()==l_id_match_main){
					// The saved match becomes the selected child, and its index is remembered.
					amfil_l_id_child = l_id_match_main;
					amfil_i_index_in_list = i;
					DB_04cm_b_CupMatches cm = AppMethodsDB.getMatchData(
							tmDBApp,
							mom.getMom_cm_l_id());
					mom.setMom_cm_l_id_next(cm.getCm_id_next()); 							
					mom.setMom_cm_l_id_ht(cm.getTe_id_ht()); 
					mom.setMom_cm_l_id_at(cm.getTe_id_at());
					mom.setMom_cm_l_id_ga(cm.getGa_id());
					mom.setMom_cm_l_dti(cm.getCm_dti());
					mom.setMom_cm_l_dtm(cm.getCm_dtm());
					mom.setMom_cm_i_result_a_ht(cm.getCm_end_result_ht());
					mom.setMom_cm_i_result_a_at(cm.getCm_end_result_at());
					mom.setMom_cm_i_round(cm.getCm_round());
					mom.setMom_cm_i_mode(cm.getCm_mode());
					mom.setMom_cm_s_name_ht(cm.getTe_name_ht());
					mom.setMom_cm_s_name_at(cm.getTe_name_at());
					mom.setMom_cm_s_name_ga(cm.getGa_name());
					mom.setMom_cm_i_result_b_ht(cm.getCm_end_result_b_ht());
					mom.setMom_cm_i_result_b_at(cm.getCm_end_result_b_at());
					mom.setMom_cm_i_result_c_ht(cm.getCm_end_result_c_ht());
					mom.setMom_cm_i_result_c_at(cm.getCm_end_result_c_at());
					mom.setMom_cm_i_result_d_ht(cm.getCm_end_result_d_ht());	
					mom.setMom_cm_i_result_d_at(cm.getCm_end_result_d_at());	
					b_set_match_main = true;
					if (b_set_match_next && b_set_match_third) break;
				}	
				// The next and third checks run on every row, including one just matched as main,
				// so each id is found wherever it sits in the list.
				if (l_id_match_next > 0) {
					if (mom.getMom_cm_l_id()==l_id_match_next){
						DB_04cm_b_CupMatches cm = AppMethodsDB.getMatchData(
								tmDBApp,
								mom.getMom_cm_l_id());
						mom.setMom_cm_l_id_next(cm.getCm_id_next()); 							
						mom.setMom_cm_l_id_ht(cm.getTe_id_ht()); 
						mom.setMom_cm_l_id_at(cm.getTe_id_at());
						mom.setMom_cm_l_id_ga(cm.getGa_id());
						mom.setMom_cm_l_dti(cm.getCm_dti());
						mom.setMom_cm_l_dtm(cm.getCm_dtm());
						mom.setMom_cm_i_result_a_ht(cm.getCm_end_result_ht());
						mom.setMom_cm_i_result_a_at(cm.getCm_end_result_at());
						mom.setMom_cm_i_round(cm.getCm_round());
						mom.setMom_cm_i_mode(cm.getCm_mode());
						mom.setMom_cm_s_name_ht(cm.getTe_name_ht());
						mom.setMom_cm_s_name_at(cm.getTe_name_at());
						mom.setMom_cm_s_name_ga(cm.getGa_name());
						mom.setMom_cm_i_result_b_ht(cm.getCm_end_result_b_ht());
						mom.setMom_cm_i_result_b_at(cm.getCm_end_result_b_at());
						mom.setMom_cm_i_result_c_ht(cm.getCm_end_result_c_ht());
						mom.setMom_cm_i_result_c_at(cm.getCm_end_result_c_at());
						mom.setMom_cm_i_result_d_ht(cm.getCm_end_result_d_ht());	
						mom.setMom_cm_i_result_d_at(cm.getCm_end_result_d_at());	
						b_set_match_next = true;
						if (b_set_match_main && b_set_match_third) break;
					}	
				}
				if (l_id_match_third > 0) {
					if (mom.getMom_cm_l_id()==l_id_match_third) {
						DB_04cm_b_CupMatches cm = AppMethodsDB.getMatchData(
								tmDBApp,
								mom.getMom_cm_l_id());
						mom.setMom_cm_l_id_next(cm.getCm_id_next()); 							
						mom.setMom_cm_l_id_ht(cm.getTe_id_ht()); 
						mom.setMom_cm_l_id_at(cm.getTe_id_at());
						mom.setMom_cm_l_id_ga(cm.getGa_id());
						mom.setMom_cm_l_dti(cm.getCm_dti());
						mom.setMom_cm_l_dtm(cm.getCm_dtm());
						mom.setMom_cm_i_result_a_ht(cm.getCm_end_result_ht());
						mom.setMom_cm_i_result_a_at(cm.getCm_end_result_at());
						mom.setMom_cm_i_round(cm.getCm_round());
						mom.setMom_cm_i_mode(cm.getCm_mode());
						mom.setMom_cm_s_name_ht(cm.getTe_name_ht());
						mom.setMom_cm_s_name_at(cm.getTe_name_at());
						mom.setMom_cm_s_name_ga(cm.getGa_name());
						mom.setMom_cm_i_result_b_ht(cm.getCm_end_result_b_ht());
						mom.setMom_cm_i_result_b_at(cm.getCm_end_result_b_at());
						mom.setMom_cm_i_result_c_ht(cm.getCm_end_result_c_ht());
						mom.setMom_cm_i_result_c_at(cm.getCm_end_result_c_at());
						mom.setMom_cm_i_result_d_ht(cm.getCm_end_result_d_ht());	
						mom.setMom_cm_i_result_d_at(cm.getCm_end_result_d_at());	
						b_set_match_third = true;
						if (b_set_match_main && b_set_match_next) break;
					}						
				}
			}
			// ref view			
			int i_selection =  amfil_lv_list.getFirstVisiblePosition(); 
			// Saves the first visible position before redrawing and restores it afterwards, so the
			// list keeps its scroll.
			agl_adapter.notifyDataSetChanged();
			amfil_lv_list.setSelection(i_selection);
		} catch (Exception e) {} 
	}
	//----------------------------------------------------------------------------------------------
	private void serviceList(	List<DB_04cm_b_CupMatches> list_xxx,
			boolean is_refresh_all, long l_id_child, int i_type){
		// Turns one group of database matches into rows. A full refresh appends every match;
		// otherwise only the row with id l_id_child is updated and the loop stops there. A null
		// group is skipped.
		if (list_xxx != null){
			for (int i=0; i < list_xxx.size(); i++) {
				DB_04cm_b_CupMatches mg = list_xxx.get(i);
				// 1 --------------
				if (mg.getId()==l_id_child){
					amfil_l_id_child = l_id_child;							
					// On a full refresh, the current size is the index the matching row is about
					// to get. Example: 5 rows exist and the child is third in this group, so at
					// i=2 the size is 7 and the row lands at index 7. Otherwise the index is
					// looked up in the existing list.
					amfil_i_index_in_list = is_refresh_all ? mom_list_matches_list.size() : mom_list_matches_list.indexOf(getMyObjectXFromListById(l_id_child));
				}
				// 2 -----------			
				if (is_refresh_all){
					// The sequence number i+1 starts again at 1 for each group, and i_type marks
					// the group the row came from.
					mom_list_matches_list.add(new MyObjectMatch(
							i+1, 
							mg.getId(), 
							mg.getCm_id_next(), 
							mg.getTe_id_ht(), 
							mg.getTe_id_at(), 
							mg.getGa_id(), 
							mg.getCm_dti(), 
							mg.getCm_dtm(), 
							mg.getCm_end_result_ht(), 
							mg.getCm_end_result_at(),
							mg.getCm_round(), 
							mg.getCm_season(), 
							mg.getCm_mode(), 
							mg.getTe_name_ht(), 
							mg.getTe_name_at(), 
							mg.getGa_name(), 
							mg.getCm_id_loser(), 
							mg.getCm_special(), 
							i_type, 
							mg.getCm_end_result_b_ht(), 
							mg.getCm_end_result_b_at(), 
							mg.getCm_end_result_c_ht(), 
							mg.getCm_end_result_c_at(), 
							mg.getCm_end_result_d_ht(), 
							mg.getCm_end_result_d_at()								
							));	
				} else {
					if (l_id_child == mg.getId()){
						MyObjectMatch mom =  (MyObjectMatch)getMyObjectXFromListById(l_id_child);
						mom.setMom_cm_l_id_next(mg.getCm_id_next());
						mom.setMom_cm_l_id_ht(mg.getTe_id_ht());
						mom.setMom_cm_l_id_at(mg.getTe_id_at());
						mom.setMom_cm_l_id_ga(mg.getGa_id());
						mom.setMom_cm_l_dti(mg.getCm_dti());
						mom.setMom_cm_l_dtm(mg.getCm_dtm());
						mom.setMom_cm_i_result_a_ht(mg.getCm_end_result_ht());
						mom.setMom_cm_i_result_a_at(mg.getCm_end_result_at());
						mom.setMom_cm_i_round(mg.getCm_round());
						mom.setMom_cm_i_mode(mg.getCm_mode());
						mom.setMom_cm_s_name_ht(mg.getTe_name_ht());
						mom.setMom_cm_s_name_at(mg.getTe_name_at());
						mom.setMom_cm_s_name_ga(mg.getGa_name());
						mom.setMom_cm_i_result_b_ht(mg.getCm_end_result_b_ht());
						mom.setMom_cm_i_result_b_at(mg.getCm_end_result_b_at());
						mom.setMom_cm_i_result_c_ht(mg.getCm_end_result_c_ht());
						mom.setMom_cm_i_result_c_at(mg.getCm_end_result_c_at());
						mom.setMom_cm_i_result_d_ht(mg.getCm_end_result_d_ht());	
						mom.setMom_cm_i_result_d_at(mg.getCm_end_result_d_at());	
						break;
					}
				}
			}
		}
	}
	//----------------------------------------------------------------------------------------------
	@Override
	protected void updateDataInherited(long l_id_child, boolean is_refresh_all, String s_sort_type, 
			boolean is_switch, boolean is_check, long l_id_parent, boolean is_locate) {
		// The base class handles its part of the update first; the rest runs in one try block, so
		// a failure leaves the list and title as they were at that point.
		super.updateDataInherited(l_id_child, is_refresh_all, s_sort_type, is_switch, is_check, l_id_parent, is_locate);
		try {
			List<DB_04cm_b_CupMatches> list_all = null;
			List<DB_04cm_b_CupMatches> list_2ko_loser = null;
			List<DB_04cm_b_CupMatches> list_2ko_final = null;
			List<DB_04cm_b_CupMatches> list_third = null;
			// The game is read by the parent id, and the value stored under parameter "06" for it
			// is later handed to a newly built adapter as max_round.
			DB_02ga_b_Games game = AppMethodsDB.getGameData(tmDBApp, amfil_l_id_parent);
			long max_round = AppMethodsDB.getValueByParamService(tmDBApp, "06", game.getId());
			// Check mode refreshes only the row of l_id_child from the database and records its
			// index; the list is not rebuilt.
			if (is_check) 
			{
				for (int i=0; i < mom_list_matches_list.size(); i++) {
					MyObjectMatch mom =  mom_list_matches_list.get(i);
					if (mom.getMom_cm_l_id()==l_id_child){
						amfil_l_id_child = l_id_child;
						amfil_i_index_in_list = i;
						DB_04cm_b_CupMatches cm = AppMethodsDB.getMatchData(
								tmDBApp,
								mom.getMom_cm_l_id());
						mom.setMom_cm_l_id_next(cm.getCm_id_next());
						mom.setMom_cm_l_id_ht(cm.getTe_id_ht());
						mom.setMom_cm_l_id_at(cm.getTe_id_at());
						mom.setMom_cm_l_id_ga(cm.getGa_id());
						mom.setMom_cm_l_dti(cm.getCm_dti());
						mom.setMom_cm_l_dtm(cm.getCm_dtm());
						mom.setMom_cm_i_result_a_ht(cm.getCm_end_result_ht());
						mom.setMom_cm_i_result_a_at(cm.getCm_end_result_at());
						mom.setMom_cm_i_round(cm.getCm_round());
						mom.setMom_cm_i_mode(cm.getCm_mode());
						mom.setMom_cm_s_name_ht(cm.getTe_name_ht());
						mom.setMom_cm_s_name_at(cm.getTe_name_at());
						mom.setMom_cm_s_name_ga(cm.getGa_name());
						mom.setMom_cm_i_result_b_ht(cm.getCm_end_result_b_ht());
						mom.setMom_cm_i_result_b_at(cm.getCm_end_result_b_at());
						mom.setMom_cm_i_result_c_ht(cm.getCm_end_result_c_ht());
						mom.setMom_cm_i_result_c_at(cm.getCm_end_result_c_at());
						mom.setMom_cm_i_result_d_ht(cm.getCm_end_result_d_ht());	
						mom.setMom_cm_i_result_d_at(cm.getCm_end_result_d_at());	
						break;
					}
				}
			} else {
				// refresh all
				DB_02ga_b_Games ga_parent = null;
				DB_02ga_b_Games ga_loser = null;
				DB_02ga_b_Games ga_final = null;
				// The type 3 and type 4 games and the parent game are looked up only when the
				// game's mode is 1; otherwise these three lists stay null and serviceList skips
				// them.
				if (game.getGa_i_mode()==1) {
					ga_loser = AppMethodsDB.DB_getGameByIdAndType(tmDBApp, game.getId(), 3);
					ga_final = AppMethodsDB.DB_getGameByIdAndType(tmDBApp, game.getId(), 4);
					// try to get parent game
					if (game.getGa_l_id_parent() > 0) {
						ga_parent = AppMethodsDB.getGameData(tmDBApp, game.getGa_l_id_parent());					
					}
				}
				// When the parent game has mode 3, DB_autoInsertIntoCupGroup runs for the parent
				// before any matches are read.
				if (ga_parent != null && ga_parent.getGa_i_mode()==3){
					// add tms to cup groups
					AppMethodsDB.DB_autoInsertIntoCupGroup(
							getActivity().getApplicationContext(),
							tmDBApp,
							ga_parent.getId());
				}
				// Special matches are read separately from the rest and appended last, with type
				// 4.
				list_all = AppMethodsDB.getListMatchesGameWithoutSpecial(tmDBApp, amfil_l_id_parent);
				list_third = AppMethodsDB.getListMatchesSpecialGame(tmDBApp, amfil_l_id_parent);
				if (ga_loser != null){
					list_2ko_loser = AppMethodsDB.getListMatchesGameWithAll(tmDBApp, ga_loser.getId());
				}
				if (ga_final != null){
					list_2ko_final = AppMethodsDB.getListMatchesGameWithAll(tmDBApp, ga_final.getId());
				}
				// clear list
				if (is_refresh_all) {
					mom_list_matches_list.clear();
				}
				// A child id of -1 clears the selection and its index.
				if (l_id_child == -1) {
					amfil_l_id_child = l_id_child;		
					amfil_i_index_in_list = -1;					
				}
				// The call order fixes the list order: main matches, then type 3 game, type 4 game
				// and special matches, tagged 1 to 4.
				serviceList(list_all, is_refresh_all, l_id_child, 1);
				serviceList(list_2ko_loser, is_refresh_all, l_id_child, 2);
				serviceList(list_2ko_final, is_refresh_all, l_id_child, 3);
				serviceList(list_third, is_refresh_all, l_id_child, 4);
			}
			// In check mode the scroll position is kept, but when the list sits at the top and the
			// selected row is further down, the selection moves to that row.
			int i_selection = 0;
			if (is_check && agl_adapter != null) {
				i_selection =  amfil_lv_list.getFirstVisiblePosition();
				if (i_selection == 0 && amfil_i_index_in_list > 0) {
					i_selection = amfil_i_index_in_list;	
				}	
				agl_adapter.setSelectedId(amfil_l_id_child); // find and set current match position
				agl_adapter.notifyDataSetChanged();
			} else {
				// The game mode and max_round are given only when the adapter is built; later
				// refreshes pass just the list and the selected id.
				if (agl_adapter == null) {
					agl_adapter = new AdapterMatchesList(
							getActivity().getApplicationContext(), 
							R.layout.id_item_data_match, 
							mom_list_matches_list,
							amfil_l_id_child,
							game.getGa_i_mode(),
							max_round);
				} else {
					i_selection =  amfil_lv_list.getFirstVisiblePosition();	// get position			
					agl_adapter.setList(mom_list_matches_list);
					agl_adapter.setSelectedId(amfil_l_id_child); // find and set current match position						
					agl_adapter.notifyDataSetChanged();
				}
			}
			// The adapter is set again on every update. The list then scrolls only when is_locate
			// is true.
			amfil_lv_list.setAdapter(agl_adapter);
			// locate position
			if (i_selection >= 0 && is_locate) amfil_lv_list.setSelection(i_selection);
			// table title ---------------------------------
			String s_parent_game = "";
			if (game != null) {
				try {
					// When the game has a parent game, the parent's name is added to the title in
					// parentheses.
					if (game.getGa_l_id_parent() > 0) {
						DB_02ga_b_Games game_parent = AppMethodsDB.getGameData(tmDBApp, game.getGa_l_id_parent());
						if (game_parent != null) s_parent_game = "("+getResources().getString(R.string.d_game)+" "+game_parent.getGa_s_name()+")"; 
					}
				} catch (MyException mex) {}
			}
			// The title joins the matches label, the game name, the parent part and the list
			// label.
			String s_title = 
					getResources().getString(R.string.d_matches) + " " + 
					game.getGa_s_name() + s_parent_game + 
					" (" + getActivity().getApplicationContext().getResources().getString(R.string.d_list) + ")";
			amfil_tv_title.setText(s_title);	
			// update footer text --------------------------------
			lvf_btn_footer.setText("item=" + mom_list_matches_list.size() );
		} catch (Exception e) {} 
	}
	//----------------------------------------------------------------------------------------------
	@Override
	protected void getSortType(String s_sort_type, boolean is_switch) {		
		// A switch always selects sort type "02"; otherwise the given type is kept.
		if (is_switch){
			amfil_s_sort_type = "02";
		} else {
			amfil_s_sort_type = s_sort_type;	
		}		
	}
	//------------------------------------------------------------------------------------------
	@Override
	public void OnSaveMatchClick(int mode, SaveMatchRecord smr) {
		// Only save mode 1 is handled; any other mode does nothing.
		if (mode == 1) {
			long l_id = 0;
			// With no third match the id stays 0, which updateDataInheritedLocal treats as nothing
			// to update.
			if (smr.smr_match_third!=null) l_id = smr.smr_match_third.getId();
			updateDataInheritedLocal(smr.smr_match_main.getId(), smr.smr_match_main.getCm_id_next(), l_id);
			int i_arg = 0;
			// check seasons
			DB_04cm_b_CupMatches cm = AppMethodsDB.getMatchData(
					tmDBApp, 
					smr.smr_match_main.getId());
			if (cm != null) {
				try {
					DB_02ga_b_Games ga = AppMethodsDB.getGameData(tmDBApp, cm.getGa_id());
					// Season handling runs only when the game's seasons value is 9; the value
					// stored under parameter "05" is then read as the highest season.
					if (ga.getGa_i_seasons() == 9) {
						long l_max_seasons = AppMethodsDB.getValueByParamService(tmDBApp, "05", cm.getGa_id());
						// With only season 1 present, season 2 is inserted at once.
						if (l_max_seasons == 1) {
							AppMethodsDB.DB_InsertNewSeasonToGame(
									tmDBApp, "01", 
									cm.getGa_id(), 
									l_max_seasons, 
									2);
							i_arg = 1;
						} else {
							// Otherwise a new season is added only when the saved match is in the
							// last season or the one before it, and the next season has no matches
							// yet. Example: highest 4, match season 3 gives 4-3=1, so season 5 is
							// checked and inserted if empty.
							if (l_max_seasons-cm.getCm_season() <= 1) {
								int i_match_count_by_season = AppMethodsDB.getMatchCountInGameBySeason(
										tmDBApp, 
										cm.getGa_id(), 
										(l_max_seasons+1));
								if (i_match_count_by_season==0){
									AppMethodsDB.DB_InsertNewSeasonToGame(
											tmDBApp, "01", 
											cm.getGa_id(), 
											l_max_seasons, 
											l_max_seasons+1);	
									i_arg = 1;
								}
							}
						}
					}
				}
				catch (MyException ex) {}
			}	
			// Message 40 carries the saved match and 1 when a season was added, else 0; it is sent
			// even when the match could not be read.
			SendMessageToHandler(40, cm, i_arg);
		}
	}	
}
