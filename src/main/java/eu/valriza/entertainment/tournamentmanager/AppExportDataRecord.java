/*
 * Groups a success flag, a message, a file string and a mode code into one value, filled once by
 * the constructor and read through package-visible fields.
 */
package eu.valriza.entertainment.tournamentmanager;

public class AppExportDataRecord {
    boolean reo_result;
    String reo_message;
    String reo_file;
    int reo_mode;

    public AppExportDataRecord(boolean b_result, String s_message, String s_file, int i_mode) {
        reo_result = b_result;
        reo_message = s_message;
        reo_file = s_file;
        reo_mode = i_mode;
    }
}
