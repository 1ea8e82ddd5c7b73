/*
 * Holds compile-time constants shared across the app. These are edition and test switches,
 * advertising and licensing settings, and numeric limits for games, groups, places and scores. The
 * rest are integer codes for game modes, rivalry kinds, game types, list context actions,
 * fragments, menu entries, events and message handlers. Every member is a static final primitive
 * or String, so its value is inlined where used, and changing one needs a rebuild of the code that
 * reads it. Within each group of codes no value repeats.
 */
package eu.valriza.entertainment.tournamentmanager;

/**
 * Silences the IDE inspection that flags always-true or always-false boolean expressions, which
 * arise when code tests these fixed flags.
 */
@SuppressWarnings("PointlessBooleanExpression")
public class AppConstants {
    /**
     * Both the edition flag and the testing flag are false here; as constants, branches guarded by
     * them can be dropped at compile time.
     */
    public static final boolean APPLICATION_VERSION_PRO = false;
    public static final boolean APPLICATION_TESTING = false;
    public static final String APPLICATION_VERSION_DATE = "2016-11-30";
    /**
     * Kept as Base64 text in demo and pro variants; this class only stores them and holds no logic
     * choosing between them.
     */
    public final static String BASE64_PUBLIC_KEY_DEMO = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwSo42/FldC7xEq1QXmdsLih6P2TL/XGo0TIzJIcpt+IQ8rVBv38SwwqImLxLErKzl2TubB/DdEzFPlro0AMypGocuRPfrZcqlkP5rtrmJyD+YMosAJasnDJX9kqjVikbHTA85G5HYrT66+/ZCuQ6XORgOXCT0PXP+gFr108GppHLH7D1As4bdPq3GzgL1ST/eDVqd6yNhTzthDYB++81dMgdkPVeHVHCOFN8Mg1UXEzR5EtgyPNVA4Oo7YLyw/zibafsEuxbpIob6CsGdVf46GPbqiI+FNvkAlPFz4ZDQfLyzb+l6dDBetFcWr0nVPaVWe/PTQi2t6OvOdzsjD4smwIDAQAB";
    public final static String BASE64_PUBLIC_KEY_PRO = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwhw99GzWD3xnX4JizbKc+tqQqTNO7UbB0ys+cfJKpCkaM3WK2F/V+ZyW1f8YMytefbctxG79IPf1XX4FrEUK1kWmgyOQ0aI5WbLPb4O7IO4HXmqfqnrJYuvmLjlWAWLz2JRK/W/ijJvWQv7ol2KXiDsW2SG8b65BzFJZ7fu3h9kN5Zpll4cjaxV9Ixmij7wJBl34hobeVQYWsVooYw6SUDr/+NTgWeQ7OAWALSePZFDrUnlrqeL/k5XOt8teE0u71pXi4tJvSAm5t1GULNTVXs/PgbyoyoAXfE1YnQE+ulYcCbjf6QN/TfW8ljjAv0DB0nj9D+2zY5dIkTU3gWUrrQIDAQAB";
    public final static boolean ADMOB_ACTIVE = true;
    public final static boolean ADMOB_TEST_MODE = false;
    public static final String ADMOB_UNIQUE_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String ADMOB_UNIQUE_SCREEN_ID = "ca-app-pub-0000000000000000/0000000001";
    /**
     * Equal to half of DAY_MS: 86400000 / 2 = 43200000.
     */
    public static final long ADMOB_DELTA_SHOW = 43200000L;
    public final static boolean INSTALLTOR_TEST_MODE = false;
    public final static boolean LICENCE_TEST_MODE = false;
    /**
     * Team count per game ranges from LIMIT_MIN_GAME_NO_TEAM (2) up to 128 in both editions; only
     * the group ceiling differs, 16 versus 6.
     */
    public final static int LIMIT_MAX_GAME_NO_TEAM_PRO = 128;
    public final static int LIMIT_MAX_GAME_NO_TEAM_DEMO = 128;
    public final static int LIMIT_MIN_GAME_NO_TEAM = 2;
    public final static int LIMIT_MAX_GAME_NO_GROUP_PRO = 16;
    public final static int LIMIT_MAX_GAME_NO_GROUP_DEMO = 6;
    public final static int LIMIT_MIN_GAME_NO_GROUP = 2;
    /**
     * TEST_GAME and TEST_TEAM hold the same string, so comparing a name against either gives the
     * same result.
     */
    public final static String TEST_GAME = "__$$__t__$$__";
    /**
     * A group needs at least 3 teams.
     */
    public final static int LIMIT_MIN_TEAM_IN_GROUP = 3;
    public final static String TEST_TEAM = "__$$__t__$$__";
    public final static int LIMIT_MAX_PLACE_DEFINIED = 32;
    /**
     * Points for a match range from 0 to 9, while a match result score ranges from 0 to 999.
     */
    public final static int LIMIT_MAX_POINT_FOR_MATCH = 9;
    public final static int LIMIT_MIN_POINT_FOR_MATCH = 0;
    public final static int LIMIT_MAX_POINT_MATCH_RESULT = 999;
    public final static int LIMIT_MIN_POINT_MATCH_RESULT = 0;
    /**
     * Measured against DAY_MS, 2592000000 is 30 days' worth and 172800000 is 2, while
     * RATE_DELTA_TIME_SHOW equals exactly one DAY_MS.
     */
    public static final long SHOW_ALL_APPS_DELTA_TIME_CLICK = 2592000000L;
    public static final long SHOW_ALL_APPS_DELTA_TIME_SHOW = 172800000L;
    public static final long RATE_DELTA_TIME_SHOW = 86400000L;
    public static final int STATISTIC_01 = 1;
    public static final int STATISTIC_02 = 2;
    public static final int STATISTIC_03 = 3;
    public static final int GAME_MODE_CUP_01 = 1;
    public static final int GAME_MODE_LEAGUE_02 = 2;
    public static final int GAME_MODE_GROUP_03 = 3;
    /**
     * Rivalry code 0 marks an unknown rivalry. Codes 1 to 4 combine one match or match and rematch
     * with extra time and penalty kicks.
     */
    public static final int GAME_RIVALRY_00_UNKNKOW = 0;
    public static final int GAME_RIVALRY_01_ONE_MATCH = 1;
    public static final int GAME_RIVALRY_02_MATCH_AND_EXTRA_TIME_AND_PENALTY_KICKS = 2;
    public static final int GAME_RIVALRY_03_MATCH_AND_REMATCH_AND_PENALTY_KICKS = 3;
    public static final int GAME_RIVALRY_04_MATCH_AND_REMATCH_AND_EXTRA_TIME_AND_PENALTY_KICKS = 4;
    public static final int GAME_TYPE_STANDARD_01 = 1;
    public static final int GAME_TYPE_2KOMAIN_02 = 2;
    public static final int GAME_TYPE_2KOLOSER_03 = 3;
    public static final int GAME_TYPE_2KOFINAL_04 = 4;
    public static final int CONTEXT_LIST_MODE_01_EDIT = 1;
    public static final int CONTEXT_LIST_MODE_02_SHOW_MATCHES = 2;
    public static final int CONTEXT_LIST_MODE_03_SHOW_GRAPH = 3;
    public static final int CONTEXT_LIST_MODE_04_DELETE = 4;
    public static final int CONTEXT_LIST_MODE_05_SHOW_TEAMS = 5;
    public static final int CONTEXT_LIST_MODE_06_COPY_TO_NEW = 6;
    public static final int CONTEXT_LIST_MODE_07_SHOW_TEAM_IN_FOLDERS = 7;
    public static final int CONTEXT_LIST_MODE_08_DELETE_ALL = 8;
    public static final int ACTIVITY_TYPE_01 = 1;
    /**
     * Fragment indices are grouped by tens: 1 to 4 for games, the 10s for disciplines and the 20s
     * for teams. The 30s are for matches and groups, the 40s for summary, ranking, help and
     * charts, and the 50s for folders.
     */
    public static final int FRAGMENT_INDEX_01_GAMES_LIST = 1;
    public static final int FRAGMENT_INDEX_02_GAMES_DETAILS = 2;
    public static final int FRAGMENT_INDEX_03_LEAGUE_GAMES = 3;
    public static final int FRAGMENT_INDEX_04_CUP_GAMES = 4;
    public static final int FRAGMENT_INDEX_10_DISCIPLINES_LIST = 10;
    public static final int FRAGMENT_INDEX_11_DISCIPLINES_DETAILS = 11;
    public static final int FRAGMENT_INDEX_20_TEAMS_LIST = 20;
    public static final int FRAGMENT_INDEX_21_TEAMS_DETAILS = 21;
    public static final int FRAGMENT_INDEX_22_TEAMS_LIST_CHOOSE = 22;
    public static final int FRAGMENT_INDEX_30_GAMES_MATCHES_LIST = 30;
    public static final int FRAGMENT_INDEX_31_GAMES_MATCHES_CHANGE = 31;
    public static final int FRAGMENT_INDEX_32_GAMES_GROUPS = 32;
    public static final int FRAGMENT_INDEX_40_GAME_SUMMARY = 40;
    public static final int FRAGMENT_INDEX_41_GLOBAL_RANKING = 41;
    public static final int FRAGMENT_INDEX_42_HELP = 42;
    public static final int FRAGMENT_INDEX_43_STATISTICS_CHART_LINE = 43;
    public static final int FRAGMENT_INDEX_44_STATISTICS_CHART_BAR = 44;
    public static final int FRAGMENT_INDEX_50_FOLDERS_LIST = 50;
    public static final int FRAGMENT_INDEX_51_FOLDERS_DETAILS = 51;
    public static final int FRAGMENT_INDEX_52_TEAMS_LIST_FOLDERS = 52;
    /**
     * Menu codes 1 to 6 and 96 to 100 leave a gap, so new entries can take numbers in between
     * without clashing.
     */
    public static final int MENU_SPECIAL_INDEX_001_REMOVE_ADS = 1;
    public static final int MENU_SPECIAL_INDEX_002_SHOW_DISCIPLINES = 2;
    public static final int MENU_SPECIAL_INDEX_003_SHOW_TEAMS = 3;
    public static final int MENU_SPECIAL_INDEX_004_SHOW_GAMES = 4;
    public static final int MENU_SPECIAL_INDEX_005_DB_EXPORT = 5;
    public static final int MENU_SPECIAL_INDEX_006_DB_IMPORT = 6;
    public static final int MENU_SPECIAL_INDEX_096_SETTINGS = 96;
    public static final int MENU_SPECIAL_INDEX_097_INFORMATION = 97;
    public static final int MENU_SPECIAL_INDEX_098_RATE = 98;
    public static final int MENU_SPECIAL_INDEX_099_OPEN_MENU = 99;
    public static final int MENU_SPECIAL_INDEX_100_CLOSE_MENU = 100;
    /**
     * Event codes are powers of two from 1 to 64, so several can be combined with bitwise OR into
     * one int and tested separately with AND.
     */
    public static final int EVENT_SHOW_01_MAIN = 1;
    public static final int EVENT_SHOW_02_INHERITED = 2;
    public static final int EVENT_SHOW_04_XXX = 4;
    public static final int EVENT_SHOW_08_SERVICE = 8;
    public static final int EVENT_SHOW_16_PREFERENCES = 16;
    public static final int EVENT_SHOW_32_INFO = 32;
    public static final int EVENT_SHOW_64_APP_BUY = 64;

    /**
     * The message and handler codes below are listed out of numeric order, but none repeats; the
     * handlers use 10, 20, 30, 31, 32, 40, 50, 60, 70 and 80.
     */
    public static final int HANDLE_MESSAGE_EVENT_01 = 1;
    public static final int I_ACTIVITY_01_MAIN = 1;
    public static final int I_ACTIVITY_02_PREFERENCES = 2;
    public static final int HANDLER_LIST_GAME_SELECT = 10;
    public static final int HANDLER_LIST_DISCIPLINE_SELECT = 20;
    public static final int HANDLER_LIST_TEAM_SELECT = 30;
    public static final int HANDLER_LIST_TEAM_CHOOSE = 31;
    public static final int HANDLER_LIST_TEAM_FILTER = 32;
    public static final int HANDLER_CUP_GAMES_EXPORT = 50;
    public static final int HANDLER_LIST_GAMES_MATCHES = 40;
    public static final int HANDLE_MESSAGE_EVENT_02 = 2;
    public static final int HANDLER_DB_EXPORT_IMPORT = 60;
    public static final int HANDLER_LIST_FOLDER_SELECT = 80;
    /**
     * Numerically equals EVENT_SHOW_01_MAIN | EVENT_SHOW_02_INHERITED, that is 1 | 2 = 3.
     */
    public static final int MODE_EVENT_SHOW = 3;
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86400000.
     */
    public static final long DAY_MS = 86400000L;
    public static final int HANDLER_LIST_GROUP_SELECT = 70;
    public static final int HANDLE_MESSAGE_EVENT_11 = 11;
}
