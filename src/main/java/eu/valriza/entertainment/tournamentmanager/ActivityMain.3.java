package eu.valriza.entertainment.tournamentmanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.widget.EditText;

import eu.valriza.entertainment.tournamentmanager.db.DB_01di_b_Disciplines;
import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_03te_b_Teams;
import eu.valriza.entertainment.tournamentmanager.db.DB_07fo_b_Folders;
import eu.valriza.entertainment.tournamentmanager.db.DB_08ft_b_FoldersTeams;

import java.io.File;
import java.util.List;

public class ActivityMain extends ActivityInheritedBasic {

    /**
     * This holds the fragments found under the four container tags. Any slot is null when no
     * fragment carries that tag.
     */
    private class FragmentDataRecord {
        Fragment fdr_fragment_first_portrait;
        Fragment fdr_fragment_first_landscape;
        Fragment fdr_fragment_second_portrait;
        Fragment fdr_fragment_second_landscape;

        public FragmentDataRecord(Fragment fragment_first_portrait, Fragment fragment_first_landscape, Fragment fragment_second_portrait, Fragment fragment_second_landscape) {
            fdr_fragment_first_portrait = fragment_first_portrait;
            fdr_fragment_first_landscape = fragment_first_landscape;
            fdr_fragment_second_portrait = fragment_second_portrait;
            fdr_fragment_second_landscape = fragment_second_landscape;
        }
    }

    @Override
    protected void onPreferencesConfigure(Intent preferences_intent) {

    }

    @Override
    protected void onEnabled_DisabledControls(boolean b_enabled) {

    }

    @Override
    protected boolean onKeyDownService() {
        return serviceBack(1);
    }

    @Override
    protected void onBeforeDisplayView(int i_index) {
        try {
            // Indexes 2 to 4 select the list shown in the first container. Indexes 5 and 6 open
            // the item dialog instead. Other indexes are ignored, and any exception is swallowed.
            switch (i_index) {
                case 2:
                    i_fragment_actual_service = 10;     //Disciplines
                    fragmentService(true, 0, false, 0, false, false);
                    break;
                case 3:
                    i_fragment_actual_service = 20;     //Teams
                    fragmentService(true, 0, false, 0, false, false);
                    break;
                case 4:
                    i_fragment_actual_service = 1;     //Games
                    fragmentService(true, 0, false, 0, false, false);
                    break;
                case 5:
                    getDialogQuesionChooseItem(1);
                    break;
                case 6:
                    getDialogQuesionChooseItem(2);
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onBeforeFinished() {

    }


    private FragmentDataRecord getAllFragment() {
        return new FragmentDataRecord(
                getFragmentManager().findFragmentByTag("am_fl_frame_container_first_portrait"),
                getFragmentManager().findFragmentByTag("am_fl_frame_container_first_landscape"),
                getFragmentManager().findFragmentByTag("am_fl_frame_container_second_portrait"),
                getFragmentManager().findFragmentByTag("am_fl_frame_container_second_landscape")
        );
    }

    /**
     * Each fragment is removed in its own transaction, and slots with no fragment are skipped.
     * Portrait and landscape are chosen separately, and each choice covers both the first and the
     * second container.
     */
    private void removeFragment(boolean is_remove_fragment_portrait, boolean is_remove_fragment_landscape) {
        FragmentTransaction fg_tra_local;
        try {
            FragmentDataRecord fdr_local = getAllFragment();

            if (is_remove_fragment_portrait) {
                if (fdr_local.fdr_fragment_first_portrait != null) {
                    fg_tra_local = getFragmentManager().beginTransaction();
                    fg_tra_local.remove(fdr_local.fdr_fragment_first_portrait);
                    fg_tra_local.commit();
                }
                if (fdr_local.fdr_fragment_second_portrait != null) {
                    fg_tra_local = getFragmentManager().beginTransaction();
                    fg_tra_local.remove(fdr_local.fdr_fragment_second_portrait);
                    fg_tra_local.commit();
                }
            }
            if (is_remove_fragment_landscape) {
                if (fdr_local.fdr_fragment_first_landscape != null) {
                    fg_tra_local = getFragmentManager().beginTransaction();
                    fg_tra_local.remove(fdr_local.fdr_fragment_first_landscape);
                    fg_tra_local.commit();
                }
                if (fdr_local.fdr_fragment_second_landscape != null) {
                    fg_tra_local = getFragmentManager().beginTransaction();
                    fg_tra_local.remove(fdr_local.fdr_fragment_second_landscape);
                    fg_tra_local.commit();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * This does nothing when the view id is not positive or the fragment is null. commit() only
     * schedules the transaction, so a lookup by tag right after may not find the fragment yet.
     */
    private void addFragment(int i_id_view, Fragment f_fragment, String s_tag) {
        FragmentTransaction fg_tra_local;
        if (i_id_view > 0 && f_fragment != null) {
            try {
                fg_tra_local = getFragmentManager().beginTransaction();
                fg_tra_local.add(i_id_view, f_fragment, s_tag);
                fg_tra_local.commit();
            } catch (Exception e) {}
        }
    }

    /**
     * This has the same guards as addFragment. replace removes any fragments already in that
     * container before adding this one.
     */
    private void replaceFragment(int i_id_view, Fragment f_fragment, String s_tag) {
        FragmentTransaction fg_tra_local;
        if (i_id_view > 0 && f_fragment != null) {
            try {
                fg_tra_local = getFragmentManager().beginTransaction();
                fg_tra_local.replace(i_id_view, f_fragment, s_tag);
                fg_tra_local.commit();
            } catch (Exception e) {}
        }
    }

    private boolean DB_checkTeamInGame(long l_check_id, boolean b_allow_incoplete_group, boolean b_show_warning) {
        boolean b_return = false;
        int i_game_count, i_teams_in_game;
        String s_message;

        try {
            i_teams_in_game = AppMethodsDB.getTeamsCountInGame(tmDBApp, l_check_id);

            DB_02ga_b_Games game = AppMethodsDB.getGameData(tmDBApp, l_check_id);
            if (game != null) {
                i_game_count = game.getGa_i_no_teams();

                // The game counts as complete only when its team count equals the game's
                // configured number of teams; only then are bye matches updated.
                if (i_teams_in_game == i_game_count) {

                    AppMethodsDB.DB_updateByeMatches(tmDBApp, l_check_id);

                    b_return = true;
                } else {
                    // Mode 3 games may pass with fewer or more teams than configured, but only
                    // when the caller allows an incomplete group; the bye update is skipped in
                    // that case.
                    if (game.getGa_i_mode() == 3 && b_allow_incoplete_group) {
                        b_return = true;
                    } else if (b_show_warning) {
                        s_message =
                                getResources().getString(R.string.d_incomplete_configuration) + ": " +
                                        getResources().getString(R.string.d_warning_match_07);
                        AppMethods.showDialog(this, getResources().getString(R.string.d_warning_desc), s_message);
                    }
                }
            }

        } catch (MyException e) {
        }

        // This is false when no game is found for the id, when the counts differ and no exception
        // applies, or when MyException is thrown.
        return b_return;
    }

    private boolean DB_deleteIdService(long l_id_local, int i_local_mode) {
        boolean b_return = false;

        try {
            List<DB_07fo_b_Folders> list_folders;
            List<DB_08ft_b_FoldersTeams> ft_list;

            // The action depends on the currently shown list: 1 games, 10 disciplines, 20 teams,
            // 50 team folders. Any other value deletes nothing and returns false.
            switch (i_fragment_actual_service) {
                case 1:
                    b_return = AppMethodsDB.deleteGames(tmDBApp, l_id_local, true);
                    break;
                case 10:
                    List<DB_01di_b_Disciplines> list_disciplines = tmDBApp.getDataManager().getSelectedDBDisciplines(new String[]{"01", AppMethods.LongToStr(l_id_local)});
                    // The delete runs only when the lookup returns exactly one row; zero or
                    // several matches leave the data untouched and return false.
                    if (list_disciplines.size() == 1) {
                        DB_01di_b_Disciplines discipline = list_disciplines.get(0);

                        // In mode 5 the discipline's cup matches and games are deleted before the
                        // discipline itself, so they no longer point at a missing row.
                        if (i_local_mode == 5) {
                            tmDBApp.getDataManager().deleteDBCupMatchesByParam(new String[]{"03", AppMethods.LongToStr(discipline.getId())});
                            tmDBApp.getDataManager().deleteDBGameByParam(new String[]{"2", AppMethods.LongToStr(discipline.getId())});
                        }
                        tmDBApp.getDataManager().deleteDBDiscipline(discipline);

                        b_return = true;
                    }
                    break;
                case 20:
                    List<DB_03te_b_Teams> list_teams = tmDBApp.getDataManager().getSelectedDBTeams(new String[]{"01", AppMethods.LongToStr(l_id_local), "00", "00", "00", "00"});
                    if (list_teams.size() == 1) {
                        DB_03te_b_Teams team = list_teams.get(0);

                        // In mode 5 the team is removed from cup matches before the team row is
                        // deleted.
                        if (i_local_mode == 5) {
                            tmDBApp.getDataManager().deleteDBCupMatchesByParam(new String[]{"02", AppMethods.LongToStr(team.getId())});      //Delete TEAM from cup matches
                        }
                        tmDBApp.getDataManager().deleteDBTeam(team);
                        b_return = true;
                    }
                    break;
                case 50:        //Folder Teams
                    list_folders = tmDBApp.getDataManager().getSelectedDBFolders(new String[]{"01", AppMethods.LongToStr(l_id_local), "00", "00"});
                    if (list_folders.size() == 1) {
                        ft_list = tmDBApp.getDataManager().getSelectedDBFoldersTeams(new String[]{"01", AppMethods.LongToStr(l_id_local)});

                        // The folder-team rows are read into ft_list before the link rows are
                        // deleted, so the team ids for the mode 5 deletion are taken from the
                        // links as they stood before removal.
                        DB_07fo_b_Folders folder = list_folders.get(0);
                        //first delete teams reference in folder
                        tmDBApp.getDataManager().deleteDBFoldersTeamsByParam(new String[]{"02", AppMethods.LongToStr(folder.getId())});

                        //second delete folder team(s), if activated
                        if (i_local_mode == 5 && ft_list.size() > 0) {
                            // Only mode 5 deletes the teams themselves; in any other mode the
                            // teams stay and only their link to this folder is dropped.
                            for (int i = 0; i < ft_list.size(); i++) {
                                DB_08ft_b_FoldersTeams ft = ft_list.get(i);
                                tmDBApp.getDataManager().deleteDBTeamsByParam(new String[]{"01", AppMethods.LongToStr(ft.getTe_l_id())});
                            }
                        }
                        //Third: delete folder, always
                        tmDBApp.getDataManager().deleteDBFolder(folder);
                        b_return = true;
                    }
                    break;
            }
        } catch (SQLiteException e) {

        } catch (Exception e) {

        }

        // Any exception makes this false, but deletes already issued before the failure are not
        // undone here.
        return b_return;
    }

    private void getDialogQuesionChooseExportItem() {
        String fileName;
        String[][] dialog_items_value;
        CharSequence[] dialog_items_title;

        new Dialog(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.d_export));

        dialog_items_value = new String[][]{
                {getResources().getString(R.string.dialog_original), "1"},
                {getResources().getString(R.string.dialog_contours), "2"},
        };

        dialog_items_title = new CharSequence[dialog_items_value.length];
        for (int item = 0; item < dialog_items_title.length; item++) {
            dialog_items_title[item] = dialog_items_value[item][0];
        }
        final EditText edit_text = new EditText(this);

        fileName = "export_" + AppMethodsDate.GetDateTime_V1("yyyy-MM-dd_hh-mm-ss") + ".png";
        // Exports go into a TM folder on external storage, which is created if missing. The
        // prefilled full path can be edited before choosing a mode.
        File f_dir = new File(Environment.getExternalStorageDirectory(), "/TM");
        if (!f_dir.exists()) {
            f_dir.mkdirs();
        }

        File f_file = new File(f_dir, fileName);

        edit_text.setText(f_file.getAbsolutePath().toString());
        builder.setView(edit_text);

        // No item is preselected (-1). Picking one exports at once with whatever path is in the
        // text field, then closes the dialog, so there is no separate OK button.
        builder.setSingleChoiceItems(dialog_items_title, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String s_file = edit_text.getText().toString();

                // Item positions start at 0 and export modes at 1: position 0 gives mode 1
                // (original) and position 1 gives mode 2 (contours).
                exportData(item + 1, s_file);

                dialog.cancel();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();

        alert.show();
    }

    private void exportData(int i_mode, String s_file) {
        FragmentDataRecord fdr_local;
        try {
            // Only service 4 has an exportable view. Any other value does nothing.
            switch (i_fragment_actual_service) {
                case 4:
                    fdr_local = getAllFragment();
                    ActivityMainFragmentCup amfc_cup = null;
                    if (fdr_local.fdr_fragment_first_portrait != null && (fdr_local.fdr_fragment_first_portrait instanceof ActivityMainFragmentCup)) {
                        amfc_cup = (ActivityMainFragmentCup) fdr_local.fdr_fragment_first_portrait;
                    }
                    // The landscape slot is checked second, so its cup fragment is used when both
                    // slots hold one.
                    if (fdr_local.fdr_fragment_first_landscape != null && (fdr_local.fdr_fragment_first_landscape instanceof ActivityMainFragmentCup)) {
                        amfc_cup = (ActivityMainFragmentCup) fdr_local.fdr_fragment_first_landscape;
                    }

                    if (amfc_cup != null) {
                        amfc_cup.exportData(i_mode, s_file);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    private String DB_getNameService(long l_id, int i_set_temp_local) {
        String s_return = "";

        try {
            int i_local = i_fragment_actual_service;
            // A positive i_set_temp_local overrides the current service for this lookup only; 0 or
            // less uses i_fragment_actual_service.
            if (i_set_temp_local > 0) {
                i_local = i_set_temp_local;
            }

            switch (i_local) {
                case 1:
                    List<DB_02ga_b_Games> list_games = tmDBApp.getDataManager().getSelectedDBGames(new String[]{"01", AppMethods.LongToStr(l_id)});
                    if (list_games.size() == 1) {
                        DB_02ga_b_Games game = list_games.get(0);
                        s_return = game.getGa_s_name();
                    }
                    break;
                case 10:
                    List<DB_01di_b_Disciplines> list_disciplines = tmDBApp.getDataManager().getSelectedDBDisciplines(new String[]{"01", AppMethods.LongToStr(l_id)});
                    if (list_disciplines.size() == 1) {
                        DB_01di_b_Disciplines discipline = list_disciplines.get(0);
                        s_return = discipline.getDi_s_name();
                    }
                    break;
                case 20:        //Teams
                    List<DB_03te_b_Teams> list_teams = tmDBApp.getDataManager().getSelectedDBTeams(new String[]{"01", AppMethods.LongToStr(l_id), "00", "00", "00", "00"});
                    if (list_teams.size() == 1) {
                        DB_03te_b_Teams team = list_teams.get(0);
                        s_return = team.getTe_s_name();
                    }
                    break;
                case 50:        //Folders Teams
                    List<DB_07fo_b_Folders> list_folders = tmDBApp.getDataManager().getSelectedDBFolders(new String[]{"01", AppMethods.LongToStr(l_id), "00", "00"});
                    if (list_folders.size() == 1) {
                        DB_07fo_b_Folders folder = list_folders.get(0);
                        s_return = folder.getFo_s_name();
                    }
                    break;
            }

        } catch (Exception e) {
        }

        // This is an empty string when the id does not match exactly one row, when the service
        // code is unknown, or on any exception.
        return s_return;
    }

    private long DB_getIdService() {
        long l_return = 0;

        try {
            switch (i_fragment_actual_service) {
                case 1:
                    List<DB_02ga_b_Games> list_games = tmDBApp.getDataManager().getSelectedDBGames(new String[]{"09"});
                    if (list_games.size() == 1) {
                        DB_02ga_b_Games game = list_games.get(0);
                        l_return = game.getId();
                    }
                    break;
                case 10:        //Disciplines
                    List<DB_01di_b_Disciplines> list_disciplines = tmDBApp.getDataManager().getSelectedDBDisciplines(new String[]{"05"});
                    if (list_disciplines.size() == 1) {
                        DB_01di_b_Disciplines discipline = list_disciplines.get(0);
                        l_return = discipline.getId();
                    }
                    break;
                case 20:        //Teams
                    List<DB_03te_b_Teams> list_teams = tmDBApp.getDataManager().getSelectedDBTeams(new String[]{"09", "00", "00", "00", "00", "00"});
                    if (list_teams.size() == 1) {
                        DB_03te_b_Teams team = list_teams.get(0);
                        l_return = team.getId();
                    }
                    break;
                case 50:        //Folders Teams
                    List<DB_07fo_b_Folders> list_folders = tmDBApp.getDataManager().getSelectedDBFolders(new String[]{"09", "00", "00", "00"});
                    if (list_folders.size() == 1) {
                        DB_07fo_b_Folders folder = list_folders.get(0);
                        l_return = folder.getId();
                    }
                    break;
            }

        } catch (Exception e) {
        }

        // This is 0 when the query matches no row or several rows, when the service code is
        // unknown, or on error.
        return l_return;
    }


    /**
     * This is the only overload that passes is_refresh through. The others always pass false, and
     * all of them fill the remaining arguments with "", null, 0 and null.
     */
    private void fragmentService(boolean b_is_first_show, long l_id_xx_service, boolean is_check, long l_id_xx_parent_service, boolean is_show_details, boolean is_atrapa, long l_fo_id, boolean is_refresh) {
        fragmentService(b_is_first_show, l_id_xx_service, is_check, l_id_xx_parent_service, is_show_details, is_atrapa, is_refresh, "", null, 0, null, l_fo_id);
    }

    private void fragmentService(boolean b_is_first_show, long l_id_xx_service, boolean is_check, long l_id_xx_parent_service, boolean is_show_details, boolean is_atrapa, long l_fo_id) {
        fragmentService(b_is_first_show, l_id_xx_service, is_check, l_id_xx_parent_service, is_show_details, is_atrapa, false, "", null, 0, null, l_fo_id);
    }

    /**
     * With no folder id, this passes 0 as l_fo_id.
     */
    private void fragmentService(boolean b_is_first_show, long l_id_xx_service, boolean is_check, long l_id_xx_parent_service, boolean is_show_details, boolean is_atrapa) {
        fragmentService(b_is_first_show, l_id_xx_service, is_check, l_id_xx_parent_service, is_show_details, is_atrapa, false, "", null, 0, null, 0);
    }
}
