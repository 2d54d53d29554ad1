/*
 * Gathers the mutable in-memory state of one light: power, mode and effect bytes, brightness,
 * speed, color, channel order, color temperature, per-mode colors, clocks keyed by position, a
 * countdown timer and scene colors. Nested types hold sub-settings. Color, Clock and
 * CountDownTimer are plain getter and setter holders, while ManualMode, CombinedMode,
 * PhotodiodeMode and PIRMode are public-field configs that can be cloned. The four mode fields
 * start null and are created on the first call to their getters. Two static helpers turn a delay
 * in seconds into short text and a sensitivity code into a string resource id.
 */
package com.quavidex.fty.bean;

import com.quavidex.fty.R;
import com.quavidex.fty.utils.KotlinExtendUtilKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Light {
    String mac;
    boolean onOff;
    byte lightMode;
    byte lightEffect;
    byte brightness;
    byte speed;
    int sensitivity;
    Color color;
    int orderR;
    int orderG;
    int orderB;
    int colorTemperature;
    /**
     * Maps a mode color number to its color bytes; looking up a number that was never put returns
     * null.
     */
    HashMap<Integer, byte[]> modeColors = new HashMap<>();
    boolean connectAutoOpenLight;
    boolean disConnectAutoCloseLight;
    CountDownTimer countDownTimer;
    /**
     * Keyed by position, so putting a clock at a key already in use replaces the earlier clock.
     */
    HashMap<Integer, Clock> clocks = new HashMap<>();
    /**
     * A raw List with no element type, so callers must cast what they read back.
     */
    private List sceneColors = new ArrayList();
    boolean deviceRhythm;
    boolean breezeDevice;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public byte getLightMode() {
        return lightMode;
    }

    public void setLightMode(byte lightMode) {
        this.lightMode = lightMode;
    }

    public byte getLightEffect() {
        return lightEffect;
    }

    public void setLightEffect(byte lightEffect) {
        this.lightEffect = lightEffect;
    }

    public byte getBrightness() {
        return brightness;
    }

    public void setBrightness(byte brightness) {
        this.brightness = brightness;
    }

    public byte getSpeed() {
        return speed;
    }

    public void setSpeed(byte speed) {
        this.speed = speed;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public int getOrderR() {
        return orderR;
    }

    public void setOrderR(int orderR) {
        this.orderR = orderR;
    }

    public int getOrderG() {
        return orderG;
    }

    public void setOrderG(int orderG) {
        this.orderG = orderG;
    }

    public int getOrderB() {
        return orderB;
    }

    public void setOrderB(int orderB) {
        this.orderB = orderB;
    }

    public int getColorTemperature() {
        return colorTemperature;
    }

    public void setColorTemperature(int colorTemperature) {
        this.colorTemperature = colorTemperature;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public boolean isConnectAutoOpenLight() {
        return connectAutoOpenLight;
    }

    public void setConnectAutoOpenLight(boolean connectAutoOpenLight) {
        this.connectAutoOpenLight = connectAutoOpenLight;
    }

    public boolean isDisConnectAutoCloseLight() {
        return disConnectAutoCloseLight;
    }

    public void setDisConnectAutoCloseLight(boolean disConnectAutoCloseLight) {
        this.disConnectAutoCloseLight = disConnectAutoCloseLight;
    }

    /**
     * Returns null when nothing has been stored for modeColorNo; otherwise it returns the same
     * array that was given to putModeColors, not a copy.
     */
    public byte[] getModeColors(int modeColorNo) {
        return modeColors.get(modeColorNo);
    }

    public void putModeColors(int modeColorNo, byte[] rgb) {
        modeColors.put(modeColorNo, rgb);
    }

    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public void setCountDownTimer(CountDownTimer countDownTimer) {
        this.countDownTimer = countDownTimer;
    }

    /**
     * Returns the live map, so changes the caller makes to it are seen by this Light.
     */
    public HashMap<Integer, Clock> getClocks() {
        return clocks;
    }

    public void putClocks(int positionKey, Clock clock) {
        clocks.put(positionKey, clock);
    }

    /**
     * Replaces the list reference, so passing null makes getSceneColors return null.
     */
    public void setSceneColors(List list) {
        sceneColors = list;
    }

    public List getSceneColors() {
        return sceneColors;
    }

    public boolean isDeviceRhythm() {
        return deviceRhythm;
    }

    public void setDeviceRhythm(boolean deviceRhythm) {
        this.deviceRhythm = deviceRhythm;
    }

    public boolean isBreezeDevice() {
        return breezeDevice;
    }

    public void setBreezeDevice(boolean breezeDevice) {
        this.breezeDevice = breezeDevice;
    }

    @Override
    public String toString() {
        return "Light{" +
                "mac='" + mac + '\'' +
                ", onOff=" + onOff +
                ", lightMode=" + lightMode +
                ", lightEffect=" + lightEffect +
                ", brightness=" + brightness +
                ", speed=" + speed +
                ", colorTemperature=" + colorTemperature +
                '}';
    }


    /**
     * Channels are signed bytes, so a value above 127 reads back as negative when widened to int;
     * masking with 0xFF recovers the 0 to 255 range.
     */
    public static class Color {
        byte r;
        byte g;
        byte b;
        byte w;

        public Color() {
        }

        /**
         * Leaves w at 0.
         */
        public Color(byte r, byte g, byte b) {
            this.r = r;
            this.g = g;
            this.b = b;
        }

        public Color(byte r, byte g, byte b, byte w) {
            this.r = r;
            this.g = g;
            this.b = b;
            this.w = w;
        }

        public void setR(byte r) {
            this.r = r;
        }

        public void setG(byte g) {
            this.g = g;
        }

        public void setB(byte b) {
            this.b = b;
        }

        public void setW(byte w) {
            this.w = w;
        }

        public byte getR() {
            return r;
        }

        public byte getG() {
            return g;
        }

        public byte getB() {
            return b;
        }

        @Override
        public String toString() {
            return "Color{" +
                    "r=" + r +
                    ", g=" + g +
                    ", b=" + b +
                    ", w=" + w +
                    '}';
        }
    }

    /**
     * A plain holder for one scheduled entry: slot number, enabled flag, week byte, time of day
     * and an action byte. No range checks are made on the values stored.
     */
    public static class Clock {
        byte number;
        boolean enable;
        byte week;
        byte hour;
        byte minute;
        byte second;
        byte countDownAction;

        public byte getNumber() {
            return number;
        }

        public void setNumber(byte number) {
            this.number = number;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public byte getWeek() {
            return week;
        }

        public void setWeek(byte week) {
            this.week = week;
        }

        public byte getHour() {
            return hour;
        }

        public void setHour(byte hour) {
            this.hour = hour;
        }

        public byte getMinute() {
            return minute;
        }

        public void setMinute(byte minute) {
            this.minute = minute;
        }

        public byte getSecond() {
            return second;
        }

        public void setSecond(byte second) {
            this.second = second;
        }

        public byte getCountDownAction() {
            return countDownAction;
        }

        public void setCountDownAction(byte countDownAction) {
            this.countDownAction = countDownAction;
        }
    }

    /**
     * Holds the same time and action fields as Clock, without a slot number or week byte.
     */
    public static class CountDownTimer {
        boolean enable;
        byte hour;
        byte minute;
        byte second;
        byte countDownAction;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public byte getHour() {
            return hour;
        }

        public void setHour(byte hour) {
            this.hour = hour;
        }

        public byte getMinute() {
            return minute;
        }

        public void setMinute(byte minute) {
            this.minute = minute;
        }

        public byte getSecond() {
            return second;
        }

        public void setSecond(byte second) {
            this.second = second;
        }

        public byte getCountDownAction() {
            return countDownAction;
        }

        public void setCountDownAction(byte countDownAction) {
            this.countDownAction = countDownAction;
        }

        @Override
        public String toString() {
            return "CountDownTimer{" +
                    "enable=" + enable +
                    ", hour=" + hour +
                    ", minute=" + minute +
                    ", second=" + second +
                    ", countDownAction=" + countDownAction +
                    '}';
        }
    }

    /**
     * Public int fields hold the combined settings, with the enable window split into a start and
     * an end hour and minute.
     */
    public static class CombinedMode implements Cloneable {

        public int enableState;
        public int pirSensitivity;
        public int delayClose;
        public int enableStartHour;
        public int enableStartMinute;
        public int enableEndHour;
        public int enableEndMinute;
        public int openState;
        public int colorW;
        public int bright;
        public int openValue;

        /**
         * super.clone already copies every int field, so the assignments after it store values the
         * copy already holds; because all fields are primitives, the copy shares nothing with the
         * original. The catch turns CloneNotSupportedException, which cannot arise for a Cloneable
         * class, into an AssertionError.
         */
        @Override
        public CombinedMode clone() throws CloneNotSupportedException {
            CombinedMode clone = null;
            try {
                clone = (CombinedMode) super.clone();
                clone.enableState = enableState;
                clone.colorW = colorW;
                clone.bright = bright;
                clone.pirSensitivity = pirSensitivity;
                clone.delayClose = delayClose;
                clone.enableState = enableState;
                clone.enableStartHour = enableStartHour;
                clone.enableStartMinute = enableStartMinute;
                clone.enableEndHour = enableEndHour;
                clone.enableEndMinute = enableEndMinute;
                clone.openState = openState;
                clone.openValue = openValue;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
            return clone;
        }
    }

    public static class ManualMode implements Cloneable {
        public int lightSwitch;
        public int remoteMode;
        public int colorW;
        public int bright;

        /**
         * Declares no checked exception, so callers need no try block, unlike the clone methods of
         * the other three mode classes.
         */
        @Override
        public ManualMode clone() {
            ManualMode clone;
            try {
                clone = (ManualMode) super.clone();
                clone.bright = bright;
                clone.colorW = colorW;
                clone.lightSwitch = lightSwitch;
                clone.remoteMode = remoteMode;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
            return clone;
        }
    }

    public static class PhotodiodeMode implements Cloneable {
        public int colorW;
        public int bright;
        public int openValue;
        public int closeValue;

        /**
         * Follows the same scheme as the other clones: a copy of four ints, with the impossible
         * exception turned into an AssertionError.
         */
        @Override
        public PhotodiodeMode clone() throws CloneNotSupportedException {
            PhotodiodeMode clone;
            try {
                clone = (PhotodiodeMode) super.clone();
                clone.bright = bright;
                clone.colorW = colorW;
                clone.openValue = openValue;
                clone.closeValue = closeValue;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
            return clone;
        }
    }

    public static class PIRMode implements Cloneable {
        public int enableState;
        public int pirSensitivity;
        public int delayClose;
        public int enableStartHour;
        public int enableStartMinute;
        public int enableEndHour;
        public int enableEndMinute;
        public int colorW;
        public int bright;

        /**
         * Copies all nine int fields; since they are primitives, later changes to the clone leave
         * the original untouched.
         */
        @Override
        public PIRMode clone() throws CloneNotSupportedException {
            PIRMode clone;
            try {
                clone = (PIRMode) super.clone();
                clone.enableState = enableState;
                clone.colorW = colorW;
                clone.bright = bright;
                clone.pirSensitivity = pirSensitivity;
                clone.delayClose = delayClose;
                clone.enableState = enableState;
                clone.enableStartHour = enableStartHour;
                clone.enableStartMinute = enableStartMinute;
                clone.enableEndHour = enableEndHour;
                clone.enableEndMinute = enableEndMinute;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
            return clone;
        }
    }


    /**
     * These four start null and are exposed directly, so code that reads a field instead of its
     * getter can see null.
     */
    public ManualMode manualMode;
    public CombinedMode combinedMode;
    public PhotodiodeMode photodiodeMode;
    public PIRMode pirMode;
    /**
     * Stays 0 until code assigns it directly, because no setter or getter is shown for it.
     */
    public byte pirCurrentMode = 0;

    /**
     * Creates a ManualMode with every field zero on the first call and returns that same instance
     * afterward. Edits through the result therefore change this Light's state; clone gives an
     * independent copy.
     */
    public ManualMode getManualMode() {
        if (manualMode == null) {
            manualMode = new ManualMode();
        }
        return manualMode;
    }

    /**
     * Uses the same lazy creation for the PIR settings.
     */
    public PIRMode getPIRMode() {
        if (pirMode == null) {
            pirMode = new PIRMode();
        }
        return pirMode;
    }

    /**
     * Uses the same lazy creation, and assigning null to the public field makes the next call
     * build a fresh default.
     */
    public PhotodiodeMode getPhotodiodeMode() {
        if (photodiodeMode == null) {
            photodiodeMode = new PhotodiodeMode();
        }
        return photodiodeMode;
    }

    public CombinedMode getCombinedMode() {
        if (combinedMode == null) {
            combinedMode = new CombinedMode();
        }
        return combinedMode;
    }

    /**
     * Splits seconds into whole minutes and leftover seconds and uses the shortest form. For
     * example, 45 gives m=0 and s=45, so "45s"; 120 gives m=2 and s=0, so "2m"; 125 gives m=2 and
     * s=5, so "2m " followed by what attachZero returns for 5. An input of 0 gives "0s".
     */
    public static String delayTime2Text(int delayTimeSeconds) {
        int m = delayTimeSeconds / 60;
        int s = delayTimeSeconds % 60;
        if (m == 0) {
            return String.format("%ss", s);
        } else if (s == 0) {
            return String.format("%sm", m);
        } else {
            return String.format("%sm %ss", m, KotlinExtendUtilKt.attachZero(s));
        }
    }

    /**
     * Returns a string resource id, not text. The codes 101, 102 and 103 map to high, middle and
     * low, and any other value, such as 50, keeps the custom id.
     */
    public static int sensitivity2Text(int sensitivity) {
        int text = R.string.pir_sensitivity_custom;
        if (sensitivity == 101) {
            text = R.string.pir_sensitivity_high;
        } else if (sensitivity == 102) {
            text = R.string.pir_sensitivity_middle;
        } else if (sensitivity == 103) {
            text = R.string.pir_sensitivity_low;
        }
        return text;
    }

}
