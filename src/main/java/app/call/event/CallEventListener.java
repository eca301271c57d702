/*
 * Implemented by the call screen's user and set on PhoneCallController as callListener.
 */
package app.call.event;

/**
 * 来电界面的接听/挂断事件
 */
public interface CallEventListener {
    void onPickUp();

    void onDisconnect();
}
