/*
 * Describes one lighting mode: the numeric command value that selects it, plus two flags saying
 * whether that mode's brightness and its speed may be adjusted.
 */
package com.quavidex.fty.bean;

/**
 * 模式详情
 */
public class ModeBean {
    /**
     * 模式value
     */
    private int command;
    /**
     * 能不能调节模式亮度
     */
    private boolean canAdjustBrightness;
    /**
     * 能不能调节模式速度
     */
    private boolean canAdjustSpeed;

    public int getCommand() {
        return command;
    }

    /**
     * Any int is accepted unchecked. A new ModeBean holds command 0 and both flags false until the
     * setters run.
     */
    public void setCommand(int command) {
        this.command = command;
    }

    public boolean isCanAdjustBrightness() {
        return canAdjustBrightness;
    }

    public void setCanAdjustBrightness(boolean canAdjustBrightness) {
        this.canAdjustBrightness = canAdjustBrightness;
    }

    public boolean isCanAdjustSpeed() {
        return canAdjustSpeed;
    }

    public void setCanAdjustSpeed(boolean canAdjustSpeed) {
        this.canAdjustSpeed = canAdjustSpeed;
    }

}
