package eu.valriza.entertainment.tournamentmanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;
import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;

public class ActivityMain extends ActivityInheritedBasic {

	/**
	 * Passed as the delete mode when save dialog 7 continues with the delete.
	 */
	private int DIALOG_QUESTION_SAVE_POSITION_MODE = 0;
		
	/**
	 * Moves from the current service code to the layer below it and shows that layer through
	 * fragmentService. It returns false only for discipline (10), where serviceNavigator takes
	 * over. It returns true otherwise. With i_service_mode 1, services 2, 11, 21 and 51 first ask
	 * FR_checkChangeData. If that reports changes, save dialog 3 opens and the service code is
	 * left as is. The save dialog buttons call this with 0, which skips the check so the dialog
	 * does not reopen.
	 */
	private boolean serviceBack(int i_service_mode){

		boolean b_is_check = false;
		boolean b_return = true;
        boolean b_service_other = false;
		
		onClickService();

        if (getResources().getConfiguration().orientation == 1){
			FrameLayout fl = (FrameLayout)findViewById(R.id.am_fl_frame_container_second);
		}

		// A stored 0 (nothing saved yet) counts as game, so back goes to discipline.
		if (i_fragment_actual_service == 0){i_fragment_actual_service = 1;}

		DB_02ga_b_Games o_game;

		switch (i_fragment_actual_service) {
		case 1:	//game
			i_fragment_actual_service = 10;
			fragmentService(true, 0, false, 0, false, false);
			break;
		case 2:	//match
			if (i_service_mode == 1) {
				b_service_other = FR_checkChangeData(2);
			}
			if (b_service_other) {
				displayDialog(3);
			} else {
				if (b_is_next){
					i_fragment_actual_service = 22; //set teams into match
					fragmentService(true, 0, false, l_id_position_child, false, false);
					b_is_next = false;
				} else {
					i_fragment_actual_service = 1;
					fragmentService(true, l_id_position_child, false, 0, false, false);
				}
			}
			break;

		case 22: //select team into match

			if (b_is_next){

				// Only a confirmed team setup moves on to sport settings (4). Otherwise the
				// service stays 22 and team selection is shown again. b_is_next is cleared either
				// way, so the next back is an ordinary one.
				if (DB_checkTeamInGame(l_id_position_parent, false, true)){ //all data are ok
					i_fragment_actual_service = 4; //settings sport
				}
				b_is_next = false;
			} else { //no change -> back to the game (long parent)

				i_fragment_actual_service = 1; //game
				o_game = getGameParent();
				if (o_game != null){
					// A game in mode 3 is a parent game. Back then goes to its sport settings (32)
					// with the parent id, not to the plain game list.
					if (o_game.getGa_i_mode() == 3) {
						l_id_position_parent = o_game.getId(); //parent game
						i_fragment_actual_service = 32; //parent - game settings sport
					}
				} else {
					o_game = null;
					if (l_id_position_parent > 0){
						try {
							o_game = AppMethods.getGameData(tmDBApp, l_id_position_parent);
						} catch (MyException e) {
						}
					}
					if (o_game != null && o_game.getGa_i_mode() == 3){
						l_id_position_parent = o_game.getId(); //parent game
						i_fragment_actual_service = 32; //parent - game settings sport
					}
				}
			}

			fragmentService(true, l_id_position_parent, b_is_check, l_id_position_parent, false, b_is_check);
			break;

		case 3:	//settings match
			i_fragment_actual_service = 1;
			o_game = getGameParent();
			if (o_game != null){
				if (o_game.getGa_i_mode() == 3) {
					i_fragment_actual_service = 30; //match settings
					b_is_check = true; //hide buttons new - edit in fragment
				}
			}
			fragmentService(true, l_id_position_parent, b_is_check, l_id_position_parent, false, b_is_check);
			break;

		case 4:	//settings sport
			//back to last service
			i_fragment_actual_service = 1;
			o_game = getGameParent();
			if (o_game != null){
				if (o_game.getGa_i_mode() == 3) {
					l_id_position_parent = o_game.getId(); //parent game
					b_is_check = true; //hide buttons new - edit in fragment
					i_fragment_actual_service = 32; //parent - game settings sport
				}
			}
			fragmentService(true, l_id_position_parent, b_is_check, l_id_position_parent, false, b_is_check);
			break;

		case 10:	//discipline
			b_return = false;
			serviceNavigator();
			break;
		case 11:	//season
			if (i_service_mode == 1) {
				b_service_other = FR_checkChangeData(11);
			}
			if (b_service_other) {
				displayDialog(3);
			} else {
				// A remembered service is used once. For example, last 21 with memory 7 gives
				// actual 21, child 7, memory 0 and last 0. A second back then ends at discipline
				// (10).
				if (i_fragment_last_service > 0) {
					i_fragment_actual_service = i_fragment_last_service;
					if (l_id_memory > 0) {
						l_id_position_child = l_id_memory;
						l_id_memory = 0;
					}
					i_fragment_last_service = 0;
				} else {
					i_fragment_actual_service = 10; //discipline
				}
				fragmentService(true, l_id_position_child, false, 0, false, false);
				break;
			}
			break;

		case 20: //teams
			i_fragment_actual_service = 10; //discipline
			fragmentService(true, 0, false, 0, false, false);
			break;
		case 21: //team
			if (i_service_mode == 1) {
				b_service_other = FR_checkChangeData(21);
			}
			if (b_service_other) {
				displayDialog(3);
			} else {
				long l_id_back_parent = 0;
				if (i_fragment_last_service > 0) {
					i_fragment_actual_service = i_fragment_last_service;
					if (l_id_memory > 0) {
						// The current child becomes the parent passed to fragmentService before it
						// is replaced by the remembered id.
						l_id_back_parent = l_id_position_child;
						l_id_position_child = l_id_memory;
						l_id_memory = 0;
					}
					i_fragment_last_service = 0;
				} else {
					i_fragment_actual_service = 20; //teams
					l_id_back_parent = l_id_position_child;
				}
				fragmentService(true, l_id_back_parent, false, l_id_position_child, false, false);
				break;
			}
			break;

		case 30: //match settings
			i_fragment_actual_service = 1;
			o_game = getGameParent();
			if (o_game != null){
				if (o_game.getGa_i_mode() == 3) {
					l_id_position_parent = o_game.getId(); //parent game
					b_is_check = true; //hide buttons new - edit in fragment
					i_fragment_actual_service = 32; //parent - game settings sport
				}
			}
			fragmentService(true, l_id_position_parent, b_is_check, l_id_position_parent, false, b_is_check);
			break;

		case 31: //match settings sport


			// Only 30 or 4 are accepted as return targets. Anything else, including 0, goes to
			// match settings (30). The temporary slot is cleared so it is used only once.
			if ((i_fragment_tmp_last_service == 30 || i_fragment_tmp_last_service == 4) && i_fragment_tmp_last_service > 0){
				i_fragment_actual_service = i_fragment_tmp_last_service;
			} else {

				i_fragment_actual_service = 30;
			}
			i_fragment_tmp_last_service = 0;
			fragmentService(true, l_id_position_parent, false, l_id_position_parent, false, false);
			break;

		case 32: //game settings sport
			i_fragment_actual_service = 1;
			fragmentService(true, l_id_position_parent, false, l_id_position_parent, false, false);
			break;

		case 40: //table


			// Back returns only to one of these settings or selection services. Any other stored
			// value falls back to game (1), and the slot is cleared afterwards.
			if ((i_fragment_tmp_last_service == 3 //game settings
					|| i_fragment_tmp_last_service == 30 //match settings
					|| i_fragment_tmp_last_service == 4 //discipline settings
					|| i_fragment_tmp_last_service == 31 //match settings sport
					|| i_fragment_tmp_last_service == 32 //game settings sport
					|| i_fragment_tmp_last_service == 22 //set teams into match
					|| i_fragment_tmp_last_service == 52 //set teams into catalog
			) && i_fragment_tmp_last_service > 0){
				i_fragment_actual_service = i_fragment_tmp_last_service;
			} else {
				i_fragment_actual_service = 1; //game
			}
			i_fragment_tmp_last_service = 0;
			o_game = getGameParent();
			if (o_game != null){
				if (o_game.getGa_i_mode() == 3) {
					l_id_position_parent = o_game.getId(); //parent game
				}
			}
			fragmentService(true, l_id_position_parent, false, l_id_position_parent, false, false);
			break;

		case 41: //charts
			i_fragment_actual_service = 1;
			fragmentService(true, l_id_position_parent, false, 0, false, false);
			break;

		case 42: //sport_settings

			// Here the actual service is still 42, so the game fallback applies only when the
			// stored service is also 42.
			if  (i_fragment_actual_service == i_fragment_tmp_last_service){
				i_fragment_actual_service = 1; //game
			} else {
				i_fragment_actual_service = i_fragment_tmp_last_service;
			}
			fragmentService(true, l_id_position_child, false, l_id_position_parent, false, false);
			break;

		case 43: //list of all matches for game (parent)
		case 44: //group matches list of all matches

			if  (i_fragment_actual_service == i_fragment_tmp_last_service){
				i_fragment_actual_service = 1; //game
			} else {
				i_fragment_actual_service = i_fragment_tmp_last_service;
			}

			fragmentService(true, l_id_position_child, false, l_id_position_parent, false, false);
			break;

		case 50:	//catalog of teams
			i_fragment_actual_service = 10;
			fragmentService(true, 0, false, 0, false, false);
			break;
		case 51:	//catalog of teams
			if (b_is_next){
				// The selected catalog becomes the parent for team selection (52).
				l_id_position_parent = l_id_position_child;
				i_fragment_actual_service = 52; //set teams into catalog
				fragmentService(true, 0, b_is_check, l_id_position_parent, false, b_is_check);
				break;
			} else {

				if (i_service_mode == 1) {
					b_service_other = FR_checkChangeData(51);
				}
				if (b_service_other) {
					displayDialog(3);
				} else {
					long l_id_back_parent = 0;
					if (i_fragment_last_service > 0) {
						i_fragment_actual_service = i_fragment_last_service;
						if (l_id_memory > 0) {
							l_id_back_parent = l_id_position_child;
							l_id_position_child = l_id_memory;
							l_id_memory = 0;
						}
						i_fragment_last_service = 0;
					} else {
						i_fragment_actual_service = 50; //catalog of teams
						l_id_back_parent = l_id_position_child;
					}
					fragmentService(true, l_id_back_parent, false, l_id_position_child, false, false);
				}
				break;
			}

		case 52: //set teams into catalog

			i_fragment_actual_service = 50; //catalog of teams
			fragmentService(true, l_id_position_parent, b_is_check, l_id_position_parent, false, b_is_check);
			break;
		}

		return b_return;
	}

	private void loadParameters(){
		
		// Each key must match the one used in saveParameters. The statistic string falls back to
		// empty.
		i_fragment_actual_service = c_configuration.getIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_ACTUAL);
		i_fragment_last_service = c_configuration.getIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_LAST);
		l_id_position_child = c_configuration.getLongConfigurationsByName(VonConfigurations.CONST_FRAGMENT_ID_CHILD);
		l_id_position_parent = c_configuration.getLongConfigurationsByName(VonConfigurations.CONST_FRAGMENT_ID_PARENT);
		i_id_statistic_type = c_configuration.getIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_ID_STATISTIC_TYPE);
		s_statistic01 = c_configuration.getStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_STATISTIC_01, "");
	}

	/**
	 * Only these six values are written. The memory id, the temporary last service and b_is_next
	 * are not stored.
	 */
	private void saveParameters(){
		
		c_configuration.setIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_ACTUAL, i_fragment_actual_service);
		c_configuration.setIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_LAST, i_fragment_last_service);
		c_configuration.setLongConfigurationsByName(VonConfigurations.CONST_FRAGMENT_ID_CHILD, l_id_position_child);
		c_configuration.setLongConfigurationsByName(VonConfigurations.CONST_FRAGMENT_ID_PARENT, l_id_position_parent);
		c_configuration.setIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_ID_STATISTIC_TYPE, i_id_statistic_type);
		c_configuration.setStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_STATISTIC_01, s_statistic01);
	}

	/**
	 * showDialog is queued through main_Handler_dialog, not called directly. An exception while
	 * posting is swallowed, so the dialog may silently not appear.
	 */
	public void displayDialog(final int i_dialog_id){
		try {
			main_Handler_dialog.post(new Runnable() {
				@Override
				public void run() {
					showDialog(i_dialog_id);
				}
			});
		} catch (Exception e) {}
	}
	
	/**
	 * Builds "<delete> <kind> '<name>'". Mode 5 adds the wording for dependent data. The name
	 * comes from l_id_memory when set, else from the child id, the same choice the delete handler
	 * makes. If a resource lookup fails, kind may be empty or partly built, but the prefix and
	 * name are still added.
	 */
	private String getTitleService(int i_local_mode){

        long l_id_local = 0;
		String s_dictionary = "";
		
		if (l_id_memory > 0){
			l_id_local = l_id_memory;
		} else {
			l_id_local = l_id_position_child;
		}
		
		String s_position = DB_getNameService(l_id_local, 0);
		
		try {

			switch (i_fragment_actual_service) {

			case 1: //game
				s_dictionary = getResources().getString(R.string.d_game);

				switch (i_local_mode){
				case 5: //delete all matches
					s_dictionary += " " + getResources().getString(R.string.d_and_all) + " " + getResources().getString(R.string.d_matches) + " " + getResources().getString(R.string.d_game);
					break;
				}
				break;

			case 10: //discipline
				s_dictionary = getResources().getString(R.string.d_discipline);

				switch (i_local_mode){
				case 5: //delete all games
					s_dictionary += " " + getResources().getString(R.string.d_and_all) + " "
							+ getResources().getString(R.string.d_games) + " "
							+ getResources().getString(R.string.d_and_all) + " "
							+ getResources().getString(R.string.d_matches) + " "
							+ getResources().getString(R.string.d_discipline);
					break;
				}
				break;
			case 20: //team
				s_dictionary = getResources().getString(R.string.d_team);

				switch (i_local_mode){
					default:
						break;
				}

				break;
			case 50: //catalog of team
				s_dictionary = getResources().getString(R.string.d_catalog);

				switch (i_local_mode) {
					case 5: //delete all teams
						s_dictionary += " " + getResources().getString(R.string.d_and_all_teams_from_catalog);
						break;
				}

				break;
			}
		} catch (Exception e){}
		s_dictionary = getResources().getString(R.string.d_delete) + " " + s_dictionary + " '" + s_position + "'";
		
		return s_dictionary;
	}

	/**
	 * Managed dialogs are created once and then reused. The title of 4 and 5 is rebuilt each time
	 * so it names the current position.
	 */
	@Override
	protected void onPrepareDialog (int id, Dialog dialog){

		switch(id){
		case 4:
		case 5:
			dialog.setTitle(getTitleService(id));
			break;
		}
	}
	
	/**
	 * Ids other than 3 to 9, or a builder exception, return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		
		switch(id){
		case 3: //question for save position
		case 6:
		case 7:
			try {
				dialog = getDialogQuestionSavePosition(id);
			} catch (Exception e) {}
			break;

		case 4: //question for delete position
		case 5: //question for delete position with all its dependent data
			try {
				dialog = getDialogQuestionDeletePosition(id);
			} catch (Exception e) {}
			break;

		case 8: //question for add season
			try {
				dialog = getDialogAddSeason();
			} catch (Exception e) {}
			break;
		case 9: //question for copy to new
			try {
				dialog = getDialogCopyToNew();
			} catch (Exception e) {}
			break;
		}
		

		return dialog;
		
	}
	
	/**
	 * Mode 3 saves or discards, then goes back. Mode 6 shows the remembered position. Mode 7
	 * continues with the delete. Cancel does nothing.
	 */
	private Dialog getDialogQuestionSavePosition(int i_local_mode) {

		final int u_local_mode = i_local_mode;
		
		Dialog dialog = new Dialog(this);
		String s_dictionary = "";
		
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		
		adb.setIcon(AppMethods.getApplicationIcon());

		long l_id_local = 0;
		if (l_id_memory > 0){
			l_id_local = l_id_memory;
		} else {
			l_id_local = l_id_position_child;
		}

		String s_position = DB_getNameService(l_id_local, 0);
		
		switch (i_fragment_actual_service) {
		case 2: //match
			s_dictionary = getResources().getString(R.string.d_game);
			break;
		case 3: //match settings
			s_dictionary = "";
			break;
		}

		adb.setTitle(getResources().getString(R.string.d_unsaved) + " " + s_dictionary + " '" + s_position + "'");
		
		adb.setPositiveButton(getString(R.string.button_save), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				try {
					switch (u_local_mode) {
					case 3:
						// Navigation happens only when the save reports success. A failed save
						// leaves the current screen in place.
						if (savePositionService()){ //true
							serviceBack(0); //set service and fragment to previous layer
						}
						break;
					case 6: //save current data and show the remembered position
						if (savePositionService()){ //true
							// The remembered id is cleared only after fragmentService has used it.
							fragmentService(true, l_id_memory, false, 0, false, false);
							l_id_memory = 0;
						}
						break;

					case 7: //save current data and continue with delete
						if (savePositionService()){ //true
							// DIALOG_QUESTION_SAVE_POSITION_MODE is never reassigned in this
							// class, so this delete runs with mode 0.
							deletePositionService(DIALOG_QUESTION_SAVE_POSITION_MODE);
						}
						break;
					}
				} catch (Exception e){}
			}
		});

		adb.setNeutralButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		
		adb.setNegativeButton(getString(R.string.button_dont_save), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
					try { 
						switch (u_local_mode) {
						case 3:
							serviceBack(0); //set service and fragment to previous layer
							break;
						case 6: //show the remembered position without saving
							fragmentService(true, l_id_memory, false, 0, false, false);
							l_id_memory = 0;
							break;
						case 7: //continue with delete without saving
							deletePositionService(DIALOG_QUESTION_SAVE_POSITION_MODE);
							break;
						}
					} catch (Exception e){}
			}
		});
		dialog = adb.create();
		return dialog;
	}
	
	private Dialog getDialogQuestionDeletePosition(int i_local_mode) {
		Dialog dialog = new Dialog(this);
		
		final int u_local_mode = i_local_mode;
		
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		
		adb.setIcon(AppMethods.getApplicationIcon());
		adb.setTitle(getTitleService(i_local_mode));

		adb.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				try { 
                    long l_id_local = 0;
					if (l_id_memory > 0){
						l_id_local = l_id_memory;
					} else {
						l_id_local = l_id_position_child;
					}
					// The id is picked the same way as in the dialog title. The memory is cleared
					// whether or not the delete succeeds.
					boolean b_delete = DB_deleteIdService(l_id_local, u_local_mode);
					l_id_memory = 0;
					if (!b_delete){
						//error
						AppMethods.showDialog(ActivityMain.this, getResources().getString(R.string.d_warning_desc), getResources().getString(R.string.d_error_01));
					}
					// This runs even after a failed delete: the child id is read again and the
					// list shown after the warning.
					l_id_position_child = DB_getIdService(); //discipline, season, team, game
					fragmentService(true, l_id_position_child, false, 0, false, false);
				} catch (Exception e){}
			}
		});

		adb.setNegativeButton(getString(R.string.button_dont), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				try { 
					// Only match and match settings go back a layer on "don't". For other services
					// the dialog just closes.
					switch (i_fragment_actual_service) {
					case 2: //match
						serviceBack(0); //set service and fragment to previous layer
						break;
					case 3: //match settings
						serviceBack(0); //set service and fragment to previous layer
						break;
					}
				} catch (Exception e){}
			}
		});
		dialog = adb.create();
		return dialog;
	}
}
