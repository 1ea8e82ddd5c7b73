/*
 * Settings screen built from a preference XML resource. onCreate loads it, attaches click actions
 * or link intents to the informational entries, shows each list or text value as its summary and
 * starts listening for changes. A change of the language list does more than refresh a summary: it
 * sets IsRestartParrentIntent and calls restartActivity, which returns that flag in the result and
 * finishes, and onPause then relaunches the same intent. The flag survives recreation through the
 * saved instance state and survives the relaunch through an intent extra.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

public class VonActivityPreferences extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener 
{
	public static Handler main_Handler;

	//----- tournamentManagerPreferences -----
	private Intent PreferencesIntent;
	private SharedPreferences sp_preferences; // data during settings 
	private boolean IsSetPreferencesWhenPause = true;
	/**
	 * Set by restartActivity and consumed once in onPause to relaunch this screen.
	 */
	private boolean IsRestartIntent = false;
	/**
	 * Tells the caller, through the result, that the language list changed; it stays true for the
	 * relaunched instance.
	 */
	private boolean IsRestartParrentIntent = false;
	
	VonConfigurations cc = null;	
	
	ListPreference pref_d_lp_language_list;
	
	Preference pref_o_ps_description;
	Preference pref_o_ps_www;
	Preference pref_o_ps_email;
	Preference pref_o_ps_rate;
	Preference pref_o_ps_more;

	@Override
	//Called at time of activity call  
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
		AppMethods.LanguageService(this, "MyPreferences onCreate");

		PreferencesIntent = getIntent();
		if (savedInstanceState != null)
		{
			// restore the flag from the saved state, otherwise take it from the calling intent
			if (savedInstanceState.containsKey("b_IsRestartParrentIntent"))
			{
				IsRestartParrentIntent = savedInstanceState.getBoolean("b_IsRestartParrentIntent");
			}
		}
		else
		{
			// Defaults to false when the caller did not supply the extra.
			IsRestartParrentIntent = PreferencesIntent.getBooleanExtra("b_IsRestartParrentIntent", false);
		}
				
		// Must come before the findPreference lookups below, which search this inflated hierarchy.
		addPreferencesFromResource(R.xml.von_preferences);
		
		cc = new VonConfigurations(this);
		
		sp_preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		//----- language_list preference -----
		pref_d_lp_language_list = (ListPreference) findPreference(VonConfigurations.CONST_DISPLAY_LANGUAGE_LIST_SAVE);
		// Unlike the entries below, this one is used without a null check, so a missing key makes
		// the outer catch skip the rest of onCreate. Accepting the value stores it, and that
		// change then reaches onSharedPreferenceChanged.
		pref_d_lp_language_list.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
          @Override
          public boolean onPreferenceChange(Preference preference, Object newVal) {
        	  return true;  //value will be saved
          }
        });
		
		//----- show description of program preference -----
		pref_o_ps_description = getPreferenceManager().findPreference("pref_o_ps_description");
		// The remaining entries are optional, and each is wired only when it is present in the
		// XML.
		if (pref_o_ps_description != null)
		{
			pref_o_ps_description.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference arg0)
				{
					Intent intent_info_activity;

					intent_info_activity = new Intent(VonActivityPreferences.this, ActivityAppInfoMain.class);
					startActivity(intent_info_activity);

					return true;
				}});
		}
		
		//----- show www page when preference pref_o_ps_www click -----
		pref_o_ps_www = getPreferenceManager().findPreference("pref_o_ps_www");
		if (pref_o_ps_www != null)
		{		
			// A preference holding an intent starts it when tapped; only a non-null intent from
			// the helper is installed.
			Intent intent_www = AppMethods.getWWWIntent(this, getResources().getString(R.string.tf_www_company));		
			if (intent_www != null) pref_o_ps_www.setIntent(intent_www);	
		}
		
		//----- show email editor when preference pref_o_ps_email click -----
		pref_o_ps_email = getPreferenceManager().findPreference("pref_o_ps_email");
		if (pref_o_ps_email != null)
		{	
			Intent intent_send_email = AppMethods.getSendEmailIntent(this, getResources().getString(R.string.tf_email), AppMethods.getPackageNameService(this, false), "");
			if (intent_send_email != null) pref_o_ps_email.setIntent(intent_send_email);	
		}

		//----- show rate my app page when preference pref_o_ps_rate click -----
		pref_o_ps_rate = getPreferenceManager().findPreference("pref_o_ps_rate");
		if (pref_o_ps_rate != null)
		{				
		    Intent intent_rate = AppMethods.getWWWIntent(this, new StringBuilder(getResources().getString(R.string.tf_www_market)).append(AppMethods.getPackageNameService(this, false)).toString());
		    // If the first store address yields no intent, the second address resource is tried
		    // with the same package name.
		    if (intent_rate == null) intent_rate = AppMethods.getWWWIntent(this, new StringBuilder(getResources().getString(R.string.tf_www_play_google_com)).append(AppMethods.getPackageNameService(this, false)).toString());
			if (intent_rate != null) pref_o_ps_rate.setIntent(intent_rate);
		}
		
		//----- show all app page when preference pref_o_ps_more click -----
		pref_o_ps_more = getPreferenceManager().findPreference("pref_o_ps_more");
		if (pref_o_ps_more != null)
		{				
		    Intent intent_more = AppMethods.getWWWIntent(this, getResources().getString(R.string.tf_www_cygnus_software));		
			if (intent_more != null) pref_o_ps_more.setIntent(intent_more);
		}		

		// Runs before the summary pass so the language list summary shows the stored entry; with
		// nothing stored, the first entry value is used.
		getPreferences();

	    // Only top-level items are iterated here; initSummary descends into categories.
	    for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); ++i) {
	        Preference pref = getPreferenceScreen().getPreference(i);
	        initSummary(sp_preferences, pref);
	    }

	    SharedPreferences sharedPrefs = getPreferenceManager()
	        .getSharedPreferences();
	    // Registered for the life of the activity and unregistered in onDestroy.
	    sharedPrefs.registerOnSharedPreferenceChangeListener(this);

	    AppMethods.SaveLogOnEvent(16, "onCreate");

		}
		catch (Exception e)
		{
		}
	}	
	
	@Override 
	//Called at the start of the visible lifetime.
	protected void onStart()
	{
		// Logging stays inside the try while super.onStart stays outside, so a logging failure
		// cannot skip the framework call that Android requires.
		try
		{
		AppMethods.SaveLogOnEvent(16, "onStart");
		}
		catch (Exception e)
		{
		}
		super.onStart();
	}

	@Override 
	//Called after your activity has been stopped, prior to it being started again.
	protected void onRestart()
	{
		try
		{
		AppMethods.SaveLogOnEvent(16, "onRestart");
		}
		catch (Exception e)
		{
		}
		super.onRestart();
	}

	@Override 
	//Called at the start of the active lifetime.
	protected void onResume()
	{
		try
		{
		AppMethods.SaveLogOnEvent(16, "onResume");
		}
		catch (Exception e)
		{
		}
		super.onResume();
	}
	
	@Override 
	//Called when the system is about to start resuming another activity.
	protected void onPause()
	{	
		try
		{

		if (IsSetPreferencesWhenPause)
		{
			IsSetPreferencesWhenPause = true;
		}
		
		// restartActivity has already finished this activity. The relaunch happens here with
		// request code 2, and nulling the intent keeps it to a single launch.
		if (IsRestartIntent)
		{
			IsRestartIntent = false;
			startActivityForResult(PreferencesIntent, 2);
			PreferencesIntent = null;
		}

		AppMethods.SaveLogOnEvent(16, "onPause");

		}
		catch (Exception e)
		{
		}
		super.onPause();
	}
	
	@Override 
	//Called when your activity is no longer visible.
	protected void onStop()
	{
		try
		{
		AppMethods.SaveLogOnEvent(16, "onStop");
		}
		catch (Exception e)
		{
		}
		super.onStop();
	}
	
	@Override 
	//Called before your activity is destroyed.
	protected void onDestroy()
	{
		try
		{
		// Pairs with the registration at the end of onCreate, so the finished activity gets no
		// further change callbacks.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		AppMethods.SaveLogOnEvent(16, "onDestroy");
		}
		catch (Exception e)
		{
		}
		super.onDestroy();
	}
	
	@Override
	//Called after onStart() when the activity is being re-initialized from a previously saved state
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		try
		{
		AppMethods.SaveLogOnEvent(16, "onRestoreInstanceState");
		}
		catch (Exception e)
		{
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	//Called before an activity may be killed so that when it comes back some time in the future it can restore its state
	protected void onSaveInstanceState(Bundle outState)
	{
		try
		{
		// Read back in onCreate when the activity is recreated.
		outState.putBoolean("b_IsRestartParrentIntent", IsRestartParrentIntent);
		
		AppMethods.SaveLogOnEvent(16, "onSaveInstanceState");
		}
		catch (Exception e)
		{
		}
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Prepares the saved launch intent for the relaunch that onPause performs: it turns off
	 * animation and adds the restart flag as an extra, so the new instance starts with the flag
	 * set. The caller receives the flag under a different key, VON_IsRestartParrentIntent, with
	 * RESULT_OK.
	 */
	private void restartActivity()
	{
		try
		{
		IsRestartIntent = true;
		
			// No animation for all activities
			overridePendingTransition(0, 0);				
		
		PreferencesIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		PreferencesIntent.putExtra("b_IsRestartParrentIntent", IsRestartParrentIntent);
		
		// call fo return result
		Intent resultIntent = new Intent();
		resultIntent.putExtra("VON_IsRestartParrentIntent", IsRestartParrentIntent);
		setResult(Activity.RESULT_OK, resultIntent);
		finish();
		
			// No animation for all activities
			overridePendingTransition(0, 0);				
		}
		catch (Exception e)
		{
		}
	}	
	
	/**
	 * Back consumes the key and finishes with RESULT_OK and an empty intent, so this path gives
	 * the caller no VON_IsRestartParrentIntent extra. Other keys return false without calling
	 * super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
        switch (event.getKeyCode()) 
        {
            case KeyEvent.KEYCODE_BACK:
                switch (event.getAction()) 
                {
                    case KeyEvent.ACTION_DOWN:
                    	
                		// call fo return result
                		Intent resultIntent = new Intent();
                		setResult(Activity.RESULT_OK, resultIntent);
                		finish();
                		
                        return true;
                }
        }
        return false;
	}		

	/**
	 * Recurses through categories so nested entries at any depth get their summary.
	 */
	private void initSummary(SharedPreferences sharedPreferences, Preference pref) {
	    if (pref instanceof PreferenceCategory) {
	        PreferenceCategory pCat = (PreferenceCategory) pref;
	        for (int i = 0; i < pCat.getPreferenceCount(); i++) {
	            initSummary(sp_preferences, pCat.getPreference(i));
	        }
	    } else {
	        updatePrefSummary(sp_preferences, pref.getKey());
	    }

	}
	
	/**
	 * A list shows its selected label, not its stored value, and a text entry shows its text; any
	 * other preference type keeps its summary.
	 */
	private void updatePrefSummary(SharedPreferences sharedPreferences, String key) {
	    Preference pref = findPreference(key);

	    if (pref instanceof ListPreference) {
	        ListPreference listPref = (ListPreference) pref;
	        pref.setSummary(listPref.getEntry());
	    }

	    if (pref instanceof EditTextPreference) {
	        EditTextPreference editTextPref = (EditTextPreference) pref;
	        pref.setSummary(editTextPref.getText());
	    }
	}
	
	private void getPreferences()
	{
		pref_d_lp_language_list.setValue(sp_preferences.getString(VonConfigurations.CONST_DISPLAY_LANGUAGE_LIST_SAVE, pref_d_lp_language_list.getEntryValues()[0].toString()));
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
	        String key) {

	    Preference pref;
	    
	    try
		{

		    // Keys with no preference on this screen are ignored.
		    pref = findPreference(key);

		    if (pref != null) {

		    	// The summary refresh is skipped here because the screen is finished and the
		    	// relaunched instance rebuilds all summaries in onCreate.
		    	if (key.equals(VonConfigurations.CONST_DISPLAY_LANGUAGE_LIST_SAVE))
		    	{
		    		IsRestartParrentIntent = true;
		    		restartActivity();
		    	}
				else
				{
			        updatePrefSummary(sharedPreferences, key);
				}
		    }

		}
		catch (Exception e)
		{
		}
	}	
}
