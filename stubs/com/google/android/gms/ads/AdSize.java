package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads banner size, because the ads SDK is not on Maven Central.
 */
public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
