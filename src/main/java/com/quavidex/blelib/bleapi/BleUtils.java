/*
 * Static helpers that check whether the device supports Bluetooth Low Energy and whether its
 * adapter is on, and convert between integers, byte arrays and hex text. Adapter lookups go
 * through the system BluetoothManager, and the byte helpers keep no state.
 */
package com.quavidex.blelib.bleapi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public class BleUtils {
    public static boolean supportBle(Context context) {
        if (!context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le"))
            return false;
        // Returns false without the BLE feature; otherwise true only if the manager yields an
        // adapter.
        return ((BluetoothManager)context.getSystemService("bluetooth")).getAdapter() != null;
    }

    public static boolean isBluetoothOpen(Context ctx) {
        BluetoothAdapter bleAdapter = ((BluetoothManager) ctx.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // A missing adapter counts as closed.
        return bleAdapter != null && bleAdapter.isEnabled();
    }

    public static BluetoothAdapter getBleAdapter(Context context) {
        // Can return null, the case supportBle checks for.
        return ((BluetoothManager)context.getSystemService("bluetooth")).getAdapter();
    }

    // Reads the first two bytes as an unsigned little-endian 16-bit value; -1 if too short.
    public static int littleEndianToInt(byte[] bytes) {
        if (bytes.length < 2)
            return -1;
        // For example, {0x34, 0x12} gives 0x1234 = 4660.
        return (bytes[0] & 0xFF) + ((bytes[1] & 0xFF) << 8);
    }

    /**
     * Each byte becomes two lowercase hex digits plus two spaces, so {0x0A, 0xFF} gives "0a  ff  "
     * with trailing spaces.
     */
    public static String byteArrayToString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        int i = bytes.length;
        int j = 0;
        byte b;
        for(j = 0; j < i; j++) {
            b = bytes[j];
            builder.append(getByteToStr(b));
            builder.append("  ");
        }
        return builder.toString();
    }

    public static String getByteToStr(byte value) {
        // Masking stops sign extension, so -1 becomes "ff".
        String hex = Integer.toHexString(0xFF & value);
        if (hex.length() < 2)
            return "0" + hex;
        return hex;
    }

    public static byte[] getShortToByte(int value) {
        // Big-endian, unlike littleEndianToInt; higher bits are dropped, so 0x1234 gives {0x12,
        // 0x34}.
        return new byte[] { (byte) (value >> 8 & 0xFF), (byte) (value & 0xFF) };
    }

    public static byte[] getintToByte(int value) {
        // Big-endian, so 258 gives {0, 0, 1, 2}.
        return new byte[] { (byte) (value >> 24 & 0xFF), (byte) (value >> 16 & 0xFF), (byte) (value >> 8 & 0xFF), (byte) (value & 0xFF) };
    }
}
