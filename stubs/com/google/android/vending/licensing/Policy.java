package com.google.android.vending.licensing;

/**
 * Stand-in for the reasons a licence check answers with (see LicenseChecker).
 */
public interface Policy {

    int LICENSED = 1;
    int NOT_LICENSED = 2;
    int RETRY = 3;
}
