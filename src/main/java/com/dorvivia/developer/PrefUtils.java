package com.dorvivia.developer;

import android.content.Context;

/**
 * Reads the app's settings from the preferences file named after the package.
 */
public final class PrefUtils {
    private PrefUtils() {
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getBoolean(key, defValue);
    }
}
