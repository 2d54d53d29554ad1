/*
 * Static helpers with no shared state, in two groups. The Bluetooth checks fetch the adapter from
 * the BluetoothManager system service and treat a null adapter as unavailable; the rest convert
 * between bytes, ints, hex text and MAC-style strings. Byte order differs by helper:
 * littleEndianToInt reads the low byte first, while getShortToByte and getintToByte write the high
 * byte first.
 */
package com.quavidex.fty.ota.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BleUtils {

    /**
     * 判断手机是否支持BLE并具有蓝牙适配器
     * true 判断成功，反之失败
     */
    public static boolean supportBle(Context context) {
        // Overwritten below with the feature check result, so this initial value never reaches the
        // return.
        boolean isBle = true;

        boolean isBleExists = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);

        isBle = isBleExists;

        // The adapter is consulted only when the feature flag is present; a device reporting the
        // feature but returning a null adapter still yields false.
        if (isBleExists) {
            BluetoothAdapter ba = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            if (ba == null) {
                isBle = false;
            }
        }
        return isBle;
    }

    public static boolean isBluetoothOpen(Context context) {
        //获取蓝牙适配器并判断是否开启
        BluetoothAdapter mAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // A null adapter short-circuits to false before isEnabled is called.
        return mAdapter != null && mAdapter.isEnabled();
    }

    /**
     * 获取蓝牙适配器
     */
    public static BluetoothAdapter getBleAdapter(Context context) {
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /**
     * little-endian 2 bytes to int, -1 if fewer than 2 bytes
     */
    public static int littleEndianToInt(byte[] data) {
        // Only data[0] and data[1] are read and later bytes are ignored, so {0x34, 0x12} gives
        // 0x1234, which is 4660; masking with 0xff keeps negative bytes from sign-extending.
        if (data.length < 2) {
            return -1;
        }
        return (data[0] & 0xff) | (data[1] & 0xff) << 8;
    }

    /**
     * convert byte[] data to string
     */
    public static String byteArrayToString(byte[] a) {
        StringBuilder sb = new StringBuilder();
        for (byte val : a) {
            // Each byte becomes two uppercase hex digits followed by a space, so {0x0A, (byte)
            // 0xFF} yields "0A FF " with a trailing space.
            sb.append(getByteToStr(val)).append(" ");
        }
        return sb.toString();
    }

    /**
     * convert byte[] to string
     */
    public static String byteArrayToStringOnly(byte[] a) {
        StringBuilder sb = new StringBuilder();
        for (byte val : a) {
            sb.append(getByteToStr(val));
        }
        return sb.toString();
    }

    /**
     * 将datas拼接到arr之后
     */
    public static byte[] insert(byte[] arr, byte... datas) {
        // Builds a new array of length arr.length + datas.length, copying arr first and datas
        // after it without modifying either, e.g. {1, 2} plus 3 gives {1, 2, 3}.
        byte[] preData = arr;
        byte[] selectData = datas;
        int offset = arr.length;
        byte[] result = new byte[preData.length + selectData.length];
        for (int i = 0; i < offset; i++) {
            result[i] = preData[i];
        }
        for (int i = offset; i < result.length; i++) {
            result[i] = selectData[i - offset];
        }
        return result;
    }

    /**
     * Parses hex by summing each digit times 16 to the power of its position, e.g. "1F" gives 1*16
     * + 15 = 31 and an empty string gives 0; only 0-9 and uppercase A-F are mapped, so any other
     * character makes map.get return null and unboxing it throws NullPointerException.
     */
    public static int covert(String hex) {
        String[] arr = {"A", "B", "C", "D", "E", "F"};
        Map<String, Integer> map = new HashMap<String, Integer>();
        for (int i = 0; i <= 9; i++) {
            map.put(i + "", i);
        }
        for (int i = 10; i < 16; i++) {
            map.put(arr[i - 10], i);
        }
        int result = 0;
        int s = 0;
        String[] hexs = new String[hex.length()];
        for (int i = 0; i < hexs.length; i++) {
            hexs[i] = hex.substring(s, 1 + s);
            s++;
        }
        for (int i = 0; i < hexs.length; i++) {
            result += map.get(hexs[i]) * Math.pow(16, hexs.length - 1 - i);
        }
        return result;
    }

    /**
     * The %X conversion treats a negative byte as unsigned, so (byte) 0xFF formats as "FF" rather
     * than a sign-extended value.
     */
    public static String getByteToStr(byte arr) {
        return String.format("%02X", arr);
    }

    public static String byteArrayDecodeToString(byte[] arr) {
        String result = "";
        try {
            // Decodes with the platform default charset; if an exception is thrown, the empty
            // string set above is returned.
            result = new String(arr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Byte[] list2Array(List<Byte> list) {
        return list.toArray(new Byte[0]);
    }

    public static String getMacString(String mac) {
        // Null, empty or odd-length input returns an empty string instead of throwing.
        if (TextUtils.isEmpty(mac) || mac.length() % 2 != 0) {
            return "";
        }
        char[] array = mac.toCharArray();
        int N = array.length;
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < N; i++) {
            char st = array[i];
            result.append(st);
            /**
             * 如果i为奇数则拼冒号
             */
            if (i % 2 == 1 && i != N - 1) {
                result.append(":");
            }
        }
        return result.toString();
    }

    public static byte[] getShortToByte(int arr) {
        // Writes the low 16 bits high byte first, e.g. 0x1234 gives {0x12, 0x34}; any higher bits
        // are dropped.
        return new byte[]{(byte) (0xff & arr >> 8), (byte) (0xff & arr)};
    }

    public static byte[] getintToByte(int seconds) {
        // Most significant byte first, e.g. 0x01020304 gives {1, 2, 3, 4}.
        return new byte[]{(byte) (seconds >> 24 & 0xff), (byte) (seconds >> 16 & 0xff), (byte) (seconds >> 8 & 0xff), (byte) (seconds & 0xff)};
    }


}
