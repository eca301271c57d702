/*
 * Keeps the call-duration label up to date: each run adds one second to the owner's shared counter
 * and rewrites the time label as a prefix followed by minutes and seconds.
 */
package app.call.control;

import android.widget.TextView;

public final class CallTimerTask implements Runnable {
    public final PhoneCallController owner;

    public CallTimerTask(PhoneCallController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The counter goes up even when no label exists; the pick-up and hang-up listeners reset
        // it to zero.
        owner.callSeconds++;
        TextView callTime = owner.tvCallTime;
        if (callTime != null){
            StringBuilder callTimeDesc = new StringBuilder();
            callTimeDesc.append("通话中：");
            // Example: 65 seconds gives min 1 and sec 5, shown as 01:05. Past 99 minutes the
            // minute part just widens, so 6000 seconds shows 100:00.
            int min = owner.callSeconds / 60;
            int sec = owner.callSeconds % 60;
            StringBuilder sb = new StringBuilder();
            sb.append(min<10?("0"+min):min);
            sb.append(":");
            sb.append(sec<10?("0"+sec):sec);
            callTimeDesc.append(sb.toString());

            callTime.setText(callTimeDesc.toString());//更新时间
        }
    }
}
