/*
 * Callback contract for one server call: onSuccess receives the parsed result, and onError
 * receives the failure code, the message and the path that was called.
 */
package com.music.good.net.interceptors;

/**
 * The answer to one ServerApi call, on the main thread.
 */
public interface OnResponseListener {
    void onSuccess(Object bean);

    /**
     * @param code the server's code, or the HTTP status, or -1 when no answer came
     * @param message the server's message
     * @param path the path that was called
     */
    void onError(String code, String message, String path);
}
