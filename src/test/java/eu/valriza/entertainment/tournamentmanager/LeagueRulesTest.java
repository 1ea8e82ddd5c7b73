/*
 * Checks league and cup rules below the screens. Each test builds games, teams and matches with
 * the TestData helpers on the Robolectric application. It then reads the results back through
 * AppMethodsDB, DB_FinalPlaces, CalculateResultService and PointsPlaces. The order and places
 * helpers flatten a ranking into one short string, so a single assertEquals checks the whole
 * ranking.
 */
package eu.valriza.entertainment.tournamentmanager;

import static org.junit.Assert.*;
import static eu.valriza.entertainment.tournamentmanager.TestData.*;

import eu.valriza.entertainment.tournamentmanager.db.DB_03te_b_Teams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeagueRulesTest {

    private final TMApplication app = (TMApplication) RuntimeEnvironment.getApplication();

    /**
     * Joins each row's position and team name with no space between them and separates rows with
     * single spaces, so positions 1 and 2 with teams A and C give "1A 2C".
     */
    private static String order(List<MyObjectLeagueTable> table) {
        StringBuilder sb = new StringBuilder();
        for (MyObjectLeagueTable row : table) sb.append(row.getmolt_lt_i_pos()).append(row.getmolt_lt_s_te_name()).append(' ');
        return sb.toString().trim();
    }

    /**
     * Lists the team names of a final-places record in its stored order; an empty record gives an
     * empty string.
     */
    private static String places(DB_FinalPlaces.FinalPlacesRecord fpr) {
        StringBuilder sb = new StringBuilder();
        for (DB_03te_b_Teams te : fpr.fp_list_places) sb.append(te.getTe_s_name()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void leagueTableAndFinalPlacesFollowTheDisciplinePoints() throws MyException {
        long ga = game(app, "League", 1, 2, 1, -1, 3);
        long a = team(app, "A"), b = team(app, "B"), c = team(app, "C");
        match(app, ga, 1, 1, a, b, 2, 0, -1, 0);
        // This match has no away team and no result, so C rests in round 1 and still ends with two
        // matches, like A and B.
        match(app, ga, 1, 1, c, -1, -1, -1, -1, 0);
        match(app, ga, 2, 1, b, c, 1, 1, -1, 0);
        match(app, ga, 3, 1, c, a, 0, 1, -1, 0);

        ArrayList<MyObjectLeagueTable> table = AppMethodsDB.getListLeagueTable(app, ga);
        // B and C have a point each; C's goal difference is better
        assertEquals("1A 2C 3B", order(table));
        // A's two wins, 2:0 and 1:0, give 6 points and 3 goals, so a win is worth 3 in this
        // discipline; the third row is B with its single draw.
        assertEquals(6f, table.get(0).getmolt_lt_f_points(), 0.001f);
        assertEquals(3, table.get(0).getmolt_lt_i_for());
        assertEquals(1, table.get(2).getmolt_lt_i_draw());
        // With every match played, the final places follow the table order.
        assertEquals("A C B", places(new DB_FinalPlaces(app, ga).getPlaces()));

        // an unplayed match leaves the league without final places
        match(app, ga, 4, 1, a, c, -1, -1, -1, 0);
        assertEquals(0, new DB_FinalPlaces(app, ga).getPlaces().fp_list_places.size());
    }

    @Test
    public void pointsModeScoresExactResults() throws MyException {
        long ga = game(app, "Volley", 4, 2, 1, -1, 3);
        long a = team(app, "A"), b = team(app, "B"), c = team(app, "C");
        match(app, ga, 1, 1, a, b, 3, 0, -1, 0);
        match(app, ga, 2, 1, b, c, 3, 2, -1, 0);
        match(app, ga, 3, 1, c, a, 3, 1, -1, 0);

        ArrayList<MyObjectLeagueTable> table = AppMethodsDB.getListLeagueTable(app, ga);
        // 3:0 and 3:1 win 3 points, 3:2 wins 2, 2:3 loses with 1
        assertEquals("1C 2A 3B", order(table));
        // A's 3:0 gives A 3. B's 3:2 gives B 2 and C 1. C's 3:1 gives C 3, and A's 1:3 loss earns
        // nothing. That leaves C on 4, A on 3 and B on 2.
        assertEquals(4f, table.get(0).getmolt_lt_f_points(), 0.001f);
        assertEquals(2f, table.get(2).getmolt_lt_f_points(), 0.001f);
    }

    @Test
    public void tableAfterARoundCountsEarlierSeasonsWhole() throws MyException {
        long ga = game(app, "League", 1, 2, 1, -1, 2);
        long a = team(app, "A"), b = team(app, "B");
        match(app, ga, 1, 1, a, b, 1, 0, -1, 0);
        match(app, ga, 2, 1, b, a, 1, 0, -1, 0);
        match(app, ga, 1, 2, a, b, 1, 0, -1, 0);
        match(app, ga, 2, 2, b, a, 0, 3, -1, 0);

        // Both first-season matches count, plus only the first match of the second season. A has a
        // win and a loss from season one and a 1:0 win from season two, which makes 3 matches and
        // 6 points. The 0:3 in the last match is left out.
        ArrayList<MyObjectLeagueTable> table = AppMethodsDB.getListLeagueTableByRoundAndSeason(app, ga, 2, 1);
        assertEquals("1A 2B", order(table));
        assertEquals(3, table.get(0).getmolt_lt_i_count_match());
        assertEquals(6f, table.get(0).getmolt_lt_f_points(), 0.001f);
        assertEquals(1, AppMethodsDB.getValueByParamServiceV2(app, ga, 2, 1));
    }

    /**
     * Passes the rivalry and eight score values straight to the constructor and returns the
     * calculated pair as "a:b"; -1 stands for an empty value here.
     */
    private static String winner(int rivalry, int... r) {
        CalculateResultService.CalculateResultRecord crr =
                new CalculateResultService(rivalry, r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7]).calculateWinner();
        return crr.i_result_calculate_a + ":" + crr.i_result_calculate_b;
    }

    @Test
    public void calculateResultForEachRivalry() {
        // 1: one match, its score as it is
        assertEquals("2:1", winner(1, 2, 1, -1, -1, -1, -1, -1, -1));
        // 2: one match, extra time, penalties
        assertEquals("1:0", winner(2, 1, 1, 2, 1, -1, -1, -1, -1));
        // Level at 1:1 and again at 1:1 in the next pair, the 3:4 in the third pair decides for
        // the second team.
        assertEquals("0:1", winner(2, 1, 1, 1, 1, 3, 4, -1, -1));
        // With nothing after a 1:1 draw, no winner is returned.
        assertEquals("-1:-1", winner(2, 1, 1, -1, -1, -1, -1, -1, -1));
        // 3: two legs on aggregate, then away goals, then penalties
        assertEquals("1:0", winner(3, 2, 1, 1, 1, -1, -1, -1, -1));
        // Legs of 2:1 and 0:1 tie 2:2 on aggregate and go to the second team. Legs of 1:0 and 1:2
        // on the next line tie the same way and go to the first. So the leg in which the goals
        // fall decides between equal aggregates.
        assertEquals("0:1", winner(3, 2, 1, 0, 1, -1, -1, -1, -1));
        assertEquals("1:0", winner(3, 1, 0, 1, 2, -1, -1, -1, -1));
        assertEquals("-1:-1", winner(3, 1, 1, 1, 1, -1, -1, -1, -1));
        // The same level legs with 5:4 in the third pair now have a winner.
        assertEquals("1:0", winner(3, 1, 1, 1, 1, 5, 4, -1, -1));
        // 4: two legs, away goals, extra time, penalties
        assertEquals("0:1", winner(4, 2, 1, 0, 1, -1, -1, -1, -1));
        assertEquals("1:0", winner(4, 1, 1, 0, 0, 1, 0, -1, -1));
        assertEquals("0:1", winner(4, 1, 1, 0, 0, 0, 0, 4, 5));
        // Level legs, a 0:0 in the third pair and no fourth pair stay undecided.
        assertEquals("-1:-1", winner(4, 1, 1, 0, 0, 0, 0, -1, -1));
    }

    @Test
    public void finalPlacesOfADoubleKoCupWonInTheFirstBigFinal() {
        long b = team(app, "B"), c = team(app, "C");
        // the winners' side wins the first big final, so the second stays empty
        long ko = game(app, "KO", 1, 1, 2, -1, 4);
        // The final game is created with the KO game's id among its arguments; its round-2 match
        // has no teams and is given to the round-1 final as its next match.
        long big = game(app, "KO__$$__t__$$__Final", 1, 1, 4, ko, 2);
        long second = match(app, big, 2, 1, -1, -1, -1, -1, -1, 0);
        match(app, big, 1, 1, c, b, 2, 1, second, 0);
        // The places are read from the KO game, not from the final game that holds the matches.
        assertEquals("C B", places(new DB_FinalPlaces(app, ko).getPlaces()));
    }

    @Test
    public void placePointsAreAddedAndRemovedInOrder() {
        // The string holds one point value per place, each followed by a comma, so place 2 gets 6
        // points.
        PointsPlaces pp = new PointsPlaces(app, "10,6,3,");
        assertEquals("10,6,3,", pp.getGlobalData().dr_s_save);
        assertEquals(3, pp.fp_list_places.size());
        assertEquals(2, pp.fp_list_places.get(1).ppr_i_place);
        assertEquals(6, pp.fp_list_places.get(1).ppr_i_point);
        assertEquals("10,6,3,1,", pp.addPoint(1).dr_s_save);
        // The expected 10,6, is one value short of the three places pp was built with, not of the
        // four in the string addPoint returned.
        assertEquals("10,6,", pp.removeLastPoint().dr_s_save);
    }
}
