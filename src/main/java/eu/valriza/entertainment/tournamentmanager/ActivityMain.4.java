package eu.valriza.entertainment.tournamentmanager;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Handler;
import android.widget.FrameLayout;

import com.github.mikephil.charting.data.BarEntry;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity that shows one fragment per container. Which fragments it shows depends on the service
 * code in i_fragment_actual_service and on the screen orientation. Portrait uses only the first
 * container. Landscape also fills the second container when the current layout has one.
 */
public class ActivityMain extends ActivityInheritedBasic  {

  /* Public variables */
  static HashMap<String, ArrayList<MyObjectLeagueTable>> hm_cache = new HashMap<>();
  /**
   * Most fragments built below get this handler in their constructor. Every one of them shares the
   * same IncomingHandlerCallback.
   */
  Handler ihc_main_Handler = new Handler(new IncomingHandlerCallback());

  /* Private class */
  private class FragmentDataRecord {
    Fragment fdr_fragment_first_portrait,
             fdr_fragment_first_landscape,
             fdr_fragment_second_portrait,
             fdr_fragment_second_landscape;
    /**
     * Stores the four references as given. Any of them may be null.
     */
    public FragmentDataRecord(Fragment fragment_first_portrait, Fragment fragment_first_landscape, Fragment fragment_second_portrait, Fragment fragment_second_landscape) {
      fdr_fragment_first_portrait  = fragment_first_portrait;
      fdr_fragment_first_landscape = fragment_first_landscape;
      fdr_fragment_second_portrait = fragment_second_portrait;
      fdr_fragment_second_landscape= fragment_second_landscape;
    }
  }

  /** The fragment services **/
  private void fragmentService(boolean b_is_first_show, long l_id_xx_service, boolean is_check, long l_id_xx_parent_service, boolean is_show_details, boolean is_atrapa, boolean is_refresh, String statistic01, ArrayList<ChartLineObject> main_entry_chart_line, int id_statistic_type, ArrayList<BarEntry> main_entry_chart_bar, long l_fo_id) {
    try {
      // Only ORIENTATION_PORTRAIT counts as portrait. Every other value, including undefined,
      // takes the landscape branches.
      boolean b_is_portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
      FrameLayout am_fl_frame_container_second;

      // findViewById returns null when the current layout has no second container. Every
      // second-container block checks this, so a landscape layout without it shows only the first
      // container.
      am_fl_frame_container_second = (FrameLayout)this.findViewById(R.id.am_fl_frame_container_second);
      // Both calls run before any fragment is placed or removed in this method.
      onClickService();
      serviceContainers();

      // Objects
      ActivityMainFragmentGamesList  amfg_list;
      ActivityMainFragmentGamesList  amfg_list1;
      ActivityMainFragmentGamesList  amfg_list2;
      ActivityMainFragmentGamesList  amfg_list3;
      ActivityMainFragmentGamesList  amfg_list4;
      ActivityMainFragmentGamesList  amfl_list3;
      ActivityMainFragmentGamesDetails amfg_details1;
      ActivityMainFragmentGamesDetails amfg_details2;
      ActivityMainFragmentDisciplinesList  amfd_list1;
      ActivityMainFragmentDisciplinesList  amfd_list2;
      ActivityMainFragmentDisciplinesDetails amfd_details1;
      ActivityMainFragmentDisciplinesDetails amfd_details2;
      ActivityMainFragmentTeamsList  amft_list1;
      ActivityMainFragmentTeamsList  amft_list2;
      ActivityMainFragmentTeamsList  amft_list3;
      ActivityMainFragmentTeamsList  amft_list4;
      ActivityMainFragmentTeamsDetails amft_details1;
      ActivityMainFragmentTeamsDetails amft_details2;
      ActivityMainFragmentLeague    amfl_league_table,
        amfg_details1_league_table;
      ActivityMainFragmentGroupsList amfm_list_group;
      ActivityMainFragmentMatchesList amfm_list1;
      ActivityMainFragmentMatchesList amfm_list2;
      ActivityMainFragmentMatchesList amfg_list_matches;
      ActivityMainFragmentListChange amfc_matches_change;
      ActivityMainFragmentCup       amfc_cup_game;
      ActivityMainFragmentGameSummary amfg_summary1;
      ActivityMainFragmentGlobalRanking amfgr_list;
      ActivityMainFragmentHelp      amfc_help;
      ActivityMainFragmentChartLine amfc_chart_line;
      ActivityMainFragmentChartBar amfc_chart_bar;
      ActivityMainFragmentFoldersList amff_list1,
        amff_list2,
        amff_list3;
      ActivityMainFragmentFoldersDetails amff_details1,
        amff_details2;

      // Create/Recreate the fragments
      FragmentDataRecord fdr = getAllFragment();
      // The record was read just before this call, and the switch tests its slots for reuse. The
      // two flags come from the orientation, so exactly one of them is true.
      removeFragment(!b_is_portrait, b_is_portrait);

      // Flags
      boolean b_replace = false;

      // The switch reads these fields, not the parameters. Several cases overwrite them further:
      // the database lookup when the ID is 0, and the parent assignments in cases 2 and 40. The
      // new values stay in the fields for later calls.
      l_id_position_child = l_id_xx_service;
      l_id_position_parent= l_id_xx_parent_service;
      i_id_statistic_type = id_statistic_type;
      s_statistic01       = statistic01;

      // Clear the cache, except for the line chart service
      if (i_fragment_actual_service != 43 && hm_cache != null) {
        hm_cache.clear();
      }

      // Create/Recreate the fragments
      switch (i_fragment_actual_service) {

        /***********************************************************************************************************************************************************************************************
         ****************************************************************************** Games ***********************************************************************************************
         ***********************************************************************************************************************************************************************************************/

        // List of games is to show, and user doesn't see the game details
        case 1:
          // Portrait: one fragment in the first container, tagged with the portrait name of that
          // slot. Each slot has its own portrait and landscape tag, even though both orientations
          // use the same container ID.
          if (b_is_portrait) {
            amfg_list = null;
            // A null slot leaves b_replace false, so a new list is added instead of replaced.
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              // The two instanceof tests are complementary: a wrong class leads to replacement,
              // the right class leads to reuse.
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGamesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGamesList) {
                amfg_list = (ActivityMainFragmentGamesList) fdr.fdr_fragment_first_portrait;
                // The reused list is refreshed in place. Its position in the fragment manager does
                // not change.
                amfg_list.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            // Still null here means the slot was empty or held another class. In both cases a new
            // instance is needed.
            if (amfg_list == null) {
              amfg_list = new ActivityMainFragmentGamesList(b_is_first_show, ihc_main_Handler, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfg_list, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfg_list, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Without an ID, take it from the database
            if (l_id_xx_service == 0) {
              // Only in landscape, and only when the caller passed 0, are the child and parent
              // both taken from DB_getIdService. The portrait branch keeps 0. This tests the
              // parameter, which still equals the field at this point.
              l_id_position_child = l_id_position_parent = DB_getIdService();
            }
            // List of games
            amfg_list1 = null;
            // The landscape first container gets the games list. The game details go next to it
            // when the second container exists.
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList) {
                amfg_list1 = (ActivityMainFragmentGamesList) fdr.fdr_fragment_first_landscape;
                amfg_list1.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amfg_list1 == null) {
              amfg_list1 = new ActivityMainFragmentGamesList(b_is_first_show, ihc_main_Handler, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfg_list1, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfg_list1, "am_fl_frame_container_first_landscape");
              }
            }
            // Tablet version - Second fragment - More details about the game
            if (am_fl_frame_container_second != null) {
              // Switching the code to 2 does not re-enter the switch. This call still builds case
              // 1's fragments, and the details fragment is placed either way. The new code matters
              // for serviceNavigator after the switch and for the next call to this method.
              if (is_show_details) {
                i_fragment_actual_service = 2;
              }
              // Details for the current child ID. A reused details fragment receives that ID and
              // b_is_first_show through updateData.
              amfg_details1 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentGamesDetails)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentGamesDetails) {
                  amfg_details1 = (ActivityMainFragmentGamesDetails) fdr.fdr_fragment_second_landscape;
                  amfg_details1.updateData(l_id_position_child, b_is_first_show);
                }
              }
              if (amfg_details1 == null) {
                amfg_details1 = new ActivityMainFragmentGamesDetails(b_is_first_show, l_id_position_child);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amfg_details1, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amfg_details1, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // List of games is to show, and user sees the game details
        case 2:
          // The selected game becomes the parent. Services that read l_id_position_parent then
          // work on this game: cup, matches and changes.
          l_id_position_parent = l_id_position_child;
          if (b_is_portrait) {
            // Portrait has room for only one fragment, so the details take the first container
            // instead of the list.
            amfg_details2 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGamesDetails)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGamesDetails) {
                amfg_details2 = (ActivityMainFragmentGamesDetails) fdr.fdr_fragment_first_portrait;
                amfg_details2.updateData(l_id_position_child, b_is_first_show);
              }
            }
            if (amfg_details2 == null) {
              amfg_details2 = new ActivityMainFragmentGamesDetails(b_is_first_show, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfg_details2, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfg_details2, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // List of games
            amfg_list2 = null;
            // Landscape always puts the games list in the first container and the details in the
            // second, so both stay visible.
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList) {
                amfg_list2 = (ActivityMainFragmentGamesList) fdr.fdr_fragment_first_landscape;
                amfg_list2.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amfg_list2 == null) {
              amfg_list2 = new ActivityMainFragmentGamesList(b_is_first_show, ihc_main_Handler, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfg_list2, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfg_list2, "am_fl_frame_container_first_landscape");
              }
            }
            if (am_fl_frame_container_second != null) {
              amfg_details2 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentGamesDetails)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentGamesDetails) {
                  amfg_details2 = (ActivityMainFragmentGamesDetails) fdr.fdr_fragment_second_landscape;
                  amfg_details2.updateData(l_id_position_child, b_is_first_show);
                }
              }
              if (amfg_details2 == null) {
                amfg_details2 = new ActivityMainFragmentGamesDetails(b_is_first_show, l_id_position_child);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amfg_details2, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amfg_details2, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // League table of the game
        case 3:
          // Remembers which service was last shown. Cases 3, 4, 22, 30, 31, 32 and 52 record it
          // before building their fragments.
          i_fragment_tmp_last_service = i_fragment_actual_service;

          if (b_is_portrait) {
            amfl_league_table = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentLeague)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentLeague) {
                amfl_league_table = (ActivityMainFragmentLeague) fdr.fdr_fragment_first_portrait;
                // A reused league fragment receives both the child and the parent ID. is_refresh
                // is passed on here only in portrait; the landscape reuse below always passes
                // true.
                amfl_league_table.updateDataInherited(l_id_position_child, is_refresh, "", false, false, l_id_position_parent, true);
              }
            }
            if (amfl_league_table == null) {
              // A new league fragment gets the handler so it can post messages back to this
              // activity.
              amfl_league_table = new ActivityMainFragmentLeague(b_is_first_show, ihc_main_Handler, l_id_position_child, l_id_position_parent);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfl_league_table, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfl_league_table, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // League table
            amfg_details1_league_table = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentLeague)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentLeague) {
                amfg_details1_league_table = (ActivityMainFragmentLeague) fdr.fdr_fragment_first_landscape;
                amfg_details1_league_table.updateDataInherited(l_id_position_child, true, "", false, false, l_id_position_parent, true);
              }
            }
            if (amfg_details1_league_table == null) {
              amfg_details1_league_table = new ActivityMainFragmentLeague(b_is_first_show, ihc_main_Handler, l_id_position_parent, l_id_position_parent);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfg_details1_league_table, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfg_details1_league_table, "am_fl_frame_container_first_landscape");
              }
            }
            // List of matches
            if (am_fl_frame_container_second != null) {
              amfm_list1 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentMatchesList)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentMatchesList) {
                  amfm_list1 = (ActivityMainFragmentMatchesList) fdr.fdr_fragment_second_landscape;
                  // When is_atrapa is set, a matches list already in the slot is kept as it is
                  // with no update. If the slot is empty or holds another class, a new list is
                  // still built.
                  if (!is_atrapa) {
                    amfm_list1.updateDataInherited(l_id_position_child, false, "", false, is_check, l_id_position_parent, true);
                  }
                }
              }
              if (amfm_list1 == null) {
                // A new matches list here is given the parent ID for both its ID arguments.
                amfm_list1 = new ActivityMainFragmentMatchesList(b_is_first_show, ihc_main_Handler, l_id_position_parent, l_id_position_parent);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amfm_list1, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amfm_list1, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // Cup of the game
        case 4:
          // Cup fragments read only the parent ID, never the child.
          i_fragment_tmp_last_service = i_fragment_actual_service;
          if (b_is_portrait) {
            amfc_cup_game = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentCup)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentCup) {
                amfc_cup_game = (ActivityMainFragmentCup) fdr.fdr_fragment_first_portrait;
                // updateData is given the parent ID and the first-show flag, the same values the
                // constructor gets.
                amfc_cup_game.updateData(l_id_position_parent, b_is_first_show);
              }
            }
            if (amfc_cup_game == null) {
              // The argument order differs from the other fragments: ID first, then the first-show
              // flag, then the handler.
              amfc_cup_game = new ActivityMainFragmentCup(l_id_position_parent, b_is_first_show, ihc_main_Handler);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_cup_game, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_cup_game, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Cup
            amfc_cup_game = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentCup)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentCup) {
                amfc_cup_game = (ActivityMainFragmentCup) fdr.fdr_fragment_first_landscape;
                amfc_cup_game.updateData(l_id_position_parent, b_is_first_show);
              }
            }
            if (amfc_cup_game == null) {
              amfc_cup_game = new ActivityMainFragmentCup(l_id_position_parent, b_is_first_show, ihc_main_Handler);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_cup_game, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_cup_game, "am_fl_frame_container_first_landscape");
              }
            }
          }
          break;

        /***********************************************************************************************************************************************************************************************
         ************************************************************************* Disciplines **********************************************************************************************
         ***********************************************************************************************************************************************************************************************/

        // List of disciplines is to show, and user doesn't see the discipline details
        case 10:
          // Disciplines use the same layout as games. Portrait shows the list, landscape shows the
          // list plus details when the second container exists.
          if (b_is_portrait) {
            amfd_list1 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentDisciplinesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentDisciplinesList) {
                amfd_list1 = (ActivityMainFragmentDisciplinesList) fdr.fdr_fragment_first_portrait;
                amfd_list1.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amfd_list1 == null) {
              amfd_list1 = new ActivityMainFragmentDisciplinesList(b_is_first_show, ihc_main_Handler, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfd_list1, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfd_list1, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Without an ID, take it from the database
            if (l_id_xx_service == 0) {
              // Unlike case 1, only the child is taken from the database. The parent keeps the
              // value the caller passed.
              l_id_position_child = DB_getIdService();
            }
            // List of disciplines
            amfd_list2 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentDisciplinesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentDisciplinesList) {
                amfd_list2 = (ActivityMainFragmentDisciplinesList) fdr.fdr_fragment_first_landscape;
                amfd_list2.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amfd_list2 == null) {
              amfd_list2 = new ActivityMainFragmentDisciplinesList(b_is_first_show, ihc_main_Handler, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfd_list2, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfd_list2, "am_fl_frame_container_first_landscape");
              }
            }
            // Tablet version - Second fragment - More details about the discipline
            if (am_fl_frame_container_second != null) {
              if (is_show_details) {
                // Same as in case 1: the code moves to 11 for the navigator and later calls, while
                // this call still builds case 10's fragments.
                i_fragment_actual_service = 11;
              }
              amfd_details2 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentDisciplinesDetails)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentDisciplinesDetails) {
                  amfd_details2 = (ActivityMainFragmentDisciplinesDetails) fdr.fdr_fragment_second_landscape;
                  amfd_details2.updateData(l_id_position_child, b_is_first_show);
                }
              }
              if (amfd_details2 == null) {
                amfd_details2 = new ActivityMainFragmentDisciplinesDetails(b_is_first_show, l_id_position_child);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amfd_details2, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amfd_details2, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // List of disciplines is to show, and user sees the discipline details
        case 11:
          // In portrait the details replace the list in the only container.
          if (b_is_portrait) {
            amfd_details1 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentDisciplinesDetails)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentDisciplinesDetails) {
                amfd_details1 = (ActivityMainFragmentDisciplinesDetails) fdr.fdr_fragment_first_portrait;
                amfd_details1.updateData(l_id_position_child, b_is_first_show);
              }
            }
            if (amfd_details1 == null) {
              amfd_details1 = new ActivityMainFragmentDisciplinesDetails(b_is_first_show, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfd_details1, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfd_details1, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // List of disciplines
            amfd_list2 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentDisciplinesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentDisciplinesList) {
                amfd_list2 = (ActivityMainFragmentDisciplinesList) fdr.fdr_fragment_first_landscape;
                amfd_list2.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amfd_list2 == null) {
              amfd_list2 = new ActivityMainFragmentDisciplinesList(b_is_first_show, ihc_main_Handler, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfd_list2, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfd_list2, "am_fl_frame_container_first_landscape");
              }
            }
            if (am_fl_frame_container_second != null) {
              amfd_details2 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentDisciplinesDetails)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentDisciplinesDetails) {
                  amfd_details2 = (ActivityMainFragmentDisciplinesDetails) fdr.fdr_fragment_second_landscape;
                  amfd_details2.updateData(l_id_position_child, b_is_first_show);
                }
              }
              if (amfd_details2 == null) {
                amfd_details2 = new ActivityMainFragmentDisciplinesDetails(b_is_first_show, l_id_position_child);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amfd_details2, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amfd_details2, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        /***********************************************************************************************************************************************************************************************
         ************************************************************************** Teams ***************************************************************************************************
         ***********************************************************************************************************************************************************************************************/

        // List of teams is to show, and user doesn't see the teams details
        case 20:
          // Teams list with mode 1. Case 22 gives the same class mode 2, and case 52 gives it mode
          // 3.
          if (b_is_portrait) {
            amft_list1 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsList) {
                amft_list1 = (ActivityMainFragmentTeamsList) fdr.fdr_fragment_first_portrait;
                // setData must run before updateDataInherited, so the refresh uses mode 1 and the
                // current l_fo_id and not the values left by another case.
                amft_list1.setData(1, l_fo_id);
                amft_list1.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amft_list1 == null) {
              // Mode 1 with 0 in the argument that cases 22 and 52 fill with the parent ID.
              amft_list1 = new ActivityMainFragmentTeamsList(b_is_first_show, ihc_main_Handler, l_id_position_child, 1, 0, l_fo_id);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amft_list1, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amft_list1, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Without an ID, take it from the database
            if (l_id_xx_service == 0) {
              // As in case 10, only the child comes from the database when the caller passed 0.
              l_id_position_child = DB_getIdService();
            }
            // List of teams
            amft_list2 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentTeamsList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentTeamsList) {
                amft_list2 = (ActivityMainFragmentTeamsList) fdr.fdr_fragment_first_landscape;
                amft_list2.setData(1, l_fo_id);
                amft_list2.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amft_list2 == null) {
              amft_list2 = new ActivityMainFragmentTeamsList(b_is_first_show, ihc_main_Handler, l_id_position_child, 1, 0, l_fo_id);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amft_list2, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amft_list2, "am_fl_frame_container_first_landscape");
              }
            }
            // Tablet version - Second fragment - More details about the Team
            if (am_fl_frame_container_second != null) {
              if (is_show_details) {
                // Same as in case 1: the code moves to 21 and this call still builds case 20's
                // fragments.
                i_fragment_actual_service = 21;
              }
              amft_details2 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentTeamsDetails)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentTeamsDetails) {
                  amft_details2 = (ActivityMainFragmentTeamsDetails) fdr.fdr_fragment_second_landscape;
                  amft_details2.updateData(l_id_position_child, b_is_first_show);
                }
              }
              if (amft_details2 == null) {
                amft_details2 = new ActivityMainFragmentTeamsDetails(b_is_first_show, l_id_position_child);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amft_details2, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amft_details2, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // List of teams is to show, and user sees the teams details
        case 21:
          if (b_is_portrait) {
            amft_details1 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsDetails)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsDetails) {
                amft_details1 = (ActivityMainFragmentTeamsDetails) fdr.fdr_fragment_first_portrait;
                amft_details1.updateData(l_id_position_child, b_is_first_show);
              }
            }
            if (amft_details1 == null) {
              amft_details1 = new ActivityMainFragmentTeamsDetails(b_is_first_show, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amft_details1, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amft_details1, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // List of teams
            amft_list2 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentTeamsList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentTeamsList) {
                amft_list2 = (ActivityMainFragmentTeamsList) fdr.fdr_fragment_first_landscape;
                // The mode is reset to 1 because a list left over from case 22 or 52 may sit in
                // this slot with mode 2 or 3.
                amft_list2.setData(1, l_fo_id);
                amft_list2.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amft_list2 == null) {
              amft_list2 = new ActivityMainFragmentTeamsList(b_is_first_show, ihc_main_Handler, 0, 1, l_id_position_child, l_fo_id);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amft_list2, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amft_list2, "am_fl_frame_container_first_landscape");
              }
            }
            if (am_fl_frame_container_second != null) {
              amft_details2 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentTeamsDetails)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentTeamsDetails) {
                  amft_details2 = (ActivityMainFragmentTeamsDetails) fdr.fdr_fragment_second_landscape;
                  amft_details2.updateData(l_id_position_child, b_is_first_show);
                }
              }
              if (amft_details2 == null) {
                amft_details2 = new ActivityMainFragmentTeamsDetails(b_is_first_show, l_id_position_child);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amft_details2, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amft_details2, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // Teams of a game, next to the list of games
        case 22:
          // Teams of one game: the team list is filtered by the parent ID with mode 2.
          i_fragment_tmp_last_service = i_fragment_actual_service;
          if (b_is_portrait) {
            amft_list3 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsList) {
                amft_list3 = (ActivityMainFragmentTeamsList) fdr.fdr_fragment_first_portrait;
                // The slot may hold a teams list left from case 20 or 52, so the mode and l_fo_id
                // are set again before the refresh.
                amft_list3.setData(2, l_fo_id);
                amft_list3.updateDataInherited(l_id_position_child, true, "03", false, is_check, l_id_position_parent, true);
              }
            }
            if (amft_list3 == null) {
              amft_list3 = new ActivityMainFragmentTeamsList(b_is_first_show, ihc_main_Handler, l_id_position_child, 2, l_id_position_parent, l_fo_id);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amft_list3, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amft_list3, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Game list
            amfl_list3 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList) {
                amfl_list3 = (ActivityMainFragmentGamesList) fdr.fdr_fragment_first_landscape;
                // The reused games list is updated with false as the second argument. The lists in
                // cases 1, 2, 30 and 40 get true.
                amfl_list3.updateDataInherited(l_id_position_child, false, "03", false, is_check, 0, true);
              }
            }
            if (amfl_list3 == null) {
              // A new games list is built with the parent ID, so the game whose teams are shown
              // stays the list's position.
              amfl_list3 = new ActivityMainFragmentGamesList(b_is_first_show, ihc_main_Handler, l_id_position_parent);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfl_list3, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfl_list3, "am_fl_frame_container_first_landscape");
              }
            }
            // List of teams
            if (am_fl_frame_container_second != null) {
              // In landscape the teams go to the second container, next to the games list.
              amft_list3 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentTeamsList)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentTeamsList) {
                  amft_list3 = (ActivityMainFragmentTeamsList) fdr.fdr_fragment_second_landscape;
                  amft_list3.setData(2, l_fo_id);
                  amft_list3.updateDataInherited(l_id_position_child, true, "03", false, is_check, l_id_position_parent, true);
                }
              }
              if (amft_list3 == null) {
                amft_list3 = new ActivityMainFragmentTeamsList(b_is_first_show, ihc_main_Handler, l_id_position_child, 2, l_id_position_parent, l_fo_id);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amft_list3, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amft_list3, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        /***********************************************************************************************************************************************************************************************
         ************************************************************************** Matches *************************************************************************************************
         ***********************************************************************************************************************************************************************************************/

        // List of matches of a game
        case 30:
          // Matches of the game whose ID is in the parent field. A new list gets that ID for both
          // of its ID arguments.
          i_fragment_tmp_last_service = i_fragment_actual_service;

          if (b_is_portrait) {
            amfm_list2 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentMatchesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentMatchesList) {
                amfm_list2 = (ActivityMainFragmentMatchesList) fdr.fdr_fragment_first_portrait;
                // As in case 3, is_atrapa keeps a reused list unchanged. is_refresh is passed
                // through here instead of a fixed value.
                if (!is_atrapa) {
                  amfm_list2.updateDataInherited(l_id_position_child, is_refresh, "", false, is_check, l_id_position_parent, true);
                }
              }
            }
            if (amfm_list2 == null) {
              amfm_list2 = new ActivityMainFragmentMatchesList(b_is_first_show, ihc_main_Handler, l_id_position_parent, l_id_position_parent);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfm_list2, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfm_list2, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Game list
            amfg_list4 = null;
            // In landscape the first container shows the games list and the second shows the
            // matches.
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList) {
                amfg_list4 = (ActivityMainFragmentGamesList) fdr.fdr_fragment_first_landscape;
                amfg_list4.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amfg_list4 == null) {
              // A new games list is built with the parent ID, not the child.
              amfg_list4 = new ActivityMainFragmentGamesList(b_is_first_show, ihc_main_Handler, l_id_position_parent);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfg_list4, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfg_list4, "am_fl_frame_container_first_landscape");
              }
            }
            // List of matches
            if (am_fl_frame_container_second != null) {
              amfm_list2 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentMatchesList)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentMatchesList) {
                  amfm_list2 = (ActivityMainFragmentMatchesList) fdr.fdr_fragment_second_landscape;
                  if (!is_atrapa) {
                    amfm_list2.updateDataInherited(l_id_position_child, is_refresh, "", false, is_check, l_id_position_parent, true);
                  }
                }
              }
              if (amfm_list2 == null) {
                amfm_list2 = new ActivityMainFragmentMatchesList(b_is_first_show, ihc_main_Handler, l_id_position_parent, l_id_position_parent);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amfm_list2, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amfm_list2, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // Match changes
        case 31:
          // Match changes are shown in the first container only, in both orientations.
          i_fragment_tmp_last_service = i_fragment_actual_service;
          if (b_is_portrait) {
            amfc_matches_change = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentListChange)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentListChange) {
                // A reused changes fragment gets no update call, so it keeps the parent ID it was
                // built with.
                amfc_matches_change = (ActivityMainFragmentListChange) fdr.fdr_fragment_first_portrait;
              }
            }
            if (amfc_matches_change == null) {
              // Only the handler and the parent ID are passed. There is no first-show flag for
              // this fragment.
              amfc_matches_change = new ActivityMainFragmentListChange(ihc_main_Handler, l_id_position_parent);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_matches_change, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_matches_change, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Show the matches changes
            amfc_matches_change = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentListChange)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentListChange) {
                amfc_matches_change = (ActivityMainFragmentListChange) fdr.fdr_fragment_first_landscape;
              }
            }
            if (amfc_matches_change == null) {
              amfc_matches_change = new ActivityMainFragmentListChange(ihc_main_Handler, l_id_position_parent);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_matches_change, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_matches_change, "am_fl_frame_container_first_landscape");
              }
            }
          }
          break;

        // Groups, next to the list of matches
        case 32:
          // Groups of the game in the parent field. In landscape the matches list sits next to the
          // groups.
          i_fragment_tmp_last_service = i_fragment_actual_service;
          if (b_is_portrait) {
            amfm_list_group = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGroupsList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGroupsList) {
                amfm_list_group = (ActivityMainFragmentGroupsList) fdr.fdr_fragment_first_portrait;
                if (!is_atrapa) {
                  // Only the portrait branch honours is_atrapa and is_refresh for the groups list.
                  // The landscape reuse below always updates it with fixed arguments.
                  amfm_list_group.updateDataInherited(l_id_position_child, is_refresh, "", false, is_check, l_id_position_parent, true);
                }
              }
            }
            if (amfm_list_group == null) {
              amfm_list_group = new ActivityMainFragmentGroupsList(b_is_first_show, ihc_main_Handler, l_id_position_child, l_id_position_parent);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfm_list_group, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfm_list_group, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // List of groups
            amfm_list_group = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGroupsList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGroupsList) {
                amfm_list_group = (ActivityMainFragmentGroupsList) fdr.fdr_fragment_first_landscape;
                // Called with 0 where the portrait branch passes the parent ID.
                amfm_list_group.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amfm_list_group == null) {
              amfm_list_group = new ActivityMainFragmentGroupsList(b_is_first_show, ihc_main_Handler, l_id_position_child, l_id_position_parent);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfm_list_group, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfm_list_group, "am_fl_frame_container_first_landscape");
              }
            }
            // List of matches
            if (am_fl_frame_container_second != null) {
              // The matches list beside the groups follows the same is_atrapa rule as in cases 3
              // and 30.
              amfg_list_matches = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentMatchesList)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentMatchesList) {
                  amfg_list_matches = (ActivityMainFragmentMatchesList) fdr.fdr_fragment_second_landscape;
                  if (!is_atrapa) {
                    amfg_list_matches.updateDataInherited(l_id_position_child, is_refresh, "", false, is_check, l_id_position_parent, true);
                  }
                }
              }
              if (amfg_list_matches == null) {
                amfg_list_matches = new ActivityMainFragmentMatchesList(b_is_first_show, ihc_main_Handler, l_id_position_parent, l_id_position_parent);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amfg_list_matches, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amfg_list_matches, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        /***********************************************************************************************************************************************************************************************
         ********************************************************************* Summary, ranking, help and charts ***************************************************************************
         ***********************************************************************************************************************************************************************************************/

        // List of games, and user sees the game summary
        case 40:
          // Like case 2, the chosen game becomes the parent before its summary is built.
          l_id_position_parent = l_id_position_child;
          if (b_is_portrait) {
            amfg_summary1 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGameSummary)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGameSummary) {
                amfg_summary1 = (ActivityMainFragmentGameSummary) fdr.fdr_fragment_first_portrait;
                // The child ID is passed twice. After the line above, it equals the parent ID.
                amfg_summary1.updateDataInherited(l_id_position_child, true, "", false, is_check, l_id_position_child, true);
              }
            }
            if (amfg_summary1 == null) {
              // The third argument is 0 and the game ID goes in the fourth.
              amfg_summary1 = new ActivityMainFragmentGameSummary(b_is_first_show, ihc_main_Handler, 0, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfg_summary1, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfg_summary1, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // List of games
            amfg_list3 = null;
            // Landscape shows the games list in the first container and the summary in the second.
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList) {
                amfg_list3 = (ActivityMainFragmentGamesList) fdr.fdr_fragment_first_landscape;
                amfg_list3.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amfg_list3 == null) {
              amfg_list3 = new ActivityMainFragmentGamesList(b_is_first_show, ihc_main_Handler, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfg_list3, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfg_list3, "am_fl_frame_container_first_landscape");
              }
            }
            // Game summary
            if (am_fl_frame_container_second != null) {
              amfg_summary1 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentGameSummary)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentGameSummary) {
                  amfg_summary1 = (ActivityMainFragmentGameSummary) fdr.fdr_fragment_second_landscape;
                  amfg_summary1.updateDataInherited(l_id_position_child, true, "", false, is_check, l_id_position_child, true);
                }
              }
              if (amfg_summary1 == null) {
                amfg_summary1 = new ActivityMainFragmentGameSummary(b_is_first_show, ihc_main_Handler, 0, l_id_position_child);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amfg_summary1, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amfg_summary1, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // Global ranking
        case 41:
          // The global ranking uses only the first container, in both orientations.
          if (b_is_portrait) {
            amfgr_list = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGlobalRanking)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGlobalRanking) {
                amfgr_list = (ActivityMainFragmentGlobalRanking) fdr.fdr_fragment_first_portrait;
                // The portrait reuse passes the child ID as the last ID argument, while the
                // landscape reuse below passes 0 and "03".
                amfgr_list.updateDataInherited(l_id_position_child, true, "", false, is_check, l_id_position_child, true);
              }
            }
            if (amfgr_list == null) {
              amfgr_list = new ActivityMainFragmentGlobalRanking(b_is_first_show, ihc_main_Handler, 0, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfgr_list, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfgr_list, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Global ranking
            amfgr_list = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGlobalRanking)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGlobalRanking) {
                amfgr_list = (ActivityMainFragmentGlobalRanking) fdr.fdr_fragment_first_landscape;
                amfgr_list.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amfgr_list == null) {
              amfgr_list = new ActivityMainFragmentGlobalRanking(b_is_first_show, ihc_main_Handler, 0, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfgr_list, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfgr_list, "am_fl_frame_container_first_landscape");
              }
            }
          }
          break;

        // Show the service help
        case 42:
          // Help has no data to refresh. A fragment already in the slot is kept as it is.
          if (b_is_portrait) {
            amfc_help = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentHelp)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentHelp) {
                amfc_help = (ActivityMainFragmentHelp) fdr.fdr_fragment_first_portrait;
              }
            }
            if (amfc_help == null) {
              amfc_help = new ActivityMainFragmentHelp(ihc_main_Handler);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_help, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_help, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Service help
            amfc_help = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentHelp)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentHelp) {
                amfc_help = (ActivityMainFragmentHelp) fdr.fdr_fragment_first_landscape;
              }
            }
            if (amfc_help == null) {
              amfc_help = new ActivityMainFragmentHelp(ihc_main_Handler);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_help, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_help, "am_fl_frame_container_first_landscape");
              }
            }
          }
          break;

        // Show the service chart_line
        case 43:
          // Only this service keeps hm_cache across calls. The line chart receives the statistic
          // type, the parent ID and the entry list given by the caller.
          if (b_is_portrait) {
            amfc_chart_line = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentChartLine)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentChartLine) {
                amfc_chart_line = (ActivityMainFragmentChartLine) fdr.fdr_fragment_first_portrait;
                // updateData gets the same three values the constructor takes, so a reused chart
                // shows the new series.
                amfc_chart_line.updateData(id_statistic_type, l_id_position_parent, main_entry_chart_line);
              }
            }
            if (amfc_chart_line == null) {
              // main_entry_chart_line is handed over as received. No check for null or empty is
              // made here.
              amfc_chart_line = new ActivityMainFragmentChartLine(ihc_main_Handler, id_statistic_type, l_id_position_parent, main_entry_chart_line);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_chart_line, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_chart_line, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Show the service chart_line
            amfc_chart_line = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentChartLine)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentChartLine) {
                amfc_chart_line = (ActivityMainFragmentChartLine) fdr.fdr_fragment_first_landscape;
                amfc_chart_line.updateData(id_statistic_type, l_id_position_parent, main_entry_chart_line);
              }
            }
            if (amfc_chart_line == null) {
              amfc_chart_line = new ActivityMainFragmentChartLine(ihc_main_Handler, id_statistic_type, l_id_position_parent, main_entry_chart_line);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_chart_line, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_chart_line, "am_fl_frame_container_first_landscape");
              }
            }
          }
          break;

        // Show the service chart_bar
        case 44:
          // Bar chart, same pattern as 43 with main_entry_chart_bar. Unlike 43, the cache was
          // cleared before the switch.
          if (b_is_portrait) {
            amfc_chart_bar = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentChartBar)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentChartBar) {
                amfc_chart_bar = (ActivityMainFragmentChartBar) fdr.fdr_fragment_first_portrait;
                amfc_chart_bar.updateData(id_statistic_type, l_id_position_parent, main_entry_chart_bar);
              }
            }
            if (amfc_chart_bar == null) {
              amfc_chart_bar = new ActivityMainFragmentChartBar(ihc_main_Handler, id_statistic_type, l_id_position_parent, main_entry_chart_bar);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_chart_bar, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_chart_bar, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Show the service chart_bar
            amfc_chart_bar = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentChartBar)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentChartBar) {
                amfc_chart_bar = (ActivityMainFragmentChartBar) fdr.fdr_fragment_first_landscape;
                amfc_chart_bar.updateData(id_statistic_type, l_id_position_parent, main_entry_chart_bar);
              }
            }
            if (amfc_chart_bar == null) {
              amfc_chart_bar = new ActivityMainFragmentChartBar(ihc_main_Handler, id_statistic_type, l_id_position_parent, main_entry_chart_bar);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amfc_chart_bar, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amfc_chart_bar, "am_fl_frame_container_first_landscape");
              }
            }
          }
          break;

        /***********************************************************************************************************************************************************************************************
         ************************************************************************** Folders ************************************************************************************************
         ***********************************************************************************************************************************************************************************************/

        // List of folders is to show, and user doesn't see the folder details
        case 50:
          // Folders follow the games pattern: a list, plus details in landscape when the second
          // container exists.
          if (b_is_portrait) {
            amff_list1 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentFoldersList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentFoldersList) {
                amff_list1 = (ActivityMainFragmentFoldersList) fdr.fdr_fragment_first_portrait;
                // setData(true) runs before the refresh. The constructor gets the same true as its
                // last argument.
                amff_list1.setData(true);
                amff_list1.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amff_list1 == null) {
              amff_list1 = new ActivityMainFragmentFoldersList(b_is_first_show, ihc_main_Handler, l_id_position_child, true);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amff_list1, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amff_list1, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Without an ID, take it from the database
            if (l_id_xx_service == 0) {
              // Only the child comes from the database when the caller passed 0. The parent keeps
              // the passed value.
              l_id_position_child = DB_getIdService();
            }
            // List of folders
            amff_list2 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentFoldersList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentFoldersList) {
                amff_list2 = (ActivityMainFragmentFoldersList) fdr.fdr_fragment_first_landscape;
                amff_list2.setData(true);
                amff_list2.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amff_list2 == null) {
              amff_list2 = new ActivityMainFragmentFoldersList(b_is_first_show, ihc_main_Handler, l_id_position_child, true);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amff_list2, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amff_list2, "am_fl_frame_container_first_landscape");
              }
            }
            // Tablet version - Second fragment - More details about the folder
            if (am_fl_frame_container_second != null) {
              if (is_show_details) {
                // Same as in case 1: the code moves to 51 for the navigator and later calls, while
                // case 50's fragments are built now.
                i_fragment_actual_service = 51;
              }
              amff_details2 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentFoldersDetails)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentFoldersDetails) {
                  amff_details2 = (ActivityMainFragmentFoldersDetails) fdr.fdr_fragment_second_landscape;
                  amff_details2.updateData(l_id_position_child, b_is_first_show);
                }
              }
              if (amff_details2 == null) {
                amff_details2 = new ActivityMainFragmentFoldersDetails(b_is_first_show, l_id_position_child);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amff_details2, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amff_details2, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // List of folders is to show, and user sees the folder details
        case 51:
          // In portrait the folder details take the only container.
          if (b_is_portrait) {
            amff_details1 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentFoldersDetails)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentFoldersDetails) {
                amff_details1 = (ActivityMainFragmentFoldersDetails) fdr.fdr_fragment_first_portrait;
                amff_details1.updateData(l_id_position_child, b_is_first_show);
              }
            }
            if (amff_details1 == null) {
              amff_details1 = new ActivityMainFragmentFoldersDetails(b_is_first_show, l_id_position_child);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amff_details1, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amff_details1, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // List of folders
            amff_list2 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentFoldersList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentFoldersList) {
                amff_list2 = (ActivityMainFragmentFoldersList) fdr.fdr_fragment_first_landscape;
                amff_list2.setData(true);
                amff_list2.updateDataInherited(l_id_position_child, true, "03", false, is_check, 0, true);
              }
            }
            if (amff_list2 == null) {
              amff_list2 = new ActivityMainFragmentFoldersList(b_is_first_show, ihc_main_Handler, 0, true);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amff_list2, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amff_list2, "am_fl_frame_container_first_landscape");
              }
            }
            if (am_fl_frame_container_second != null) {
              amff_details2 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentFoldersDetails)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentFoldersDetails) {
                  amff_details2 = (ActivityMainFragmentFoldersDetails) fdr.fdr_fragment_second_landscape;
                  amff_details2.updateData(l_id_position_child, b_is_first_show);
                }
              }
              if (amff_details2 == null) {
                amff_details2 = new ActivityMainFragmentFoldersDetails(b_is_first_show, l_id_position_child);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amff_details2, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amff_details2, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

        // Teams of a folder, next to the list of folders
        case 52:
          // Teams of one folder: mode 3, filtered by the parent ID and l_fo_id.
          i_fragment_tmp_last_service = i_fragment_actual_service;
          if (b_is_portrait) {
            amft_list4 = null;
            if (fdr.fdr_fragment_first_portrait != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsList) {
                amft_list4 = (ActivityMainFragmentTeamsList) fdr.fdr_fragment_first_portrait;
                // The mode and folder ID are set again, because the slot may hold a teams list
                // from case 20 or 22.
                amft_list4.setData(3, l_fo_id);
                amft_list4.updateDataInherited(l_id_position_child, true, "03", false, is_check, l_id_position_parent, true);
              }
            }
            if (amft_list4 == null) {
              amft_list4 = new ActivityMainFragmentTeamsList(b_is_first_show, ihc_main_Handler, l_id_position_child, 3, l_id_position_parent, l_fo_id);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amft_list4, "am_fl_frame_container_first_portrait");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amft_list4, "am_fl_frame_container_first_portrait");
              }
            }
          }
          else {
            // Folder list
            amff_list3 = null;
            if (fdr.fdr_fragment_first_landscape != null) {
              b_replace = false;
              if (!(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentFoldersList)) {
                b_replace = true;
              }
              if (fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentFoldersList) {
                amff_list3 = (ActivityMainFragmentFoldersList) fdr.fdr_fragment_first_landscape;
                // The reused folder list gets false as the second argument and no setData call,
                // unlike cases 50 and 51.
                amff_list3.updateDataInherited(l_id_position_child, false, "03", false, is_check, 0, true);
              }
            }
            if (amff_list3 == null) {
              // A new folder list is built with the parent ID.
              amff_list3 = new ActivityMainFragmentFoldersList(b_is_first_show, ihc_main_Handler, l_id_position_parent, true);
              if (b_replace) {
                replaceFragment(R.id.am_fl_frame_container_first, amff_list3, "am_fl_frame_container_first_landscape");
              }
              else {
                addFragment(R.id.am_fl_frame_container_first, amff_list3, "am_fl_frame_container_first_landscape");
              }
            }
            // Team list
            if (am_fl_frame_container_second != null) {
              amft_list4 = null;
              if (fdr.fdr_fragment_second_landscape != null) {
                b_replace = false;
                if (!(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentTeamsList)) {
                  b_replace = true;
                }
                if (fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentTeamsList) {
                  amft_list4 = (ActivityMainFragmentTeamsList) fdr.fdr_fragment_second_landscape;
                  amft_list4.setData(3, l_fo_id);
                  amft_list4.updateDataInherited(l_id_position_child, true, "03", false, is_check, l_id_position_parent, true);
                }
              }
              if (amft_list4 == null) {
                amft_list4 = new ActivityMainFragmentTeamsList(b_is_first_show, ihc_main_Handler, l_id_position_child, 3, l_id_position_parent, l_fo_id);
                if (b_replace) {
                  replaceFragment(R.id.am_fl_frame_container_second, amft_list4, "am_fl_frame_container_second_landscape");
                }
                else {
                  addFragment(R.id.am_fl_frame_container_second, amft_list4, "am_fl_frame_container_second_landscape");
                }
              }
            }
          }
          break;

      }

      // Navigator
      serviceNavigator();
      // Admob
      admobService();
    }
    catch (Exception e) {
      // Any exception in the body ends up here. The dialog shows the warning text and the
      // exception message. Fragments placed before the failure stay, and serviceNavigator and
      // admobService do not run for this call.
      AppMethods.showDialog(this, getResources().getString(R.string.d_warning_desc), e.getMessage());
    }
  }

}
