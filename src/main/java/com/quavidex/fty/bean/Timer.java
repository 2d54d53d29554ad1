/*
 * Describes one device timer: its slot number, the hour and minute it fires, the weekdays it
 * applies to, whether it is enabled, whether it switches on or off, and whether it runs only once.
 * It implements Serializable, so when dayofweek is non-null the array and its elements must
 * serialize too.
 */
package com.quavidex.fty.bean;

import com.quavidex.fty.ble.TimeUtil;

import java.io.Serializable;

public class Timer implements Serializable {
    /**
     * 时钟编号
     */
    private int num;
    /**
     * 定时器实际时间小时
     */
    private int hour;
    /**
     * 定时器实际时间分钟
     */
    private int minute;
    /**
     * 一周中生效的日子
     */
    private TimeUtil.DayOfWeek[] dayofweek;
    /**
     * 定时器是否开启
     */
    private boolean isOpen;
    /**
     * 开 or 关
     */
    private boolean onoff;

    /**
     * Leaves num, hour and minute at 0, dayofweek null and all three flags false.
     */
    public Timer() {
    }

    /**
     * Parameter order is num, hour, minute, days, isOpen, onoff, isOnlyOnce. The three booleans
     * sit side by side, so swapping two of them still compiles. No range check is made on hour or
     * minute.
     */
    public Timer(int num, int hour, int minute, TimeUtil.DayOfWeek[] dayofweek, boolean isOpen, boolean onoff, boolean isOnlyOnce) {
        this.num = num;
        this.hour = hour;
        this.minute = minute;
        // The array is stored by reference, so later edits to the caller's array change this
        // timer's weekdays too.
        this.dayofweek = dayofweek;
        this.isOpen = isOpen;
        this.onoff = onoff;
        this.isOnlyOnce = isOnlyOnce;
    }

    /**
     * 是一次性定时器吗
     */
    private boolean isOnlyOnce;

    public boolean isOnoff() {
        return onoff;
    }

    public void setOnoff(boolean onoff) {
        this.onoff = onoff;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public TimeUtil.DayOfWeek[] getDayofweek() {
        return dayofweek;
    }

    public void setDayofweek(TimeUtil.DayOfWeek[] dayofweek) {
        this.dayofweek = dayofweek;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isOnlyOnce() {
        return isOnlyOnce;
    }

    public void setOnlyOnce(boolean onlyOnce) {
        isOnlyOnce = onlyOnce;
    }
}
