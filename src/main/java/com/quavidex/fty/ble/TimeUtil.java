/*
 * Wraps one Calendar and reads its fields each time a getter is called, so later changes to that
 * Calendar show up here. Month and weekday are shifted to the lamp's numbering; the other fields
 * pass through unchanged.
 */
package com.quavidex.fty.ble;

import java.util.Calendar;

/**
 * Clock fields as sent to the lamp: month 1-12, day of week 0 (Monday) to 6 (Sunday).
 */
public class TimeUtil {
    private final Calendar calendar;

    public TimeUtil(Calendar calendar) {
        this.calendar = calendar;
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    public int getSecond() {
        return calendar.get(Calendar.SECOND);
    }

    public int getDayofWeek() {
        // Calendar numbers Sunday 1 to Saturday 7: Sunday gives (1 + 5) % 7 = 6, Monday gives 7 %
        // 7 = 0, Saturday gives 12 % 7 = 5.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    public enum DayOfWeek {
        MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;

        public int getValue() {
            // The ordinal matches getDayofWeek's numbering, with MONDAY at 0.
            return ordinal();
        }

        public static DayOfWeek valueof(int value) {
            // A value outside 0 to 6 throws ArrayIndexOutOfBoundsException.
            return values()[value];
        }
    }
}
