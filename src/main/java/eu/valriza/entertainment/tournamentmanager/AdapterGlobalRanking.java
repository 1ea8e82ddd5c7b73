/*
 * Binds a list of global ranking entries into rows that show position, name, points and count, and
 * reuses inflated rows through a ViewHolder kept in each row's tag. All binding happens
 * synchronously in getView, with numbers turned into text by AppMethods.IntToStr. Any exception or
 * OutOfMemoryError during binding is printed, and the row is returned as far as it got.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class AdapterGlobalRanking extends BaseAdapter
{
	private Context alv_c_context;
	private ArrayList<MyObjectGlobalRanking> algr_al_data = null;
	private int alp_i_resource_id;
	public boolean isScrolling = false;

	public AdapterGlobalRanking( Context p_c_context, int p_i_resource_id, ArrayList<MyObjectGlobalRanking> p_al_data )
	{
		this.alv_c_context = p_c_context;
		this.algr_al_data = p_al_data;
		this.alp_i_resource_id = p_i_resource_id;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		View v = convertView;
		try
		{
			if( v == null )
			{
				LayoutInflater vi = (LayoutInflater)alv_c_context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
				v = vi.inflate( this.alp_i_resource_id, null );
			}
			// A recycled row already carries its ViewHolder; only a newly inflated row needs the
			// four findViewById lookups.
			ViewHolder holder = (ViewHolder)v.getTag();
			TextView idgr_tv_Position;
			TextView idgr_tv_Name;
			TextView idgr_tv_Points;
			TextView idgr_tv_Count;
			// get throws for a position outside the list; the catch below then returns the row
			// without binding it.
			final MyObjectGlobalRanking alp_mogr = this.algr_al_data.get( position );

			if( holder == null )
			{
				idgr_tv_Position = (TextView)v.findViewById( R.id.idgr_tv_Position );
				idgr_tv_Name = (TextView)v.findViewById( R.id.idgr_tv_Name );
				idgr_tv_Points = (TextView)v.findViewById( R.id.idgr_tv_Points );
				idgr_tv_Count = (TextView)v.findViewById( R.id.idgr_tv_Count );
				holder = new ViewHolder( idgr_tv_Position, idgr_tv_Name, idgr_tv_Points, idgr_tv_Count, alp_mogr );
				v.setTag( holder );
			}
			else
			{
				idgr_tv_Position = holder.idgr_tv_Position;
				idgr_tv_Name = holder.idgr_tv_Name;
				idgr_tv_Points = holder.idgr_tv_Points;
				idgr_tv_Count = holder.idgr_tv_Count;
			}
			// A null entry leaves the row's texts untouched, which for a recycled row means the
			// previous item's values stay visible.
			if( alp_mogr != null )
			{
				idgr_tv_Position.setText( AppMethods.IntToStr( alp_mogr.getMogr_i_position() ) );
				// Each text view is tagged with its row position, the same scheme the other
				// adapters use to match views to positions.
				idgr_tv_Position.setTag( Integer.valueOf( position ) );

				idgr_tv_Name.setText( alp_mogr.getMogr_s_name() );
				idgr_tv_Name.setTag( Integer.valueOf( position ) );

				idgr_tv_Points.setText( AppMethods.IntToStr( alp_mogr.getMogr_i_points() ) );
				idgr_tv_Points.setTag( Integer.valueOf( position ) );

				idgr_tv_Count.setText( AppMethods.IntToStr( alp_mogr.getMogr_i_count() ) );
				idgr_tv_Count.setTag( Integer.valueOf( position ) );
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

	public class ViewHolder
	{
		protected TextView idgr_tv_Position;
		protected TextView idgr_tv_Name;
		protected TextView idgr_tv_Points;
		protected TextView idgr_tv_Count;
		protected MyObjectGlobalRanking alp_mogr;
		public ViewHolder( TextView p_tv_Position, TextView p_tv_Name, TextView p_tv_Points, TextView p_tv_Count, MyObjectGlobalRanking p_mogr )
		{
			super();
			this.idgr_tv_Position = p_tv_Position;
			this.idgr_tv_Name = p_tv_Name;
			this.idgr_tv_Points = p_tv_Points;
			this.idgr_tv_Count = p_tv_Count;
			this.alp_mogr = p_mogr;
		}
	}

	@Override
	public int getCount(){ return this.algr_al_data.size(); } 
	@Override
	public Object getItem( int position ){ return null; }

	@Override
	public long getItemId( int position ){ return 0; }
}
