/*
 * Runs the permission dialog's action if a listener is set, then closes the dialog either way.
 */
package app.dialog;

import android.view.View;

import com.music.good.dialog.PermissionCheckDialog;

public final class PermissionConfirmClickListener implements View.OnClickListener
{
    public PermissionConfirmClickListener(PermissionCheckDialog dialog)
    {
        this.dialog = dialog;
    }

    public final PermissionCheckDialog dialog;

    public final void onClick(View it)
    {
        if (dialog.listener != null) {
            dialog.listener.onAction();
        }

        dialog.dismiss();
    }
}
