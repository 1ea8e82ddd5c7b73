/*
 * Single-method callback that reports a clicked item as one int.
 */
package eu.valriza.entertainment.tournamentmanager;

public interface OnItemClickListener {
    void onItemClick(int oic_i_item);
}
