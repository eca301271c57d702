package com.music.good.net.interceptors;

/**
 * The answer to one ServerApi call, on the main thread.
 */
public interface OnResponseListener {
    void onSuccess(Object bean);

    /**
     * @param error_code the server's code, or the HTTP status, or -1 when no answer came
     * @param result_code the server's message
     * @param message the path that was called
     */
    void onError(String error_code, String result_code, String message);
}
