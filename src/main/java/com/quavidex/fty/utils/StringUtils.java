/*
 * Static helpers that turn a string into its decimal char codes, a code back into a one-char
 * string, and a number range into zero-padded two-digit labels.
 */
package com.quavidex.fty.utils;

/**
 * 作用：对字符串进行进制转换
 */

public class StringUtils {
    /**
     * 字符转换成ASCII
     */
    public static String StringToA(String str) {
        String result = "";
        int length = str.length();
        for (int i = 0; i < length; i++) {
            // Codes are joined with no separator: "AB" gives "6566".
            result += (int) str.charAt(i);
        }
        return result;
    }

    /**
     * ASCII转换成字符
     */
    public static String AToString(int ascii) {
        char result = (char) ascii;
        return Character.toString(result);
    }


    public static String[] getRangeNumber(int start, int end) {
        if (end < start) return null;
        // Inclusive range: start 8, end 11 gives {"08","09","10","11"}; end < start returns null.
        String[] range = new String[(end - start) + 1];
        for (int i = start; i <= end; i++) {
            range[i - start] = int2String(i);
        }
        return range;
    }


    public static String int2String(int value) {
        return value < 10 ? "0" + value : "" + value;
    }


}
