/*
 * Confirm button of InputDialog: blank input only shows a toast and keeps the dialog open.
 * Otherwise the trimmed text goes to the Listener and the dialog closes.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import app.common.utils.AppUtils2;

public class InputConfirmClickListener implements View.OnClickListener {
    public final InputDialog owner;

    public InputConfirmClickListener(InputDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Example: input of "  abc " becomes "abc", while all-space input counts as empty. The
        // toast text is the field's hint, which InputDialog sets from the title.
        if (TextUtils.isEmpty(owner.inputView.getText().toString().trim())){
            AppUtils2.showToast(owner.context, owner.inputView.getHint().toString());
        }
        else {
            owner.listener.onConfirm(owner.inputView.getText().toString().trim());
            owner.dialog.dismiss();
        }
    }
}
