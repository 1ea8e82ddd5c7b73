/*
 * Holder that bundles five cup-match rows with two places, a last-match flag and a rivalry number,
 * so they can be passed around as one value; the fields are package-visible and are filled by the
 * constructor.
 */
package eu.valriza.entertainment.tournamentmanager;

import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;

public class SaveMatchRecord {

	/**
	 * The constructor always overwrites these -1 defaults.
	 */
	long smr_next_place = -1;
	long smr_loser_place = -1;
	boolean smr_is_last_match = false;
	int smr_actual_rivalry = 0;

	DB_04cm_b_CupMatches smr_match_main;
	DB_04cm_b_CupMatches smr_match_next;
	DB_04cm_b_CupMatches smr_match_loser;
	DB_04cm_b_CupMatches smr_match_final;
	DB_04cm_b_CupMatches smr_match_third;

	public SaveMatchRecord(DB_04cm_b_CupMatches match_main,
			DB_04cm_b_CupMatches match_next, DB_04cm_b_CupMatches match_loser,
			DB_04cm_b_CupMatches match_final, DB_04cm_b_CupMatches match_third, long next_place,
			long loser_place, boolean is_last_match, int actual_rivalry) {
		smr_match_main = match_main;
		smr_match_next = match_next;
		smr_match_loser = match_loser;
		smr_match_final = match_final;
		smr_match_third = match_third;
		smr_next_place = next_place;
		smr_loser_place = loser_place;
		smr_is_last_match = is_last_match;
		smr_actual_rivalry = actual_rivalry;
	}
}
