/*
 * Formats millisecond durations as mm:ss, or hh:mm:ss past one hour, and maps 24-hour hours to
 * 12-hour display values and to an AM/PM index.
 */
package com.quavidex.fty.utils;

public class TimeUtils {

    public static String formatTime(long time) {
        if (time <= 0) {
            return "00:00";
        } else if (time/1000 <= 60*60) {
            String minute = "" + time / (1000 * 60);
            // Holds the leftover milliseconds (0–59999), which are padded to five digits so the
            // first two are whole seconds; 125500 ms gives minute "02" and remainder 5500 →
            // "05500" → "05", i.e. "02:05".
            String seconds = "" + time % (1000 * 60);
            if (minute.length() < 2) {
                minute = "0" + time / (1000 * 60);
            } else {
                minute = "" + time / (1000 * 60);
            }
            if (seconds.length() == 4) {
                seconds = "0" + time % (1000 * 60);
            } else if (seconds.length() == 3) {
                seconds = "00" + time % (1000 * 60);
            } else if (seconds.length() == 2) {
                seconds = "000" + time % (1000 * 60);
            } else if (seconds.length() == 1) {
                seconds = "0000" + time % (1000 * 60);
            }
            String d = minute + ":" + seconds.trim().substring(0, 2);
            return d;
        } else {
            // The same padding trick applies; 3725000 ms gives hour "01", minute "02" and
            // remainder 5000 → "05000" → "05", i.e. "01:02:05".
            String hour = "" + time / (1000 * 60 * 60);
            String minute = "" + time % (1000 * 60 * 60) / (1000 * 60);
            String seconds = "" + time % (1000 * 60 * 60) % (1000 * 60);
            if (hour.length() < 2) {
                hour = "0" + hour;
            }
            if (minute.length() < 2) {
                minute = "0" + minute;
            }
            if (seconds.length() == 4) {
                seconds = "0" + seconds;
            } else if (seconds.length() == 3) {
                seconds = "00" + seconds;
            } else if (seconds.length() == 2) {
                seconds = "000" + seconds;
            } else if (seconds.length() == 1) {
                seconds = "0000" + seconds;
            }
            return hour + ":" + minute + ":" + seconds.trim().substring(0, 2);
        }
    }

    /**
     * 小时转换12小时制
     *
     * @param hour      0-23，需要转换的
     * @param is24      是否为24制式
     * @param startWith 0 表示 0-12
     *                  1 表示 1-12
     * @return 返回转换后的时间
     */
    public static int timeChange(int hour, boolean is24, boolean startWith) {
        // In 24-hour mode the hour is returned unchanged; otherwise startWith true maps 0 to 12,
        // and startWith false keeps 12 and returns |hour − 12|, e.g. 15 → 3 and 0 → 12.
        if (is24) {
            return hour;
        }
        if (startWith) {//0-12
            if (hour == 0) {
                return 12;
            } else {
                return hour;
            }
        } else {//1-12
            if (hour == 12) {
                return hour;
            }
            return Math.abs(hour - 12);
        }
    }

    /**
     * 转换为索引
     *
     * @return 0上午，1下午，-1不显示
     */
    public static int hour2FormatIndex(int hour, boolean is24) {
        // Returns -1 in 24-hour mode, 0 for hours 0–11 and 1 for any other value.
        if (is24) {
            return -1;
        } else {
            if (hour >= 0 && hour <= 11) {
                return 0;
            } else {
                return 1;
            }
        }
    }
}
