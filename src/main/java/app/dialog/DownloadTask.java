package app.dialog;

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

    /**
     * Enqueues a download into the app's external files directory; on success the saved path goes
     * to the dialog callback.
     */
    @Override
    public void run() {
        if (ApiManager.instance == null) {
            ApiManager.instance = new ApiManager();
        }
        ApiManager api = ApiManager.instance;
        String url = download.url;
        // getExternalFilesDir returns null when shared storage is unavailable, and this call then
        // throws NullPointerException.
        String dir = download.context.getExternalFilesDir(null).getPath();

        ApiManager.DownloadListener listener = new DownloadTask$DownloadWrapper(this);
        Request request = new Request.Builder().url(url).build();
        api.client.newCall(request).enqueue(new DownloadCallback(api, listener, dir, fileName));
    }
}
