/*
 * Shows a keypad dialog for entering the scores of one cup match, which may be split into up to
 * four parts depending on the game's rivalry value. serviceDialog loads the stored scores into
 * eight instance fields, picks the part to edit first and binds every keypad button through
 * serviceButtonDialog to setValue. setValue edits the score of the active team in the active part,
 * switchTeam and switchMatch change which field is edited, and serviceResult redraws the two score
 * views. The OK button runs a chain of checks built on CalculateResultService and the game and
 * discipline records, and saves only when all pass. All edit state lives in instance fields that
 * serviceDialog resets, so one instance serves one open dialog at a time, and
 * setOnSaveMatchClickListener must be called before the user taps Cancel or a passing OK, because
 * both call the listener directly.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import eu.valriza.entertainment.tournamentmanager.db.DB_01di_b_Disciplines;
import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;

public class DialogMatchService {
	/**
	 * Keypad action codes. CALC_01 to CALC_09 and CALC_00 append a digit, and the others are
	 * commands handled in setValue. CALC_SAVE and CALC_CANCEL have no button mapped in
	 * serviceButtonDialog and appear only in setValue's exclusion test.
	 */
	public static final int CALC_01 = 1;
	public static final int CALC_02 = 2;
	public static final int CALC_03 = 3;
	public static final int CALC_04 = 4;
	public static final int CALC_05 = 5;
	public static final int CALC_06 = 6;
	public static final int CALC_07 = 7;
	public static final int CALC_08 = 8;
	public static final int CALC_09 = 9;
	public static final int CALC_00 = 10;
	public static final int CALC_PLUS = 11;
	public static final int CALC_MINUS = 12;
	public static final int CALC_RESET = 13;
	public static final int CALC_SAVE = 14;
	public static final int CALC_CANCEL = 15;
	public static final int CALC_SWITCH_TEAM = 16;
	public static final int CALC_BACKSPACE = 17;
	public static final int CALC_SWITCH_MATCH = 18;
	
	private Context dms_context;
	/**
	 * 1 while the home score is being edited and 2 while the away score is; switchTeam keeps it to
	 * these two values.
	 */
	private int dms_i_active_team = 1;
	/**
	 * Selects which pair of result fields the keypad writes to: 1 is part a, 2 is b, 3 is c and 4
	 * is d.
	 */
	private int dms_i_active_match = 1;
	/**
	 * Rivalry type of the game: 0 or 1 means one part with the part switch hidden, 2 or 3 means
	 * three parts, and 4 means four parts.
	 */
	private int dms_game_i_rivalry = 0;
	private DB_04cm_b_CupMatches dms_mog_cm = null;
	/**
	 * Scores per part (a to d) and side (_a home, _b away); -1 means no score entered and is shown
	 * as "-".
	 */
	private int i_result_a_a = -1;
	private int i_result_a_b = -1;
	private int i_result_b_a = -1;
	private int i_result_b_b = -1;
	private int i_result_c_a = -1;
	private int i_result_c_b = -1;
	private int i_result_d_a = -1;
	private int i_result_d_b = -1;
	private TMApplication dms_tmDBApp;
	private OnSaveMatchClickListener mOnSaveMatchClickListener = null;
	
	public DialogMatchService(Context context, TMApplication tmDBApp) {
		dms_context = context;
		dms_tmDBApp = tmDBApp;
	}
	
	/**
	 * Builds and shows the dialog for cm_mog. A non-zero i_order_active_match opens that part
	 * directly, and 0 lets the code choose the first part that still needs a score.
	 */
	public void serviceDialog(ViewGroup parent, DB_04cm_b_CupMatches cm_mog, int i_order_active_match) {
		
		LayoutInflater li = LayoutInflater.from(dms_context);
		View promptsView = li.inflate(R.layout.dialog_edit_result, parent, false);
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(dms_context);
		
		// Clears scores left over from an earlier dialog before the stored values of this match
		// are copied in; a stored -1 leaves the field empty.
		i_result_a_a = -1;
		i_result_a_b = -1;
		i_result_b_a = -1;
		i_result_b_b = -1;
		i_result_c_a = -1;
		i_result_c_b = -1;
		i_result_d_a = -1;
		i_result_d_b = -1;
		if (cm_mog.getCm_end_result_ht() != -1) i_result_a_a = cm_mog.getCm_end_result_ht();
		if (cm_mog.getCm_end_result_at() != -1) i_result_a_b = cm_mog.getCm_end_result_at();
		if (cm_mog.getCm_end_result_b_ht() != -1) i_result_b_a = cm_mog.getCm_end_result_b_ht();
		if (cm_mog.getCm_end_result_b_at() != -1) i_result_b_b = cm_mog.getCm_end_result_b_at();
		if (cm_mog.getCm_end_result_c_ht() != -1) i_result_c_a = cm_mog.getCm_end_result_c_ht();
		if (cm_mog.getCm_end_result_c_at() != -1) i_result_c_b = cm_mog.getCm_end_result_c_at();
		if (cm_mog.getCm_end_result_d_ht() != -1) i_result_d_a = cm_mog.getCm_end_result_d_ht();
		if (cm_mog.getCm_end_result_d_at() != -1) i_result_d_b = cm_mog.getCm_end_result_d_at();
		
		// Every dialog opens with the home side active, matching the backgrounds set just below.
		dms_i_active_team = 1;
		dms_i_active_match = 1;
		dms_mog_cm = cm_mog;
		dms_game_i_rivalry = 0;
		
		// If the game cannot be loaded the error is shown and the rivalry stays 0, so the dialog
		// still opens as a single-part entry.
		try {
			dms_game_i_rivalry = AppMethodsDB.getGameData(dms_tmDBApp, dms_mog_cm.getGa_id()).getGa_i_rivalry();
		} catch (MyException e1) {
			AppMethods.showExceptionDialog(dms_context, e1);
		}
		// Computed once, before any edit, from the stored scores; it tells whether those scores
		// already decide a winner.
		boolean b_ending_rivalry = checkEndingRivalry();
		// Without an explicit match, pick the first part of the rivalry that still needs a result
		if (i_order_active_match != 0) {
			dms_i_active_match = i_order_active_match;
		} else {
			if (dms_game_i_rivalry == 1) {
				dms_i_active_match = 1;
			}
			if ((dms_game_i_rivalry == 2) || (dms_game_i_rivalry == 3)) {
				// Example for rivalry 2: part a is 2:1 and part b is empty. If calculateWinner
				// already yields totals, part 1 stays active; otherwise part 2 opens. A state that
				// fits no condition, such as an empty part a, keeps part 1.
				if ((i_result_a_a != -1) && (i_result_a_b != -1) && (i_result_b_a == -1) && (i_result_b_b == -1)) {
					if (b_ending_rivalry) dms_i_active_match = 1; else dms_i_active_match = 2;
				}
				if ((i_result_a_a != -1) && (i_result_a_b != -1) && (i_result_b_a != -1) && (i_result_b_b != -1) && (i_result_c_a == -1) && (i_result_c_b == -1)) {
					if (b_ending_rivalry) dms_i_active_match = 2; else dms_i_active_match = 3;
				}
				if ((i_result_a_a != -1) && (i_result_a_b != -1) && (i_result_b_a != -1) && (i_result_b_b != -1) && (i_result_c_a != -1) && (i_result_c_b != -1)) {
					dms_i_active_match = 3;
				}
			}
			if (dms_game_i_rivalry == 4) {
				if ((i_result_a_a != -1) && (i_result_a_b != -1) && (i_result_b_a == -1) && (i_result_b_b == -1) && (i_result_c_a == -1) && (i_result_c_b == -1)) {
					if (b_ending_rivalry) dms_i_active_match = 1; else dms_i_active_match = 2;
				}
				if ((i_result_a_a != -1) && (i_result_a_b != -1) && (i_result_b_a != -1) && (i_result_b_b != -1) && (i_result_c_a == -1) && (i_result_c_b == -1)) {
					if (b_ending_rivalry) dms_i_active_match = 2; else dms_i_active_match = 3;
				}
				if ((i_result_a_a != -1) && (i_result_a_b != -1) && (i_result_b_a != -1) && (i_result_b_b != -1) && (i_result_c_a != -1) && (i_result_c_b != -1) && (i_result_d_a == -1) && (i_result_d_b == -1)) {
					if (b_ending_rivalry) dms_i_active_match = 3; else dms_i_active_match = 4;
				}
				if ((i_result_a_a != -1) && (i_result_a_b != -1) && (i_result_b_a != -1) && (i_result_b_b != -1) && (i_result_c_a != -1) && (i_result_c_b != -1) && (i_result_d_a != -1) && (i_result_d_b != -1)) {
					dms_i_active_match = 4;
				}
			}
		}
		
		alertDialogBuilder.setView(promptsView);
		
		final TextView der_tv_result_home = (TextView) promptsView.findViewById(R.id.der_tv_result_home);
		final TextView der_tv_result_away = (TextView) promptsView.findViewById(R.id.der_tv_result_away);
		// Shows part 1's scores first; switchMatch below redraws them if another part was chosen.
		serviceResult(der_tv_result_home, der_tv_result_away);
		der_tv_result_home.setBackgroundResource(R.drawable.na_selector_tv_background_dialog_active);
		der_tv_result_away.setBackgroundResource(R.drawable.na_selector_tv_background_dialog);
		final TextView der_tv_desc = (TextView) promptsView.findViewById(R.id.der_tv_desc);
		final TextView der_tv_team_home = (TextView) promptsView.findViewById(R.id.der_tv_team_home);
		der_tv_team_home.setText(dms_mog_cm.getTe_name_ht());
		final TextView der_tv_team_away = (TextView) promptsView.findViewById(R.id.der_tv_team_away);
		der_tv_team_away.setText(dms_mog_cm.getTe_name_at());
		final Button der_btn_switch_team = (Button) promptsView.findViewById(R.id.der_btn_switch_team);
		der_btn_switch_team.setText(R.string.d_array_down);
		final Button der_btn_switch_match = (Button) promptsView.findViewById(R.id.der_btn_switch_match);
		der_btn_switch_match.setText(R.string.d_array_right);
		// With one part there is nothing to switch to, so the part button is hidden.
		if ((dms_game_i_rivalry == 1) || (dms_game_i_rivalry == 0)) {
			der_btn_switch_match.setEnabled(false);
			der_btn_switch_match.setVisibility(View.GONE);
		}
		
		// Passing the chosen part as an explicit value keeps it active while setting the part
		// label and redrawing its scores.
		switchMatch(der_tv_desc, der_btn_switch_match, der_tv_result_home, der_tv_result_away, dms_i_active_match); 
		// Each call binds one keypad button to setValue with its action code.
		serviceButtonDialog(CALC_01, promptsView, der_tv_result_home, der_tv_result_away, der_btn_switch_team, der_tv_desc, der_btn_switch_match);
		serviceButtonDialog(CALC_02, promptsView, der_tv_result_home, der_tv_result_away, der_btn_switch_team, der_tv_desc, der_btn_switch_match);
		serviceButtonDialog(CALC_03, promptsView, der_tv_result_home, der_tv_result_away, der_btn_switch_team, der_tv_desc, der_btn_switch_match);
		serviceButtonDialog(CALC_RESET, promptsView, der_tv_result_home, der_tv_result_away, der_btn_switch_team, der_tv_desc, der_btn_switch_match);
		serviceButtonDialog(CALC_04, promptsView, der_tv_result_home, der_tv_result_away, der_btn_switch_team, der_tv_desc, der_btn_switch_match);
		serviceButtonDialog(CALC_05, promptsView, der_tv_result_home, der_tv_result_away, der_btn_switch_team, der_tv_desc, der_btn_switch_match);
		serviceButtonDialog(CALC_06, promptsView, der_tv_result_home, der_tv_result_away, der_btn_switch_team, der_tv_desc, der_btn_switch_match);
		serviceButtonDialog(CALC_SWITCH_TEAM, promptsView, der_tv_result_home, der_tv_result_away, der_btn_switch_team, der_tv_desc, der_btn_switch_match);
		serviceButtonDialog(CALC_07, promptsView, der_tv_result_home, der_tv_result_away, der_btn_switch_team, der_tv_desc, der_btn_switch_match);
		serviceButtonDialog(CALC_08, promptsView, der_tv_result_home, der_tv_result_away, der_btn_switch_team, der_tv_desc, der_btn_switch_match);
		serviceButtonDialog(CALC_09, promptsView, der_tv_result_home, der_tv_result_away, der_btn_switch_team, der_tv_desc, der_btn_switch_match);
		serviceButtonDialog(CALC_BACKSPACE, promptsView, der_tv_result_home, der_tv_result_away, der_btn_switch_team, der_tv_desc, der_btn_switch_match);
		serviceButtonDialog(CALC_00, promptsView, der_tv_result_home, der_tv_result_away, der_btn_switch_team, der_tv_desc, der_btn_switch_match);
		serviceButtonDialog(CALC_PLUS, promptsView, der_tv_result_home, der_tv_result_away, der_btn_switch_team, der_tv_desc, der_btn_switch_match);
		serviceButtonDialog(CALC_MINUS, promptsView, der_tv_result_home, der_tv_result_away, der_btn_switch_team, der_tv_desc, der_btn_switch_match);
		serviceButtonDialog(CALC_SWITCH_MATCH, promptsView, der_tv_result_home, der_tv_result_away, der_btn_switch_team, der_tv_desc, der_btn_switch_match);
		
		// Tapping a team name or its score selects that side directly: 1 makes home active and 2
		// makes away active.
		der_tv_team_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchTeam(der_tv_result_home, der_tv_result_away, der_btn_switch_team, 1);
			}
		});
		der_tv_team_away.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchTeam(der_tv_result_home, der_tv_result_away, der_btn_switch_team, 2);			
			}
		});
		der_tv_result_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchTeam(der_tv_result_home, der_tv_result_away, der_btn_switch_team, 1);
			}
		});
		der_tv_result_away.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchTeam(der_tv_result_home, der_tv_result_away, der_btn_switch_team, 2);			
			}
		});
		
		// Tapping the part label moves to the next part, the same as the part switch button.
		der_tv_desc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchMatch(der_tv_desc, der_btn_switch_match, der_tv_result_home, der_tv_result_away, 0);			
			}
		});
		
	    // The OK handler here is empty because a replacement handler is attached after show;
	    // Cancel closes the dialog and reports code 2 with no record.
	    alertDialogBuilder
	      .setCancelable(true)
	      .setPositiveButton(dms_context.getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog,int id) {
	        }
	      })
	    .setNegativeButton(dms_context.getResources().getString(R.string.button_cancel),
	      new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog,int id) {
	          dialog.cancel();
	          mOnSaveMatchClickListener.OnSaveMatchClick(2, null);
	        }
	      });
		
		final AlertDialog alertDialog = alertDialogBuilder.create();
		
		// The dialog must be shown first, because getButton returns the button only after the
		// dialog has been created.
		alertDialog.show();
		// Replaces the default handler so the dialog stays open when validation fails
		Button ok = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		ok.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	
		    	// The game is loaded again on each OK tap, so its data is current when the checks
		    	// run.
		    	DB_02ga_b_Games ga = null;
				
				try {
					ga = AppMethodsDB.getGameData(dms_tmDBApp, dms_mog_cm.getGa_id());
				} catch (MyException e1) {
					AppMethods.showExceptionDialog(dms_context, e1);
				}
				
				// The discipline is looked up only when the game loaded; either being null blocks
				// the save below.
				DB_01di_b_Disciplines di = (ga == null) ? null : AppMethodsDB.getDisciplineData(dms_tmDBApp, ga.getDi_l_id());
				// Built from the scores as edited so far, including parts the user never opened.
				CalculateResultService crs = new CalculateResultService(dms_game_i_rivalry,
						i_result_a_a, i_result_a_b,
						i_result_b_a, i_result_b_b,
						i_result_c_a, i_result_c_b,
						i_result_d_a, i_result_d_b);
				boolean b_allow_save = true;
		    	
		    	if ((ga == null) || (di == null)) {
		    		b_allow_save = false;
					AppMethods.showToastService(dms_context, 0,
							dms_context.getResources().getString(R.string.d_warning_desc));
		    	}
		    	if (b_allow_save) {
		    		// Discipline mode 2 runs the pending-winner check in its true variant, and a
		    		// positive point limit rejects scores over it, with the limit added to the
		    		// message.
		    		if (di.getDi_i_r_mode() == 2) {
		    			if(crs.checkPendingWinner(true)) {
		    				b_allow_save = false;
		    				AppMethods.showToastService(dms_context, 0,
			    					dms_context.getResources().getString(R.string.d_warning_match_04));
		    			}
		    		}
		    		if (di.getDi_i_max_points() > 0) {
		    			if(crs.checkLimitPoints(di.getDi_i_max_points())) {
		    				b_allow_save = false;
		    				AppMethods.showToastService(dms_context, 0,
			    					dms_context.getResources().getString(R.string.d_warning_match_06) + " " + AppMethods.IntToStr(di.getDi_i_max_points()));
		    			}
		    		}
		    	}
	    		if (b_allow_save) {
		    		// Refuses a part in the first three that has only one side filled; for
		    		// example, part b at 3:- blocks the save.
		    		if ((((i_result_a_a == -1) && (i_result_a_b != -1)) || ((i_result_a_a != -1) && (i_result_a_b == -1))) ||
		    			(((i_result_b_a == -1) && (i_result_b_b != -1)) || ((i_result_b_a != -1) && (i_result_b_b == -1))) ||
		    			(((i_result_c_a == -1) && (i_result_c_b != -1)) || ((i_result_c_a != -1) && (i_result_c_b == -1)))) {
				
		    				b_allow_save = false;
		    				AppMethods.showToastService(dms_context, 0,
			    					dms_context.getResources().getString(R.string.d_warning_match_05));
			    		}
		    	}
		    	if (b_allow_save) {
		    		// Game mode 1 also runs the pending-winner check, in its false variant.
		    		if (ga.getGa_i_mode() == 1) {
			    		if(crs.checkPendingWinner(false)) {
		    				b_allow_save = false;
		    				AppMethods.showToastService(dms_context, 0,
			    					dms_context.getResources().getString(R.string.d_warning_match_04));
		    			}
		    		}
		    	}
		    	// These two checks run even when an earlier check already failed, so their message
		    	// can appear together with another warning.
		    	if (crs.chechDontEndingMatch()) {
		    		b_allow_save = false;
		    		AppMethods.showToastService(dms_context, 0,
	    					dms_context.getResources().getString(R.string.d_warning_match_20));
		    	}
		    	if (crs.chechCorectlyMatch()) {
		    		b_allow_save = false;
		    		AppMethods.showToastService(dms_context, 0,
	    					dms_context.getResources().getString(R.string.d_warning_match_20));
		    	}
		    	
		    	// A failed lookup of the parent game is ignored, which skips the cup check below.
		    	DB_02ga_b_Games game_parent = null;
		    	if ((ga != null) && (ga.getGa_i_mode() == 2) && (ga.getGa_l_id_parent() > 0)) {
		    		try {
						game_parent = AppMethodsDB.getGameData(dms_tmDBApp, ga.getGa_l_id_parent());
					} catch (MyException e) {}
		    	}
		    	// For a group game whose parent has mode 3, the save is refused once the related
		    	// cup game has any match with a result.
		    	if ((game_parent != null) && (game_parent.getGa_i_mode() == 3)) {
					
		    		DB_02ga_b_Games ga_cup = AppMethodsDB.getGameCupFromGroupGame(dms_tmDBApp, game_parent);
		    		if (ga_cup != null) {
		    			
		    			int i_count_with_result = AppMethodsDB.getMatchCountInGameWithResult(dms_tmDBApp, ga_cup.getId());
		    			if (b_allow_save) {
		    				if (i_count_with_result > 0) {
		    					b_allow_save = false;
								AppMethods.showToastService(dms_context, 0,
										dms_context.getResources().getString(R.string.d_warning_match_19));
		    				}
		    			}
		    		}
				}
		    	// Saves the calculated totals, the eight raw scores and the active part. The
		    	// dialog is dismissed only here, so any failed check leaves it open for
		    	// correction.
		    	if (b_allow_save) {
		    		CalculateResultService.CalculateResultRecord crr = crs.calculateWinner();
		    		SaveMatchRecord smr = AppMethodsDB.saveResultMatch(dms_context, dms_tmDBApp, dms_mog_cm.getId(),
		    				crr.i_result_calculate_a, crr.i_result_calculate_b,
		    				i_result_a_a, i_result_a_b,
		    				i_result_b_a, i_result_b_b,
		    				i_result_c_a, i_result_c_b,
		    				i_result_d_a, i_result_d_b,
		    				dms_i_active_match);
					mOnSaveMatchClickListener.OnSaveMatchClick(1, smr);
					alertDialog.dismiss();
		    	}
		    }
		});
	}
	
	/**
	 * Returns true when calculateWinner yields both totals for the current scores, that is, when
	 * they already decide the match.
	 */
	private boolean checkEndingRivalry() {
		boolean b_return = false;
		CalculateResultService crs = new CalculateResultService(dms_game_i_rivalry,
				i_result_a_a, i_result_a_b,
				i_result_b_a, i_result_b_b,
				i_result_c_a, i_result_c_b,
				i_result_d_a, i_result_d_b);
		CalculateResultService.CalculateResultRecord crr = crs.calculateWinner();
		if ((crr.i_result_calculate_a == -1) || (crr.i_result_calculate_b == -1)) b_return = false;
		else b_return = true;
		return b_return;
	}
	
	/**
	 * Applies one keypad action to the active side of the active part, then writes the new value
	 * to both the score view and its field. Example: the view shows "1" and CALC_02 builds "12",
	 * which becomes 12; the view shows "-" and CALC_05 starts over at 5.
	 */
	private void setValue(TextView der_tv_result_home,
			TextView der_tv_result_away, Button btn_switch_team, TextView tv_desc, Button btn_switch_match,
			int i_id_calculator) {
		
		String s_result_actual = "";
		int i_actual_value = 0;
		
		try {
			if (dms_i_active_team == 1) s_result_actual = der_tv_result_home.getText().toString();
			else s_result_actual = der_tv_result_away.getText().toString();
			try {
				// "-" marks an empty score, so it is treated as an empty string with a value of 0,
				// and the next digit starts a new number.
				if (!s_result_actual.contains("-")) {
					i_actual_value = AppMethods.StrToInt(s_result_actual);
				} else {
					s_result_actual = "";
				}
			} catch (Exception e) {}
			switch (i_id_calculator) {
				case CALC_01:
					i_actual_value = AppMethods.StrToInt(s_result_actual + "1");
					break;
				case CALC_02:
					i_actual_value = AppMethods.StrToInt(s_result_actual + "2");
					break;
				case CALC_03:
					i_actual_value = AppMethods.StrToInt(s_result_actual + "3");
					break;
				case CALC_04:
					i_actual_value = AppMethods.StrToInt(s_result_actual + "4");
					break;
				case CALC_05:
					i_actual_value = AppMethods.StrToInt(s_result_actual + "5");
					break;
				case CALC_06:
					i_actual_value = AppMethods.StrToInt(s_result_actual + "6");
					break;
				case CALC_07:
					i_actual_value = AppMethods.StrToInt(s_result_actual + "7");
					break;
				case CALC_08:
					i_actual_value = AppMethods.StrToInt(s_result_actual + "8");
					break;
				case CALC_09:
					i_actual_value = AppMethods.StrToInt(s_result_actual + "9");
					break;
				case CALC_00:
					i_actual_value = AppMethods.StrToInt(s_result_actual + "0");
					break;
				// Removes the last digit, for example "12" becomes 1; removing the only digit, or
				// pressing it on an empty score, leaves -1.
				case CALC_BACKSPACE:
					String s_value = s_result_actual;
					if (s_value.length() > 0) {
						String s_value1 = (String) s_value.subSequence(0, s_value.length() - 1);
						if (s_value1.equals("")) i_actual_value = -1;
						else {
							i_actual_value = AppMethods.StrToInt(s_value1);
						}
					} else {
						i_actual_value = -1;
					}
					break;
				// From an empty score, plus gives 1, and minus gives -1, which the check below
				// keeps as empty.
				case CALC_PLUS:
					i_actual_value ++; break;
				case CALC_MINUS:
					i_actual_value --;  break;
				case CALC_RESET:
					i_actual_value = -1;  break;
				case CALC_SWITCH_TEAM:
					switchTeam(der_tv_result_home, der_tv_result_away, btn_switch_team, 0);
					break;
				case CALC_SWITCH_MATCH:
					switchMatch(tv_desc, btn_switch_match, der_tv_result_home, der_tv_result_away, 0);
					break;
				default: break;
			}
			
			// Switch commands redraw the views themselves and change no score, so they skip the
			// write below.
			if (!((i_id_calculator == CALC_SWITCH_TEAM) || (i_id_calculator == CALC_SWITCH_MATCH) || (i_id_calculator == CALC_SAVE) || (i_id_calculator == CALC_CANCEL))) {
				// Any negative result means empty and is stored as -1; values are capped at 999,
				// so "999" followed by 1 stays 999.
				if ((i_actual_value < 0) && !((i_id_calculator == CALC_RESET) || (i_id_calculator == CALC_SWITCH_MATCH)|| (i_id_calculator == CALC_SWITCH_TEAM))) i_actual_value = -1;
				if (i_actual_value > 999) i_actual_value = 999;
				if (dms_i_active_team == 1) {
					if (i_actual_value != -1) der_tv_result_home.setText(AppMethods.IntToStr(i_actual_value)); else der_tv_result_home.setText("-");
				} else {
					if (i_actual_value != -1) der_tv_result_away.setText(AppMethods.IntToStr(i_actual_value)); else der_tv_result_away.setText("-");
				}
				// The active team and active part together pick exactly one of the eight result
				// fields.
				if (dms_i_active_team == 1) {
					if (dms_i_active_match == 1) i_result_a_a = i_actual_value;
					if (dms_i_active_match == 2) i_result_b_a = i_actual_value;
					if (dms_i_active_match == 3) i_result_c_a = i_actual_value;
					if (dms_i_active_match == 4) i_result_d_a = i_actual_value;
				} else {
					if (dms_i_active_match == 1) i_result_a_b = i_actual_value;
					if (dms_i_active_match == 2) i_result_b_b = i_actual_value;
					if (dms_i_active_match == 3) i_result_c_b = i_actual_value;
					if (dms_i_active_match == 4) i_result_d_b = i_actual_value;
				}
			}
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Sets the active side and updates both highlights and the arrow text. An i_new_set of 0
	 * toggles the side, and 1 or 2 selects home or away.
	 */
	private void switchTeam(TextView tv_home, TextView tv_away, Button btn_switch, int i_new_set) {
		
		// Sets the opposite side first so that the toggle below lands on the requested one; for
		// example, 2 first sets 1 and then the toggle makes away active.
		if (i_new_set > 0) {
			if (i_new_set == 1) dms_i_active_team = 2; else dms_i_active_team = 1;
		}
		
		// The away view becomes highlighted and the arrow points up whenever the away side becomes
		// active.
		if (dms_i_active_team == 1) {
			tv_home.setBackgroundResource(R.drawable.na_selector_tv_background_dialog);
			tv_away.setBackgroundResource(R.drawable.na_selector_tv_background_dialog_active);
			btn_switch.setText(R.string.d_array_up);
			dms_i_active_team = 2;
		} else {
			tv_home.setBackgroundResource(R.drawable.na_selector_tv_background_dialog_active);
			tv_away.setBackgroundResource(R.drawable.na_selector_tv_background_dialog);
			btn_switch.setText(R.string.d_array_down);
			dms_i_active_team = 1;
		}
	}
	
	/**
	 * Changes the active part and relabels it. An i_tmp_set of 0 cycles 1, 2, 3, 1 for rivalry 2
	 * or 3 and 1, 2, 3, 4, 1 for rivalry 4, while any other value selects that part directly; the
	 * active side is left unchanged.
	 */
	private void switchMatch(TextView tv_desc, Button btn_switch,
			TextView der_tv_result_home,TextView der_tv_result_away, int i_tmp_set) {
		int i_tmp = 0;
		
		if (i_tmp_set == 0) {
			if ((dms_game_i_rivalry == 2) || (dms_game_i_rivalry == 3)) {
				if (dms_i_active_match == 1) i_tmp = 2;
				if (dms_i_active_match == 2) i_tmp = 3;
				if (dms_i_active_match == 3) i_tmp = 1;
			}
			if (dms_game_i_rivalry == 4) {
				if (dms_i_active_match == 1) i_tmp = 2;
				if (dms_i_active_match == 2) i_tmp = 3;
				if (dms_i_active_match == 3) i_tmp = 4;
				if (dms_i_active_match == 4) i_tmp = 1;
			}
		} else {
			i_tmp = i_tmp_set;
		}
		// For rivalry 0 or 1 the cycle yields 0, so the part stays as it is.
		if (i_tmp != 0) dms_i_active_match = i_tmp;
		switch (dms_i_active_match) {
			case 1: tv_desc.setText(R.string.d_rivalry_a); break;
			case 2:
				// Part 2 is extra time for rivalry 2 and a rematch for rivalry 3 or 4; part 3 is
				// penalty kicks for 2 or 3 and extra time for 4.
				if (dms_game_i_rivalry == 2) tv_desc.setText(R.string.d_extra_time);
				if (dms_game_i_rivalry == 3) tv_desc.setText(R.string.d_rematch);
				if (dms_game_i_rivalry == 4) tv_desc.setText(R.string.d_rematch);
				break;
			case 3: 
				if ((dms_game_i_rivalry == 2) || (dms_game_i_rivalry == 3)) tv_desc.setText(R.string.d_penalty_kicks);
				if (dms_game_i_rivalry == 4) tv_desc.setText(R.string.d_extra_time);
				break;
			case 4: 
				if (dms_game_i_rivalry == 4) tv_desc.setText(R.string.d_penalty_kicks);
				break;
			default: break;
		}
		
		serviceResult(der_tv_result_home, der_tv_result_away);
	}
	
	/**
	 * Shows the active part's two scores. A field holding -1 is refilled from the stored match
	 * value, so a score cleared with reset or backspace comes back from the stored record whenever
	 * this runs again for that part, for example after cycling through the parts.
	 */
	private void serviceResult(TextView der_tv_result_home,
			TextView der_tv_result_away) {
		
		int i_result_ht = -1;
		int i_result_at = -1;
		
		if (dms_i_active_match == 1) {
			if (i_result_a_a == -1) {
				i_result_ht = dms_mog_cm.getCm_end_result_ht();
				i_result_a_a = i_result_ht;
			} else {
				i_result_ht = i_result_a_a;
			}
			if (i_result_a_b == -1) {
				i_result_at = dms_mog_cm.getCm_end_result_at();
				i_result_a_b = i_result_at;
			} else {
				i_result_at = i_result_a_b;
			}
		}
		if (dms_i_active_match == 2) {
			if (i_result_b_a == -1) {
				i_result_ht = dms_mog_cm.getCm_end_result_b_ht();
				i_result_b_a = i_result_ht;
			} else {
				i_result_ht = i_result_b_a;
			}
			if (i_result_b_b == -1) {
				i_result_at = dms_mog_cm.getCm_end_result_b_at();
				i_result_b_b = i_result_at;
			} else {
				i_result_at = i_result_b_b;
			}
		}
		if (dms_i_active_match == 3) {
			if (i_result_c_a == -1) {
				i_result_ht = dms_mog_cm.getCm_end_result_c_ht();
				i_result_c_a = i_result_ht;
			} else {
				i_result_ht = i_result_c_a;
			}
			if (i_result_c_b == -1) {
				i_result_at = dms_mog_cm.getCm_end_result_c_at();
				i_result_c_b = i_result_at;
			} else {
				i_result_at = i_result_c_b;
			}
		}
		if (dms_i_active_match == 4) {
			if (i_result_d_a == -1) {
				i_result_ht = dms_mog_cm.getCm_end_result_d_ht();
				i_result_d_a = i_result_ht;
			} else {
				i_result_ht = i_result_d_a;
			}
			if (i_result_d_b == -1) {
				i_result_at = dms_mog_cm.getCm_end_result_d_at();
				i_result_d_b = i_result_at;
			} else {
				i_result_at = i_result_d_b;
			}
		}
		if (i_result_ht != -1) der_tv_result_home.setText(AppMethods.IntToStr(i_result_ht)); else der_tv_result_home.setText("-");
		if (i_result_at != -1) der_tv_result_away.setText(AppMethods.IntToStr(i_result_at)); else der_tv_result_away.setText("-");
	}

	/**
	 * Finds the button for the action code and makes its tap call setValue with that code and the
	 * captured views. If no button is found, the exception is caught and null is returned;
	 * serviceDialog does not use the returned button.
	 */
	private Button serviceButtonDialog(final int i_id_calculator, View v,
		final TextView der_tv_result_home,
		final TextView der_tv_result_away,
		final Button btn_switch_team,
		final TextView tv_desc,
		final Button btn_switch_match) {
		Button btn_return = null;
		int i_source = 0;
		
		switch (i_id_calculator) {
			case CALC_01: i_source = R.id.der_btn_01; break;
			case CALC_02: i_source = R.id.der_btn_02; break;
			case CALC_03: i_source = R.id.der_btn_03; break;
			case CALC_04: i_source = R.id.der_btn_04; break;
			case CALC_05: i_source = R.id.der_btn_05; break;
			case CALC_06: i_source = R.id.der_btn_06; break;
			case CALC_07: i_source = R.id.der_btn_07; break;
			case CALC_08: i_source = R.id.der_btn_08; break;
			case CALC_09: i_source = R.id.der_btn_09; break;
			case CALC_00: i_source = R.id.der_btn_00; break;
			case CALC_PLUS: i_source = R.id.der_btn_plus; break;
			case CALC_MINUS: i_source = R.id.der_btn_minus; break;
			case CALC_RESET: i_source = R.id.der_btn_reset; break;
			case CALC_SWITCH_TEAM: i_source = R.id.der_btn_switch_team; break;
			case CALC_BACKSPACE: i_source = R.id.der_btn_backspace; break;
			case CALC_SWITCH_MATCH: i_source = R.id.der_btn_switch_match; break;
			default: break;
		}
		
		try {
			btn_return = (Button) v.findViewById(i_source);
			btn_return.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					setValue(der_tv_result_home,
							der_tv_result_away,
							btn_switch_team,
							tv_desc,
							btn_switch_match,
							i_id_calculator);
				}
			});
		} catch (Exception e) {
		}
		
		return btn_return;
	}
	
	/**
	 * Receives 1 with the saved record after a successful OK, or 2 with null after Cancel.
	 */
	public interface OnSaveMatchClickListener {
		void OnSaveMatchClick(int i_errorCode, SaveMatchRecord smr);
	}
	
	public void setOnSaveMatchClickListener(OnSaveMatchClickListener onSaveMatchClickListener) {
		mOnSaveMatchClickListener = onSaveMatchClickListener;
	}
	
	
}
