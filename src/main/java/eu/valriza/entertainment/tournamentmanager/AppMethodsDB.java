package eu.valriza.entertainment.tournamentmanager;

import android.content.Context;

import eu.valriza.entertainment.tournamentmanager.db.DB_01di_b_Disciplines;
import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_03te_b_Teams;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;
import eu.valriza.entertainment.tournamentmanager.db.DB_06gc_b_GameConfiguration;
import eu.valriza.entertainment.tournamentmanager.db.DB_07fo_b_Folders;
import eu.valriza.entertainment.tournamentmanager.db.DB_08ft_b_FoldersTeams;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database work beyond the plain DAO calls: lookups, counts and lists, league tables,
 * and the tournament logic (schedules, results, seasons, groups into the cup).
 */
public class AppMethodsDB {

    // ===== lookups, lists, counts, league tables (section A) =====

    // ===== end of section A =====

    // ===== tournament logic (section B) =====

    // ===== end of section B =====

}
