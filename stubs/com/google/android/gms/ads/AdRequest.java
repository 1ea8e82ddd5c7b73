package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request, because the ads SDK is not on Maven Central. It
 * carries nothing.
 */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
