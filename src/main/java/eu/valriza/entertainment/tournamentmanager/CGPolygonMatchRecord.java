/*
 * Bundles one MatchRecord with the point outlines drawn for it: a border, eight result outlines
 * paired a_a to d_b, and one horizontal and four vertical patch outlines. contains_draw_points
 * tests whether a position falls inside any one outline, using its x_draw and y_draw coordinates.
 */
package eu.valriza.entertainment.tournamentmanager;

public class CGPolygonMatchRecord {
    public MatchRecord pr_mr_data;
    public PointRecord[] pr_p_points_border;
    public PointRecord[] pr_p_points_result_a_a;
    public PointRecord[] pr_p_points_result_a_b;
    public PointRecord[] pr_p_points_result_b_a;
    public PointRecord[] pr_p_points_result_b_b;
    public PointRecord[] pr_p_points_result_c_a;
    public PointRecord[] pr_p_points_result_c_b;
    public PointRecord[] pr_p_points_result_d_a;
    public PointRecord[] pr_p_points_result_d_b;
    public PointRecord[] pr_p_points_patch_horizontal;
    public PointRecord[] pr_p_points_patch_vertical_a;
    public PointRecord[] pr_p_points_patch_vertical_b;
    public PointRecord[] pr_p_points_patch_vertical_c;
    public PointRecord[] pr_p_points_patch_vertical_d;


    /**
     * Konstruktor
     */
    public CGPolygonMatchRecord(MatchRecord mr_data, PointRecord[] p_points_border,
                                PointRecord[] p_points_result_a_a,
                                PointRecord[] p_points_result_a_b,
                                PointRecord[] p_points_result_b_a,
                                PointRecord[] p_points_result_b_b,
                                PointRecord[] p_points_result_c_a,
                                PointRecord[] p_points_result_c_b,
                                PointRecord[] p_points_result_d_a,
                                PointRecord[] p_points_result_d_b,
                                PointRecord[] p_points_patch_horizontal,
                                PointRecord[] p_points_patch_vertical_a,
                                PointRecord[] p_points_patch_vertical_b,
                                PointRecord[] p_points_patch_vertical_c,
                                PointRecord[] p_points_patch_vertical_d)
    {
        // Only references are stored, with no copying, so later changes to the caller's arrays
        // show up here.
        pr_mr_data = mr_data;
        pr_p_points_border = p_points_border;
        pr_p_points_result_a_a = p_points_result_a_a;
        pr_p_points_result_a_b = p_points_result_a_b;
        pr_p_points_result_b_a = p_points_result_b_a;
        pr_p_points_result_b_b = p_points_result_b_b;
        pr_p_points_result_c_a = p_points_result_c_a;
        pr_p_points_result_c_b = p_points_result_c_b;
        pr_p_points_result_d_a = p_points_result_d_a;
        pr_p_points_result_d_b = p_points_result_d_b;
        pr_p_points_patch_horizontal = p_points_patch_horizontal;
        pr_p_points_patch_vertical_a = p_points_patch_vertical_a;
        pr_p_points_patch_vertical_b = p_points_patch_vertical_b;
        pr_p_points_patch_vertical_c = p_points_patch_vertical_c;
        pr_p_points_patch_vertical_d = p_points_patch_vertical_d;
    }

    /**
     * contains_draw_points: point-in-polygon test (ray casting) on the draw coordinates
     */
    public boolean contains_draw_points(PointRecord[] poly, float x, float y)
    {
        boolean inside = false; // toggled on every edge crossing
        // Reads no fields, so any PointRecord array can be tested. Each edge runs from
        // poly[previous] to poly[current], starting with the closing edge from the last point to
        // the first; an empty array skips the loop and returns false.
        for (int current = 0, previous = poly.length - 1; current < poly.length; previous = current++)
        {
            // An edge counts when it straddles the horizontal line through y, with one end above
            // it and one at or below it, which also keeps the divisor non-zero. It must also cross
            // that line to the right of x. For the square (0,0),(10,0),(10,10),(0,10) and the
            // point (5,5), only the edge at x 10 counts, so one crossing leaves inside true.
            if ((poly[current].y_draw > y) != (poly[previous].y_draw > y)
                    && x < (poly[previous].x_draw - poly[current].x_draw) * (y - poly[current].y_draw)
                    / (poly[previous].y_draw - poly[current].y_draw) + poly[current].x_draw) {
                inside = !inside;
            }
        }
        return inside;
    }
}
