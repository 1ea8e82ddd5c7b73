/*
 * Holds a name with its outline points, passing the same point array to InheritedPolygonRecord and
 * keeping it in pr_p_points.
 */
package eu.valriza.entertainment.tournamentmanager;

public class CGPolygonMainHeaderRecord extends InheritedPolygonRecord{
    public String pr_s_name;
    public PointRecord[] pr_p_points;

    /**
     * Konstruktor
     */
    public CGPolygonMainHeaderRecord(String s_name, PointRecord[] p_points)
    {
        super(p_points);

        // ---
        pr_s_name = s_name;
        pr_p_points = p_points;
    }


}
