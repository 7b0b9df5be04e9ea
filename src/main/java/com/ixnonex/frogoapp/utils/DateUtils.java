/*
 * Converts UTC "yyyy-MM-dd HH:mm:ss" strings into local display text and comparisons, and derives
 * ages from "yyyy-MM-dd" birthdays. Parsing goes through utcStringToUtcCalendar, and the display
 * and comparison helpers build on it. Parse failures are printed and swallowed rather than thrown.
 * A bad string therefore yields the current time in utcStringToUtcCalendar and the epoch in
 * birthdayToAge.
 */
package com.ixnonex.frogoapp.utils;

import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateUtils {
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    public static String currentUtc() {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utcFormat.setTimeZone(UTC);
        return utcFormat.format(new Date());
    }

    public static Calendar currentUtcCalendar () {
        return Calendar.getInstance(UTC);
    }

    public static String utcToLocal(String utcString, String dateFormat) {
        Calendar utcCal = utcStringToUtcCalendar(utcString);

        // In the short "MMM d" form, today's times become a clock time and the previous day
        // becomes a yesterday label. Every other format is applied as given.
        if (dateFormat.equals("MMM d")) {
            Calendar cal = Calendar.getInstance();

            // Days are compared in the local time zone, where the label is read.
            utcCal.setTimeZone(TimeZone.getDefault());
            if (DateUtils.isSameDay(cal, utcCal)) {
                // Recursing with the time format skips this branch and formats the same instant as
                // local "hh:mm a".
                return utcToLocal(utcString, "hh:mm a");
            }

            // Calendar.add rolls over year boundaries, so on the first day of a year this compares
            // with the last day of the previous year.
            cal.add(Calendar.DAY_OF_YEAR, -1);

            if (DateUtils.isSameDay(cal, utcCal)) {
                return IxnonexApp.getContext().getString(R.string.yesterday);
            }
        }

        SimpleDateFormat localFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
        localFormat.setTimeZone(TimeZone.getDefault());
        return localFormat.format(utcCal.getTime());
    }

    public static Calendar utcStringToUtcCalendar(String utcString) {
        // Parsing in UTC makes the instant independent of the device zone. The calendar starts at
        // now, so a parse failure leaves it at the current time.
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        utcFormat.setTimeZone(UTC);
        Calendar utcCalendar = currentUtcCalendar();
        try {
            utcCalendar.setTime(utcFormat.parse(utcString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return utcCalendar;
    }

    /**
     * Compares calendar fields, so each calendar's own time zone decides which day it falls on.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isAfterCurrentTime(String utcString) {
        // A null string returns false without parsing.
        return utcString != null && utcStringToUtcCalendar(utcString).after(currentUtcCalendar());
    }

    public static int birthdayToAge(String date) {
        Calendar dob = Calendar.getInstance();
        long timeInMilliseconds = 0;
        try {
            timeInMilliseconds = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dob.setTimeInMillis(timeInMilliseconds);

        Calendar today = Calendar.getInstance();
        // Example: born on the 15th, today the 10th of the same month, with a year difference of
        // 24. The month check then lowers the age to 23.
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)) {
            age--;
        }
        else if (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }

        return age;
    }
}
