/*
 * Draws a line chart for one game with one line per ChartLineObject. The constructor or updateData
 * stores the statistic number, the game id and the list. ConfigureInfoDialog sets the touch and
 * zoom options first. Only for a non-zero statistic with a found game does it size the x axis from
 * max_round times max_season and the inverted left axis from 1 to the team count, then call
 * refreshData. refreshData rebuilds every line from the list and adds x labels for each step.
 * onValueSelected animates the view toward a selected point.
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;

import java.util.ArrayList;
import java.util.List;

/**
 * Statistik - Fragment - Line
 */
public class ActivityMainFragmentChartLine extends Fragment implements OnChartValueSelectedListener {
	/**
	 * Created in ConfigureInfoDialog and dereferenced by refreshData and onValueSelected, so
	 * onCreateView must run first.
	 */
	private LineChart mChart; 
	private TMApplication tmDBApp;
	/**
	 * 0 means the axes are never sized and no data is drawn.
	 */
	private int mNoStatistic = -1;
	private long mData1 = -1;
	/**
	 * Each object supplies one line's entries and legend name; its list position decides the line
	 * colour.
	 */
	private List<ChartLineObject> mMainEntry = null;
	public final Handler agv_main_handler = new Handler(new Handler.Callback() {
		@Override
	    public boolean handleMessage(Message msg) {
			return false;
		} 
	});
	
	public ActivityMainFragmentChartLine(Handler main_Handler, int i_no_statistic, long l_data_1, List<ChartLineObject> main_entry) {
		mNoStatistic = i_no_statistic;
		mData1 = l_data_1;
		mMainEntry = main_entry;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.activity_chart_line, container, false);

        ConfigureInfoDialog(rootView);
        
        return rootView;
    }
	
    @Override
    public void onPause() {
    	super.onPause();
    	// Exceptions from saving or logging are swallowed so onPause still completes.
    	try {
    		saveParameters();
            AppMethods.SaveLogOnEvent(1, "onPause");
    	} catch (Exception e) {
		}
    }
    
    private void saveParameters() {
	}
    
	/**
	 * Replaces the inputs and redraws straight away; tmDBApp and mChart must already be set by
	 * onCreateView.
	 */
	public void updateData(int i_no_statistic, long l_data_1, List<ChartLineObject> main_entry) {
		mNoStatistic = i_no_statistic;
		mData1 = l_data_1;
		mMainEntry = main_entry;
		refreshData();
	}
    
	private void ConfigureInfoDialog(View rootView) {
		try {
			DB_02ga_b_Games game;
			tmDBApp = ((TMApplication)getActivity().getApplication());
			mChart = (LineChart) rootView.findViewById(R.id.chart_line);
			mChart.setDescription(""); // no description text
			mChart.setNoDataTextDescription("You need to provide data for the chart.");
			
			// enable touch gestures
			mChart.setTouchEnabled(true);
			mChart.setDragDecelerationFrictionCoef(1f);
        
	        // enable scaling and dragging
			mChart.setDragEnabled(true);
	        mChart.setScaleEnabled(true);
	        mChart.setDrawGridBackground(false);
	        // Dragging across the chart moves the highlight along the lines.
	        mChart.setHighlightPerDragEnabled(true);
	        // if disabled, scaling can be done on x- and y-axis separately
	        mChart.setPinchZoom(true);
	        // set an alternative background color
	        mChart.setBackgroundColor(Color.BLACK);
        
			if(mNoStatistic != 0) {
				game = AppMethodsDB.DB_getGameById(tmDBApp, mData1);
				if(game != null) {
					// The product max_round * max_season sets the last x value, the label-skip
					// step and the number of x labels.
					long max_round = AppMethodsDB.getValueByParamService(tmDBApp, "06", game.getId());
					long max_season = AppMethodsDB.getValueByParamService(tmDBApp, "05", game.getId());
					// Becomes the bottom of the inverted left axis.
					int i_count_team = AppMethodsDB.getTeamsCountInGame(tmDBApp, game.getId());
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
					l.setForm(Legend.LegendForm.LINE);
					l.setTypeface(tf);
					l.setTextSize(i_text_size_v1);
					l.setTextColor(Color.BLUE);
					l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
					XAxis xAxis = mChart.getXAxis();
					xAxis.setTypeface(tf);
					xAxis.setTextSize(i_text_size_v4);
					xAxis.setTextColor(Color.YELLOW);
					xAxis.setDrawGridLines(true);
					xAxis.setDrawAxisLine(true);
					// Thins the x labels as the product grows: 10 rounds by 4 seasons gives 40, so
					// 1 label is skipped between drawn ones; 95 skips 3; under 30 skips none.
					int i_skip = 0;
					if((max_round * max_season) >= 30)
						i_skip = 1;
					if((max_round * max_season) >= 60)
						i_skip = 2;
					if((max_round * max_season) >= 90)
						i_skip = 3;
					xAxis.setLabelsToSkip(i_skip);
					xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
					xAxis.setAxisMinValue(1f);
					// The long product is widened to float, so 8 rounds and 3 seasons end the axis
					// at 24.
					xAxis.setAxisMaxValue(max_round * max_season);
					YAxis leftAxis = mChart.getAxisLeft();
					leftAxis.setTypeface(tf);
					leftAxis.setTextSize(i_text_size_v4);
					leftAxis.setTextColor(Color.BLUE);
					leftAxis.setEnabled(true);
					// Inverted so that 1 is drawn at the top and i_count_team at the bottom.
					leftAxis.setInverted(true);
					leftAxis.setAxisMinValue(1f);
					leftAxis.setAxisMaxValue(i_count_team);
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
			// Re-read on each refresh because updateData may have switched to another game.
			long max_round = AppMethodsDB.getValueByParamService(tmDBApp, "06", game.getId());
			long max_season = AppMethodsDB.getValueByParamService(tmDBApp, "05", game.getId());
			// Any existing data is emptied and the chart notified before a new LineData replaces
			// it.
			if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
				LineDataSet set1 = (LineDataSet)mChart.getData().getDataSetByIndex(0);
				set1.clear();
				mChart.clearValues();
				mChart.getData().notifyDataChanged();
				mChart.notifyDataSetChanged();
			}
			ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
			for(int i=0; i<mMainEntry.size(); i++) {
				ChartLineObject clo_tmp = mMainEntry.get(i);
				LineDataSet set1 = new LineDataSet(clo_tmp.clo_al_entry, clo_tmp.clo_s_name);
				int i_color = 0;
				switch(i) {
					case 0:
						i_color = Color.CYAN;
						break;
					case 1:
						i_color = Color.GREEN;
						break;
					case 2:
						i_color = Color.YELLOW;
						break;
					default:
						break;
				}
				// Every line is placed on the left axis, so it follows the inverted 1..team-count
				// scale.
				set1.setAxisDependency(YAxis.AxisDependency.LEFT);
				set1.setColor(i_color);
				set1.setCircleColor(Color.WHITE);
				set1.setLineWidth(2f);
				set1.setCircleRadius(3f);
				// Fill alpha is on a 0-255 scale, so 65 is about a quarter opaque.
				set1.setFillAlpha(65);
				set1.setFillColor(i_color);
				set1.setHighLightColor(Color.rgb(244, 117, 117));
				set1.setDrawCircleHole(false);
				dataSets.add(set1);
			}
			ArrayList<String> xVals = new ArrayList<String>();
			// The bound is inclusive, so 3 rounds by 2 seasons gives the 7 labels "0" to "6", and
			// index i is labelled i.
			for (int i=0; i<=(max_season * max_round); i++) {
				xVals.add((i) + "");
			}
			DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		    int i_text_size_v4 = this.getResources().getDimensionPixelSize(R.dimen.text_size_v4);
		    i_text_size_v4 = (int) (i_text_size_v4 / metrics.density);
			LineData data = new LineData(xVals, dataSets);
			data.setValueTextColor(Color.RED);
			data.setValueTextSize(i_text_size_v4);
			// Values are cast to int, so 3.7 is shown as "3".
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
		// The entry's value serves as both the x and the y target on the selected set's axis,
		// animated over 500 ms.
		mChart.centerViewToAnimated(e.getVal(), e.getVal(),
								mChart.getData().getDataSetByIndex(h.getDataSetIndex())
										.getAxisDependency(), 500);
	}

	@Override
	public void onNothingSelected() {
	}
}
