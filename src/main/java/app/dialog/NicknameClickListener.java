/*
 * Click handler on PersonMiddleDialog that only dismisses it; no callback runs and no entered text
 * is passed on.
 */
package app.dialog;

import android.view.View;

import com.music.good.dialog.PersonMiddleDialog;

public final class NicknameClickListener implements View.OnClickListener {
    public NicknameClickListener(PersonMiddleDialog dialog) {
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
