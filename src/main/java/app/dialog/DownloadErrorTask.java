/*
 * Runs on the UI thread after a failed download. It passes the exception message, which may be
 * null, to the dialog's error callback and then closes the dialog.
 */
package app.dialog;

public class DownloadErrorTask implements Runnable {
    public final DownloadTask.DownloadWrapper owner;
    public final Exception error;

    public DownloadErrorTask(DownloadTask.DownloadWrapper owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.downloadTask.download.callback.error(error.getMessage());
        owner.downloadTask.download.dialog.dismiss();
    }
}
