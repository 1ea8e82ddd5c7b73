/*
 * Callback that receives a clicked match's three ids and a date string.
 */
package eu.valriza.entertainment.tournamentmanager;

public interface OnMatchItemClickListener {
    void onMatchItemClick(long l_matchid, long l_id_ht, long l_id_at, String s_date);
}
