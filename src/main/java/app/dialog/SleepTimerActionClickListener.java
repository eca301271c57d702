/*
 * Click handler for a SleepTimerPopup control that only dismisses the popup window, leaving the
 * adapter's selection and the player untouched.
 */
package app.dialog;

import android.view.View;

public class SleepTimerActionClickListener implements View.OnClickListener {
    public final SleepTimerPopup popup;

    public SleepTimerActionClickListener(SleepTimerPopup popup) {
        this.popup = popup;
    }

    /**
     * Closes the popup without changing the timer.
     */
    @Override
    public void onClick(View v) {
        popup.popupWindow.dismiss();
    }
}
