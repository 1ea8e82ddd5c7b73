/*
 * A grid item of four ints and an icon Drawable that can be passed through a Parcel. Only the ints
 * travel, written and read in the same fixed order, so a copy rebuilt from a Parcel has a null
 * icon. toString gives the index as text.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class GridViewObjectPromoting implements Parcelable {
    int gwo_index;
    int gwo_name;
    int gwo_drawable;
    int gwo_package;
    /**
     * Not parceled, so it is null in any instance made by CREATOR.
     */
    Drawable gwo_d_icon;

    public GridViewObjectPromoting(int i_index, int i_name, int i_drawable, int i_package, Drawable d_icon) {
        this.gwo_index = i_index;
        this.gwo_name = i_name;
        this.gwo_drawable = i_drawable;
        this.gwo_package = i_package;
        this.gwo_d_icon = d_icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return AppMethods.IntToStr(gwo_index);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the Parcel constructor below; adding a field means changing
        // both.
        out.writeInt(gwo_index);
        out.writeInt(gwo_name);
        out.writeInt(gwo_drawable);
        out.writeInt(gwo_package);
    }

    public static final Parcelable.Creator<GridViewObjectPromoting> CREATOR = new Parcelable.Creator<GridViewObjectPromoting>() {
        @Override
        public GridViewObjectPromoting createFromParcel(Parcel in) {
            return new GridViewObjectPromoting(in);
        }

        @Override
        public GridViewObjectPromoting[] newArray(int size) {
            return new GridViewObjectPromoting[size];
        }
    };

    /**
     * Reads the ints in the order writeToParcel wrote them; gwo_d_icon is left null.
     */
    private GridViewObjectPromoting(Parcel in) {
        gwo_index = in.readInt();
        gwo_name = in.readInt();
        gwo_drawable = in.readInt();
        gwo_package = in.readInt();
    }
}
