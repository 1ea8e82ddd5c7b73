/*
 * Edits one team's name and visibility flag in a details fragment built on
 * ActivityMainFragmentDetailsInherited. Listeners set up in ConfigureFragment copy user edits into
 * tmp_name and tmp_visibility, and getPosition loads the stored team for amfdi_l_id into
 * team_detail. refreshData merges the two and prefers pending edits, while isChangeData compares
 * them with the stored record. saveData runs isComplete, getPosition and isDBValid in that order
 * before writing through the data manager. It then resets the pending values to the saved record
 * and persists them with saveParameters, so loadParameters can restore them.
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

import eu.valriza.entertainment.tournamentmanager.db.DB_03te_b_Teams;

import java.util.Locale;

public class ActivityMainFragmentTeamsDetails extends ActivityMainFragmentDetailsInherited {

	//-------------------------------------------------------- Controls
	
    private EditText amftd_et_name;
    private CheckBox amftd_cb_visibility;

	//-------------------------------------------------------- Variables
    
    private String tmp_name = "";
    private int tmp_visibility = 1;
    
    /**
     * Stored team for amfdi_l_id, reloaded by getPosition. It is null while creating a new team,
     * and null is how every method here tells the new-team case apart.
     */
    DB_03te_b_Teams team_detail = null;

    //--------------------------------------------------------------------------------------------------------------//
    // Fragment Methods																												//
    //--------------------------------------------------------------------------------------------------------------//

    public ActivityMainFragmentTeamsDetails(boolean b_is_first_show, long l_id) {
    	super(R.layout.activity_main_fragment_team_details, null, b_is_first_show, l_id);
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
			amfdi_tv_title 				= (TextView) rootView.findViewById(R.id.amftd_tv_title);
			String s_title = String.format(getResources().getString(R.string.d_details), "(" + getResources().getString(R.string.d_team) + ")");
			amfdi_tv_title.setText(s_title);
			
			amftd_et_name = (EditText) rootView.findViewById(R.id.amftd_et_name);
			// Caps the name at 50 characters during typing as well as paste.
			amftd_et_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
			amftd_et_name.addTextChangedListener(new TextWatcher() {
				public void afterTextChanged(Editable s) {
					// Keeps tmp_name in step with each edit, so the change and save logic can
					// compare it without reading the view.
					tmp_name = amftd_et_name.getText().toString();
		        }
		        @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		        @Override
		        public void onTextChanged(CharSequence s, int start, int before, int count) {}
		    });
			
			amftd_cb_visibility = (CheckBox) rootView.findViewById(R.id.amftd_cb_visibility);
			// A click listener rather than a checked-change listener, so the setChecked calls in
			// refreshData leave tmp_visibility untouched; only user taps change it.
			amftd_cb_visibility.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (amftd_cb_visibility.isChecked()) {
						tmp_visibility = 1;
					} else {
						tmp_visibility = 0;
					}
				}
			});
		} catch (Exception e) {
		}
    }

    @Override
    public void updateData(long l_id, boolean b_is_first_show) {
    	super.updateData(l_id, b_is_first_show);
    }
    
    @Override
    protected void getPosition() {
		try {
			// Cleared first, so a non-positive id or a failed lookup leaves null, which the rest
			// of the class treats as a new team.
			team_detail 		= null;
			if (amfdi_l_id > 0) {
				team_detail			= AppMethodsDB.getTeamData(tmDBApp, amfdi_l_id);
			} 
		} catch (Exception e) {
		}
    }
    
    @Override
    protected void refreshData() {
    	try {
	    	// With no stored team the pending values are shown unchanged. With a stored team a
	    	// pending name wins only if it is non-empty and differs. For example, tmp_name "Reds"
	    	// over stored "Blues" shows "Reds", while an empty tmp_name shows "Blues".
	    	if (team_detail == null) {
	    		amftd_et_name.setText(tmp_name);
	    		amftd_cb_visibility.setChecked(localIntToBoolean(tmp_visibility));
	    	} else {
	    		// Name
	    		if (!tmp_name.equals("") && !tmp_name.equals(team_detail.getTe_s_name().toString())) {
	    			amftd_et_name.setText(tmp_name);
	    		} else {
	    			amftd_et_name.setText(team_detail.getTe_s_name().toString());
	    		}
	    		// Visibility
	    		if ((tmp_visibility != -1) && (localIntToBoolean(tmp_visibility) != team_detail.isTe_b_active())) {
	    			amftd_cb_visibility.setChecked(localIntToBoolean(tmp_visibility));
	    		} else {
	    			amftd_cb_visibility.setChecked(team_detail.isTe_b_active());
	    		}
	    	}
        } catch (Exception e) {
        }
    }
    
    @Override
    public boolean isChangeData(long l_id) {
    	
    	boolean b_return = false;
    	
		// Reloads team_detail, so the comparison is made against the current stored record.
		getPosition();
    	
    	// For a new team only a non-empty name counts as a change. For a stored team, a name
    	// differing even by letter case counts, and so does a differing visibility.
    	if (team_detail == null) {
    		if (!tmp_name.equals("")) {
    			b_return = true;
    		}
    	} else {
    		if (!tmp_name.equals(team_detail.getTe_s_name())) {
    			b_return = true;
    		}
    		if (localIntToBoolean(tmp_visibility) != team_detail.isTe_b_active()) {
    			b_return = true;
    		}
    	}
    	return b_return;
    }
    
    @Override
    public boolean isComplete() {
    	boolean b_return = false;
    
		// Reads the field itself, not tmp_name. An empty name shows info 1, and a name containing
		// the marker below shows info 3; either way the form is incomplete.
		if (amftd_et_name.getText().toString().equals("")) {
    		showInfo(1, getResources().getString(R.string.d_team));
    	} else {
			final String s_contains = "__$$__t__$$__";
    		if (amftd_et_name.getText().toString().contains(s_contains)) {
    			showInfo(3, getResources().getString(R.string.d_team), s_contains);
    		} else {
    			b_return = true;
    		}
    	}
    	
    	return b_return;
    }
    
    @Override
    public boolean isDBValid() {
    	boolean b_return = true;
    	Locale l_locale = Locale.getDefault();
    	
    	// Counts teams with the entered name. Any match blocks a new team. For an edit, a match is
    	// accepted only if the entered name equals the stored one ignoring case in the default
    	// locale. So renaming "reds" to "Reds" passes with a count of 1, while renaming it to an
    	// existing "Blues" fails.
    	int i_count = AppMethodsDB.getCountTeamDataByName(tmDBApp, amftd_et_name.getText().toString());
    	if ((i_count > 0 && team_detail == null) || (i_count > 0 && team_detail != null && !amftd_et_name.getText().toString().toUpperCase(l_locale).equals(team_detail.getTe_s_name().toString().toUpperCase(l_locale)))) {
    		showInfo(2, getResources().getString(R.string.d_the_specified_name_already_exists) + ":" + amftd_et_name.getText().toString());
    		b_return = false;
    	} 

    	return b_return;
    }

    @Override
    public long saveData(long l_id) {
    	
    	// -1 means the input is incomplete or clashes with an existing name, 0 means it is valid
    	// with nothing to write, and any other value comes from saveDBTeam.
    	long l_return = -1;
    	
    	if (isComplete()) {
    		
    		// Must run before isDBValid, which decides by whether team_detail is null.
    		getPosition();
    		
    		if (isDBValid()) {
    			boolean is_change = false;
    								
    			l_return = 0;
    			
    			if (team_detail == null) {
					long l_dt = AppMethodsDate.getTimeInMillis();
					
					// A new record gets id 0 and the current time, with the pending name and
					// visibility.
					team_detail	= new DB_03te_b_Teams(0, tmp_name, l_dt, localIntToBoolean(tmp_visibility), false, "");
			    	is_change 	= true;
				} else {
		    		if (!tmp_name.equals(team_detail.getTe_s_name())) {
		    			team_detail.setTe_s_name(tmp_name);		    			
		    			is_change = true;
		    		}
		    		if (localIntToBoolean(tmp_visibility) != team_detail.isTe_b_active()) {
		    			team_detail.setTe_b_active(localIntToBoolean(tmp_visibility));
		    			is_change = true;
		    		}
				}
    				    		
				if (is_change) {
					l_return = tmDBApp.getDataManager().saveDBTeam(team_detail);
					if (l_return > 0) {
						// A positive result becomes amfdi_l_id, so later getPosition calls load
						// this team instead of saving another new one.
						amfdi_l_id = l_return;	
					}
					
					// After a write, the pending values match the saved record and replace the
					// draft kept in configuration.
					resetParameters();
					saveParameters();
				}
			}
    	}
    	return l_return; 
    }
    
    /**
     * Sets the pending values to the stored record, or to the new-team defaults (empty name, value
     * 1) when there is none.
     */
    @Override
    protected void resetParameters() {
    	// Name
    	if (team_detail != null) {
    		tmp_name = team_detail.getTe_s_name();
    	} else {
    		tmp_name = "";
    	}
    	// Visibility
    	if (team_detail != null) {
    		tmp_visibility = localBooleanToInt(team_detail.isTe_b_active());
    	} else {
    		tmp_visibility = 1;
    	}
    }
    
    protected void saveParameters() {
    	// Persists the pending edits under this fragment's own configuration keys.
    	VonConfigurations c_configuration = new VonConfigurations(getActivity().getApplicationContext());
    	
    	// Name
		c_configuration.setStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_TEAM_DETAILS_TMP_NAME, tmp_name);
		// Visibility
    	c_configuration.setIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_TEAM_DETAILS_TMP_VISIBILITY, tmp_visibility);
    }

    protected void loadParameters() {
    	// Restores the pending edits written by saveParameters; a missing name becomes the empty
    	// string.
    	VonConfigurations c_configuration = new VonConfigurations(getActivity().getApplicationContext());
    	
    	// Name
    	tmp_name = c_configuration.getStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_TEAM_DETAILS_TMP_NAME, "");
    	// Visibility
    	tmp_visibility = c_configuration.getIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_TEAM_DETAILS_TMP_VISIBILITY);
    }
    
    @Override
    public Object getMyObjectXFromDetails() {
    	// Builds the MyObjectTeam from the stored record, not the pending edits, and returns null
    	// for an unsaved team.
    	if (team_detail != null) {
    		return new MyObjectTeam(team_detail.getId(), team_detail.getTe_s_name(), team_detail.getTe_l_dti(), team_detail.isTe_b_active(), false, "");
    	}
    		
    	return null;
    }
    
}
