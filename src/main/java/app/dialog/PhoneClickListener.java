/*
 * Dismiss-only click handler for PersonMiddleDialog: nothing is read from the dialog and no action
 * is called.
 */
package app.dialog;

import android.view.View;

import com.music.good.dialog.PersonMiddleDialog;

public final class PhoneClickListener implements View.OnClickListener {
    public PhoneClickListener(PersonMiddleDialog dialog) {
        this.dialog = dialog;
    }

    public final PersonMiddleDialog dialog;

    /**
     * Closes the dialog without saving.
     */
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
