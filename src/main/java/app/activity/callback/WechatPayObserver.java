/*
 * Takes the server's WeChat order answer, keeps its order id on PayActivity and hands the whole
 * data map to WxApi.sendPay, while a failed order request shows the message as a toast.
 */
package app.activity.callback;

import com.music.good.activity.PayActivity;
import com.music.good.net.ApiObserver;
import com.music.good.net.Response;

import java.util.Map;

import app.common.utils.AppUtils2;
import wxsdk.WxApi;

public class WechatPayObserver extends ApiObserver<Map<String, String>> {
    public final PayActivity activity;

    public WechatPayObserver(PayActivity payActivity) {
        activity = payActivity;
    }

    @Override
    public void onSuccess(Response<Map<String, String>> response) {
        // The order id is kept before paying; WeChat's answer comes back as EB_PayResult.
        activity.orderId = response.getData().get("orderId");
        // The whole map is passed on, so it must carry every field sendPay reads.
        WxApi.sendPay(activity, response.getData());
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        AppUtils2.showToast(activity, errMsg);
    }
}
