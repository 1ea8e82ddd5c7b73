/*
 * Single entry point for the app's SQLite storage. It offers per-table save, delete and select
 * calls for disciplines, games, teams, cup matches, global ranking, game configuration, folders
 * and folder-team links. It also offers league-table, statistic and ranking aggregates, plus
 * whole-database import and export. Most query and bulk-delete calls take a String array of
 * parameters that DBDataManagerImpl passes unchanged to a table DAO.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import eu.valriza.entertainment.tournamentmanager.MyObjectGlobalRanking;
import eu.valriza.entertainment.tournamentmanager.MyObjectLeagueTable;
import eu.valriza.entertainment.tournamentmanager.MyObjectSQLResult;

import java.util.ArrayList;
import java.util.List;

public interface DBDataManager
{
    /**
     * Runs asynchronously in DBDataManagerImpl. The outcome reaches h_main_handler as a message
     * instead of a return value, so the caller must handle that message; exportDatabase below
     * reports the same way.
     */
    public void importDatabase(Context activity, String file, Handler h_main_handler);
    
    public void exportDatabase(Context activity, String file, Handler h_main_handler);
    
    /**
     * Returns the one open handle that every DAO shares, so work done through it is visible to all
     * of them.
     */
    public SQLiteDatabase getDb();
    
    /**
     * In DBDataManagerImpl, an entity with id 0 is inserted and the DAO's result is returned. Any
     * other id is updated and 0 is returned, so 0 does not signal failure. The other save methods
     * follow the same rule.
     */
    public long saveDBDiscipline(DB_01di_b_Disciplines db);
	
    public void deleteDBDiscipline(DB_01di_b_Disciplines db);
      
    public List<DB_01di_b_Disciplines> getSelectedDBDisciplines(String[] s_params);
    
    public long saveDBGame(DB_02ga_b_Games db);
	
    public void deleteDBGame(DB_02ga_b_Games db);
    
    /**
     * The parameter array goes straight to the DAO's delete_by_x, so its layout is defined there;
     * the other ByParam calls work the same way.
     */
    public void deleteDBGameByParam(String[] s_param);
      
    public List<DB_02ga_b_Games> getSelectedDBGames(String[] s_params);
    
    public long saveDBTeam(DB_03te_b_Teams db);
	
    public void deleteDBTeam(DB_03te_b_Teams db);
    
    public void deleteDBTeamsByParam(String[] s_param);
      
    public List<DB_03te_b_Teams> getSelectedDBTeams(String[] s_params);
    
    public long saveDBCupMatches(DB_04cm_b_CupMatches db);
	
    public void deleteDBCupMatches(DB_04cm_b_CupMatches db);
    
    public void deleteDBCupMatchesByParam(String[] s_param);
    
    public void updateDBCupMatchesByParam(String[] s_param);
      
    public List<DB_04cm_b_CupMatches> getSelectedDBCupMatches(String[] s_params);
    
    public List<DB_04cm_b_CupMatches> getSelectedDBCupMatchesByParam(String[] s_params);
    
    public ArrayList<MyObjectLeagueTable> getSelectedDBCupMatchesLeagueTableByParam(String[] s_params);
    
    public void insertDBCupMatchesByParam(String[] s_params);
    
    public long getValueByParam(String[] s_param);
    
    public ArrayList<MyObjectSQLResult> getSelectedDBStatisticResult(String[] s_param);
    
    public long saveDBGlobalRanking(DB_05gr_b_GlobalRanking db);
	
    public void deleteDBGlobalRanking(DB_05gr_b_GlobalRanking db);
	
    public void deleteDBGlobalRankingByParam(String[] s_param);
      
    public List<DB_05gr_b_GlobalRanking> getSelectedDBGlobalRanking(String[] s_params);
    
    public ArrayList<MyObjectGlobalRanking> getSelectedDBGlobalRankingAgregate(String[] s_params);
    
    public long saveDBGameConfiguration(DB_06gc_b_GameConfiguration db);
	
    public void deleteDBGameConfiguration(DB_06gc_b_GameConfiguration db);
      
    public List<DB_06gc_b_GameConfiguration> getSelectedDBGameConfiguration(String[] s_params);
    
    public void deleteDBGameConfigurationByParam(String[] s_param);
    
    public long saveDBFolder(DB_07fo_b_Folders db);
	
    public void deleteDBFolder(DB_07fo_b_Folders db);
      
    public List<DB_07fo_b_Folders> getSelectedDBFolders(String[] s_params);
    
    public long saveDBFoldersTeams(DB_08ft_b_FoldersTeams db);
	
    public void deleteDBFoldersTeams(DB_08ft_b_FoldersTeams db);
      
    public List<DB_08ft_b_FoldersTeams> getSelectedDBFoldersTeams(String[] s_params);
    
    public void deleteDBFoldersTeamsByParam(String[] s_param);

}
