/*
 * Static server calls, each building a path and an optional body and naming the type to parse
 * into. The shared call adapts Net's callback to OnResponseListener. On success the listener gets
 * only the data, while code and msg are dropped; on error it gets the code as a string together
 * with the request path.
 */
package com.music.good.net;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.music.good.bean.LoginNewBean;
import com.music.good.bean.MusicListBean;
import com.music.good.bean.MyAppServerConfigInfo;
import com.music.good.bean.RingListDetails;
import com.music.good.bean.UploadFileResult;
import com.music.good.bean.UserInfo;
import com.music.good.net.interceptors.OnResponseListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One call a method. The listener gets the parsed data, or the error's code, message and path.
 */
public class ServerApi {

    private static void call(final String path, Object body, Type dataType, final OnResponseListener listener) {
        // Typed as Object because the listener receives data untyped; the runtime object is still
        // of the dataType class, e.g. a MusicListBean.
        Net.get().call(path, body, dataType, new Net.ResultCallback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                // data may be null even on success, e.g. when the answer has no data field.
                listener.onSuccess(response.getData());
            }

            @Override
            public void onError(int code, String message) {
                // A network failure arrives here as "-1".
                listener.onError(String.valueOf(code), message, path);
            }
        });
    }

    public static void getSystemConfig(OnResponseListener listener) {
        call("api/config/system", null, MyAppServerConfigInfo.class, listener);
    }

    public static void loginByWx(int type, String code, OnResponseListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("type", type);
        body.put("code", code);
        call("api/login/wx", body, LoginNewBean.class, listener);
    }

    public static void getUserInfo(String userId, OnResponseListener listener) {
        // Uri.encode escapes the id, so characters such as & or spaces stay inside the userId
        // value.
        call("api/user/info?userId=" + Uri.encode(userId), null, UserInfo.class, listener);
    }

    public static void getRingList(OnResponseListener listener) {
        call("api/ringlist", null, new TypeToken<ArrayList<RingListDetails>>() {
        }.getType(), listener);
    }

    public static void getRingListDetails(String id, int page, OnResponseListener listener) {
        // page is sent as given; the answer's lastPage tells whether more pages follow.
        call("api/ringlist/detail?id=" + Uri.encode(id) + "&page=" + page, null, MusicListBean.class, listener);
    }

    public static void updateRingListDetails(String id, String photoUrl, String ringtoneName, String description, OnResponseListener listener) {
        // Sent as a RingListDetails with just these four fields set.
        RingListDetails body = new RingListDetails();
        body.setId(id);
        body.setPhotoUrl(photoUrl);
        body.setRingtoneName(ringtoneName);
        body.setDescription(description);
        call("api/ringlist/update", body, RingListDetails.class, listener);
    }

    public static void deleteRingListDetails(String id, OnResponseListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        // Object.class because only success matters here; any data comes back as a generic Gson
        // value.
        call("api/ringlist/delete", body, Object.class, listener);
    }

    /**
     * Sets or clears the user's like of a song.
     */
    public static void addOperation(String musicId, boolean like, int type, OnResponseListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("musicId", musicId);
        body.put("like", like);
        body.put("type", type);
        call("api/operation", body, Object.class, listener);
    }

    public static void uploadPicture(int type, File file, OnResponseListener listener) {
        // Net posts the File raw as octet-stream, with type and the encoded file name in the
        // query.
        call("api/upload?type=" + type + "&name=" + Uri.encode(file.getName()), file, UploadFileResult.class, listener);
    }
}
