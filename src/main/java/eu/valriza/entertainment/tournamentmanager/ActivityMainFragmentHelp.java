/*
 * Shows a help tutorial as a swipeable pager of screenshots with captions, along with a dimmed
 * thumbnail gallery strip and first/previous/next/last buttons. onCreateView runs
 * ConfigureInfoDialog, which restores the saved slide position, control mode and tutorial id from
 * VonConfigurations, builds the slide list and wires every view to it. onPause writes those three
 * values back. Page changes keep the pager adapter, the counter text and the gallery highlight in
 * step, and gallery clicks move the pager. agv_main_handler lets the pager adapter turn swiping
 * off and on with messages.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.TextView;

import eu.valriza.entertainment.tournamentmanager.help.AdapterGalleryViewer;
import eu.valriza.entertainment.tournamentmanager.help.AdapterItemGalleryImage;
import eu.valriza.entertainment.tournamentmanager.help.CustomViewPager;
import eu.valriza.entertainment.tournamentmanager.help.ElementRecords;

import java.util.ArrayList;
import java.util.List;

public class ActivityMainFragmentHelp extends Fragment {

	// Ответ основному потоку
	private Handler						amfv_main_Handler;
	
	private CustomViewPager				agv_vp_pager;
	private ImageButton					agv_fdr_first;
	private ImageButton					agv_fdr_previous;
	private ImageButton					agv_fdr_next;
	private ImageButton					agv_fdr_last;
	private ImageButton					agv_fdr_controls;
	private TextView					agv_tv_items;
	private TextView					agv_tv_scale;
	private TextView					agv_tv_small_items;

	/**
	 * The same list instance goes to both the pager adapter and the gallery adapter, so index i
	 * means the same slide in both views.
	 */
	public  List<ElementRecords>		list_pictures = new ArrayList<ElementRecords>();
	private Gallery 					agv_g_gallery  = null;
	public	AdapterGalleryViewer		ia_ImageAdapter;
	AdapterItemGalleryImage				aigi_adapter;

	/**
	 * Slide count, set once after the list is filled; with the 20 records below it is 20.
	 */
	int									i_all = 0;

	/**
	 * Control panel mode: 1 shows every control, 2 keeps only the slide counter text, 3 hides
	 * everything; restored from configuration.
	 */
	private int							mVisibilityControls = 1;
	
	/**
	 * Zero-based index of the shown slide, updated by onPageSelected and persisted on pause.
	 */
	private int							mActualPosition = 0;
	/**
	 * Loaded and saved back; the shown code never changes it otherwise.
	 */
	private int							mActualTutorialId = 1;

	// This is the Constructor
	public ActivityMainFragmentHelp(final Handler main_Handler)
    {
		amfv_main_Handler = main_Handler;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		
		View rootView = inflater.inflate(R.layout.activity_main_fragment_help, container, false);
		
		ConfigureInfoDialog(rootView);

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Any exception from saving or logging is swallowed, so pausing the fragment cannot fail
		// because of it.
		try {
			saveParameters();
			// Log on event of application
			AppMethods.SaveLogOnEvent(1, "onPause");
		} catch (Exception e) {
		}
	}

	// Сохранить параметры
	private void saveParameters() {

		VonConfigurations	c_configuration = null;

		// These three keys must match the ones read in ConfigureInfoDialog, or the restored state
		// will not round-trip.
		c_configuration = new VonConfigurations(getActivity().getApplicationContext());
		c_configuration.setIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_HELP_VISIBILITY, mVisibilityControls);
		c_configuration.setIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_HELP_ACTUAL_POSITION, mActualPosition);
		c_configuration.setIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_HELP_ACTUAL_TUTORIAL_ID, mActualTutorialId);
	}
	
	// Configure "Help tutorial" fragment
	private void ConfigureInfoDialog(View rootView) {

		VonConfigurations	c_configuration = null;
		
		try {
			// Saved state is read before any view is built because mActualPosition is the starting
			// page for both the pager and the gallery.
			c_configuration = new VonConfigurations(getActivity().getApplicationContext());
			mVisibilityControls = c_configuration.getIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_HELP_VISIBILITY);
			mActualPosition = c_configuration.getIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_HELP_ACTUAL_POSITION);
			mActualTutorialId = c_configuration.getIntConfigurationsByName(VonConfigurations.CONST_FRAGMENT_HELP_ACTUAL_TUTORIAL_ID);

			// Список слайдов
			list_pictures.add(new ElementRecords(R.drawable.screenshot01_001, getResources().getString(R.string.d_help_0001), null, true));
			list_pictures.add(new ElementRecords(R.drawable.screenshot01_002, getResources().getString(R.string.d_help_0002), null, false));
			list_pictures.add(new ElementRecords(R.drawable.screenshot01_003, getResources().getString(R.string.d_help_0003), null, false));
			list_pictures.add(new ElementRecords(R.drawable.screenshot01_004, getResources().getString(R.string.d_help_0003), null, false));

			list_pictures.add(new ElementRecords(R.drawable.screenshot01_005, getResources().getString(R.string.d_help_0004), null, false));
			list_pictures.add(new ElementRecords(R.drawable.screenshot01_006, getResources().getString(R.string.d_help_0005), null, false));
			list_pictures.add(new ElementRecords(R.drawable.screenshot01_007, getResources().getString(R.string.d_help_0006), null, false));
			list_pictures.add(new ElementRecords(R.drawable.screenshot01_008, getResources().getString(R.string.d_help_0007), null, false));
			list_pictures.add(new ElementRecords(R.drawable.screenshot01_009, getResources().getString(R.string.d_help_0008), null, false));

			list_pictures.add(new ElementRecords(R.drawable.screenshot01_010, getResources().getString(R.string.d_help_0009), null, false));
			list_pictures.add(new ElementRecords(R.drawable.screenshot01_011, getResources().getString(R.string.d_help_0009), null, false));
			list_pictures.add(new ElementRecords(R.drawable.screenshot01_012, getResources().getString(R.string.d_help_0010), null, false));
			list_pictures.add(new ElementRecords(R.drawable.screenshot01_013, getResources().getString(R.string.d_help_0011), null, false));
			list_pictures.add(new ElementRecords(R.drawable.screenshot01_014, getResources().getString(R.string.d_help_0012), null, false));

			list_pictures.add(new ElementRecords(R.drawable.screenshot01_015, getResources().getString(R.string.d_help_0010), null, false));
			list_pictures.add(new ElementRecords(R.drawable.screenshot01_016, getResources().getString(R.string.d_help_0008), null, false));

			list_pictures.add(new ElementRecords(R.drawable.screenshot01_017, getResources().getString(R.string.d_help_0013), null, false));
			list_pictures.add(new ElementRecords(R.drawable.screenshot01_018, getResources().getString(R.string.d_help_0013), null, false));
			list_pictures.add(new ElementRecords(R.drawable.screenshot01_019, getResources().getString(R.string.d_help_0008), null, false));

			list_pictures.add(new ElementRecords(R.drawable.screenshot01_020, getResources().getString(R.string.d_help_0014), null, false));

			// Количество элементов
			i_all = list_pictures.size();
			
			// Текст "n / i_all"
			agv_tv_items = (TextView) rootView.findViewById(R.id.agv_tv_items);
			// Текст масштаба изображения
			agv_tv_scale = (TextView) rootView.findViewById(R.id.agv_tv_scale);
			// Sets the counter for the restored slide; if that index is out of range,
			// setItemsMainText swallows the error and leaves the text unchanged.
			setItemsMainText(mActualPosition);

			// "Слайдер"
			agv_vp_pager = (CustomViewPager) rootView.findViewById(R.id.agv_vp_pager);
			// The adapter receives agv_main_handler so it can lock or unlock swiping, and the
			// scale TextView so it can update it.
			aigi_adapter = new AdapterItemGalleryImage(getActivity().getApplicationContext(), list_pictures, agv_main_handler, mActualPosition, agv_tv_scale);
			agv_vp_pager.setAdapter(aigi_adapter);
			agv_vp_pager.setCurrentItem(mActualPosition);
			agv_vp_pager.setPagingEnabled(true);

			// The listener is attached after setCurrentItem, so the initial page does not trigger
			// it; by the time a swipe fires it, ia_ImageAdapter has been created further down.
			agv_vp_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageSelected(int currentPage) {
					// Keeps every view in step with the new page, then re-enables paging in case
					// the adapter locked it with message 1.
					aigi_adapter.setPosition(currentPage);
					mActualPosition = currentPage;
					setItemsMainText(currentPage);
					ia_ImageAdapter.switchActualSelected(mActualPosition);
					agv_vp_pager.setPagingEnabled(true);
				}
			});

			// Первый элемент
			agv_fdr_first = (ImageButton) rootView.findViewById(R.id.agv_fdr_first);
			agv_fdr_first.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// Only moves when not already on the first slide; the page-change listener
						// then updates the state.
						if (mActualPosition > 0) {
							agv_vp_pager.setCurrentItem(0);
						}
					} catch (Exception e) {
					}
				}

			});

			// Предыдущий элемент
			agv_fdr_previous = (ImageButton) rootView.findViewById(R.id.agv_fdr_previous);
			agv_fdr_previous.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						if (mActualPosition > 0) {
							// For example, from index 5 this goes to 4; at index 0 nothing
							// happens.
							agv_vp_pager.setCurrentItem(mActualPosition - 1);
						}
					} catch (Exception e) {
					}
				}

			});

			// Следующий элемент
			agv_fdr_next = (ImageButton) rootView.findViewById(R.id.agv_fdr_next);
			agv_fdr_next.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						if (mActualPosition < i_all) {
							// Moves one slide forward from mActualPosition; the resulting
							// onPageSelected updates the counter and the gallery.
							agv_vp_pager.setCurrentItem(mActualPosition + 1);
						}
					} catch (Exception e) {
					}
				}

			});

			// Последний элемент
			agv_fdr_last = (ImageButton) rootView.findViewById(R.id.agv_fdr_last);
			agv_fdr_last.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// With 20 slides this jumps to index 19 unless already there.
						if (mActualPosition < i_all - 1) {
							agv_vp_pager.setCurrentItem(i_all - 1);
						}
					} catch (Exception e) {
					}
				}

			});

			// Переключить уровень видимости панели управления
			agv_fdr_controls = (ImageButton) rootView.findViewById(R.id.agv_fdr_controls);
			agv_fdr_controls.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// An argument of 0 makes setVisibilityControls step to the next mode
						// instead of setting one.
						setVisibilityControls(0);
					} catch (Exception e) {
					}
				}

			});

			// Порядок элементов в нижнем "Галлерее"
			agv_tv_small_items = (TextView) rootView.findViewById(R.id.agv_tv_small_items);

			// Нижняя "Галлерея"
			agv_g_gallery  = (Gallery) rootView.findViewById(R.id.agv_g_gallery);
			// Thumbnails other than the selected one are drawn at 20% opacity.
			agv_g_gallery.setUnselectedAlpha(0.2f);
			ia_ImageAdapter = new AdapterGalleryViewer(getActivity().getApplicationContext(), R.layout.image, list_pictures);

			if (mActualPosition >= 0) {
				// The gallery adapter starts highlighting the restored slide, and setSelection
				// below scrolls to it.
				ia_ImageAdapter.ActualSelected = mActualPosition;
			}

			agv_g_gallery.setAdapter(ia_ImageAdapter);
			agv_g_gallery.setSelection(ia_ImageAdapter.ActualSelected);
			// A click moves the pager, whose onPageSelected then moves the gallery highlight; the
			// selection listener updates the small counter.
			agv_g_gallery.setOnItemClickListener(new CustomOnItemClickListener());
			agv_g_gallery.setOnItemSelectedListener(new CustomOnItemSelectedListener());

			// Restore saved display state
			setVisibilityControls(mVisibilityControls);

		} catch (Exception e) {
		}
	}
	
	// Точечное отключение прокрутки слайдера
	public final Handler agv_main_handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message result) {

			int					what = result.what;
			
			try {

				if (what == 1) {
					agv_vp_pager.setPagingEnabled(false);
				}
				else if (what == 2) {
					agv_vp_pager.setPagingEnabled(true);
				}
			}
			catch (Exception e) {
			}
			
			return false;
		}
	});
	
	// 0 cycles through the modes 1 -> 2 -> 3 -> 1, any other value sets the mode directly
	private void setVisibilityControls(int i_visibility) {
		
		int					i_visibility_tmp = 0;
		
		try {
			if (i_visibility != 0) {
				mVisibilityControls = i_visibility;
			}
			else {
				if (mVisibilityControls == 1) { i_visibility_tmp = 2; }
				if (mVisibilityControls == 2) { i_visibility_tmp = 3; }
				if (mVisibilityControls == 3) { i_visibility_tmp = 1; }
				// A stored mode of 0 also cycles to 1, so it recovers to the full view; a nonzero
				// value outside 1 to 3 matches no case below and leaves visibility unchanged.
				if (mVisibilityControls == 0) { i_visibility_tmp = 1; }
				mVisibilityControls = i_visibility_tmp;
			}
			// agv_fdr_controls is never hidden in any mode, so the user can always cycle back to
			// full view.
			switch (mVisibilityControls) {
				case 1 :
					agv_tv_items.setVisibility(View.VISIBLE);
					agv_tv_scale.setVisibility(View.VISIBLE);
					agv_fdr_first.setVisibility(View.VISIBLE);
					agv_fdr_previous.setVisibility(View.VISIBLE);
					agv_fdr_next.setVisibility(View.VISIBLE);
					agv_fdr_last.setVisibility(View.VISIBLE);
					agv_tv_small_items.setVisibility(View.VISIBLE);
					agv_g_gallery.setVisibility(View.VISIBLE);
					break;
				case 2 :
					agv_tv_items.setVisibility(View.VISIBLE);
					agv_tv_scale.setVisibility(View.GONE);
					agv_fdr_first.setVisibility(View.GONE);
					agv_fdr_previous.setVisibility(View.GONE);
					agv_fdr_next.setVisibility(View.GONE);
					agv_fdr_last.setVisibility(View.GONE);
					agv_tv_small_items.setVisibility(View.GONE);
					agv_g_gallery.setVisibility(View.GONE);
					break;
				case 3 :
					agv_tv_items.setVisibility(View.GONE);
					agv_tv_scale.setVisibility(View.GONE);
					agv_fdr_first.setVisibility(View.GONE);
					agv_fdr_previous.setVisibility(View.GONE);
					agv_fdr_next.setVisibility(View.GONE);
					agv_fdr_last.setVisibility(View.GONE);
					agv_tv_small_items.setVisibility(View.GONE);
					agv_g_gallery.setVisibility(View.GONE);
					break;
			}
		}
		catch (Exception e) {
		}
	}

	public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			// Uses the gallery's own selected index plus one; the third thumbnail of 20 shows "[3
			// / 20]".
			agv_tv_small_items.setText("[" + Integer.toString(agv_g_gallery.getSelectedItemPosition() + 1) + " / " + Integer.toString(agv_g_gallery.getCount()) + "]");
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	}

	public class CustomOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
			try {
				// Changing the pager page fires onPageSelected, which syncs the counter text and
				// the gallery highlight.
				agv_vp_pager.setCurrentItem(position);
			} catch (Exception e) {
			}
		}
	}
	
	// Текстовая строка "Страница галлереи"
	private void setItemsMainText(int i_current) {
		try {
			// An out-of-range index throws here and is caught, so the counter keeps its previous
			// text.
			ElementRecords 	pr = list_pictures.get(i_current);
			// For index 0 with 20 slides this gives the caption followed by " [1/20]".
			agv_tv_items.setText(pr.file_name_show + " " + "[" + (i_current + 1) + "/" + i_all + "]");
		}
		catch (Exception e) {
		}
	}

	// Отправить сообщение в главную активность
	private void SendMessageToHandler(int i_m_mode,
									  boolean b_result_operation,
    								  String  s_message_operation,
    								  String  s_file_name) {
    	
    	Message 				msg = null;

    	// When the message is sent to the system, the system returns it to 
    	// the receiver, along with the what field in Message being set specifically
    	msg = amfv_main_Handler.obtainMessage();
    	// arg1 and arg2 are always 0; the payload travels in obj as an AppExportDataRecord
    	// carrying the result flag, message, file name and the fixed value 3.
    	msg.what = i_m_mode; // message type
    	msg.arg1 = 0; // the first argument
    	msg.arg2 = 0; // the second argument
    	
    	// The data that is sent back to the receiving class
    	AppExportDataRecord	reo = new AppExportDataRecord(b_result_operation,
    			                				  	  s_message_operation,
    			                				  	  s_file_name,
    			                				  	  3);
    	msg.obj = reo;
    	
    	// Send the message as handler
    	amfv_main_Handler.sendMessage(msg);
    }

}
