/*
 * Creates, configures and migrates the app's SQLite database through the SQLiteOpenHelper
 * callbacks. On a fresh install, onCreate builds the disciplines table and seeds it from an
 * integer resource array. It then creates the games, teams, cup-match, ranking, configuration,
 * folder and folder-team tables. On an existing install, onUpgrade alters the tables a device
 * already has and creates the tables its stored version lacks. onConfigure runs before either
 * callback and turns on foreign-key enforcement for writable connections. The Context kept by the
 * constructor is read only by onCreate, to load the seed array.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import eu.valriza.entertainment.tournamentmanager.AppMethods;
import eu.valriza.entertainment.tournamentmanager.AppMethodsDate;
import eu.valriza.entertainment.tournamentmanager.AppTMMethods;
import eu.valriza.entertainment.tournamentmanager.R;

/**
 * - Class OpenHelper - SqliteDatabase
 */
public class DBOpenHelper extends SQLiteOpenHelper 
{
	/**
	 * Used as the database file name, so a different value makes the helper open a different,
	 * empty file and run onCreate on it.
	 */
	public static final String DATABASE_NAME = "tournamentmanagerdb";
	private Context context;
	
	/**
	 * A stored version lower than this makes the helper call onUpgrade with both numbers.
	 * onUpgrade runs its per-table migrations only when the target is exactly 8, so any other
	 * value here skips them, though its create steps still run.
	 */
	private static final int DATABASE_VERSION = 8;

	/**
	 * contructor
	 */
	DBOpenHelper(Context context) 
	{	
		// Passing a null cursor factory gives the platform's default cursors.
		super(context, DATABASE_NAME , null, DATABASE_VERSION);	
		this.context = context;
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	/* (non-Javadoc)
	 * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
	 */
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		// The platform runs onCreate inside a transaction, so an exception escaping here rolls
		// back every table and seed row made so far. SQLException is rethrown unchanged, and any
		// other exception is wrapped in a RuntimeException because the override cannot declare
		// checked exceptions.
		try
		{
			// Create Tables
			// =============================================
			// --------------------------------------
			// 01di) Disciplines Table
			// --------------------------------------
			DB_01di_a_DisciplinesTable.onCreate(db, "");		
			// The DAO is given the db handed to onCreate, which is the handle the creation
			// transaction runs on.
			DB_01di_c_DisciplinesDao table_disciplines_dao = 
					new DB_01di_c_DisciplinesDao(db);
			// Each returned row is one discipline made of nine ints. Index 0 is the ident, 1 the
			// active flag, 2 to 5 the win, draw and defeat points and the r mode, 6 the read-only
			// flag, 7 the max points and 8 the points-mode flag. A flag counts as true only when
			// it equals 1.
			int i_array_data[][] = AppTMMethods.getArrayFromResourcesArrayDisciplines(context, 
					R.array.db_array_disciplines);
			// When the array comes back null, no discipline rows are inserted and none of the
			// other tables are created, because their creation sits inside this branch.
			if (i_array_data != null)
			{
				for (int i = 0; i < i_array_data.length; i++)
				{
					// Example: the row {4,1,3,1,0,2,0,10,1} becomes ident 4, active, win 3, draw
					// 1, defeat 0, r mode 2, not read-only, max points 10, points mode on. The int
					// points widen to the constructor's float parameters. Every seeded row gets a
					// null name, place points "10,5,3,1," and the time AppMethodsDate returns at
					// that moment.
					DB_01di_b_Disciplines table_disciplines = new DB_01di_b_Disciplines(
							0,
							i_array_data[i][0],
							null,
							(i_array_data[i][1] == 1) ? true : false,
							AppMethodsDate.getTimeInMillis(),
							i_array_data[i][2],
							i_array_data[i][3],
							i_array_data[i][4],
							i_array_data[i][5],
							(i_array_data[i][6] == 1) ? true : false,
							i_array_data[i][7],
							"10,5,3,1,",
							(i_array_data[i][8] == 1) ? true : false);
					table_disciplines_dao.save(table_disciplines);
				}			
				
				// --------------------------------------
				// 02ga) Games Table
				// --------------------------------------
				DB_02ga_a_GamesTable.onCreate(db);				
				// --------------------------------------
				// 03te) Teams Table
				// --------------------------------------
				DB_03te_a_TeamsTable.onCreate(db);
				// --------------------------------------
				// 04cm) Cup_Matches Table
				// --------------------------------------
				DB_04cm_a_CupMatchesTable.onCreate(db);
				// --------------------------------------
				// 05gr) Global Ranking Table
				// --------------------------------------
				DB_05gr_a_GlobalRankingTable.onCreate(db);
				// --------------------------------------
				// 06gc) Game Configuration Table
				// --------------------------------------
				DB_06gc_a_GameConfigurationTable.onCreate(db);
				// --------------------------------------
				// 07fo) Folders Table
				// --------------------------------------
			    // 08ft) Folders Teams Table
				// --------------------------------------
				DB_07fo_a_FoldersTable.onCreate(db);
				// The folders table is created before the folder-teams table, the same order
				// onUpgrade uses.
				DB_08ft_a_FoldersTeamsTable.onCreate(db);
			} // end_if i_array_data != null						
		} 
		catch(SQLException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * SQLiteOpenHelper calls this on every open before onCreate, onUpgrade and onOpen, so foreign
	 * keys are already enforced while tables are created and migrated. A read-only connection is
	 * skipped and keeps SQLite's default of enforcement off.
	 */
	@Override
	public void onConfigure(SQLiteDatabase db) {
	    if (!db.isReadOnly()) {
	        enablingForeignKeySupport(db, true);
	    }
	}
	
	@SuppressLint("NewApi")
	public static void enablingForeignKeySupport(
			SQLiteDatabase db, boolean b_enable) {
		if (b_enable)
		{
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
	            db.setForeignKeyConstraintsEnabled(true);
	        } else {
	        	// < Jellybean
	        	db.execSQL("PRAGMA foreign_keys=ON;");
	        }			
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				db.setForeignKeyConstraintsEnabled(false);
			} else {
				db.execSQL("PRAGMA foreign_keys=OFF;");
			}
		}
	}	

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// onUpgrade also runs inside the platform's transaction, so an exception escaping here
		// rolls back every step and leaves the stored version unchanged. The upgrade is then
		// attempted again on the next open. Exceptions are passed on the same way as in onCreate.
		try
		{
			// Runs only when moving to exactly version 8. Each table's onUpgrade receives the raw
			// version pair and picks its own steps; for example, the disciplines table changes
			// only for stored versions up to 4.
			if (oldVersion < 8 && newVersion == 8) {
				// --------------------------------------
				// 06gc) GameConfiguration Tabelle
				// --------------------------------------
				DB_06gc_a_GameConfigurationTable.onUpgrade(
						db, oldVersion, newVersion);	
				// --------------------------------------
				// 05gr) Globalranking Tabelle
				// --------------------------------------
				DB_05gr_a_GlobalRankingTable.onUpgrade(
						db, oldVersion, newVersion);				
				// --------------------------------------
				// 04cm) Cupmatches Table
				// --------------------------------------
				DB_04cm_a_CupMatchesTable.onUpgrade(
						db, oldVersion, newVersion);				
				// --------------------------------------
				// 03te) Teams Table
				// --------------------------------------
				DB_03te_a_TeamsTable.onUpgrade(
						db, oldVersion, newVersion);				
				// --------------------------------------
				// 02ga) Games Table
				// --------------------------------------
				DB_02ga_a_GamesTable.onUpgrade(
						db, oldVersion, newVersion);				
				// --------------------------------------
				// 01di) Disciplines Table
				// --------------------------------------
				DB_01di_a_DisciplinesTable.onUpgrade(
						db, oldVersion, newVersion);
			}
			// ---------------------------------------------------------
			// create tables added in later versions
			// ---------------------------------------------------------
			if (oldVersion <= 2) {
				// Stored versions 2 and lower predate the ranking table. Example: upgrading from 3
				// skips this step, creates the configuration table and then both folder tables.
				// Upgrading from 7 creates only the two folder tables.
				DB_05gr_a_GlobalRankingTable.onCreate(db);
			}
			if (oldVersion <= 3) {
				DB_06gc_a_GameConfigurationTable.onCreate(db);
			}
			if (oldVersion <= 7) {
				DB_07fo_a_FoldersTable.onCreate(db);
				DB_08ft_a_FoldersTeamsTable.onCreate(db);
			}
		}
		catch(SQLException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/*
	 * 
	 * test create all
	 */
	private void testCreateData(SQLiteDatabase db) {
		// Inserts sample data through the DAOs on the given db: two games, "League 8" and "Cup 8",
		// then 32 named teams and 32 numbered ones, for 64 teams in all. Each object takes its
		// timestamps from AppMethodsDate when it is constructed.
		try 
		{
			// ----------------------------------
			// $ table Create Games Data
			// ----------------------------------			
			// open save dao
			DB_02ga_c_GamesDao table_games_dao = 
					new DB_02ga_c_GamesDao(db);
			// erzeuge Match 1/2
			DB_02ga_b_Games table_games = 
				new DB_02ga_b_Games(0, 
					1, 
					"League 8",
					8,
					true, 
					AppMethodsDate.getTimeInMillis(),
					AppMethodsDate.getTimeInMillis(), 
					2,
					1,
					-1,
					-1,
					1,
					"10,5,3,1,",
					0,
					0,
					false,
					1);
			table_games_dao.save(table_games);
			// erzeuge 2/2
			table_games = 
				new DB_02ga_b_Games(0, 
					2, 
					"Cup 8",
					8,
					true, 
					AppMethodsDate.getTimeInMillis(),
					AppMethodsDate.getTimeInMillis(), 
					1,
					1,
					-1,
					-1,
					1,
					"10,5,3,1,",
					0,
					0,
					false,
					1);
			table_games_dao.save(table_games);	
			// ----------------------------------
			// $ table Create Teams Data
			// ----------------------------------			
			// open save dao
			DB_03te_c_TeamsDao table_teams_dao = 
					new DB_03te_c_TeamsDao(db);
			// Teams
			DB_03te_b_Teams table_teams = 
					new DB_03te_b_Teams(0, 
							"Madrid", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);
			// erzeuge 2/32
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Barcelona", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);	
			// erzeuge 3/32		
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Valencia", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);	
			// erzeuge 4/32
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Sevilla", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Dortmund", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Berlin", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"München", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Hamburg", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Paris", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Lyon", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Marseille", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Bordeaux", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);	
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Londyn", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);	
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Manchester", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);	
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Liverpool", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);	
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Birmingham", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Roma", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Milan", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Neapol", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Turin", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);	
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Warszawa", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Poznań", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);	
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Wrocław", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Gdańsk", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Szczecin", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Kraków", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);	
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Kielce", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);	
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Białystok", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);	
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Zabrze", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);	
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Lubin", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);	
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Chorzów", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);
			//
			table_teams = 
					new DB_03te_b_Teams(0, 
							"Bydgoszcz", 
							AppMethodsDate.getTimeInMillis(),
							true,
							false, 
							"");
			table_teams_dao.save(table_teams);
			// erzeuge team_x/32
			for (int i = 0; i < 32; i++)
			{
				// Adds 32 more teams named "team_" followed by AppMethods.IntToStr(i), for i from
				// 0 to 31.
				table_teams = 
						new DB_03te_b_Teams(0, 
								"team_" + 
								AppMethods.IntToStr(i), 
								AppMethodsDate.getTimeInMillis(),
								true,
							    false, 
							    "");
				table_teams_dao.save(table_teams);	
			}			
		} 
		catch (SQLException e) {
		} catch (Exception e) {
		}			
	}
}
