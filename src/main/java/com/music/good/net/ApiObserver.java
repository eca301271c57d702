/*
 * LiveData observer for Repositories calls. A non-null body means the Net call came back with code
 * 0, so onSuccess runs; otherwise onFailure gets the code and message, e.g. -1 and the exception
 * text for a network failure.
 */
package com.music.good.net;

import androidx.lifecycle.Observer;

import common.http.result.ApiResource;

/**
 * Turns a LiveData answer into onSuccess with the server's response, or onFailure with its code and
 * message.
 */
public abstract class ApiObserver<T> implements Observer<ApiResource<Response<T>>> {

    @Override
    public void onChanged(ApiResource<Response<T>> resource) {
        if (resource.body != null) {
            onSuccess(resource.body);
        } else {
            onFailure(resource.code, resource.message);
        }
    }

    public abstract void onSuccess(Response<T> response);

    public abstract void onFailure(int errCode, String errMsg);
}
