/*
 * Handles the WeChat login code on LoginByWxActivity's handler and starts a WxLoginRunnable with
 * it on a new thread.
 */
package app.activity.callback;

import android.os.Handler;
import android.os.Message;

import com.music.good.activity.LoginByWxActivity;

public class WxCodeHandlerCallback implements Handler.Callback {
    public final LoginByWxActivity activity;

    public WxCodeHandlerCallback(LoginByWxActivity activity) {
        this.activity = activity;
    }

    /**
     * what 1 carries the WeChat code; the login runs off the main thread.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 1) {
            // Returning false lets the handler's own handleMessage deal with every other message
            // type.
            return false;
        }
        new Thread(new WxLoginRunnable(activity, (String) msg.obj)).start();
        return true;
    }
}
