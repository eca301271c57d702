/*
 * Final step of the login flow on LoginByWxActivity. The fetched UserInfo is stored app-wide,
 * EB_UpdateUserInfo(true) is posted, and the login screen closes. Errors leave the screen open
 * with no message.
 */
package app.activity.callback;

import com.music.good.MyApplication;
import com.music.good.activity.LoginByWxActivity;
import com.music.good.bean.EB_UpdateUserInfo;
import com.music.good.bean.UserInfo;
import com.music.good.net.interceptors.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

public class UserInfoFetchListener implements OnResponseListener {
    public final LoginByWxActivity activity;

    public UserInfoFetchListener(LoginByWxActivity context) {
        activity = context;
    }

    @Override
    public void onError(String code, String message, String path) {
    }

    @Override
    public void onSuccess(Object bean) {
        // The user info is stored before the event is posted, so receivers of EB_UpdateUserInfo
        // can already read it.
        MyApplication.setUserInfo((UserInfo) bean);
        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        activity.finish();
    }
}
