/*
 * Represents a team entry with an id, a name, a long value, two flags and a second name, and can
 * pass between Android components as a Parcelable. Each boolean is written as an int 1 or 0 and
 * decoded back in the Parcel constructor. Both sides use the order long, string, long, int, int,
 * string, and that order must match or later fields receive the wrong values.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.os.Parcel;
import android.os.Parcelable;

public class MyObjectTeam implements Parcelable {

    private long mot_te_l_id;
    private String mot_te_s_name;
    private long mot_te_l_dti;
    private boolean mot_te_b_active;
    private boolean mot_b_check_box;
    private String mot_s_game_name;

    public MyObjectTeam(long mot_te_l_id, String mot_te_s_name, long mot_te_l_dti, boolean mot_te_b_active, boolean mot_b_check_box, String mot_s_game_name) {
        this.mot_te_l_id = mot_te_l_id;
        this.mot_te_s_name = mot_te_s_name;
        this.mot_te_l_dti = mot_te_l_dti;
        this.mot_te_b_active = mot_te_b_active;
        this.mot_b_check_box = mot_b_check_box;
        this.mot_s_game_name = mot_s_game_name;
    }

    public long getMot_te_l_id() {
        return mot_te_l_id;
    }

    public void setMot_te_l_id(long mot_te_l_id) {
        this.mot_te_l_id = mot_te_l_id;
    }

    public String getMot_te_s_name() {
        return mot_te_s_name;
    }

    public void setMot_te_s_name(String mot_te_s_name) {
        this.mot_te_s_name = mot_te_s_name;
    }

    public long getMot_te_l_dti() {
        return mot_te_l_dti;
    }

    public void setMot_te_l_dti(long mot_te_l_dti) {
        this.mot_te_l_dti = mot_te_l_dti;
    }

    public boolean isMot_te_b_active() {
        return mot_te_b_active;
    }

    public void setMot_te_b_active(boolean mot_te_b_active) {
        this.mot_te_b_active = mot_te_b_active;
    }

    public boolean isMot_b_check_box() {
        return mot_b_check_box;
    }

    public void setMot_b_check_box(boolean mot_b_check_box) {
        this.mot_b_check_box = mot_b_check_box;
    }

    public String getMot_s_game_name() {
        return mot_s_game_name;
    }

    public void setMot_s_game_name(String mot_s_game_name) {
        this.mot_s_game_name = mot_s_game_name;
    }

    private MyObjectTeam(Parcel in) {
        this.mot_te_l_id = in.readLong();
        this.mot_te_s_name = in.readString();
        this.mot_te_l_dti = in.readLong();
        // Only exactly 1 decodes as true, and any other int, such as 0 or 2, becomes false. This
        // matches the 1/0 encoding in writeToParcel.
        this.mot_te_b_active = (in.readInt() == 1);
        this.mot_b_check_box = (in.readInt() == 1);
        this.mot_s_game_name = in.readString();
    }

    /**
     * Creator here is the nested type inherited from Parcelable, so this behaves like
     * Parcelable.Creator. createFromParcel builds through the private Parcel constructor.
     */
    public static final Creator<MyObjectTeam> CREATOR = new Creator<MyObjectTeam>() {
        public MyObjectTeam createFromParcel(Parcel in) {
            return new MyObjectTeam(in);
        }

        public MyObjectTeam[] newArray(int size) {
            return new MyObjectTeam[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Shows only the id, through AppMethods.LongToStr, and never the names or flags.
     */
    @Override
    public String toString() {
        return AppMethods.LongToStr(mot_te_l_id);
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.mot_te_l_id);
        out.writeString(this.mot_te_s_name);
        out.writeLong(this.mot_te_l_dti);
        // true becomes 1 and false becomes 0. For example, active set to true and the check box
        // set to false writes 1, then 0.
        out.writeInt(this.mot_te_b_active ? 1 : 0);
        out.writeInt(this.mot_b_check_box ? 1 : 0);
        out.writeString(this.mot_s_game_name);
    }

}
