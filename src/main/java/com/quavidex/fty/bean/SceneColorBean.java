/*
 * One color step in a gradient scene: a color value and a separate white-light value. Both are
 * plain ints that Gson maps to the keys color and colorW.
 */
package com.quavidex.fty.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 渐变调色 渐变颜色集合
 */
public class SceneColorBean {
    /**
     * color (0xff) : 颜色
     * colorW (0xff) : 白光
     */

    @SerializedName("color")
    private int color;
    @SerializedName("colorW")
    private int colorW;

    /**
     * Code must give both values when building one; the setters still allow later changes.
     */
    public SceneColorBean(int color, int colorW) {
        this.color = color;
        this.colorW = colorW;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColorW(int colorW) {
        this.colorW = colorW;
    }

    public int getColor() {
        return color;
    }

    public int getColorW() {
        return colorW;
    }
}
