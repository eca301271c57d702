/*
 * Runs when the user confirms the splash agreement dialog: writes agree as true to the app's
 * private preferences, then calls the splash activity's loadConfig.
 */
package app.activity.callback;

import android.content.Context;
import android.content.SharedPreferences;

import com.music.good.activity.HomeSplashActivity;
import com.music.good.dialog.PermissionCheckDialog;

/**
 * The agreement's confirm: stores the agreement, then the splash goes on.
 */
public final class SplashAgreeCallback implements PermissionCheckDialog.ActionCallback {
    public final HomeSplashActivity activity;

    public SplashAgreeCallback(HomeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        SharedPreferences.Editor editor = activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        editor.putBoolean("agree", true);
        // commit writes synchronously, so the flag is stored before loadConfig runs and survives
        // even if the app stops right after.
        editor.commit();
        activity.loadConfig();
    }
}
