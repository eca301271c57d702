/*
 * Shows a full-width progress dialog that the user cannot cancel, and resolves a url to a local
 * file path for the caller's Callback. A url that does not start with http is treated as already
 * local. Otherwise the name after the last slash is looked up in the app's external files
 * directory and reused if it is there, or fetched by DownloadTask. Results reach the Callback
 * either straight from this constructor or later from tasks that read this object's public fields.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.music.good.R;

import java.io.File;

public class FileDownloadDialog {
    public Context context;
    public Dialog dialog;
    public View contentView;
    public TextView messageView;
    public ProgressBar progressBar;

    public String url;

    public Callback callback;

    public interface Callback {
        void onDownloaded(String path);
        void error(String message);
    }

    public FileDownloadDialog(Context context, String url, Callback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;

        dialog = new Dialog(this.context, R.style.transparent_dialog);
        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_download_file, null);

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        messageView = contentView.findViewById(R.id.tv_msg);
        progressBar = contentView.findViewById(R.id.progress);

        dialog.show();
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // A url without the http prefix, such as a plain file path, is passed through unchanged
        // and the dialog closes at once.
        if (!this.url.startsWith("http")) { //已经下载到本地
            callback.onDownloaded(this.url);
            dialog.dismiss();
        } else {
            String fileName = "";
            // Example: a url ending in /tones/ring.mp3 gives ring.mp3. With no slash after index 0
            // the name stays empty, so path becomes the directory followed by a slash.
            if (this.url.lastIndexOf("/")>0) {
                fileName = this.url.substring(this.url.lastIndexOf("/") + 1);
            }

            String dir = this.context.getExternalFilesDir(null).getPath();
            // mkdir creates only the last directory level, and its result is not checked.
            if (!new File(dir).exists()) {
                File dirFile = new File(dir);
                dirFile.mkdir();
            }

            String path = this.context.getExternalFilesDir(null).getPath() + "/" + fileName;
            // A file already on disk is handed to the Callback without any network call.
            if (new File(path).exists()) {
                callback.onDownloaded(path);
                dialog.dismiss();
            }
            else {
                ((Activity) this.context).runOnUiThread(new DownloadTask(this, fileName));
            }
        }
    }
}
