/*
 * Reads three encrypted entries from VonConfigurations, decrypts them and packs them with timing
 * figures into a LicenceDataRecord. The third entry is treated as a count of minutes, and the
 * record also carries the current time in minutes and the difference between the two. A record is
 * produced only when that third entry is stored. Otherwise, or on any failure outside the minute
 * arithmetic, GetDataLicence returns null.
 */
package eu.valriza.entertainment.tournamentmanager;

import eu.valriza.entertainment.tournamentmanager.other.Crypto;

import java.util.Calendar;

public class AppLicenceDataRecord {

    private VonConfigurations cldr_cc_configuration;

    public AppLicenceDataRecord(VonConfigurations cc) {
        cldr_cc_configuration = cc;
    }

    /**
     * Each stored value is decrypted only when non-empty, so an absent entry stays empty. Example:
     * a stored minute value of 1000 and a clock of 120000000 ms give now = 120000000 / 60000 =
     * 2000 minutes and a difference of 1000.
     */
    public LicenceDataRecord GetDataLicence() {
        LicenceDataRecord ldr = null;
        try {
            String s_CONST_DL = cldr_cc_configuration.getStringConfigurationsByName(VonConfigurations.CONST_DL, "");
            if (!s_CONST_DL.equals("")) {
                s_CONST_DL = Crypto.decrypt_v2(Crypto.getKey(), s_CONST_DL);
            }
            String s_CONST_DV = cldr_cc_configuration.getStringConfigurationsByName(VonConfigurations.CONST_DV, "");
            if (!s_CONST_DV.equals("")) {
                s_CONST_DV = Crypto.decrypt_v2(Crypto.getKey(), s_CONST_DV);
            }
            String s_CONST_DD = cldr_cc_configuration.getStringConfigurationsByName(VonConfigurations.CONST_DD, "");
            if (!s_CONST_DD.equals("")) {
                s_CONST_DD = Crypto.decrypt_v2(Crypto.getKey(), s_CONST_DD);
                // These start at 0. If parsing fails, parseLong throws before the clock is read,
                // so the record is built with all three figures at 0.
                long l_DIFF_BETWEEN_DD_AND_NOW_IN_MIN = 0;
                long l_NOW_IN_MIN = 0;
                long l_CONST_DD_IN_MIN = 0;
                try {
                    Calendar cal = Calendar.getInstance();
                    l_CONST_DD_IN_MIN = Long.parseLong(s_CONST_DD);
                    // Integer division drops the partial minute, so 119999 ms gives 1.
                    l_NOW_IN_MIN = cal.getTimeInMillis() / 60000L;
                    l_DIFF_BETWEEN_DD_AND_NOW_IN_MIN = l_NOW_IN_MIN - l_CONST_DD_IN_MIN;
                } catch (Exception e) {
                }
                ldr = new LicenceDataRecord(s_CONST_DL, s_CONST_DD, s_CONST_DV, l_CONST_DD_IN_MIN, l_NOW_IN_MIN, l_DIFF_BETWEEN_DD_AND_NOW_IN_MIN);
            }
        } catch (Exception e) {
        }
        return ldr;
    }

    /**
     * Plain holder filled once by GetDataLicence; the difference is positive when the stored
     * minute lies before the current one.
     */
    public class LicenceDataRecord {
        String ldr_s_CONST_DL;
        String ldr_s_CONST_DD;
        String ldr_s_CONST_DV;
        long ldr_l_CONST_DD_IN_MIN;
        long ldr_l_NOW_IN_MIN;
        long ldr_l_DIFF_BETWEEN_DD_AND_NOW_IN_MIN;

        public LicenceDataRecord(String s_CONST_DL, String s_CONST_DD, String s_CONST_DV, long l_CONST_DD_IN_MIN, long l_NOW_IN_MIN, long i_DIFF_BETWEEN_DD_AND_NOW_IN_MIN) {
            ldr_s_CONST_DL = s_CONST_DL;
            ldr_s_CONST_DD = s_CONST_DD;
            ldr_s_CONST_DV = s_CONST_DV;
            ldr_l_CONST_DD_IN_MIN = l_CONST_DD_IN_MIN;
            ldr_l_NOW_IN_MIN = l_NOW_IN_MIN;
            ldr_l_DIFF_BETWEEN_DD_AND_NOW_IN_MIN = i_DIFF_BETWEEN_DD_AND_NOW_IN_MIN;
        }
    }
}
