/*
 * Point holding original and drawing coordinates, both starting equal. The public draw pair can be
 * changed independently later.
 */
package eu.valriza.entertainment.tournamentmanager;

public class PointRecord {

    public float x_orig;
    public float y_orig;
    public float x_draw;
    public float y_draw;

    public PointRecord(float fx1, float fy1) {
        this.x_orig = fx1;
        this.y_orig = fy1;
        this.x_draw = fx1;
        this.y_draw = fy1;
    }

}
