/*
 * One shared HTTP client: call builds the URL from server_url plus path and sends the cached
 * token. It queues the request, parses the JSON body into Response<T> with Gson, and posts the
 * result to the main thread. Only an answer that parses and has code 0 reaches onSuccess; every
 * other case goes to onError.
 */
package com.music.good.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.music.good.MyApplication;
import com.music.good.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

import app.common.utils.AppUtils2;
import app.net.AppDataUtils;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Holds the HTTP client and the saved token, and calls the server at the address in server_url.
 * Answers come back on the main thread.
 */
public class Net {
    private static Net instance;

    public final OkHttpClient client = new OkHttpClient();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Gson gson = new Gson();
    /**
     * Read from AppDataUtils on the first call and cached; clear() must be called after the stored
     * token changes.
     */
    private String token;

    public interface ResultCallback<T> {
        void onSuccess(Response<T> response);

        void onError(int code, String message);
    }

    /**
     * synchronized so that two threads calling it first cannot create two instances.
     */
    public static synchronized Net get() {
        if (instance == null) {
            instance = new Net();
        }
        return instance;
    }

    /**
     * Forgets the token, so the next call sends the one saved then.
     */
    public void clear() {
        token = null;
    }

    /**
     * GET when body is null; a File is posted as it is, anything else as JSON.
     */
    public <T> void call(String path, Object body, Type dataType, final ResultCallback<T> callback) {
        if (token == null) {
            token = AppDataUtils.getToken(MyApplication.getContext());
        }
        Request.Builder builder = new Request.Builder()
                .url(MyApplication.getContext().getString(R.string.server_url) + path)
                .header("Authorization", token);
        if (body instanceof File) {
            builder.post(RequestBody.create((File) body, MediaType.get("application/octet-stream")));
        } else if (body != null) {
            builder.post(RequestBody.create(AppUtils2.toJson(body), MediaType.get("application/json; charset=utf-8")));
        }
        // Builds the type Response<dataType> so Gson fills data with the right class, e.g.
        // Response<LoginBean> for LoginBean.class.
        final Type responseType = TypeToken.getParameterized(Response.class, dataType).getType();
        client.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures get code -1 and the exception's message.
                deliver(null, -1, e.getMessage(), callback);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response httpResponse) {
                Response<T> response = null;
                try {
                    // Any read or parse error is swallowed, which leaves response null so the HTTP
                    // status is reported instead.
                    response = gson.fromJson(httpResponse.body().string(), responseType);
                } catch (Exception ignored) {
                }
                if (response == null) {
                    // Falls back to the HTTP status, e.g. 500 with its reason phrase, when the
                    // body is not a Response.
                    deliver(null, httpResponse.code(), httpResponse.message(), callback);
                } else {
                    // A parsed envelope with a non-zero code is an error: code 3, for example,
                    // reaches onError with its msg and no data.
                    deliver(response.getCode() == 0 ? response : null, response.getCode(), response.getMsg(), callback);
                }
                httpResponse.close();
            }
        });
    }

    private <T> void deliver(final Response<T> response, final int code, final String message, final ResultCallback<T> callback) {
        // OkHttp calls back on its own thread, so results are posted to the main looper before the
        // callbacks touch views.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(code, message);
                }
            }
        });
    }
}
