package eu.valriza.entertainment.tournamentmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * This class wraps the default shared preferences. Keys whose names begin with pref_ or non_pref_,
 * together with the short keys, are seeded by setConfigurationsDefault. Each getter returns its
 * type's zero value when the key is missing.
 */
public class VonConfigurations {
	
	//	Configuration variables - Constants Strings
	public static String CONST_DISPLAY_LANGUAGE_LIST_SAVE = "pref_d_lp_language_list";
	public static String CONST_CG_SCALE = "non_pref_cg_scale";
	public static String CONST_CG_DELTA_X = "non_pref_cg_delta_x";
	public static String CONST_CG_DELTA_Y = "non_pref_cg_delta_y";
	public static String CONST_CG_SELECTED = "non_pref_cg_selected";
	public static String CONST_FRAGMENT_HELP_VISIBILITY = "non_pref_s_fragment_help_visibility";
	public static String CONST_FRAGMENT_HELP_ACTUAL_TUTORIAL_ID = "non_pref_s_fragment_help_actual_tutorial_id";
	public static String CONST_FRAGMENT_HELP_ACTUAL_POSITION = "non_pref_s_fragment_help_actual_position";
	public static String CONST_FRAGMENT_STATISTIC_STATISTIC = "non_pref_s_fragment_statistic_no_statistic";
	public static String CONST_FRAGMENT_STATISTIC_DATA1 = "non_pref_s_fragment_statistic_data1";
	public static String CONST_FRAGMENT_STATISTIC_DATA2 = "non_pref_s_fragment_statistic_data2";
	public static String CONST_FRAGMENT_ACTUAL = "non_pref_i_fragment_actual";
	public static String CONST_FRAGMENT_LAST = "non_pref_i_fragment_last";
	public static String CONST_FRAGMENT_ID_CHILD = "non_pref_i_fragment_id_child";
	public static String CONST_FRAGMENT_ID_PARENT = "non_pref_i_fragment_id_parent";
	public static String CONST_FRAGMENT_ID_STATISTIC_TYPE = "non_pref_i_fragment_id_statistic_type";
	public static String CONST_FRAGMENT_STATISTIC_01 = "non_pref_s_fragment_statistic_01";
	public static String CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_NAME = "non_pref_s_fragment_discip_details_tmp_name";
	public static String CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_P_WIN = "non_pref_s_fragment_discip_details_tmp_p_win";
	public static String CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_P_DRAW = "non_pref_s_fragment_discip_details_tmp_p_draw";
	public static String CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_P_DEFEAT = "non_pref_s_fragment_discip_details_tmp_p_defeat";
	public static String CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_MAX_POINTS = "non_pref_s_fragment_discip_details_tmp_max_points";
	public static String CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_RESULT_TYPE = "non_pref_i_fragment_discip_details_tmp_result_type";
	public static String CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_VISIBILITY = "non_pref_i_fragment_discip_details_tmp_visibility";
	public static String CONST_FRAGMENT_DISCIPLINE_DETAILS_PLACE_POINTS = "non_pref_i_fragment_discip_details_tmp_place_points";
	public static String CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_POINTS_MODE = "non_pref_i_fragment_discip_details_tmp_points_mode";
	public static String CONST_FRAGMENT_GAME_DETAILS_TMP_ID = "non_pref_i_fragment_game_details_tmp_id";
	public static String CONST_FRAGMENT_GAME_DETAILS_TMP_NAME = "non_pref_s_fragment_game_details_tmp_name";
	public static String CONST_FRAGMENT_GAME_DETAILS_TMP_NOTEAMS = "non_pref_s_fragment_game_details_tmp_noteams";
	public static String CONST_FRAGMENT_GAME_DETAILS_TMP_MODE = "non_pref_i_fragment_game_details_tmp_mode";
	public static String CONST_FRAGMENT_GAME_DETAILS_TMP_SEASONS = "non_pref_i_fragment_game_details_tmp_seasons";
	public static String CONST_FRAGMENT_GAME_DETAILS_TMP_NUMBER_OF_GROUP = "non_pref_s_fragment_game_details_tmp_number_of_group";
	public static String CONST_FRAGMENT_GAME_DETAILS_TMP_NUMBER_OF_TEAM_PROMOTION = "non_pref_s_fragment_game_details_tmp_number_of_team_promotion";
	public static String CONST_FRAGMENT_GAME_DETAILS_TMP_VISIBILITY = "non_pref_i_fragment_game_details_tmp_visibility";
	public static String CONST_FRAGMENT_GAME_DETAILS_TMP_FULL_CUP = "non_pref_i_fragment_game_details_tmp_full_cup";
	public static String CONST_FRAGMENT_GAME_DETAILS_TMP_TYPE = "non_pref_i_fragment_game_details_tmp_type";
	public static String CONST_FRAGMENT_GAME_DETAILS_TMP_PLACE_POINTS = "non_pref_i_fragment_game_details_tmp_place_points";
	public static String CONST_FRAGMENT_TEAM_DETAILS_TMP_NAME = "non_pref_s_fragment_team_details_tmp_name";
	public static String CONST_FRAGMENT_TEAM_DETAILS_TMP_VISIBILITY = "non_pref_i_fragment_team_details_tmp_visibility";
	public static String CONST_FRAGMENT_TEAM_LIST_FOLDER = "non_pref_fragment_team_list_folder";
	public static String CONST_FRAGMENT_FOLDER_DETAILS_TMP_NAME = "non_pref_s_fragment_folder_details_tmp_name";
	public static String CONST_FRAGMENT_FOLDER_DETAILS_TMP_VISIBILITY = "non_pref_i_fragment_folder_details_tmp_visibility";
	
	public static String CONST_DL = "dl";
	public static String CONST_DD = "dd";
	public static String CONST_DV = "dv";
	
	public static String CONST_RFI = "rfi";
	public static String CONST_RLS = "rls";
	public static String CONST_RLC = "rlc";
	
	public static String CONST_AAFI = "aafi";
	public static String CONST_AALS = "aals";
	public static String CONST_AALC = "aalc";
	
	public static String CONST_ADMOB_LS = "admob_ls";
	
	//Parameter
	private Context priv_c_con;
	
	
	private SharedPreferences preferences;
	
	/**
	 * This selects which typed put CheckAndSaveConfig uses for a default given as text.
	 */
	public enum TypeConfiguration
	{
		  A_STR
		, B_INT
		, C_BOOL
		, D_LONG
		, E_FLOAT
	}
	
	//Constructor
	public VonConfigurations(Context c_con)
	{
		// The context is kept so that each call can fetch the default shared preferences again.
		priv_c_con = c_con;
	}
	
	//  Get directly the configurations from the file
	public ConfigurationsDataRecord getConfiguration()
	{
		ConfigurationsDataRecord cdr_return = new ConfigurationsDataRecord("#");
		try
		{
			cdr_return.cdr_s_CONST_DISPLAY_LANGUAGE_LIST_SAVE = getStringConfigurationsByName(CONST_DISPLAY_LANGUAGE_LIST_SAVE, "#");
		}
		catch(Exception ex)
		{
		}
		return cdr_return;
	}
	
	/**
	 * Queues one default value on the caller's editor without committing it. The enum picks which
	 * typed put is used. The getter used later must match that type, because a mismatched read
	 * fails and the getters then return 0, false or an empty string. It relies on the preferences
	 * field already being set by the caller.
	 */
	private void CheckAndSaveConfig(SharedPreferences.Editor spe_editor, String s_name_conf, String s_value, TypeConfiguration type_conf, boolean b_reset)
	{
		// The check reads only what is already stored, not edits still pending in this editor.
		// Without a reset it seeds a key only when it is absent, so saved values survive. With a
		// reset it overwrites a key only when it is present, so a reset never creates a missing
		// key.
		if((!preferences.contains(s_name_conf) && !b_reset)||(preferences.contains(s_name_conf) && b_reset))
		{
			if(type_conf==TypeConfiguration.A_STR)
			{
				spe_editor.putString(s_name_conf, s_value);
			}
			else if(type_conf==TypeConfiguration.B_INT)
			{
				// The text must parse for numeric types. A value such as "" throws here, and the
				// caller's catch then skips the commit, so none of the defaults queued in that
				// batch are saved.
				spe_editor.putInt(s_name_conf, Integer.parseInt(s_value));
			}
			else if(type_conf==TypeConfiguration.C_BOOL)
			{
				spe_editor.putBoolean(s_name_conf, Boolean.parseBoolean(s_value));
			}
			else if(type_conf==TypeConfiguration.D_LONG)
			{
				spe_editor.putLong(s_name_conf, Long.parseLong(s_value));
			}
			else if(type_conf==TypeConfiguration.E_FLOAT)
			{
				spe_editor.putFloat(s_name_conf, Float.parseFloat(s_value));
			}
		}
	}
	
	//Set the default values - Configurations
	public void setConfigurationsDefault(boolean b_reset)
	{
		try
		{
			preferences = PreferenceManager.getDefaultSharedPreferences(priv_c_con);
			SharedPreferences.Editor editor = preferences.edit();
			
			// These keys are seeded only on a normal start. A reset passes over them, so they keep
			// their stored values.
			if(!b_reset)
			{
				CheckAndSaveConfig(editor, CONST_DISPLAY_LANGUAGE_LIST_SAVE, "#", TypeConfiguration.A_STR, b_reset);
				
				CheckAndSaveConfig(editor, CONST_DL, "", TypeConfiguration.A_STR, b_reset);
				CheckAndSaveConfig(editor, CONST_DD, "", TypeConfiguration.A_STR, b_reset);
				CheckAndSaveConfig(editor, CONST_DV, "", TypeConfiguration.A_STR, b_reset);
				
				// This stores the current time in milliseconds, taken only when the key is first
				// seeded. Later starts leave it unchanged because the key already exists.
				CheckAndSaveConfig(editor, CONST_RFI, AppMethods.LongToStr(AppMethodsDate.getTimeInMillis()), TypeConfiguration.D_LONG, b_reset);
				CheckAndSaveConfig(editor, CONST_RLS, "0", TypeConfiguration.D_LONG, b_reset);
				CheckAndSaveConfig(editor, CONST_RLC, "0", TypeConfiguration.D_LONG, b_reset);
				
				//Init Ad 
				CheckAndSaveConfig(editor, CONST_AAFI, AppMethods.LongToStr(AppMethodsDate.getTimeInMillis()), TypeConfiguration.D_LONG, b_reset);
				CheckAndSaveConfig(editor, CONST_AALC, "0", TypeConfiguration.D_LONG, b_reset);
				CheckAndSaveConfig(editor, CONST_AALS, "0", TypeConfiguration.D_LONG, b_reset);
				CheckAndSaveConfig(editor, CONST_ADMOB_LS, "0", TypeConfiguration.D_LONG, b_reset);
			}
			// The scale is seeded as 1 and both offsets as 0, all stored as floats. They must be
			// read with getFloatConfigurationsByName.
			CheckAndSaveConfig(editor, CONST_CG_SCALE, "1", TypeConfiguration.E_FLOAT, b_reset); 
			CheckAndSaveConfig(editor, CONST_CG_DELTA_X, "0", TypeConfiguration.E_FLOAT, b_reset);
			CheckAndSaveConfig(editor, CONST_CG_DELTA_Y, "0", TypeConfiguration.E_FLOAT, b_reset);
			// Stored as a long, so it must be read with getLongConfigurationsByName.
			CheckAndSaveConfig(editor, CONST_CG_SELECTED, "0", TypeConfiguration.D_LONG, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_HELP_VISIBILITY, "0", TypeConfiguration.B_INT, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_HELP_ACTUAL_TUTORIAL_ID, "0", TypeConfiguration.B_INT, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_HELP_ACTUAL_POSITION, "0", TypeConfiguration.B_INT, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_STATISTIC_STATISTIC, "0", TypeConfiguration.B_INT, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_STATISTIC_DATA1, "0", TypeConfiguration.D_LONG, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_STATISTIC_DATA2, "0", TypeConfiguration.D_LONG, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_ACTUAL, "0", TypeConfiguration.B_INT, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_LAST, "0", TypeConfiguration.B_INT, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_ID_CHILD, "0", TypeConfiguration.D_LONG, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_ID_PARENT, "0", TypeConfiguration.D_LONG, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_ID_STATISTIC_TYPE, "0", TypeConfiguration.B_INT, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_STATISTIC_01, "", TypeConfiguration.A_STR, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_NAME, "", TypeConfiguration.A_STR, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_P_WIN, "", TypeConfiguration.A_STR, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_P_DRAW, "", TypeConfiguration.A_STR, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_P_DEFEAT, "", TypeConfiguration.A_STR, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_MAX_POINTS, "", TypeConfiguration.A_STR, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_RESULT_TYPE, "0", TypeConfiguration.B_INT, b_reset);
			// The visibility and mode keys below start at -1 rather than 0.
			CheckAndSaveConfig(editor, CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_VISIBILITY, "-1", TypeConfiguration.B_INT, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_DISCIPLINE_DETAILS_PLACE_POINTS, "", TypeConfiguration.A_STR, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_DISCIPLINE_DETAILS_TMP_POINTS_MODE, "-1", TypeConfiguration.B_INT, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_GAME_DETAILS_TMP_ID, "0", TypeConfiguration.D_LONG, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_GAME_DETAILS_TMP_NAME, "", TypeConfiguration.A_STR, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_GAME_DETAILS_TMP_NOTEAMS, "", TypeConfiguration.A_STR, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_GAME_DETAILS_TMP_NUMBER_OF_GROUP, "", TypeConfiguration.A_STR, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_GAME_DETAILS_TMP_NUMBER_OF_TEAM_PROMOTION, "", TypeConfiguration.A_STR, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_GAME_DETAILS_TMP_MODE, "0", TypeConfiguration.B_INT, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_GAME_DETAILS_TMP_SEASONS, "0", TypeConfiguration.B_INT, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_GAME_DETAILS_TMP_VISIBILITY, "-1", TypeConfiguration.B_INT, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_GAME_DETAILS_TMP_FULL_CUP, "-1", TypeConfiguration.B_INT, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_GAME_DETAILS_TMP_TYPE, "0", TypeConfiguration.B_INT, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_GAME_DETAILS_TMP_PLACE_POINTS, "", TypeConfiguration.A_STR, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_TEAM_DETAILS_TMP_NAME, "", TypeConfiguration.A_STR, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_TEAM_DETAILS_TMP_VISIBILITY, "-1", TypeConfiguration.B_INT, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_FOLDER_DETAILS_TMP_NAME, "", TypeConfiguration.A_STR, b_reset);
			CheckAndSaveConfig(editor, CONST_FRAGMENT_FOLDER_DETAILS_TMP_VISIBILITY, "-1", TypeConfiguration.B_INT, b_reset);
			// This is stored as a long with -1 as its starting value.
			CheckAndSaveConfig(editor, CONST_FRAGMENT_TEAM_LIST_FOLDER, "-1", TypeConfiguration.D_LONG, b_reset);
			
			// This is the single write for the whole batch. If any earlier step throws, the catch
			// is reached before this line and every queued default is dropped together.
			editor.commit();
			
		}
		catch (Exception e)
		{
			//This block should no happen
		}
	}
	
	//string - get config
	//use this to get the string value
	//returns an empty string if no configuration value is set 
	public String getStringConfigurationsByName(String s_name_conf, String s_default)
	{
		// This returns "" rather than s_default when the key is absent. It also returns "" when
		// the stored value is not a string, because the read throws and the exception is caught.
		String s_return = "";
		try
		{
			preferences = PreferenceManager.getDefaultSharedPreferences(priv_c_con);
			//Check if the confuration contains a special configuration name 
			if(preferences.contains(s_name_conf))
			{
				//Get the saved value out of the preferences
				s_return = preferences.getString(s_name_conf, s_default);
			}
			else
			{
				//No value for the name was found. 
			}
		}
		catch (Exception e)
		{
			//This block should no happen
		}
		return s_return;
	}
	
	//string - set config
	//use this to set the string value
	public void setStringConfigurationsByName(String s_name_conf, String s_value)
	{
		try
		{
			//Get the editor to write a value for a special configuration
			preferences = PreferenceManager.getDefaultSharedPreferences(priv_c_con);
			SharedPreferences.Editor editor = preferences.edit();
			// Unlike the other setters, this writes even when the key does not exist yet.
			editor.putString(s_name_conf, s_value);
			editor.commit();
		}
		catch (Exception e)
		{
			//This block should no happen
		}
	}
	
	//int - get config
	//use this to get the int value
	public int getIntConfigurationsByName(String s_name_conf)
	{
		// This returns 0 both when the key is absent and when it holds a non-int value such as a
		// long.
		int i_return = 0;
		try
		{
			preferences = PreferenceManager.getDefaultSharedPreferences(priv_c_con);
			//Check if the confuration contains a special configuration name 
			if(preferences.contains(s_name_conf))
			{
				//Get the saved value out of the preferences
				i_return = preferences.getInt(s_name_conf, 0);
			}
			else
			{
				//No value for the name was found. 
			}
		}
		catch (Exception e)
		{
			//This block should no happen
		}
		return i_return;
	}
	
//long - get config
	//use this to get the long value
	public long getLongConfigurationsByName(String s_name_conf)
	{
		// This returns 0 both when the key is absent and when it holds a non-long value. An int is
		// not widened.
		long l_return = 0L;
		try
		{
			preferences = PreferenceManager.getDefaultSharedPreferences(priv_c_con);
			//Check if the confuration contains a special configuration name 
			if(preferences.contains(s_name_conf))
			{
				//Get the saved value out of the preferences
				l_return = preferences.getLong(s_name_conf, 0L);
			}
			else
			{
				//No value for the name was found. 
			}
		}
		catch (Exception e)
		{
			//This block should no happen
		}
		return l_return;
	}
		
	//int - set config
	//use this to set the int value
	public void setIntConfigurationsByName(String s_name_conf, int i_value)
	{
		try
		{
			//Get the editor to write a value for a special configuration
			preferences = PreferenceManager.getDefaultSharedPreferences(priv_c_con);
			// This setter writes only to a key that already exists. A key that
			// setConfigurationsDefault never seeded is silently left unset, unlike the string
			// setter.
			if(preferences.contains(s_name_conf))
			{
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt(s_name_conf, i_value);
				editor.commit();
			}
			else
			{
				//No value for the name was found.
			}
		}
		catch (Exception e)
		{
			//This block should no happen
		}
	}
	
//long - set config
	//use this to set a long value
	public void setLongConfigurationsByName(String s_name_conf, long l_value)
	{
		try
		{
			//Get the editor to write a value for a special configuration
			preferences = PreferenceManager.getDefaultSharedPreferences(priv_c_con);
			// Like the int setter, this writes only to an existing key, so the key must have been
			// seeded first.
			if(preferences.contains(s_name_conf))
			{
				SharedPreferences.Editor editor = preferences.edit();
				editor.putLong(s_name_conf, l_value);
				editor.commit();
			}
			else
			{
				//No value for the name was found.
			}
		}
		catch (Exception e)
		{
			//This block should no happen
		}
	}
	
	//boolean - get config
	//use this to get the boolean value
	public boolean getBooleanConfigurationsByName(String s_name_conf)
	{
		// This returns false when the key is absent or holds a value of another type.
		boolean b_return = false;
		try
		{
			preferences = PreferenceManager.getDefaultSharedPreferences(priv_c_con);
			//Check if the confuration contains a special configuration name 
			if(preferences.contains(s_name_conf))
			{
				//Get the saved value out of the preferences
				b_return = preferences.getBoolean(s_name_conf, false);
			}
			else
			{
				//No value for the name was found. 
			}
		}
		catch (Exception e)
		{
			//This block should no happen
		}
		return b_return;
	}
	
	//boolean - set config
	//use this to set the boolean value
	public void setBooleanConfigurationsByName(String s_name_conf, boolean b_value)
	{
		try
		{
			//Get the editor to write a value for a special configuration
			preferences = PreferenceManager.getDefaultSharedPreferences(priv_c_con);
			// Like the int setter, this writes only to an existing key, so the key must have been
			// seeded first.
			if(preferences.contains(s_name_conf))
			{
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean(s_name_conf, b_value);
				editor.commit();
			}
			else
			{
				//No value for the name was found.
			}
		}
		catch (Exception e)
		{
			//This block should no happen
		}
	}
	
	//float - get config
	//use this to get the float value
	public float getFloatConfigurationsByName(String s_name_conf)
	{
		// This returns 0 when the key is absent or holds a value of another type.
		float f_return = 0F;
		try
		{
			preferences = PreferenceManager.getDefaultSharedPreferences(priv_c_con);
			//Check if the confuration contains a special configuration name 
			if(preferences.contains(s_name_conf))
			{
				//Get the saved value out of the preferences
				f_return = preferences.getFloat(s_name_conf, 0F);
			}
			else
			{
				//No value for the name was found. 
			}
		}
		catch (Exception e)
		{
			//This block should no happen
		}
		return f_return;
	}
	
	//float - set config
	//use this to set the float value
	public void setFloatConfigurationsByName(String s_name_conf, float f_value)
	{
		try
		{
			//Get the editor to write a value for a special configuration
			preferences = PreferenceManager.getDefaultSharedPreferences(priv_c_con);
			// Like the int setter, this writes only to an existing key, so the key must have been
			// seeded first.
			if(preferences.contains(s_name_conf))
			{
				SharedPreferences.Editor editor = preferences.edit();
				editor.putFloat(s_name_conf, f_value);
				editor.commit();
			}
			else
			{
				//No value for the name was found.
			}
		}
		catch (Exception e)
		{
			//This block should no happen
		}
	}
			
	/**
	 * This is an inner class, so an instance can only be created through an outer
	 * VonConfigurations instance.
	 */
	public class ConfigurationsDataRecord
	{
		String cdr_s_CONST_DISPLAY_LANGUAGE_LIST_SAVE;
		
		public ConfigurationsDataRecord(String s_CONST_DISPLAY_LANGUAGE_LIST_SAVE)
		{
			cdr_s_CONST_DISPLAY_LANGUAGE_LIST_SAVE = s_CONST_DISPLAY_LANGUAGE_LIST_SAVE;
		}
	}

}
