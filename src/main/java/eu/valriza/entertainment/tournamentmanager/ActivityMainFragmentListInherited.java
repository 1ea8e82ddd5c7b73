/*
 * Base fragment for list screens that builds a ListView with a caller-chosen header, a shared
 * footer and filtration views that start hidden. It routes scroll and item clicks to hook methods
 * that do nothing here and are meant to be overridden. onCreateView calls ConfigureFragment,
 * GetData, ConfigureFragmentExternal and then updateDataInherited, so data is fetched before the
 * extra view setup and the list is filled last. Subclasses report to the activity through
 * amfil_h_main_handler.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

public class ActivityMainFragmentListInherited extends Fragment {
	public TMApplication tmDBApp;
	
	/**
	 * The ids and sort type passed to the constructor are what the first updateDataInherited call
	 * uses; later calls overwrite the two id fields.
	 */
	public long amfil_l_id_parent;
	public long amfil_l_id_child;
	/**
	 * Layout resource inflated as the list header in ConfigureFragment.
	 */
	public int amfil_i_res_header;
	public int amfil_i_index_in_list;

	public ListView amfil_lv_list;
	//footer
	public Button lvf_btn_footer;
	
	public Handler amfil_h_main_handler;
	public boolean amfil_b_is_first_show;

	public FrameLayout amfil_fl_filtration;
	public TextView amfil_tv_filtration;
	
	public String amfil_s_sort_type;
	
	public TextView amfil_tv_title;
	
	public ActivityMainFragmentListInherited(boolean b_is_first_show, Handler h_main_handler, long l_id_child, int i_res_header, String s_sort_type, long l_id_parent){
		try{
			this.amfil_b_is_first_show = b_is_first_show;
			this.amfil_h_main_handler = h_main_handler;
			this.amfil_l_id_child = l_id_child;
			this.amfil_l_id_parent = l_id_parent;
			this.amfil_i_res_header = i_res_header;
			this.amfil_s_sort_type = s_sort_type;
			
		}catch(Exception ev){ }
	}//public ActivityMainFragmentListInherited(

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	      Bundle savedInstanceState) {
	   super.onCreateView(inflater, container, savedInstanceState);
	   
	   View rootView = inflater.inflate(R.layout.activity_main_fragment_inherited_list, container, false);
	   tmDBApp = (TMApplication) getActivity().getApplication();
	   
	   ConfigureFragment(rootView);
	   GetData();
	   ConfigureFragmentExternal(rootView);//external configuration.
	   
	   // On this first load is_refresh_all and is_locate are true, while is_switch and is_check
	   // are false.
	   updateDataInherited(amfil_l_id_child, true, amfil_s_sort_type, false, false, amfil_l_id_parent, true);
	   return rootView;
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }
	
	@Override
	public void onPause() {
		super.onPause();
		try{
			
			// Subclass state is saved first; if saving throws, the log call is skipped because the
			// shared catch swallows the exception.
			saveParameters();
			AppMethods.SaveLogOnEvent(1, "onPause");
		}catch(Exception ev) { }
	};

	protected void loadParameters(){
	}//protected void loadParameters(){
	protected void saveParameters(){ }
	
	//---------methods for subclasses to override
	//Getting 
	protected Object getMyObjectXFromListByPosition(int i_position){ return null; }
	protected Object getMyObjectXFromListById(long l_id) { return null; }
	//update
	protected void getSortType(String s_sort_type, boolean is_switch){ }
	/**
	 * Stores both ids so later calls and subclasses read the current ones, then passes the sort
	 * type and switch flag to getSortType; the refresh, check and locate flags are not used here.
	 */
	protected void updateDataInherited(long l_id_child, boolean is_refresh_all, String s_sort_type, boolean is_switch, boolean is_check, long l_id_parent, boolean is_locate){
		amfil_l_id_child = l_id_child;
		amfil_l_id_parent = l_id_parent;
		getSortType(s_sort_type, is_switch);
	}
	//------list area
	protected void serviceScrollStateChanged(AbsListView view, int scrollState, ListView lv_listview){ }
	protected void serviceOnItemClick(AdapterView<?> parent, View view, int position, long id){ }
	//---------
	protected void ConfigureFragmentExternal(View rootView){}
	
	protected void GetData(){ }//GetData
	private void ConfigureFragment(View rootView) {
		try{
			amfil_lv_list = (ListView) rootView.findViewById(R.id.amfil_lv_data);
			
			//listview and header
			View headerView = View.inflate(this.getActivity(), amfil_i_res_header, null);

			// Header and footer are added as not selectable; positions passed to
			// serviceOnItemClick count the header, so the first data row arrives as position 1.
			amfil_lv_list.addHeaderView(headerView, null, false);
			View footerView = View.inflate(this.getActivity(), R.layout.listview_footer, null);
			amfil_lv_list.addFooterView(footerView, null, false);
			//listview footer
			lvf_btn_footer = (Button) footerView.findViewById(R.id.lvf_btn_footer);
			
			amfil_fl_filtration = (FrameLayout) rootView.findViewById(R.id.amfil_fl_filtration);
			// The filtration frame and text start hidden; nothing in this class shows them again.
			amfil_fl_filtration.setVisibility(View.GONE);
			
			amfil_tv_filtration = (TextView) rootView.findViewById(R.id.amfil_tv_filtration);
			amfil_tv_filtration.setVisibility(View.GONE);
			
			// Listeners are attached only after the header and footer are in place;
			// registerForContextMenu makes long presses on the list open this fragment's context
			// menu.
			serviceClickListView(amfil_lv_list);
			registerForContextMenu(amfil_lv_list);
		}catch(Exception ev) { }	
	}//private void ConfigureFragment(View rootView) {
	
	
	//------listView
	   public void serviceClickListView(ListView lv_listview){
           lv_listview.setOnScrollListener(new AbsListView.OnScrollListener(){
               @Override
               public void onScrollStateChanged(AbsListView view, int scrollState) { 
            	   try{
            		   // Exceptions thrown by this hook are caught and dropped here, as are those
            		   // from serviceOnItemClick below.
            		   serviceScrollStateChanged(view, scrollState, lv_listview); 
	   			   }catch(Exception ev){ }
               }
               @Override
               public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) { }
           });
			lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	           @Override
	           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	   try{
	        		   serviceOnItemClick(parent, view, position, id);
	        	   }catch(Exception ev){ }
	           }
	       });
	   }//public void serviceClickListView(ListView lv_listview){
	  
	public void SendMessageToHandler(int i_mode, Object o_object){
		SendMessageToHandler(i_mode, o_object, 0);
	}	
	/**
	 * arg1 carries the caller's value and arg2 is always 0; if the handler is null or sending
	 * throws, the message is dropped without notice.
	 */
	public void SendMessageToHandler(int i_mode, Object o_object, int i_arg1){
		try{
			Message msg = amfil_h_main_handler.obtainMessage();
			msg.what = i_mode;
			msg.arg1 = i_arg1;
			msg.arg2 = 0;
			msg.obj = o_object;
			amfil_h_main_handler.sendMessage(msg);
		}catch(Exception ev){ }
	}	
}//public class ActivityMainFragmentListInherited extends Fragment {
