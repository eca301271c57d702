/*
 * Handles the login reply. On error it does nothing. On success it clears Net's state, saves the
 * returned authorization token and user id, then requests the user info, which
 * UserInfoFetchListener handles.
 */
package app.activity.callback;

import com.music.good.MyApplication;
import com.music.good.activity.LoginByWxActivity;
import com.music.good.bean.LoginNewBean;
import com.music.good.net.Net;
import com.music.good.net.ServerApi;
import com.music.good.net.interceptors.OnResponseListener;

import app.net.AppDataUtils;

public class WxLoginResultCallback implements OnResponseListener {
    public final LoginByWxActivity activity;

    public WxLoginResultCallback(LoginByWxActivity context) {
        activity = context;
    }

    @Override
    public void onError(String code, String message, String path) {
    }

    @Override
    public void onSuccess(Object obj) {
        LoginNewBean loginBean = (LoginNewBean) obj;
        Net.get().clear();
        AppDataUtils.saveToken(activity, loginBean.getAuthorization());
        MyApplication.setUserId(loginBean.getUserId());
        // The id passed here is read back through AppDataUtils.getUserId rather than taken from
        // loginBean directly.
        ServerApi.getUserInfo(AppDataUtils.getUserId(activity), new UserInfoFetchListener(activity));
    }
}
