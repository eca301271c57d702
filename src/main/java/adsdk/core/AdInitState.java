/*
 * Keeps a static flag for ad SDK setup, false in every new process, and reads the display width in
 * pixels from a context's resources.
 */
package adsdk.core;

import android.content.Context;

/**
 * Whether the ad SDK was initialised in this process, and the screen width the popups use.
 */
public class AdInitState {
    public static boolean initialized = false;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
