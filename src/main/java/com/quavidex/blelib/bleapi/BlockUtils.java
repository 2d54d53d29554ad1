package com.quavidex.blelib.bleapi;

import java.util.zip.CRC32;

import ble.codec.Crc16;

public class BlockUtils {
    /**
     * CRC-16 (CCITT, init 0xFFFF) of a frame without its last 2 bytes, where the CRC goes.
     */
    public static int crc16Check(byte[] data) {
        return Crc16.crc16(data, data.length - 2);
    }

    /**
     * CRC-32 of the whole firmware image.
     */
    public static int calc32Check(byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        return (int) crc32.getValue();
    }
}
