/*
 * Fired by PhoneCallController's Timer, which runs off the main thread, so it posts a
 * CallTimerTask to the main looper, where views may be changed.
 */
package app.call.control;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread every second and moves the count-up onto the main thread.
 */
public final class CallTickTask extends TimerTask {
    public final PhoneCallController owner;

    public CallTickTask(PhoneCallController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new CallTimerTask(owner));
    }
}
