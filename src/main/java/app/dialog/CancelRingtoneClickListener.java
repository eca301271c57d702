/*
 * Cancel button of RingtoneDialog: only closes the dialog, so the selection is dropped and nothing
 * is reported.
 */
package app.dialog;

import android.view.View;

public class CancelRingtoneClickListener implements View.OnClickListener {
    public final RingtoneDialog owner;

    public CancelRingtoneClickListener(RingtoneDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
