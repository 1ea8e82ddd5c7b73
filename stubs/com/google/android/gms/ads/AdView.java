package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads banner view, because the ads SDK is not on Maven Central. It
 * shows nothing: every load is answered as failed, with no ad to fill.
 */
public class AdView extends FrameLayout {

    private AdListener av_listener = null;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        av_listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        if (av_listener != null) {
            av_listener.onAdFailedToLoad(3); // no fill
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
