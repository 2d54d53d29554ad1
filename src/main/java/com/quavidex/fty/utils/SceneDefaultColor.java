/*
 * Supplies the default colour lists for the built-in lighting scenes and packs a list into bytes.
 * getDefaultSceneColor maps a scene ID to one of the per-scene builders. getSceneColorData turns
 * the resulting SceneColorBean list into four bytes per colour: red, green, blue, then the bean's
 * W value. Each call builds a new list, so changing a returned list leaves later defaults as they
 * were.
 */
package com.quavidex.fty.utils;

import android.graphics.Color;

import com.quavidex.fty.bean.SceneColorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景默认颜色
 */

public class SceneDefaultColor {

    /**
     * The two single-colour scenes (this one and read) use W 0, while every colour in the
     * multi-colour scenes below gets W 101.
     */
    public static List<SceneColorBean> getGoodnightSceneDefault() {
        List<SceneColorBean> scenes = new ArrayList<>();
        scenes.add(new SceneColorBean(Color.rgb(255, 251, 241), 0));
        return scenes;
    }

    public static List<SceneColorBean> getReadSceneDefault() {
        List<SceneColorBean> scenes = new ArrayList<>();
        scenes.add(new SceneColorBean(Color.rgb(255, 196, 55), 0));
        return scenes;
    }

    public static List<SceneColorBean> getWorkSceneDefault() {
        // Entries are ARGB ints, and getSceneColorData keeps only their red, green and blue
        // channels.
        int[] RED_COLORS = new int[]{0xFFFF0000, 0xFF2BFC0A, 0xFF0228FE};
        List<SceneColorBean> scenes = new ArrayList<>();
        for (int color:RED_COLORS) {
            scenes.add(new SceneColorBean(color, 101));
        }
        return scenes;
    }

    public static List<SceneColorBean> getColorfulSceneDefault() {
        int[] RED_COLORS = new int[]{0xFFFA1600, 0xFF2BFC0A, 0xFF0228FE, 0xFFFDFD00, 0xFF148E00, 0xFFFC40F7, 0xFF9AFF8A};
        List<SceneColorBean> scenes = new ArrayList<>();
        for (int color:RED_COLORS) {
            scenes.add(new SceneColorBean(color, 101));
        }
        return scenes;
    }

    public static List<SceneColorBean> getCoolSceneDefault() {
        int[] RED_COLORS = new int[]{0xFFFA1600, 0xFF2BFC0A, 0xFF0228FE, 0xFF9AFF8A};
        List<SceneColorBean> scenes = new ArrayList<>();
        for (int color:RED_COLORS) {
            scenes.add(new SceneColorBean(color, 101));
        }
        return scenes;
    }

    public static List<SceneColorBean> getGorgeousSceneDefault() {
        int[] RED_COLORS = new int[]{0xFFFA1600, 0xFF2BFC0A, 0xFF0228FE, 0xFFFDFD00, 0xFF1FFFF1, 0xFFFC40F7, 0xFFF25F2A};
        List<SceneColorBean> scenes = new ArrayList<>();
        for (int color:RED_COLORS) {
            scenes.add(new SceneColorBean(color, 101));
        }
        return scenes;
    }

    public static List<SceneColorBean> getFlameSceneDefault() {
        int[] RED_COLORS = new int[]{0xFFFA1600, 0xFFFDFD00, 0xFFF25F2A};
        List<SceneColorBean> scenes = new ArrayList<>();
        for (int color:RED_COLORS) {
            scenes.add(new SceneColorBean(color, 101));
        }
        return scenes;
    }

    public static List<SceneColorBean> getFlashSceneDefault() {
        int[] RED_COLORS = new int[]{0xFFFA1600, 0xFF2BFC0A, 0xFF0228FE, 0xFFFDFD00};
        List<SceneColorBean> scenes = new ArrayList<>();
        for (int color:RED_COLORS) {
            scenes.add(new SceneColorBean(color, 101));
        }
        return scenes;
    }

    public static List<SceneColorBean> getLightShowSceneDefault() {
        int[] RED_COLORS = new int[]{0xFFFA1600, 0xFF2BFC0A, 0xFF0228FE, 0xFFFDFD00, 0xFFFC40F7};
        List<SceneColorBean> scenes = new ArrayList<>();
        for (int color:RED_COLORS) {
            scenes.add(new SceneColorBean(color, 101));
        }
        return scenes;
    }

    /**
     * Output is 4 × size bytes, with colour i at offsets 4i to 4i+3. For example, the read
     * default, rgb(255, 196, 55) with W 0, gives bytes 0xFF, 0xC4, 0x37, 0x00; as a Java signed
     * byte the first is -1. An empty list gives an empty array, and a null list throws.
     */
    public static byte[] getSceneColorData(List<SceneColorBean> scenes) {
        byte[] colorData = new byte[4*scenes.size()];
        for (int i = 0; i < scenes.size(); i++) {
            SceneColorBean sceneColorBean = scenes.get(i);
            int realColor = sceneColorBean.getColor();
            int fillIndex = 4*i;
            colorData[fillIndex] = (byte) Color.red(realColor);
            colorData[fillIndex+1] = (byte) Color.green(realColor);
            colorData[fillIndex+2] = (byte) Color.blue(realColor);
            // The cast keeps only the low 8 bits of W, so values above 255 wrap around.
            colorData[fillIndex+3] = (byte) sceneColorBean.getColorW();
        }
        return colorData;
    }

    /**
     * IDs 0xC0 to 0xC8 select the matching scene builder; any other ID falls back to the read
     * default instead of failing.
     */
    public static List<SceneColorBean> getDefaultSceneColor(int sceneId) {
        switch (sceneId) {
            case 0xC0://晚安
                return getGoodnightSceneDefault();
            case 0xC1://阅读
                return getReadSceneDefault();
            case 0xC2://工作
                return getWorkSceneDefault();
            case 0xC3://多彩
                return getColorfulSceneDefault();
            case 0xC4://酷炫
                return getCoolSceneDefault();
            case 0xC5://华丽
                return getGorgeousSceneDefault();
            case 0xC6://火焰
                return getFlameSceneDefault();
            case 0xC7://闪光
                return getFlashSceneDefault();
            case 0xC8://灯光秀
                return getLightShowSceneDefault();
            default:
                return getReadSceneDefault();
        }
    }

    /**
     * Combines the lookup and the packing; 0xC6, for example, yields three colours and so 12
     * bytes.
     */
    public static byte[] getSceneColorData(int sceneId) {
        return getSceneColorData(getDefaultSceneColor(sceneId));
    }
}
