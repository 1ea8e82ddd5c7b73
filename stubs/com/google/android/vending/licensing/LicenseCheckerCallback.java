package com.google.android.vending.licensing;

/**
 * Stand-in for the store's licence check answers (see LicenseChecker).
 */
public interface LicenseCheckerCallback {

    void allow(int reason);

    void dontAllow(int reason);

    void applicationError(int errorCode);
}
