/*
 * Encodes Wi-Fi credentials into a list of hex-string packets for a BLE write, and decodes a
 * device's type-length-value reply into a DeviceInfo. splitPackets drives the encoding:
 * buildPayload joins ssid, bssid and password into one TLV hex string, nextMsgId takes the next
 * stored message ID, and each chunk gets a buildHeader prefix and, when isEncrypt is set, is XORed
 * with its own length. Because the ID is stored in SharedPreferences, each splitPackets call
 * advances it through 1 to 15.
 */
package ble.codec;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.com.cynoro.networkconfig.entity.DeviceInfo;
import ble.util.HexUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class BleDataUtils {
    private static final String TAG = "BleDataUtils";

    private static final String PREFS_NAME = "sp_jx_net_config";
    private static final String MSG_ID_KEY = "key_jx_net_config_msg_id";

    public static String buildHeader(Context application, int msgId, int lastPacked, int curPacked, byte dataType, byte dateLength, boolean isEncrypt) {
        //[加密位+消息ID 1个字节][数据类型1个字节][最后分包序列<<4|当前分包序列 1个字节][长度位1个字节]
        String strMsgId = HexUtils.padLeft(Integer.toBinaryString(msgId), 4);
        // The first byte is three zero bits, the encrypt bit and the four-bit message ID: msgId 5
        // with encryption gives 00010101, 0x15, and the zero lead keeps Byte.parseByte below 128.
        String strIsEncrypt = isEncrypt ? "1" : "0";
        String strEncryptHeader = "000" + strIsEncrypt + strMsgId;
        byte[] infoBytes = new byte[]{Byte.parseByte(strEncryptHeader, 2)};
        String strEncryptInfo = HexUtils.bytesToHex(infoBytes, false);

        //数据类型
        byte[] dataTypeBytes = new byte[]{dataType};
        String strDataType = HexUtils.bytesToHex(dataTypeBytes, false);

        // High nibble is the last packet index, low nibble the current one: of three packets the
        // second gives (2 << 4) | 1 = 0x21, so both must stay below 16.
        String strCurPacked = HexUtils.bytesToHex(new byte[]{(byte) (lastPacked << 4 | curPacked)}, false);

        byte[] dateLengthBytes = new byte[]{dateLength};
        String strDateLength = HexUtils.bytesToHex(dateLengthBytes, false);

        return strEncryptInfo + strDataType + strCurPacked + strDateLength;
    }

    /**
     * Each field is a type byte, a one-byte length and the value: 01 ssid, 02 bssid, 04 password,
     * then the fixed entry F1 01 31 in the same shape. Null or empty fields become zero-length
     * entries rather than being dropped.
     */
    public static String buildPayload(String ssid, String bssid, String pass) {
        if (TextUtils.isEmpty(ssid)) {
            ssid = "";
        }
        if (TextUtils.isEmpty(bssid)) {
            bssid = "";
        }
        if (TextUtils.isEmpty(pass)) {
            pass = "";
        }

        int ssidLength = ssid.length();
        int bssidLength = bssid.length();
        int passLength = pass.length();
        String type = "";
        String payload = "";
        type = "01";
        String ls = HexUtils.padLeft(Integer.toHexString(ssidLength), 2);
        String ss = HexUtils.stringToHex(ssid, false);
        payload += type + ls + ss;
        type = "02";
        String lb = HexUtils.padLeft(Integer.toHexString(bssidLength), 2);
        String bs = HexUtils.stringToHex(bssid, false);
        payload += type + lb + bs;

        type = "04";
        String lp = HexUtils.padLeft(Integer.toHexString(passLength), 2);

        String ps = HexUtils.stringToHex(pass, false);
        payload += type + lp + ps;

        payload += "F10131";

        int payloadLength = payload.length() / 2;
        Log.d(TAG, "payload length: " + payloadLength);
        return payload;
    }

    public static List<String> splitPackets(Context application, String ssid, String bssid, String pass, boolean isEncrypt, int mtu) {
        String payload = BleDataUtils.buildPayload(ssid, bssid, pass);
        byte dataType = 6;
        List<String> result = new ArrayList<>();

        // Four bytes of each packet go to the header, so mtu must exceed 4. With a 50-byte payload
        // and mtu 20 the chunk size is 16, lastPacked is 49 / 16 = 3, and four packets carry 16,
        // 16, 16 and 2 bytes.
        int maxPacketLength = mtu - 4;

        int msgId = BleDataUtils.nextMsgId(application);
        int lastPacked = (payload.length() / 2 - 1) / maxPacketLength;
        int curPacked = 0;
        String packetPayload;
        do {
            Log.d(TAG, "lastPackageNo: " + lastPacked + " curpac: " + curPacked);
            byte dateLength = (byte) Math.min(payload.length() / 2, maxPacketLength);

            String header = BleDataUtils.buildHeader(application, msgId, lastPacked, curPacked, dataType, dateLength, isEncrypt);

            int chunkLength = dateLength * 2;
            packetPayload = payload.substring(0, chunkLength);
            if (isEncrypt) {
                byte[] srcPayloadBytes = HexUtils.hexToBytes(packetPayload);
                // Each byte is XORed with the chunk length that the header also carries; XORing
                // again with that value restores the data.
                byte[] encryptBytes = CryptoUtils.xorByte(srcPayloadBytes, dateLength);

                packetPayload = HexUtils.bytesToHex(encryptBytes, false);
                Log.d(TAG, "加密 payload length: " + dateLength);
            }

            header += packetPayload;

            result.add(header);

            // Once the chunk reaches the end of the remaining hex the payload is cleared, ending
            // the loop; the trailing F10131 entry keeps the payload non-empty.
            if (chunkLength > payload.length() - 1) {
                payload = "";
            } else {
                payload = payload.substring(chunkLength);
            }
            curPacked++;
        } while (payload.length() > 0);

        return result;
    }

    /**
     * Reads entries of type, length, ASCII value: type 1 sets the product id, type 2 the address,
     * any other type stops. For [1,3,'a','b','c',2,2,'x','y'] the first entry leaves 9 - 3 - 2 = 4
     * bytes and the second leaves 0. A repeated type overwrites; a null array or a length past the
     * end throws inside the try, so fields read so far are kept and the rest stay empty.
     */
    public static DeviceInfo parseDeviceInfo(byte[] mUnityData) {
        String product_id = "";
        String address = "";
        try {

            byte[] cloneData = mUnityData.clone();
            while (cloneData != null && cloneData.length > 0) {
                int type = cloneData[0];
                if (type == 1) {
                    int length = cloneData[1];
                    byte[] value = ByteUtils.subArray(cloneData, 2, length);
                    product_id = new String(value, StandardCharsets.US_ASCII);

                    length = cloneData.length - length - 2;
                    if (length > 0) {
                        cloneData = ByteUtils.subArray(cloneData, cloneData.length - length, length);
                    } else {
                        break;
                    }
                } else if (type == 2) {
                    int length = cloneData[1];
                    byte[] value = ByteUtils.subArray(cloneData, 2, length);
                    address = new String(value, StandardCharsets.US_ASCII);

                    length = cloneData.length - length - 2;
                    if (length > 0) {
                        cloneData = ByteUtils.subArray(cloneData, cloneData.length - length, length);
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "productId : " + product_id + " devId: " + address);
        return new DeviceInfo(product_id, address);
    }

    /**
     * Increments the stored ID and wraps to 1 after 15, so it fits the header's four bits and is
     * never 0: 1, 2, ... 15, 1.
     */
    private static int nextMsgId(Context application) {
        SharedPreferences sharedPreference = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int msgId = sharedPreference.getInt(MSG_ID_KEY, 0);
        msgId += 1;
        if (msgId > 15 || msgId < 1) {
            msgId = 1;
        }
        sharedPreference.edit().putInt(MSG_ID_KEY, msgId).apply();
        return msgId;
    }
}
