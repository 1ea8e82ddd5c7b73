package eu.valriza.entertainment.tournamentmanager;

import android.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import java.util.ArrayList;

public class ActivityMain extends ActivityInheritedBasic {

    private ImageButton nam_ib_game_graph;
    private TextView nam_tv_game_graph;

    /**
     * Filled again on each serviceNavigator call. The visibility loop applies it to the frames.
     */
    ArrayList<NavigatorRecord> list_navigator = new ArrayList<>();

    /**
     * Holds the fragments of the two containers in both orientations. The lookups below read the
     * first portrait, first landscape and second landscape slots.
     */
    private class FragmentDataRecord{
        Fragment fdr_fragment_first_portrait;
        Fragment fdr_fragment_first_landscape;
        Fragment fdr_fragment_second_portrait;
        Fragment fdr_fragment_second_landscape;

        public FragmentDataRecord( Fragment fragment_first_portrait,  Fragment fragment_first_landscape, Fragment fragment_second_portrait,  Fragment fragment_second_landscape){
            fdr_fragment_first_portrait = fragment_first_portrait;
            fdr_fragment_first_landscape = fragment_first_landscape;
            fdr_fragment_second_portrait = fragment_second_portrait;
            fdr_fragment_second_landscape = fragment_second_landscape;
        }
    }

    /**
     * One navigator button: its index, the frame that wraps it, and whether the current screen
     * should show it.
     */
    public class NavigatorRecord{
        public int nr_i_index;
        public FrameLayout nr_fl_framelayout;
        public boolean nr_b_is_visible;

        public NavigatorRecord(int nr_i_index, FrameLayout nr_fl_framelayout, boolean nr_b_is_visible){
            this.nr_i_index = nr_i_index;
            this.nr_fl_framelayout = nr_fl_framelayout;
            this.nr_b_is_visible = nr_b_is_visible;
        }
    }

    /**
     * True only when the game with l_id has a parent whose mode is 3. An id of 0 or less, a game
     * or parent that can't be loaded, or a parent id of 0 or less gives false. A MyException from
     * either lookup is treated like a missing game.
     */
    private boolean showGroupsButtonByParent(long l_id){
        boolean b_return = false;
        DB_02ga_b_Games game = null;

        if(l_id > 0) {
            try {
                game =  AppMethodsDB.getGameData(tmDBApp, l_id);
            } catch (MyException e) {}

        }
        if(game != null) {
            DB_02ga_b_Games game_parent = null;
            try {
                if(game.getGa_l_id_parent() > 0){
                    game_parent =  AppMethodsDB.getGameData(tmDBApp, game.getGa_l_id_parent());
                }
            } catch (MyException e) {}

            if(game_parent != null){
                if(game_parent.getGa_i_mode() == 3){
                    b_return = true;
                }
            }
        }

        return b_return;
    }

    /**
     * True only when the game with l_id itself has mode 3. An id of 0 or less or a failed lookup
     * gives false.
     */
    private boolean showGroupsButtonByChild(long l_id){
        boolean b_return = false;
        DB_02ga_b_Games game = null;

        if(l_id > 0) {
            try {
                game =  AppMethodsDB.getGameData(tmDBApp, l_id);
            } catch (MyException e) {}

        }
        if(game != null) {
            if(game.getGa_i_mode() == 3){
                b_return = true;
            }
        }

        return b_return;
    }

    /**
     * Rebuilds which navigator buttons are shown for the current screen, then applies the result
     * to the views. Any exception, including a failed game lookup, is swallowed. The steps after
     * it are then skipped, so views keep their previous visibility or image.
     */
    private void serviceNavigator(){
        try{
            boolean b_change_graphic = false;

            resetNavigatorList();

            //
            // add first base data
            //
            updateNavigatorList(1, true);
            updateNavigatorList(18, true);
            updateNavigatorList(19, true);

            // Null when the current layout has no second container. Case 1 uses this to add the
            // detail buttons only when that pane exists.
            FrameLayout am_fl_frame_container_second = (FrameLayout) findViewById(R.id.am_fl_frame_container_second);

            // Both checks use the parent position id. The group button is shown when that game has
            // mode 3 or its parent game has mode 3.
            boolean b_is_child_group_game_local = showGroupsButtonByChild(l_id_position_parent);
            boolean b_is_parent_group_game_local = showGroupsButtonByParent(l_id_position_parent);

            boolean b_is_show_group_button = false;

            if(b_is_child_group_game_local || b_is_parent_group_game_local) b_is_show_group_button = true;

            // navigator buttons shown for the current screen
            switch (i_fragment_actual_service){
                case 1:
                    updateNavigatorList(2, true);
                    updateNavigatorList(4, true);
                    updateNavigatorList(8, true);
                    updateNavigatorList(16, true);
                    if(am_fl_frame_container_second != null) {
                        updateNavigatorList(10, true);
                        updateNavigatorList(5, true);
                        // Hidden when the game itself has mode 3.
                        updateNavigatorList(6, !b_is_child_group_game_local);
                        updateNavigatorList(7, true);
                        updateNavigatorList(15, true);
                    }
                    updateNavigatorList(20, true);

                    break;
                case 2:
                    updateNavigatorList(9, true);
                    updateNavigatorList(10, true);
                    updateNavigatorList(5, true);
                    // Marks this screen for the game graphic update after the visibility loop.
                    b_change_graphic = true;
                    updateNavigatorList(6, !b_is_child_group_game_local);
                    updateNavigatorList(7, true);
                    updateNavigatorList(15, true);
                    updateNavigatorList(17, b_is_show_group_button);
                    break;
                case 3:
                    updateNavigatorList(5, true);
                    updateNavigatorList(7, true);
                    updateNavigatorList(13, !b_is_show_group_button);
                    updateNavigatorList(15, !b_is_show_group_button);
                    updateNavigatorList(17, b_is_show_group_button);
                    updateNavigatorList(21, true);

                    break;
                case 4:
                    updateNavigatorList(5, true);
                    updateNavigatorList(7, true);
                    updateNavigatorList(12, true);
                    updateNavigatorList(14, true);
                    updateNavigatorList(15, !b_is_show_group_button);
                    updateNavigatorList(17, b_is_show_group_button);
                    updateNavigatorList(21, true);

                    break;
                case 10:
                    // Turns off entry 1, which was made visible with the base entries above. This
                    // has to come after them.
                    updateNavigatorList(1, false);
                    updateNavigatorList(8, true);
                    updateNavigatorList(4, true);
                    updateNavigatorList(3, true);
                    updateNavigatorList(16, true);
                    updateNavigatorList(20, true);

                    break;
                case 11:
                    updateNavigatorList(9, true);
                    break;
                case 20:
                    updateNavigatorList(2, true);
                    updateNavigatorList(3, true);
                    updateNavigatorList(8, true);
                    updateNavigatorList(16, true);
                    updateNavigatorList(20, true);
                    updateNavigatorList(22, true);

                    break;
                case 21:
                    updateNavigatorList(9, true);
                    break;
                case 22:
                    updateNavigatorList(6, !b_is_child_group_game_local);
                    b_change_graphic = true;
                    updateNavigatorList(7, !b_is_child_group_game_local);
                    updateNavigatorList(17, b_is_show_group_button);
                    // Hidden when the parent game has mode 3, unlike the other entries here, which
                    // depend on the game itself.
                    updateNavigatorList(8, !b_is_parent_group_game_local);
                    updateNavigatorList(20, true);
                    updateNavigatorList(22, true);

                    break;
                case 30:
                    b_change_graphic = true;
                    updateNavigatorList(5, true);
                    updateNavigatorList(6, !b_is_child_group_game_local);
                    updateNavigatorList(12, true);
                    updateNavigatorList(13, !b_is_show_group_button);
                    updateNavigatorList(15, !b_is_show_group_button);
                    updateNavigatorList(17, b_is_show_group_button);
                    updateNavigatorList(20, true);
                    updateNavigatorList(21, true);

                    break;
                case 31:
                    updateNavigatorList(5, true);
                    updateNavigatorList(6, !b_is_child_group_game_local);
                    updateNavigatorList(7, true);
                    updateNavigatorList(12, true);
                    updateNavigatorList(15, true);

                    break;
                case 32:
                    updateNavigatorList(3, true);
                    updateNavigatorList(5, true);
                    // This screen keys 6, 7 and 12 on the combined group flag rather than on the
                    // child flag alone.
                    updateNavigatorList(6, !b_is_show_group_button);
                    updateNavigatorList(7, !b_is_show_group_button);
                    updateNavigatorList(12, !b_is_show_group_button);
                    updateNavigatorList(15, true);
                    updateNavigatorList(20, true);

                    break;
                case 40:
                    b_change_graphic = true;
                    updateNavigatorList(5, true);
                    updateNavigatorList(6, !b_is_child_group_game_local);
                    updateNavigatorList(7, true);
                    updateNavigatorList(12, true);
                    updateNavigatorList(15, true);

                    break;
                case 41:
                    updateNavigatorList(2, true);
                    updateNavigatorList(3, true);
                    updateNavigatorList(4, true);

                    break;
                case 50:
                    updateNavigatorList(2, true);
                    updateNavigatorList(3, true);
                    updateNavigatorList(4, true);
                    updateNavigatorList(8, true);
                    updateNavigatorList(16, true);
                    updateNavigatorList(22, true);

                    break;
                case 51:
                    updateNavigatorList(9, true);
                    updateNavigatorList(10, true);
                    break;
                case 52:
                    updateNavigatorList(3, true);
                    updateNavigatorList(4, true);
                    updateNavigatorList(8, true);
                    updateNavigatorList(16, true);
                    updateNavigatorList(20, true);
                    updateNavigatorList(22, true);

                    break;
                default:
                    break;
            }

            //
            // set visibility
            //
            for(int i = 0; i < list_navigator.size(); i ++){
                NavigatorRecord nr = list_navigator.get(i);
                nr.nr_fl_framelayout.setVisibility(nr.nr_b_is_visible ? View.VISIBLE : View.GONE);
            }

            // Runs only for screens that set b_change_graphic and only with a positive parent id.
            // The returned game is used without a null check.
            if(b_change_graphic && l_id_position_parent > 0){
                DB_02ga_b_Games ga = AppMethodsDB.getGameData(tmDBApp, l_id_position_parent);
                // Mode 1 picks one of two cup images: type 1 gets the plain one, any other type
                // the 2ko one. Mode 2 gets the table image. Other modes leave the previous image
                // and text unchanged.
                if(ga.getGa_i_mode() == 1){
                    if(ga.getGa_i_type() == 1){
                        nam_ib_game_graph.setImageResource(R.drawable.tm_graphic_cup_show);
                    }else{
                        nam_ib_game_graph.setImageResource(R.drawable.tm_graphic_cup_2ko_show);
                    }
                    nam_tv_game_graph.setText(getResources().getString(R.string.d_graph));
                }
                if(ga.getGa_i_mode() == 2){
                    nam_ib_game_graph.setImageResource(R.drawable.tm_graphic_table_show);
                    nam_tv_game_graph.setText(getResources().getString(R.string.d_league_table));
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Returns whether the detail fragment for the given screen reports changed data. It looks in
     * the first portrait slot and then the second landscape slot. If both hold the same type, the
     * landscape one is asked. Screens other than 11, 2, 21 and 51, or no matching fragment, give
     * false.
     */
    private boolean FR_checkChangeData(int i_fragment_check){
        boolean b_return = false;
        FragmentDataRecord fdr = getAllFragment();

        switch (i_fragment_check){
            case 11:
                ActivityMainFragmentDisciplinesDetails amfd_detailsx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentDisciplinesDetails){
                    amfd_detailsx = (ActivityMainFragmentDisciplinesDetails)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_second_landscape instanceof  ActivityMainFragmentDisciplinesDetails){
                    amfd_detailsx = (ActivityMainFragmentDisciplinesDetails)fdr.fdr_fragment_second_landscape;
                }
                if(amfd_detailsx != null){
                    b_return = amfd_detailsx.isChangeData(l_id_position_child);
                }
                break;

            case 2:
                ActivityMainFragmentGamesDetails amfg_detailsx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGamesDetails){
                    amfg_detailsx = (ActivityMainFragmentGamesDetails)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_second_landscape instanceof  ActivityMainFragmentGamesDetails){
                    amfg_detailsx = (ActivityMainFragmentGamesDetails)fdr.fdr_fragment_second_landscape;
                }
                if(amfg_detailsx != null){
                    b_return = amfg_detailsx.isChangeData(l_id_position_child);
                }
                break;
            case 21:
                ActivityMainFragmentTeamsDetails amft_detailsx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsDetails){
                    amft_detailsx = (ActivityMainFragmentTeamsDetails)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_second_landscape instanceof  ActivityMainFragmentTeamsDetails){
                    amft_detailsx = (ActivityMainFragmentTeamsDetails)fdr.fdr_fragment_second_landscape;
                }
                if(amft_detailsx != null){
                    b_return = amft_detailsx.isChangeData(l_id_position_child);
                }
                break;
            case 51:
                ActivityMainFragmentFoldersDetails amff_detailsx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentFoldersDetails){
                    amff_detailsx = (ActivityMainFragmentFoldersDetails)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_second_landscape instanceof  ActivityMainFragmentFoldersDetails){
                    amff_detailsx = (ActivityMainFragmentFoldersDetails)fdr.fdr_fragment_second_landscape;
                }
                if(amff_detailsx != null){
                    b_return = amff_detailsx.isChangeData(l_id_position_child);
                }
                break;
            default:
                break;
        }

        return b_return;
    }

    // i_local_mode: 1 = by list position, 2 = by id
    private Object FR_getObjectFromListByX(int i_local_mode, Object o_position){
        Object o_return = null;
        ActivityMainFragmentGamesList amfgl_listx;
        ActivityMainFragmentDisciplinesList amfdl_listx;
        ActivityMainFragmentTeamsList amftl_listx;
        ActivityMainFragmentFoldersList amffl_listx;
        FragmentDataRecord fdr;

        switch (i_fragment_actual_service){
            case 1:
            case 2:
            case 22:
            case 30:
                fdr = getAllFragment();
                amfgl_listx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGamesList){
                    amfgl_listx = (ActivityMainFragmentGamesList)fdr.fdr_fragment_first_portrait;
                }
                // Checked after the portrait slot, so a landscape list fragment wins when both
                // slots match.
                if(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentGamesList){
                    amfgl_listx = (ActivityMainFragmentGamesList)fdr.fdr_fragment_first_landscape;
                }
                if(amfgl_listx != null){
                    switch(i_local_mode){
                        case 1:
                            o_return = amfgl_listx.getMyObjectXFromListByPosition((Integer)o_position);
                            break;
                        case 2:
                            o_return = amfgl_listx.getMyObjectXFromListById((Long)o_position);
                            break;
                        default:
                            break;
                    }

                }
                break;

            case 10:
            case 11:
                fdr = getAllFragment();
                amfdl_listx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentDisciplinesList){
                    amfdl_listx = (ActivityMainFragmentDisciplinesList)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentDisciplinesList){
                    amfdl_listx = (ActivityMainFragmentDisciplinesList)fdr.fdr_fragment_first_landscape;
                }
                if(amfdl_listx != null){
                    switch(i_local_mode){
                        case 1:
                            o_return = amfdl_listx.getMyObjectXFromListByPosition((Integer)o_position);
                            break;
                        case 2:
                            o_return = amfdl_listx.getMyObjectXFromListById((Long)o_position);
                            break;
                        default:
                            break;
                    }
                }
                break;

            case 20:
            case 21:
                fdr = getAllFragment();
                amftl_listx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsList){
                    amftl_listx = (ActivityMainFragmentTeamsList)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentTeamsList){
                    amftl_listx = (ActivityMainFragmentTeamsList)fdr.fdr_fragment_first_landscape;
                }
                if(amftl_listx != null){
                    switch(i_local_mode){
                        case 1:
                            o_return = amftl_listx.getMyObjectXFromListByPosition((Integer)o_position);
                            break;
                        case 2:
                            o_return = amftl_listx.getMyObjectXFromListById((Long)o_position);
                            break;
                        default:
                            break;
                    }
                }

                break;

            case 50:
            case 51:
                fdr = getAllFragment();
                amffl_listx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentFoldersList){
                    amffl_listx = (ActivityMainFragmentFoldersList)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_first_landscape instanceof ActivityMainFragmentFoldersList){
                    amffl_listx = (ActivityMainFragmentFoldersList)fdr.fdr_fragment_first_landscape;
                }
                if(amffl_listx != null){
                    switch(i_local_mode){
                        case 1:
                            o_return = amffl_listx.getMyObjectXFromListByPosition((Integer)o_position);
                            break;
                        case 2:
                            o_return = amffl_listx.getMyObjectXFromListById((Long)o_position);
                            break;
                        default:
                            break;
                    }
                }

                break;

            default:
                break;
        }
        return o_return;
    }

    /**
     * Only screens 1, 2, 20, 21, 50 and 51 have a detail lookup. Every other screen, including 10
     * and 11, returns null. The second landscape slot is checked last, so it wins over the first
     * portrait slot.
     */
    private Object FR_getObjectFromDetailsByX( ){
        Object o_return = null;
        ActivityMainFragmentGamesDetails amfg_detailsx;
        ActivityMainFragmentTeamsDetails amft_detailsx;
        ActivityMainFragmentFoldersDetails amff_detailsx;
        FragmentDataRecord fdr;

        switch (i_fragment_actual_service){
            case 1:
            case 2:
                fdr = getAllFragment();
                amfg_detailsx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentGamesDetails){
                    amfg_detailsx = (ActivityMainFragmentGamesDetails)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentGamesDetails){
                    amfg_detailsx = (ActivityMainFragmentGamesDetails)fdr.fdr_fragment_second_landscape;
                }
                if(amfg_detailsx != null){
                    o_return = amfg_detailsx.getMyObjectXFromDetails();
                }
                break;

            case 20:
            case 21:
                fdr = getAllFragment();
                amft_detailsx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentTeamsDetails){
                    amft_detailsx = (ActivityMainFragmentTeamsDetails)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentTeamsDetails){
                    amft_detailsx = (ActivityMainFragmentTeamsDetails)fdr.fdr_fragment_second_landscape;
                }
                if(amft_detailsx != null){
                    o_return = amft_detailsx.getMyObjectXFromDetails();
                }
                break;

            case 50:
            case 51:
                fdr = getAllFragment();
                amff_detailsx = null;
                if(fdr.fdr_fragment_first_portrait instanceof ActivityMainFragmentFoldersDetails){
                    amff_detailsx = (ActivityMainFragmentFoldersDetails)fdr.fdr_fragment_first_portrait;
                }
                if(fdr.fdr_fragment_second_landscape instanceof ActivityMainFragmentFoldersDetails){
                    amff_detailsx = (ActivityMainFragmentFoldersDetails)fdr.fdr_fragment_second_landscape;
                }
                if(amff_detailsx != null){
                    o_return = amff_detailsx.getMyObjectXFromDetails();
                }
                break;

            default:
                break;
        }
        return o_return;
    }

    /**
     * Returns the parent of the game at l_id_position_parent. It gives null when that id is 0 or
     * less, when either game can't be loaded, or when the game has no positive parent id.
     * MyException is swallowed and treated as not found.
     */
    private DB_02ga_b_Games getGameParent(){
        DB_02ga_b_Games game_parent = null;
        DB_02ga_b_Games game = null;

        if(l_id_position_parent > 0) {
            try {
                game =  AppMethodsDB.getGameData(tmDBApp, l_id_position_parent);
            } catch (MyException e) {}
        }

        try {
            if(game != null) {
                if (game.getGa_l_id_parent() > 0) {
                    game_parent = AppMethodsDB.getGameData(tmDBApp, game.getGa_l_id_parent());
                }
            }

        } catch (MyException e) {}
        return game_parent;
    }

}
