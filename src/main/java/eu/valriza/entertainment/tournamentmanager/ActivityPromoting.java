/*
 * Shows a two-column grid of promoted apps built from a nested array resource and opens a web link
 * when an item is reported through the handler. onCreate reads R.array.array_apps through
 * getArrayFromResourcesArrayNew into rows of four ints. It wraps each row in a
 * GridViewObjectPromoting and hands the list, together with ihc_main_Handler, to
 * AdapterGridViewPromoting. A message with what 1 carrying an item makes the handler build a link
 * from string resources, open it if some activity can, and record the current time in
 * configuration. A scroll listener tells the adapter when the grid moves, and when it stops it
 * asks for icons that visible items still lack.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ActivityPromoting extends Activity {

	//--------------------------------------------------------------------------------------------------------------//
	// Private variables (Instance)																					//
	//--------------------------------------------------------------------------------------------------------------//

    private ArrayList<GridViewObjectPromoting> list_items = new ArrayList<GridViewObjectPromoting>();
	private AdapterGridViewPromoting agv_adapter = null;
	/**
	 * Rows read from R.array.array_apps: an int at index 0, then three resource ids.
	 */
	private int[][] i_a_array_drawable;
    
	//---------------------------------------------------------------------------------//
    // GUI controls																	   //
    //---------------------------------------------------------------------------------//
    
    private GridView ap_gv_main;
	/**
	 * Runs IncomingHandlerCallback on messages sent through this handler, such as by the adapter
	 * it is passed to.
	 */
	Handler ihc_main_Handler = new Handler(new IncomingHandlerCallback());

 
    //---------------------------------------------------------------------------------//
    // event handling																   //
    //---------------------------------------------------------------------------------//

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			setContentView(R.layout.activity_promoting);
			
			ap_gv_main = (GridView) findViewById(R.id.ap_gv_main);
			
	    	// Builds the list once per activity instance; the field starts empty.
	    	if (list_items.size() == 0) {
	    		buildList();
	    	}
	    	
	    	agv_adapter = new AdapterGridViewPromoting(this, R.layout.item_gridview_promoting, list_items, ihc_main_Handler);
	    	
			ap_gv_main.setAdapter(agv_adapter);
			
			// 8dp converted to pixels for the screen density (16px at density 2.0), used for
			// padding and for the spacing between cells.
			float padding = TypedValue.applyDimension(
	                TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
			
	        ap_gv_main.setNumColumns(2);
	        ap_gv_main.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
	        ap_gv_main.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
	        ap_gv_main.setHorizontalSpacing((int) padding);
	        ap_gv_main.setVerticalSpacing((int) padding);
	        
	        ap_gv_main.setSelection(1);
	        
	    	serviceGridView(ap_gv_main);
		} catch (Exception e) {
		}
	}

    /**
	 * www intent
	 */
	public Intent getWWWIntent(Context c_context, String s_address) {
	    Intent return_intent = null;
	    try {
	    	return_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s_address));
	    	// Keeps the intent only if at least one activity matches with MATCH_DEFAULT_ONLY.
	    	// Callers get null instead of a startActivity failure when nothing can open the
	    	// address.
	    	List<ResolveInfo> resolvers = c_context.getPackageManager().queryIntentActivities(return_intent, PackageManager.MATCH_DEFAULT_ONLY);
	    	if (resolvers.isEmpty()) {
	    		return_intent = null;
	    	}
	    } catch (Exception e) {
		}
		return return_intent;
	}	
	
	/**
	 * open www link
	 */
    public void openWWWLink(Context c_context, String s_address) {
    	try {
			Intent intent_www = getWWWIntent(c_context, s_address);
			// Does nothing when getWWWIntent found no handler or the parse failed.
			if (intent_www != null) {
				c_context.startActivity(intent_www);
			}
		} catch (Exception e) {
		}
    }
	
	/**
	 * get array and array from resources (new)
	 */
	public int[][] getArrayFromResourcesArrayNew(Context context, int i_circle_array_res) {
		int[][] array_int = null;
		
		// Each entry of the outer typed array names another array resource. Its index 0 is read as
		// an int and indices 1 to 3 as resource ids, with absent values stored as 0. A
		// non-positive resource id returns null.
		if (i_circle_array_res > 0) {
			try {
				int i_count_cell = 0;
				TypedArray ta;
				TypedArray ta2;
				int i_column = 0;

				Resources res = context.getResources();
				ta = res.obtainTypedArray(i_circle_array_res);
				i_count_cell = ta.length();
				array_int = new int[i_count_cell][4];

				for (int i = 0; i < i_count_cell; ++i) {
					i_column = 0;
					
					int id1 = ta.getResourceId(i, 0);
					int id2 = 0;
					
					ta2 = res.obtainTypedArray(id1);
					
					array_int[i][i_column] = ta2.getInt(i_column, 0);
					i_column++;
					
					id2 = ta2.getResourceId(i_column, 0);
					array_int[i][i_column] = id2;
					i_column++;
					
					id2 = ta2.getResourceId(i_column, 0);
					array_int[i][i_column] = id2;
					i_column++;

					id2 = ta2.getResourceId(i_column, 0);
					array_int[i][i_column] = id2;
					
					// Specify cleanup steps for TypedArray after reading it 
					ta2.recycle();
				}
				
				// Specify cleanup steps for TypedArray after reading it 
				ta.recycle();
			} catch (Exception e) {
			}
		}
		return array_int;
	}
	
    //---------------------------------------------------------------------------------//
    // local methods																   //
    //---------------------------------------------------------------------------------//

	/**
	 * build list
	 */
	private void buildList() {
    	// Cleared first, so a rebuild does not duplicate entries. Each row becomes one item with
    	// its four values in column order and null as the fifth argument.
    	list_items.clear();
		
		i_a_array_drawable = getArrayFromResourcesArrayNew(this, R.array.array_apps);
		for (int i = 0; i < i_a_array_drawable.length; i++) {
			list_items.add(new GridViewObjectPromoting(i_a_array_drawable[i][0], i_a_array_drawable[i][1], i_a_array_drawable[i][2], i_a_array_drawable[i][3], null));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}

	/**
	 * service grid views
	 */
	private void serviceGridView(GridView gv_gridView) {
    	gv_gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				try {
					AdapterGridViewPromoting adapter = (AdapterGridViewPromoting) ap_gv_main.getAdapter();
				
					switch (scrollState) {
						// On idle, each visible child's ViewHolder is checked, and getDataItem is
						// called where gwo_d_icon is still null. The adapter is then refreshed.
						// Any other scroll state just sets isScrolling.
						case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
							adapter.isScrolling = false;
							int count = view.getChildCount(); // visible item
							
							for (int i = 0; i < count; i++) {
								View convertView = view.getChildAt(i);
								AdapterGridViewPromoting.ViewHolder holder = (AdapterGridViewPromoting.ViewHolder) convertView.getTag();
								
								if (holder != null) {
									ImageView iv_imageview = holder.vh_iv_imageview;
									
									if (holder.vh_gwo_data.gwo_d_icon == null) {
										adapter.getDataItem(i, iv_imageview, holder.vh_gwo_data);
									}
								}
							} 
							adapter.notifyDataSetChanged();
							break;
						default:
							adapter.isScrolling = true;
							break;
					}
				} catch (Exception e) {
				}
			}
		});
		
	}
	
	/**
	 * refresh adapter
	 */
    public void refreshAdapter() {
    	// Hands the current list back to the adapter and redraws the grid.
    	agv_adapter.setList(list_items);
    	agv_adapter.notifyDataSetChanged();
    }
    
   //---------------------------------------------------------------------------------//
   // Custom Interface (Incoming Handler Callback)									   //
   //---------------------------------------------------------------------------------//
    
    class IncomingHandlerCallback implements Handler.Callback {
    	
    	@Override
    	public boolean handleMessage(Message message) {
    		// Only what 1 is acted on. Returning true marks every message as handled.
    		int what = message.what;
    		
    		switch (what) {
				case 1:
					if (message.obj != null) {
						GridViewObjectPromoting gvo = (GridViewObjectPromoting) message.obj;
						// The address is the tf_www_play_google_com string followed by the string
						// resource whose id is in gwo_package.
						openWWWLink(ActivityPromoting.this, getResources().getString(R.string.tf_www_play_google_com) + getResources().getString(gvo.gwo_package));
						
				    	VonConfigurations c_configuration = new VonConfigurations(ActivityPromoting.this);
				    	// Stores the tap time under CONST_AALS, even when no activity could open
				    	// the link.
				    	c_configuration.setLongConfigurationsByName(VonConfigurations.CONST_AALS, AppMethodsDate.getTimeInMillis());
					}
					break;
			}
    		
    		return true;
    	}
    }
}
