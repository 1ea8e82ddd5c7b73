/*
 * Builds the home fragment of the info screen. One text view gets a multi-line header assembled
 * from string resources, app details from AppMethods.GetAppInfo, the device API level and licence
 * dates read through AppLicenceDataRecord. Other text views become links for email, the company
 * site and the store pages of the two app editions. All setup runs in ConfigureInfoDialog, called
 * from onCreateView, inside one try that drops any exception, so a failure partway leaves the
 * later views unset.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ActivityAppInfoMainFragmentHome extends Fragment {
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_app_info_fragment_home, container, false);
		ConfigureInfoDialog(rootView);
		return rootView;
	}
	
	private void ConfigureInfoDialog(View rootView) {
		try {
			
		String s_app_name_check = getResources().getString(R.string.d_app_name_demo);
		String s_app_name_buy = getResources().getString(R.string.d_app_name_pro);
		String s_package_name = AppMethods.GetAppInfo(getActivity(), 1);
		String s_version_name = AppMethods.GetAppInfo(getActivity(), 2);
		String s_version_code = AppMethods.GetAppInfo(getActivity(), 3);
		String s_api_level = AppMethods.IntToStr(Build.VERSION.SDK_INT);
		VonConfigurations cc = new VonConfigurations(getActivity());
		AppLicenceDataRecord.LicenceDataRecord ldr;
		// A separate try, so a failed licence read only turns the licence part into "-" instead of
		// aborting the whole header.
		try {
			AppLicenceDataRecord cldr = new AppLicenceDataRecord(cc);
			ldr = cldr.GetDataLicence();
		} catch (Exception e) { ldr = null; }
		String s_date_licence;
		if (ldr != null) {
			// The stored value is in minutes, so multiplying by 60000 gives epoch milliseconds for
			// DateFormat; the stored minute difference follows in parentheses.
			s_date_licence = DateFormat.format("yyyy-MM-dd", ldr.ldr_l_CONST_DD_IN_MIN * 60000L) + " ("+AppMethods.LongToStr(ldr.ldr_l_DIFF_BETWEEN_DD_AND_NOW_IN_MIN)+")";
		} else {
			s_date_licence = "-";
		}
		// The header resource receives six arguments in order: demo app name, package name,
		// "version (code)", a fixed literal, API level and licence text.
		String s_message = String.format(getResources().getString(R.string.ai_info_header), s_app_name_check, s_package_name, s_version_name + " (" + s_version_code + ")", "2016-11-30", s_api_level, s_date_licence);
		// "#" separates the lines of the header text
		String[] messages = s_message.split("#");
		String s_InfoDialogMessageFirst = ""; 
		// Parts are joined with the platform line separator between them but not after the last,
		// so "a#b#c" becomes three lines with no trailing break; text without "#" passes through
		// unchanged.
		if (messages.length > 0) {
			for (int i = 0; i < messages.length; i++){
				if (i < messages.length - 1) {
					s_InfoDialogMessageFirst += messages[i] + System.getProperty("line.separator");
				} else {
					s_InfoDialogMessageFirst += messages[i];
				}
			}
		}
		
		TextView apifh_tv_app_info_desc = (TextView) rootView.findViewById(R.id.apifh_tv_app_info_desc);
		apifh_tv_app_info_desc.setText(s_InfoDialogMessageFirst);
		
		TextView apifh_tv_app_email_link = (TextView) rootView.findViewById(R.id.apifh_tv_app_email_link);
		apifh_tv_app_email_link.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppMethods.sendEmail(getActivity(), getResources().getString(R.string.tf_email), AppMethods.getPackageNameService(getActivity(), false), "");
			}
		});
    	
		TextView apifh_tv_app_www_link = (TextView) rootView.findViewById(R.id.apifh_tv_app_www_link);
		apifh_tv_app_www_link.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppMethods.openWWWLink(getActivity(), getResources().getString(R.string.tf_www_company));
			}
		});
		
		// This link shows the demo name and builds its store link with the false flag, while the
		// buy link below shows the pro name and passes true.
		TextView apifh_tv_app_check_version_link = (TextView) rootView.findViewById(R.id.apifh_tv_app_check_version_link);
		apifh_tv_app_check_version_link.setText(s_app_name_check);
		apifh_tv_app_check_version_link.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppMethods.openWWWLink(getActivity(), getActivity().getResources().getString(R.string.tf_www_play_google_com) + AppMethods.getPackageNameService(getActivity(), false));
			}
		});
		
		TextView apifh_tv_app_buy_version_tittle = (TextView) rootView.findViewById(R.id.apifh_tv_app_buy_version_tittle);
		TextView apifh_tv_app_buy_version_link = (TextView) rootView.findViewById(R.id.apifh_tv_app_buy_version_link);
		apifh_tv_app_buy_version_link.setText(s_app_name_buy);
		apifh_tv_app_buy_version_link.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppMethods.openWWWLink(getActivity(), getActivity().getResources().getString(R.string.tf_www_play_google_com) + AppMethods.getPackageNameService(getActivity(), true));
			}
		});		
		
		} catch (Exception e) {}
	}	
}
