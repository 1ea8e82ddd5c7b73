/*
 * Binds game rows showing name, set and total team counts, modification date, a discipline icon
 * and a mode picture, and highlights the row whose game id equals the selected id. Three values
 * are filled in lazily: when the icon, the mode picture or the set-team count is missing, getView
 * calls getDataItem, which on one shared worker thread loads both drawables, queries the database
 * for the count and stores all three on the model. ControlsHandler then refreshes the icon, mode
 * and count views on the handler's thread if the row still shows that position.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class AdapterGamesList extends BaseAdapter
{
	// Class fields definition   	
	private Context alv_c_context;
	//list of data to be shown
	private ArrayList<MyObjectGame> alp_al_data = null;
	private int alp_i_resource_id;
	/**
	 * Database application object passed to AppMethodsDB.getTeamsCountInGame on the worker thread.
	 */
	private TMApplication alp_tmDBApp;
	private long alp_l_id;
	/**
	 * One worker thread shared through the static field by all instances of this adapter, so loads
	 * are serialised in the order they were requested.
	 */
	private static final ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
	public boolean isScrolling = false;

	public AdapterGamesList(Context c_context, TMApplication tmDBApp, int i_resource_id, ArrayList<MyObjectGame> al_data, long l_id) 
	{
		alv_c_context = c_context;
		alp_al_data = al_data;
		alp_i_resource_id = i_resource_id;
		alp_tmDBApp = tmDBApp;
		alp_l_id = l_id;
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

			ViewHolder holder = (ViewHolder)v.getTag();

			// retrieve the object
			MyObjectGame mod = alp_al_data.get(position);

			TextView gv_tv_Name, gv_tv_DateModify, gv_tv_NoTeams;
			ImageView gv_iv_Icon, gv_iv_Mode;

			if (holder == null)
			{
				gv_tv_Name = (TextView) v.findViewById(R.id.ididg_tv_Name);
				gv_tv_NoTeams = (TextView) v.findViewById(R.id.ididg_tv_NoTeams);
				gv_tv_DateModify = (TextView) v.findViewById(R.id.ididg_tv_DateModify);
				gv_iv_Icon = (ImageView) v.findViewById(R.id.ididg_iv_Icon);
				gv_iv_Mode = (ImageView) v.findViewById(R.id.ididg_iv_Mode);

				holder = new ViewHolder(gv_tv_Name, gv_tv_NoTeams, gv_tv_DateModify, gv_iv_Icon, gv_iv_Mode, mod);

				v.setTag(holder); 
			}
			else
			{
				gv_tv_Name = holder.alp_vh_tv_Name;
				gv_tv_NoTeams = holder.alp_vh_tv_NoTeams;
				gv_tv_DateModify = holder.alp_tv_DateModify;
				gv_iv_Icon = holder.alp_vh_iv_Icon;
				gv_iv_Mode = holder.alp_vh_iv_Mode;
			}

			// A background is set in both branches because a recycled row may still carry another
			// position's highlight.
			if (mod.getMog_ga_l_id() == alp_l_id)
			{
				highlightCurrentRow(v);
			}
			else
			{
				unhighlightCurrentRow(v);
			}

			if (mod != null)
			{
				gv_tv_Name.setText(mod.getMog_ga_s_name());
				gv_tv_Name.setTag(position);

				// -1 marks a count not loaded yet and shows as a question mark: with 8 teams the
				// row reads ?/8 until a load succeeds.
				String s_set_teams = (mod.getMog_ga_i_no_set_teams() == -1 ? "?" : AppMethods.IntToStr(mod.getMog_ga_i_no_set_teams()));
				gv_tv_NoTeams.setText(s_set_teams + "/" + AppMethods.IntToStr(mod.getMog_ga_i_no_teams()));
				gv_tv_NoTeams.setTag(position);

				gv_tv_DateModify.setText(AppMethodsDate.LongToString(mod.getMog_ga_l_dtm(), "yyyy-MM-dd"));
				gv_tv_DateModify.setTag(position);

				gv_iv_Icon.setTag(position);
				gv_iv_Mode.setTag(position);

				// Either drawable may be null here, which clears the view until the background
				// load fills it.
				gv_iv_Icon.setImageDrawable(mod.getMog_d_icon());

				gv_iv_Mode.setImageDrawable(mod.getMog_d_mode());
			}

			try
			{
				// if the icon is null, retrieve it in a separate thread
				if (mod.getMog_d_icon() == null || mod.getMog_d_mode() == null || mod.getMog_ga_i_no_set_teams() == -1)
				{
					if (isScrolling == false)
					{
						getDataItem(position, gv_iv_Icon, gv_iv_Mode, gv_tv_NoTeams, mod);
					}
				}
			}
			catch (Exception e)
			{
			}
		}
		catch (OutOfMemoryError e)
		{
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

	// Do the long-running work here
	public void getDataItem(final int position, final ImageView iv_icon, final ImageView iv_mode, 
			final TextView tv_NoTeams, final MyObjectGame mog)
	{
		// Create a Handler that will be used to post message to the
		// UI thread.
		final Handler han_handler = new ControlsHandler(position, iv_icon, iv_mode, tv_NoTeams);

		Runnable r_longRunningTask = new Runnable( )
		{
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			public void run()
			{
				try
				{
					if (mog != null)
					{
						Drawable d_icon = AppTMMethods.getDisciplineIcon(alv_c_context, mog.getMog_ga_di_i_ident());
						Drawable d_mode = null;

						// Mode 1 picks one of two cup graphics, the first for type 1 and the
						// second for any other type; mode 2 gives the table and mode 3 the group
						// graphic. Any other mode leaves d_mode null, so nothing is stored.
						if (mog.getMog_ga_i_mode() == 1)
						{
							if (mog.getMog_ga_i_type() == 1)
								d_mode = AppMethods.getDrawable(alv_c_context.getResources(), R.drawable.tm_graphic_cup_show, null);
							else
								d_mode = AppMethods.getDrawable(alv_c_context.getResources(), R.drawable.tm_graphic_cup_2ko_show, null);
						}

						if (mog.getMog_ga_i_mode() == 2)
							d_mode = AppMethods.getDrawable(alv_c_context.getResources(), R.drawable.tm_graphic_table_show, null);
						if (mog.getMog_ga_i_mode() == 3)
							d_mode = AppMethods.getDrawable(alv_c_context.getResources(), R.drawable.tm_graphic_group_show, null);

						// This database query runs on the worker thread, not the UI thread; a
						// negative result counts as failure.
						int i_team_in_game = AppMethodsDB.getTeamsCountInGame(alp_tmDBApp, mog.getMog_ga_l_id());

						// All three values must be valid before any is stored; otherwise the model
						// keeps its missing values and the next getView with isScrolling false
						// requests another load.
						if (d_icon != null && d_mode != null && i_team_in_game >= 0)
						{
							mog.setMog_d_icon(d_icon);
							mog.setMog_ga_i_no_set_teams(i_team_in_game);
							mog.setMog_d_mode(d_mode);

							Message message = new Message();
							message.obj = mog;
							han_handler.sendMessage(message);
						}
					}
				}
				catch (Exception e)
				{
				}
			}
		}; 

		//Run the Runnable
		executor.execute(r_longRunningTask);
	}

	// Defines a Handler object that's attached to the UI thread
	public static class ControlsHandler extends Handler
	{
		private int ch_i_position;
		private ImageView ch_iv_icon;
		private ImageView ch_iv_mode;
		private TextView ch_tv_NoTeams;

		/**
		 * Built inside getDataItem, so the no-argument Handler constructor binds it to the Looper
		 * of the thread running getView, and handleMessage runs there.
		 */
		public ControlsHandler(int i_position, ImageView iv_icon, ImageView iv_mode, TextView tv_NoTeams)
		{
			// set the fields
			ch_i_position = i_position;
			ch_iv_icon = iv_icon;
			ch_iv_mode = iv_mode;
			ch_tv_NoTeams = tv_NoTeams;
		}

		@Override
		public void handleMessage(Message msg) 
		{
			try
			{
				// Only the icon view's tag is checked; getView tags the mode view and count text
				// with the same position, so this one check covers all three views.
				int i_position = (Integer)ch_iv_icon.getTag();

				if (i_position == ch_i_position)
				{
					if(msg.obj != null)
					{
						// retrieve the object
						MyObjectGame mod = ((MyObjectGame)msg.obj);

						//update the interface
						ch_iv_icon.setImageDrawable(mod.getMog_d_icon());
						// Example: 5 teams found of 8 gives 5/8; the question mark cannot appear
						// here because only a non-negative count is sent.
						ch_tv_NoTeams.setText(AppMethods.IntToStr(mod.getMog_ga_i_no_set_teams()) + "/" + AppMethods.IntToStr(mod.getMog_ga_i_no_teams()));
						ch_iv_mode.setImageDrawable(mod.getMog_d_mode());
					}
				}
			}
			catch (Exception e)
			{
			}
		}
	}

	public class ViewHolder
	{
		protected ImageView alp_vh_iv_Icon;
		protected ImageView alp_vh_iv_Mode;
		protected TextView alp_vh_tv_Name;
		protected TextView alp_vh_tv_NoTeams;
		protected TextView alp_tv_DateModify;
		protected MyObjectGame alp_vh_mod;

		public ViewHolder(TextView tv_Name, TextView tv_NoTeams, TextView tv_DateModify, ImageView iv_Icon, ImageView iv_Mode, MyObjectGame mod)
		{
			alp_vh_tv_Name = tv_Name;
			alp_vh_tv_NoTeams = tv_NoTeams;
			alp_tv_DateModify = tv_DateModify;
			alp_vh_iv_Icon = iv_Icon;
			alp_vh_iv_Mode = iv_Mode;
			alp_vh_mod = mod;
		}
	}
}
