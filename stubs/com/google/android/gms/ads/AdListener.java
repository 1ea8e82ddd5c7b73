package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener, because the ads SDK is not on Maven Central. The
 * ads stand-ins show and fill nothing.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
