package eu.valriza.entertainment.tournamentmanager;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Help page of the info screen: a short text on where the help lives.
 */
public class ActivityAppInfoMainFragmentHelp extends Fragment {

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_app_info_fragment_help, container, false);
	}
}
