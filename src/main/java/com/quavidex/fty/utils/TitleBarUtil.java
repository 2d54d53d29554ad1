/*
 * Sets up the status bar: draws content behind a transparent bar and picks dark or light icons,
 * both through the standard SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and through reflection on MIUI and
 * Flyme window APIs. setTranslucentTitleBar drives this. On M and above it clears translucent
 * flags, sets layout flags and a transparent colour, and applies the icon mode; on every version
 * it then tries the vendor modes. StatusBarLightMode reports which vendor call worked, and any
 * success adds FLAG_TRANSLUCENT_STATUS. setTitleBar instead adds a coloured view the height of the
 * status bar to the decor view and makes the content root fit system windows.
 */
package com.quavidex.fty.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Desc: 状态栏工具类
 */
public class TitleBarUtil {

    /**
     * 设置透明状态栏
     *
     * @param isTransparent -->  true 状态栏深色图标
     */
    public static void setTranslucentTitleBar(Activity activity, boolean isTransparent) {
        if (hasM()) {
            Window window = activity.getWindow();
            // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, and it needs
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, hence the clear here and the add below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // setSystemUiVisibility replaces all flags, so this must run before setDarkStatusIcon,
            // which reads the current value and ORs onto it.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            setDarkStatusIcon(isTransparent, activity);
            //设置标题栏颜色 其他品牌的手机
            if (-1 != StatusBarLightMode(activity, isTransparent)) {
                if (hasKitKat()) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        } else {
            //设置标题栏颜色 其他品牌的手机
            if (-1 != StatusBarLightMode(activity, isTransparent)) {
                if (hasKitKat()) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
    }

    /**
     * android版本大于M6.0
     *
     * @return true
     */
    private static boolean hasM() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }

    /**
     * Android版本大于4.4
     *
     * @return TRUE
     */
    private static boolean hasKitKat() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
    }


    /**
     * 6.0 以上的系统，可以直接修改状态栏文字颜色为黑色
     *
     * @param dark     true  黑色文字
     */
    private static void setDarkStatusIcon(boolean dark, Activity activity) {
        if (hasKitKat()) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                //添加之前获取原有的参数继续添加新的
                vis = dark ? vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    /**
     * 其他品牌的状态栏颜色设置
     *
     * @return 1 MIUI，2 魅族，-1 未设置
     */
    private static int StatusBarLightMode(Activity activity, boolean dark) {
        // MIUI is tried first and Flyme only if MIUI fails; returns 1, 2, or -1 below KitKat or
        // when both fail.
        int result = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4
            if (MIUISetStatusBarLightMode(activity.getWindow(), dark)) {
                result = 1;
            } else if (FlymeSetStatusBarLightMode(activity.getWindow(), dark)) {
                result = 2;
            }
        }
        return result;
    }

    /**
     * 魅族
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields exist only on that vendor's framework; a missing field throws, the
                // exception is swallowed, and the method returns false.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit is a static constant, read with a null receiver; the per-window flags
                // are read, modified, written back to lp, and take effect only through
                // setAttributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * MIUI -> 4.4以上
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // setExtraFlags takes (value, mask): with the mask always darkModeFlag, passing
                // the flag sets the dark bit and passing 0 clears it, leaving other extra flags
                // alone.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 获取状态栏的高度
     */
    public static int createStatusView(Activity activity) {
        // Returns the same height as getStatusBarHeight.
        return getStatusBarHeight();
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight() {
        // Resources.getSystem() reads framework resources, independent of any activity's
        // configuration.
        return getInternalDimensionSize(Resources.getSystem(), "status_bar_height");
    }

    private static int getInternalDimensionSize(Resources res, String key) {
        int result = 0;
        // getIdentifier returns 0 when the dimen is not found, and the method then returns 0.
        int resourceId = res.getIdentifier(key, "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 自定义标题栏
     * 设置标题栏，自定义title状态栏
     *
     * @param activity Activity
     */
    public static void setTitleBar(Activity activity) {
        // The view sits in the decor view at the top, and fitsSystemWindows pads the content root
        // by the status-bar inset so the layout starts below it.
        View view = createStatusView2(activity);//1. 定义和布局一样颜色的view
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view);
        ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        rootView.setFitsSystemWindows(true);
        rootView.setClipToPadding(true);
        // ADJUST_PAN pans the window when the soft keyboard opens instead of resizing the layout.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private static View createStatusView2(Activity activity) {

        // Reads the height from the activity's resources rather than Resources.getSystem().
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId); //得到状态栏的高度

        View statusView = new View(activity); //新建一个 View
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusView.setLayoutParams(layoutParams);
        statusView.setBackgroundColor(Color.parseColor("#373747"));  //设置标题栏颜色
        return statusView;
    }
}
