package eu.valriza.entertainment.tournamentmanager;

import android.graphics.drawable.Drawable;

/**
 * One final place of a game: position from 1, team name, and the place icon that the adapter
 * loads later.
 */
public class MyObjectGameSummary {

    private int mogs_i_position;
    private String mogs_s_name;
    private Drawable mogs_d_icon;

    public MyObjectGameSummary(int mogs_i_position, String mogs_s_name, Drawable mogs_d_icon) {
        this.mogs_i_position = mogs_i_position;
        this.mogs_s_name = mogs_s_name;
        this.mogs_d_icon = mogs_d_icon;
    }

    public int getMogs_i_position() {
        return mogs_i_position;
    }

    public String getMogs_s_name() {
        return mogs_s_name;
    }

    public Drawable getMogs_d_icon() {
        return mogs_d_icon;
    }

    public void setMogs_d_icon(Drawable mogs_d_icon) {
        this.mogs_d_icon = mogs_d_icon;
    }

}
