/*
 * Edits one discipline record, new or stored, by keeping a draft in the tmp_ fields. Text
 * watchers, checkbox clicks and the spinner listener copy each control's value into its draft
 * field, so the draft, not the widgets, is what gets checked and saved. refreshData fills the
 * controls, isChangeData compares the draft with the stored record, and saveData validates, copies
 * changed fields onto the record or builds a new one, and stores it. After a save, resetParameters
 * and saveParameters align the draft with the record and persist it through VonConfigurations, and
 * loadParameters reads it back. The points-per-place list is kept as a string and edited through
 * PointsPlaces by the add dialog, the delete-last button and the clear button.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import eu.valriza.entertainment.tournamentmanager.db.DB_01di_b_Disciplines;

import java.util.List;
import java.util.Locale;

/**
 * amfdi_tv_title, amfdi_l_id and tmDBApp are not declared here, so they come from
 * ActivityMainFragmentDetailsInherited, which also drives the overridden hooks below.
 */
public class ActivityMainFragmentDisciplinesDetails extends ActivityMainFragmentDetailsInherited 
{
	
	private Button amfdd_btn_add, amfdd_btn_delete, amfdd_btn_clear;
	private EditText amfdd_et_name, amfdd_et_p_win, amfdd_et_p_draw, amfdd_et_p_defeat, amfdd_et_max_points;
	private CheckBox amfdd_cb_visibility, amfdd_cb_points_mode;
	private LinearLayout amfdd_ll_p_win, amfdd_ll_p_draw, amfdd_ll_p_defeat, amfdd_ll_points_mode_desc;
	private TextView amfdd_tv_data_place_points;
	private Spinner amfdd_sp_d_result_type;
	/**
	 * Stored record loaded by getPosition. Null means the screen edits a new discipline, and
	 * almost every method branches on it. After a new discipline is saved it holds the freshly
	 * built object.
	 */
	DB_01di_b_Disciplines discipline_detail = null;
	private SpinnerService ss_result_type;
	private SpinnerService.EntryValue[] entryValues_result_type;
	/**
	 * Draft values start as empty strings. An empty draft is treated as "no user input" by
	 * refreshData and isChangeData.
	 */
	private String tmp_name = "";
	private String tmp_p_win = ""; 
	private String tmp_p_draw = "";
	private String tmp_p_defeat = "";
	/**
	 * 0 means no result type chosen. The spinner offers the values 1 and 2, and isComplete rejects
	 * 0.
	 */
	private int tmp_result_type = 0;
	private String tmp_max_points = "";
	/**
	 * Stored as 1 or 0 and turned into a boolean by localIntToBoolean. New disciplines default to
	 * visible.
	 */
	private int tmp_visibility = 1;
	private String tmp_place_points = "";
	/**
	 * Same 1/0 convention as tmp_visibility. serviceControls reads it to decide which point rows
	 * are shown.
	 */
	private int tmp_points_mode = 0;

	public ActivityMainFragmentDisciplinesDetails(boolean b_is_first_show, long l_id) 
	{
		// Hands the layout, a null second argument, the first-show flag and the record id to the
		// superclass.
		super(R.layout.activity_main_fragment_discipline_details, null, b_is_first_show, l_id);
	}

	/**
	 * These lifecycle overrides only delegate to the superclass.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPause(){
		super.onPause();
	}

	@Override
	public void onResume(){
		super.onResume();
	}

	/**
	 * Binds every view and listener. Any exception aborts the rest of the binding silently, so
	 * views after the failing step stay null.
	 */
	@Override
	protected void ConfigureFragment(View rootView) 
	{
		try
		{
			amfdi_tv_title = (TextView) rootView.findViewById(R.id.amfdd_tv_title);
			// The d_details string is a format pattern that receives the discipline label in
			// parentheses.
			String s_title = String.format(getResources().getString(R.string.d_details), "("+getResources().getString(R.string.d_discipline)+")");
			amfdi_tv_title.setText(s_title);

			amfdd_et_name = (EditText) rootView.findViewById(R.id.amfdd_et_name);
			amfdd_et_name.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
			// afterTextChanged also fires for setText calls in refreshData, so tmp_name always
			// ends up equal to the displayed text.
			amfdd_et_name.addTextChangedListener(new TextWatcher() 
			{
			@Override
			public void afterTextChanged(Editable s) 
			{
				tmp_name = amfdd_et_name.getText().toString();
				}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {}
			});

			amfdd_et_p_win = (EditText) rootView.findViewById(R.id.amfdd_et_p_win);
			// Four characters are allowed here, but isComplete further limits the value to 0
			// through 9.
			amfdd_et_p_win.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
			amfdd_et_p_win.addTextChangedListener(new TextWatcher() 
			{
			@Override
			public void afterTextChanged(Editable s) 
			{
				tmp_p_win = amfdd_et_p_win.getText().toString();
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {}
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {}
			});

			amfdd_et_p_draw = (EditText) rootView.findViewById(R.id.amfdd_et_p_draw);
			amfdd_et_p_draw.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
			amfdd_et_p_draw.addTextChangedListener(new TextWatcher() 
			{
			@Override
			public void afterTextChanged(Editable s) 
			{
				tmp_p_draw = amfdd_et_p_draw.getText().toString();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {}
			});

			amfdd_et_p_defeat = (EditText) rootView.findViewById(R.id.amfdd_et_p_defeat);
			amfdd_et_p_defeat.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
			amfdd_et_p_defeat.addTextChangedListener(new TextWatcher() 
			{
			@Override
			public void afterTextChanged(Editable s) 
			{
				tmp_p_defeat = amfdd_et_p_defeat.getText().toString();
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {}
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {}
			});

			amfdd_tv_data_place_points = (TextView) rootView.findViewById(R.id.amfdd_tv_data_place_points);

			amfdd_btn_add = (Button) rootView.findViewById(R.id.amfdd_btn_add);
			// Adding a place's points goes through a dialog that validates the number before
			// appending it.
			amfdd_btn_add.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					getDialogQuesionChooseExportItem();
				}
			});

			amfdd_btn_delete = (Button) rootView.findViewById(R.id.amfdd_btn_delete);
			amfdd_btn_delete.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Rebuilds the list from the saved-form draft string, drops the last entry,
					// and keeps both the saved form and the display form of the result.
					PointsPlaces pp = new PointsPlaces(getActivity(), tmp_place_points);
					PointsPlaces.DataRecord dr = pp.removeLastPoint();
					tmp_place_points = dr.dr_s_save;
					amfdd_tv_data_place_points.setText(dr.dr_s_show);
				}
			});

			amfdd_btn_clear = (Button) rootView.findViewById(R.id.amfdd_btn_clear);
			amfdd_btn_clear.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Clearing sets the saved form and the displayed text to the same empty
					// string.
					tmp_place_points = "";
					amfdd_tv_data_place_points.setText(tmp_place_points);
				}
			});

			amfdd_sp_d_result_type = (Spinner) rootView.findViewById(R.id.amfdd_sp_d_result_type);

			amfdd_et_max_points = (EditText) rootView.findViewById(R.id.amfdd_et_max_points);
			// At most two characters can be typed, while isComplete accepts values from 0 to 999.
			amfdd_et_max_points.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
			amfdd_et_max_points.addTextChangedListener(new TextWatcher() 
			{
			@Override
			public void afterTextChanged(Editable s) 
			{
				tmp_max_points = amfdd_et_max_points.getText().toString();
			}
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {}
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {}
			});

			amfdd_cb_visibility = (CheckBox) rootView.findViewById(R.id.amfdd_cb_visibility);
			// A click listener reacts only to user taps. setChecked calls in refreshData therefore
			// leave tmp_visibility unchanged.
			amfdd_cb_visibility.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					if (amfdd_cb_visibility.isChecked())
					{
						tmp_visibility = 1;
					}
					else
					{
						tmp_visibility = 0;
					}
				}
			});

			amfdd_cb_points_mode = (CheckBox) rootView.findViewById(R.id.amfdd_cb_points_mode);
			// Besides updating the draft, this re-runs serviceControls so the win/draw/defeat rows
			// are toggled at once.
			amfdd_cb_points_mode.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					if (amfdd_cb_points_mode.isChecked())
					{
						tmp_points_mode = 1;
					}
					else
					{
						tmp_points_mode = 0;
					}

					serviceControls();
				}
			});

			// serviceControls uses these layouts, so it must not run before they are bound here.
			amfdd_ll_p_win = (LinearLayout) rootView.findViewById(R.id.amfdd_ll_p_win);
			amfdd_ll_p_draw = (LinearLayout) rootView.findViewById(R.id.amfdd_ll_p_draw);
			amfdd_ll_p_defeat = (LinearLayout) rootView.findViewById(R.id.amfdd_ll_p_defeat);
			amfdd_ll_points_mode_desc = (LinearLayout) rootView.findViewById(R.id.amfdd_ll_points_mode_desc);
		}
		catch (Exception e) {} 
	}

	@Override
	public void updateData(long l_id, boolean b_is_first_show)
	{
		super.updateData(l_id, b_is_first_show);
	}

	/**
	 * Clears the record first, so a missing id (0 or below) or any lookup exception leaves the
	 * screen in new-discipline mode.
	 */
	@Override
	protected void getPosition() 
	{
		try
		{
			discipline_detail = null;

			if (amfdi_l_id > 0)
			{	
				discipline_detail = AppMethodsDB.getDisciplineData(tmDBApp, amfdi_l_id);
			}
		}
		catch (SQLiteException se) {}
		catch (Exception e) {}
	}

	// The points mode option is only offered for disciplines with ident 4
	private void serviceControls()
	{
		// A null record is a new discipline, which never gets the points-mode option.
		if (discipline_detail != null)
		{
			if (discipline_detail.getDi_i_ident() == 4)
			{
				// With points mode on, the three fixed result-point rows are hidden and the
				// description shown, and the reverse with mode off. Any value other than 0 or 1
				// changes nothing. The checkbox itself is only ever hidden in this method, so for
				// ident 4 it keeps whatever visibility the layout gives it.
				if (tmp_points_mode == 1)
				{
					amfdd_ll_p_win.setVisibility(LinearLayout.GONE);
					amfdd_ll_p_draw.setVisibility(LinearLayout.GONE);
					amfdd_ll_p_defeat.setVisibility(LinearLayout.GONE);
					amfdd_ll_points_mode_desc.setVisibility(LinearLayout.VISIBLE);
				}
				if (tmp_points_mode == 0)
				{
					amfdd_ll_p_win.setVisibility(LinearLayout.VISIBLE);
					amfdd_ll_p_draw.setVisibility(LinearLayout.VISIBLE);
					amfdd_ll_p_defeat.setVisibility(LinearLayout.VISIBLE);
					amfdd_ll_points_mode_desc.setVisibility(LinearLayout.GONE);
				}
			}
			else
			{
				amfdd_cb_points_mode.setVisibility(LinearLayout.GONE);
				amfdd_ll_points_mode_desc.setVisibility(LinearLayout.GONE);
			}
		}
		else
		{
			amfdd_cb_points_mode.setVisibility(LinearLayout.GONE);
			amfdd_ll_points_mode_desc.setVisibility(LinearLayout.GONE);
		}
	}

	/**
	 * initEntryValue runs first and calls getPosition, so the checks below use a freshly loaded
	 * record. Any exception stops the refresh silently.
	 */
	@Override
	protected void refreshData() 
	{
		try
		{
			initEntryValue();

			if (discipline_detail != null) 
			{
				String s_data = "";

				// Each field follows one rule: a non-empty draft that differs from the stored
				// value wins, otherwise the stored value is shown. For example, stored win points
				// 3 with draft "" shows "3", while draft "2" shows "2". Because setText fires the
				// watchers, the drafts equal the displayed text afterwards.
				if (!tmp_name.equals("") && !tmp_name.equals(this.getDisciplineName()))
				{
					amfdd_et_name.setText(tmp_name);
				}
				else
				{
					amfdd_et_name.setText(getDisciplineName());
				}

				if (!tmp_p_win.equals("") && !tmp_p_win.equals(AppMethods.FloatToStr(discipline_detail.getDi_f_p_win())))
				{
					amfdd_et_p_win.setText(tmp_p_win);
				}
				else
				{
					amfdd_et_p_win.setText(AppMethods.FloatToStr(discipline_detail.getDi_f_p_win()));
				}

				if (!tmp_p_draw.equals("") && !tmp_p_draw.equals(AppMethods.FloatToStr(discipline_detail.getDi_f_p_draw())))
				{
					amfdd_et_p_draw.setText(tmp_p_draw);
				}
				else
				{
					amfdd_et_p_draw.setText(AppMethods.FloatToStr(discipline_detail.getDi_f_p_draw()));
				}

				if (!tmp_p_defeat.equals("") && !tmp_p_defeat.equals(AppMethods.FloatToStr(discipline_detail.getDi_f_p_defeat())))
				{
					amfdd_et_p_defeat.setText(tmp_p_defeat);
				}
				else
				{
					amfdd_et_p_defeat.setText(AppMethods.FloatToStr(discipline_detail.getDi_f_p_defeat()));
				}

				if (!tmp_max_points.equals("") && !tmp_max_points.equals(AppMethods.IntToStr(discipline_detail.getDi_i_max_points())))
				{
					amfdd_et_max_points.setText(tmp_max_points);
				}
				else
				{
					amfdd_et_max_points.setText(AppMethods.IntToStr(discipline_detail.getDi_i_max_points()));
				}

				// A draft of -1 is treated like "no draft". Comparison happens on the boolean, so
				// 1 against an active record falls back to the record's value, which is the same.
				if (tmp_visibility != -1 && this.localIntToBoolean(tmp_visibility) != discipline_detail.isDi_b_active())
				{
					amfdd_cb_visibility.setChecked(this.localIntToBoolean(tmp_visibility));
				}
				else
				{
					amfdd_cb_visibility.setChecked(discipline_detail.isDi_b_active());
				}

				if (!tmp_place_points.equals("") && !tmp_place_points.equals(discipline_detail.getDi_s_place_points()))
				{
					s_data = tmp_place_points;
				}
				else
				{
					s_data = discipline_detail.getDi_s_place_points();
				}
				// points_mode
				if (tmp_points_mode != -1 && this.localIntToBoolean(tmp_points_mode) != discipline_detail.isDi_b_points_mode())
				{
					amfdd_cb_points_mode.setChecked(this.localIntToBoolean(tmp_points_mode));
				}
				else
				{
					amfdd_cb_points_mode.setChecked(discipline_detail.isDi_b_points_mode());
				}

				// The chosen string is passed through getGlobalData, and its saved form replaces
				// the draft. This way later comparisons in isChangeData and saveData use the
				// normalised text.
				PointsPlaces pp = new PointsPlaces(getActivity(), s_data);
				PointsPlaces.DataRecord dr = pp.getGlobalData();
				tmp_place_points = dr.dr_s_save;
				amfdd_tv_data_place_points.setText(dr.dr_s_show);
			}
			else
			{
				// Without a record the drafts are shown as they are, including empty strings and
				// the default visible flag.
				amfdd_et_name.setText(tmp_name);

				amfdd_et_p_win.setText(tmp_p_win);

				amfdd_et_p_draw.setText(tmp_p_draw);

				amfdd_et_p_defeat.setText(tmp_p_defeat);

				amfdd_et_max_points.setText(tmp_max_points);

				amfdd_cb_visibility.setChecked(this.localIntToBoolean(tmp_visibility));

				amfdd_cb_points_mode.setChecked(this.localIntToBoolean(tmp_points_mode));

				PointsPlaces pp = new PointsPlaces(getActivity(), tmp_place_points);
				PointsPlaces.DataRecord dr = pp.getGlobalData();
				tmp_place_points = dr.dr_s_save;
				amfdd_tv_data_place_points.setText(dr.dr_s_show);
			}

			// Runs last so row visibility matches both the record's ident and the points-mode
			// checkbox just set.
			serviceControls();
		}
		catch (Exception e) {}
	}

	/**
	 * Reloads the record, then reports a change if any draft field differs from it. Numbers are
	 * compared as text against FloatToStr/IntToStr of the stored values. For a new discipline,
	 * only non-empty texts, a chosen result type or non-empty place points count. Visibility and
	 * points mode are not checked in that branch.
	 */
	@Override
	public boolean isChangeData(long l_id) 
	{
		boolean b_return = false;

		getPosition();

		if (discipline_detail != null) 
		{
			if (!tmp_name.equals(this.getDisciplineName())) 
			{
				b_return = true;
			}

			if (!tmp_p_win.equals(AppMethods.FloatToStr(discipline_detail.getDi_f_p_win()))) 
			{
				b_return = true;
			}

			if (!tmp_p_draw.equals(AppMethods.FloatToStr(discipline_detail.getDi_f_p_draw()))) 
			{
				b_return = true;
			}

			if (!tmp_p_defeat.equals(AppMethods.FloatToStr(discipline_detail.getDi_f_p_defeat()))) 
			{
				b_return = true;
			}

			if (!tmp_max_points.equals(AppMethods.IntToStr(discipline_detail.getDi_i_max_points()))) 
			{
				b_return = true;
			}

			if (tmp_result_type != discipline_detail.getDi_i_r_mode()) 
			{
				b_return = true;
			}

			if (this.localIntToBoolean(tmp_visibility) != discipline_detail.isDi_b_active()) 
			{
				b_return = true;
			}

			if (!tmp_place_points.equals(discipline_detail.getDi_s_place_points())) 
			{
				b_return = true;
			}

			if (this.localIntToBoolean(tmp_points_mode) != discipline_detail.isDi_b_points_mode()) 
			{
				b_return = true;
			}
		} 
		else 
		{
			if (!tmp_name.equals(""))
			{
				b_return = true;
			}

			if (!tmp_p_win.equals(""))
			{
				b_return = true;
			}

			if (!tmp_p_draw.equals(""))
			{
				b_return = true;
			}

			if (!tmp_p_defeat.equals(""))
			{
				b_return = true;
			}

			if (!tmp_max_points.equals(""))
			{
				b_return = true;
			}

			if (tmp_result_type > 0)
			{
				b_return = true;
			}

			if (!tmp_place_points.equals(""))
			{
				b_return = true;
			}
		}
		return b_return;
	}

	/**
	 * Checks run in order and stop at the first failure, which shows its own message: name, win,
	 * draw and defeat points each 0 to 9, max points 0 to 999, then a result type other than the
	 * "0" placeholder.
	 */
	@Override
	public boolean isComplete() 
	{
		boolean b_return = false;

		if (amfdd_et_name.getText().toString().equals("")) 
		{
			showInfo(1, getResources().getString(R.string.d_discipline));
		} 
		else 
		{
			if (this.serviceEditText(amfdd_et_p_win, R.string.d_p_win, R.string.d_minimum_result_points, R.string.d_maximum_result_points, 0, 9))
			{
				if (this.serviceEditText(amfdd_et_p_draw, R.string.d_p_draw, R.string.d_minimum_result_points, R.string.d_maximum_result_points, 0, 9))
				{
					if (this.serviceEditText(amfdd_et_p_defeat, R.string.d_p_defeat, R.string.d_minimum_result_points, R.string.d_maximum_result_points, 0, 9))
					{
						if (this.serviceEditText(amfdd_et_max_points, R.string.d_max_points, R.string.d_minimum_result_points, R.string.d_maximum_result_points, 0, 999))
						{
							// The spinner's current value is read directly here rather than
							// tmp_result_type.
							if (AppMethods.StrToLong(ss_result_type.getSpinnerValue()) == 0) 
							{
								showInfo(1, getResources().getString(R.string.d_result_type));
							} 
							else 
							{
								b_return = true;
							}
						}
					}
				}
			}
		}

		return b_return;
	}

	/**
	 * Rejects a name that already exists. For a new discipline any match counts. For a stored one,
	 * a match counts only when the typed name differs from the record's own name after
	 * upper-casing in the default locale. For example, renaming "Chess" to "CHESS" passes, because
	 * the match is the record itself.
	 */
	@Override
	public boolean isDBValid() 
	{
		boolean b_return = false;

		Locale l_locale = Locale.getDefault();

		int i_count = AppMethodsDB.getCountDisciplineDataByName(tmDBApp, amfdd_et_name.getText().toString());

		if ((i_count > 0) && (discipline_detail == null) || 
			(i_count > 0) && 
			(discipline_detail != null) && 
			!amfdd_et_name.getText().toString().toUpperCase(l_locale).equals(discipline_detail.getDi_s_name().toString().toUpperCase(l_locale)))
		{
			showInfo(2, getResources().getString(R.string.d_the_specified_name_already_exists) + ":" + amfdd_et_name.getText().toString());
		}
		else
		{	
			if (discipline_detail != null)
			{
				// Read-only disciplines may not be renamed. The comparison uses the display name
				// from getDisciplineName, not the raw stored name.
				if (discipline_detail.isDi_b_read_only() && !tmp_name.equals(this.getDisciplineName()))
				{
					showInfo(2, getResources().getString(R.string.d_discipline));
				}
				else
				{
					b_return = true;
				}
			}
			else
			{
				b_return = true;
			}
		}

		return b_return;
	}

	/**
	 * Returns -1 when validation fails or an exception occurs, and 0 when everything is valid but
	 * nothing changed. Otherwise it returns whatever saveDBDiscipline returns. getPosition runs
	 * between the two checks so isDBValid compares against the current stored record.
	 */
	@Override
	public long saveData(long l_id) 
	{
		long l_return = -1;

		try
		{
			if (isComplete())
			{
				getPosition();

				if (isDBValid())
				{
					l_return = 0;

					boolean is_change = false;

					if (discipline_detail != null) 
					{
						// Only fields whose draft differs from the record are copied. Text drafts
						// are converted with StrToFloat/StrToInt at this point.
						if (!tmp_name.equals(this.getDisciplineName())) 
						{
							discipline_detail.setDi_s_name(tmp_name);
							is_change = true;
						}

						if (!tmp_p_win.equals(AppMethods.FloatToStr(discipline_detail.getDi_f_p_win())))
						{
							discipline_detail.setDi_f_p_win(AppMethods.StrToFloat(tmp_p_win));
							is_change = true;
						}

						if (!tmp_p_draw.equals(AppMethods.FloatToStr(discipline_detail.getDi_f_p_draw())))
						{
							discipline_detail.setDi_f_p_draw(AppMethods.StrToFloat(tmp_p_draw));
							is_change = true;
						}

						if (!tmp_p_defeat.equals(AppMethods.FloatToStr(discipline_detail.getDi_f_p_defeat())))
						{
							discipline_detail.setDi_f_p_defeat(AppMethods.StrToFloat(tmp_p_defeat));
							is_change = true;
						}

						if (!tmp_max_points.equals(AppMethods.IntToStr(discipline_detail.getDi_i_max_points())))
						{
							discipline_detail.setDi_i_max_points(AppMethods.StrToInt(tmp_max_points));
							is_change = true;
						}

						if (tmp_result_type != discipline_detail.getDi_i_r_mode())
						{
							discipline_detail.setDi_i_r_mode(tmp_result_type);
							is_change = true;
						}

						if (this.localIntToBoolean(tmp_visibility) != discipline_detail.isDi_b_active())
						{
							discipline_detail.setDi_b_active(this.localIntToBoolean(tmp_visibility));
							is_change = true;
						}

						if (!tmp_place_points.equals(discipline_detail.getDi_s_place_points()))
						{
							discipline_detail.setDi_s_place_points(tmp_place_points);
							is_change = true;
						}

						if (this.localIntToBoolean(tmp_points_mode) != discipline_detail.isDi_b_points_mode()) 
						{
							discipline_detail.setDi_b_points_mode(this.localIntToBoolean(tmp_points_mode));
							is_change = true;
						}
					}
					else
					{
						// A new discipline gets id 0, the next user ident, the current time,
						// read-only false, and the draft values converted to numbers.
						long l_dt = AppMethodsDate.getTimeInMillis();
						int i_max_ident_user = this.getMaxUserIdent();

						discipline_detail = 
							new DB_01di_b_Disciplines(
									0L, 
									i_max_ident_user, 
									tmp_name, 
									this.localIntToBoolean(tmp_visibility), 
									l_dt, 
									AppMethods.StrToFloat(tmp_p_win), 
									AppMethods.StrToFloat(tmp_p_draw), 
									AppMethods.StrToFloat(tmp_p_defeat), 
									tmp_result_type, 
									false, 
									AppMethods.StrToInt(tmp_max_points), 
									tmp_place_points,
									this.localIntToBoolean(tmp_points_mode));

						is_change = true;
					}

					if (is_change)
					{
						l_return = tmDBApp.getDataManager().saveDBDiscipline(discipline_detail);

						// The fragment switches to the saved id only for a positive result, so
						// later refreshes load the stored record.
						if (l_return > 0)
						{
							amfdi_l_id = l_return;
						}

						// The draft is reset to the saved record and then persisted, so a restored
						// draft no longer differs from the database.
						this.resetParameters();
						this.saveParameters();
					}
				}
			}
		}
		catch (SQLiteException se) {}
		catch (Exception e) {}

		return l_return;
	}

	/**
	 * With a record, the draft becomes the record's values in the same text form used by the
	 * comparisons. Without one, it becomes the new-discipline defaults: empty texts, no result
	 * type, visible, points mode off.
	 */
	@Override
	protected void resetParameters() 
	{
		if (discipline_detail != null)
		{
			tmp_name = this.getDisciplineName();

			tmp_p_win = AppMethods.FloatToStr(discipline_detail.getDi_f_p_win());

			tmp_p_draw = AppMethods.FloatToStr(discipline_detail.getDi_f_p_draw());

			tmp_p_defeat = AppMethods.FloatToStr(discipline_detail.getDi_f_p_defeat());

			tmp_max_points = AppMethods.IntToStr(discipline_detail.getDi_i_max_points());

			tmp_result_type = discipline_detail.getDi_i_r_mode();

			tmp_visibility = this.localBooleanToInt(discipline_detail.isDi_b_active());

			tmp_place_points = discipline_detail.getDi_s_place_points();

			tmp_points_mode = this.localBooleanToInt(discipline_detail.isDi_b_points_mode());
		}
		else
		{
			tmp_name = "";

			tmp_p_win = "";

			tmp_p_draw = "";

			tmp_p_defeat = "";

			tmp_max_points = "";

			tmp_result_type = 0;

			tmp_visibility = 1;

			tmp_place_points = "";
			tmp_points_mode = 0;
		}
	}

	/**
	 * Writes every draft field under its own key so loadParameters can restore an unsaved edit
	 * later.
	 */
	@Override
	protected void saveParameters() 
	{
		VonConfigurations c_configuration = new VonConfigurations(getActivity().getApplicationContext());
		c_configuration.setStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_NAME, tmp_name);
		c_configuration.setStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_P_WIN, tmp_p_win);
		c_configuration.setStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_P_DRAW, tmp_p_draw);
		c_configuration.setStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_P_DEFEAT, tmp_p_defeat);
		c_configuration.setStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_MAX_POINTS, tmp_max_points);
		c_configuration.setIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_RESULT_TYPE, tmp_result_type);
		c_configuration.setIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_VISIBILITY, tmp_visibility);
		c_configuration.setStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_DISCIPLINE_DETAILS_PLACE_POINTS, tmp_place_points);
		c_configuration.setIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_POINTS_MODE, tmp_points_mode);
	}

	@Override
	protected void loadParameters() 
	{
		// String keys fall back to an empty string. The int keys are read without a default
		// argument, so their fallback depends on VonConfigurations.
		VonConfigurations c_configuration = new VonConfigurations(getActivity().getApplicationContext());
		tmp_name = c_configuration.getStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_NAME, "");
		tmp_p_win = c_configuration.getStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_P_WIN, "");
		tmp_p_draw = c_configuration.getStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_P_DRAW, "");
		tmp_p_defeat = c_configuration.getStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_P_DEFEAT, "");
		tmp_max_points = c_configuration.getStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_MAX_POINTS, "");
		tmp_result_type = c_configuration.getIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_RESULT_TYPE);
		tmp_visibility = c_configuration.getIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_VISIBILITY);
		tmp_place_points = c_configuration.getStringConfigurationsByName(VonConfigurations.CONST_FRAGMENT_DISCIPLINE_DETAILS_PLACE_POINTS, "");
		tmp_points_mode = c_configuration.getIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_POINTS_MODE);
	}

	/**
	 * Builds a MyObjectDiscipline snapshot from the stored record, not from the draft, and returns
	 * null for a new discipline.
	 */
	@Override
	public Object getMyObjectXFromDetails()
	{
		return (discipline_detail != null) ? 
		new MyObjectDiscipline(	
				discipline_detail.getId(),
				discipline_detail.getDi_i_ident(),
				discipline_detail.getDi_s_name(),
				discipline_detail.isDi_b_active(),
				discipline_detail.getDi_l_dti(),
				discipline_detail.getDi_f_p_win(),
				discipline_detail.getDi_f_p_draw(),
				discipline_detail.getDi_f_p_defeat(),
				discipline_detail.getDi_i_r_mode(),
				discipline_detail.isDi_b_read_only(),
				discipline_detail.getDi_i_max_points(),
				discipline_detail.getDi_s_place_points(),
				null
				)
		: null;
	}

	/**
	 * A new discipline (id -1) gets a third entry, the "0" placeholder at index 0, so the real
	 * options shift to indices 1 and 2. A stored one gets only the two options.
	 */
	private void initEntryValue()
	{
		getPosition();

		int i_start = 0;

		if (amfdi_l_id == -1)
		{
			entryValues_result_type = new SpinnerService.EntryValue[3];
			entryValues_result_type[0] = new SpinnerService.EntryValue("0", getResources().getString(R.string.d_select_from_the_list));
			i_start = 1;
		}
		else
		{
			entryValues_result_type = new SpinnerService.EntryValue[2];
		}

		entryValues_result_type[i_start + 0] = new SpinnerService.EntryValue("1", getResources().getString(R.string.d_possible_draw));
		entryValues_result_type[i_start + 1] = new SpinnerService.EntryValue("2", getResources().getString(R.string.d_only_a_win));

		ss_result_type = new SpinnerService(getActivity(), amfdd_sp_d_result_type, entryValues_result_type);

		// Selection priority: placeholder for a new discipline, then a chosen draft type, then the
		// record's mode, then 0.
		if (amfdi_l_id == -1)
		{
			ss_result_type.initSpinner(0);
		}
		else if (tmp_result_type > 0)
		{
			ss_result_type.initSpinner(tmp_result_type);
		}
		else if (discipline_detail != null)
		{
			ss_result_type.initSpinner(discipline_detail.getDi_i_r_mode());
		}
		else
		{
			ss_result_type.initSpinner(0);
		}

		// The listener gets the same array the adapter was built from, so a selected position maps
		// straight to its value.
		amfdd_sp_d_result_type.setOnItemSelectedListener(new CustomSpinnerOnItemSelectedListener(entryValues_result_type));
	}

	/**
	 * Returns true only for non-empty text within the limits. For example, "12" with a maximum of
	 * 9 shows a warning and returns false. If parsing throws, the exception is swallowed and the
	 * field counts as valid.
	 */
	private boolean serviceEditText(EditText et_xxx, int i_res_desc, int i_res_min, int i_res_max, int i_limit_min, int i_limit_max)
	{
		boolean b_return = false;

		if (et_xxx.getText().toString().equals("")) 
		{
			showInfo(1, getResources().getString(i_res_desc));
		} 
		else 
		{
			try
			{
				if (AppMethods.StrToInt(et_xxx.getText().toString()) < i_limit_min)
				{
					String s_info = 
					getResources().getString(R.string.d_invalid_data) + ": " +
					String.format(getResources().getString(i_res_min), i_limit_min);

					AppMethods.showDialog(getActivity(), getResources().getString(R.string.d_warning_desc), s_info);
					return b_return;
				}
				if (AppMethods.StrToInt(et_xxx.getText().toString()) > i_limit_max)
				{
					String s_info = 
					getResources().getString(R.string.d_invalid_data) + ": " +
					String.format(getResources().getString(R.string.d_maximum_result_points), i_limit_max);

					AppMethods.showDialog(getActivity(), getResources().getString(R.string.d_warning_desc), s_info);
					return b_return;
				}
			}
			catch (Exception e) {}
			b_return = true;
		}

		return b_return;
	}

	/**
	 * Dereferences discipline_detail without a check. Every caller in this class reaches it only
	 * after confirming the record is non-null.
	 */
	private String getDisciplineName()
	{
		return AppTMMethods.getDisciplineName(getActivity(), discipline_detail.getDi_s_name(), discipline_detail.getDi_i_ident(), discipline_detail.isDi_b_read_only());
	}

	// User-defined disciplines get idents from 1000 upwards
	private int getMaxUserIdent()
	{
		// Uses the ident of the single row returned for the "10" selector plus one, but never less
		// than 1000. For example, ident 1004 gives 1005 and ident 12 gives 1000. Any other row
		// count or an exception yields 1000.
		int i_return = 1000;

		try
		{
			List<DB_01di_b_Disciplines> tmList = tmDBApp.getDataManager().getSelectedDBDisciplines(new String[] { "10" });

			if (tmList.size() == 1)
			{
				DB_01di_b_Disciplines d = tmList.get(0);
				i_return = d.getDi_i_ident() + 1;

				if (i_return < 1000)
				{
					i_return = 1000;
				}
			}
		}
		catch (SQLiteException se) {}
		catch (Exception e) {}

		return i_return;
	}

	/**
	 * Builds the dialog for entering the next place's points. The second setTitle replaces the
	 * first, and the place number is the current count plus one, so three stored places gives
	 * place 4.
	 */
	private void getDialogQuesionChooseExportItem() 
	{
		try
		{
			new Dialog(getActivity());
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(getResources().getString(R.string.d_export));

			PointsPlaces pp = new PointsPlaces(getActivity(), tmp_place_points);
			pp.getGlobalData();

			builder.setTitle(getResources().getString(R.string.d_points) + " " + getResources().getString(R.string.d_for_place) + " " + AppMethods.IntToStr(pp.fp_list_places.size()+1));

			final EditText edit_text = new EditText(getActivity());

			// Numeric input only. An empty entry just closes the dialog without any change.
			edit_text.setRawInputType(InputType.TYPE_CLASS_NUMBER);
			edit_text.setLines(1);
			builder.setView(edit_text);
		
			builder.setPositiveButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {

				    @Override
					public void onClick(DialogInterface dialog, int id) 
				    {
				    	if (edit_text != null && !edit_text.getText().toString().equals(""))
				    	{
				    		int i_data = 0;

				    		try
				    		{
				    			// A value that fails to parse stays 0 and so ends in the warning
				    			// below.
				    			i_data = AppMethods.StrToInt(edit_text.getText().toString());
				    		}
				    		catch (Exception e) {}

				    		PointsPlaces pp = new PointsPlaces(getActivity(), tmp_place_points);
				    		pp.getGlobalData();

				    		// Points for a place may not exceed the points of the previous place
				    		if (pp.fp_list_places.size() > 0)
				    		{
				    			PointsPlaces.PointsPlacesRecord ppr = pp.fp_list_places.get(pp.fp_list_places.size()-1);

				    			// A larger value is turned into 0, which routes it to the same
				    			// warning as a non-positive entry.
				    			if (ppr.ppr_i_point < i_data)
				    			{
				    				i_data = 0;
				    			}
				    		}

				    		// checkAdding decides whether another place may be appended. When it
				    		// refuses, the warning text is formatted with the number 32.
				    		if (pp.checkAdding())
				    		{
				    			if (i_data > 0)
				    			{
				    				PointsPlaces.DataRecord dr = pp.addPoint(i_data);
				    				tmp_place_points = dr.dr_s_save;
				    				amfdd_tv_data_place_points.setText(dr.dr_s_show);
				    			}
				    			else
				    			{
				    				AppMethods.showDialog(getActivity(), getResources().getString(R.string.d_warning_desc), getResources().getString(R.string.d_warning_match_14));
				    			}
				    		}
				    		else
				    		{
				    			String s_info = 
				    			getResources().getString(R.string.d_invalid_data) + ": " +
				    			String.format(getResources().getString(R.string.d_warning_match_18), 32);

				    			AppMethods.showDialog(getActivity(), getResources().getString(R.string.d_warning_desc), s_info);
				    		}

				    	}

				    	// The dialog is closed in every case, whether the value was accepted or
				    	// rejected.
				    	dialog.cancel();

				    }

				});

				builder.setNegativeButton(getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() {

				    @Override
					public void onClick(DialogInterface dialog, int id) {
				     dialog.cancel();
				    }

				});
		
			builder.create().show();
		}
		catch (Exception e) {}
	}

    /**
     * Writes the selected entry's value into tmp_result_type. It ignores any other spinner it
     * might be attached to.
     */
    public class CustomSpinnerOnItemSelectedListener implements AdapterView.OnItemSelectedListener 
    {
    	SpinnerService.EntryValue[] cs_ev_entry_value;
    	
    	public CustomSpinnerOnItemSelectedListener(SpinnerService.EntryValue[] ev_entry_value)
    	{
    		cs_ev_entry_value = ev_entry_value;
    	}
    	
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) 
		{
			if (parent == amfdd_sp_d_result_type)
			{
				// pos indexes the array given to the constructor, so the array must match the
				// spinner's adapter. For a new discipline, position 0 gives "0" and position 2
				// gives "2".
				tmp_result_type = AppMethods.StrToInt(cs_ev_entry_value[pos].ev_s_value);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {}
    }
}
