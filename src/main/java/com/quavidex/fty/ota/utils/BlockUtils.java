package com.quavidex.fty.ota.utils;

/**
 * Checksums of the OTA frames and firmware: the frame CRC16 and the firmware CRC32 are the app's
 * own (com.quavidex.blelib.bleapi.BlockUtils); checkSum is the byte sum of the firmware.
 */
public class BlockUtils {

    public static int crc16Check(byte[] data) {
        return com.quavidex.blelib.bleapi.BlockUtils.crc16Check(data);
    }

    public static int calc32Check(byte[] data) {
        return com.quavidex.blelib.bleapi.BlockUtils.calc32Check(data);
    }

    public static int checkSum(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xff;
        }
        return sum;
    }
}
