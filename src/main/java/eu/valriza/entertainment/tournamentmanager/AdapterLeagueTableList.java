/*
 * Shows one row per MyObjectLeagueTable entry in a league-table layout, with position, team,
 * matches, wins, draws, losses, goals for and against, and points columns. Row views are reused
 * through a ViewHolderLeagueTable kept in the view's tag. Rows whose table position is at or below
 * the promoted count get the promoted background. Points are shown either as a float or as a whole
 * number, depending on the constructor flag. All values come from the list itself, and nothing is
 * loaded in the background.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class AdapterLeagueTableList extends BaseAdapter {

	/**
	 * Row data, indexed by list position; getCount reports its size.
	 */
	private ArrayList<MyObjectLeagueTable> alp_al_data = null;

	private Context alv_c_context;
	private int alp_i_resource_id;
	
	/**
	 * Highest table position drawn with the promoted background.
	 */
	private int apl_i_count_promoted;
	/**
	 * True shows points through FloatToStr; false formats them with "%.0f", so no decimal places
	 * are shown.
	 */
	private boolean apl_b_service_float;
	
	
	public boolean isScrolling = false;
	
	/**
	 * For example, a promoted count of 2 highlights rows at positions 1 and 2 and draws every
	 * other row normally.
	 */
	public AdapterLeagueTableList(Context c_context, int i_resource_id, ArrayList<MyObjectLeagueTable> al_data, long l_id, int i_count_promoted, boolean b_service_float) {
		alv_c_context = c_context;
		alp_al_data = al_data;
		alp_i_resource_id = i_resource_id;
		apl_i_count_promoted = i_count_promoted; 
		apl_b_service_float = b_service_float;
	}
	
	@Override
	public int getCount() {
		return alp_al_data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Holds the nine column views of one row so a recycled row skips the findViewById lookups.
	 */
	public class ViewHolderLeagueTable {
	    protected TextView ididlt_tv_Position = null;
	    protected TextView ididlt_tv_Team = null;
	    protected TextView ididlt_tv_Matches = null;
	    protected TextView ididlt_tv_Win = null;
	    protected TextView ididlt_tv_Draw = null;
	    protected TextView ididlt_tv_Lost = null;
	    protected TextView ididlt_tv_For = null;
	    protected TextView ididlt_tv_Against = null;
	    protected TextView ididlt_tv_Points = null;
	    protected MyObjectLeagueTable alp_vh_molt;

		public ViewHolderLeagueTable(TextView ididlt_tv_Position,
				TextView ididlt_tv_Team, TextView ididlt_tv_Matches, TextView ididlt_tv_Win,
				TextView ididlt_tv_Draw, TextView ididlt_tv_Lost, TextView ididlt_tv_For,
				TextView ididlt_tv_Against, TextView ididlt_tv_Points, MyObjectLeagueTable molt) {

			this.ididlt_tv_Position = ididlt_tv_Position;
			this.ididlt_tv_Team = ididlt_tv_Team;
			this.ididlt_tv_Matches = ididlt_tv_Matches;
			this.ididlt_tv_Win = ididlt_tv_Win;
			this.ididlt_tv_Draw = ididlt_tv_Draw;
			this.ididlt_tv_Lost = ididlt_tv_Lost;
			this.ididlt_tv_For = ididlt_tv_For;
			this.ididlt_tv_Against = ididlt_tv_Against;
			this.ididlt_tv_Points = ididlt_tv_Points;
			this.alp_vh_molt = molt;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		try  {

		    if (v == null) {
	            LayoutInflater vi = (LayoutInflater)alv_c_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            // Inflated with no parent, only when the list has no view to recycle.
	            v = vi.inflate(alp_i_resource_id, null);
		    } 
		    
		    // A null tag means the view was just inflated, so the lookups run and a holder is
		    // stored; otherwise the cached views are used.
		    ViewHolderLeagueTable holder = (ViewHolderLeagueTable) v.getTag();
		    		    
		    MyObjectLeagueTable molt = alp_al_data.get(position);

		    TextView ididlt_tv_Position = null;
		    TextView ididlt_tv_Team = null;
		    TextView ididlt_tv_Matches = null;
		    TextView ididlt_tv_Win = null;
		    TextView ididlt_tv_Draw = null;
		    TextView ididlt_tv_Lost = null;
		    TextView ididlt_tv_For = null;
		    TextView ididlt_tv_Against = null;
		    TextView ididlt_tv_Points = null;
		    
		    if (holder == null) {
		    	ididlt_tv_Position = (TextView) v.findViewById(R.id.ididlt_tv_Position);
		    	ididlt_tv_Team = (TextView) v.findViewById(R.id.ididlt_tv_Team);
		    	ididlt_tv_Matches = (TextView) v.findViewById(R.id.ididlt_tv_Matches);
		    	ididlt_tv_Win = (TextView) v.findViewById(R.id.ididlt_tv_Win);
		    	ididlt_tv_Draw = (TextView) v.findViewById(R.id.ididlt_tv_Draw);
		    	ididlt_tv_Lost = (TextView) v.findViewById(R.id.ididlt_tv_Lost);
		    	ididlt_tv_For = (TextView) v.findViewById(R.id.ididlt_tv_For);
		    	ididlt_tv_Against = (TextView) v.findViewById(R.id.ididlt_tv_Against);
		    	ididlt_tv_Points = (TextView) v.findViewById(R.id.ididlt_tv_Points);
		   		
	            ViewHolderLeagueTable newHolder = new ViewHolderLeagueTable(ididlt_tv_Position, ididlt_tv_Team, ididlt_tv_Matches, ididlt_tv_Win, ididlt_tv_Draw, 
	            		                                ididlt_tv_Lost, ididlt_tv_For, ididlt_tv_Against, ididlt_tv_Points, molt);
	            
	            v.setTag(newHolder); 
		    }
		    else {
		    	ididlt_tv_Position = holder.ididlt_tv_Position;
		    	ididlt_tv_Team = holder.ididlt_tv_Team;
		    	ididlt_tv_Matches = holder.ididlt_tv_Matches;
		    	ididlt_tv_Win = holder.ididlt_tv_Win;
		    	ididlt_tv_Draw = holder.ididlt_tv_Draw;
		    	ididlt_tv_Lost = holder.ididlt_tv_Lost;
		    	ididlt_tv_For = holder.ididlt_tv_For;
		    	ididlt_tv_Against = holder.ididlt_tv_Against;
		    	ididlt_tv_Points = holder.ididlt_tv_Points;
		    }
		    
		    // Compares the table position, not the list index. With a count of 3, position 3 is
		    // highlighted and position 4 is not. Both branches set a background, so a recycled row
		    // drops any earlier highlight.
		    if (molt.getmolt_lt_i_pos() <= apl_i_count_promoted)
		    	highlightCurrentRow(v);
		    else
		    	unhighlightCurrentRow(v);
		    
		    // fill data
		    if (molt != null) {
		    	
		    	// ididlt_tv_Position
		    	ididlt_tv_Position.setText(AppMethods.IntToStr(molt.getmolt_lt_i_pos()));
		    	// Each cell view's tag is set to the list position; nothing in this adapter reads
		    	// these tags back.
		    	ididlt_tv_Position.setTag(position);
		    	
		    	// ididlt_tv_Team
		    	ididlt_tv_Team.setText(molt.getmolt_lt_s_te_name());
		    	ididlt_tv_Team.setTag(position);
		    	
		    	// ididlt_tv_Matches
		    	ididlt_tv_Matches.setText(AppMethods.IntToStr(molt.getmolt_lt_i_count_match()));
		    	ididlt_tv_Matches.setTag(position);
		    	
		    	// ididlt_tv_Win
		    	ididlt_tv_Win.setText(AppMethods.IntToStr(molt.getmolt_lt_i_win()));
		    	ididlt_tv_Win.setTag(position);
		    	
		    	// ididlt_tv_Draw
		    	ididlt_tv_Draw.setText(AppMethods.IntToStr(molt.getmolt_lt_i_draw()));
		    	ididlt_tv_Draw.setTag(position);
		    	
		    	// ididlt_tv_Lost
		    	ididlt_tv_Lost.setText(AppMethods.IntToStr(molt.getmolt_lt_i_lost()));
		    	ididlt_tv_Lost.setTag(position);
		    	
		    	// ididlt_tv_For	
		    	ididlt_tv_For.setText(AppMethods.IntToStr(molt.getmolt_lt_i_for()));
		    	ididlt_tv_For.setTag(position);

		    	// ididlt_tv_Against	
		    	ididlt_tv_Against.setText(AppMethods.IntToStr(molt.getmolt_lt_i_againts()));
		    	ididlt_tv_Against.setTag(position);

		    	// ididlt_tv_Points	
		    	if (apl_b_service_float)
		    		ididlt_tv_Points.setText(AppMethods.FloatToStr(molt.getmolt_lt_f_points()));
		    	else	
		    		ididlt_tv_Points.setText(AppMethods.FloatToStrFormat(molt.getmolt_lt_f_points(), "%.0f"));	
		    		
		    	ididlt_tv_Points.setTag(position);
		    	
		    }
		}
		catch (OutOfMemoryError e) {
        	e.printStackTrace();
		}
		catch (Exception e){
			e.printStackTrace();
		}
		
		return v;
	}
	
    /**
     * Background for rows outside the promoted range.
     */
    private void unhighlightCurrentRow(View rowView) {
    	rowView.setBackgroundResource(R.drawable.na_selector_lv_normal);
    }    

    /**
     * Background for rows inside the promoted range.
     */
    private void highlightCurrentRow(View rowView) {
    	rowView.setBackgroundResource(R.drawable.na_selector_lv_promoted);
    }    	
	
}
