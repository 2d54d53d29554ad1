package com.quavidex.fty.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id made on first use and kept for the life of the install.
 */
public class UniqueIDUtils {

    public static String getUniqueID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("unique_id", Context.MODE_PRIVATE);
        String id = sp.getString("unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("unique_id", id).apply();
        }
        return id;
    }
}
