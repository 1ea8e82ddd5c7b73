package eu.valriza.entertainment.tournamentmanager;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base fragment. It inflates the given layout and then runs the hooks subclasses override. Every
 * default here is a no-op or a fixed value.
 */
public class ActivityMainFragmentDetailsInherited extends Fragment {

	private int amfdi_i_resource;
	// be careful, call get position
	public boolean amfdi_b_is_first_show;
	public long amfdi_l_id;
	public TextView amfdi_tv_title;
	public TMApplication tmDBApp; // tournament manager data application
	public Handler amfdi_h_main_handler;
	
	public ActivityMainFragmentDetailsInherited(int i_resource,
			Handler h_main_handler, boolean b_is_first_show, long l_id) {
		try {
			amfdi_i_resource = i_resource;
			amfdi_b_is_first_show = b_is_first_show;
			amfdi_l_id = l_id;
			amfdi_h_main_handler = h_main_handler;
		} catch (Exception e) {
			// nothing
		}
	}

	protected void getPosition() {
		// ovverriding of this method is needed
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// in general create view
		super.onCreateView(inflater, container, savedInstanceState);
		// Order matters. Hooks called below may use tmDBApp and the inflated views, which exist
		// only from this point.
		View rootView = inflater.inflate(amfdi_i_resource, container, false);

		// get application reference
		tmDBApp = (TMApplication) getActivity().getApplication();

		// in general configure fragment
		ConfigureFragment(rootView);

		// in genetal update data
		updateData(amfdi_l_id, amfdi_b_is_first_show);

		return rootView;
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

		try {
			saveParameters();
		} catch (Exception e) {
			// nothing
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * ovveridable method to configure fragment
	 * 
	 * @param rootView
	 *            View of fragment
	 */
	protected void ConfigureFragment(View rootView) {
		// override this
	}

	/**
	 * ovveridable method Update data on screen
	 * 
	 * @param l_id
	 *            id of object
	 * @param b_is_first_show
	 *            true resets and saves parameters, false loads them
	 */
	protected void updateData(long l_id, boolean b_is_first_show) {
		// override this
		try {
			amfdi_l_id = l_id;
			amfdi_b_is_first_show = b_is_first_show;
			// important
			getPosition();
			if (amfdi_b_is_first_show == true) {
				// reset parameters
				resetParameters();
				// save parameters
				saveParameters();
			} else {
				loadParameters();
			}
			// An exception in any hook is swallowed and skips the remaining steps, including
			// refreshData.
			refreshData();
		} catch (Exception e) {
			// nothing
		}
	}

	protected void refreshData() {
		// override this
	}

	/**
	 * Verifies whether the data on screen differs from the stored object.
	 * 
	 * @param l_id
	 *            database id of object
	 * @return true if fields differ; always false here.
	 */
	protected boolean isChangeData(long l_id) {
		// Defaults report no change, complete and valid data, a null object and a saved id of 0.
		boolean b_is_different = false;

		return b_is_different;
	}

	protected boolean isComplete() {
		boolean b_return = true;

		return b_return;
	}

	protected boolean isDBValid() {
		boolean b_return = true;

		return b_return;
	}

	protected Object getMyObjectXFromDetails() {
		Object returnObject = null;

		return returnObject;
	}

	protected void resetParameters() {
		// ovveridable method to reset parameters
	}

	protected void saveParameters() {
	}

	protected void loadParameters() {
	}

	protected long saveData(long l_id) {
		long l_id_return = 0;

		return l_id_return;
	}
	public boolean localIntToBoolean(int i_value) {
		boolean b_return = false;

		// Only 1 maps to true. Values such as 2 or -1 give false.
		if (i_value == 1) {
			b_return = true;
		} else {
			b_return = false;
		}

		return b_return;
	}

	public int localBooleanToInt(boolean b_value) {
		int i_return = 0;

		if (b_value == true) {
			i_return = 1;
		} else {
			i_return = 0;
		}

		return i_return;
	}
	
	public void showInfo(int i_mode, String s_name) {
		showInfo(i_mode, s_name, "");
	}

	public void showInfo(int i_mode, String s_name, String s_second) {

		String s_main = "";
		// A mode outside 1..3 leaves the main text empty, giving ". " + s_name. Mode 1 with "X"
		// gives d_incomplete_data + ". X".
		if (i_mode == 1) {
			s_main = getResources().getString(R.string.d_incomplete_data);
		}

		if (i_mode == 2) {
			s_main = getResources().getString(R.string.d_you_can_not_edit);
		}

		if (i_mode == 3) {
			s_main = getResources().getString(R.string.d_invalid_data) + " "
					+ s_second;
		}

		AppMethods.showDialog(getActivity(), getResources().getString(
				R.string.d_warning_desc)
				+ "", s_main + ". " + s_name);
	}
	
	public void SendMessageToHandler(int i_mode, Object o_object, int i_arg1) {
		// A null handler or a send failure is swallowed, so nothing is delivered.
		try {
			Message msg = amfdi_h_main_handler.obtainMessage();
			msg.what = i_mode;
			msg.arg1 = i_arg1;
			msg.arg2 = 0;
			msg.obj = o_object;

			amfdi_h_main_handler.sendMessage(msg);
		} catch (Exception e) {
			// nothing
		}
	}

}
