/*
 * Shows a grid of promotional items, each an image and a name taken from a string resource, and
 * reports taps to a Handler supplied by the caller. getView reuses rows through a ViewHolder kept
 * in the row tag. When an item has no cached drawable and the grid is not flagged as scrolling,
 * getView queues getDataItem on a static single-thread executor. That job decodes the item's
 * drawable resource at a small size through getBitmap, loadResizedBitmap and
 * calculateInSampleSize, caches it on the item and posts the bitmap to a ControlsHandler, which
 * applies it only if the ImageView's tag still equals the requested position. Each image has a
 * CustomTouchListener that plays a press animation and, for a short, still touch, sends message 1
 * with the position and item to the caller's handler.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

@SuppressWarnings( "deprecation" )
public class AdapterGridViewPromoting extends BaseAdapter 
{
	private Context agv_c_context;
	/**
	 * Receives tap messages from SendMessageToHandler, so it must be non-null by the time any tap
	 * is handled.
	 */
	private Handler agv_h_main_handler = null;
	private LayoutInflater inflater;
	private ArrayList<GridViewObjectPromoting> agv_gwo_list;
	private int agv_i_resourceId;
	public boolean isScrolling = false;
	/**
	 * Static: every instance of this adapter shares one worker, so decode jobs run one at a time
	 * in submission order.
	 */
	private static final ThreadPoolExecutor executor = (ThreadPoolExecutor)Executors.newFixedThreadPool( 1 );
	private Resources agv_r_res;

	/**
	 * The touch start point and time are shared by all rows' listeners; a DOWN on one item
	 * overwrites them for the next UP.
	 */
	PointF pfStart = new PointF();
	private long startClickTime;
	/**
	 * A touch counts as a tap only if it lasts under 400 ms and moves less than 10 px on each
	 * axis.
	 */
	private final int MAX_CLICK_DURATION = 400;
	private final int MAX_CLICK_DISTANCE = 10;

	public AdapterGridViewPromoting( Context p_c_context, int p_i_resourceId, ArrayList<GridViewObjectPromoting> p_gwo_list, Handler p_h_main_handler )
	{ 
		this.agv_c_context = p_c_context;
		this.agv_i_resourceId = p_i_resourceId;
		this.agv_gwo_list = p_gwo_list;
		this.agv_r_res = this.agv_c_context.getResources();
		this.agv_h_main_handler = p_h_main_handler;
		inflater = (LayoutInflater)this.agv_c_context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
	}

	/**
	 * Only swaps the list reference; nothing here asks the grid to redraw.
	 */
	public void setList( ArrayList<GridViewObjectPromoting> p_gwo_list ){ this.agv_gwo_list = p_gwo_list; }

	@Override 
	public View getView( int position, View convertView, ViewGroup parent )
	{ 
		ViewHolder vh_holder = null;
		View convertView_local = convertView;
		if( convertView_local != null ) 
		{ 
			// If the recycled row's tag is not a ViewHolder, the row is returned as it is, without
			// binding.
			try { vh_holder = (ViewHolder)convertView_local.getTag(); } catch( OutOfMemoryError oom ) { oom.printStackTrace(); return convertView_local; } catch( Exception e ) { e.printStackTrace(); return convertView_local; }
		}
		try
		{
			final GridViewObjectPromoting gwo_data = agv_gwo_list.get( position );
			// A null holder means either no recycled row or one without a holder; in both cases a
			// new row is inflated, and any recycled one is not used.
			if( vh_holder == null )
			{ 
				convertView_local = inflater.inflate( agv_i_resourceId, null );
				ImageView iv_imageview = (ImageView)convertView_local.findViewById( R.id.i_igv_iv_imageview );
				iv_imageview.setTag( Integer.valueOf( position ) );
				TextView tv_name = (TextView)convertView_local.findViewById( R.id.i_igv_tv_name );
				tv_name.setTag( Integer.valueOf( position ) );
				vh_holder = new ViewHolder( iv_imageview, tv_name, false, gwo_data );
				convertView_local.setTag( vh_holder ); 
			}
			else
			{
				ImageView vh_iv_imageview = vh_holder.vh_iv_imageview;
				TextView vh_tv_name = vh_holder.vh_tv_name;
			}
			// Loading is skipped while scrolling and happens on a later getView; once the drawable
			// is cached on the item, it is reused directly.
			if( ( gwo_data.gwo_d_icon == null ) && ( this.isScrolling == false ) )
			{
				try { this.getDataItem( position, vh_holder.vh_iv_imageview, gwo_data ); } catch( OutOfMemoryError | Exception e ) { }
			}
			// The tag is set after the job is queued, but still before ControlsHandler can run,
			// because its messages are handled on this thread only after getView returns.
			vh_holder.vh_iv_imageview.setTag( Integer.valueOf( position ) );
			// A null drawable clears the old image of a recycled row until the background result
			// arrives.
			vh_holder.vh_iv_imageview.setImageDrawable( gwo_data.gwo_d_icon ); 
			// A new listener is attached on each bind and replaces the previous one.
			vh_holder.vh_iv_imageview.setOnTouchListener( new CustomTouchListener() ); 

			vh_holder.vh_tv_name.setTag( Integer.valueOf( position ) );
			// gwo_name is a string resource id, resolved through the context's resources.
			vh_holder.vh_tv_name.setText( agv_c_context.getResources().getString( gwo_data.gwo_name ) );
		}
		catch( OutOfMemoryError oom )
		{
			oom.printStackTrace();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}

		return convertView_local;
	} 

	/**
	 * Doubles the sample size while both halved dimensions, divided by it, stay above the
	 * requested ones. Example: a 400x300 image with 100x75 requested gives halves of 200x150; at 1
	 * both exceed the request, so the size becomes 2; at 2, 100 is not above 100, so 2 is
	 * returned. An image already within the request gets 1.
	 */
	public int calculateInSampleSize( BitmapFactory.Options options, int reqWidth, int reqHeight )
	{ 
		int inSampleSize = 1; 
		final int height = options.outHeight; 
		final int width = options.outWidth; 
		if( ( height > reqHeight ) || ( width > reqWidth ) )
		{ 
			int halfHeight = height / 2; 
			int halfWidth = width / 2; 
			while( ( halfHeight / inSampleSize ) > reqHeight && ( halfWidth / inSampleSize ) > reqWidth )
			{ 
				inSampleSize *= 2; 
			}
		} 
		return inSampleSize; 
	}

	/**
	 * Decodes twice: first with inJustDecodeBounds to read only the size, then for real with the
	 * computed sample size, so the full-size bitmap is never held. With i_miniThumb set, the
	 * result is also scaled to exactly the requested size.
	 */
	public Bitmap loadResizedBitmap( Resources r_res, int i_res, int i_reqWidth, int i_reqHeight, boolean i_miniThumb )
	{
		BitmapFactory.Options options = new BitmapFactory.Options();  
		options.inJustDecodeBounds = true; 
		BitmapFactory.decodeResource( r_res, i_res, options ); 
		options.inSampleSize = calculateInSampleSize( options, i_reqWidth, i_reqHeight ); 
		options.inJustDecodeBounds = false; 
		Bitmap bitmap = BitmapFactory.decodeResource( r_res, i_res, options ); 
		if( ( bitmap != null ) && ( i_miniThumb == true ) ) 
		{ 
			bitmap = Bitmap.createScaledBitmap( bitmap, i_reqWidth, i_reqHeight, false );
		} 
		return bitmap;
	}

	public BitmapRecord getBitmap( Resources r_res, int i_res, int div, int i_width, int i_height, String s_mode )
	{
		int i_rotate = 0;
		// Starts with divisor 1 and no bitmap; br_i_div is overwritten only after a successful
		// decode.
		BitmapRecord br_image = new BitmapRecord( 1, null );
		// Allows up to four attempts; each OutOfMemoryError uses up one of them.
		int i_max_execute = 4;
		int i_max_loop = 0;
		int i_div = div;
		boolean gc_connect;
		// On out of memory, retry with a larger divisor
		while( i_max_execute > 0 ) 
		{ 
			gc_connect = false; 
			try
			{ 
				if( br_image.br_btm_bitmap == null ) 
				{ 
					br_image.br_btm_bitmap = loadResizedBitmap( r_res, i_res, ( i_width / i_div ), ( i_height / i_div ), false ); 
				} 
				if( i_rotate != 0 )
				{ 
					Matrix matrix = new Matrix(); 
					matrix.postRotate( i_rotate ); 
					br_image.br_btm_bitmap = Bitmap.createBitmap( br_image.br_btm_bitmap, 0, 0, br_image.br_btm_bitmap.getWidth(), br_image.br_btm_bitmap.getHeight(), matrix, true );
				} 
				// Success ends the loop and records the divisor that worked.
				i_max_execute = 0;
				br_image.br_i_div = i_div;
			}
			catch( OutOfMemoryError e )
			{
				gc_connect = true;
			} 
			catch( Exception e ) { } 
			if( gc_connect == true )
			{
				gc_connect = false;
				i_max_execute -= 1;
				i_max_loop += 1; 
				// The divisor grows as div*2*attempt: for div 1 the retries use 2, 4 and 6, so the
				// requested size shrinks each time.
				i_div = ( div * 2 ) * i_max_loop;
				// A bitmap decoded before the failure is recycled, so the next attempt starts from
				// a fresh decode.
				if( br_image.br_btm_bitmap != null )
				{ 
					br_image.br_btm_bitmap.recycle();
					br_image.br_btm_bitmap = null;
				}
			} 	
		}
		// If every attempt fails, br_btm_bitmap is null and br_i_div keeps its initial 1.
		return br_image;
	} 

	public void getDataItem( final int position, final ImageView iv_icon, final GridViewObjectPromoting gwo_data )
	{
		// Created on the thread that calls getView, so results are handled there; each request
		// gets its own handler, bound to this position and view.
		final Handler han_handler = new ControlsHandler( position, iv_icon );
		Runnable r_longRunningTask = new Runnable()
		{
			@TargetApi( Build.VERSION_CODES.GINGERBREAD )
			@Override
			public void run()
			{
				Bitmap b_image = null;
				try
				{
					int i_bitmap_density_small_width = agv_r_res.getDimensionPixelSize( R.dimen.bitmap_density_small_width );
    				int i_bitmap_density_small_height = agv_r_res.getDimensionPixelSize( R.dimen.bitmap_density_small_height );
    				
    				DisplayMetrics metrics = agv_r_res.getDisplayMetrics();
    				// Pixel sizes divided by the density and truncated. For example, 96 px at
    				// density 1.5 gives 64, and 96 px at density 2.0 gives 48.
    				int widthScreenDp = (int) ( i_bitmap_density_small_width / metrics.density );
    				int heightScreenDp = (int) ( i_bitmap_density_small_height / metrics.density );

					// Decoded at divisor 1 first; getBitmap shrinks the target only after memory
					// errors.
					b_image = getBitmap( agv_r_res, gwo_data.gwo_drawable, 1, widthScreenDp, heightScreenDp, "" ).br_btm_bitmap;
					if( b_image != null )
					{
						Drawable d = new BitmapDrawable( agv_r_res, b_image );
					    // Caching the drawable on the item lets later getView calls for it skip
					    // loading and set the drawable directly.
					    gwo_data.gwo_d_icon = d; 
					}
				}
				catch( OutOfMemoryError | Exception e )
				{ 
				}

				// Posted only when decoding produced a bitmap; otherwise the icon stays null and a
				// later getView tries again.
				if( b_image != null )
				{
					try
					{
						Message message = new Message();
						message.obj = b_image;
						han_handler.sendMessage( message );
					}
					catch( Exception e )
					{ 
					}
				}
			}
		};
		executor.execute( r_longRunningTask );
	}

	public class CustomTouchListener implements View.OnTouchListener
	{
		@Override
		public boolean onTouch( View p_v_view, MotionEvent motion )
		{
			try
			{
				PointF pf_curr = new PointF( motion.getX(), motion.getY() );
				switch( motion.getAction() )
				{
					case MotionEvent.ACTION_DOWN:														
						// Records when and where the press started, then restarts the press
						// animation on the touched view.
						startClickTime = AppMethodsDate.getTimeInMillis();
						AdapterGridViewPromoting.this.pfStart.set( pf_curr );
						Animation grow = AnimationUtils.loadAnimation( agv_c_context, R.anim.anim_item_grid_down );
						if( p_v_view != null ) { try { p_v_view.clearAnimation(); } catch( Exception e ) {} }
						try { p_v_view.startAnimation( grow ); } catch( Exception e ) { } 
						break;
					case MotionEvent.ACTION_CANCEL:
						if( p_v_view != null ) { try { p_v_view.clearAnimation(); } catch( Exception e ) {} }
						break;
					case MotionEvent.ACTION_UP:
						try
						{
							long clickDuration = AppMethodsDate.getTimeInMillis() - startClickTime;						
							int xDiff = (int)Math.abs( pf_curr.x - AdapterGridViewPromoting.this.pfStart.x );
							int yDiff = (int)Math.abs( pf_curr.y - AdapterGridViewPromoting.this.pfStart.y );
							if( p_v_view != null ) { try { p_v_view.clearAnimation(); } catch( Exception e ) {} }
							// Example: a release after 250 ms, 4 px right and 3 px down, is a tap;
							// 500 ms, or 12 px on either axis, is not.
							if( ( clickDuration < MAX_CLICK_DURATION ) && ( xDiff < MAX_CLICK_DISTANCE ) && ( yDiff < MAX_CLICK_DISTANCE ) ) 
							{
								p_v_view.performClick();
								// The position comes from the ImageView tag set in getView, and
								// the item is then read from the current list.
								int i_position = (Integer)p_v_view.getTag();
								final GridViewObjectPromoting gwo_data = agv_gwo_list.get( i_position );
								SendMessageToHandler( 1, i_position, 0, gwo_data );
							}
						}
						catch( Exception e ) { }
						break;
				}
			}
			catch( Exception e ) { }
			// Returning false leaves the event unconsumed, so the view's own touch handling still
			// runs.
			return false;
		}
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
				// The position tag at delivery time; a mismatch means the view was recycled for
				// another item, and the bitmap is dropped.
				int localPosition = (Integer)ch_iv_icon.getTag();
				if( ( localPosition == ch_i_position ) && ( msg.obj != null ) )
				{
					Bitmap b_image = (Bitmap)msg.obj;
					ch_iv_icon.setImageBitmap( b_image );
				}
			}
			catch( Exception e ) { }
		}
	}

	/**
	 * Performs the same position check as ControlsHandler, but prints failures instead of ignoring
	 * them.
	 */
	public static class ViewHandler extends Handler
	{
		private ImageView vh_iv_image;
		private int vh_i_position;

		public ViewHandler( int p_i_position, ImageView p_iv_icon )
		{ 
			super();
			this.vh_i_position = p_i_position;
			this.vh_iv_image = p_iv_icon; 
		}

		@Override
		public void handleMessage( Message msg )
		{
			try
			{
				int localPosition = (Integer)vh_iv_image.getTag();
				if( ( localPosition == vh_i_position ) && ( msg.obj != null ) )
				{
					Bitmap b_image = (Bitmap)msg.obj;
					vh_iv_image.setImageBitmap( b_image );
				}
			}
			catch( Exception e )
			{
				e.printStackTrace();
			}
		}
	}

	public class ViewHolder
	{
		protected GridViewObjectPromoting vh_gwo_data;
		protected ImageView vh_iv_imageview;
		protected TextView vh_tv_name;
		protected int vh_i_services = 0;
		
		public ViewHolder( ImageView p_iv_imageview, TextView p_tv_name, Boolean p_b_is_start, GridViewObjectPromoting p_gwo_data )
		{ 
			this.vh_iv_imageview = p_iv_imageview;
			this.vh_tv_name = p_tv_name;
			this.vh_gwo_data = p_gwo_data;
		} 
	}

	private void SendMessageToHandler( int i_mode, int i_arg1, int i_arg2, GridViewObjectPromoting gwo_data )
	{
		// obtainMessage takes a pooled message tied to the caller's handler; arg1 carries the
		// position, and obj carries the item only for mode 1.
		Message msg = agv_h_main_handler.obtainMessage();
		msg.what = i_mode;
		msg.arg1 = i_arg1;
		msg.arg2 = i_arg2;
		if( i_mode == 1 )
		{
			msg.obj = gwo_data;
		}
		agv_h_main_handler.sendMessage( msg );
	}

	@Override 
	public int getCount() { return agv_gwo_list.size(); } 

	@Override 
	public Object getItem( int i ) { return null; } 

	@Override 
	public long getItemId( int i ) { return 0; }
}
