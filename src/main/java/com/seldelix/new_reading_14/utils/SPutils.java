/*
 * Static wrapper over one private SharedPreferences file. init must run before getString or
 * putString, because sp stays null until then. putString uses apply, so getString sees the new
 * value at once while the disk write finishes later.
 */
package com.seldelix.new_reading_14.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPutils {
    private static SharedPreferences sp;

    public static void init(Context context, String name) {
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
