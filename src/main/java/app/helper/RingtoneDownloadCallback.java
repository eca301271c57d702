/*
 * Download result for RingtoneHelper: on success it makes the saved file the default sound of the
 * stored RingtoneManager type, titled with the file's name; on error it shows the message as a
 * toast.
 */
package app.helper;

import java.io.File;

import app.common.utils.AppUtils2;
import app.dialog.FileDownloadDialog;
import app.net.AppDataUtils;

public class RingtoneDownloadCallback implements FileDownloadDialog.Callback {
    public final RingtoneHelper helper;
    /**
     * A RingtoneManager type.
     */
    public final int ringtoneType;

    public RingtoneDownloadCallback(RingtoneHelper helper, int ringtoneType) {
        this.helper = helper;
        this.ringtoneType = ringtoneType;
    }

    @Override
    public void onDownloaded(String path) {
        // The title is the last path segment with its extension: a/b/song.mp3 gives song.mp3.
        AppDataUtils.setRingtone(helper.activity, path, new File(path).getName(), ringtoneType);
    }

    @Override
    public void error(String message) {
        AppUtils2.showToast(helper.activity, message);
    }
}
