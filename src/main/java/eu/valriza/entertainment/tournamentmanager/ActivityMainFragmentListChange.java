/*
 * Shows the cup matches of one game as a list and lets the user swap a team between two matches.
 * buildList loads the game by the parent id and wraps each match in a MyObjectMatch. It hands the
 * adapter the game's mode plus ihc_main_Handler, so the adapter reports edits back through
 * IncomingHandlerCallback. A swap rewrites the game's matches in three passes through a
 * placeholder team, which ConfigureFragment creates if it is not yet stored, then rebuilds the
 * list. Edits are refused when either team already has a match with a set result, or when a slot's
 * team id is -1.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_03te_b_Teams;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;

import java.util.ArrayList;
import java.util.List;

public class ActivityMainFragmentListChange extends Fragment {
	public TMApplication tmDBApp;
	
	/**
	 * Recreated by every buildList call, so the handler's code 10 refresh always reaches the
	 * adapter currently attached to the list.
	 */
	private AdapterMatchesBasicList ambl_adapter = null;
	/**
	 * Backing list shared with the adapter; buildList clears and refills this same instance before
	 * building a new adapter around it.
	 */
	private ArrayList<MyObjectMatch> mom_list_matches_list = new ArrayList<MyObjectMatch>();
	
	/**
	 * Receives the adapter's messages on the thread that created the fragment; see
	 * IncomingHandlerCallback for the codes it acts on.
	 */
	Handler ihc_main_Handler = new Handler(new IncomingHandlerCallback());

	public ListView amfil_lv_data;
	public TextView amfil_tv_title;
	
	public Handler amfil_h_main_handler;
	/**
	 * Id of the game whose matches are listed; also used to count matches with a set result before
	 * a swap is allowed.
	 */
	public long amfil_l_id_parent;
	
	public ActivityMainFragmentListChange(Handler h_main_handler, long l_id_parent){
		try{
			this.amfil_h_main_handler = h_main_handler;
			this.amfil_l_id_parent = l_id_parent;
		}catch(Exception ev){ }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	      Bundle savedInstanceState) {
	   super.onCreateView(inflater, container, savedInstanceState);
	   
	   View rootView = inflater.inflate(R.layout.activity_main_fragment_inherited_list, container, false);
	   // Must be set before ConfigureFragment, which reads and writes the database through it.
	   tmDBApp = (TMApplication) getActivity().getApplication();
	   
	   ConfigureFragment(rootView);
	   
	   return rootView;
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }
	
	@Override
	public void onPause() {
		super.onPause();
		try{
			AppMethods.SaveLogOnEvent(1, "onPause");
		}catch(Exception ev) {	}
	};

	private void ConfigureFragment(View rootView){
		try{
			amfil_lv_data = (ListView) rootView.findViewById(R.id.amfil_lv_data);
			amfil_tv_title = (TextView) rootView.findViewById(R.id.amfil_tv_title);
			
			String s_title = this.getActivity().getApplicationContext().getResources().getString(R.string.d_matches) + 
					 " (" + this.getActivity().getApplicationContext().getResources().getString(R.string.d_list) + ")" + 
					 " (" + this.getActivity().getApplicationContext().getResources().getString(R.string.d_change) + ")";
			
			amfil_tv_title.setText(s_title);
			
			// placeholder team used as a temporary slot while swapping two teams
			DB_03te_b_Teams team_check = AppMethodsDB.getTeamDataByName(tmDBApp, 2, "__$$__t__$$__");
			// A null lookup means the placeholder is not stored yet, so it is saved once here; the
			// swap code reads it back by the same name and needs its id.
			if (team_check == null){
				DB_03te_b_Teams team_detail = new DB_03te_b_Teams(
						0L, 
						"__$$__t__$$__", 
						AppMethodsDate.getTimeInMillis(), 
						false, 
						false, 
						"");
				tmDBApp.getDataManager().saveDBTeam(team_detail);			
			}
			
			// Any exception in this method, including one from buildList, is swallowed and leaves
			// the list without an adapter.
			buildList();
		}catch(Exception ev) { }
    }

    private void buildList(){
    	DB_02ga_b_Games game = AppMethodsDB.DB_getGameById(tmDBApp, amfil_l_id_parent);
    	
		List<DB_04cm_b_CupMatches> list = AppMethodsDB.getListMatchesToChangeGame(tmDBApp, game.getId());
		
		mom_list_matches_list.clear();
		for (int i = 0; i < list.size(); i++) {
			DB_04cm_b_CupMatches cm = list.get(i);
			// Row number is i + 1, so the first match shows as 1 on every rebuild; the
			// type-of-match argument is fixed at 1 for every row.
			mom_list_matches_list.add(new MyObjectMatch(
					i + 1, //i_number, 
					cm.getId(), //l_id, 
					cm.getCm_id_next(), //l_id_next, 
					cm.getTe_id_ht(), //l_id_ht,
					cm.getTe_id_at(), //l_id_at, 
					cm.getGa_id(), //l_id_ga, 
					cm.getCm_dti(), //l_dti, 
					cm.getCm_dtm(), //l_dtm, 
					cm.getCm_end_result_ht(), //l_end_result_ht, 
					cm.getCm_end_result_at(), //l_end_result_at, 
					cm.getCm_round(), //i_round, 
					cm.getCm_season(), //i_season, 
					cm.getCm_mode(), //i_mode, 
					cm.getTe_name_ht(), //s_ht, 
					cm.getTe_name_at(), //s_at, 
					cm.getGa_name(), //s_league, 
					cm.getCm_id_loser(), //l_id_loser,
					cm.getCm_special(), //i_special,
					1, //i_type_of_match,
					cm.getCm_end_result_b_ht(), //l_end_result_b_ht,
					cm.getCm_end_result_b_at(), //l_end_result_b_at,
					cm.getCm_end_result_c_ht(), //l_end_result_c_ht,
					cm.getCm_end_result_c_at(), //l_end_result_c_at,
					cm.getCm_end_result_d_ht(), //l_end_result_d_ht,
					cm.getCm_end_result_d_at() //l_end_result_d_at
					));
		}//for (int i = 0; i < list.size(); i++)
		
		// The adapter gets ihc_main_Handler so it can post messages back to
		// IncomingHandlerCallback.
		ambl_adapter = new AdapterMatchesBasicList(this.getActivity(), R.layout.id_item_data_change_team, mom_list_matches_list, game.getGa_i_mode(), ihc_main_Handler);
		
    	amfil_lv_data.setAdapter(ambl_adapter);
    }
    
	/**
	 * Forwards a code and an object to the handler given in the constructor, with arg1 and arg2
	 * both 0; an exception, such as from a null handler, is swallowed and nothing is sent.
	 */
	public void SendMessageToHandler(int i_mode, Object o_object){
		try{
			Message msg = amfil_h_main_handler.obtainMessage();
			msg.what = i_mode;
			msg.arg1 = 0;
			msg.arg2 = 0;
			msg.obj = o_object;
			amfil_h_main_handler.sendMessage(msg);
		}catch(Exception ev){ }
	}	

    /**
     * Code 10 only redraws the rows, while codes 20 to 23 all carry an
     * AdapterMatchesBasicList.UpdateRecord describing a swap and are treated alike. Any other code
     * is ignored, and every message is reported as handled.
     */
    class IncomingHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            int what = message.what;
     
            if (what == 10) {
                ambl_adapter.notifyDataSetChanged();
            }
            
            if (what == 20 || 
            	what == 21 || 
            	what == 22 || 
            	what == 23) {

                AdapterMatchesBasicList.UpdateRecord ur = (AdapterMatchesBasicList.UpdateRecord) message.obj;
            	
            	DB_04cm_b_CupMatches mog_a = AppMethodsDB.DB_getMatchById(tmDBApp, ur.i_first_id);
            	DB_04cm_b_CupMatches mog_b = AppMethodsDB.DB_getMatchById(tmDBApp, ur.i_second_id);

    			DB_03te_b_Teams team_test = AppMethodsDB.getTeamDataByName(tmDBApp, 2, "__$$__t__$$__");
            	
            	long l_first_id_team;
            	// i_first_from and i_second_to pick the slot: 1 takes getTe_id_ht, any other value
            	// takes getTe_id_at.
            	if (ur.i_first_from == 1) { l_first_id_team = mog_a.getTe_id_ht(); }
            	else { l_first_id_team = mog_a.getTe_id_at(); }
            	
            	long l_second_id_team;
            	if (ur.i_second_to == 1) { l_second_id_team = mog_b.getTe_id_ht(); }
            	else { l_second_id_team = mog_b.getTe_id_at(); }
            	
            	//have already set result
            	boolean b_done = true;
            	int i_count = 0;
            	
            	// Sums, over both teams, the matches in this game that already have a result; for
            	// example 0 plus 2 gives 2, which blocks the swap.
            	i_count = i_count + AppMethodsDB.getCountMatchWithTeamInGameWithSetResult(tmDBApp, amfil_l_id_parent, l_first_id_team);
            	i_count = i_count + AppMethodsDB.getCountMatchWithTeamInGameWithSetResult(tmDBApp, amfil_l_id_parent, l_second_id_team);
            	
            	// A team id of -1 also blocks the swap; the warning dialog is shown and b_done
            	// turns false, so no rows are rewritten.
            	if (i_count > 0 || l_first_id_team == -1 || l_second_id_team == -1){
            		AppMethods.showDialog(
        					ActivityMainFragmentListChange.this.getActivity(), 
        					ActivityMainFragmentListChange.this.getResources().getString(R.string.d_warning_desc), 
        					ActivityMainFragmentListChange.this.getResources().getString(R.string.d_you_can_not_edit));
            		b_done = false;
            	}//if (i_count > 0 || l_first_id_team == -1 || l_second_id_team == -1)
            	
            	if (b_done) {
            		boolean b_error = false;
            		
            		// swap the two teams via the placeholder team
            		try {
            			// Three passes, each run with 1L and then 2L on the game of the first
            			// match. They pair the first team with the placeholder, then the first
            			// team with the second, then the second team with the placeholder. A pass
            			// runs only if every earlier pass finished without an exception.
            			AppMethodsDB.updateMatchesChange(tmDBApp, 1L, mog_a.getGa_id(), team_test.getId(), l_first_id_team);
            			AppMethodsDB.updateMatchesChange(tmDBApp, 2L, mog_a.getGa_id(), team_test.getId(), l_first_id_team);
            		}catch(Exception ev) { b_error = true; }
            		
            		if (!b_error) {
            			try {
                			AppMethodsDB.updateMatchesChange(tmDBApp, 1L, mog_a.getGa_id(), l_first_id_team, l_second_id_team);
                			AppMethodsDB.updateMatchesChange(tmDBApp, 2L, mog_a.getGa_id(), l_first_id_team, l_second_id_team);
                		}catch(Exception ev) { b_error = true; }
            		}//if (!b_error)
            		
            		if (!b_error) {
            			try {
                			AppMethodsDB.updateMatchesChange(tmDBApp, 1L, mog_a.getGa_id(), l_second_id_team, team_test.getId());
                			AppMethodsDB.updateMatchesChange(tmDBApp, 2L, mog_a.getGa_id(), l_second_id_team, team_test.getId());
                		}catch(Exception ev) { b_error = true; }
            		}//if (!b_error)
            		
            		// Reached when any pass threw; it runs the first-team and placeholder pair
            		// once more, with the two ids in the order opposite to the first pass, then
            		// shows the error dialog.
            		if (b_error){
            			AppMethodsDB.updateMatchesChange(tmDBApp, 1L, mog_a.getGa_id(), l_first_id_team, team_test.getId());
            			AppMethodsDB.updateMatchesChange(tmDBApp, 2L, mog_a.getGa_id(), l_first_id_team, team_test.getId());
            			
                		AppMethods.showDialog(
            					ActivityMainFragmentListChange.this.getActivity(), 
            					ActivityMainFragmentListChange.this.getResources().getString(R.string.d_warning_desc), 
            					ActivityMainFragmentListChange.this.getResources().getString(R.string.d_error_01));
            		}
            		
            	}//if (b_done)
            	
            	// Rebuilds from the database whether the swap ran, was refused or failed,
            	// replacing the adapter so the rows show the stored state.
            	buildList();
   
            }
            return true;
        }//public boolean handleMessage(Message message) 
    }//class IncomingHandlerCallback implements Handler.Callback
    
}//public class ActivityMainFragmentListChange extends Fragment {
