/*
 * Static helpers for dp conversion, reading the installed version, opening this app's system
 * settings page, exiting, and starting RetrievalService. Version lookups go through the
 * LightLifeApplication instance.
 */
package com.quavidex.fty.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;

import com.quavidex.fty.LightLifeApplication;
import com.quavidex.fty.musiccontrol.RetrievalService;

public class AppUtils {

    public static float Dp2Px(float dp) {
        // Uses the system display metrics, so no Context is needed.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Installed version for display, e.g. "V1.7.2".
     */
    public static String getVersion() {
        return "V" + getVersionName();
    }

    public static String getVersionName() {
        Context context = LightLifeApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, this returns an empty string, and getVersion then shows
            // just "V".
            return "";
        }
    }

    /**
     * "1.7.2" gives 172; an empty name means the installed version.
     */
    public static int getVersionName2Number(String versionName) {
        if (versionName == null || versionName.isEmpty()) versionName = getVersionName();
        // Every non-digit, dots included, is dropped, so "1.10.0" gives 1100 and "1.2.10" gives
        // 1210. Too many digits make Integer.parseInt throw NumberFormatException.
        String digits = versionName.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static void appDetail(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets this start from a context that is not an Activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void appExit() {
        LightLifeApplication.getInstance().finishActivity();
        // Activities are finished first, then the app kills its own process.
        Process.killProcess(Process.myPid());
    }

    public static void startRetrievalService(Context context) {
        context.startService(new Intent(context, RetrievalService.class));
    }
}
