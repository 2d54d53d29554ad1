/*
 * Holds the packet split settings for one link: how many bytes go in each chunk and the byte used
 * as the chunk header. The no-argument constructor presets these to 18 and 0x12.
 */
package com.quavidex.fty.bean;

public class MtuBean {
    /**
     * mtu 协商 gatt 底层 取最小值
     */
    private int mtuSplitNum = 18;
    /**
     * mtu 包头 默认0x12
     */
    private byte mtuSplitHex = 0x12 ;

    public MtuBean() {
    }

    /**
     * Both values are stored as given, with no range check.
     */
    public MtuBean(int mtuSplitNum, byte mtuSplitHex) {
        this.mtuSplitNum = mtuSplitNum;
        this.mtuSplitHex = mtuSplitHex;
    }

    public int getMtuSplitNum() {
        return mtuSplitNum;
    }

    public void setMtuSplitNum(int mtuSplitNum) {
        this.mtuSplitNum = mtuSplitNum;
    }

    public byte getMtuSplitHex() {
        return mtuSplitHex;
    }

    public void setMtuSplitHex(byte mtuSplitHex) {
        this.mtuSplitHex = mtuSplitHex;
    }
}
