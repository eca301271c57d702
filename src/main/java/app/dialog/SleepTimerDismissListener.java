/*
 * PopupWindow dismiss listener for SleepTimerPopup that sets the host window's alpha back to 1.
 */
package app.dialog;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class SleepTimerDismissListener implements PopupWindow.OnDismissListener {
    public final SleepTimerPopup popup;

    public SleepTimerDismissListener(SleepTimerPopup popup) {
        this.popup = popup;
    }

    /**
     * Gives the page its full alpha back, undoing the dimming done when the popup opened.
     */
    @Override
    public void onDismiss() {
        // popup.context must be an Activity, or this cast throws ClassCastException.
        Window window = ((Activity) popup.context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        // The change takes effect only when the attributes are written back with setAttributes.
        window.setAttributes(lp);
    }
}
