/*
 * Holds one game in memory, with fields that mirror the ga columns and an id inherited from
 * DBModelDataBase. The full constructor fills every field at once, while the empty constructor
 * plus the setters build an entity step by step. The class itself checks nothing, so any range or
 * reference rules come from the table definition and from the code that stores the entity. Getters
 * and setters read and write the fields directly, with no conversion between the types kept here
 * and the column types.
 */
package eu.valriza.entertainment.tournamentmanager.db;

public class DB_02ga_b_Games extends DBModelDataBase {
    private long   di_l_id;         // FK (discipline)
    private String ga_s_name;       // name of game
    /**
     * Team count, kept in the ga_no_teams column.
     */
    private int    ga_i_no_teams;
    private boolean ga_b_active;
    /**
     * Kept in ga_dti, declared DATETIME NOT NULL, as is ga_dtm for the next field.
     */
    private long ga_l_dti;
    private long ga_l_dtm;
    private int ga_i_mode;
    private int ga_i_seasons;
    /**
     * Kept apart from di_l_id, which holds the discipline row id.
     */
    private int ga_di_i_ident;
    private long ga_l_id_parent;        // Id parent game
    private int ga_i_type;              // type of game
    /**
     * Text form of place points. The upgrade fills existing rows with '10,5,3,1,' in the
     * di_place_points column.
     */
    private String ga_s_place_points;
    private int ga_i_number_of_groups;
    /**
     * Kept in ga_number_of_team_promotion.
     */
    private int ga_i_number_of_team_promotion;
    private boolean ga_b_full_cup;
    private int ga_i_rivalry;

    public DB_02ga_b_Games() {
        super();
    }

    /**
     * Arguments are assigned field by field in declaration order. l_id goes into the inherited id,
     * di_id into ga_di_i_ident and da_id_parent into the parent game id, so callers must pass them
     * in this order.
     */
    public DB_02ga_b_Games(final long l_id,
                                final long di_l_id,
                                final String s_name,
                                final int no_of_teams,
                                final boolean active,
                                long dti,
                                long dtm,
                                int mode,
                                int seasons,
                                int di_id,
                                long da_id_parent,
                                int type,
                                String place_points,
                                int no_of_groups,
                                int no_of_team_promotion,
                                boolean full_cup,
                                int rivalry) {
        super();

        this.id = l_id;
        this.di_l_id = di_l_id;
        this.ga_s_name = s_name;
        this.ga_i_no_teams = no_of_teams;
        this.ga_b_active = active;
        this.ga_l_dti = dti;
        this.ga_l_dtm = dtm;
        this.ga_i_mode = mode;
        this.ga_i_seasons = seasons;
        this.ga_di_i_ident = di_id;
        this.ga_l_id_parent = da_id_parent;
        this.ga_i_type = type;
        this.ga_s_place_points = place_points;
        this.ga_i_number_of_groups = no_of_groups;
        this.ga_i_number_of_team_promotion = no_of_team_promotion;
        this.ga_b_full_cup = full_cup;
        this.ga_i_rivalry = rivalry;
    }

    public long getDi_l_id() {
        return di_l_id;
    }

    public void setDi_l_id(final long di_l_id) {
        this.di_l_id = di_l_id;
    }

    public String getGa_s_name() {
        return ga_s_name;
    }

    public void setGa_s_name(String ga_s_name) {
        this.ga_s_name = ga_s_name;
    }

    public boolean isGa_b_active() {
        return ga_b_active;
    }

    public void setGa_b_active(boolean ga_b_active) {
        this.ga_b_active = ga_b_active;
    }

    public int getGa_i_no_teams() {
        return ga_i_no_teams;
    }

    public void setGa_i_no_teams(int no_teams) {
        this.ga_i_no_teams = no_teams;
    }

    public long getGa_l_dti() {
        return ga_l_dti;
    }

    public void setGa_l_dti(long dti) {
        this.ga_l_dti = dti;
    }

    public long getGa_l_dtm() {
        return ga_l_dtm;
    }

    public void setGa_l_dtm(long dtm) {
        this.ga_l_dtm = dtm;
    }

    public int getGa_i_mode() {
        return ga_i_mode;
    }

    public void setGa_i_mode(int ga_i_mode) {
        this.ga_i_mode = ga_i_mode;
    }

    public int getGa_i_seasons() {
        return ga_i_seasons;
    }

    public void setGa_i_seasons(int seasons) {
        this.ga_i_seasons = seasons;
    }

    public int getGa_di_i_ident() {
        return ga_di_i_ident;
    }

    public void setGa_di_i_ident(int di_i_ident) {
        this.ga_di_i_ident = di_i_ident;
    }

    public long getGa_l_id_parent() {
        return ga_l_id_parent;
    }

    public void setGa_l_id_parent(long da_l_id_parent) {
        this.ga_l_id_parent = da_l_id_parent;
    }

    public int getGa_i_type() {
        return ga_i_type;
    }

    public void setGa_i_type(int type) {
        this.ga_i_type = type;
    }

    public String getGa_s_place_points() {
        return ga_s_place_points;
    }

    public void setGa_s_place_points(String place_points) {
        this.ga_s_place_points = place_points;
    }

    public int getGa_i_number_of_groups() {
        return ga_i_number_of_groups;
    }

    public void setGa_i_number_of_groups(int number_of_groups) {
        this.ga_i_number_of_groups = number_of_groups;
    }

    public int getGa_i_number_of_team_promotion() {
        return ga_i_number_of_team_promotion;
    }

    public void setGa_i_number_of_team_promotion(int no_of_team_promotion) {
        this.ga_i_number_of_team_promotion = no_of_team_promotion;
    }

    /**
     * Maps to ga_full_cup, which the upgrade fills with 0 for existing rows.
     */
    public boolean isGa_b_full_cup() {
        return ga_b_full_cup;
    }

    public void setGa_b_full_cup(boolean ga_b_full_cup) {
        this.ga_b_full_cup = ga_b_full_cup;
    }

    /**
     * Maps to ga_rivalry, which the upgrade sets to 1 on existing rows.
     */
    public int getGa_i_rivalry() {
        return ga_i_rivalry;
    }

    public void setGa_i_rivalry(int rivalry) {
        this.ga_i_rivalry = rivalry;
    }
}
