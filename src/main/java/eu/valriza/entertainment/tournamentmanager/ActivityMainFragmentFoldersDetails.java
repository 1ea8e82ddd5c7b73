/*
 * Edits one folder record: a name of up to 50 characters and a visibility flag. The field
 * listeners copy edits into tmp_name and tmp_visibility (1 visible, 0 hidden), kept apart from the
 * DB_07fo_b_Folders record that getPosition reloads by amfdi_l_id. refreshData, isChangeData and
 * saveData compare these pending values against that record. saveParameters and loadParameters
 * persist the pending values through VonConfigurations. saveData validates, creates or updates the
 * folder, adopts the returned id and resyncs the pending values.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import eu.valriza.entertainment.tournamentmanager.db.DB_07fo_b_Folders;

import java.util.Locale;

public class ActivityMainFragmentFoldersDetails extends ActivityMainFragmentDetailsInherited {

	private EditText amffd_et_name = null;
	private  CheckBox amffd_cb_visibility = null;
	
	/**
	 * Pending name; empty means nothing typed.
	 */
	private String tmp_name = "";
	/**
	 * Pending visibility: 1 checked, 0 unchecked; refreshData also treats -1 as no pending value.
	 */
	private int tmp_visibility = 1;
	
	/**
	 * Stays null while amfdi_l_id is not positive, which marks a new folder.
	 */
	DB_07fo_b_Folders folder_detail = null;

	public ActivityMainFragmentFoldersDetails(boolean b_is_first_show, long l_id) {
		super(R.layout.activity_main_fragment_folder_details, null, b_is_first_show, l_id);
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
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void ConfigureFragment(View rootView) {
		try {
			amfdi_tv_title = (TextView)rootView.findViewById(R.id.amffd_tv_title);
			String s_title = String.format(getResources().getString(R.string.d_details), "(" + getResources().getString(R.string.d_catalog) + ")");
			amfdi_tv_title.setText(s_title);
			
			amffd_et_name = (EditText)rootView.findViewById(R.id.amffd_et_name);
			amffd_et_name.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
			amffd_et_name.addTextChangedListener(new TextWatcher() {
				public void afterTextChanged(Editable s) {
					// Each edit is mirrored into tmp_name so it can be persisted and compared.
					tmp_name = amffd_et_name.getText().toString();
				}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {/* not used*/}
				public void onTextChanged(CharSequence s, int start, int before, int count) {/* not used*/}
			} );
			
			amffd_cb_visibility = (CheckBox)rootView.findViewById(R.id.amffd_cb_visibility);
			amffd_cb_visibility.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (amffd_cb_visibility.isChecked()) {
						tmp_visibility = 1;
					} else {
						tmp_visibility = 0;
					}
				}
			});
		} catch (Exception e) {/* do nothing */}
	}

	@Override
	public void updateData(long l_id, boolean b_is_first_show) {
		super.updateData(l_id, b_is_first_show);
	}

	@Override
	protected void getPosition() {
		try {
			folder_detail = null;
			// An id of 0 or below means a new folder, so no lookup is made.
			if (amfdi_l_id > 0) {
				folder_detail = AppMethodsDB.getFolderData(tmDBApp, amfdi_l_id);
			}
		} catch (Exception e) {
			/* do nothing */
		}
	}

	@Override
	protected void refreshData() {
		try {
			if (folder_detail != null) {
				// The stored name is shown when tmp_name is empty or equal to it; otherwise the
				// typed one is shown. Example: stored "Home" with tmp_name "Away" shows "Away".
				if (tmp_name.equals("") || tmp_name.equals(folder_detail.getFo_s_name().toString())) {
					amffd_et_name.setText(folder_detail.getFo_s_name().toString());
				} else {
					amffd_et_name.setText(tmp_name);
				}
				// Likewise, -1 or a pending flag equal to the stored one shows the stored flag,
				// otherwise the pending one.
				if (tmp_visibility == -1 ||(localIntToBoolean(tmp_visibility) == folder_detail.isFo_b_active())) {
					amffd_cb_visibility.setChecked(folder_detail.isFo_b_active());
				} else {
					amffd_cb_visibility.setChecked(localIntToBoolean(tmp_visibility));
				}
			} else {
				// Without a record only the pending values can be shown.
				amffd_et_name.setText(tmp_name);
				amffd_cb_visibility.setChecked(localIntToBoolean(tmp_visibility));
			}
		} catch (Exception e) {
			/* do nothing */
		}
	}

	@Override
	public boolean isChangeData(long l_id) {
		boolean b_return = false;
		// Reloads the record for amfdi_l_id first, so the comparison uses current database values.
		getPosition();
		if (folder_detail != null) {
			if (!tmp_name.equals(folder_detail.getFo_s_name())) {
				b_return = true;
			}
			if (localIntToBoolean(tmp_visibility) != folder_detail.isFo_b_active()) {
				b_return = true;
			}
		} else {
			// For a new folder only a non-empty name counts as a change.
			if (!tmp_name.equals("")) {
				b_return = true;
			}
		}
		return b_return;
	}

	@Override
	public boolean isComplete() {
		boolean b_return = true;
		// Checks the field text rather than tmp_name; an empty name shows message 1 and blocks
		// saving.
		if (amffd_et_name.getText().toString().equals("")) {
			showInfo(1, getResources().getString(R.string.d_catalog));
			b_return = false;
		}
		return b_return;
	}

	@Override
	public boolean isDBValid() {
		boolean b_return = true;
		Locale l_locale = Locale.getDefault();
		final int i_count = AppMethodsDB.getCountFolderDataByName(tmDBApp, amffd_et_name.getText().toString());
		// A name is taken if any folder already has it, unless it equals the edited folder's own
		// name ignoring case in the default locale. Example: renaming "Alpha" to "ALPHA" passes
		// even with a count of 1, while a new folder named like an existing one fails.
		if ((i_count > 0 && folder_detail == null)
				|| 
			(i_count > 0 && folder_detail != null && !amffd_et_name.getText().toString().toUpperCase(l_locale).equals(folder_detail.getFo_s_name().toString().toUpperCase(l_locale)))) { 
				showInfo(2, getResources().getString(R.string.d_the_specified_name_already_exists) + ":" + amffd_et_name.getText().toString());
				b_return = false;
		}
		return b_return;
	}

	@Override
	public long saveData(long l_id) {
		// Returns -1 when incomplete or the name clashes, 0 when nothing changed, otherwise the
		// result of saveDBFolder.
		long l_return = -1;
		if (isComplete()) {
			// getPosition must run before isDBValid, which uses folder_detail to tell a rename
			// from a new folder.
			getPosition();
			if (isDBValid()) {
				l_return = 0;
				boolean is_change = false;
				if (folder_detail != null) {
					if (!tmp_name.equals(folder_detail.getFo_s_name())) {
						folder_detail.setFo_s_name(tmp_name);
						is_change = true;
					}
					if (localIntToBoolean(tmp_visibility) != folder_detail.isFo_b_active()) {
						folder_detail.setFo_b_active(localIntToBoolean(tmp_visibility));
						is_change = true;
					}
				} else {
					long l_dt = AppMethodsDate.getTimeInMillis();
					// New folders get id 0 and the current time in milliseconds.
					folder_detail = new DB_07fo_b_Folders(0L, tmp_name, l_dt, localIntToBoolean(tmp_visibility), 0);						
					is_change = true;
				}
				if (is_change) {
					l_return = tmDBApp.getDataManager().saveDBFolder(folder_detail);
					if (l_return > 0) {
						// A positive result becomes the fragment's id, so later getPosition calls
						// load the saved folder.
						amfdi_l_id = l_return;
					}
					// The pending values are reset from the saved record and then persisted, so
					// they match what was written.
					resetParameters();
					saveParameters();
				}
			}
		}
		return l_return;
	}

	@Override
	protected void resetParameters() {
		// Without a record the defaults are an empty name and visible.
		if (folder_detail != null) {
			tmp_name = folder_detail.getFo_s_name();
			tmp_visibility = localBooleanToInt(folder_detail.isFo_b_active());
		} else {
			tmp_name = "";
			tmp_visibility = 1;
		}
	}

	@Override
	protected void saveParameters() {
		final VonConfigurations c_configuration = new VonConfigurations(getActivity().getApplicationContext());
		c_configuration.setStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_FOLDER_DETAILS_TMP_NAME, tmp_name);
		c_configuration.setIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_FOLDER_DETAILS_TMP_VISIBILITY, tmp_visibility);
	}

	@Override
	protected void loadParameters() {
		final VonConfigurations c_configuration = new VonConfigurations(getActivity().getApplicationContext());
		tmp_name = c_configuration.getStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_FOLDER_DETAILS_TMP_NAME, "");
		// The value read here feeds refreshData, where -1 selects the stored flag.
		tmp_visibility = c_configuration.getIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_FOLDER_DETAILS_TMP_VISIBILITY);
	}

	@Override
	public Object getMyObjectXFromDetails() {
		MyObjectFolder mod = null;
		// Returns null when no record is loaded.
		if (folder_detail != null) {
			mod = new MyObjectFolder(folder_detail.getId(),
					folder_detail.getFo_s_name(),
					folder_detail.getFo_l_dti(),
					folder_detail.isFo_b_active(),
					folder_detail.getFo_i_no_teams());
		}
		return mod;
	}
}
