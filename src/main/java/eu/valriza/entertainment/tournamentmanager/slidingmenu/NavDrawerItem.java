package eu.valriza.entertainment.tournamentmanager.slidingmenu;

/**
 * One row of the navigation drawer: the id that displayView switches on, its title and icon, and
 * whether the row can be tapped.
 */
public class NavDrawerItem {

    private int ndi_i_index;
    private String ndi_s_title;
    private int ndi_i_icon;
    private boolean ndi_b_enabled = true;

    public NavDrawerItem(int i_index, String s_title, int i_icon, boolean b_enabled) {
        ndi_i_index = i_index;
        ndi_s_title = s_title;
        ndi_i_icon = i_icon;
        ndi_b_enabled = b_enabled;
    }

    public NavDrawerItem(int i_index, String s_title, int i_icon) {
        ndi_i_index = i_index;
        ndi_s_title = s_title;
        ndi_i_icon = i_icon;
    }

    public int getIndex() {
        return ndi_i_index;
    }

    String getTitle() {
        return ndi_s_title;
    }

    int getIcon() {
        return ndi_i_icon;
    }

    boolean isEnabled() {
        return ndi_b_enabled;
    }
}
