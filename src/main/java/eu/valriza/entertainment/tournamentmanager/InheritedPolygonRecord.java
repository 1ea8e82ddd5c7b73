package eu.valriza.entertainment.tournamentmanager;

/**
 * Base of the header polygons: the corner points, drawn as one closed shape.
 */
public class InheritedPolygonRecord {
    public PointRecord[] ipr_p_points;

    public InheritedPolygonRecord(PointRecord[] p_points) {
        ipr_p_points = p_points;
    }
}
