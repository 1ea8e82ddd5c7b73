/*
 * Binds a list of MyObjectTeam entries to list view rows, one row per entry, showing a name, a
 * formatted date, an active flag, an optional selection checkbox and an optional group label. Row
 * widgets are looked up once and cached in a ViewHolderTeam stored as the row's tag, so a recycled
 * row skips findViewById. The service mode and selected id come from the constructor or later from
 * setMode and setSelectedId. On each getView call they decide whether the row is highlighted and
 * whether the checkbox shows.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

public class AdapterTeamsList extends BaseAdapter {

    /**
     * Held by reference, and getCount and getView read it on every call, so changes to this list
     * appear the next time the list view asks the adapter for rows.
     */
    private ArrayList<MyObjectTeam> alp_al_data = null;
    private Context alv_c_context;
    private int alp_i_resource_id;
    public boolean isScrolling = false;
    /**
     * Team id compared against each row's team id in mode 1; the matching row gets the selected
     * background.
     */
    private long alp_l_id;
    /**
     * Value 1 turns on row highlighting; 2 and 3 show the per-row checkbox; any other value does
     * neither.
     */
    private int alp_i_service_mode;
    /**
     * When true, each row shows the team's game name in the group label; otherwise that label is
     * hidden.
     */
    private boolean b_is_service_group;

    public AdapterTeamsList(Context c_context, int i_resource_id, ArrayList<MyObjectTeam> al_data, long l_id, int i_service_mode, boolean b_is_service_group) {
        super();
        alv_c_context = c_context;
        alp_al_data = al_data;
        alp_i_resource_id = i_resource_id;
        alp_l_id = l_id;
        alp_i_service_mode = i_service_mode;
        this.b_is_service_group = b_is_service_group;
    }

    @Override
    public int getCount() {
        return alp_al_data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so rows cannot be fetched through getItem; getView
        // reads the list directly instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent)
    {
        View v = rowView;
        try {
            ViewHolderTeam holder;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) alv_c_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent, so the list's layout parameters are not applied to the
                // root at inflation time.
                v = vi.inflate(alp_i_resource_id, null);
            }


            // A freshly inflated row has no tag yet, so holder is null and the widgets are looked
            // up below; a recycled row returns the holder set when it was first bound.
            holder = (ViewHolderTeam) v.getTag();
            // fill data
            MyObjectTeam mot = alp_al_data.get(position);
            TextView gv_tv_Name;
            TextView gv_tv_DateModify;
            CheckBox gv_cb_Active;
            CheckBox gv_cb_CheckBox;
            TextView gv_tv_Group;
            if (holder == null) {
                gv_tv_Name = (TextView) v.findViewById(R.id.ididt_tv_Name);
                gv_tv_DateModify = (TextView) v.findViewById(R.id.ididt_tv_DateModify);
                gv_cb_Active = (CheckBox) v.findViewById(R.id.ididt_cb_Active);
                gv_cb_CheckBox = (CheckBox) v.findViewById(R.id.ididt_cb_CheckBox);
                gv_tv_Group = (TextView) v.findViewById(R.id.ididt_tv_Group);
                ViewHolderTeam holder1 = new ViewHolderTeam(gv_tv_Name, gv_tv_DateModify, gv_cb_Active, gv_cb_CheckBox, gv_tv_Group, mot);
                v.setTag(holder1);
            } else {
                gv_tv_Name = holder.alp_vh_tv_Name;
                gv_tv_DateModify = holder.alp_vh_tv_DateModify;
                gv_cb_Active = holder.alp_vh_cb_Active;
                gv_cb_CheckBox = holder.alp_vh_cb_CheckBox;
                gv_tv_Group = holder.alp_vh_tv_Group;
            }
            // Highlighting is decided only in mode 1. For example, with alp_l_id 7, the row whose
            // team id is 7 gets the selected background and every other row gets the normal one.
            if (alp_i_service_mode == 1) {
                if (mot.getMot_te_l_id() == alp_l_id) {
                    highlightCurrentRow(v);
                } else {
                    unhighlightCurrentRow(v);
                }
            }

            if (mot != null) {
                gv_tv_Name.setText(mot.getMot_te_s_name());
                // Each widget's tag holds the row index, so anything holding the widget can read
                // it back with getTag and find the matching list entry.
                gv_tv_Name.setTag(position);

                // The team's stored timestamp is shown as year-month-day text.
                gv_tv_DateModify.setText(AppMethodsDate.LongToString(mot.getMot_te_l_dti(), "yyyy-MM-dd"));
                gv_tv_DateModify.setTag(position);

                gv_cb_Active.setChecked(mot.isMot_te_b_active());
                gv_cb_Active.setTag(position);

                // In modes 2 and 3 the checkbox reflects the team's own check flag. Otherwise it
                // is set to GONE so it takes no space in the row.
                if ((alp_i_service_mode == 2) || (alp_i_service_mode == 3)) {
                    gv_cb_CheckBox.setVisibility(View.VISIBLE);
                    gv_cb_CheckBox.setChecked(mot.isMot_b_check_box());
                    gv_cb_CheckBox.setTag(position);
                } else {
                    gv_cb_CheckBox.setVisibility(View.GONE);
                }

                if (b_is_service_group) {
                    gv_tv_Group.setVisibility(View.VISIBLE);
                    gv_tv_Group.setTag(position);
                    gv_tv_Group.setText(mot.getMot_s_game_name());
                } else {
                    gv_tv_Group.setVisibility(View.GONE);
                }
            }
        } catch (java.lang.OutOfMemoryError e) {
            // Errors during binding, including running out of memory, are only printed. The row is
            // still returned, possibly with some widgets left unfilled.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Takes effect on the next getView call; rows already drawn keep their background until the
     * list view rebinds them.
     */
    public void setSelectedId(long l_id) {
        alp_l_id = l_id;
    }

    /**
     * As with setSelectedId, the new mode applies only to rows bound after this call.
     */
    public void setMode(int i_service_mode) {
        alp_i_service_mode = i_service_mode;
    }

    private void unhighlightCurrentRow(View rowView) {
        rowView.setBackgroundResource(R.drawable.na_selector_lv_normal);
    }

    private void highlightCurrentRow(View rowView) {
        rowView.setBackgroundResource(R.drawable.na_selector_lv_selected);
    }

    /**
     * Caches the five row widgets so getView looks them up once per inflated row; it also keeps
     * the team that was bound when the holder was made.
     */
    public class ViewHolderTeam {
        protected TextView alp_vh_tv_Name;
        protected TextView alp_vh_tv_DateModify;
        protected CheckBox alp_vh_cb_Active;
        protected CheckBox alp_vh_cb_CheckBox;
        protected TextView alp_vh_tv_Group;
        protected MyObjectTeam alp_vh_mot;

        public ViewHolderTeam(TextView tv_Name, TextView tv_DateModify, CheckBox cb_Active, CheckBox cb_CheckBox, TextView tv_Group, MyObjectTeam mot) {
            alp_vh_tv_Name = tv_Name;
            alp_vh_tv_DateModify = tv_DateModify;
            alp_vh_cb_Active = cb_Active;
            alp_vh_cb_CheckBox = cb_CheckBox;
            alp_vh_tv_Group = tv_Group;
            alp_vh_mot = mot;
        }
    }
}
