/*
 * Receives the OkHttp result of a file download and reports one outcome to the DownloadListener. A
 * network failure goes straight to onFailure. onResponse streams the body to disk: an error status
 * or a write failure becomes onFailure, and a complete file becomes onSuccess. The response is
 * closed on every path before the listener hears of success.
 */
package app.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Writes a successful response body to dir/fileName and hands the path to the listener; an error
 * status or a failed call goes to onFailure. Runs on OkHttp's thread.
 */
public class DownloadCallback implements Callback {
    public final ApiManager api;
    public final ApiManager.DownloadListener listener;
    public final String dir;
    public final String fileName;

    public DownloadCallback(ApiManager api, ApiManager.DownloadListener listener, String dir, String fileName) {
        this.api = api;
        this.listener = listener;
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onFailure(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        File file = new File(dir, fileName);
        try {
            if (!response.isSuccessful()) {
                // Thrown rather than reported here, so the outer catch treats it like a write
                // error and the finally still closes the response.
                throw new IOException("下载失败：" + response.code());
            }
            // A partly written file is removed below, since FileDownloadDialog reuses any file
            // of the same name.
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                file.delete();
                throw e;
            }
        } catch (IOException e) {
            listener.onFailure(e);
            return;
        } finally {
            // Runs before onSuccess and also after the early return, so the response is released
            // whichever way the call ends.
            response.close();
        }
        listener.onSuccess(file.getPath());
    }
}
