/*
 * Shows a window sized to 80% of the screen that offers the full version. The title link and both
 * logos open the store link built from tf_www_play_google_com and getPackageNameService with the
 * true flag, and a button finishes the activity. onCreate and onResume run the same sequence:
 * language service, layout, view wiring, window sizing and logging. Each sequence sits inside a
 * try that drops exceptions, including any from ConfigureInfoDialog, which has no try of its own.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class ActivityBuyPro extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
		
		// LanguageService runs before setContentView, so whatever it sets is already in place when
		// the layout is inflated.
		AppMethods.LanguageService(ActivityBuyPro.this, "ActivityBuyPro onCreate");
		
		setContentView(R.layout.activity_buy_pro);
	
		ConfigureInfoDialog();
		
		changeOrientationService();
		
		AppMethods.SaveLogOnEvent(2 * 2 * 16, "onCreate");
		
		} catch (Exception e) {}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			
		AppMethods.LanguageService(ActivityBuyPro.this, "ActivityBuyPro onResume");
		
		// Inflating the layout again gives fresh views, so ConfigureInfoDialog must wire them
		// again; on first start this repeats everything onCreate just did.
		setContentView(R.layout.activity_buy_pro);
		
		ConfigureInfoDialog();
		
		changeOrientationService();
				
		AppMethods.SaveLogOnEvent(2 * 2 * 16, "onResume");
		} catch (Exception e) {}
	}

	private void changeOrientationService() {
		try {
			
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		// Both orientation branches apply the same 80% factor, so 1080×1920 pixels becomes
		// 864×1536; any other orientation value keeps the full metrics size.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			//LANDSCAPE
	        screenWidth = (int) (metrics.widthPixels * 0.80);
	        screenHeight = (int) (metrics.heightPixels * 0.80);
        }
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			//PORTRAIT
			screenWidth = (int) (metrics.widthPixels * 0.80);
			screenHeight = (int) (metrics.heightPixels * 0.80);
		}
		
        // Setting the window layout after setContentView is what shrinks the activity's window to
        // the computed size.
        getWindow().setLayout(screenWidth, screenHeight);

		} catch (Exception e) {}
	
	}
	
	private void ConfigureInfoDialog() {
		TextView view = (TextView) findViewById(R.id.bp_tv_buy_tittle);
		
		TextView acbp_tv_buy_link = (TextView) findViewById(R.id.bp_tv_buy_link);
		
		ImageButton bp_ib_logo = (ImageButton)findViewById(R.id.bp_ib_logo);
		
		ImageButton bp_ib_google_play_logo = (ImageButton)findViewById(R.id.bp_ib_google_play_logo);
		
		acbp_tv_buy_link.setText(getResources().getString(R.string.d_app_name_pro));
		
		acbp_tv_buy_link.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppMethods.openWWWLink(ActivityBuyPro.this, getResources().getString(R.string.tf_www_play_google_com) + AppMethods.getPackageNameService(ActivityBuyPro.this, true));
			}
		});
		
		bp_ib_logo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppMethods.openWWWLink(ActivityBuyPro.this, getResources().getString(R.string.tf_www_play_google_com) + AppMethods.getPackageNameService(ActivityBuyPro.this, true));
			}
		});
		
		bp_ib_google_play_logo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppMethods.openWWWLink(ActivityBuyPro.this, getResources().getString(R.string.tf_www_play_google_com) + AppMethods.getPackageNameService(ActivityBuyPro.this, true));
			}
		});
		
		Button acbp_btn_close = (Button) findViewById(R.id.bp_btn_close);
		acbp_btn_close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

}
