/*
 * Turns the current time, Calendar values and epoch milliseconds into Date, Calendar, long or text
 * forms. Each text method builds a new SimpleDateFormat with the default locale, so its output
 * uses the default time zone, and no formatter or other state is shared between calls.
 * GetDateTime_V2 builds the "yyyy-MM-dd HH:mm:ss" shape by hand from Calendar fields. The Calendar
 * helpers build, shift and subtract calendars for timing.
 */
package eu.valriza.entertainment.tournamentmanager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppMethodsDate {
    	
    // --- DateTimeToStr
    public static String DateTimeToStr(Date d_date)
    {
        Date d_last_mod = d_date;
        Locale loc = Locale.getDefault();
        // Gives a four-digit year and a zero-padded month, day, hour, minute and second on a
        // 24-hour clock, in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", loc);
        String s_last_mod = sdf.format(d_last_mod);
        return s_last_mod;
    }
    
    public static String getIdentifierDate()
    {
        Date d_now = new Date();
        Locale loc = Locale.getDefault();
        // The underscore joins date and time, and SSS adds milliseconds, so two calls within the
        // same millisecond return the same text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS", loc);
        String s_last_mod = sdf.format(d_now);
        return s_last_mod;
    }
    
    public static String getIdentifierTime()
    {
        Date d_now = new Date();
        Locale loc = Locale.getDefault();
        // Keeps only minutes, seconds and milliseconds, so the same text comes back once every
        // hour.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss.SSS", loc);
        String s_last_mod = sdf.format(d_now);
        return s_last_mod;
    }
    
    public static Date getDateTime()
    {
        Date now = new Date();
        return now;
    }

    public static long getTimeInMillis()
    {
        // Calendar.getInstance starts at the current time, so this is the current epoch
        // milliseconds.
        long l_datetime = Calendar.getInstance().getTimeInMillis();
        return l_datetime;
    }

    public static String CalendarToStr(Calendar c_cal)
    {
        Locale loc = Locale.getDefault();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", loc);
        // The formatter uses the default time zone, not the zone of c_cal, so only the calendar's
        // instant matters here.
        String s_last_mod = sdf.format(c_cal.getTime());
        return s_last_mod;
    }

    public static String CalendarToStr_V2(Calendar c_cal, String s_datetime_format)
    {
        Locale loc = Locale.getDefault();
        // s_datetime_format must be a valid SimpleDateFormat pattern; the constructor throws
        // IllegalArgumentException for an invalid one, and nothing here catches it.
        SimpleDateFormat sdf = new SimpleDateFormat(s_datetime_format, loc);
        String s_last_mod = sdf.format(c_cal.getTime());
        return s_last_mod;
    }

    /**
     * CalendarToLong
     */
    public static long CalendarToLong(Calendar c_cal)
    {
        long l_return = 0;
        // Milliseconds since the epoch, the inverse of LongToCalendar.
        l_return = c_cal.getTimeInMillis();
        return l_return;
    }
    
    /****************************************************************************
     * LongToCalendar
     ****************************************************************************/
    public static Calendar LongToCalendar(long l_time)
    {
    	Calendar c_return = Calendar.getInstance();
    	// setTimeInMillis replaces the current time from getInstance, so the instant is exactly
    	// l_time while the field values follow the default time zone.
    	c_return.setTimeInMillis(l_time);
    	return c_return;
    }
    
    /****************************************************************************
     * LongToString
     ****************************************************************************/
    public static String LongToString(long l_time, String s_format)
    {
	    // l_time is read as milliseconds since the epoch and shown in the default time zone;
	    // s_format follows SimpleDateFormat pattern rules.
	    Locale loc = Locale.getDefault();
	    SimpleDateFormat sdfDate;
	    Date now;
	    String strDate = "";
	      
	    // Create an instance of SimpleDateFormat used for formatting 
	    // the string representation of date according to the chosen pattern
	    sdfDate = new SimpleDateFormat(s_format,loc);
		
	    // Build the date from the given milliseconds.
	    now = new Date(l_time);
	    // Using DateFormat format method we can create a string 
	    // representation of a date with the defined format.
	    strDate = sdfDate.format(now);
		
	    return strDate;
     }

    public static Calendar getDateTimeCalendar()
    {
        Calendar c_return = Calendar.getInstance();
        return c_return;
    }

    /**
     * s_format: e.g. yyyy-MM-dd HH:mm:ss
     */
    public static String GetDateTime_V1(String s_format)
    {
        // Same result as LongToString given the current time in milliseconds.
        String strDate = "";
        Locale loc = Locale.getDefault();
        SimpleDateFormat sdfDate;
        Date now;
      
        // Create an instance of SimpleDateFormat used for formatting 
        // the string representation of date according to the chosen pattern
        sdfDate = new SimpleDateFormat(s_format,loc);

        // Get the current date.
        now = new Date();
        // Using DateFormat format method we can create a string 
        // representation of a date with the defined format.
        strDate = sdfDate.format(now);
	
        return strDate;
    }
    
    public static String GetDateTime_V2()
    {
    	String strDateTime_Output = "";
    	String mYear = "";
    	String mMonth = "";
    	String mDay = "";
    	String mHour = "";
    	String mMinute = "";
    	String mSecond = "";
    	
		// If anything here throws, every part stays empty, the padding below leaves empty parts
		// alone, and the result becomes "-- ::".
		try
	    {
	      // Erzeuge eine Calendar-Instanz
	      Calendar c = Calendar.getInstance();
					    
	      // Liefere das Jahr
	      int y = c.get(Calendar.YEAR);
	      mYear = AppMethods.IntToStr(y);

	      // Liefere den Monat (Calendar.MONTH beginnt bei 0)
	      int m = c.get(Calendar.MONTH);
	      // Calendar.MONTH is 0-based, so a March date gives 2, stored as "3".
	      mMonth = AppMethods.IntToStr(m + 1);

	      // Liefere den Tag
	      int d = c.get(Calendar.DAY_OF_MONTH);
	      mDay = AppMethods.IntToStr(d);

	      // Liefere die Stunde
	      int h = c.get(Calendar.HOUR_OF_DAY);
	      mHour = AppMethods.IntToStr(h);

	      // Liefere die Minute
	      int i = c.get(Calendar.MINUTE);
	      mMinute = AppMethods.IntToStr(i);

	      // Liefere die Sekunde
	      int s = c.get(Calendar.SECOND);
	      mSecond = AppMethods.IntToStr(s);	      
	    }
		catch(Exception ex)
		{
			
		}
		
      // Fuege 0 hinzu, falls Monat < 10
      if (mMonth.length() == 1)
      {
    	  // A single digit gains a leading zero, e.g. "3" becomes "03"; the year is never padded.
    	  mMonth = "0" + mMonth;
      }

      // Fuege 0 hinzu, falls Tag < 10
      if (mDay.length() == 1)
      {
    	  mDay = "0" + mDay;
      }

      // Fuege 0 hinzu, falls Stunde < 10
      if (mHour.length() == 1)
      {
    	  mHour = "0" + mHour;
      }

      // Fuege 0 hinzu, falls Minute < 10
      if (mMinute.length() == 1)
      {
    	  mMinute = "0" + mMinute;
      }

      // Fuege 0 hinzu, falls Sekunde < 10
      if (mSecond.length() == 1)
      {
    	  mSecond = "0" + mSecond;
      }

	  // Bilde den Ausgabe-String
	  strDateTime_Output = mYear + "-" + mMonth + "-" + mDay + " " + mHour + ":" + mMinute + ":" + mSecond;

	  // Matches the DateTimeToStr pattern, except that years with fewer than four digits are not
	  // padded.
	  return strDateTime_Output;
    }

    public static Calendar getCalendarPlusSeconds(int i_seconds)
    {
        // Copies the current date and time down to whole seconds into a second calendar, then adds
        // i_seconds to the seconds field.
        Calendar c_current_calendar = Calendar.getInstance();
        c_current_calendar.setTimeInMillis(System.currentTimeMillis());

        // ---
        Calendar c_set_calendar = Calendar.getInstance();
        // The default calendar is lenient, so a seconds value past 59 or below 0 rolls into
        // minutes, hours and days: 50 plus 20 gives the next minute at second 10. This set call
        // leaves MILLISECOND alone, so the result keeps the milliseconds of its own getInstance
        // time.
        c_set_calendar.set(c_current_calendar.get(Calendar.YEAR),
                c_current_calendar.get(Calendar.MONTH),
                c_current_calendar.get(Calendar.DATE),
                c_current_calendar.get(Calendar.HOUR_OF_DAY),
                c_current_calendar.get(Calendar.MINUTE),
                c_current_calendar.get(Calendar.SECOND) + i_seconds);

        return c_set_calendar;
    }

    /**
     * i_month is 1-based.
     */
    public static Calendar getCalendarFromParameters(int i_year, int i_month, int i_day, int i_hour, int i_minute, int i_second, int i_milisecond)
    {
        // Null is returned only if Calendar.getInstance itself throws.
        Calendar c_return = null;
        try {
            // Starts from the current time; all seven fields are then replaced, so none of the
            // current time is left.
            c_return = Calendar.getInstance();
            c_return.set(Calendar.YEAR, i_year);
            // i_month is 1-based and Calendar.MONTH 0-based, so 1 becomes 0 (January); with a
            // lenient calendar 13 rolls into January of the following year.
            c_return.set(Calendar.MONTH, i_month - 1);
            c_return.set(Calendar.DATE, i_day);
            c_return.set(Calendar.HOUR_OF_DAY, i_hour);
            c_return.set(Calendar.MINUTE, i_minute);
            c_return.set(Calendar.SECOND, i_second);
            c_return.set(Calendar.MILLISECOND, i_milisecond);
        }
        catch(Exception ex)
        {

        }

        // ---
        return c_return;
    }

    /**
     * getDifferenceBetweenTwoDates
     * @param i_mode: 1 = Seconds, else Milliseconds
     */
    public static long getDifferenceBetweenTwoDates(Calendar c_base, Calendar c_now, int i_mode)
    {
        long l_return = 0;

        // ---
        Calendar c_now_tmp = c_now;
        try {
            if (c_now_tmp == null) {
                // A null c_now means the difference is taken against the current time.
                c_now_tmp = Calendar.getInstance();
            }
            // Divisor 1 keeps milliseconds; mode 1 switches it to 1000 for seconds.
            int i_mode_service = 1;
            if (i_mode == 1) {
                i_mode_service = 1000;
            }
            // Positive when c_base is later than c_now. Integer division truncates toward zero, so
            // in mode 1 a gap of 2500 ms gives 2 and -2500 gives -2. A null c_base throws inside
            // the try, and the method returns 0, the same as for equal instants.
            l_return = (c_base.getTimeInMillis() - c_now_tmp.getTimeInMillis()) / i_mode_service;
        }
        catch(Exception ex)
        {

        }

        // ---
        return l_return;
    }
}
