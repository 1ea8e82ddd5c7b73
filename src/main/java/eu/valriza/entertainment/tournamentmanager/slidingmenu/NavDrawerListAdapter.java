/*
 * Supplies the navigation drawer's rows from a list of NavDrawerItem, each showing the item's icon
 * and title. A row view is inflated only when the list view has none to recycle, then refilled for
 * the item at that position. Row ids come from each item's own index rather than its position, and
 * a row whose item reports disabled is shown but cannot be clicked.
 */
package eu.valriza.entertainment.tournamentmanager.slidingmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import eu.valriza.entertainment.tournamentmanager.R;

import java.util.ArrayList;

/**
 * List adapter of the navigation drawer: an icon and a title per row.
 */
public class NavDrawerListAdapter extends BaseAdapter {

    private Context ndla_c_context;
    /**
     * The caller's list is kept by reference, not copied, so later changes to it are what getCount
     * and getView read.
     */
    private ArrayList<NavDrawerItem> ndla_items;

    public NavDrawerListAdapter(Context c_context, ArrayList<NavDrawerItem> items) {
        ndla_c_context = c_context;
        ndla_items = items;
    }

    @Override
    public int getCount() {
        return ndla_items.size();
    }

    @Override
    public Object getItem(int position) {
        return ndla_items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ndla_items.get(position).getIndex();
    }

    @Override
    public boolean isEnabled(int position) {
        return ndla_items.get(position).isEnabled();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with attach false lets the inflated row take layout params from
            // the parent, while the list view itself attaches the row.
            convertView = LayoutInflater.from(ndla_c_context).inflate(R.layout.item_nav_drawer, parent, false);
        }
        NavDrawerItem ndi = ndla_items.get(position);
        ((ImageView) convertView.findViewById(R.id.ind_iv_icon)).setImageResource(ndi.getIcon());
        ((TextView) convertView.findViewById(R.id.ind_tv_title)).setText(ndi.getTitle());
        return convertView;
    }
}
