/*
 * Wraps the Google Mobile Ads SDK for one screen: an interstitial ad and a smart banner placed in
 * a LinearLayout. configureAdMobScreen stores the context and may create the interstitial.
 * serviceInterstitial shows the interstitial if it is already loaded and otherwise starts a load,
 * so an ad usually appears on a later call. configureAdMob adds a new banner to the layout and
 * reveals it only when the banner's listener reports a load, recording state and time for
 * isActiveAdMob and getLastLoadedAdMob. pauseAdMob detaches the banner and pauses WebView timers,
 * which the next configureAdMob resumes, and destroyAdMob releases the banner.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobHandling {
	
	//---------------------------------------------------------------------------------//
    // Private local variables														   //
    //---------------------------------------------------------------------------------//
	
	private Context sam_c_Context;
	
	/**
	 * Container for the banner; hidden until a banner finishes loading.
	 */
	private LinearLayout sam_ll_AdMob = null;
	private AdView sam_av_AdMob = null;
	/**
	 * Last WebView whose timers pauseWebView stopped; configureAdMob resumes and clears it.
	 */
	private WebView sam_wv_Paused = null;
	/**
	 * True from a banner load until that banner fails or closes.
	 */
	private boolean sam_active_AdMob = false;
	/**
	 * Time of the last successful banner load, 0 before any.
	 */
	private long sam_lastloaded_AdMob = 0;
	
	private InterstitialAd mInterstitialAd = null;
    
    //---------------------------------------------------------------------------------//
    // Public Methods																   //
    //---------------------------------------------------------------------------------//

	public Boolean isServiceAdMob() {
		// Always reports the ad service as available.
		return true;
	}
    
	public Boolean isActiveAdMob() {
    	return sam_active_AdMob;
	}
	
	/**
	 * @return long
	 */
	public long getLastLoadedAdMob() {
    	return sam_lastloaded_AdMob;
	}
	
    /**
     * check all
     */
	private boolean checkAll(Context c_Context) {
		// Passes when AppMethods.CheckConn reports a connection for sam_c_Context, so one of the
		// configure methods must have stored a context first. Exceptions count as a failed check.
		boolean b_return = false;
		
		try {
	    	boolean b_check_conn 		= AppMethods.CheckConn(sam_c_Context);
	    	boolean b_ADMOB_ACTIVE 		= true;
	    	
	    	if (!b_ADMOB_ACTIVE) {
	    		final String Device_Android_Id 	= AppMethods.GetDeviceAndroidId(c_Context);
	    		if (!AppMethods.IsDeviceOwner(Device_Android_Id)) {
	    			b_ADMOB_ACTIVE = true;
	    		}		    		
	    	}
	    	
	    	if (b_check_conn && b_ADMOB_ACTIVE) {
	    		b_return = true;
	    	}
		} catch (Exception e) {
		}		
		return b_return;
	}
	
	//---------------------------------------------------------------------------------//
    // Public Methods AdMob Screen Methods											   //
    //---------------------------------------------------------------------------------//
    
    public void configureAdMobScreen(Context c_Context) {
    	
    	try {
			sam_c_Context = c_Context;
			
			if (checkAll(c_Context)) {
				// The interstitial is created here if checkAll passes at configure time. Otherwise
				// serviceInterstitial creates it later.
				mInterstitialAd = new InterstitialAd(c_Context);
				mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			}
    	} catch (Exception e) {
		}
	}
	
	public boolean serviceInterstitial() {
		boolean b_return = false;
		
		try {
			if (checkAll(sam_c_Context)) {
				// Creates the interstitial here when configureAdMobScreen did not, e.g. because
				// there was no connection at that time.
				if (mInterstitialAd == null) {
					mInterstitialAd = new InterstitialAd(sam_c_Context);
					mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
				}
				// True only when a loaded ad was shown on this call.
				if (showInterstitial()) {
					b_return = true;
				} else {
					// Starts a load; the listener preloads again after each close.
					requestNewInterstitial();
				}
			}
		} catch (Exception e) {
		}
		
		return b_return;
	}
	
	private boolean showInterstitial() {
		boolean b_return = false;
		
		try {
			// Shows only an ad that has finished loading. The result tells serviceInterstitial
			// whether to request a load instead.
			if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
				b_return = true;
				mInterstitialAd.show();
			}
		} catch (Exception e) {
		}
		return b_return;
	}
	
	private void requestNewInterstitial() {
		try {
			// Starts a load and installs a listener whose onAdClosed calls this method again, so
			// each dismissed interstitial triggers the next load. Needs mInterstitialAd to be
			// non-null.
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);

			mInterstitialAd.setAdListener(new AdListener() {
				
				@Override
		        public void onAdLoaded() {}
				
				@Override
		        public void onAdClosed() {
		            // Preload the next interstitial
		            requestNewInterstitial();
		        }
			});
		} catch (Exception e) {
		}
	}
		
    //---------------------------------------------------------------------------------//
    // Public Methods AdMob Banner Methods											   //
    //---------------------------------------------------------------------------------//

	/**
	 * configure admob
	 */
	public void configureAdMob(Context c_Context, LinearLayout ll_AdMob) {
		
    	try {
	    	sam_ll_AdMob = ll_AdMob;
	    	
	    	sam_c_Context = c_Context;
	    	
	    	// Resumes the WebView timers that pauseAdMob left stopped before a new banner is
	    	// built.
	    	if (sam_wv_Paused != null) {
	    		sam_wv_Paused.resumeTimers();
	    		sam_wv_Paused = null;
	    	}
	    	
	    	// Reset to hidden and inactive until the new banner's listener reports a load.
	    	sam_active_AdMob = false;
	    	
	    	sam_ll_AdMob.setVisibility(View.GONE);
	    	
	    	boolean b_check_conn 		= true;
	    	boolean b_ADMOB_ACTIVE 		= true;
	   
	    	if (!b_ADMOB_ACTIVE) {
	    		final String Device_Android_Id 	= AppMethods.GetDeviceAndroidId(c_Context);
	    		if (!AppMethods.IsDeviceOwner(Device_Android_Id)) {
	    			b_ADMOB_ACTIVE = true;
	    		}		    		
	    	}
	    	
	    	// Each call creates a new AdView and adds it to the container; a failed load hides the
	    	// container again.
	    	if (b_check_conn && b_ADMOB_ACTIVE && sam_ll_AdMob != null) {
	    		
	    		sam_av_AdMob = new AdView(sam_c_Context);
			    
	    		sam_av_AdMob.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
	    		sam_av_AdMob.setAdSize(AdSize.SMART_BANNER);
	    		
	    		sam_ll_AdMob.addView(sam_av_AdMob);
	    		
	    		sam_av_AdMob.setAdListener(new AdListener() {
	    			@Override
		        	public void onAdLoaded() {
		    			// Code to be executed when an ad finishes loading.
	    				sam_ll_AdMob.setVisibility(View.VISIBLE);
	    				// Marks the banner live and records the load time returned by
	    				// getLastLoadedAdMob.
	    				sam_active_AdMob = true;
	    				sam_lastloaded_AdMob = AppMethodsDate.getTimeInMillis();
		    		}
	
		    		@Override
		        	public void onAdFailedToLoad(int errorCode) {
		    			// Code to be executed when an ad request fails.
	    				sam_ll_AdMob.setVisibility(View.GONE);
	    				sam_active_AdMob = false;
		    		}
		
		    		@Override
		        	public void onAdOpened() {
		    			// Code to be executed when an ad opens an overlay that
		    			// covers the screen.
		    		}
		
		    		@Override
		        	public void onAdLeftApplication() {
		    			// Code to be executed when the user has left the app.
	    			}
		
		    		@Override
		        	public void onAdClosed() {
		    			// Code to be executed when when the user is about to return
		    			// to the app after tapping on an ad.
	    				sam_active_AdMob = false;
		    		}
	    		});
	    		
		    	AdRequest adRequest = new AdRequest.Builder().build(); 
		    	sam_av_AdMob.loadAd(adRequest);
	    	
		        // Resumes timers for any WebView already inside the new banner.
		        resumeWebView(sam_av_AdMob);
	    	} else {
	    		sam_ll_AdMob.setVisibility(View.GONE);
	    	}
		} catch (Exception e) {
		}
	}

	/**
	 * reload admob
	 */
	public void reloadAdMob() {
		// Requests a new ad into the existing banner; does nothing before configureAdMob or after
		// destroyAdMob.
		if (sam_av_AdMob != null) {
	    	AdRequest adRequest = new AdRequest.Builder().build();
	    	sam_av_AdMob.loadAd(adRequest);
		}
	}
	
	/**
	 * resume admob
	 */
	public void resumeAdMob() {
		if (sam_ll_AdMob != null) {
			try {
				// Failures while resuming are ignored.
				sam_av_AdMob.resume();
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * pause admob
	 */
	public void pauseAdMob() {
		if (sam_ll_AdMob != null) {
			if (sam_av_AdMob != null) {
				try {
					// Pauses the ad, removes it from the container, then pauses WebView timers
					// under it and empties it. configureAdMob builds a fresh banner rather than
					// reattaching this one.
					sam_av_AdMob.pause();
					
					sam_ll_AdMob.removeView(sam_av_AdMob);
					
			    	// pauseTimers affects every WebView in the process until configureAdMob resumes them.
			    	pauseWebView(sam_av_AdMob);
					
					sam_av_AdMob.removeAllViews();
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * destroy admob
	 */
	public void destroyAdMob() {
		if (sam_ll_AdMob != null) {
			if (sam_av_AdMob != null) {
				try {
					// Dropping the reference makes reloadAdMob and pauseAdMob skip the banner
					// afterwards.
					sam_av_AdMob.destroy();
					sam_av_AdMob = null;
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * pause webview
	 */
    void pauseWebView(ViewGroup v) {
		try {
	        // Walks the view tree depth-first, pausing each WebView found. The last one found
	        // stays in sam_wv_Paused for configureAdMob to resume.
	        for (int i = 0; i < v.getChildCount(); i++) {
	            View child = v.getChildAt(i);
	            if (child instanceof WebView) {
		            	((WebView) child).pauseTimers();
		            	sam_wv_Paused = (WebView) child;
	            }
	            pauseWebView((ViewGroup) child);                
	        }
		} catch (Exception e) {
		}
	}
	
    /**
	 * resume webview
	 */
	void resumeWebView(ViewGroup v) {
		try {
	        // Counterpart of pauseWebView: resumes timers for each WebView under v without
	        // recording any of them.
	        for (int i = 0; i < v.getChildCount(); i++) {
	            View child = v.getChildAt(i);
	            if (child instanceof WebView) {
	            	((WebView) child).resumeTimers();
	            }
	            resumeWebView((ViewGroup) child);                
	        }
		} catch (Exception e) {
		}
	}
}
