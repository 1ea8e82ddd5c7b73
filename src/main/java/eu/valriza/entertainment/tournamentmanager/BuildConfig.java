package eu.valriza.entertainment.tournamentmanager;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
