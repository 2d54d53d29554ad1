/*
 * Static byte and string transforms with no shared state: repeating-key and single-byte XOR, a
 * bitwise CRC-16 as four hex digits, SHA-256 and HMAC-SHA256 hex digests, URL-encoded query
 * strings, and reading a stream into a string. BleDataUtils.splitPackets calls xorByte to mask
 * packet data when encryption is requested.
 */
package ble.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import ble.util.HexUtils;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    /**
     * 每个字节和key循环取xor
     */
    public static byte[] xorKey(byte[] data, byte[] key) {
        // Null or empty data or key returns data itself; the key repeats, so 5 data bytes with a
        // 2-byte key use key indexes 0, 1, 0, 1, 0.
        if (data == null || data.length == 0 || key == null || key.length == 0) {
            return data;
        }
        byte[] result = new byte[data.length];
        for (int j = 0; j < data.length; j++) {
            byte b = key[j % key.length];
            result[j] = (byte) (data[j] ^ b);
        }
        return result;
    }

    public static String toHex2(byte[] digest) {
        StringBuilder hashString = new StringBuilder();
        for (byte aDigest : digest) {
            // %02x on a byte prints its unsigned value, so -1 becomes ff.
            String hex = String.format("%02x", aDigest);
            hashString.append(hex);
        }
        return hashString.toString();
    }

    public static String crc16Hex(byte[] payload) {
        int len = payload.length;
        int crc = 0;
        int j = len;

        while (j > 0) {
            // Init 0, polynomial 0x1021, most significant bit first. A negative byte sign-extends
            // only into bits above 15, which never reach the bit-15 test and are masked off, so
            // the result equals that for the unsigned byte.
            crc = crc ^ (payload[len - j] << 8);
            for (int i = 0; i < 8; ++i) {
                if ((crc & 0x8000) != 0) {
                    crc = (crc << 1) ^ 0x1021;
                } else {
                    crc = crc << 1;
                }
            }
            crc = crc & 0xFFFF;
            j--;
        }

        // crc is at most 0xFFFF, so at most four digits; dropping the padded string's first four
        // characters leaves four.
        return HexUtils.padLeft(Integer.toHexString(crc), 8).substring(4);
    }

    public static String sha256Hex(byte[] data) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(data);
        byte[] digestBytes = digest.digest();
        return toHex(digestBytes);

    }

    /**
     * XORing twice with the same block restores the input: with 0x10, 0x41 becomes 0x51 and back.
     */
    public static byte[] xorByte(byte[] srcBytes, byte block) {
        if (srcBytes == null || srcBytes.length == 0) {
            return srcBytes;
        }
        byte[] result = new byte[srcBytes.length];
        for (int i = 0; i < srcBytes.length; i++) {
            result[i] = (byte) (srcBytes[i] ^ block);
        }
        return result;
    }

    public static String sha256Hex(String raw) {
        try {
            // Any failure, including a null raw, is printed and yields an empty string.
            return sha256Hex(raw.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String toHex(byte[] digest) {
        StringBuilder hashString = new StringBuilder();
        for (byte aDigest : digest) {
            String hex = Integer.toHexString(0xFF & aDigest);
            if (hex.length() == 1) {
                hashString.append('0');
            }
            hashString.append(hex);
        }
        return hashString.toString();
    }

    /**
     * Pairs follow the map's iteration order and URLEncoder writes a space as +, so {a: "x y"}
     * gives a=x+y; an empty map gives an empty string.
     */
    public static String buildQuery(Map<String, String> params) {
        StringBuilder orderedParams = new StringBuilder();
        try {
            boolean first = true;
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (first) {
                    first = false;
                } else {
                    orderedParams.append("&");
                }
                orderedParams.append(URLEncoder.encode(param.getKey(), "UTF-8"));
                orderedParams.append("=");
                orderedParams.append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            return orderedParams.toString();
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String hmacSha256Hex(String encodeText, String encodeKey) throws Exception {
        Mac sha256HMAC = Mac.getInstance("HmacSHA256");
        SecretKeySpec secretKey = new SecretKeySpec(encodeKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
        sha256HMAC.init(secretKey);
        // Key and text are read as UTF-8; the 32-byte MAC becomes 64 uppercase hex digits.
        byte[] token = sha256HMAC.doFinal(encodeText.getBytes(StandardCharsets.UTF_8));
        return CryptoUtils.toHex2(token).toUpperCase();
    }

    public static String readStream(InputStream is) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } finally {
            // The stream is closed even when a read fails; toString decodes with the platform
            // default charset.
            is.close();
        }
        return os.toString();
    }

}
