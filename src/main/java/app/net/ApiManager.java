/*
 * Holds one OkHttpClient for file downloads and the listener type that reports either a saved path
 * or the exception.
 */
package app.net;

import okhttp3.OkHttpClient;

/**
 * Holds the HTTP client that file downloads go through.
 */
public class ApiManager {
    public static ApiManager instance;

    public OkHttpClient client = new OkHttpClient();

    public interface DownloadListener {
        void onSuccess(String path);

        void onFailure(Exception e);
    }
}
