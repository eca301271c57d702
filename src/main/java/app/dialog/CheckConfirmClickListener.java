/*
 * Confirm button of CheckOptionDialog, using the check view's selected state, toggled by another
 * listener, as the agreement flag.
 */
package app.dialog;

import android.view.View;

import app.common.utils.AppUtils2;

public class CheckConfirmClickListener implements View.OnClickListener {
    public final CheckOptionDialog owner;

    public CheckConfirmClickListener(CheckOptionDialog owner) {
        this.owner = owner;
    }

    /**
     * Unchecked: a toast, and the dialog stays. Checked: the dialog closes and the listener goes on.
     */
    @Override
    public void onClick(View v) {
        if (!owner.checkView.isSelected()) {
            AppUtils2.showToast(owner.context, "请先阅读并同意用户协议");
            return;
        }
        // Dismissing first means the dialog is gone before onConfirm starts WeChat or any other
        // work.
        owner.dialog.dismiss();
        owner.listener.onConfirm();
    }
}
