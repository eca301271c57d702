/*
 * Handles the reply to loginByWx from WxLoginRunnable. A failure shows a toast and leaves the
 * screen open. On success it clears Net's state, saves the authorization token and user id, then
 * requests the user info for that id.
 */
package app.activity.callback;

import com.music.good.MyApplication;
import com.music.good.activity.LoginByWxActivity;
import com.music.good.bean.LoginNewBean;
import com.music.good.net.Net;
import com.music.good.net.ServerApi;
import com.music.good.net.interceptors.OnResponseListener;

import app.common.utils.AppUtils2;
import app.net.AppDataUtils;

public class WxLoginResultListener implements OnResponseListener {
    public final LoginByWxActivity activity;

    public WxLoginResultListener(LoginByWxActivity context) {
        activity = context;
    }

    @Override
    public void onError(String code, String message, String path) {
        AppUtils2.showToast(activity, "登录失败！");
    }

    @Override
    public void onSuccess(Object obj) {
        LoginNewBean loginBean = (LoginNewBean) obj;
        // The order here is clear Net, store the token, store the user id, then fetch user info,
        // so the fetch is sent after the new token is saved.
        Net.get().clear();
        AppDataUtils.saveToken(activity, loginBean.getAuthorization());
        MyApplication.setUserId(loginBean.getUserId());
        // UserInfoFetchListener finishes the activity once the user info arrives, so the screen
        // stays open until then.
        ServerApi.getUserInfo(AppDataUtils.getUserId(activity), new UserInfoFetchListener(activity));
    }
}
