/*
 * Static helpers that show a short or long toast from either a message string or a string resource
 * id, always through the application context from LightLifeApplication, so no activity reference
 * is needed or held. Toast.makeText needs a thread with a Looper, usually the main thread.
 */
package com.quavidex.fty.utils;

import android.content.Context;
import android.widget.Toast;

import com.quavidex.fty.LightLifeApplication;

/**
 * toast 工具类
 */

public class ToastUI {

    public static void showShort(int id) {
        Context ctx = LightLifeApplication.getInstance().getApplicationContext();
        // The id is resolved with getString, which throws Resources.NotFoundException for an
        // unknown id.
        Toast.makeText(ctx, ctx.getString(id), Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String message) {
        Context ctx = LightLifeApplication.getInstance().getApplicationContext();
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String message) {
        Context ctx = LightLifeApplication.getInstance().getApplicationContext();
        Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int id) {
        Context ctx = LightLifeApplication.getInstance().getApplicationContext();
        Toast.makeText(ctx, ctx.getString(id), Toast.LENGTH_LONG).show();
    }

}
