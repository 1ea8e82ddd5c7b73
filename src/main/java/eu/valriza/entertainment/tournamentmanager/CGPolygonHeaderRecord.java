/*
 * Holds a phase number and name with their outline points; the same point array goes to the
 * InheritedPolygonRecord constructor and into pr_p_points.
 */
package eu.valriza.entertainment.tournamentmanager;

public class CGPolygonHeaderRecord extends InheritedPolygonRecord{
    public int pr_i_phase_number;
    public String pr_s_phase_name;
    public PointRecord[] pr_p_points;

    /**
     * Konstruktor
     */
    public CGPolygonHeaderRecord(int i_phase_number, String s_phase_name, PointRecord[] p_points)
    {
        super(p_points);

        // ---
        pr_i_phase_number = i_phase_number;
        pr_s_phase_name = s_phase_name;
        pr_p_points = p_points;
    }


}
