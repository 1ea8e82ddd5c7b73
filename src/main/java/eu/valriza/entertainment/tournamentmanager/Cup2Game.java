/*
 * Builds and maintains the geometry of a tournament bracket drawing. Database match rows are
 * grouped into per-round lists, and each match becomes a rectangle with score cells, round headers
 * and connector lines, which are then moved and scaled for drawing. trueGenerateMatches must run
 * first to fill the four per-bracket round lists; generateItems then reads them and fills the
 * public header, polygon and connector lists that drawing code uses. Each point keeps an original
 * and a draw coordinate; the translate and scale methods rewrite only the draw coordinate, and the
 * getMin/getMax methods read it. setResult writes a saved score into a placed match and moves
 * teams into its linked follow-up matches in the same polygon list.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.content.Context;

import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;

import java.util.ArrayList;
import java.util.List;

public class Cup2Game {
    /**
     * Left and top margin in layout units. It is also where the title bar, the round headers and
     * the first column of both the main and loser brackets start.
     */
    private static final int CELL_MARGIN = 10;

    /**
     * Used only to read resources: the first-round spacing dimension and the round and bye texts.
     */
    private Context mContext;

    /**
     * Round lists filled by AddMatchToList. Main holds type 1 rows, loser type 3, final type 4 and
     * special type 5 (see trueGenerateMatches). Each element holds one round's matches in input
     * order, and the element order follows the order in which rounds first appear in the input.
     */
    private ArrayList<CupGameMatchesRecord> cg_list_cup_game_matches_main = new ArrayList<CupGameMatchesRecord>();
    private ArrayList<CupGameMatchesRecord> cg_list_cup_game_matches_loser = new ArrayList<CupGameMatchesRecord>();
    private ArrayList<CupGameMatchesRecord> cg_list_cup_game_matches_final = new ArrayList<CupGameMatchesRecord>();
    private ArrayList<CupGameMatchesRecord> cg_list_cup_game_matches_special = new ArrayList<CupGameMatchesRecord>();

    /**
     * Output of generateItems for the drawing code: the title bar, one header per main round, one
     * polygon per placed match, and the connector lines between feeder and follow-up matches.
     * These lists are only appended to, so a second generateItems call adds a second full set on
     * top of the first.
     */
    public CGPolygonMainHeaderRecord cg_main_headers;
    public ArrayList<CGPolygonHeaderRecord> cg_list_headers = new ArrayList<CGPolygonHeaderRecord>();
    public ArrayList<CGPolygonMatchRecord> cg_list_polygons = new ArrayList<CGPolygonMatchRecord>();
    public ArrayList<PatchRecord> cg_list_patchs = new ArrayList<PatchRecord>();

    private int mMeasuredWidth;
    /**
     * Selects how many score columns each match box gets (1 gives one column, 2 or 3 give three, 4
     * gives four) and is passed on to CalculateResultService in setResult.
     */
    private int mRivalry = 0;
    /**
     * Index in cg_list_polygons of the polygon that getMaxHeight uses as the bottom bound. It
     * stays -1 until generateItems places a first-round match.
     */
    private int mIndexLastA = -1;

    /**
     * Only the width is kept. generateItems uses it to size the title bar, so it must hold the
     * final canvas width before generateItems runs.
     */
    public Cup2Game(Context con_context, int i_measured_width, int i_measured_height, int i_rivalry ) {
        mContext = con_context;
        mMeasuredWidth = i_measured_width;
        mRivalry = i_rivalry;
    }

    /**
     * Changing the width after generateItems does not resize the title bar that was already built.
     */
    public void setSizeCanvas( int i_measured_width, int i_measured_height ) {
        mMeasuredWidth = i_measured_width;
    }

    /**
     * Rebuilds every draw coordinate as original coordinate plus offset, discarding any earlier
     * scaleObjects or translateObjectsDraw effect; translateObjectsDraw instead adds to the
     * current draw value. Example: x_orig 10 with offset 100 gives x_draw 110, whatever x_draw
     * held before. Headers, match polygons and connectors all get the same offset, so the picture
     * moves as one piece. The title bar in cg_main_headers is not part of these lists and is not
     * moved.
     */
    public void translateObjectsOrig( float i_center_x, float i_center_y ) {
        for ( int i = 0; i < cg_list_headers.size(); i++ ) {
            CGPolygonHeaderRecord polr_h = cg_list_headers.get( i );
            for ( int j = 0; j < polr_h.pr_p_points.length; j++) {
                polr_h.pr_p_points[ j ].x_draw = polr_h.pr_p_points[ j ].x_orig + i_center_x;
                polr_h.pr_p_points[ j ].y_draw = polr_h.pr_p_points[ j ].y_orig + i_center_y;
            }
        }
        for ( int i = 0; i < cg_list_polygons.size(); i++ ) {
            CGPolygonMatchRecord polr_p = cg_list_polygons.get( i );
            // addPolygons always creates the border, the horizontal divider, column a's divider
            // and column a's two score cells. The vertical dividers of columns a to d are still
            // null-checked; columns b, c and d are null unless the rivalry uses them.
            for ( int j = 0; j < polr_p.pr_p_points_border.length; j++) {
                polr_p.pr_p_points_border[ j ].x_draw = polr_p.pr_p_points_border[ j ].x_orig + i_center_x;
                polr_p.pr_p_points_border[ j ].y_draw = polr_p.pr_p_points_border[ j ].y_orig + i_center_y;
            }
            for ( int j = 0; j < polr_p.pr_p_points_patch_horizontal.length; j++) {
                polr_p.pr_p_points_patch_horizontal[ j ].x_draw = polr_p.pr_p_points_patch_horizontal[ j ].x_orig + i_center_x;
                polr_p.pr_p_points_patch_horizontal[ j ].y_draw = polr_p.pr_p_points_patch_horizontal[ j ].y_orig + i_center_y;
            }

            if ( polr_p.pr_p_points_patch_vertical_a != null ) {
                for (int j = 0; j < polr_p.pr_p_points_patch_vertical_a.length; j++) {
                    polr_p.pr_p_points_patch_vertical_a[j].x_draw = polr_p.pr_p_points_patch_vertical_a[j].x_orig + i_center_x;
                    polr_p.pr_p_points_patch_vertical_a[j].y_draw = polr_p.pr_p_points_patch_vertical_a[j].y_orig + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_patch_vertical_b != null ) {
                for (int j = 0; j < polr_p.pr_p_points_patch_vertical_b.length; j++) {
                    polr_p.pr_p_points_patch_vertical_b[j].x_draw = polr_p.pr_p_points_patch_vertical_b[j].x_orig + i_center_x;
                    polr_p.pr_p_points_patch_vertical_b[j].y_draw = polr_p.pr_p_points_patch_vertical_b[j].y_orig + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_patch_vertical_c != null ) {
                for (int j = 0; j < polr_p.pr_p_points_patch_vertical_c.length; j++) {
                    polr_p.pr_p_points_patch_vertical_c[j].x_draw = polr_p.pr_p_points_patch_vertical_c[j].x_orig + i_center_x;
                    polr_p.pr_p_points_patch_vertical_c[j].y_draw = polr_p.pr_p_points_patch_vertical_c[j].y_orig + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_patch_vertical_d != null ) {
                for (int j = 0; j < polr_p.pr_p_points_patch_vertical_d.length; j++) {
                    polr_p.pr_p_points_patch_vertical_d[j].x_draw = polr_p.pr_p_points_patch_vertical_d[j].x_orig + i_center_x;
                    polr_p.pr_p_points_patch_vertical_d[j].y_draw = polr_p.pr_p_points_patch_vertical_d[j].y_orig + i_center_y;
                }
            }

            // Score cells come in pairs per column: the _a cell is the upper half of the box and
            // the _b cell the lower half.
            if ( polr_p.pr_p_points_result_a_a != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_a_a.length; j++) {
                    polr_p.pr_p_points_result_a_a[j].x_draw = polr_p.pr_p_points_result_a_a[j].x_orig + i_center_x;
                    polr_p.pr_p_points_result_a_a[j].y_draw = polr_p.pr_p_points_result_a_a[j].y_orig + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_result_a_b != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_a_b.length; j++) {
                    polr_p.pr_p_points_result_a_b[j].x_draw = polr_p.pr_p_points_result_a_b[j].x_orig + i_center_x;
                    polr_p.pr_p_points_result_a_b[j].y_draw = polr_p.pr_p_points_result_a_b[j].y_orig + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_result_b_a != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_b_a.length; j++) {
                    polr_p.pr_p_points_result_b_a[j].x_draw = polr_p.pr_p_points_result_b_a[j].x_orig + i_center_x;
                    polr_p.pr_p_points_result_b_a[j].y_draw = polr_p.pr_p_points_result_b_a[j].y_orig + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_result_b_b != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_b_b.length; j++) {
                    polr_p.pr_p_points_result_b_b[j].x_draw = polr_p.pr_p_points_result_b_b[j].x_orig + i_center_x;
                    polr_p.pr_p_points_result_b_b[j].y_draw = polr_p.pr_p_points_result_b_b[j].y_orig + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_result_c_a != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_c_a.length; j++) {
                    polr_p.pr_p_points_result_c_a[j].x_draw = polr_p.pr_p_points_result_c_a[j].x_orig + i_center_x;
                    polr_p.pr_p_points_result_c_a[j].y_draw = polr_p.pr_p_points_result_c_a[j].y_orig + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_result_c_b != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_c_b.length; j++) {
                    polr_p.pr_p_points_result_c_b[j].x_draw = polr_p.pr_p_points_result_c_b[j].x_orig + i_center_x;
                    polr_p.pr_p_points_result_c_b[j].y_draw = polr_p.pr_p_points_result_c_b[j].y_orig + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_result_d_a != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_d_a.length; j++) {
                    polr_p.pr_p_points_result_d_a[j].x_draw = polr_p.pr_p_points_result_d_a[j].x_orig + i_center_x;
                    polr_p.pr_p_points_result_d_a[j].y_draw = polr_p.pr_p_points_result_d_a[j].y_orig + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_result_d_b != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_d_b.length; j++) {
                    polr_p.pr_p_points_result_d_b[j].x_draw = polr_p.pr_p_points_result_d_b[j].x_orig + i_center_x;
                    polr_p.pr_p_points_result_d_b[j].y_draw = polr_p.pr_p_points_result_d_b[j].y_orig + i_center_y;
                }
            }
        }
        // Connector lines are moved with the same offset so they stay attached to the boxes they
        // join.
        for ( int i = 0; i < cg_list_patchs.size(); i++ ) {
            PatchRecord patr_line = cg_list_patchs.get( i );
            for ( int j = 0; j < patr_line.rr_p_points.length; j++) {
                patr_line.rr_p_points[ j ].x_draw = patr_line.rr_p_points[ j ].x_orig + i_center_x;
                patr_line.rr_p_points[ j ].y_draw = patr_line.rr_p_points[ j ].y_orig + i_center_y;
            }
        }
    }

    /**
     * Finds the other match that feeds the same follow-up match. It returns the first polygon
     * whose next id equals i_id_match_next and whose own id differs from i_id_match, or null when
     * no such polygon has been placed.
     */
    public CGPolygonMatchRecord getSecondMatch( long i_id_match, long i_id_match_next ) {
        CGPolygonMatchRecord pmr_return = null;

        for ( int i = 0; i < cg_list_polygons.size(); i++ ) {
            CGPolygonMatchRecord pmr_tmp = cg_list_polygons.get( i );
            if ( pmr_tmp.pr_mr_data.mr_i_match_id_next == i_id_match_next && pmr_tmp.pr_mr_data.mr_i_match_id != i_id_match ) {
                pmr_return = pmr_tmp;
                break;
            }
        }
        return pmr_return;
    }

    /**
     * Inverse of getTranslated: it removes the offset f_total, then undoes the scale about
     * f_center. Example with center 50, scale 2 and total 10: draw 160 gives (160-10-50)/2+50 =
     * 100. An f_scale of zero divides a float by zero and yields an infinite or NaN value instead
     * of an exception.
     */
    public float getOrigByDraw( float f_draw, float f_total, float f_scale, float f_center ) {
        return ( f_draw - f_total - f_center ) / f_scale + f_center;
    }

    /**
     * Scales a coordinate about f_center and then shifts it by f_total. Example: original 100,
     * center 50, scale 2, total 10 gives (100-50)*2+50+10 = 160, which getOrigByDraw maps back to
     * 100.
     */
    public float getTranslated( float f_oryg, float f_total, float f_scale, float f_center ) {
        return ( f_oryg - f_center ) * f_scale + f_center + f_total;
    }

    /**
     * Applies a saved score to the drawn bracket. It updates the match's own polygon, then fills
     * or clears the slots of its next, loser and third-place follow-up matches according to the
     * computed winner. The method returns 0 on every path. Any exception is swallowed, which can
     * leave some follow-up matches updated and others not.
     */
    public int setResult( SaveMatchRecord smr ) {
        int i_return = 0;

        try {
            // The match must already have a polygon, meaning generateItems placed it; otherwise
            // nothing changes.
            CGPolygonMatchRecord pmr = getMatchByIdMatch( smr.smr_match_main.getId() );
            if ( pmr == null ) {
                return 0;
            }
            // Copies the four stored end-result pairs, one pair per score column, into the polygon
            // before deciding the winner, so the box shows the new score even when no team moves
            // on.
            pmr.pr_mr_data.mr_i_points_a_a = smr.smr_match_main.getCm_end_result_ht();
            pmr.pr_mr_data.mr_i_points_a_b = smr.smr_match_main.getCm_end_result_at();
            pmr.pr_mr_data.mr_i_points_b_a = smr.smr_match_main.getCm_end_result_b_ht();
            pmr.pr_mr_data.mr_i_points_b_b = smr.smr_match_main.getCm_end_result_b_at();
            pmr.pr_mr_data.mr_i_points_c_a = smr.smr_match_main.getCm_end_result_c_ht();
            pmr.pr_mr_data.mr_i_points_c_b = smr.smr_match_main.getCm_end_result_c_at();
            pmr.pr_mr_data.mr_i_points_d_a = smr.smr_match_main.getCm_end_result_d_ht();
            pmr.pr_mr_data.mr_i_points_d_b = smr.smr_match_main.getCm_end_result_d_at();

            // Follow-up matches are looked up among placed polygons. A follow-up that was not
            // placed stays null and its step is skipped.
            CGPolygonMatchRecord pmr_next = null;
            CGPolygonMatchRecord pmr_loser = null;
            CGPolygonMatchRecord pmr_third = null;
            if ( smr != null && smr.smr_match_next != null ) {
                //get next match
                pmr_next = getMatchByIdMatch( smr.smr_match_next.getId() );
            }
            // calculate result
            CalculateResultService crs = new CalculateResultService( mRivalry, pmr.pr_mr_data.mr_i_points_a_a, pmr.pr_mr_data.mr_i_points_a_b,
                    pmr.pr_mr_data.mr_i_points_b_a, pmr.pr_mr_data.mr_i_points_b_b,
                    pmr.pr_mr_data.mr_i_points_c_a, pmr.pr_mr_data.mr_i_points_c_b,
                    pmr.pr_mr_data.mr_i_points_d_a, pmr.pr_mr_data.mr_i_points_d_b);
            // calculateWinner returns one total per team. A total of -1 on either side, or equal
            // totals, counts as no winner, and the linked slots are then cleared instead of
            // filled.
            CalculateResultService.CalculateResultRecord crr = crs.calculateWinner();

            boolean b_set_reset_next_match = false;

            // set next match
            if ( pmr_next != null ) {
                if ( crr.i_result_calculate_a == -1 || crr.i_result_calculate_b == -1 ) {
                    b_set_reset_next_match = true;
                } else if ( crr.i_result_calculate_a == crr.i_result_calculate_b ) {
                    b_set_reset_next_match = true;
                } else {
                    // Regular case: the winner, team a when its total is higher and team b
                    // otherwise, goes into slot a of the next match when cm_next_place is 1, and
                    // into slot b otherwise. Example: totals 3 and 1 with next place 2 write this
                    // match's team a into the next match's team b slot.
                    if ( smr.smr_is_last_match == false ) {
                        if ( crr.i_result_calculate_a > crr.i_result_calculate_b ) {
                            if ( smr.smr_match_main.getCm_next_place() == 1 ) {
                                pmr_next.pr_mr_data.mr_i_id_team_a = pmr.pr_mr_data.mr_i_id_team_a;
                                pmr_next.pr_mr_data.mr_s_team_a = pmr.pr_mr_data.mr_s_team_a;
                            } else {
                                pmr_next.pr_mr_data.mr_i_id_team_b = pmr.pr_mr_data.mr_i_id_team_a;
                                pmr_next.pr_mr_data.mr_s_team_b = pmr.pr_mr_data.mr_s_team_a;
                            }
                        } else {
                            if ( smr.smr_match_main.getCm_next_place() == 1 ) {
                                pmr_next.pr_mr_data.mr_i_id_team_a = pmr.pr_mr_data.mr_i_id_team_b;
                                pmr_next.pr_mr_data.mr_s_team_a = pmr.pr_mr_data.mr_s_team_b;
                            } else {
                                pmr_next.pr_mr_data.mr_i_id_team_b = pmr.pr_mr_data.mr_i_id_team_b;
                                pmr_next.pr_mr_data.mr_s_team_b = pmr.pr_mr_data.mr_s_team_b;
                            }
                        }
                    } else {
                        // When smr_is_last_match is set, a win by team a clears the next match
                        // completely. A win by team b copies both teams, in the same slots, into
                        // the next match.
                        if ( crr.i_result_calculate_a > crr.i_result_calculate_b ) {
                            b_set_reset_next_match = true;
                        } else {
                            pmr_next.pr_mr_data.mr_i_id_team_a = pmr.pr_mr_data.mr_i_id_team_a;
                            pmr_next.pr_mr_data.mr_s_team_a = pmr.pr_mr_data.mr_s_team_a;
                            pmr_next.pr_mr_data.mr_i_id_team_b = pmr.pr_mr_data.mr_i_id_team_b;
                            pmr_next.pr_mr_data.mr_s_team_b = pmr.pr_mr_data.mr_s_team_b;
                        }
                    }
                    // The editing flag of a follow-up match is raised whenever a team is written
                    // into it and lowered by the reset that follows.
                    pmr_next.pr_mr_data.mr_b_is_editing = true;
                }
                // Clearing writes id -1 and an empty name, the marker the third-place step below
                // tests for an empty slot. Outside the last-match case, the slot to clear is
                // chosen by smr_next_place. In the last-match case, both slots are cleared.
                if ( b_set_reset_next_match ) {
                    if ( smr.smr_is_last_match == false ) {
                        if ( smr.smr_next_place == 1 ) {
                            pmr_next.pr_mr_data.mr_i_id_team_a = -1;
                            pmr_next.pr_mr_data.mr_s_team_a = "";
                        } else {
                            pmr_next.pr_mr_data.mr_i_id_team_b = -1;
                            pmr_next.pr_mr_data.mr_s_team_b = "";
                        }
                    } else {
                        pmr_next.pr_mr_data.mr_i_id_team_a = -1;
                        pmr_next.pr_mr_data.mr_s_team_a = "";
                        pmr_next.pr_mr_data.mr_i_id_team_b = -1;
                        pmr_next.pr_mr_data.mr_s_team_b = "";
                    }
                    pmr_next.pr_mr_data.mr_b_is_editing = false;
                }
            }

            // set loser match
            b_set_reset_next_match = false;
            // The reset flag is cleared just before this step, so a reset of the next match does
            // not decide the loser match. Loser and third-place targets are looked up only after
            // the next match has been handled.
            if ( smr != null ) {
                if ( smr.smr_match_loser != null ) {
                    pmr_loser = getMatchByIdMatch( smr.smr_match_loser.getId() );
                }
                if ( smr.smr_match_third != null ) {
                    pmr_third = getMatchByIdMatch( smr.smr_match_third.getId() );
                }
            }

            // The loser of this match, team b when team a has the higher total and team a
            // otherwise, goes into slot a of the loser match when cm_loser_place is 1, and into
            // slot b otherwise. Example: totals 0 and 2 make team a the loser, and it is written
            // into the loser match.
            if ( pmr_loser != null ) {
                if ( crr.i_result_calculate_a == -1 || crr.i_result_calculate_b == -1 ) {
                    b_set_reset_next_match = true;
                } else if ( crr.i_result_calculate_a == crr.i_result_calculate_b ) {
                    b_set_reset_next_match = true;
                } else {
                    if ( crr.i_result_calculate_a > crr.i_result_calculate_b ) {
                        if ( smr.smr_match_main.getCm_loser_place() == 1 ) {
                            pmr_loser.pr_mr_data.mr_i_id_team_a = pmr.pr_mr_data.mr_i_id_team_b;
                            pmr_loser.pr_mr_data.mr_s_team_a = pmr.pr_mr_data.mr_s_team_b;
                        } else {
                            pmr_loser.pr_mr_data.mr_i_id_team_b = pmr.pr_mr_data.mr_i_id_team_b;
                            pmr_loser.pr_mr_data.mr_s_team_b = pmr.pr_mr_data.mr_s_team_b;
                        }
                    } else {
                        if ( smr.smr_match_main.getCm_loser_place() == 1 ) {
                            pmr_loser.pr_mr_data.mr_i_id_team_a = pmr.pr_mr_data.mr_i_id_team_a;
                            pmr_loser.pr_mr_data.mr_s_team_a = pmr.pr_mr_data.mr_s_team_a;
                        } else {
                            pmr_loser.pr_mr_data.mr_i_id_team_b = pmr.pr_mr_data.mr_i_id_team_a;
                            pmr_loser.pr_mr_data.mr_s_team_b = pmr.pr_mr_data.mr_s_team_a;
                        }
                    }
                    pmr_loser.pr_mr_data.mr_b_is_editing = true;
                }
                // On no winner, the slot chosen by smr_loser_place is cleared and the loser match
                // leaves editing mode.
                if ( b_set_reset_next_match ) {
                    if ( smr.smr_loser_place == 1 ) {
                        pmr_loser.pr_mr_data.mr_i_id_team_a = -1;
                        pmr_loser.pr_mr_data.mr_s_team_a = "";
                    } else {
                        pmr_loser.pr_mr_data.mr_i_id_team_b = -1;
                        pmr_loser.pr_mr_data.mr_s_team_b = "";
                    }
                    pmr_loser.pr_mr_data.mr_b_is_editing = false;
                }

            }

            // set third match
            if ( pmr_third != null ) {
                // The flag is not cleared again before this step. It can only be true from the
                // loser step under the same no-winner conditions tested here, so the outcome
                // equals a fresh test.
                if ( crr.i_result_calculate_a == -1 || crr.i_result_calculate_b == -1 ) {
                    b_set_reset_next_match = true;
                } else if ( crr.i_result_calculate_a == crr.i_result_calculate_b ) {
                    b_set_reset_next_match = true;
                } else {
                    if ( crr.i_result_calculate_a > crr.i_result_calculate_b ) {

                        // The loser replaces whichever slot of the third-place match already holds
                        // either team of this match, so saving a changed result swaps the entry in
                        // place. Slot a is checked before slot b. Team ids come from the saved
                        // match row, not from the polygon.
                        if ( pmr_third.pr_mr_data.mr_i_id_team_a == smr.smr_match_main.getTe_id_ht() || pmr_third.pr_mr_data.mr_i_id_team_a == smr.smr_match_main.getTe_id_at() ) {
                            pmr_third.pr_mr_data.mr_i_id_team_a = pmr.pr_mr_data.mr_i_id_team_b;
                            pmr_third.pr_mr_data.mr_s_team_a = pmr.pr_mr_data.mr_s_team_b;
                        } else {
                            if ( pmr_third.pr_mr_data.mr_i_id_team_b == smr.smr_match_main.getTe_id_ht() ||pmr_third.pr_mr_data.mr_i_id_team_b == smr.smr_match_main.getTe_id_at() ) {
                                pmr_third.pr_mr_data.mr_i_id_team_b = pmr.pr_mr_data.mr_i_id_team_b;
                                pmr_third.pr_mr_data.mr_s_team_b = pmr.pr_mr_data.mr_s_team_b;
                            } else {
                                // Otherwise the loser takes the first empty slot (id -1), a before
                                // b. If both slots hold teams from other matches, nothing is
                                // written, but the editing flag is still raised.
                                if ( pmr_third.pr_mr_data.mr_i_id_team_a == -1 ) {
                                    pmr_third.pr_mr_data.mr_i_id_team_a = pmr.pr_mr_data.mr_i_id_team_b;
                                    pmr_third.pr_mr_data.mr_s_team_a = pmr.pr_mr_data.mr_s_team_b;
                                } else {
                                    if ( pmr_third.pr_mr_data.mr_i_id_team_b == -1 ) {
                                        pmr_third.pr_mr_data.mr_i_id_team_b = pmr.pr_mr_data.mr_i_id_team_b;
                                        pmr_third.pr_mr_data.mr_s_team_b = pmr.pr_mr_data.mr_s_team_b;
                                    }
                                }
                            }
                        }
                    } else {
                        // Same placement rules as above, with team a as the loser because team b
                        // had the higher total.
                        if ( pmr_third.pr_mr_data.mr_i_id_team_a == smr.smr_match_main.getTe_id_ht() || pmr_third.pr_mr_data.mr_i_id_team_a == smr.smr_match_main.getTe_id_at() ) {
                            pmr_third.pr_mr_data.mr_i_id_team_a = pmr.pr_mr_data.mr_i_id_team_a;
                            pmr_third.pr_mr_data.mr_s_team_a = pmr.pr_mr_data.mr_s_team_a;
                        } else {
                            if ( pmr_third.pr_mr_data.mr_i_id_team_b == smr.smr_match_main.getTe_id_ht() || pmr_third.pr_mr_data.mr_i_id_team_b == smr.smr_match_main.getTe_id_at() ) {
                                pmr_third.pr_mr_data.mr_i_id_team_b = pmr.pr_mr_data.mr_i_id_team_a;
                                pmr_third.pr_mr_data.mr_s_team_b = pmr.pr_mr_data.mr_s_team_a;
                            } else {
                                if ( pmr_third.pr_mr_data.mr_i_id_team_a == -1 ) {
                                    pmr_third.pr_mr_data.mr_i_id_team_a = pmr.pr_mr_data.mr_i_id_team_a;
                                    pmr_third.pr_mr_data.mr_s_team_a = pmr.pr_mr_data.mr_s_team_a;
                                } else {
                                    if ( pmr_third.pr_mr_data.mr_i_id_team_b == -1 ) {
                                        pmr_third.pr_mr_data.mr_i_id_team_b = pmr.pr_mr_data.mr_i_id_team_a;
                                        pmr_third.pr_mr_data.mr_s_team_b = pmr.pr_mr_data.mr_s_team_a;
                                    }
                                }
                            }
                        }
                    }
                    pmr_third.pr_mr_data.mr_b_is_editing = true;
                }
                // On no winner, every slot of the third-place match that holds either team of this
                // match is cleared. Slots holding teams from other matches are left alone.
                if ( b_set_reset_next_match ) {
                    if ( pmr_third.pr_mr_data.mr_i_id_team_a == smr.smr_match_main.getTe_id_ht() || pmr_third.pr_mr_data.mr_i_id_team_a == smr.smr_match_main.getTe_id_at() ) {
                        pmr_third.pr_mr_data.mr_i_id_team_a = -1;
                        pmr_third.pr_mr_data.mr_s_team_a = "";
                    }
                    if ( pmr_third.pr_mr_data.mr_i_id_team_b == smr.smr_match_main.getTe_id_ht() ||pmr_third.pr_mr_data.mr_i_id_team_b == smr.smr_match_main.getTe_id_at() ) {
                        pmr_third.pr_mr_data.mr_i_id_team_b = -1;
                        pmr_third.pr_mr_data.mr_s_team_b = "";
                    }
                    pmr_third.pr_mr_data.mr_b_is_editing = false;
                }
            }
        } catch( Exception ex ) {
        }
        return i_return;
    }

    /**
     * Adds the offset to the current draw coordinates, so successive calls accumulate: two calls
     * with +5 move every point by 10 in total. Unlike translateObjectsOrig, it keeps any scaling
     * already applied.
     */
    public void translateObjectsDraw( float i_center_x, float i_center_y ) {
        for ( int i = 0; i < cg_list_headers.size(); i++ ) {
            CGPolygonHeaderRecord polr_h = cg_list_headers.get( i );
            for ( int j = 0; j < polr_h.pr_p_points.length; j++) {
                polr_h.pr_p_points[ j ].x_draw = polr_h.pr_p_points[ j ].x_draw + i_center_x;
                polr_h.pr_p_points[ j ].y_draw = polr_h.pr_p_points[ j ].y_draw + i_center_y;
            }
        }
        for ( int i = 0; i < cg_list_polygons.size(); i++ ) {
            CGPolygonMatchRecord polr_p = cg_list_polygons.get( i );
            for ( int j = 0; j < polr_p.pr_p_points_border.length; j++) {
                polr_p.pr_p_points_border[ j ].x_draw = polr_p.pr_p_points_border[ j ].x_draw + i_center_x;
                polr_p.pr_p_points_border[ j ].y_draw = polr_p.pr_p_points_border[ j ].y_draw + i_center_y;
            }
            for ( int j = 0; j < polr_p.pr_p_points_patch_horizontal.length; j++) {
                polr_p.pr_p_points_patch_horizontal[ j ].x_draw = polr_p.pr_p_points_patch_horizontal[ j ].x_draw + i_center_x;
                polr_p.pr_p_points_patch_horizontal[ j ].y_draw = polr_p.pr_p_points_patch_horizontal[ j ].y_draw + i_center_y;
            }

            if ( polr_p.pr_p_points_patch_vertical_a != null ) {
                for (int j = 0; j < polr_p.pr_p_points_patch_vertical_a.length; j++) {
                    polr_p.pr_p_points_patch_vertical_a[j].x_draw = polr_p.pr_p_points_patch_vertical_a[j].x_draw + i_center_x;
                    polr_p.pr_p_points_patch_vertical_a[j].y_draw = polr_p.pr_p_points_patch_vertical_a[j].y_draw + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_patch_vertical_b != null ) {
                for (int j = 0; j < polr_p.pr_p_points_patch_vertical_b.length; j++) {
                    polr_p.pr_p_points_patch_vertical_b[j].x_draw = polr_p.pr_p_points_patch_vertical_b[j].x_draw + i_center_x;
                    polr_p.pr_p_points_patch_vertical_b[j].y_draw = polr_p.pr_p_points_patch_vertical_b[j].y_draw + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_patch_vertical_c != null ) {
                for (int j = 0; j < polr_p.pr_p_points_patch_vertical_c.length; j++) {
                    polr_p.pr_p_points_patch_vertical_c[j].x_draw = polr_p.pr_p_points_patch_vertical_c[j].x_draw + i_center_x;
                    polr_p.pr_p_points_patch_vertical_c[j].y_draw = polr_p.pr_p_points_patch_vertical_c[j].y_draw + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_patch_vertical_d != null ) {
                for (int j = 0; j < polr_p.pr_p_points_patch_vertical_d.length; j++) {
                    polr_p.pr_p_points_patch_vertical_d[j].x_draw = polr_p.pr_p_points_patch_vertical_d[j].x_draw + i_center_x;
                    polr_p.pr_p_points_patch_vertical_d[j].y_draw = polr_p.pr_p_points_patch_vertical_d[j].y_draw + i_center_y;
                }
            }

            if ( polr_p.pr_p_points_result_a_a != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_a_a.length; j++) {
                    polr_p.pr_p_points_result_a_a[j].x_draw = polr_p.pr_p_points_result_a_a[j].x_draw + i_center_x;
                    polr_p.pr_p_points_result_a_a[j].y_draw = polr_p.pr_p_points_result_a_a[j].y_draw + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_result_a_b != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_a_b.length; j++) {
                    polr_p.pr_p_points_result_a_b[j].x_draw = polr_p.pr_p_points_result_a_b[j].x_draw + i_center_x;
                    polr_p.pr_p_points_result_a_b[j].y_draw = polr_p.pr_p_points_result_a_b[j].y_draw + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_result_b_a != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_b_a.length; j++) {
                    polr_p.pr_p_points_result_b_a[j].x_draw = polr_p.pr_p_points_result_b_a[j].x_draw + i_center_x;
                    polr_p.pr_p_points_result_b_a[j].y_draw = polr_p.pr_p_points_result_b_a[j].y_draw + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_result_b_b != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_b_b.length; j++) {
                    polr_p.pr_p_points_result_b_b[j].x_draw = polr_p.pr_p_points_result_b_b[j].x_draw + i_center_x;
                    polr_p.pr_p_points_result_b_b[j].y_draw = polr_p.pr_p_points_result_b_b[j].y_draw + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_result_c_a != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_c_a.length; j++) {
                    polr_p.pr_p_points_result_c_a[j].x_draw = polr_p.pr_p_points_result_c_a[j].x_draw + i_center_x;
                    polr_p.pr_p_points_result_c_a[j].y_draw = polr_p.pr_p_points_result_c_a[j].y_draw + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_result_c_b != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_c_b.length; j++) {
                    polr_p.pr_p_points_result_c_b[j].x_draw = polr_p.pr_p_points_result_c_b[j].x_draw + i_center_x;
                    polr_p.pr_p_points_result_c_b[j].y_draw = polr_p.pr_p_points_result_c_b[j].y_draw + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_result_d_a != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_d_a.length; j++) {
                    polr_p.pr_p_points_result_d_a[j].x_draw = polr_p.pr_p_points_result_d_a[j].x_draw + i_center_x;
                    polr_p.pr_p_points_result_d_a[j].y_draw = polr_p.pr_p_points_result_d_a[j].y_draw + i_center_y;
                }
            }
            if ( polr_p.pr_p_points_result_d_b != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_d_b.length; j++) {
                    polr_p.pr_p_points_result_d_b[j].x_draw = polr_p.pr_p_points_result_d_b[j].x_draw + i_center_x;
                    polr_p.pr_p_points_result_d_b[j].y_draw = polr_p.pr_p_points_result_d_b[j].y_draw + i_center_y;
                }
            }
        }
        for ( int i = 0; i < cg_list_patchs.size(); i++ ) {
            PatchRecord patr_line = cg_list_patchs.get( i );
            for ( int j = 0; j < patr_line.rr_p_points.length; j++) {
                patr_line.rr_p_points[ j ].x_draw = patr_line.rr_p_points[ j ].x_draw + i_center_x;
                patr_line.rr_p_points[ j ].y_draw = patr_line.rr_p_points[ j ].y_draw + i_center_y;
            }
        }
    }
    /**
     * Multiplies draw coordinates about the origin (0,0), not about a centre point. Example:
     * x_draw 110 at scale 0.5 becomes 55. Repeated calls compound, so an absolute scale requires
     * rebuilding from the originals with translateObjectsOrig first.
     */
    public void scaleObjects(float i_scale) {

        for ( int i = 0; i < cg_list_headers.size(); i++ ) {
            CGPolygonHeaderRecord polr_h = cg_list_headers.get( i );
            for ( int j = 0; j < polr_h.pr_p_points.length; j++) {
                polr_h.pr_p_points[ j ].x_draw = polr_h.pr_p_points[ j ].x_draw * i_scale;
                polr_h.pr_p_points[ j ].y_draw = polr_h.pr_p_points[ j ].y_draw * i_scale;
            }
        }
        for (int i = 0; i < cg_list_polygons.size(); i++) {
            CGPolygonMatchRecord polr_p = cg_list_polygons.get(i);
            for (int j = 0; j < polr_p.pr_p_points_border.length; j++) {
                polr_p.pr_p_points_border[j].x_draw = polr_p.pr_p_points_border[j].x_draw * i_scale;
                polr_p.pr_p_points_border[j].y_draw = polr_p.pr_p_points_border[j].y_draw * i_scale;
            }
            for (int j = 0; j < polr_p.pr_p_points_patch_horizontal.length; j++) {
                polr_p.pr_p_points_patch_horizontal[j].x_draw = polr_p.pr_p_points_patch_horizontal[j].x_draw * i_scale;
                polr_p.pr_p_points_patch_horizontal[j].y_draw = polr_p.pr_p_points_patch_horizontal[j].y_draw * i_scale;
            }
            if ( polr_p.pr_p_points_patch_vertical_a != null ) {
                for (int j = 0; j < polr_p.pr_p_points_patch_vertical_a.length; j++) {
                    polr_p.pr_p_points_patch_vertical_a[j].x_draw = polr_p.pr_p_points_patch_vertical_a[j].x_draw * i_scale;
                    polr_p.pr_p_points_patch_vertical_a[j].y_draw = polr_p.pr_p_points_patch_vertical_a[j].y_draw * i_scale;
                }
            }
            if ( polr_p.pr_p_points_patch_vertical_b != null ) {
                for (int j = 0; j < polr_p.pr_p_points_patch_vertical_b.length; j++) {
                    polr_p.pr_p_points_patch_vertical_b[j].x_draw = polr_p.pr_p_points_patch_vertical_b[j].x_draw * i_scale;
                    polr_p.pr_p_points_patch_vertical_b[j].y_draw = polr_p.pr_p_points_patch_vertical_b[j].y_draw * i_scale;
                }
            }
            if ( polr_p.pr_p_points_patch_vertical_c != null ) {
                for (int j = 0; j < polr_p.pr_p_points_patch_vertical_c.length; j++) {
                    polr_p.pr_p_points_patch_vertical_c[j].x_draw = polr_p.pr_p_points_patch_vertical_c[j].x_draw * i_scale;
                    polr_p.pr_p_points_patch_vertical_c[j].y_draw = polr_p.pr_p_points_patch_vertical_c[j].y_draw * i_scale;
                }
            }
            if ( polr_p.pr_p_points_patch_vertical_d != null ) {
                for (int j = 0; j < polr_p.pr_p_points_patch_vertical_d.length; j++) {
                    polr_p.pr_p_points_patch_vertical_d[j].x_draw = polr_p.pr_p_points_patch_vertical_d[j].x_draw * i_scale;
                    polr_p.pr_p_points_patch_vertical_d[j].y_draw = polr_p.pr_p_points_patch_vertical_d[j].y_draw * i_scale;
                }
            }

            if ( polr_p.pr_p_points_result_a_a != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_a_a.length; j++) {
                    polr_p.pr_p_points_result_a_a[j].x_draw = polr_p.pr_p_points_result_a_a[j].x_draw * i_scale;
                    polr_p.pr_p_points_result_a_a[j].y_draw = polr_p.pr_p_points_result_a_a[j].y_draw * i_scale;
                }
            }
            if ( polr_p.pr_p_points_result_a_b != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_a_b.length; j++) {
                    polr_p.pr_p_points_result_a_b[j].x_draw = polr_p.pr_p_points_result_a_b[j].x_draw * i_scale;
                    polr_p.pr_p_points_result_a_b[j].y_draw = polr_p.pr_p_points_result_a_b[j].y_draw * i_scale;
                }
            }
            if ( polr_p.pr_p_points_result_b_a != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_b_a.length; j++) {
                    polr_p.pr_p_points_result_b_a[j].x_draw = polr_p.pr_p_points_result_b_a[j].x_draw * i_scale;
                    polr_p.pr_p_points_result_b_a[j].y_draw = polr_p.pr_p_points_result_b_a[j].y_draw * i_scale;
                }
            }
            if ( polr_p.pr_p_points_result_b_b != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_b_b.length; j++) {
                    polr_p.pr_p_points_result_b_b[j].x_draw = polr_p.pr_p_points_result_b_b[j].x_draw * i_scale;
                    polr_p.pr_p_points_result_b_b[j].y_draw = polr_p.pr_p_points_result_b_b[j].y_draw * i_scale;
                }
            }
            if ( polr_p.pr_p_points_result_c_a != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_c_a.length; j++) {
                    polr_p.pr_p_points_result_c_a[j].x_draw = polr_p.pr_p_points_result_c_a[j].x_draw * i_scale;
                    polr_p.pr_p_points_result_c_a[j].y_draw = polr_p.pr_p_points_result_c_a[j].y_draw * i_scale;
                }
            }
            if ( polr_p.pr_p_points_result_c_b != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_c_b.length; j++) {
                    polr_p.pr_p_points_result_c_b[j].x_draw = polr_p.pr_p_points_result_c_b[j].x_draw * i_scale;
                    polr_p.pr_p_points_result_c_b[j].y_draw = polr_p.pr_p_points_result_c_b[j].y_draw * i_scale;
                }
            }
            if ( polr_p.pr_p_points_result_d_a != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_d_a.length; j++) {
                    polr_p.pr_p_points_result_d_a[j].x_draw = polr_p.pr_p_points_result_d_a[j].x_draw * i_scale;
                    polr_p.pr_p_points_result_d_a[j].y_draw = polr_p.pr_p_points_result_d_a[j].y_draw * i_scale;
                }
            }
            if ( polr_p.pr_p_points_result_d_b != null ) {
                for (int j = 0; j < polr_p.pr_p_points_result_d_b.length; j++) {
                    polr_p.pr_p_points_result_d_b[j].x_draw = polr_p.pr_p_points_result_d_b[j].x_draw * i_scale;
                    polr_p.pr_p_points_result_d_b[j].y_draw = polr_p.pr_p_points_result_d_b[j].y_draw * i_scale;
                }
            }
        }
        for ( int i = 0; i < cg_list_patchs.size(); i++ ) {
            PatchRecord patr_line = cg_list_patchs.get( i );
            for ( int j = 0; j < patr_line.rr_p_points.length; j++) {
                patr_line.rr_p_points[ j ].x_draw = patr_line.rr_p_points[ j ].x_draw * i_scale;
                patr_line.rr_p_points[ j ].y_draw = patr_line.rr_p_points[ j ].y_draw * i_scale;
            }
        }
    }

    /**
     * Lays out the bracket from the round lists filled by trueGenerateMatches. The order is: title
     * bar, main round headers, the main first round stacked downwards, later main rounds centred
     * on their feeders, the loser bracket below in the same way, finals to the right of both, then
     * special matches. Any exception stops layout where it happened and is swallowed, keeping
     * whatever was already appended. For example, an empty main list makes get(0) throw, so
     * nothing is built.
     */
    public void generateItems( String s_title ) {
        try {
            CupGameMatchesRecord cgmr_a_main = cg_list_cup_game_matches_main.get( 0 );
            int i_row_main = cgmr_a_main.cgr_al_list_matches.size();
            int i_col_main = cg_list_cup_game_matches_main.size();

            // Column width grows with the number of 50-unit score cells. It is 200 for rivalry 1
            // or any unlisted value, 300 for 2 and 3, and 400 for 4.
            float i_cell_width = 200;
            if (mRivalry == 1) {
                i_cell_width = 200;
            }
            if ( mRivalry == 2 || mRivalry == 3 ) {
                i_cell_width = 300;
            }
            if ( mRivalry == 4 ) {
                i_cell_width = 400;
            }
            float i_cell_height_head = 50;
            float i_cell_width_result_box = 50;
            float i_cell_height_box = 100;
            float i_delta_width = 100;
            // The vertical gap between first-round matches comes from a dimension resource, so it
            // follows the device's resource values. The horizontal gap between columns is fixed at
            // 100.
            float i_delta_height_big = mContext.getResources().getDimension( R.dimen.calculator_cell_width );
            float i_delta_height_small = 10;
            float i_start_x = CELL_MARGIN;
            float i_start_y = CELL_MARGIN;

            // Add the main header
            PointRecord[] pr_point_main_header = new PointRecord[ 4 ];
            // The title bar runs from the margin to the measured width minus twice the margin, at
            // y 10 to 60. Example: width 1080 gives x 10 to 1060.
            pr_point_main_header[ 0 ] = new PointRecord( i_start_x, i_start_y );
            pr_point_main_header[ 1 ] = new PointRecord( mMeasuredWidth - 2.0f * i_start_x, i_start_y );
            pr_point_main_header[ 2 ] = new PointRecord( mMeasuredWidth - 2.0f * i_start_x, i_start_y + i_cell_height_head );
            pr_point_main_header[ 3 ] = new PointRecord( i_start_x, i_start_y + i_cell_height_head );

            cg_main_headers = new CGPolygonMainHeaderRecord( s_title, pr_point_main_header );

            // After the title, y advances by the header height plus the small gap, from 10 to 70,
            // where the round headers start.
            i_start_y += i_cell_height_head + i_delta_height_small;
            String s_name;

            // Add the round headers
            for (int i = 0; i < i_col_main; i++) {
                // One header is created per main round, stepping right by cell width plus 100.
                // With rivalry 1, the headers start at x 10, 310, 610 and so on, the same x values
                // later used by the match columns.
                PointRecord[] pr_point = new PointRecord[4];
                pr_point[0] = new PointRecord(i_start_x, i_start_y);
                pr_point[1] = new PointRecord(i_start_x + i_cell_width, i_start_y);
                pr_point[2] = new PointRecord(i_start_x + i_cell_width, i_start_y + i_cell_height_head);
                pr_point[3] = new PointRecord(i_start_x, i_start_y + i_cell_height_head);

                s_name = "";
                if (i == i_col_main - 1) {
                    s_name = mContext.getResources().getString(R.string.button_finale);
                }
                if (i == i_col_main - 2) {
                    s_name = mContext.getResources().getString(R.string.button_semi_final);
                }
                if (i == i_col_main - 3) {
                    s_name = mContext.getResources().getString(R.string.button_quarterfinal);
                }

                // Rounds before the quarterfinal get a "1/N" name with N = 2^(rounds - column -
                // 1). With five rounds, column 0 gets 1/16 and column 1 gets 1/8, while column 2
                // is the quarterfinal.
                if ( s_name.equals( "" ) == true ) {
                    int i_mode = (int) Math.pow( 2.0, i_col_main - ( i + 1 ) );
                    s_name = "1/" + i_mode + " " + mContext.getResources().getString(R.string.button_finale);
                }

                CGPolygonHeaderRecord pr_polygon = new CGPolygonHeaderRecord( i, s_name, pr_point );
                cg_list_headers.add( pr_polygon );

                i_start_x += i_cell_width + i_delta_width;
            }
            // x returns to the margin, and y moves below the headers, to 130 with the default
            // sizes.
            i_start_x = CELL_MARGIN;

            // Add the main items
            float i_start_x_third = 0;
            float i_start_y_third = 0;
            i_start_y += i_cell_height_head + i_delta_height_small;

            MatchRecord mr_a;
            // First-round main matches are stacked top to bottom in list order, each one box
            // height plus the resource gap below the previous one. Every later round is positioned
            // from these boxes.
            for (int i = 0; i < i_row_main; i++) {
                mr_a = cgmr_a_main.cgr_al_list_matches.get(i);

                addPolygons( mr_a, i_start_x, i_start_y, i_cell_width, i_cell_height_box, i_cell_width_result_box );
                i_start_y += i_cell_height_box  + i_delta_height_big;

                // Index of the lowest match added so far
                mIndexLastA = cg_list_polygons.size() - 1;
            }

            DataAnalyse da;

            // Add the others items
            for (int i = 1; i < i_col_main; i++) {
                // Each match in a later main round is centred vertically on the polygons that name
                // it as their next match (type 1 only), found through getCentre. A match with id
                // -1, or with no placed feeder, is skipped, and so are later matches that would
                // feed from it.
                CupGameMatchesRecord cgmr_c = cg_list_cup_game_matches_main.get(i);

                i_start_x += i_cell_width + i_delta_width;

                for (int j = 0; j < cgmr_c.cgr_al_list_matches.size(); j ++) {
                    MatchRecord mr = cgmr_c.cgr_al_list_matches.get(j);

                    if ( mr.mr_i_match_id != -1 ) {
                        da = getCentre(mr.mr_i_match_id, 1);
                        if (da.da_f_y_next != -1) {
                            // getCentre returns the centre line, so the box top sits half a box
                            // height above it.
                            float f_index = da.da_f_y_next - i_cell_height_box / 2.0f;
                            addPolygons(mr, i_start_x, f_index, i_cell_width, i_cell_height_box, i_cell_width_result_box);

                            // Remembers where the most recent later-round match went. Special
                            // matches are placed at this x, two box heights below the current
                            // i_start_y, which at this point is the y after the last first-round
                            // row.
                            i_start_x_third = i_start_x;
                            i_start_y_third = i_start_y + i_cell_height_box + i_cell_height_box;
                            PatchRecord pa_patch;
                            // Each connector has four points. It starts at the feeder's right edge
                            // at mid-height, runs half the column gap to the right, goes
                            // vertically to the new match's centre line, and ends at the new
                            // match's left edge. Example: a feeder right edge at 210 with gap 100
                            // puts the bend at x 260.
                            PointRecord pr_point_l1[] = new PointRecord[4];
                            pr_point_l1[ 0 ] = new PointRecord( da.da_f_x_previos_a, da.da_f_y_previos_a );
                            pr_point_l1[ 1 ] = new PointRecord( da.da_f_x_previos_a + i_delta_width / 2.0f, da.da_f_y_previos_a );
                            pr_point_l1[ 2 ] = new PointRecord( da.da_f_x_previos_a + i_delta_width / 2.0f, da.da_f_y_next );
                            pr_point_l1[ 3 ] = new PointRecord( i_start_x, da.da_f_y_next );
                            pa_patch = new PatchRecord(mr.mr_i_match_id, mr.mr_i_match_id_next, pr_point_l1 );
                            cg_list_patchs.add( pa_patch );
                            // The second connector is always added in the main bracket. When the
                            // match has only one feeder, its first two points use getCentre's -1
                            // defaults.
                            PointRecord pr_point_l2[] = new PointRecord[4];
                            pr_point_l2[ 0 ] = new PointRecord( da.da_f_x_previos_b, da.da_f_y_previos_b );
                            pr_point_l2[ 1 ] = new PointRecord( da.da_f_x_previos_b + i_delta_width / 2.0f, da.da_f_y_previos_b );
                            pr_point_l2[ 2 ] = new PointRecord( da.da_f_x_previos_b + i_delta_width / 2.0f, da.da_f_y_next );
                            pr_point_l2[ 3 ] = new PointRecord( i_start_x, da.da_f_y_next );
                            pa_patch = new PatchRecord( mr.mr_i_match_id, mr.mr_i_match_id_next, pr_point_l2 );
                            cg_list_patchs.add( pa_patch );
                        }
                    }
                }
            }

            // The loser bracket is drawn below the main bracket. It restarts at the left margin
            // one header height plus the small gap further down, and its first round is stacked
            // the same way as the main first round.
            int i_col_loser = cg_list_cup_game_matches_loser.size();
            if ( cg_list_cup_game_matches_loser.size() > 0 ) {
                i_start_x = CELL_MARGIN;
                CupGameMatchesRecord cgmr_a_loser = cg_list_cup_game_matches_loser.get( 0 );
                int i_row_loser = cgmr_a_loser.cgr_al_list_matches.size();

                // Add the main items of the loser
                i_start_y += i_cell_height_head + i_delta_height_small;

                for(int i = 0; i < i_row_loser; i++ ) {
                    mr_a = cgmr_a_loser.cgr_al_list_matches.get(i);

                    addPolygons( mr_a, i_start_x, i_start_y, i_cell_width, i_cell_height_box, i_cell_width_result_box );
                    i_start_y += i_cell_height_box + i_delta_height_big;

                    // Index of the lowest match added so far
                    mIndexLastA = cg_list_polygons.size() - 1;
                }
            }
            // Add the others items
            for (int i = 1; i < i_col_loser; i++) {
                // Later loser rounds centre on feeders of type 3 only. The second connector is
                // added only when getCentre found a second feeder, meaning its coordinates differ
                // from -1.
                CupGameMatchesRecord cgmr_c = cg_list_cup_game_matches_loser.get(i);

                i_start_x += i_cell_width + i_delta_width;

                for (int j = 0; j < cgmr_c.cgr_al_list_matches.size(); j ++) {
                    MatchRecord mr = cgmr_c.cgr_al_list_matches.get(j);

                    if ( mr.mr_i_match_id != -1 ) {
                        da = getCentre(mr.mr_i_match_id, 3);
                        if (da.da_f_y_next != -1) {
                            float f_index = da.da_f_y_next - i_cell_height_box / 2.0f;
                            addPolygons(mr, i_start_x, f_index, i_cell_width, i_cell_height_box, i_cell_width_result_box);

                            PatchRecord pa_patch;
                            PointRecord pr_point_l1[] = new PointRecord[4];
                            pr_point_l1[ 0 ] = new PointRecord( da.da_f_x_previos_a, da.da_f_y_previos_a );
                            pr_point_l1[ 1 ] = new PointRecord( da.da_f_x_previos_a + i_delta_width / 2.0f, da.da_f_y_previos_a );
                            pr_point_l1[ 2 ] = new PointRecord( da.da_f_x_previos_a + i_delta_width / 2.0f, da.da_f_y_next );
                            pr_point_l1[ 3 ] = new PointRecord( i_start_x, da.da_f_y_next );
                            pa_patch =  new PatchRecord( mr.mr_i_match_id, mr.mr_i_match_id_next, pr_point_l1 );
                            cg_list_patchs.add( pa_patch );
                            if (da.da_f_x_previos_b != -1.0f || da.da_f_y_previos_b != -1.0f ) {
                                PointRecord pr_point_l2[] = new PointRecord[4];
                                pr_point_l2[0] = new PointRecord(da.da_f_x_previos_b, da.da_f_y_previos_b);
                                pr_point_l2[1] = new PointRecord(da.da_f_x_previos_b + i_delta_width / 2.0f, da.da_f_y_previos_b);
                                pr_point_l2[2] = new PointRecord(da.da_f_x_previos_b + i_delta_width / 2.0f, da.da_f_y_next);
                                pr_point_l2[3] = new PointRecord(i_start_x, da.da_f_y_next);
                                pa_patch =  new PatchRecord( mr.mr_i_match_id, mr.mr_i_match_id_next, pr_point_l2 );
                                cg_list_patchs.add(pa_patch);
                            }
                        }
                    }
                }
            }
            // Finals need at least one main round and one loser round. An empty loser list makes
            // get(size - 1) throw, which the outer catch swallows.
            int i_col_final = cg_list_cup_game_matches_final.size();
            if ( i_col_final > 0 ) {
                CupGameMatchesRecord cgmr_last_main = cg_list_cup_game_matches_main.get( cg_list_cup_game_matches_main.size() - 1 );
                CupGameMatchesRecord cgmr_last_loser = cg_list_cup_game_matches_loser.get( cg_list_cup_game_matches_loser.size() - 1 );

                MatchRecord last_match_main = cgmr_last_main.cgr_al_list_matches.get( cgmr_last_main.cgr_al_list_matches.size() - 1 );
                MatchRecord last_match_loser = cgmr_last_loser.cgr_al_list_matches.get( cgmr_last_loser.cgr_al_list_matches.size() - 1 );

                float a_x1 = -1;
                float b_x1 = -1;
                float a_y1 = -1;
                float a_y2 = -1;
                float b_y1 = -1;
                float b_y2 = -1;
                long l_id_a = -1;
                long l_id_b = -1;
                // Finds the first polygon for the last match of the last main round and for the
                // last match of the last loser round, reading each one's top-right corner and
                // bottom y. The loop stops once both right-edge x values are known.
                for ( int i = 0; i < cg_list_polygons.size(); i++ ) {
                    CGPolygonMatchRecord pr = cg_list_polygons.get( i );
                    if ( pr.pr_mr_data.mr_i_match_id == last_match_main.mr_i_match_id && a_y1 == -1 ) {
                        a_x1 = pr.pr_p_points_border[1].x_draw;
                        a_y1 = pr.pr_p_points_border[1].y_draw;
                        a_y2 = pr.pr_p_points_border[2].y_draw;

                        l_id_a = pr.pr_mr_data.mr_i_match_id;
                    }
                    if ( pr.pr_mr_data.mr_i_match_id == last_match_loser.mr_i_match_id && b_y1 == -1 ) {
                        b_x1 = pr.pr_p_points_border[1].x_draw;
                        b_y1 = pr.pr_p_points_border[1].y_draw;
                        b_y2 = pr.pr_p_points_border[2].y_draw;

                        l_id_b = pr.pr_mr_data.mr_i_match_id;
                    }
                    if ( a_x1 != -1 && b_x1 != -1 ) {
                        break;
                    }
                }

                // Finals start one column to the right of whichever feeder ends further right.
                // Their y is the average of the two feeders' top edges.
                if ( a_x1 > b_x1 ) {
                    i_start_x = a_x1;
                } else {
                    i_start_x = b_x1;
                }
                i_start_y = ( a_y1 + b_y1 ) / 2;
                float l_x = -1, l_y = -1;

                // Add the final items
                MatchRecord mr_a2;
                CupGameMatchesRecord cgmr_f;

                // Each final column moves one cell width plus gap to the right. All matches within
                // one final column share the same position.
                for(int i = 0; i < i_col_final; i++ ) {
                    cgmr_f = cg_list_cup_game_matches_final.get( i );

                    i_start_x += i_cell_width + i_delta_width;

                    // the finales must be one line, special case
                    for ( int j = 0; j < cgmr_f.cgr_al_list_matches.size(); j++ ) {
                        mr_a2 = cgmr_f.cgr_al_list_matches.get( j );

                        addPolygons( mr_a2, i_start_x, i_start_y, i_cell_width, i_cell_height_box, i_cell_width_result_box );

                        i_start_x_third = i_start_x;
                        i_start_y_third =  i_start_y + i_cell_height_box + i_cell_height_box;

                        // Only the first match of the first final column gets connectors from both
                        // feeders. Both connectors bend at the midpoint between the loser feeder's
                        // right edge and the final's left edge.
                        if ( i == 0 && j == 0 ) {
                            PatchRecord pa_patch;
                            PointRecord pr_point_l1[] = new PointRecord[4];
                            pr_point_l1[ 0 ] = new PointRecord( a_x1, ( a_y1 + a_y2 ) / 2 );
                            pr_point_l1[ 1 ] = new PointRecord( ( i_start_x - b_x1 ) / 2 + b_x1, ( a_y1 + a_y2 ) / 2 );
                            pr_point_l1[ 2 ] = new PointRecord( ( i_start_x - b_x1 ) / 2 + b_x1, i_cell_height_box / 2 + i_start_y );
                            pr_point_l1[ 3 ] = new PointRecord( i_start_x, i_cell_height_box / 2 + i_start_y );
                            pa_patch = new PatchRecord(l_id_a, mr_a2.mr_i_match_id, pr_point_l1 );
                            cg_list_patchs.add( pa_patch );

                            PointRecord pr_point_l2[] = new PointRecord[4];
                            pr_point_l2[ 0 ] = new PointRecord( b_x1, ( b_y1 + b_y2 ) / 2 );
                            pr_point_l2[ 1 ] = new PointRecord( ( i_start_x - b_x1 ) / 2 + b_x1, ( b_y1 + b_y2 ) / 2 );
                            pr_point_l2[ 2 ] = new PointRecord( ( i_start_x - b_x1 ) / 2 + b_x1, i_cell_height_box / 2 + i_start_y );
                            pr_point_l2[ 3 ] = new PointRecord( i_start_x, i_cell_height_box / 2 + i_start_y );
                            pa_patch = new PatchRecord( l_id_b, mr_a2.mr_i_match_id, pr_point_l2 );
                            cg_list_patchs.add( pa_patch );
                            // Right middle of the first final match, where the straight link to
                            // the second final column starts.
                            l_x = i_start_x + i_cell_width;
                            l_y = i_start_y + i_cell_height_box / 2;
                        }

                        // The first match of a second final column gets a two-point horizontal
                        // line from the first final, exactly one column gap long.
                        if ( i == 1 && j == 0 ) {
                            PatchRecord pa_patch;
                            PointRecord pr_point_l1[] = new PointRecord[2];
                            pr_point_l1[ 0 ] = new PointRecord( l_x, l_y );
                            pr_point_l1[ 1 ] = new PointRecord( l_x + i_delta_width, l_y );
                            pa_patch = new PatchRecord(l_id_a, mr_a2.mr_i_match_id, pr_point_l1 );
                            cg_list_patchs.add( pa_patch );
                        }
                    }
                }
            }

            // Add the special items
            CupGameMatchesRecord cgmr_s;
            // Only the first special round is used. Each of its matches is placed at the position
            // recorded above, so all of them receive the same rectangle.
            if ( cg_list_cup_game_matches_special.size() > 0 ) {
                cgmr_s = cg_list_cup_game_matches_special.get( 0 );
                i_start_y = i_start_y_third;
                i_start_x = i_start_x_third;
                // the specials must be one line, special case
                for ( int j = 0; j < cgmr_s.cgr_al_list_matches.size(); j++ ) {
                    mr_a = cgmr_s.cgr_al_list_matches.get( j );

                    CGPolygonMatchRecord pr_polygon = addPolygons( mr_a, i_start_x, i_start_y, i_cell_width, i_cell_height_box, i_cell_width_result_box );
                    if ( pr_polygon != null ) {
                        // If a special match's bottom edge lies lower than the tracked polygon's,
                        // it becomes the tracked one, so getMaxHeight covers it. If mIndexLastA is
                        // still -1, get throws and the exception is swallowed.
                        CGPolygonMatchRecord pr_check = cg_list_polygons.get( mIndexLastA );

                        if ( pr_check.pr_p_points_border[3].y_draw < pr_polygon.pr_p_points_border[3].y_draw ) {
                            mIndexLastA = cg_list_polygons.size() - 1;
                        }
                    }
                }
            }
        } catch ( Exception ex ) {
        }
    }
    /**
     * Returns the top-left corner of the first round header, read from draw coordinates so it
     * reflects the latest transforms. It throws if generateItems built no header; getMinHeight
     * works the same way.
     */
    public float getMinWidth() {
        CGPolygonHeaderRecord pr = cg_list_headers.get( 0 );
        return pr.pr_p_points[ 0 ].x_draw;
    }
    /**
     * Right edge of the last polygon added, plus 500 units. The last polygon added is not
     * necessarily the rightmost one.
     */
    public float getMaxWidth() {
        CGPolygonMatchRecord pr = cg_list_polygons.get( cg_list_polygons.size() - 1  );
        return pr.pr_p_points_border[ 2 ].x_draw + 500;
    }
    public float getMinHeight() {
        CGPolygonHeaderRecord pr = cg_list_headers.get( 0 );
        return pr.pr_p_points[ 0 ].y_draw;
    }

    /**
     * Bottom edge of the tracked lowest polygon plus 50, or 0 when no first-round match has been
     * placed.
     */
    public float getMaxHeight() {
        float f_return = 0;
        if ( mIndexLastA != -1 ) {
            CGPolygonMatchRecord pr = cg_list_polygons.get( mIndexLastA );
            f_return = pr.pr_p_points_border[ 3 ].y_draw + 50;
        }
        return f_return;
    }

    /**
     * Collects polygons of type i_type whose next match is i_match. The first id seen becomes
     * feeder a and any other id feeder b; for each, it returns the right-edge x and the midpoint
     * of its top and bottom draw y. da_f_y_next is the midpoint of the combined y_orig span of all
     * feeders. Example: feeders spanning 130 to 230 and 330 to 430 give (430+130)/2 = 280. Fields
     * stay -1 when nothing matches.
     */
    private DataAnalyse getCentre( long i_match, int i_type ) {
        DataAnalyse da_return = new DataAnalyse(-1, -1, -1, -1, -1 );
        float f_y_min_previous = -1;
        float f_y_max_previous = -1;
        float f_x_previous_a = -1, f_y_min_previous_a = -1, f_y_max_previous_a = -1;
        float f_x_previous_b = -1, f_y_min_previous_b = -1, f_y_max_previous_b = -1;
        long i_id_match_tmp = -1;

        for ( int i = 0; i < cg_list_polygons.size(); i++ ) {
            CGPolygonMatchRecord pr = cg_list_polygons.get( i );
            if ( pr.pr_mr_data.mr_i_match_id_next == i_match && pr.pr_mr_data.mr_i_type == i_type) {
                // Feeders are told apart by match id, not by list position. Two polygons with the
                // same id both count as feeder a, and the later one overwrites the earlier one.
                if ( i_id_match_tmp == -1 ) {
                    i_id_match_tmp = pr.pr_mr_data.mr_i_match_id;
                }
                if ( i_id_match_tmp == pr.pr_mr_data.mr_i_match_id ) {
                    f_x_previous_a = pr.pr_p_points_border[1].x_draw;
                    f_y_min_previous_a = pr.pr_p_points_border[1].y_draw;
                    f_y_max_previous_a = pr.pr_p_points_border[2].y_draw;
                } else {
                    f_x_previous_b = pr.pr_p_points_border[1].x_draw;
                    f_y_min_previous_b = pr.pr_p_points_border[1].y_draw;
                    f_y_max_previous_b = pr.pr_p_points_border[2].y_draw;
                }
                // The combined span uses y_orig, while the per-feeder values above use draw
                // coordinates.
                for ( int j = 0; j < pr.pr_p_points_border.length; j++) {
                    PointRecord p = pr.pr_p_points_border[ j ];
                    // -1 means unset until the first border point is seen.
                    if (f_y_min_previous == -1) {
                        f_y_min_previous = p.y_orig;
                    }
                    if (f_y_max_previous == -1) {
                        f_y_max_previous = p.y_orig;
                    }
                    f_y_min_previous = Math.min( f_y_min_previous, p.y_orig );
                    f_y_max_previous = Math.max( f_y_max_previous, p.y_orig );
                }
            }
        }
        // Results are written only when at least one feeder point was found; callers detect the
        // no-feeder case by da_f_y_next staying -1.
        if ( f_y_min_previous != -1 && f_y_max_previous != -1 ) {
            da_return.da_f_x_previos_a     = f_x_previous_a;
            da_return.da_f_y_previos_a     = ( f_y_max_previous_a + f_y_min_previous_a ) / 2;
            da_return.da_f_x_previos_b     = f_x_previous_b;
            da_return.da_f_y_previos_b     = ( f_y_max_previous_b + f_y_min_previous_b ) / 2;
            da_return.da_f_y_next          = ( f_y_max_previous + f_y_min_previous ) / 2;
        }
        return da_return;
    }

    /**
     * Converts one database match row into a MatchRecord with display names and adds it to the
     * round record whose phase equals its round. When no such record exists, a new one is created
     * and appended after the match is attached. Any exception is swallowed, which skips that row.
     */
    public void AddMatchToList(ArrayList<CupGameMatchesRecord> local_list_cup_game_matches, DB_04cm_b_CupMatches cm, int i_type) {
        try {
            String s_home_name;
            // A missing home team (-1) is shown blank from round 2 on and in types 3 and 4, and
            // with the bye text in round 1 of the main bracket.
            if ( ( cm.getTe_id_ht() == -1 && cm.getCm_round() > 1 ) || ( cm.getTe_id_ht() == -1 && ( i_type == 3 || i_type == 4 ) ) ) {
                s_home_name = "";
            } else {
                s_home_name = cm.getTe_name_ht();
            }
            // In round 1 of the main bracket (type 1), a missing home team shows the bye text. For
            // other types in round 1, the name stored in the row is kept.
            if ( cm.getTe_id_ht() == -1 ) {
                if ( cm.getCm_round() == 1 && i_type == 1 ) {
                    s_home_name = mContext.getResources().getString(R.string.d_bye);
                }
            } else {
                cm.getTe_name_at();
            }
            String s_away_name;
            // A missing away team shows the bye text in round 1 of type 1 and is blank in every
            // other case.
            if ( cm.getTe_id_at() == -1 ) {
                if ( cm.getCm_round() == 1 && i_type == 1 ) {
                    s_away_name = mContext.getResources().getString(R.string.d_bye);
                } else {
                    s_away_name = "";
                }
            } else {
                s_away_name = cm.getTe_name_at();
            }

            // Linear search over the rounds already collected; the first record with this phase is
            // used.
            int i_index = -1;
            CupGameMatchesRecord cgr;
            for ( int i = 0; i < local_list_cup_game_matches.size(); i++ ) {
                cgr = local_list_cup_game_matches.get( i );
                if ( cgr.cgr_i_phase == cm.getCm_round() ) {
                    i_index = i;
                    break;
                }
            }
            // cm_mode 1 becomes true and any other value false. The record also keeps the bracket
            // type, which getCentre filters on, and the loser-match id.
            MatchRecord mr = new MatchRecord( cm.getId(), cm.getCm_id_next(),
                    cm.getCm_mode() == 1, cm.getTe_id_ht(), cm.getTe_id_at(),
                    s_home_name, s_away_name,
                    cm.getCm_end_result_ht(), cm.getCm_end_result_at(),
                    cm.getCm_end_result_b_ht(), cm.getCm_end_result_b_at(),
                    cm.getCm_end_result_c_ht(), cm.getCm_end_result_c_at(),
                    cm.getCm_end_result_d_ht(), cm.getCm_end_result_d_at(), i_type,
                    cm.getCm_id_loser() );

            if (i_index == -1) {
                cgr = new CupGameMatchesRecord( cm.getCm_round() );
            } else {
                cgr = local_list_cup_game_matches.get( i_index );
            }

            cgr.cgr_al_list_matches.add( mr );

            if (i_index == -1) {
                local_list_cup_game_matches.add( cgr );
            }
        } catch ( Exception ex ) {
        }
    }

    /**
     * Linear search that returns the first polygon with this match id, or null when the match was
     * not placed.
     */
    public CGPolygonMatchRecord getMatchByIdMatch( long i_id_match ) {
        CGPolygonMatchRecord pmr_return = null;

        for ( int i = 0; i < cg_list_polygons.size(); i++ ) {
            CGPolygonMatchRecord pmr_tmp = cg_list_polygons.get( i );
            if ( pmr_tmp.pr_mr_data.mr_i_match_id == i_id_match ) {
                pmr_return = pmr_tmp;
                break;
            }
        }
        return pmr_return;
    }

    /**
     * Result holder for getCentre; a field value of -1 means the value was not found.
     */
    public class DataAnalyse {
        public float da_f_x_previos_a;
        public float da_f_y_previos_a;
        public float da_f_x_previos_b;
        public float da_f_y_previos_b;
        public float da_f_y_next;

        public DataAnalyse(float f_x_previos_a,
                           float f_y_previos_a,
                           float f_x_previos_b,
                           float f_y_previos_b,
                           float f_y_next) {
            da_f_x_previos_a     = f_x_previos_a;
            da_f_y_previos_a     = f_y_previos_a;
            da_f_x_previos_b     = f_x_previos_b;
            da_f_y_previos_b     = f_y_previos_b;
            da_f_y_next          = f_y_next;
        }
    }

    /**
     * Fills the four round lists with types 1 (main), 3 (loser), 4 (final) and 5 (special), which
     * getCentre and generateItems filter on. The loser, final and special lists may be null. A
     * null main list throws on size(), the exception is swallowed, and all lists stay as they
     * were. Lists are appended to, never cleared.
     */
    public void trueGenerateMatches( List<DB_04cm_b_CupMatches> list_cm_main,
                                     List<DB_04cm_b_CupMatches> list_cm_loser,
                                     List<DB_04cm_b_CupMatches> list_cm_final,
                                     List<DB_04cm_b_CupMatches> list_cm_special) {
        try {
            DB_04cm_b_CupMatches cm;
            int i;
            for (i = 0; i < list_cm_main.size(); i++) {
                cm = list_cm_main.get(i);

                AddMatchToList(cg_list_cup_game_matches_main, cm, 1);
            }
            if (list_cm_loser != null) {
                for (i = 0; i < list_cm_loser.size(); i++) {
                    cm = list_cm_loser.get(i);

                    AddMatchToList(cg_list_cup_game_matches_loser, cm, 3);
                }
            }
            if (list_cm_final != null) {
                for (i = 0; i < list_cm_final.size(); i++) {
                    cm = list_cm_final.get(i);

                    AddMatchToList(cg_list_cup_game_matches_final, cm, 4);
                }
            }
            if (list_cm_special != null) {
                for (i = 0; i < list_cm_special.size(); i++) {
                    cm = list_cm_special.get(i);

                    AddMatchToList(cg_list_cup_game_matches_special, cm, 5);
                }
            }
        } catch ( Exception ex ) {
        }
    }

    /**
     * Builds one match box from its top-left corner: a border rectangle, a horizontal divider at
     * mid-height, and for each score column a vertical divider and two half-height score cells,
     * packed against the right edge. The box is appended to cg_list_polygons and returned.
     */
    private CGPolygonMatchRecord addPolygons( MatchRecord mr_a, float i_start_x, float i_start_y, float i_cell_width, float i_cell_height_box, float i_cell_width_result_box ) {
        PointRecord pr_point[] = new PointRecord[4];

        pr_point[0] = new PointRecord(i_start_x, i_start_y);
        pr_point[1] = new PointRecord(i_start_x + i_cell_width, i_start_y);
        pr_point[2] = new PointRecord(i_start_x + i_cell_width, i_start_y + i_cell_height_box);
        pr_point[3] = new PointRecord(i_start_x, i_start_y + i_cell_height_box);

        // Mid-height of the box, shared by the horizontal divider and by the split between upper
        // and lower score cells. Example: top 130 with height 100 gives 180.
        float y_line = (i_start_y + i_start_y + i_cell_height_box) / 2;
        PointRecord pr_point_line_horizontal[] = new PointRecord[2];
        pr_point_line_horizontal[0] = new PointRecord(i_start_x, y_line);
        pr_point_line_horizontal[1] = new PointRecord(i_start_x + i_cell_width, y_line);

        PointRecord pr_point_line_vertical_a[];
        PointRecord pr_point_line_vertical_b[] = null;
        PointRecord pr_point_line_vertical_c[] = null;
        PointRecord pr_point_line_vertical_d[] = null;
        PointRecord pr_point_result_a_a[];
        PointRecord pr_point_result_a_b[];
        PointRecord pr_point_result_b_a[] = null;
        PointRecord pr_point_result_b_b[] = null;
        PointRecord pr_point_result_c_a[] = null;
        PointRecord pr_point_result_c_b[] = null;
        PointRecord pr_point_result_d_a[] = null;
        PointRecord pr_point_result_d_b[] = null;
        float x_line;

        // Columns run leftward from a, which occupies the last 50 units, with b, c and d each 50
        // units further left. Example with rivalry 4, start x 10 and width 400: d at 210, c at
        // 260, b at 310, a at 360.
        if ( mRivalry == 4 ) {
            x_line = i_start_x + i_cell_width - 4 * i_cell_width_result_box;
            pr_point_line_vertical_d = new PointRecord[2];
            pr_point_line_vertical_d[0] = new PointRecord(x_line, i_start_y);
            pr_point_line_vertical_d[1] = new PointRecord(x_line, i_start_y + i_cell_height_box);
            pr_point_result_d_a = new PointRecord[]{
                    new PointRecord(x_line, i_start_y),
                    new PointRecord(x_line + i_cell_width_result_box, i_start_y),
                    new PointRecord(x_line + i_cell_width_result_box, y_line),
                    new PointRecord(x_line, y_line)};
            pr_point_result_d_b = new PointRecord[]{
                    new PointRecord(x_line, y_line),
                    new PointRecord(x_line + i_cell_width_result_box, y_line),
                    new PointRecord(x_line + i_cell_width_result_box, i_start_y + i_cell_height_box),
                    new PointRecord(x_line, i_start_y + i_cell_height_box)};
        }
        // Rivalries 2, 3 and 4 get columns c and b. Any other value, including 1, gets only column
        // a.
        if ( mRivalry == 2 || mRivalry == 3 || mRivalry == 4 ) {
            x_line = i_start_x + i_cell_width - 3 * i_cell_width_result_box;
            pr_point_line_vertical_c = new PointRecord[2];
            pr_point_line_vertical_c[0] = new PointRecord(x_line, i_start_y);
            pr_point_line_vertical_c[1] = new PointRecord(x_line, i_start_y + i_cell_height_box);
            pr_point_result_c_a = new PointRecord[]{
                    new PointRecord(x_line, i_start_y),
                    new PointRecord(x_line + i_cell_width_result_box, i_start_y),
                    new PointRecord(x_line + i_cell_width_result_box, y_line),
                    new PointRecord(x_line, y_line)};
            pr_point_result_c_b = new PointRecord[]{
                    new PointRecord(x_line, y_line),
                    new PointRecord(x_line + i_cell_width_result_box, y_line),
                    new PointRecord(x_line + i_cell_width_result_box, i_start_y + i_cell_height_box),
                    new PointRecord(x_line, i_start_y + i_cell_height_box)};
        }
        if ( mRivalry == 2 || mRivalry == 3 || mRivalry == 4 ) {
            x_line = i_start_x + i_cell_width - 2 * i_cell_width_result_box;
            pr_point_line_vertical_b = new PointRecord[2];
            pr_point_line_vertical_b[0] = new PointRecord(x_line, i_start_y);
            pr_point_line_vertical_b[1] = new PointRecord(x_line, i_start_y + i_cell_height_box);
            pr_point_result_b_a = new PointRecord[]{
                    new PointRecord(x_line, i_start_y),
                    new PointRecord(x_line + i_cell_width_result_box, i_start_y),
                    new PointRecord(x_line + i_cell_width_result_box, y_line),
                    new PointRecord(x_line, y_line)};
            pr_point_result_b_b = new PointRecord[]{
                    new PointRecord(x_line, y_line),
                    new PointRecord(x_line + i_cell_width_result_box, y_line),
                    new PointRecord(x_line + i_cell_width_result_box, i_start_y + i_cell_height_box),
                    new PointRecord(x_line, i_start_y + i_cell_height_box)};
        }
        // Column a is built for every rivalry, so its divider and cells are never null.
        x_line = i_start_x + i_cell_width - 1 * i_cell_width_result_box;
        pr_point_line_vertical_a = new PointRecord[2];
        pr_point_line_vertical_a[0] = new PointRecord(x_line, i_start_y);
        pr_point_line_vertical_a[1] = new PointRecord(x_line, i_start_y + i_cell_height_box);
        pr_point_result_a_a = new PointRecord[]{
                new PointRecord(x_line, i_start_y),
                new PointRecord(x_line + i_cell_width_result_box, i_start_y),
                new PointRecord(x_line + i_cell_width_result_box, y_line),
                new PointRecord(x_line, y_line)};
        pr_point_result_a_b = new PointRecord[]{
                new PointRecord(x_line, y_line),
                new PointRecord(x_line + i_cell_width_result_box, y_line),
                new PointRecord(x_line + i_cell_width_result_box, i_start_y + i_cell_height_box),
                new PointRecord(x_line, i_start_y + i_cell_height_box)};

        // Columns not built for this rivalry are passed as null, which the translate and scale
        // methods test before use.
        CGPolygonMatchRecord pr_polygon = new CGPolygonMatchRecord(mr_a, pr_point,
                pr_point_result_a_a, pr_point_result_a_b,
                pr_point_result_b_a, pr_point_result_b_b,
                pr_point_result_c_a, pr_point_result_c_b,
                pr_point_result_d_a, pr_point_result_d_b,
                pr_point_line_horizontal,
                pr_point_line_vertical_a, pr_point_line_vertical_b,
                pr_point_line_vertical_c, pr_point_line_vertical_d);

        cg_list_polygons.add(pr_polygon);
        return pr_polygon;
    }
}
