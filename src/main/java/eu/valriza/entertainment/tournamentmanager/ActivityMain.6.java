package eu.valriza.entertainment.tournamentmanager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import java.util.ArrayList;

/**
 * The context menu, opening details and deleting all branch on i_fragment_actual_service. The
 * pairs 1/2, 10/11, 20/21 and 50/51 are handled alike when building the menu and opening details.
 */
public class ActivityMain extends ActivityInheritedBasic
{
    /**
     * Set only on the folder delete path before dialog 7, so the chosen delete mode is still known
     * after that dialog.
     */
    private int DIALOG_QUESTION_SAVE_POSITION_MODE=0;
    /**
     * Each record ties a navigator index to its frame and a visibility flag.
     */
    ArrayList<NavigatorRecord> list_navigator = new ArrayList<NavigatorRecord>();    
    
    /**
     * Item ids added here are handled in onContextItemSelected: 1 edit, 4 delete, 5 teams, 2
     * matches, 3 graph or league table, 7 folder teams, and 8 delete a folder together with its
     * teams.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        try
        {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            String s_dictionary = "";
            String s_title = "";
            
            // Edit (id 1) and delete (id 4) are offered on every service except those listed.
            if (i_fragment_actual_service != 22 && 
                i_fragment_actual_service != 32 && 
                i_fragment_actual_service != 30 &&
                i_fragment_actual_service != 3 &&
                i_fragment_actual_service != 40 && 
                i_fragment_actual_service != 41 &&
                i_fragment_actual_service != 52) 
            {
                menu.add(0, 1, 0, getResources().getString(R.string.d_edit));
                menu.add(0, 4, 0, getResources().getString(R.string.d_delete));
            }          
            
            switch (i_fragment_actual_service) 
            {                   
                case 1:
                case 2:  
                case 22:
                case 30:
                {
                    s_dictionary = getResources().getString(R.string.d_game);
                    // In the calls shown, key kind 1 goes with a list position and kind 2 with a
                    // record id.
                    MyObjectGame mog = (MyObjectGame) FR_getObjectFromListByX(1, info.position);           
                    s_title = mog.getMog_ga_s_name();   
                    
                    String s_item1 = getResources().getString(R.string.d_show);
                    
                    menu.add(0, 5, 0, s_item1 + " " + getResources().getString(R.string.d_teams));
                    menu.add(0, 2, 0, s_item1 + " " + getResources().getString(R.string.d_matches));
                    
                    // Both the graph and the league table use item id 3. onContextItemSelected and
                    // showGraph pick the fragment from the game mode. Games in any other mode get
                    // no third item.
                    if (mog.getMog_ga_i_mode()==1) 
                    {
                        menu.add(0, 3, 0, s_item1 + " " + getResources().getString(R.string.d_graph));    
                    }
                    
                    if (mog.getMog_ga_i_mode()==2) 
                    {
                        menu.add(0, 3, 0, s_item1 + " " + getResources().getString(R.string.d_league_table));    
                    }
                    break; 
                }
                case 10:
                case 11:
                {
                    s_dictionary = getResources().getString(R.string.d_discipline);
                    MyObjectDiscipline mod = (MyObjectDiscipline) FR_getObjectFromListByX(1, info.position);          
                    s_title = AppTMMethods.getDisciplineName(this, mod.getMod_s_di_na(), mod.getMod_i_di_ident(), mod.isMod_b_di_read_only());
                    break; 
                }     
                case 20:
                case 21:
                {
                    s_dictionary = getResources().getString(R.string.d_team);
                    MyObjectTeam mot = (MyObjectTeam) FR_getObjectFromListByX(1, info.position);
                    s_title = mot.getMot_te_s_name();          
                    break; 
                } 
                case 50:
                case 51:
                {
                    s_dictionary = getResources().getString(R.string.d_catalog);
                    MyObjectFolder mof = (MyObjectFolder) FR_getObjectFromListByX(1, info.position);
                    s_title = mof.getMot_fo_s_name();            
                    
                    menu.add(0, 8, 0, getResources().getString(R.string.d_delete) + " " + getResources().getString(R.string.d_catalog) + " " + getResources().getString(R.string.d_and_all_teams_from_catalog));
                    menu.add(0, 7, 0, getResources().getString(R.string.d_show) + " " + getResources().getString(R.string.d_teams));
                    break; 
                }                
                default:
                {
                }
            }
            
            // Services without a case leave both strings empty, so the header shows only the
            // quotes. An exception anywhere above keeps the items already added but sets no
            // header.
            menu.setHeaderTitle(s_dictionary + " '" + s_title + "'");
        }
        catch (Exception e)
        {
        }
    }
   
    /**
     * Returns true for every id handled here, even when saving or the team check stops the action.
     * Ids not handled go to the superclass. Any exception returns false.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) 
    {
        boolean r_return = false;  
        
        try
        {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            int itemId = item.getItemId();  
            switch(itemId)
            {
                case 1: 
                {
                    showDetails(FR_getObjectFromListByX(1, info.position), true);
                    r_return = true;
                    break;
                }     
                case 5:  
                {
                    // Order matters here. Service 1 is current while the position is saved, and 22
                    // is set only after savePositionService returns true. On false the service
                    // stays at 1 and no fragment opens.
                    i_fragment_actual_service=1;
                    
                    MyObjectGame mog;
                    mog = (MyObjectGame) FR_getObjectFromListByX(1, info.position);      
                    l_id_position_parent = mog.getMog_ga_l_id();     

                    if (savePositionService()) 
                    {
                        i_fragment_actual_service=22;                                   
                        fragmentService(true, l_id_position_parent, false, l_id_position_parent, false, false);   
                    }
                    r_return = true;
                    break;
                } 
                case 3:  
                {
                    MyObjectGame mog;
                    mog = (MyObjectGame) FR_getObjectFromListByX(1, info.position);      
                    l_id_position_parent = mog.getMog_ga_l_id();  
                    
                    if (savePositionService()) 
                    {
                        showGraph();
                    }
                    
                    r_return = true;
                    break;
                }   
                case 2:  
                {
                    MyObjectGame mog;
                    mog = (MyObjectGame) FR_getObjectFromListByX(1, info.position);      
                    l_id_position_parent = mog.getMog_ga_l_id();               

                    if (savePositionService()) 
                    {
                        // Matches open only after the position is saved and the team check passes.
                        if (DB_checkTeamInGame(l_id_position_parent, false, true)) 
                        {
                            i_fragment_actual_service=30;                                   
                            fragmentService(true, l_id_position_parent, false, l_id_position_parent, false, false);   
                        }                        
                    }
                    r_return = true;
                    break;
                } 
                case 7:  
                {  
                    // Same pattern as item 5: folder list code 50 while saving, folder teams view
                    // 52 after a successful save. The folder id is passed as the parent and 0 as
                    // the first id.
                    i_fragment_actual_service=50;
                            
                    MyObjectFolder mof;
                    mof = (MyObjectFolder) FR_getObjectFromListByX(1, info.position);      
                    l_id_position_parent = mof.getMot_fo_l_id();  
                   
                    if (savePositionService()) 
                    {  
                        i_fragment_actual_service=52;
                        
                        fragmentService(true, 0L, false, l_id_position_parent, false, false); 
                    }

                    r_return = true;
                    break;
                }
                case 8:  
                {   
                    // Mode 5 reaches deletePositionService and is used there as the dialog id for
                    // folders.
                    deleteDetails(FR_getObjectFromListByX(1, info.position), 5); 
                    
                    r_return = true;
                    break;
                }
                case 4:  
                {    
                    deleteDetails(FR_getObjectFromListByX(1, info.position), 4); 
                    
                    r_return = true;
                    break;
                }  
                default:
                {
                    r_return = super.onContextItemSelected(item);
                }
            } 
        }
        catch (Exception e)
        {
        }
        
        return r_return;
    }
    
    private void showGraph() 
    {
        try
        {
            // l_id_position_parent must already hold the game id. Mode 1 opens service 4 and mode
            // 2 opens service 3. Any other mode leaves the service unchanged but still calls
            // fragmentService. A missing game throws, and the exception is swallowed.
            if (DB_checkTeamInGame(l_id_position_parent, false, true)) 
            {
                DB_02ga_b_Games ga = AppMethodsDB.DB_getGameById(tmDBApp, l_id_position_parent);
                if (ga.getGa_i_mode()==1) i_fragment_actual_service=4;
                if (ga.getGa_i_mode()==2) i_fragment_actual_service=3;
                fragmentService(true, l_id_position_child, false, l_id_position_parent, false, false); 
            }
        }
        catch (Exception e)
        {
        }
    }   
    
    /**
     * Shows the groups of the selected game, or of its parent game, once the position is saved and
     * the team check passes.
     */
    private void showGroups() 
    {
        try
        {
            DB_02ga_b_Games game = AppMethodsDB.DB_getGameById(tmDBApp, l_id_position_parent); // get selected game
            
            if (game!=null) 
            {
                DB_02ga_b_Games game_parent = null;  
                
                try
                {
                    // A game with a parent shows the parent's groups, so the parent id replaces
                    // l_id_position_parent. If the lookup throws MyException, the game's own id is
                    // kept.
                    if (game.getGa_l_id_parent()>0) 
                    {
                        game_parent = AppMethodsDB.getGameData(tmDBApp, game.getGa_l_id_parent());                       
                    }
                }
                catch (MyException e)
                {
                }
                
                if (game_parent!=null) 
                {
                    l_id_position_parent = game_parent.getId();
                }
                
                if (savePositionService()) 
                {
                    if (DB_checkTeamInGame(l_id_position_parent, true, false)) 
                    {                    
                        i_fragment_actual_service=32;                                   
                        fragmentService(true, l_id_position_parent, false, l_id_position_parent, false, false);   
                    }
                }
            }
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * Opens the selected list row according to the current service and switches to the matching
     * detail code: 2, 11, 21 or 51. b_always_show_details is true from the "edit" menu item and
     * forces the game details fragment even when the game is full.
     */
    private void showDetails(Object o_object, boolean b_always_show_details)
    {
        try
        {
            switch (i_fragment_actual_service) 
            {
                case 1:
                case 2:
                {                    
                    MyObjectGame mog1 = (MyObjectGame) o_object;
                    if (mog1!=null) 
                    {
                        // The detail code is set before the unsaved-changes check. It stays set
                        // even when dialog 6 is shown instead of opening the game.
                        i_fragment_actual_service=2;
                                       
                        // With unsaved changes the selected id is parked in l_id_memory and dialog
                        // 6 is shown; nothing is opened yet.
                        if (FR_checkChangeData(2)) 
                        {
                            l_id_memory = mog1.getMog_ga_l_id();                                
                            displayDialog(6);
                        }
                        else
                        {
                            // compare the teams already in the game with the number of teams the game expects
                            int i_teams_in_game = AppMethodsDB.getTeamsCountInGame(tmDBApp, mog1.getMog_ga_l_id());
                            
                            DB_02ga_b_Games g = AppMethodsDB.getGameData(tmDBApp, mog1.getMog_ga_l_id());  
                            int i_game_count=0;
                            
                            if (g!=null) 
                            {
                                i_game_count = g.getGa_i_no_teams();
                            } 
                            
                            if (mog1.getMog_ga_i_mode()==3) 
                            {
                                l_id_position_parent=mog1.getMog_ga_l_id();
                                
                                // Details open while the game still has room or when forced. For
                                // example, a game expecting 8 teams with 5 in it opens details,
                                // while 8 of 8 goes to groups (mode 3) or to the graph. If the
                                // game record is missing the expected count is 0, so only the
                                // forced flag opens details.
                                if (i_teams_in_game<i_game_count || b_always_show_details) 
                                {
                                    fragmentService(true, mog1.getMog_ga_l_id(), true, mog1.getMog_ga_l_id(), true, false);
                                }
                                else
                                {
                                    showGroups();
                                } 
                            }
                            else
                            {  
                                if (i_teams_in_game<i_game_count  || b_always_show_details) 
                                {
                                    fragmentService(true, mog1.getMog_ga_l_id(), true, mog1.getMog_ga_l_id(), true, false);
                                }
                                else
                                {
                                    l_id_position_parent=mog1.getMog_ga_l_id();
                                    showGraph();
                                }
                            }
                        }       
                    }                                
                    break;  
                }
                case 10:
                case 11:
                {                     
                    MyObjectDiscipline mod1 = (MyObjectDiscipline) o_object;
                    if (mod1!=null) 
                    {   
                        i_fragment_actual_service=11; 

                        if (FR_checkChangeData(11)) 
                        {
                            l_id_memory = mod1.getMod_l_di_id(); 
                            displayDialog(6);  
                        }
                        else
                        {
                            fragmentService(true, mod1.getMod_l_di_id(), true, 0L, true, false); 
                        }
                    }
                    
                    break;  
                }
                case 20:
                case 21:
                {            
                    MyObjectTeam mot1 = (MyObjectTeam) o_object;
                    if (mot1!=null) 
                    {
                        i_fragment_actual_service=21;

                        if (FR_checkChangeData(21)) 
                        {
                            l_id_memory = mot1.getMot_te_l_id();  
                            displayDialog(6); 
                        }
                        else
                        {
                            fragmentService(true, mot1.getMot_te_l_id(), true, 0L, true, false); 
                        }
                    }                                
                    
                    break;  
                }  
                case 22:
                {         
                    // All matches of the current parent game are saved before the game is
                    // reopened.
                    AppMethodsDB.DB_saveAllXXXMatches(getApplicationContext(), tmDBApp, l_id_position_parent); 

                    MyObjectGame mog2 = (MyObjectGame) o_object;      
                    if (mog2!=null) 
                    {
                        fragmentService(true, mog2.getMog_ga_l_id(), false, mog2.getMog_ga_l_id(), false, false);   
                    }               
                    break;
                }                
                
                case 30:        
                {
                    MyObjectGame mog3 = (MyObjectGame) o_object; 
                    if (DB_checkTeamInGame(mog3.getMog_ga_l_id(), false, true)) 
                    {
                        if (mog3!=null) 
                        {
                            fragmentService(true, mog3.getMog_ga_l_id(), false, mog3.getMog_ga_l_id(), false, false);   
                        }
                    }
                    break;
                }
                case 40:
                {
                    MyObjectGame mog4 = (MyObjectGame) o_object; 
                    if (DB_checkTeamInGame(mog4.getMog_ga_l_id(), false, true)) 
                    {
                        if (mog4!=null) 
                        {
                            fragmentService(true, mog4.getMog_ga_l_id(), false, mog4.getMog_ga_l_id(), false, false);   
                        }
                    }
                    break;
                }  
                case 50:
                case 51:
                {            
                    MyObjectFolder mof1 = (MyObjectFolder) o_object;
                    if (mof1!=null) 
                    {
                        i_fragment_actual_service=51;

                        if (FR_checkChangeData(51)) 
                        {
                            l_id_memory = mof1.getMot_fo_l_id();  
                            displayDialog(6); 
                        }
                        else
                        {
                            fragmentService(true, mof1.getMot_fo_l_id(), true, 0L, true, false); 
                        }
                    }                                
                    
                    break;  
                }     
            }        
        }
        catch (Exception e)
        {                    
        } 
    }
    
    /**
     * i_mode is passed on unchanged to deletePositionService. Unsaved changes show dialog 7
     * instead of deleting.
     */
    private void deleteDetails(Object o_object, int i_mode)
    {
        try
        {
            // Each branch moves the service to its list code (1, 10, 20 or 50) before going
            // further, because deletePositionService only recognises those four codes. Leaving the
            // detail code in place would make the delete do nothing.
            switch (i_fragment_actual_service) 
            {
                case 1:
                case 2:
                {                    
                    MyObjectGame mog = (MyObjectGame) o_object;
                    if (mog!=null) 
                    {
                        l_id_memory = mog.getMog_ga_l_id();
                        i_fragment_actual_service=1;

                        if (FR_checkChangeData(2)) 
                        {
                            displayDialog(7);   
                        }
                        else
                        {
                            deletePositionService(i_mode);
                        }                                      
                    }           
                    break;  
                }
                case 10:
                case 11:
                {            
                    MyObjectDiscipline mod = (MyObjectDiscipline) o_object;
                    if (mod!=null) 
                    {
                        l_id_memory = mod.getMod_l_di_id();
                        i_fragment_actual_service=10;
 
                        if (FR_checkChangeData(11)) 
                        {
                            displayDialog(7);  
                        }
                        else
                        {
                            deletePositionService(i_mode);
                        }    
                    }           

                    break;  
                }
                case 20:
                case 21:
                {            
                    MyObjectTeam mot = (MyObjectTeam) o_object;
                    if (mot!=null) 
                    {
                        l_id_memory = mot.getMot_te_l_id();
                        i_fragment_actual_service=20;
   
                        if (FR_checkChangeData(2)) 
                        {
                            displayDialog(7);    
                        }
                        else
                        {
                            deletePositionService(i_mode);
                        }    
                    }           
                    break;  
                }   
                  
                case 50:
                case 51:
                {                    
                    MyObjectFolder mof = (MyObjectFolder) o_object;
                    if (mof!=null) 
                    {
                        l_id_memory = mof.getMot_fo_l_id();
                        i_fragment_actual_service=50;

                        if (FR_checkChangeData(2)) 
                        {
                            // Only the folder branch keeps i_mode before asking the save question.
                            // This is how "delete catalog" (mode 5) and plain delete (mode 4) stay
                            // distinct while dialog 7 is open.
                            DIALOG_QUESTION_SAVE_POSITION_MODE = i_mode;
                            displayDialog(7);   
                        }
                        else
                        {
                            deletePositionService(i_mode);
                        }                                      
                    }           
                    break;  
                }     
            }        
        }
        catch (Exception e)
        {                    
        } 
    }
    
    /**
     * Dialog ids depend on the branch. Games and disciplines get dialog 4 when nothing references
     * them and dialog 5 otherwise. Folders show the caller's i_mode directly, so context item 4
     * leads to dialog 4 and item 8 to dialog 5. Only 1, 10, 20 and 50 are handled; any other
     * service code returns without showing a dialog.
     */
    private boolean deletePositionService(int i_mode)
    { 
        boolean b_return = false;
        long l_game_matches = 0;
        long l_id_local = 0;
        Object o_obj;
        
        switch (i_fragment_actual_service) 
        {            
            case 1:
            {   
                // A positive l_id_memory wins. Zero or less falls back to l_id_position_child. The
                // id is looked up in the list first, using key kind 2, and then in the open
                // details when the list has no match.
                if (l_id_memory>0) 
                {
                    l_id_local = l_id_memory;
                }
                else
                {
                    l_id_local = l_id_position_child;
                }
                
                o_obj = FR_getObjectFromListByX(2, l_id_local);
                
                if (o_obj==null) 
                {
                    o_obj = FR_getObjectFromDetailsByX();
                }
                
                if (o_obj!=null) 
                { 
                    MyObjectGame mog = (MyObjectGame) o_obj;                
                    if (mog!=null) 
                    {
                        if (AppMethodsDB.DB_getCupMatchesByGameId(tmDBApp, mog.getMog_ga_l_id())==0) 
                        {
                            displayDialog(4);
                        }
                        else
                        {
                            displayDialog(5);
                        }              
                    }                    
                }  
                break;   
            } 
            case 10:
            {   
                if (l_id_memory>0) 
                {
                    l_id_local = l_id_memory;
                }
                else
                {
                    l_id_local = l_id_position_child;
                }           
                
                o_obj = FR_getObjectFromListByX(2, l_id_local);
                
                if (o_obj==null) 
                {
                    o_obj = FR_getObjectFromDetailsByX();
                }
                
                if (o_obj!=null) 
                { 
                    MyObjectDiscipline mod = (MyObjectDiscipline) o_obj; 
                    
                    if (mod!=null) 
                    {         
                        // Read-only disciplines only get a warning; neither delete dialog is
                        // reached.
                        if (mod.isMod_b_di_read_only()) 
                        {
                            AppMethods.showDialog(this, getResources().getString(R.string.d_warning_desc), 
                                    getResources().getString(R.string.d_you_can_not_delete) + " " + 
                                    getResources().getString(R.string.d_discipline));
                        }
                        else
                        { 
                            // Both counts block a plain delete. For example, 3 cup matches plus 1
                            // game gives 4, which shows dialog 5; only a total of 0 shows dialog
                            // 4.
                            l_game_matches = AppMethodsDB.DB_getCupMatchesByDisciplineId(tmDBApp, mod.getMod_l_di_id()) +
                                             AppMethodsDB.DB_getGamesByDisciplineId(tmDBApp, mod.getMod_l_di_id());      

                            if (l_game_matches==0) 
                            {
                                displayDialog(4);
                            }
                            else
                            {
                                displayDialog(5);
                            }     
                        }                          
                    }                    
                }               
                break;
            }  
            case 20:
            {  
                if (l_id_memory>0) 
                {
                    l_id_local = l_id_memory;
                }
                else
                {
                    l_id_local = l_id_position_child;
                }
                
                o_obj = FR_getObjectFromListByX(2, l_id_local);
                
                if (o_obj==null) 
                {
                    o_obj = FR_getObjectFromDetailsByX();
                }
                
                if (o_obj!=null) 
                { 
                    MyObjectTeam mot = (MyObjectTeam) o_obj; 
                                   
                    if (mot!=null) 
                    {
                        if (l_game_matches==0) 
                        {
                            displayDialog(4);
                        }
                        else
                        {
                            displayDialog(5);
                        }              
                    }                    
                }               
                break;
            }
            case 50:
            {   
                if (l_id_memory>0) 
                {
                    l_id_local = l_id_memory;
                }
                else
                {
                    l_id_local = l_id_position_child;
                }           
                
                o_obj = FR_getObjectFromListByX(2, l_id_local);
                
                if (o_obj==null) 
                {
                    o_obj = FR_getObjectFromDetailsByX();
                }
                
                if (o_obj!=null) 
                { 
                    MyObjectFolder mof = (MyObjectFolder) o_obj; 
                    
                    if (mof!=null) 
                    {         
                         displayDialog(i_mode);        
                    }                    
                }               
                break;
            }    
        }
        
        return b_return;
    }
    
    
    /**
     * Codes 4, 31, 32, 41, 42 and 43 call serviceContainerSecond(false). Every other listed code
     * calls it with true, and codes not listed make no call.
     */
    private void serviceContainers()
    {  
        try
        {  
            switch (i_fragment_actual_service)
            {
                case 1:
                {   
                    serviceContainerSecond(true);
                    break; 
                }
                case 2:
                {   
                    serviceContainerSecond(true);
                    break; 
                } 
                case 3:
                {   
                    serviceContainerSecond(true);
                    break; 
                }
                case 4:
                {   
                    serviceContainerSecond(false);
                    break; 
                }
                case 10:
                {   
                    serviceContainerSecond(true);
                    break; 
                }  
                case 11:
                {   
                    serviceContainerSecond(true);
                    break; 
                } 
                case 20:
                {   
                    serviceContainerSecond(true);
                    break; 
                }
                case 21:
                {   
                    serviceContainerSecond(true);
                    break; 
                } 
                case 22:
                {   
                    serviceContainerSecond(true);
                    break; 
                }  
                case 30:
                {   
                    serviceContainerSecond(true);
                    break; 
                }  
                case 31:
                {   
                    serviceContainerSecond(false);
                    break; 
                }   
                case 32:
                {   
                    serviceContainerSecond(false);
                    break; 
                }
                case 40:
                {   
                    serviceContainerSecond(true);
                    break; 
                }  
                case 41:
                {   
                    serviceContainerSecond(false);
                    break; 
                } 
                case 42:
                {   
                    serviceContainerSecond(false);
                    break; 
                } 
                case 43:
                {   
                    serviceContainerSecond(false);
                    break; 
                }  
                case 50:
                {   
                    serviceContainerSecond(true);
                    break; 
                }  
                case 51:
                {   
                    serviceContainerSecond(true);
                    break; 
                }  
                case 52:
                {   
                    serviceContainerSecond(true);
                    break; 
                }   
            }                
        }
        catch (Exception e)
        { 
        }        
    }
    
    /**
     * Hides every record and keeps the list entries.
     */
    private void resetNavigatorList()
    {
        for (int i = 0; i < list_navigator.size(); i++) 
        {
            list_navigator.get(i).nr_b_is_visible=false;
        }          
    }

    /**
     * Only the first record with a matching index is changed. If none matches, the list is left as
     * it is.
     */
    private void updateNavigatorList(int i_index, boolean b_visible)
    {
        for (int i = 0; i < list_navigator.size(); i++) 
        {
            NavigatorRecord nr = list_navigator.get(i);
            
            if (nr.nr_i_index==i_index) 
            {
                nr.nr_b_is_visible=b_visible;
                break;
            }
        }  
    }
    
    /**
     * Public fields are read and written in place by the navigator methods.
     */
    public class NavigatorRecord 
    {        
        public int nr_i_index;
        public FrameLayout nr_fl_framelayout;
        public boolean nr_b_is_visible;

        public NavigatorRecord(int nr_i_index, FrameLayout nr_fl_framelayout, boolean nr_b_is_visible) 
        {
            this.nr_i_index = nr_i_index;
            this.nr_fl_framelayout = nr_fl_framelayout;
            this.nr_b_is_visible = nr_b_is_visible;
        }
    }
}
