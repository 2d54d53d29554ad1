/*
 * Converts between text, hex digit strings, binary digit strings, ints and byte arrays. All
 * methods are static and keep no state. Several build on others: formatHexString goes through
 * hexToBytes and bytesToHex, binaryToSignedBytes through hexToBinary and binaryToInt, and
 * decodeHexChunks and hexToText through hexDigitsToInt. intToPaddedHex and stringToHex use
 * padLeft. Little input is validated, so bad characters, null or odd lengths yield null, a partial
 * result or an exception, depending on the method.
 */
package ble.util;

import android.text.TextUtils;

public class HexUtils {

    /**
     * 十六进制解码，中文乱码
     */
    public static String decodeHexChunks(String bpc, int binaryCodeSize) {
        // The length is split into whole chunks of binaryCodeSize hex digits, and a leftover tail
        // is ignored. For example, "41424" with size 2 gives "AB". A size of 0 throws
        // ArithmeticException.
        int bpcLength = bpc.length();

        String binaryCodeCtnr = "";
        for (int i = 0; i < (bpcLength / binaryCodeSize); i++)
            binaryCodeCtnr += (char) hexDigitsToInt(bpc.substring(i * binaryCodeSize, (i + 1) * binaryCodeSize));
        return binaryCodeCtnr;
    }

    /**
     * 字符串转换成十六进制字符串
     */
    public static String stringToHexCodes(String binaryText) {

        int binaryLength = binaryText.length();
        String textToHex = "";
        // No padding or separator is added, so the digits per char vary: 'A' adds "41" but '\t'
        // adds just "9".
        for (int i = 0; i < binaryLength; i++) {
            String hexTextTmp = Integer.toHexString(binaryText.charAt(i));
            textToHex += hexTextTmp;
        }
        return textToHex;
    }

    /**
     * 二进制字符串转成int型
     */
    public static int binaryToInt(String binaryString) {

        int binaryStringLength = binaryString.length();
        int binaryStringTmp = 0;
        // Walks from the last char, giving it weight 2^0. Each char contributes char - 48, so
        // "101" gives 1*4 + 0*2 + 1*1 = 5.
        for (int i = binaryStringLength; i > 0; i--) {
            int a = binaryString.charAt(i - 1);
            binaryStringTmp += (a - 48) * Math.pow(2, binaryStringLength - i);
        }
        return binaryStringTmp;
    }

    /**
     * 16进制转换成带有空格的16进制
     */
    public static String formatHexString(String hexString) {
        if (TextUtils.isEmpty(hexString)) {
            return "";
        }
        // Spaces are removed before decoding. Odd length or empty input gives "", and "0a1b2c"
        // gives "0A 1B 2C".
        String sourceStr = hexString.replaceAll(" ", "");
        byte[] buffer = hexToBytes(sourceStr);
        if (buffer == null)
            return "";
        return bytesToHex(buffer, true);
    }

    /**
     * 十六进制串转化为byte数组
     */
    public static byte[] hexToBytes(String hex) {
        String hex1 = hex.replaceAll(" ", "");
        // An odd digit count returns null instead of a partial array. Non-hex pairs make parseInt
        // throw NumberFormatException.
        if (hex1.length() % 2 != 0) {
            return null;
        }
        char[] hex2char = hex1.toCharArray();
        byte[] bytes = new byte[hex1.length() / 2];
        for (int p = 0; p < bytes.length; p++) {
            // The cast keeps the low 8 bits, so "FF" becomes -1.
            bytes[p] = (byte) Integer.parseInt(new String(hex2char, 2 * p, 2), 16);
        }
        return bytes;
    }

    /**
     * 16进制字符串转int
     */
    public static int hexDigitsToInt(String hexDigits) {

        hexDigits = hexDigits.toUpperCase();

        int hexDigitsLength = hexDigits.length();
        int binaryStringTmp = 0;

        for (int i = hexDigitsLength; i > 0; i--) {
            char a = hexDigits.charAt(i - 1);

            int b;
            // '0'-'9' map to 0-9. Everything else is read as char - 55, so 'A'-'F' give 10-15;
            // other chars are not rejected. "1F" gives 15*1 + 1*16 = 31.
            if (a >= 48 && a <= 57) {
                b = a - 48;
            } else {
                b = a - 55;
            }
            binaryStringTmp += b * Math.pow(16, hexDigitsLength - i);

        }
        return binaryStringTmp;
    }


    /**
     * 十六进制转二进制字符串
     */
    public static String hexToBinary(String hexString) {

        hexString = hexString.toUpperCase();

        int hexStringLength = hexString.length();
        String hexToBinaryTmp = "";

        // Each hex digit adds four bits, e.g. "A5" gives "10100101". Chars outside 0-9 and A-F
        // match no case and add nothing.
        for (int i = 0; i < hexStringLength; i++) {
            char a = hexString.charAt(i);

            switch (a) {
                case '0':
                    hexToBinaryTmp += "0000";
                    break;
                case '1':
                    hexToBinaryTmp += "0001";
                    break;
                case '2':
                    hexToBinaryTmp += "0010";
                    break;
                case '3':
                    hexToBinaryTmp += "0011";
                    break;
                case '4':
                    hexToBinaryTmp += "0100";
                    break;
                case '5':
                    hexToBinaryTmp += "0101";
                    break;
                case '6':
                    hexToBinaryTmp += "0110";
                    break;
                case '7':
                    hexToBinaryTmp += "0111";
                    break;
                case '8':
                    hexToBinaryTmp += "1000";
                    break;
                case '9':
                    hexToBinaryTmp += "1001";
                    break;
                case 'A':
                    hexToBinaryTmp += "1010";
                    break;
                case 'B':
                    hexToBinaryTmp += "1011";
                    break;
                case 'C':
                    hexToBinaryTmp += "1100";
                    break;
                case 'D':
                    hexToBinaryTmp += "1101";
                    break;
                case 'E':
                    hexToBinaryTmp += "1110";
                    break;
                case 'F':
                    hexToBinaryTmp += "1111";
                    break;
            }
        }
        return hexToBinaryTmp;
    }


    /**
     * 十六进制字符串转字节数组，每字节最高位作为符号位
     */
    public static byte[] binaryToSignedBytes(String hexString) {
        // The byte count comes from the hex length before conversion, so a trailing odd digit is
        // ignored.
        int byteParamLength = hexString.length() / 2;
        byte[] bytesTmp = new byte[byteParamLength];

        hexString = HexUtils.hexToBinary(hexString);

        for (int i = 0; i < byteParamLength; i++) {

            // The top bit of each 8-bit group acts as a sign and the low 7 bits as magnitude. For
            // hex "85", the bits 10000101 give 5, then -5.
            String binaryByteParam = hexString.substring(8 * i + 1, 8 * (i + 1));
            bytesTmp[i] = (byte) HexUtils.binaryToInt(binaryByteParam);
            if (hexString.charAt(8 * i) == '1') {
                bytesTmp[i] = (byte) (0 - bytesTmp[i]);
            }
        }
        return bytesTmp;
    }

    /**
     * 字符串转换成十六进制字符串 字符之间用空格隔开
     *
     * @return 十六进制字符串
     */
    public static String stringToSpacedHex(String str) {
        return stringToHex(str, true);
    }

    /**
     * 十六进制转化为字符串
     */
    public static String hexToText(String hexString) {
        // Each two-digit pair becomes one char through hexDigitsToInt, so "4142" gives "AB"; an
        // odd last digit is ignored.
        int binaryLength = hexString.length() / 2;
        String hexToText = "";
        for (int i = 0; i < binaryLength; i++) {
            hexToText += String.valueOf((char) HexUtils.hexDigitsToInt(hexString.substring(i * 2, i * 2 + 2)));
        }
        return hexToText;
    }

    /**
     * 把字符串转换成整型，如果失败，则使用给定的默认值
     */
    public static int parseIntOrDefault(String src, int defValue) {
        int index;
        try {
            // A null or non-numeric src makes parseInt throw NumberFormatException, so defValue is
            // returned.
            index = Integer.parseInt(src);
        } catch (NumberFormatException e) {
            index = defValue;
        }
        return index;
    }

    /**
     * 字符串左侧用0填充到宽度len，超长时只保留末尾len个字符
     */
    public static String padLeft(String src, int len) {
        String dest = "";
        int stringLength = src.length();
        // Zeros are prepended up to len, then the last len chars are kept: "ABC",5 gives "00ABC",
        // and "ABCDEF",4 gives "CDEF".
        for (int i = 0; i < len - stringLength; i++) {
            dest = "0" + dest;
        }
        dest += src;
        int destLength = dest.length();
        dest = dest.substring(destLength - len, destLength);
        return dest;
    }

    /**
     * 将十进制转换为指定长度的十六进制字符串
     */
    public static String intToPaddedHex(int value, int len) {
        // Digits are padded to an even count, uppercased, then fitted by padLeft: 10 with len 4
        // gives "a", "0a", "0A", then "000A". Negative values use the 8-digit two's-complement
        // form.
        String hexString = Integer.toHexString(value);
        if (hexString.length() % 2 == 1) {
            hexString = "0" + hexString;
        }
        hexString = hexString.toUpperCase();
        return padLeft(hexString, len);
    }

    /**
     * 将十进制转换为偶数位的十六进制字符串
     */
    public static String intToHexString(int value) {
        // 255 gives "FF"; 256 gives "100", which becomes "0100".
        String hexString = Integer.toHexString(value);
        if (hexString.length() % 2 == 1) {
            hexString = "0" + hexString;
        }
        hexString = hexString.toUpperCase();
        return hexString;
    }

    /**
     * 把字节数组转换为字符串
     */
    public static String bytesToText(byte[] bytes) {
        // Each byte becomes exactly one char, so the result has the same length as the array.
        int binaryLength = bytes.length;
        String hexToText = "";
        for (int i = 0; i < binaryLength; i++) {
            // Masking with 0xFF stops sign extension, so bytes 0x80-0xFF become Latin-1 chars
            // U+0080-U+00FF.
            hexToText += (char) (bytes[i] & 0xFF);
        }
        return hexToText;
    }

    /**
     * 把字符串转换成整形，用指定基数，如果失败，则使用给定的默认值
     */
    public static int parseIntRadix(String src, int defValue, int scale) {
        int index;
        try {
            // An out-of-range radix also makes parseInt throw NumberFormatException, so defValue
            // covers that too.
            index = Integer.parseInt(src, scale);
        } catch (NumberFormatException e) {
            index = defValue;
        }
        return index;
    }

    /**
     * 字符串转换成十六进制字符串
     *
     * @return 十六进制字符串
     */
    public static String stringToHex(String str, Boolean needSpace) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // A space goes before every char except the first when needSpace is true, so "Hi"
            // gives "48 69".
            if (i != 0 && needSpace) {
                buf.append(" ");
            }
            // padLeft keeps only the last two hex digits of each char, so a char above U+00FF
            // contributes only its low byte.
            buf.append(padLeft(Integer.toHexString(c), 2));
        }
        return buf.toString().trim().toUpperCase();
    }

    /**
     * byte[]数组转16进制字符串，字节之间可以添加空格,也可以除去空格
     */
    public static String bytesToHex(byte[] bytes, boolean addSpace) {
        if (bytes == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // The 0xFF mask and zero padding give two digits per byte: {0x0A, (byte) 0xFF} with
            // spaces gives "0A FF". Null input gives "".
            String hexStr = Integer.toHexString(bytes[i] & 0xFF);
            if (addSpace && i != 0) {
                result.append(" ");
            }
            if (hexStr.length() == 1) {
                result.append("0").append(hexStr);
            } else {
                result.append(hexStr);
            }
        }
        return result.toString().toUpperCase();
    }
}
