/*
 * Converts between hex text and bytes or strings: bytes to uppercase hex with optional spaces, hex
 * to bytes or int, string chars to two-digit codes, byte-order reversal of hex text, and left zero
 * padding. stringToHex relies on padLeft to force each char code to two digits, and toHex and the
 * one-argument bytesToHex forward to the fuller overloads.
 */
package ble.codec;

import android.text.TextUtils;

import app.log.Logger;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 16进制字符串与字节的转化
 */
public class HexUtils {

    public static String bytesToHex(byte[] bytes, boolean space) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF keeps negatives positive, so -1 prints as FF.
            String str = Integer.toHexString(bytes[i] & 0xFF);
            if (space && i != 0) {
                sb.append(" ");
            }
            if (str.length() == 1) {
                sb.append("0");
                sb.append(str);
            } else {
                sb.append(str);
            }
        }
        return sb.toString().toUpperCase();
    }

    /**
     * 16进制字符串转成int
     *
     * @param hexString 16进制字符串
     * @return 返回int,默认返回0
     */

    public static int hexToInt(String hexString) {

        // Every lowercase 0x is removed, not only a prefix; text that fails to parse, including
        // values above 7FFFFFFF, gives 0, the same as "0".
        String hex = hexString.replace("0x", "");
        int b = 0;
        try {
            b = Integer.parseInt(hex, 16);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 倒序16进制字符串
     *
     * @param hex 16进制字符串
     * @return 返回倒序后的16进制字符串
     */
    public static String reverseHex(String hex) {

        String str = hex;
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        str = str.replace("0x", "");
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // Reverses byte order, "A1B2C3" to "C3B2A1"; an odd digit count is logged and returned
        // unreversed.
        if (str.length() % 2 != 0) {
            Logger.debug("reverseHex的长度不为2的倍数！ " + str);
            return str;
        }

        ArrayList<String> strings = new ArrayList<>();

        for (int j = 0; j < str.length(); ) {
            int jj = j + 2;
            strings.add(str.substring(j, jj));
            j = jj;
        }

        Collections.reverse(strings);

        String rStr = TextUtils.join("", strings);
        return rStr;
    }

    public static String toHex(String orgin) {
        return stringToHex(orgin, false, false);
    }

    public static String bytesToHex(byte[] bytes) {
        return bytesToHex(bytes, false);
    }

    public static byte[] hexToBytes(String hex) {
        hex = hex.replaceAll(" ", "");
        // Spaces are removed first. A bad pair is caught, leaving that byte and all later ones 0:
        // "0G12" gives [00, 00].
        if (hex.length() % 2 != 0) {
            return null;
        }

        byte[] b = new byte[0];
        try {
            int len = hex.length() / 2;
            b = new byte[len];
            char[] ca = hex.toCharArray();
            for (int i = 0; i < ca.length; i = i + 2) {
                b[i / 2] = (byte) Integer.parseInt(new String(ca, i, 2), 16);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    public static String stringToHex(String orgin, Boolean br, Boolean rev) {
        if (TextUtils.isEmpty(orgin)) {
            return "";
        }

        if (rev) {
            orgin = new StringBuffer(orgin).reverse().toString();
        }

        StringBuffer sb = new StringBuffer();
        char ch = 0;
        for (int i = 0; i < orgin.length(); i++) {
            ch = orgin.charAt(i);
            if (i != 0 && br) {
                sb.append(" ");
            }
            // Each char code goes through padLeft to two digits, so codes above 0xFF keep only
            // their low byte: 0x4E2D gives 2D.
            sb.append(padLeft(Integer.toHexString(ch), 2));
        }
        String result = sb.toString().trim().toUpperCase();
        return result;
    }

    public static String padLeft(String orginl, int charNum) {
        String zeros = "";
        // Zeros are prepended up to charNum, then the last charNum characters are kept, so longer
        // input is cut on the left: ("a", 4) gives 000a, ("abc", 2) gives bc.
        for (int i = 0; i < charNum - orginl.length(); i++) {
            zeros = "0" + zeros;
        }
        String orginHex = zeros + orginl;
        return orginHex.substring(orginHex.length() - charNum);
    }
}
