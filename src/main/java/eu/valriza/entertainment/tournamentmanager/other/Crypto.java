package eu.valriza.entertainment.tournamentmanager.other;

import java.security.GeneralSecurityException;

/**
 * The licence values (dl, dv, dd) are hidden data, so this holds no key and decodes nothing:
 * decrypt_v2 always fails, and the info page shows "-" for the licence.
 */
public class Crypto {

    public static byte[] getKey() {
        return null;
    }

    public static String decrypt_v2(byte[] key, String s_data) throws GeneralSecurityException {
        throw new GeneralSecurityException("no key");
    }
}
