package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Stand-in for the store's licence checker, because the store's licence server can't be reached
 * from here. It asks no server and refuses every check: the app is never licensed.
 */
public class LicenseChecker {

    public LicenseChecker(Context context, String publicKey) {
    }

    public void checkAccess(LicenseCheckerCallback callback) {
        callback.dontAllow(Policy.NOT_LICENSED);
    }
}
