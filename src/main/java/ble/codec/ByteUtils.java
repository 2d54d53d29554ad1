/*
 * Byte-array helpers: slicing, joining and reversing arrays, int and short conversion to big- or
 * little-endian bytes, big-endian int reading, nibble packing, dotted-version and hex-digit
 * parsing, file reading and hex dumps. versionToBytes, packNibbles and hexToVersion go through
 * intToBytesLE, and hexToVersion and bytesToNibble feed its output back into readInt, which reads
 * big-endian, to swap byte order.
 */
package ble.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

public class ByteUtils {

    /**
     * 数组截取
     */
    public static byte[] subArray(byte[] array, int pos, int length) {
        // Throws when pos or length is negative or pos + length runs past the array;
        // parseDeviceInfo relies on catching that.
        byte[] to = new byte[length];
        System.arraycopy(array, pos, to, 0, length);
        return to;
    }

    /**
     * 字节反向
     */
    public static byte[] reverse(byte[] src) {

        // Null returns null; an empty array returns a new empty array.
        if (src == null) {
            return null;
        }

        int len = src.length;

        byte[] des = new byte[len];

        for (int i = 0; i < len; i++) {
            des[i] = src[len - i - 1];
        }

        return des;
    }

    /**
     * "1.2.3" packs to 0x010203 and comes out little-endian as [03, 02, 01, 00]. Fewer than three
     * parts throws, extra parts are ignored, and a part above 255 spills into the next byte.
     */
    public static byte[] versionToBytes(String version) {

        String[] strArray = version.split("\\.");
        Integer oneInt = Integer.parseInt(strArray[0]);
        Integer twoInt = Integer.parseInt(strArray[1]);
        Integer threeInt = Integer.parseInt(strArray[2]);

        //组成新的int变量
        int newInt = (oneInt << 16) + (twoInt << 8) + threeInt;

        return intToBytesLE(newInt);
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    //short转byte
    public static byte[] shortToBytesBE(short n) {
        // Big-endian: 0x1234 gives [12, 34].
        byte[] b = new byte[2];
        for (int i = 0; i < b.length; i++) {
            //大端存储
            b[i] = (byte) (n >>> (b.length - 1 - i) * 8 & 0xff);
        }
        return b;
    }


    /**
     * 解析版本号
     *
     * @param hexVersion 版本号
     */
    public static String hexToVersion(String hexVersion) {
        //按字节反序后的int
        int intVersion = Integer.parseInt(hexVersion, 16);
        // Expects the eight hex digits of a little-endian int as versionToBytes makes: "03020100"
        // parses to 0x03020100, becomes bytes [00, 01, 02, 03] and reads back as 0x00010203, which
        // splits into 1.2.3. Digits above 7FFFFFFF make parseInt throw.
        intVersion = readInt(intToBytesLE(intVersion));

        int majorVersion = (intVersion & 0xFF0000) >> 16;
        int secondVersion = (intVersion & 0x00FF00) >> 8;
        int revisedVersion = intVersion & 0x0000FF;

        String strVersion = majorVersion + "." + secondVersion + "." + revisedVersion;

        //打印
        System.out.println("majorVersion:" + majorVersion + "<->secondVersion:" + secondVersion + "<->revisedVersion:" + revisedVersion);

        return strVersion;
    }

    /**
     * 复制字节数组
     *
     * @param src        源数组
     * @param srcOffset: 源数组起始位置
     * @param dst:       目标数组
     * @param dstOffset: 目标数组起始位置
     * @param length:    源数组拷贝长度
     */
    public static int copyBytes(byte[] src, int srcOffset, byte[] dst, int dstOffset, int length) {
        System.arraycopy(src, srcOffset, dst, dstOffset, length);
        return length;
    }


    //打印子截取
    public static void printHex(byte[] data, int position) {
        int count = 0;
        // Prints from position to the end as two uppercase digits per byte, with "| " after every
        // fourth and a line break after every sixteenth.
        for (int i = 0; i + position < data.length; i++) {
            String a = Integer.toHexString(data[i + position] & 0xff);
            if (a.length() == 1) {
                a = "0" + a;
            }
            System.out.print(a.toUpperCase() + " ");
            count++;
            if (count % 4 == 0) {
                System.out.print("| ");
            }
            if (count % 16 == 0) {
                System.out.print("\n");
            }
        }
        System.out.println("");
    }


    //获取16进制的高位半字节通过字符的0~9 a~f
    public static int hexHighNibble(String numHex) {
        // Returns everything above the low four bits: "A7" gives 10, "1A7" gives 0x1A.
        return Integer.parseInt(numHex, 16) >> 4;
    }


    /*
     * 字节数组按小端转int
     */
    public static int bytesToNibble(byte[] bytes) {
        // Reverses the first four bytes: [01, 02, 03, 04] gives 0x04030201; fewer than four give
        // 0, as readInt does.
        return readInt(intToBytesLE(readInt(bytes)));
    }

    /*
     * 字节数组转4个字节的int
     */
    public static int readInt(byte[] byteArry) {
        // Reads the first four bytes big-endian and ignores the rest; with fewer than four the
        // EOFException is printed and 0 returned.
        ByteArrayInputStream bais = new ByteArrayInputStream(byteArry);
        DataInputStream dis = new DataInputStream(bais);
        int v = 0;
        try {
            v = dis.readInt();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * @param file 文件对象
     * @return 字节数组
     */
    public static byte[] readFile(File file) {
        // Reads in 1024-byte blocks; returns null when the file is missing or a read fails.
        FileInputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            in = new FileInputStream(file);
            out = new ByteArrayOutputStream();
            byte[] bb = new byte[1024];
            int len = 0;
            while ((len = in.read(bb)) != -1) {
                out.write(bb, 0, len);
            }
            in.close();
            out.close();
            return out.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 合并高低4个字节为一个整形
     *
     * @param a: 高半字节
     * @param b: 低半字节
     * @return 一个字节的整形
     */
    public static byte[] packNibbles(int a, int b) {
        // (3 << 4) + 0xA gives 0x3A; only the lowest byte is kept, so a b above 15 carries into
        // the high nibble.
        int c = (a << 4) + b;
        byte[] data = intToBytesLE(c);
        return Arrays.copyOf(data, 1);
    }

    //取低4位半字节通过字符的0~9 a~f
    public static int lowNibble(String numHex) {
        // Subtracts the value with its low four bits cleared, leaving those bits: "A7" gives 7.
        return Integer.parseInt(numHex, 16) - (Integer.parseInt(numHex, 16) >> 4 << 4);
    }

    /*
     * 高低字节互换
     * 将两个字节中的高8位与低8位全部互换
     */
    public static short swapBytes(short a) {
        // 0x1234 becomes 0x3412; masking before shifting keeps a negative short's sign bits out.
        return (short) (((a & 0xFF00) >>> 8) + ((a & 0x00FF) << 8));
    }

    /*
     * int转大端字节数组
     */
    public static byte[] intToBytesBE(int num) {
        byte[] b = new byte[4];
        int mask = 0xff;
        for (int i = 0; i < 4; i++) {
            // Shift binds tighter than &, so each step shifts by 24, 16, 8, 0 and then masks:
            // 0x01020304 gives [01, 02, 03, 04].
            b[i] = (byte) (num >> 24 - i * 8 & mask);
        }
        return b;
    }


    //int到低字节在前高字节在后字节数组：4个字节
    public static byte[] intToBytesLE(int val) {
        // 0x01020304 gives [04, 03, 02, 01].
        return new byte[]
                {
                        (byte) (val & 0xff),
                        (byte) ((val >> 8) & 0xff),
                        (byte) ((val >> 16) & 0xff),
                        (byte) ((val >> 24) & 0xff)
                };
    }

    /*
     * short转byte
     */
    public static byte[] shortToBytesLE(short s) {
        byte[] retValue = new byte[2];
        retValue[0] = (byte) (s & 0xff);
        retValue[1] = (byte) ((s >> 8) & 0xff);
        return retValue;
    }
}
