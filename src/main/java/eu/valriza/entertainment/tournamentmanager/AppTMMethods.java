/*
 * Reads app resources into plain Java arrays, and maps built-in discipline and position
 * identifiers to localized names and icons. Each array reader takes a resource id and returns null
 * when the id is not positive. Each one catches every exception and then returns null or the rows
 * already filled. Typed arrays are recycled once read. The name and icon lookups fall back to the
 * caller's name or a generic user icon for identifiers they do not know.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Array;

public class AppTMMethods {
    /**
     * Expects a typed array whose entries refer to nested typed arrays, and returns one row of
     * nine ints per entry.
     */
    public static int[][] getArrayFromResourcesArrayDisciplines(Context context, int i_circle_array_res)
    {
        int[][] array_int = null;

        // ---
        if (i_circle_array_res > 0)
        {
            try
            {
                int[] dimensions = new int[2];

                int i_count_cell = 0;
                Resources res = context.getResources();
                TypedArray ta = res.obtainTypedArray(i_circle_array_res);

                // ---
                i_count_cell = ta.length();

                dimensions[0] = i_count_cell;
                dimensions[1] = 9;

                // Array.newInstance with dimensions {n, 9} builds the same int[n][9] as new
                // int[n][9], with every cell starting at 0.
                array_int = (int[][])Array.newInstance(int.class, dimensions);

                // ---
                for (int i = 0; i < i_count_cell; i++)
                {
                    // each entry references a nested typed array with nine integer values
                    TypedArray ta2 = res.obtainTypedArray(ta.getResourceId(i, 0));

                    // ---
                    array_int[i][0] = ta2.getInt(0, 0);
                    // getInt returns the default 0 for any index the nested array lacks, so a
                    // shorter nested array leaves trailing zeros in its row.
                    array_int[i][1] = ta2.getInt(1, 0);
                    array_int[i][2] = ta2.getInt(2, 0);
                    array_int[i][3] = ta2.getInt(3, 0);
                    array_int[i][4] = ta2.getInt(4, 0);
                    array_int[i][5] = ta2.getInt(5, 0);
                    array_int[i][6] = ta2.getInt(6, 0);
                    array_int[i][7] = ta2.getInt(7, 0);
                    array_int[i][8] = ta2.getInt(8, 0);

                    // ---
                    ta2.recycle();
                }

                // ---
                ta.recycle();
            }
            catch (Exception ex)
            {

            }
        }

        // ---
        return array_int;
    }


    /**
     * Returns one single-column row per entry of the typed array, holding the resource id that the
     * entry refers to.
     */
    public static int[][] getArrayFromResourcesArrayNationalTeams(Context context, int i_circle_array_res)
    {
        int[][] array_int = null;

        // ---
        if (i_circle_array_res > 0)
        {
            try
            {
                int[] dimensions = new int[2];

                int i_count_cell = 0;
                TypedArray ta = context.getResources().obtainTypedArray(i_circle_array_res);

                // ---
                i_count_cell = ta.length();

                dimensions[0] = i_count_cell;
                dimensions[1] = 1;

                // n rows by one column, so callers index each row with [0].
                array_int = (int[][])Array.newInstance(int.class, dimensions);

                // ---
                for (int i = 0; i < i_count_cell; i++)
                {
                    // getResourceId gives the default 0 for an entry that is not a resource
                    // reference.
                    array_int[i][0] = ta.getResourceId(i, 0);
                }

                // ---
                ta.recycle();
            }
            catch (Exception ex)
            {

            }
        }

        // ---
        return array_int;
    }

    /**
     * Reads a plain string array, so there is no typed array to recycle; each string becomes a
     * one-element row, keeping the two-dimensional shape of the other readers.
     */
    public static String[][] getArrayFromResourcesArrayClubsTeams(Context context, int i_circle_array_res)
    {
        String[][] array_string = null;

        // ---
        if (i_circle_array_res > 0)
        {
            try
            {
                int[] dimensions = new int[2];

                String[] s_array = context.getResources().getStringArray(i_circle_array_res);

                // ---
                dimensions[0] = s_array.length;
                dimensions[1] = 1;

                array_string = (String[][])Array.newInstance(String.class, dimensions);

                // ---
                for (int i = 0; i < s_array.length; i++)
                {
                    array_string[i][0] = s_array[i];
                }
            }
            catch (Exception ex)
            {

            }
        }

        // ---
        return array_string;
    }


    /**
     * Uses the same nested layout as getArrayFromResourcesArrayDisciplines, but reads the first
     * two entries of each nested array as strings.
     */
    public static String[][] getArrayFromResourcesArrayDisciplinesXX(Context context, int i_circle_array_res)
    {
        String[][] array_string = null;

        // ---
        if (i_circle_array_res > 0)
        {
            try
            {
                int[] dimensions = new int[2];

                int i_count_cell = 0;
                Resources res = context.getResources();
                TypedArray ta = res.obtainTypedArray(i_circle_array_res);

                // ---
                i_count_cell = ta.length();

                dimensions[0] = i_count_cell;
                dimensions[1] = 2;

                array_string = (String[][])Array.newInstance(String.class, dimensions);

                // ---
                for (int i = 0; i < i_count_cell; i++)
                {
                    TypedArray ta2 = res.obtainTypedArray(ta.getResourceId(i, 0));

                    // ---
                    array_string[i][0] = ta2.getString(0);
                    // TypedArray.getString returns null for an index the nested array lacks, so
                    // rows may hold nulls.
                    array_string[i][1] = ta2.getString(1);

                    // ---
                    ta2.recycle();
                }

                // ---
                ta.recycle();
            }
            catch (Exception ex)
            {

            }
        }

        // ---
        return array_string;
    }

    /**
     * Returns the localized name for built-in (read-only) disciplines, otherwise s_name.
     */
    public static String getDisciplineName(Context context, String s_name, int i_ident, boolean b_is_readonly)
    {
        // Starts from the caller's name, so user disciplines, and read-only ones with an
        // identifier outside 1 to 4, come back unchanged.
        String s_return = s_name;

        // ---
        if (b_is_readonly)
        {
            // Identifiers 1 to 4 select the localized football, handball, basketball and
            // volleyball names.
            switch (i_ident)
            {
                case 1:
                    s_return = context.getResources().getString(R.string.d_sport_football);
                    break;
                case 2:
                    s_return = context.getResources().getString(R.string.d_sport_handball);
                    break;
                case 3:
                    s_return = context.getResources().getString(R.string.d_sport_basketball);
                    break;
                case 4:
                    s_return = context.getResources().getString(R.string.d_sport_volleyball);
                    break;
            }
        }

        // ---
        return s_return;
    }

    public static Drawable getDisciplineIcon(Context context, int i_ident)
    {
        // Loaded first as the fallback for identifiers other than 1 to 4; a known identifier loads
        // a second drawable that replaces it.
        Drawable d_return = AppMethods.getDrawable(context.getResources(), R.drawable.tm_disciplines_user, null);

        // ---
        switch (i_ident)
        {
            case 1:
                d_return = AppMethods.getDrawable(context.getResources(), R.drawable.tm_disciplines_football, null);
                break;
            case 2:
                d_return = AppMethods.getDrawable(context.getResources(), R.drawable.tm_disciplines_handball, null);
                break;
            case 3:
                d_return = AppMethods.getDrawable(context.getResources(), R.drawable.tm_disciplines_basketball, null);
                break;
            case 4:
                d_return = AppMethods.getDrawable(context.getResources(), R.drawable.tm_disciplines_volleyball, null);
                break;
        }

        // ---
        return d_return;
    }

    public static Drawable getPositionIcon(Context context, int i_ident)
    {
        // Positions 1, 2 and 3 get gold, silver and bronze; 4 and any other value keep this
        // generic user icon, so case 4 returns the same image as the default.
        Drawable d_return = AppMethods.getDrawable(context.getResources(), R.drawable.tm_disciplines_user, null);

        // ---
        switch (i_ident)
        {
            case 1:
                d_return = AppMethods.getDrawable(context.getResources(), R.drawable.gold, null);
                break;
            case 2:
                d_return = AppMethods.getDrawable(context.getResources(), R.drawable.silver, null);
                break;
            case 3:
                d_return = AppMethods.getDrawable(context.getResources(), R.drawable.bronze, null);
                break;
            case 4:
                d_return = AppMethods.getDrawable(context.getResources(), R.drawable.tm_disciplines_user, null);
                break;
            default:
                break;
        }

        // ---
        return d_return;
    }


}
