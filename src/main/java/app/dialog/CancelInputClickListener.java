/*
 * Cancel button of InputDialog: calls the Listener's onCancel before closing, so the Listener must
 * not be null.
 */
package app.dialog;

import android.view.View;

public class CancelInputClickListener implements View.OnClickListener{
    public final InputDialog owner;

    public CancelInputClickListener(InputDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onCancel();
        owner.dialog.dismiss();
    }
}
