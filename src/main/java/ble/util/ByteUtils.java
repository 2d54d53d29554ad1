/*
 * Turns byte arrays into readable strings for display. bytesToString decodes the bytes as text and
 * tidies line endings through stripLineBreaks. bytesToDisplayString renders uppercase two-digit
 * hex through byteToHex and shortens long arrays to their head and tail.
 */
package ble.util;

import android.text.TextUtils;

public final class ByteUtils {

    public static String stripLineBreaks(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        // Replace line breaks with spaces and drop a trailing '>'
        str = str.replace('\r', ' ');
        str = str.replace('\n', ' ');
        // The check runs after the replacements, so only a '>' that is literally last is dropped.
        // For example, "ok>\r\n" becomes "ok>  " and keeps its '>'.
        if (str.endsWith(">")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * 字节数组转字符串，去掉行尾的换行符
     */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        // Decodes with the platform default charset.
        String str = new String(bytes);
        return stripLineBreaks(str);
    }

    /**
     * Masking keeps negative bytes positive, and a single digit gets a leading zero: (byte) 0x0A
     * gives "0A", (byte) -1 gives "FF".
     */
    private static String byteToHex(final byte b) {
        String result = Integer.toHexString(b & 0xFF);
        if (result.length() == 1) {
            result = '0' + result;
        }
        return result.toUpperCase();
    }

    /**
     * 字节数组转16进制数字符串，逗号隔开；20字节及以上只显示开头和结尾部分
     */
    public static String bytesToDisplayString(byte... bytes) {

        if (bytes == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        int i = 0;
        // Under 20 bytes every byte is printed, each followed by a comma, e.g. {1, 2} gives
        // "[01,02,]".
        if (bytes.length < 20) {
            sb.append("[");
            for (; i < bytes.length; i++) {
                sb.append(byteToHex(bytes[i]));
                sb.append(",");
            }
            sb.append("]");
        } else {
            // From 20 bytes on, the first four and the last five bytes are kept. With 20 bytes,
            // that is indexes 0-3, then "...", then 15-19; setLength removes the final comma.
            sb.append("[");
            for (; i < 4; i++) {
                sb.append(byteToHex(bytes[i]));
                sb.append(",");
            }
            sb.append("...");
            for (i = bytes.length - 5; i < bytes.length; i++) {
                sb.append(byteToHex(bytes[i]));
                sb.append(",");
            }
            sb.setLength(sb.length() - 1);
            sb.append("]");
        }
        return sb.toString();
    }
}
