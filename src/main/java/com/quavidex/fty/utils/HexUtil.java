/*
 * Converts bytes to lowercase hex text, and packs or unpacks a 32-bit int in four bytes of an
 * array in either byte order.
 */
package com.quavidex.fty.utils;

public class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String encodeHexStr(byte[] data) {
        if (data == null) return "";
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking after the shift keeps a negative byte's sign bits out of the index, so -1
            // gives "ff".
            builder.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
        }
        return builder.toString();
    }

    /**
     * Writes the 4 bytes of value at offset, most significant first when bigEndian.
     */
    public static void intToByte(byte[] dst, int value, int offset, boolean bigEndian) {
        for (int i = 0; i < 4; i++) {
            dst[offset + (bigEndian ? 3 - i : i)] = (byte) (value >> (8 * i));
        }
    }

    public static int byteToInt(byte[] src, int offset, boolean bigEndian) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            // The & 0xFF keeps a negative byte from setting every higher bit before it is shifted
            // into place.
            value |= (src[offset + (bigEndian ? 3 - i : i)] & 0xFF) << (8 * i);
        }
        return value;
    }
}
