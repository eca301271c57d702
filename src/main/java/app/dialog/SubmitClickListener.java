/*
 * Links PersonMiddleDialog's submit button to its edit text; an empty or all-blank entry is passed
 * on as an empty string, not skipped.
 */
package app.dialog;

import android.view.View;

import com.music.good.dialog.PersonMiddleDialog;

import kotlin.jvm.functions.Function1;

public final class SubmitClickListener implements View.OnClickListener {
    public SubmitClickListener(PersonMiddleDialog dialog) {
        this.dialog = dialog;
    }

    public final PersonMiddleDialog dialog;

    /**
     * Hands the trimmed text to onTextChanged when it is set, then closes.
     */
    public final void onClick(View it) {
        Function1 callback = dialog.onTextChanged;
        if (callback != null) {
            callback.invoke(dialog.binding.editText.getText().toString().trim());
        }
        // Dismisses whether or not a callback is set.
        dialog.dismiss();
    }
}
