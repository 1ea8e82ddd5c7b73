/*
 * Binds folder rows showing name, modification date as yyyy-MM-dd, an active checkbox and a team
 * count, caching the row's child views in a ViewHolderTeam set as the row's tag. The row whose
 * folder id equals the selected id is highlighted only when the adapter was built with
 * b_is_service_details true. All work is done synchronously in getView, with no background
 * loading.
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

public class AdapterFoldersList extends BaseAdapter
{
	// Class fields definition   	
	private Context alv_c_context;
	//list of data to be shown
	private ArrayList<MyObjectFolder> alp_al_data = null;
	private int alp_i_resource_id;
	private long alp_l_id;
	/**
	 * When false, getView never touches row backgrounds, so an id given through setSelectedId has
	 * no visible effect.
	 */
	private boolean b_is_service_details;
	public boolean isScrolling = false;

	public AdapterFoldersList(Context c_context, int i_resource_id, ArrayList<MyObjectFolder> al_data, long l_id, boolean b_is_service_details) 
	{
		alv_c_context = c_context;
		alp_al_data = al_data;
		alp_i_resource_id = i_resource_id;
		alp_l_id = l_id;
		this.b_is_service_details = b_is_service_details;
	}

	@Override 
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View v = convertView;

		try
		{
			// inflate a new row view
			if (v == null) 
			{
				LayoutInflater vi = (LayoutInflater)alv_c_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(alp_i_resource_id, null);
			}

			// The tag is null only for a freshly inflated row; that case looks up the child views
			// once and stores them for later reuse.
			ViewHolderTeam holder = (ViewHolderTeam)v.getTag();

			// retrieve the object
			MyObjectFolder mot = alp_al_data.get(position);

			TextView gv_tv_Name;
			TextView gv_tv_DateModify;
			CheckBox gv_cb_Active;
			TextView gv_tv_NoTeams;

			if (holder == null)
			{
				gv_tv_Name = (TextView) v.findViewById(R.id.ididf_tv_Name);
				gv_tv_DateModify = (TextView) v.findViewById(R.id.ididf_tv_DateModify);
				gv_cb_Active = (CheckBox) v.findViewById(R.id.ididf_cb_Active);
				gv_tv_NoTeams = (TextView) v.findViewById(R.id.ididf_tv_NoTeams);

				holder = new ViewHolderTeam(gv_tv_Name, gv_tv_DateModify, gv_cb_Active, gv_tv_NoTeams, mot);

				v.setTag(holder); 
			}
			else
			{
				gv_tv_Name = holder.alp_vh_tv_Name;
				gv_tv_DateModify = holder.alp_vh_tv_DateModify;
				gv_cb_Active = holder.alp_vh_cb_Active;
				gv_tv_NoTeams = holder.alp_vh_tv_NoTeams;
			}

			// Inside the flag, both branches set a background so that a reused row does not keep
			// another position's highlight.
			if (b_is_service_details)
			{
				if (mot.getMot_fo_l_id() == alp_l_id)
				{
					highlightCurrentRow(v);
				}
				else
				{
					unhighlightCurrentRow(v);
				}
			}

			if (mot != null)
			{
				gv_tv_Name.setText(mot.getMot_fo_s_name());
				// Each child is re-tagged with its position on every bind; no code in this class
				// reads these tags.
				gv_tv_Name.setTag(position);

				gv_tv_DateModify.setText(AppMethodsDate.LongToString(mot.getMot_fo_l_dti(), "yyyy-MM-dd"));
				gv_tv_DateModify.setTag(position);

				gv_cb_Active.setChecked(mot.isMot_fo_b_active());
				gv_cb_Active.setTag(position);

				gv_tv_NoTeams.setText(AppMethods.IntToStr(mot.getMot_fo_i_no_teams()));
				gv_tv_NoTeams.setTag(position);
			}

		}
		catch (OutOfMemoryError e)
		{
			// The error is logged and the row is returned as far as it was bound, rather than the
			// error propagating to the list.
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return v;
	}

	@Override
	public int getCount() 
	{
		return alp_al_data.size();
	}

	@Override
	public Object getItem(int i) 
	{
		// Neither an item object nor an id is provided; callers use the list given to the
		// constructor.
		return null;
	}

	@Override
	public long getItemId(int i) 
	{
		return 0;
	}

	public void setSelectedId(long l_id)
	{
		alp_l_id = l_id;
	}

	private void unhighlightCurrentRow(View rowView) 
	{
		rowView.setBackgroundResource(R.drawable.na_selector_lv_normal);
	}

	private void highlightCurrentRow(View rowView) 
	{
		rowView.setBackgroundResource(R.drawable.na_selector_lv_selected);
	}

	public class ViewHolderTeam
	{
		protected TextView alp_vh_tv_Name;
		protected TextView alp_vh_tv_DateModify;
		protected CheckBox alp_vh_cb_Active;
		protected TextView alp_vh_tv_NoTeams;
		protected MyObjectFolder alp_vh_mot;

		public ViewHolderTeam(TextView tv_Name, TextView tv_DateModify, CheckBox cb_Active, TextView tv_NoTeams, MyObjectFolder mot)
		{
			alp_vh_tv_Name = tv_Name;
			alp_vh_tv_DateModify = tv_DateModify;
			alp_vh_cb_Active = cb_Active;
			alp_vh_tv_NoTeams = tv_NoTeams;
			// Holds the item the row was first built for; getView does not update it when the row
			// is reused.
			alp_vh_mot = mot;
		}


	}
}
