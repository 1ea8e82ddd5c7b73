/*
 * Shows the caller's BarEntry list for one game as a bar chart. The constructor or updateData
 * stores a statistic number, a game id and the entries. onCreateView inflates the layout, and
 * ConfigureInfoDialog applies the base chart settings. Only when the statistic number is non-zero
 * and the id resolves to a game does it style the legend and axes and call refreshData.
 * refreshData builds one data set whose x labels come from each entry's attached data object and
 * gives it to the chart. onValueSelected animates the view toward a selected entry.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;

import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;

import java.util.ArrayList;

/**
 * Statistik - Fragment - Bar
 */
public class ActivityMainFragmentChartBar extends Fragment implements OnChartValueSelectedListener {
	/**
	 * Created in ConfigureInfoDialog; refreshData and onValueSelected dereference it, so both need
	 * onCreateView to have run first.
	 */
	private BarChart mChart;
	/**
	 * Set in ConfigureInfoDialog; refreshData passes it to every game lookup.
	 */
	private TMApplication tmDBApp;
	/**
	 * 0 leaves the chart unstyled and without data; 2 and 3 pick the legend label; any other value
	 * gives an empty label.
	 */
	private int mNoStatistic = -1;
	/**
	 * Game id passed to AppMethodsDB.DB_getGameById; refreshData draws nothing unless it finds a
	 * game.
	 */
	private long mData1 = -1;
	/**
	 * Each entry's getData() must be a String, because refreshData casts it to use as that bar's x
	 * label.
	 */
	private ArrayList<BarEntry> mMainEntry = null;
	public final Handler agv_main_handler = new Handler(new Handler.Callback() {
		@Override
	    public boolean handleMessage(Message msg) {
			return false;
		} 
	});
	
	public ActivityMainFragmentChartBar(Handler main_Handler, int i_no_statistic, long l_data_1, ArrayList<BarEntry> main_entry) {
		mNoStatistic = i_no_statistic;
		mData1 = l_data_1;
		mMainEntry = main_entry;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.activity_chart_bar, container, false);

        ConfigureInfoDialog(rootView);
        
        return rootView;
    }
	
    @Override
    public void onPause() {
    	super.onPause();
    	// Exceptions from saving or logging are caught and dropped, so onPause completes either
    	// way.
    	try {
    		saveParameters();
            AppMethods.SaveLogOnEvent(1, "onPause");
    	} catch (Exception e) {
		}
    }
    
    private void saveParameters() {
	}
    
	/**
	 * Replaces all three inputs and redraws at once, relying on tmDBApp and mChart having been set
	 * by onCreateView.
	 */
	public void updateData(int i_no_statistic, long l_data_1, ArrayList<BarEntry> main_entry) {
		mNoStatistic = i_no_statistic;
		mData1 = l_data_1;
		mMainEntry = main_entry;
		refreshData();
	}
    
	private void ConfigureInfoDialog(View rootView) {
		try {
			DB_02ga_b_Games game;
			// The Application instance, cast to TMApplication, serves as the handle for the
			// database helpers.
			tmDBApp = ((TMApplication)getActivity().getApplication());
			mChart = (BarChart) rootView.findViewById(R.id.chart_bar);
			mChart.setDescription(""); // keine Beschreibung anzeigen
			mChart.setNoDataTextDescription("You need to provide data for the chart.");
			mChart.setTouchEnabled(true);
			mChart.setDrawGridBackground(false);
			mChart.setDrawBarShadow(false);
			mChart.setDrawValueAboveBar(true);
			// The library draws value labels only while fewer than 60 entries are visible.
			mChart.setMaxVisibleValueCount(60);
			mChart.setPinchZoom(false);
			mChart.setBackgroundColor(Color.BLACK);            
			// Statistic 0 stops here, keeping only the settings above and no data.
			if(mNoStatistic != 0) {
				game = AppMethodsDB.DB_getGameById(tmDBApp, mData1);
				if(game != null) {
					DisplayMetrics metrics = this.getResources().getDisplayMetrics();
				    int i_text_size_v1 = this.getResources().getDimensionPixelSize(R.dimen.text_size);
				    // Pixel size divided by the density and truncated: 36 px at density 3.0 gives 12,
				    // and 24 px at density 1.5 gives 16.
				    i_text_size_v1 = (int) (i_text_size_v1 / metrics.density);
				    int i_text_size_v4 = this.getResources().getDimensionPixelSize(R.dimen.text_size_v4);
				    i_text_size_v4 = (int) (i_text_size_v4 / metrics.density);
				    // Animate
					mChart.animateX(2500);
					// Fonttype
					Typeface tf = Typeface.createFromAsset(this.getResources().getAssets(), "OpenSans-Regular.ttf");
					// Legend
					Legend l = mChart.getLegend();
					l.setForm(Legend.LegendForm.SQUARE);
					l.setTypeface(tf);
					l.setTextSize(i_text_size_v1);
					l.setTextColor(Color.BLUE);
					l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
					l.setWordWrapEnabled(true);
					l.setYEntrySpace(50);
					XAxis xAxis = mChart.getXAxis();
					xAxis.setTypeface(tf);
					xAxis.setTextSize(i_text_size_v4);
					xAxis.setTextColor(Color.YELLOW);
					xAxis.setDrawGridLines(true);
					xAxis.setDrawAxisLine(true);
					// refreshData later sets the x range to -1..4, replacing the bounds set here.
					xAxis.setAxisMinValue(0f);
					xAxis.setAxisMaxValue(12f);
					xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
					xAxis.setAxisMinValue(1f);
					xAxis.setAxisMaxValue(12f);
					xAxis.setSpaceBetweenLabels(0);
					YAxis leftAxis = mChart.getAxisLeft();
					leftAxis.setTypeface(tf);
					leftAxis.setTextSize(i_text_size_v4);
					leftAxis.setTextColor(Color.BLUE);
					leftAxis.setEnabled(true);
					leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
					leftAxis.setSpaceTop(15f);
					// Starting at zero keeps bar heights proportional to their values.
					leftAxis.setAxisMinValue(0f);
					YAxis rightAxis = mChart.getAxisRight();
					rightAxis.setEnabled(true);
					// Daten
					refreshData(); // dies aktiviert auch die Grafik
				}
			}
		} catch (Exception e) {
		}
	}	
	
	private void refreshData() {
		DB_02ga_b_Games game = AppMethodsDB.DB_getGameById(tmDBApp, mData1);
		if(game != null) {
			// The padding on both sides of the x range keeps the outer bars clear of the chart
			// edges.
			mChart.getXAxis().setAxisMinValue(-1f);
			mChart.getXAxis().setAxisMaxValue(4f);
			// When data already exists, the first set is emptied and the chart is notified before
			// a new BarData replaces it.
			if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
				BarDataSet set1 = (BarDataSet)mChart.getData().getDataSetByIndex(0);
				set1.clear();
				mChart.clearValues();
				mChart.getData().notifyDataChanged();
				mChart.notifyDataSetChanged();
			}
			String s_name = "";
			if(mNoStatistic == 2)
				s_name = this.getResources().getString(R.string.d_help_statistics02);
			if(mNoStatistic == 3)
				s_name = this.getResources().getString(R.string.d_help_statistics03);
			// One data set holds all bars; ColorTemplate.COLORFUL_COLORS is applied to the bars in
			// turn.
			BarDataSet set1 = new BarDataSet(mMainEntry, s_name);
			set1.setColors(ColorTemplate.COLORFUL_COLORS);
			ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
			dataSets.add(set1);
			ArrayList<String> xVals = new ArrayList<String>();
			// Labels are matched to bars by position; a non-String data object throws
			// ClassCastException here.
			for(int i=0; i<mMainEntry.size(); i++) {
				BarEntry be = mMainEntry.get(i);
				xVals.add((String)be.getData());
			}        
			DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		    int i_text_size_v4 = this.getResources().getDimensionPixelSize(R.dimen.text_size_v4);
		    i_text_size_v4 = (int) (i_text_size_v4 / metrics.density);
			BarData data = new BarData(xVals, dataSets);
			data.setValueTextColor(Color.RED);
			data.setValueTextSize(i_text_size_v4);
			// Values are cast to int, so 7.9 is shown as "7" and -2.5 as "-2".
			data.setValueFormatter(new ValueFormatter() {       
				@Override
				public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
					return Integer.toString((int)value);
				}
			});
			mChart.setData(data);
		}
	}
	
	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
		// The entry's value is passed as both the x and the y target, together with the axis its
		// data set depends on, over 500 ms.
		mChart.centerViewToAnimated(e.getVal(), e.getVal(),
								mChart.getData().getDataSetByIndex(h.getDataSetIndex())
										.getAxisDependency(), 500);
	}

	@Override
	public void onNothingSelected() {
	}
}
