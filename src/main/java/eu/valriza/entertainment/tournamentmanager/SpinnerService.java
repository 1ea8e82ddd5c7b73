/*
 * Binds an array of value/label pairs to a Spinner and converts between the selected item and its
 * stored value. initSpinner must run first, because it installs the adapter whose items the
 * getters cast back to EntryValue. The setter picks positions from the same array.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class SpinnerService {

	private Context ss_context = null;
	private Spinner ss_s_spinner = null;
	private EntryValue[] ss_entryValues = null;	
	
	public static class EntryValue {
	    final String ev_s_value;
	    final String ev_s_name;
	    EntryValue(String s_value, String s_name) {
	        this.ev_s_value = s_value;
	        this.ev_s_name  = s_name;
	    }
	    @Override
	    public String toString() {
	        return ev_s_name;
	    }
	    public String getValue() {
	        return ev_s_value;
	    }
	    public String getEntry() {
	        return ev_s_name;
	    }
	}	
	
	public SpinnerService(Context context, Spinner s_Spinner, EntryValue[] ev_entryValues) {
		this.ss_context = context;
		this.ss_s_spinner = s_Spinner;
		this.ss_entryValues = ev_entryValues;
	}
	
	public String getSpinnerValue() {
		EntryValue entryValue = (EntryValue) this.ss_s_spinner.getSelectedItem();
		return (entryValue != null ? entryValue.getValue() : "");
	}
	
	public String getSpinnerEntry() {
		EntryValue entryValue = (EntryValue) this.ss_s_spinner.getSelectedItem();
		return (entryValue != null ? entryValue.getEntry() : "");
	}
	
	/**
	 * Matches on the value, not the label, and the first match wins. An unknown value leaves the
	 * selection as it is, and s_value must not be null.
	 */
	public void setSpinnerEntry(String s_value) {
		EntryValue entryValue;
		
		int j = -1;
		for (int i = 0; i < this.ss_entryValues.length; i++) {
			entryValue = this.ss_entryValues[i];
			if ((s_value).equals(entryValue.ev_s_value)) {
				j = i;
				break;
			}
		}
		
		if (j != -1) {
			this.ss_s_spinner.setSelection(j);
		}
	}		
	
	public void initSpinner(long l_id) {
		int i_cur_pos = 0;
		ArrayAdapter<EntryValue> entryValuesAdapter;
		
		// l_id is compared with each value parsed by AppMethods.StrToLong, and position 0 is
		// selected when nothing matches. Example: values "0", "5", "7" with l_id 5 select position
		// 1.
		for (int i = 0; i < this.ss_entryValues.length; i++) {
			if (l_id == AppMethods.StrToLong(this.ss_entryValues[i].ev_s_value)) {
				i_cur_pos = i;
				break;
			}			
		}
			
		entryValuesAdapter = new ArrayAdapter<EntryValue>(this.ss_context, R.layout.item_spinner, this.ss_entryValues);
		entryValuesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		this.ss_s_spinner.setAdapter(entryValuesAdapter);
		this.ss_s_spinner.setSelection(i_cur_pos);
	}
}
