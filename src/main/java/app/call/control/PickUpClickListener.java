/*
 * Pick-up button of the call controller: notifies the listener, swaps the pick-up button for the
 * time label, and starts a repeating tick on the owner's timer.
 */
package app.call.control;

import android.view.View;
import android.widget.TextView;

import app.call.event.CallEventListener;

/**
 * 接听点击事件
 */
public final class PickUpClickListener implements View.OnClickListener {
    public final PhoneCallController owner;

    public PickUpClickListener(PhoneCallController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        CallEventListener callEventListener = owner.callListener;
        if (callEventListener != null) {
            callEventListener.onPickUp();
        }
        owner.tvPhonePickUp.setVisibility(View.GONE);
        TextView callTime = owner.tvCallTime;
        if (callTime != null) {
            callTime.setVisibility(View.VISIBLE);
        }
        owner.callSeconds = 0;
        // The counter is cleared before scheduling so the display starts from zero. A zero delay
        // with a period of 1000 fires the first tick at once, then once per period.
        owner.timer.schedule(new CallTickTask(owner), 0, 1000);
    }
}
