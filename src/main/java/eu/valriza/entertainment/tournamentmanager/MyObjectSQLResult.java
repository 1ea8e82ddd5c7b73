/*
 * Carries one query result of an int, a string and a long, and can pass between Android components
 * as a Parcelable. writeToParcel and the private Parcel constructor share the order int, string,
 * long, so both must be edited together.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.os.Parcel;
import android.os.Parcelable;

public class MyObjectSQLResult implements Parcelable {

    private int mosqlr_lt_i_pos;
    private String mosqlr_lt_s_x;
    private long mosqlr_lt_l_y;

    public MyObjectSQLResult(int mosqlr_lt_i_pos, String mosqlr_lt_s_x, long mosqlr_lt_l_y) {
        this.mosqlr_lt_i_pos = mosqlr_lt_i_pos;
        this.mosqlr_lt_s_x = mosqlr_lt_s_x;
        this.mosqlr_lt_l_y = mosqlr_lt_l_y;
    }

    public int getmosqlr_lt_i_pos() {
        return mosqlr_lt_i_pos;
    }

    public void setmosqlr_lt_i_pos(int mosqlr_lt_i_pos) {
        this.mosqlr_lt_i_pos = mosqlr_lt_i_pos;
    }

    public String getmosqlr_lt_s_x() {
        return mosqlr_lt_s_x;
    }

    public void setmosqlr_lt_s_x(String mosqlr_lt_s_x) {
        this.mosqlr_lt_s_x = mosqlr_lt_s_x;
    }

    public long getmosqlr_lt_l_y() {
        return mosqlr_lt_l_y;
    }

    public void setmosqlr_lt_l_y(long mosqlr_lt_l_y) {
        this.mosqlr_lt_l_y = mosqlr_lt_l_y;
    }

    /**
     * Reads back in write order. A null string written by writeToParcel comes back as null.
     */
    private MyObjectSQLResult(Parcel in) {
        this.mosqlr_lt_i_pos = in.readInt();
        this.mosqlr_lt_s_x = in.readString();
        this.mosqlr_lt_l_y = in.readLong();
    }

    public static final Parcelable.Creator<MyObjectSQLResult> CREATOR = new Parcelable.Creator<MyObjectSQLResult>() {
        public MyObjectSQLResult createFromParcel(Parcel in) {
            return new MyObjectSQLResult(in);
        }

        public MyObjectSQLResult[] newArray(int size) {
            return new MyObjectSQLResult[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Renders only the int through AppMethods.IntToStr, so the string and long never appear in
     * toString.
     */
    @Override
    public String toString() {
        return AppMethods.IntToStr(mosqlr_lt_i_pos);
    }

    /**
     * Every field is written here, so the object rebuilt on the other side has the same three
     * values.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mosqlr_lt_i_pos);
        out.writeString(mosqlr_lt_s_x);
        out.writeLong(mosqlr_lt_l_y);
    }

}
