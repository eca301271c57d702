/*
 * Runnable built when a download finishes, holding the saved path and reaching the callback and
 * the dialog through the DownloadWrapper chain.
 */
package app.dialog;

public class DownloadDoneTask implements Runnable {
    public final DownloadTask.DownloadWrapper owner;
    public final String path;

    public DownloadDoneTask(DownloadTask.DownloadWrapper owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    /**
     * Hands the saved file's path to the callback, then closes the dialog.
     */
    @Override
    public void run() {
        // The callback runs before dismiss, so it runs while the dialog is still open.
        owner.downloadTask.download.callback.onDownloaded(path);
        owner.downloadTask.download.dialog.dismiss();
    }
}
