/*
 * Computes a 16-bit CRC a byte at a time without a table, starting from 0xFFFF with no final XOR,
 * so empty input gives 0xFFFF. The int methods do the work; the short methods narrow their result
 * to a signed short.
 */
package ble.codec;

public class Crc16 {
    public static int crc16(byte[] data) {
        return crc16(data, data.length);
    }

    public static short crc16Short(byte[] data) {
        return crc16Short(data, 0, data.length);
    }

    public static int crc16(byte[] data, int length) {
        int crc = 0xffff;
        for (int j = 0; j < length; j++) {
            crc = ((crc << 8) | (crc >>> 8)) & 0xffff;
            crc ^= (data[j] & 0xff);
            crc ^= ((crc & 0xff) >> 4);
            crc ^= (crc << 12) & 0xffff;
            crc ^= ((crc & 0xff) << 5) & 0xffff;
        }
        crc &= 0xffff;
        return crc;
    }

    public static short crc16Short(byte[] data, int length) {
        int crc = crc16(data, length);
        short shorts = (short) crc;
        return shorts;
    }

    /**
     * Here end is an exclusive index, not a length: (data, 2, 5) covers bytes 2, 3 and 4.
     */
    public static int crc16(byte[] data, int start, int end) {
        int index = 0xffff;
        for (int i = start; i < end; i++) {
            index = ((index << 8) | (index >>> 8)) & 0xffff;
            index ^= (data[i] & 0xff);
            index ^= ((index & 0xff) >> 4);
            index ^= (index << 12) & 0xffff;
            index ^= ((index & 0xff) << 5) & 0xffff;
        }
        index &= 0xffff;
        return index;
    }

    public static short crc16Short(byte[] data, int start, int end) {
        int crc = crc16(data, start, end);
        short shorts = (short) crc;
        return shorts;
    }
}
