/*
 * Handles the login API result for LoginActivity. On success, the returned LoginBean becomes the
 * app-wide current user and a toast confirms it. PayActivity then opens if startPayOnLogin is set,
 * and the login screen closes. Failures do nothing.
 */
package app.activity.callback;

import android.content.Intent;

import com.music.good.MyApplication;
import com.music.good.activity.LoginActivity;
import com.music.good.activity.PayActivity;
import com.music.good.bean.LoginBean;
import com.music.good.net.ApiObserver;
import com.music.good.net.Response;

import app.common.utils.AppUtils2;

public class LoginSuccessObserver extends ApiObserver<LoginBean> {
    public final LoginActivity activity;

    public LoginSuccessObserver(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onSuccess(Response<LoginBean> response) {
        MyApplication.currentUser = response.getData();
        AppUtils2.showToast(activity, "登录成功！");
        if (activity.startPayOnLogin) {
            activity.startActivity(new Intent(activity, PayActivity.class));
        }
        // This runs after startActivity, so the pay screen is started from the login screen before
        // that screen closes; it runs whether or not pay was started.
        activity.finish();
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
    }
}
