package ble.codec;

/**
 * bit级别操作工具
 */
public class BitUtils {

    /**
     * 设置某一位的值
     * byte value: 待设置的字节
     * int site: 要设置的位 0~7 最低位为0
     * byte v: 要设置的位的值 大于0表示置1 否则置0
     * return: 被设置后的值
     */
    public static byte setBit(byte value, int site, byte v) {
        byte sfb = (byte) ((byte) 1 << site);
        if (v > 0) {
            return (byte) (value | sfb);
        } else {
            byte mfb = (byte) ~sfb;
            return (byte) (value & mfb);
        }
    }

    /**
     * 判断某个位是否为1
     *
     * @param value 待判断的字节
     * @param pos   要判断的位 0~7 最低位为0
     * @return true表示该位上的值为1
     */
    public static boolean isBitSet(byte value, int pos) {
        byte ret = (byte) (value >>> pos);
        return (ret & 0x1) == 0x1;
    }

    /**
     * 某一个位的值 0 or 1
     * byte value: 待获取位值的字节
     * int pos: 要获取的位 0~7 最低位为0
     * return: 获取的位的值
     */
    public static byte bitValue(byte value, int pos) {
        byte ret = (byte) (value >> pos);
        return (byte) (ret & 0x1);
    }


    /**
     * 翻转某位上的值
     * byte value: 待翻转的字节
     * int pos: 要翻转的位 0~7 最低位为0
     * return: 翻转后的值
     */
    public static byte flipBit(byte value, int pos) {
        byte point = (byte) (1 << pos);
        return (byte) (value ^ point);
    }
}
