/*
 * Shows a list of MyObjectGroup rows and loads any missing row data on a background thread. Each
 * row view keeps a ViewHolder in its tag, and the row whose group id equals the selected id gets
 * the selected background. When a row lacks its mode image, its set-team count (-1) or its
 * completed flag, and isScrolling is false, getDataItem queues a task on a single static worker
 * thread. That task fills the group object and posts it to a ControlsHandler, which updates the
 * row's controls only if the image view still belongs to that position.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class AdapterGroupsList extends BaseAdapter {

	/**
	 * Row data, indexed by list position; getCount reports its size and getView reads it directly.
	 */
	private ArrayList<MyObjectGroup> alp_al_data = null;

	private Context alv_c_context;
	private int alp_i_resource_id;
	private TMApplication alp_tmDBApp;
	/**
	 * One thread, shared by every adapter instance, so background row loads run one at a time in
	 * the order they were queued.
	 */
	private static final ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
	
	/**
	 * Group id drawn with the selected background; setSelectedId replaces it, and the change shows
	 * only when rows are bound again.
	 */
	private long alp_l_id;
	
	/**
	 * Set from outside while the list scrolls; while true, getView queues no loads, so a row keeps
	 * its placeholders until it is bound again with the flag cleared.
	 */
	public boolean isScrolling = false;
	
	public AdapterGroupsList(Context c_context, TMApplication tmDBApp, int i_resource_id, ArrayList<MyObjectGroup> al_data, long l_id) {
		alv_c_context = c_context;
		alp_al_data = al_data;
		alp_i_resource_id = i_resource_id;
		alp_tmDBApp = tmDBApp;
		
		alp_l_id = l_id;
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
	 * Caches the row's child views so a recycled row skips findViewById; alp_vh_mod keeps the
	 * group the holder was first created with.
	 */
	public class ViewHolder {
	    protected TextView alp_vh_tv_Name;
	    protected CheckBox alp_vh_cb_Completed;
	    protected TextView alp_vh_tv_NoTeams;
	    protected ImageView alp_vh_iv_Mode;
	    protected MyObjectGroup alp_vh_mod;
	    
	    public ViewHolder(TextView tv_Name, CheckBox cb_Completed, TextView tv_NoTeams, ImageView iv_Mode, MyObjectGroup mod) {
	    	alp_vh_tv_Name = tv_Name;
	    	alp_vh_cb_Completed = cb_Completed;
	    	alp_vh_tv_NoTeams = tv_NoTeams;
	    	alp_vh_iv_Mode = iv_Mode;
	    	alp_vh_mod = mod;
	    }
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

			try  {

			    if (v == null) {
		            LayoutInflater vi = (LayoutInflater)alv_c_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		            v = vi.inflate(alp_i_resource_id, null);
			    } 
			    
			    // A freshly inflated view has no tag yet, so the holder is built once per view and
			    // reused after that.
			    ViewHolder holder = (ViewHolder) v.getTag();
			    
			    MyObjectGroup mog = alp_al_data.get(position);
			    
			    TextView gv_tv_Name;
			    CheckBox gv_cb_Completed;
			    TextView gv_tv_NoTeams;
			    ImageView gv_iv_Mode;
			    
			    if (holder == null) {
			    	gv_tv_Name = (TextView) v.findViewById(R.id.ididgr_tv_Name);
			    	gv_cb_Completed = (CheckBox) v.findViewById(R.id.ididgr_tv_Completed);
			    	gv_tv_NoTeams = (TextView) v.findViewById(R.id.ididgr_tv_NoTeams);
			    	gv_iv_Mode = (ImageView) v.findViewById(R.id.ididgr_iv_Mode);
			    	
		            ViewHolder newHolder = new ViewHolder(gv_tv_Name, gv_cb_Completed, gv_tv_NoTeams, gv_iv_Mode, mog);

		            v.setTag(newHolder); 
			    }
			    else {
			    	gv_tv_Name = holder.alp_vh_tv_Name;
			    	gv_cb_Completed = holder.alp_vh_cb_Completed;
			    	gv_tv_NoTeams = holder.alp_vh_tv_NoTeams;
			    	gv_iv_Mode = holder.alp_vh_iv_Mode;
			    }
			    
	    		// Both branches set a background, so a recycled row does not keep an earlier row's
	    		// highlight.
	    		if (mog.getMog_ga_l_id() == alp_l_id)
	    			highlightCurrentRow(v);
	    		else
	    			unhighlightCurrentRow(v);
	    		
			    // fill data 
			    if (mog != null) {
			    	
			    	// gv_tv_Name
			    	gv_tv_Name.setText(mog.getMog_ga_s_name());
			    	gv_tv_Name.setTag(position);
			    	
			    	// gv_tv_NoTeams
			    	String s_set_teams = mog.getMog_ga_i_no_set_teams() == -1 ? "?" : AppMethods.IntToStr(mog.getMog_ga_i_no_set_teams());
			    	gv_tv_NoTeams.setText(s_set_teams + "/" + AppMethods.IntToStr(mog.getMog_ga_i_no_teams()));
			    	gv_tv_NoTeams.setTag(position);
			    	
			    	gv_cb_Completed.setChecked(mog.getMog_ga_b_completed());
			    	
			    	// gv_iv_Mode
			    	gv_iv_Mode.setTag(position);
			    	
			    	// With no cached drawable the image is cleared, so a recycled row shows no
			    	// previous group's image until the load arrives. The position tag set
			    	// just above is what ControlsHandler checks.
			    	gv_iv_Mode.setImageDrawable(mog.getMog_d_mode());
			    	    
			    }

			    // load the missing row data in the background
			    if ((mog.getMog_d_mode() == null) || (mog.getMog_ga_i_no_set_teams() == -1) || (mog.getMog_ga_b_no_set_completed() == false)) {
			    	
			    	// Loads are skipped while scrolling; the missing data is requested the next
			    	// time this row is bound.
			    	if (!isScrolling) {
			    		try {
			    			getDataItem(position, gv_iv_Mode, gv_cb_Completed, gv_tv_NoTeams, mog);
			    		}
			    		catch (Exception e) {
			    		}
			    	}
			    }

			}
			catch (OutOfMemoryError e) {
	        	e.printStackTrace();
			}
			catch (Exception e) {
	    		e.printStackTrace();
			}
		
		return v;
	}

	public void setSelectedId(long l_id) {
		alp_l_id = l_id;
	}
	
    private void unhighlightCurrentRow(View rowView) {
    	rowView.setBackgroundResource(R.drawable.na_selector_lv_normal);
    }    

    private void highlightCurrentRow(View rowView) {
    	rowView.setBackgroundResource(R.drawable.na_selector_lv_selected);
    }    	
	
	public static class ControlsHandler extends Handler {

		private int ch_i_position;
		private ImageView ch_iv_mode;
		private CheckBox ch_cb_Completed;
		private TextView ch_tv_NoTeams;
		
	    public ControlsHandler(int i_position, ImageView iv_mode, CheckBox cb_Completed, TextView tv_NoTeams)
	    {
	    	ch_i_position = i_position;
	    	ch_iv_mode = iv_mode;
	        ch_cb_Completed = cb_Completed;
	        ch_tv_NoTeams = tv_NoTeams;
	    }
	    
	    @Override
	    public void handleMessage(Message msg)
	    {
	    	try {
	    		// skip rows whose view has been recycled for another position
	    		int forPosition = (Integer)ch_iv_mode.getTag();
		        if (forPosition == ch_i_position) {

		        	if (msg.obj != null) {
		        		
		        		MyObjectGroup mog = (MyObjectGroup)msg.obj;
		        		
			        	ch_cb_Completed.setChecked(mog.getMog_ga_b_completed());

			        	// No "?" case here, because a message is sent only after a count of zero
			        	// or more was stored.
			        	ch_tv_NoTeams.setText(AppMethods.IntToStr(mog.getMog_ga_i_no_set_teams()) + "/" + AppMethods.IntToStr(mog.getMog_ga_i_no_teams()));
			        	
			        	ch_iv_mode.setImageDrawable(mog.getMog_d_mode());
		        	}
		        	
		        }
	    	}
	    	catch(Exception ex) {
	    	}
		    	
	    }
	}
	
	/**
	 * Creates the handler here, on the thread calling getView, so its messages are handled on that
	 * thread's Looper while the database work runs on the worker thread.
	 */
	public void getDataItem(int position, ImageView iv_mode, CheckBox cb_Completed, TextView tv_NoTeams, MyObjectGroup mog) {

		final Handler han_handler = new ControlsHandler(position, iv_mode, cb_Completed, tv_NoTeams);
		
	    Runnable r_longRunningTask = new Runnable() {

               @Override
               @TargetApi(Build.VERSION_CODES.GINGERBREAD)
               public void run() {

           			try {
            			
            			Drawable d_mode = null;
            			
                    	if (mog != null) {
                    		// Mode 1 picks a cup image by type (type 1 or any other type), mode 2
                    		// picks the table image; any other mode leaves d_mode null.
                    		if (mog.getMog_ga_i_mode() == 1) {
                    			
                    			if (mog.getMog_ga_i_type() == 1)
                    				d_mode = AppMethods.getDrawable(AdapterGroupsList.this.alv_c_context.getResources(), R.drawable.tm_graphic_cup_show, null);
                    			else
                    				d_mode = AppMethods.getDrawable(AdapterGroupsList.this.alv_c_context.getResources(), R.drawable.tm_graphic_cup_2ko_show, null);		
                    		}
                    		
                    		if (mog.getMog_ga_i_mode() == 2)		
                    			d_mode = AppMethods.getDrawable(AdapterGroupsList.this.alv_c_context.getResources(), R.drawable.tm_graphic_table_show, null);		
                    	
           				// The team count must be zero or more for the result to be published
           				// below.
           				int i_team_in_game = AppMethodsDB.getTeamsCountInGame(alp_tmDBApp, mog.getMog_ga_l_id());
           				
           				long l_id = mog.getMog_ga_l_id();
           				            				
           				DB_FinalPlaces db_fp_by_game = new DB_FinalPlaces(alp_tmDBApp, l_id);
           				DB_FinalPlaces.FinalPlacesRecord fpr_list = db_fp_by_game.getPlaces();
           				boolean b_completed = false;
           				
           				// The group counts as completed when it has at least one final-places
           				// entry.
           				if ((fpr_list != null) && (fpr_list.fp_list_places != null)&&(fpr_list.fp_list_places.size() > 0)) {
           					b_completed = true;
           				}

           				// With no image or a negative count, nothing is stored or posted, so the
           				// row stays incomplete and is requested again on later binds. Marking the
           				// completed flag as set stops repeat loads once all three values are
           				// present.
           				if ((d_mode != null) && (i_team_in_game >= 0)) {
           					mog.setMog_ga_i_no_set_teams(i_team_in_game);
           					mog.setMog_d_mode(d_mode);
           					mog.setMog_ga_b_completed(b_completed);
           					mog.setMog_ga_b_no_set_completed(true);
           					
                            // The message carries the same group object that the list holds,
                            // already updated on the worker thread.
                            Message message = new Message();
                            message.obj = mog;
           				
                            han_handler.sendMessage(message);
           				}
            				
                	}
		            	
           			} catch (Exception e) {
           				e.printStackTrace();
                		
           			}
            		
               }
            };
            
            // Queued behind any earlier loads; the single thread processes them one after another.
            executor.execute(r_longRunningTask);
    }
	
}
