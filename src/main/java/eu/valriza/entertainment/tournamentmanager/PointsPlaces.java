/*
 * Keeps a points-per-place table stored as a comma-separated string of point values, where the
 * position in the string gives the place. Each public method first rebuilds fp_list_places from
 * the string given to the constructor. It then edits the list and renders it back through
 * getLocalData into a storable string and a display text. That string is never replaced, so
 * repeated calls on one instance each start from the original data.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PointsPlaces {

	private static final String SIGN = ",";
	private Context pp_s_context = null;
	private String pp_s_data = "";

	public List<PointsPlacesRecord> fp_list_places = new ArrayList<PointsPlacesRecord>();

	public class PointsPlacesRecord {
		public int ppr_i_place;
		public int ppr_i_point;

		public PointsPlacesRecord(int i_place, int i_point) {
			this.ppr_i_place = i_place;
			this.ppr_i_point = i_point;
		}
	}
	
	public class DataRecord {
		public String dr_s_save;
		public String dr_s_show;

		public DataRecord(String s_save, String s_show) {
			this.dr_s_save = s_save;
			this.dr_s_show = s_show;
		}
	}	

	public PointsPlaces(Context context, String s_data) {
		this.pp_s_context = context;
		this.pp_s_data = s_data;
	}

	/**
	 * Example: "10,6,4" gives places 1, 2, 3 with points 10, 6, 4. split drops trailing empty
	 * items, so the trailing comma that getLocalData writes adds no record. An empty or null
	 * string leaves the list cleared.
	 */
	public void parcePointsPlaces() {
		String[] list_string;
		PointsPlacesRecord ppr;

		try {

			fp_list_places.clear();

			if (!pp_s_data.equals("")) {
				list_string = pp_s_data.split(SIGN);
				for (int i = 0; i < list_string.length; i++) {
					// always it's 1st, 2nd, 3rd, 4th, ...
					ppr = new PointsPlacesRecord((i + 1), AppMethods.StrToInt(
							list_string[i]));
					fp_list_places.add(ppr);
				}
			}

		} catch (Exception e) {
		}
	}
	
	public DataRecord getGlobalData() {
		DataRecord s_dr = new DataRecord("", "");
		
		try {
			parcePointsPlaces();
			s_dr = getLocalData();
		} catch (Exception e) {
		}
		
		return s_dr;
	}
	
	private DataRecord getLocalData() {
		DataRecord s_dr = new DataRecord("", "");
		
		try {
			for (int i = 0; i < fp_list_places.size(); i++) {
				// Each point is followed by a comma, so "10,6,4," is saved and parses back to the
				// same three records.
				s_dr.dr_s_save += fp_list_places.get(i).ppr_i_point + SIGN;

				s_dr.dr_s_show += fp_list_places.get(i).ppr_i_point + " "
						+ pp_s_context.getString(R.string.d_points) + " "
						+ pp_s_context.getString(R.string.d_for_place) + " "
						+ fp_list_places.get(i).ppr_i_place
						+ System.getProperty("line.separator");
			}
			return s_dr;
		} catch (Exception e) {
		}
		
		return s_dr;
	}
	
	public boolean checkAdding() {
		boolean b_return = false;
		
		try {
			parcePointsPlaces();
			// At most 32 places are allowed; at 32 entries addPoint returns two empty strings.
			if (fp_list_places.size() < 32) {
				b_return = true;
			}
		} catch (Exception e) {
		}
		
		return b_return;
	}
	
	public DataRecord addPoint(int point) {
		DataRecord s_dr = new DataRecord("", "");

		try {

			parcePointsPlaces();

			if (!checkAdding()) {
				return s_dr;
			}			
			
			PointsPlacesRecord ppr = new PointsPlacesRecord(fp_list_places.size() + 1, point);
			fp_list_places.add(ppr);
			
			s_dr = getLocalData();
			
		} catch (Exception e) {
		}
		
		return s_dr;
	}
	
	public DataRecord removeLastPoint() {
		DataRecord s_dr = new DataRecord("", "");

		try {

			parcePointsPlaces();

			if (fp_list_places.size() == 0) {
				return s_dr;
			}			
			
			fp_list_places.remove(fp_list_places.size() - 1);
			
			s_dr = getLocalData();
			
		} catch (Exception e) {
		}
		
		return s_dr;
	}	


}
