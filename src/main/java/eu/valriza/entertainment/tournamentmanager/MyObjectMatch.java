/*
 * Holds one match record as mutable longs, ints and strings, with a getter and setter per field,
 * and lets it travel between Android components through Parcel. writeToParcel flattens the fields
 * into a fixed sequence, and the private Parcel constructor, reached through CREATOR, reads them
 * back in exactly that sequence, so the two methods form one format that must change together. The
 * public constructor sets every field at once and checks nothing, so any mix of ids, results or
 * null names is accepted. toString reduces the object to its id through AppMethods.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.os.Parcel;
import android.os.Parcelable;

public class MyObjectMatch implements Parcelable {

    private int mom_cm_i_pos;
    /**
     * Record id. toString renders this value, and it is the first value written to the parcel.
     */
    private long mom_cm_l_id;
    /**
     * These long ids are kept alongside the record's own id. Nothing in this class ties them to
     * each other or to mom_cm_l_id, so callers must keep them consistent.
     */
    private long mom_cm_l_id_next;
    private long mom_cm_l_id_ht;
    private long mom_cm_l_id_at;
    private long mom_cm_l_id_ga;
    /**
     * Raw longs copied unchanged through the constructor, setters and parcel, with no conversion
     * or range check.
     */
    private long mom_cm_l_dti;
    private long mom_cm_l_dtm;
    /**
     * First result pair. Results come in four pairs, a to d, each an _ht and an _at int, and each
     * pair is parcelled ht first, then at.
     */
    private int mom_cm_i_result_a_ht;
    private int mom_cm_i_result_a_at;
    /**
     * Plain ints with no range enforced here. Any value, including a negative one, passes through
     * unchanged.
     */
    private int mom_cm_i_round;
    private int mom_cm_i_season;
    private int mom_cm_i_mode;
    /**
     * Names may be null. Parcel.writeString accepts null and readString returns null for it, so a
     * null name survives a parcel round trip.
     */
    private String mom_cm_s_name_ht;
    private String mom_cm_s_name_at;
    private String mom_cm_s_name_ga;
    /**
     * In the parcel these two longs sit right after the three names and before mom_cm_i_type.
     */
    private long mom_cm_l_id_loser;
    private long mom_cm_l_special;
    /**
     * Set from the constructor parameter i_type, not from a parameter with the same name.
     */
    private int mom_cm_i_type;
    /**
     * The remaining result pairs b, c and d follow the same ht/at layout as pair a.
     */
    private int mom_cm_i_result_b_ht;
    private int mom_cm_i_result_b_at;
    private int mom_cm_i_result_c_ht;
    private int mom_cm_i_result_c_at;
    private int mom_cm_i_result_d_ht;
    private int mom_cm_i_result_d_at;

    /**
     * Copies each argument into its field in order, and the i_type argument lands in
     * mom_cm_i_type. Arguments are positional and many share a type, so swapping two longs or two
     * ints compiles silently and stores values in the wrong fields.
     */
    public MyObjectMatch(int mom_cm_i_pos, long mom_cm_l_id, long mom_cm_l_id_next, long mom_cm_l_id_ht, long mom_cm_l_id_at, long mom_cm_l_id_ga, long mom_cm_l_dti, long mom_cm_l_dtm, int mom_cm_i_result_a_ht, int mom_cm_i_result_a_at, int mom_cm_i_round, int mom_cm_i_season, int mom_cm_i_mode, String mom_cm_s_name_ht, String mom_cm_s_name_at, String mom_cm_s_name_ga, long mom_cm_l_id_loser, long mom_cm_l_special, int i_type, int mom_cm_i_result_b_ht, int mom_cm_i_result_b_at, int mom_cm_i_result_c_ht, int mom_cm_i_result_c_at, int mom_cm_i_result_d_ht, int mom_cm_i_result_d_at) {
        this.mom_cm_i_pos = mom_cm_i_pos;
        this.mom_cm_l_id = mom_cm_l_id;
        this.mom_cm_l_id_next = mom_cm_l_id_next;
        this.mom_cm_l_id_ht = mom_cm_l_id_ht;
        this.mom_cm_l_id_at = mom_cm_l_id_at;
        this.mom_cm_l_id_ga = mom_cm_l_id_ga;
        this.mom_cm_l_dti = mom_cm_l_dti;
        this.mom_cm_l_dtm = mom_cm_l_dtm;
        this.mom_cm_i_result_a_ht = mom_cm_i_result_a_ht;
        this.mom_cm_i_result_a_at = mom_cm_i_result_a_at;
        this.mom_cm_i_round = mom_cm_i_round;
        this.mom_cm_i_season = mom_cm_i_season;
        this.mom_cm_i_mode = mom_cm_i_mode;
        this.mom_cm_s_name_ht = mom_cm_s_name_ht;
        this.mom_cm_s_name_at = mom_cm_s_name_at;
        this.mom_cm_s_name_ga = mom_cm_s_name_ga;
        this.mom_cm_l_id_loser = mom_cm_l_id_loser;
        this.mom_cm_l_special = mom_cm_l_special;
        this.mom_cm_i_type = i_type;
        this.mom_cm_i_result_b_ht = mom_cm_i_result_b_ht;
        this.mom_cm_i_result_b_at = mom_cm_i_result_b_at;
        this.mom_cm_i_result_c_ht = mom_cm_i_result_c_ht;
        this.mom_cm_i_result_c_at = mom_cm_i_result_c_at;
        this.mom_cm_i_result_d_ht = mom_cm_i_result_d_ht;
        this.mom_cm_i_result_d_at = mom_cm_i_result_d_at;
    }


    public int getMom_cm_i_pos() {
        return mom_cm_i_pos;
    }

    public void setMom_cm_i_pos(int mom_cm_i_pos) {
        this.mom_cm_i_pos = mom_cm_i_pos;
    }

    public long getMom_cm_l_id() {
        return mom_cm_l_id;
    }

    public void setMom_cm_l_id(long mom_cm_l_id) {
        this.mom_cm_l_id = mom_cm_l_id;
    }

    public long getMom_cm_l_id_next() {
        return mom_cm_l_id_next;
    }

    public void setMom_cm_l_id_next(long mom_cm_l_id_next) {
        this.mom_cm_l_id_next = mom_cm_l_id_next;
    }

    public long getMom_cm_l_id_ht() {
        return mom_cm_l_id_ht;
    }

    public void setMom_cm_l_id_ht(long mom_cm_l_id_ht) {
        this.mom_cm_l_id_ht = mom_cm_l_id_ht;
    }

    public long getMom_cm_l_id_at() {
        return mom_cm_l_id_at;
    }

    public void setMom_cm_l_id_at(long mom_cm_l_id_at) {
        this.mom_cm_l_id_at = mom_cm_l_id_at;
    }

    public long getMom_cm_l_id_ga() {
        return mom_cm_l_id_ga;
    }

    public void setMom_cm_l_id_ga(long mom_cm_l_id_ga) {
        this.mom_cm_l_id_ga = mom_cm_l_id_ga;
    }

    public long getMom_cm_l_dti() {
        return mom_cm_l_dti;
    }

    public void setMom_cm_l_dti(long mom_cm_l_dti) {
        this.mom_cm_l_dti = mom_cm_l_dti;
    }

    public long getMom_cm_l_dtm() {
        return mom_cm_l_dtm;
    }

    public void setMom_cm_l_dtm(long mom_cm_l_dtm) {
        this.mom_cm_l_dtm = mom_cm_l_dtm;
    }

    public int getMom_cm_i_result_a_ht() {
        return mom_cm_i_result_a_ht;
    }

    public void setMom_cm_i_result_a_ht(int mom_cm_i_result_a_ht) {
        this.mom_cm_i_result_a_ht = mom_cm_i_result_a_ht;
    }

    public int getMom_cm_i_result_a_at() {
        return mom_cm_i_result_a_at;
    }

    public void setMom_cm_i_result_a_at(int mom_cm_i_result_a_at) {
        this.mom_cm_i_result_a_at = mom_cm_i_result_a_at;
    }

    public int getMom_cm_i_round() {
        return mom_cm_i_round;
    }

    public void setMom_cm_i_round(int mom_cm_i_round) {
        this.mom_cm_i_round = mom_cm_i_round;
    }

    public int getMom_cm_i_season() {
        return mom_cm_i_season;
    }

    public void setMom_cm_i_season(int mom_cm_i_season) {
        this.mom_cm_i_season = mom_cm_i_season;
    }

    public int getMom_cm_i_mode() {
        return mom_cm_i_mode;
    }

    public void setMom_cm_i_mode(int mom_cm_i_mode) {
        this.mom_cm_i_mode = mom_cm_i_mode;
    }

    public String getMom_cm_s_name_ht() {
        return mom_cm_s_name_ht;
    }

    public void setMom_cm_s_name_ht(String mom_cm_s_name_ht) {
        this.mom_cm_s_name_ht = mom_cm_s_name_ht;
    }

    public String getMom_cm_s_name_at() {
        return mom_cm_s_name_at;
    }

    public void setMom_cm_s_name_at(String mom_cm_s_name_at) {
        this.mom_cm_s_name_at = mom_cm_s_name_at;
    }

    public String getMom_cm_s_name_ga() {
        return mom_cm_s_name_ga;
    }

    public void setMom_cm_s_name_ga(String mom_cm_s_name_ga) {
        this.mom_cm_s_name_ga = mom_cm_s_name_ga;
    }

    public long getMom_cm_l_id_loser() {
        return mom_cm_l_id_loser;
    }

    public void setMom_cm_l_id_loser(long mom_cm_l_id_loser) {
        this.mom_cm_l_id_loser = mom_cm_l_id_loser;
    }

    public long getMom_cm_l_special() {
        return mom_cm_l_special;
    }

    public void setMom_cm_l_special(long mom_cm_l_special) {
        this.mom_cm_l_special = mom_cm_l_special;
    }

    public int getMom_cm_i_type() {
        return mom_cm_i_type;
    }

    /**
     * The parameter name differs from the field, so the bare assignment reaches the field without
     * this.
     */
    public void setMom_cm_i_type(int mom_i_type) {
        mom_cm_i_type = mom_i_type;
    }

    public int getMom_cm_i_result_b_ht() {
        return mom_cm_i_result_b_ht;
    }

    public void setMom_cm_i_result_b_ht(int mom_cm_i_result_b_ht) {
        this.mom_cm_i_result_b_ht = mom_cm_i_result_b_ht;
    }

    public int getMom_cm_i_result_b_at() {
        return mom_cm_i_result_b_at;
    }

    public void setMom_cm_i_result_b_at(int mom_cm_i_result_b_at) {
        this.mom_cm_i_result_b_at = mom_cm_i_result_b_at;
    }

    public int getMom_cm_i_result_c_ht() {
        return mom_cm_i_result_c_ht;
    }

    public void setMom_cm_i_result_c_ht(int mom_cm_i_result_c_ht) {
        this.mom_cm_i_result_c_ht = mom_cm_i_result_c_ht;
    }

    public int getMom_cm_i_result_c_at() {
        return mom_cm_i_result_c_at;
    }

    public void setMom_cm_i_result_c_at(int mom_cm_i_result_c_at) {
        this.mom_cm_i_result_c_at = mom_cm_i_result_c_at;
    }

    public int getMom_cm_i_result_d_ht() {
        return mom_cm_i_result_d_ht;
    }

    public void setMom_cm_i_result_d_ht(int mom_cm_i_result_d_ht) {
        this.mom_cm_i_result_d_ht = mom_cm_i_result_d_ht;
    }

    public int getMom_cm_i_result_d_at() {
        return mom_cm_i_result_d_at;
    }

    public void setMom_cm_i_result_d_at(int mom_cm_i_result_d_at) {
        this.mom_cm_i_result_d_at = mom_cm_i_result_d_at;
    }


    /**
     * Reads values back in the exact order and types that writeToParcel wrote: seven longs, five
     * ints, three strings, two longs, then seven ints. Each read advances the parcel position, so
     * a missing, extra or reordered read shifts every later value into the wrong field.
     */
    private MyObjectMatch(Parcel in) {
        this.mom_cm_l_id = in.readLong();
        this.mom_cm_l_id_next = in.readLong();
        this.mom_cm_l_id_ht = in.readLong();
        this.mom_cm_l_id_at = in.readLong();
        this.mom_cm_l_id_ga = in.readLong();
        this.mom_cm_l_dti = in.readLong();
        this.mom_cm_l_dtm = in.readLong();
        this.mom_cm_i_result_a_ht = in.readInt();
        this.mom_cm_i_result_a_at = in.readInt();
        this.mom_cm_i_round = in.readInt();
        this.mom_cm_i_season = in.readInt();
        this.mom_cm_i_mode = in.readInt();
        this.mom_cm_s_name_ht = in.readString();
        this.mom_cm_s_name_at = in.readString();
        this.mom_cm_s_name_ga = in.readString();
        this.mom_cm_l_id_loser = in.readLong();
        this.mom_cm_l_special = in.readLong();
        this.mom_cm_i_type = in.readInt();
        this.mom_cm_i_result_b_ht = in.readInt();
        this.mom_cm_i_result_b_at = in.readInt();
        this.mom_cm_i_result_c_ht = in.readInt();
        this.mom_cm_i_result_c_at = in.readInt();
        this.mom_cm_i_result_d_ht = in.readInt();
        this.mom_cm_i_result_d_at = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels the class.
     * createFromParcel delegates to the private Parcel constructor, and newArray returns an array
     * of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<MyObjectMatch> CREATOR = new Parcelable.Creator<MyObjectMatch>() {
        public MyObjectMatch createFromParcel(Parcel in) {
            return new MyObjectMatch(in);
        }

        public MyObjectMatch[] newArray(int size) {
            return new MyObjectMatch[size];
        }
    };

    /**
     * Returns 0 because only longs, ints and strings are written, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Delegates to AppMethods.LongToStr with the record id, so any caller of toString sees only
     * that rendered id, never names or results.
     */
    @Override
    public String toString() {
        return AppMethods.LongToStr(mom_cm_l_id);
    }

    /**
     * Writes 24 values in the order the Parcel constructor reads them, and flags is not used. A
     * new parcelled field needs a write here and a read at the matching position in the
     * constructor.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.mom_cm_l_id);
        out.writeLong(this.mom_cm_l_id_next);
        out.writeLong(this.mom_cm_l_id_ht);
        out.writeLong(this.mom_cm_l_id_at);
        out.writeLong(this.mom_cm_l_id_ga);
        out.writeLong(this.mom_cm_l_dti);
        out.writeLong(this.mom_cm_l_dtm);
        out.writeInt(this.mom_cm_i_result_a_ht);
        out.writeInt(this.mom_cm_i_result_a_at);
        out.writeInt(this.mom_cm_i_round);
        out.writeInt(this.mom_cm_i_season);
        out.writeInt(this.mom_cm_i_mode);
        out.writeString(this.mom_cm_s_name_ht);
        out.writeString(this.mom_cm_s_name_at);
        out.writeString(this.mom_cm_s_name_ga);
        out.writeLong(this.mom_cm_l_id_loser);
        out.writeLong(this.mom_cm_l_special);
        out.writeInt(this.mom_cm_i_type);
        out.writeInt(this.mom_cm_i_result_b_ht);
        out.writeInt(this.mom_cm_i_result_b_at);
        out.writeInt(this.mom_cm_i_result_c_ht);
        out.writeInt(this.mom_cm_i_result_c_at);
        out.writeInt(this.mom_cm_i_result_d_ht);
        out.writeInt(this.mom_cm_i_result_d_at);
    }

}
