/*
 * Reads the device's Android ID from the system's secure settings, using the given context's
 * content resolver.
 */
package com.music.good.net.utils;

import android.content.Context;
import android.provider.Settings;

public class AppUtils {
    /**
     * The device's ANDROID_ID, or null when it has none.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
