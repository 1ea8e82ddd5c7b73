/*
 * Holds one gallery entry: the drawable resource to decode, a display name, an icon drawable the
 * adapters may fill in later, and whether the entry is selected.
 */
package eu.valriza.entertainment.tournamentmanager.help;

import android.graphics.drawable.Drawable;

//---------------------------------------------------------------------------------
public class ElementRecords {
	public int id_res;
    public String file_name_show;
    public Drawable file_icon;
    public boolean file_selected;
    
    //-------------------------------------------
    public ElementRecords( int id_res, String file_name_show, Drawable file_icon, Boolean file_selected) {
    	this.id_res                                                                = id_res;
        this.file_name_show                                                        = file_name_show;
        // The Boolean argument is unboxed here, so passing null throws NullPointerException.
        this.file_selected                                                        = file_selected;
        this.file_icon                                                            = file_icon;
    }
}
