/*
 * Takes the server's Alipay order answer, keeps its order id on PayActivity, runs the payment on a
 * new worker thread and posts the result map to the activity's handler. A failed order request
 * only shows the server's message as a toast.
 */
package app.activity.callback;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.music.good.activity.PayActivity;
import com.music.good.net.ApiObserver;
import com.music.good.net.Response;

import java.util.Map;

import app.common.utils.AppUtils2;

public class AliPayObserver extends ApiObserver<Map<String, String>> {
    public final PayActivity activity;

    public AliPayObserver(PayActivity payActivity) {
        activity = payActivity;
    }

    @Override
    public void onSuccess(Response<Map<String, String>> response) {
        // The order id is kept before paying: queryOrderResult needs it when the answer comes.
        activity.orderId = response.getData().get("orderId");
        final String orderInfo = response.getData().get("orderInfo");
        // payV2 blocks until Alipay answers, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // Message 1 tells the activity's handler that msg.obj holds the payment result
                // map.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                activity.handler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        AppUtils2.showToast(activity, errMsg);
    }
}
