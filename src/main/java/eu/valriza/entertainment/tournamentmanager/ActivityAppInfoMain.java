/*
 * Hosts an info screen whose content area, apim_fl_frame_container, shows one of three fragments
 * picked by displayView, which records the choice in i_fragment_index. On a fresh launch the first
 * choice comes from the intent extra "i_start_fragment". After recreation the index is saved in
 * onSaveInstanceState, read back in onRestoreInstanceState and redrawn in onResume. Header frames
 * open the app link, open the rate link, show the buy screen, switch between the home and
 * information fragments, or finish the activity. Every lifecycle callback logs its name through
 * AppMethods.SaveLogOnEvent, each inside a try that drops any exception.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class ActivityAppInfoMain extends Activity {
	private FrameLayout apim_fl_app;
	private FrameLayout apim_fl_rate;
    private FrameLayout apim_fl_buy_full_version;
	private FrameLayout apim_fl_home;
	private FrameLayout apim_fl_information;
	private FrameLayout apim_fl_close;
	private ImageButton apim_ib_home;
	
	/**
	 * Index last passed to displayView; -1 means none yet, which onResume reads as nothing to
	 * redraw.
	 */
	private int i_fragment_index = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
		setContentView(R.layout.activity_app_info_main);
		
		apim_fl_app = (FrameLayout)findViewById(R.id.apim_fl_app);
		apim_fl_app.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The link is the tf_www_play_google_com string with this app's package name
				// appended, as getPackageNameService returns it for the false flag.
				AppMethods.openWWWLink(ActivityAppInfoMain.this, getResources().getString(R.string.tf_www_play_google_com)+AppMethods.getPackageNameService(ActivityAppInfoMain.this, false));
			}
		});
		apim_fl_rate = (FrameLayout)findViewById(R.id.apim_fl_rate);
		apim_fl_rate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppMethods.openRateLink(ActivityAppInfoMain.this, AppMethods.getPackageNameService(ActivityAppInfoMain.this, false));
			}
		});
		apim_fl_buy_full_version = (FrameLayout)findViewById(R.id.apim_fl_buy_full_version);
		apim_fl_buy_full_version.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppMethods.showBuyPro(ActivityAppInfoMain.this);
			}
		});

		apim_fl_home = (FrameLayout)findViewById(R.id.apim_fl_home);
		apim_ib_home = (ImageButton)findViewById(R.id.apim_ib_home);
		apim_ib_home.setImageResource(AppMethods.getApplicationIcon());
		apim_fl_home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				displayView(0);
			}
		});
		apim_fl_information = (FrameLayout)findViewById(R.id.apim_fl_information);
		apim_fl_information.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				displayView(1);
			}
		});
		apim_fl_close = (FrameLayout)findViewById(R.id.apim_fl_close);
		apim_fl_close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		Intent intent_ger_data = getIntent();
		// A missing extra gives -1, which the branch below turns into the home fragment (0).
		int i_start_fragment = intent_ger_data.getIntExtra("i_start_fragment", -1);
		
		// On recreation no fragment is chosen here; onRestoreInstanceState brings back the saved
		// index and onResume displays it.
		if (savedInstanceState == null) {
			if (i_start_fragment != -1) {
				displayView(i_start_fragment);
			} else {
				displayView(0);
			}
		}
		
		AppMethods.SaveLogOnEvent(2 * 16, "onCreate");
		
		} catch (Exception e) {}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			
		// After a fresh launch onCreate has already set the index, so the first resume replaces
		// that fragment once more with a new instance; after a restore, this is the step that
		// shows it.
		if (i_fragment_index != -1) { displayView(i_fragment_index); }
			
		AppMethods.SaveLogOnEvent(2 * 16, "onResume");
		} catch (Exception e) {}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		try {
			
			AppMethods.SaveLogOnEvent(2 * 16, "onStart");
			} catch (Exception e) {}		
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		try {		
			
			AppMethods.SaveLogOnEvent(2 * 16, "onRestart");
			} catch (Exception e) {}		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		try {		
			
			AppMethods.SaveLogOnEvent(2 * 16, "onPause");
			} catch (Exception e) {}		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		try {		
			
			AppMethods.SaveLogOnEvent(2 * 16, "onStop");
			} catch (Exception e) {}		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			
		AppMethods.SaveLogOnEvent(2 * 16, "onDestroy");
		} catch (Exception e) {}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		try {		
			
			AppMethods.SaveLogOnEvent(2 * 16, "onConfigurationChanged");
			} catch (Exception e) {}		
	}
	
    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        try {		
        	state.putInt("fragment_index", i_fragment_index);
			} catch (Exception e) {}		
    }
    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        try {		
        	// getInt yields 0 when the key is absent, so a state without it reopens the home
        	// fragment.
        	i_fragment_index = state.getInt("fragment_index");
			} catch (Exception e) {}		
    }
	
	private void displayView(int position) {
		try {
    	 Fragment fragment = null;
         // 0 maps to home, 1 to information and 2 to help; no header frame passes 2, so only the
         // intent extra reaches help.
         switch (position) {
         case 0:
             fragment = new ActivityAppInfoMainFragmentHome();
             break;
         case 1:
             fragment = new ActivityAppInfoMainFragmentInformation();
             break;
         case 2:
             fragment = new ActivityAppInfoMainFragmentHelp();
             break;
         default:
             break;
         }
         if (fragment != null) {
             FragmentManager fragmentManager = getFragmentManager();
             fragmentManager.beginTransaction().replace(R.id.apim_fl_frame_container, fragment).commit();
         }
         
         // The index is stored even when no case matched: for 7 nothing is replaced, and onResume
         // later calls displayView(7) again with the same lack of effect.
         i_fragment_index = position;
		} catch (Exception e) {}
	}	
}
