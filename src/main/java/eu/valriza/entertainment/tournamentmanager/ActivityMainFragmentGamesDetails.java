/*
 * Edits a single game record in a detail fragment built on the shared details base class: name,
 * team count, discipline, mode, seasons, cup type, rivalry, group settings, visibility, full-cup
 * flag and points per place. Every widget writes its value into a draft field. refreshData merges
 * those drafts with the stored record that getPosition loads, so unsaved edits survive a redraw.
 * saveData runs isComplete, reloads the record, runs isDBValid, copies only the changed drafts
 * onto the record and writes it back. When mode-related or type-related fields changed, it first
 * calls AppMethodsDB.deleteGames for the game. Afterwards the drafts are reset from the saved
 * record and persisted through VonConfigurations, where loadParameters can read them back.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import eu.valriza.entertainment.tournamentmanager.db.DB_01di_b_Disciplines;
import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;

import java.util.List;
import java.util.Locale;

public class ActivityMainFragmentGamesDetails extends ActivityMainFragmentDetailsInherited {
	
	/**
	 * Discipline id chosen in the discipline spinner. It is compared with and written to the
	 * record's Di_l_id, and 0 means no discipline is chosen yet.
	 */
	private long tmp_id = 0;
	/**
	 * Name draft, copied from the name field after every edit. An empty value tells refreshData to
	 * show the stored name instead.
	 */
	private String tmp_name = "";
	/**
	 * Team count kept as the raw text of its field. It is compared with the stored count through
	 * AppMethods.IntToStr and converted with StrToInt only when a record is written.
	 */
	private String tmp_noteams = "";
	private String tmp_number_of_groups = "";
	private String tmp_number_of_team_promotion = "";
	/**
	 * Game mode value from the mode spinner: 1 cup, 2 league, 3 championship (entries built in
	 * initEntryValue), 0 none. serviceSpinner uses it to choose which fields are visible and which
	 * drafts it forces.
	 */
	private int tmp_mode = 0;
    private int tmp_number_of_seasons = 0;
    /**
     * 1 or 0 mirror of the visibility checkbox. refreshData also accepts -1, meaning "take the
     * stored value".
     */
    private int tmp_visibility = 1;
    /**
     * Cup type value from the game-type spinner (1 or 2, 0 none). serviceSpinner forces it to 1
     * for modes 2 and 3.
     */
    private int tmp_type = 0;
    /**
     * Points per place in the save form produced by PointsPlaces (dr_s_save). Only the label
     * receives the display form (dr_s_show).
     */
    private String tmp_place_points = "";
    /**
     * 1 or 0 mirror of the full-cup checkbox, with -1 handled like tmp_visibility in refreshData.
     * resetParameters sets it to 0 when there is no record, unlike this initial 1.
     */
    private int tmp_full_cup = 1;
    
    /**
     * Rivalry value 1 to 4 from the rivalry spinner, 0 none.
     */
    private int tmp_rivalry = 0;
    
	private EditText amfgd_et_name;
	private EditText amfgd_et_no_team;
	private Spinner amfgd_sp_disciplines;
    /**
     * Each spinner pairs with a SpinnerService and an EntryValue array, all rebuilt by
     * initEntryValue. The same array goes to the selection listener so it can map a position back
     * to a value.
     */
    private SpinnerService ss_spinner_disciplines;
    private SpinnerService.EntryValue[] entryValues_disciplines;
    private Spinner amfgd_sp_game_mode;
    private SpinnerService ss_spinner_game_mode;
    private SpinnerService.EntryValue[] entryValues_game_mode;
    private Spinner amfgd_sp_number_of_seasons;
    private TextView amfgd_tv_number_of_seasons;
    private SpinnerService ss_spinner_number_of_seasons;
    private SpinnerService.EntryValue[] entryValues_number_of_seasons;
    private Spinner amfgd_sp_game_type;
    private TextView amfgd_tv_game_type;
    private SpinnerService ss_spinner_game_type;
    private SpinnerService.EntryValue[] entryValues_game_type;
	private Spinner amfgd_sp_rivalry;
	private TextView amfgd_tv_rivalry;
	private SpinnerService ss_spinner_rivalry;
	private SpinnerService.EntryValue[] entryValues_rivalry;
    private EditText amfgd_et_number_of_groups;
    private TextView amfgd_tv_number_of_groups;
    private EditText amfgd_et_number_of_team_promotion;
    private TextView amfgd_tv_number_of_team_promotion;
    private CheckBox amfgd_cb_visibility;
    private CheckBox amfgd_cb_full_cup;
	private TextView amfgd_tv_data_place_points;
	private Button amfgd_btn_add;
	private Button amfgd_btn_delete;
	private Button amfgd_btn_clear;
	
	/**
	 * Stored record for amfdi_l_id, or null for a new game. getPosition reassigns it from
	 * initEntryValue, isChangeData and saveData, and saveData changes it in place before writing
	 * it.
	 */
	DB_02ga_b_Games game_detail = null;
	
	public ActivityMainFragmentGamesDetails(boolean b_is_first_show, long l_id) {
	    super(R.layout.activity_main_fragment_game_details, null, b_is_first_show, l_id);
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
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
	protected void ConfigureFragment(final View rootView) {
	    
		try {

			amfdi_tv_title = (TextView)rootView.findViewById(R.id.amfgd_tv_title);
			
            // The title is d_details formatted with the game label in parentheses.
            final String s_title = String.format(getResources().getString(R.string.d_details), "(" + getResources().getString(R.string.d_game) + ")");
            
			amfdi_tv_title.setText(s_title);
			
			amfgd_et_name = (EditText)rootView.findViewById(R.id.amfgd_et_name); 
            // The watcher copies the whole field text into tmp_name after each change, including
            // changes made by setText in refreshData, so the draft always matches what is shown.
            amfgd_et_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            amfgd_et_name.addTextChangedListener(new TextWatcher() {
        		@Override
        	    public void afterTextChanged (final Editable s) {
        			tmp_name = amfgd_et_name.getText().toString();
        		}
        		@Override
        	    public void beforeTextChanged (final CharSequence s, final int start, final int count, final int after) {
        		}
        		@Override
        	    public void onTextChanged (final CharSequence s, final int start, final int before, final int count) {
        		}
            });
            
            amfgd_et_no_team = (EditText)rootView.findViewById(R.id.amfgd_et_no_team); 
            // The three-character limit still allows values up to 999; isComplete enforces the 2
            // to 128 range.
            amfgd_et_no_team.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            amfgd_et_no_team.addTextChangedListener(new TextWatcher() {
        		@Override
        	    public void afterTextChanged (final Editable s) {
        			tmp_noteams = amfgd_et_no_team.getText().toString();
        		}
        		@Override
        	    public void beforeTextChanged (final CharSequence s, final int start, final int count, final int after) {
        		}
        		@Override
        	    public void onTextChanged (final CharSequence s, final int start, final int before, final int count) {
        		}
            });
            
            amfgd_sp_disciplines = (Spinner)rootView.findViewById(R.id.amfgd_sp_disciplines);

            amfgd_sp_game_mode = (Spinner)rootView.findViewById(R.id.amfgd_sp_game_mode);

            amfgd_sp_number_of_seasons = (Spinner)rootView.findViewById(R.id.amfgd_sp_number_of_seasons);
            amfgd_tv_number_of_seasons = (TextView)rootView.findViewById(R.id.amfgd_tv_number_of_seasons);
            
            amfgd_sp_game_type = (Spinner)rootView.findViewById(R.id.amfgd_sp_game_type);
            amfgd_tv_game_type = (TextView)rootView.findViewById(R.id.amfgd_tv_game_type);
            
            amfgd_sp_rivalry = (Spinner)rootView.findViewById(R.id.amfgd_sp_rivalry);
            amfgd_tv_rivalry = (TextView)rootView.findViewById(R.id.amfgd_tv_rivalry);

            amfgd_et_number_of_groups = (EditText)rootView.findViewById(R.id.amfgd_et_number_of_groups); 
            // Two characters are enough for the ranges isComplete enforces in championship mode: 2
            // to 16 groups and 1 to 6 promoted teams.
            amfgd_et_number_of_groups.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            amfgd_et_number_of_groups.addTextChangedListener(new TextWatcher() {
        		@Override
        	    public void afterTextChanged (final Editable s) {
        			tmp_number_of_groups = amfgd_et_number_of_groups.getText().toString();
        		}
        		@Override
        	    public void beforeTextChanged (final CharSequence s, final int start, final int count, final int after) {
        		}
        		@Override
        	    public void onTextChanged (final CharSequence s, final int start, final int before, final int count) {
        		}
            });
            amfgd_tv_number_of_groups = (TextView)rootView.findViewById(R.id.amfgd_tv_number_of_groups);
            
            amfgd_et_number_of_team_promotion = (EditText)rootView.findViewById(R.id.amfgd_et_number_of_team_promotion); 
            amfgd_et_number_of_team_promotion.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            amfgd_et_number_of_team_promotion.addTextChangedListener(new TextWatcher() {
        		@Override
        	    public void afterTextChanged (final Editable s) {
        			tmp_number_of_team_promotion = amfgd_et_number_of_team_promotion.getText().toString();
        		}
        		@Override
        	    public void beforeTextChanged (final CharSequence s, final int start, final int count, final int after) {
        		}
        		@Override
        	    public void onTextChanged (final CharSequence s, final int start, final int before, final int count) {
        		}
            });
            amfgd_tv_number_of_team_promotion = (TextView)rootView.findViewById(R.id.amfgd_tv_number_of_team_promotion);
            
            amfgd_cb_visibility = (CheckBox)rootView.findViewById(R.id.amfgd_cb_visibility);
            // An OnClickListener runs only on user clicks and not on setChecked, so refreshData
            // can set the box without writing back into tmp_visibility.
            amfgd_cb_visibility.setOnClickListener((new View.OnClickListener() {
            	
            	@Override
            	public void onClick(final View v) {
            		if (amfgd_cb_visibility.isChecked()) {
            			tmp_visibility = 1;
            		}
            		else {
            			tmp_visibility = 0;
            		}
            	}
            	
            }));
            
            amfgd_cb_full_cup = (CheckBox)rootView.findViewById(R.id.amfgd_cb_full_cup);
            // Same click-only mirroring for the full-cup flag, which isComplete and isDBValid read
            // from tmp_full_cup rather than from the checkbox.
            amfgd_cb_full_cup.setOnClickListener((new View.OnClickListener() {
            	
            	@Override
            	public void onClick(final View v) {
            		if (amfgd_cb_full_cup.isChecked()) {
            			tmp_full_cup = 1;
            		}
            		else {
            			tmp_full_cup = 0;
            		}
            	}
            	
            }));

			amfgd_tv_data_place_points = (TextView)rootView.findViewById(R.id.amfgd_tv_data_place_points);
            
            amfgd_btn_add = (Button)rootView.findViewById(R.id.amfgd_btn_add);
            amfgd_btn_add.setOnClickListener((new View.OnClickListener() {
            	
            	@Override
            	public void onClick(final View v) {

            		// Opens the input dialog that appends points for the next place.
            		getDialogQuesionChooseExportItem();

            	}
            	
            }));

            amfgd_btn_delete = (Button)rootView.findViewById(R.id.amfgd_btn_delete);
            amfgd_btn_delete.setOnClickListener((new View.OnClickListener() {
            	
            	@Override
            	public void onClick(final View v) {

            		// Rebuilds the points list from the draft, drops its last place, then keeps
            		// the new save form as the draft and shows the display form.
            		final PointsPlaces pp = new PointsPlaces(getActivity(), tmp_place_points);
            		final PointsPlaces.DataRecord dr = pp.removeLastPoint();
            		tmp_place_points = dr.dr_s_save;
       
            		amfgd_tv_data_place_points.setText(dr.dr_s_show);
            		
            	}
            	
            }));

            amfgd_btn_clear = (Button)rootView.findViewById(R.id.amfgd_btn_clear);
            amfgd_btn_clear.setOnClickListener((new View.OnClickListener() {
            	
            	@Override
            	public void onClick(final View v) {

                    // Clearing uses the empty string as both save form and display text;
                    // refreshData and isChangeData treat an empty draft as "no points set".
                    tmp_place_points = "";

            		amfgd_tv_data_place_points.setText(tmp_place_points);
            		
            	}
            	
            }));

		}	
		catch (final Exception e) {
		}
		
	}


	@Override
	public void updateData(final long l_id, final boolean b_is_first_show) {
		
		super.updateData(l_id, b_is_first_show);
		
	}

	@Override
	protected void getPosition() {

		try {
			
			// Resetting first means an id of 0 or below, or a failed lookup, leaves null, and
			// every other method then takes its new-game path.
			game_detail = null;
			if (amfdi_l_id > 0) {
				game_detail = AppMethodsDB.getGameData(tmDBApp, amfdi_l_id);
			}
			
		}
		catch (final Exception e) {
		}

	}

	@Override
	protected void refreshData() {

		try {
			
			// initEntryValue runs first because it reloads game_detail through getPosition and
			// selects every spinner. serviceSpinner then shows or hides fields for the current
			// tmp_mode.
			initEntryValue();
			
			serviceSpinner();
			
			if (game_detail != null) {
				// The stored value wins when the draft is empty or equal to it; otherwise the
				// draft is shown. For example, stored "Spring" with draft "" shows "Spring", while
				// draft "Autumn" shows "Autumn".
				if (tmp_name.equals("") || tmp_name.equals(game_detail.getGa_s_name().toString())) {
					amfgd_et_name.setText(game_detail.getGa_s_name().toString());
				}
				else {
					amfgd_et_name.setText(tmp_name);
				}
				// Numbers are compared as text, so a draft "08" against a stored 8 ("8") counts as
				// a different value and stays on screen.
				if (tmp_noteams.equals("") || tmp_noteams.equals(AppMethods.IntToStr(game_detail.getGa_i_no_teams()))) {
					amfgd_et_no_team.setText(AppMethods.IntToStr(game_detail.getGa_i_no_teams()));
				}
				else {
					amfgd_et_no_team.setText(tmp_noteams);
				}
				if (tmp_number_of_groups.equals("") || tmp_number_of_groups.equals(AppMethods.IntToStr(game_detail.getGa_i_number_of_groups()))) {
					amfgd_et_number_of_groups.setText(AppMethods.IntToStr(game_detail.getGa_i_number_of_groups()));
				}
				else {
					amfgd_et_number_of_groups.setText(tmp_number_of_groups);
				}
				if (tmp_number_of_team_promotion.equals("") || tmp_number_of_team_promotion.equals(AppMethods.IntToStr(game_detail.getGa_i_number_of_team_promotion()))) {
					amfgd_et_number_of_team_promotion.setText(AppMethods.IntToStr(game_detail.getGa_i_number_of_team_promotion()));
				}
				else {
					amfgd_et_number_of_team_promotion.setText(tmp_number_of_team_promotion);
				}

				// -1 selects the stored flag, and so does a draft equal to it; only a differing
				// draft value overrides it.
				if (tmp_visibility == -1 || localIntToBoolean(tmp_visibility) == game_detail.isGa_b_active()) {
					amfgd_cb_visibility.setChecked(game_detail.isGa_b_active());
				}
				else {
					amfgd_cb_visibility.setChecked(localIntToBoolean(tmp_visibility));
				}
				if (tmp_full_cup == -1 || localIntToBoolean(tmp_full_cup) == game_detail.isGa_b_full_cup()) {
					amfgd_cb_full_cup.setChecked(game_detail.isGa_b_full_cup());
				}
				else {
					amfgd_cb_full_cup.setChecked(localIntToBoolean(tmp_full_cup));
				}
				
				String s_data;
				// After choosing stored or draft text, getGlobalData normalises it, and the draft
				// is replaced with the normalised save form so later comparisons use the same
				// format.
				if (tmp_place_points.equals("") || tmp_place_points.equals(game_detail.getGa_s_place_points())) {
					s_data = game_detail.getGa_s_place_points();
				}
				else {
					s_data = tmp_place_points;
				}
				final PointsPlaces pp = new PointsPlaces(getActivity(), s_data);
				final PointsPlaces.DataRecord dr = pp.getGlobalData();
				tmp_place_points = dr.dr_s_save;

				amfgd_tv_data_place_points.setText(dr.dr_s_show);
			}
			else {
				// With no record, every widget is filled from the drafts alone.
				amfgd_et_name.setText(tmp_name);
				amfgd_et_no_team.setText(tmp_noteams);

				amfgd_et_number_of_groups.setText(tmp_number_of_groups);
				amfgd_et_number_of_team_promotion.setText(tmp_number_of_team_promotion);
				
				amfgd_cb_visibility.setChecked(localIntToBoolean(tmp_visibility));
				amfgd_cb_full_cup.setChecked(localIntToBoolean(tmp_full_cup));

				final PointsPlaces pp = new PointsPlaces(getActivity(), tmp_place_points);
				final PointsPlaces.DataRecord dr = pp.getGlobalData();
				tmp_place_points = dr.dr_s_save;

				amfgd_tv_data_place_points.setText(dr.dr_s_show);
			}
		}
		catch (final Exception e) {
		}

	}

	@Override
	public boolean isChangeData(final long l_id) {
		
		boolean b_return = false;
		
		getPosition();
		
		if (game_detail != null) {
			if (! tmp_name.equals(game_detail.getGa_s_name())) {
				b_return = true;
			}
			if (! tmp_noteams.equals(AppMethods.IntToStr(game_detail.getGa_i_no_teams()))) {
				b_return = true;
			}
			
			// tmp_id is the discipline id and is compared with the record's Di_l_id, not with the
			// game's own id.
			if (tmp_id != game_detail.getDi_l_id()) {
				b_return = true;
			}
			if (tmp_mode != game_detail.getGa_i_mode()) {
				b_return = true;
			}
			if (tmp_number_of_seasons != game_detail.getGa_i_seasons()) {
				b_return = true;
			}
			
			if (! tmp_number_of_groups.equals(AppMethods.IntToStr(game_detail.getGa_i_number_of_groups()))) {
				b_return = true;
			}
			if (! tmp_number_of_team_promotion.equals(AppMethods.IntToStr(game_detail.getGa_i_number_of_team_promotion()))) {
				b_return = true;
			}

			if (localIntToBoolean(tmp_visibility) != game_detail.isGa_b_active()) {
				b_return = true;
			}
			if (localIntToBoolean(tmp_full_cup) != game_detail.isGa_b_full_cup()) {
				b_return = true;
			}
			
			if (tmp_type != game_detail.getGa_i_type()) {
				b_return = true;
			}
			if (! tmp_place_points.equals(game_detail.getGa_s_place_points())) {
				b_return = true;
			}
			if (tmp_rivalry != game_detail.getGa_i_rivalry()) {
				b_return = true;
			}
		}
		else {
			// New-game branch: it compares the drafts against the empty and zero defaults that
			// resetParameters gives when there is no record.
			if (! tmp_name.equals("")) {
				b_return = true;
			}
			if (! tmp_noteams.equals("")) {
				b_return = true;
			}
			
			if (tmp_id > 0) {
				b_return = true;
			}
			if (tmp_mode > 0) {
				b_return = true;
			}
			if (tmp_number_of_seasons > 0) {
				b_return = true;
			}
			if (tmp_type > 0) {
				b_return = true;
			}
			if (! tmp_place_points.equals("")) {
				b_return = true;
			}

			if (! tmp_number_of_groups.equals("")) {
				b_return = true;
			}
			if (! tmp_number_of_team_promotion.equals("")) {
				b_return = true;
			}
			
			if (tmp_rivalry > 0) {
				b_return = true;
			}
			
		}
		
		return(b_return);
		
	}

	@Override
	public boolean isComplete() {

		if (amfgd_et_name.getText().toString().equals("")) {
			showInfo(1, getResources().getString(R.string.d_game));
			return(false);
		}
		else {
			// A name that contains this marker text is rejected, and showInfo code 3 receives the
			// marker so it can appear in the message.
			final String s_contains = "__$$__t__$$__";
			if (amfgd_et_name.getText().toString().contains(s_contains)) {
				showInfo(3, getResources().getString(R.string.d_game), s_contains);
				return(false);
			}
		}
		if (amfgd_et_no_team.getText().toString().equals("")) {
			showInfo(1, getResources().getString(R.string.d_no_team));
			return(false);
		}

		// Parsing errors inside this block are caught, and validation then continues with the
		// discipline check.
		try {
			// Minimum of two teams; "1" is rejected with d_minimum_teams formatted with 2.
			if (AppMethods.StrToInt(amfgd_et_no_team.getText().toString()) < 2) {
				String s_info = getResources().getString(R.string.d_invalid_data) + ": " +
						String.format(getResources().getString(R.string.d_minimum_teams), 2);
				
            	AppMethods.showDialog(getActivity(), getResources().getString(R.string.d_warning_desc), s_info);
            	return(false);
			}

			int i_max_team = 128;

			String s_info = getResources().getString(R.string.d_limits);
			
			// Upper limit of 128 teams; "200" is rejected with the d_limits text.
			if (AppMethods.StrToInt(amfgd_et_no_team.getText().toString()) > i_max_team) {
				s_info += ": " + 
						String.format(getResources().getString(R.string.d_limits_no_games), AppMethods.IntToStr(i_max_team));
				
            	AppMethods.showDialog(getActivity(), getResources().getString(R.string.d_warning_desc), s_info);
            	return(false);
			}

			// A cup of type 2 needs at least three teams, so a count of 2 passes the general
			// minimum but is rejected here.
			if (AppMethods.StrToLong(ss_spinner_game_mode.getSpinnerValue()) == 1L) {
				if ((AppMethods.StrToLong(ss_spinner_game_type.getSpinnerValue()) == 2L) &&
					(AppMethods.StrToInt(amfgd_et_no_team.getText().toString()) <= 2)) {
					s_info = getResources().getString(R.string.d_invalid_data) + ": " +
							String.format(getResources().getString(R.string.d_minimum_teams), 3);
					
	            	AppMethods.showDialog(getActivity(), getResources().getString(R.string.d_warning_desc), s_info);
	            	return(false);
				}
			}
			
		}
		catch (final Exception e) {
		}
		  	
		// Value 0 is the placeholder entry that initEntryValue adds for a new game.
		if (AppMethods.StrToLong(ss_spinner_disciplines.getSpinnerValue()) == 0) {
			showInfo(1, getResources().getString(R.string.d_discipline));
			return(false);
		}
		// For a cup, tmp_type stays 0 until the cup-type spinner yields a real entry. League and
		// championship get 1 from serviceSpinner, so for them only the mode value matters here.
		if ((AppMethods.StrToLong(ss_spinner_game_mode.getSpinnerValue()) == 0) || (tmp_type == 0)) {
			showInfo(1, getResources().getString(R.string.d_game_type));
			return(false);
		}
		// Only a league needs a season count.
		if ((AppMethods.StrToLong(ss_spinner_game_mode.getSpinnerValue()) == 2L) && 
			(AppMethods.StrToLong(ss_spinner_number_of_seasons.getSpinnerValue()) == 0)) {
			showInfo(1, getResources().getString(R.string.d_number_of_seasons));
			return(false);
		}
		
		// A cup needs both a cup type and a rivalry choice.
		if (AppMethods.StrToLong(ss_spinner_game_mode.getSpinnerValue()) == 1L) {
			
			if (AppMethods.StrToLong(ss_spinner_game_type.getSpinnerValue()) == 0) {
				showInfo(1, getResources().getString(R.string.d_cup_game_type));
				return(false);
			}

			if (AppMethods.StrToLong(ss_spinner_rivalry.getSpinnerValue()) == 0) {
				showInfo(1, getResources().getString(R.string.d_rivalry_desc));
				return(false);
			}
			
		}
		// Championship rules: groups are required, 2 to 16 of them, and each group must hold at
		// least three teams.
		if (AppMethods.StrToLong(ss_spinner_game_mode.getSpinnerValue()) == 3L) {
			if (amfgd_et_number_of_groups.getText().toString().equals("")) {
				showInfo(1, getResources().getString(R.string.d_no_groups));
				return(false);
			}

			int i_max_group = 16;

			// Too many groups is reported through AppMethods.showDialogBuy with the
			// d_limits_in_the_free_version text, unlike the other messages.
			String s_info_group = getResources().getString(R.string.d_limits_in_the_free_version);

			if (AppMethods.StrToLong(ss_spinner_game_mode.getSpinnerValue()) == 3L) {

				final int i_no_group = AppMethods.StrToInt(amfgd_et_number_of_groups.getText().toString());
				final int i_no_team = AppMethods.StrToInt(amfgd_et_no_team.getText().toString());
				
				if (i_no_group > i_max_group) {
					s_info_group += ": " +
							String.format(getResources().getString(R.string.d_limits_no_groups), AppMethods.IntToStr(i_max_group));
					
					AppMethods.showDialogBuy(getActivity(), s_info_group);
	            	return(false);
				}
				// This check runs before the divisions below, so the group count is at least 2
				// when they execute.
				if (i_no_group < 2) {
					s_info_group = getResources().getString(R.string.d_invalid_data) + ": " +
							String.format(getResources().getString(R.string.d_minimum_groups), 2);
					
	            	AppMethods.showDialog(getActivity(), getResources().getString(R.string.d_warning_desc), s_info_group);
					return (false);
				}
				
				// The division is on ints, so the quotient is truncated before Math.ceil: 10 teams
				// in 3 groups gives 3, and 8 teams in 3 groups gives 2, which is rejected.
				final int i_no_team_in_group = (int)(Math.ceil(i_no_team / i_no_group));

				if (i_no_team_in_group < 3) {
					s_info_group = getResources().getString(R.string.d_invalid_data) + ": " +
							String.format(getResources().getString(R.string.d_minimum_team_in_group), 3);
					
	            	AppMethods.showDialog(getActivity(), getResources().getString(R.string.d_warning_desc), s_info_group);
					return (false);
				}

			}
            
			// Promotion rules: a value is required, it must be 1 to 6, and it must not exceed the
			// teams per group.
			if (amfgd_et_number_of_team_promotion.getText().toString().equals("")) {
				showInfo(1, getResources().getString(R.string.d_no_teams_promotion));
				return(false);
			}
            
			int i_max_promotion = 6;

			String s_info_promotion = "";

			if (AppMethods.StrToLong(ss_spinner_game_mode.getSpinnerValue()) == 3L) {

				if (AppMethods.StrToInt(amfgd_et_number_of_team_promotion.getText().toString()) > i_max_promotion) {
					s_info_promotion += ": " +
							String.format(getResources().getString(R.string.d_maximum_team_promotion), AppMethods.IntToStr(i_max_promotion));
					
	            	AppMethods.showDialog(getActivity(), getResources().getString(R.string.d_warning_desc), s_info_promotion);
	            	return(false);
				}
				if (AppMethods.StrToInt(amfgd_et_number_of_team_promotion.getText().toString()) < 1) {
					s_info_promotion = getResources().getString(R.string.d_invalid_data) + ": " +
							String.format(getResources().getString(R.string.d_minimum_team_promotion), 1);
					
	            	AppMethods.showDialog(getActivity(), getResources().getString(R.string.d_warning_desc), s_info_promotion);
					return (false);
				}

				final int i_no_group = AppMethods.StrToInt(amfgd_et_number_of_groups.getText().toString());
				final int i_no_team = AppMethods.StrToInt(amfgd_et_no_team.getText().toString());
				// Same per-group size as above. For example, 12 teams in 4 groups gives 3, so
				// promoting 4 per group is rejected.
				final int i_no_team_in_group = (int)(Math.ceil(i_no_team / i_no_group));
				if (AppMethods.StrToInt(amfgd_et_number_of_team_promotion.getText().toString()) > i_no_team_in_group) {
					s_info_promotion += String.format(getResources().getString(R.string.d_maximum_team_promotion), AppMethods.IntToStr(i_no_team_in_group));
					
	            	AppMethods.showDialog(getActivity(), getResources().getString(R.string.d_warning_desc), s_info_promotion);
					return (false);
				}

				// Promoted teams are groups times promotion; the complement is the number of teams
				// left over. For 12 teams, 4 groups and 3 promoted, 12 are promoted and the
				// complement is 0, so the full-cup option is rejected.
				final int i_count_promotion = i_no_group * AppMethods.StrToInt(amfgd_et_number_of_team_promotion.getText().toString());
				final int i_count_complement = i_no_team - i_count_promotion;

				if ((i_count_complement <= 0) && (localIntToBoolean(tmp_full_cup))) {
					final String s_info = 
							getResources().getString(R.string.d_full_cup) + " " +
							getResources().getString(R.string.d_impossible);
					
	            	AppMethods.showDialog(getActivity(), getResources().getString(R.string.d_warning_desc), s_info);
					return (false);
					
				}
				else {

					// smallest power of two that holds all promoted teams (size of the knockout phase)
					int i_pow_count_cup_phase = 0;
					boolean b_found = false;
					int i_tmp = 1;
					// The search starts at 2^1 and doubles: 6 promoted teams try 2, then 4, then
					// 8, and stop at 8.
					while(! b_found) {
						i_pow_count_cup_phase = (int) Math.pow(2, i_tmp);
						if (i_pow_count_cup_phase >= i_count_promotion) {
							b_found = true;
						}
						i_tmp++;
					}
					
					// Example: 7 teams, 2 groups, 3 promoted per group. Per group 7/2 = 3, so 6
					// teams are promoted and the complement is 1. The bracket size is 8, which is
					// more than 7 teams, so the setup is rejected.
					if (i_pow_count_cup_phase > i_no_team) {
						
						final String s_info = 
								getResources().getString(R.string.d_invalid_data) + " " +
								getResources().getString(R.string.d_help_0013);
						
		            	AppMethods.showDialog(getActivity(), getResources().getString(R.string.d_warning_desc), s_info);
						return (false);
						
					}
					
				}
			}
			
		}
		
		return(true);
		
	}

	@Override
	public boolean isDBValid() {

		boolean b_return = false;
		
		// The default locale is used for the case-insensitive name comparison below.
		final Locale l_locale = Locale.getDefault();
		
		final int i_count = AppMethodsDB.getCountGameDataByName(tmDBApp, amfgd_et_name.getText().toString());
		// For a new game, any existing game with this name rejects it. For an existing game, it is
		// rejected only when the typed name differs from its own stored name ignoring case.
		// Renaming "Cup" to "CUP" passes even though the count includes the game itself.
		if (((i_count > 0) && (game_detail == null)) || 
			((i_count > 0) && (game_detail != null) && (! amfgd_et_name.getText().toString().toUpperCase(l_locale).equals(game_detail.getGa_s_name().toString().toUpperCase(l_locale))))) {
			showInfo(2, getResources().getString(R.string.d_the_specified_name_already_exists) + ":" + amfgd_et_name.getText().toString());
		}
		else {
			
			int i_team_count = 0;
			
			// Championships count through getMatchCountInGameWithSetTeam with amfdi_l_id; other
			// modes use getMatchCountWithSetTeamInGame with the record id. The stored mode decides
			// for an existing game, and tmp_mode decides for a new one.
			if (game_detail != null) {
				if (game_detail.getGa_i_mode() == 3) {
					i_team_count = AppMethodsDB.getMatchCountInGameWithSetTeam(tmDBApp, amfdi_l_id);
				}
				else {
					i_team_count = AppMethodsDB.getMatchCountWithSetTeamInGame(tmDBApp, game_detail.getId());
				}
			}			
			if (game_detail == null) {
				if (tmp_mode == 3) {
					i_team_count = AppMethodsDB.getMatchCountInGameWithSetTeam(tmDBApp, amfdi_l_id);
				}
				else {
					i_team_count = AppMethodsDB.getMatchCountWithSetTeamInGame(tmDBApp, amfdi_l_id);
				}
			}

			// Once matches exist, these locked fields are checked in order: team count, mode,
			// discipline, seasons, cup type, groups, promotion, rivalry, and full-cup for
			// championships only.
			if ((i_team_count > 0) && (! tmp_noteams.equals(AppMethods.IntToStr(game_detail.getGa_i_no_teams())))) {
				showInfo(2, getResources().getString(R.string.d_no_team));
			}
			else if ((i_team_count > 0) && (tmp_mode != game_detail.getGa_i_mode())) {
				showInfo(2, getResources().getString(R.string.d_game_type));
			}
			else if ((i_team_count > 0) && (tmp_id != game_detail.getDi_l_id())) {
				showInfo(2, getResources().getString(R.string.d_discipline));
			}
			else if ((i_team_count > 0) && (tmp_number_of_seasons != game_detail.getGa_i_seasons())) {
				showInfo(2, getResources().getString(R.string.d_number_of_seasons));
			}
			else if ((i_team_count > 0) && (tmp_type != game_detail.getGa_i_type())) {
				showInfo(2, getResources().getString(R.string.d_cup_game_type));
			}
			else if ((i_team_count > 0) && (! tmp_number_of_groups.equals(AppMethods.IntToStr(game_detail.getGa_i_number_of_groups())))) {
				showInfo(2, getResources().getString(R.string.d_no_groups));
			}
			else if ((i_team_count > 0) && (! tmp_number_of_team_promotion.equals(AppMethods.IntToStr(game_detail.getGa_i_number_of_team_promotion())))) {
				showInfo(2, getResources().getString(R.string.d_no_teams_promotion));
			}
			else if ((i_team_count > 0) && (tmp_rivalry != game_detail.getGa_i_rivalry())) {
				showInfo(2, getResources().getString(R.string.d_rivalry_desc));
			}
			else if (((tmp_mode == 3) && (i_team_count > 0) && (localIntToBoolean(tmp_full_cup) != game_detail.isGa_b_full_cup()))) {
				showInfo(2, getResources().getString(R.string.d_full_cup));
			}
			else {
				b_return = true;
			}
			
		}

		return(b_return);
		
	}

	@Override
	public long saveData(final long l_id) {

		long l_return = -1;
		
		if (isComplete()) {
			
			// Reloads the record after validation so the drafts are compared with, and copied
			// onto, the current database state.
			getPosition();

            if (isDBValid()) {

				l_return = 0;

			    boolean is_change = false;
			    boolean is_change_mode = false;
			    boolean is_change_type = false;
			    
                if (game_detail != null) {
                	
        			if (! tmp_name.equals(game_detail.getGa_s_name())) {
        				game_detail.setGa_s_name(tmp_name);
        				is_change = true;
        			}
        			// is_change_mode is set by changes to team count, mode, groups and promotion.
        			// is_change_type is set by full-cup and type. Name, discipline, seasons,
        			// visibility, points and rivalry set only is_change.
        			if (! tmp_noteams.equals(AppMethods.IntToStr(game_detail.getGa_i_no_teams()))) {
        				game_detail.setGa_i_no_teams(AppMethods.StrToInt(tmp_noteams));
        				is_change = true;
        				is_change_mode = true;
        			}
        			
        			if (tmp_id != game_detail.getDi_l_id()) {
        				game_detail.setDi_l_id(tmp_id);
        				is_change = true;
        			}
        			if (tmp_mode != game_detail.getGa_i_mode()) {
        				game_detail.setGa_i_mode(tmp_mode);
        				is_change_mode = true;
        				is_change = true;
        			}
        			if (tmp_number_of_seasons != game_detail.getGa_i_seasons()) {
        				game_detail.setGa_i_seasons(tmp_number_of_seasons);
        				is_change = true;
        			}

        			if (! tmp_number_of_groups.equals(AppMethods.IntToStr(game_detail.getGa_i_number_of_groups()))) {
        				game_detail.setGa_i_number_of_groups(AppMethods.StrToInt(tmp_number_of_groups));
        				is_change = true;
        				is_change_mode = true;
        			}
        			if (! tmp_number_of_team_promotion.equals(AppMethods.IntToStr(game_detail.getGa_i_number_of_team_promotion()))) {
        				game_detail.setGa_i_number_of_team_promotion(AppMethods.StrToInt(tmp_number_of_team_promotion));
        				is_change = true;
        				is_change_mode = true;
        			}

        			if (localIntToBoolean(tmp_visibility) != game_detail.isGa_b_active()) {
        				game_detail.setGa_b_active(localIntToBoolean(tmp_visibility));
        				is_change = true;
        			}
        			if (localIntToBoolean(tmp_full_cup) != game_detail.isGa_b_full_cup()) {
        				game_detail.setGa_b_full_cup(localIntToBoolean(tmp_full_cup));
        				is_change = true;
        				is_change_type = true;
        			}
        			
        			if (tmp_type != game_detail.getGa_i_type()) {
        				game_detail.setGa_i_type(tmp_type);
        				is_change_type = true;
        				is_change = true;
        			}
        			if (! tmp_place_points.equals(game_detail.getGa_s_place_points())) {
        				game_detail.setGa_s_place_points(tmp_place_points);
        				is_change = true;
        			}
        			if (tmp_rivalry != game_detail.getGa_i_rivalry()) {
        				game_detail.setGa_i_rivalry(tmp_rivalry);
        				is_change = true;
        			}
                	
                }
                else {
    				// A new record gets the same current time in both timestamp positions and is
    				// built directly from the drafts.
    				final long l_dt = AppMethodsDate.getTimeInMillis();
                	game_detail = new DB_02ga_b_Games(0, tmp_id, tmp_name, 
                			AppMethods.StrToInt(tmp_noteams), localIntToBoolean(tmp_visibility), l_dt, l_dt, 
                			tmp_mode, tmp_number_of_seasons, -1,
                			-1L, tmp_type, tmp_place_points,
                			AppMethods.StrToInt(tmp_number_of_groups), AppMethods.StrToInt(tmp_number_of_team_promotion), localIntToBoolean(tmp_full_cup), 
                			tmp_rivalry);
                    
                    // A new record is always written.
                    is_change = true;
                    
                }
                
                if (is_change) {
                    // structural changes invalidate the existing schedule of the game
                    if (is_change_mode || is_change_type) {
                        AppMethodsDB.deleteGames(tmDBApp, game_detail.getId(), false);
                    }
                	// Database errors are caught here, leaving l_return at 0, and the draft reset
                	// below still runs.
                	try {
    					l_return = tmDBApp.getDataManager().saveDBGame(game_detail);
    					if (l_return > 0) {
    						amfdi_l_id = l_return;
    					}
    	        	} 
    				catch (final SQLiteException e1) {
    	        	}
    	        	catch (final Exception e) {
    	        	}
                	
                	// The drafts are refilled from the record just written and then persisted, so
                	// afterwards isChangeData finds no difference.
                	resetParameters();
                	
                    saveParameters();
                }
                
            }
            
		}
		
		return(l_return);
		
	}

	@Override
	protected void resetParameters() {

		if (game_detail != null) {
            tmp_id = game_detail.getDi_l_id();
            tmp_name = game_detail.getGa_s_name();
            tmp_noteams = AppMethods.IntToStr(game_detail.getGa_i_no_teams());

            tmp_mode = game_detail.getGa_i_mode();
       	    tmp_number_of_seasons = game_detail.getGa_i_seasons();

            tmp_number_of_groups = AppMethods.IntToStr(game_detail.getGa_i_number_of_groups());
            tmp_number_of_team_promotion = AppMethods.IntToStr(game_detail.getGa_i_number_of_team_promotion());

            tmp_visibility = localBooleanToInt(game_detail.isGa_b_active());
            tmp_full_cup = localBooleanToInt(game_detail.isGa_b_full_cup());
       	    
            tmp_type = game_detail.getGa_i_type();
            tmp_place_points = game_detail.getGa_s_place_points();
            tmp_rivalry = game_detail.getGa_i_rivalry();
		}
		else {
			tmp_id = 0;
			tmp_name = "";
			tmp_noteams = "";

			tmp_mode = 0;
			tmp_number_of_seasons = 0;

			tmp_number_of_groups = "";
			tmp_number_of_team_promotion = "";

			tmp_visibility = 1;
			tmp_full_cup = 0;
			
			tmp_type = 0;
			tmp_place_points = "";
			tmp_rivalry = 0;
		}
		
	}

	@Override
	protected void saveParameters() {

        final VonConfigurations c_configuration = new VonConfigurations(getActivity().getApplicationContext());
        
        c_configuration.setLongConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_ID, tmp_id);
        c_configuration.setStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_NAME, tmp_name);
        c_configuration.setStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_NOTEAMS, tmp_noteams);
        c_configuration.setIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_MODE, tmp_mode);
        c_configuration.setIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_SEASONS, tmp_number_of_seasons);
        c_configuration.setStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_NUMBER_OF_GROUP, tmp_number_of_groups);
        c_configuration.setStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_NUMBER_OF_TEAM_PROMOTION, tmp_number_of_team_promotion);
        c_configuration.setIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_VISIBILITY, tmp_visibility);
        c_configuration.setIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_FULL_CUP, tmp_full_cup);
        c_configuration.setIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_TYPE, tmp_type);
        c_configuration.setStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_PLACE_POINTS, tmp_place_points);
	}

	@Override
	protected void loadParameters() {

        final VonConfigurations c_configuration = new VonConfigurations(getActivity().getApplicationContext());
        
        tmp_id = c_configuration.getLongConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_ID);
        tmp_name = c_configuration.getStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_NAME, "");
        tmp_noteams = c_configuration.getStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_NOTEAMS, "");
        tmp_mode = c_configuration.getIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_MODE);
        tmp_number_of_seasons = c_configuration.getIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_SEASONS);
        tmp_number_of_groups = c_configuration.getStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_NUMBER_OF_GROUP, "");
        tmp_number_of_team_promotion = c_configuration.getStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_NUMBER_OF_TEAM_PROMOTION, "");
        tmp_visibility = c_configuration.getIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_VISIBILITY);
        tmp_full_cup = c_configuration.getIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_FULL_CUP);
        tmp_type = c_configuration.getIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_TYPE);
        tmp_place_points = c_configuration.getStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_GAME_DETAILS_TMP_PLACE_POINTS, "");
	}

	@Override
	public Object getMyObjectXFromDetails() {
		
    	MyObjectGame mog = null;
    	if (game_detail != null) {
    		mog = new MyObjectGame(game_detail.getId(), game_detail.getDi_l_id(), game_detail.getGa_s_name(),
    				game_detail.getGa_i_no_teams(), -1, game_detail.isGa_b_active(), game_detail.getGa_l_dti(), game_detail.getGa_l_dtm(),
    				game_detail.getGa_i_mode(), game_detail.getGa_i_seasons(), game_detail.getGa_di_i_ident(), game_detail.getGa_i_type(), game_detail.getGa_s_place_points(),
    				game_detail.getGa_i_number_of_groups(), null, null);
    	}
    	
    	return(mog);
    	
	}

	private void initEntryValue() {
	    
		// The discipline list comes from getSelectedDBDisciplines with the single selector "02";
		// getPosition follows so game_detail matches the current id.
		final List<DB_01di_b_Disciplines> list_discipilines = tmDBApp.getDataManager().getSelectedDBDisciplines(new String[] {"02"});
		getPosition();
		int i_start = 0;
		if (amfdi_l_id == -1) {
			entryValues_disciplines = new SpinnerService.EntryValue[list_discipilines.size() + 1];
			entryValues_disciplines[0] = new SpinnerService.EntryValue("0", getResources().getString(R.string.d_select_from_the_list));
			i_start = 1;
		}
		else {
			entryValues_disciplines = new SpinnerService.EntryValue[list_discipilines.size()];
		}
		// i indexes the array and i - i_start indexes the list. With 3 disciplines on a new game,
		// the array has 4 slots and slots 1 to 3 take list items 0 to 2.
		for (int i=i_start; i < list_discipilines.size() + i_start; i++) {
			final DB_01di_b_Disciplines discipline = list_discipilines.get(i - i_start);
			
		    entryValues_disciplines[i] = new SpinnerService.EntryValue(AppMethods.LongToStr(discipline.getId()), 
		    		AppTMMethods.getDisciplineName(getActivity().getApplicationContext(), discipline.getDi_s_name(), discipline.getDi_i_ident(), discipline.isDi_b_read_only()));
		}
    	ss_spinner_disciplines = new SpinnerService(getActivity(), amfgd_sp_disciplines, entryValues_disciplines);
		if (amfdi_l_id == -1) {
			ss_spinner_disciplines.initSpinner(0);
		}
		else if (tmp_id > 0) {
			ss_spinner_disciplines.initSpinner(tmp_id);
		}
		else if (game_detail != null) {
			ss_spinner_disciplines.initSpinner(game_detail.getDi_l_id());
		}
		else {
			ss_spinner_disciplines.initSpinner(0);
		}
		amfgd_sp_disciplines.setOnItemSelectedListener(new CustomSpinnerOnItemSelectedListener(entryValues_disciplines));
    	
		i_start = 0;
		if (amfdi_l_id == -1) {
	    	// Mode entries carry values 1, 2 and 3; isComplete, serviceSpinner and isDBValid all
	    	// test these numbers.
	    	entryValues_game_mode = new SpinnerService.EntryValue[4];
	    	entryValues_game_mode[0] = new SpinnerService.EntryValue("0", getResources().getString(R.string.d_select_from_the_list));
			i_start = 1;
		}
		else {
	    	entryValues_game_mode = new SpinnerService.EntryValue[3];
		}
	    entryValues_game_mode[i_start + 0] = new SpinnerService.EntryValue(AppMethods.LongToStr(1L), getResources().getString(R.string.d_cup));
	    entryValues_game_mode[i_start + 1] = new SpinnerService.EntryValue(AppMethods.LongToStr(2L), getResources().getString(R.string.d_league));
	    entryValues_game_mode[i_start + 2] = new SpinnerService.EntryValue(AppMethods.LongToStr(3L), getResources().getString(R.string.d_championship));
    	ss_spinner_game_mode = new SpinnerService(getActivity(), amfgd_sp_game_mode, entryValues_game_mode);
		if (amfdi_l_id == -1) {
			ss_spinner_game_mode.initSpinner(0);
		}
		else if (tmp_mode > 0) {
			ss_spinner_game_mode.initSpinner(tmp_mode);
		}
		else if (game_detail != null) {
			ss_spinner_game_mode.initSpinner(game_detail.getGa_i_mode());
		}
		else {
			ss_spinner_game_mode.initSpinner(0);
		}
		amfgd_sp_game_mode.setOnItemSelectedListener(new CustomSpinnerOnItemSelectedListener(entryValues_game_mode));
    	
		i_start = 0;
		if (amfdi_l_id == -1) {
	    	// Season entries carry 1, 2, 3 and 9, with 9 under the d_infinite_number label, so the
	    	// values are not consecutive.
	    	entryValues_number_of_seasons = new SpinnerService.EntryValue[5];
			entryValues_number_of_seasons[0] = new SpinnerService.EntryValue("0", getResources().getString(R.string.d_select_from_the_list));
			i_start = 1;
		}
		else {
	    	entryValues_number_of_seasons = new SpinnerService.EntryValue[4];
		}
		entryValues_number_of_seasons[i_start + 0] = new SpinnerService.EntryValue(AppMethods.LongToStr(1L), getResources().getString(R.string.d_round_robin));
		entryValues_number_of_seasons[i_start + 1] = new SpinnerService.EntryValue(AppMethods.LongToStr(2L), getResources().getString(R.string.d_round_robin_and_rematch));
		entryValues_number_of_seasons[i_start + 2] = new SpinnerService.EntryValue(AppMethods.LongToStr(3L), getResources().getString(R.string.d_four_seasons));
		entryValues_number_of_seasons[i_start + 3] = new SpinnerService.EntryValue(AppMethods.LongToStr(9L), getResources().getString(R.string.d_infinite_number));
    	ss_spinner_number_of_seasons = new SpinnerService(getActivity(), amfgd_sp_number_of_seasons, entryValues_number_of_seasons);
		if (amfdi_l_id == -1) {
	    	ss_spinner_number_of_seasons.initSpinner(0);
		}
		else if (tmp_number_of_seasons > 0) {
			ss_spinner_number_of_seasons.initSpinner(tmp_number_of_seasons);
		}
		else if (game_detail != null) {
			ss_spinner_number_of_seasons.initSpinner(game_detail.getGa_i_seasons());
		}
		else {
			ss_spinner_number_of_seasons.initSpinner(0);
		}
		amfgd_sp_number_of_seasons.setOnItemSelectedListener(new CustomSpinnerOnItemSelectedListener(entryValues_number_of_seasons));

		i_start = 0;
		if (amfdi_l_id == -1) {
	    	// Cup types are 1 and 2; isComplete requires at least three teams for type 2.
	    	entryValues_game_type = new SpinnerService.EntryValue[3];
			entryValues_game_type[0] = new SpinnerService.EntryValue("0", getResources().getString(R.string.d_select_from_the_list));
			i_start = 1;
		}
		else {
	    	entryValues_game_type = new SpinnerService.EntryValue[2];
		}
		entryValues_game_type[i_start + 0] = new SpinnerService.EntryValue(AppMethods.LongToStr(1L), getResources().getString(R.string.d_cup_standard));
		entryValues_game_type[i_start + 1] = new SpinnerService.EntryValue(AppMethods.LongToStr(2L), getResources().getString(R.string.d_cup_2ko));
    	ss_spinner_game_type = new SpinnerService(getActivity(), amfgd_sp_game_type, entryValues_game_type);
		if (amfdi_l_id == -1) {
			ss_spinner_game_type.initSpinner(0);
		}
		else if (tmp_type > 0) {
			ss_spinner_game_type.initSpinner(tmp_type);
		}
		else if (game_detail != null) {
			ss_spinner_game_type.initSpinner(game_detail.getGa_i_type());
		}
		else {
			ss_spinner_game_type.initSpinner(0);
		}
		amfgd_sp_game_type.setOnItemSelectedListener(new CustomSpinnerOnItemSelectedListener(entryValues_game_type));
		
		i_start = 0;
		if (amfdi_l_id == -1) {
	    	// Rivalry entries carry values 1 to 4, each shown with its own label.
	    	entryValues_rivalry = new SpinnerService.EntryValue[5];
	    	entryValues_rivalry[0] = new SpinnerService.EntryValue("0", getResources().getString(R.string.d_select_from_the_list));
			i_start = 1;
		}
		else {
	    	entryValues_rivalry = new SpinnerService.EntryValue[4];
		}
		entryValues_rivalry[i_start + 0] = new SpinnerService.EntryValue(AppMethods.LongToStr(1l), getResources().getString(R.string.d_rivalry_a));
		entryValues_rivalry[i_start + 1] = new SpinnerService.EntryValue(AppMethods.LongToStr(2l), getResources().getString(R.string.d_rivalry_d));
		entryValues_rivalry[i_start + 2] = new SpinnerService.EntryValue(AppMethods.LongToStr(3l), getResources().getString(R.string.d_rivalry_e));
		entryValues_rivalry[i_start + 3] = new SpinnerService.EntryValue(AppMethods.LongToStr(4l), getResources().getString(R.string.d_rivalry_f));
    	ss_spinner_rivalry = new SpinnerService(getActivity(), amfgd_sp_rivalry, entryValues_rivalry);
		if (amfdi_l_id == -1) {
	    	ss_spinner_rivalry.initSpinner(0);
		}
		else if (tmp_rivalry > 0) {
			ss_spinner_rivalry.initSpinner(tmp_rivalry);
		}
		else if (game_detail != null) {
			ss_spinner_rivalry.initSpinner(game_detail.getGa_i_rivalry());
		}
		else {
			ss_spinner_rivalry.initSpinner(0);
		}
		amfgd_sp_rivalry.setOnItemSelectedListener(new CustomSpinnerOnItemSelectedListener(entryValues_rivalry));
	}

	// shows the fields that belong to the selected game mode (1 cup, 2 league, 3 championship)
	private void serviceSpinner() {

		// The label is reset on every call because mode 3 appends the knockout-phase text to it.
		amfgd_tv_game_type.setText(getResources().getString(R.string.d_cup_game_type));
		// Mode 0 hides every mode-specific field. The mode branches below also overwrite drafts so
		// hidden fields hold fixed values for isChangeData, isDBValid and saveData.
		if (tmp_mode == 0) {
			amfgd_sp_number_of_seasons.setVisibility(View.GONE);
			amfgd_tv_number_of_seasons.setVisibility(View.GONE);
			amfgd_sp_game_type.setVisibility(View.GONE);
			amfgd_tv_game_type.setVisibility(View.GONE);
			
			amfgd_et_number_of_groups.setVisibility(View.GONE);
			amfgd_tv_number_of_groups.setVisibility(View.GONE);
			amfgd_et_number_of_team_promotion.setVisibility(View.GONE);
			amfgd_tv_number_of_team_promotion.setVisibility(View.GONE);
			amfgd_cb_full_cup.setVisibility(View.GONE);
			
			amfgd_sp_rivalry.setVisibility(View.GONE);
			amfgd_tv_rivalry.setVisibility(View.GONE);
		}
		if (tmp_mode == 1) {
			amfgd_sp_number_of_seasons.setVisibility(View.GONE);
			amfgd_tv_number_of_seasons.setVisibility(View.GONE);
			amfgd_sp_game_type.setVisibility(View.VISIBLE);
			amfgd_tv_game_type.setVisibility(View.VISIBLE);
			
			amfgd_et_number_of_groups.setVisibility(View.GONE);
			amfgd_tv_number_of_groups.setVisibility(View.GONE);
			amfgd_et_number_of_team_promotion.setVisibility(View.GONE);
			amfgd_tv_number_of_team_promotion.setVisibility(View.GONE);
			amfgd_cb_full_cup.setVisibility(View.GONE);
			
			amfgd_sp_rivalry.setVisibility(View.VISIBLE);
			amfgd_tv_rivalry.setVisibility(View.VISIBLE);
			
			// A cup forces one season, groups and promotion of "0", and no full-cup.
			tmp_number_of_seasons = 1;

			tmp_number_of_groups = "0";
			tmp_number_of_team_promotion = "0";
			tmp_full_cup = 0;
		}
		if (tmp_mode == 2) {
			amfgd_sp_number_of_seasons.setVisibility(View.VISIBLE);
			amfgd_tv_number_of_seasons.setVisibility(View.VISIBLE);
			amfgd_sp_game_type.setVisibility(View.GONE);
			amfgd_tv_game_type.setVisibility(View.GONE);

			amfgd_et_number_of_groups.setVisibility(View.GONE);
			amfgd_tv_number_of_groups.setVisibility(View.GONE);
			amfgd_et_number_of_team_promotion.setVisibility(View.GONE);
			amfgd_tv_number_of_team_promotion.setVisibility(View.GONE);
			amfgd_cb_full_cup.setVisibility(View.GONE);
			
			amfgd_sp_rivalry.setVisibility(View.GONE);
			amfgd_tv_rivalry.setVisibility(View.GONE);
			
			// A league forces cup type 1 plus the same group, promotion and full-cup values as a
			// cup.
			tmp_type = 1;

			tmp_number_of_groups = "0";
			tmp_number_of_team_promotion = "0";
			tmp_full_cup = 0;
		}
		if (tmp_mode == 3) {
			amfgd_sp_number_of_seasons.setVisibility(View.GONE);
			amfgd_tv_number_of_seasons.setVisibility(View.GONE);
			amfgd_sp_game_type.setVisibility(View.GONE);
			amfgd_tv_game_type.setVisibility(View.GONE);
			
			amfgd_et_number_of_groups.setVisibility(View.VISIBLE);
			amfgd_tv_number_of_groups.setVisibility(View.VISIBLE);
			amfgd_et_number_of_team_promotion.setVisibility(View.VISIBLE);
			amfgd_tv_number_of_team_promotion.setVisibility(View.VISIBLE);
			amfgd_cb_full_cup.setVisibility(View.VISIBLE);

			amfgd_sp_rivalry.setVisibility(View.VISIBLE);
			amfgd_tv_rivalry.setVisibility(View.VISIBLE);
			
			amfgd_tv_game_type.setText(getResources().getString(R.string.d_cup_game_type) + " " +
					getResources().getString(R.string.d_knockout_phase));
			
			// A championship shows the group fields and forces cup type 1 and one season, while
			// the label marks the cup type as belonging to the knockout phase.
			tmp_type = 1;
			tmp_number_of_seasons = 1;
		}
	}
	
	/**
	 * One listener class serves all five spinners. It maps the selected position through the array
	 * it was built with, which must be the array given to that spinner's SpinnerService, and it
	 * dispatches on which spinner fired.
	 */
	public class CustomSpinnerOnItemSelectedListener implements AdapterView.OnItemSelectedListener  {
		
		SpinnerService.EntryValue[] cs_ev_entry_value;
	    
		public CustomSpinnerOnItemSelectedListener(final SpinnerService.EntryValue[] ev_entry_value) {
			cs_ev_entry_value = ev_entry_value;
		}
		
		@Override
		public void onItemSelected(final AdapterView<?> parent, final View view, final int pos, final long id) {
	        if (parent == amfgd_sp_disciplines) {

	        	// The previous discipline id is kept so the block below can tell whether an
	        	// existing game's discipline really changed.
	        	final long save_discipline = tmp_id;
	        	tmp_id = AppMethods.StrToLong(cs_ev_entry_value[pos].ev_s_value);
	        	// For a new game any real discipline applies; for an existing game only a change
	        	// of discipline does. The discipline's place points replace the draft. If it has
	        	// none, tmp_place_points becomes empty and the shown text is cleared.
	        	if (((game_detail == null) || ((game_detail != null) && (save_discipline != AppMethods.StrToLong(cs_ev_entry_value[pos].ev_s_value)))) && 
	        		(tmp_id) > 0) {

	        		final DB_01di_b_Disciplines discipline = AppMethodsDB.getDisciplineData(tmDBApp, tmp_id);
	        		tmp_place_points = discipline.getDi_s_place_points();
	        		
					if (! tmp_place_points.equals("")) {
						final PointsPlaces pp = new PointsPlaces(getActivity(), tmp_place_points);
						final PointsPlaces.DataRecord dr = pp.getGlobalData();
						tmp_place_points = dr.dr_s_save;

						amfgd_tv_data_place_points.setText(dr.dr_s_show);
					}
					else {
						amfgd_tv_data_place_points.setText(tmp_place_points);
					}
					
	        	}
	        }
	        if (parent == amfgd_sp_game_mode) {
        	    // The mode change goes straight into serviceSpinner, which forces the dependent
        	    // drafts for the new mode.
        	    tmp_mode = AppMethods.StrToInt(cs_ev_entry_value[pos].ev_s_value);
        		serviceSpinner();
	        }
	        if (parent == amfgd_sp_number_of_seasons) {
        	    tmp_number_of_seasons = AppMethods.StrToInt(cs_ev_entry_value[pos].ev_s_value);
	        }
	        if (parent == amfgd_sp_game_type) {
        	    // Type and rivalry also re-run serviceSpinner. In mode 3 this resets tmp_type to 1
        	    // even if the hidden type spinner reports 2.
        	    tmp_type = AppMethods.StrToInt(cs_ev_entry_value[pos].ev_s_value);
        		serviceSpinner();
	        }
	        if (parent == amfgd_sp_rivalry) {
        	    tmp_rivalry = AppMethods.StrToInt(cs_ev_entry_value[pos].ev_s_value);
        		serviceSpinner();
	        }
	    }

		@Override
		public void onNothingSelected(final AdapterView<?> arg0) {		
		}
	}

	private void getDialogQuesionChooseExportItem() {
    	
    	try {

	    	new Dialog(getActivity());
	    	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		    
	    	final PointsPlaces pp = new PointsPlaces(getActivity(), tmp_place_points);
	    	pp.getGlobalData();
	    	builder.setTitle(getResources().getString(R.string.d_points) + " " +
	    			getResources().getString(R.string.d_for_place) + " " +
	    			AppMethods.IntToStr(pp.fp_list_places.size() + 1));
	    	
			final EditText edit_text = new EditText(getActivity());
			
			// Numeric input only. Unparsable text leaves i_data at 0, which ends in the
			// d_warning_match_14 warning.
			edit_text.setRawInputType(InputType.TYPE_CLASS_NUMBER);
			edit_text.setLines(1);
			builder.setView(edit_text);

	    	builder.setPositiveButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
			    
	    		@Override
			    public void onClick(final DialogInterface dialog, final int id) {
	    			
	    	    	if ((edit_text != null) && (! edit_text.getText().toString().equals(""))) {

			    		int i_data = 0;
						try {
							i_data = AppMethods.StrToInt(edit_text.getText().toString());
    			    	} 
    		    		catch (final Exception e) {
    			    	}
						
			    		final PointsPlaces pp = new PointsPlaces(getActivity(), tmp_place_points);
	    		    	pp.getGlobalData();
	    		    	// points for a lower place may not exceed the points of the previous place
	    		    	if (pp.fp_list_places.size() > 0) {
			    			// For example, if the last place has 10 points, entering 12 is turned
			    			// into 0 and rejected; entering 10 or less is accepted.
			    			PointsPlaces.PointsPlacesRecord ppr = pp.fp_list_places.get(pp.fp_list_places.size() - 1);
			    			if (ppr.ppr_i_point < i_data) {
			    				i_data = 0;
			    			}
	    		    	}
						// When PointsPlaces refuses more places, the message is d_warning_match_18
						// formatted with 32.
						if (pp.checkAdding()) {
							if (i_data > 0) {
								
 		    		    		final PointsPlaces.DataRecord dr = pp.addPoint(i_data);
    		        			tmp_place_points = dr.dr_s_save;
    		        			
    		        			amfgd_tv_data_place_points.setText(dr.dr_s_show);
    		        			
    		        		}
    		        		else {
    		        			AppMethods.showDialog(getActivity(), getResources().getString(R.string.d_warning_desc), getResources().getString(R.string.d_warning_match_14));
    		        		}
						}
						else {
							final String s_info = getResources().getString(R.string.d_invalid_data) + ": " +
									String.format(getResources().getString(R.string.d_warning_match_18), 32);
							AppMethods.showDialog(getActivity(), getResources().getString(R.string.d_warning_desc), s_info);
						}
		        		
	    	    	}

	    	    	// The dialog closes after OK whether the value was added or rejected.
	    	    	dialog.cancel();

	    		}
	    		
	    	});
	    	
		    builder.setNegativeButton(getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
		    	
			    @Override
			    public void onClick(final DialogInterface dialog, final int id) {
			       dialog.cancel();
			    }

			});
		    
	    	builder.create().show();
	    	
    	}
    	catch (final Exception e) {
    	}
    	
    }
	
}
