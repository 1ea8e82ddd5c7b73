/*
 * Shows a cup tournament's bracket in a fragment as a Cup2GameCanvasView and can export that
 * bracket to a file in the background. onCreateView builds the canvas from the game's matches and,
 * except on the first show, restores the scale, pan offsets and selected match that onPause
 * stored. Tapping a match opens a reused DialogMatchService, whose save callback passes the result
 * to the canvas, and toolbar button ids become zoom calls. exportData builds a second canvas with
 * fixed view values, renders it to a file in an AsyncTask and reports the outcome to the main
 * Handler as message 50.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;

import java.util.List;

public class ActivityMainFragmentCup extends Fragment implements
		OnMatchItemClickListener, DialogMatchService.OnSaveMatchClickListener,
		OnItemClickListener {

	/**
	 * Game whose bracket is drawn; generateData reads it each time it runs, so a new value set by
	 * updateData shows only in the next canvas built.
	 */
	private long amfv_l_game_id;
	private boolean amfv_b_is_first_show;
	private Handler amfv_main_Handler;
	// tournament manager data application
	private TMApplication tmDBApp;
	private ViewGroup amfv_container;

	/**
	 * Static, so it holds the most recently started export task; each export replaces it.
	 */
	private static ActivityMainFragmentCup.MyAsyncTask sa_async = null;

	public ActivityMainFragmentCup(long l_game_id, boolean b_is_first_show,
			Handler main_Handler) {
		amfv_l_game_id = l_game_id;
		amfv_b_is_first_show = b_is_first_show;
		amfv_main_Handler = main_Handler;
	}

	public Cup2GameCanvasView cv;
	DialogMatchService dms = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		amfv_container = container;

		// get application reference
		tmDBApp = (TMApplication) getActivity().getApplication();

		float f_scale = 1;
		float f_delta_x = 0;
		float f_delta_y = 0;
		long i_selected = 0;

		// On the first show the defaults stay: scale 1, offsets 0 and no selected match.
		if (amfv_b_is_first_show == false) {
			VonConfigurations c_configuration = new VonConfigurations(
					getActivity().getApplicationContext());
			f_scale = c_configuration
					.getFloatConfigurationsByName(VonConfigurations.CONST_CG_SCALE);
			f_delta_x = c_configuration
					.getFloatConfigurationsByName(VonConfigurations.CONST_CG_DELTA_X);
			f_delta_y = c_configuration
					.getFloatConfigurationsByName(VonConfigurations.CONST_CG_DELTA_Y);
			i_selected = c_configuration
					.getLongConfigurationsByName(VonConfigurations.CONST_CG_SELECTED);
		}

		// With an id of zero or less no canvas is built, and the view returned is whatever cv
		// already holds, which is null on first creation.
		if (amfv_l_game_id > 0) {
			cv = generateData(getActivity(), false, f_scale, f_delta_x,
					f_delta_y, i_selected, 1);
		}
		return cv;
	}

	@Override
	public void onPause() {
		super.onPause();

		// saveParameters reads fields of cv, so when no canvas exists the exception is swallowed
		// and nothing is stored.
		try {
			saveParameters();
			AppMethods.SaveLogOnEvent(1, "onPause");
		} catch (Exception e) {
			// nothing
		}
	}

	/**
	 * Stores the canvas's current scale, total pan X/Y and selected match under the same keys
	 * onCreateView reads, so the next show that is not the first reopens the bracket at the same
	 * place.
	 */
	private void saveParameters() {
		// save parameters
		VonConfigurations c_configuration = new VonConfigurations(
				getActivity().getApplicationContext());

		c_configuration.setFloatConfigurationsByName(
				VonConfigurations.CONST_CG_SCALE, cv.actualScale);
		c_configuration.setFloatConfigurationsByName(
				VonConfigurations.CONST_CG_DELTA_X, cv.mTotalX);
		c_configuration.setFloatConfigurationsByName(
				VonConfigurations.CONST_CG_DELTA_Y, cv.mTotalY);
		c_configuration.setLongConfigurationsByName(
				VonConfigurations.CONST_CG_SELECTED, cv.match_selected);

	}

	/**
	 * Only records the id; the canvas is not rebuilt here.
	 */
	public void updateData(long l_game_id, boolean is_refresh_all) {

		try {
			amfv_l_game_id = l_game_id;
		}

		catch (Exception e) {
			// nothing
		}
	}

	public void onMatchItemClick(long id_match, long id_team_a, long id_team_b,
			String s_desc) {

		try {
			// An empty description means the match can be edited; any other text is shown as a
			// warning dialog instead. A null description throws here and the tap is ignored.
			if (s_desc.toString().equals("")) {
				int i_mode = 1;
				if (i_mode == 1) {
					// The dialog is created once and reused; this fragment is registered as its
					// save listener so that saves come back through OnSaveMatchClick.
					if (dms == null) {
						dms = new DialogMatchService(
								this.getActivity(), tmDBApp);
						dms.setOnSaveMatchClickListener(this);
					}

					DB_04cm_b_CupMatches mog = AppMethodsDB
							.DB_getMatchById(tmDBApp, id_match);

					dms.serviceDialog(this.amfv_container, mog, 0);
				}

			} else {
				AppMethods.showDialog(
						getActivity(),
						getResources().getString(R.string.d_warning_desc)
								+ "", s_desc);
			}
		} catch (Exception e) {
			// nothing
		}
	}

	public void OnSaveMatchClick(int mode, SaveMatchRecord smr) {
		// Only modes 1 and 2 reach the canvas; any other mode is ignored.
		if (mode == 1 || mode == 2) {
			if (cv != null) {
				// update match
				cv.setResultService(mode, smr);
			}
		}
	}

	/**
	 * Ids 1 to 4 select the four combinations of setScale's two flags; 0, negative ids and ids
	 * above 4 do nothing.
	 */
	public void onItemClick(int id_button) {
		try {
			if (id_button > 0 && cv != null) {
				if (id_button == 1) {
					cv.setScale(true, false);
				}
				if (id_button == 2) {
					cv.setScale(false, false);
				}
				if (id_button == 3) {
					cv.setScale(true, true);
				}
				if (id_button == 4) {
					cv.setScale(false, true);
				}
			}
		} catch (Exception e) {
			// nothing
		}
	}

	/**
	 * Runs saveCanvas off the UI thread behind a spinner that cannot be cancelled, then sends the
	 * result text and a success flag to the fragment's handler.
	 */
	public class MyAsyncTask extends AsyncTask<Void, Integer, Void> {

		private ProgressDialog dialog = null;
		private Context mat_context;
		private boolean mat_b_result;
		private String mat_s_message, mat_s_file;
		private Cup2GameCanvasView mat_cv_export;

		/**
		 * i_mode is not kept; the export canvas has already been built with it as its schema.
		 */
		public MyAsyncTask(Context context, Cup2GameCanvasView cv_export,
				int i_mode, String s_file) {
			mat_context = context;
			mat_s_file = s_file;
			mat_cv_export = cv_export;
			mat_s_message = "";
			mat_b_result = true;
		}

		@Override
		protected void onPreExecute() {
			try {
				dialog = new ProgressDialog(mat_context);

				dialog.setMessage("Please wait");
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setCancelable(false);
				dialog.show();
			} catch (Exception e) {
				// nothing
			}
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			try {
				// Clamps the value to 0..100, so 130 shows as "100%..." and -5 as "0%...".
				Integer i_progress_local = progress[0];
				if (i_progress_local < 0) {
					i_progress_local = 0;
				}
				if (i_progress_local > 100) {
					i_progress_local = 100;
				}

				dialog.setMessage(mat_context.getResources().getString(
						R.string.d_export)
						+ " "
						+ AppMethods.IntToStr(i_progress_local) + "%" + "...");
				dialog.setProgress(i_progress_local);
			} catch (Exception e) {
				// nothing
			}

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				mat_s_message = mat_cv_export.saveCanvas(mat_s_file);
				// An empty string from saveCanvas means success. An error text or an exception
				// sets mat_b_result false.
				if (mat_s_message.equals("")) {
					mat_s_message = mat_context.getResources().getString(
							R.string.d_export_message_ok)
							+ " " + mat_s_file;
				} else {
					mat_b_result = false;
					mat_s_message = mat_context.getResources().getString(
							R.string.d_export_message_error)
							+ " " + mat_s_message;
				}
			} catch (Exception e) {

				// A thrown exception is reported with its own message text after the error prefix.
				mat_b_result = false;
				mat_s_message = mat_context.getResources().getString(
						R.string.d_export_message_error)
						+ " " + e.getMessage();

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void s_result) {
			try {
				// If onPreExecute failed, dialog is null; the exception is swallowed and no result
				// message is sent.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				// A cancelled task reports nothing to the handler.
				if (!isCancelled()) {
					SendMessageToHandler(50,
							mat_b_result, mat_s_message, mat_s_file);
				}
			} catch (Exception e) {
				// nothing

			}
		}
	}

	public void exportData(int i_mode, String s_file) {
		try {
			executeMyAsyncTask(getActivity(), i_mode, s_file);
		} catch (Exception e) {

			// nothing
		}
	}

	private void executeMyAsyncTask(Context context, int i_mode, String s_file) {

		try {
			// The export canvas is built separately from the one on screen, with scale 1, offsets
			// 0, no selected match and is_atrapa true, and i_mode is passed as its schema.
			Cup2GameCanvasView cv_export = generateData(context, true, 1, 0, 0,
					0, i_mode);
			sa_async = new MyAsyncTask(context, cv_export, i_mode, s_file);
			sa_async.execute();
		} catch (Exception e) {
			// nothing
		}

	} // end of executeMyAsyncTask

	private void SendMessageToHandler(int i_mode, boolean b_result,
			String s_message, String s_file) {
		// The caller supplies what (50 for exports). arg1 and arg2 are always 0, and obj carries
		// the result flag, message, file name and the constant 3.
		Message msg = amfv_main_Handler.obtainMessage();
		msg.what = i_mode;
		msg.arg1 = 0;
		msg.arg2 = 0;

		AppExportDataRecord reo = new AppExportDataRecord(b_result, s_message,
				s_file, 3);

		msg.obj = reo;
		amfv_main_Handler.sendMessage(msg);
	}

	/**
	 * Returns null when the game is not found or its type is neither 1 nor 2. Type 1 draws the
	 * main and special matches only, with the loser and final lists left null. Type 2 also loads
	 * the loser and final sub-games.
	 */
	private Cup2GameCanvasView generateData(Context context, boolean is_atrapa,
			float f_scale, float f_delta_x, float f_delta_y, long i_selected,
			int i_schema) {

		Cup2GameCanvasView cv_return = null;
		DB_02ga_b_Games ga_main;

		String s_title;

		List<DB_04cm_b_CupMatches> list_main, list_loser, list_final, list_special;

		ga_main = AppMethodsDB.DB_getGameById(tmDBApp, amfv_l_game_id);

		if (ga_main != null) {

			DB_02ga_b_Games ga_parent = null;
			if (ga_main.getGa_l_id_parent() > 0) {
				try {
					ga_parent = AppMethodsDB.getGameData(tmDBApp,
							ga_main.getGa_l_id_parent());
				} catch (MyException e) {
					// nothing
				}
			}

			s_title = "";
			// A parent game whose mode is 3 adds its name in parentheses, so "Finals" under
			// "League" becomes "Finals (<d_game text> League)".
			if (ga_parent != null
					&& ga_parent.getGa_i_mode() == 3) {
				s_title = " (" + getResources().getString(R.string.d_game)
						+ " " + ga_parent.getGa_s_name() + ")";
			}
			s_title = ga_main.getGa_s_name() + s_title;

			list_main = AppMethodsDB.getListMatchesGameWithoutSpecial(tmDBApp,
					ga_main.getId());

			list_loser = null;
			list_final = null;

			list_special = AppMethodsDB.getListMatchesSpecialGame(tmDBApp,
					ga_main.getId());

			if (ga_main.getGa_i_type() == 1) {
				cv_return = new Cup2GameCanvasView(getActivity(), tmDBApp,
						list_main, list_loser, list_final, list_special,
						s_title, f_scale, f_delta_x, f_delta_y, i_selected,
						is_atrapa, i_schema, ga_main.getGa_i_rivalry());

				// Registers this fragment for both zoom-button and match-tap callbacks before
				// startRun.
				cv_return.setOnItemClickListener(this);
				cv_return.setOnMatchItemClickListener(this);

				cv_return.startRun(f_delta_x, f_delta_y, f_scale, f_delta_x,
						f_delta_y, i_selected, is_atrapa);
			}

			if (ga_main.getGa_i_type() == 2) {

				// loser bracket and final sub-games
				DB_02ga_b_Games ga_loser = AppMethodsDB.DB_getGameByIdAndType(
						tmDBApp, amfv_l_game_id, 3);
				DB_02ga_b_Games ga_final = AppMethodsDB.DB_getGameByIdAndType(
						tmDBApp, amfv_l_game_id, 4);

				list_loser = AppMethodsDB.getListMatchesGameWithoutSpecial(
						tmDBApp, ga_loser.getId());
				list_final = AppMethodsDB.getListMatchesGameWithoutSpecial(
						tmDBApp, ga_final.getId());

				cv_return = new Cup2GameCanvasView(context, tmDBApp, list_main,
						list_loser, list_final, list_special, s_title,
						f_scale, f_delta_x, f_delta_y, i_selected, is_atrapa,
						i_schema, ga_main.getGa_i_rivalry());

				cv_return.setOnItemClickListener(this);
				cv_return.setOnMatchItemClickListener(this);

				cv_return.startRun(f_delta_x, f_delta_y, f_scale, f_delta_x,
						f_delta_y, i_selected, is_atrapa);
			}

		}

		return cv_return;
	}

}
