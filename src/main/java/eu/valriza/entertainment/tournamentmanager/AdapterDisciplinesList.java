/*
 * Binds a list of disciplines to rows showing a name and an icon, and highlights the row whose
 * discipline id equals the selected id. Child views are cached in a ViewHolder stored as the row's
 * tag. Icons are loaded lazily: getView calls getDataItem for a missing icon, a shared background
 * thread loads it and stores it on the model object, and ControlsHandler applies it on the
 * handler's thread only if the ImageView still shows the same position.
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

public class AdapterDisciplinesList extends BaseAdapter
{
	// Class fields definition   	
	private Context alv_c_context;
	//list of data to be shown
	private ArrayList<MyObjectDiscipline> alp_al_data = null;
	private int alp_i_resource_id;
	private long alp_l_id;
	/**
	 * Static, so every instance of this adapter shares one worker thread, and icon loads run one
	 * at a time in the order getView requested them.
	 */
	private static final ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
	/**
	 * While true, getView starts no icon loads, so rows bound during a scroll keep a cleared icon
	 * until they are bound again with the flag false.
	 */
	public boolean isScrolling = false;

	public AdapterDisciplinesList(Context c_context, int i_resource_id, ArrayList<MyObjectDiscipline> al_data, long l_id) 
	{
		alv_c_context = c_context;
		alp_al_data = al_data;
		alp_i_resource_id = i_resource_id;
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

			// A freshly inflated row has no tag yet, so the holder is null and the child views are
			// looked up once; recycled rows reuse the cached ones.
			ViewHolder holder = (ViewHolder)v.getTag();

			// retrieve the object
			MyObjectDiscipline mod = alp_al_data.get(position);

			TextView gv_tv_Name;
			ImageView gv_iv_Icon;

			if (holder == null)
			{
				gv_tv_Name = (TextView) v.findViewById(R.id.idafd_tv_Name);
				gv_iv_Icon = (ImageView) v.findViewById(R.id.idafd_iv_Icon);

				holder = new ViewHolder(gv_tv_Name, gv_iv_Icon, mod);

				v.setTag(holder); 
			}
			else
			{
				gv_tv_Name = holder.alp_vh_tv_Name;
				gv_iv_Icon = holder.alp_vh_iv_Icon;
			}

			// A background is set in both branches because a recycled row may still carry the
			// highlight from the position it showed before.
			if (mod.getMod_l_di_id() == alp_l_id)
			{
				highlightCurrentRow(v);
			}
			else
			{
				unhighlightCurrentRow(v);
			}

			if (mod != null)
			{
				gv_tv_Name.setText(AppTMMethods.getDisciplineName(alv_c_context, mod.getMod_s_di_na(), mod.getMod_i_di_ident(), mod.isMod_b_di_read_only()));
				gv_tv_Name.setTag(position);

				// ControlsHandler compares this tag with the position its load was started for.
				gv_iv_Icon.setTag(position);
				// When no icon is cached yet, the view is cleared so a recycled row shows no
				// previous image until the background load replaces it.
				if (mod.getMod_d_icon() != null)
					gv_iv_Icon.setImageDrawable(mod.getMod_d_icon());
				else
					gv_iv_Icon.setImageDrawable(null);
			}

			try
			{
				// if the icon is null, retrieve it in a separate thread
				if (mod.getMod_d_icon() == null && isScrolling == false)
				{
					getDataItem(position, gv_iv_Icon, mod);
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

	private void unhighlightCurrentRow(View rowView) 
	{
		rowView.setBackgroundResource(R.drawable.na_selector_lv_normal);
	}

	private void highlightCurrentRow(View rowView) 
	{
		rowView.setBackgroundResource(R.drawable.na_selector_lv_selected);
	}

	@Override
	public int getCount() 
	{
		return alp_al_data.size();
	}

	@Override
	public Object getItem(int i) 
	{
		// No item object or id is exposed; data is reached only through the list given to the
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
		// Only stores the id; rows change their highlight the next time getView binds them.
		alp_l_id = l_id;
	}

	// Do the long-running work here
	public void getDataItem(final int position, final ImageView iv_icon, final MyObjectDiscipline mod)
	{ 
		// Create a Handler that will be used to post message to the
		// UI thread.
		final Handler han_handler = new ControlsHandler(position, iv_icon);

		Runnable r_longRunningTask = new Runnable( )
		{
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			public void run()
			{
				try
				{
					if (mod != null)
					{

						Drawable d_icon = AppTMMethods.getDisciplineIcon(alv_c_context, mod.getMod_i_di_ident());

						if (d_icon != null)
						{
							// The icon is cached on the model, so even if the handler drops the
							// result, the next getView finds it and starts no new load. A null
							// icon stores nothing and sends no message, so the row retries on its
							// next binding.
							mod.setMod_d_icon(d_icon);

							Message message = new Message();
							message.obj = mod;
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

		/**
		 * Created inside getDataItem, so the no-argument Handler constructor binds it to the
		 * Looper of the thread that runs getView, and handleMessage runs there.
		 */
		public ControlsHandler(int i_position, ImageView iv_icon)
		{
			// set the fields
			ch_i_position = i_position;
			ch_iv_icon = iv_icon;
		}

		@Override
		public void handleMessage(Message msg) 
		{
			try
			{
				int i_position = (Integer)ch_iv_icon.getTag();

				// Example: a load started for position 4, but the view was reused and re-tagged
				// 11; 11 differs from 4, so the icon is not put on the wrong row.
				if (i_position == ch_i_position)
				{
					if(msg.obj != null)
					{
						// retrieve the object
						MyObjectDiscipline mod = ((MyObjectDiscipline)msg.obj);

						//update the interface
						ch_iv_icon.setImageDrawable(mod.getMod_d_icon());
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
		protected TextView alp_vh_tv_Name;
		protected MyObjectDiscipline alp_vh_mod;

		public ViewHolder(TextView tv_Name, ImageView iv_Icon, MyObjectDiscipline mod)
		{
			alp_vh_tv_Name = tv_Name;
			alp_vh_iv_Icon = iv_Icon;
			alp_vh_mod = mod;
		}
	}
}
