/*
 * Click handler on PersonBottomDialog that dismisses it without calling onStringSelected, so no
 * picker value is passed on.
 */
package app.dialog;

import android.view.View;

import com.music.good.dialog.PersonBottomDialog;

public final class SaveClickListener implements View.OnClickListener {
    public SaveClickListener(PersonBottomDialog dialog) {
        this.dialog = dialog;
    }

    public final PersonBottomDialog dialog;

    /**
     * Closes the picker without selecting.
     */
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
