/*
 * Holds plain constant values: three command bytes whose comments mark start, sending and end, and
 * three int states for idle, start and updating.
 */
package com.quavidex.fty.ota.constants;

public class Constant {

    /*开始*/
    public static final byte OTA_COMMAND_START = (byte) 0xB1;
    /*发送数据中*/
    public static final byte OTA_COMMAND_SENDING = (byte) 0xB2;
    /*传输结束*/
    public static final byte OTA_COMMAND_END = (byte) 0xB3;

    /*OTA空闲状态*/
    public static final int OTA_STATE_IDLE = 0x00;
    /*OTA开始状态*/
    public static final int OTA_STATE_START = 0x01;
    /*OTA正在更新数据*/
    public static final int OTA_STATE_UPDATING = 0x02;

}
