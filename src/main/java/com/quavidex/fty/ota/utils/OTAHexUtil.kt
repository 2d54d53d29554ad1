/*
 * Packs an Int into four bytes, lowest byte first, so 0x01020304 becomes 04 03 02 01; negatives
 * keep their two's-complement bits.
 */
package com.quavidex.fty.ota.utils

object OTAHexUtil {
    fun lengthToArray(length: Int): ByteArray {
        // little-endian 32-bit length
        val arr = ByteArray(4)
        arr[0] = (length and 0xff).toByte()
        arr[1] = (length shr 8 and 0xff).toByte()
        arr[2] = (length shr 16 and 0xff).toByte()
        arr[3] = (length shr 24 and 0xff).toByte()
        return arr
    }
}
