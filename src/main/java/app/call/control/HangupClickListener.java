/*
 * Hang-up button of the call controller: tells the call listener, if there is one, that the call
 * ended, then stops the timer, clears the seconds counter and closes the controller.
 */
package app.call.control;

import android.view.View;

import app.call.event.CallEventListener;

/**
 * 挂断按钮点击事件
 */
public final class HangupClickListener implements View.OnClickListener{

    public final PhoneCallController owner;

    public HangupClickListener(PhoneCallController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        CallEventListener callEventListener = owner.callListener;
        if (callEventListener != null) {
            callEventListener.onDisconnect();
        }
        owner.timer.cancel();
        owner.callSeconds = 0;
        owner.dismiss();
    }
}
