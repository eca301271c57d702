/*
 * Tests FileDownloadDialog against the local BackendServer. A local path is handed back at once
 * without showing the dialog. A server URL is downloaded into the app's external files directory,
 * under the last segment of its path, and a file already there is reused. A failed download,
 * whether from a missing file or an unreachable port, must report an error, close the dialog and
 * leave no file behind.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.music.good.R;
import com.music.good.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadDialogTest {
    private BackendServer server;
    private Activity activity;

    /**
     * Keeps the last callback values so tests can poll them; path and error stay null until the
     * dialog answers.
     */
    static class Recorder implements FileDownloadDialog.Callback {
        String path;
        String error;

        @Override
        public void onDownloaded(String path) {
            this.path = path;
        }

        @Override
        public void error(String message) {
            error = message;
        }
    }

    @Before
    public void setUp() {
        server = TestSupport.startBackend();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void localPathServerDownloadAndReuse() {
        Recorder local = new Recorder();
        // A plain path is answered inside the constructor itself, so the assertions that follow
        // need no wait.
        FileDownloadDialog dialog = new FileDownloadDialog(activity, "/sdcard/ring.mp3", local);
        assertEquals("/sdcard/ring.mp3", local.path);
        assertFalse(dialog.dialog.isShowing());

        // The URL is built on the server_url resource, which the test backend answers.
        String url = activity.getString(R.string.server_url) + "audio/s1.wav";
        Recorder remote = new Recorder();
        dialog = new FileDownloadDialog(activity, url, remote);
        assertTrue(dialog.dialog.isShowing());
        TestSupport.waitFor(() -> remote.path != null);
        File file = new File(activity.getExternalFilesDir(null), "s1.wav");
        assertEquals(file.getPath(), remote.path);
        // More than 44 bytes means audio data was written beyond a bare WAV header.
        assertTrue(file.length() > 44);
        assertFalse(dialog.dialog.isShowing());

        // a file already there is handed back before any request could answer
        Recorder again = new Recorder();
        // The same URL again: the file downloaded above is reused.
        new FileDownloadDialog(activity, url, again);
        assertEquals(file.getPath(), again.path);
    }

    @Test
    public void errorStatusAndNoServerCallErrorAndClose() {
        // One URL the server answers with an error, and one on a port where nothing listens.
        String[] urls = {activity.getString(R.string.server_url) + "audio/none.wav", "http://127.0.0.1:1/none2.wav"};
        for (String url : urls) {
            Recorder recorder = new Recorder();
            FileDownloadDialog dialog = new FileDownloadDialog(activity, url, recorder);
            TestSupport.waitFor(() -> recorder.error != null);
            assertNull(recorder.path);
            assertFalse(dialog.dialog.isShowing());
            // The file named by the URL's last segment must not exist, so a failure leaves nothing
            // behind.
            assertFalse(new File(activity.getExternalFilesDir(null), url.substring(url.lastIndexOf('/') + 1)).exists());
        }
    }
}
