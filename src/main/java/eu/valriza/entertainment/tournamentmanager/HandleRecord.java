/*
 * A holder for two public long values, set by the constructor and open to reassignment.
 */
package eu.valriza.entertainment.tournamentmanager;

public class HandleRecord {

    public long hr_data_1;
    public long hr_data_2;

    public HandleRecord(long data_1, long data_2) {
        this.hr_data_1 = data_1;
        this.hr_data_2 = data_2;
    }
}
