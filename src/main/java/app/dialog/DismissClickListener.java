package app.dialog;

import android.view.View;

import com.music.good.dialog.PermissionCheckDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public DismissClickListener(PermissionCheckDialog connectedDialog) {
        this.dialog = connectedDialog;
    }

    public final PermissionCheckDialog dialog;

    /**
     * Only closes the dialog; no listener is notified, unlike the confirm button.
     */
    public final void onClick(View it) {
        PermissionCheckDialog dialog = this.dialog;
        int flag = PermissionCheckDialog.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
