/*
 * Builds a valid status reply, makes three copies with one broken field each and feeds them to
 * Protocol.praseData, then checks that the light for the MAC still has no MAC set. Only the
 * untouched frame afterwards must set its brightness.
 */
package com.quavidex.fty.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quavidex.blelib.bleapi.BlockUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Protocol drops replies with a bad header, length or CRC, and reads a good status reply. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolFrameTest {
    private static final String MAC = "AA:BB:CC:00:00:01";

    /** A1 10 len, 14 status bytes with this brightness, crcLo crcHi. */
    private static byte[] status(int brightness) {
        // 19 bytes: header A1, code 10 and length 17, which is the size without the two CRC bytes.
        // The brightness is at index 6.
        byte[] f = {(byte) 0xA1, 0x10, 17, 1, 1, 0, (byte) brightness, 50, 50, 1, 2, 3, 100, 0, 1, 2, 0, 0, 0};
        // The CRC is computed while bytes 17 and 18 are still zero, then stored low byte first.
        int crc = BlockUtils.crc16Check(f);
        f[17] = (byte) crc;
        f[18] = (byte) (crc >> 8);
        return f;
    }

    @Test
    public void badFramesAreDropped() {
        Protocol protocol = new Protocol();
        byte[] badHeader = status(33);
        badHeader[0] = (byte) 0xA0;
        byte[] badLength = status(33);
        // A length of 16 no longer matches the 17 bytes before the CRC.
        badLength[2] = 16;
        byte[] badCrc = status(33);
        // Flips the lowest bit of the CRC's high byte.
        badCrc[18] ^= 1;
        protocol.praseData(MAC, badHeader);
        protocol.praseData(MAC, badLength);
        protocol.praseData(MAC, badCrc);
        // A null MAC shows that none of the three frames filled in the light.
        assertNull(BleManager.getInstance().getLight(MAC).getMac());

        protocol.praseData(MAC, status(33));
        assertEquals(33, BleManager.getInstance().getLight(MAC).getBrightness());
    }
}
