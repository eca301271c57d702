/*
 * Confirm button of PersonMiddleDialog: runs the optional onConfirmClick action, looked up on each
 * click, then always dismisses the dialog, even when no action is set.
 */
package app.dialog;

import android.view.View;

import com.music.good.dialog.PersonMiddleDialog;

import kotlin.jvm.functions.Function0;

public final class ConfirmClickListener implements View.OnClickListener {
    public ConfirmClickListener(PersonMiddleDialog dialog) {
        this.dialog = dialog;
    }

    public final PersonMiddleDialog dialog;

    /**
     * Runs the dialog's onConfirmClick action when one is set, then closes.
     */
    public final void onClick(View it) {
        Function0 action = dialog.onConfirmClick;
        if (action != null) {
            action.invoke();
        }
        dialog.dismiss();
    }
}
