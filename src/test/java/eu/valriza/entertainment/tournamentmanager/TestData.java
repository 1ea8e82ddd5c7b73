/*
 * Helpers that save a game, a team or a cup match straight through the data manager and return
 * what each save returns; game first looks up the discipline id by ident, so that discipline must
 * already exist.
 */
package eu.valriza.entertainment.tournamentmanager;

import eu.valriza.entertainment.tournamentmanager.db.DB_01di_b_Disciplines;
import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_03te_b_Teams;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;

/** Rows for the data tests, saved straight through the data manager. */
final class TestData {

    static long disciplineId(TMApplication app, int ident) {
        for (DB_01di_b_Disciplines di : app.getDataManager().getSelectedDBDisciplines(new String[]{"02"})) {
            if (di.getDi_i_ident() == ident) return di.getId();
        }
        // A missing ident fails the test at once instead of returning a default id for the game
        // row.
        throw new AssertionError("no discipline " + ident);
    }

    static long game(TMApplication app, String name, int ident, int mode, int type, long parent, int noTeams) {
        return app.getDataManager().saveDBGame(new DB_02ga_b_Games(0, disciplineId(app, ident), name, noTeams, true,
                1L, 1L, mode, 1, ident, parent, type, "10,6,3,", 0, 0, false, 1));
    }

    static long team(TMApplication app, String name) {
        return app.getDataManager().saveDBTeam(new DB_03te_b_Teams(0, name, 1L, true, false, ""));
    }

    /**
     * The argument after -1 follows next: it is -1 when there is no next match (next == -1) and 1
     * otherwise.
     */
    static long match(TMApplication app, long ga, int round, int season, long ht, long at, int rh, int ra, long next, int special) {
        return app.getDataManager().saveDBCupMatches(new DB_04cm_b_CupMatches(0, next, ht, at, ga, 1L, 1L, rh, ra,
                round, season, 1, 0, 0, null, null, null, -1, next == -1 ? -1 : 1, -1, special,
                -1, -1, -1, -1, -1, -1, 1));
    }
}
