/*
 * Closes a PermissionCheckDialog without running its action listener, unlike
 * PermissionConfirmClickListener, which runs the action first.
 */
package app.dialog;

import android.view.View;

import com.music.good.dialog.PermissionCheckDialog;

public final class DismissClickListener implements View.OnClickListener {
    public DismissClickListener(PermissionCheckDialog connectedDialog) {
        this.dialog = connectedDialog;
    }

    public final PermissionCheckDialog dialog;

    public final void onClick(View it) {
        dialog.dismiss();
    }
}
