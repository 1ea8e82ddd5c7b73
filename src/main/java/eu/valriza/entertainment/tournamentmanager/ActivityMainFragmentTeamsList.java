/*
 * Shows a list of teams in one of three service modes: information only, choosing teams for a
 * game, or putting teams into a catalogue folder. updateDataInherited builds string selectors from
 * the mode, the parent id and the folder filter, loads teams through the data manager into
 * mod_list_team_list, and hands that list to an AdapterTeamsList; refreshData then rewrites the
 * title and the checkbox header counts. Row clicks either forward the team to the main handler,
 * attach or detach it from a game's matches or configuration, or add or remove a folder link.
 * GetData must run before the controls are configured because it decides whether the group column
 * is shown. The folder filter is stored through VonConfigurations and, once the fragment is built,
 * only reaches lvht_l_fo_id through checkFolder.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_03te_b_Teams;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;
import eu.valriza.entertainment.tournamentmanager.db.DB_06gc_b_GameConfiguration;
import eu.valriza.entertainment.tournamentmanager.db.DB_07fo_b_Folders;
import eu.valriza.entertainment.tournamentmanager.db.DB_08ft_b_FoldersTeams;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses inherited state: amfil_l_id_parent is the game id in mode 2 and the folder id in mode 3,
 * amfil_s_sort_type holds the current two-digit sort code, and amfil_l_id_child with
 * amfil_i_index_in_list track the selected row.
 */
public class ActivityMainFragmentTeamsList extends ActivityMainFragmentListInherited {

    /**
     * These values are compared with lvht_i_service_mode throughout and are passed to
     * AdapterTeamsList so rows can render to match the mode.
     */
    public static final int TeamsListMode01 = 1; // for information
    public static final int TeamsListMode02 = 2; // for selection for games
    public static final int TeamsListMode03 = 3; // for putting in catalogue

    /**
     * Header buttons; each click re-sorts with its own pair of sort codes, and the button label
     * carries an up or down arrow for the active direction.
     */
    Button lvht_btn_Name, lvht_btn_DateModify, lvht_btn_Active, lvht_btn_CheckBox, lvht_btn_Group;
    /**
     * Footer button used only as a label for the row count, for example "item=12".
     */
    Button lvf_btn_footer;

    /**
     * Folder filter; 0 means no filtering, and any other value has been confirmed to exist by
     * checkFolder.
     */
    private long lvht_l_fo_id = 0;

    /**
     * Selects information, game selection or catalogue behaviour; it can be changed later through
     * setData.
     */
    private int lvht_i_service_mode = ActivityMainFragmentTeamsList.TeamsListMode01;

    /**
     * Recomputed by every GetData call; it is only set to true in mode 2 when the game or its
     * parent game has mode 3, and it controls the group column.
     */
    private boolean lvht_b_is_service_group = false;

    /**
     * Created once on the first updateDataInherited call and reused afterwards, so it keeps
     * pointing at the same backing list.
     */
    private AdapterTeamsList      agl_adapter = null;
    /**
     * Backing list shared with the adapter; it is cleared and refilled on full refreshes and
     * edited in place for single-row updates and checkbox toggles.
     */
    private ArrayList<MyObjectTeam> mod_list_team_list = new ArrayList<MyObjectTeam>();

    /**
     * Gives the base the team header layout, the initial sort code "03" and the game id; a folder
     * id that does not resolve to a stored folder becomes 0.
     */
    public ActivityMainFragmentTeamsList (boolean b_is_first_show, Handler h_main_handler, long l_id, int i_is_service_mode, long l_ga_id, long l_fo_id) {
        super(b_is_first_show, h_main_handler, l_id, R.layout.listview_team_header, "03", l_ga_id);
        lvht_i_service_mode = i_is_service_mode;
        lvht_l_fo_id = checkFolder(l_fo_id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Persists the folder filter under CONST_FRAGMENT_TEAM_LIST_FOLDER so loadParameters can
     * restore it the next time the fragment is configured.
     */
    @Override
    protected void saveParameters () {
        VonConfigurations c_configuration = new VonConfigurations(this.getActivity().getApplicationContext());
        c_configuration.setLongConfigurationsByName(VonConfigurations.CONST_FRAGMENT_TEAM_LIST_FOLDER, lvht_l_fo_id);
    }

    @Override
    protected void loadParameters () {
        VonConfigurations c_configuration = new VonConfigurations(this.getActivity().getApplicationContext());
        // The stored id is checked again because the folder may have been removed since it was
        // saved; in that case the filter falls back to 0.
        lvht_l_fo_id = checkFolder(c_configuration.getLongConfigurationsByName(VonConfigurations.CONST_FRAGMENT_TEAM_LIST_FOLDER));
    }

    @Override
    public MyObjectTeam getMyObjectXFromListByPosition (int i_position) {
        MyObjectTeam mod_return = null;
        try {
            // Position 0 gives index -1, and a position past the end also throws; both exceptions
            // are swallowed and the method returns null.
            mod_return = mod_list_team_list.get(i_position - 1);
        } catch (Exception e_exception) {
        }
        return mod_return;
    }

    @Override
    public Object getMyObjectXFromListById (long l_id) {
        Object o_return = null;
        MyObjectTeam mod;
        try {
            for (int i = 0; i < mod_list_team_list.size(); i++) {
                mod = mod_list_team_list.get(i);
                if (mod.getMot_te_l_id() == l_id) {
                    o_return = mod;
                    break;
                }
            }
        } catch (Exception e_exception) {
        }
        return o_return;
    }

    @Override
    protected void GetData() {
        lvht_b_is_service_group = false;
        if ((amfil_l_id_parent > 0) && (lvht_i_service_mode == ActivityMainFragmentTeamsList.TeamsListMode02)) {
            DB_02ga_b_Games game_actual = null, game_parent = null;
            try {
                game_actual = AppMethodsDB.getGameData(tmDBApp, amfil_l_id_parent);
            } catch (MyException ex) {
            }
            // A parent id of -1 marks a game without a parent game, so no parent lookup is made.
            if (game_actual.getGa_l_id_parent() != -1) {
                try {
                    game_parent = AppMethodsDB.getGameData(tmDBApp, game_actual.getGa_l_id_parent());
                } catch (MyException ex) {
                }
            }
            if (game_actual.getGa_i_mode() == 3) {
                lvht_b_is_service_group = true;
            }
            if ((game_parent != null) && (game_parent.getGa_i_mode() == 3)) {
                lvht_b_is_service_group = true;
            }
        }
    }

    @Override
    protected void ConfigureFragmentExternal(View rootView) {
        try {
            amfil_tv_title = (TextView)rootView.findViewById(R.id.amfil_tv_title);

            lvf_btn_footer = (Button)rootView.findViewById(R.id.lvf_btn_footer);

            // Must run before configureControls, which reads lvht_l_fo_id to label the filter with
            // the folder name.
            loadParameters();

            lvht_btn_Name = (Button)rootView.findViewById(R.id.lvht_btn_Name);
            lvht_btn_Name.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Header clicks pass a sort code with is_switch_sort true, so getSortType
                    // flips between that code and its partner, for example between "03" and "04".
                    updateDataInherited(0, true, "03", true, false, amfil_l_id_parent, false);
                }
            });

            lvht_btn_DateModify = (Button)rootView.findViewById(R.id.lvht_btn_DateModify);
            lvht_btn_DateModify.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    updateDataInherited(0, true, "05", true, false, amfil_l_id_parent, false);
                }
            });

            lvht_btn_Active = (Button)rootView.findViewById(R.id.lvht_btn_Active);
            lvht_btn_Active.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    updateDataInherited(0, true, "07", true, false, amfil_l_id_parent, false);
                }
            });

            // The checkbox column exists only in the selection modes (2 and 3); in mode 1 it is
            // hidden and not clickable.
            lvht_btn_CheckBox = (Button)rootView.findViewById(R.id.lvht_btn_CheckBox);
            if (lvht_i_service_mode == ActivityMainFragmentTeamsList.TeamsListMode01) {
                lvht_btn_CheckBox.setClickable(false);
                lvht_btn_CheckBox.setVisibility(View.GONE);
            } else {
                if (lvht_i_service_mode == ActivityMainFragmentTeamsList.TeamsListMode02) {
                    // In mode 2 this save call runs for the parent game before the checkbox column
                    // is enabled.
                    AppMethodsDB.DB_saveAllXXXMatches(this.getActivity(), tmDBApp, amfil_l_id_parent);
                }
                lvht_btn_CheckBox.setClickable(true);
                lvht_btn_CheckBox.setVisibility(View.VISIBLE);
                lvht_btn_CheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // Sorting by the checkbox column uses code "12" and keeps the current
                        // child row selected instead of resetting to 0.
                        if ((lvht_i_service_mode == ActivityMainFragmentTeamsList.TeamsListMode02) || (lvht_i_service_mode == ActivityMainFragmentTeamsList.TeamsListMode03)) {
                            updateDataInherited(amfil_l_id_child, true, "12", true, false, amfil_l_id_parent, false);
                        }
                    }
                });
            }

            lvht_btn_Group = (Button)rootView.findViewById(R.id.lvht_btn_Group);
            // The group column is shown only when GetData found a mode-3 game; when it is shown,
            // the same match save call runs first.
            if (lvht_b_is_service_group == false) {
                lvht_btn_Group.setClickable(false);
                lvht_btn_Group.setVisibility(View.GONE);
            } else {
                AppMethodsDB.DB_saveAllXXXMatches(this.getActivity(), tmDBApp, amfil_l_id_parent);
                lvht_btn_Group.setClickable(true);
                lvht_btn_Group.setVisibility(View.VISIBLE);
                lvht_btn_Group.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // Group sorting uses code "15"/"16" and also keeps the current child row
                        // selected.
                        updateDataInherited(amfil_l_id_child, true, "15", true, false, amfil_l_id_parent, false);
                    }
                });
            }

            amfil_fl_filtration.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Asks the main handler, with message 32, to let the user change the folder
                    // filter, passing the current folder id.
                    SendMessageToHandler(32, lvht_l_fo_id);
                }
            });

            configureControls();
        } catch (Exception e) {
        }
    }

    /**
     * Reapplies visibility for the current mode and group flag, and writes the filter label. It is
     * called both at setup and from setData, so a mode change updates the controls without
     * rebuilding the views.
     */
    private void configureControls () {
        if (lvht_i_service_mode == ActivityMainFragmentTeamsList.TeamsListMode01) {
            lvht_btn_CheckBox.setClickable(false);
            lvht_btn_CheckBox.setVisibility(View.GONE);
        } else {
            lvht_btn_CheckBox.setClickable(true);
            lvht_btn_CheckBox.setVisibility(View.VISIBLE);
        }

        // The folder filter is offered in modes 1 and 2 only; in mode 3 the parent is itself the
        // folder being filled.
        if ((lvht_i_service_mode == ActivityMainFragmentTeamsList.TeamsListMode01) || (lvht_i_service_mode == ActivityMainFragmentTeamsList.TeamsListMode02)) {
            amfil_fl_filtration.setVisibility(View.VISIBLE);
            amfil_tv_filtration.setVisibility(View.VISIBLE);
        } else {
            amfil_fl_filtration.setVisibility(View.GONE);
            amfil_tv_filtration.setVisibility(View.GONE);
        }

        if (lvht_b_is_service_group == false) {
            lvht_btn_Group.setClickable(false);
            lvht_btn_Group.setVisibility(View.GONE);
        } else {
            lvht_btn_Group.setClickable(true);
            lvht_btn_Group.setVisibility(View.VISIBLE);
        }

        // A filter of 0 shows the "without filtering" text; otherwise the folder name is read from
        // the database.
        if (lvht_l_fo_id == 0) {
            amfil_tv_filtration.setText(this.getResources().getString(R.string.d_without_filtering));
        } else {
            DB_07fo_b_Folders folder = AppMethodsDB.getFolderData(tmDBApp, lvht_l_fo_id);
            amfil_tv_filtration.setText(folder.getFo_s_name());
        }
    }

    /**
     * Builds the fragment title and the checkbox header text from the database. Example for mode
     * 2: 5 teams assigned to a game that takes 8 gives a title like "<teams> <game> (5/8)" plus
     * the parent game in brackets, and the checkbox header "5/8".
     */
    private void refreshData () {
        String s_title = "", s_head_title = "";

        if (lvht_i_service_mode == ActivityMainFragmentTeamsList.TeamsListMode01) {
            s_title  = this.getResources().getString(R.string.d_teams) + " (" + this.getResources().getString(R.string.d_list) + ")";
        } else {
            if (lvht_i_service_mode == ActivityMainFragmentTeamsList.TeamsListMode02) {
                // Counts the teams currently placed in the game; the second number comes from the
                // game's ga_i_no_teams capacity.
                int i_team_count = AppMethodsDB.getTeamsCountInGame(tmDBApp, amfil_l_id_parent);
                try {
                    DB_02ga_b_Games game = AppMethodsDB.getGameData(tmDBApp, amfil_l_id_parent);
                    int i_game_count = 0;
                    if (game != null) {
                        i_game_count = game.getGa_i_no_teams();
                        if (game.getGa_l_id_parent() > 0) {
                            AppMethodsDB.getGameData(tmDBApp, game.getGa_l_id_parent());
                        }
                    }
                    // The parent game text stays empty unless the game has a parent id above 0 and
                    // that parent loads.
                    String s_parent_game = "";
                    if (game != null) {
                        try {
                            if (game.getGa_l_id_parent() > 0) {
                                DB_02ga_b_Games game_parent = AppMethodsDB.getGameData(tmDBApp, game.getGa_l_id_parent());
                                if (game_parent != null) {
                                    s_parent_game = "(" + this.getResources().getString(R.string.d_game) + " " + game_parent.getGa_s_name() + ")";
                                }
                            }
                        } catch (MyException ex) {
                        }
                    }
                    s_title  = this.getResources().getString(R.string.d_teams);
                    s_title += " " + game.getGa_s_name() + " (" + i_team_count + "/" + i_game_count + ")" + s_parent_game;
                    s_head_title = "";
                    // An arrow is appended only while sorting by the checkbox column: "12" adds
                    // the down arrow and "13" the up arrow.
                    if ((amfil_s_sort_type.equals("12")) || (amfil_s_sort_type.equals("13"))) {
                        if (amfil_s_sort_type.equals("12")) {
                            s_head_title += this.getResources().getString(R.string.d_array_down);
                        } else {
                            s_head_title += this.getResources().getString(R.string.d_array_up);
                        }
                    }
                    lvht_btn_CheckBox.setText(i_team_count + "/" + i_game_count + s_head_title);
                } catch (MyException ex) {
                }
            }
            if (lvht_i_service_mode == ActivityMainFragmentTeamsList.TeamsListMode03) {
                // In catalogue mode the parent id is a folder, so the count is the number of teams
                // already linked to that folder.
                int i_team_count = AppMethodsDB.getTeamsCountInFolder(tmDBApp, amfil_l_id_parent);
                DB_07fo_b_Folders folder = AppMethodsDB.getFolderData(tmDBApp, amfil_l_id_parent);

                s_title  = this.getResources().getString(R.string.d_catalog);
                s_title += " " + folder.getFo_s_name() + " (" + i_team_count + ")";
                s_head_title = "";
                if ((amfil_s_sort_type.equals("12")) || (amfil_s_sort_type.equals("13"))) {
                    if (amfil_s_sort_type.equals("12")) {
                        s_head_title += this.getResources().getString(R.string.d_array_down);
                    } else {
                        s_head_title += this.getResources().getString(R.string.d_array_up);
                    }
                }
                // In catalogue mode the checkbox header shows only the team count, without a
                // capacity.
                lvht_btn_CheckBox.setText(i_team_count + s_head_title);
            }
        }

        amfil_tv_title.setText(s_title);
    }

    @Override
    protected void serviceScrollStateChanged (AbsListView view, int scrollState, ListView lv_listview) {
        try {
            AdapterTeamsList adapter = agl_adapter;
            if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                adapter.isScrolling = true;
            } else {
                adapter.isScrolling = false;
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e_exception) {
        }
    }

    @Override
    protected void serviceOnItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            MyObjectTeam mot = getMyObjectXFromListByPosition(position);
            String s_change_game = "";
            boolean b_is_change = false, b_change_game = false;
            if (lvht_i_service_mode == ActivityMainFragmentTeamsList.TeamsListMode01) {
                // Message 30 carries the tapped team object to the main handler.
                SendMessageToHandler(30, mot);
            } else {
                if (lvht_i_service_mode == ActivityMainFragmentTeamsList.TeamsListMode02) {
                    // for adding teams into the game
                    b_is_change = false;

                    // Compared with the game's capacity below before a team may be added.
                    int i_teams_in_game = AppMethodsDB.getTeamsCountInGame(tmDBApp, amfil_l_id_parent);

                    DB_02ga_b_Games game = AppMethodsDB.getGameData(tmDBApp, amfil_l_id_parent), game_parent;
                    int i_game_count = 0, i_game_mode = 0;
                    if (game != null) {
                        i_game_count = game.getGa_i_no_teams();
                        i_game_mode = game.getGa_i_mode();
                    }

                    game_parent = null;
                    if (game.getGa_l_id_parent() > 0) {
                        game_parent = AppMethodsDB.getGameData(tmDBApp, game.getGa_l_id_parent());
                    }

                    // A mode-1 game whose parent has mode 3 rejects any change from this list:
                    // warning 17 is shown and nothing is stored.
                    if (((game_parent != null) && (game_parent.getGa_i_mode() == 3)) && (game.getGa_i_mode() == 1)) {
                        AppMethods.showDialog(getActivity(), this.getResources().getString(R.string.d_warning_desc), this.getResources().getString(R.string.d_warning_match_17));
                        return;
                    }

                    // An unchecked row means the team is not yet in the game, so this branch adds
                    // it; a checked row is removed in the else branch.
                    if (mot.isMot_b_check_box() == false) {
                        // Example: 8 teams already in a game of capacity 8 gives 8 >= 8, so
                        // warning 08 is shown and nothing is added.
                        if (i_teams_in_game >= i_game_count) {
                            AppMethods.showDialog(getActivity(), this.getResources().getString(R.string.d_warning_desc), this.getResources().getString(R.string.d_warning_match_08));
                        } else {
                            // adding team into the game
                            if (game.getGa_i_mode() == 3) {
                                // For a mode-3 game, membership is a game configuration row; an
                                // existing row for this game and team triggers warning 09,
                                // otherwise a new row with id 0 is saved.
                                DB_06gc_b_GameConfiguration gc = AppMethodsDB.getGameConfigurationByGameAndTeam(tmDBApp, amfil_l_id_parent, mot.getMot_te_l_id());
                                if (gc != null) {
                                    String s_team = mot.getMot_te_s_name();
                                    AppMethods.showDialog(getActivity(), this.getResources().getString(R.string.d_warning_desc), s_team + " " + this.getResources().getString(R.string.d_warning_match_09));
                                } else {
                                    DB_06gc_b_GameConfiguration gc_new = new DB_06gc_b_GameConfiguration(0, amfil_l_id_parent, mot.getMot_te_l_id());
                                    b_is_change = AppMethodsDB.saveGameConfiguration(tmDBApp, gc_new);
                                }
                            } else {
                                // In the other game modes a team is placed into a match slot
                                // rather than a configuration row.
                                boolean b_team_in_other_group = false;
                                if ((game_parent != null) && (game_parent.getGa_i_mode() == 3)) {
                                    // Under a mode-3 parent, the team may already sit in another
                                    // group of the same parent. On success the row's game name
                                    // becomes this game's name.
                                    b_team_in_other_group = AppMethodsDB.checkTeamExistInOtherGroupsInGame(tmDBApp, amfil_l_id_parent, mot.getMot_te_l_id());
                                    b_change_game = true;
                                    s_change_game = game.getGa_s_name();
                                }

                                DB_04cm_b_CupMatches cm = null;
                                // Looks for a match that already holds the team, first with
                                // selector "14" and then with "15"; finding one blocks the add.
                                cm = AppMethodsDB.getMatchWithTeamInGame(tmDBApp, amfil_l_id_parent, mot.getMot_te_l_id(), "14");
                                if (cm == null) {
                                    cm = AppMethodsDB.getMatchWithTeamInGame(tmDBApp, amfil_l_id_parent, mot.getMot_te_l_id(), "15");
                                }
                                boolean is_home = true;
                                // A free slot is taken only when the team is in no match here and
                                // in no other group.
                                if ((cm == null) && (b_team_in_other_group == false)) {
                                    // only if team does not exist in the other game in the same group
                                    is_home = true;
                                    // Takes the first match free under selector "12" as a home
                                    // slot; if there is none, it tries "13" and marks the slot as
                                    // away.
                                    cm = AppMethodsDB.getFirstMatchWithoutTeamInGame(tmDBApp, amfil_l_id_parent, "12");
                                    if (cm == null) {
                                        cm = AppMethodsDB.getFirstMatchWithoutTeamInGame(tmDBApp, amfil_l_id_parent, "13");
                                        is_home = false;
                                    }
                                    if (cm != null) {
                                        // In a mode-1 game the team id goes straight into the
                                        // chosen slot. The match mode is then recomputed: with
                                        // home 7 and away -1 it becomes 2, and with both ids above
                                        // 0 it becomes 1.
                                        if (i_game_mode == 1) {
                                            if (is_home == true) {
                                                cm.setTe_id_ht(mot.getMot_te_l_id());
                                            } else {
                                                cm.setTe_id_at(mot.getMot_te_l_id());
                                            }
                                            int i_mode = 2;           // only one team is set
                                            if (((cm.getTe_id_ht() > 0) && ((cm.getTe_id_at() > 0)))) {
                                                i_mode = 1;       // both teams are set
                                            }
                                            cm.setCm_mode(i_mode);
                                            b_is_change = AppMethodsDB.saveMatch(tmDBApp, cm);
                                        }

                                        // In a mode-2 game the slot's cm_tmp_h or cm_tmp_a value
                                        // is passed to updateMatchesInLeague with action 1, which
                                        // does the update.
                                        if (i_game_mode == 2) {
                                            int i_tmp;
                                            if (is_home == true) {
                                                i_tmp = cm.getCm_tmp_h();
                                            } else {
                                                i_tmp = cm.getCm_tmp_a();
                                            }
                                            b_is_change = AppMethodsDB.updateMatchesInLeague(tmDBApp, 1, amfil_l_id_parent, mot.getMot_te_l_id(), i_tmp);
                                        }
                                    }
                                }  else {
                                    // Warning 09 means the team was already in a match of this
                                    // game; warning 16 means it is in another group.
                                    String s_team = mot.getMot_te_s_name();
                                    if (b_team_in_other_group == false) {
                                        AppMethods.showDialog(getActivity(), this.getResources().getString(R.string.d_warning_desc), s_team + " " + this.getResources().getString(R.string.d_warning_match_09));
                                    } else {
                                        AppMethods.showDialog(getActivity(), this.getResources().getString(R.string.d_warning_desc), s_team + " " + this.getResources().getString(R.string.d_warning_match_16));
                                    }
                                }
                            }
                        }
                    } else {
                        // deleting team from the game
                        if ((game_parent != null) && (game_parent.getGa_i_mode() == 3)) {
                            // Removing a team from a group under a mode-3 parent clears the row's
                            // game name, but only once the removal succeeds.
                            b_change_game = true;
                            s_change_game = "";
                        }

                        // For a mode-3 game the configuration row is deleted only when the team
                        // has no matches with results in cascade games and no matches in child
                        // games. Example: one match with results gives warning 10 and keeps the
                        // row. Both warnings can appear for one tap.
                        if (game.getGa_i_mode() == 3) {

                            DB_06gc_b_GameConfiguration gc = AppMethodsDB.getGameConfigurationByGameAndTeam(tmDBApp, amfil_l_id_parent, mot.getMot_te_l_id());
                            if (gc == null) {
                                AppMethods.showDialog(getActivity(), this.getResources().getString(R.string.d_warning_desc), this.getResources().getString(R.string.d_error_01));
                            } else {

                                int i_count = 0;
                                i_count = AppMethodsDB.getCountMatchWithTeamInCascadeGameWithSetResult(tmDBApp, amfil_l_id_parent, mot.getMot_te_l_id());
                                if (i_count > 0) {
                                    AppMethods.showDialog(getActivity(), this.getResources().getString(R.string.d_warning_desc), this.getResources().getString(R.string.d_warning_match_10));
                                }

                                int i_count_child = 0;
                                i_count_child = AppMethodsDB.getCountMatchWithTeamInChildGame(tmDBApp, amfil_l_id_parent, mot.getMot_te_l_id());
                                if (i_count_child > 0) {
                                    AppMethods.showDialog(getActivity(), this.getResources().getString(R.string.d_warning_desc), this.getResources().getString(R.string.d_warning_match_15));
                                }

                                if ((gc != null) && (i_count == 0) && (i_count_child == 0)) {
                                    b_is_change = AppMethodsDB.deleteGameConfiguration(tmDBApp, gc);
                                }
                            }
                        } else {
                            DB_04cm_b_CupMatches cm = null;
                            boolean is_home = true;

                            // Finds the match that holds the team: "14" keeps is_home true, and
                            // the "15" fallback marks the away slot.
                            cm = AppMethodsDB.getMatchWithTeamInGame(tmDBApp, amfil_l_id_parent, mot.getMot_te_l_id(), "14");
                            if (cm == null) {
                                cm = AppMethodsDB.getMatchWithTeamInGame(tmDBApp, amfil_l_id_parent, mot.getMot_te_l_id(), "15");
                                is_home = false;
                            }
                            // The missing-match dialog does not stop the method; the cm != null
                            // check below keeps anything from being stored.
                            if (cm == null) {
                                AppMethods.showDialog(getActivity(), this.getResources().getString(R.string.d_warning_desc), this.getResources().getString(R.string.d_error_01));
                            }


                            int i_count = 0;
                            // Any match of this team in the game with a result already set blocks
                            // removal and shows warning 10.
                            i_count = AppMethodsDB.getCountMatchWithTeamInGameWithSetResult(tmDBApp, amfil_l_id_parent, mot.getMot_te_l_id());
                            if (i_count > 0) {
                                AppMethods.showDialog(getActivity(), this.getResources().getString(R.string.d_warning_desc), this.getResources().getString(R.string.d_warning_match_10));
                            }

                            if ((cm != null) && (i_count == 0)) {
                                // In a mode-1 game the slot is reset to -1 and the match mode is
                                // recomputed, normally to 2, because at most one team remains.
                                if (i_game_mode == 1) {
                                    if (is_home == true) {
                                        cm.setTe_id_ht((long)-1);
                                    } else {
                                        cm.setTe_id_at((long)-1);
                                    }
                                    int i_mode = 2;           // at most one team is set
                                    if (((cm.getTe_id_ht() > 0) && ((cm.getTe_id_at() > 0)))) {
                                        i_mode = 1;           // both teams are set
                                    }
                                    cm.setCm_mode(i_mode);
                                    b_is_change = AppMethodsDB.saveMatch(tmDBApp, cm);

                                    // finding next match and delete team ID
                                    DB_04cm_b_CupMatches cm_next = AppMethodsDB.DB_getMatchById(tmDBApp, cm.getCm_id_next());
                                    boolean b_is_change_next = false;
                                    if (cm_next != null) {
                                        if (cm_next.getTe_id_ht() == mot.getMot_te_l_id()) {
                                            cm_next.setTe_id_ht((long) -1);
                                            b_is_change_next = true;
                                        }

                                        if (cm_next.getTe_id_at() == mot.getMot_te_l_id()) {
                                            cm_next.setTe_id_at((long) -1);
                                            b_is_change_next = true;
                                        }

                                        if (b_is_change_next == true) {
                                            cm_next.setCm_mode(2);
                                            AppMethodsDB.saveMatch(tmDBApp, cm_next);
                                        }
                                    }
                                }

                                // In a mode-2 game the slot's tmp value is passed to
                                // updateMatchesInLeague with action 2, the removal counterpart of
                                // action 1 used when adding.
                                if (i_game_mode == 2) {
                                    int i_tmp;
                                    if (is_home == true) {
                                        i_tmp = cm.getCm_tmp_h();
                                    } else {
                                        i_tmp = cm.getCm_tmp_a();
                                    }
                                    b_is_change = AppMethodsDB.updateMatchesInLeague(tmDBApp, 2, amfil_l_id_parent, mot.getMot_te_l_id(), i_tmp);
                                }

                            }
                        }
                    }
                }
                // Catalogue mode toggles a folder-team link. A row whose checkbox disagrees with
                // the stored link, such as unchecked with an existing link, shows the "you can not
                // edit" warning instead.
                if (lvht_i_service_mode == ActivityMainFragmentTeamsList.TeamsListMode03) {
                    b_is_change = false;

                    DB_08ft_b_FoldersTeams ft = AppMethodsDB.getFoldersTeamsByFolderAndTeam(tmDBApp, amfil_l_id_parent, mot.getMot_te_l_id());
                    if (mot.isMot_b_check_box() == false) {
                        if (ft != null) {
                            String s_team = mot.getMot_te_s_name();
                            AppMethods.showDialog(getActivity(), this.getResources().getString(R.string.d_warning_desc), s_team + " " + this.getResources().getString(R.string.d_you_can_not_edit));
                        } else {
                            DB_08ft_b_FoldersTeams ft_new = new DB_08ft_b_FoldersTeams(0, amfil_l_id_parent, mot.getMot_te_l_id());
                            b_is_change = AppMethodsDB.saveFolderTeams(tmDBApp, ft_new);
                        }
                    } else {
                        if (ft == null) {
                            String s_team = mot.getMot_te_s_name();
                            AppMethods.showDialog(getActivity(), this.getResources().getString(R.string.d_warning_desc), s_team + " " + this.getResources().getString(R.string.d_you_can_not_edit));
                        } else {
                            b_is_change = AppMethodsDB.deleteFolderTeams(tmDBApp, ft);
                        }
                    }
                }


                // Flips the row's checkbox in memory, refreshes the counts in the title, and tells
                // the main handler through message 31 which team changed in which folder filter.
                if (b_is_change == true) {
                    mot.setMot_b_check_box(!mot.isMot_b_check_box());
                    if (b_change_game == true) {
                        mot.setMot_s_game_name(s_change_game);
                    }
                    agl_adapter.notifyDataSetChanged();
                    refreshData();

                    // send change id to handler
                    HandleRecord hr = new HandleRecord(mot.getMot_te_l_id(), lvht_l_fo_id);
                    SendMessageToHandler(31, hr);
                }
            }
        } catch (Exception e_exception) {
        }
    }

    /**
     * Lets the owner switch mode and folder filter on a live fragment. The flag and the controls
     * are recomputed, but the list contents are only requeried on the next updateDataInherited
     * call.
     */
    public void setData (int i_service_mode, long l_fo_id) {
        lvht_i_service_mode = i_service_mode;
        lvht_l_fo_id = checkFolder(l_fo_id);
        GetData();
        configureControls();
    }

    /**
     * Returns the id of the stored folder, or 0 when the id is not positive, the folder is not
     * found, or the lookup throws. Example: -3 gives 0 without touching the database.
     */
    private long checkFolder (long l_fo_id) {
        long l_return = 0;

        if (l_fo_id > 0) {
            try {
                DB_07fo_b_Folders folder = AppMethodsDB.getFolderData(tmDBApp, l_fo_id);
                if (folder != null) {
                    l_return = folder.getId();
                }
            } catch (Exception ex) {
            }
        }

        return l_return;
    }

    @Override
    protected void updateDataInherited (long l_id, boolean is_refresh_all, String s_sort_type, boolean is_switch_sort, boolean is_check, long amfil_l_id_parent, boolean is_locate) {
        super.updateDataInherited(l_id, is_refresh_all, s_sort_type, is_switch_sort, is_check, amfil_l_id_parent, is_locate);
        try {
            amfil_l_id_child = 0;
            amfil_i_index_in_list = 0;
            GetData();

            if (is_check == false) {
                String s_mode, s_mode01, s_param_parent;
                List<DB_03te_b_Teams> list;
                // Without a parent the query takes 6 selector entries; the third is "00", or "05"
                // when a folder filter is active, and the folder id travels in the fourth entry.
                if (amfil_l_id_parent == 0) {
                    s_mode01 = "00";
                    if (lvht_l_fo_id > 0) {
                        s_mode01 = "05";
                    }
                    list = tmDBApp.getDataManager().getSelectedDBTeams(new String[]{amfil_s_sort_type, "00", s_mode01, AppMethods.LongToStr(lvht_l_fo_id), "00", "00"});
                } else {
                    // With a parent the query takes 7 selector entries. s_mode is "01" for a game,
                    // "03" plus the parent game id when the game has a parent, "02" for a mode-3
                    // game without a parent, and "04" in catalogue mode. s_mode01 becomes "06"
                    // only for a folder filter in mode 2.
                    s_mode = "";
                    s_param_parent = "";
                    s_mode01 = "00";
                    if (lvht_i_service_mode == ActivityMainFragmentTeamsList.TeamsListMode02) {
                        // for selection for game
                        if (lvht_l_fo_id > 0) {
                            s_mode01 = "06";
                        }

                        DB_02ga_b_Games game_actual = AppMethodsDB.getGameData(tmDBApp, amfil_l_id_parent), game_parent = null;
                        s_mode = "01";
                        if (game_actual.getGa_l_id_parent() != -1) {
                            game_parent = AppMethodsDB.getGameData(tmDBApp, game_actual.getGa_l_id_parent());
                        }
                        if (game_parent != null) {
                            s_param_parent = AppMethods.LongToStr(game_parent.getId());
                            s_mode = "03";
                        } else {
                            if (game_actual.getGa_i_mode() == 3) {
                                s_mode = "02";
                            }
                        }
                    }
                    if (lvht_i_service_mode == ActivityMainFragmentTeamsList.TeamsListMode03) {
                        s_mode = "04";
                    }
                    list = tmDBApp.getDataManager().getSelectedDBTeams(new String[]{amfil_s_sort_type, "00", s_mode, AppMethods.LongToStr(amfil_l_id_parent), s_param_parent, s_mode01, AppMethods.LongToStr(lvht_l_fo_id)});
                }

                // A full refresh rebuilds the list from scratch; otherwise only the row with id
                // l_id is rewritten in place.
                if (is_refresh_all == true) {
                    mod_list_team_list.clear();
                }

                // An id of -1 clears the selection; the index -1 also keeps the later setSelection
                // call from running.
                if (l_id == -1) {
                    amfil_l_id_child = l_id;
                    amfil_i_index_in_list = -1;
                }

                MyObjectTeam mot;
                for (int i = 0; i < list.size(); i++) {
                    DB_03te_b_Teams te = list.get(i);
                    // Records where the requested team sits in the query result, so the list can
                    // scroll to it later.
                    if (te.getId() == l_id) {
                        amfil_l_id_child = l_id;
                        amfil_i_index_in_list = i;
                    }

                    if (is_refresh_all == true) {
                        mod_list_team_list.add(new MyObjectTeam(te.getId(), te.getTe_s_name(), te.getTe_l_dti(), te.isTe_b_active(), te.isTe_is_set_in_game(), te.getTe_s_game_name()));
                    } else {
                        // update only one row in the grid by data
                        if (l_id == te.getId()) {
                            // A single-row update copies the fresh values into the existing row
                            // object and records that object's index in the local list; the loop
                            // stops after the first match.
                            mot = (MyObjectTeam) getMyObjectXFromListById(l_id);
                            amfil_i_index_in_list = mod_list_team_list.indexOf(mot);
                            mot.setMot_te_l_id(te.getId());
                            mot.setMot_te_s_name(te.getTe_s_name());
                            mot.setMot_te_l_dti(te.getTe_l_dti());
                            mot.setMot_te_b_active(te.isTe_b_active());
                            mot.setMot_s_game_name(te.getTe_s_game_name());
                            break;
                        }
                    }
                }
            } else {
                // locate the row in the grid by ID
                MyObjectTeam mot;
                // When is_check is true, nothing is queried; the code only confirms that the id is
                // present in the current list and marks it as the child.
                for (int i = 0; i < mod_list_team_list.size(); i++) {
                    mot = mod_list_team_list.get(i);
                    if (mot.getMot_te_l_id() == l_id) {
                        amfil_l_id_child = l_id;
                    }
                }
            }

            // A check-only call just moves the adapter's selection. Other calls create the adapter
            // on first use, or push the selected id and mode into it and redraw.
            if ((is_check == true) && (agl_adapter != null)) {
                agl_adapter.setSelectedId(amfil_l_id_child);
            } else {
                if (agl_adapter == null) {
                    agl_adapter = new AdapterTeamsList(this.getActivity().getApplicationContext(), R.layout.id_item_data_team, mod_list_team_list, amfil_l_id_child, lvht_i_service_mode, lvht_b_is_service_group);
                } else {
                    agl_adapter.setSelectedId(amfil_l_id_child);
                    agl_adapter.setMode(lvht_i_service_mode);
                    agl_adapter.notifyDataSetChanged();
                }
            }

            // The adapter is attached to the ListView only once; later updates go through
            // notifyDataSetChanged on the same adapter.
            if (amfil_lv_list.getAdapter() == null) {
                amfil_lv_list.setAdapter(agl_adapter);
            }

            // Scrolls only for an index above 0: index 0 is already at the top and -1 means there
            // is no selection.
            if (amfil_i_index_in_list > 0) {
                amfil_lv_list.setSelection(amfil_i_index_in_list);
            }

            lvf_btn_footer.setText("item=" + mod_list_team_list.size());

            // Runs last so the title and header counts reflect the list that was just loaded.
            refreshData();

        } catch (Exception e_exception) {
        }
    }

    @Override
    protected void getSortType (String s_sort_type, boolean is_switch_sort) {
        lvht_btn_Name.setText(this.getResources().getString(R.string.d_team));
        lvht_btn_DateModify.setText(this.getResources().getString(R.string.d_date_modify));
        lvht_btn_Active.setText(this.getResources().getString(R.string.d_lt_activity));
        lvht_btn_Group.setText(this.getResources().getString(R.string.d_group));
        if (is_switch_sort == true) {
            String s_head_title;

            if ((s_sort_type.equals("03")) || (s_sort_type.equals("04"))) {
                s_head_title = this.getResources().getString(R.string.d_team);
                if (amfil_s_sort_type.equals("03")) {
                    amfil_s_sort_type = "04";
                    s_head_title += this.getResources().getString(R.string.d_array_down);
                } else {
                    amfil_s_sort_type = "03";
                    s_head_title += this.getResources().getString(R.string.d_array_up);
                }
                lvht_btn_Name.setText(s_head_title);
            }

            if ((s_sort_type.equals("05")) || (s_sort_type.equals("06"))) {
                s_head_title = this.getResources().getString(R.string.d_date_modify);
                if (amfil_s_sort_type.equals("05")) {
                    amfil_s_sort_type = "06";
                    s_head_title += this.getResources().getString(R.string.d_array_down);
                } else {
                    amfil_s_sort_type = "05";
                    s_head_title += this.getResources().getString(R.string.d_array_up);
                }
                lvht_btn_DateModify.setText(s_head_title);
            }
            if ((s_sort_type.equals("07")) || (s_sort_type.equals("08"))) {
                s_head_title = this.getResources().getString(R.string.d_lt_activity);
                if (amfil_s_sort_type.equals("07")) {
                    amfil_s_sort_type = "08";
                    s_head_title += this.getResources().getString(R.string.d_array_down);
                } else {
                    amfil_s_sort_type = "07";
                    s_head_title += this.getResources().getString(R.string.d_array_up);
                }
                lvht_btn_Active.setText(s_head_title);
            }

            // The checkbox pair "12"/"13" only flips the code here; its arrow is written onto the
            // checkbox button by refreshData.
            if ((s_sort_type.equals("12")) || (s_sort_type.equals("13"))) {
                s_head_title = this.getResources().getString(R.string.d_active);
                if (amfil_s_sort_type.equals("12")) {
                    amfil_s_sort_type = "13";
                    s_head_title += this.getResources().getString(R.string.d_array_down);
                } else {
                    amfil_s_sort_type = "12";
                    s_head_title += this.getResources().getString(R.string.d_array_up);
                }
            }

            if ((s_sort_type.equals("15")) || (s_sort_type.equals("16"))) {
                s_head_title = this.getResources().getString(R.string.d_group);
                if (amfil_s_sort_type.equals("15")) {
                    amfil_s_sort_type = "16";
                    s_head_title += this.getResources().getString(R.string.d_array_down);
                } else {
                    amfil_s_sort_type = "15";
                    s_head_title += this.getResources().getString(R.string.d_array_up);
                }
                lvht_btn_Group.setText(s_head_title);
            }

        } else {
            // Without switching, the given code is used as-is and no arrows are added to the
            // header labels.
            amfil_s_sort_type = s_sort_type;
        }
    }
}
