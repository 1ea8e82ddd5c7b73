package eu.valriza.entertainment.tournamentmanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;

/**
 * Asks the store's licence server whether this copy is licensed and sends each answer to the
 * handler as message 500: arg1 0 = not licensed (buy dialog), 1 = retry, 2 = licensed.
 */
public class LicenceService implements LicenseCheckerCallback {

    private Context ls_c_context;
    private Handler ls_h_handler;
    private LicenseChecker ls_checker = null;

    // The configuration and both flags are passed by the caller but not needed for the check.
    public LicenceService(Context c_context, Activity a_activity, VonConfigurations cc, Handler h_handler, boolean b_flag_1, boolean b_flag_2) {
        ls_c_context = c_context;
        ls_h_handler = h_handler;
    }

    /**
     * Starts the check with the given public key. Returns false when it cannot start.
     */
    public boolean LicenceServiceDone(String s_base_64_public_key) {
        try {
            ls_checker = new LicenseChecker(ls_c_context, s_base_64_public_key);
            doCheck(0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void doCheck(int i_mode) {
        ls_checker.checkAccess(this);
    }

    @Override
    public void allow(int reason) {
        sendResult(2);
    }

    @Override
    public void dontAllow(int reason) {
        sendResult(reason == Policy.RETRY ? 1 : 0);
    }

    @Override
    public void applicationError(int errorCode) {
        sendResult(0);
    }

    private void sendResult(int i_result) {
        ls_h_handler.sendMessage(ls_h_handler.obtainMessage(500, i_result, 0));
    }
}
