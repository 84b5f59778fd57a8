/*
 * Returns the current year as a string, or a "yyyy-MM-dd HH:mm:ss" timestamp of now, of one month
 * ago or of one year ago, chosen by a numeric type code.
 */
package com.belvavex.overseas.scale.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

    /**
     * @param type 100: 当前年份; 50: 当前时间; 104: 一个月前; 105: 一年前 (时间为 yyyy-MM-dd HH:mm:ss)
     */
    public static String getDate(int type) {
        Calendar cal = Calendar.getInstance();
        switch (type) {
            case 100:
                return String.valueOf(cal.get(Calendar.YEAR));
            case 104:
                // Calendar.add clamps the day, so March 31 minus one month gives the last day of
                // February.
                cal.add(Calendar.MONTH, -1);
                break;
            case 105:
                cal.add(Calendar.YEAR, -1);
                break;
        }
        // Any code other than 100, 104 or 105, including 50, formats the current time.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(cal.getTime());
    }
}
