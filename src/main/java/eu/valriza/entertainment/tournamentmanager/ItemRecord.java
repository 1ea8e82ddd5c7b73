package eu.valriza.entertainment.tournamentmanager;

/**
 * Element type of CupGameItemRecord's list; nothing fills that list, so it carries no data.
 */
public class ItemRecord {
}
