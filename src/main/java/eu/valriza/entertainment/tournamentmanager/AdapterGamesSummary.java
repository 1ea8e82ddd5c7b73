/*
 * Binds a list of game summary objects into rows, each with a position number, an icon and a name,
 * and reuses inflated rows through a ViewHolder kept in each row's tag. When an item has no cached
 * icon and the list is not flagged as scrolling, getView passes it to getDataItem, which builds
 * the icon on a background thread, stores it on the item and posts it to a ControlsHandler. The
 * handler applies the icon only if the ImageView's tag still holds the position it was requested
 * for, because a recycled row may by then show another item.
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

public class AdapterGamesSummary extends BaseAdapter
{
	private Context alv_c_context;
	private ArrayList<MyObjectGameSummary> alp_al_data = null;
	private int alp_i_resource_id;
	/**
	 * Read by getView; while true, missing icons are not requested, so a later getView call for
	 * the same row has to request them.
	 */
	public boolean isScrolling = false;
	/**
	 * Static single worker: every instance of this adapter queues its icon jobs on one thread, and
	 * they run one at a time in submission order.
	 */
	private static final ThreadPoolExecutor executor = (ThreadPoolExecutor)Executors.newFixedThreadPool( 1 );

	public AdapterGamesSummary( Context p_c_context, int p_i_resource_id, ArrayList<MyObjectGameSummary> p_al_data )
	{
		this.alv_c_context = p_c_context;
		this.alp_al_data = p_al_data;
		this.alp_i_resource_id = p_i_resource_id;
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent )
	{
		View v = convertView;		
		try
		{
			if( v == null )
			{
				LayoutInflater vi = (LayoutInflater)alv_c_context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
				v = vi.inflate( this.alp_i_resource_id, null );
			}
			// A recycled row carries its ViewHolder in its tag; a freshly inflated row has none,
			// so its child views are looked up once and cached.
			ViewHolder holder = (ViewHolder)v.getTag();
			TextView idgs_tv_Position;
			ImageView idgs_iv_Icon;
			TextView idgs_tv_Name;
			final MyObjectGameSummary alp_mogs = this.alp_al_data.get( position );

			if( holder == null )
			{
				idgs_tv_Position = (TextView)v.findViewById( R.id.idgs_tv_Position );
				idgs_iv_Icon = (ImageView)v.findViewById( R.id.idgs_iv_Icon );
				idgs_tv_Name = (TextView)v.findViewById( R.id.idgs_tv_Name );
				holder = new ViewHolder( idgs_tv_Position, idgs_iv_Icon, idgs_tv_Name, alp_mogs );
				v.setTag( holder );
			}
			else
			{
				idgs_tv_Position = holder.idgs_tv_Position;
				idgs_iv_Icon = holder.idgs_iv_Icon;
				idgs_tv_Name = holder.idgs_tv_Name;
			}
			if( alp_mogs != null )
			{
				idgs_tv_Position.setText( AppMethods.IntToStr( alp_mogs.getMogs_i_position() ) );
				idgs_tv_Position.setTag( Integer.valueOf( position ) );

				idgs_tv_Name.setText( alp_mogs.getMogs_s_name() );
				idgs_tv_Name.setTag( Integer.valueOf( position ) );

				// ControlsHandler later compares this tag with its own position to tell whether
				// the row still shows this item.
				idgs_iv_Icon.setTag( Integer.valueOf( position ) );
				// Setting null when no icon is cached clears any picture left over from the item
				// that a recycled row showed before.
				if( alp_mogs.getMogs_d_icon() != null )
					idgs_iv_Icon.setImageDrawable( alp_mogs.getMogs_d_icon() );
				else
					idgs_iv_Icon.setImageDrawable( null );
			}

			Drawable mogs_d_icon = alp_mogs.getMogs_d_icon();
			// The icon is fetched only once per item: after getDataItem stores it on the item,
			// later calls see a non-null drawable and skip this.
			if( ( mogs_d_icon == null ) && ( this.isScrolling == false ) )
			{
				try { this.getDataItem( position, idgs_iv_Icon, alp_mogs ); } catch( Exception e ) { }
			}
		}
		catch( OutOfMemoryError oom )
		{
			oom.printStackTrace();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}

		return v;
	}

	public void getDataItem( final int position, final ImageView iv_icon, final MyObjectGameSummary mogs )
	{
		// Built on the thread that calls getView, so the handler is bound to that thread's Looper
		// and handleMessage runs there, not on the worker.
		final Handler han_handler = new ControlsHandler( position, iv_icon );
		Runnable r_longRunningTask = new Runnable()
		{
			@TargetApi( Build.VERSION_CODES.GINGERBREAD )
			@Override
			public void run()
			{
				try
				{
					if( mogs != null )
					{
						// Runs on the executor thread; only a non-null icon is stored and posted,
						// so a failed lookup leaves the icon null and a later getView tries again.
						Drawable d_icon = AppTMMethods.getPositionIcon( alv_c_context, mogs.getMogs_i_position() );
						if( d_icon != null )
						{
							mogs.setMogs_d_icon( d_icon );
							Message message = new Message();
							message.obj = mogs;
							han_handler.sendMessage( message );
						}
					}
				}
				catch( Exception e )
				{ 
				}
			}
		};
		executor.execute( r_longRunningTask );
	}

	public static class ControlsHandler extends Handler
	{ 
		private int ch_i_position;
		private ImageView ch_iv_icon;

		public ControlsHandler( int p_i_position, ImageView p_iv_icon )
		{
			super();
			this.ch_i_position = p_i_position;
			this.ch_iv_icon = p_iv_icon;
		}

		@Override
		public void handleMessage( Message msg )
		{ 
			try 
			{ 
				// The tag at delivery time; if getView has since rebound this view to another
				// position, the result is dropped.
				int localPosition = (Integer)ch_iv_icon.getTag(); 
				if( ( localPosition == ch_i_position ) && ( msg.obj != null ) ) 
				{ 
					MyObjectGameSummary mogs = (MyObjectGameSummary)msg.obj; 
					ch_iv_icon.setImageDrawable( mogs.getMogs_d_icon() ); 
				} 
			} 
			catch( Exception e ) 
			{ 
			}
		} 
	} 
	
	public class ViewHolder
	{
		protected TextView idgs_tv_Position;
		protected ImageView idgs_iv_Icon;
		protected TextView idgs_tv_Name;
		protected MyObjectGameSummary alp_mogs;
		public ViewHolder( TextView p_tv_Position, ImageView p_iv_Icon, TextView p_tv_Name, MyObjectGameSummary p_mogs )
		{
			super();
			this.idgs_tv_Position = p_tv_Position;
			this.idgs_iv_Icon = p_iv_Icon;
			this.idgs_tv_Name = p_tv_Name;
			this.alp_mogs = p_mogs;
		}
	}

	@Override
	public int getCount(){ return this.alp_al_data.size(); } 
	/**
	 * Returns null and 0 for every position; getView reads items from the list directly.
	 */
	@Override
	public Object getItem( int position ) { return null; }
	@Override
	public long getItemId( int position ) { return 0; }
}
