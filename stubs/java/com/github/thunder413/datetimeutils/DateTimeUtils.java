// Stand-in for DateTimeUtils: formats a date with a SimpleDateFormat pattern.
package com.github.thunder413.datetimeutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    public static String formatWithPattern(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
