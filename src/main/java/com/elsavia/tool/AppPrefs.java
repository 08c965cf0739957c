/*
 * Opens the library's own SharedPreferences file, always under the same fixed name and private to
 * the app.
 */
package com.elsavia.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's own private preferences file.
 */
public final class AppPrefs {

    private static final String PREFS_NAME = "elsavia_tool";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
