/*
 * Fills the information fragment's single text view with the entries of the
 * array_application_description string array, each followed by a line separator. Unlike the home
 * header, the text therefore ends with a break. Any exception is dropped, and the view then keeps
 * whatever text the layout gave it.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ActivityAppInfoMainFragmentInformation extends Fragment {

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_app_info_fragment_information, container, false);
		ConfigureInfoDialog(rootView);
		return 	rootView;
	}
	
	private void ConfigureInfoDialog(View rootView) {
		try {
			
		String[] a_message = getResources().getStringArray(R.array.array_application_description);
		String s_InfoDialogMessageSecond = ""; 
		if (a_message.length > 0) {
			for (int i = 0; i < a_message.length; i++){
				s_InfoDialogMessageSecond += a_message[i] + System.getProperty("line.separator");
			}
		}
		
		TextView apifi_tv_information_desc = (TextView) rootView.findViewById(R.id.apifi_tv_information_desc);
		apifi_tv_information_desc.setText(s_InfoDialogMessageSecond);
		
		} catch (Exception e) {}
	}
}
