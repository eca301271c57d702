/*
 * Opens a FileDownloadDialog for the song URL with a RingtoneDownloadCallback, first mapping the
 * app's type code to a RingtoneManager type so the callback knows which default sound to set.
 */
package app.helper;

import android.app.Activity;
import android.media.RingtoneManager;

import app.dialog.FileDownloadDialog;

/**
 * Downloads a song through FileDownloadDialog and makes it the default sound of the type its code
 * names.
 */
public class RingtoneHelper {
    public final Activity activity;

    public RingtoneHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * type is the app's code: 7 ringtone; 10 and 9 notification; 11 and 5 alarm.
     */
    public void downloadAndSet(String id, String url, int type, int from) {
        new FileDownloadDialog(activity, url, new RingtoneDownloadCallback(this, ringtoneManagerType(type)));
    }

    public static int ringtoneManagerType(int type) {
        switch (type) {
            case 10:
            case 9:
                return RingtoneManager.TYPE_NOTIFICATION;
            case 11:
            case 5:
                return RingtoneManager.TYPE_ALARM;
            // Any other code, 7 included, falls back to the phone ringtone type.
            default:
                return RingtoneManager.TYPE_RINGTONE;
        }
    }
}
