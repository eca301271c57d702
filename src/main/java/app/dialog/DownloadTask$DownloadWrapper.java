package app.dialog;

import android.app.Activity;

import app.net.ApiManager;

/**
 * The download listener of DownloadTask: both answers go back to the dialog on the UI thread.
 */
public class DownloadTask$DownloadWrapper implements ApiManager.DownloadListener {
    public final DownloadTask downloadTask;

    public DownloadTask$DownloadWrapper(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public void onSuccess(String path) {
        ((Activity) downloadTask.download.context).runOnUiThread(new DownloadDoneTask(this, path));
    }

    @Override
    public void onFailure(Exception e) {
        ((Activity) downloadTask.download.context).runOnUiThread(new DownloadErrorTask(this, e));
    }
}
