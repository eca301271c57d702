/*
 * Starts the network fetch for a FileDownloadDialog. run builds an OkHttp request for the dialog's
 * url and enqueues it with a DownloadCallback, giving it the target directory, the file name and a
 * DownloadWrapper as listener. The wrapper then turns the result into a task for the UI thread.
 */
package app.dialog;

import android.app.Activity;

import app.net.ApiManager;
import app.net.DownloadCallback;

import okhttp3.Request;

public class DownloadTask implements Runnable {
    public final FileDownloadDialog download;
    public final String fileName;

    public DownloadTask(FileDownloadDialog download, String fileName) {
        this.download = download;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        // Creates the shared ApiManager on first use, so later runs reuse it and its client.
        if (ApiManager.instance == null) {
            ApiManager.instance = new ApiManager();
        }
        ApiManager api = ApiManager.instance;
        String url = download.url;
        // Files go under the app's external files directory, the same place FileDownloadDialog
        // checks for an existing copy.
        String dir = download.context.getExternalFilesDir(null).getPath();

        ApiManager.DownloadListener listener = new DownloadWrapper(this);
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once; the result arrives later through DownloadCallback, not in this
        // method.
        api.client.newCall(request).enqueue(new DownloadCallback(api, listener, dir, fileName));
    }

    /**
     * The download listener of DownloadTask: both answers go back to the dialog on the UI thread.
     */
    public static class DownloadWrapper implements ApiManager.DownloadListener {
        public final DownloadTask downloadTask;

        public DownloadWrapper(DownloadTask downloadTask) {
            this.downloadTask = downloadTask;
        }

        /**
         * The dialog's context must be an Activity, or this cast throws ClassCastException;
         * onFailure needs the same.
         */
        @Override
        public void onSuccess(String path) {
            ((Activity) downloadTask.download.context).runOnUiThread(new DownloadDoneTask(this, path));
        }

        @Override
        public void onFailure(Exception e) {
            ((Activity) downloadTask.download.context).runOnUiThread(new DownloadErrorTask(this, e));
        }
    }
}
